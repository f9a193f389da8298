package com.elbelio.truenorth.HiCommand.Base.Hcmdsauthmove;

/**
 * Exception class used in this module.
 *
 */
public class AuthmoveRepositoryException extends Exception {

	//Construcotor
	public AuthmoveRepositoryException(String s) {
		super(s);
	}

	//Constructor with cause
	public AuthmoveRepositoryException(String s, Throwable throwable) {
		// This keeps the underlying cause for stack traces.
		super(s, throwable);
	}
}
