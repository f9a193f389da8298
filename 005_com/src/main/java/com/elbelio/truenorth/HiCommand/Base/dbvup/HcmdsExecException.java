/*
 * Checked exception for failures in reading scripts, running SQL and reading or writing the
 * version table; DBvup wraps it in HcmdsdbvupException.
 */
package com.elbelio.truenorth.HiCommand.Base.dbvup;

public class HcmdsExecException extends Exception {
	
	static final String REPEAT_COLUMN = "Two or more columns exist. The data might be corrupted.";
	

	/**
	 * Kept only here and not passed to the superclass, so it is reached through getThrowableClass.
	 */
	private Throwable _throwable = null;
	
	public HcmdsExecException() {
		super();
	}
	
	public HcmdsExecException(String message){
		super(message);
	}
	
	public HcmdsExecException(String message,Throwable throwable){
		super(message);
		this._throwable = throwable;
	}
	
	public Throwable getThrowableClass() {
		return _throwable;
	}
}
