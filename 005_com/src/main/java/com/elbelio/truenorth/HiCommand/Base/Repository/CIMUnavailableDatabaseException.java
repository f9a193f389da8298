/*
 * Carries, besides the message, an optional SQLException that getSQLException returns; it stays
 * null when the one-argument constructor is used.
 */
package com.elbelio.truenorth.HiCommand.Base.Repository;

/**
The database is unavailable exception.
*/
public class CIMUnavailableDatabaseException extends CIMException {
	private java.sql.SQLException Sql_exception = null;

	public CIMUnavailableDatabaseException (String s) {
		super(s);
	}
	public CIMUnavailableDatabaseException (String s, java.sql.SQLException sqlex) {
		super(s);
		Sql_exception = sqlex;
	}
	public java.sql.SQLException getSQLException() {
		return Sql_exception;
	}
}
