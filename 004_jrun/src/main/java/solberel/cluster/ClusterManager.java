package solberel.cluster;

import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import jrun.naming.NamingService;

import solberel.kernel.ServiceAdapter;
import solberel.util.RB;

/**
 * The cluster the server belongs to. It runs an RMI registry on its port, where the server's
 * clusterable services bind their stubs by name; the other servers are the registries named
 * in Peers ("host:port,..."). A service's peers are the stubs bound under its name in those
 * registries; every few seconds the manager looks again and tells the services' listeners
 * which peers came and went.
 */
public class ClusterManager extends ServiceAdapter implements ClusterManagerMBean {

    /** Whether this process runs a cluster. */
    public static boolean PROCESS_CLUSTERED = false;

    /**
     * The registry port, 2920 unless configured.
     */
    private int registryPort = 2920;
    private String peerList = "";
    private Registry registry;
    private final Map services = new HashMap();
    private final Map known = new HashMap();
    private ScheduledExecutorService timer;

    public int getRegistryPort() { return registryPort; }
    public void setRegistryPort(int port) { registryPort = port; }
    public String getPeers() { return peerList; }
    /**
     * Null or blank peers leave the list empty: no peers are looked for and each service just has
     * none.
     */
    public void setPeers(String peers) { peerList = peers == null ? "" : peers.trim(); }

    /**
     * True from init until destroy.
     */
    public boolean isEnabled() {
        return registry != null;
    }

    public void init() throws Exception {
        // Init fails when the port is taken, because createRegistry throws.
        registry = LocateRegistry.createRegistry(registryPort);
        PROCESS_CLUSTERED = true;
        NamingService.bindInServerContext("JRunServer-Domain/ClusterManager", this);
        super.init();
    }

    public void start() throws Exception {
        // A daemon thread, so the cluster timer alone does not keep the JVM running.
        timer = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "cluster");
            t.setDaemon(true);
            return t;
        });
        // With a fixed delay, the first look runs after 1 s and each later one 2 s after the
        // previous one ends, so slow peer lookups never overlap.
        timer.scheduleWithFixedDelay(this::look, 1, 2, TimeUnit.SECONDS);
        super.start();
    }

    public void stop() throws Exception {
        // shutdownNow also interrupts a look in progress.
        timer.shutdownNow();
        super.stop();
    }

    public void destroy() throws Exception {
        NamingService.unbindInServerContext("JRunServer-Domain/ClusterManager");
        // Forced, so calls still in progress do not block the unexport.
        UnicastRemoteObject.unexportObject(registry, true);
        registry = null;
        PROCESS_CLUSTERED = false;
        super.destroy();
    }

    /** Exports the service and binds its stub under its name in this server's registry. */
    synchronized ClusterableService register(ClusterableServiceAdapter service) throws RemoteException {
        // Port 0 lets RMI pick a free port. rebind replaces a stub bound earlier under the same
        // name.
        ClusterableService stub = (ClusterableService) UnicastRemoteObject.exportObject(service, 0);
        registry.rebind(service.serviceName(), stub);
        services.put(service.serviceName(), service);
        return stub;
    }

    synchronized void unregister(ClusterableServiceAdapter service) {
        services.remove(service.serviceName());
        try {
            // Failures are ignored so that unregister also works on a service that was only partly
            // registered.
            registry.unbind(service.serviceName());
        } catch (Exception e) {
            // already gone
        }
        try {
            UnicastRemoteObject.unexportObject(service, true);
        } catch (Exception e) {
            // not exported
        }
    }

    /** The stubs bound under the name in the peers' registries that answer now. */
    List findPeers(String name) {
        List peers = new ArrayList();
        String[] entries = peerList.split(",");
        for (int i = 0; i < entries.length; i++) {
            String entry = entries[i].trim();
            if (entry.length() == 0) {
                continue;
            }
            // The last colon splits host from port: "host:2920" gives host "host" and port 2920.
            int colon = entry.lastIndexOf(':');
            try {
                Registry r = LocateRegistry.getRegistry(entry.substring(0, colon), Integer.parseInt(entry.substring(colon + 1)));
                ClusterableService peer = (ClusterableService) r.lookup(name);
                // A remote call proves the peer answers now. A stale stub or an unreachable
                // registry throws RemoteException and the peer is skipped.
                peer.getRemoteServerName();
                peers.add(peer);
            } catch (NotBoundException | RemoteException e) {
                // that server does not run the service now
            }
        }
        return peers;
    }

    private void look() {
        Map current;
        // The services are copied under the lock, so register and unregister are not held up by
        // slow remote lookups.
        synchronized (this) {
            current = new HashMap(services);
        }
        for (Iterator it = current.values().iterator(); it.hasNext();) {
            ClusterableServiceAdapter service = (ClusterableServiceAdapter) it.next();
            List now = findPeers(service.serviceName());
            // RMI stubs compare equal when they share a remote reference, so a peer looked up
            // again matches the one seen before.
            List before = (List) known.getOrDefault(service.serviceName(), new ArrayList());
            for (Iterator p = now.iterator(); p.hasNext();) {
                Object peer = p.next();
                if (!before.contains(peer)) {
                    // Only arrivals are logged. Departures are just reported to listeners.
                    getLogger().logInfo(RB.getString(this, "ClusterManager.PeerAdded", service.serviceName()));
                    service.firePeerAdded((ClusterableService) peer);
                }
            }
            for (Iterator p = before.iterator(); p.hasNext();) {
                Object peer = p.next();
                if (!now.contains(peer)) {
                    service.firePeerRemoved((ClusterableService) peer);
                }
            }
            // known is used only by the timer thread, so it needs no lock.
            known.put(service.serviceName(), now);
        }
    }
}
