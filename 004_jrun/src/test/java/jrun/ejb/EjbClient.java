package jrun.ejb;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;

import sample.ejb.Greeter;
import sample.ejb.GreeterHome;

/** An EJB client in its own process: looks the Greeter's home up through the naming service and calls it over RMI. */
public final class EjbClient {

    /**
     * args[0] is the naming service port, args[1] the name to greet; the greeting is printed to
     * stdout.
     */
    public static void main(String[] args) throws Exception {
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "jrun.naming.JRunContextFactory");
        env.put(Context.PROVIDER_URL, "localhost:" + args[0]);
        GreeterHome home = (GreeterHome) new InitialContext(env).lookup("sample/Greeter");
        Greeter g = home.create();
        System.out.println(g.greet(args[1]));
        // Exit status 0 is what the launching test checks.
        System.exit(0);
    }
}
