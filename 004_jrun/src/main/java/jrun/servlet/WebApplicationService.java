/*
 * Runs one deployed web application. init builds the class loader, resource manager, servlet
 * mapping, session service, servlet context and security. start then fills the naming environment,
 * loads listeners and filters, and initializes the load-on-startup servlets with the application's
 * loader as the thread's context loader. For each request, service decodes and normalizes the
 * path, resolves it to a servlet, wraps the request in a ForwardRequest, runs the filter chain and
 * servlet, replicates a changed session and closes the response in its finally block. Servlets are
 * created once, cached by name, and destroyed by stop.
 */
package jrun.servlet;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLDecoder;
import java.security.Principal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.management.ObjectInstance;
import javax.servlet.RequestDispatcher;
import javax.servlet.Servlet;
import javax.servlet.ServletContext;
import javax.servlet.ServletContextAttributeListener;
import javax.servlet.ServletContextListener;
import javax.servlet.ServletException;
import javax.servlet.UnavailableException;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSessionAttributeListener;
import javax.servlet.http.HttpSessionListener;

import jrun.jsp.JSPServletConfig;
import jrun.servlet.metadata.InitParamMetaData;
import jrun.servlet.metadata.ListenerMetaData;
import jrun.servlet.metadata.ServletMappingMetaData;
import jrun.servlet.metadata.ServletMetaData;
import jrun.servlet.metadata.WebAppMetaData;
import jrun.servlet.metadata.jrunweb.JRunWebAppMetaData;
import jrun.servlet.metadata.jrunweb.SessionConfigMetaData;
import jrun.servlet.security.WebAppSecurity;
import jrun.servlet.session.JRunSession;
import jrun.servlet.session.Session;
import jrun.servlet.session.SessionIdGenerator;
import jrun.servlet.session.SessionService;

import solberel.kernel.ConfigurableServicePartition;
import solberel.resource.FileSystemResourceManager;
import solberel.resource.Resource;
import solberel.util.FileUtils;
import solberel.util.RB;

/**
 * A deployed web application: its descriptors, class loader, files, servlets, filters,
 * listeners and sessions, and the handling of the requests the servlet engine hands it.
 * A request is mapped to a servlet by the application's servlet mappings (a folder first
 * tries the welcome files), runs through the filters that apply, and ends with the response
 * closed; what the servlet throws becomes an error page.
 */
public class WebApplicationService extends ConfigurableServicePartition
        implements WebApplicationServiceMBean, WebApplication {

    /**
     * web.xml together with its jrun-web.xml part; several getters fall back to it when their
     * setter left the value null.
     */
    private final WebAppMetaData metaData;
    private String webAppName;
    /**
     * Empty for the root application; setContextPath stores null or "/" as "".
     */
    private String contextPath = "";
    private String wholeContextPath;
    private String webAppRoot;
    /**
     * When set, files are served from here instead of from webAppRoot.
     */
    private String documentRoot;
    private String tempDir;
    private String deploymentOrigin;
    private Boolean compile;
    private Boolean reload;
    private Boolean directoryBrowsing = Boolean.FALSE;
    private Boolean fileServing = Boolean.TRUE;
    private long servletCheckInterval = 5;
    private Boolean sessionReplication = Boolean.FALSE;
    private List sessionReplicationBuddies = new ArrayList();
    private Boolean sessionPersistence = Boolean.FALSE;

    /**
     * Set by the servlet engine when it adds this service; init reads it to reach the replication
     * service.
     */
    private ServletEngine engine;
    /**
     * init builds this from the descriptor's mappings only when none was set earlier through
     * setServletMapping.
     */
    private ServletMapping servletMapping;
    private ClassLoader loader;
    private FileSystemResourceManager resources;
    private JRunServletContext context;
    private SessionService sessions;
    private WebAppSecurity security;
    private FilterManager filterManager;
    /**
     * Servlet instances by name, filled by getServlet and emptied by stop; every access
     * synchronizes on the map itself.
     */
    private final Map servlets = new HashMap();
    /**
     * Filled by addListener and returned directly by the getters below.
     */
    private final Vector contextListeners = new Vector();
    private final Vector contextAttributeListeners = new Vector();
    private final Vector sessionListeners = new Vector();
    private final Vector sessionAttributeListeners = new Vector();

    public WebApplicationService(WebAppMetaData metaData) {
        this.metaData = metaData;
    }

    // ------------------------------------------------------------------ lifecycle

    public void init() throws Exception {
        File root = new File(webAppRoot);
        List urls = new ArrayList();
        // The class path is WEB-INF/classes first, then every .jar or .zip in WEB-INF/lib.
        // listFiles returns null when the folder is missing, which the loop condition allows.
        urls.add(new File(root, "WEB-INF/classes/").toURI().toURL());
        File[] jars = new File(root, "WEB-INF/lib").listFiles();
        for (int i = 0; jars != null && i < jars.length; i++) {
            if (jars[i].getName().endsWith(".jar") || jars[i].getName().endsWith(".zip")) {
                urls.add(jars[i].toURI().toURL());
            }
        }
        // The parent is the thread's context loader at the time init runs.
        loader = new URLClassLoader((URL[]) urls.toArray(new URL[urls.size()]), Thread.currentThread().getContextClassLoader());

        JRunWebAppMetaData jrun = metaData.getJRunMetaData();
        // Server properties are substituted into jrun-web.xml values before anything below reads
        // them.
        jrun.substituteVariables(getServerProperties());
        // Files come from documentRoot when it is set, otherwise from the application root;
        // jrun-web.xml's virtual path mappings are then applied.
        resources = new FileSystemResourceManager(documentRoot != null ? new File(documentRoot) : root) {
        };
        resources.setVirtualMappings(jrun.getVirtualPathMappings());

        if (servletMapping == null) {
            servletMapping = new ServletMapping();
            for (Iterator it = metaData.getServletMappings(); it.hasNext();) {
                ServletMappingMetaData m = (ServletMappingMetaData) it.next();
                servletMapping.add(m.getURLPattern(), m.getServletName());
            }
        }

        SessionConfigMetaData sc = JRunWebAppMetaData.getSessionConfig(jrun, false);
        int timeout = metaData.getSessionTimeout();
        ObjectInstance idService = findObjectInstance("SessionIdGeneratorService");
        // The session id generator comes from the SessionIdGeneratorService MBean through
        // invokeMethod.
        SessionIdGenerator ids = (SessionIdGenerator) invokeMethod(idService.getObjectName(), "getSessionIdGenerator", null, null);
        // Without a session-config, cookies are on. A negative timeout means 1800 seconds;
        // otherwise minutes become seconds, so 30 gives 1800.
        sessions = new SessionService(this, ids, contextPath, sc == null || sc.isCookieActive(), timeout < 0 ? 1800 : timeout * 60);
        sessions.setClassLoader(loader);
        // Replication is attached only when jrun-web.xml marks it active; the engine must already
        // be set, as it is once the engine adds this service.
        if (sc != null && sc.getReplicationConfig() != null && Boolean.TRUE.equals(sc.getReplicationConfig().getActive())) {
            sessions.setReplicationService(engine.getSessionReplicationService());
        }

        context = new JRunServletContext(this);
        // The temp folder is created if needed and published under the attribute
        // javax.servlet.context.tempdir.
        if (tempDir != null) {
            new File(tempDir).mkdirs();
            context.setAttribute("javax.servlet.context.tempdir", new File(tempDir));
        }
        security = new WebAppSecurity(this);
        super.init();
    }

    public void start() throws Exception {
        // The rest of start runs with the application's class loader as the context loader;
        // finally restores the old one even when a step throws.
        ClassLoader old = Thread.currentThread().getContextClassLoader();
        Thread.currentThread().setContextClassLoader(loader);
        try {
            // Order: naming environment, then listeners, then the context starts, then filters,
            // then startup servlets.
            populateEnvironment();
            for (Iterator it = metaData.getListeners(); it.hasNext();) {
                addListener(((ListenerMetaData) it.next()).getListenerClass());
            }
            context.start();
            filterManager = FilterManager.create(context, metaData, security, getLogger(), loader);
            List startup = new ArrayList();
            for (Iterator it = metaData.getServlets(); it.hasNext();) {
                ServletMetaData s = (ServletMetaData) it.next();
                // Only servlets with a load-on-startup of zero or more start now, in ascending
                // order: 2, 0, 1 start as 0, 1, 2, and equal values keep descriptor order because
                // the sort is stable.
                if (s.getLoadOnStartup() >= 0) {
                    startup.add(s);
                }
            }
            startup.sort((a, b) -> Integer.compare(((ServletMetaData) a).getLoadOnStartup(), ((ServletMetaData) b).getLoadOnStartup()));
            for (Iterator it = startup.iterator(); it.hasNext();) {
                String name = ((ServletMetaData) it.next()).getServletName();
                try {
                    getServlet(name);
                } catch (ServletException e) {
                    getLogger().logError(RB.getString(this, "WebApplication.ServletInitFailed", name), e);
                }
            }
        } finally {
            Thread.currentThread().setContextClassLoader(old);
        }
        super.start();
        // Sessions are recovered only after the partition itself has started.
        sessions.recover();
        getLogger().logInfo(RB.getString(this, "WebApplication.Started", getName(), contextPath.length() == 0 ? "/" : contextPath));
    }

    /**
     * Fills the application's java:comp (env-entries, resource and EJB references, UserTransaction)
     * when the server runs a naming service; without one only an application that declares
     * entries is told that they are missing.
     */
    private void populateEnvironment() {
        // The UserTransaction is bound to DefaultDomain only when the transaction service is
        // found; any lookup failure leaves ut null.
        String ut = null;
        try {
            jrun.naming.NamingService.lookupInServerContext("JRunTransactionService-Domain/DefaultDomain");
            ut = "DefaultDomain";
        } catch (Exception e) {
            // no transaction service
        }
        // Without a naming service nothing is bound; a warning is logged only when the application
        // declares environment entries.
        if (!jrun.naming.NamingService.isRunning()) {
            if (metaData.getEnvRefs().hasNext()) {
                getLogger().logWarning(RB.getString(this, "WebApplication.NoNaming", getName()));
            }
            return;
        }
        try {
            // A failure while binding is logged, and start carries on.
            jrun.naming.ComponentEnvironment.populate(metaData.getEnvRefs(), metaData.getJRunMetaData(), ut);
        } catch (Exception e) {
            getLogger().logError(RB.getString(this, "WebApplication.NoNaming", getName()), e);
        }
    }

    public void stop() throws Exception {
        // After super.stop, each cached servlet is destroyed under the map lock and the cache is
        // cleared, so a later getServlet creates fresh instances.
        super.stop();
        synchronized (servlets) {
            for (Iterator it = servlets.values().iterator(); it.hasNext();) {
                ((Servlet) it.next()).destroy();
            }
            servlets.clear();
        }
        // The null checks cover a stop that follows an init or start that did not finish.
        if (filterManager != null) {
            filterManager.destroy();
        }
        if (context != null) {
            context.stop();
        }
        if (sessions != null) {
            sessions.stop();
        }
    }

    // ------------------------------------------------------------------ requests

    /** Handles a request of the connection whose URI lies under this application's context path. */
    void service(ServletConnection conn) {
        // Request and response are created before the context loader switches, so their
        // construction runs under the caller's loader.
        JRunRequest req = JRunRequest.create(conn, this);
        JRunResponse res = JRunResponse.create(conn, this);
        ClassLoader old = Thread.currentThread().getContextClassLoader();
        Thread.currentThread().setContextClassLoader(loader);
        try {
            String uri = conn.getRequestURI();
            // The URL session id is read from the connection before the path is cut below.
            String urlId = sessions.getUrlSessionID(conn);
            // The engine only hands over URIs that this context path prefixes (the root path ""
            // prefixes every URI), so the substring stays in range.
            String path = uri.substring(contextPath.length());
            int semi = path.indexOf(';');
            // Everything from the first ';' on, such as a ;jsessionid parameter, is dropped before
            // the path is mapped.
            if (semi >= 0) {
                path = path.substring(0, semi);
            }
            if (path.length() == 0) {
                // A bare context path such as /shop redirects to /shop/ and keeps the query
                // string.
                res.sendRedirect(contextPath + "/" + (conn.getQueryString() == null ? "" : "?" + conn.getQueryString()));
                return;
            }
            path = FileUtils.normalize(decode(path));
            // A null result from normalize gives 404 before any mapping is tried.
            if (path == null) {
                res.sendError(HttpServletResponse.SC_NOT_FOUND);
                return;
            }
            String[] target = resolve(path);
            if (target == null) {
                res.sendError(HttpServletResponse.SC_NOT_FOUND, path);
                return;
            }
            // The servlet sees the full URI and the query string, with the servlet path and path
            // info taken from the resolved target.
            ForwardRequest fr = new ForwardRequest(req, this, uri, target[1], target[2], conn.getQueryString(), target[0]);
            // The cookie id is read from the request; setRequestedSessionId prefers it to the URL
            // id.
            fr.setRequestedSessionId(sessions.getCookieSessionID(req), urlId);
            res.setRequest(fr);
            Servlet servlet = getServlet(target[0]);
            // When filters exist, the chain built for this request runs in place of the bare
            // servlet.
            if (filterManager != null) {
                servlet = filterManager.getFilterChain(servlet, fr);
            }
            servlet.service(fr, res);
            // After a normal return, a session whose attributes changed is replicated once and its
            // flag cleared; getSession(false) creates no session here.
            JRunSession session = (JRunSession) fr.getSession(false);
            if (session != null && session.isAttributeSet()) {
                session.clearAttributeSet();
                sessions.replicate(session);
            }
        } catch (Throwable t) {
            // Anything thrown, including Errors, becomes an error response.
            error(res, t);
        } finally {
            // The context loader is restored and the response is closed on every path, including
            // the early returns for the redirect and the 404s.
            Thread.currentThread().setContextClassLoader(old);
            try {
                res.closeFinal();
            } catch (IOException e) {
                getLogger().logDebug(e.getMessage(), e);
            }
        }
    }

    private void error(JRunResponse res, Throwable t) {
        // The root cause of a ServletException decides the status: UnavailableException gives 503,
        // a FileNotFoundException cause gives 404, and anything else gives 500.
        Throwable root = t instanceof ServletException && ((ServletException) t).getRootCause() != null
                ? ((ServletException) t).getRootCause() : t;
        int sc = t instanceof UnavailableException ? HttpServletResponse.SC_SERVICE_UNAVAILABLE
                : root instanceof java.io.FileNotFoundException ? HttpServletResponse.SC_NOT_FOUND
                : HttpServletResponse.SC_INTERNAL_SERVER_ERROR;
        // IO failures still get an error page but are not logged as errors.
        if (!(root instanceof IOException)) {
            getLogger().logError(RB.getString(this, "WebApplication.ServletError", getName()), t);
        }
        try {
            res.sendError(sc, root.toString(), t);
        } catch (Exception e) {
            getLogger().logDebug(e.getMessage(), e);
        }
    }

    private String decode(String path) {
        try {
            // '+' is escaped first so it stays a literal plus in paths: /a+b.jsp stays /a+b.jsp
            // instead of becoming "/a b.jsp". A malformed escape leaves the path undecoded.
            return URLDecoder.decode(path.replace("+", "%2B"), getURICharacterEncoding());
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return path;
        }
    }

    /** The character encoding of URIs and query strings (jrun-web.xml; UTF-8 by default). */
    String getURICharacterEncoding() {
        String enc = metaData.getJRunMetaData().getUriCharacterEncoding();
        // Falls back to ISO-8859-1 when jrun-web.xml names no encoding.
        return enc == null ? "ISO-8859-1" : enc;
    }

    /** {servlet name, servlet path, path info} for a context-relative path; a folder tries the welcome files. */
    String[] resolve(String path) {
        // Welcome files are tried in descriptor order and the first existing one is mapped, so
        // /docs/ with index.html present maps /docs/index.html. With none present, the folder path
        // itself is mapped.
        if (path.endsWith("/")) {
            for (Iterator it = metaData.getWelcomeFiles(); it.hasNext();) {
                String candidate = path + it.next();
                if (getResource(candidate) != null) {
                    return servletMapping.resolve(candidate);
                }
            }
        }
        return servletMapping.resolve(path);
    }

    /** The servlet of the name, loaded and initialized on first use. */
    Servlet getServlet(String name) throws ServletException {
        // Creation and init run under the map lock, so two first requests cannot create two
        // instances, but a slow init holds up every other getServlet call.
        synchronized (servlets) {
            Servlet s = (Servlet) servlets.get(name);
            if (s != null) {
                return s;
            }
            ServletMetaData md = metaData.getServlet(name);
            if (md == null) {
                // An unknown name throws UnavailableException, which error turns into 503.
                throw new UnavailableException(RB.getString(this, "WebApplication.NoServlet", name));
            }
            String className = md.getServletClass();
            Hashtable params = new Hashtable();
            for (Iterator it = md.getInitParams(); it.hasNext();) {
                InitParamMetaData p = (InitParamMetaData) it.next();
                // A missing init-param value becomes "".
                params.put(p.getParamName(), p.getParamValue() == null ? "" : p.getParamValue());
            }
            // A jsp-file entry without a class runs the JSPServlet's class with jspFile set to the
            // page. Without a JSPServlet declaration, className stays null and the load below ends
            // in UnavailableException.
            if (className == null && md.getJSPFile() != null) {
                className = metaData.getServlet("JSPServlet") == null ? null : metaData.getServlet("JSPServlet").getServletClass();
                params.put("jspFile", md.getJSPFile());
            }
            try {
                s = (Servlet) loader.loadClass(className).getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                // Any failure to load or construct the class becomes an UnavailableException
                // naming the servlet and the class.
                throw new UnavailableException(RB.getString(this, "WebApplication.CannotLoadServlet", name, String.valueOf(className)) + ": " + e);
            }
            s.init(new JSPServletConfig(name, context, params));
            // Cached only after init returns, so a servlet whose init throws is tried again on the
            // next call.
            servlets.put(name, s);
            return s;
        }
    }

    /** Whether the principal holds the role, after the servlet's security-role-ref links it. */
    public boolean isUserInRole(Principal principal, String servletName, String role) {
        // The servlet's security-role-ref maps the name the code uses to a declared role: with a
        // ref from admin to manager, asking for "admin" checks manager. Without a ref, the name is
        // checked as given.
        Map refs = (Map) security.getServletRoleRefs().get(servletName);
        String link = refs == null ? null : (String) refs.get(role);
        return security.isPrincipalInRole(principal, link != null ? link : role);
    }

    // ------------------------------------------------------------------ WebApplication

    public ServletContext getServletContext() {
        return context;
    }

    public WebAppMetaData getWebAppMetaData() {
        return metaData;
    }

    public ClassLoader getWebappClassLoader() {
        return loader;
    }

    public Session getSessionService() {
        return sessions;
    }

    public WebAppSecurity getWebAppSecurity() {
        return security;
    }

    public ServletEngine getServer() {
        return engine;
    }

    void setServletEngine(ServletEngine engine) {
        this.engine = engine;
    }

    public ServletEngine getServletEngine() {
        return engine;
    }

    public String getMimeType(String file) {
        int dot = file.lastIndexOf('.');
        // The text after the last dot is the extension, so "a/b.tar.gz" looks up "gz"; a name
        // without a dot gives null.
        return dot < 0 ? null : metaData.getMimeType(file.substring(dot + 1));
    }

    public Resource getResource(String path) {
        return resources.getResource(path);
    }

    public InputStream getResourceAsStream(String path) {
        Resource r = getResource(path);
        try {
            // Null for a missing resource, a folder (one that has collection members), or a file
            // that cannot be opened; the caller owns the stream and closes it.
            return r == null || r.getCollectionMembers() != null ? null : new FileInputStream(r.getRealPath());
        } catch (IOException e) {
            return null;
        }
    }

    public RequestDispatcher getRequestDispatcher(String path) {
        // Only context-relative paths starting with '/' get a dispatcher; a null or relative path
        // gives null.
        return path == null || !path.startsWith("/") ? null : new Dispatcher(this, path, null);
    }

    public RequestDispatcher getNamedDispatcher(String name) {
        // Named dispatchers exist only for servlets declared in the descriptor.
        return metaData.getServlet(name) == null ? null : new Dispatcher(this, null, name);
    }

    public void addListener(String className) {
        Object l;
        try {
            l = loader.loadClass(className).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            // A class that fails to load or construct is logged and skipped.
            getLogger().logError(RB.getString(this, "WebApplication.CannotLoadListener", className), e);
            return;
        }
        // One instance that implements several listener interfaces is added to each matching list.
        if (l instanceof ServletContextListener) contextListeners.add(l);
        if (l instanceof ServletContextAttributeListener) contextAttributeListeners.add(l);
        if (l instanceof HttpSessionListener) sessionListeners.add(l);
        if (l instanceof HttpSessionAttributeListener) sessionAttributeListeners.add(l);
    }

    public Vector getServletContextListeners() {
        return contextListeners;
    }

    public Vector getServletContextAttributeListeners() {
        return contextAttributeListeners;
    }

    public Vector getHttpSessionListeners() {
        return sessionListeners;
    }

    public Vector getHttpSessionAttributeListeners() {
        return sessionAttributeListeners;
    }

    // ------------------------------------------------------------------ WebApplicationServiceMBean

    public WebApplication getWebApplication() {
        return this;
    }

    public void setWebAppName(String s) {
        webAppName = s;
    }

    public String getWebAppName() {
        return webAppName;
    }

    public String getDescription() {
        return metaData.getDescription();
    }

    public String getDisplayName() {
        return metaData.getDisplayName();
    }

    public void setContextPath(String s) {
        // Null and "/" both mean the root application and are stored as ""; the engine keys the
        // application by this value when it is added.
        contextPath = s == null || s.equals("/") ? "" : s;
    }

    public String getContextPath() {
        return contextPath;
    }

    public String getWholeContextPath() {
        // Falls back to the context path when no whole context path was set.
        return wholeContextPath != null ? wholeContextPath : contextPath;
    }

    public void setWholeContextPath(String s) {
        wholeContextPath = s;
    }

    public void setCompile(Boolean b) {
        compile = b;
    }

    public Boolean getCompile() {
        // A value set here overrides jrun-web.xml's compile setting; null falls back to it.
        return compile != null ? compile : metaData.getJRunMetaData().getCompile();
    }

    public void setDocumentRoot(String s) {
        documentRoot = s;
    }

    public String getDocumentRoot() {
        // Falls back to the application root when no document root is set.
        return documentRoot != null ? documentRoot : webAppRoot;
    }

    public void setDirectoryBrowsing(Boolean b) {
        directoryBrowsing = b;
    }

    public Boolean getDirectoryBrowsing() {
        return directoryBrowsing;
    }

    public void setReload(Boolean b) {
        reload = b;
    }

    public Boolean getReload() {
        // Order of precedence: the value set here, then jrun-web.xml, then FALSE, so the result is
        // never null.
        Boolean r = reload != null ? reload : metaData.getJRunMetaData().getReload();
        return r != null ? r : Boolean.FALSE;
    }

    public void setFileServing(Boolean b) {
        fileServing = b;
    }

    public Boolean getFileServing() {
        return fileServing;
    }

    public void setWebAppRoot(String s) {
        webAppRoot = s;
    }

    public String getWebAppRoot() {
        return webAppRoot;
    }

    public void setTempDir(String s) {
        tempDir = s;
    }

    public void setServletMapping(ServletMapping m) {
        servletMapping = m;
    }

    public void setServletCheckInterval(long seconds) {
        servletCheckInterval = seconds;
    }

    public long getServletCheckInterval() {
        return servletCheckInterval;
    }

    public void setSessionReplication(Boolean b) {
        sessionReplication = b;
    }

    public Boolean getSessionReplication() {
        return sessionReplication;
    }

    public void setSessionReplicationBuddies(List buddies) {
        sessionReplicationBuddies = buddies;
    }

    public List getSessionReplicationBuddies() {
        return sessionReplicationBuddies;
    }

    public void setSessionPersistence(Boolean b) {
        sessionPersistence = b;
    }

    public Boolean getSessionPersistence() {
        return sessionPersistence;
    }

    public void persistJRunWebXML() throws java.rmi.RemoteException {
        persist(metaData.getJRunMetaData());
    }

    public void persistWebXML() throws java.rmi.RemoteException {
        persist(metaData);
    }

    private void persist(solberel.xml.XMLMetaData md) throws java.rmi.RemoteException {
        try {
            // Writes the descriptor back out; any failure is rethrown as a RemoteException that
            // keeps the cause.
            md.exportDocument();
        } catch (Exception e) {
            throw new java.rmi.RemoteException(e.getMessage(), e);
        }
    }

    public String getDeploymentOrigin() {
        return deploymentOrigin;
    }

    public void setDeploymentOrigin(String origin) {
        deploymentOrigin = origin;
    }
}
