package jrun.ejb;

/** A session bean instance; a stateful one also remembers when it was last used. */
public class SessionInstance extends Instance {

    /**
     * Starts at construction; touch resets it.
     */
    private long lastUsed = System.currentTimeMillis();

    public long getLastUsed() { return lastUsed; }
    public void touch() { lastUsed = System.currentTimeMillis(); }

    /**
     * False until set; StatelessSessionInstanceFactory uses it to run setSessionContext and
     * ejbCreate once per instance.
     */
    private boolean created;

    /** Whether the bean has its context and ejbCreate was called (a pooled stateless instance has). */
    public boolean isCreated() { return created; }
    public void setCreated(boolean b) { created = b; }
}
