/*
 * Checks SQL run through RemoteSQLProxy against the server's jrun_test pool, both from this
 * process and from a child JVM. The table jrun_remote with two rows is created before the server
 * starts and dropped after it stops. The in-process test watches the pool's checked-out counter to
 * show that the connection comes from the server's pool. The child process gets the naming port,
 * the pool name and the query as arguments, and the rows it prints are checked.
 */
package jrun.sql;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import jrun.Db;
import jrun.TestServer;
import jrun.naming.NamingService;
import jrun.sql.pool.JDBCManager;
import jrun.sql.pool.JDBCPool;

/** Remote SQL: a client's JDBC calls go through RemoteSQLProxy to the SQL invoker bean on the server's pool. */
class RemoteSqlTest {

    static TestServer server;

    @BeforeAll
    static void start() throws Exception {
        Db.exec("drop table if exists jrun_remote", "create table jrun_remote(id int, name varchar(20))",
                "insert into jrun_remote values (1, 'one'), (2, 'two')");
        server = TestServer.start();
    }

    @AfterAll
    static void stop() throws Exception {
        server.stop();
        Db.exec("drop table if exists jrun_remote");
    }

    @Test
    void aClientsJdbcCallsRunOnTheServersPoolAndReturnTheRows() throws Exception {
        JDBCPool pool = JDBCManager.getInstance().getPool("jrun_test");
        DataSource ds = remote("jrun_test");
        try (Connection c = ds.getConnection()) {
            assertEquals(1, pool.numCheckedOutObjects(), "the connection is the server pool's");
            try (PreparedStatement ps = c.prepareStatement("select id, name from jrun_remote where id = ?")) {
                ps.setInt(1, 2);
                try (ResultSet rs = ps.executeQuery()) {
                    assertTrue(rs.next());
                    assertEquals("two", rs.getString("name"));
                    assertFalse(rs.next());
                }
            }
        }
        // Closing the remote connection returns it to the server's pool.
        assertEquals(0, pool.numCheckedOutObjects());

        // Uses the same Java binary and classpath as the test, so the child can load
        // RemoteSqlClient and the proxy classes.
        List<String> cmd = List.of(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
                RemoteSqlClient.class.getName(), String.valueOf(NamingService.getServerPort()), "jrun_test",
                "select id, name from jrun_remote order by id");
        // Standard error is merged into the output, so a failing child's stack trace shows in the
        // assertion message.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // Reading all output before waitFor keeps the child from blocking on a full pipe.
        String out = new String(p.getInputStream().readAllBytes());
        assertEquals(0, p.waitFor(), out);
        // RemoteSqlClient prints each row as "row", then the id, then the name.
        assertTrue(out.contains("row 1 one") && out.contains("row 2 two"), out);
    }

    @Test
    void aBadStatementAndAWrongPoolNameGiveTheClientAnSQLException() throws Exception {
        try (Connection c = remote("jrun_test").getConnection(); Statement s = c.createStatement()) {
            SQLException e = assertThrows(SQLException.class, () -> s.executeQuery("select nothing from jrun_nosuchtable"));
            // The database's error text, which names the table, reaches the client inside the
            // SQLException.
            assertTrue(e.getMessage().contains("jrun_nosuchtable"), e.getMessage());
        }
        // An unknown pool name fails at getConnection, not when the proxy is created.
        assertThrows(SQLException.class, () -> remote("jrun_nosuchpool").getConnection());
    }

    /** A data source whose calls run on the server's pool through the SQL invoker bean. */
    private static DataSource remote(String pool) throws Exception {
        return (DataSource) Proxy.newProxyInstance(RemoteSqlTest.class.getClassLoader(), new Class[] {DataSource.class},
                new RemoteSQLProxy(pool, new InitialContext()));
    }
}
