package solberel.persistence;

/** An object could not be removed from its store. */
public class RemovalException extends Exception {

    /**
     * Carries no cause; it has either a message or none.
     */
    public RemovalException() {
    }

    public RemovalException(String message) {
        super(message);
    }
}
