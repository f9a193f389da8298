package rcms.common.db;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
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
 * {@code a.x(+) = b.y} (or {@code b.y = a.x(+)}) in a WHERE clause over the comma-separated FROM list
 * that names {@code a} is rewritten to {@code b LEFT JOIN a ON a.x = b.y}, further such conditions on
 * the same two tables join that ON clause with AND, a table outer-joined to an outer-joined table
 * follows it in the same FROM item, and a condition that opens the WHERE clause leaves {@code 1 = 1}
 * in its place; the SQL text of the statements is not changed otherwise.
 * {@link #getConnection()} always hands out an {@link OracleConnection}: on the stand-in it wraps the
 * JDBC connection, and {@code setDefaultExecuteBatch} is a no-op there (statements run one by one).
 */
public class DBConnectorOracle implements DBConnectorIF {

	/**
	 * Matches one outer-join condition that follows AND or comes straight after WHERE; groups 1 to
	 * 4 hold the form a.x(+) = b.y, groups 5 to 8 the form b.y = a.x(+). Only plain word.word
	 * operands match.
	 */
	private static final Pattern OUTER_JOIN = Pattern.compile(
			"(?:\\s+AND|(?<=\\bWHERE))\\s+(?:(\\w+)\\.(\\w+)\\s*\\(\\+\\)\\s*=\\s*(\\w+)\\.(\\w+)|(\\w+)\\.(\\w+)\\s*=\\s*(\\w+)\\.(\\w+)\\s*\\(\\+\\))",
			Pattern.CASE_INSENSITIVE);
	/**
	 * The lazy match stops at the first WHERE after FROM. A list holding anything but words,
	 * spaces and commas does not match.
	 */
	private static final Pattern FROM_LIST = Pattern.compile("(?i)\\bFROM\\s+([\\w\\s,]+?)\\s+WHERE\\b");

	private Connection _connection;
	private final boolean _oracle;

	public DBConnectorOracle(String url, String user, String password) throws DBConnectorException {
		try {
			_connection = DriverManager.getConnection(url, user, password);
		} catch (SQLException e) {
			throw new DBConnectorException("Cannot connect to " + url + " as " + user + ": " + e.getMessage(), e);
		}
		// Only the URL prefix decides the dialect; any other URL gets the translation and the
		// wrapped connection.
		_oracle = url.startsWith("jdbc:oracle:");
	}

	/** the SQL as this connector's database takes it */
	String translate(String sql) {
		// Oracle takes the (+) marker as written.
		if (_oracle) return sql;
		Map<String, String> innerOf = new LinkedHashMap<String, String>(), on = new HashMap<String, String>();
		String rest = sql;
		// Each found condition is cut out of rest before the next search, so every pass finds a
		// new condition and the loop ends.
		for (Matcher m; (m = OUTER_JOIN.matcher(rest)).find(); rest = withoutCondition(rest, m)) {
			boolean left = m.group(1) != null;
			String outer = left ? m.group(1) : m.group(7), inner = left ? m.group(3) : m.group(5);
			String condition = outer + "." + m.group(left ? 2 : 8) + " = " + inner + "." + m.group(left ? 4 : 6);
			// A table outer-joined to two different tables cannot become one LEFT JOIN, so the
			// statement is left as it is.
			if (innerOf.containsKey(outer) && !innerOf.get(outer).equals(inner)) return sql;
			innerOf.put(outer, inner);
			on.put(outer, on.containsKey(outer) ? on.get(outer) + " AND " + condition : condition);
		}
		// With no outer-join condition, rest is still sql.
		if (innerOf.isEmpty()) return sql;
		Matcher f = FROM_LIST.matcher(rest);
		List<String> tables;
		// Tries the FROM lists in order until one names every outer-joined table. A FROM item
		// counts only if its whole text equals the name in the condition.
		do {
			if (!f.find()) return sql;
			tables = Arrays.asList(f.group(1).trim().split("\\s*,\\s*"));
		} while (!tables.containsAll(innerOf.keySet()));
		// a table that is not outer-joined starts a FROM item, an outer-joined one is appended to its inner table's item
		List<StringBuilder> items = new ArrayList<StringBuilder>();
		Map<String, StringBuilder> itemOf = new HashMap<String, StringBuilder>();
		for (String table : tables) {
			if (innerOf.containsKey(table)) continue;
			items.add(new StringBuilder(table));
			itemOf.put(table, items.get(items.size() - 1));
		}
		// Repeats passes until one places no table, so chains are placed whatever their order.
		// With c.x(+) = b.y and b.y(+) = a.z, the first pass skips c because b is not placed yet,
		// the second appends c, giving "a LEFT JOIN b ON ... LEFT JOIN c ON ...".
		for (int placed = -1; placed != itemOf.size(); ) {
			placed = itemOf.size();
			for (Map.Entry<String, String> e : innerOf.entrySet()) {
				StringBuilder item = itemOf.get(e.getValue());
				// A null item means the inner table is not placed yet, or is not in the FROM list.
				if (item == null || itemOf.containsKey(e.getKey())) continue;
				item.append(" LEFT JOIN ").append(e.getKey()).append(" ON ").append(on.get(e.getKey()));
				itemOf.put(e.getKey(), item);
			}
		}
		// A table left unplaced ends the translation. The original sql is returned, not rest, so
		// removed conditions are never lost.
		if (itemOf.size() != tables.size()) return sql;
		StringBuilder from = new StringBuilder();
		for (StringBuilder item : items) {
			if (from.length() > 0) from.append(", ");
			from.append(item);
		}
		// f matched on rest, so its positions fit rest; only the FROM list text is replaced.
		return rest.substring(0, f.start(1)) + from + rest.substring(f.end(1));
	}

	/** the SQL without the outer-join condition found by m; a condition opening the WHERE clause leaves 1 = 1 */
	private static String withoutCondition(String sql, Matcher m) {
		// A condition after AND goes with its AND. One opening the WHERE clause becomes 1 = 1, so
		// a following AND still has a left side: "WHERE a.x(+) = b.y AND c.z = 1" becomes "WHERE 1
		// = 1 AND c.z = 1".
		return sql.substring(0, m.start()) + (m.group().matches("(?is)\\s+AND\\s.*") ? "" : " 1 = 1") + sql.substring(m.end());
	}

	public boolean DBPreparedStatementExecute(DBPreparedStatement stmt) throws DBConnectorException {
		try {
			// The error message shows the SQL before translation.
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
		// Each call builds a new proxy over the same connection. The Oracle driver classes must be
		// on the classpath even for PostgreSQL.
		return (Connection) Proxy.newProxyInstance(OracleConnection.class.getClassLoader(),
				new Class<?>[] { OracleConnection.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
						if (method.getName().equals("setDefaultExecuteBatch")) return null;
						try {
							return method.invoke(target, args);
						} catch (InvocationTargetException e) {
							// Rethrows the connection's own exception, such as an SQLException,
							// instead of the reflection wrapper.
							throw e.getCause();
						}
					}
				});
	}
}
