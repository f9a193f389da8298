/*
 * Implements the servlet context on top of a WebApplication. It keeps its own attribute table and
 * a table of context init parameters built from the deployment metadata, and it hands mime types,
 * dispatchers and resources to the web application. The initialized flag decides whether attribute
 * changes reach the attribute listeners. start() reloads the parameters, sets the flag and then
 * notifies context listeners in list order. stop() removes every attribute, notifies context
 * listeners in reverse order and then clears the flag. Attributes set before start() therefore
 * raise no events.
 */
package jrun.servlet;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.servlet.RequestDispatcher;
import javax.servlet.Servlet;
import javax.servlet.ServletContext;
import javax.servlet.ServletContextAttributeEvent;
import javax.servlet.ServletContextAttributeListener;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import jrun.servlet.metadata.ContextParamMetaData;
import jrun.servlet.metadata.jrunweb.JRunWebAppMetaData;

import solberel.resource.Resource;
import solberel.util.FileUtils;
import solberel.util.ObjectArrayEnumeration;
import solberel.util.RB;

public class JRunServletContext implements ServletContext {

    //
    //  fields
    //

    private WebApplication webapp;

    // attributes
    private Hashtable attributes = new Hashtable();

    // context init parameters from the deployment descriptor
    private Hashtable initParams = new Hashtable();

    // initialized
    protected boolean initialized = false;
        
        
    //
    // constructor
    //
    
    public JRunServletContext(WebApplication webapp) {
        super();
        this.webapp = webapp;
        // Parameters are loaded here as well as in start(), so getInitParameter already answers
        // before the context is started.
        loadInitParams();
    }

    /**
     * Start up the context, notifying listeners on
     * the {@link javax.servlet.ServletContextListener} that
     * a new context has been created.
     */    
    public void start() {
        // Each load builds a fresh table, so a parameter that has left the metadata since
        // construction is gone after start().
        loadInitParams();
        // The flag is set before listeners run, so attributes that a contextInitialized listener
        // sets raise attribute-added events.
        initialized = true;
        fireContextInitializedEvent();
    }

    public WebApplication getWebApplication() {
        return this.webapp;
    }

    /**
     * Load the appropriate context parameters from the
     * deployment descriptor.
     */
    protected void loadInitParams() {
        // The table is replaced rather than cleared, so a reader holding the old table still sees
        // a complete set.
        initParams = new Hashtable();
        Iterator i = webapp.getWebAppMetaData().getContextParams();
        while(i.hasNext()) {
            ContextParamMetaData c = (ContextParamMetaData)i.next();
            String paramName = c.getParamName();
            String paramValue = c.getParamValue();
            // An entry without a name is skipped. A null value is stored as "" because Hashtable
            // rejects null values.
            if (paramName != null) {
                initParams.put(paramName, (paramValue == null ? "" : paramValue));
            }
        }
    }

    //
    //  ServletContext implementation
    //
    
    public Object getAttribute(String name) {        
        return attributes.get(name);
    }               

    public Enumeration getAttributeNames() {
        return attributes.keys();
    }

    public ServletContext getContext(String uripath) {       

        ServletContext context = null;
        // The server resolves the URI path to a web application; when none matches, the result is
        // null.
        WebApplication app = webapp.getServer().findWebApplication(uripath);

        if (app!=null) 
            context = app.getServletContext();
        
        return context;
    }
    
    public String getInitParameter(String name) {        
        return (String)initParams.get(name);
    }
    
    public Enumeration getInitParameterNames() {        
        return initParams.keys();
    }

    /**
     * Together with getMinorVersion this reports Servlet API 2.3.
     */
    public int getMajorVersion() {        
        return 2;
    }
    
    public String getMimeType(String file) {        
        return webapp.getMimeType(file);
    }

    public int getMinorVersion() {        
        return 3;
    }
    
    public RequestDispatcher getNamedDispatcher(String name) {        
        return webapp.getNamedDispatcher(name);
    }
    
    public String getRealPath(String path) {               
        if (null == path)
            return null;
        
        path = FileUtils.normalizeSeparator(path);

        // A relative path is anchored at the application root, so "images/a.gif" is looked up as
        // "/images/a.gif".
        if (!path.startsWith("/")) {
          path = "/" + path;
        }
        
        String s = null;

        Resource r = null;
        // A failed lookup is treated like a missing resource, so the fallback steps below still
        // run.
        try {
            r = webapp.getResource(path);
        } catch (Exception ex) {/* Handled below */}

        if (r!=null) {
            s = r.getRealPath();
        } else {
            // Without a resource, the virtual-path mappings from the JRun metadata are tried next.
            JRunWebAppMetaData jrunWebAppMetaData = 
                (JRunWebAppMetaData) webapp.getWebAppMetaData().getJRunMetaData();
            String newPath = FileUtils.getVirtualPath(jrunWebAppMetaData.getVirtualPathMappings(), path);
            // An unchanged result means no mapping applied. The current connection is then asked,
            // and if that throws, the path is joined to the real path of the application root.
            if (path.equals(newPath)) {
                ServletConnection conn = ServletConnection.getCurrent();
                try {
                    s = conn.getRealPath(path);
                } catch(Exception ex) {
                    /* Try to get the webapp root specifically */
                    String root = webapp.getResource("/").getRealPath();
                    s = FileUtils.normalizeSeparator(root + path);
                }
            }
            else {
                // A mapped path is returned as produced by the mapping, with no further lookup.
                s = newPath;
            }
        }

        // Slashes become the platform separator, so "/a/b" comes back as "\a\b" on Windows.
        if (s != null)
            s = s.replace('/', File.separatorChar);
            
        return s;
    }
    
    public RequestDispatcher getRequestDispatcher(String path) {                
        return webapp.getRequestDispatcher(path);
    }

    public URL getResource(String path) {                
        URL url      = null;
        // The result is null when no resource exists or its URL cannot be formed.
        Resource r   = webapp.getResource(path);
        
        if (r!=null) {
            try {
                url = r.getURL();
            } catch (Exception ex) {}
        }
        
        return url;
    }
    
    public InputStream getResourceAsStream(String path) {
        InputStream in = null;
        
        // Any exception from the stream lookup leaves the result null.
        try {
            in = webapp.getResourceAsStream(path);
        } catch (Exception ex) {}
        
        return in;
    }
    
    public String getServerInfo() {        
        // Builds the name and version strings from the kernel's resource bundle, joined by a
        // space.
        return RB.getString(solberel.kernel.JRun.class, "jrun.name") + " " + 
               RB.getString(solberel.kernel.JRun.class, "jrun.version");
    }
    
    /**
     * @deprecated As of Version 2.1 of the Java Servlet
     * API, this method has no replacement and will always
     * return null.
     */
    public Servlet getServlet(String name) {
        return null;
    }
    
    /*
     * Always returns an empty enumeration
     */
    public Enumeration getServletNames() {
        return new ObjectArrayEnumeration();
    }
    
    /**
     * @deprecated As of Version 2.1 of the Java Servlet
     * API, the use of Servlet collections is deprecated.
     * This method must always return an empty enumeration
     * for compatibility reasons.
     */
    public Enumeration getServlets() {
        return new ObjectArrayEnumeration();
    }

    /**
     * @deprecated part of 2.1 spec.
     */
    public void log(Exception ex, String msg) {
        log(msg, ex);
    }
    
    public void log(String msg) {
        log(msg, null);
    }

    public void log(String msg, Throwable t) {
        // The message and throwable are dropped unless user-level logging is enabled on the
        // application logger.
        if (webapp.getLogger().isUserEnabled()) {
            webapp.getLogger().logUser(msg, t);
        }
    }
    
    public void removeAttribute(String name) {
        // Listeners hear of a removal only when the name was actually bound.
        Object old = attributes.remove(name);
        if (old!=null) {
            fireContextAttributeRemoved(name, old);
        }
    }

    public void setAttribute(String name, Object o) {

        // A null value unbinds the name, so the listeners see a removal, not an added or replaced
        // event.
        if (o == null) {
            removeAttribute(name);
        } else {
            // Hashtable.put returns the previous value. A null return means a new binding, so the
            // added event carries the new value; otherwise the replaced event carries the old
            // value.
            Object old = attributes.put(name, o);        
            if (old == null) {
                fireContextAttributeAdded(name, o);
            } else {
                fireContextAttributeReplaced(name, old);
            }
        }
    }

    public Set getResourcePaths(String path) {
        Set set = null;
        Resource r = webapp.getResource(path);
        // The result is null when the path names no resource or a resource without collection
        // members.
        if (r != null) {
            List l = r.getCollectionMembers();
            if (l != null) {
                // A slash is appended when missing so that member names join cleanly, for example
                // "/WEB-INF" with member "web.xml" gives "/WEB-INF/web.xml".
                if (path.charAt(path.length() - 1) != '/') {
                    path += '/';
                }
	   
                set = new HashSet();
                Iterator iterator = l.iterator();
                while(iterator.hasNext()) {
                    set.add(path + iterator.next());
                }
            }
        }
        return set;
    }

    /**
     * Notify listeners that the context has been destroyed,
     * and finish further processing.
     */    
    public void stop() {
        // Remove all attributes before dispatching events
        Enumeration attributeNames = getAttributeNames();
        // Attributes are removed while initialized is still true, so each removal reaches
        // attributeRemoved listeners before contextDestroyed runs.
        while (attributeNames.hasMoreElements()) {
            String name = (String)attributeNames.nextElement();
            removeAttribute(name);
        }
        // The flag is cleared only after the destroyed event, so attribute changes made by
        // contextDestroyed listeners are still reported.
        fireContextDestroyedEvent();
        initialized = false;
    }

    public String getServletContextName() {
        return webapp.getWebAppMetaData().getDisplayName();
    }
        
    protected void fireContextInitializedEvent() {
        // A null listener list means nothing is registered; one event object is shared by all
        // listeners.
        Vector contextListeners = webapp.getServletContextListeners();
        if (null == contextListeners) {
            return;
        }
        ServletContextEvent event = new ServletContextEvent(this);
        for (int i = 0; i < contextListeners.size(); i++) {
            ServletContextListener l =
            (ServletContextListener) contextListeners.elementAt(i);
            l.contextInitialized(event);
        }
    }

    protected void fireContextDestroyedEvent() {
        Vector contextListeners = webapp.getServletContextListeners();
        if (null == contextListeners) {
            return;
        }
        ServletContextEvent event = new ServletContextEvent(this);
        // Listeners are destroyed in reverse list order, the opposite of the order in which they
        // were initialized.
        for (int i = contextListeners.size()-1; i >= 0; i--) {
            ServletContextListener l =
            (ServletContextListener) contextListeners.elementAt(i);
            l.contextDestroyed(event);
        }
    }

    protected void fireContextAttributeAdded(
        String name, Object value) {
        // Attribute events are suppressed before start() and after stop(). The same check guards
        // the removed and replaced events below.
        if (!initialized) {
            return;
        }
        Vector contextAttributeListeners =
            webapp.getServletContextAttributeListeners();
        if (null == contextAttributeListeners) {
            return;
        }
        ServletContextAttributeEvent event =
            new ServletContextAttributeEvent(
                this, name, value);
        // Listeners run in list order. An exception from one stops the rest and propagates to the
        // caller of setAttribute.
        for (int i = 0; i < contextAttributeListeners.size(); i++) {
            ServletContextAttributeListener l =
                (ServletContextAttributeListener) contextAttributeListeners.elementAt(i);
            l.attributeAdded(event);
        }
    }

    protected void fireContextAttributeRemoved(
        String name, Object oldValue) {
        if (!initialized) {
            return;
        }
        Vector contextAttributeListeners =
            webapp.getServletContextAttributeListeners();
        if (null == contextAttributeListeners) {
            return;
        }
        // The event carries the value that was removed, since the name is no longer bound.
        ServletContextAttributeEvent event =
            new ServletContextAttributeEvent(
                this, name, oldValue);
        for (int i = 0; i < contextAttributeListeners.size(); i++) {
            ServletContextAttributeListener l =
                (ServletContextAttributeListener) contextAttributeListeners.elementAt(i);
            l.attributeRemoved(event);
        }
    }

    protected void fireContextAttributeReplaced(
        String name, Object value) {
        if (!initialized) {
            return;
        }
        Vector contextAttributeListeners =
            webapp.getServletContextAttributeListeners();
        if (null == contextAttributeListeners) {
            return;
        }
        // The value passed here is the old binding, as handed over by setAttribute.
        ServletContextAttributeEvent event =
            new ServletContextAttributeEvent(
                this, name, value);
        for (int i = 0; i < contextAttributeListeners.size(); i++) {
            ServletContextAttributeListener l =
                (ServletContextAttributeListener) contextAttributeListeners.elementAt(i);
            l.attributeReplaced(event);
        }
    }
}
