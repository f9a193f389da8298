package jrun.sql;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.WeakHashMap;

import jrun.sql.pool.JDBCPool;
import jrun.sql.pool.SQLCache;

import solberel.metrics.Metrics;
import solberel.pool.ObjectPool;
import solberel.pool.PooledObject;

/**
 * Class that implements the JDBC Statement interface and binds a
 * native Statement with a JRunConnection. This class represents
 * a default class used when creating arbitrary SQL queries
 * through a Connection object.
 */

public class JRunStatement implements Statement, PooledObject {

	/** Native Statement **/
	protected Statement statement;

	/** SQL query String **/
	protected String sqlString;

	/** HashMap of open resultsets **/
	protected WeakHashMap openres;

	/** Pool that owns this Statement **/
	protected JDBCPool mypool;

	/** Connection that owns this Statement **/
	protected JRunConnection jrunCon;

	/** Handle to metrics counters **/
	protected Metrics metrics;

	/** Flag if this statement has been closed **/
	protected boolean closed = false;

	/**
	 * Binding of java.sql.ResultSet types for scrollable resultset. By default,
	 * the resultset is forward-only.
	 **/
	protected int resultSetType = ResultSet.TYPE_FORWARD_ONLY;

	/**
	* Binding of java.sql.ResultSet type for updatable resultset. By default, the
	* record set is read-only.
	**/
	protected int resultSetConcurrency = ResultSet.CONCUR_READ_ONLY;

	/**
	* Create an abstract statement handle given a native java.sql.Statement
	* @param jcon Connection that owns this statement
	* @param s Actual java.sql.statement
	* @param p Pool who owns this statement
	*/
	public JRunStatement(JRunConnection jcon, Statement s, ObjectPool p) {

		jrunCon = jcon;
		statement = s;
		// p must be a JDBCPool, or the cast throws ClassCastException. Metrics are read from the
		// pool once here and may be null, which logMetrics allows for.
		mypool = (JDBCPool)p;
		metrics = mypool.getMetrics();
		// The map is used as a weak set: values are always null, and an entry disappears once its
		// result set is no longer reachable elsewhere.
		openres = new WeakHashMap();
	}

	/**
	* Create an abstract statement handle given a native java.sql.Statement and SQLString
	* @param jcon Connection that owns this statement
 	* @param s Actual java.sql.statement
 	* @param rawSQL SQL String
 	* @param p Pool who owns this statement
	*/
	public JRunStatement(JRunConnection jcon, Statement s, String rawSQL, ObjectPool p) {

		this(jcon, s, p);
		// sqlString is the fallback source for table names when getResultSet() wraps a native
		// result.
		sqlString = rawSQL;
	}

	/**
	* Return a reference to the underlying (native) Statement
	*
	* @return Statement native statement
	**/
	public Statement getNativeStatement() {
		return statement;
	}

	/**
	* Method to set the expected ResultSet type. Class of interest is
	* java.sql.ResultSet.
	*
	* @param i int type of ResultSet mapping to class specification
	**/

	public void setResultSetType(int i){
		resultSetType = i;
	}

	/**
	* Method to set the expected ResultSet concurrency. Class of interest is
	* java.sql.ResultSet.
	*
	* @param i int type of ResultSet concurrency mapping to class specification
	**/

	public void setResultSetConcurrency(int i){
		resultSetConcurrency = i;
	}

	/**
	* Method to close all resources owned by this class.
	**/
	public void closeAllResources() {
		try {
			// SQLException is swallowed so pool teardown can continue. Result sets tracked in
			// openres are not closed here.
			statement.close();
		}
		catch (SQLException sqle) {
		}
	}

 	/**
	 * Close all the open ResultSet objects. This probably results in no real work,
	 * due to the weakhashmap attached to all ResultSet (and JRunResultSet) objects.
 	 * This method does the duty of cleaning up the ResultSets.
 	 **/
	public boolean clean() {

		ArrayList openResultSets = new ArrayList();
		// The loop runs over a snapshot of the keys, so it stays valid even if closing a result
		// set removes it from openres or the weak map drops an entry.
		openResultSets.addAll(openres.keySet());

		Iterator iter  = openResultSets.iterator();
		while (iter.hasNext()) {
			JDBCPool.closeResultSet((ResultSet)iter.next());
		}
		return true;
	}

	/**
	 * Remove an open result set
	 *
	 * @param rs ResultSet to be removed
	 **/
	public void removeOpenResultSet(ResultSet rs) {
		if (openres.containsKey(rs)) {
			openres.remove(rs);
		}
	}

	/**
	 * Return a handle to the owner pool
	 *
	 * @return JDBCPool owner of this statement
	 **/
	public ObjectPool getPool() {
		return mypool;
	}

	/**
	 * Return a Connection on the pooled connection that owns this statement
	 *
	 * @return java.sql.Connection instance
	 **/
	public Connection getConnection() throws SQLException {
		// This returns a handle on jrunCon, the connection that owns this statement. A closed
		// statement gives none: its pooled connection may be back in the pool or lent again.
		if (closed || statement.isClosed()) {
			throw new SQLException("closed");
		}
		return jrunCon.getConnection();
	}


	/**
	 * Return the SQLString for this statement
	 *
	 * @return String SQL String requested by client
	 **/
	public String getSQL() {
		return sqlString;
	}

	/**
	 * Log Metrics for this class if available
	 *
	 * @param begin start timer
	 *
	 * @param end end timer
	 **/
	protected void logMetrics(long begin, long end) {

	     	if (metrics != null) {
	 		// Elapsed milliseconds are cast to int and added to both the current and total
	 		// duration counters; each query adds 1 to both count counters. For example, begin 1000
	 		// and end 1250 adds 250 to each duration.
	 		metrics.updateMetric(mypool.getQueryDuration(), (int)(end-begin));
	 		metrics.updateMetric(mypool.getTotalQueryDuration(), (int)(end-begin));
	 		metrics.updateMetric(mypool.getQueryCount(), 1);
	 		metrics.updateMetric(mypool.getTotalQueryCount(), 1);
	 	}
	}


	/**
	* Execute a query.
	*
	* @param sql SQL statement.
	*
	* @return ResultSet object.
	*/
	public ResultSet executeQuery(String sql) throws SQLException {

		long begin = System.currentTimeMillis();
		sqlString = sql;

		ArrayList rowlist = new ArrayList();
		ResultSet r = null;

		if (mypool.usingCache()) {

			JRunResultSet results = null;
			SQLCache jc = mypool.getCache();

			/** A failed cache lookup falls through to the database **/
			try {
				// The cache is keyed by the exact SQL text. Any exception, including a cached
				// object that is not a JRunResultSet, is treated as a miss.
				results = (JRunResultSet)jc.getResult(sql);
	 		}
	 		catch (Exception cee) {}

			if (results != null) {

				/** Set the expected ResultSet type and concurrency, since
				* the resultset may be downloaded from the cache
				**/
				results.setScrollableType(resultSetType);
				results.setConcurrencyType(resultSetConcurrency);

				// A cache hit is tracked and timed like a database query but never touches the
				// native statement.
				openres.put(results, null);
				logMetrics(begin, System.currentTimeMillis());
				return results;
			}
		}

		r = statement.executeQuery(sql);

		// A native result is never cached, even when the cache is enabled.
		if (mypool.isUsingNativeResults()) {
			openres.put(r, null);
			logMetrics(begin, System.currentTimeMillis());
			return r;
		}

		/** Create a JRunResultSet from the returned (native) ResultSet **/
		JRunResultSet finalRes = createJRunResultSet(r, sql, rowlist);
		openres.put(finalRes, null);

		// rowlist was filled by createJRunResultSet. Only non-empty results are cached, so a query
		// that returns no rows always goes to the database.
		if (mypool.usingCache() && rowlist.size() > 0) {
			SQLCache jc = mypool.getCache();
			jc.cacheResult(sql, finalRes);
		}
       	logMetrics(begin, System.currentTimeMillis());
		return finalRes;
	}

	/**
	 * Create a JRunResultSet from a native ResultSet.
	 *
	 * @param r native resultset
	 *
	 * @param sql SQL string which created the native resultset
	 *
	 * @param rowlist ArrayList of rowspace objects
	 *
	 * @return JRunResultSet from native resultset.
	 */
	protected JRunResultSet createJRunResultSet(ResultSet r, String sql, ArrayList rowlist)
		throws SQLException {
		// Every row is copied into memory before this returns. r must not have been advanced
		// already, because rows already consumed are not copied.
		String tableName = null;

		/**
		 * Create a JRunResultSetMetaData object which will live past
		 * the current life of this connection.
		 **/

		ResultSetMetaData rmeta = JRunResultSetMetaData.getCopy(r.getMetaData());

		/**
		 * Create Result objects and encapsulate them within the JRunResultSet
		 * object. Close the ResultSet whenever we reach the end.
		 **/
		try {
			int cols = rmeta.getColumnCount();

			while (r.next()) {

				ArrayList row = new ArrayList();
				for (int i = 1; i <= cols; i ++) {

					tableName = null;

					/** Some drivers come up short when tableName ResultSet
					*   metadata is required, so it is fabricated.
				    **/
 					try {
						tableName = rmeta.getTableName(i);
						// A blank table name is treated like an unavailable one. A null name
						// throws inside trim() and is caught, so it falls back to fabricating the
						// name as well.
						if (tableName.trim().length() == 0) {
							tableName = null;
						}
					}
					catch (Exception e) {
						tableName = null;
					}

					if (tableName == null) {
			      tableName = fabricateTableName(sql, i);

					}

					// One Result per cell, carrying the table name, column label, value and the
					// column's java.sql.Types code.
					Result data = new Result(tableName, rmeta.getColumnLabel(i), r.getObject(i), rmeta.getColumnType(i));
					row.add(data);
				}
				rowlist.add(row);
			}
		}
		catch (Exception e) {
			// Only the message of the original exception is carried into the SQLException.
			throw new SQLException(e.getMessage());
		}
		finally {
			if (null != r) {
				// The native set is closed whether copying succeeded or failed; errors from
				// close() are ignored.
				try { r.close(); } catch (Exception ee) {}
			}
		}

		// The wrapper takes this statement's type and concurrency at the moment of creation.
		JRunResultSet finalRes = new JRunResultSet(this,rowlist,rmeta,resultSetType,resultSetConcurrency);
		return finalRes;

	}

	/**
	 * Pull the table name from the SQL string. This call should
	 * only be made whenever the metadata fails to perform
	 * its expected task. If you know you have only one table,
	 * this method will guess the correct table name.
	 *
	 * @param sql string
	 *
	 * @param index index of the column
	 *
	 * @return String table name
	 */
    public String fabricateTableName(String sql, int index) {

	String tableName = null;

	try {

		// Lowercasing lets the keywords match in any case, so the returned table name is lowercase
		// too.
		sql = sql.trim().toLowerCase();

	 	// The first "from" anywhere in the text is taken as the clause start. If there is none,
	 	// substring(-1) throws and the method returns null.
	 	String fromPart = sql.substring(sql.indexOf("from"));

		if (fromPart.indexOf("where") != -1) {
			int whereIndex = fromPart.indexOf("where");
			fromPart = fromPart.substring(0, whereIndex);
		}
		// This drops the four letters of "from". For "select a, b from t1, t2 where x=1", fromPart
		// becomes "t1, t2".
		fromPart = fromPart.substring(4).trim();

		// For a comma list, index selects a table by position. In the example above, index 2
		// yields "t2". An index beyond the list throws NoSuchElementException, which is caught.
		if (fromPart.indexOf(",") != -1) {

			StringTokenizer stt = new StringTokenizer(fromPart,",");
			int count = 1;

			while (stt.hasMoreTokens()) {
				for (; count < index; count++) {
					stt.nextToken();
				}
				tableName = stt.nextToken().trim();
			}
			return tableName;
		}
		// With a single table, the whole remainder is returned, including any alias after the
		// table name.
		tableName = fromPart;
	}
	catch (Exception e) {}
	return tableName;
    }

	/**
	* Execute an update. Recognized SQL is
	*
	*   INSERT, DELETE, UPDATE or DDL.
	*
	* @return number of rows affected.
	*/
	public int executeUpdate(String sql) throws SQLException {

		long begin = System.currentTimeMillis();
		sqlString = sql;
		int result = statement.executeUpdate(sql);

		logMetrics(begin, System.currentTimeMillis());

		return result;
	}

	/**
	 * Close this statement and remove the connection's
	 * reference to the now 'closed' statement.
	 **/
	public void close() throws SQLException {

		// Tracked result sets are closed before the native statement, then the connection stops
		// listing this statement. If the native close throws, the steps after it do not run.
		clean();
		statement.close();
		jrunCon.removeOpenStatement(this);
		closed = true;

	}

	/**
	* Get the maximum size of a field in a ResultSet.
	*
	* @return int total character size.
	*/
	public int getMaxFieldSize() throws SQLException {
		return statement.getMaxFieldSize();
	}
	/**
	* Set the maximum size of a field in a ResultSet.
	*
	* @param max maximum X bytes, nothing for unlimited.
	*/
	public void setMaxFieldSize(int max) throws SQLException {
		statement.setMaxFieldSize(max);
	   }
	/**
	* Get the maximum number of rows allowed in ResultSet.
	*
	* @return int number of rows (0 = unlimited).
	*/
	public int getMaxRows() throws SQLException {
		return statement.getMaxRows();
	   }
	/**
	* Set the max number of rows in a ResultSet.
	*
	* @param max maximum number of rows (0 = unlimited).
	*/
	public void setMaxRows(int max) throws SQLException {
		statement.setMaxRows(max);
	   }
	/**
	* Let the JDBC driver manipulate the escape characters.
	*
	* @param enable true enables the driver to do some tweaking of the sql.
	*/
	public void setEscapeProcessing(boolean enable) throws SQLException {
		statement.setEscapeProcessing(enable);
	   }
	/**
	* Get the number of seconds to wait for a query to execute.
	*
	* @return int number of seconds (0 = unlimited).
	*/
	public int getQueryTimeout() throws SQLException {
		return statement.getQueryTimeout();
	   }
	/**
	* Set the number of seconds to wait for a query to execute.
	*
	* @param seconds number of seconds (0 = unlimited).
	*/
	public void setQueryTimeout(int seconds) throws SQLException {
		statement.setQueryTimeout(seconds);
	   }
	/**
	* Stop current statement.
	*/
	public void cancel() throws SQLException {
		statement.cancel();
	   }
	/**
	* Return statement warnings, if any.
	*
	* @return SQLWarning class.
	*/
	public SQLWarning getWarnings() throws SQLException {
		return statement.getWarnings();
	   }
	/**
	* Clear the warnings on the statement.
	*/
	public void clearWarnings() throws SQLException {
		statement.clearWarnings();
	   }
	/**
	* Set the cursor name for this statement.
	*/
	public void setCursorName(String name) throws SQLException {
		statement.setCursorName(name);
	   }
	/**
	* Execute the sql statement.
	*
	* @param sql SQL statement.
	*
	* @return true if Result set was returned (query).
	*/
	public boolean execute(String sql) throws SQLException {

		long begin = System.currentTimeMillis();
		// Only this path stores the SQL lowercased. fabricateTableName lowercases its input
		// anyway, so table name fallback gives the same result.
		sqlString = sql.toLowerCase();

		boolean resultSetReturned = statement.execute(sql);

		logMetrics(begin, System.currentTimeMillis());

		return resultSetReturned;

	   }

	private boolean isExecuteQuery(String sql) {

	      if (sql.indexOf("create") == -1 &&
	      	sql.indexOf("delete") == -1 &&
	      		sql.indexOf("drop") != -1 &&
	      			sql.indexOf("alter") == -1) {
	      	return true;
	      }
	      return false;
	}
	/**
	* Get the ResultSet associated with this statement.
	*
	* @return ResultSet the result set.
	*/
	public ResultSet getResultSet() throws SQLException {

      ResultSet rs = statement.getResultSet();

	  if (rs != null) {

		  if (!mypool.isUsingNativeResults()) {
	      // Each call wraps the native set, reading it to the end and closing it. The copied rows
	      // are not cached.
	      rs = createJRunResultSet(rs, sqlString, new ArrayList());
		  }
	      openres.put(rs, null);
	  }
	  return rs;
	}


	/**
	* Get the update count for statement after asking for ResultSet.
	*
	* @return int number of rows affected
	*/
	public int getUpdateCount() throws SQLException {
	    return statement.getUpdateCount();
	}

	/**
	* Get more results from the batched update.
	*
	* @return true if there is another result set.
	*/
	public boolean getMoreResults() throws SQLException {
	    return statement.getMoreResults();
	}
	/**
	* To set the fetch direction.
	*
	* @param direction fetch direction
	*/
	public void setFetchDirection(int direction) throws SQLException {
	    statement.setFetchDirection(direction);
	}
	/**
	* To get the fetch direction.
	*
	* @return int fetch direction
	*/
	public int getFetchDirection() throws SQLException {
	    return statement.getFetchDirection();
	}

	/**
	* To set the fetch size of the batched update.
	*
	* @return void
	*/
	public void setFetchSize(int rows) throws SQLException {
	    statement.setFetchSize(rows);
	}
	/**
	* To get the fetch size of the batched update.
	*
	* @return integer rows
	*
	*/
	public int getFetchSize() throws SQLException {
	    return statement.getFetchSize();
	}


	/**
	 * return an int result set concurrency
	 * @return int result set concurrency
	*/
	public int getResultSetConcurrency() throws SQLException {
	    // Type and concurrency come from this wrapper's fields, set through
	    // setResultSetType/setResultSetConcurrency, not from the native statement.
	    return resultSetConcurrency;
	}
	/**
	 * return an int result set type
	 * @return int result set type.
	*/
	public int getResultSetType() throws SQLException {
	    return resultSetType;
	}

	/**
	* To add batched update.
	*
	* return void
	*/
	public void addBatch (String sql) throws SQLException {
	    statement.addBatch(sql);
	}
	/**
	* To clear all the batched update.
	*
	* return void
	*/
	public void clearBatch() throws SQLException {
	    statement.clearBatch();
	}
	/**
	* To execute the batch update
	*
	* return array of int
	*/
	public int[] executeBatch() throws SQLException {
	    return statement.executeBatch();
	}

    /**
     * Describe this statement and its underlying native statement
     *
     * @return String description
     */

    public String toString() {
      StringBuffer sb = new StringBuffer();
      sb.append("JRunStatement-[");
      sb.append("UnderlyingStatement:").append(statement.toString());
      sb.append("]");
      return sb.toString();
    }

    // JDBC 4 methods of java.sql.Statement, passed to the native statement

    public void closeOnCompletion() throws java.sql.SQLException {
        statement.closeOnCompletion();
    }
    public boolean execute(java.lang.String sql, int[] columnIndexes) throws java.sql.SQLException {
        return statement.execute(sql, columnIndexes);
    }
    public boolean execute(java.lang.String sql, java.lang.String[] columnNames) throws java.sql.SQLException {
        return statement.execute(sql, columnNames);
    }
    public boolean execute(java.lang.String sql, int autoGeneratedKeys) throws java.sql.SQLException {
        return statement.execute(sql, autoGeneratedKeys);
    }
    public int executeUpdate(java.lang.String sql, int[] columnIndexes) throws java.sql.SQLException {
        return statement.executeUpdate(sql, columnIndexes);
    }
    public int executeUpdate(java.lang.String sql, java.lang.String[] columnNames) throws java.sql.SQLException {
        return statement.executeUpdate(sql, columnNames);
    }
    public int executeUpdate(java.lang.String sql, int autoGeneratedKeys) throws java.sql.SQLException {
        return statement.executeUpdate(sql, autoGeneratedKeys);
    }
    public java.sql.ResultSet getGeneratedKeys() throws java.sql.SQLException {
        return statement.getGeneratedKeys();
    }
    public boolean getMoreResults(int current) throws java.sql.SQLException {
        return statement.getMoreResults(current);
    }
    public int getResultSetHoldability() throws java.sql.SQLException {
        return statement.getResultSetHoldability();
    }
    public boolean isCloseOnCompletion() throws java.sql.SQLException {
        return statement.isCloseOnCompletion();
    }
    public boolean isClosed() throws java.sql.SQLException {
        return statement.isClosed();
    }
    public boolean isPoolable() throws java.sql.SQLException {
        return statement.isPoolable();
    }
    public boolean isWrapperFor(java.lang.Class iface) throws java.sql.SQLException {
        return statement.isWrapperFor(iface);
    }
    public void setPoolable(boolean poolable) throws java.sql.SQLException {
        statement.setPoolable(poolable);
    }
    public <T> T unwrap(Class<T> iface) throws java.sql.SQLException {
        return statement.unwrap(iface);
    }
}
