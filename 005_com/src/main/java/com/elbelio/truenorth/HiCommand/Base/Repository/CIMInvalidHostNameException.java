/*
 * Final RepositoryException subtype distinguished only by type, carrying a message and,
 * optionally, its causing SQLException.
 */
package com.elbelio.truenorth.HiCommand.Base.Repository;

import java.sql.SQLException;

public final class CIMInvalidHostNameException extends RepositoryException
{
	public CIMInvalidHostNameException( String message )
	{
		super( message );
	}
	
	public CIMInvalidHostNameException( String message, SQLException cause )
	{
		super( message, cause );
	}
}
