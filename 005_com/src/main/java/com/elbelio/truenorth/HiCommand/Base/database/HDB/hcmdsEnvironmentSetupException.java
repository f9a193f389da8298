/*
 * Checked exception that carries an optional message id besides its text. HDBstatus rethrows it
 * with an empty message and no id, so getMessageID then returns null.
 */
package com.elbelio.truenorth.HiCommand.Base.database.HDB;

/**
 * The environment setup exception class.<BR>
 * 
 */
public class hcmdsEnvironmentSetupException extends Exception
{
	private String _messageId = null;
	
	public hcmdsEnvironmentSetupException() {
	}

	public hcmdsEnvironmentSetupException(String msg) {
		super(msg);
	}
	
	public hcmdsEnvironmentSetupException(String msg, String messageId) {
		super(msg);
		_messageId = messageId;
	}
	
	public String getMessageID(){
		return _messageId;
	}
}
