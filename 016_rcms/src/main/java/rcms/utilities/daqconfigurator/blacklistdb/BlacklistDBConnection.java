package rcms.utilities.daqconfigurator.blacklistdb;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * The one connection to the blacklist database (tables BL_SETUP, BL_BLACKLIST, BL_ENTRY; DDL in
 * sql/blacklist.sql). Type ORACLE reaches the PostgreSQL database that stands in for Oracle
 * (jdbc:postgresql://host:port/sid), type MYSQL a MariaDB database.
 */
public class BlacklistDBConnection {

	public enum DbType {
		ORACLE, MYSQL
	}

	/**
	 * One connection is shared by all blacklist queries of the process.
	 */
	private static final BlacklistDBConnection INSTANCE = new BlacklistDBConnection();
	private Connection _connection;

	public static BlacklistDBConnection getInstance() {
		return INSTANCE;
	}

	public void connect(String host, String port, String sid, String user, String password, DbType type) throws SQLException {
		// The previous connection is closed first, so a failing connect leaves none open.
		disconnect();
		// Any type but MYSQL, null included, builds a PostgreSQL URL.
		String url = (type == DbType.MYSQL ? "jdbc:mariadb://" : "jdbc:postgresql://") + host + ":" + port + "/" + sid;
		_connection = DriverManager.getConnection(url, user, password);
	}

	public Connection getConnection() throws SQLException {
		// Fails before connect and after disconnect.
		if (_connection == null) throw new SQLException("Not connected to the blacklist database");
		return _connection;
	}

	public void disconnect() throws SQLException {
		if (_connection != null) _connection.close();
		_connection = null;
	}
}
