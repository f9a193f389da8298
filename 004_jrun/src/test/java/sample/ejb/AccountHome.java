/*
 * Remote home interface for an account bean: it creates an account from an id, owner and balance,
 * and declares finders by primary key, by owner and by balance, each able to throw
 * RemoteException.
 */
package sample.ejb;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;

public interface AccountHome extends EJBHome {

    Account create(String id, String owner, double balance) throws CreateException, RemoteException;

    Account findByPrimaryKey(String id) throws FinderException, RemoteException;

    Collection findByOwner(String owner) throws FinderException, RemoteException;

    Collection findRicherThan(double balance) throws FinderException, RemoteException;
}
