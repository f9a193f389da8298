package solberel.persistence;

/** An object whose fields a store manager writes and reads. */
public class PersistentObject {

    private final Object object;

    /**
     * Wraps the object without copying; getObject returns the same reference.
     */
    public PersistentObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }
}
