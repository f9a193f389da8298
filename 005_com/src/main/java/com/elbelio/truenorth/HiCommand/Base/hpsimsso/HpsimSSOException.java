package com.elbelio.truenorth.HiCommand.Base.hpsimsso;

/**
 * <p>
 * Title: Hpsim SSO Exception<p>
 * Description: Hpsim SSO Exception<p>
 */

public class HpsimSSOException extends HpsimException {
	
	/**
	 * Parent of the token, one-time key, verification and IO exceptions in this package.
	 */
	public HpsimSSOException( ){
		super( );
	}
	public HpsimSSOException( String message ){
		super( message );
	}
	public HpsimSSOException( Throwable cause ){
		super( cause );
	}
	public HpsimSSOException( String message, Throwable cause ){
		super( message, cause );
	}
}
