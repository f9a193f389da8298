package solberel.pool;

/** An object that knows how to release what it holds when its pool takes it back or retires it. */
public interface PooledObject {

    /** Releases what a forgetful user left open; false if the object cannot be reused yet. */
    boolean clean();

    /**
     * Releases everything the object holds, as when the pool retires it.
     */
    void closeAllResources();
}
