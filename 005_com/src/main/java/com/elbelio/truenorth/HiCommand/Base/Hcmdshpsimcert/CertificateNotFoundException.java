package com.elbelio.truenorth.HiCommand.Base.Hcmdshpsimcert;

/**
 * The certificate isn't exist exception
 */

public class CertificateNotFoundException extends HcmdshpsimcertException {

    /**
     * Constructor
     */
     public CertificateNotFoundException() {
         // Thrown by DeleteOption after the warning is already printed; the empty message still
         // yields exit status 255 rather than the parameter error status.
         super();
     }

    /**
     * Constructor
     * @param message <code>String</code> object
     */
     public CertificateNotFoundException(String message) {
         // An empty string counts as a message, so the caller prints a blank line instead of
         // KAPM07309-E.
         super(message);
     }

    /**
     * Constructor
     * @param cause <code>Throwable</code> object
     */
    public CertificateNotFoundException(Throwable cause) {
        super(cause);
    }

    /**
     * Constructor
     * @param message <code>String</code> object
     * @param cause <code>Throwable</code> object
     */
    public CertificateNotFoundException(String message,
                                        Throwable cause) {
        super(message, cause);
    }
}
