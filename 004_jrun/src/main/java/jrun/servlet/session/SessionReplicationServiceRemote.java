/*
 * Remote interface through which cluster peers push a replicated session to a named web
 * application and pull a web application's sessions for recovery.
 */
package jrun.servlet.session;

import java.rmi.MarshalledObject;
import java.rmi.RemoteException;
import java.util.Collection;

import solberel.cluster.ClusterableService;

public interface SessionReplicationServiceRemote
        extends ClusterableService {

    public void replicate(MarshalledObject jrunSession, String webappName)
            throws RemoteException;

    public Collection recoverSessions(String serverName, String webapp) throws RemoteException;
}
