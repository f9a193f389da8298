package com.elbelio.truenorth.HiCommand.Base.HssoClient;

/**
 * This class is used to declare an exception when user authentication fails due
 * to an invalid session. This class is inherited from the
 * HSSOAuthenticationException class.
 * 
 */
public class HSSOInvalidSessionException extends HSSOAuthenticationException {

    /**
     * Constructs a HSSOInvalidSessionException with the specified detail
     * message.
     * 
     * @param message
     *            [in] the detail message.
     */
    public HSSOInvalidSessionException(String message) {
        // Only a message form exists; the message goes unchanged to HSSOAuthenticationException.
        super(message);
    }
}
