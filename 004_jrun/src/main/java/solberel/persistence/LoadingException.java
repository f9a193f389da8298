package solberel.persistence;

/** An object could not be read from its store. */
public class LoadingException extends Exception {

    /**
     * Carries no cause; it has either a message or none.
     */
    public LoadingException() {
    }

    public LoadingException(String message) {
        super(message);
    }
}
