package hirdb.standin;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Part of the database stand-in: the database of one PDDIR, kept in an H2 file store at
 * PDDIR/standin/hirdb that every process (the driver's and the server tools') shares. The
 * database's users and their passwords are in STANDIN.USERS; each user's tables are in the schema of
 * the user's name. The file PDDIR/standin/running tells that the database is started.
 */
final class Store {

    static {
        // the store's automatic server for other processes listens on this machine only
        System.setProperty("h2.bindAddress", "127.0.0.1");
    }

    final File dir;

    Store(String pddir) {
        dir = new File(pddir == null ? System.getProperty("hirdb.standin.pddir",
                System.getenv("PDDIR") == null ? System.getProperty("java.io.tmpdir") + "/hirdb-standin"
                        : System.getenv("PDDIR")) : pddir).getAbsoluteFile();
    }

    File area() {
        return new File(dir, "standin");
    }

    boolean exists() {
        return new File(area(), "hirdb.mv.db").exists();
    }

    boolean running() {
        return new File(area(), "running").exists();
    }

    void setRunning(boolean on) throws IOException {
        File f = new File(area(), "running");
        if (on) {
            area().mkdirs();
            f.createNewFile();
        } else {
            f.delete();
        }
    }

    Connection open() throws SQLException {
        area().mkdirs();
        Connection c = DriverManager.getConnection("jdbc:h2:file:" + new File(area(), "hirdb").getPath()
                + ";AUTO_SERVER=TRUE", "SA", "");
        try (Statement s = c.createStatement()) {
            s.execute("CREATE SCHEMA IF NOT EXISTS STANDIN");
            s.execute("CREATE TABLE IF NOT EXISTS STANDIN.USERS(NAME VARCHAR(64) PRIMARY KEY, PASSWORD VARCHAR(64), "
                    + "DBA BOOLEAN)");
            s.execute("CREATE TABLE IF NOT EXISTS STANDIN.PROCEDURES(SCHEMA_NAME VARCHAR(64), NAME VARCHAR(64), "
                    + "BODY VARCHAR(32000), PRIMARY KEY(SCHEMA_NAME, NAME))");
            s.execute("CREATE TABLE IF NOT EXISTS STANDIN.PROCEDURE_PARAMS(SCHEMA_NAME VARCHAR(64), "
                    + "PROCEDURE_NAME VARCHAR(64), POSITION INT, NAME VARCHAR(64), MODE INT, TYPE_NAME VARCHAR(64))");
            s.execute("CREATE SCHEMA IF NOT EXISTS MASTER");
            s.execute("CREATE OR REPLACE VIEW MASTER.SQL_TABLES AS SELECT TABLE_SCHEMA, TABLE_NAME, "
                    + "CASE WHEN TABLE_TYPE = 'BASE TABLE' THEN 'BASE TABLE' ELSE 'READ ONLY VIEW' END TABLE_TYPE "
                    + "FROM INFORMATION_SCHEMA.TABLES");
            s.execute("CREATE OR REPLACE VIEW MASTER.SQL_ROUTINES AS SELECT ROUTINE_NAME, ROUTINE_TYPE, "
                    + "ROUTINE_SCHEMA FROM INFORMATION_SCHEMA.ROUTINES UNION ALL SELECT NAME, 'PROCEDURE', SCHEMA_NAME "
                    + "FROM STANDIN.PROCEDURES");
        }
        return c;
    }

    /** The password of the user, or null when there is no such user. */
    static String password(Connection c, String user) throws SQLException {
        try (PreparedStatement p = c.prepareStatement("SELECT PASSWORD FROM STANDIN.USERS WHERE NAME = ?")) {
            p.setString(1, user);
            try (ResultSet r = p.executeQuery()) {
                return r.next() ? r.getString(1) : null;
            }
        }
    }

    /** GRANT DBA|CONNECT TO user IDENTIFIED BY password: adds the user or sets the password. */
    static void grant(Connection c, String user, String password, boolean dba) throws SQLException {
        try (PreparedStatement p = c.prepareStatement("MERGE INTO STANDIN.USERS KEY(NAME) VALUES(?, ?, ?)")) {
            p.setString(1, user);
            p.setString(2, password);
            p.setBoolean(3, dba);
            p.executeUpdate();
        }
        try (Statement s = c.createStatement()) {
            s.execute("CREATE SCHEMA IF NOT EXISTS " + quote(user));
        }
    }

    /** REVOKE CONNECT removes the user; REVOKE DBA takes the DBA privilege only. */
    static void revoke(Connection c, String user, boolean connect) throws SQLException {
        try (PreparedStatement p = c.prepareStatement(connect ? "DELETE FROM STANDIN.USERS WHERE NAME = ?"
                : "UPDATE STANDIN.USERS SET DBA = FALSE WHERE NAME = ?")) {
            p.setString(1, user);
            p.executeUpdate();
        }
    }

    static String quote(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }
}
