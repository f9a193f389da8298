/*
 * Local home for accounts: it creates one from id, owner and balance, or finds it by id, with no
 * RemoteException.
 */
package sample.ejb;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

public interface AccountLocalHome extends EJBLocalHome {

    AccountLocal create(String id, String owner, double balance) throws CreateException;

    AccountLocal findByPrimaryKey(String id) throws FinderException;
}
