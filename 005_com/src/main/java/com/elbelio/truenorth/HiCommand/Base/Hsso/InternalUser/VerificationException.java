/*
 * Checked exception that checkPasswordFile throws when the stored overall digest is missing or
 * differs from the recomputed one.
 */
package com.elbelio.truenorth.HiCommand.Base.Hsso.InternalUser;

public class VerificationException extends Exception {
	public VerificationException() {
	}

	public VerificationException(String message) {
		super(message);
	}

	public VerificationException(Throwable cause) {
		super(cause);
	}

	public VerificationException(String message, Throwable cause) {
		super(message, cause);
	}
}
