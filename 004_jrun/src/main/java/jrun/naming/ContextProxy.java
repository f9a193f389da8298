package jrun.naming;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.dgc.VMID;
import java.util.Collection;
import java.util.Hashtable;

import javax.naming.Name;
import javax.naming.NamingException;

/**
 * The name tree of a naming server, as a JRunNamingContext reaches it: in its own process, or
 * over RMI. Every operation carries the caller's security id.
 */
public interface ContextProxy extends Remote {

    /**
     * May answer with a ResolveResult when the name runs through a bound object; the caller goes
     * on from there.
     */
    Object lookup(Name name, Object securityID) throws NamingException, RemoteException;

    /**
     * Each method declares RemoteException, as RMI requires of a remote interface, even when the
     * tree is in the same process.
     */
    void bind(Name name, Object obj, String className, Object securityID) throws NamingException, RemoteException;

    void rebind(Name name, Object obj, String className, Object securityID) throws NamingException, RemoteException;

    void unbind(Name name, Object securityID) throws NamingException, RemoteException;

    /**
     * Returns a context for the new subcontext.
     */
    Object createSubcontext(Name name, Hashtable env, Object securityID) throws NamingException, RemoteException;

    /** NameClassPairs of the context's bindings. */
    Collection list(Name name, Object securityID) throws NamingException, RemoteException;

    /** Bindings of the context. */
    Collection listBindings(Name name, Object securityID) throws NamingException, RemoteException;

    VMID getVMID() throws RemoteException;

    int numPeers() throws RemoteException;

    String getIIOPProviderURL() throws RemoteException;
}
