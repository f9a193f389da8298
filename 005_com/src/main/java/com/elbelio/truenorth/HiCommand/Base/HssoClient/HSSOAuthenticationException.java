package com.elbelio.truenorth.HiCommand.Base.HssoClient;

/**
 * An exception that HSSO authentication was failed.
 * 
 */
public class HSSOAuthenticationException extends HSSOException
{
    /**
    * Constructs an exception for the default authentication error.
    */
    public HSSOAuthenticationException() {
        // This fixed message is used when no specific reason is given.
        super("HSSO authentication exception occurred.");
    }

    /**
     * Constructs an exception with the specified message.
     *
     * @param errorMsg the message while an exception occurred.
     */
    public HSSOAuthenticationException(String errorMsg) {
        super(errorMsg);
    }
}
