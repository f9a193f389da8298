package jrun.naming;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

/**
 * The initial context factory of the server's naming (java.naming.factory.initial): contexts
 * reaching the naming server at java.naming.provider.url ("host:port").
 */
public class JRunContextFactory implements InitialContextFactory {

    public Context getInitialContext(Hashtable env) throws NamingException {
        // Cloned so later changes to the caller's table don't reach the context; a null table
        // gives an empty one.
        return new JRunNamingContext(env == null ? new Hashtable() : (Hashtable) env.clone());
    }
}
