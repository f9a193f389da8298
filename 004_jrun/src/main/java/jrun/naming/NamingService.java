package jrun.naming;

import java.util.HashMap;
import java.util.Map;

import javax.naming.NameNotFoundException;

/** The server's naming: the server context, where the services bind what other services look up. */
public class NamingService {

    private static final Map serverContext = new HashMap();

    public static Object lookupInServerContext(String name) throws NameNotFoundException {
        synchronized (serverContext) {
            Object o = serverContext.get(name);
            if (o == null) {
                throw new NameNotFoundException(name);
            }
            return o;
        }
    }

    public static void bindInServerContext(String name, Object o) {
        synchronized (serverContext) {
            serverContext.put(name, o);
        }
    }

    public static void unbindInServerContext(String name) {
        synchronized (serverContext) {
            serverContext.remove(name);
        }
    }
}
