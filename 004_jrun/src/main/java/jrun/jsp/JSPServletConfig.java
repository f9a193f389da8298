/*
 * Answers a page servlet's ServletConfig queries from a fixed name, context and parameter table.
 */
package jrun.jsp;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

/** The configuration of a page's servlet: its name and the init-params web.xml gives it. */
public class JSPServletConfig implements ServletConfig {

    private final String name;
    private final ServletContext context;
    private final Hashtable params;

    public JSPServletConfig(String name, ServletContext context, Hashtable params) {
        this.name = name;
        this.context = context;
        // A null table becomes an empty one, so getInitParameter returns null and
        // getInitParameterNames an empty enumeration instead of failing.
        this.params = params == null ? new Hashtable() : params;
    }

    public String getServletName() {
        return name;
    }

    public ServletContext getServletContext() {
        return context;
    }

    public String getInitParameter(String n) {
        // The cast takes every value in the table to be a String.
        return (String) params.get(n);
    }

    public Enumeration getInitParameterNames() {
        return params.keys();
    }
}
