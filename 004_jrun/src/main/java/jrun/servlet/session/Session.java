/*
 * Declares the per-web-application session service that JRunSession and SessionHolder call back
 * into: scheduling expiry tasks, restoring swapped sessions, invalidation, in-memory and LRU
 * bookkeeping, lookup and creation, URL and cookie session IDs, listener events and replication.
 */
package jrun.servlet.session;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import jrun.servlet.WebApplication;

public interface Session extends SessionServiceMBean {
    /**
     * The delay is relative, in milliseconds; SessionHolder.reschedule passes its absolute expire
     * time minus the current time.
     */
    void scheduleRunnable(Runnable runnable, long inactiveMs);

    void unscheduleRunnable(Runnable runnable);

    void invalidateSession(String id);

    /**
     * A null result means the swapped session could not be restored; SessionHolder.getSession then
     * marks the holder lost and invalidates that ID.
     */
    JRunSession retrieve(SessionHolder holder);

    void updateInMemoryCount(int size);

    void setMostRecentlyUsed(int lruID);

    HttpSession findSession(String id);

    public HttpSession createSession(String sessionId);

    public String getUrlSessionID(HttpServletRequest request);

    public String getCookieSessionID(HttpServletRequest request);

    public String encodeURL(String urlString, String sessionID);

    public Cookie getCookie(String ID);

    WebApplication getWebApplication();

    void fireSessionCreatedEvent(HttpSession jrunSession);

    void fireSessionDestroyedEvent(HttpSession jrunSession);

    void setClassLoader(ClassLoader classLoader);

    boolean isReplicationServicePresent();

    void replicate(HttpSession jrunSession);

    void addSession(JRunSession jrunSession);

    ArrayList getSessions() throws IOException;

    boolean isImmediateSwap();

    void writeSession(JRunSession session);
}
