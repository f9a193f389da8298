/*
 * Wraps one session ID and tracks whether its JRunSession is in memory, swapped out, lost or
 * invalid, restoring a swapped session on demand through the session service. The holder is also
 * the session's expiry task. reschedule takes the last access time (or the current time) plus the
 * inactive interval as an absolute expire time and asks the service to run this object after the
 * remaining delay. When run fires, it invalidates the session if the interval has really elapsed,
 * or otherwise schedules itself again. Changes between swapped and in-memory states are made while
 * holding the service's monitor.
 */
package jrun.servlet.session;

public final class SessionHolder implements Runnable {
    public static final int STATE_INMEMORY = 0;
    public static final int STATE_SWAPPED = 2;
    public static final int STATE_LOST = 3;
    public static final int STATE_INVALID = 4;

    protected Session service;
    /**
     * Starts as STATE_INMEMORY because int fields default to zero, and neither constructor changes
     * it.
     */
    protected int state;
    protected long lastAccessMS = 0;
    protected long inactiveMS = 0;
    protected long expireTime = 0;
    protected int lruID = -1;
    protected JRunSession inMemorySession;
    protected String sessionID;
    /**
     * Once run sets this for a swapped session, reschedule never schedules this holder again;
     * nothing shown clears it.
     */
    boolean invalidating;

    public SessionHolder(Session service, String sessionID) {
        this.service = service;
        this.sessionID = sessionID;
        this.inMemorySession = new JRunSession(service, sessionID, this);
    }

    public SessionHolder(Session service, JRunSession session) {
        this.service = service;
        this.sessionID = session.getId();
        inMemorySession = session;
    }

    public JRunSession getSession() {
        JRunSession session = null;

        // STATE_LOST and STATE_INVALID match no case, so getSession returns null for them.
        switch (state) {
            case STATE_INMEMORY:
            {
                session = inMemorySession;

                break;
            }

            case STATE_SWAPPED:
            {
                synchronized (service) {
                    // State is checked again under the service lock because another thread may
                    // have restored the session after the unsynchronized read; retrieving twice
                    // would also count it twice in memory.
                    if (state == STATE_INMEMORY) {
                        session = inMemorySession;
                    } else {
                        session = service.retrieve(this);

                        if (session == null) {
                            setState(STATE_LOST);
                            service.invalidateSession(getSessionID());
                        } else {
                            service.updateInMemoryCount(1);
                            inMemorySession = session;
                            setState(STATE_INMEMORY);
                        }
                    }
                }

                break;
            }
        }

        return session;
    }

    public void setSession(JRunSession session) {
        synchronized (service) {
            // The in-memory count rises by one only on a transition into memory; replacing a
            // session that is already in memory leaves the count unchanged.
            if (state != STATE_INMEMORY) {
                service.updateInMemoryCount(1);
                setState(STATE_INMEMORY);
            }

            inMemorySession = session;
            // JRunSession keeps its context and holder in transient fields, so a deserialized
            // session, such as a replicated one, has to be rewired here.
            inMemorySession.setContext(service);
            inMemorySession.setHolder(this);
        }
    }

    public String getSessionID() {
        return sessionID;
    }

    protected void reschedule(long inactiveMS) {
        // A negative interval means never expire; setMaxInactiveInterval maps 0 to -1, so both end
        // up here and the pending task is dropped.
        if (inactiveMS < 0) {
            service.unscheduleRunnable(this);

            return;
        }

        long now = System.currentTimeMillis();

        // A changed interval discards the old expire time so that the check below cannot keep a
        // timer computed for the old interval.
        if (this.inactiveMS != inactiveMS) {
            expireTime = 0;
        }

        this.inactiveMS = inactiveMS;

        // Example: inactiveMS 1800000 and lastAccessMS 1000000 give expire 2800000; with now at
        // 1500000 the task is scheduled 1300000 ms ahead.
        long expire = inactiveMS +
                      ((lastAccessMS != 0) ? lastAccessMS : now);

        boolean skipit = invalidating;

        // A pending timer is kept when the last access came before its expire time, because run
        // checks the real elapsed time when it fires and reschedules then.
        if ((expireTime != 0) && (lastAccessMS != 0) && !skipit &&
                (lastAccessMS < expireTime)) {
            skipit = true;
        }

        if (!skipit) {
            expireTime = expire;
            service.scheduleRunnable(this, expireTime - now);
        }
    }

    protected void setLastAccessTime(long ms) {
        lastAccessMS = ms;
        service.setMostRecentlyUsed(lruID);
    }

    protected void setLRUID(int id) {
        lruID = id;
    }

    protected int getLRUID() {
        return lruID;
    }

    protected void setState(int state) {
        this.state = state;

        switch (state) {
            case STATE_SWAPPED:
            {
                inMemorySession = null;

                break;
            }

            case STATE_INVALID:
            {
                inMemorySession = null;
                setLRUID(-1);

                break;
            }
        }
    }

    protected boolean isInMemory() {
        return (state == STATE_INMEMORY);
    }

    protected boolean isSwapped() {
        return (state == STATE_SWAPPED);
    }

    public void run() {
        // The timer may fire before the interval has passed since the latest access. In that case
        // expireTime is cleared so reschedule computes a fresh expiry from lastAccessMS.
        if ((lastAccessMS + inactiveMS) <= System.currentTimeMillis()) {
            switch (state) {
                case STATE_INMEMORY:
                {
                    JRunSession session = getSession();
                    if (session != null && session.isSessionValid()) {
                        session.setTimedOut(true);
                        session.invalidate();
                    }

                    break;
                }

                case STATE_SWAPPED:
                {
                    // Set before the swapped session is restored and invalidated, so no reschedule
                    // on this path schedules the holder again.
                    invalidating = true;

                    JRunSession s = getSession();
                    if (s != null && s.isSessionValid()) {
                        s.setTimedOut(true);
                        s.invalidate();
                    }

                    break;
                }
            }
        } else {
            if (state != STATE_INVALID) {
                expireTime = 0;
                reschedule(inactiveMS);
            }
        }
    }
}
