package jrun.ejb;

import java.lang.reflect.Method;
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

    protected void mapHomeMethods(Method[] methods) {
        for (int i = 0; i < methods.length; i++) {
            try {
                if (methods[i].getName().startsWith("create")) {
                    homeMethodMap.put(methods[i], getClass().getMethod("createHome", new Class[] {EJBInvocation.class}));
                }
            } catch (NoSuchMethodException e) {
                getLogger().logError(e);
            }
        }
    }

    protected void mapObjectMethods(Method[] methods) throws NoSuchMethodException {
        for (int i = 0; i < methods.length; i++) {
            String d = methods[i].getDeclaringClass().getName();
            if (d.equals("javax.ejb.EJBObject") || d.equals("javax.ejb.EJBLocalObject")) {
                try {
                    objectMethodMap.put(methods[i], getClass().getMethod(methods[i].getName(), new Class[] {EJBInvocation.class}));
                } catch (NoSuchMethodException e) {
                    // not served by this container
                }
            } else {
                objectMethodMap.put(methods[i], getBeanClass().getMethod(methods[i].getName(), methods[i].getParameterTypes()));
            }
        }
    }

    /** create() of a stateless home: the object proxy (instances are taken per call). */
    public Object createHome(EJBInvocation invocation) throws Exception {
        return EJBProxyFactory.createInstanceProxy(this, null, invocation.getSecurityID(), invocation.isLocal());
    }

    public void remove(EJBInvocation invocation) {
    }
}
