package solberel.kernel;

/** A service could not be initialized, started or changed. */
public class ServiceException extends Exception {

    /**
     * Only a message; no constructor here takes a cause.
     */
    public ServiceException(String message) {
        super(message);
    }
}
