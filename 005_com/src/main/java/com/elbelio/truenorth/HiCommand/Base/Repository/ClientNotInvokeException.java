package com.elbelio.truenorth.HiCommand.Base.Repository;

/**
is showing that server is not invoked exception.
*/
public final class ClientNotInvokeException extends RepositoryException
{
	/**
	 * Thrown when the server side has not been started; the SQL cause is optional.
	 */
	static private final String className = "ClientNotInvokeException"; 
	/**
	   コンストラクタ
	   @param format 例外の内容
	 */
	public ClientNotInvokeException( String format ){
		super( format );
	}

	/**
	   コンストラクタ
	   @param format 例外の内容
	   @param sql_ex SQLException
	 */
	public ClientNotInvokeException( String format, java.sql.SQLException sql_ex ){
		super( format, sql_ex );
	}
}
