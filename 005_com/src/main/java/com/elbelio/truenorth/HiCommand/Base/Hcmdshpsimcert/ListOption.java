package com.elbelio.truenorth.HiCommand.Base.Hcmdshpsimcert;

import com.elbelio.truenorth.HiCommand.Base.hpsimsso.HpsimKeyStore;
import com.elbelio.truenorth.HiCommand.Base.hpsimsso.HpsimKeyStoreException;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.cert.Certificate;
import java.util.Enumeration;

/**
 * It executes the processing of the list option. 
 */
class ListOption extends Option {
    private static final String cName = "ListOption";
    static HcmdshpsimcertLogger logger = new HcmdshpsimcertLogger(cName);

    /**
     * Constructor
     */
    ListOption() {
    }

    /**
     * It executes the processing of the list option.
     * @throws HcmdshpsimcertException The following cases, the exception occurs.
     *        <p>Failed to load the keystore file
     *        <p>Failed to display the certificate list
     */
    void execute() throws HcmdshpsimcertException {
        final String mName = "execute";
        logger.putStart(mName, "KAPM07321-I");

        //Acquire the certificate list
        try {
            //Load the keystore file
            KeyStore keystore = HpsimKeyStore.load();
            // An empty keystore prints a single notice instead of the listing.
            if (keystore.size() == 0) {
                //KAPM07323-I The certificate is not stored
                System.out.println(logger.getMessageWithID("KAPM07323-I"));
            } else {
                //Display the certificates
                Enumeration enumeration = keystore.aliases();
                while(enumeration.hasMoreElements()) {
                    String element = (String) enumeration.nextElement();
                    // Assumes every alias holds a certificate; the import option only adds
                    // certificate entries.
                    Certificate cert = keystore.getCertificate(element);
                    System.out.println(HpsimKeyStore.getAliasLabel() + element);
                    System.out.println(cert.toString());
                    // Separator line after each entry, including the last.
                    System.out.println("*******************************************");
                }
            }
        } catch(HpsimKeyStoreException e) {
            //KAPM07315-E Failed to load the keystore file
            logger.putException(mName, "KAPM07315-E");
            throw new HcmdshpsimcertException(
                logger.getMessageWithID("KAPM07315-E"), e);
        } catch(KeyStoreException e) {
            //KAPM07324-E A problem occurred while displaying the certificate list
            logger.putException(mName, "KAPM07324-E");
            // The load error is reported as KAPM07315-E; any keystore error during the listing
            // gives KAPM07324-E.
            throw new HcmdshpsimcertException(
                logger.getMessageWithID("KAPM07324-E"), e);
        }

        // Not reached when an exception is thrown, unlike ImportOption, which logs its end in a
        // finally block.
        logger.putEnd(mName, "KAPM07322-I");
    }
}
