/*
 * Checked exception that addPasswordFile throws when a user ID is already registered under a
 * different product name.
 */
package com.elbelio.truenorth.HiCommand.Base.Hsso.InternalUser;

public class UserExistException extends Exception {
	public UserExistException() {
	}

	public UserExistException(String message) {
		super(message);
	}

	public UserExistException(Throwable cause) {
		super(cause);
	}

	public UserExistException(String message, Throwable cause) {
		super(message, cause);
	}
}
