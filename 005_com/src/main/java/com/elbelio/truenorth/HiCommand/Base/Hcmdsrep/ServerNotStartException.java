/*
 * Checked exception that hands its message straight to Exception.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdsrep;

public class ServerNotStartException extends Exception {
	String message;

	public ServerNotStartException(String message) {
		super(message);
	}
}
