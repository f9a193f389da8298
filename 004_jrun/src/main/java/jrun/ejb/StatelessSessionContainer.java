package jrun.ejb;

import java.util.ArrayList;
import java.util.List;

import jrun.ejb.interceptors.StatelessSessionInstanceInterceptor;

/** The container of a stateless session bean: every call gets a pooled instance. */
public class StatelessSessionContainer extends ClientInvokableContainer {

    public void init() throws Exception {
        super.init();
        instancePool = new InstancePool(this);
        initInterceptors();
    }

    protected List createInterceptors() {
        List l = new ArrayList();
        l.add(new StatelessSessionInstanceInterceptor(this));
        return l;
    }

    /** create() of a stateless home: the object proxy (instances are taken per call). */
    public Object createHome(EJBInvocation invocation) throws Exception {
        // The proxy has a null id: stateless calls are not bound to one instance.
        return EJBProxyFactory.createInstanceProxy(this, null, invocation.getSecurityID(), invocation.isLocal());
    }

    /**
     * A stateless object has no instance of its own, so nothing is removed.
     */
    public void remove(EJBInvocation invocation) {
    }
}
