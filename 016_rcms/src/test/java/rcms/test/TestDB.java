/*
 * Manages the tests' PostgreSQL database. reset creates rcms_test through the postgres maintenance
 * database when it is absent, then empties the public schema and runs schema scripts from the
 * classpath folder /sql/ in argument order. connect, sql and count each use the same URL, user and
 * empty password, and each of sql and count opens a short-lived connection per call.
 */
package rcms.test;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import rcms.common.db.DBConnectorOracle;

/**
 * The tests' own PostgreSQL database rcms_test, emptied and given the part's schemas.
 */
public class TestDB {

	public static final String URL = "jdbc:postgresql://127.0.0.1:5432/rcms_test";
	public static final String USER = "postgres";

	/** creates rcms_test if needed and loads the given schema files into an empty public schema */
	public static void reset(String... schemas) throws SQLException, IOException {
		// The existence check and CREATE DATABASE go through the postgres database, since a
		// connection to rcms_test would fail while it does not exist.
		try (Connection c = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/postgres", USER, "");
				Statement s = c.createStatement()) {
			ResultSet rs = s.executeQuery("SELECT 1 FROM pg_database WHERE datname = 'rcms_test'");
			if (!rs.next()) s.execute("CREATE DATABASE rcms_test");
		}
		try (Connection c = DriverManager.getConnection(URL, USER, ""); Statement s = c.createStatement()) {
			// CASCADE drops every object in public, so each reset starts from empty tables before
			// the scripts run.
			s.execute("DROP SCHEMA public CASCADE");
			s.execute("CREATE SCHEMA public");
			for (String schema : schemas) {
				try (InputStream in = TestDB.class.getResourceAsStream("/sql/" + schema)) {
					// Each script file is read whole and sent as a single execute call.
					s.execute(new String(in.readAllBytes(), StandardCharsets.UTF_8));
				}
			}
		}
	}

	public static DBConnectorOracle connect() throws Exception {
		return new DBConnectorOracle(URL, USER, "");
	}

	public static void sql(String statement) throws SQLException {
		try (Connection c = DriverManager.getConnection(URL, USER, ""); Statement s = c.createStatement()) {
			s.execute(statement);
		}
	}

	public static int count(String table) throws SQLException {
		try (Connection c = DriverManager.getConnection(URL, USER, ""); Statement s = c.createStatement()) {
			// The table name is concatenated into the query. COUNT(*) always returns one row, so a
			// single next() call is enough.
			ResultSet rs = s.executeQuery("SELECT COUNT(*) FROM " + table);
			rs.next();
			return rs.getInt(1);
		}
	}
}
