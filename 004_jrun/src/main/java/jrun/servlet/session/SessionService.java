/*
 * Keeps one web application's sessions in the holders map, keyed by id, behind the service's own
 * lock. createSession and addSession register a holder, count it and set its timeout, findSession
 * looks one up and touches it, and invalidateSession removes it, cancels its timeout and releases
 * the id. Timeouts run on one daemon thread, with at most one pending task per runnable, tracked
 * in the scheduled map under a separate lock. replicate serializes a session once and sends it to
 * each peer, and recover adds the peers' sessions whose ids are not already present here.
 */
package jrun.servlet.session;

import java.io.IOException;
import java.rmi.MarshalledObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

import jrun.servlet.WebApplication;

import solberel.util.RB;

/**
 * The sessions of one web application, kept in memory. Ids come from the server's session id
 * generator and travel in the JSESSIONID cookie or in the URL (";jsessionid="). Each session
 * is timed out by a scheduled task after its inactive interval. With a replication service, a
 * session is copied to the cluster's other servers when its attributes change, and the
 * application takes their sessions when it starts.
 */
public class SessionService implements Session {

    public static final String COOKIE_NAME = "JSESSIONID";
    /**
     * getUrlSessionID and encodeURL both search for this exact text, so a URL that already carries
     * it is recognised and is not encoded a second time.
     */
    public static final String URL_PARAM = ";jsessionid=";

    private final WebApplication webapp;
    private final SessionIdGenerator ids;
    private final String cookiePath;
    private final boolean cookieActive;
    private final int maxInactive;
    /**
     * Maps a session id to its SessionHolder; every read or write happens while holding this
     * service's lock.
     */
    private final Map holders = new HashMap();
    /**
     * Maps each scheduled runnable to its pending future; it is guarded by its own monitor, so
     * scheduling does not wait on the session lock.
     */
    private final Map scheduled = new HashMap();
    private final ScheduledExecutorService timer;
    private ClassLoader classLoader;
    private SessionReplicationService replication;
    /**
     * Count of holders in memory: raised by createSession and addSession, lowered by
     * invalidateSession only for holders still in memory, and shifted by updateInMemoryCount.
     */
    private int inMemory;

    /** maxInactive in seconds (negative: never). */
    public SessionService(WebApplication webapp, SessionIdGenerator ids, String contextPath, boolean cookieActive,
            int maxInactive) {
        this.webapp = webapp;
        this.ids = ids;
        // The root application has an empty context path, so its cookie gets "/" to cover the
        // whole host; "/shop" stays "/shop".
        this.cookiePath = contextPath.length() == 0 ? "/" : contextPath;
        this.cookieActive = cookieActive;
        this.maxInactive = maxInactive;
        // A single thread runs every timeout in turn; as a daemon, it does not keep the JVM
        // running after the application stops.
        timer = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "sessions-" + webapp.getName());
            t.setDaemon(true);
            return t;
        });
    }

    public void setReplicationService(SessionReplicationService replication) {
        this.replication = replication;
    }

    public void stop() {
        // Pending timeouts are cancelled, and once the timer is shut down scheduleRunnable adds
        // nothing, so no session times out after this call.
        timer.shutdownNow();
    }

    public boolean getCookieActive() {
        return cookieActive;
    }

    public int getMaxInactiveInterval() {
        return maxInactive;
    }

    public WebApplication getWebApplication() {
        return webapp;
    }

    public void setClassLoader(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }

    public synchronized HttpSession createSession(String sessionId) {
        // A null id gets a new one from the generator; a non-null id, such as one read from a
        // request, is used as given.
        if (sessionId == null) {
            sessionId = ids.generateSessionId();
        }
        SessionHolder holder = new SessionHolder(this, sessionId);
        holders.put(sessionId, holder);
        inMemory++;
        JRunSession session = holder.getSession();
        // A negative (never) setting is stored on the session as 0; addSession later treats any
        // interval of 0 or less the same way.
        session.setMaxInactiveInterval(maxInactive < 0 ? 0 : maxInactive);
        // Listeners run while the lock is still held, after the holder is registered, so a
        // listener on this thread that calls findSession with the id finds it.
        fireSessionCreatedEvent(session);
        return session;
    }

    /** The valid session with the id, marked as accessed now; or null. */
    public HttpSession findSession(String id) {
        SessionHolder holder;
        // The lock covers only the map read; the validity check and the access update run outside
        // it.
        synchronized (this) {
            holder = (SessionHolder) holders.get(id);
        }
        JRunSession session = holder == null ? null : holder.getSession();
        // A holder whose getSession returns null is treated like an unknown id.
        if (session == null || !session.isSessionValid()) {
            return null;
        }
        session.updateLastAccessTime();
        return session;
    }

    public void invalidateSession(String id) {
        SessionHolder holder;
        synchronized (this) {
            // Removal and the count change happen in one locked step, so the count never includes
            // a session that is already gone.
            holder = (SessionHolder) holders.remove(id);
            if (holder != null && holder.isInMemory()) {
                inMemory--;
            }
        }
        if (holder != null) {
            // The holder is the runnable its timeout was scheduled under, so passing it here
            // cancels that timeout.
            unscheduleRunnable(holder);
        }
        // The id is released even when no holder was found for it.
        ids.removeSessionId(id);
    }

    public synchronized void addSession(JRunSession session) {
        SessionHolder holder = new SessionHolder(this, session);
        session.setContext(this);
        session.setHolder(holder);
        holders.put(session.getId(), holder);
        inMemory++;
        // Seconds become milliseconds, e.g. 1800 gives 1,800,000; an interval of 0 or less passes
        // -1 instead.
        holder.reschedule(session.getMaxInactiveInterval() <= 0 ? -1 : session.getMaxInactiveInterval() * 1000L);
    }

    public synchronized ArrayList getSessions() {
        ArrayList list = new ArrayList();
        // Returns a new list holding only valid sessions, so callers can iterate it after the lock
        // is released.
        for (Iterator it = holders.values().iterator(); it.hasNext();) {
            JRunSession s = ((SessionHolder) it.next()).getSession();
            if (s != null && s.isSessionValid()) {
                list.add(s);
            }
        }
        return list;
    }

    public void scheduleRunnable(Runnable runnable, long delayMs) {
        synchronized (scheduled) {
            // Scheduling again replaces the earlier task; cancel(false) does not interrupt a
            // timeout that is already running.
            ScheduledFuture old = (ScheduledFuture) scheduled.remove(runnable);
            if (old != null) {
                old.cancel(false);
            }
            if (!timer.isShutdown()) {
                // A negative delay is clamped to 0, so the task runs as soon as the timer thread
                // is free.
                scheduled.put(runnable, timer.schedule(runnable, Math.max(0, delayMs), TimeUnit.MILLISECONDS));
            }
        }
    }

    public void unscheduleRunnable(Runnable runnable) {
        synchronized (scheduled) {
            ScheduledFuture old = (ScheduledFuture) scheduled.remove(runnable);
            if (old != null) {
                old.cancel(false);
            }
        }
    }

    /** Sessions are kept in memory only: there is nothing swapped out to read back. */
    public JRunSession retrieve(SessionHolder holder) {
        return null;
    }

    public synchronized void updateInMemoryCount(int n) {
        // n may be negative to lower the count.
        inMemory += n;
    }

    /**
     * Does nothing: this service keeps no order of use among its sessions.
     */
    public void setMostRecentlyUsed(int lruID) {
    }

    public boolean isImmediateSwap() {
        return false;
    }

    /**
     * Does nothing, since sessions are never written out of memory.
     */
    public void writeSession(JRunSession session) {
    }

    public String getUrlSessionID(HttpServletRequest request) {
        String uri = request.getRequestURI();
        // "/app/page;jsessionid=ABC;x=1" gives "ABC", and "/app/page;jsessionid=ABC" also gives
        // "ABC"; a null URI or one without the parameter gives null.
        int i = uri == null ? -1 : uri.indexOf(URL_PARAM);
        if (i < 0) {
            return null;
        }
        String id = uri.substring(i + URL_PARAM.length());
        int end = id.indexOf(';');
        return end < 0 ? id : id.substring(0, end);
    }

    public String getCookieSessionID(HttpServletRequest request) {
        Cookie[] cookies = request.getCookies();
        for (int i = 0; cookies != null && i < cookies.length; i++) {
            // The cookie name is compared ignoring case, and the first matching cookie wins.
            if (COOKIE_NAME.equalsIgnoreCase(cookies[i].getName())) {
                return cookies[i].getValue();
            }
        }
        return null;
    }

    public String encodeURL(String url, String sessionID) {
        if (url == null || sessionID == null || url.indexOf(URL_PARAM) >= 0) {
            return url;
        }
        // The id goes before whichever of '?' or '#' comes first: "list.jsp?a=1#top" with id X
        // gives "list.jsp;jsessionid=X?a=1#top", and "a#b?c" gives "a;jsessionid=X#b?c".
        int end = url.length();
        int q = url.indexOf('?');
        int h = url.indexOf('#');
        if (q >= 0) end = q;
        if (h >= 0 && h < end) end = h;
        return url.substring(0, end) + URL_PARAM + sessionID + url.substring(end);
    }

    public Cookie getCookie(String id) {
        Cookie c = new Cookie(COOKIE_NAME, id);
        c.setPath(cookiePath);
        return c;
    }

    public void fireSessionCreatedEvent(HttpSession session) {
        Vector listeners = webapp.getHttpSessionListeners();
        // Listeners are told of creation in list order; a null list means none are called.
        for (int i = 0; listeners != null && i < listeners.size(); i++) {
            ((HttpSessionListener) listeners.elementAt(i)).sessionCreated(new HttpSessionEvent(session));
        }
    }

    public void fireSessionDestroyedEvent(HttpSession session) {
        Vector listeners = webapp.getHttpSessionListeners();
        // Destruction is reported in reverse list order; a null list starts i at -1 so the loop is
        // skipped.
        for (int i = listeners == null ? -1 : listeners.size() - 1; i >= 0; i--) {
            ((HttpSessionListener) listeners.elementAt(i)).sessionDestroyed(new HttpSessionEvent(session));
        }
    }

    public boolean isReplicationServicePresent() {
        return replication != null;
    }

    /** Sends the session to the replication service of every other server of the cluster. */
    public void replicate(HttpSession session) {
        if (replication == null) {
            return;
        }
        try {
            // The session is serialized once, before any peer is called, and that same copy goes
            // to every peer.
            MarshalledObject copy = new MarshalledObject(session);
            // The try wraps the whole loop, so an IOException from serializing or from any peer
            // also ends the sends to the peers after it.
            for (Iterator it = replication.getPeers().iterator(); it.hasNext();) {
                ((SessionReplicationServiceRemote) it.next()).replicate(copy, webapp.getName());
            }
        } catch (IOException e) {
            // The failure is only logged with the session id; no exception reaches the caller.
            webapp.getLogger().logWarning(RB.getString(this, "SessionService.ReplicationFailed", session.getId()), e);
        }
    }

    /** Takes the sessions that the cluster's other servers hold for this application. */
    public void recover() {
        if (replication == null) {
            return;
        }
        // Here the try sits inside the loop, so a peer that fails is logged and the next peer is
        // still asked.
        for (Iterator it = replication.getPeers().iterator(); it.hasNext();) {
            try {
                SessionReplicationServiceRemote peer = (SessionReplicationServiceRemote) it.next();
                for (Iterator s = peer.recoverSessions(replication.getServerName(), webapp.getName()).iterator(); s.hasNext();) {
                    JRunSession session = (JRunSession) s.next();
                    // Ids that already have a valid session here are skipped, so the first peer to
                    // return an id wins; an id whose local session is no longer valid is replaced
                    // by the peer's copy.
                    if (findSession(session.getId()) == null) {
                        addSession(session);
                    }
                }
            } catch (IOException e) {
                webapp.getLogger().logWarning(RB.getString(this, "SessionService.RecoveryFailed", webapp.getName()), e);
            }
        }
    }
}
