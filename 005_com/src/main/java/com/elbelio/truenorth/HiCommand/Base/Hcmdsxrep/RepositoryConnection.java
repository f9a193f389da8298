/*
 * Posts an XML document to a servlet URL over HTTP and exposes the server's reply as a stream. The
 * constructor loads the logger's message bundle, falling back to en_US, then encodes the XML as
 * UTF-8 and prepares an HttpURLConnection with no-cache, text/xml and Content-Length headers.
 * connect then writes the body, accepts only status 200, and stores the response stream in the
 * public field is, which getInputStream returns. Callers construct, call connect, read the stream,
 * then call closeConnection. Failures inside the constructor are logged rather than thrown.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdsxrep;

import com.elbelio.truenorth.HiCommand.Base.Common.HttpProtocolException;
import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseMessageManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 *  XREP API に送る XML Document をServer サイドに送り、その応答を受けとる。
 *  実際の処理は HTTP を通じて行われる。
 */
public class RepositoryConnection
{
    private static final String CLASS = "RepositoryConnection";
    /**
     * Created by openConnection during the constructor; stays null if the constructor fails before
     * that call.
     */
    private HttpURLConnection connection = null;
    /**
     * UTF-8 bytes of the XML; connect writes exactly these, and their length is the Content-Length
     * value.
     */
    private byte[] sendXML = null;
    private String servletURL = null;
    
    /** 結果を受け取る入力ストリーム */
    public InputStream is = null;
   
    private String _logName = "com.elbelio.truenorth.HiCommand.Base.Hcmdsxrep.HcmdsxrepMessage";
    /**
     * Static, so all instances share one logger, and each constructor call sets its resource
     * bundle again.
     */
    private static HbaseMessageManager xrepLog = HbaseMessageManager.createInstance(CLASS, "XREP", "XREPClient");
    
    /**
	 * @param url 送付先 URL
	 * @param xml 送付するXML。XML Declaration も含めた文字列を与える。
	 */
    public RepositoryConnection (URL url, String xml )
    {

        // Set ResourceBundler
        try
        {
            // A missing bundle for the log locale is caught here and retried with en_US.
            try
            {
                xrepLog.setResourceBundle(ResourceBundle.getBundle(_logName, xrepLog.getLocale()));
            }
            catch (MissingResourceException mre)
            {
                xrepLog.putTest(CLASS, "RepositoryConnection", "KAPM04704-W");
                xrepLog.setResourceBundle(ResourceBundle.getBundle(_logName, new Locale("en", "US")));
            }
            xrepLog.putBegin(CLASS, "RepositoryConnection", "KAPM04700-I");

            // Encoded before the connection is prepared because Content-Length counts bytes, not
            // characters: the one-character string "あ" becomes 3 UTF-8 bytes, so the header is
            // "3".
            sendXML = xml.getBytes("UTF-8");
            servletURL = url.toString();
            // Only prepares the request; HttpURLConnection sends nothing over the network until
            // connect writes the body.
            openConnection(Integer.toString(sendXML.length));

            xrepLog.putEnd(CLASS, "RepositoryConnection", "KAPM04701-I");
        }
        catch (MissingResourceException mre)
        {
            xrepLog.putTest(CLASS, "RepositoryConnection", "KAPM04704-W");
            // When this branch runs, sendXML and connection may stay null and connect will fail.
            xrepLog.setResourceBundle(ResourceBundle.getBundle(_logName, new Locale("en", "US")));
        }
        catch (Exception e)
        {
            // Any other failure, such as a URL whose connection cannot be cast to
            // HttpURLConnection in openConnection, is logged here and not rethrown to the caller.
            xrepLog.putException(CLASS, "RepositoryConnection", "KAPM04710-E", e);
        }
    }

    /**
	 * XML を送付し、Server 側の応答を受け取る。
	 */
    public void connect() throws IOException
    {
        xrepLog.putBegin(CLASS, "connect", "KAPM04700-I");

        // Asking for the output stream with doOutput set makes HttpURLConnection send a POST, with
        // the whole byte array as its body.
        OutputStream os = connection.getOutputStream();
        os.write(sendXML);
        os.flush();
        // Reading the status code completes the request and waits for the server's reply.
        int responseCode = connection.getResponseCode();
        // Only 200 counts as success; any other code, including other 2xx codes, raises
        // HttpProtocolException with the code and the server's reason phrase.
        if ( responseCode != HttpURLConnection.HTTP_OK )
        {
            String message;
            message = connection.getResponseMessage();

            throw new HttpProtocolException(responseCode, message);
        }
        is = connection.getInputStream();

        xrepLog.putEnd(CLASS, "connect", "KAPM04701-I");
    }

	/**
	 * @return Server からの応答を受け取る {@link java.io.InputStream}
	 */
    public InputStream getInputStream()
    {
        xrepLog.putBegin(CLASS, "getInputStream", "KAPM04700-I");
        // Stays null until connect has returned normally.
        return is;
    }

	/**
	 * @param port Content-Length ヘッダに設定する値
	 */
    private void openConnection( String port ) throws IOException
    {
        xrepLog.putBegin(CLASS, "openConnection", "KAPM04700-I");

        // プロトコルを作成
        URL prot = new URL(servletURL);

        // Throws ClassCastException when the URL's connection is not an HttpURLConnection, for
        // example a non-HTTP scheme.
        connection = (HttpURLConnection)prot.openConnection();
        // Enables both the request body and response reading, and bypasses caches so every call
        // reaches the server.
        connection.setDoInput(true);
        connection.setDoOutput(true);
        connection.setUseCaches(false);

        // HTTP Header の設定
        connection.setRequestProperty("Pragma", "no-cache");
        connection.setRequestProperty("Cache-Control", "no-cache");
        connection.setRequestProperty("Content-Type", "text/xml");
        // Asks the server to close the connection after the response instead of keeping it alive.
        connection.setRequestProperty("Connection", "close");
        // Must equal the number of bytes connect writes; the constructor ensures this by passing
        // sendXML.length.
        connection.setRequestProperty("Content-Length", port);
        
        xrepLog.putEnd(CLASS, "openConnection", "KAPM04701-I");
    }


    /**
	 * 通信を切断する。
	 */
    public void closeConnection ( )
    {
    	xrepLog.putBegin(CLASS, "closeConnection", "KAPM04700-I");
		// Call only after the stream in is has been read, since disconnect closes the connection
		// that stream reads from.
		connection.disconnect();
		xrepLog.putEnd(CLASS, "closeConnection", "KAPM04701-I");
    }
    }
