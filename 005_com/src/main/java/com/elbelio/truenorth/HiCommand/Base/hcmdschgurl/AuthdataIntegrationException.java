package com.elbelio.truenorth.HiCommand.Base.hcmdschgurl;

/**
 * <p>The exception class the occurs in case of authentication  information registration failure</p>
 */

public class AuthdataIntegrationException extends Exception{

    /**
     * The constructor
     * @param s The message
     */
    public AuthdataIntegrationException(String s){
        // The message is passed through unchanged to Exception.
        super(s);
    }

}
