package solberel.kernel.security;

/** The identity of a server: its name and a secret only that server process knows. */
public class SimpleServerIdentity implements SecurityIdentityItfc {

    private final String serverName;
    /**
     * Never part of getSecurityId, so the id alone does not prove the identity.
     */
    private final long secret;

    public SimpleServerIdentity(String serverName, long secret) {
        this.serverName = serverName;
        this.secret = secret;
    }

    public Object getSecurityId() {
        return "server:" + serverName;
    }

    /** Whether the identity presented is this one (same server, same secret). */
    public boolean verifyIdentity(SecurityIdentityItfc id) {
        // Both fields must match. Another process with the same server name draws another secret
        // and fails.
        return id instanceof SimpleServerIdentity && ((SimpleServerIdentity) id).secret == secret
                && ((SimpleServerIdentity) id).serverName.equals(serverName);
    }
}
