/*
 * Checked exception that carries an optional message id, such as "KAPM02303-E", besides its text.
 * getMessageID returns null unless the two-argument constructor was used.
 */
package com.elbelio.truenorth.HiCommand.Base.database.HDB;

/**
 * DB user management exception class<BR>
 * 
 */
public class hcmdsDBUserManagementException extends Exception
{
	private String _messageId = null;	
	
	public hcmdsDBUserManagementException() {
	}

	public hcmdsDBUserManagementException(String msg) {
		super(msg);
	}
	
	public hcmdsDBUserManagementException(String msg, String messageId) {
		super(msg);
		_messageId = messageId;
	}
	
	public String getMessageID(){
 		return _messageId;
	}
}
