/*
 * Management attributes of the proxy service: load-balancing algorithm, server weight, map check
 * time, real-path caching and sticky sessions are readable and settable. Key store, its password
 * and trust store are set only; SSL and cluster sequence are read only.
 */
package jrun.servlet.jrpp;

import jrun.servlet.network.NetworkServiceMBean;

public interface JRunProxyServiceMBean extends NetworkServiceMBean {
    void setLoadBalancingAlgorithm(String algorithm);

    String getLoadBalancingAlgorithm();

    void setServerWeight(int weight);

    int getServerWeight();

    void setMapCheck(int time);

    int getMapCheck();

    void setCacheRealPath(boolean cache);

    boolean getCacheRealPath();

    void setStickySessions(String sticky);

    String getStickySessions();

    void setKeyStore(String keyStore);

    void setKeyStorePassword(String password);

    void setTrustStore(String trustStore);

    boolean getSSL();

    int getClusterSequence();
}
