package jrun.naming;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/** Gives the server's code a naming context, with the environment given (or the default). */
public final class JndiSecurityHelper {

    private JndiSecurityHelper() {
    }

    public static Context getInitialContext(Hashtable env) throws NamingException {
        // A null environment takes the default one from system properties and jndi.properties.
        return env == null ? new InitialContext() : new InitialContext(env);
    }
}
