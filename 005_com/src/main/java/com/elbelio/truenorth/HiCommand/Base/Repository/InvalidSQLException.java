package com.elbelio.truenorth.HiCommand.Base.Repository;

/**
is showing that query is invalid exception.
*/
public final class InvalidSQLException extends RepositoryException
{
	/**
	 * Thrown for a query that is not valid; the SQL cause is optional.
	 */
	static private final String className = "InvalidSQLException"; 
	/**
	   コンストラクタ
	   @param format 例外の内容
	 */
	public InvalidSQLException( String format ){
		super( format );
	}

	/**
	   コンストラクタ
	   @param format 例外の内容
	   @param sql_ex SQLException
	 */
	public InvalidSQLException( String format, java.sql.SQLException sql_ex ){
		super( format, sql_ex );
	}
}
