package com.elbelio.truenorth.HiCommand.Base.Repository;

import java.sql.SQLException;

/**
* customize database exception class.
*/
public class CIMInConnectionPoolException extends Exception{
	String className = "CIMInConnectionPoolException";	// class name
	/**
	 * Defaults to an empty SQLException, so getSQLException returns non-null unless null is passed
	 * explicitly.
	 */
	SQLException sql_ex = new SQLException();
	/**
	* constructer type 1.
	*/
	public CIMInConnectionPoolException(){
		super();
	}

	/**
	* constructer type 2.
	* @param	message		: exception message
	*/
	public CIMInConnectionPoolException(String message){
		super(message);
	}

	/**
	* constructer type 3.
	* @param	message		: exception message
	* @param	sql_ex		: sql_exception
	*/
	public CIMInConnectionPoolException(String message, SQLException sql_ex){
		super(message);
		this.sql_ex = sql_ex;
	}
	
	/**
	* Get SQLException
	* @return	SQLException	: sql exception
	*/
	public SQLException getSQLException(){
		return this.sql_ex;
	}
}
