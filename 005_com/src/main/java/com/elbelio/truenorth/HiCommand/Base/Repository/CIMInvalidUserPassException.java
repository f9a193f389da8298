/*
 * Final RepositoryException subtype with no members of its own, taking a message and optionally
 * the SQLException behind it.
 */
package com.elbelio.truenorth.HiCommand.Base.Repository;

import java.sql.SQLException;

public final class CIMInvalidUserPassException extends RepositoryException
{
	public CIMInvalidUserPassException( String message )
	{
		super( message );
	}
	
	public CIMInvalidUserPassException( String message, SQLException cause )
	{
		super( message, cause );
	}
}
