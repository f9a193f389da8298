package jrun.naming;

import java.util.Iterator;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.LinkRef;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;

import jrun.j2ee.metadata.EnvRefMetaData;
import jrun.j2ee.metadata.jrun.ServerJ2EEMetaData;

import solberel.util.ContextUtil;

/**
 * Fills a component's java:comp (the one of the thread's context class loader, see ENCFactory):
 * env-entries bound with their values under env/, references as links to the JNDI name the
 * server's descriptor gives (else the ejb-link, else their own name), and UserTransaction (a
 * reference to the transaction domain's, when a domain is given).
 */
public final class ComponentEnvironment {

    private ComponentEnvironment() {
    }

    public static void populate(Iterator refs, ServerJ2EEMetaData server, String txDomain) throws NamingException {
        // java:comp resolves by the thread's context class loader, so this runs on the component's
        // thread.
        Context comp = (Context) new InitialContext().lookup("java:comp");
        Context env;
        try {
            env = (Context) comp.lookup("env");
        } catch (NameNotFoundException e) {
            // Created on the first population of this java:comp; later calls reuse it.
            env = comp.createSubcontext("env");
        }
        while (refs.hasNext()) {
            EnvRefMetaData r = (EnvRefMetaData) refs.next();
            if (r.isEnvEntry()) {
                // rebind, not bind, so populating twice replaces values instead of failing.
                ContextUtil.rebind(env, r.getName(), r.getTypedValue());
            } else {
                String target = server == null ? null : server.getJndiName(r.getName());
                if (target == null) {
                    // Without a server JNDI name the link goes to the ejb-link, or else the
                    // reference's own name.
                    target = r.getEjbLink() != null ? r.getEjbLink() : r.getName();
                }
                ContextUtil.rebind(env, r.getName(), new LinkRef(target));
            }
        }
        if (txDomain != null) {
            // On lookup, the naming manager hands this Reference to UserTransactionFactory, with
            // the domain as its address.
            comp.rebind("UserTransaction", new javax.naming.Reference("javax.transaction.UserTransaction",
                    new javax.naming.StringRefAddr("domain", txDomain), jrun.transaction.UserTransactionFactory.class.getName(), null));
        }
    }
}
