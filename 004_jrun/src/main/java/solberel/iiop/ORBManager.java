package solberel.iiop;

import org.omg.CORBA.ORB;

/** The process's ORB, made on first use. */
public final class ORBManager {

    private static ORB orb;

    private ORBManager() {
    }

    /** Beans are not exported over IIOP here: there is no IIOP reference to give. */
    public static Object getIIOPReference(String name) {
        return null;
    }

    public static Object createIIOPEJBReference(String name, RMIIIOPProxyImpl proxy) {
        return null;
    }

    /**
     * Synchronized so that concurrent first callers all get the same ORB.
     */
    public static synchronized ORB getORB() {
        if (orb == null) {
            orb = ORB.init();
        }
        return orb;
    }
}
