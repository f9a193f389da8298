/*
 * Sends one HSSO request as an HTTP or HTTPS POST on a background daemon thread and keeps either
 * the parsed reply or the failure. The constructor builds the XML request, opens and configures
 * the connection, then starts the thread. run writes the body, checks for HTTP 200 and parses the
 * reply into a ResponseMessage. Outcomes are left in _response and _exception, which stay null
 * until run sets one, so callers must wait for the thread to end before using the getters.
 */
package com.elbelio.truenorth.HiCommand.Base.HssoClient;

import com.elbelio.truenorth.HiCommand.Base.Common.Base64;
import com.elbelio.truenorth.HiCommand.Base.Common.HttpProtocolException;
import com.elbelio.truenorth.HiCommand.Base.Common.hcmdsProperties;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

class ServerConnection
extends Thread
{
	//-----------------------------------------------------------------------------------------------------------
	// Constants:
	//-----------------------------------------------------------------------------------------------------------

	public static long
		WAIT=					0L;
		
	private static final long
		DEFAULT_WAIT=			0L;
	private static final String
		HTTP=					"http";
	private static final String
		HTTPS=					"https";
	private static final String
		WAR_FILE=				"/HiCommand/hssoservlet";

	//-----------------------------------------------------------------------------------------------------------
	// Instance fields:
	//-----------------------------------------------------------------------------------------------------------

	private ResponseMessage
		_response=				null;
	private HttpURLConnection
		_connection=			null;
	private byte[]
		_message=				null;
	private IOException
		_exception=				null;

	//-----------------------------------------------------------------------------------------------------------
	// Public interface:
	//-----------------------------------------------------------------------------------------------------------

	ServerConnection(String className, String methodName, String user, String key, String[] args)
	{
		String requestMessage= RequestMessage.createRequestMessage(className, methodName, user, key, args);
		if(requestMessage==null)
		{
			_exception= new IOException("Failed to create request message.");
			// Returning here leaves the thread unstarted, with only the exception to report.
			return;
		}

		// getBytes uses the platform default charset, and Content-Length must count these bytes
		// rather than characters; e.g. a 100-character request containing two 2-byte characters
		// sends "102".
		_message= requestMessage.getBytes();

		openConnection(Integer.toString(_message.length));

		// As a daemon, the thread does not keep the JVM running if the program exits while a
		// request is still pending.
		setDaemon(true);
		start();
	}

	//-----------------------------------------------------------------------------------------------------------
	// Internal processing:
	//-----------------------------------------------------------------------------------------------------------

	public void run()
	{
		// A null connection means openConnection failed and has already recorded the reason in
		// _exception.
		if(_connection==null)
			return;
			
		try
		{
			OutputStream	outputStream	= _connection.getOutputStream();

			outputStream.write(_message);
			outputStream.flush();
			outputStream.close();
		}
		catch(IOException exception)
		{
			// The underlying cause is replaced by a ConnectException with a fixed message.
			_exception= new ConnectException("An attempt to communicate with HSSO Server failed.");
			return;
		}

		try
		{
			// getResponseCode completes the exchange and blocks until the server answers.
			int statusCode= _connection.getResponseCode();
			if(statusCode!=HttpURLConnection.HTTP_OK)
			{
				// Any status other than 200, including other 2xx codes, is reported together with
				// the server's reason phrase.
				_exception= new HttpProtocolException(statusCode, _connection.getResponseMessage());
				return;
			}
		}
		catch(IOException exception)
		{
			_exception= exception;
			return;
		}

		InputStream				inputStream		= null;

		try
		{
			inputStream= _connection.getInputStream();
		}
		catch(IOException exception)
		{
			_exception= exception;
			return;
		}

		try
		{
			_response= new ResponseMessage(inputStream);
		}
		catch(IOException exception)
		{
			_exception= exception;
			return;
		}
		catch(ParserConfigurationException exception)
		{
			// Parser setup and parse errors are rewrapped as IOException carrying their text, so
			// callers handle a single exception type.
			_exception= new IOException(exception.toString());
			return;
		}
		catch(SAXException exception)
		{
			_exception= new IOException(exception.toString());
			return;
		}

		// The connection is disconnected only on this success path; each earlier return skips this
		// call.
		closeConnection();
	}

	public ResponseMessage getResponseMessage()
	{
		return _response;
	}

	public IOException getException()
	{
		return _exception;
	}

	private void openConnection(String contentLength)
	{
		HSSOAddress hbasAddress = HSSOUtilities.getHBASAddress();

        if(hbasAddress==null)
		{
			_exception= new IOException("Failed to get host address.");
			return;
		}
		
		WAIT = hbasAddress.getConnectionTimeout();

        String proxyuserpassword2 = null;
		try
		{
			URL 			url;
			String hostAddress = hbasAddress.getHostAddress();

			// In SSL mode the proxy settings come from client properties and are written to
			// JVM-wide system properties, so they apply to later HTTPS connections anywhere in the
			// process.
			if(CommonUtilities.isSSLMode()){
				hcmdsProperties hcmProperties = hcmdsProperties.getClientInstance();
		        String proxyname = hcmProperties.getProperty("hsso.proxyname");
		        String proxyport = hcmProperties.getProperty("hsso.proxyport");
		        String proxyuser = hcmProperties.getProperty("hsso.proxyuser");
		        String proxypass = hcmProperties.getProperty("hsso.proxypass");

				if(proxyname!=null && proxyname.length()>0){
        			System.setProperty("https.proxyHost",proxyname);
	        		System.setProperty("https.proxyPort",proxyport);
        		}
        		// Proxy credentials are sent as Basic auth: user and password joined by a colon,
        		// then Base64-encoded.
        		if(proxyuser!=null && proxypass!=null){
        			proxyuserpassword2 = Base64.encode(proxyuser+":"+proxypass);
        		}
				// A non-numeric port lands in the NumberFormatException handler below and is
				// turned into an IOException.
				int sslptr=Integer.parseInt(hbasAddress.getSSLPort());
				url = new URL(HTTPS,hostAddress,sslptr,WAR_FILE);
			}else{
				int port = Integer.parseInt(hbasAddress.getPort());
				url = new URL(HTTP,hostAddress,port,WAR_FILE);
			}

			_connection= (HttpURLConnection)url.openConnection();
			_connection.setRequestMethod("POST");
		}
		catch(IOException exception)
		{
			_exception= exception;
			return;
		}
		catch(NumberFormatException exception)
		{
			_exception= new IOException(exception.toString());
			return;
		}

		// Output must be enabled to send the POST body, and the Connection: close header asks the
		// server not to keep the socket open for reuse.
		_connection.setDoInput(				true);
		_connection.setDoOutput(			true);
		_connection.setAllowUserInteraction(false);
		_connection.setUseCaches(			false);

		_connection.setRequestProperty("Pragma",		 		"no-cache");
		_connection.setRequestProperty("Cache-Control",			"no-cache");
		_connection.setRequestProperty("Content-Type",			"text/xml");
		_connection.setRequestProperty("Connection",		   	"close");
		_connection.setRequestProperty("Content-Length",		contentLength);
		if(proxyuserpassword2!=null){
			_connection.setRequestProperty("Proxy-Authorization", "BASIC " + proxyuserpassword2);
		}
	}

	private void closeConnection()
	{
		_connection.disconnect();
	}
}
