package jrun.ejb;

/**
 * Carries what a remote call threw past the remote invocation proxy (an application exception, a
 * missing object, an error); RMIBroker gives the client its cause.
 */
public class InternalException extends RuntimeException {

    /**
     * Keeps the cause so it can be taken out and given to the client.
     */
    public InternalException(Throwable cause) {
        super(cause);
    }
}
