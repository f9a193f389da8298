package jrun.naming;

import java.io.BufferedInputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.rmi.MarshalledObject;
import java.rmi.server.UnicastRemoteObject;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.management.ObjectName;
import javax.naming.NameNotFoundException;
import javax.naming.Reference;

import solberel.kernel.ServiceAdapter;
import solberel.util.RB;

/**
 * The naming server. It holds the server's name tree (a ContextManager, exported over RMI)
 * and listens on 127.0.0.1:Port: a client sends its environment and gets the tree's stub, or,
 * asking for authentication only ("jrun.naming.auth.only"), the security id the security
 * service gives its principal and credentials. In the server, new InitialContext() reaches the
 * tree directly; "java:comp" (bound as "comp": the context strips the java: scheme) names each
 * component's own environment (ENCFactory). The server
 * context is where services leave what other services look up by name.
 */
public class NamingService extends ServiceAdapter implements NamingServiceMBean {

    /**
     * Process-wide and outside the name tree; every access locks the map.
     */
    private static final Map serverContext = new HashMap();
    /**
     * -1 while no naming service runs in this process; the bound port from init on.
     */
    private static int serverPort = -1;

    /**
     * The default port; 0 would take any free port, which serverPort then reports.
     */
    private int port = 2908;
    private ContextManager tree;
    private ServerSocket listener;

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    /** True while a naming service runs in this process. */
    public static boolean isRunning() {
        return serverPort >= 0;
    }

    public static int getServerPort() {
        return serverPort;
    }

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

    public void init() throws Exception {
        tree = new ContextManager();
        // Looking up comp yields this Reference, which ENCFactory turns into the calling
        // component's own context.
        tree.rebind(new NamingParser().parse("comp"), new Reference("javax.naming.Context", ENCFactory.class.getName(), null), null, null);
        // Backlog of 50, bound to loopback only, so clients on other hosts cannot connect.
        listener = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        // The port actually bound, which differs from port when port is 0.
        serverPort = listener.getLocalPort();
        JRunNamingContext.setLocalContextManager(tree);
        // Set as system properties so a plain new InitialContext() in this process uses this
        // naming.
        System.setProperty("java.naming.factory.initial", JRunContextFactory.class.getName());
        System.setProperty("java.naming.provider.url", "localhost:" + serverPort);
        // super.init last, once the listener is bound and the properties are set.
        super.init();
    }

    public void start() throws Exception {
        // Exported on an anonymous port; clients receive this stub, never the tree.
        final Object stub = UnicastRemoteObject.exportObject(tree, 0);
        Thread t = new Thread("naming") {
            public void run() {
                while (!listener.isClosed()) {
                    // One request per connection, served in turn on this one thread; the socket
                    // closes after each.
                    try (Socket s = listener.accept()) {
                        ObjectInputStream in = new ObjectInputStream(new BufferedInputStream(s.getInputStream()));
                        // only a client's environment passes: its table (Hashtable reads Map$Entry[]),
                        // strings, numbers, arrays of primitives and a server identity
                        in.setObjectInputFilter(ObjectInputFilter.Config.createFilter("java.rmi.MarshalledObject;java.util.Hashtable;java.util.Properties;java.util.Map$Entry;java.lang.*;solberel.kernel.security.SimpleServerIdentity;!*"));
                        // The client's environment arrives inside a MarshalledObject.
                        Hashtable env = (Hashtable) ((MarshalledObject) in.readObject()).get();
                        ObjectOutputStream out = new ObjectOutputStream(s.getOutputStream());
                        // The key's presence alone selects authentication; its value is not read.
                        out.writeObject(new MarshalledObject(env.containsKey("jrun.naming.auth.only") ? authenticate(env) : stub));
                        out.flush();
                    } catch (Exception e) {
                        // accept fails once stop closes the listener; that ends the loop without a
                        // warning.
                        if (!listener.isClosed()) {
                            getLogger().logWarning(RB.getString(NamingService.this, "NamingService.RequestFailed"), e);
                        }
                    }
                }
            }
        };
        // Daemon, so the listener never keeps the process alive.
        t.setDaemon(true);
        t.start();
        getLogger().logInfo(RB.getString(this, "NamingService.Ready", String.valueOf(serverPort)));
        super.start();
    }

    private Object authenticate(Hashtable env) {
        try {
            return server.invoke(new ObjectName("DefaultDomain:service=JRunSecurityManager"), "authenticateSecurityContext",
                    new Object[] {env.get("java.naming.security.principal"), env.get("java.naming.security.credentials")},
                    new String[] {"java.lang.Object", "java.lang.Object"});
        } catch (Exception e) {
            // Any failure is answered with this string instead of a security id.
            return "AuthenticationError";
        }
    }

    public void stop() throws Exception {
        // Closing the listener ends the accept loop.
        listener.close();
        serverPort = -1;
        // true: unexported even while calls are still running.
        UnicastRemoteObject.unexportObject(tree, true);
        super.stop();
    }
}
