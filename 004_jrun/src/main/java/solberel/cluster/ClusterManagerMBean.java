/*
 * Exposes the cluster manager's registry port and peers text as read-write attributes, plus its
 * enabled flag.
 */
package solberel.cluster;

import solberel.kernel.ServiceMBean;

public interface ClusterManagerMBean extends ServiceMBean {
    int getRegistryPort();

    void setRegistryPort(int port);

    String getPeers();

    void setPeers(String peers);

    boolean isEnabled();
}
