package jrun.ejb;

/** The container failed on its side while serving a call. */
public class InternalException extends RuntimeException {

    public InternalException(Throwable cause) {
        super(cause);
    }
}
