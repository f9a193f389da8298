package solberel.util;

/**
 * Carries an exception through a call that may only throw RemoteExceptions (an application
 * exception of a bean through the RMI broker, say); the client's handler throws the root again.
 */
public class ExceptionWrapper extends java.rmi.RemoteException {

    private final Throwable root;

    public ExceptionWrapper(Throwable root) {
        // The root's text becomes the message, and the root becomes the RemoteException's cause. A
        // null root fails here.
        super(root.toString(), root);
        this.root = root;
    }

    public Throwable getRootCause() {
        return root;
    }
}
