/*
 * Runs one bean's calls: init loads the bean class through the container's loader, and
 * initInterceptors links the bean kind's interceptors into a chain that ends in the terminal,
 * which hands the call to the subclass's dispatchHome or dispatchObject. A proxy's call enters
 * through invokeHomeMethod or invokeObjectMethod, and enter wraps the whole chain. enter switches
 * the thread's class loader, attaches the caller's security context and begins, suspends or
 * resumes a transaction by the method's attribute. It undoes each of these in its finally block.
 * setEJBMetaData must come before init, and initInterceptors before the first call, or the chain
 * is empty and calls go straight to the terminal.
 */
package jrun.ejb;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import java.lang.reflect.Method;

import javax.management.ObjectName;
import javax.transaction.Status;
import javax.transaction.Transaction;
import javax.transaction.TransactionManager;
import javax.transaction.UserTransaction;

import jrun.ejb.interceptors.AbstractInterceptor;
import jrun.ejb.interceptors.Invokable;
import jrun.ejb.invocation.AbstractInvocationProxy;
import jrun.ejb.metadata.EJBMetaData;
import jrun.naming.NamingService;
import jrun.security.JRunSecurityContext;
import jrun.security.JRunSecurityManager;
import jrun.security.JRunSecurityManagerService;
import jrun.security.SecurityContext;
import jrun.security.SimplePrincipal;
import jrun.transaction.TXDomainService;

import solberel.kernel.JRun;
import solberel.kernel.ServiceAdapter;
import solberel.tyrex.tm.TyrexTransactionManager;

/**
 * The container of one bean: its metadata, class loader and bean class, its instance pool,
 * and the chain of interceptors a call runs through before the container itself serves it.
 */
public abstract class EJBContainer extends ServiceAdapter implements EJBContainerMBean {

    /**
     * Read by init and by enter, so it must be set before init runs.
     */
    private EJBMetaData ejbMetaData;
    private ClassLoader classLoader;
    private Class beanClass;
    protected InstancePool instancePool;
    protected final List interceptors = new ArrayList();

    public EJBMetaData getEJBMetaData() { return ejbMetaData; }
    public void setEJBMetaData(EJBMetaData md) { ejbMetaData = md; }
    public ClassLoader getClassLoader() { return classLoader; }
    public void setClassLoader(ClassLoader cl) { classLoader = cl; }
    public Class getBeanClass() { return beanClass; }
    public InstancePool getInstancePool() { return instancePool; }

    public void init() throws Exception {
        // Without an explicit loader, the loader of the thread that calls init is used, and enter
        // later installs that same loader for every call.
        if (classLoader == null) {
            classLoader = Thread.currentThread().getContextClassLoader();
        }
        // The ejb-class may name a generated CMP subclass, which only the given loader can see.
        beanClass = classLoader.loadClass(ejbMetaData.getEjbClass());
        if (getName() == null) {
            setName(ejbMetaData.getEJBName());
        }
        // The name defaults to the bean's EJB name before the service's own init runs.
        super.init();
    }

    public void start() throws Exception {
        // Registered before the service starts, so proxies can reach the container by the time it
        // counts as running.
        AbstractInvocationProxy.register(this);
        super.start();
    }

    public void stop() throws Exception {
        // Unregistered first, so no new proxy call reaches a container that is stopping.
        AbstractInvocationProxy.unregister(this);
        super.stop();
    }

    /** The interceptors of the bean's kind, in calling order; the last hands on to the container. */
    protected List createInterceptors() {
        // Only entity beans get interceptors, instance then synchronization. Other kinds get an
        // empty list, so their calls go straight to the terminal.
        List list = new java.util.ArrayList();
        if (getEJBMetaData() instanceof jrun.ejb.metadata.EntityMetaData) {
            list.add(new jrun.ejb.interceptors.EntityInstanceInterceptor(this));
            list.add(new jrun.ejb.interceptors.EntitySynchronizationInterceptor(this));
        }
        return list;
    }

    public void initInterceptors() {
        // Clearing first lets a second call rebuild the chain without keeping stale links.
        interceptors.clear();
        interceptors.addAll(createInterceptors());
        // Each interceptor's next is the one after it, and the last one's next is the terminal.
        // With two entity interceptors the chain is instance, then synchronization, then terminal.
        for (int i = 0; i < interceptors.size(); i++) {
            ((AbstractInterceptor) interceptors.get(i)).setNext(i + 1 < interceptors.size() ? interceptors.get(i + 1) : terminal);
        }
    }

    /** The end of the chain: the container's own work for the call. */
    private final Invokable terminal = new Invokable() {
        public Object invokeHomeMethod(EJBInvocation invocation) throws Exception {
            // Home calls end in the subclass's dispatchHome, after every interceptor has run.
            return dispatchHome(invocation);
        }

        public Object invokeObjectMethod(EJBInvocation invocation) throws Exception {
            return dispatchObject(invocation);
        }
    };

    public void startInterceptors() { }
    public void stopInterceptors() { }
    public void destroyInterceptors() { interceptors.clear(); }

    /** The first of the interceptors (the container's own work when there are none). */
    protected Invokable firstInterceptor() {
        // An empty chain, as for session beans, sends the call directly to the container's own
        // dispatch.
        return interceptors.isEmpty() ? terminal : (Invokable) interceptors.get(0);
    }

    /** The server's security service. */
    public JRunSecurityManager getSecurityManager() {
        try {
            // Looks up the security service by its MBean name pattern in the server, and the first
            // match found is used.
            Set names = JRun.server.queryNames(new ObjectName("*:service=JRunSecurityManager"), null);
            return names.isEmpty() ? null
                    : (JRunSecurityManager) JRun.server.invoke((ObjectName) names.iterator().next(), "getJRunSecurityManager", null, null);
        } catch (Exception e) {
            // Any failure of the lookup or the invoke counts as no security service, and
            // securityContext then falls back to the anonymous context.
            return null;
        }
    }

    private TXDomainService domain() {
        // A bean with no transaction domain name uses DefaultDomain.
        String name = ejbMetaData.getTXDomainName() == null ? "DefaultDomain" : ejbMetaData.getTXDomainName();
        try {
            return (TXDomainService) NamingService.lookupInServerContext("JRunTransactionService-Domain/" + name);
        } catch (javax.naming.NameNotFoundException e) {
            // A missing domain becomes an IllegalStateException, which transactionManagerOrNull
            // turns into null, so calls then run without transaction handling.
            throw new IllegalStateException(e.toString());
        }
    }

    public TransactionManager getTransactionManager() {
        return domain().getTransactionManager();
    }

    public UserTransaction getUserTransaction() {
        return domain().getUserTransaction();
    }

    /** The home of the bean for an invocation (its remote home proxy). */
    public Object getEJBHome(EJBInvocation invocation) { return null; }

    public Object getEJBLocalHome(EJBInvocation invocation) { return null; }

    /** Serves a home call that went through the interceptors. */
    protected abstract Object dispatchHome(EJBInvocation invocation) throws Exception;

    /** Serves an object call that went through the interceptors. */
    protected abstract Object dispatchObject(EJBInvocation invocation) throws Exception;

    /** A call of the bean's home, from a proxy: it runs through the interceptors. */
    public Object invokeHomeMethod(EJBInvocation invocation) throws Exception {
        // Home calls pass true, so the transaction attribute is looked up among the home's
        // methods.
        return enter(invocation, true);
    }

    /** A call of a bean object, from a proxy: it runs through the interceptors. */
    public Object invokeObjectMethod(EJBInvocation invocation) throws Exception {
        return enter(invocation, false);
    }

    /**
     * Built lazily on first need and then reused for every caller that has no context.
     */
    private SecurityContext anonymous;

    /** Who calls: the security service's context of the invocation's security id (anonymous without one). */
    protected SecurityContext securityContext(Object securityID) {
        JRunSecurityManager sm = getSecurityManager();
        SecurityContext ctx = null;
        if (sm != null) {
            // A null security id is looked up as the default id.
            ctx = sm.getSecurityContext(securityID != null ? securityID : JRunSecurityManagerService.DEFAULT_SECURITY_ID);
        }
        if (ctx == null) {
            if (anonymous == null) {
                // Used when there is no security service, or when it knows no context for the id.
                // It holds the default id and the default user principal.
                anonymous = new JRunSecurityContext(JRunSecurityManagerService.DEFAULT_SECURITY_ID,
                        new SimplePrincipal(JRunSecurityManagerService.DEFAULT_USER_PRINCIPAL), "");
            }
            ctx = anonymous;
        }
        return ctx;
    }

    private TransactionManager transactionManagerOrNull() {
        try {
            // Thrown only by domain() when the transaction domain is not bound.
            return getTransactionManager();
        } catch (IllegalStateException e) {
            return null;
        }
    }

    /**
     * The container's part of every call: the bean's class loader, the caller's security context,
     * and the transaction the method's attribute asks for (a transaction the caller propagated
     * from another process is resumed here); then the interceptors.
     */
    protected Object enter(EJBInvocation invocation, boolean home) throws Exception {
        ClassLoader old = Thread.currentThread().getContextClassLoader();
        // Installs the bean's loader for the whole call, so classes and java:comp lookups resolve
        // against the bean. The finally block restores the caller's loader.
        Thread.currentThread().setContextClassLoader(classLoader);
        invocation.setSecurityContext(securityContext(invocation.getSecurityID()));
        TransactionManager tm = transactionManagerOrNull();
        Transaction suspended = null;
        boolean began = false;
        boolean propagated = false;
        try {
            Transaction current = tm == null ? null : tm.getTransaction();
            // A remote caller's transaction arrives as an Xid. It is only looked up when no
            // transaction is already on the thread and the manager is Tyrex's.
            if (tm != null && current == null && EJBInvocation.getXid() != null && tm instanceof TyrexTransactionManager) {
                current = ((TyrexTransactionManager) tm).getTransaction(EJBInvocation.getXid());
                if (current != null) {
                    tm.resume(current);
                    // Marks the transaction as resumed here, so the finally block detaches it from
                    // the thread again.
                    propagated = true;
                }
            }
            if (tm != null) {
                Method m = invocation.getMethod();
                // The attribute is chosen by method name, parameter types and home or object side.
                byte type = ejbMetaData.getMethodTransactionType(m.getName(), m.getParameterTypes(), home);
                switch (type) {
                    case EJBMetaData.TX_REQUIRED:
                        // Required joins the current transaction and begins one only if there is
                        // none. For example, a call with none begins one here and commits it after
                        // the chain returns.
                        if (current == null) {
                            tm.begin();
                            began = true;
                        }
                        break;
                    case EJBMetaData.TX_REQUIRES_NEW:
                        // RequiresNew parks the caller's transaction and always begins a fresh
                        // one, and the finally block resumes the parked one.
                        if (current != null) {
                            suspended = tm.suspend();
                        }
                        tm.begin();
                        began = true;
                        break;
                    case EJBMetaData.TX_NOT_SUPPORTED:
                        if (current != null) {
                            suspended = tm.suspend();
                        }
                        break;
                    case EJBMetaData.TX_MANDATORY:
                        // Mandatory fails without a transaction: local callers get the local EJB
                        // exception and remote callers get the JTA one.
                        if (current == null) {
                            if (invocation.isLocal()) {
                                throw new javax.ejb.TransactionRequiredLocalException(m.getName());
                            }
                            throw new javax.transaction.TransactionRequiredException(m.getName());
                        }
                        break;
                    case EJBMetaData.TX_NEVER:
                        // Never rejects a caller that brings a transaction, with an EJBException
                        // for local calls and a RemoteException for remote ones.
                        if (current != null) {
                            if (invocation.isLocal()) {
                                throw new javax.ejb.EJBException(m.getName() + " must not run in a transaction");
                            }
                            throw new java.rmi.RemoteException(m.getName() + " must not run in a transaction");
                        }
                        break;
                    default:
                        // Other attributes, such as Supports, leave the thread's transaction as it
                        // is.
                        break;
                }
            }
            Object result;
            try {
                Invokable first = firstInterceptor();
                result = home ? first.invokeHomeMethod(invocation) : first.invokeObjectMethod(invocation);
            } catch (Exception e) {
                // Runtime and remote exceptions count as system failures. Any other exception is
                // an application exception.
                boolean system = e instanceof RuntimeException || e instanceof java.rmi.RemoteException;
                if (began) {
                    // A transaction begun here is rolled back on a system failure or when marked
                    // rollback-only. On an application exception it is still committed. Clearing
                    // began keeps the later commit step from running again.
                    if (system || tm.getStatus() == Status.STATUS_MARKED_ROLLBACK) {
                        tm.rollback();
                    } else {
                        tm.commit();
                    }
                    began = false;
                } else if (system && tm != null && tm.getTransaction() != null) {
                    // A transaction the caller owns is not ended here, only marked rollback-only
                    // after a system failure.
                    tm.setRollbackOnly();
                }
                throw e;
            }
            if (began) {
                began = false;
                // On normal return a transaction begun here ends in rollback if someone marked it,
                // or otherwise in a commit.
                if (tm.getStatus() == Status.STATUS_MARKED_ROLLBACK) {
                    tm.rollback();
                } else {
                    tm.commit();
                }
            }
            return result;
        } finally {
            if (propagated) {
                // Detaches the propagated transaction from this pooled thread, so the transaction
                // does not leak into the thread's next call.
                tm.suspend();
            }
            if (suspended != null) {
                tm.resume(suspended);
            }
            if (!invocation.isLocal()) {
                // The Xid is per remote call and is cleared so the thread's next call does not
                // inherit it. Local calls keep it.
                EJBInvocation.setXid(null);
            }
            Thread.currentThread().setContextClassLoader(old);
        }
    }
}
