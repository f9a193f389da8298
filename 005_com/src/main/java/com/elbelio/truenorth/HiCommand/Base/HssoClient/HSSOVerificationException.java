package com.elbelio.truenorth.HiCommand.Base.HssoClient;

/**
 * This class is used to declare an exception when user authentication fails due
 * to an invalid password. This class is inherited from the
 * HSSOAuthenticationException class.
 * 
 */
public class HSSOVerificationException extends HSSOAuthenticationException {

    /**
     * Constructs a HSSOVerificationException with no detail message.
     */
    public HSSOVerificationException() {
        // Default text used when no detail message is given.
        super("HSSO verification exception occurred.");
    }

    /**
     * Constructs a HSSOVerificationException with the specified detail message.
     * A detail message is a String that describes this particular exception.
     * 
     * @param message
     *            [in] the detail message.
     */
    public HSSOVerificationException(String message) {
        // Passes the message unchanged to HSSOAuthenticationException.
        super(message);
    }
}
