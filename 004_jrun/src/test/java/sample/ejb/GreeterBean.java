/*
 * Implements the stateless greeter. Each instance takes a serial number from a class-wide counter
 * in ejbCreate and logs its creation to Events, so replies show which pooled instance answered.
 * greet reads the greeting from the bean's JNDI environment on each call, and whoAmI asks the
 * session context that the container set.
 */
package sample.ejb;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.InitialContext;

/** A stateless session bean: it greets, and tells which pooled instance answered. */
public class GreeterBean implements SessionBean {

    private static int instances;

    private SessionContext ctx;
    private int number;

    public void setSessionContext(SessionContext ctx) {
        this.ctx = ctx;
    }

    public void ejbCreate() {
        // The lock stops two concurrent creations from taking the same number.
        synchronized (GreeterBean.class) {
            number = ++instances;
        }
        Events.add("Greeter.ejbCreate");
    }

    public String greet(String name) {
        try {
            String greeting = (String) new InitialContext().lookup("java:comp/env/greeting");
            return greeting + ", " + name + " (instance " + number + ")";
        } catch (Exception e) {
            throw new javax.ejb.EJBException(e);
        }
    }

    public String whoAmI() {
        return ctx.getCallerPrincipal().getName();
    }

    public void ejbRemove() {
    }

    public void ejbActivate() {
    }

    public void ejbPassivate() {
    }
}
