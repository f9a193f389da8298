package com.elbelio.truenorth.HiCommand.Base.HssoClient;

/**
 * This class is used to declare an exception when the ApplicationGroup repository cannot be used. This class is
 * inherited from the HSSOServerException class.
 * 
 * 
 */
public class HSSORepositoryUnavailableException extends HSSOServerException {
    /**
     * Constructs a HSSORepositoryUnavailableException with the specified detail message.
     * 
     * @param message
     *            [in] the detail message.
     */
    public HSSORepositoryUnavailableException(String message) {
        // Only a message form exists; the message goes unchanged to HSSOServerException.
        super(message);
    }
} // end of the class HSSORepositoryUnavailableException
