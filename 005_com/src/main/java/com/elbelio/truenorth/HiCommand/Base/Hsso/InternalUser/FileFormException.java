package com.elbelio.truenorth.HiCommand.Base.Hsso.InternalUser;

/**
 * Indicates that file format is not correct.
 */
public class FileFormException extends Exception {

    /**
     * Constructs an FileFormException with no detail message.
     */
    public FileFormException() {
        // A checked exception with no message and no cause.
        super();
    }

    /**
     * Constructs an FileFormException with a detail message.
     *
     * @param s the detail message.
     */
    public FileFormException(String s) {
        // The detail message, which IUAccount fills with the raw record that failed to parse.
        super(s);
    }

    /**
     * Constructs an FileFormException with the specified cause.
     *
     * @param cause the cause.
     */
    public FileFormException(Throwable cause) {
        // Keeps the causing exception, and the message is taken from the cause's toString.
        super(cause);
    }

    /**
     * Constructs an FileFormException with a detail message and a cause.
     *
     * @param message the detail message.
     * @param cause the cause.
     */
    public FileFormException(String message, Throwable cause) {
        // Carries both an explanation and the underlying failure.
        super(message, cause);
    }
}
