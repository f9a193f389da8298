/*
 * English message table for hcmdschgurl. ResourceBundle finds it when Log.initLogger asks for the
 * HcmdschgurlMessage base name with an en_US locale, including the fallback lookup it makes after
 * a failure. Each row pairs a message ID with its text, and {0} and {1} are filled from the arrays
 * built by Log.getMessageValue.
 */
package com.elbelio.truenorth.HiCommand.Base.hcmdschgurl;

import java.util.ListResourceBundle;

/**
 * <p>The message resource</p>
 */
public class HcmdschgurlMessage_en_US extends ListResourceBundle{

    /**
     * ListResourceBundle builds its key lookup from these rows, so each row must hold exactly a
     * key and a value.
     */
    public Object[][] getContents(){
        return contents;
    }

    /**
     * KAPM06111-I takes the old URL as {0} and the new one as {1}, matching the from, to order
     * that OperationURL.change passes.
     */
    final static Object[][] contents = {
        { "KAPM06107-I","The changing of the URL started." },
        { "KAPM06108-I","The changing of the URL ended." },
        { "KAPM06109-I","The printing of the URL started." },
        { "KAPM06110-I","The printing of the URL ended." },
        { "KAPM06111-I","The URL was changed from \"{0}\" to \"{1}\"." },
        { "KAPM06112-E","The specified URL before the change is invalid. URL = \"{0}\"" },
        { "KAPM06113-E","The specified URL after the change is invalid. URL = \"{0}\"" },
        { "KAPM06114-E","An attempt to connect to the database has failed." },
        { "KAPM06115-E","An option is invalid." },
        { "KAPM06116-E","CIMException occurred. Description = \"{0}\"" },
        { "KAPM06117-E","An unexpected error occurred. Description = \"{0}\"" },
        { "KAPM06118-E","The BaseURL column does not exist in the class. class name = \"{0}\"" },
        { "KAPM06119-W","The specified URL does not exist in the class. URL = \"{0}\"" },
        { "KAPM06120-I","The URL is not registered." },
        { "KAPM06121-E","IllegalDataException occurred. Description = \"{0}\"" },
        { "KAPM06122-W","The specified URL before the change and after the change are same." },
        { "KAPM06165-E","An attempt to delete the file has failed. (file = \"{0}\")" },
        { "KAPM06166-E","An attempt to register the authentication data has failed." },
        { "KAPM06167-I","The file exists." },
        { "KAPM06168-I","The file does not exist." },
        { "KAPM06169-E","An attempt to log in as an internal user has failed." }
   };    
}
