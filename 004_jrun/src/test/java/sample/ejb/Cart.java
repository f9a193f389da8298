package sample.ejb;

import java.rmi.RemoteException;
import java.util.List;

import javax.ejb.EJBObject;
import javax.ejb.Handle;

/**
 * Remote view of the stateful cart. Each reference keeps its own owner and items between calls
 * until it is removed.
 */
public interface Cart extends EJBObject {

    void add(String item) throws RemoteException;

    List getItems() throws RemoteException;

    String getOwner() throws RemoteException;

    /** Takes the item out of the cart; CartException when it is not in. */
    void drop(String item) throws RemoteException, CartException;

    /** The cart's java:comp/env/greeting. */
    String getGreeting() throws RemoteException;

    /** The product name of the database behind java:comp/env/jdbc/shop. */
    String getDatabase() throws RemoteException;

    /** Calls the cart of the handle from inside a call: "refused" when the container rejects the reentry. */
    String callThrough(Handle cart) throws RemoteException;
}
