/*
 * Exercises the connection pool behind the JNDI data source jdbc/jrun_test against a live
 * PostgreSQL database. The data source and the pool object named jrun_test are fetched once. The
 * tests read the pool's checked-out, checked-in and total counters to see when connections leave
 * and return. Every test closes each connection it takes, so the counters are back at zero for
 * whichever test runs next. The table jrun_pool is recreated before all tests and dropped after
 * them.
 */
package jrun.sql;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import jrun.Db;
import jrun.TestServer;
import jrun.sql.pool.JDBCManager;
import jrun.sql.pool.JDBCPool;

/** The shipped data source (PostgreSQL, at most 3 connections) from the server's start. */
class JdbcPoolTest {

    static TestServer server;
    static DataSource ds;
    static JDBCPool pool;

    @BeforeAll
    static void start() throws Exception {
        server = TestServer.start();
        ds = (DataSource) new InitialContext().lookup("jdbc/jrun_test");
        pool = JDBCManager.getInstance().getPool("jrun_test");
        // Dropped first so a table left over from an earlier run cannot make the primary-key
        // inserts fail.
        Db.exec("drop table if exists jrun_pool", "create table jrun_pool(id int primary key, name varchar(40))");
    }

    @AfterAll
    static void stop() throws Exception {
        server.stop();
        Db.exec("drop table if exists jrun_pool");
    }

    @Test
    void statementsAndPreparedStatementsRunOnTheDatabaseAndConnectionsGoBack() throws Exception {
        try (Connection c = ds.getConnection()) {
            assertTrue(c instanceof JRunConnectionHandle, c.getClass().getName());
            try (PreparedStatement ps = c.prepareStatement("insert into jrun_pool values (?, ?)")) {
                for (int i = 1; i <= 3; i++) {
                    ps.setInt(1, i);
                    ps.setString(2, "row " + i);
                    assertEquals(1, ps.executeUpdate());
                }
            }
            try (Statement s = c.createStatement(); ResultSet rs = s.executeQuery("select id, name from jrun_pool order by id")) {
                for (int i = 1; i <= 3; i++) {
                    assertTrue(rs.next());
                    assertEquals(i, rs.getInt(1));
                    assertEquals("row " + i, rs.getString("name"));
                }
                assertFalse(rs.next());
            }
            try (PreparedStatement ps = c.prepareStatement("select name from jrun_pool where id = ?")) {
                ps.setInt(1, 2);
                try (ResultSet rs = ps.executeQuery()) {
                    assertTrue(rs.next());
                    assertEquals("row 2", rs.getString(1));
                }
            }
            // One getConnection checks out exactly one pooled connection, however many statements
            // run on it.
            assertEquals(1, pool.numCheckedOutObjects());
        }
        assertEquals(0, pool.numCheckedOutObjects());
        // Closing the handle returns the connection to the pool instead of closing it, so at least
        // one is idle.
        assertTrue(pool.numCheckedInObjects() >= 1);
        // Counted again outside this handle, the three inserted rows are in the table.
        assertEquals(3, Db.count("select count(*) from jrun_pool"));
    }

    @Test
    void aStatementsConnectionIsThePooledConnectionThatMadeIt() throws Exception {
        Connection c = ds.getConnection();
        Statement s = c.createStatement();
        // The statement's getConnection must give back a handle on the same pooled connection; the
        // checked-out count staying at 1 shows that no second connection was taken.
        Connection owner = s.getConnection();
        assertEquals(1, pool.numCheckedOutObjects());
        try (Statement a = c.createStatement(); ResultSet ra = a.executeQuery("select pg_backend_pid()");
                Statement b = owner.createStatement(); ResultSet rb = b.executeQuery("select pg_backend_pid()")) {
            assertTrue(ra.next() && rb.next());
            // Equal backend process ids mean both handles use one database session.
            assertEquals(ra.getInt(1), rb.getInt(1), "one database session");
        }
        c.close();
        assertEquals(0, pool.numCheckedOutObjects());
        int free = pool.numCheckedInObjects();
        owner.close();
        // Closing a second handle to a connection that was already returned must not return it
        // again, so the idle count stays the same.
        assertEquals(free, pool.numCheckedInObjects());
        // Once its connection is closed, the statement refuses to report one.
        assertThrows(SQLException.class, s::getConnection);
    }

    @Test
    void thePoolHoldsItsMaximumAndARequestOnAnExhaustedPoolWaitsForAReturn() throws Exception {
        Connection a = ds.getConnection();
        Connection b = ds.getConnection();
        Connection c = ds.getConnection();
        assertEquals(3, pool.numCheckedOutObjects());
        // Runs on another thread so the test thread can watch the blocked request and then release
        // a connection.
        CompletableFuture<Connection> fourth = CompletableFuture.supplyAsync(() -> {
            try {
                return ds.getConnection();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        Thread.sleep(1500);
        assertFalse(fourth.isDone(), "the fourth request must wait: the maximum is 3");
        // The pool did not grow past its maximum to serve the waiting request.
        assertEquals(3, pool.numTotalObjects());
        b.close();
        // Closing b hands its connection to the waiting request; the 10-second bound fails the
        // test instead of letting it hang.
        Connection d = fourth.get(10, TimeUnit.SECONDS);
        assertEquals(3, pool.numTotalObjects());
        try (Statement s = d.createStatement(); ResultSet rs = s.executeQuery("select 7")) {
            assertTrue(rs.next());
            assertEquals(7, rs.getInt(1));
        }
        a.close();
        c.close();
        d.close();
        assertEquals(0, pool.numCheckedOutObjects());
    }
}
