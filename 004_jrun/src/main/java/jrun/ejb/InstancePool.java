package jrun.ejb;

import java.util.LinkedList;

/** The free bean instances of a container, between a minimum and a maximum kept. */
public class InstancePool {

    protected final EJBContainer container;
    private final LinkedList free = new LinkedList();
    private int min;
    /**
     * At most 10 free instances unless setMaxSize changes it.
     */
    private int max = 10;

    public InstancePool(EJBContainer container) {
        this.container = container;
    }

    public void setMinSize(int n) { min = n; }
    public void setMaxSize(int n) { max = n; }

    /** A free instance, or a new one. */
    public Instance get() throws Exception {
        // Only the removal is locked; create runs outside it, so concurrent callers each get a new
        // instance.
        synchronized (free) {
            if (!free.isEmpty()) {
                return (Instance) free.removeFirst();
            }
        }
        return create();
    }

    protected Instance create() throws Exception {
        return EJBFactory.createPooledInstance(container);
    }

    /** Takes an instance back, keeping at most the maximum. */
    public void pool(Instance instance) {
        // The id and invocation are cleared before the instance is offered. For an EntityInstance
        // this also clears in-use.
        instance.setID(null);
        instance.setEJBInvocation(null);
        synchronized (free) {
            // An instance past the maximum is dropped, not kept.
            if (free.size() < max) {
                free.addLast(instance);
            }
        }
    }

    public int size() {
        synchronized (free) {
            return free.size();
        }
    }
}
