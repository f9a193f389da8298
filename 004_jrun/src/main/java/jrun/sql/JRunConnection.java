/*
 * JRunConnection wraps a physical JDBC Connection taken from a JDBCPool and serves as both the
 * pool's object and an XAConnection. Callers obtain JRunConnectionHandle objects through
 * getConnection. Statements made through this wrapper are tracked, so that clean can reset and
 * close them when the connection goes back to the pool. Most JDBC calls delegate to the current
 * physical connection; on SQLException they notify the registered ConnectionEventListeners of an
 * error and then rethrow. While the ConnectionXAResource is active, local commit, local rollback
 * and enabling auto-commit are refused, and clean leaves the connection untouched. suspend and
 * resume swap the physical connection for another one borrowed from the pool, keyed by Xid.
 */
package jrun.sql;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;
import javax.sql.XAConnection;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

import jrun.sql.pool.JDBCPool;

import solberel.pool.ObjectPool;
import solberel.pool.PooledObject;
import solberel.util.RB;

public class JRunConnection implements PooledObject, XAConnection {

	private JDBCPool mypool;
	/**
	 * Every delegating method uses this field, so after suspend they all operate on the borrowed
	 * connection until resume restores the saved one.
	 */
	private Connection con;
	/** Every handle given out since the last clean (several within one transaction). */
	private final java.util.List handles = new java.util.ArrayList();
	private ConnectionXAResource xaResource;
	/**
	 * Used as a set: values are always null. Weak keys let statements that are no longer
	 * referenced drop out without an explicit remove.
	 */
	private WeakHashMap openstatements;
	/**
	 * Stays null until the first listener is added.
	 */
	private ArrayList listeners;
	/**
	 * Captures the read-only state of the physical connection at construction, and clean restores
	 * it on each reset.
	 */
	private boolean readOnly = false;
	private boolean connectionError = false;
	private boolean tmControlled = false;
	/**
	 * Stack of handles borrowed by suspend; resume closes the most recent one first.
	 */
	private ArrayList nested;
	/**
	 * Maps each suspended Xid to the physical connection that was current when it was suspended.
	 */
	private HashMap suspended;
	private String username;
	private String password;

	/**
	 * The pool must be a JDBCPool, or the cast throws. If the driver fails to report read-only
	 * state, readOnly stays false.
	 */
	public JRunConnection(Connection con, ObjectPool pool) {
		this.con = con;
		this.mypool = (JDBCPool) pool;
		openstatements = new WeakHashMap();
		try {
			if (con.isReadOnly()) {
				readOnly = true;
			}
		} catch (SQLException sqle) {
			// oh well
		}
	} 
	
	/**
	 * Saves the current physical connection under xid, then borrows another handle from the pool
	 * and switches con to that handle's physical connection. The handle goes onto nested so that
	 * resume can close it. The method is synchronized with resume, so the swap is not seen half
	 * done.
	 */
	final synchronized void suspend(Xid xid) throws Exception {
		if (suspended == null) {
			suspended = new HashMap();
		}
		if (nested == null) {
			nested = new ArrayList();
		}
		suspended.put(xid, con);
		JRunConnectionHandle connection = (JRunConnectionHandle)mypool.requestConnection();
		con = connection.getPhysicalConnection();
		nested.add(connection);
	}
	
	final synchronized void resume(Xid xid) throws Exception {
		try {
			// Pops the last borrowed handle, so resumes must mirror suspends in last-in, first-out
			// order. A close failure is only logged, and the saved connection is restored anyway.
			Connection connection = (Connection)nested.remove(nested.size() -1);
			connection.close();
		} catch (Exception e) {
			if (mypool.getLogger().isErrorEnabled()) {
				mypool.getLogger().logError(RB.getString(this, "JRunConnection.resumeCloseError"), e);
			}
		}
		// The Xid entry is left in suspended, so hasSuspended(xid) still returns true after
		// resume.
		con = (Connection)suspended.get(xid);
	}
	
	final boolean hasSuspended(Xid xid) {
		try {
			// Before the first suspend the map is null; the resulting exception is caught, so the
			// method returns false.
			return suspended.containsKey(xid);
		} catch (Exception e) {
			return false;
		}
	}
	
	public boolean isValid() {
		return mypool.validateJRunConnection(this);
	}
	
	/**
	 * isTmControlled
	 *
	 * Returns the status of whether or not a transaction manager controls this connection.
	 */
	public boolean isTmControlled() {
		return tmControlled;
	}
	
	/**
	 * setTmControlled
	 *
	 * Sets whether a transaction manager controls this connection.
	 */
	public void setTmControlled(boolean b) {
		tmControlled = b;
	}

	/**
	 * Delegates to clean and ignores whether the reset happened.
	 */
	public void closeAllResources() {
		clean();
	}
	
	public void closeAll() {
	}

	public void removeOpenStatement(JRunStatement ust) {
		if (openstatements.containsKey(ust)) {
			openstatements.remove(ust);
		}
	}

	/**
	 * Returns true when the connection was reset for reuse, and false when a transaction manager
	 * controls it. An active XA resource sets tmControlled to true, and nothing in clean sets it
	 * back to false.
	 */
	public boolean clean() {
		if (xaResource != null && xaResource.isActive()) {
			tmControlled = true;
		}
		
		if (!tmControlled) {
			// Calls clearConnection on every handle given out since the last clean, then forgets
			// them all.
			for (int i = 0; i < handles.size(); i++) {
				((JRunConnectionHandle) handles.get(i)).clearConnection();
			}
			handles.clear();
	
			try {
				// Each reset step swallows its own failure, so one failing step does not stop the
				// later ones. Auto-commit goes through the wrapper's setAutoCommit, which accepts
				// true here because the XA-active case was excluded above.
				setAutoCommit(true);
			} catch (Exception sqle) {
				// oh well
			}
			try {
				// Restores the pool's default isolation level, whatever the last borrower chose.
				setTransactionIsolation(mypool.getIsolationLevel());
			} catch (SQLException sqle) {
				// oh well
			}
			try {
				con.setReadOnly(readOnly);
			} catch (SQLException sqe) {
				// oh, well
			}
	
			// The keys are copied to an array first, because the weak map can change while each
			// statement is cleaned and closed.
			Object[] stmts = openstatements.keySet().toArray();
			for (int i = 0; i < stmts.length; i++) {
				((JRunStatement) stmts[i]).clean();
				JDBCPool.closeStatement(((JRunStatement) stmts[i]));
			}
		}

		return !tmControlled;
	}

	public void touch() {
		// Reports this connection to the pool as in use. Each statement-creating method calls it
		// first.
		mypool.updateLocked(this);
	}

	public ObjectPool getPool() {
		return mypool;
	}

	public XAResource getXAResource() throws SQLException {
		// Created once on first request; later calls return the same resource, whose isActive
		// state the commit, rollback and clean checks read.
		if (xaResource == null) {
			xaResource = new ConnectionXAResource(this);
		}
		
		return xaResource;
	}
	
	public java.sql.Connection getConnection() throws SQLException {
		// Each call creates a new handle, so several handles can coexist, for example within one
		// transaction, until clean runs.
		JRunConnectionHandle handle = new JRunConnectionHandle(this);
		handles.add(handle);
		return handle;
	}

	public Connection getPhysicalConnection() {
		return con;
	}

	public void addConnectionEventListener(ConnectionEventListener listener) {
		// lazy instantiation
		if (null == listeners) {
			listeners = new ArrayList(1);
		} 
		listeners.add(listener);
	}

	public void removeConnectionEventListener(
		ConnectionEventListener listener) {
		try {
			listeners.remove(listener);
		} catch (Exception e) {
		}; // listener may not have been added yet
	}

	public void sendCloseEvent() {
		ConnectionEvent pev = new ConnectionEvent(this);
		// Listeners are notified in the order they were added.
		for (int i = 0; i < listeners.size(); i++) {
			ConnectionEventListener l = (ConnectionEventListener) listeners.get(i);
			l.connectionClosed(pev);
		}
	}

	private void sendErrorEvent(SQLException sqle) {
		ConnectionEvent pev = new ConnectionEvent(this, sqle);
		for (int i = 0; i < listeners.size(); i++) {
			ConnectionEventListener l = (ConnectionEventListener) listeners.get(i);
			l.connectionErrorOccurred(pev);
		}
	}

	public Statement createStatement() throws SQLException {
		touch();
		try {
			Statement statement = con.createStatement();
			JRunStatement sst = new JRunStatement(this, statement, mypool);
			openstatements.put(sst, null);
			return sst;
		} catch (SQLException sqle) {
			sendErrorEvent(sqle);
			throw sqle;
		}
	}

	public PreparedStatement prepareStatement(String sql)
		throws SQLException {
		touch();
		try {
			// The pool's cache, keyed by SQL text, is tried first; null means a miss, and the
			// driver then prepares a new statement.
			PreparedStatement ps = (PreparedStatement)mypool.requestPooledStatement(sql);
			if (ps == null) {
				ps = con.prepareStatement(sql);
			}
			JRunPreparedStatement sst = new JRunPreparedStatement(this, ps, sql, mypool);
			openstatements.put(sst, null);
			return sst;
		} catch (SQLException sqle) {
			sendErrorEvent(sqle);
			throw sqle;
		}
	}

	public CallableStatement prepareCall(String sql) throws SQLException {
		touch();
		try {
			// Same cache lookup as prepareStatement, here cast to CallableStatement.
			CallableStatement callable = (CallableStatement)mypool.requestPooledStatement(sql);
			if (callable == null) {
				callable = con.prepareCall(sql);
			}
			JRunCallableStatement sst = new JRunCallableStatement(this, callable, sql, mypool);
			openstatements.put(sst, null);
			return sst;
		} catch (SQLException sqle) {
			sendErrorEvent(sqle);
			throw sqle;
		}
	}

	public String nativeSQL(String sql) throws SQLException {
		try {
			String nativeSql = con.nativeSQL(sql);
			return nativeSql;
		} catch (SQLException sqle) {
			sendErrorEvent(sqle);
			throw sqle;
		}
	}

	public void setAutoCommit(boolean autoCommit) throws SQLException {
		// Only turning auto-commit on is refused during an active XA branch; turning it off is
		// always passed through.
		if (autoCommit && xaResource != null && xaResource.isActive()) {
			throw new SQLException(RB.getString(this, "JRunConnection.autoCommitInvalid"));
		}
			
		try {
			con.setAutoCommit(autoCommit);
		} catch (SQLException sqle) {
			sendErrorEvent(sqle);
			throw sqle;
		}
	}

	public boolean getAutoCommit() throws SQLException {
		try {
			return con.getAutoCommit();
		} catch (SQLException sqle) {
			sendErrorEvent(sqle);
			throw sqle;
		}
	}

	public void commit() throws SQLException {
		// Commit is refused while an XA branch is active, since the transaction manager decides
		// the outcome.
		if (xaResource != null && xaResource.isActive()) {
			throw new SQLException(RB.getString(this, "JRunConnection.cannotCommit"));
		}

		try {
			con.commit();
		} catch (SQLException sqle) {
			sendErrorEvent(sqle);
			throw sqle;
		}
	}

	public void rollback() throws SQLException {
		if (xaResource != null && xaResource.isActive()) {
			throw new SQLException(RB.getString(this, "JRunConnection.cannotRollback"));
		}
		
		try {
			con.rollback();
		} catch (SQLException sqle) {
			sendErrorEvent(sqle);
			throw sqle;
		}
	}

	public void close() throws SQLException {
		try {
			// Order: clean resets state and closes tracked statements, the pool then drops its
			// cached statements for this physical connection, and finally the physical connection
			// is closed. It is closed even when clean returned false.
			clean();
			mypool.cleanPooledStatements(con);
			con.close();
		} catch (SQLException sqle) {
			sendErrorEvent(sqle);
			throw sqle;
		}
	}

	public boolean isClosed() throws SQLException {
		try {
			return con.isClosed();
		} catch (SQLException sqle) {
			sendErrorEvent(sqle);
			// A failing check is reported to listeners and treated as closed, not rethrown.
			return true;
		}
	}

	public DatabaseMetaData getMetaData() throws SQLException {
		try {
			return con.getMetaData();
		} catch (SQLException sqle) {
			sendErrorEvent(sqle);
			throw sqle;
		}
	}

	public void setReadOnly(boolean readOnly) throws SQLException {
		try {
			con.setReadOnly(readOnly);
		} catch (SQLException sqle) {
			sendErrorEvent(sqle);
			throw sqle;
		}
	}

	public boolean isReadOnly() throws SQLException {
		try {
			return con.isReadOnly();
		} catch (SQLException sqle) {
			sendErrorEvent(sqle);
			throw sqle;
		}
	}

	public void setCatalog(String catalog) throws SQLException {
		try {
			con.setCatalog(catalog);
		} catch (SQLException sqle) {
			sendErrorEvent(sqle);
			throw sqle;
		}
	}

	public String getCatalog() throws SQLException {
		try {
			return con.getCatalog();
		} catch (SQLException sqle) {
			sendErrorEvent(sqle);
			throw sqle;
		}
	}

	/**
	 * setTransactionIsolation
	 * 
	 * If the driver rejects the level, the exception is only passed on when the
	 * database metadata reports the level as supported; otherwise it is ignored.
	 */
	public void setTransactionIsolation(int level) throws SQLException {
		try {
			con.setTransactionIsolation(level);
		} catch (SQLException sqle) {
			// check unsupported case
			DatabaseMetaData dbMeta = con.getMetaData();
			boolean supportsTxIsolationLevel = false;
			try {
				supportsTxIsolationLevel = dbMeta.supportsTransactionIsolationLevel(level);
				String driverName = dbMeta.getDriverName();
				// With this pool driver class and a metadata driver name of DB2 or Informix, the
				// supported flag is forced false, so a rejected level is always ignored.
				if (mypool.getDriver().equals("macromedia.jdbc.MacromediaDriver")) {
					if ("DB2".equals(driverName) || "Informix".equals(driverName)) {
						if (supportsTxIsolationLevel) {
							supportsTxIsolationLevel = false;
						}
					}
				}
				
			} catch (SQLException e) {
				// this is just a check, ignore if it fails
			}
			
			if (supportsTxIsolationLevel) {
				// otherwise, this is the driver's fault, it should have worked
				sendErrorEvent(sqle);
				throw sqle;
			}
			// otherwise, the level is valid but the underlying database driver does not support
			// it.
		}
	}

	public int getTransactionIsolation() throws SQLException {
		try {
			return con.getTransactionIsolation();
		} catch (SQLException sqle) {
			sendErrorEvent(sqle);
			throw sqle;
		}
	}

	public SQLWarning getWarnings() throws SQLException {
		try {
			return con.getWarnings();
		} catch (SQLException sqle) {
			sendErrorEvent(sqle);
			throw sqle;
		}
	}

	public void clearWarnings() throws SQLException {
		try {
			con.clearWarnings();
		} catch (SQLException sqle) {
			sendErrorEvent(sqle);
			throw sqle;
		}
	}

	public Statement createStatement(int resultSetType, int resultSetConcurrency) throws SQLException {
		touch();
		try {
			Statement statement;
			// When the pool does not use native results, the driver gets a plain statement, and
			// the requested type and concurrency are recorded only on the wrapper.
			if (mypool.isUsingNativeResults()) {
				statement = con.createStatement(resultSetType, resultSetConcurrency);
			} else {
				statement = con.createStatement();
			}
			JRunStatement sst = new JRunStatement(this, statement, mypool);
			sst.setResultSetType(resultSetType);
			sst.setResultSetConcurrency(resultSetConcurrency);
			openstatements.put(sst, null);
			return sst;
		} catch (SQLException sqle) {
			sendErrorEvent(sqle);
			throw sqle;
		}
	}

	public PreparedStatement prepareStatement(
		String sql,
		int resultSetType,
		int resultSetConcurrency)
		throws SQLException {
		touch();
		try {
			// Delegates to the one-argument form, which already touched the pool, tried the
			// statement cache and registered the statement. Putting the same key again leaves the
			// map unchanged.
			JRunPreparedStatement sst = (JRunPreparedStatement) prepareStatement(sql);
			sst.setResultSetType(resultSetType);
			sst.setResultSetConcurrency(resultSetConcurrency);
			openstatements.put(sst, null);
			return sst;
		} catch (SQLException sqle) {
			sendErrorEvent(sqle);
			throw sqle;
		}
	}

	public CallableStatement prepareCall(
		String sql,
		int resultSetType,
		int resultSetConcurrency)
		throws SQLException {
		touch();
		try {
			// Same pattern as prepareStatement: the one-argument prepareCall does the lookup and
			// registration, and this method only records type and concurrency.
			JRunCallableStatement sst = (JRunCallableStatement) prepareCall(sql);
			sst.setResultSetType(resultSetType);
			sst.setResultSetConcurrency(resultSetConcurrency);
			openstatements.put(sst, null);
			return sst;
		} catch (SQLException sqle) {
			sendErrorEvent(sqle);
			throw sqle;
		}
	}

	public Map getTypeMap() throws SQLException {
		try {
			return con.getTypeMap();
		} catch (SQLException sqle) {
			sendErrorEvent(sqle);
			throw sqle;
		}
	}

	public void setTypeMap(Map map) throws SQLException {
		try {
			con.setTypeMap(map);
		} catch (SQLException sqle) {
			sendErrorEvent(sqle);
			throw sqle;
		}
	}
	
	/**
	 * Sets the username used to make this connection.
	 * 
	 * @param username the username
	 */
	public void setUsername(String username) {
		this.username = username;
	}
	
	
	/**
	 * Returns the username for this connection.
	 * 
	 * @return the username
	 */
	public String getUsername() {
		return this.username;
	}
	
	/**
	 * Sets the password used to make this connection.
	 * 
	 * @param password the password
	 */
	public void setPassword(String password) {
		this.password = password;
	}
	
	
	/**
	 * Returns the password for this connection.
	 * 
	 * @return the password
	 */
	public String getPassword() {
		return this.password;
	}
	
	/**
	 * Indicates whether or not this connection has been marked
	 * for destruction because of a connection problem.
	 * 
	 * @return 	<code>true</code> if this connection should be destroyed.
	 */
	public boolean isConnectionError() {
		return connectionError;
	}

	/**
	 * Sets the connectionError flag indicating whether or not a connection was possibly
	 * severed due to a fault within the driver.
	 * 
	 * @param connectionError whether or not the connection should be destroyed
	 */
	public void setConnectionError(boolean connectionError) {
		this.connectionError = connectionError;
	}

	public String toString() {
		// Shows the pool name and how many tracked statements remain in the weak map.
		return new StringBuffer().append ("JRunConnection:[Pool:").append(mypool.getPoolname()).append(",Open Statements:").append(openstatements.size()).append("]").toString();
	}

	// JDBC 4 statement events: the pool does not listen for them, so they are kept and never fired
	private final List statementListeners = new ArrayList();

	public void addStatementEventListener(javax.sql.StatementEventListener listener) {
		statementListeners.add(listener);
	}

	public void removeStatementEventListener(javax.sql.StatementEventListener listener) {
		statementListeners.remove(listener);
	}
}
