package jrun.servlet;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.security.Principal;
import java.text.ParseException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletInputStream;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import solberel.metrics.Metrics;
import solberel.util.FastHashtable;
import solberel.util.NoCaseContainer;
import solberel.util.RB;

/**
 * A ServletConnection provides access to a HTTP request and JRun outputstream.
 * A ServletConnection is thread-specific meaning that in a thread in which
 * code is executing in the context of a servlet, you will have
 * access to the current HTTP request and the ServletOutputStream.
 *
 */
public abstract class ServletConnection implements HttpServletRequest, HttpServletResponse, HttpConstants 
{

    // Static Instance Variables    
    
    private static HeaderDateFormat dateFormat = new HeaderDateFormat("EE, dd MMM yyyy HH:mm:ss z");
    // The connection currently being served by this thread
    private static ThreadLocal current = new ThreadLocal();

    // Instance Variables

    /**
     * Servlet attributes (attributes of a ServletRequest)
     */
    private final Hashtable attr;

    /*
     * Parsed HTTP headers from the request.
     */
    protected final NoCaseContainer headersIn = new NoCaseContainer();

    /**
     * Created on the first setInputStream call and then reused for later requests on this
     * connection, with only its underlying stream replaced.
     */
    private ServletIn in;

    private JRunResponse   responseWrapper;
    private JRunRequest    requestWrapper;

    /**
     * The metrics and byte counters come from the constructor, and readRequest does not reset them
     * between requests.
     */
    public Metrics metrics;
    public int bytesIn;
    public int bytesOut;

    protected final NoCaseContainer headersOut = new NoCaseContainer();
    
    /**
     * Once true, header, cookie and date or int header setters silently do nothing. Only
     * readRequest sets it back to false; reset leaves it as it is.
     */
    protected boolean committed;

    /**
     * Zero means the status has not been set, and commitHeaders turns it into SC_OK.
     */
    private int status;
    /**
     * Null means the reason phrase is looked up from the status when the headers are committed.
     */
    private String statusMessage;

    /**
     * Cookies are kept apart from headersOut and are merged into it only by commitHeaders.
     */
    private final JRunCookieUtils cookiesOut = new JRunCookieUtils();

    // Constructor

    /**
     * Create a new ServletConnection.
     */
    protected ServletConnection( Metrics metrics, int bytesIn, int bytesOut) {
	super();
	attr = new FastHashtable();
	this.metrics = metrics;
	this.bytesIn = bytesIn;
	this.bytesOut = bytesOut;
    }

    // Private Instance Methods

    /**
     * Reset the per-request state and make this connection the current one
     * for the calling thread.
     */
    protected void readRequest( ) throws IOException {
        // Clear the attributeTable of any values
        attr.clear();
        // Clear the request headers
        headersIn.clear();
	// Make this connection available per thread
        ServletConnection.current.set(this);  

	// Clearing committed lets the setters take effect again for the new request on this reused
	// connection.
	committed = false;
        headersOut.clear();
        cookiesOut.clear();

        status = 0;
        statusMessage = null;
    }

    /**
     * This returns null on a thread that has never run readRequest. Nothing shown clears the
     * ThreadLocal, so a thread keeps returning the last connection it served.
     */
    public static final ServletConnection getCurrent() {
	return (ServletConnection)current.get();
    }

    // Package Instance Methods

    final JRunResponse getResponseWrapper() {
        return responseWrapper;
    }
    
    final void setResponseWrapper( final JRunResponse jrunResponse ) {
        responseWrapper = jrunResponse;
    }

    final JRunRequest getRequestWrapper() {
        return requestWrapper;
    }
    
    final void setRequestWrapper( final JRunRequest jrunRequest ) {
	requestWrapper = jrunRequest;
    }

    // Protected Instance Methods

    protected void closeInputStream() throws IOException {
        // Subclasses that can close their input must override this, because this version always
        // throws.
        throw new UnsupportedOperationException();
    }

    /**
     * Wraps the given stream in a ServletIn, reusing the existing one if present.
     */
    protected final void setInputStream(final InputStream netIn) {
        // The first call wraps the network stream. Later calls only swap the stream, so any
        // reference already handed out stays valid.
        if (null == in) {
            in = new ServletIn(netIn, this);
        } else {
            in.setInputStream(netIn );
        }        
    }

    /**
     * Return the ServletIn object.
     */
    protected final ServletInputStream getIn() { 
	// Returns null until setInputStream has been called.
	return in; 
    }

    // HttpServletRequest implementation

    /**
     * Stores a request attribute under the given name.
     */
    public void setAttribute( final String name, final Object value ) {
        attr.put(name, value);
    }

    /**
     * Get an attribute by name.
     */
    public Object getAttribute (final String name) {
        return attr.get(name);
    }
    
    /**
     * Returns an Enumeration object containing the names of all the
     * ServletAttributes of the ServletRequest object of this
     * ServletConnection object
     */
    public Enumeration getAttributeNames() {
        return attr.keys();    
    }

    /**
     * Removes the ServletAttribute with the specified name from the ServletRequest
     */
    public void removeAttribute( final String name ) {
	attr.remove(name);
    }

    // HttpServletRequest implementation  Subclass responsibility

    /**
     * returns: the name and version, in a string of the form
     * protocol/majorversion.minorversion
     */
    public abstract String getProtocol();

    /**
     * Returns the name of the transmission protocol used in this request
     */
    public abstract String getScheme();

    /**
     * return the server name of this sever.
     */
    public abstract String getServerName();

    /**
     * return the server port
     */
    public abstract int getServerPort();

    /**
     * returns the IP adress of the client that sent the request
     */
    public abstract String getRemoteAddr();

    /**
     * returns the host name of the client that sent the request
     */
    public abstract String getRemoteHost();

    /**
     * returns true if request was made with a secure protocol
     */
    public abstract boolean isSecure();

    public abstract String getAuthType();

    public abstract String getMethod();

    public abstract String getQueryString();

    public abstract String getRemoteUser();

    public abstract String getRequestURI();

    public abstract String getHeader(String name);

    public abstract Enumeration getHeaderNames(); 

    public abstract Enumeration getHeaders( final String name );

    /**
     * Returns the real path of path virtual.
     */
    public abstract String getRealPath( final String path );

    // HttpServletRequest implementation Not supported
    
    /**
     * returns the character encoding of this request 
     */
    public String getCharacterEncoding() {
        // Every "not supported" method throws UnsupportedOperationException naming the concrete
        // runtime class. Subclasses override the ones they support.
        throw unsupported();
    }

    /**
     * sets the character encoding of this request
     */
    public void setCharacterEncoding( final String env ) throws UnsupportedEncodingException {
        throw unsupported();
    }

    /**
     * return the value of a parameter
     */
    public String getParameter( final String name ) {
        throw unsupported();
    }

    public Enumeration getParameterNames() {
        throw unsupported();
    }
    
    /**
     * returns an array of string objects, containing the values of the parameter
     * made with a certain name, or Null if the parameter doesn't exist
     */
    public String[] getParameterValues( final String name ) {
        throw unsupported();
    }

    
    /**
     * return the request body as a BufferedReader
     */
    public BufferedReader getReader() throws IOException {
        throw unsupported();
    }    

    /**
     * returns the request body in a ServletInputStream
     */
    public ServletInputStream getInputStream() throws IOException {
        throw unsupported();
    }

    /**
     * get the locale for this request
     */
    public Locale getLocale() {
        throw unsupported();
    }

    /**
     * get the enumeration of locales
     */
    public Enumeration getLocales() {
        throw unsupported();
    }

    /**
     * Get a RequestDispatcher for a resource at the specified path which can be
     * relative to the request.
     */
    public RequestDispatcher getRequestDispatcher( final String relPath ) {
        throw unsupported();
    }

    /**
     * Returns a Map containing parameter names as keys and parameter
     * values as map values.
     */
    public Map getParameterMap() {
        throw unsupported();
    }

    public Cookie[] getCookies()  {
        throw unsupported();
    }

    public String getPathInfo()  {
        throw unsupported();
    }

    public String getPathTranslated()  {
        throw unsupported();
    }

    /**
     * Checks whether the requested session ID is still valid.
     */
    public boolean isRequestedSessionIdValid() {
        throw unsupported();
    }

    /**
     * Checks whether the requested session ID came in as a cookie.
     */
    public boolean isRequestedSessionIdFromCookie() {
        throw unsupported();
    }

    /**
     * Checks whether the requested session ID came in as part of the request
     * URL.
     */
    public boolean isRequestedSessionIdFromURL() {
        throw unsupported();
    }

    /**
     * @deprecated
     */
    public boolean isRequestedSessionIdFromUrl() {
        throw unsupported();
    }

    /**
     * Returns the part of this request's URL that calls the servlet.
     */
    public String getServletPath()  {
        throw unsupported();
    }

    public String getContextPath()  {
        throw unsupported();
    }

    /**
     * return the session
     */
    public HttpSession getSession() {
        throw unsupported();
    }
    
    public HttpSession getSession( boolean create) {
        throw unsupported();
    }

    /**
     * Checks if user in specified role
     */
    public boolean isUserInRole( String role ) {
        throw unsupported();
    }

    /**
     * Returns java.security.Principal
     */
    public Principal getUserPrincipal() {
        throw unsupported();
    }

    /**
     * @returns the URL the original client used to construct the request.
     */
    public StringBuffer getRequestURL() {
        throw unsupported();
    }

    public String getRequestedSessionId() {
        throw unsupported();
    }

    public int getContentLength() {
        // Returns -1 when the header is absent, and also when it is literally "-1". A value such
        // as "12a" throws NumberFormatException.
        return getIntHeader("Content-Length");
    }

    public String getContentType() {
        return getHeader("Content-Type");
    }

    /**
     * Get the value of the given header as a date,
     * <code>getDateHeader</code> parses the header
     * value to a date, returning <code>-1L</code> if the header was
     * not found and <code>IllegalArgumentException</code> if the
     * header value could not be converted into a date.
     *
     * @param name  the name of the header field to retrieve
     *
     * @return the date represented by the header value as a
     *              long (milliseconds since January 1, 1970 GMT)
     */
    public final long getDateHeader(final String name) {
        // Unlike getIntHeader, a bad value is turned into IllegalArgumentException that carries
        // only the parse message.
        String v = getHeader(name);
        if (v != null) {
            try {
                return dateFormat.parseDate(v);
            } catch (ParseException ex) {
                throw new IllegalArgumentException(ex.getMessage());
            }
        }
        // -1 here means the header is absent.
        return -1;
    }

    /**
     * Get the value of the given header as an int,
     * <code>getIntHeader</code> parses the header value to an int,
     * returning <code>-1</code> if the header was not found or
     * <code>NumberFormatException</code> if the header value could not
     * be converted into an int.
     *
     * @param name  the name of the header field to retrieve
     *
     * @return the header value converted to an int
     */
     public final int getIntHeader(String name) {
        /* this throws IllegalArgumentException
           if given a malformed int as per API */
        String v = getHeader(name);
        // NumberFormatException is a subclass of IllegalArgumentException, which satisfies the API
        // contract. "42" gives 42 and "-1" gives -1, the same result as a missing header.
        return (v != null) ? Integer.parseInt(v) : -1;
    }

    // HttpServletResponse implementation: <u>Not</u> Subclass responsibility
    
    /**
     * get a printwriter for writing character data to the response body
     */
    public PrintWriter getWriter() throws IOException {
        throw unsupported();
    }
    
    /**
     * This method sets the locale of the response.
     */
    public void setLocale( final Locale loc ) {
        throw unsupported();
    }

    /**
     * @param url - the url to be encoded
     */
    public String encodeURL( final String url ) {
        throw unsupported();
    }

    /**
     * @deprecated
     */
    public String encodeUrl( final String url ) {
        throw unsupported();
    }

    
    /**
     * @param url - the url to be encoded
     */
    public String encodeRedirectURL( final String url ) {
        throw unsupported();
    }

    /**
     *
     * @deprecated
     */
    public String encodeRedirectUrl( final String url ) {
        throw unsupported();
    }

    public void sendError( final int sc ) throws IOException {
        throw unsupported();
    }

    public void sendError( final int sc, String msg) throws IOException {
        throw unsupported();
    }

    /**
     * Redirects the client to the given location.
     */
    public void sendRedirect( final String location ) throws IOException {
        throw unsupported();
    }

    // HttpServletResponse implementation: Subclass responsibility

    public abstract void setBufferSize(final int size);
    public abstract void resetBuffer();
    public abstract int getBufferSize();
    public abstract void flushBuffer() throws IOException;
    public abstract ServletOutputStream getOutputStream() throws IOException;

    // HttpServletResponse implementation: Protocol specific

    /**
     * Sets the byte length of the response body.  This corresponds to
     * the value of the Content-Length HTTP header.
     *
     * @param len 
     */
    public void setContentLength( int len ) {
        // Because this goes through setIntHeader, it is silently ignored after commit.
        setIntHeader("Content-Length", len);
    }

    /**
     * sets the contentType for this response.
     */
    public void setContentType( String type )  {
        setHeader("Content-Type", type);
    }
    
    /**
     * Protocol specific. It is expected to write one response header to the client.
     */
    public abstract void writeHeader( final String name, final String value) throws IOException;
    
    /**
     * commitHeaders calls this once, before any headers are written.
     */
    public abstract void writeStatus( final int status, final String reason ) throws IOException;

    /**
     * @returns true if <code>name</code> is an HTTP response header.  
     */
    public final boolean containsHeader(String name) {
        // Cookies added with addCookie are not in headersOut until commit, so they are not seen
        // here before then.
        return headersOut.containsKey(name);
    }

    /**
     * This method sets the header value to the specified string, unless the
     * response has been committed.
     */
    public final void setHeader(final String name, final String value) {
        // After commit the value is dropped without any exception, because the headers are already
        // on the wire.
        if (!committed) {
            headersOut.put(name, value);
        }
    }

    /**
     * This method adds the header value to the specified string, unless the
     * response has been committed.
     */
    public final void addHeader(final String name, final String value) {
        if (!committed) {
            // Unlike setHeader, this keeps earlier values under the same name.
            headersOut.add(name, value);
        }
    }

    /**
     * Indicates if a response has been committed.
     *
     * @return true if the headers have been written and no further response
     *         headers can be set.
     */
    public final boolean isCommitted() {
        return committed;
    }

    /**
     * Clears pending headers, cookies and status but does not check or clear committed. After
     * commit, what has already been written is unaffected.
     */
    public void reset() {
        resetBuffer();
        headersOut.clear();
        cookiesOut.clear();
        status = 0;
        statusMessage = null;
    }

    /**
     * Adds the Cookie to the response unless it has been committed.
     */
    public final void addCookie(final Cookie c) {
        if (!committed) {
            cookiesOut.add(c);
        }
    }

    /**
     * Sets the status code of the response.
     */
    public final void setStatus(final int s) {
        // Not guarded by committed. A change after commit updates the field, but the status line
        // has already been written.
        status = s;
    }


    /**
     * A null message means commitHeaders derives the reason phrase from the status.
     */
    public void setStatus(final int s, final String m) {
        status = s;
        statusMessage = m;
    }

    /**
     * Helper function to format a date
     */
    protected final String formatDateHeader(final long date) {
        // Uses the shared static formatter with the pattern "EE, dd MMM yyyy HH:mm:ss z".
        return dateFormat.formatDate(date);
    }

    /**
     * Adds a date header with the given time to the HTTP headers.
     */
    public final void addDateHeader( final String h, final long t) {
	// The check here only skips the formatting work, since addHeader also checks committed.
	if (!committed) {
	    addHeader(h, formatDateHeader(t));
	}
    }

    public final void setDateHeader( final String h, final long t) {
	if (!committed) {
	    setHeader(h, formatDateHeader(t));
	}
    }

    public final void setIntHeader( final String name, final int i ) {
	if (!committed) {
	    setHeader(name, Integer.toString(i));
	}
    }

    public final void addIntHeader( final String name, final int i )  {
	if (!committed) {
	    addHeader(name, Integer.toString(i));
	}
    }

    // Protected Methods

    /**
     * Build the HTTP header and write it to the outputStream.
     */
    protected final void commitHeaders( ) throws IOException {
        // Defaulting happens before the reason lookup, so an unset status is sent as 200 "OK".
        if (status == 0) {
            setStatus(SC_OK);
        }
        // Uses the default locale because no locale is passed.
        if (statusMessage == null) {
            statusMessage = reason(status, null);
        }
        // Add cookies
        cookiesOut.addHeadersTo(headersOut);
	// Set before writing so that header changes made during or after a failed write are ignored.
	// This method does not check committed itself, so a second call would write the status and
	// headers again.
	committed = true;
	writeStatus(status, statusMessage);
        headersOut.writeTo(this);
    }

    //Util Function
    
    static Class servletConnectionClass;
    
    /** Returns the localized reason phrase for a status code. */
    protected static final String reason(int status, Locale loc) {
        // 200 is answered directly, with no bundle lookup and regardless of locale.
        if (status == 200) {
            return "OK";
        }
        // A null locale falls back to the JVM default locale.
        if (loc == null) {
            loc = Locale.getDefault();
        }
        switch (status) {
        case 201:
            // The Class is resolved lazily and cached in a static field. A race between threads
            // only repeats the lookup, because both threads store the same Class object.
            return RB.getString( servletConnectionClass == null ? (servletConnectionClass = classForName("jrun.servlet.ServletConnection")) : servletConnectionClass, "ServletConnection.Created", loc);
        case 202:
            return RB.getString( servletConnectionClass == null ? (servletConnectionClass = classForName("jrun.servlet.ServletConnection")) : servletConnectionClass, "ServletConnection.Accepted", loc);
        case 204:
            return RB.getString( servletConnectionClass == null ? (servletConnectionClass = classForName("jrun.servlet.ServletConnection")) : servletConnectionClass, "ServletConnection.NoContent", loc);
        // case 205 not supported
        case 301:
            return RB.getString( servletConnectionClass == null ? (servletConnectionClass = classForName("jrun.servlet.ServletConnection")) : servletConnectionClass, "ServletConnection.MovedPermanently", loc);
        case 302:
            return RB.getString( servletConnectionClass == null ? (servletConnectionClass = classForName("jrun.servlet.ServletConnection")) : servletConnectionClass, "ServletConnection.MovedTemporarily", loc);
        case 304:
            return RB.getString( servletConnectionClass == null ? (servletConnectionClass = classForName("jrun.servlet.ServletConnection")) : servletConnectionClass, "ServletConnection.NotModified", loc);
        // case 305 not supported
        case 400:
            return RB.getString( servletConnectionClass == null ? (servletConnectionClass = classForName("jrun.servlet.ServletConnection")) : servletConnectionClass, "ServletConnection.BadRequest", loc);
        case 401:
            return RB.getString( servletConnectionClass == null ? (servletConnectionClass = classForName("jrun.servlet.ServletConnection")) : servletConnectionClass, "ServletConnection.Unauthorized", loc);
        case 403:
            return RB.getString( servletConnectionClass == null ? (servletConnectionClass = classForName("jrun.servlet.ServletConnection")) : servletConnectionClass, "ServletConnection.Forbidden", loc);
        case 404:
            return RB.getString( servletConnectionClass == null ? (servletConnectionClass = classForName("jrun.servlet.ServletConnection")) : servletConnectionClass, "ServletConnection.NotFound", loc);
        case 500:
            return RB.getString( servletConnectionClass == null ? (servletConnectionClass = classForName("jrun.servlet.ServletConnection")) : servletConnectionClass, "ServletConnection.InternalServerError", loc);
        case 501:
            return RB.getString( servletConnectionClass == null ? (servletConnectionClass = classForName("jrun.servlet.ServletConnection")) : servletConnectionClass, "ServletConnection.NotImplemented", loc);
        case 502:
            return RB.getString( servletConnectionClass == null ? (servletConnectionClass = classForName("jrun.servlet.ServletConnection")) : servletConnectionClass, "ServletConnection.BadGateway", loc);
        case 503:
            return RB.getString( servletConnectionClass == null ? (servletConnectionClass = classForName("jrun.servlet.ServletConnection")) : servletConnectionClass, "ServletConnection.ServiceUnavailable", loc);
        // Any code not listed above, including 205, 305 and all 1xx codes, gets the "Unknown"
        // phrase.
        default:
            return RB.getString( servletConnectionClass == null ? (servletConnectionClass = classForName("jrun.servlet.ServletConnection")) : servletConnectionClass, "ServletConnection.Unknown", loc);
        }
    }

    /**
     * Turns the checked ClassNotFoundException into an Error, so reason needs no throws clause.
     */
    static Class classForName( String className ) {
	try {
	    return Class.forName(className);
	} catch(ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }

    /**
     * Returns rather than throws so callers can write "throw unsupported()". The compiler then
     * sees a throw and needs no return value.
     */
    private RuntimeException unsupported( ) {
        return new UnsupportedOperationException("not implemented in "+getClass() );
    }
}
