/*
 * Checked exception that carries a message ID from HcmdsdbvupMessages along with its text, so
 * callers can tell failures apart by ID, e.g. KAPM06033-E.
 */
package com.elbelio.truenorth.HiCommand.Base.dbvup;

public class HcmdsdbvupException extends Exception {
	
	private String messageId = null;
	
	public HcmdsdbvupException(String messageId, String message)
	{
		super(message);
		this.messageId = messageId;
	}
	
	public HcmdsdbvupException(String messageId, String message, Throwable cause)
	{
		super(message, cause);
		this.messageId = messageId;
	}
	
	public String getMessageId()
	{
		return this.messageId;
	}
}
