package com.elbelio.truenorth.HiCommand.Base.hcmdschgurl;

/**
 * <p>The exception class for repository connection failure</p>
 */

public class RepositoryConnectionException extends Exception{

    /**
     * The constructor
     * @param s The message
     */
    public RepositoryConnectionException(String s){
        // The message comes from whatever exception the CIMClient setup threw.
        super(s);
    }

}
