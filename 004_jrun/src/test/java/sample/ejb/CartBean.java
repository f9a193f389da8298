package sample.ejb;

import java.util.ArrayList;
import java.util.List;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/** A stateful session bean: a shopping cart that keeps its items between calls. */
public class CartBean implements SessionBean {

    private String owner;
    private final List items = new ArrayList();

    public void setSessionContext(SessionContext ctx) {
    }

    public void ejbCreate(String owner) {
        this.owner = owner;
        Events.add("Cart.ejbCreate(" + owner + ")");
    }

    public void add(String item) {
        items.add(item);
    }

    public List getItems() {
        return new ArrayList(items);
    }

    public String getOwner() {
        return owner;
    }

    public void ejbRemove() {
        Events.add("Cart.ejbRemove(" + owner + ")");
    }

    public void ejbActivate() {
    }

    public void ejbPassivate() {
    }
}
