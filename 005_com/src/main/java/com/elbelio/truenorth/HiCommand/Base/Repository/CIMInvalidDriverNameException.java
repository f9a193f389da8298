/*
 * Final RepositoryException subtype that adds only its type, built from a message and optionally a
 * causing SQLException.
 */
package com.elbelio.truenorth.HiCommand.Base.Repository;

import java.sql.SQLException;

public final class CIMInvalidDriverNameException extends RepositoryException
{
	public CIMInvalidDriverNameException( String message )
	{
		super( message );
	}
	
	public CIMInvalidDriverNameException( String message, SQLException cause )
	{
		super( message, cause );
	}
}
