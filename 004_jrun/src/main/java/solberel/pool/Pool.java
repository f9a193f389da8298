package solberel.pool;

/** A pool of reusable objects. */
public interface Pool {

    Object requestObject();

    void returnObject(Object o);

    /**
     * The three counts cover all objects, those checked out, and those checked in.
     */
    int numTotalObjects();

    int numCheckedOutObjects();

    int numCheckedInObjects();

    void closeAllResources();
}
