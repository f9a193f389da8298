package solberel.kernel.security;

import java.security.SecureRandom;

import solberel.kernel.JRun;

/** Holds the identity of the local server, made once per process with a random secret. */
public final class JRunIdentityService {

    private static SimpleServerIdentity local;

    private JRunIdentityService() {
    }

    /**
     * Synchronized so concurrent first calls share one identity and one secret. The server name is
     * read once, at that first call.
     */
    public static synchronized SimpleServerIdentity getLocalServerIdentity() {
        if (local == null) {
            // String.valueOf turns a null server name into the text "null" rather than failing.
            local = new SimpleServerIdentity(String.valueOf(JRun.getServerName()), new SecureRandom().nextLong());
        }
        return local;
    }
}
