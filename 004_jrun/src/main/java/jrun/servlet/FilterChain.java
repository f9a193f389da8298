/*
 * Runs a shared, ordered filter list in front of a target servlet that each thread binds with
 * init(Servlet) before calling service on the same thread. Every service call builds its own
 * javax.servlet.FilterChain with a private position, so concurrent requests walk the list
 * independently.
 */
package jrun.servlet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

import javax.servlet.Filter;
import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * The filters that apply to a set of mappings (identified by its mask), run in order before
 * the servlet. The chain is shared between requests; the servlet it ends in is set per thread
 * by init.
 */
public class FilterChain implements Servlet {

    private final long shortMask;
    private final BitSet longMask;
    private final List filters = new ArrayList();
    private final ThreadLocal servlet = new ThreadLocal();

    public FilterChain(long shortMask, BitSet longMask) {
        this.shortMask = shortMask;
        this.longMask = longMask;
    }

    public boolean equals(long shortMask, BitSet longMask) {
        // Matches a chain to a mapping set by both masks; two null BitSets count as equal.
        return this.shortMask == shortMask && (longMask == null ? this.longMask == null : longMask.equals(this.longMask));
    }

    public void addFilter(Filter f) {
        filters.add(f);
    }

    public void init(Servlet target) {
        servlet.set(target);
    }

    public void init(ServletConfig config) {
    }

    public ServletConfig getServletConfig() {
        // Config and info come from the servlet bound to the calling thread.
        return ((Servlet) servlet.get()).getServletConfig();
    }

    public String getServletInfo() {
        return ((Servlet) servlet.get()).getServletInfo();
    }

    public void service(ServletRequest req, ServletResponse res) throws ServletException, IOException {
        final Servlet target = (Servlet) servlet.get();
        new javax.servlet.FilterChain() {
            int next;

            public void doFilter(ServletRequest rq, ServletResponse rs) throws IOException, ServletException {
                // Each doFilter advances one filter; past the last it calls the target, so a
                // filter that never calls doFilter stops the request before the servlet.
                if (next < filters.size()) {
                    ((Filter) filters.get(next++)).doFilter(rq, rs, this);
                } else {
                    target.service(rq, rs);
                }
            }
        }.doFilter(req, res);
    }

    public void destroy() {
    }
}
