/*
 * Answers a bean's questions to the container for one instance. Home and object references are
 * stored by setters and read back, and the caller is the instance's current principal. Transaction
 * questions go to the container's transaction manager or user transaction. The timer service and
 * the identity-based calls throw.
 */
package jrun.ejb;

import java.security.Identity;
import java.security.Principal;
import java.util.Properties;

import javax.ejb.EJBContext;
import javax.ejb.EJBHome;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;
import javax.ejb.EJBObject;
import javax.ejb.TimerService;
import javax.transaction.Status;
import javax.transaction.SystemException;
import javax.transaction.UserTransaction;

/** What a bean asks its container through its context: its homes and objects, its caller, its transaction. */
public class InstanceContext implements EJBContext {

    protected final Instance instance;
    protected final EJBContainer container;
    private EJBHome home;
    private EJBLocalHome localHome;
    private EJBObject object;
    private EJBLocalObject localObject;

    public InstanceContext(Instance instance, Object operations, EJBContainer container) {
        this.instance = instance;
        this.container = container;
    }

    public EJBContainer getEJBContainer() { return container; }
    public void setEJBHome(EJBHome h) { home = h; }
    public void setEJBLocalHome(EJBLocalHome h) { localHome = h; }
    public void setEJBObject(EJBObject o) { object = o; }
    public void setEJBLocalObject(EJBLocalObject o) { localObject = o; }
    public EJBHome getEJBHome() { return home; }
    public EJBLocalHome getEJBLocalHome() { return localHome; }
    public EJBObject getEJBObject() { return object; }
    public EJBLocalObject getEJBLocalObject() { return localObject; }

    /**
     * Null until a principal is set on the instance, and it follows whatever was last set, such as
     * the principal the stateless factory sets per call.
     */
    public Principal getCallerPrincipal() {
        return instance.getPrincipal();
    }

    /**
     * False without a caller or a security manager; otherwise asks the manager about a one-role
     * list, passing null as the third argument.
     */
    public boolean isCallerInRole(String role) {
        Principal p = getCallerPrincipal();
        return p != null && container.getSecurityManager() != null
                && container.getSecurityManager().isPrincipalInRole(p, java.util.Collections.singletonList(role), null);
    }

    public UserTransaction getUserTransaction() {
        return container.getUserTransaction();
    }

    /**
     * A SystemException from the transaction manager becomes an IllegalStateException that carries
     * only its text.
     */
    public void setRollbackOnly() {
        try {
            container.getTransactionManager().setRollbackOnly();
        } catch (SystemException e) {
            throw new IllegalStateException(e.toString());
        }
    }

    /**
     * True only for STATUS_MARKED_ROLLBACK; any other status, including no transaction, gives
     * false.
     */
    public boolean getRollbackOnly() {
        try {
            return container.getTransactionManager().getStatus() == Status.STATUS_MARKED_ROLLBACK;
        } catch (SystemException e) {
            throw new IllegalStateException(e.toString());
        }
    }

    /**
     * Every call throws, so beans here get no timer service.
     */
    public TimerService getTimerService() {
        throw new IllegalStateException("no timer service");
    }

    /** @deprecated */
    public Identity getCallerIdentity() {
        throw new UnsupportedOperationException();
    }

    /** @deprecated */
    public boolean isCallerInRole(Identity role) {
        throw new UnsupportedOperationException();
    }

    /** @deprecated */
    public Properties getEnvironment() {
        // Returns a new empty Properties on each call, so a bean's changes to it are not kept.
        return new Properties();
    }
}
