package com.elbelio.truenorth.HiCommand.Base.Hsso.InternalUser;

/**
 * 
 * IO exception for hcmds files.
 *
 */
public class HcmdsFileIOException extends Exception {

    /**
     * Constructs an HcmdsFileIOException with no detail message.
     */
    public HcmdsFileIOException() {
        // A checked exception with no message and no cause.
        super();
    }

    /**
     * Constructs an HcmdsFileIOException with a detail message.
     *
     * @param s the detail message.
     */
    public HcmdsFileIOException(String s) {
        // The detail message describes which hcmds file operation failed.
        super(s);
    }

    /**
     * Constructs an HcmdsFileIOException with the specified cause.
     *
     * @param cause the cause.
     */
    public HcmdsFileIOException(Throwable cause) {
        // Wraps a lower-level failure, usually an I/O error, as the cause.
        super(cause);
    }

    /**
     * Constructs an HcmdsFileIOException with a detail message and a cause.
     *
     * @param message the detailed message.
     * @param cause the cause.
     */
    public HcmdsFileIOException(String message, Throwable cause) {
        // Keeps a caller-supplied message together with the original cause.
        super(message, cause);
    }
}
