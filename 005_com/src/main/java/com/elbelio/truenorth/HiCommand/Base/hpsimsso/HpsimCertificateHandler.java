package com.elbelio.truenorth.HiCommand.Base.hpsimsso;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * <p>
 * Title: Hpsim certificate handler<p>
 * Description: Retrieves the certificate of the HPSIM server<p>
 */
public class HpsimCertificateHandler{

    private static final String cName = "HpsimCertificateHandler";
	///////////////////////////////////////////////////////////////////
	// Logger                                                             //
	///////////////////////////////////////////////////////////////////
	static HpsimSSOLogger logger = new HpsimSSOLogger(cName);

	/**
	 * Used only when the caller passes a null port. An empty string is still rejected as
	 * non-numeric.
	 */
	public static final String DEFAULT_HPSIM_PORT = "280";

	/**
	 * Generates the X509Certificate object by retrieving the certificate from the HPSIM server.<p>
	 * @param inParamDomain The domain name of the HPSIM server
	 * @param inParamPort The port number of the HPSIM server
	 * @throws HpsimIllegalArgumentException
	 * @throws HpsimConnectionException
	 * @throws HpsimCertificateException
	 * @return X509Certificate The certificate of HPSIM
	 */
	public static X509Certificate generateCertificate( String inParamDomain, String inParamPort )
	throws HpsimIllegalArgumentException, HpsimConnectionException, HpsimCertificateException {
		String role = "generateCertificate";
		logger.putStart( role, "KAPM07401-I" );

		if( inParamPort == null )
		{
		    inParamPort = DEFAULT_HPSIM_PORT;
		}

		int port = -1;
		try
		{
			port = Integer.parseInt( inParamPort );
		}
		catch( NumberFormatException e )
		{
			logger.putException( role, "KAPM07403-E"  );
			throw new HpsimIllegalArgumentException( logger.getMessageWithID( "KAPM07403-E" ), e );
		}
		// TCP ports run from 1 to 65535. Zero, negatives and values such as 70000 fail with the
		// same message as a non-number.
		if( ( port < 1 ) || ( port > 65535 ) )
		{
			logger.putException( role, "KAPM07403-E"  );
			throw new HpsimIllegalArgumentException( logger.getMessageWithID( "KAPM07403-E" ) );
		}

		InputStream inData = null;
		X509Certificate certificate = null;
		try
		{
			URL url = new URL( "http", inParamDomain, port, "/GetCertificate" );

			inData = url.openConnection().getInputStream();
			// Reads a single certificate from the stream. An X509 factory yields X509Certificate,
			// so the cast holds.
			certificate = (X509Certificate)CertificateFactory.getInstance( "X509" ).generateCertificate( inData );
		}
		catch( MalformedURLException e )
		{
			logger.putException( role, "KAPM07404-E"  );
			throw new HpsimIllegalArgumentException( logger.getMessageWithID( "KAPM07404-E" ), e );
		}
		catch( IOException e )
		{
			// Connection and parse failures are wrapped without logging here. The cause stays in
			// the chain.
			throw new HpsimConnectionException( logger.getMessage( "KAPM07405-E" ), e );
		}
		catch( CertificateException e )
		{
			throw new HpsimCertificateException( logger.getMessage( "KAPM07406-E" ), e );
		}
		finally
		{
			// Close failures are ignored, so they never replace the result or an exception already
			// thrown.
			try{
				if( inData != null ){
					inData.close();
				    inData = null;
					}
				}catch(IOException e){
			}
		}
		logger.putEnd( role, "KAPM07402-I" );

		return certificate;
	}
}
