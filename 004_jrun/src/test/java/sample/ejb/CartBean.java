/*
 * Implements the cart session bean behind the Cart interface. ejbCreate checks and stores the
 * owner, the business methods work on a per-instance item list, and the create and remove
 * callbacks record themselves in the shared Events log that the tests read. The greeting and the
 * database name are looked up in the bean's JNDI environment on each call, and naming or SQL
 * failures are rethrown as EJBException.
 */
package sample.ejb;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.Handle;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/** A stateful session bean: a shopping cart that keeps its items between calls. */
public class CartBean implements SessionBean {

    private String owner;
    /**
     * Items keep insertion order and may repeat.
     */
    private final List items = new ArrayList();

    public void setSessionContext(SessionContext ctx) {
    }

    public void ejbCreate(String owner) throws CreateException {
        // An empty owner is refused with an application exception, so no cart is made; a null
        // owner fails here with NullPointerException instead.
        if (owner.isEmpty()) {
            throw new CreateException("a cart needs an owner");
        }
        this.owner = owner;
        Events.add("Cart.ejbCreate(" + owner + ")");
    }

    public void add(String item) {
        items.add(item);
    }

    public List getItems() {
        // A copy is returned so callers cannot change the cart's own list.
        return new ArrayList(items);
    }

    public String getOwner() {
        return owner;
    }

    public void drop(String item) throws CartException {
        // List.remove takes out only the first equal item, so with two apples one drop leaves one;
        // false means none was there.
        if (!items.remove(item)) {
            throw new CartException(item);
        }
    }

    public String getGreeting() {
        try {
            return (String) new InitialContext().lookup("java:comp/env/greeting");
        } catch (NamingException e) {
            throw new EJBException(e);
        }
    }

    public String getDatabase() {
        // try-with-resources closes the connection after the metadata is read, on failure as well.
        try (Connection c = ((DataSource) new InitialContext().lookup("java:comp/env/jdbc/shop")).getConnection()) {
            return c.getMetaData().getDatabaseProductName();
        } catch (NamingException | SQLException e) {
            throw new EJBException(e);
        }
    }

    public String callThrough(Handle cart) {
        try {
            ((Cart) cart.getEJBObject()).getOwner();
            return "entered";
        } catch (RemoteException e) {
            return "refused";
        }
    }

    public void ejbRemove() {
        Events.add("Cart.ejbRemove(" + owner + ")");
    }

    public void ejbActivate() {
    }

    public void ejbPassivate() {
    }
}
