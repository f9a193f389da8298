/*
 * Forwards JDBC calls made on local dynamic proxies to a remote invoker bean found through JNDI.
 * invoke picks the remote method by the proxy's JDBC interface and attaches the identifier stored
 * for that proxy. mapResult then wraps returned identifiers in new proxies and turns stream
 * results into in-memory streams. Each new proxy's RemoteProxyDelegate answers hashCode and equals
 * from its identifier and sends every other call back to this handler. The invoker is created on
 * the first call and reused afterwards.
 */
package jrun.sql;

import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.WeakHashMap;

import javax.naming.Context;
import javax.rmi.PortableRemoteObject;
import javax.sql.DataSource;

import solberel.comp.sql.SQLInvoker;
import solberel.comp.sql.SQLInvokerHome;

/**
 * A proxy class for remotely invoking sql methods.
 */
public class RemoteSQLProxy implements InvocationHandler {


	/**
	 * Maps each local proxy to the remote identifier it stands for. Lookups depend on the proxies'
	 * hashCode and equals, which RemoteProxyDelegate answers from the identifier. An entry goes
	 * once its proxy is no longer reachable.
	 */
	private WeakHashMap proxies;

	/**
	 * Pool name sent with every invocation and passed to the home's create when the invoker is
	 * made.
	 */
	private String poolNM;

	protected Context namingContext;

	/**
	 * Null until getRemoteInvoker first runs, then reused for every later call.
	 */
	protected SQLInvoker invoker;


	/**
	 * JNDI name under which the invoker home is looked up in namingContext.
	 */
	public static final String SQL_EJB_NAME = "JRunSQLInvoker";

	/**
	 * Interface classes loaded by classForName on first use and cached for later proxies; static,
	 * so all instances share them.
	 */
	static Class connectionClass;
	static Class xaConnectionClass;
	static Class databaseMetaDataClass;
	static Class callableStatementClass;
	static Class preparedStatementClass;
	static Class statementClass;
	static Class resultSetClass;
	static Class resultSetMetaDataClass;
	static Class sqlInvokerHomeClass;

	public RemoteSQLProxy(String objName,Context nameCtx) {
		poolNM=objName;
		namingContext=nameCtx;

		proxies = new WeakHashMap();
	}

	/**
	 * The first matching instanceof branch wins, so a proxy implementing several listed interfaces
	 * goes to the earliest. A proxy matching none returns null. The getRemoteInvoker call makes
	 * the lookup happen before any dispatch.
	 */
	public Object invoke(Object proxy, Method method, Object[] args) throws Exception 	{
		Object result=null;
		getRemoteInvoker();

		RemoteSQLInvocation invocation = new RemoteSQLInvocation(poolNM,method,args);
		if (proxy instanceof DatabaseMetaData) {
			result=invokeDatabaseMetaData(proxy,invocation);
		}
		else if (proxy instanceof DataSource) {
			result=invokeDataSource(invocation);
		}
		else if (proxy instanceof Connection) {
			result=invokeConnection(proxy,invocation);
		}
		else if (proxy instanceof Statement) {
			result=invokeStatement(proxy,invocation);
		}
		else if (proxy instanceof ResultSet) {
			result=invokeResultSet(proxy,invocation);
		}
		else if (proxy instanceof ResultSetMetaData) {
			result=invokeResultSetMetaData(proxy,invocation);
		}
		return result;
	}

	private Object invokeDatabaseMetaData(Object proxy,RemoteSQLInvocation invocation) throws Exception {
		// The key is the proxy itself, matched through the delegate's hashCode and equals; a proxy
		// not made here gets null.
		RemoteSQLIdentifier databaseMetaDataID = (RemoteSQLIdentifier)proxies.get(proxy);
		invocation.setID(databaseMetaDataID);

		Object result=getRemoteInvoker().invokeDatabaseMetaData(invocation);
		result=mapResult(result);
		return result;
	}

	/**
	 * No identifier is set here; the invocation carries only the pool name, method and arguments.
	 */
	private Object invokeDataSource(RemoteSQLInvocation invocation) throws Exception {
		Object result=getRemoteInvoker().invokeDataSource(invocation);
		result=mapResult(result);
		return result;
	}

	private Object invokeConnection(Object proxy,RemoteSQLInvocation invocation) throws Exception {
		Object result=null;
		RemoteSQLIdentifier connectionID = (RemoteSQLIdentifier)proxies.get(proxy);
		invocation.setID(connectionID);

		result=getRemoteInvoker().invokeConnection(invocation);
		result=mapResult(result);
		return result;
	}

	private Object invokeStatement(Object proxy,RemoteSQLInvocation invocation) throws Exception {
		RemoteSQLIdentifier statementID = (RemoteSQLIdentifier)proxies.get(proxy);
		invocation.setID(statementID);

		Object result=getRemoteInvoker().invokeStatement(invocation);
		result=mapResult(result);
		return result;
	}

		private Object invokeResultSet(Object proxy,RemoteSQLInvocation invocation) throws Exception {
		RemoteSQLIdentifier resultsetID = (RemoteSQLIdentifier)proxies.get(proxy);
		invocation.setID(resultsetID);

		Object result=getRemoteInvoker().invokeResultSet(invocation);
		result=mapResult(result);
		return result;
	}

	private Object invokeResultSetMetaData(Object proxy,RemoteSQLInvocation invocation) throws Exception {
		RemoteSQLIdentifier resultSetMetaDataID = (RemoteSQLIdentifier)proxies.get(proxy);
		invocation.setID(resultSetMetaDataID);

		Object result=getRemoteInvoker().invokeResultSetMetaData(invocation);
		result=mapResult(result);
		return result;
	}

	/**
	 * Example: createStatement returning an identifier whose isStatement is true gives back a new
	 * Statement proxy registered in proxies. Results of other types, such as an Integer, pass
	 * through unchanged. An identifier of no known kind is returned as is and becomes its own key.
	 */
	private Object mapResult(Object result) {
		if (result instanceof RemoteSQLIdentifier) {
			RemoteSQLIdentifier id=(RemoteSQLIdentifier)result;
			if (id.isConnection()) {
				result=createConnectionProxy(id);
			}
			else if (id.isDatabaseMetaData()) {
				result=createDatabaseMetaDataProxy(id);
			}
			else if (id.isStatement()) {
				result=createStatementProxy(id);
			}
			else if (id.isResultSet()) {
				result=createResultSetProxy(id);
			}
			else if (id.isResultSetMetaData()) {
				result=createResultSetMetaDataProxy(id);
			}
			// The create methods already stored this pair, so this put only repeats the same key
			// and value.
			proxies.put(result,id);
		}
		else if (result instanceof RemoteStreamResult) {
			// The remote side returns the stream as a single byte buffer, so the caller reads it
			// from memory.
			result=new ByteArrayInputStream(((RemoteStreamResult)result).getBuf());
		}
		return result;
	}

	private Object createConnectionProxy(RemoteSQLIdentifier id) {
		Object result;
		// The thread's context class loader defines the proxy class, so the interfaces resolve as
		// the calling code sees them.
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		// Connection proxies also implement XAConnection; invoke still routes them through its
		// Connection branch.
		Class[] interfaces = new Class[] {
				(connectionClass==null) ? connectionClass = classForName("java.sql.Connection"):connectionClass,
				(xaConnectionClass==null) ? xaConnectionClass = classForName("javax.sql.XAConnection"):xaConnectionClass
		};

		result=Proxy.newProxyInstance(loader,interfaces,new RemoteProxyDelegate(id,this));
		proxies.put(result,id);
		return result;
	}

	private Object createDatabaseMetaDataProxy(RemoteSQLIdentifier id) {
		Object result;
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		Class[] interfaces = new Class[] {
				(databaseMetaDataClass==null) ? databaseMetaDataClass = classForName("java.sql.DatabaseMetaData"):databaseMetaDataClass
		};

		result=Proxy.newProxyInstance(loader,interfaces,new RemoteProxyDelegate(id,this));
		proxies.put(result,id);
		return result;
	}

	private Object createStatementProxy(RemoteSQLIdentifier id) {
		Object result;
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		Class[] interfaces;
		// Callable is tested before prepared because CallableStatement extends PreparedStatement,
		// so the most specific interface is chosen.
		if (id.isCallable()) {
			interfaces = new Class[] {
					(callableStatementClass==null) ? callableStatementClass = classForName("java.sql.CallableStatement"):callableStatementClass
			};
		}
		else if (id.isPrepared()) {
			interfaces = new Class[] {
					(preparedStatementClass==null) ? preparedStatementClass = classForName("java.sql.PreparedStatement"):preparedStatementClass
			};
		}
		else {
			interfaces = new Class[] {
					(statementClass==null) ? statementClass = classForName("java.sql.Statement"):statementClass
			};
		}

		result=Proxy.newProxyInstance(loader,interfaces,new RemoteProxyDelegate(id,this));
		proxies.put(result,id);
		return result;
	}

	private Object createResultSetProxy(RemoteSQLIdentifier id) {
		Object result;
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		Class[] interfaces = new Class[] {
				(resultSetClass==null) ? resultSetClass = classForName("java.sql.ResultSet"):resultSetClass
		};

		result=Proxy.newProxyInstance(loader,interfaces,new RemoteProxyDelegate(id,this));
		proxies.put(result,id);
		return result;
	}

	private Object createResultSetMetaDataProxy(RemoteSQLIdentifier id) {
		Object result;
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		Class[] interfaces = new Class[] {
				(resultSetMetaDataClass==null) ? resultSetMetaDataClass = classForName("java.sql.ResultSetMetaData"):resultSetMetaDataClass
		};

		result=Proxy.newProxyInstance(loader,interfaces,new RemoteProxyDelegate(id,this));
		proxies.put(result,id);
		return result;
	}

	private SQLInvoker getRemoteInvoker() throws Exception {
		if (invoker==null) {
			// narrow performs the RMI-IIOP cast of the looked-up object to the home interface.
			SQLInvokerHome invokerHome = (SQLInvokerHome) PortableRemoteObject.narrow(namingContext.lookup
				(SQL_EJB_NAME), (sqlInvokerHomeClass==null) ? sqlInvokerHomeClass=classForName("solberel.comp.sql.SQLInvokerHome"):sqlInvokerHomeClass);
			// The home creates the invoker for this pool name, so one invoker serves this pool.
			invoker=invokerHome.create(poolNM);
		}
		return invoker;
	}

	/**
	 * Turns the checked exception into NoClassDefFoundError, an Error, so the inline caching
	 * expressions need no throws clause.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		}catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Handler given to every proxy created here; it holds the identifier the proxy stands for.
	 */
	class RemoteProxyDelegate implements InvocationHandler {
		RemoteSQLIdentifier identifier;
		RemoteSQLProxy parent;
		RemoteProxyDelegate(RemoteSQLIdentifier id,RemoteSQLProxy parent) {
			identifier=id;
			this.parent=parent;
		}
		public Object invoke(Object proxy,Method method,Object[] args) throws Exception {
			Object result=null;
			// hashCode and equals are answered locally, so lookups in proxies need no remote call.
			// Two proxies with equal identifiers count as the same key.
			if (method.getName().equals("hashCode")) {
				result=new Integer(identifier.hashCode());
			}
			else if (method.getName().equals("equals") && args[0] instanceof Proxy) {
				// compare against the handler of the argument proxy
				InvocationHandler h = Proxy.getInvocationHandler(args[0]);
				// If the argument's handler is some other type, result stays null and the call
				// goes to the parent.
				if (h instanceof RemoteProxyDelegate) {
					RemoteProxyDelegate dg=(RemoteProxyDelegate) h;
					if (dg.identifier.equals(identifier))
						result=new Boolean(true);
					else
						result=new Boolean(false);
				}
			}
			// All other calls, including equals on a non-proxy argument, go to the parent with the
			// original proxy, so its instanceof dispatch sees this proxy's interface.
			if (result==null)
				result=parent.invoke(proxy,method,args);
			return result;
		}
	}
}
