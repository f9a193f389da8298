package com.elbelio.truenorth.HiCommand.Base.hcmdschgurl;

/**
 * <p>Illegal Data Exception</p>
 */

public class IllegalDataException extends Exception{

    /**
     * Constructor
     * 
     * @param message
     */
    public IllegalDataException(String message){

        // Also wraps CIMException messages, so the text may come from the repository.
        super(message);
    }
}
