package com.elbelio.truenorth.HiCommand.Base.hpsimsso;

/**
 * <p>
 * Title: HSSO Token Exception<p>
 * Description: HSSO Token Exception<p>
 */

public class HSSOTokenException extends HpsimSSOException {
	
	/**
	 * Extends HpsimSSOException, so a handler for that class or for HpsimException also catches
	 * this one.
	 */
	public HSSOTokenException( ){
		super( );
	}
	public HSSOTokenException( String message ){
		super( message );
	}
	public HSSOTokenException( Throwable cause ){
		super( cause );
	}
	public HSSOTokenException( String message, Throwable cause ){
		super( message, cause );
	}
	
}
