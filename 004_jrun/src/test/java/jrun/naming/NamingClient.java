package jrun.naming;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Hashtable;
import java.util.List;

import javax.naming.Context;
import javax.naming.InitialContext;

/** A JNDI client in its own process: looks the name up through the server's naming service and prints it. */
public final class NamingClient {

    public static void main(String[] args) throws Exception {
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "jrun.naming.JRunContextFactory");
        // Points the factory at the server's naming service as host:port, with the port passed as
        // the first argument.
        env.put(Context.PROVIDER_URL, "localhost:" + args[0]);
        Object o = new InitialContext(env).lookup(args[1]);
        System.out.println("found " + o);
        // Ends the process even if the naming client left threads running, so the parent's waitFor
        // returns.
        System.exit(0);
    }

    /** Runs this client in a process of its own against the naming service of the server in this process; its output. */
    public static String lookUpFromOutside(String name) throws Exception {
        List<String> cmd = List.of(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
                NamingClient.class.getName(), String.valueOf(NamingService.getServerPort()), name);
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // All output is read before waitFor so the child never blocks on a full pipe.
        String out = new String(p.getInputStream().readAllBytes());
        // A non-zero exit fails the test and shows the child's output.
        assertEquals(0, p.waitFor(), out);
        return out;
    }
}
