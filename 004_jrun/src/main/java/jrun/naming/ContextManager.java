/*
 * Keeps the tree as nested HashMaps: a Map value is a subcontext, and any other value is a
 * binding. parent walks every component but the last and stops at the first non-Map value,
 * returning a ResolveResult with the remaining name. lookup hands that result back to the caller,
 * while bind, rebind and createSubcontext refuse it. Every tree operation is synchronized on the
 * manager, and subcontexts come back as JRunNamingContext views over this same manager.
 */
package jrun.naming;

import java.io.Serializable;
import java.rmi.dgc.VMID;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import javax.naming.Binding;
import javax.naming.Name;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameClassPair;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.naming.NotContextException;
import javax.naming.spi.ResolveResult;

import solberel.kernel.JRun;

/**
 * A name tree held in memory: the naming server's, or a component's java:comp/env. A name
 * that runs through a bound object (a Reference, say) resolves to that object and the rest of
 * the name, for the client to continue there.
 */
public class ContextManager implements ContextProxy, Serializable {

    /**
     * Keys are single name components, held as strings.
     */
    private final Map root = new HashMap();
    private transient Object securityID;

    public void setSecurityID(Object id) {
        securityID = id;
    }

    /** The node of the name's context (all but its last component), or a ResolveResult. */
    private Object parent(Name name) throws NamingException {
        Map node = root;
        // For a one-component name the loop does not run, and the root is the parent.
        for (int i = 0; i < name.size() - 1; i++) {
            Object o = node.get(name.get(i));
            if (o == null) {
                // The message is the prefix up to the missing part: for a/b/c with no b under a,
                // it is a/b.
                throw new NameNotFoundException(name.getPrefix(i + 1).toString());
            }
            if (!(o instanceof Map)) {
                // For a/b/c where b is a Reference, the result is that Reference with the rest, c.
                return new ResolveResult(o, name.getSuffix(i + 1));
            }
            node = (Map) o;
        }
        return node;
    }

    private Map context(Name name) throws NamingException {
        if (name.isEmpty()) {
            return root;
        }
        Object p = parent(name);
        // A ResolveResult parent counts as no context, so listing through a bound object throws
        // NotContextException.
        Object node = p instanceof Map ? ((Map) p).get(name.get(name.size() - 1)) : null;
        if (!(node instanceof Map)) {
            throw new NotContextException(name.toString());
        }
        return (Map) node;
    }

    public synchronized Object lookup(Name name, Object securityID) throws NamingException {
        if (name.isEmpty()) {
            // The empty name names the root itself.
            return new JRunNamingContext(new Hashtable(), name, this);
        }
        Object p = parent(name);
        if (p instanceof ResolveResult) {
            return p;
        }
        Object o = ((Map) p).get(name.get(name.size() - 1));
        if (o == null) {
            throw new NameNotFoundException(name.toString());
        }
        // A subcontext comes back as a new context view, not as its map.
        return o instanceof Map ? new JRunNamingContext(new Hashtable(), name, this) : o;
    }

    public synchronized void bind(Name name, Object obj, String className, Object securityID) throws NamingException {
        Object p = parent(name);
        if (p instanceof ResolveResult) {
            throw new NotContextException(name.toString());
        }
        // A key that is already there is refused whatever its value, a subcontext included.
        if (((Map) p).containsKey(name.get(name.size() - 1))) {
            throw new NameAlreadyBoundException(name.toString());
        }
        ((Map) p).put(name.get(name.size() - 1), obj);
    }

    /**
     * Replaces any value under the last component; replacing a subcontext drops its whole subtree.
     */
    public synchronized void rebind(Name name, Object obj, String className, Object securityID) throws NamingException {
        Object p = parent(name);
        if (p instanceof ResolveResult) {
            throw new NotContextException(name.toString());
        }
        ((Map) p).put(name.get(name.size() - 1), obj);
    }

    /**
     * Missing names, and names that run through a bound object, are ignored without an error.
     */
    public synchronized void unbind(Name name, Object securityID) throws NamingException {
        Object p = parent(name);
        if (p instanceof Map) {
            ((Map) p).remove(name.get(name.size() - 1));
        }
    }

    public synchronized Object createSubcontext(Name name, Hashtable env, Object securityID) throws NamingException {
        Object p = parent(name);
        if (p instanceof ResolveResult) {
            throw new NotContextException(name.toString());
        }
        if (((Map) p).containsKey(name.get(name.size() - 1))) {
            throw new NameAlreadyBoundException(name.toString());
        }
        ((Map) p).put(name.get(name.size() - 1), new HashMap());
        // The new context is an empty map under the last component, and the returned view carries
        // the caller's environment.
        return new JRunNamingContext(env, name, this);
    }

    public synchronized Collection list(Name name, Object securityID) throws NamingException {
        // Built as a fresh list inside the lock, so it can be enumerated after the lock is
        // released.
        Collection c = new ArrayList();
        for (Iterator it = context(name).entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            Object v = e.getValue();
            // Subcontexts report JRunNamingContext as their class name.
            c.add(new NameClassPair((String) e.getKey(), v instanceof Map ? JRunNamingContext.class.getName() : v.getClass().getName()));
        }
        return c;
    }

    public synchronized Collection listBindings(Name name, Object securityID) throws NamingException {
        Collection c = new ArrayList();
        for (Iterator it = context(name).entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            Object v = e.getValue();
            // Cloned so that each binding's context gets its own full name instead of sharing the
            // caller's.
            Name child = (Name) name.clone();
            child.add((String) e.getKey());
            c.add(new Binding((String) e.getKey(), v instanceof Map ? new JRunNamingContext(new Hashtable(), child, this) : v));
        }
        return c;
    }

    public VMID getVMID() {
        return JRun.getVMID();
    }

    public int numPeers() {
        return 1;
    }

    public String getIIOPProviderURL() {
        return null;
    }
}
