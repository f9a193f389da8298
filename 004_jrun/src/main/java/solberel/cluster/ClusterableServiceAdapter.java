package solberel.cluster;

import java.net.InetAddress;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import jrun.naming.NamingService;

import solberel.kernel.ServiceAdapter;
import solberel.rmi.Invocation;

/**
 * A service reachable by the other servers of its cluster. When the server runs a cluster,
 * the service is exported over RMI and registered with the cluster manager when it starts; its
 * peers are the same service on the other servers.
 */
public class ClusterableServiceAdapter extends ServiceAdapter implements ClusterableService {

    /**
     * Guarded by its own monitor. The fire methods copy it under the lock and call listeners
     * outside it, so a listener may add listeners while an event is being delivered.
     */
    private final List listeners = new ArrayList();
    private boolean bindToJNDI;
    private ClusterManager manager;
    private Remote stub;

    /** The name the service is known by in the cluster: its service name, else its class's name. */
    String serviceName() {
        return getName() != null ? getName() : getClass().getSimpleName();
    }

    public void setBindToJNDI(boolean bind) {
        bindToJNDI = bind;
    }

    public void addPeerListener(PeerListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    void firePeerAdded(ClusterableService peer) {
        PeerListener[] l;
        synchronized (listeners) {
            l = (PeerListener[]) listeners.toArray(new PeerListener[listeners.size()]);
        }
        for (int i = 0; i < l.length; i++) {
            l[i].peerAddedEvent(peer);
        }
    }

    void firePeerRemoved(ClusterableService peer) {
        PeerListener[] l;
        synchronized (listeners) {
            l = (PeerListener[]) listeners.toArray(new PeerListener[listeners.size()]);
        }
        for (int i = 0; i < l.length; i++) {
            l[i].peerRemovedEvent(peer);
        }
    }

    public void start() throws Exception {
        try {
            // A server with nothing bound under this name runs the service unclustered. Other
            // naming errors are not caught and fail start.
            manager = (ClusterManager) NamingService.lookupInServerContext("JRunServer-Domain/ClusterManager");
        } catch (javax.naming.NameNotFoundException e) {
            manager = null;
        }
        if (manager != null && manager.isEnabled()) {
            // A non-null stub marks the service as registered, and stop relies on that. Binding
            // has to come after this line because it binds the stub.
            stub = manager.register(this);
            if (bindToJNDI) {
                NamingService.bindInServerContext(serviceName(), stub);
            }
        }
        super.start();
    }

    public void stop() throws Exception {
        // Only a service that registered undoes the registration. The manager is never null while
        // stub is set.
        if (stub != null) {
            if (bindToJNDI) {
                NamingService.unbindInServerContext(serviceName());
            }
            manager.unregister(this);
            stub = null;
        }
        super.stop();
    }

    /** The stubs of this service on the cluster's other servers (none when not clustered). */
    public ArrayList getPeers() {
        // A fresh list every time, so callers may change it freely. When the server is not
        // clustered the list is empty.
        return manager == null || !manager.isEnabled() ? new ArrayList() : new ArrayList(manager.findPeers(serviceName()));
    }

    public int numPeers() {
        return getPeers().size();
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

    public ServerInfo getServerInfo() throws RemoteException {
        return new ServerInfo(getServerName(), getRemoteHostIP());
    }

    /** Runs the invocation's method on this service and returns it with its result. */
    public Invocation invoke(Invocation invocation) throws RemoteException {
        try {
            // The method is invoked reflectively on this adapter. Any failure, including an
            // exception thrown by the method itself, is wrapped in a RemoteException.
            invocation.setMethodResult(invocation.getMethod().invoke(this, invocation.getArgs()));
            return invocation;
        } catch (Exception e) {
            throw new RemoteException(e.toString(), e);
        }
    }

    public void killRemoteServer() {
        // Ends the JVM with status 0. Shutdown hooks still run, such as the one JRun.main
        // registers to shut the server down.
        Runtime.getRuntime().exit(0);
    }

    /** The stub other servers reach this service by (the service itself when not exported). */
    public Remote toStub() {
        // Before start, or when the service is not exported, callers get the local object itself.
        return stub != null ? stub : this;
    }
}
