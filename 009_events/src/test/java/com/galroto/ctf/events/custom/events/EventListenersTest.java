/*
 * Exercises two event listeners directly, with no event dispatcher involved:
 * ProjectCreationEventListener through init then processEvent, and Event2Listener by reflectively
 * invoking each method whose Synchronous or Asynchronous topic pattern matches a given topic.
 * logOf captures log output by briefly attaching a handler to the logger named after the listener
 * class, so the tests can check exact messages. Each test also passes a context whose original or
 * updated data is null and expects the listener to run through without throwing.
 */
package com.galroto.ctf.events.custom.events;

import com.galroto.ce.soap60.webservices.cemain.ObjectSoapDO;
import com.galroto.ctf.events.Asynchronous;
import com.galroto.ctf.events.EventContext;
import com.galroto.ctf.events.EventListener;
import com.galroto.ctf.events.SoapVersion;
import com.galroto.ctf.events.Synchronous;
import com.vasoftware.sf.events.EventHandler60;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import static org.junit.jupiter.api.Assertions.*;

class EventListenersTest {

    /** The messages logged under the class's name while the action runs. */
    private static List<String> logOf(Class<?> type, ThrowingAction action) throws Exception {
        // Filled by publish while the action runs and returned afterwards.
        List<String> lines = new ArrayList<>();
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                // getMessage is the raw, unformatted message, so a parameterised message would
                // keep its placeholders.
                lines.add(record.getMessage());
            }

            // Nothing is buffered, since records go straight into the list.
            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        Logger logger = Logger.getLogger(type.getName());
        logger.addHandler(handler);
        try {
            action.run();
        } finally {
            // Removing the handler in finally keeps it off the JVM-wide logger even when the
            // action throws, so later tests don't add to a stale list.
            logger.removeHandler(handler);
        }
        return lines;
    }

    /**
     * Lets a method reference such as handler::processEvent, which throws checked exceptions,
     * serve as the action, which Runnable cannot do.
     */
    interface ThrowingAction {
        void run() throws Exception;
    }

    @Test
    void projectCreationLogsTheEventAndSendsMail() throws Exception {
        ProjectCreationEventListener handler = new ProjectCreationEventListener();
        // Original and updated data both hold the project, with a one-time token given and no
        // shared key.
        handler.init(new EventHandler60.Context("project", "create", "proj1001", "new project", "admin"),
                "sessionKey123", new ObjectSoapDO("proj1001"), new ObjectSoapDO("proj1001"), "token", null);

        List<String> log = logOf(ProjectCreationEventListener.class, handler::processEvent);

        assertEquals(1, handler.getSentEmails().size());
        EventHandler60.Email mail = handler.getSentEmails().get(0);
        assertEquals("alex@sample-com.example", mail.toAddress());
        assertEquals("Project Created", mail.subject());
        assertTrue(log.contains("ProjectId: proj1001"), log.toString());
        // The token itself is never logged, only the marker <present>; the absent shared key is
        // logged as null.
        assertTrue(log.contains("One Time Token: <present>"), log.toString());
        assertTrue(log.contains("Integrated App Shared Key: null"), log.toString());

        // A new project has no original data
        ProjectCreationEventListener created = new ProjectCreationEventListener();
        created.init(new EventHandler60.Context("project", "create", "proj1002", "new project", "admin"),
                "sessionKey123", null, new ObjectSoapDO("proj1002"), null, null);
        created.processEvent();
        // A null original object must not stop the mail.
        assertEquals(1, created.getSentEmails().size());
    }

    @Test
    void artifactEventRunsBothTopicMethods() throws Exception {
        assertEquals(SoapVersion.SOAP_60, Event2Listener.class.getAnnotation(EventListener.class).version());
        Event2Listener listener = new Event2Listener();
        EventContext context = new EventContext("update", "proj1001", "admin",
                new ObjectSoapDO("artf1001"), new ObjectSoapDO("artf1001"), null, null);
        String topic = "object.item.Artifact.update";

        List<String> invoked = new ArrayList<>();
        List<String> log = logOf(Event2Listener.class, () -> {
            for (Method method : Event2Listener.class.getMethods()) {
                Synchronous sync = method.getAnnotation(Synchronous.class);
                Asynchronous async = method.getAnnotation(Asynchronous.class);
                // A method carrying both annotations uses its Synchronous topic, and a method with
                // neither gives null and is skipped.
                String pattern = sync != null ? sync.topic() : async != null ? async.topic() : null;
                // Dots are escaped and each * becomes .*, so a pattern such as
                // object.item.*.update turns into object\.item\..*\.update and matches
                // object.item.Artifact.update.
                if (pattern != null && topic.matches(pattern.replace(".", "\\.").replace("*", ".*"))) {
                    // getMethods lists public methods only, inherited ones included; each matching
                    // method takes the context as its single argument.
                    method.invoke(listener, context);
                    invoked.add(method.getName());
                }
            }
        });

        // Exactly two methods must match the topic, one synchronous and one asynchronous.
        assertEquals(2, invoked.size(), invoked.toString());
        assertTrue(log.contains("Sync process event") && log.contains("Async process event"), log.toString());
        // Each of the two methods logs the original id once, so it appears twice in all.
        assertEquals(2, log.stream().filter("orig id artf1001"::equals).count(), log.toString());

        // A created artifact has no original data, a deleted one no updated data
        listener.syncProcessEvent(new EventContext("create", "proj1001", "admin",
                null, new ObjectSoapDO("artf1002"), null, null));
        // Neither call may throw when its missing side is null.
        listener.asyncProcessEvent(new EventContext("delete", "proj1001", "admin",
                new ObjectSoapDO("artf1002"), null, null, null));
    }
}
