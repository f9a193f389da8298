/*
 * Checked exception under HpsimException; HpsimCertificateHandler throws it, wrapping the
 * IOException, when opening or reading the server's /GetCertificate URL fails, with message
 * KAPM07405-E.
 */
package com.elbelio.truenorth.HiCommand.Base.hpsimsso;

/**
 * <p>
 * Title: Hpsim Connection Exception<p>
 * Description: Hpsim Connection Exception<p>
 */
public class HpsimConnectionException extends HpsimException{

	private static final long serialVersionUID = -8103180994082636245L;
	public HpsimConnectionException( ){
		super( );
	}
	public HpsimConnectionException( String message ){
		super( message );
	}
	public HpsimConnectionException( Throwable cause ){
		super( cause );
	}
	public HpsimConnectionException( String message, Throwable cause ){
		super( message, cause );
	}
}
