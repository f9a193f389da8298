package solberel.cluster;

/** Told when a server of the cluster offering the same service appears or goes away. */
public interface PeerListener {

    /**
     * Runs on the thread that fires the event, outside the adapter's listener lock.
     */
    void peerAddedEvent(ClusterableService peer);

    void peerRemovedEvent(ClusterableService peer);
}
