package com.elbelio.truenorth.HiCommand.Base.HssoClient;

/**
 * This class is used to declare an exception when the token expires. This class
 * is inherited from the HSSOAuthenticationException class.
 * 
 */
public class HSSOTokenTimeoutException extends HSSOAuthenticationException {

    /**
     * Constructs a HSSOTokenTimeoutException with no detail message.
     */
    public HSSOTokenTimeoutException() {
        super("Token timeout.");
    }

    /**
     * Constructs a HSSOTokenTimeoutException with the specified detail message.
     * A detail message is a String that describes this particular exception.
     * 
     * @param message
     *            [in] the detail message.
     */
    public HSSOTokenTimeoutException(String message) {
        super(message);
    }
}
