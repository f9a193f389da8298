/*
 * Base for the servlets that pages become. The engine may hand over a config with __init, and init
 * runs jspInit once the servlet is set up. Every request, whatever its HTTP method, goes straight
 * to the generated _jspService.
 */
package jrun.jsp.runtime;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.HttpJspPage;

/** The base class of the servlets that JSP pages are translated into. */
public abstract class JRunJspPage extends HttpServlet implements HttpJspPage {

    private ServletConfig pageConfig;

    /** Called by the engine with the page's configuration before init. */
    public void __init(ServletConfig config) {
        pageConfig = config;
    }

    public ServletConfig getServletConfig() {
        // Prefers the config given through __init over the one init stored.
        return pageConfig != null ? pageConfig : super.getServletConfig();
    }

    public void init(ServletConfig config) throws ServletException {
        super.init(config);
        // Runs after super.init, so jspInit can already use getServletConfig.
        jspInit();
    }

    public void destroy() {
        jspDestroy();
        super.destroy();
    }

    public void jspInit() {
    }

    public void jspDestroy() {
    }

    public void service(ServletRequest req, ServletResponse res) throws ServletException, IOException {
        // Overriding this method skips HttpServlet's dispatch to doGet and the like. A request
        // that is not HTTP fails the cast with ClassCastException.
        _jspService((HttpServletRequest) req, (HttpServletResponse) res);
    }

    public abstract void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException;
}
