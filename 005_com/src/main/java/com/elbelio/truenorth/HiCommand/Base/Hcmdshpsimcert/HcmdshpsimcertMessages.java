/*
 * Supplies the message table for the command: each row holds a message ID, a message class and the
 * message text. The logger loads this class as a resource bundle by its fully qualified name and
 * also uses an instance of it as its log level, so renaming or moving it breaks both. The option
 * classes and the main command look texts up by the IDs listed here.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdshpsimcert;

import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseLogBundle;

/**
 * Messages for the hcmdshpsimcert command log
 */
public class HcmdshpsimcertMessages extends HbaseLogBundle {
    /**
     * This method defines all the messages.
     * @return Array of message parameters
     */
    public Object[][] getContents() {
        // Returns the shared static array itself, so a change made by a caller would affect every
        // later lookup.
        return contents;
    }

    /**
     * IDs must stay unique and match the strings used by callers; for texts with {0}, such as
     * KAPM07327-I and KAPM07328-W, callers place the host name in args[0]. The method start and
     * end entries KAPM07304-I and KAPM07305-I carry class "30", and every other row carries "10".
     */
    static final Object[][] contents = {
        // Message ID, message class, message contents
        { "KAPM07300-I", "10",  "The hcmdshpsimcert command has started." },
        { "KAPM07301-I", "10",  "The hcmdshpsimcert command has terminated." },
        { "KAPM07302-I", "10",  "The hcmdshpsimcert command was successful." },
        { "KAPM07303-E", "10",  "The hcmdshpsimcert command has failed." },
        { "KAPM07304-I", "30",  "The method has started." },
        { "KAPM07305-I", "30",  "The method has terminated." },
        { "KAPM07306-E", "10",  "The value of hcmds.home cannot be acquired." },
        { "KAPM07307-E", "10",  "An option is invalid." },
        { "KAPM07308-E", "10",  "An exception occurred." },
        { "KAPM07309-E", "10",  "An internal error occurred." },
        { "KAPM07310-I", "10",  "Importing of the certificate has started." },
        { "KAPM07311-I", "10",  "Importing of the certificate has ended." },
        { "KAPM07312-E", "10",  "The host name or the port number is invalid." },
        { "KAPM07313-E", "10",  "An attempt to communicate with the HPSIM server has failed." },
        { "KAPM07314-E", "10",  "The format of the certificate acquired from the HPSIM server is invalid." },
        { "KAPM07315-E", "10",  "An attempt to load the keystore file has failed." },
        { "KAPM07316-W", "10",  "The certificate of the specified host is already registered." },
        { "KAPM07317-I", "10",  "The following certificate was imported into the keystore." },
        { "KAPM07318-E", "10",  "An attempt to output the keystore file has failed." },
        { "KAPM07319-E", "10",  "An attempt to input the keystore file has failed." },
        { "KAPM07320-I", "10",  "Host name : \"{0}\"" },
        { "KAPM07321-I", "10",  "Processing to display the certificate list has started." },
        { "KAPM07322-I", "10",  "Processing to display the certificate list has ended." },
        { "KAPM07323-I", "10",  "The certificate is not stored." },
        { "KAPM07324-E", "10",  "A problem occurred while displaying the certificate list." },
        { "KAPM07325-I", "10",  "Deletion of the certificate has started." },
        { "KAPM07326-I", "10",  "The certificate has been deleted." },
        { "KAPM07327-I", "10",  "The certificate for the {0} host was deleted." },
        { "KAPM07328-W", "10",  "The certificate for the {0} host is not registered." },
        { "KAPM07329-E", "10",  "An attempt to delete the certificate has failed." },
        { "KAPM07330-E", "10",  "An attempt to renew the keystore has failed." },
    };
}
