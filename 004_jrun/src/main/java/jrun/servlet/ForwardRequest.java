/*
 * Presents a request to a servlet with its own URI, servlet path, path info, query string and
 * servlet name, wrapping either the connection's request or another ForwardRequest when a request
 * is forwarded or included. Parameters come first from this level's own query string, which is
 * parsed lazily, and then from the wrapped request, so a forwarded query puts its values ahead of
 * earlier values of the same name. Only the top request, which wraps something that is not a
 * ForwardRequest, keeps the requested session id, the cached session and the principal. Nested
 * levels hand those calls to the wrapped request until they reach the top. The service calls
 * setRequestedSessionId before the servlet runs.
 */
package jrun.servlet;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.Principal;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpSession;

import jrun.servlet.session.Session;

import solberel.util.MultiKeyContainer;

/**
 * The request a servlet is given: the client's request, or a forwarded or included one
 * wrapping it, with the paths of the servlet it reached (context path, servlet path, path
 * info) and the parameters of its own query string ahead of the wrapped request's. The
 * client's request also holds the session.
 */
public class ForwardRequest extends HttpServletRequestWrapper {

    private final WebApplicationService webapp;
    private final String requestURI;
    private final String servletPath;
    private final String pathInfo;
    private final String queryString;
    private final String servletName;
    /**
     * Filled on first use by queryParams() from queryString; setCharacterEncoding resets it to
     * null so the next read decodes again with the new encoding.
     */
    private MultiKeyContainer queryParams;

    /**
     * These session and user fields are read only when isTop(); nested requests leave them unset
     * and delegate to the wrapped request instead.
     */
    private String requestedSessionId;
    private boolean idFromCookie;
    private boolean idFromURL;
    /**
     * The top request's cached session; getSession checks that it is still valid before returning
     * it again.
     */
    private HttpSession session;
    private Principal principal;
    private String authType;

    ForwardRequest(HttpServletRequest req, WebApplicationService webapp, String requestURI, String servletPath,
            String pathInfo, String queryString, String servletName) {
        super(req);
        this.webapp = webapp;
        this.requestURI = requestURI;
        this.servletPath = servletPath;
        this.pathInfo = pathInfo;
        this.queryString = queryString;
        this.servletName = servletName;
    }

    /** Takes the session id the client sent, from its cookie or else from the URL. */
    void setRequestedSessionId(String cookieId, String urlId) {
        // The cookie wins. With both ids present the cookie's id is kept and idFromURL stays
        // false; with neither, the id is null and both flags are false.
        idFromCookie = cookieId != null;
        idFromURL = cookieId == null && urlId != null;
        requestedSessionId = cookieId != null ? cookieId : urlId;
    }

    /**
     * True for the request that wraps the connection's request directly; a ForwardRequest wrapping
     * another ForwardRequest is a forward or include nested inside it.
     */
    private boolean isTop() {
        return !(getRequest() instanceof ForwardRequest);
    }

    public String getServletName() {
        return servletName;
    }

    public WebApplication getWebApplication() {
        return webapp;
    }

    public String getContextPath() {
        // Taken from the application rather than the wrapped request, so every level of forwarding
        // reports the same context path.
        return webapp.getContextPath();
    }

    public String getServletPath() {
        return servletPath;
    }

    public String getPathInfo() {
        return pathInfo;
    }

    public String getRequestURI() {
        return requestURI;
    }

    public String getQueryString() {
        return queryString;
    }

    public String getPathTranslated() {
        // Null without path info; otherwise it is the file-system path that the servlet context
        // maps pathInfo to.
        return pathInfo == null ? null : getRealPath(pathInfo);
    }

    public StringBuffer getRequestURL() {
        StringBuffer sb = new StringBuffer(getScheme()).append("://").append(getServerName());
        int port = getServerPort();
        if (!(port == 80 && "http".equals(getScheme())) && !(port == 443 && "https".equals(getScheme()))) {
            sb.append(':').append(port);
        }
        return sb.append(getRequestURI());
    }

    public String getRealPath(String path) {
        return webapp.getServletContext().getRealPath(path);
    }

    public RequestDispatcher getRequestDispatcher(String path) {
        // A relative path is resolved against the folder of servletPath plus pathInfo: with the
        // current path /a/b.jsp, "c.jsp" becomes /a/c.jsp.
        if (!path.startsWith("/")) {
            String current = servletPath + (pathInfo == null ? "" : pathInfo);
            path = current.substring(0, current.lastIndexOf('/') + 1) + path;
        }
        return webapp.getRequestDispatcher(path);
    }

    // parameters: this request's query string first, then the wrapped request's

    private MultiKeyContainer queryParams() {
        // Parsed once. Pairs are split on '&', empty pairs are skipped and a pair without '=' gets
        // the empty value, so "a=1&&b" yields a=1 and b="".
        if (queryParams == null) {
            queryParams = new MultiKeyContainer();
            if (queryString != null) {
                // Names and values are decoded with the request's character encoding, or with the
                // application's URI encoding when the request has none.
                String enc = getCharacterEncoding();
                if (enc == null) {
                    enc = webapp.getURICharacterEncoding();
                }
                String[] pairs = queryString.split("&");
                for (int i = 0; i < pairs.length; i++) {
                    if (pairs[i].length() == 0) {
                        continue;
                    }
                    int eq = pairs[i].indexOf('=');
                    String name = eq < 0 ? pairs[i] : pairs[i].substring(0, eq);
                    String value = eq < 0 ? "" : pairs[i].substring(eq + 1);
                    queryParams.add(decode(name, enc), decode(value, enc));
                }
            }
        }
        return queryParams;
    }

    /**
     * A bad escape or an unknown encoding leaves the text undecoded instead of failing the
     * request.
     */
    private static String decode(String s, String enc) {
        try {
            return URLDecoder.decode(s, enc);
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    public void setCharacterEncoding(String enc) throws UnsupportedEncodingException {
        super.setCharacterEncoding(enc);
        // Drops the parsed query parameters so they are decoded again with the new encoding.
        queryParams = null;
    }

    public String getParameter(String name) {
        Object v = queryParams().get(name);
        // This level's own value wins; the wrapped request answers only when this query lacks the
        // name.
        return v != null ? (String) v : super.getParameter(name);
    }

    public String[] getParameterValues(String name) {
        String[] mine = queryParams().getAll(name);
        String[] theirs = super.getParameterValues(name);
        if (mine == null) {
            return theirs;
        }
        if (theirs == null) {
            return mine;
        }
        // Own values come first, then the wrapped request's: own a=1 and wrapped a=2 give {"1",
        // "2"}.
        String[] all = new String[mine.length + theirs.length];
        System.arraycopy(mine, 0, all, 0, mine.length);
        System.arraycopy(theirs, 0, all, mine.length, theirs.length);
        return all;
    }

    public Enumeration getParameterNames() {
        // The LinkedHashSet puts this level's names first and lists a name only once when both
        // levels have it.
        Set names = new LinkedHashSet(Collections.list(queryParams().keys()));
        names.addAll(Collections.list(super.getParameterNames()));
        return Collections.enumeration(names);
    }

    public Map getParameterMap() {
        // Built afresh on each call from the merged names and values, and handed out unmodifiable.
        Map map = new HashMap();
        for (Enumeration e = getParameterNames(); e.hasMoreElements();) {
            String name = (String) e.nextElement();
            map.put(name, getParameterValues(name));
        }
        return Collections.unmodifiableMap(map);
    }

    // the session, held by the client's request

    public HttpSession getSession() {
        return getSession(true);
    }

    public HttpSession getSession(boolean create) {
        // Nested requests delegate down the chain, so every level shares the top request's
        // session.
        if (!isTop()) {
            return super.getSession(create);
        }
        // A cached session is reused while it is valid; an invalidated one falls through to a
        // fresh lookup by id.
        if (session != null && ((jrun.servlet.session.JRunSession) session).isSessionValid()) {
            return session;
        }
        Session service = webapp.getSessionService();
        // A sent id that the session service does not find gives null here.
        session = requestedSessionId == null ? null : service.findSession(requestedSessionId);
        if (session == null && create) {
            session = service.createSession(null);
            ServletConnection conn = ServletConnection.getCurrent();
            // A new session's cookie is added only when the session service uses cookies and a
            // current connection exists.
            if (service.getCookieActive() && conn != null) {
                conn.addCookie(service.getCookie(session.getId()));
            }
        }
        return session;
    }

    public String getRequestedSessionId() {
        return isTop() ? requestedSessionId : super.getRequestedSessionId();
    }

    public boolean isRequestedSessionIdValid() {
        if (!isTop()) {
            return super.isRequestedSessionIdValid();
        }
        // Looked up anew on each call: the id is valid while the session service still finds a
        // session for it.
        return requestedSessionId != null && webapp.getSessionService().findSession(requestedSessionId) != null;
    }

    public boolean isRequestedSessionIdFromCookie() {
        return isTop() ? idFromCookie : super.isRequestedSessionIdFromCookie();
    }

    public boolean isRequestedSessionIdFromURL() {
        return isTop() ? idFromURL : super.isRequestedSessionIdFromURL();
    }

    public boolean isRequestedSessionIdFromUrl() {
        // The older spelling gives the same answer as isRequestedSessionIdFromURL.
        return isRequestedSessionIdFromURL();
    }

    // the authenticated user

    /** Sets who made the request and how they were authenticated. */
    public void setUserPrincipal(Principal principal, String authType) {
        // A nested request passes the principal to the wrapped request, recursing until the top
        // one stores it, so every level reports the same user.
        if (!isTop()) {
            ((ForwardRequest) getRequest()).setUserPrincipal(principal, authType);
            return;
        }
        this.principal = principal;
        this.authType = authType;
    }

    public Principal getUserPrincipal() {
        return isTop() ? principal : super.getUserPrincipal();
    }

    public String getRemoteUser() {
        Principal p = getUserPrincipal();
        return p == null ? null : p.getName();
    }

    public String getAuthType() {
        return isTop() ? authType : super.getAuthType();
    }

    public boolean isUserInRole(String role) {
        Principal p = getUserPrincipal();
        // The check goes through the application with this request's servlet name, so that
        // servlet's security-role-ref links apply.
        return p != null && webapp.isUserInRole(p, servletName, role);
    }
}
