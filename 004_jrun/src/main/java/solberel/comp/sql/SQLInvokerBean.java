/*
 * Serves JDBC calls made remotely, as a session bean. A client names a method and its arguments in
 * a RemoteSQLInvocation. The matching invoke method finds the target object by its identifier,
 * calls the method by reflection and returns the result. A result that is a connection, statement,
 * result set or metadata object stays in one of the per-bean maps, and the caller gets a
 * RemoteSQLIdentifier key instead, which later invocations send back to reach that object.
 * ejbCreate must run first, since it builds the maps through ejbActivate and resolves the pool's
 * DataSource; ejbRemove closes what the maps hold.
 */
package solberel.comp.sql;

import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.sql.DataSource;

import jrun.sql.RemoteSQLIdentifier;
import jrun.sql.RemoteSQLInvocation;
import jrun.sql.RemoteStreamResult;
import jrun.sql.pool.JDBCManager;
import jrun.sql.pool.JDBCPool;

import solberel.kernel.JRun;
import solberel.rmi.Invocation;
import solberel.util.MethodUtils;

public class SQLInvokerBean implements SessionBean
{
  /**
   * Name of the JDBCManager pool given to ejbCreate; getDataSource resolves it lazily.
   */
  private String poolName;

  /**
   * Cached DataSource of the pool; being transient, it is looked up again by getDataSource
   * whenever it is null.
   */
  private transient DataSource datasource;
  /**
   * Maps identifier strings made by mapResult to live Connection objects. All five maps are
   * transient and are recreated by ejbActivate when null. Entries are only ever added, so the
   * map's size gives each new key a fresh number.
   */
  private transient Map connections;
  private transient Map databaseMetaDataMap;
  /**
   * Holds plain, prepared and callable statements together, so one numbering is shared across
   * their three prefixes.
   */
  private transient Map statements;
  private transient Map resultSets;
  private transient Map resultSetMetaDataMap;

  SessionContext ctx;

  public SQLInvokerBean()
  {
  }

  // SQLInvoker functions
  public String getPoolName() throws RemoteException {
    return poolName;
  }

  /**
   * Looks up the metadata object by the identifier's data string and calls the named method on its
   * runtime class. With no matching entry the lookup gives null, the call throws
   * NullPointerException, and handleException turns that into a RemoteException.
   */
  public Object invokeDatabaseMetaData(RemoteSQLInvocation state)
          throws RemoteException, SQLException {

    Object result = null;
    try {
      RemoteSQLIdentifier id = state.getID();
      DatabaseMetaData databaseMetaData = (DatabaseMetaData)databaseMetaDataMap.get(id.getData());
      Object[] methodArgs = state.getArgs();
      Class[] methodArgTypes = getArgTypes(methodArgs, state);
      Method meth = databaseMetaData.getClass().getMethod(state.getMethodName(), methodArgTypes);
      result = meth.invoke(databaseMetaData, methodArgs);
      result = mapResult(result);
    }
    catch(Exception e) {
      handleException(e);
    }
    return result;
  }

  /**
   * Unlike the other invoke methods, it takes no identifier. The method is resolved on
   * jrun.sql.JRunDataSource, which is loaded once into a static field, and is invoked on the
   * pool's DataSource.
   */
  public Object invokeDataSource(RemoteSQLInvocation state)
          throws RemoteException, SQLException {

    Object result = null;
    try {
      Object[] methodArgs = state.getArgs();
      Class[] methodArgTypes = getArgTypes(methodArgs, state);
      if (jrunDataSourceClass == null)
          jrunDataSourceClass = classForName("jrun.sql.JRunDataSource");
      Method meth = jrunDataSourceClass.getMethod(state.getMethodName(), methodArgTypes);
      result = meth.invoke(getDataSource(), methodArgs);
      result = mapResult(result);
    }
    catch(Exception e) {
      handleException(e);
    }
    return result;
  }

  /**
   * Resolves the method on jrun.sql.JRunConnectionHandle rather than on the connection's own
   * class, so the stored connection has to be an instance of that class for the reflected call to
   * succeed.
   */
  public Object invokeConnection(RemoteSQLInvocation state)
          throws RemoteException, SQLException {

    Object result = null;
    Connection con = null;
    try {
      RemoteSQLIdentifier id = state.getID();
      con = (Connection)connections.get(id.getData());
      Object[] methodArgs = state.getArgs();
      Class[] methodArgTypes = getArgTypes(methodArgs, state);
      if (jrunConnectionHandleClass == null)
         jrunConnectionHandleClass = classForName("jrun.sql.JRunConnectionHandle");
      Method meth = jrunConnectionHandleClass.getMethod(state.getMethodName(), methodArgTypes);
      result = meth.invoke(con, methodArgs);
      result = mapResult(result);
    }
    catch(Exception e) {
      handleException(e);
    }
    return result;
  }

  /**
   * Because the method is taken from the statement's runtime class, a prepared or callable
   * statement also exposes its subtype's public methods to the caller.
   */
  public Object invokeStatement(RemoteSQLInvocation state)
          throws RemoteException, SQLException {

    Object result = null;
    Statement s = null;
    try {
      RemoteSQLIdentifier id = state.getID();
      s = (Statement)statements.get(id.getData());
      Object[] methodArgs = state.getArgs();
      Class[] methodArgTypes = getArgTypes(methodArgs, state);
      Method meth = s.getClass().getMethod(state.getMethodName(), methodArgTypes);
      result = meth.invoke(s, methodArgs);
      result = mapResult(result);
    }
    catch(Exception e) {
      handleException(e);
    }
    return result;
  }

  public Object invokeResultSet(RemoteSQLInvocation state)
          throws RemoteException, SQLException {

    Object result = null;
    ResultSet res = null;
    try {
      RemoteSQLIdentifier id = state.getID();
      res = (ResultSet)resultSets.get(id.getData());
      Object[] methodArgs = state.getArgs();
      Class[] methodArgTypes = getArgTypes(methodArgs, state);
      Method meth = res.getClass().getMethod(state.getMethodName(), methodArgTypes);
      result = meth.invoke(res, methodArgs);
      result = mapResult(result);
    }
    catch(Exception e) {
      handleException(e);
    }
    return result;
  }

  public Object invokeResultSetMetaData(RemoteSQLInvocation state)
          throws RemoteException, SQLException {

    Object result = null;
    try {
      RemoteSQLIdentifier id = state.getID();
      ResultSetMetaData resultSetMetaData = (ResultSetMetaData)resultSetMetaDataMap.get(id.getData());
      Object[] methodArgs = state.getArgs();
      Class[] methodArgTypes = getArgTypes(methodArgs, state);
      Method meth = resultSetMetaData.getClass().getMethod(state.getMethodName(), methodArgTypes);
      result = meth.invoke(resultSetMetaData, methodArgs);
      result = mapResult(result);
    }
    catch(Exception e) {
      handleException(e);
    }
    return result;
  }

  /**
   * Returns the cached DataSource, or fetches it from the named JDBCManager pool; with no pool
   * name it stays null, and whatever the pool lookup throws reaches the caller.
   */
  private DataSource getDataSource() {
    if( datasource == null && poolName != null) {
      JDBCPool jpool = (JDBCPool)JDBCManager.getInstance().getPool(poolName);
      datasource = jpool.getDataSource();
    }
    return datasource;
  }

  /**
   * Replaces JDBC objects with identifiers whose prefix marks the kind and whose suffix is the
   * target map's size before insertion; other results pass through unchanged. For example, with
   * two statements already stored, a new PreparedStatement gets key "3-2".
   */
  private Object mapResult(Object result) throws Exception {
    if(result instanceof Connection) {
      RemoteSQLIdentifier conID = new RemoteSQLIdentifier("0-" + connections.size());
      connections.put(conID.getData(), result);
      result = conID;
    }
    else if (result instanceof DatabaseMetaData) {
      RemoteSQLIdentifier databaseMetaDataID = new RemoteSQLIdentifier("2-" + databaseMetaDataMap.size());
      databaseMetaDataMap.put(databaseMetaDataID.getData(), result);
      result = databaseMetaDataID;
    }
    else if(result instanceof Statement) {
      RemoteSQLIdentifier statementID = null;
      // CallableStatement is tested before PreparedStatement because it extends PreparedStatement;
      // the other order would give callable statements prefix 3.
      if (result instanceof CallableStatement) {
        statementID = new RemoteSQLIdentifier("1-" + statements.size());
      }
      else if (result instanceof PreparedStatement) {
        statementID = new RemoteSQLIdentifier("3-" + statements.size());
      }
      else {
        statementID = new RemoteSQLIdentifier("4-" + statements.size());
      }
      statements.put(statementID.getData(), result);
      result = statementID;
    }
    else if(result instanceof ResultSet) {
      RemoteSQLIdentifier resultSetID = new RemoteSQLIdentifier("5-" + resultSets.size());
      resultSets.put(resultSetID.getData(), result);
      result = resultSetID;
    }
    else if (result instanceof ResultSetMetaData) {
      RemoteSQLIdentifier resultSetMetaDataID = new RemoteSQLIdentifier("6-" + resultSetMetaDataMap.size());
      resultSetMetaDataMap.put(resultSetMetaDataID.getData(), result);
      result = resultSetMetaDataID;
    }
    else if (result instanceof ByteArrayInputStream) {
        ByteArrayInputStream bs = (ByteArrayInputStream)result;
        byte[] bytes = new byte[bs.available()];
        bs.read(bytes);
        result = new RemoteStreamResult(bytes);
    }
    return result;
  }

  /**
   * Always throws. An SQLException raised inside the reflected call is rethrown unchanged so the
   * client sees the driver's error. Anything else, including failed lookups and reflection errors,
   * is wrapped in a RemoteException.
   */
  private void handleException(Exception e) throws SQLException,
                                                   RemoteException {
    if(e instanceof InvocationTargetException) {
      InvocationTargetException ite = (InvocationTargetException)e;
      Throwable t = ite.getTargetException();
      if(t instanceof SQLException)
        throw (SQLException)t;
    }
    throw new RemoteException(e.getMessage(), e);
  }

  /**
   * Same type lookup as getArgTypes, returned as class names.
   */
  private String[] getArgTypesString(Object[] args, Invocation invocation)
          throws ClassNotFoundException {
    Class[] argTypes = getArgTypes(args, invocation);
    String[] argTypesString = new String[argTypes.length];
    for(int i=0; i < argTypes.length; i++) {
      argTypesString[i] = argTypes[i].getName();
    }
    return argTypesString;
  }

  /**
   * A null argument array means a method with no parameters; otherwise the parameter types come
   * from the invocation's signature through MethodUtils, not from the arguments' own classes.
   */
  private Class[] getArgTypes(Object[] args, Invocation invocation)
          throws ClassNotFoundException {
    Class[] argTypes;
    if(args == null) {
      argTypes = new Class[]{};
    }
    else {
      argTypes = MethodUtils.getClassesFromSignature(invocation.getSignature());
    }
    return argTypes;
  }

  // EJB functions
  public void setSessionContext(SessionContext ctx) throws EJBException,
                                                           RemoteException {
    this.ctx = ctx;
  }

  /**
   * Stores the pool name, creates the maps and resolves the DataSource right away. Any failure,
   * such as an unknown pool, is rethrown as SQLInvokerException carrying only the message.
   */
  public void ejbCreate(String poolName) throws CreateException,
                                                SQLInvokerException {
    this.poolName = poolName;
    try {
      ejbActivate();
      getDataSource();
      // if the poolname is invalid we return an error
      // immediately rather than when we try to use it...
    }
    catch(Exception e) {
      throw new SQLInvokerException(e.getMessage());
    }
  }

  /**
   * Closes result sets, then statements, then connections, so each object goes before the one that
   * produced it. A failure is logged for result sets and statements, ignored for connections, and
   * the loop continues either way.
   */
  public void ejbRemove() {
    for(Iterator iterator = resultSets.values().iterator(); iterator.hasNext();) {
      ResultSet resultSet = (ResultSet) iterator.next();
      try {
        resultSet.close();
      }
      catch (Exception exception) {
        JRun.getLogger().logWarning(exception);
      }
    }

    for(Iterator iterator = statements.values().iterator(); iterator.hasNext();) {
      Statement statement = (Statement) iterator.next();
      try {
        statement.close();
      }
      catch (Exception exception) {
        JRun.getLogger().logWarning(exception);
      }
    }

    for(Iterator iterator = connections.values().iterator(); iterator.hasNext();) {
      Connection connection = (Connection) iterator.next();
      try {
        connection.close();
      }
      catch (Exception exception) {
      }
    }
  }

  /**
   * Creates only the maps that are missing, so calling it from ejbCreate and again on activation
   * keeps existing entries.
   */
  public void ejbActivate() {
    if(connections == null) {
      connections = new HashMap();
    }
    if(databaseMetaDataMap == null) {
      databaseMetaDataMap = new HashMap();
    }
    if(statements == null) {
      statements = new HashMap();
    }
    if(resultSets == null) {
      resultSets = new HashMap();
    }
    if(resultSetMetaDataMap == null) {
      resultSetMetaDataMap = new HashMap();
    }
  }

  public void ejbPassivate() {
  }

  /**
   * Classes loaded on first use by invokeDataSource and invokeConnection and shared by all
   * instances.
   */
  static Class jrunDataSourceClass;
  static Class jrunConnectionHandleClass;

  /**
   * Loads a class by name, turning a ClassNotFoundException into a
   * NoClassDefFoundError.
   */
  static Class classForName(String className) {
    try {
        return Class.forName(className);
    } catch (ClassNotFoundException cnfe) {
        throw new NoClassDefFoundError(cnfe.getMessage());
    }
  }
}
