package solberel.util;

import java.net.InetAddress;
import java.net.UnknownHostException;

/** Network helpers. */
public final class NetUtil {

    private NetUtil() {
    }

    /** The IP address of a host name (the name itself when it cannot be resolved). */
    public static String resolveIP(String host) {
        try {
            return InetAddress.getByName(host).getHostAddress();
        } catch (UnknownHostException e) {
            // An unresolvable name comes back unchanged instead of raising an error.
            return host;
        }
    }
}
