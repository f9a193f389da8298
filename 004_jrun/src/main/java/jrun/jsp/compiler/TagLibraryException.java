package jrun.jsp.compiler;

import solberel.util.ReflectionMessageException;

/** A tag library could not be found, read or used; the message comes from the bundle by the exception's class. */
public class TagLibraryException extends Exception {

    public TagLibraryException() {
    }

    public TagLibraryException(Exception cause) {
        super(cause);
    }

    /**
     * Exception(cause) would give the cause's text as the message; this returns the bundle's
     * message instead, whichever constructor was used.
     */
    public String getMessage() {
        return ReflectionMessageException.getMessage(this);
    }
}
