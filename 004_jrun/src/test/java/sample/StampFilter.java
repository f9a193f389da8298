/*
 * Runs in front of the sample servlet, which prints the stamp attribute in its default and headers
 * actions.
 */
package sample;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletResponse;

/** The sample application's filter: stamps the request with its init-param and marks the response. */
public class StampFilter implements Filter {

    private String stamp;

    public void init(FilterConfig config) {
        stamp = config.getInitParameter("stamp");
    }

    /**
     * Both are set before chain.doFilter, so the servlet can read stamp and the header is in place
     * before any body is written.
     */
    public void doFilter(ServletRequest req, ServletResponse res, FilterChain chain) throws IOException, ServletException {
        req.setAttribute("stamp", stamp);
        ((HttpServletResponse) res).setHeader("X-Filtered", "yes");
        chain.doFilter(req, res);
    }

    public void destroy() {
    }
}
