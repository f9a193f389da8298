/*
 * Signals a failed authentication; each of the three constructors passes nothing, a message, or a
 * cause straight to the matching Exception constructor.
 */
package com.elbelio.truenorth.HiCommand.Base.Hsso;

/**
   The exception indicating failure in authentication.
*/
public class HSAuthenticationException extends Exception
{
    /**
       Constructor 1
    */
    public HSAuthenticationException()
    {
        super();
    }

    /**
       Constructor 2
    */
    public HSAuthenticationException(String message)
    {
        super(message);
    }

    /**
       Constructor 3
    */
    public HSAuthenticationException(Throwable causeThrowable)
    {
        // The cause's toString becomes this exception's message, as Exception does for a cause.
        super(causeThrowable);
    }
}
