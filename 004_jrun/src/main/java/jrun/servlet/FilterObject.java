/*
 * Wraps a Filter as its own FilterConfig: init hands this object to the filter, and the name and
 * init parameters come from the filter's web.xml metadata, read once at construction.
 */
package jrun.servlet;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

import javax.servlet.Filter;
import javax.servlet.FilterConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;

import jrun.servlet.metadata.FilterMetaData;
import jrun.servlet.metadata.InitParamMetaData;

/** A filter instance with its configuration from web.xml. */
public class FilterObject implements FilterConfig {

    private final ServletContext context;
    private final Filter filter;
    private final String name;
    private final Hashtable params = new Hashtable();

    public FilterObject(ServletContext context, Filter filter, FilterMetaData md) {
        this.context = context;
        this.filter = filter;
        // Without metadata the filter's class name serves as its name and it has no init
        // parameters.
        this.name = md == null ? filter.getClass().getName() : md.getFilterName();
        if (md != null) {
            for (Iterator it = md.getInitParams(); it.hasNext();) {
                InitParamMetaData p = (InitParamMetaData) it.next();
                // A parameter without a value is stored as an empty string, since Hashtable
                // rejects null values; getInitParameter then returns "" for it and null only for
                // unknown names.
                params.put(p.getParamName(), p.getParamValue() == null ? "" : p.getParamValue());
            }
        }
    }

    public void init() throws ServletException {
        filter.init(this);
    }

    public void destroy() {
        filter.destroy();
    }

    public Filter getFilter() {
        return filter;
    }

    public String getFilterName() {
        return name;
    }

    public ServletContext getServletContext() {
        return context;
    }

    public String getInitParameter(String n) {
        return (String) params.get(n);
    }

    public Enumeration getInitParameterNames() {
        return params.keys();
    }

    public String toString() {
        return name;
    }
}
