package sample.ejb;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface Greeter extends EJBObject {

    /**
     * Joins the bean's environment greeting, the name and the number of the answering instance.
     */
    String greet(String name) throws RemoteException;

    /** The name of the caller's principal. */
    String whoAmI() throws RemoteException;
}
