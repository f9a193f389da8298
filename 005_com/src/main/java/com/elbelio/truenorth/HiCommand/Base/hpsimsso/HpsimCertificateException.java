/*
 * Checked exception under HpsimException; HpsimCertificateHandler throws it, wrapping the
 * CertificateException, when the data fetched from the server cannot be parsed as an X.509
 * certificate.
 */
package com.elbelio.truenorth.HiCommand.Base.hpsimsso;

/**
 * <p>
 * Title: Hpsim Certificate Exception<p>
 * Description: Hpsim Certificate Exception<p>
 */

public class HpsimCertificateException extends HpsimException {
	public HpsimCertificateException( ){
		super( );
	}
	public HpsimCertificateException( String message ){
		super( message );
	}
	public HpsimCertificateException( Throwable cause ){
		super( cause );
	}
	public HpsimCertificateException( String message, Throwable cause ){
		super( message, cause );
	}
}
