package com.elbelio.truenorth.HiCommand.Base.HssoClient;

/**
 * This class is used to declare an exception for all kinds of errors that occur
 * on the HSSO server. This class is inherited from the HSSOException class.
 * 
 */
public class HSSOServerException extends HSSOException {

    /**
     * Constructs a HSSOServerException with no detail message.
     */
    public HSSOServerException() {
        // Default text used when no detail message is given.
        super("HSSO server exception occurred.");
    }

    /**
     * Constructs a HSSOServerException with the specified detail message. A
     * detail message is a String that describes this particular exception.
     * 
     * @param message
     *            [in] the detail message
     */
    public HSSOServerException(String message) {
        // Passes the message unchanged to HSSOException.
        super(message);
    }
}
