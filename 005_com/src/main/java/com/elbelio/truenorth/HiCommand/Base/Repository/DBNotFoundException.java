package com.elbelio.truenorth.HiCommand.Base.Repository;

/**
is showing that database is not found.
*/
public final class DBNotFoundException extends RepositoryException
{
	/**
	 * Thrown when the database cannot be found; the SQL cause is optional.
	 */
	static private final String className = "DBNotFoundException"; 
	/**
	   コンストラクタ
	   @param format 例外の内容
	 */
	public DBNotFoundException( String format ){
		super( format );
	}

	/**
	   コンストラクタ
	   @param format 例外の内容
	   @param sql_ex SQLException
	 */
	public DBNotFoundException( String format, java.sql.SQLException sql_ex ){
		super( format, sql_ex );
	}
}
