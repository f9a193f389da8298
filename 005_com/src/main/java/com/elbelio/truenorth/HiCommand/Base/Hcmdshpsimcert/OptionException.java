package com.elbelio.truenorth.HiCommand.Base.Hcmdshpsimcert;

/**
 * The startup option parameter is incorrect exception
 */

public class OptionException extends HcmdshpsimcertException {
    /**
     * Constructor
     */
     public OptionException() {
         // Caught by Hcmdshpsimcert.execute ahead of its superclass; it exits with status 1, and a
         // null message prints the usage line.
         super();
     }

    /**
     * Constructor
     * @param message <code>String</code> object
     */
     public OptionException(String message) {
         // A non-null message is printed to stderr in place of the usage line.
         super(message);
     }

    /**
     * Constructor
     * @param cause <code>Throwable</code> object
     */
    public OptionException(Throwable cause) {
        super(cause);
    }

    /**
     * Constructor
     * @param message <code>String</code> object
     * @param cause <code>Throwable</code> object
     */
    public OptionException(String message,
                                Throwable cause) {
        super(message, cause);
    }
}
