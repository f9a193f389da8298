/*
 * The abstract accessors are left for the container to implement, and most callbacks append their
 * name to Events, recording the lifecycle order.
 */
package sample.ejb;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;

/** A CMP 2.0 entity bean: an account (id, owner, balance) kept by the container in a table. */
public abstract class AccountBean implements EntityBean {

    private EntityContext ctx;

    public abstract String getId();

    public abstract void setId(String id);

    public abstract String getOwner();

    public abstract void setOwner(String owner);

    public abstract double getBalance();

    public abstract void setBalance(double balance);

    /**
     * Returns null, as a CMP create method must; the container builds the key itself.
     */
    public String ejbCreate(String id, String owner, double balance) throws CreateException {
        setId(id);
        setOwner(owner);
        setBalance(balance);
        return null;
    }

    public void ejbPostCreate(String id, String owner, double balance) {
    }

    public void deposit(double amount) {
        // Records the caller principal, so the context from setEntityContext must be set before
        // any business call.
        Events.add("Account.deposit(" + amount + ") by " + ctx.getCallerPrincipal().getName());
        // Reading and writing through the abstract accessors lets the container persist the new
        // balance.
        setBalance(getBalance() + amount);
    }

    public void setEntityContext(EntityContext ctx) {
        this.ctx = ctx;
    }

    public void unsetEntityContext() {
        this.ctx = null;
    }

    public void ejbLoad() {
        Events.add("Account.ejbLoad");
    }

    public void ejbStore() {
        Events.add("Account.ejbStore");
    }

    public void ejbActivate() {
        Events.add("Account.ejbActivate");
    }

    public void ejbPassivate() {
    }

    public void ejbRemove() {
        Events.add("Account.ejbRemove");
    }
}
