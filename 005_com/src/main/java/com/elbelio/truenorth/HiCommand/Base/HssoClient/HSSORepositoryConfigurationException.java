package com.elbelio.truenorth.HiCommand.Base.HssoClient;

/**
 * This class is used to declare an exception when configuration of ApplicationGroup repository is invalid. This class is
 * inherited from the HSSOServerException class.
 * 
 * 
 */
public class HSSORepositoryConfigurationException extends HSSOServerException {
    /**
     * Constructs a HSSORepositoryConfigurationException with the specified detail message.
     * 
     * @param message
     *            [in] the detail message.
     */
    public HSSORepositoryConfigurationException(String message) {
        // Only a message form exists; the message goes unchanged to HSSOServerException.
        super(message);
    }
} // end of the class HSSORepositoryConfigurationException
