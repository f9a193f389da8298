/*
 * Holds one public switch per subsystem, each set once at class initialization by on(). trace
 * writes a message to standard error, tagged with the current thread's name.
 */
package solberel.util;

/**
 * Trace switches of the subsystems. A switch is on when the system property
 * jrun.trace names it (a comma-separated list, or "all").
 */
public final class Trace {

    public static boolean ejb = on("ejb");
    public static boolean security = on("security");
    public static boolean websecurity = on("websecurity");
    public static boolean servlet = on("servlet");
    public static boolean jndi = on("jndi");
    public static boolean iiop = on("iiop");
    public static boolean invoke = on("invoke");
    public static boolean persistence = on("persistence");
    public static boolean usrtrn = on("usrtrn");
    public static boolean jmscc = on("jmscc");
    public static boolean clusterjrpp = on("clusterjrpp");
    public static boolean clustertrn = on("clustertrn");

    private Trace() {
    }

    private static boolean on(String name) {
        String list = System.getProperty("jrun.trace");
        if (list == null) {
            return false;
        }
        // Spaces are dropped and the list is wrapped in commas so that only whole names match:
        // "ejb, jndi" becomes ",ejb,jndi,", which matches "jndi" but not "jnd". Matching is case
        // sensitive.
        list = "," + list.replace(" ", "") + ",";
        return list.indexOf(",all,") >= 0 || list.indexOf("," + name + ",") >= 0;
    }

    public static void trace(String msg) {
        System.err.println("[" + Thread.currentThread().getName() + "] " + msg);
    }
}
