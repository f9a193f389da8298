/*
 * Remote home that creates a cart for one owner.
 */
package sample.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface CartHome extends EJBHome {

    Cart create(String owner) throws CreateException, RemoteException;
}
