package com.elbelio.truenorth.HiCommand.Base.hpsimsso;

/**
 * <p>
 * Title: Hpsim IO Exception<p>
 * Description: Hpsim IO Exception<p>
 */

public class HpsimIOException extends HpsimSSOException {
	
	/**
	 * An SSO-side failure. Catch HpsimSSOException to handle it together with the token and key
	 * errors.
	 */
	public HpsimIOException( ){
		super( );
	}
	public HpsimIOException( String message ){
		super( message );
	}
	public HpsimIOException( Throwable cause ){
		super( cause );
	}
	public HpsimIOException( String message, Throwable cause ){
		super( message, cause );
	}
}
