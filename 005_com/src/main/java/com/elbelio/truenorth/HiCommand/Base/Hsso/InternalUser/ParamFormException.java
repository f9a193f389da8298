/*
 * Checked exception for malformed parameters; IUPasswordFile throws it for null arguments and
 * rethrows it as FileFormException while reading.
 */
package com.elbelio.truenorth.HiCommand.Base.Hsso.InternalUser;

public class ParamFormException extends Exception {
	public ParamFormException() {
	}

	public ParamFormException(String message) {
		super(message);
	}

	public ParamFormException(Throwable cause) {
		super(cause);
	}

	public ParamFormException(String message, Throwable cause)

	{
		super(message, cause);
	}
}
