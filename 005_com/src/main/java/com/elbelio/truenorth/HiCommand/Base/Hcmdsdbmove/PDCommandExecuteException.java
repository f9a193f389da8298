package com.elbelio.truenorth.HiCommand.Base.Hcmdsdbmove;

/**
 * Exception class thrown when a PD command fails.
 */
public class PDCommandExecuteException extends Exception {
	
	/**
	 * Constructor.
	 * @param message the error message.
	 */
	public PDCommandExecuteException(String message) {
		// Signals that running a PD command failed.
		super(message);
	}
}
