package jrun.servlet;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Locale;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;
import javax.servlet.http.HttpSession;

import jrun.servlet.io.ClosedIOException;
import jrun.servlet.io.JRunPrintWriter;
import jrun.servlet.metadata.ErrorPageMetaData;
import jrun.servlet.session.Session;

import solberel.util.ExceptionUtil;
import solberel.util.Locale2Charset;
import solberel.util.RB;
import solberel.util.StringUtils;
import solberel.util.Utils;

/**
 * Response wrapper handed out to servlets. It tracks whether the writer or the output stream was
 * handed out, so that only one of them is ever used, and it keeps the content type and locale it
 * was given.
 */
public final class JRunResponse extends HttpServletResponseWrapper implements HttpServletResponse, HttpConstants {

    //
    //  fields
    //
    
    // webapp
    WebApplication webapp;
    
    // writer handed out by getWriter(), bound to the output stream on first use
    private JRunPrintWriter writer;

    // request this response belongs to
    HttpServletRequest httpRequest;

    // content type as last set on this response
    private String contentType;

    // track object state
    private boolean outputStreamCalled;

    // track locale for setLocale
    private Locale locale;
    
    // track charset list requested by client
    private AcceptCharset charset_list;

    // track writer call
    private boolean writerCalled;
    
    //
    //  constructor
    //
    
    JRunResponse(HttpServletResponse httpResponse) {
        super(httpResponse);
        // This assigns the field to itself, so httpRequest stays null until setRequest is called.
        // Every use below checks it for null.
        this.httpRequest = httpRequest;
        // One writer is made per wrapper and reused across requests; getWriter binds it to the
        // stream again after each forceReset.
        this.writer = new JRunPrintWriter();
    }

    /**
      * This returns the underlying response object
      */
    final HttpServletResponse httpResponse() {
        return (HttpServletResponse)super.getResponse();
    }

    //
    //  methods
    //

    // ServletResponse methods

    /**
     * Clears the buffered output without resetting the tracked state.
     */
    public final void resetBuffer() {
        httpResponse().resetBuffer();
        // The writer keeps its own buffer, which is cleared only once it has been bound to the
        // stream.
        if (writerCalled) {
            writer.clearBuffer();
        }
    }

    /** 
     * We must do this on each new request or our state tracking doesn't work
     */
    final void forceReset() {
        // The flags are cleared before reset so that a reused wrapper from create can hand out
        // either the writer or the stream again.
        outputStreamCalled=false;
        writerCalled = false;
        reset();
    }

    // We do this if the request should be let have the output stream
    // rather than us.
    final void forwardReset() {
        // Once bytes have been sent, the forwarded target could not start a clean response.
        if (isCommitted()) {
            throw new IllegalStateException();
        }
        outputStreamCalled = false;
        writerCalled = false;
        resetBuffer();
    }

    /**
     *  Clears the buffer, status and headers, and the tracked content type,
     *  locale and charset list. The output stream itself is not reset.
     */
    public final void reset() {
        // The state is cleared so that getCharacterEncoding consults Accept-Charset again on the
        // next call.
        httpResponse().reset();
        resetBuffer();
        contentType = null;
        locale = null;
        charset_list = null;
    }

    public final void flushBuffer() throws IOException {
        // Text still sitting in the writer's buffer must be pushed down first, or it would be lost
        // behind the underlying flush.
        if (writerCalled) {
            writer.flush();
        } else {
            httpResponse().flushBuffer();
        }
    }

    /**
     *  This gets the charset that we will use on outgoing text streams.
     * 
     *  @return     a string specifying the character set
     */
    public final String getCharacterEncoding() {
        // If there is nothing set, then lets try to grab the left most
        // charset from the Accept-Charset header that isn't ISO-8859-1,
        // otherwise use the encoding of the content type
        if (contentType == null && charset_list == null && httpRequest != null) {
            // The parsed list is cached, so only the first call without a content type takes this
            // branch. Later calls fall through to the content type, which may be null at that
            // point.
            charset_list = new AcceptCharset(httpRequest.getHeaders("Accept-Charset"));
            return charset_list.getFirstCharsetExclude("ISO-8859-1");
        }
        return JRunRequest.getCharEncoding(contentType);
    }

    public final ServletOutputStream getOutputStream() throws IOException {
        // Only one of the stream and the writer may be handed out per request. Either forceReset
        // or forwardReset clears the flags.
        if (writerCalled) throw new IllegalStateException();
        outputStreamCalled = true;
        return httpResponse().getOutputStream();
    }

    public final PrintWriter getWriter() throws IOException {

        // not allowed once the output stream was handed out;
        // the writer is bound to the output stream only once
        if (outputStreamCalled) throw new IllegalStateException();
        if (!writerCalled) {
            // The encoding is fixed here, on the first call. A setContentType or setLocale made
            // after this does not change the writer's charset.
            writer.setWriter(
                httpResponse().getOutputStream(), getCharacterEncoding()
            );
            writerCalled = true;
        }
        return writer;
    }

    public void setContentType(String type) {
        httpResponse().setContentType(type);
        // Once committed, the header can no longer change, so the tracked type keeps its old value
        // to match what was sent.
        if (!isCommitted()) {
            contentType = type;
        }
    }

    public final String getContentType() {
        return contentType;
    }

    public final void setLocale(Locale locale) {
        
        if (isCommitted()) {
            return;
        }

        // A Locale with an empty language is ignored. A null locale throws here.
        String lang = locale.getLanguage();
        String country = locale.getCountry();
        if (lang == null || lang.length() == 0) {
            return;
        }

        String code;
        if (country == null || country.length() == 0) {
            code = lang;
        } else {
            code = lang + "-" + country;
        }

        // For example, en and US give the code "en-us" after lowercasing.
        String cs[] = Locale2Charset.lookup(code.toLowerCase());

        // if we don't know the locale to code map, then we can't.
        if (cs == null) {
            return;
        }

        addHeader("Content-Language", code);
        this.locale = locale;

        String cset = cs[0];
        if (cs.length > 1) {
            // We need to do charset arbitration
            if (this.charset_list == null && httpRequest != null) {
                // First time this was called
                this.charset_list = new AcceptCharset(httpRequest.getHeaders("Accept-Charset"));
            }
            // Pick the first requested charset the locale supports, else the default one.
            if (charset_list != null) {
                Enumeration charsets = charset_list.getCharsets();
                boolean matched = false;
                // The client's preference order wins. The first requested charset that the locale
                // supports is chosen.
                while(!matched && charsets.hasMoreElements()) {
                    cset = (String) charsets.nextElement();
                    for (int i = 0; i < cs.length; i++) {
                        if (cset.equals(cs[i])) {
                            matched = true;
                            break;
                        }
                    }
                }
                if (!matched) {
                    cset = cs[0];
                }
            }
        }

        if (contentType == null) {
            contentType = "text/plain; charset=" + cset;
        } else {
            int idx;
            // Any existing parameters are replaced. For example, "text/html; level=1" becomes
            // "text/html; charset=" followed by cset.
            contentType = 
                ((idx = contentType.indexOf( (int)';' )) == -1 ? 
                 contentType : contentType.substring(0, idx)) +
                "; charset=" + cset;
        }
        httpResponse().setContentType(contentType);
        return;
    }

    public final Locale getLocale() {
        return this.locale;
    }

    /**
      * This is called to close the request and handle exceptions
      */
    public final void closeFinal() throws IOException {
        try {
            // Closing commits the response (not flushing first, so that a response not yet
            // committed is sent with its length). A ClosedIOException means the stream was already
            // closed, for example by an earlier sendRedirect or sendError.
            if (writerCalled) {
                writer.close();
            } else {
                httpResponse().getOutputStream().close();
            }
        } catch (ClosedIOException ignored) {
        }
    }


    //
    // static methods
    //
    
    static JRunResponse create(ServletConnection conn, WebApplication webapp) {       
        JRunResponse newResponse = conn.getResponseWrapper();
        // A wrapper is reused only when it is exactly this class. A subclass or a missing wrapper
        // gets a fresh instance.
        if (newResponse==null || newResponse.getClass()!=JRunResponse.class) {
            newResponse = new JRunResponse(conn);
            conn.setResponseWrapper(newResponse);
        }
        newResponse.webapp = webapp;
        // Without this reset, the flags and the content type from the previous request on the
        // connection would leak into this one.
        newResponse.forceReset();   // reset it!
        return newResponse;
    }
                        
                
    // Called from dispatch requests so the request object stays in
    // compliance
    void setRequest(ForwardRequest forwardRequest) {
        this.httpRequest = forwardRequest;
    }

    ForwardRequest getRequest() {
        return (ForwardRequest)httpRequest;
    }

    /**
     * Encode the specified URL using the sessionId-munging rules.
     **/
    public String encodeRedirectURL(String url) { 
        return encodeRedirectURL(url, false); 
    }

    private String encodeRedirectURL(String url, boolean fromSendRedirect) {
        url = encodeURL(url, fromSendRedirect);
        if (fromSendRedirect && httpRequest != null) {
            // Redirect targets are made absolute against the current request.
            url = Utils.calculateFullURL(url, httpRequest);
        }
        return url;
    }

    /**
     * Encode (as necessary) the specified URL to carry the session id.
     *
     * If the session id came in via a cookie and matches the current
     * session, the url is returned as is. Otherwise the session service
     * munges the session id into the url.
     *
     * @param  url   the url to encode
     * @return       the url, with the session id munged in if needed
     */
    public String encodeURL(String url) { 
        return encodeURL(url, false);
    }


    private String encodeURL(String url, boolean fromSendRedirect) {

        //return url if there is no request or no outstanding session
        if (httpRequest == null) {
            return url;
        }

        HttpSession s = httpRequest.getSession(false);
        if (s == null) {
            return url;
        }

        // ok, lets go do some real work, first get the requested session id
        String requestedSessionId = httpRequest.getRequestedSessionId();

        // if the session id is coming in via a cookie there is no need to
        // encode, look up the session service


        String currentSessionId = null;
        boolean requestIdFromCookie = httpRequest.isRequestedSessionIdFromCookie();
        boolean requestIdFromUrl = httpRequest.isRequestedSessionIdFromURL();

        Session manager = webapp.getSessionService();

        // at this point, we check to see if we need to burn in the jsessionid
        // if called from sendRedirect().
        if (fromSendRedirect) {
            // A cookie id is echoed back by the client, so the redirect needs no jsessionid.
            if(requestIdFromCookie) {
                // the client echoes the cookie, so no jsessionid is needed.
                return url;
            } else if (!requestIdFromUrl && !requestIdFromCookie && 
                manager != null && manager.getCookieActive() && 
                s.getId().equals(requestedSessionId)) {
                // cookies are active and the session id matches,
                // so no jsessionid is needed.
                return url;
            }
        } else if (requestIdFromCookie && requestedSessionId.equals(s.getId())) {
            // the client echoes the cookie for this session,
            // so no jsessionid is needed.

            return url;
        }

        //before we do all this work, make sure there is a instance around
        if (manager != null) {
            currentSessionId = s.getId();
            return manager.encodeURL(url, currentSessionId);
        }
        return url;
    }

    /**
     *  Sends an error response to the client using the specified status code
     *  and clears the output buffer. The server defaults to creating the 
     *  response to look like an HTML-formatted server error page
     *  containing the specified message, or if there is a custom error
     *  page specified in web.xml that will be displayed instead.
     *
     *  @param sc the status code to send
     *  @param msg the message to send
     *  @exception IOException if writing the response fails
     *  @see #sendError(int)
     *  @see #sendRedirect
     *  @see #flushBuffer
     *  @see #resetBuffer
     */
    public void sendError(int sc, String msg) throws IOException {
        sendError(sc, msg, null);
    }

    /**
     *  Sends an error response to the client using the specified status code
     *  and clears the output buffer. The server defaults to creating the 
     *  response to look like an HTML-formatted server error page
     *  containing the specified message (if any) or if there is a custom
     *  error page specified in web.xml that will be displayed instead.
     * 
     *  @param sc the status code to send
     *  @param msg the message to send
     *  @param t the exception cause
     *  @exception IOException if writing the response fails
     *  @see #sendError(int, String)
     *  @see #sendError(int)
     *  @see #sendRedirect
     *  @see #flushBuffer
     *  @see #resetBuffer
     */
    void sendError(int sc, String msg, Throwable t) throws IOException {

        // A status of 0 is treated as 500. That is why the sc != 0 test further down always holds.
        if (sc == 0) {
            sc = SC_INTERNAL_SERVER_ERROR;
        }
        
        String statusMessage = msg;
        if (t != null) {
            // An exception's text is not put in the status line, but msg still appears in the page
            // body.
            statusMessage = null; // don't pass message thru to setStatus() if exception
        }
        
        // A custom error page is tried first. The default HTML page below is written only when
        // none handled the error.
        boolean useDefault = sendErrorPage(t, sc, msg);
        
        if (useDefault) {
        
            try {
                // resetBuffer is called even when the response is committed. If it throws, the
                // page is written after the output that is already there.
                resetBuffer();
            } catch(IllegalStateException e) {
                // already committed, write after the existing output
            }
            setStatus(sc, statusMessage);
            
            if (sc != 0 && httpRequest != null) {
                httpRequest.setAttribute("javax.servlet.error.status_code", new Integer(sc));
            }

            String contentType = getContentType();
            if (contentType != null) {
                int idx = contentType.indexOf( (int)';' );
                // Any parameters after ';' are kept, so the charset carries over. For example,
                // "text/xml;charset=UTF-8" becomes "text/html;charset=UTF-8". Note that this local
                // is never set back on the response.
                if (idx == -1 || idx == contentType.length()) {
                    contentType = "text/html";
                } else {
                    contentType = "text/html;" + 
                        contentType.substring(idx+1, contentType.length());
                }
            } else {
                contentType = "text/html"; 
                // This sets Content-Language and may choose a charset before getWriter fixes the
                // encoding.
                setLocale(Locale.getDefault());
            }

            
            // This throws IllegalStateException if the servlet already took the output stream.
            PrintWriter out = getWriter();
                    
            out.print("<head><title>");
            out.print(RB.getString(this, "JRunResponse.ErrorTitle", getLocale()));
            out.print("</title></head><h1>");
            out.print(sc);
            out.print(' ');
            
            // Escape the message and convert any line feeds in it to <br> tags
            if (msg != null) {
                msg = StringUtils.substitute(escapeHtml(msg), "\n", "<br>");
            }
            // Add the error message to the heading line of the page.
            out.print(msg);
            out.println("</h1><body>");
            
            if (msg != null) {
                out.print(msg);
            }
            
            out.println("</body>");
        }
        
        // The response is always closed, whichever page was written, so later writes are dropped.
        closeFinal();
    }

    // Escapes the characters that are markup in HTML text.
    private static String escapeHtml(String text) {
        StringBuffer sb = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
    
    
    /**
     * Look up a custom error handler and invoke it.  Return true if no handler
     * is found and hence the default should be used.
     */
    private boolean sendErrorPage(Throwable t, int sc, String msg) {
        boolean useDefault = true; // until proven otherwise

        String uri = getCustomErrorHandler(t, sc);
        // A URI equal to the failing request's own path is skipped, which prevents an error page
        // from dispatching to itself again and again.
        if (uri != null && httpRequest != null) {
            httpRequest.getServletPath();

            RequestDispatcher rd = null;
            if (uri.equals(httpRequest.getServletPath()) || 
                uri.equals(httpRequest.getRequestURI())) {
                rd = null;
            } else {
                rd = webapp.getRequestDispatcher(uri);
            }

            if (rd == null) {
                webapp.getLogger().logWarning(
                    RB.getString(this, "JRunResponse.ErrorLoadingCustomPage", 
                        uri));         
            } else {
                try {
                    if (sc != 0) {
                        setStatus(sc);
                        httpRequest.setAttribute("javax.servlet.error.status_code", new Integer(sc));
                    }
                    httpRequest.setAttribute("javax.servlet.error.request_uri", httpRequest.getRequestURI());
                                    
                    String errorMessage = msg;
                    if (t != null) {
                        Throwable t2 = t;
                        if (t instanceof ServletException) {
                            // For the exception type and message, the root cause is reported. The
                            // attribute for the exception itself still holds the original
                            // exception.
                            Throwable root = (((ServletException) t).getRootCause());
                            if (root != null) {
                                t2 = root;
                            }
                        }
                        httpRequest.setAttribute("javax.servlet.error.exception_type", t2.getClass());
                        if (errorMessage == null) {
                            errorMessage = t2.getMessage();
                        }
                        httpRequest.setAttribute("javax.servlet.error.exception", t);
                    }
                    if (errorMessage != null) {
                        httpRequest.setAttribute("javax.servlet.error.message", errorMessage);
                    }
                    if (httpRequest instanceof ForwardRequest) {
                        String servletName = ((ForwardRequest)httpRequest).getServletName();
                        httpRequest.setAttribute("javax.servlet.error.servlet_name", servletName);
                    }

                    // Forwarding needs an uncommitted response, so after a commit the error page
                    // can only be included.
                    if (isCommitted()) {
                        /* somebody has already committed, so the error
                           page can only be included, not forwarded to. */
                        rd.include(httpRequest, this);
                    } else {
                        rd.forward(httpRequest, this);
                    }
                    useDefault = false;
                } catch (Exception ex) {
                    webapp.getLogger().logError(
                        RB.getString(this, "JRunResponse.ErrorInvokingCustomPage", uri),
                        ex);       
                }
            }
        }
        return useDefault;
    }

    private String getCustomErrorHandler(Throwable t, int code) {
        ErrorPageMetaData md;
        String uri = null;
        if (t != null) {
            // The wrapped exception is tried recursively with code 0, so that only exception
            // mappings are checked for it.
            Throwable wrapped = ExceptionUtil.wrappedException(t);
            if (wrapped != null) {
                // a handler for the wrapped exception takes precedence
                uri = getCustomErrorHandler(wrapped, 0);
                if (uri != null) {
                    return uri;
                }
            }
            Class cls = t.getClass();
            // The loop walks up the class hierarchy until some class has a mapping, stopping
            // before Object. An Object mapping therefore never matches.
            while (true) {
                md = webapp.getWebAppMetaData().getErrorPage(cls.getName());
                if (md != null) {
                    uri = md.getLocation();
                }
                if (uri != null) {
                    break;
                }
                cls = cls.getSuperclass();
                if (cls == null) {
                    break;
                }
                if (cls.equals(Object.class)) {
                    break;
                }
            }
        }
        // The status code mapping is used only when no exception mapping matched. A code of 0
        // skips it.
        if (uri == null && webapp != null && code != 0) {
            md = webapp.getWebAppMetaData().getErrorPage(code);
            if (md != null) {
                uri = md.getLocation();
            }
        }
        return uri;
    }
    
    /**
     *  Sends a temporary redirect response to the client using the specified
     *  redirect location URL. The location is session-encoded and made
     *  absolute against the current request. The response is then
     *  committed and should not be written to.
     *              
     *  @param location the redirect location URL
     *  @exception IOException if writing the response fails
     *  @see #setStatus
     *  @see #sendError(int, String)
     *  @see #sendError(int)
     *  @see #flushBuffer
     *  @see #resetBuffer()
     */
    public void sendRedirect(String location) throws IOException {
        // This throws IllegalStateException if the response is already committed, because the
        // headers can no longer change.
        resetBuffer();
        setStatus(SC_MOVED_TEMPORARILY);
        setHeader("Location", encodeRedirectURL(location, true));
        closeFinal();
    }

    /**
     *  Sends an error response to the client using the specified status
     *  code and clears
     *  the buffer. The server defaults to creating the  response to look 
     *  like an HTML-formatted server error page containing the standard
     *  reason for the status code. If an error-page declaration for the 
     *  specified status code exists in the web application deployment 
     *  descriptor, the container will use this value to return the 
     *  error page instead of the default. The response is 
     *  committed and should not be written to.
     *              
     *  @param s the status code to send
     *  @see #setStatus
     *  @see #sendError(int, String)
     *  @see #sendRedirect
     *  @see #flushBuffer
     *  @see #resetBuffer()
     *
     */
    public void sendError(int s) throws IOException {
        // The standard reason phrase for the status becomes the message shown on the page.
        sendError(s, ServletConnection.reason(s, null), null);
    }

    // deprecated Servlet 2.1 methods

    /**
     * @deprecated As of Version 2.1 of the Java Servlet
     * API, use {@link #encodeRedirectURL} instead. 
     */
    public String encodeRedirectUrl(String u) {
        return encodeRedirectURL(u);
    }

    /**
     * @deprecated As of Version 2.1 of the Java Servlet
     * API, use {@link #encodeURL} instead.
     */
    public String encodeUrl(String u) {
        return encodeURL(u);
    }
}
