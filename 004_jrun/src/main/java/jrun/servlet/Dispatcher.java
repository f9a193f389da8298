/*
 * Dispatches to a web application's servlet, found by name or by resolving the context-relative
 * path into servlet name, servlet path and path info. Forward discards pending output, serves a
 * ForwardRequest showing the new path and finishes the response; include keeps the caller's paths,
 * exposes the included ones through the javax.servlet.include request attributes, and writes
 * through an IncludeResponse.
 */
package jrun.servlet;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/**
 * Forwards to or includes a resource of a web application, by context-relative path (which
 * may carry a query string) or by servlet name.
 */
class Dispatcher implements RequestDispatcher {

    private final WebApplicationService webapp;
    private final String path;
    private final String query;
    private final String name;

    Dispatcher(WebApplicationService webapp, String pathAndQuery, String name) {
        this.webapp = webapp;
        this.name = name;
        if (pathAndQuery == null) {
            path = null;
            query = null;
        } else {
            // Splits at the first '?' only: "/cart/view.jsp?id=3&x=1" gives path "/cart/view.jsp"
            // and query "id=3&x=1".
            int q = pathAndQuery.indexOf('?');
            path = q < 0 ? pathAndQuery : pathAndQuery.substring(0, q);
            query = q < 0 ? null : pathAndQuery.substring(q + 1);
        }
    }

    private String[] target() {
        if (name != null) {
            return new String[] {name, null, null};
        }
        return webapp.resolve(path);
    }

    public void forward(ServletRequest req, ServletResponse res) throws ServletException, IOException {
        // Output already sent to the client cannot be discarded, so a forward then fails.
        if (res.isCommitted()) {
            throw new IllegalStateException();
        }
        ServletResponse r = res;
        // Unwraps wrappers down to the container's JRunResponse so its forwardReset is used even
        // under filter wrappers; without one only the buffer is reset.
        while (r instanceof HttpServletResponseWrapper && !(r instanceof JRunResponse)) {
            r = ((HttpServletResponseWrapper) r).getResponse();
        }
        if (r instanceof JRunResponse) {
            ((JRunResponse) r).forwardReset();
        } else {
            res.resetBuffer();
        }
        String[] t = target();
        if (t == null) {
            ((HttpServletResponse) res).sendError(HttpServletResponse.SC_NOT_FOUND);
            return;
        }
        HttpServletRequest hreq = (HttpServletRequest) req;
        // For a path target the new URI is context path plus path, e.g. "/shop" and
        // "/cart/view.jsp" give "/shop/cart/view.jsp".
        String uri = name != null ? hreq.getRequestURI() : webapp.getContextPath() + path;
        String servletPath = name != null ? hreq.getServletPath() : t[1];
        String pathInfo = name != null ? hreq.getPathInfo() : t[2];
        // The dispatcher's own query string wins; without one the original request's query string
        // is kept.
        ForwardRequest fr = new ForwardRequest(hreq, webapp, uri, servletPath, pathInfo,
                query != null ? query : hreq.getQueryString(), t[0]);
        webapp.getServlet(t[0]).service(fr, res);
        // After the target returns the response is finished: a JRunResponse through closeFinal,
        // any other by flushing, which commits it.
        if (r instanceof JRunResponse) {
            ((JRunResponse) r).closeFinal();
        } else {
            res.flushBuffer();
        }
    }

    public void include(ServletRequest req, ServletResponse res) throws ServletException, IOException {
        String[] t = target();
        if (t == null) {
            throw new ServletException(path);
        }
        HttpServletRequest hreq = (HttpServletRequest) req;
        // The included servlet sees the caller's URI and paths; only the query string is the
        // dispatcher's, possibly null.
        ForwardRequest ir = new ForwardRequest(hreq, webapp, hreq.getRequestURI(), hreq.getServletPath(),
                hreq.getPathInfo(), query, t[0]);
        String[] names = {"request_uri", "context_path", "servlet_path", "path_info", "query_string"};
        Object[] saved = new Object[names.length];
        for (int i = 0; i < names.length; i++) {
            saved[i] = req.getAttribute("javax.servlet.include." + names[i]);
        }
        // Named includes leave the include attributes as they were; path includes set all five,
        // with a null query removing query_string.
        if (name == null) {
            Object[] values = {webapp.getContextPath() + path, webapp.getContextPath(), t[1], t[2], query};
            for (int i = 0; i < names.length; i++) {
                set(req, "javax.servlet.include." + names[i], values[i]);
            }
        }
        try {
            webapp.getServlet(t[0]).service(ir, new IncludeResponse((HttpServletResponse) res));
        } finally {
            // Restores in finally, so the caller's earlier attributes come back even when the
            // included servlet throws; set removes those that were absent.
            for (int i = 0; i < names.length; i++) {
                set(req, "javax.servlet.include." + names[i], saved[i]);
            }
        }
    }

    private static void set(ServletRequest req, String name, Object value) {
        if (value == null) {
            req.removeAttribute(name);
        } else {
            req.setAttribute(name, value);
        }
    }

    /** The response an included resource writes to: it may write the body but not change status or headers. */
    static class IncludeResponse extends HttpServletResponseWrapper {

        IncludeResponse(HttpServletResponse res) {
            super(res);
        }

        /**
         * Status, header, cookie, type, length, locale, error, redirect and reset calls are
         * ignored, so the included resource cannot change the including response.
         */
        public void setStatus(int sc) { }
        public void setStatus(int sc, String msg) { }
        public void setHeader(String n, String v) { }
        public void addHeader(String n, String v) { }
        public void setIntHeader(String n, int v) { }
        public void addIntHeader(String n, int v) { }
        public void setDateHeader(String n, long v) { }
        public void addDateHeader(String n, long v) { }
        public void addCookie(Cookie c) { }
        public void setContentType(String type) { }
        public void setContentLength(int len) { }
        public void setLocale(java.util.Locale l) { }
        public void sendError(int sc) { }
        public void sendError(int sc, String msg) { }
        public void sendRedirect(String location) { }
        public void reset() { }

        public ServletOutputStream getOutputStream() throws IOException {
            return getResponse().getOutputStream();
        }

        public PrintWriter getWriter() throws IOException {
            return getResponse().getWriter();
        }
    }
}
