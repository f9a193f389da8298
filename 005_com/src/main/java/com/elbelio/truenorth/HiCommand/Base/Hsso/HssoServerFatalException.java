package com.elbelio.truenorth.HiCommand.Base.Hsso;

/**
 * HssoServerFatalException indicates that a Fatal Error has occurred.
 */
public class HssoServerFatalException extends RuntimeException {

    /**
     * Unchecked, so it can pass through methods that do not declare it. This constructor carries
     * no message.
     */
    public HssoServerFatalException() {
        super();
    }

    /**
     * Wraps the failure that made processing impossible and keeps it as the cause.
     */
    public HssoServerFatalException(Throwable cause) {
        super(cause);
    }

    public HssoServerFatalException(String message) {
        super(message);
    }
    
}
