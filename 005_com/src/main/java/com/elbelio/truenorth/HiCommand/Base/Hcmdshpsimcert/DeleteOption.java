package com.elbelio.truenorth.HiCommand.Base.Hcmdshpsimcert;

import com.elbelio.truenorth.HiCommand.Base.hpsimsso.HpsimKeyStore;
import com.elbelio.truenorth.HiCommand.Base.hpsimsso.HpsimKeyStoreException;

import java.security.KeyStore;
import java.security.KeyStoreException;

/**
 * It executes the processing of the delete option. 
 */
class DeleteOption extends Option {
    /**
     * Class name passed to the logger so each log line names the class that wrote it.
     */
    private static final String cName = "DeleteOption";
    static HcmdshpsimcertLogger logger = new HcmdshpsimcertLogger(cName);

    /** Hostname */
    private String host = null;

    /**
     * Constructor
     * @param host Hostname
     */
    DeleteOption(String host) {
        // Used as the keystore alias, so it must match the alias given at import exactly.
        this.host = host;
    }

    /**
     * It executes the processing of the delete option.
     * @throws CertificateNotFoundException This exception occurs if the certificate of the specified host isn't registered.
     * @throws HcmdshpsimcertException The following cases, the exception occurs.
     *      A Failed to load the keystore file
     *      B Failed to delete the certificate
     *      C Failed to output the keystore file
     */
    void execute() throws CertificateNotFoundException, HcmdshpsimcertException {
        final String mName = "execute";
        logger.putStart(mName, "KAPM07325-I");

        //Load the keystore file
        KeyStore keystore = null;
        try {
            // Load failure is reported before any alias check, so a missing keystore gives
            // KAPM07315-E, not a "not registered" warning.
            keystore = HpsimKeyStore.load();
        } catch(HpsimKeyStoreException e) {
            //KAPM07315-E Failed to load the keystore file
            logger.putException(mName, "KAPM07315-E");
            throw new HcmdshpsimcertException(
                logger.getMessageWithID("KAPM07315-E"), e);
        }

        try {
            //If the certificate of the specified host isn't registered
            if (!keystore.containsAlias(host)) {
                //KAPM07328-W The certificate ({0}) of the specified host isn't registered
                String args[] = new String[2];
                args[0] = host;
                logger.putException(mName, "KAPM07328-W", args);
                System.err.println(logger.getMessageWithID("KAPM07328-W", args));

                // The user already saw the warning on stderr, so the message is left empty to
                // avoid printing the text twice.
                throw new CertificateNotFoundException("");
            }

            //Delete the certificate
            keystore.deleteEntry(host);

            //Output the keystore file
            HpsimKeyStore.store(keystore);

            String args[] = new String[2];
            args[0] = host;
            // Logged only after the store succeeds, so a failed write never reports the host as
            // deleted.
            logger.put(mName, "KAPM07327-I", args);

            //KAPM07327-I The certificate ({0}) of the specified host was deleted
            System.out.println(
                logger.getMessageWithID("KAPM07327-I", args));
        } catch(KeyStoreException e) {
            //KAPM07329-E Failed to delete the certificate from keystore
            logger.putException(mName, "KAPM07329-E");
            // Raised by containsAlias or deleteEntry; the keystore file is not rewritten in this
            // case.
            throw new HcmdshpsimcertException(
                logger.getMessageWithID("KAPM07329-E"), e);
        } catch(HpsimKeyStoreException e) {
            //KAPM07330-E Failed to renew the key store
            logger.putException(mName, "KAPM07330-E");
            //KAPM07329-E Failed to delete the certificate from keystore
            logger.putException(mName, "KAPM07329-E");
            // Store failures log both the renew error and the delete error, but only the delete
            // error reaches the user.
            throw new HcmdshpsimcertException(
                logger.getMessageWithID("KAPM07329-E"), e);
        }

        //KAPM07326-I Delete option processing completed
        logger.putEnd(mName, "KAPM07326-I");
    }
}
