/*
 * A serializable name and host pair that identifies a cluster server and is passed between peers
 * by getServerInfo.
 */
package solberel.cluster;

import java.io.Serializable;

/** The name and host of a server of a cluster. */
public class ServerInfo implements Serializable {

    public static final String UNKNOWN_NAME = "unknown";

    private final String serverName;
    private final String host;

    public ServerInfo(String serverName, String host) {
        // A null name becomes UNKNOWN_NAME, so getServerName and toString never yield null. The
        // host is kept as given.
        this.serverName = serverName == null ? UNKNOWN_NAME : serverName;
        this.host = host;
    }

    public String getServerName() {
        return serverName;
    }

    public String getHost() {
        return host;
    }

    public String toString() {
        return serverName + "@" + host;
    }
}
