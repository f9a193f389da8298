package com.elbelio.truenorth.HiCommand.Base.Hcmdshpsimcert;

import com.elbelio.truenorth.HiCommand.Base.hpsimsso.HcmdsException;

/**
 * The base exception of the hcmdshpsimcert command
 */
public class HcmdshpsimcertException extends HcmdsException {

    /**
     * Constructor
     */
     public HcmdshpsimcertException() {
         // Base class for every command error; execute maps any uncaught subclass other than
         // OptionException to exit status 255.
         super();
     }

    /**
     * Constructor
     * @param message <code>String</code> object
     */
     public HcmdshpsimcertException(String message) {
         super(message);
     }

    /**
     * Constructor
     * @param cause <code>Throwable</code> object
     */
    public HcmdshpsimcertException(Throwable cause) {
        super(cause);
    }

    /**
     * Constructor
     * @param message <code>String</code> object
     * @param cause <code>Throwable</code> object
     */
    public HcmdshpsimcertException(String message,
                                   Throwable cause) {
        super(message, cause);
    }
}
