package com.elbelio.truenorth.HiCommand.Base.frame;

import com.elbelio.truenorth.HiCommand.Base.Common.HBaseException;

/**
*  This is the exception class for handling of TreeViewProvider Classes.
**/
public class TreeViewException extends HBaseException {

	/**
	 *	The wrapped exception.
	 */
	private Exception _exception = null;

	/**
	 *	Constructor of this class
	 */
	public TreeViewException ( Exception exception ) {
		// No message is set here, so getMessage() gives only what the superclass supplies by
		// default.
		_exception = exception;
	}

	/**
	 *	Constructor of this class
	 */
	public TreeViewException ( String message, Exception exception ) {
		super(message);
		_exception = exception;
	}

	/**
	 *	Returns the wrapped exception.
	 */
	public Exception getException () {
		// May be null when the caller wrapped no cause.
		return _exception;
	}
}
