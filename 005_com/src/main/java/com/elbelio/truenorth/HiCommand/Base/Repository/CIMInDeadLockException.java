package com.elbelio.truenorth.HiCommand.Base.Repository;

import java.sql.SQLException;

/**
 * Thrown when another transaction changed the instance; the SQLException form keeps the driver
 * cause.
 */
public final class CIMInDeadLockException extends RepositoryException {

	/**
	* CIMInDeadLockException constructor type 1.
	* Set default message.
	*/
	public CIMInDeadLockException() {
		super("The instance was changed by other transaction.");
	}

	/**
	* CIMInDeadLockException constructor type 2.
	* Set given message.
	*
	* @param	message		: message
	*/
	public CIMInDeadLockException(String message) {
		super(message);
	}
	
	public CIMInDeadLockException( String message, SQLException e ) {
		super( message, e );
	}
}
