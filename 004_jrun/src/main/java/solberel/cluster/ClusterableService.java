/*
 * Remote interface each clustered service offers its peers over RMI. It covers peer lookup, the
 * identity of the answering server, reflective invocation, stopping that server's process, and the
 * service's stub.
 */
package solberel.cluster;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.ArrayList;

import solberel.rmi.Invocation;

/** A service that servers of a cluster call on each other over RMI. */
public interface ClusterableService extends Remote {

    ArrayList getPeers() throws RemoteException;

    int numPeers() throws RemoteException;

    String getRemoteHostIP() throws RemoteException;

    String getRemoteHostName() throws RemoteException;

    String getRemoteServerName() throws RemoteException;

    ServerInfo getServerInfo() throws RemoteException;

    /**
     * The answering server runs the carried method with its arguments and returns this same
     * invocation with the result set.
     */
    Invocation invoke(Invocation invocation) throws RemoteException;

    void killRemoteServer() throws RemoteException;

    Remote toStub() throws RemoteException;
}
