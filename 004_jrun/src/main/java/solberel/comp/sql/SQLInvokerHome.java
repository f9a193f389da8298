package solberel.comp.sql;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/** The home of the SQL invoker bean: an invoker for the named data source. */
public interface SQLInvokerHome extends EJBHome {

    /**
     * poolName names the server data source the invoker runs calls on.
     */
    SQLInvoker create(String poolName) throws RemoteException, CreateException, SQLInvokerException;
}
