/*
 * Remote endpoint for session replication. replicate unmarshals a JRunSession for a named web
 * application under that application's class loader. It then swaps the session into the existing
 * holder for the same ID or adds it to the application's session service. recoverSessions returns
 * the application's current sessions, or an empty list when the application is unknown. Failures
 * are logged and rethrown as RemoteException.
 */
package jrun.servlet.session;

import java.rmi.MarshalledObject;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;

import jrun.servlet.ServletEngine;
import jrun.servlet.WebApplication;

import solberel.cluster.ClusterableServiceAdapter;
import solberel.util.RB;
import solberel.util.Trace;

/**
 * Receives replicated HTTP sessions and hands out sessions for recovery.
 */
public class SessionReplicationService
        extends ClusterableServiceAdapter
        implements SessionReplicationServiceRemote,
        SessionReplicationServiceMBean {
    private ServletEngine servletEngine;

    /**
     * Sets servletEngine
     * @noinspection UnusedDeclaration
     */
    public void setServletEngine(ServletEngine servletEngine) {
        this.servletEngine = servletEngine;
    }


    public void replicate(MarshalledObject jrunSession, String webappName)
            throws RemoteException {
        if (Trace.servlet) {
            Trace.trace("Received session for replication to webapp with context of \"" + webappName + "\"");
        }
        // change the context class loader in the current thread
        // to the one found in the webapp
        ClassLoader currClassLoader = Thread.currentThread().getContextClassLoader();

        WebApplication webapp = null;
        try {

            // get the webapp for the context name, wrap in try-catch, in case of class loader snafu
            webapp = servletEngine.getWebAppByName(webappName);

            if (webapp != null) {
                // The loader is switched before get() so that unmarshalling runs with the web
                // application's loader as the thread context loader.
                Thread.currentThread().setContextClassLoader(webapp.getWebappClassLoader());


                JRunSession session = (JRunSession) jrunSession.get();

                Session sessionService = webapp.getSessionService();

                JRunSession foundSession = (JRunSession) sessionService.findSession(session.getId());
                // An existing session with the same ID has its holder repointed at the incoming
                // copy, which setSession rewires to this service; otherwise the copy is registered
                // as a new session.
                if (foundSession != null) {
                    SessionHolder holder = foundSession.getHolder();
                    holder.setSession(session);
                } else {
                    // add the session to the map/storage
                    sessionService.addSession(session);
                }
            }

        } catch (Exception e) {
            getLogger().logError((Throwable) e);
            throw new RemoteException(e.getMessage(), e);
        } finally {
            // Restored on every path, including failures, so the calling thread does not keep the
            // web application's loader.
            Thread.currentThread().setContextClassLoader(currClassLoader);
        }

        // Checked after the try block because a RemoteException thrown inside it would be caught,
        // logged as an error and wrapped again; here it carries the localized missing-webapp
        // message.
        if (webapp == null) {
            String str = RB.getString(this,"SessionReplicationService.NoWebAppForReplication", webappName);
            getLogger().logWarning(
                    str);
            throw new RemoteException(str);
        }

    }

    public Collection recoverSessions(String serverName, String webapp) throws RemoteException {
        if (Trace.servlet) {
            Trace.trace("recovering sessions for replication for server " + serverName + " to webapp with context of \"" + webapp + "\"");
        }

        ArrayList list = null;

        WebApplication webAppService = null;

        try {
            webAppService = servletEngine.getWebAppByName(webapp);

            if (webAppService != null) {
                Session sessionService = webAppService.getSessionService();
                // getSessions may throw IOException, which the catch below logs and rethrows as
                // RemoteException.
                list = sessionService.getSessions();
            }
        } catch (Exception e) {
            getLogger().logError((Throwable) e);
            throw new RemoteException(e.getMessage(), e);
        }
        // Unlike replicate, an unknown web application here is only a warning, and the caller gets
        // an empty list instead of an exception.
        if (webAppService == null) {
            getLogger().logWarning(
                    RB.getString(this,"SessionReplicationService.NoWebAppForRecovery", webapp));
            list = new ArrayList();
        }

        return list;
    }
}
