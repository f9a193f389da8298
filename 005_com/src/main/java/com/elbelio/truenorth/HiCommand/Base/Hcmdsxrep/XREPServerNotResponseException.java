/*
 * Checked exception whose no-argument constructor supplies a fixed message; the other constructor
 * takes the caller's message.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdsxrep;

public class XREPServerNotResponseException extends Exception
{
    public XREPServerNotResponseException ()
    {
        super("Server is not response.");
    }
        
    public XREPServerNotResponseException (String message)
    {
        super(message);
    }
}
