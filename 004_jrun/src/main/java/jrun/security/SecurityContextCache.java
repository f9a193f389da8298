package jrun.security;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import solberel.kernel.ServiceAdapter;

/**
 * The security contexts of the authenticated callers, by id. A context put with a timeout is
 * dropped once it goes that long (by default the cache's timeout, in seconds) without being
 * read.
 */
public class SecurityContextCache extends ServiceAdapter implements SecurityContextCacheMBean, SecurityContextCacheInterface {

    /** Pass as the flag of put: the context never times out. */
    public static final boolean NO_TIMEOUT = false;

    private final int timeout;
    /**
     * HashMap is not thread-safe, so every access holds its lock.
     */
    private final Map contexts = new HashMap();
    private ScheduledExecutorService timer;

    public SecurityContextCache(int timeout) {
        this.timeout = timeout;
        setName(JRunSecurityManagerService.SECURITY_CONTEXT_CACHE_NAME);
    }

    public String getDomainName() {
        return "DefaultDomain";
    }

    public void init() throws Exception {
        // The timer is created here, so put with a timeout needs init to have run first.
        timer = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "security-contexts");
            // A daemon thread, so pending expiries never keep the JVM alive.
            t.setDaemon(true);
            return t;
        });
        super.init();
    }

    public void stop() throws Exception {
        // Drops every pending expiry; contexts still cached at this point stay in the map.
        timer.shutdownNow();
        super.stop();
    }

    public void put(Object key, SecurityContext context, boolean timed) {
        put(key, context, timed, null);
    }

    public void put(Object key, SecurityContext context, boolean timed, Integer timeoutSecs) {
        // A per-call timeout overrides the cache's default. Both are in seconds, so 30 gives an
        // expiry check after 30000 ms.
        int delay = timeoutSecs != null ? timeoutSecs.intValue() : timeout;
        DatedSecurityContext dated = new DatedSecurityContext(context, key, this, delay, false);
        synchronized (contexts) {
            contexts.put(key, dated);
        }
        // An untimed put, or a delay of zero or less, is never scheduled and stays cached until it
        // is removed.
        if (timed && delay > 0) {
            scheduleRunnable(dated, delay * 1000);
        }
    }

    public SecurityContext get(Object key) {
        DatedSecurityContext dated = getDatedContext(key);
        if (dated == null) {
            return null;
        }
        // Marking the context as read is what keeps it from being dropped at its next timeout
        // check.
        dated.setAccessed(true);
        return dated.getContext();
    }

    public DatedSecurityContext getDatedContext(Object key) {
        synchronized (contexts) {
            return (DatedSecurityContext) contexts.get(key);
        }
    }

    public void remove(Object key) {
        remove(key, false);
    }

    /** Removes the context; the flag asks to tell the cluster's other caches too (they have none here to tell). */
    public void remove(Object key, boolean broadcast) {
        DatedSecurityContext dated;
        synchronized (contexts) {
            dated = (DatedSecurityContext) contexts.remove(key);
        }
        // The context is invalidated outside the lock, and only if the key was present.
        if (dated != null) {
            dated.invalidate();
        }
    }

    public int size() {
        synchronized (contexts) {
            return contexts.size();
        }
    }

    public void scheduleRunnable(DatedSecurityContext dated, int delayMs) {
        // After stop, expiries are no longer scheduled rather than being refused by the executor.
        if (!timer.isShutdown()) {
            timer.schedule(dated, delayMs, TimeUnit.MILLISECONDS);
        }
    }

    /** The caches of the cluster's other servers. */
    public ArrayList getPeers() {
        return new ArrayList();
    }

    public String getRemoteServerName() {
        return getServerName();
    }
}
