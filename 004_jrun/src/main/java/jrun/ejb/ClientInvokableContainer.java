package jrun.ejb;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import javax.ejb.Handle;

import jrun.ejb.metadata.ClientInvokableMetaData;

import solberel.persistence.StoreManager;
import solberel.rmi.RMIBroker;

/**
 * The container of a bean clients call through its home and component interfaces. The
 * interface methods are mapped (mapHomeMethods, mapObjectMethods) to the container's own
 * methods or to the bean's; a call runs through the interceptors and ends in that method.
 */
public abstract class ClientInvokableContainer extends EJBContainer {

    protected Object ejbHomeProxy;
    protected Object ejbLocalHomeProxy;
    protected final Map homeMethodMap = new HashMap();
    protected final Map objectMethodMap = new HashMap();
    protected RMIBroker rmiBroker = new RMIBroker();
    private Class homeClass;
    private Class remoteClass;
    private Class localHomeClass;
    private Class localClass;
    /**
     * Changed and read only under the container's lock.
     */
    private int active;
    private StoreManager store;

    public Class getHomeClass() { return homeClass; }
    public Class getRemoteClass() { return remoteClass; }
    public Class getLocalHomeClass() { return localHomeClass; }
    public Class getLocalClass() { return localClass; }
    public RMIBroker getRmiBroker() { return rmiBroker; }
    public boolean isIIOP() { return false; }
    public synchronized void incrementActive() { active++; }
    public synchronized void decrementActive() { active--; }
    public synchronized int getActive() { return active; }
    public Object getEJBHome(EJBInvocation invocation) { return ejbHomeProxy; }
    public Object getEJBLocalHome(EJBInvocation invocation) { return ejbLocalHomeProxy; }
    public StoreManager getPersistenceStore() { return store; }
    public void setPersistenceStore(StoreManager s) { store = s; }

    /** The id a handle names. */
    public Object getIdFromHandle(Handle handle) throws java.rmi.RemoteException {
        Object o = handle.getEJBObject();
        try {
            // A handle whose object is not a proxy made with ClientInvocationHandlerImpl fails
            // here with a RuntimeException, which is passed on unchanged.
            return ((jrun.ejb.invocation.ClientInvocationHandlerImpl) java.lang.reflect.Proxy.getInvocationHandler(o)).getID();
        } catch (java.rmi.RemoteException | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            // Any other checked exception is wrapped, so callers only see RemoteException or
            // unchecked ones.
            throw new java.rmi.RemoteException(e.toString(), e);
        }
    }

    /**
     * Session beans: every create... of the home goes to the container's createHome, the other
     * methods (those of EJBHome) to the container's method of their name plus Home.
     */
    protected void mapHomeMethods(Method[] methods) {
        for (int i = 0; i < methods.length; i++) {
            // Every create method shares createHome. Other methods add "Home", e.g. remove maps to
            // removeHome and getHomeHandle to getHomeHandleHome.
            String name = methods[i].getName().startsWith("create") ? "create" : methods[i].getName();
            try {
                homeMethodMap.put(methods[i], getClass().getMethod(name + "Home", new Class[] {EJBInvocation.class}));
            } catch (NoSuchMethodException e) {
                // A home method the container does not declare is logged and left unmapped;
                // calling it later fails in dispatch.
                getLogger().logError(e);
            }
        }
    }

    /** Session beans: EJBObject methods go to the container's, the others to the bean's. */
    protected void mapObjectMethods(Method[] methods) throws NoSuchMethodException {
        for (int i = 0; i < methods.length; i++) {
            String d = methods[i].getDeclaringClass().getName();
            // EJBObject and EJBLocalObject methods the container does not declare stay unmapped.
            if (d.equals("javax.ejb.EJBObject") || d.equals("javax.ejb.EJBLocalObject")) {
                try {
                    objectMethodMap.put(methods[i], getClass().getMethod(methods[i].getName(), new Class[] {EJBInvocation.class}));
                } catch (NoSuchMethodException e) {
                    // not served by this container
                }
            } else {
                // Business methods must exist on the bean class with the same parameter types, or
                // init fails with NoSuchMethodException.
                objectMethodMap.put(methods[i], getBeanClass().getMethod(methods[i].getName(), methods[i].getParameterTypes()));
            }
        }
    }

    public void init() throws Exception {
        super.init();
        ClientInvokableMetaData md = (ClientInvokableMetaData) getEJBMetaData();
        ClassLoader cl = getClassLoader();
        // The remote and local views fill the same two maps, keyed by the interface Method.
        if (md.isRemoteInterfacesSupported()) {
            homeClass = cl.loadClass(md.getHome());
            remoteClass = cl.loadClass(md.getRemote());
            mapHomeMethods(homeClass.getMethods());
            mapObjectMethods(remoteClass.getMethods());
            ejbHomeProxy = EJBProxyFactory.createHomeProxy(this, false);
        }
        if (md.isLocalInterfacesSupported()) {
            localHomeClass = cl.loadClass(md.getLocalHome());
            localClass = cl.loadClass(md.getLocal());
            mapHomeMethods(localHomeClass.getMethods());
            mapObjectMethods(localClass.getMethods());
            ejbLocalHomeProxy = EJBProxyFactory.createHomeProxy(this, true);
        }
    }

    /** Exports the container's broker, so that remote proxies reach it from other processes. */
    public void start() throws Exception {
        try {
            // Port 0 lets RMI pick the port. A second export raises ExportException, which is
            // ignored.
            java.rmi.server.UnicastRemoteObject.exportObject(rmiBroker, 0);
        } catch (java.rmi.server.ExportException e) {
            // exported already
        }
        super.start();
    }

    public void stop() throws Exception {
        super.stop();
        try {
            // force=true unexports even while calls are still pending.
            java.rmi.server.UnicastRemoteObject.unexportObject(rmiBroker, true);
        } catch (java.rmi.NoSuchObjectException e) {
            // not exported
        }
    }

    /** EJBObject.isIdentical: the other proxy stands for the same bean object. */
    public Object isIdentical(EJBInvocation invocation) throws Exception {
        Object other = invocation.getArgs()[0];
        // Null, or anything that is not a client proxy of this kind, is never identical.
        if (other == null || !java.lang.reflect.Proxy.isProxyClass(other.getClass())
                || !(java.lang.reflect.Proxy.getInvocationHandler(other) instanceof jrun.ejb.invocation.ClientInvocationHandlerImpl)) {
            return Boolean.FALSE;
        }
        jrun.ejb.invocation.ClientInvocationHandlerImpl h =
                (jrun.ejb.invocation.ClientInvocationHandlerImpl) java.lang.reflect.Proxy.getInvocationHandler(other);
        Object id = invocation.getID();
        // Identical means the same container name and equal ids; two null ids count as equal.
        return Boolean.valueOf(getName().equals(h.getSubsystem()) && (id == null ? h.getID() == null : id.equals(h.getID())));
    }

    /** EJBObject.getHandle: a handle keeping the object's remote proxy. */
    public Object getHandle(EJBInvocation invocation) throws Exception {
        // The last argument false selects a remote proxy, for the same id and caller.
        return new jrun.ejb.portable.JRunHandle(EJBProxyFactory.createInstanceProxy(this, invocation.getID(), invocation.getSecurityID(), false));
    }

    /** EJBHome.getHomeHandle. */
    public Object getHomeHandleHome(EJBInvocation invocation) {
        return new jrun.ejb.portable.JRunHandle(ejbHomeProxy);
    }

    /** EJBHome.getEJBMetaData of a session bean (it has no primary key class). */
    public javax.ejb.EJBMetaData getEJBMetaDataHome(EJBInvocation invocation) throws java.rmi.RemoteException {
        // No primary key class is given; the last argument is true for stateless beans. The cast
        // holds only for session metadata.
        return new jrun.ejb.portable.JRunEJBMetaData((javax.ejb.EJBHome) ejbHomeProxy, homeClass, remoteClass, null,
                !((jrun.ejb.metadata.SessionMetaData) getEJBMetaData()).isStateful());
    }

    /** EJBHome.remove: the session object a handle names is removed; a session has no primary key to remove by. */
    public void removeHome(EJBInvocation invocation) throws Exception {
        Object arg = invocation.getArgs()[0];
        if (!(arg instanceof Handle)) {
            // Any argument other than a Handle, including a primary key or null, fails here.
            throw new javax.ejb.RemoveException("a session bean has no primary key");
        }
        // The id is set from the handle so that remove acts on the handle's object.
        invocation.setID(getIdFromHandle((Handle) arg));
        remove(invocation);
    }

    /** EJBObject.remove (and a home's remove by handle). */
    public abstract void remove(EJBInvocation invocation) throws Exception;

    public Object getHomeProxy() { return ejbHomeProxy; }
    public Object getLocalHomeProxy() { return ejbLocalHomeProxy; }

    protected Object dispatchHome(EJBInvocation invocation) throws Exception {
        return dispatch((Method) homeMethodMap.get(invocation.getMethod()), invocation);
    }

    protected Object dispatchObject(EJBInvocation invocation) throws Exception {
        return dispatch((Method) objectMethodMap.get(invocation.getMethod()), invocation);
    }

    /** Calls the mapped method: the container's own (given the invocation), or the bean's. */
    protected Object dispatch(Method target, EJBInvocation invocation) throws Exception {
        if (target == null) {
            // A method left unmapped by mapHomeMethods or mapObjectMethods fails here, with the
            // method name as the message.
            throw new javax.ejb.EJBException(invocation.getMethodName());
        }
        // Container methods take the invocation as their only argument. Bean methods get the
        // caller's arguments on the invocation's bean instance.
        if (target.getDeclaringClass().isInstance(this)) {
            return call(target, this, new Object[] {invocation});
        }
        return call(target, invocation.getInstance().getEnterpriseBean(), invocation.getArgs());
    }

    /** Calls the method, throwing what it throws. */
    protected static Object call(Method m, Object on, Object[] args) throws Exception {
        try {
            return m.invoke(on, args);
        } catch (InvocationTargetException e) {
            // The reflective wrapper is removed, so callers see the method's own exception,
            // checked or not.
            Throwable t = e.getTargetException();
            if (t instanceof Exception) {
                throw (Exception) t;
            }
            throw (Error) t;
        }
    }
}
