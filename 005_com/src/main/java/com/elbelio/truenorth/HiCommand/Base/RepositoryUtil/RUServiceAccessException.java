/*
 * Checked exception raised by RUServiceAccesser when it cannot build access points, either
 * wrapping a CIMException as its cause or carrying no message at all.
 */
package com.elbelio.truenorth.HiCommand.Base.RepositoryUtil;

public class RUServiceAccessException extends Exception 
{
    public RUServiceAccessException( ) 
    { 
    }

    public RUServiceAccessException( String message ) 
    { 
        super( message ); 
    }

    public RUServiceAccessException( String message, Throwable cause ) 
    { 
        super( message, cause ); 
    }

    public RUServiceAccessException( Throwable cause ) 
    { 
        super( cause ); 
    }
}
