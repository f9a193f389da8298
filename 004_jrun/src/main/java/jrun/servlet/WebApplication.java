/*
 * Declares what the servlet objects need from a deployed application: its context, descriptors,
 * class loader, session service, engine, resources, dispatchers and listener lists.
 */
package jrun.servlet;

import java.io.InputStream;
import java.util.Vector;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;

import jrun.servlet.metadata.WebAppMetaData;
import jrun.servlet.session.Session;

import solberel.logger.Logger;
import solberel.resource.Resource;

/** A deployed web application as the servlet objects see it. */
public interface WebApplication {

    String getName();

    Logger getLogger();

    ServletContext getServletContext();

    WebAppMetaData getWebAppMetaData();

    String getWebAppRoot();

    ClassLoader getWebappClassLoader();

    Session getSessionService();

    ServletEngine getServer();

    String getMimeType(String file);

    Resource getResource(String path);

    InputStream getResourceAsStream(String path);

    RequestDispatcher getRequestDispatcher(String path);

    RequestDispatcher getNamedDispatcher(String name);

    /**
     * WebApplicationService answers FALSE here when neither its setter nor jrun-web.xml gives a
     * value.
     */
    Boolean getReload();

    long getServletCheckInterval();

    /** Adds a listener (context, context attribute, session or session attribute) by class name. */
    void addListener(String className);

    /**
     * WebApplicationService hands back its own Vectors, grouped by listener interface; one
     * listener instance may appear in several of them.
     */
    Vector getServletContextListeners();

    Vector getServletContextAttributeListeners();

    Vector getHttpSessionListeners();

    Vector getHttpSessionAttributeListeners();
}
