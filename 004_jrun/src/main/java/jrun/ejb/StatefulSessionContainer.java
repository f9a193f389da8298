package jrun.ejb;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import jrun.ejb.interceptors.StatefulSessionInstanceInterceptor;
import jrun.ejb.persistence.StatefulSessionPersistenceManager;

/**
 * The container of a stateful session bean: create makes an instance with an id of its own,
 * kept in the instance cache for the calls on its proxy until it is removed or times out.
 */
public class StatefulSessionContainer extends ClientInvokableContainer {

    /**
     * A max of 0 means no bound: stateful instances leave only through remove.
     */
    private final InstanceCache cache = new InstanceCache(0);
    private final StatefulSessionPersistenceManager persistence = new StatefulSessionPersistenceManager(this);
    private int passive;
    /**
     * Starts at the current time in milliseconds and is raised by one per create, under this
     * container's lock.
     */
    private long nextId = System.currentTimeMillis();

    public void init() throws Exception {
        super.init();
        instancePool = new InstancePool(this);
        initInterceptors();
    }

    protected List createInterceptors() {
        List l = new ArrayList();
        l.add(new StatefulSessionInstanceInterceptor(this));
        return l;
    }

    public InstanceCache getInstanceCache() { return cache; }
    public StatefulSessionPersistenceManager getStatefulSessionPersistenceManager() { return persistence; }
    public synchronized void decrementPassive() { passive--; }
    /**
     * Only records the time of use.
     */
    public void scheduleTimeout(SessionInstance instance) { instance.touch(); }
    public void unscheduleTimeout(SessionInstance instance) { }

    /** create...(args) of the home: a new instance, ejbCreate...(args) called, its proxy given. */
    public Object createHome(EJBInvocation invocation) throws Exception {
        // The instance is taken from EJBFactory directly, not from the instance pool.
        Instance instance = EJBFactory.createPooledInstance(this);
        Object id;
        synchronized (this) {
            id = Long.valueOf(nextId++);
        }
        instance.setID(id);
        SessionBean bean = (SessionBean) instance.getEnterpriseBean();
        bean.setSessionContext((SessionContext) instance.getInstanceContext());
        Method m = invocation.getMethod();
        // createFoo maps to ejbCreateFoo with the same parameter types; create maps to ejbCreate.
        // A missing match throws NoSuchMethodException.
        call(getBeanClass().getMethod("ejb" + Character.toUpperCase(m.getName().charAt(0)) + m.getName().substring(1), m.getParameterTypes()),
                bean, invocation.getArgs());
        // Cached only after ejbCreate returns, so a failed create leaves no instance behind.
        cache.insert(id, instance);
        incrementActive();
        return EJBProxyFactory.createInstanceProxy(this, id, invocation.getSecurityID(), invocation.isLocal());
    }

    /** remove() of the object: ejbRemove, and the instance is gone. */
    public void remove(EJBInvocation invocation) throws Exception {
        // Taken out of the cache before ejbRemove; decrementActive runs only if ejbRemove returns
        // normally.
        Instance instance = cache.remove(invocation.getID());
        if (instance == null) {
            // An unknown id gives NoSuchObjectLocalException carrying the id's text.
            throw new javax.ejb.NoSuchObjectLocalException(String.valueOf(invocation.getID()));
        }
        ((SessionBean) instance.getEnterpriseBean()).ejbRemove();
        decrementActive();
    }
}
