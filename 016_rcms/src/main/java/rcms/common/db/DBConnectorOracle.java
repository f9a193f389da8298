package rcms.common.db;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.jdbc.OracleConnection;

import rcms.common.db.preparedstatement.DBPreparedStatement;

/**
 * Connector to the hardware-configuration database over JDBC. The JDBC URL decides the database:
 * an Oracle URL reaches Oracle through its driver, a {@code jdbc:postgresql:} URL reaches the
 * PostgreSQL database that stands in for Oracle on machines without one.
 * <p>
 * Translation for the stand-in (a non-Oracle database): the Oracle outer-join marker
 * {@code a.x(+) = b.y} in a WHERE clause over the comma-separated FROM list that names {@code a} is
 * rewritten to {@code b LEFT JOIN a ON a.x = b.y}, further such conditions on the same two tables join
 * that ON clause with AND, and a condition that opens the WHERE clause leaves {@code 1 = 1} in its
 * place; the SQL text of the statements is not changed otherwise.
 * {@link #getConnection()} always hands out an {@link OracleConnection}: on the stand-in it wraps the
 * JDBC connection, and {@code setDefaultExecuteBatch} is a no-op there (statements run one by one).
 */
public class DBConnectorOracle implements DBConnectorIF {

	private static final Pattern OUTER_JOIN = Pattern.compile(
			"(?:\\s+AND|(?<=\\bWHERE))\\s+(\\w+)\\.(\\w+)\\s*\\(\\+\\)\\s*=\\s*(\\w+)\\.(\\w+)", Pattern.CASE_INSENSITIVE);
	private static final Pattern FROM_LIST = Pattern.compile("(?i)\\bFROM\\s+([\\w\\s,]+?)\\s+WHERE\\b");

	private Connection _connection;
	private final boolean _oracle;

	public DBConnectorOracle(String url, String user, String password) throws DBConnectorException {
		try {
			_connection = DriverManager.getConnection(url, user, password);
		} catch (SQLException e) {
			throw new DBConnectorException("Cannot connect to " + url + " as " + user + ": " + e.getMessage(), e);
		}
		_oracle = url.startsWith("jdbc:oracle:");
	}

	/** the SQL as this connector's database takes it */
	String translate(String sql) {
		if (_oracle) return sql;
		Matcher m = OUTER_JOIN.matcher(sql);
		if (!m.find()) return sql;
		String outer = m.group(1), inner = m.group(3);
		String join = inner + " LEFT JOIN " + outer + " ON " + outer + "." + m.group(2) + " = " + inner + "." + m.group(4);
		String rest = withoutCondition(sql, m);
		while ((m = OUTER_JOIN.matcher(rest)).find() && m.group(1).equals(outer) && m.group(3).equals(inner)) {
			join += " AND " + outer + "." + m.group(2) + " = " + inner + "." + m.group(4);
			rest = withoutCondition(rest, m);
		}
		Matcher f = FROM_LIST.matcher(rest);
		do {
			if (!f.find()) return sql;
		} while (!Arrays.asList(f.group(1).trim().split("\\s*,\\s*")).contains(outer));
		StringBuilder from = new StringBuilder();
		for (String table : f.group(1).split(",")) {
			table = table.trim();
			if (table.equals(outer)) continue;
			if (from.length() > 0) from.append(", ");
			from.append(table.equals(inner) ? join : table);
		}
		return rest.substring(0, f.start(1)) + from + rest.substring(f.end(1));
	}

	/** the SQL without the outer-join condition found by m; a condition opening the WHERE clause leaves 1 = 1 */
	private static String withoutCondition(String sql, Matcher m) {
		return sql.substring(0, m.start()) + (m.group().matches("(?is)\\s+AND\\s.*") ? "" : " 1 = 1") + sql.substring(m.end());
	}

	public boolean DBPreparedStatementExecute(DBPreparedStatement stmt) throws DBConnectorException {
		try {
			return stmt.bind(_connection, translate(stmt.getSQLQuery())).execute();
		} catch (SQLException e) {
			throw new DBConnectorException("Error executing " + stmt.getSQLQuery() + ": " + e.getMessage(), e);
		}
	}

	public ResultSet DBPreparedStatementExecuteQuery(DBPreparedStatement stmt) throws DBConnectorException {
		try {
			return stmt.bind(_connection, translate(stmt.getSQLQuery())).executeQuery();
		} catch (SQLException e) {
			throw new DBConnectorException("Error executing " + stmt.getSQLQuery() + ": " + e.getMessage(), e);
		}
	}

	public int DBPreparedStatementExecuteUpdate(DBPreparedStatement stmt) throws DBConnectorException {
		try {
			return stmt.bind(_connection, translate(stmt.getSQLQuery())).executeUpdate();
		} catch (SQLException e) {
			throw new DBConnectorException("Error executing " + stmt.getSQLQuery() + ": " + e.getMessage(), e);
		}
	}

	public void closeResultSet(ResultSet rs) throws DBConnectorException {
		try {
			if (rs != null) rs.close();
		} catch (SQLException e) {
			throw new DBConnectorException("Error closing result set: " + e.getMessage(), e);
		}
	}

	public void closeConnection() throws DBConnectorException {
		try {
			_connection.close();
		} catch (SQLException e) {
			throw new DBConnectorException("Error closing connection: " + e.getMessage(), e);
		}
	}

	public Connection getConnection() {
		if (_oracle) return _connection;
		final Connection target = _connection;
		return (Connection) Proxy.newProxyInstance(OracleConnection.class.getClassLoader(),
				new Class<?>[] { OracleConnection.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
						if (method.getName().equals("setDefaultExecuteBatch")) return null;
						try {
							return method.invoke(target, args);
						} catch (InvocationTargetException e) {
							throw e.getCause();
						}
					}
				});
	}
}
