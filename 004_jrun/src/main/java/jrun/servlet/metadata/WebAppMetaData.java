/*
 * Collects a web application's descriptor entries as they are added: servlets and filters in
 * LinkedHashMaps keyed by name, MIME types keyed by lower-cased extension, everything else in
 * lists in insertion order. setDefaultMetaData attaches the server's defaults, and init should run
 * once both descriptors are filled, because it copies in only what this one lacks at that moment.
 * Error pages are found by a linear scan, and the first match wins.
 */
package jrun.servlet.metadata;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jrun.servlet.metadata.jrunweb.JRunWebAppMetaData;

import solberel.xml.XMLMetaData;

/**
 * The deployment descriptor of a web application (web.xml), with the server-specific one
 * (jrun-web.xml) attached. init merges in the server's defaults (default-web.xml): its servlets,
 * mappings, MIME types and welcome files, where the application does not define its own.
 */
public class WebAppMetaData extends XMLMetaData {

    private String displayName;
    private String description;
    /**
     * -1 means unset; init replaces any negative value with the default's timeout.
     */
    private int sessionTimeout = -1;
    private final List contextParams = new ArrayList();
    /**
     * Keyed by filter name, so a second filter with the same name takes the place of the first and
     * keeps the first one's position in iteration order.
     */
    private final Map filters = new LinkedHashMap();
    private final List filterMappings = new ArrayList();
    private final List listeners = new ArrayList();
    /**
     * Keyed the same way as filters: a repeated name takes the place of the earlier entry, and
     * init adds default servlets only under names not yet present.
     */
    private final Map servlets = new LinkedHashMap();
    private final List servletMappings = new ArrayList();
    private final Map mimeMappings = new LinkedHashMap();
    private final List welcomeFiles = new ArrayList();
    private final List errorPages = new ArrayList();
    private final List securityConstraints = new ArrayList();
    private LoginConfigMetaData loginConfig;
    private WebAppMetaData defaultMetaData;
    private JRunWebAppMetaData jrunMetaData;

    public String getDisplayName() { return displayName; }
    public void setDisplayName(String name) { displayName = name; }
    public String getDescription() { return description; }
    public void setDescription(String d) { description = d; }

    /** Minutes; negative when web.xml does not set it. */
    public int getSessionTimeout() { return sessionTimeout; }
    public void setSessionTimeout(int minutes) { sessionTimeout = minutes; }

    public void addContextParam(ContextParamMetaData p) { contextParams.add(p); }
    public Iterator getContextParams() { return contextParams.iterator(); }

    public void addFilter(FilterMetaData f) { filters.put(f.getFilterName(), f); }
    public FilterMetaData getFilter(String name) { return (FilterMetaData) filters.get(name); }
    public void addFilterMapping(FilterMappingMetaData m) { filterMappings.add(m); }
    public Iterator getFilterMappings() { return filterMappings.iterator(); }

    public void addListener(ListenerMetaData l) { listeners.add(l); }
    public Iterator getListeners() { return listeners.iterator(); }

    public void addServlet(ServletMetaData s) { servlets.put(s.getServletName(), s); }
    public ServletMetaData getServlet(String name) { return (ServletMetaData) servlets.get(name); }
    public Iterator getServlets() { return servlets.values().iterator(); }
    public void addServletMapping(ServletMappingMetaData m) { servletMappings.add(m); }
    public Iterator getServletMappings() { return servletMappings.iterator(); }

    /**
     * The key is lower-cased both on add and on lookup, so "HTML" and "html" share one entry, and
     * the later add wins.
     */
    public void addMimeMapping(MimeMappingMetaData m) { mimeMappings.put(m.getExtension().toLowerCase(), m.getMimeType()); }
    public String getMimeType(String extension) { return (String) mimeMappings.get(extension.toLowerCase()); }

    public void addWelcomeFile(String file) { welcomeFiles.add(file); }
    public Iterator getWelcomeFiles() { return welcomeFiles.iterator(); }

    public void addErrorPage(ErrorPageMetaData e) { errorPages.add(e); }

    /** The error page for an exception class name, or null. */
    public ErrorPageMetaData getErrorPage(String exceptionType) {
        for (Iterator it = errorPages.iterator(); it.hasNext();) {
            ErrorPageMetaData e = (ErrorPageMetaData) it.next();
            // Calls equals on the argument, so a null exceptionType throws NullPointerException;
            // entries with no exception type never match here.
            if (exceptionType.equals(e.getExceptionType())) {
                return e;
            }
        }
        return null;
    }

    /** The error page for a status code, or null. */
    public ErrorPageMetaData getErrorPage(int code) {
        for (Iterator it = errorPages.iterator(); it.hasNext();) {
            ErrorPageMetaData e = (ErrorPageMetaData) it.next();
            // Exception entries are skipped, so a page declared for an exception is never returned
            // for a status code, even when its errorCode field equals code.
            if (e.getExceptionType() == null && e.getErrorCode() == code) {
                return e;
            }
        }
        return null;
    }

    public void addSecurityConstraint(SecurityConstraintMetaData c) { securityConstraints.add(c); }
    public Iterator getSecurityConstraints() { return securityConstraints.iterator(); }
    public void setLoginConfig(LoginConfigMetaData c) { loginConfig = c; }
    public LoginConfigMetaData getLoginConfig() { return loginConfig; }

    /**
     * One list holds all five kinds of reference, so their order is the order of the add calls
     * across every kind.
     */
    private final List envRefs = new ArrayList();

    public void addEnvEntry(jrun.j2ee.metadata.EnvRefMetaData r) { envRefs.add(r); }
    public void addResourceRef(jrun.j2ee.metadata.EnvRefMetaData r) { envRefs.add(r); }
    public void addResourceEnvRef(jrun.j2ee.metadata.EnvRefMetaData r) { envRefs.add(r); }
    public void addEjbRef(jrun.j2ee.metadata.EnvRefMetaData r) { envRefs.add(r); }
    public void addEjbLocalRef(jrun.j2ee.metadata.EnvRefMetaData r) { envRefs.add(r); }
    /** The entries of the application's java:comp/env. */
    public Iterator getEnvRefs() { return envRefs.iterator(); }

    public JRunWebAppMetaData getJRunMetaData() { return jrunMetaData; }
    public void setJRunMetaData(JRunWebAppMetaData md) { jrunMetaData = md; }

    public void setDefaultMetaData(WebAppMetaData md) { defaultMetaData = md; }

    /** Merges the defaults in. */
    public void init() {
        // Without defaults, init leaves everything as parsed, including a negative session
        // timeout.
        if (defaultMetaData == null) {
            return;
        }
        for (Iterator it = defaultMetaData.getServlets(); it.hasNext();) {
            ServletMetaData s = (ServletMetaData) it.next();
            // The application's own servlet wins; a default servlet is put in by reference, as the
            // same object.
            if (!servlets.containsKey(s.getServletName())) {
                servlets.put(s.getServletName(), s);
            }
        }
        // The application's own patterns are gathered before any default is added, so two defaults
        // with the same pattern are both appended.
        List mine = new ArrayList();
        for (Iterator it = servletMappings.iterator(); it.hasNext();) {
            mine.add(((ServletMappingMetaData) it.next()).getURLPattern());
        }
        for (Iterator it = defaultMetaData.getServletMappings(); it.hasNext();) {
            ServletMappingMetaData m = (ServletMappingMetaData) it.next();
            // If the application maps "*.jsp" and the defaults map "*.jsp" and "/", only the "/"
            // mapping is appended, after the application's own mappings.
            if (!mine.contains(m.getURLPattern())) {
                servletMappings.add(m);
            }
        }
        // Reads the default's map field directly; its keys are already lower-cased, so containsKey
        // matches whatever case web.xml used.
        for (Iterator it = defaultMetaData.mimeMappings.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            if (!mimeMappings.containsKey(e.getKey())) {
                mimeMappings.put(e.getKey(), e.getValue());
            }
        }
        // All or nothing: any welcome file of the application's own hides every default one.
        if (welcomeFiles.isEmpty()) {
            welcomeFiles.addAll(defaultMetaData.welcomeFiles);
        }
        // If the default is also negative, the timeout stays negative.
        if (sessionTimeout < 0) {
            sessionTimeout = defaultMetaData.sessionTimeout;
        }
    }
}
