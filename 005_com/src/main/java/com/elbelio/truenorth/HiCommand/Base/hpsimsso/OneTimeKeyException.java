package com.elbelio.truenorth.HiCommand.Base.hpsimsso;

/**
 * <p>
 * Title: One Time Key Exception<p>
 * Description: One Time Key Exception<p>
 */

public class OneTimeKeyException extends HpsimSSOException {
	
	/**
	 * Part of the HpsimSSOException family, so it is also caught as HpsimException and
	 * HcmdsException.
	 */
	public OneTimeKeyException( ){
		super( );
	}
	public OneTimeKeyException( String message ){
		super( message );
	}
	public OneTimeKeyException( Throwable cause ){
		super( cause );
	}
	public OneTimeKeyException( String message, Throwable cause ){
		super( message, cause );
	}
}
