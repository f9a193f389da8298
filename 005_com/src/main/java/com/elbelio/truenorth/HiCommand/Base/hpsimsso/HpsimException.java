/*
 * Common checked base, under HcmdsException, for the certificate, connection, keystore and
 * illegal-argument exceptions and the HpsimSSOException branch, so callers can catch all of them
 * with one handler.
 */
package com.elbelio.truenorth.HiCommand.Base.hpsimsso;

/**
 * <p>
 * Title: Hpsim Exception<p>
 * Description: Hpsim Exception<p>
 */
public class HpsimException extends HcmdsException{
	private static final long serialVersionUID = -7285848203411790007L;
	public HpsimException( ){
		super( );
	}
	public HpsimException( String message ){
		super( message );
	}
	public HpsimException( Throwable cause ){
		super( cause );
	}
	public HpsimException( String message, Throwable cause ){
		super( message, cause );
	}
}
