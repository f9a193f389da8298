/*
 * Exercises PrdbDriver end to end. A database is installed once into a JUnit temporary directory
 * and set up with a grant file that creates the test user. Every test then connects through
 * DriverManager or one of the driver's data source classes. Tests share that one server but
 * recreate their own tables through table(), so none depends on rows left by another. The stop
 * test restarts the server in finally, and assertions pin error codes, SQL states, fetch-block and
 * LOB piece handling, and transaction outcomes including XA two-phase commit.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import static org.junit.jupiter.api.Assertions.*;

import hirdb.standin.Install;
import hirdb.standin.Pd;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;
import javax.sql.PooledConnection;
import javax.sql.XAConnection;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The driver through DriverManager and its data sources against the stand-in of its native client
 * library and database (stubs/hirdb-native), set up as the database's setup tool does.
 */
class StandInDatabaseTest {

    /**
     * Static, so one directory serves the whole class; JUnit removes it after the last test.
     */
    @TempDir
    static Path dir;

    static String pddir;
    static String url;

    @BeforeAll
    static void setUpDatabase() throws Exception {
        // Install.pddir lays out the HDB directory that the URL's PDDIR and every Pd.run call
        // point to.
        pddir = dir.resolve("HDB").toString();
        Install.pddir(dir.resolve("HDB").toFile());
        Path grant = Files.createDirectories(dir.resolve("param/conf/single/middle")).resolve("grantuser");
        // The grant creates APPUSER with the password that connect() sends; the file sits in the
        // param tree handed to pdistup.
        Files.write(grant, "GRANT DBA TO APPUSER IDENTIFIED BY secret;".getBytes());
        // A non-zero setup status fails here, in BeforeAll, so every test in the class fails with
        // it.
        assertEquals(0, Pd.run(pddir, "pdistup", new String[] {"-u", "-s", "M", "-d", dir.resolve("db/SYS").toString(),
            "-i", dir.resolve("param").toString(), "-h", "127.0.0.1", pddir}, System.out));
        Class.forName("JP.co.Elbelio.soft.HiRDB.JDBC.PrdbDriver");
        // No DBID here, unlike the unit test's URL; ENCODELANG and PDDIR are enough to reach this
        // server.
        url = "jdbc:hitachi:PrdbDrive://ENCODELANG=UTF-8,PDDIR=" + pddir;
    }

    static Connection connect() throws SQLException {
        return DriverManager.getConnection(url, "APPUSER", "secret");
    }

    /**
     * Drops and recreates the table so each test starts empty. The drop tolerates only -204, the
     * code a missing table gives, so any other failure fails the test.
     */
    static void table(Connection c, String name, String columns) throws SQLException {
        try (Statement s = c.createStatement()) {
            try {
                s.executeUpdate("DROP TABLE " + name);
            } catch (SQLException e) {
                assertEquals(-204, e.getErrorCode());
            }
            s.executeUpdate("CREATE TABLE " + name + "(" + columns + ")");
        }
    }

    @Test
    void connectCommitRollbackAndRefusals() throws Exception {
        try (Connection c = connect(); Statement s = c.createStatement()) {
            table(c, "TX", "ID INTEGER");
            // With autocommit off, the committed row survives and the rolled-back one doesn't, so
            // the count is 1.
            c.setAutoCommit(false);
            s.executeUpdate("INSERT INTO TX VALUES(1)");
            c.commit();
            s.executeUpdate("INSERT INTO TX VALUES(2)");
            c.rollback();
            ResultSet r = s.executeQuery("SELECT COUNT(*) FROM TX");
            assertTrue(r.next());
            assertEquals(1, r.getInt(1));
        }
        // A wrong password gives -560 and an unknown user gives -561.
        assertEquals(-560, assertThrows(SQLException.class,
            () -> DriverManager.getConnection(url, "APPUSER", "wrong")).getErrorCode());
        assertEquals(-561, assertThrows(SQLException.class,
            () -> DriverManager.getConnection(url, "NOBODY", "secret")).getErrorCode());
        // With the server stopped, connecting fails with -723; pdstart runs in finally so later
        // tests find the server up.
        assertEquals(0, Pd.run(pddir, "pdstop", new String[0], System.out));
        try {
            assertEquals(-723, assertThrows(SQLException.class, StandInDatabaseTest::connect).getErrorCode());
        } finally {
            Pd.run(pddir, "pdstart", new String[0], System.out);
        }
    }

    @Test
    void statementsUpdateAndSelectOverFetchBlocks() throws Exception {
        try (Connection c = connect(); Statement s = c.createStatement()) {
            table(c, "ST", "ID INTEGER NOT NULL, NAME MVARCHAR(20), AMOUNT DECIMAL(10,2), RATE FLOAT, DT DATE, "
                + "TS TIMESTAMP");
            assertEquals(1, s.executeUpdate("INSERT INTO ST VALUES(1, 'one', 12.34, 1.5, DATE '2024-01-02', "
                + "TIMESTAMP '2024-01-02 03:04:05')"));
            for (int i = 2; i <= 5; i++) {
                s.executeUpdate("INSERT INTO ST(ID) VALUES(" + i + ")");
            }
            assertEquals(2, s.executeUpdate("UPDATE ST SET NAME = 'x' WHERE ID IN (4, 5)"));
            assertEquals(1, s.executeUpdate("DELETE FROM ST WHERE ID = 5"));
            // Fetch size 2 over the four remaining rows makes the loop cross a fetch-block
            // boundary; isLast is false before the first next.
            s.setFetchSize(2);
            ResultSet r = s.executeQuery("SELECT * FROM ST ORDER BY ID");
            assertFalse(r.isLast());
            List<String> rows = new ArrayList<>();
            while (r.next()) {
                // SQL NULLs read as null for objects and 0.0 from getDouble, and a timestamp
                // prints with a .0 fraction.
                rows.add(r.getInt(1) + "|" + r.getString(2) + "|" + r.getBigDecimal(3) + "|" + r.getDouble(4) + "|"
                    + r.getDate(5) + "|" + r.getTimestamp(6));
            }
            assertEquals(List.of("1|one|12.34|1.5|2024-01-02|2024-01-02 03:04:05.0", "2|null|null|0.0|null|null",
                "3|null|null|0.0|null|null", "4|x|null|0.0|null|null"), rows);
            r = s.executeQuery("SELECT NAME FROM ST WHERE ID = 2");
            r.next();
            assertNull(r.getString(1));
            // wasNull reports the NULL of the column read last.
            assertTrue(r.wasNull());
        }
    }

    @Test
    void preparedParametersOfEachTypeAndBatch() throws Exception {
        try (Connection c = connect()) {
            table(c, "PT", "I INTEGER, SM SMALLINT, D DECIMAL(12,3), F FLOAT, R REAL, C CHAR(5), V VARCHAR(30), "
                + "DT DATE, TM TIME, TS TIMESTAMP, BI VARBINARY(10)");
            PreparedStatement p = c.prepareStatement("INSERT INTO PT VALUES(?,?,?,?,?,?,?,?,?,?,?)");
            p.setInt(1, 7);
            p.setShort(2, (short) -3);
            p.setBigDecimal(3, new BigDecimal("-123.456"));
            p.setDouble(4, 2.5e10);
            p.setFloat(5, 0.25f);
            p.setString(6, "ab");
            p.setString(7, "text");
            p.setDate(8, Date.valueOf("2024-02-29"));
            p.setTime(9, Time.valueOf("23:59:58"));
            p.setTimestamp(10, Timestamp.valueOf("2024-03-04 05:06:07.5"));
            p.setBytes(11, new byte[] {1, 2, 3});
            assertEquals(1, p.executeUpdate());
            for (int i = 1; i <= 11; i++) {
                p.setNull(i, i == 11 ? Types.BINARY : Types.VARCHAR);
            }
            assertEquals(1, p.executeUpdate());
            PreparedStatement q = c.prepareStatement("SELECT * FROM PT WHERE I = ?");
            q.setInt(1, 7);
            ResultSet r = q.executeQuery();
            assertTrue(r.next());
            assertEquals(-3, r.getShort(2));
            assertEquals(new BigDecimal("-123.456"), r.getBigDecimal(3));
            assertEquals(2.5e10, r.getDouble(4));
            assertEquals(0.25f, r.getFloat(5));
            // CHAR(5) pads the two characters with three spaces on the way back.
            assertEquals("ab   ", r.getString(6));
            assertEquals(Date.valueOf("2024-02-29"), r.getDate(8));
            assertEquals(Time.valueOf("23:59:58"), r.getTime(9));
            assertEquals(Timestamp.valueOf("2024-03-04 05:06:07.5"), r.getTimestamp(10));
            assertArrayEquals(new byte[] {1, 2, 3}, r.getBytes(11));
            assertFalse(r.next());

            PreparedStatement b = c.prepareStatement("UPDATE PT SET V = ? WHERE I = ?");
            b.setString(1, "b");
            b.setInt(2, 7);
            b.addBatch();
            b.setString(1, "none");
            b.setInt(2, 99);
            b.addBatch();
            assertArrayEquals(new int[] {1, 0}, b.executeBatch());

            PreparedStatement t = c.prepareStatement("UPDATE PT SET V = ? WHERE I = 7");
            // The reader hands out at most four characters per read, so the 14 characters arrive
            // in four pieces (4, 4, 4, 2) and must all be collected up to the declared length.
            t.setCharacterStream(1, new java.io.FilterReader(new java.io.StringReader("read in pieces")) {
                @Override
                public int read(char[] buf, int off, int len) throws java.io.IOException {
                    return super.read(buf, off, Math.min(len, 4));
                }
            }, 14);
            assertEquals(1, t.executeUpdate());
            r = c.createStatement().executeQuery("SELECT V FROM PT WHERE I = 7");
            assertTrue(r.next());
            assertEquals("read in pieces", r.getString(1));
        }
    }

    @Test
    void preparedQueryRunsAgainInATransaction() throws Exception {
        try (Connection c = connect()) {
            table(c, "PQ", "ID INTEGER, NAME VARCHAR(10)");
            // Two rows in one INSERT; autocommit is still on, so they are committed before the
            // transaction starts.
            c.createStatement().executeUpdate("INSERT INTO PQ VALUES(1, 'one'), (2, 'two')");
            c.setAutoCommit(false);
            PreparedStatement q = c.prepareStatement("SELECT NAME FROM PQ WHERE ID = ?");
            // The same prepared query runs again with a new parameter while the transaction stays
            // open.
            for (int id = 1; id <= 2; id++) {
                q.setInt(1, id);
                ResultSet r = q.executeQuery();
                assertTrue(r.next());
                assertEquals(id == 1 ? "one" : "two", r.getString(1));
                r.close();
            }
            // Seventy create, query and close cycles inside one open transaction must each return
            // a row.
            for (int i = 0; i < 70; i++) {
                Statement s = c.createStatement();
                assertTrue(s.executeQuery("SELECT NAME FROM PQ").next());
                s.close();
            }
        }
    }

    @Test
    void callableStatementWithInAndOutParameters() throws Exception {
        try (Connection c = connect(); Statement s = c.createStatement()) {
            try {
                // A procedure that doesn't exist yet also gives -204.
                s.executeUpdate("DROP PROCEDURE TWICE");
            } catch (SQLException e) {
                assertEquals(-204, e.getErrorCode());
            }
            s.executeUpdate("CREATE PROCEDURE TWICE(IN X INTEGER, OUT Y INTEGER, OUT MSG VARCHAR(40)) "
                + "BEGIN SET Y = X * 2; SET MSG = 'got ' || X; END");
            // Uses the call escape syntax. Both OUT parameters are registered before execute, and
            // the input 21 comes back as 42 and as the text got 21.
            CallableStatement cs = c.prepareCall("{call TWICE(?,?,?)}");
            cs.setInt(1, 21);
            cs.registerOutParameter(2, Types.INTEGER);
            cs.registerOutParameter(3, Types.VARCHAR);
            cs.execute();
            assertEquals(42, cs.getInt(2));
            assertEquals("got 21", cs.getString(3));
        }
    }

    @Test
    void metadataListsTablesColumnsIndexesAndProcedures() throws Exception {
        try (Connection c = connect(); Statement s = c.createStatement()) {
            table(c, "MD", "ID INTEGER NOT NULL, NAME VARCHAR(30), AMOUNT DECIMAL(9,2)");
            s.executeUpdate("CREATE INDEX MD_NAME ON MD(NAME DESC)");
            s.executeUpdate("CREATE PROCEDURE MD_P(IN A INTEGER, OUT B INTEGER) BEGIN SET B = A; END");
            DatabaseMetaData md = c.getMetaData();
            ResultSet r = md.getTables(null, "APPUSER", "MD", null);
            assertTrue(r.next());
            assertEquals("TABLE", r.getString(4));
            r = md.getColumns(null, "APPUSER", "MD", "%");
            List<String> cols = new ArrayList<>();
            while (r.next()) {
                cols.add(r.getString(4) + " " + r.getInt(5) + " " + r.getInt(7) + " " + r.getInt(11));
            }
            // Each entry is COLUMN_NAME, DATA_TYPE, COLUMN_SIZE and NULLABLE. java.sql.Types gives
            // 4 for INTEGER, 12 for VARCHAR and 3 for DECIMAL, and NULLABLE is 0 for the NOT NULL
            // column and 1 for the others.
            assertEquals(List.of("ID 4 10 0", "NAME 12 30 1", "AMOUNT 3 9 1"), cols);
            // Columns 6, 9 and 10 are INDEX_NAME, COLUMN_NAME and ASC_OR_DESC; the DESC index
            // reports D.
            r = md.getIndexInfo(null, "APPUSER", "MD", false, false);
            assertTrue(r.next());
            assertEquals("MD_NAME", r.getString(6));
            assertEquals("NAME", r.getString(9));
            assertEquals("D", r.getString(10));
            r = md.getProcedures(null, "APPUSER", "MD_P");
            assertTrue(r.next());
            // Procedure columns come in declared order, IN then OUT, with their kind in
            // COLUMN_TYPE, column 5.
            r = md.getProcedureColumns(null, "APPUSER", "MD_P", "%");
            assertTrue(r.next());
            assertEquals(DatabaseMetaData.procedureColumnIn, r.getShort(5));
            assertTrue(r.next());
            assertEquals(DatabaseMetaData.procedureColumnOut, r.getShort(5));
            s.executeUpdate("DROP PROCEDURE MD_P");
        }
    }

    @Test
    void scrollingResultSetAndLobsInPieces() throws Exception {
        try (Connection c = connect()) {
            table(c, "LB", "ID INTEGER, B BLOB, T CLOB");
            PreparedStatement p = c.prepareStatement("INSERT INTO LB VALUES(?, ?, ?)");
            byte[] bytes = new byte[3000];
            for (int i = 0; i < bytes.length; i++) {
                // The cast wraps every 256, so each byte equals its index modulo 256; the checks
                // below rely on that.
                bytes[i] = (byte) i;
            }
            for (int i = 1; i <= 5; i++) {
                p.setInt(1, i);
                p.setBytes(2, bytes);
                p.setString(3, "text-" + i + "-".repeat(1000));
                p.executeUpdate();
            }
            // Scroll-insensitive with fetch size 2 over five rows. last reaches 5, absolute(2)
            // gives 2, previous gives 1 and relative(3) from 1 gives 4, so the cursor moves across
            // fetch blocks in both directions.
            Statement s = c.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            s.setFetchSize(2);
            ResultSet r = s.executeQuery("SELECT ID FROM LB ORDER BY ID");
            assertTrue(r.last());
            assertEquals(5, r.getInt(1));
            assertTrue(r.absolute(2));
            assertEquals(2, r.getInt(1));
            assertTrue(r.previous());
            assertEquals(1, r.getInt(1));
            assertTrue(r.relative(3));
            assertEquals(4, r.getInt(1));

            r = c.createStatement().executeQuery("SELECT B, T FROM LB WHERE ID = 3");
            assertTrue(r.next());
            Blob blob = r.getBlob(1);
            assertEquals(3000, blob.length());
            // Blob positions count from 1, so position 1001 is index 1000, whose byte is (byte)
            // 1000.
            assertArrayEquals(new byte[] {(byte) 1000, (byte) 1001}, blob.getBytes(1001, 2));
            int total = 0;
            try (InputStream in = blob.getBinaryStream()) {
                // 3000 bytes in 512-byte pieces take five full reads and one of 440.
                byte[] piece = new byte[512];
                for (int n; (n = in.read(piece)) > 0;) {
                    total += n;
                }
            }
            assertEquals(3000, total);
            StringBuilder text = new StringBuilder();
            // The CLOB holds 1006 characters, so it takes eleven reads of at most 100.
            try (Reader in = r.getCharacterStream(2)) {
                char[] piece = new char[100];
                for (int n; (n = in.read(piece)) > 0;) {
                    text.append(piece, 0, n);
                }
            }
            assertEquals("text-3" + "-".repeat(1000), text.toString());
        }
    }

    @Test
    void blobThroughItsLocator() throws Exception {
        Properties info = new Properties();
        info.put("user", "APPUSER");
        info.put("password", "secret");
        // With LONGVARBINARY_ACCESS set to LOCATOR, the Blob must still answer length, getBytes
        // and position, and getBytes on the column must still return all five bytes.
        info.put("LONGVARBINARY_ACCESS", "LOCATOR");
        try (Connection c = DriverManager.getConnection(url, info); Statement s = c.createStatement()) {
            table(c, "LL", "B BLOB");
            s.executeUpdate("INSERT INTO LL VALUES(X'0102030405')");
            ResultSet r = s.executeQuery("SELECT B FROM LL");
            assertTrue(r.next());
            Blob blob = r.getBlob(1);
            assertEquals(5, blob.length());
            assertArrayEquals(new byte[] {2, 3}, blob.getBytes(2, 2));
            // position counts from 1, so the pattern 4, 5 is found at the fourth byte.
            assertEquals(4, blob.position(new byte[] {4, 5}, 1));
            assertArrayEquals(new byte[] {1, 2, 3, 4, 5}, r.getBytes(1));
        }
    }

    /** A branch of a global transaction. */
    static final class Branch implements Xid {
        public int getFormatId() {
            return 7;
        }

        public byte[] getGlobalTransactionId() {
            return new byte[] {1, 2, 3};
        }

        public byte[] getBranchQualifier() {
            return new byte[] {9};
        }
    }

    @Test
    void dataSourcesPoolsAndXa() throws Exception {
        JdbhDataSource ds = new JdbhDataSource();
        ds.setPDDIR(pddir);
        ds.setEncodLang("UTF-8");
        ds.setUser("APPUSER");
        ds.setPassword("secret");
        try (Connection c = ds.getConnection()) {
            table(c, "DS", "ID INTEGER");
            // Committed explicitly, so the table exists for the pooled and XA connections below
            // whatever the data source's autocommit default is.
            c.commit();
        }
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        // The data source is serialized and read back. The copy still connects, which shows that
        // its settings, user and password included, survive serialization.
        try (java.io.ObjectOutputStream out = new java.io.ObjectOutputStream(bytes)) {
            out.writeObject(ds);
        }
        try (java.io.ObjectInputStream in = new java.io.ObjectInputStream(
                new java.io.ByteArrayInputStream(bytes.toByteArray()));
                Connection c = ((JdbhDataSource) in.readObject()).getConnection()) {
            assertFalse(c.isClosed());
        }
        JdbhConnectionPoolDataSource cp = new JdbhConnectionPoolDataSource();
        cp.setPDDIR(pddir);
        cp.setEncodLang("UTF-8");
        PooledConnection pooled = cp.getPooledConnection("APPUSER", "secret");
        int[] closed = new int[1];
        // Counts connectionClosed events; closing the logical connection must fire exactly one.
        pooled.addConnectionEventListener(new ConnectionEventListener() {
            public void connectionClosed(ConnectionEvent e) {
                closed[0]++;
            }

            public void connectionErrorOccurred(ConnectionEvent e) {
            }
        });
        Connection lease = pooled.getConnection();
        lease.createStatement().executeUpdate("INSERT INTO DS VALUES(1)");
        lease.commit();
        lease.close();
        assertEquals(1, closed[0]);
        pooled.close();

        JdbhXADataSource xds = new JdbhXADataSource();
        xds.setPDDIR(pddir);
        xds.setEncodLang("UTF-8");
        xds.setXAThreadMode(false);
        xds.setXAOpenString("open");
        xds.setXACloseString("close");
        XAConnection xc = xds.getXAConnection("APPUSER", "secret");
        XAResource xr = xc.getXAResource();
        Connection c = xc.getConnection();
        Xid xid = new Branch();
        // start, end with TMSUCCESS, prepare returning XA_OK and commit with onePhase false take
        // the full two-phase path. The count of 2 includes the row the pooled connection inserted.
        xr.start(xid, XAResource.TMNOFLAGS);
        c.createStatement().executeUpdate("INSERT INTO DS VALUES(2)");
        xr.end(xid, XAResource.TMSUCCESS);
        assertEquals(XAResource.XA_OK, xr.prepare(xid));
        xr.commit(xid, false);
        ResultSet r = c.createStatement().executeQuery("SELECT COUNT(*) FROM DS");
        r.next();
        assertEquals(2, r.getInt(1));
        xc.close();
    }

    @Test
    void cancelStopsARunningStatement() throws Exception {
        try (Connection c = connect(); Statement s = c.createStatement()) {
            // Cancels from another thread after half a second, while the main thread is still
            // waiting on a cross join of two ranges of 100000 rows.
            Thread canceller = new Thread(() -> {
                try {
                    Thread.sleep(500);
                    s.cancel();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
            canceller.start();
            SQLException e = assertThrows(SQLException.class, () -> s.executeQuery(
                "SELECT COUNT(*) FROM SYSTEM_RANGE(1, 100000) A, SYSTEM_RANGE(1, 100000) B WHERE A.X + B.X = 7").next());
            canceller.join();
            // A cancelled statement fails with -952.
            assertEquals(-952, e.getErrorCode());
        }
    }

    @Test
    void errorsWarningsAndClosedStatement() throws Exception {
        try (Connection c = connect()) {
            // PRIMARY KEY makes the second insert of 1 fail with -803.
            table(c, "ER", "ID INTEGER PRIMARY KEY");
            Statement s = c.createStatement();
            SQLException e = assertThrows(SQLException.class, () -> s.executeQuery("SELECT * FROM NO_SUCH_TABLE"));
            assertEquals("42S02", e.getSQLState());
            assertEquals(-204, e.getErrorCode());
            s.executeUpdate("INSERT INTO ER VALUES(1)");
            e = assertThrows(SQLException.class, () -> s.executeUpdate("INSERT INTO ER VALUES(1)"));
            assertEquals(-803, e.getErrorCode());
            // A DELETE that matches nothing in a non-empty table gives 0 and no warning. One
            // without WHERE gives 01504, and on an empty table it gives 01504 followed by 02000.
            // clearWarnings between the two keeps the warning chains apart.
            assertEquals(0, s.executeUpdate("DELETE FROM ER WHERE ID = 2"));
            assertNull(s.getWarnings());
            assertEquals(1, s.executeUpdate("DELETE FROM ER"));
            assertEquals("01504", s.getWarnings().getSQLState());
            assertNull(s.getWarnings().getNextWarning());
            s.clearWarnings();
            assertEquals(0, s.executeUpdate("DELETE FROM ER"));
            SQLWarning w = s.getWarnings();
            assertEquals("01504", w.getSQLState());
            assertEquals("02000", w.getNextWarning().getSQLState());
            s.close();
            // Once closed, the statement refuses further use with -1020002.
            assertEquals(-1020002, assertThrows(SQLException.class, () -> s.executeQuery("SELECT 1")).getErrorCode());
        }
    }
}
