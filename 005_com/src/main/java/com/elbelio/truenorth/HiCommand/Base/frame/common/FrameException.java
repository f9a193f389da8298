/*
 * Checked exception that carries a message identifier along with its text, and optionally wraps a
 * cause passed on to the superclass.
 */
package com.elbelio.truenorth.HiCommand.Base.frame.common;

/**
 * The FrameException class extends java.lang.Exception class.
 */
public class FrameException extends Exception {

	/**
	 * Set only by the constructors; getMessageId returns whatever the caller passed, including
	 * null.
	 */
	private String messageId = null;
	
	public FrameException(String messageId, String s) {
		super(s);
		this.messageId = messageId;
	}

	public FrameException(String messageId, String s, Throwable e) {
		super(s,e);		
		this.messageId = messageId;
	}

	public String getMessageId() {
		return messageId;
	}
}
