package com.elbelio.truenorth.HiCommand.Base.HssoClient;

/**
 * This class is used to declare an exception when an invalid operation is
 * performed. This class is inherited from the HSSOException class.
 * 
 */
public class HSSOIllegalException extends HSSOException {

    /**
     * Constructs a HSSOIllegalException with no detail message.
     */
    public HSSOIllegalException() {
        // Fixed default text for the no-argument form, shared by no subclass that supplies its
        // own.
        super("HSSO illegal exception occurred.");
    }

    /**
     * Constructs a HSSOIllegalException with the specified detail message.
     * 
     * @param message
     *            [in] the detail message.
     */
    public HSSOIllegalException(String message) {
        // Passes the message unchanged to HSSOException.
        super(message);
    }
}
