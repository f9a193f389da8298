package solberel.comp.sql;

import java.rmi.RemoteException;
import java.sql.SQLException;

import javax.ejb.EJBObject;

import jrun.sql.RemoteSQLInvocation;

/** The remote interface of the SQL invoker bean: runs a client's JDBC calls on a server data source. */
public interface SQLInvoker extends EJBObject {

    /**
     * There is one method per JDBC interface a client call can target. Database errors are
     * declared as SQLException and transport failures as RemoteException.
     */
    Object invokeDataSource(RemoteSQLInvocation invocation) throws RemoteException, SQLException;

    Object invokeConnection(RemoteSQLInvocation invocation) throws RemoteException, SQLException;

    Object invokeDatabaseMetaData(RemoteSQLInvocation invocation) throws RemoteException, SQLException;

    Object invokeStatement(RemoteSQLInvocation invocation) throws RemoteException, SQLException;

    Object invokeResultSet(RemoteSQLInvocation invocation) throws RemoteException, SQLException;

    Object invokeResultSetMetaData(RemoteSQLInvocation invocation) throws RemoteException, SQLException;
}
