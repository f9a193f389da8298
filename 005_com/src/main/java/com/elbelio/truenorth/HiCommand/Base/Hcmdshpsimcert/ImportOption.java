package com.elbelio.truenorth.HiCommand.Base.Hcmdshpsimcert;

import com.elbelio.truenorth.HiCommand.Base.hpsimsso.HpsimCertificateException;
import com.elbelio.truenorth.HiCommand.Base.hpsimsso.HpsimCertificateHandler;
import com.elbelio.truenorth.HiCommand.Base.hpsimsso.HpsimConnectionException;
import com.elbelio.truenorth.HiCommand.Base.hpsimsso.HpsimIllegalArgumentException;
import com.elbelio.truenorth.HiCommand.Base.hpsimsso.HpsimKeyStore;
import com.elbelio.truenorth.HiCommand.Base.hpsimsso.HpsimKeyStoreException;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.cert.X509Certificate;

/**
 * It executes the processing of the import option. 
 */
class ImportOption extends Option {
    private static final String cName = "ImportOption";
    /**
     * Static, so every ImportOption shares one logger tagged with this class name.
     */
    static HcmdshpsimcertLogger logger = new HcmdshpsimcertLogger(cName);

    /** Hostname */
    private String host = null;

    /** Port number */
    private String port = null;

    /**
     * Constructor
     * @param host Hostname
     * @param port Port number
     */
    ImportOption(String host, String port) {
        this.host = host;
        this.port = port;
    }

    /**
     * It executes the processing of the import option.
     * @throws CertificateAlreadyExistException The certificate of the specified host is already registered
     * @throws OptionException This exception occurs when a parameter is incorrect.
     * @throws HcmdshpsimcertException The following cases, the exception occurs.
     *        <p>Failed to communicate with the HPSIM server
     *        <p>Incorrect format of the certificate of the HPSIM server
     *        <p>Failed to load the keystore file
     *        <p>Failed to import the certificate to keystore
     *        <p>Failed to output the keystore file
     */
    void execute() throws CertificateAlreadyExistException, OptionException, HcmdshpsimcertException {
        final String mName = "execute";
        logger.putStart(mName, "KAPM07310-I");

        //Acquire the certificate of HPSIM
        X509Certificate cert;
        try {
            // Fetched before the keystore is loaded, so a bad host or port fails without touching
            // the keystore.
            cert = HpsimCertificateHandler.generateCertificate(host, port);
        } catch(HpsimIllegalArgumentException e) {
            // Bad host or port becomes OptionException, which the caller turns into exit status 1.
            throw new OptionException(e.getMessage(), e);
        } catch(HpsimConnectionException e) {
            //KAPM07313-E Failed to communicate with the HPSIM server
            logger.putException(mName, "KAPM07313-E");
            throw new HcmdshpsimcertException(
                logger.getMessageWithID("KAPM07313-E"), e);
        } catch(HpsimCertificateException e) {
            //KAPM07314-E Incorrect format of the certificate of the HPSIM server
            logger.putException(mName, "KAPM07314-E");
            throw new HcmdshpsimcertException(
                logger.getMessageWithID("KAPM07314-E"), e);
        }

        //Load the keystore file
        KeyStore keystore = null;
        try {
            keystore = HpsimKeyStore.load();
        } catch(HpsimKeyStoreException e) {
            //KAPM07315-E Failed to load the keystore file
            logger.putException(mName, "KAPM07315-E");
            throw new HcmdshpsimcertException(
                logger.getMessageWithID("KAPM07315-E"), e);
        }

        try {
            //If the certificate of the specified host is already registered
            if (keystore.containsAlias(host)) {
                //KAPM07316-W The certificate of the specified host is already registered
                logger.putException(mName, "KAPM07316-W");
                String args[] = new String[2];
                args[0] = host;
                // The host is only logged here; the stderr warning does not name it.
                logger.put(mName, "KAPM07320-I", args);
                System.err.println(logger.getMessageWithID("KAPM07316-W"));

                // Empty message because the warning was already printed to stderr.
                throw new CertificateAlreadyExistException("");
            }

            //Import the certificate to keystore
            keystore.setCertificateEntry(host, cert);

            //Output the keystore file
            HpsimKeyStore.store(keystore);

            //Display the imported certificate
            System.out.println(HpsimKeyStore.getAliasLabel() + host);
            // Printed only after store succeeds, so output always reflects a saved entry.
            System.out.println(cert.toString());

            //KAPM07317-I The certificate imported to keystore
             logger.put(mName, "KAPM07317-I");
            System.out.println(logger.getMessageWithID("KAPM07317-I"));

        } catch(HpsimKeyStoreException e) {
            //KAPM07318-E Failed to output the key store file
            logger.putException(mName, "KAPM07318-E");
            // Only HpsimKeyStore.store throws this here, so the output-failure message fits.
            throw new HcmdshpsimcertException(
                logger.getMessageWithID("KAPM07318-E"), e);

        } catch (KeyStoreException e) {
            //KAPM07319-E Failed to import the certificate to keystore
            logger.putException(mName, "KAPM07319-E");
            // The finally block still logs the end message after each of these throws.
            throw new HcmdshpsimcertException(
                logger.getMessageWithID("KAPM07319-E"), e);

        } finally {
            //KAPM07311-I The certificate import option processing completed
            logger.putEnd(mName, "KAPM07311-I");
        }
    }
}
