package com.elbelio.truenorth.HiCommand.Base.HssoClient;

/**
 * The HSSONotRegisteredException class declares an exception used when the
 * application name has not been registered.
 * 
 */
public class HSSONotRegisteredException extends HSSOServerException {
    /**
     * Constructs a HSSONotRegisteredException with no specified detail message.
     * <br>
     * A detail message is a String that describes this particular exception.
     */
    public HSSONotRegisteredException() {
        // Default text used when no detail message is given.
        super("Application is not registered.");
    }

    /**
     * Constructs a HSSONotRegisteredException with the specified detail
     * message. <br>
     * A detail message is a String that describes this particular exception.
     * 
     * @param message
     *            [in] The detail message.
     */
    public HSSONotRegisteredException(String message) {
        // Passes the message unchanged to HSSOServerException.
        super(message);
    }
} // end of the class HSSONotRegisteredException
