package com.elbelio.truenorth.HiCommand.Base.Hcmdsdbmove;

/**
 * Exception class of hcmdsdbmove command.
 */
public class HcmdsdbmoveException extends Exception {

	/**
	  * Return value.
	  */
	 int _returnCode = 0xff;

	/**
	 * Constructor.
	 * @param message the error message.
	 */
	public HcmdsdbmoveException(String message) {
		// The exit code defaults to 0xff, which is 255, when none is given.
		super(message);
	}

	/**
	 * Constructor.
	 * @param message the error message.
	 * @param returnCode the return value.
	 */
	public HcmdsdbmoveException(String message, int returnCode) {
		super(message);
		// The caller's code is used as the command's exit value.
		_returnCode = returnCode;
	}
	
	/**
	 * Return exit value
	 * @return the value that specified by constructor. If constructor is not called about argument
	 * which include returnCode, default value is 255.
	 */
	public int getReturnCode() {
		return _returnCode;
	}
}
