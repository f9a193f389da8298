package jrun.naming;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;

/** A JNDI client in its own process: looks the name up through the server's naming service and prints it. */
public final class NamingClient {

    public static void main(String[] args) throws Exception {
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "jrun.naming.JRunContextFactory");
        env.put(Context.PROVIDER_URL, "localhost:" + args[0]);
        Object o = new InitialContext(env).lookup(args[1]);
        System.out.println("found " + o);
        System.exit(0);
    }
}
