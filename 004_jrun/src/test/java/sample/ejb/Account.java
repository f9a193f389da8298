/*
 * Remote interface of the account entity bean, whose methods may throw RemoteException.
 */
package sample.ejb;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface Account extends EJBObject {

    String getOwner() throws RemoteException;

    double getBalance() throws RemoteException;

    void deposit(double amount) throws RemoteException;
}
