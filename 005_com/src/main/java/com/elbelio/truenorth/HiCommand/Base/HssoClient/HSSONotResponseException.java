package com.elbelio.truenorth.HiCommand.Base.HssoClient;

/**
 * This class is used to declare an exception when no response is received. This
 * class is inherited from the HSSOServerException class.
 * 
 */
public class HSSONotResponseException extends HSSOServerException {

    /**
     * Constructs a HSSONotResponseException with no detail message.
     */
    public HSSONotResponseException() {
        // Default text used when no detail message is given.
        super("Receive no reply from Device Manager.");
    }

    /**
     * Constructs a HSSONotResponseException with the specified detail message.
     * A detail message is a String that describes this particular exception.
     * 
     * @param message
     *            [in] the detail message.
     */
    public HSSONotResponseException(String message) {
        // Passes the message unchanged to HSSOServerException.
        super(message);
    }
}
