package com.elbelio.truenorth.HiCommand.Base.hcmdschgurl;

/**
 * <p>Data Not Found Exception</p>
 */

public class DataNotFoundException extends Exception{

    /**
     * Constructor
     * 
     * @param message
     */
    public DataNotFoundException(String message){

        // In this command the message carries the URL that was not found, not descriptive text.
        super(message);
    }
}
