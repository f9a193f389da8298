/*
 * Turns each proxy call into an Invocation that carries the method, arguments, system, subsystem,
 * security id and cluster algorithm. It lets the algorithm pick one of the available servers and
 * calls that server's ClusterableService.invoke. A result that arrives as a MarshalledObject is
 * unwrapped before it is returned. When the proxy is serialized, the handler's settings and server
 * list are written out and read back in a fixed order by writeExternal and readExternal.
 */
package solberel.rmi;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.rmi.MarshalledObject;
import java.rmi.RemoteException;
import java.util.ArrayList;

import solberel.cluster.ClusterableService;

/**
 * The invocation handler of a proxy whose calls run on a server: each call becomes an
 * Invocation (of the configured class) sent to one of the available servers, chosen by the
 * cluster algorithm; the handler travels with its proxy.
 */
public class RemoteInvocationHandler implements InvocationHandler, Externalizable {

    protected static final Integer ONE = Integer.valueOf(1);
    protected static final Method setProviderURL;
    protected static final Method setSecurityID;
    protected static final Method equals;
    protected static final Method hashCode;
    protected static final Method toString;

    static {
        // Resolved once when the class loads; if any lookup fails, class initialization stops with
        // ExceptionInInitializerError.
        try {
            setProviderURL = jrun.naming.SecureBinding.class.getMethod("setProviderURL", String.class);
            setSecurityID = jrun.naming.SecureBinding.class.getMethod("setSecurityID", Object.class);
            equals = Object.class.getMethod("equals", Object.class);
            hashCode = Object.class.getMethod("hashCode");
            toString = Object.class.getMethod("toString");
        } catch (NoSuchMethodException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /**
     * Loaded by name in getInvocation, so it can name another Invocation class as long as that
     * class has a no-argument constructor.
     */
    protected String invocationClass = Invocation.class.getName();
    protected boolean rmiMarshalling = true;
    protected String providerURL;
    protected Object securityID;
    private String subsystem;
    private int system;
    private boolean clustered;
    private InvocationAlgorithm algorithm = new InvocationAlgorithm();
    private ArrayList servers = new ArrayList();

    public String getSubsystem() { return subsystem; }
    public void setSubsystem(Object s) { subsystem = (String) s; }
    public void setSystem(int s) { system = s; }
    public void setClustered(boolean b) { clustered = b; }
    /**
     * The argument must be an InvocationAlgorithm or the cast throws ClassCastException.
     */
    public void setClusterAlgorithm(Object a) { algorithm = (InvocationAlgorithm) a; }
    public void setRmiMarshalling(boolean b) { rmiMarshalling = b; }
    public ArrayList getAvailableServers() { return servers; }
    /**
     * A null list is replaced by an empty one, so a later addAvailableServer does not fail on
     * null.
     */
    public void setAvailableServers(ArrayList s) { servers = s == null ? new ArrayList() : s; }
    public void addAvailableServer(Object s) { servers.add(s); }

    /** A new invocation of the method, of the handler's invocation class. */
    public Invocation getInvocation(Object proxy, Method method, Object[] args) throws Exception {
        // Resolved through the calling thread's context class loader, so the class must be visible
        // there; each call gets a fresh instance, so calls share no invocation state.
        Invocation inv = (Invocation) Class.forName(invocationClass, true, Thread.currentThread().getContextClassLoader())
                .getDeclaredConstructor().newInstance();
        inv.setMethod(method);
        inv.setArgs(args);
        inv.setSystem(system);
        inv.setSubsystem(subsystem);
        inv.setSecurityID(securityID);
        inv.setClusterAlgorithm(algorithm);
        return inv;
    }

    /** Sends the invocation to a server and gives its result. */
    public Object invoke(Invocation invocation) throws Exception {
        // A null choice means no server was picked, and the call fails with the RemoteException
        // below.
        Object server = algorithm.choose(servers, invocation);
        if (server == null) {
            throw new RemoteException("no server for " + subsystem);
        }
        Invocation done;
        try {
            // The chosen server is cast to ClusterableService; the Invocation it returns holds the
            // method's result.
            done = ((ClusterableService) server).invoke(invocation);
        } catch (java.rmi.ServerException e) {
            // RMI wraps what the server threw; a carried application exception is given as it came
            if (e.detail instanceof solberel.util.ExceptionWrapper) {
                throw (solberel.util.ExceptionWrapper) e.detail;
            }
            // Any other server-side failure goes up still wrapped in the ServerException.
            throw e;
        }
        // A result that came back as a MarshalledObject is deserialized here; any other value is
        // returned as it is.
        return unmarshall(done.getMethodResult());
    }

    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        return invoke(getInvocation(proxy, method, args));
    }

    protected Object marshall(Object o) throws IOException {
        // With rmiMarshalling on, a String becomes a MarshalledObject; null and values already
        // marshalled pass through unchanged, so wrapping never nests.
        return rmiMarshalling && o != null && !(o instanceof MarshalledObject) ? new MarshalledObject(o) : o;
    }

    protected Object unmarshall(Object o) throws IOException, ClassNotFoundException {
        return o instanceof MarshalledObject ? ((MarshalledObject) o).get() : o;
    }

    /**
     * The write order must match readExternal field by field; securityID is not among the written
     * fields.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        out.writeObject(invocationClass);
        out.writeBoolean(rmiMarshalling);
        out.writeObject(providerURL);
        out.writeObject(subsystem);
        out.writeInt(system);
        out.writeBoolean(clustered);
        out.writeObject(algorithm);
        out.writeObject(servers);
    }

    /**
     * Runs after the no-argument constructor, so fields not read here, such as securityID, keep
     * their initial values.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        invocationClass = (String) in.readObject();
        rmiMarshalling = in.readBoolean();
        providerURL = (String) in.readObject();
        subsystem = (String) in.readObject();
        system = in.readInt();
        clustered = in.readBoolean();
        algorithm = (InvocationAlgorithm) in.readObject();
        servers = (ArrayList) in.readObject();
    }
}
