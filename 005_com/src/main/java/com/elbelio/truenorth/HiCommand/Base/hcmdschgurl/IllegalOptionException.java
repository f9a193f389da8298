package com.elbelio.truenorth.HiCommand.Base.hcmdschgurl;

/**
 * <p>Illegal Option Exception</p>
 */

public class IllegalOptionException extends Exception{

    /**
     * Constructor
     * 
     * @param message
     */
    public IllegalOptionException(String message){

        // main catches this and prints the usage text; the message itself is not shown.
        super(message);
    }
}
