package jrun.security;

import java.rmi.Remote;
import java.rmi.RemoteException;

/** The security context cache as the other servers of a cluster call it. */
public interface SecurityContextCacheInterface extends Remote {

    /**
     * Lets another server of the cluster look up a context cached here.
     */
    DatedSecurityContext getDatedContext(Object key) throws RemoteException;

    String getRemoteServerName() throws RemoteException;

    void remove(Object key) throws RemoteException;
}
