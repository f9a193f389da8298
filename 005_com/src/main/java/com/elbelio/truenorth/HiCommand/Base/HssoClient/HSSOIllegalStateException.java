package com.elbelio.truenorth.HiCommand.Base.HssoClient;

/**
 * This class is used to declare an exception when an invalid operation is
 * performed at an invalid timing. This class is inherited from the
 * HSSOIllegalException class.
 * 
 */
public class HSSOIllegalStateException extends HSSOIllegalException {
    /**
     * Constructs a HSSOIllegalStateException with no specified detail message.
     */
    public HSSOIllegalStateException() {
        // Default text used when no detail message is given.
        super("HSSO illegal state exception occurred.");
    }

    /**
     * Constructs a HSSOIllegalStateException with the specified detail message.
     * A detail message is a String that describes this particular exception.
     * 
     * @param message
     *            [in] the detail message.
     */
    public HSSOIllegalStateException(String message) {
        // The message is passed up unchanged through HSSOIllegalException.
        super(message);
    }
}
