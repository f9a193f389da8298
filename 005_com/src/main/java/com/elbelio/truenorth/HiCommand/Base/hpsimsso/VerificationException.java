/*
 * Checked exception in the SSO branch (HpsimSSOException, then HpsimException and HcmdsException);
 * its four constructors only pass the message and cause up to Exception.
 */
package com.elbelio.truenorth.HiCommand.Base.hpsimsso;

/**
 * <p>
 * Title: Verification Exception<p>
 * Description: Verification Exception<p>
 */

public class VerificationException extends HpsimSSOException {
	
	public VerificationException( ){
		super( );
	}
	public VerificationException( String message ){
		super( message );
	}
	public VerificationException( Throwable cause ){
		super( cause );
	}
	public VerificationException( String message, Throwable cause ){
		super( message, cause );
	}
}
