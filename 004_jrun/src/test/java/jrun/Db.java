/*
 * Opens JDBC connections straight to the test database so tests can set up and inspect tables
 * without going through the server. Each helper opens and closes its own connection, so no
 * connection or transaction outlives one call.
 */
package jrun;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/** Direct access to the test database (the one the shipped data source uses), past the server. */
public final class Db {

    /**
     * Read once when the class loads and overridable with -Djrun.db.url; the default is a local
     * PostgreSQL database named test.
     */
    public static final String URL = System.getProperty("jrun.db.url", "jdbc:postgresql://127.0.0.1:5432/test");
    public static final String USER = System.getProperty("jrun.db.user", "postgres");

    private Db() {
    }

    public static Connection connect() throws SQLException {
        // The password property is read on every call, unlike URL and USER, and defaults to empty.
        return DriverManager.getConnection(URL, USER, System.getProperty("jrun.db.password", ""));
    }

    public static void exec(String... sql) throws SQLException {
        try (Connection c = connect(); Statement s = c.createStatement()) {
            for (String q : sql) {
                s.execute(q);
            }
        }
    }

    /**
     * Only the first column of the first row is read, so callers pass single-value queries such as
     * a count(*) or one account's balance.
     */
    public static int count(String sql) throws SQLException {
        try (Connection c = connect(); Statement s = c.createStatement(); ResultSet rs = s.executeQuery(sql)) {
            rs.next();
            return rs.getInt(1);
        }
    }
}
