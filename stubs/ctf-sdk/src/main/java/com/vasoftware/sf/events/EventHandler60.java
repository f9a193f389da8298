/*
 * Stand-in for the collaboration server's EventHandler60 (its SDK is not served): the server
 * creates the handler, hands it the event through init(...) and calls processEvent(). Mail that a
 * handler sends is kept in its outbox (getSentEmails()) instead of being delivered.
 */
package com.vasoftware.sf.events;

import com.vasoftware.sf.common.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class EventHandler60 {
    private Context eventContext;
    private String sessionKey;
    private Object originalData;
    private Object updatedData;
    private String oneTimeToken;
    private String integratedAppSharedKey;
    private final List<Email> sentEmails = new ArrayList<>();

    /** The server's part: the event and the session it runs in, set before processEvent(). */
    public void init(Context eventContext, String sessionKey, Object originalData, Object updatedData,
                     String oneTimeToken, String integratedAppSharedKey) {
        this.eventContext = eventContext;
        this.sessionKey = sessionKey;
        this.originalData = originalData;
        this.updatedData = updatedData;
        this.oneTimeToken = oneTimeToken;
        this.integratedAppSharedKey = integratedAppSharedKey;
    }

    public abstract void processEvent() throws Exception;

    public Context getEventContext() {
        return eventContext;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public Object getOriginalData() {
        return originalData;
    }

    public Object getUpdatedData() {
        return updatedData;
    }

    public String getOneTimeToken() {
        return oneTimeToken;
    }

    public String getIntegratedAppSharedKey() {
        return integratedAppSharedKey;
    }

    public void info(String message) {
        Logger.getLogger(getClass()).info(message);
    }

    public void sendEmail(String fromName, String fromAddress, String toName, String toAddress,
                          String subject, String body, File[] attachments) {
        sentEmails.add(new Email(fromName, fromAddress, toName, toAddress, subject, body));
        info("Mail \"" + subject + "\" to " + toAddress);
    }

    public List<Email> getSentEmails() {
        return sentEmails;
    }

    public record Email(String fromName, String fromAddress, String toName, String toAddress,
                        String subject, String body) {
    }

    /** What the server tells a handler about the event. */
    public static final class Context {
        private final String type;
        private final String operation;
        private final String projectId;
        private final String comment;
        private final String username;

        public Context(String type, String operation, String projectId, String comment, String username) {
            this.type = type;
            this.operation = operation;
            this.projectId = projectId;
            this.comment = comment;
            this.username = username;
        }

        public String getType() {
            return type;
        }

        public String getOperation() {
            return operation;
        }

        public String getProjectId() {
            return projectId;
        }

        public String getComment() {
            return comment;
        }

        public String getUsername() {
            return username;
        }
    }
}
