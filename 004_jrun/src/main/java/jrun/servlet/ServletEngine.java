package jrun.servlet;

import java.util.Set;

import jrun.servlet.security.ServletUsers;
import jrun.servlet.session.ReplicationIdService;
import jrun.servlet.session.SessionReplicationService;

/**
 * Connectors hand each request to dispatch; the other methods look up web applications and the
 * user and session replication services.
 */
public interface ServletEngine extends ServletEngineServiceMBean {

    /**
     * Provide a ServletEngine with a mapping of filenames to Servlet and URI
     * names.
     */
    void setWebAppMapping( final WebAppMapping m ) throws Exception;

    /**
     * The lookup is by request path, while getWebAppByName looks up by name.
     */
    WebApplication findWebApplication( String pathInfo );

    Set getExpandedMappings();
    
    /**
     * This method is used by connectors to dispatch an HTTP request.
     */
    public void dispatch( final ServletConnection conn );

    /**
     * Returns the ServletUsers object used to look up users.
     */
    public ServletUsers getServletUsers();

    /**
     * Returns the replication id service.
     */
    public ReplicationIdService getReplicationIdService();

    /**
     * Returns the session replication service.
     */
    public SessionReplicationService getSessionReplicationService();

    public WebApplication getWebAppByName(String name);
}
