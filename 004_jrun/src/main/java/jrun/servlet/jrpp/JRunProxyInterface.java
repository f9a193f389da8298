package jrun.servlet.jrpp;

/** What the connector listener tells the connectors about this server's place in the cluster. */
public interface JRunProxyInterface {

    /**
     * Values the connector listener passes to the connectors.
     */
    int getClusterSequence();

    String getLoadBalancingAlgorithm();

    int getServerWeight();

    String getStickySessions();
}
