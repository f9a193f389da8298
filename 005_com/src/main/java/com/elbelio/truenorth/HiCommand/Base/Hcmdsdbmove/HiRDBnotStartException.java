package com.elbelio.truenorth.HiCommand.Base.Hcmdsdbmove;

/**
 * 
 * Exception class that occur if HiRDB has not started.
 */
public class HiRDBnotStartException extends Exception {
	
	/**
	 * Constructor.
	 * @param message the error message.
	 */
	public HiRDBnotStartException(String message) {
		// Signals that HiRDB has not started.
		super(message);
	}
}
