package jrun.servlet;

import java.util.Set;

import javax.management.ObjectName;

import jrun.servlet.security.ServletUsers;
import jrun.servlet.session.ReplicationIdService;
import jrun.servlet.session.SessionReplicationService;

import solberel.kernel.ConfigurableServicePartition;
import solberel.kernel.ServiceMBean;

/**
 * The servlet engine: holds the web applications (its child services) by context path and
 * hands each request from a listener to the application whose context path prefixes the
 * request's URI; with none, the request gets 404. The users service and the session
 * replication service, when the server runs them, are children of the engine too.
 */
public class ServletEngineService extends ConfigurableServicePartition implements ServletEngine {

    /**
     * Replaced as a whole by setWebAppMapping.
     */
    private WebAppMapping mapping = new WebAppMapping();
    private ServletUsers servletUsers;
    private SessionReplicationService replication;

    public ServletEngine getServletEngine() {
        return this;
    }

    /**
     * A web application is filed under its context path as it stands when it is added. The users
     * and replication services are only remembered. Every service is still added to the partition.
     */
    public void addService(ServiceMBean service, ObjectName name) throws Exception {
        if (service instanceof WebApplicationService) {
            WebApplicationService app = (WebApplicationService) service;
            app.setServletEngine(this);
            mapping.put(app.getContextPath(), app);
        } else if (service instanceof ServletUsers) {
            servletUsers = (ServletUsers) service;
        } else if (service instanceof SessionReplicationService) {
            replication = (SessionReplicationService) service;
            replication.setServletEngine(this);
        }
        super.addService(service, name);
    }

    public void setWebAppMapping(WebAppMapping m) {
        // Replaces the whole mapping; applications already added are not carried over.
        mapping = m;
    }

    public WebApplication findWebApplication(String uri) {
        return mapping.find(uri);
    }

    public WebApplication getWebAppByName(String name) {
        return mapping.findByName(name);
    }

    public Set getExpandedMappings() {
        return mapping.contextPaths();
    }

    public void dispatch(ServletConnection conn) {
        WebApplicationService app = (WebApplicationService) findWebApplication(conn.getRequestURI());
        // Only an application whose status is 3 is handed the request; any other status gets 404,
        // the same as having no application.
        if (app != null && app.getStatus() == 3) {
            app.service(conn);
            return;
        }
        JRunResponse res = JRunResponse.create(conn, null);
        try {
            // A failure to write the 404 is logged only at debug level.
            res.sendError(404);
        } catch (java.io.IOException e) {
            getLogger().logDebug(e.getMessage(), e);
        }
    }

    /** The users service (a child of the engine), or null. */
    public ServletUsers getServletUsers() {
        return servletUsers;
    }

    public ReplicationIdService getReplicationIdService() {
        // A new ReplicationIdService on each call, and only once a replication service has been
        // added.
        return replication == null ? null : new ReplicationIdService(getServerName());
    }

    /** The session replication service (a child of the engine), or null. */
    public SessionReplicationService getSessionReplicationService() {
        return replication;
    }
}
