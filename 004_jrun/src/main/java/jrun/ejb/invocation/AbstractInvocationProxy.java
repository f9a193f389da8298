/*
 * Keeps one process-wide map from container name to container, guarded by locking on the map
 * itself. Containers register and unregister through the static methods, and subclasses look them
 * up by name.
 */
package jrun.ejb.invocation;

import java.util.HashMap;
import java.util.Map;

import jrun.ejb.EJBContainer;

/** Finds the deployed containers by name; containers register when they start. */
public abstract class AbstractInvocationProxy {

    private static final Map containers = new HashMap();

    public static void register(EJBContainer container) {
        synchronized (containers) {
            // A second container with the same name replaces the first in the map.
            containers.put(container.getName(), container);
        }
    }

    public static void unregister(EJBContainer container) {
        synchronized (containers) {
            containers.remove(container.getName());
        }
    }

    protected EJBContainer findContainer(String name) throws javax.ejb.EJBException {
        synchronized (containers) {
            EJBContainer c = (EJBContainer) containers.get(name);
            if (c == null) {
                // An unknown name fails with an EJBException whose message is the name that was
                // asked for.
                throw new javax.ejb.EJBException(name);
            }
            return c;
        }
    }
}
