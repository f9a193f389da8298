/*
 * Sends one XML request to a servlet on the configured HSSO host over HTTP or HTTPS and feeds the
 * reply to a SAX handler on a background daemon thread. The constructor checks its arguments,
 * opens and configures a POST connection and starts the thread itself, so no separate start call
 * is needed. run writes the message, requires HTTP 200 and parses the body into the supplied
 * handler. Errors are not thrown but kept in one field, so callers must wait for the thread to
 * finish before reading getException or the results held by the handler.
 */
package com.elbelio.truenorth.HiCommand.Base.IntegratedManage;

import com.elbelio.truenorth.HiCommand.Base.Common.HttpProtocolException;
import com.elbelio.truenorth.HiCommand.Base.HssoClient.CommonUtilities;
import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOAddress;
import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOUtilities;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

//------------------------------------------------------------------------------
//  Architecture  : Java
//  Function      : Server connection.
//------------------------------------------------------------------------------
public class
ServerConnection extends Thread
{
  //------------------------------------------------------------------------------
  //  Member definitions...
  //------------------------------------------------------------------------------
  public long     WAIT              = 0L; // connection timeout value.

  //------------------------------------------------------------------------------
  //  Constants..
  //------------------------------------------------------------------------------
  private static final long   DEFAULT_WAIT  = 0L; // Connection timeout value.
  private static final String HTTP          = "http";
  private static final String HTTPS         = "https";

  //------------------------------------------------------------------------------
  //  Private members...
  //------------------------------------------------------------------------------
  private HttpURLConnection
                  _connection       = null; // The HttpUrlConnection object
  private byte[]  _message          = null; // message liteal.
  private Exception
                  _exception        = null; // Exception.
  /**
   * Used as the path of the request URL, after the host and port.
   */
  private String  _WAR_FILE         = null; //  Servlet Name.
  private DefaultHandler
                  _handler          = null; // DefaultHandler of parser.
  
  //------------------------------------------------------------------------------
  //  Constructor...
  //------------------------------------------------------------------------------
  //------------------------------------------------------------------------------
  //  Name          : ServerConnection();
  //  Input         : warFile => Servlet name.
  //                : message => Request message.
  //                : handler => SAX parser handler.
  //------------------------------------------------------------------------------
  public
  ServerConnection(String           warFile
                  ,byte[]           message
                  ,DefaultHandler   handler)
  {
    // Each null argument records an exception and returns before the thread starts, so
    // getException reports it at once and run never executes.
    if(warFile == null)
    {
      _exception = new NullPointerException("Failed to connection ServletNamet.");
      return;
    }

    if(message == null)
    {
      _exception = new NullPointerException("Failed to create request message.");
      return;
    }

    if(handler == null)
    {
      _exception = new NullPointerException("Failed to Paser Handler.");
      return;
    }

    _WAR_FILE  = warFile;
    _handler   = handler;
    _message   = message;

    // Content-Length is the message size in bytes, so a 120-byte message sends "120". If opening
    // fails, _connection stays null, and the started thread returns at once with the recorded
    // exception.
    openConnection(Integer.toString(_message.length));
    // As a daemon, the thread does not keep the JVM running if the caller exits without waiting
    // for it.
    setDaemon(true);
    start();

  }

  //------------------------------------------------------------------------------
  //  Public method...
  //------------------------------------------------------------------------------
  //------------------------------------------------------------------------------
  //  Name          : run()
  //  Function      : Connect to server and get message.
  //------------------------------------------------------------------------------
  public void
  run()
  {
    // Null only when openConnection failed, in which case _exception already says why.
    if(this._connection == null)
    {
      return;
    }

    // Write message.
    try
    {
      // Any failure while writing is reported as a generic ConnectException, and the original
      // IOException is discarded.
      OutputStream out = _connection.getOutputStream();
      out.write(this._message);
      out.flush();
      out.close();

    }
    catch(IOException e)
    {
      _exception = new ConnectException("An attempt to communicate with HSSO Server failed.");
      return;
    }

    // Get response code.
    try
    {
      // Any status other than 200, such as 500, is recorded with its reason phrase, and no body is
      // parsed.
      int statusCode = _connection.getResponseCode();
      if(statusCode != HttpURLConnection.HTTP_OK)
      {
        _exception = new HttpProtocolException(statusCode,_connection.getResponseMessage());
        return;
      }
    }
    catch(IOException e)
    {
      _exception = e;
      return;
    }

    // Open InputStream.
    InputStream in = null;

    try
    {
      in = _connection.getInputStream();

    }
    catch(IOException e)
    {
      _exception = e;
      return;
    }

    // Parse SAX parser.
    try
    {
      SAXParserFactory pf = SAXParserFactory.newInstance();
      // The response is not validated, so no external DTD has to be loaded to parse it.
      pf.setValidating(false);
      // Keep external general and parameter entities and external DTDs out of the response.
      pf.setFeature("http://xml.org/sax/features/external-general-entities",false);
      pf.setFeature("http://xml.org/sax/features/external-parameter-entities",false);
      pf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd",false);

      // Parse SAX.
      SAXParser  parser = pf.newSAXParser();
      // The handler receives its callbacks on this thread; its collected state is complete only
      // once this call returns without an exception.
      parser.parse(in,_handler);
      
    }
    catch(ParserConfigurationException e)
    {
      _exception = e;
      return;
    }
    catch(SAXException e)
    {
      _exception = e;
      return;
    }
    catch(IOException e)
    {
      _exception = e;
      return;
    }

    // Close connection.
    closeConnection();

  }

  //------------------------------------------------------------------------------
  //  Name          : getDefaultHandler
  //  Function      : Return a DefaultHandler.
  //------------------------------------------------------------------------------
  public DefaultHandler
  getDefaultHandler()
  {
    // Returns the handler passed in, so callers can read parse results from it after the thread
    // ends.
    return _handler;

  }

  //------------------------------------------------------------------------------
  //  Name          : getException
  //  Function      : Return occured Exception.
  //------------------------------------------------------------------------------
  public Exception
  getException()
  {
    // Null means every step completed; otherwise it holds the failure from the constructor,
    // openConnection or run.
    return _exception;

  }

  //------------------------------------------------------------------------------
  //  Private method...
  //------------------------------------------------------------------------------
  //------------------------------------------------------------------------------
  //  Name          : openConnection
  //  Function      : Create a connection to the server.
  //------------------------------------------------------------------------------
  private void
  openConnection(String contentLength)
  {
    // Get hsso address.
    HSSOAddress address = HSSOUtilities.getHBASAddress();
    // Without an address nothing is opened, which leaves _connection null for run to detect.
    if(address == null)
    {
      _exception = new IOException("Failed to get host address.");
      return;
    }

    {
      // Set connection timeout value.
      WAIT = address.getConnectionTimeout();
    }

    // Check http or https
    try
    {
      String   hostAddress = address.getHostAddress();
      int      portNumber  = 0;
      URL      url         = null;

      // SSL mode picks both the scheme and the SSL port; the port strings are parsed here, and a
      // malformed one becomes an IOException below.
      if(CommonUtilities.isSSLMode())
      {
        portNumber = Integer.parseInt(address.getSSLPort());
        url        = new URL(HTTPS,hostAddress,portNumber,_WAR_FILE);
      }
      else
      {
        portNumber = Integer.parseInt(address.getPort());
        url        = new URL(HTTP,hostAddress,portNumber,_WAR_FILE);
      }

      // openConnection only creates the connection object; no network traffic happens until run
      // asks for the output stream.
      _connection = (HttpURLConnection)url.openConnection();
      _connection.setRequestMethod("POST");
    }
    catch(IOException e)
    {
      _exception = e;
      return;

    }
    catch(NumberFormatException e)
    {
      // Wrapped so that callers see an IOException both for a bad port and for a URL or connection
      // failure.
      _exception = new IOException(e.toString());
      return;

    }

    // Set connection property.
    _connection.setDoInput(true);
    // Output must be enabled before run can write the request body.
    _connection.setDoOutput(true);
    _connection.setAllowUserInteraction(false);
    _connection.setUseCaches(false);
    _connection.setRequestProperty("Pragma","no-cache");
    _connection.setRequestProperty("Cache-Control","no-cache");
    _connection.setRequestProperty("Content-Type","text/xml");
    // Asks the server to close the connection after this single exchange.
    _connection.setRequestProperty("Connection","close");
    _connection.setRequestProperty("Content-Length",contentLength);

  }

  //------------------------------------------------------------------------------
  //  Name          : closeConnection
  //  Function      : Close a connection to the server.
  //------------------------------------------------------------------------------
  private void
  closeConnection()
  {
    // Reached only at the end of a successful run; every earlier failure returns before the
    // connection is closed.
    _connection.disconnect() ;

  }

} // end of "ServerConnection" class...
