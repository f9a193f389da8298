/*
 * Checked exception under HpsimException; HpsimKeyStore wraps any failure while loading the
 * keystore file in it (message KAPM07379-E), and any failure while writing the file (KAPM07407-E).
 */
package com.elbelio.truenorth.HiCommand.Base.hpsimsso;

/**
 * <p>
 * Title: Hpsim KeyStore Exception<p>
 * Description: Hpsim KeyStore Exception<p>
 */
public class HpsimKeyStoreException extends HpsimException{

	private static final long serialVersionUID = 6444779303372753788L;
	public HpsimKeyStoreException( ){
		super( );
	}
	public HpsimKeyStoreException( String message ){
		super( message );
	}
	public HpsimKeyStoreException( Throwable cause ){
		super( cause );
	}
	public HpsimKeyStoreException( String message, Throwable cause ){
		super( message, cause );
	}
}
