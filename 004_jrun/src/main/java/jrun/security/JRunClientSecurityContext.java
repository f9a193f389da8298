/*
 * Holds a client thread's principal, credential and security id in static thread-locals, so each
 * thread reads back only what it set itself and gets null for anything it never set.
 */
package jrun.security;

/** The identity a client thread presents to the server: its principal, credential and security id. */
public final class JRunClientSecurityContext {

    /**
     * A value stays bound to its thread until that thread sets it again, for example to null.
     */
    private static final ThreadLocal principal = new ThreadLocal();
    private static final ThreadLocal credential = new ThreadLocal();
    private static final ThreadLocal securityID = new ThreadLocal();

    private JRunClientSecurityContext() {
    }

    public static Object getPrincipal() { return principal.get(); }
    public static void setPrincipal(Object p) { principal.set(p); }
    public static Object getCredential() { return credential.get(); }
    public static void setCredential(Object c) { credential.set(c); }
    public static Object getSecurityID() { return securityID.get(); }
    public static void setSecurityID(Object id) { securityID.set(id); }
}
