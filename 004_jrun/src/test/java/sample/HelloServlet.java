/*
 * Picks an action from the path info, or from the include path attribute when reached through
 * include, and runs it in two passes. The first switch handles the actions that forward, redirect,
 * throw or reset before any body is written; reset then falls through to the body pass. The second
 * switch writes a plain-text body. Unknown actions, the empty one included, print a greeting with
 * the name parameter and the stamp attribute set by StampFilter.
 */
package sample;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collections;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/** The sample application's servlet: its path info names what it shows. */
public class HelloServlet extends HttpServlet {

    protected void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
        // POST is answered exactly like GET.
        doGet(req, res);
    }

    protected void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
        // an included request keeps the including request's paths; the included one is an attribute
        String action = (String) req.getAttribute("javax.servlet.include.path_info");
        if (action == null) {
            // A request without path info maps to "", which reaches the default greeting.
            action = req.getPathInfo() == null ? "" : req.getPathInfo();
        }
        switch (action) {
            case "/forward":
                req.getRequestDispatcher("/hello/target?from=forward").forward(req, res);
                return;
            case "/redirect":
                res.sendRedirect("../index.html");
                return;
            case "/fail":
                throw new ServletException("failed on purpose");
            case "/reset":
                res.setStatus(404);
                res.setHeader("X-Stale", "yes");
                // reset clears the 404 status and the X-Stale header set just before, so the body
                // goes out with the default status.
                res.reset();
                break;
            default:
        }
        res.setContentType("text/plain");
        PrintWriter out = res.getWriter();
        switch (action) {
            case "/session": {
                HttpSession s = req.getSession();
                if (req.getParameter("timeout") != null) {
                    // The timeout is in seconds; a non-numeric value throws NumberFormatException.
                    s.setMaxInactiveInterval(Integer.parseInt(req.getParameter("timeout")));
                }
                Integer n = (Integer) s.getAttribute("count");
                // The count lives in the session, so it grows by one on each request that carries
                // the same session.
                n = n == null ? 1 : n + 1;
                s.setAttribute("count", n);
                out.print("count=" + n + " new=" + s.isNew());
                break;
            }
            case "/include":
                out.print("before|");
                // Flushing first puts "before|" in the response ahead of the included output.
                out.flush();
                req.getRequestDispatcher("/hello/target?from=include").include(req, res);
                out.print("|after");
                break;
            case "/static":
                out.print("[");
                req.getRequestDispatcher("/index.html").include(req, res);
                out.print("]");
                break;
            case "/reader": {
                String before = req.getParameter("name");
                // Parameters are read before getReader is called; the second getParameter shows
                // whether they stay available afterwards.
                req.getReader();
                out.print("name=" + before + " then " + req.getParameter("name"));
                break;
            }
            case "/target":
                out.print("target from=" + req.getParameter("from") + " servletPath=" + req.getServletPath()
                        + " pathInfo=" + req.getPathInfo() + " included=" + req.getAttribute("javax.servlet.include.path_info"));
                break;
            case "/whoami":
                // FormLoginTest checks this exact line after a form login.
                out.print("user=" + req.getRemoteUser() + " admin=" + req.isUserInRole("administrator")
                        + " type=" + req.getAuthType() + " cert=" + (req.getAttribute("javax.servlet.request.X509Certificate") != null)
                        + " scheme=" + req.getScheme() + " secure=" + req.isSecure() + " remote=" + req.getRemoteAddr());
                break;
            case "/headers":
                res.setHeader("X-Echo", String.valueOf(req.getHeader("X-Test")));
                // setHeader followed by addHeader leaves two X-Echo values; a missing X-Test
                // becomes the text null.
                res.addHeader("X-Echo", "second");
                out.print("int=" + req.getIntHeader("X-Number") + " values=" + Collections.list(req.getHeaders("X-Multi"))
                        + " encoding=" + req.getCharacterEncoding() + " locale=" + req.getLocale()
                        + " param=" + getServletContext().getInitParameter("greeting")
                        + " attr=" + req.getAttribute("stamp") + " uri=" + req.getRequestURI()
                        + " context=" + req.getContextPath() + " major=" + getServletContext().getMajorVersion());
                break;
            default:
                out.print("hello " + req.getParameter("name") + " via " + req.getAttribute("stamp") + " " + req.getMethod());
        }
    }
}
