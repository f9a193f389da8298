package rcms.common.db.preparedstatement;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Map;
import java.util.TreeMap;

import rcms.common.db.DBConnectorException;
import rcms.common.db.DBConnectorIF;

/**
 * An SQL statement with its parameters. The parameters are kept here, so they stay set between
 * executions, and are bound to a JDBC statement prepared on the connection of the connector that
 * runs it.
 */
public class DBPreparedStatement {

	private final String _sql;
	/** parameter index -> value; a null value is held as an SQLNull carrying its SQL type */
	private final Map<Integer, Object> _params = new TreeMap<Integer, Object>();
	private PreparedStatement _stmt = null;
	private Connection _stmtConnection = null;

	private static final class SQLNull {
		final int type;
		SQLNull(int type) { this.type = type; }
	}

	public DBPreparedStatement(String sql) {
		_sql = sql;
	}

	/**
	 * @param dbconnector the connector the statement is meant for; it must not be null
	 */
	public DBPreparedStatement(String sql, DBConnectorIF dbconnector) throws DBConnectorException {
		// The connector is only checked, not kept; bind takes the connection.
		this(sql);
		if (dbconnector == null) throw new DBConnectorException("No DB connector for statement " + sql);
	}

	public String getSQLQuery() {
		return _sql;
	}

	public void setInt(int index, int value) { _params.put(index, value); }

	public void setLong(int index, long value) { _params.put(index, value); }

	public void setString(int index, String value) { _params.put(index, value); }

	public void setBytes(int index, byte[] value) { _params.put(index, value); }

	public void setNull(int index, int sqlType) { _params.put(index, new SQLNull(sqlType)); }

	/**
	 * Prepares the given SQL (the connector's dialect of this statement's SQL) on the connection,
	 * once per connection, and binds the current parameters.
	 */
	public PreparedStatement bind(Connection connection, String sql) throws SQLException {
		// A statement prepared on one connection is not reused on another. The sql argument counts
		// only when a new statement is prepared.
		if (_stmt == null || _stmtConnection != connection) {
			close();
			_stmt = connection.prepareStatement(sql);
			_stmtConnection = connection;
		}
		// The TreeMap binds in index order. Every parameter set so far is bound again on each
		// execution; none is ever removed.
		for (Map.Entry<Integer, Object> p : _params.entrySet()) {
			Object v = p.getValue();
			// JDBC setNull needs the SQL type, which is why it is kept.
			if (v instanceof SQLNull) _stmt.setNull(p.getKey(), ((SQLNull) v).type);
			else _stmt.setObject(p.getKey(), v);
		}
		return _stmt;
	}

	public void close() {
		if (_stmt != null) {
			try {
				_stmt.close();
			} catch (SQLException e) {
				// closing errors are ignored
			}
			// Cleared so that the next bind prepares a new statement.
			_stmt = null;
			_stmtConnection = null;
		}
	}
}
