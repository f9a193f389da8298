package jrun.ejb;

import javax.ejb.EnterpriseBean;

import jrun.security.SimplePrincipal;

/**
 * A bean instance as the container holds it: the bean, its context, the id of the object it
 * stands for, the invocation it serves, and the operations (by transaction attribute) it may
 * run now.
 */
public class Instance {

    private EnterpriseBean bean;
    private InstanceContext context;
    private Object id;
    private EJBInvocation invocation;
    /**
     * The caller that getCallerPrincipal and isCallerInRole report.
     */
    private SimplePrincipal principal;
    private boolean locked;
    private boolean inUse;
    /**
     * Eight slots, so setOperation takes slots 0 to 7; any other slot throws
     * ArrayIndexOutOfBoundsException.
     */
    private final byte[] operations = new byte[8];
    /**
     * -1 means no operation is running.
     */
    private int operation = -1;

    public EnterpriseBean getEnterpriseBean() { return bean; }
    public void setEnterpriseBean(EnterpriseBean b) { bean = b; }
    public InstanceContext getInstanceContext() { return context; }
    public void setInstanceContext(InstanceContext c) { context = c; }
    public Object getID() { return id; }
    public void setID(Object id) { this.id = id; }
    public EJBInvocation getEJBInvocation() { return invocation; }
    public void setEJBInvocation(EJBInvocation inv) { invocation = inv; }
    public SimplePrincipal getPrincipal() { return principal; }
    public void setPrincipal(SimplePrincipal p) { principal = p; }
    /**
     * lock does not wait when the instance is already locked. unlock wakes every thread waiting on
     * this instance's monitor.
     */
    public synchronized boolean isLocked() { return locked; }
    public synchronized void lock() { locked = true; }
    public synchronized void unlock() { locked = false; notifyAll(); }
    public boolean isInUse() { return inUse; }
    public void setInUse(boolean b) { inUse = b; }

    /** The transaction attributes by operation slot. */
    public byte[] getOperations() { return operations; }

    /** Marks the operation running now and its transaction attribute. */
    public void setOperation(int slot, byte txType) {
        // The slot's attribute stays in operations after unsetOperation; only the current slot is
        // cleared.
        operation = slot;
        operations[slot] = txType;
    }

    public void unsetOperation() { operation = -1; }

    public int getOperation() { return operation; }
}
