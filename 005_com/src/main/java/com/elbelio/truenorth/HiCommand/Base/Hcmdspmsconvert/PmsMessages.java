/*
 * Message table for the converter. Each row holds an ID, a level value and a text whose {0}, {1}
 * and {2} placeholders are filled by position from the argument arrays passed to PmsLogger.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdspmsconvert;

import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseLogBundle;

public class PmsMessages extends HbaseLogBundle
{
    /**
     * IDs must match the ones Hcmdspmsconvert logs. Every row uses the same level value "10".
     */
    static final Object[][] contents = 
    { 
        {"KAPM06600-I", "10", "Entered parameter: "+ "{0}"}, 
        {"KAPM06601-I", "10", "User ID = " + "{0}" + ", application = " + "{1}" + 
        ", permissions = " + "{2}" }, 
        {"KAPM06602-E", "10", "A specified parameter is invalid." }, 
        {"KAPM06603-E", "10", "An attempt to read the file has failed. (file = " + "{0}" + ")" }, 
        {"KAPM06604-E", "10", "The database has not started." }, 
        {"KAPM06605-E", "10", "An attempt to communicate with the server or database has failed." }, 
        {"KAPM06606-E", "10", "An error has occurred." }, 
        {"KAPM06609-I", "10", "The command ended normally." } 
    };

    /**
     * Returns the shared static array itself, so a caller that changes it changes it for every
     * user of the class.
     */
    public Object[][] getContents()
    {
        return contents;
    }

}
