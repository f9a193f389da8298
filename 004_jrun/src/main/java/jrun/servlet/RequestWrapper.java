package jrun.servlet;

import javax.servlet.http.HttpServletRequestWrapper;

/** A request that answers from its connection; JRunRequest overrides what it computes itself. */
public class RequestWrapper extends HttpServletRequestWrapper {

    /**
     * The connection serves as the wrapped request, so any method not overridden answers from it.
     */
    public RequestWrapper(ServletConnection conn) {
        super(conn);
    }
}
