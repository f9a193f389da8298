package com.elbelio.truenorth.HiCommand.Base.Hcmdshpsimcert;

/**
 * The certificate is duplicated exception
 */

public class CertificateAlreadyExistException extends HcmdshpsimcertException {

    /**
     * Constructor
     */
     public CertificateAlreadyExistException() {
         // Thrown by ImportOption after the warning is already printed, so it carries an empty
         // message; Hcmdshpsimcert.execute then prints that empty line and returns the fatal
         // status 255.
         super();
     }

    /**
     * Constructor
     * @param message <code>String</code> object
     */
     public CertificateAlreadyExistException(String message) {
         // An empty string is not null, so execute prints it as the message instead of the
         // internal error text.
         super(message);
     }

    /**
     * Constructor
     * @param cause <code>Throwable</code> object
     */
    public CertificateAlreadyExistException(Throwable cause) {
        super(cause);
    }

    /**
     * Constructor
     * @param message <code>String</code> object
     * @param cause <code>Throwable</code> object
     */
    public CertificateAlreadyExistException(String message,
                                            Throwable cause) {
        super(message, cause);
    }
}
