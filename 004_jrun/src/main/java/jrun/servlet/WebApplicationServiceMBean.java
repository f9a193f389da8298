package jrun.servlet;

import java.rmi.RemoteException;
import java.util.List;

import jrun.j2ee.J2EEModuleMBean;
import jrun.servlet.metadata.WebAppMetaData;

import solberel.kernel.ConfigurableServicePartitionMBean;

/**
 * Web Application Service MBean Interface.
 */
public interface WebApplicationServiceMBean
  extends ConfigurableServicePartitionMBean, J2EEModuleMBean
{
    /**
     * Returns the WebApplication instance.
     *
     * @return the WebApplication instance.
     */
    WebApplication getWebApplication();

    /**
     * Sets the web application's name.
     *
     * @param s the new name.
     */
    void setWebAppName(String s);

    /**
     * Gets the web application's name.
     *
     * @return the web application's name.
     */
    String getWebAppName();

    /**
     * Returns the application's description.
     *
     * @return the application's description.
     */
    String getDescription();

    /**
     * Returns the application's display name.
     *
     * @return the application's display name.
     */
    String getDisplayName();

    /**
     * Sets the context path under which the servlet context is
     * mapped.
     *
     * @param s the context path value.
     */
    void setContextPath(String s);

    /**
     * Returns the whole context path under which the servlet context is
     * mapped.
     *
     * @return a String contains the context path.
     */
    String getWholeContextPath();

    /**
     * Sets the whole context path under which the servlet context is
     * mapped. For most of the time this method should not be called, it
     * is used for changing the virtual server bindings dynamically.
     *
     * @param s the whole context path.
     */
    void setWholeContextPath(String s);

    /**
     * Defines if the JSPs related to this web application should
     * be compiled at startup.
     *
     * @param compileJSPs if true, JSPs will be compiled.
     */
    void setCompile(Boolean compileJSPs);

    /**
     * Returns true if the JSPs should be compiled at startup.
     *
     * @return true if the JSPs should be compiled by JRun.
     */
    Boolean getCompile();

    /**
     * Sets the file path to the document root.
     *
     * @param documentRoot the file path to document root.
     */
    void setDocumentRoot(String documentRoot);

    /**
     * Returns file root path of this web application.
     *
     * @return the filesystem path to the document root.
     */
    String getDocumentRoot();

    /**
     * Defines if directory browsing is enabled.
     *
     * @param b if true directory browsing is enable.
     */
    void setDirectoryBrowsing(Boolean b);

    /**
     * Returns true if directory browsing is enabled.
     *
     * @return true if directory browsing is enabled.
     */
    Boolean getDirectoryBrowsing();

    /**
     * Defines if the servlets and JSPs are automatically reloaded
     * by this servlet context.
     *
     * @param automaticReload if true servlets and JSPs are automatically
     *            reloaded by this servlet context.
     */
    void setReload(Boolean automaticReload);

    /**
     * Returns true if JSPs and servlets are automatically reloaded.
     *
     * @return true if JSPs and servlets are automatically reloaded.
     */
    Boolean getReload();

    /**
     * Defines if the file serving is enabled.
     *
     * @param b if true the web application serve file.
     */
    void setFileServing(Boolean b);

    /**
     * File serving is enable.
     *
     * @return <code>true</code> if the file serving is enable.
     */
    Boolean getFileServing();

    /**
     * Sets the file root path.
     *
     * @param fileRoot the file root path.
     */
    void setWebAppRoot(String fileRoot);

    /**
     * Returns the file root path.
     *
     * @return the file root path.
     */
    String getWebAppRoot();

    /**
     * Set the servlet mapping.
     */
    void setServletMapping(ServletMapping servletMapping);

    /**
     * Returns the meta data for this web application.
     *
     * @return the WebAppMetaData for this web application.
     */
    WebAppMetaData getWebAppMetaData();

    /**
     * Returns the engine service loaded.
     *
     * @return the engine service loaded.
     */
    ServletEngine getServletEngine();

    /**
     * Sets the interval a servlet class is checked to
     * find out if it has been updated, to be reloaded.
     *
     * @param servletCheckInterval the interval for servlet update checks.
     */
    void setServletCheckInterval(long servletCheckInterval);

    /**
     * Returns the interval for servlet update checks.
     *
     * @return the interval for servlet update checks.
     */
    long getServletCheckInterval();

    /**
     * Defines if session replication is enabled.
     *
     * @param sessionReplication if true sessions are replicated.
     */
    void setSessionReplication(Boolean sessionReplication);

    /**
     * Returns the session replication information.
     *
     * @return the session replica management.
     */
    Boolean getSessionReplication();

    /**
     * Sets the session replication buddy list.
     *
     * @param buddies the replication buddy list.
     */
     void setSessionReplicationBuddies(List buddies);

    /**
     * Returns the session replication buddy list.
     *
     * @return the buddy list.
     */
    List getSessionReplicationBuddies();

    /**
     * Enables or disables session persistence for this web application.
     */
    void setSessionPersistence(Boolean sessionPersistence);

    /**
     * Returns whether session persistence is enabled.
     */
    Boolean getSessionPersistence();

    /**
     * Writes the current JRun-specific descriptor, jrun-web.xml, back to storage.
     */
    void persistJRunWebXML() throws RemoteException;

    /**
     * Writes the current standard deployment descriptor, web.xml, back to storage.
     */
    void persistWebXML() throws RemoteException;
}
