/*
 * Wraps a page class so that each call to service runs on an instance that no other thread is
 * using at that time. The free list holds idle instances and the all list every instance made so
 * far. Service takes one through take and hands it back through give in a finally block, so it
 * returns even when service throws. Instances made later are initialised with the config that init
 * stored, so init should run before the first service.
 */
package jrun.jsp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * A page that asks for the single-thread model: each request gets an instance of its own, from
 * a pool that grows to at most the given size (further requests wait).
 */
public class SingleThreadModelServletPool implements Servlet {

    private final int max;
    private final Class cls;
    private final List free = new ArrayList();
    private final List all = new ArrayList();
    private ServletConfig config;

    public SingleThreadModelServletPool(int max, Servlet first, Class cls) {
        this.max = max;
        this.cls = cls;
        free.add(first);
        all.add(first);
    }

    public synchronized void init(ServletConfig config) throws ServletException {
        this.config = config;
        for (int i = 0; i < all.size(); i++) {
            ((Servlet) all.get(i)).init(config);
        }
    }

    private synchronized Servlet take() throws ServletException {
        while (free.isEmpty()) {
            // The pool grows only while fewer than max instances exist: with max 3 and all three
            // busy, a fourth caller waits. A new instance goes into all but not into free, because
            // it is handed straight out and enters free only through give.
            if (all.size() < max) {
                try {
                    Servlet s = (Servlet) cls.getDeclaredConstructor().newInstance();
                    s.init(config);
                    all.add(s);
                    return s;
                } catch (ServletException e) {
                    throw e;
                } catch (Exception e) {
                    throw new ServletException(e);
                }
            }
            try {
                // Give's notify wakes this thread, and the loop checks free again because another
                // thread may have taken the returned instance first.
                wait();
            } catch (InterruptedException e) {
                throw new ServletException(e);
            }
        }
        return (Servlet) free.remove(free.size() - 1);
    }

    private synchronized void give(Servlet s) {
        free.add(s);
        notify();
    }

    public void service(ServletRequest req, ServletResponse res) throws ServletException, IOException {
        Servlet s = take();
        try {
            s.service(req, res);
        } finally {
            give(s);
        }
    }

    public ServletConfig getServletConfig() {
        return config;
    }

    public String getServletInfo() {
        return ((Servlet) all.get(0)).getServletInfo();
    }

    public synchronized void destroy() {
        for (int i = 0; i < all.size(); i++) {
            ((Servlet) all.get(i)).destroy();
        }
    }
}
