package com.elbelio.truenorth.HiCommand.Base.HssoClient;

/**
 * This class is used to declare an exception when an invalid argument is
 * specified. This class is inherited from the HSSOIllegalException class.
 * 
 */
public class HSSOIllegalArgumentException extends HSSOIllegalException {
    /**
     * Constructs a HSSOIllegalArgumentException with no specified detail
     * message.
     */
    public HSSOIllegalArgumentException() {
        // A no-argument throw still carries this fixed message, so callers that log getMessage
        // never see null.
        super("HSSO illegal argument exception occurred.");
    }

    /**
     * Constructs a HSSOIllegalArgumentException with the specified detail
     * message. A detail message is a String that describes this particular
     * exception.
     * 
     * @param message
     *            [in] the detail message.
     */
    public HSSOIllegalArgumentException(String message) {
        // The message is passed up unchanged; null is not replaced by the default text here.
        super(message);
    }
}
