package sample.ejb;

import java.rmi.RemoteException;
import java.util.List;

import javax.ejb.EJBObject;

public interface Cart extends EJBObject {

    void add(String item) throws RemoteException;

    List getItems() throws RemoteException;

    String getOwner() throws RemoteException;
}
