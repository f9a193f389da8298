package jrun.servlet.session;

/** Names the servers that replicate a session: the session id carries the replicating server's name. */
public class ReplicationIdService {

    private final String serverName;

    /**
     * The name is kept as given, with no check for null or empty.
     */
    public ReplicationIdService(String serverName) {
        this.serverName = serverName;
    }

    public String getServerName() {
        return serverName;
    }
}
