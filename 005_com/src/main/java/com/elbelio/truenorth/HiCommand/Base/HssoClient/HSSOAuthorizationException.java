package com.elbelio.truenorth.HiCommand.Base.HssoClient;

/**
 * An exception that HSSO authentication was failed because the user can not access the specified application.
 * 
 */
public class HSSOAuthorizationException extends HSSOAuthenticationException
{
    /**
    * Constructs an exception for the default authorizarion error
    */
    public HSSOAuthorizationException() {
    }

    /**
     * Constructs an exception with the specified message.
     *
     * @param errorMsg the message while an exception occurred.
     */
    public HSSOAuthorizationException(String errorMsg) {
        // The no-argument constructor implicitly calls the parent's, so it carries the default
        // authentication message.
        super(errorMsg);
    }
}
