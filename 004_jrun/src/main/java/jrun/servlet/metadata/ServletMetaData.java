/*
 * Holds a servlet's name, its class or JSP file, its start order, init-params and role references;
 * WebAppMetaData keys servlets by name, and WebAppSecurity turns the role references into a map
 * for each servlet.
 */
package jrun.servlet.metadata;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import solberel.xml.XMLMetaData;

/** A servlet of web.xml: a servlet class or a JSP file, with its init-params. */
public class ServletMetaData extends XMLMetaData {
    private String servletName;
    private String servletClass;
    private String jspFile;
    private int loadOnStartup = -1;
    private final List initParams = new ArrayList();
    /**
     * Kept in the order they were added; when WebAppSecurity builds its map, a repeated role name
     * keeps only its last link.
     */
    private final List roleRefs = new ArrayList();

    public String getServletName() {
        return servletName;
    }

    public void setServletName(String servletName) {
        this.servletName = servletName;
    }

    public String getServletClass() {
        return servletClass;
    }

    public void setServletClass(String servletClass) {
        this.servletClass = servletClass;
    }

    public String getJSPFile() {
        return jspFile;
    }

    public void setJSPFile(String jspFile) {
        this.jspFile = jspFile;
    }

    /** The load order at start; negative (the default) when the servlet loads on first use. */
    public int getLoadOnStartup() {
        return loadOnStartup;
    }

    /**
     * An empty value gives 0, so the servlet loads at start; any other text is parsed, so "3"
     * gives 3, and text that is not a number throws NumberFormatException.
     */
    public void setLoadOnStartup(String value) {
        loadOnStartup = value.length() == 0 ? 0 : Integer.parseInt(value);
    }

    public void addInitParam(InitParamMetaData p) {
        initParams.add(p);
    }

    public void addSecurityRoleRef(SecurityRoleRefMetaData r) {
        roleRefs.add(r);
    }

    public Iterator getSecurityRoleRefs() {
        return roleRefs.iterator();
    }

    public Iterator getInitParams() {
        return initParams.iterator();
    }
}
