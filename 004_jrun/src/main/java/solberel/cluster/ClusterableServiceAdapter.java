package solberel.cluster;

import java.net.InetAddress;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.ArrayList;

import solberel.kernel.ServiceAdapter;

/** A service reachable by the other servers of its cluster; it knows its peers. */
public class ClusterableServiceAdapter extends ServiceAdapter implements ClusterableService {

    protected final ArrayList peers = new ArrayList();

    public ArrayList getPeers() {
        synchronized (peers) {
            return new ArrayList(peers);
        }
    }

    public int numPeers() {
        synchronized (peers) {
            return peers.size();
        }
    }

    public String getRemoteHostIP() throws RemoteException {
        try {
            return InetAddress.getLocalHost().getHostAddress();
        } catch (java.net.UnknownHostException e) {
            throw new RemoteException(e.getMessage(), e);
        }
    }

    public String getRemoteHostName() throws RemoteException {
        try {
            return InetAddress.getLocalHost().getHostName();
        } catch (java.net.UnknownHostException e) {
            throw new RemoteException(e.getMessage(), e);
        }
    }

    public String getRemoteServerName() {
        return getServerName();
    }

    public void killRemoteServer() {
        Runtime.getRuntime().exit(0);
    }

    public Remote toStub() throws RemoteException {
        return this;
    }
}
