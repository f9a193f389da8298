/*
 * Drives the database commands end to end and checks each one three ways: by the exit code from
 * run, by text the commands leave in ini files and logs under home, and by SQL over a connection
 * from base. Each test starts from a fresh copy of the sample home whose init.conf gets an extra
 * DATABASE.version entry. Most tests then build the HiCommandBase database through setUpDatabase
 * before exercising the server, backup, upgrade, move and cluster commands. Order inside a test
 * matters: restore runs only with the server stopped, and connections are reopened after each
 * command so they see what it left.
 */
package com.elbelio.truenorth.HiCommand.Base;

import static org.junit.jupiter.api.Assertions.*;

import hirdb.standin.Install;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The database commands, each started from its main in its own JVM on a copy of the sample hcmds.home,
 * against the stand-ins of the database's server tools and native libraries (stubs/hirdb-native).
 */
class DatabaseCommandsTest extends HomeTest {

    @BeforeEach
    void setUp() throws IOException {
        copySampleHome();
        Path init = home.resolve("conf/init.conf");
        // The entry is appended so the sample's other settings stay; if the copied file lacked a
        // trailing newline, the key would be glued onto its last line.
        Files.write(init, (read(init) + "DATABASE.version=01-02\n").getBytes(StandardCharsets.UTF_8));
        // Called last in setup, so the home it is given already holds the copied sample and the
        // added version entry.
        Install.home(home.toFile());
    }

    /** hcmdsdbinitsetup -setup, then hcmdsdbsetup -setup of HiCommandBase from its sample parameter file. */
    void setUpDatabase() throws Exception {
        // Initial setup must come first: its db directory becomes the initpath found in
        // hcmdsdbinit.ini, and hcmdsdbsetup writes SYS/hcmdsdbsetRDArea.ini under it.
        assertEquals(0, run("Hcmdsdbinitsetup.hcmdsdbinitsetup", home.toString(), "-setup", home.resolve("db").toString()), out);
        // The areapath decides where the area files land: with home/areas they go to
        // areas/HBase/fs01, as the RDArea line checked in serverSetupStatusAndAreas shows.
        assertEquals(0, run("hcmdsdbsetup.hcmdsdbsetup", "-setup", "-prmfile",
            home.resolve("sample/HDB/HiCommandBase.xml").toString(), "-areapath", home.resolve("areas").toString()), out);
    }

    /**
     * Opens a new connection as HBASE on every call, and callers close it with try-with-resources.
     * PDDIR points at home/HDB, so each test talks to its own copy. A missing driver class is
     * rethrown as IllegalStateException, so callers need only declare SQLException.
     */
    Connection base() throws SQLException {
        try {
            Class.forName("JP.co.Elbelio.soft.HiRDB.JDBC.PrdbDriver");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return DriverManager.getConnection("jdbc:hitachi:PrdbDrive://ENCODELANG=UTF-8,PDDIR=" + home.resolve("HDB"),
            "HBASE", "hbasepw");
    }

    /**
     * The name goes into the SQL unquoted, so callers pass quoted identifiers such as \"TNB_Note\"
     * themselves; next() is not checked because COUNT(*) yields one row.
     */
    int count(String table) throws SQLException {
        try (Connection c = base(); ResultSet r = c.createStatement().executeQuery("SELECT COUNT(*) FROM " + table)) {
            r.next();
            return r.getInt(1);
        }
    }

    @Test
    void serverSetupStatusAndAreas() throws Exception {
        // Before any setup, the status command exits 254, the same code it gives again after the
        // unsetup at the end of this test.
        assertEquals(254, run("hcmdsdbstatus.hcmdsdbstatus"), out);
        setUpDatabase();
        assertTrue(read(home.resolve("conf/hcmdsdbinit.ini")).contains("initpath=" + home.resolve("db")));
        // The RDArea file holds one comma-separated line: product, area name, CREATE, the area
        // path RU01/fs01/rd01, and the file system path built from -areapath plus HBase/fs01.
        assertEquals("HiCommandBase,RU01,CREATE,RU01/fs01/rd01," + home.resolve("areas/HBase/fs01"),
            read(home.resolve("db/SYS/hcmdsdbsetRDArea.ini")).trim());
        assertTrue(read(home.resolve("conf/hcmdsdbsetOrder.ini")).contains("HiCommandBase"));

        assertEquals(0, run("hcmdsdbstatus.hcmdsdbstatus"), out);
        assertEquals(0, run("hcmdsdbsrv.hcmdsdbsrv", home.toString(), "-stop"), out);
        assertEquals(12, run("hcmdsdbstatus.hcmdsdbstatus"), out);
        // With the server stopped, base fails with error code -723; assertThrows returns the
        // exception so that its code can be checked.
        assertEquals(-723, assertThrows(SQLException.class, this::base).getErrorCode());
        assertEquals(0, run("hcmdsdbsrv.hcmdsdbsrv", home.toString(), "-start"), out);
        assertEquals(0, run("hcmdsdbsrv.hcmdsdbsrv", home.toString(), "-status"), out);
        assertTrue(out.contains("KAPM06440-I"), out);

        assertEquals(0, run("Hcmdsdbfstatfs.hcmdsdbfstatfs", "-type", "HiCommandBase"), out);
        // 10240 kB total with 9840 kB remaining means 400 kB is in use right after setup.
        assertTrue(out.contains("user area capacity : 10240[kB]") && out.contains("remain user area capacity : 9840[kB]"), out);
        // Only HiCommandBase was set up, and asking about DeviceManager exits 253.
        assertEquals(253, run("Hcmdsdbfstatfs.hcmdsdbfstatfs", "-type", "DeviceManager"), out);

        // -setup without -prmfile fails with 252, and the database stays set up, since the unsetup
        // right after still succeeds.
        assertEquals(252, run("hcmdsdbsetup.hcmdsdbsetup", "-setup", "-areapath", home.toString()), out);
        assertEquals(0, run("hcmdsdbsetup.hcmdsdbsetup", "-unsetup", "-type", "HiCommandBase"), out);
        assertFalse(Files.exists(home.resolve("areas/HBase/fs01")));
        // A second unsetup of the same product exits 253, the code Hcmdsdbfstatfs gave above for
        // the product that was never set up.
        assertEquals(253, run("hcmdsdbsetup.hcmdsdbsetup", "-unsetup", "-type", "HiCommandBase"), out);
        assertEquals(0, run("Hcmdsdbinitsetup.hcmdsdbinitsetup", home.toString(), "-unsetup"), out);
        assertEquals(254, run("hcmdsdbstatus.hcmdsdbstatus"), out);
    }

    @Test
    void backupThenRestoreBringsBackTheRows() throws Exception {
        setUpDatabase();
        try (Connection c = base(); Statement s = c.createStatement()) {
            s.executeUpdate("CREATE TABLE KEEP(ID INTEGER)");
            s.executeUpdate("INSERT INTO KEEP VALUES(1)");
        }
        Path backup = home.resolve("database/backup.db");
        // The backup holds one KEEP row; the row inserted next is what the restore must discard.
        assertEquals(0, run("Hcmdsdb.Hcmdsdb", "-backup", backup.toString()), out);
        try (Connection c = base(); Statement s = c.createStatement()) {
            s.executeUpdate("INSERT INTO KEEP VALUES(2)");
        }
        assertEquals(2, count("KEEP"));
        // The restore runs against a stopped server, and the server is started again before
        // counting.
        assertEquals(0, run("hcmdsdbsrv.hcmdsdbsrv", home.toString(), "-stop"), out);
        assertEquals(0, run("Hcmdsdb.Hcmdsdb", "-restore", backup.toString(), "-type", "ALL"), out);
        assertTrue(read(home.resolve("syslog.log")).contains("KAPM05563-I"));
        assertEquals(0, run("hcmdsdbsrv.hcmdsdbsrv", home.toString(), "-start"), out);
        // A count back at 1 shows the row added after the backup is gone.
        assertEquals(1, count("KEEP"));

        // one product: its tables come back, the other users' tables keep their rows
        try (Connection c = base(); Statement s = c.createStatement()) {
            s.executeUpdate("INSERT INTO KEEP VALUES(2)");
            // Creates a second user, OTHER, whose table LATER did not exist when the backup was
            // taken.
            s.executeUpdate("GRANT DBA TO OTHER IDENTIFIED BY otherpw");
            s.executeUpdate("CREATE TABLE OTHER.LATER(ID INTEGER)");
            s.executeUpdate("INSERT INTO OTHER.LATER VALUES(1)");
        }
        assertEquals(0, run("hcmdsdbsrv.hcmdsdbsrv", home.toString(), "-stop"), out);
        // Restoring only HiCommandBase resets HBASE's tables: KEEP drops back to 1 while
        // OTHER.LATER keeps its row.
        assertEquals(0, run("Hcmdsdb.Hcmdsdb", "-restore", backup.toString(), "-type", "HiCommandBase"), out);
        assertEquals(0, run("hcmdsdbsrv.hcmdsdbsrv", home.toString(), "-start"), out);
        assertEquals(1, count("KEEP"));
        assertEquals(1, count("OTHER.LATER"));

        // a backup of another build number is refused unless the user agrees
        Files.write(home.resolve("sample/conf/build"), "0760\n".getBytes());
        // With sample/conf/build rewritten after the backup, the server is stopped so the restore
        // gets as far as comparing builds, where it exits 255 with KAPM05546-W.
        assertEquals(0, run("hcmdsdbsrv.hcmdsdbsrv", home.toString(), "-stop"), out);
        assertEquals(255, run("Hcmdsdb.Hcmdsdb", "-restore", backup.toString(), "-type", "ALL"), out);
        assertTrue(out.contains("KAPM05546-W"), out);
    }

    @Test
    void schemaOfAnOlderVersionIsUpgradedByItsScripts() throws Exception {
        setUpDatabase();
        try (Connection c = base(); Statement s = c.createStatement()) {
            // Lays down the older schema by hand; the version row 01-00 is where the upgrade
            // starts.
            s.executeUpdate("CREATE TABLE \"TNB_Locktable\"(\"hcmdsID\" VARCHAR(32))");
            s.executeUpdate("CREATE TABLE \"TNB_DBVersion\"(\"ProductVersion\" VARCHAR(16))");
            s.executeUpdate("INSERT INTO \"TNB_DBVersion\" VALUES('01-00')");
        }
        Files.createDirectories(home.resolve("sample/scripts"));
        // The list alternates VERSION lines and script names: from 01-00, vup0101.sql leads to
        // 01-01, then vup0102.sql leads to 01-02, which matches the DATABASE.version added in
        // setUp.
        Files.write(home.resolve("sample/scripts/hcmdsDbVupForHDB.txt"),
            "VERSION:01-00\nvup0101.sql\nVERSION:01-01\nvup0102.sql\nVERSION:01-02\n".getBytes());
        Files.write(home.resolve("sample/scripts/vup0101.sql"), "CREATE TABLE \"TNB_Note\"(\"Text\" VARCHAR(20));".getBytes());
        // The second script depends on the first: it alters TNB_Note, which exists only after
        // vup0101.sql, and inserts one row, so a count of 1 shows both scripts ran in order.
        Files.write(home.resolve("sample/scripts/vup0102.sql"),
            "ALTER TABLE \"TNB_Note\" ADD \"Id\" INTEGER;\nINSERT INTO \"TNB_Note\" VALUES('upgraded', 1);".getBytes());
        assertEquals(0, run("dbvup.HDBdbvup.HDBdbvup"), out);
        assertEquals(1, count("\"TNB_Note\""));
        try (Connection c = base(); ResultSet r = c.createStatement().executeQuery("SELECT \"ProductVersion\" FROM \"TNB_DBVersion\"")) {
            r.next();
            assertEquals("01-02", r.getString(1));
        }
        // at the target version nothing runs again
        assertEquals(0, run("dbvup.HDBdbvup.HDBdbvup"), out);
        // Still one row, because a rerun of vup0102.sql would have inserted a second.
        assertEquals(1, count("\"TNB_Note\""));
        // with the database stopped it fails
        assertEquals(0, run("hcmdsdbsrv.hcmdsdbsrv", home.toString(), "-stop"), out);
        // With the server stopped, the upgrade exits 255 and prints KAPM06029-E.
        assertEquals(255, run("dbvup.HDBdbvup.HDBdbvup"), out);
        assertTrue(out.contains("KAPM06029-E"), out);
    }

    @Test
    void productTablesMoveAndTheDatabaseIsRemade() throws Exception {
        setUpDatabase();
        try (Connection c = base(); Statement s = c.createStatement()) {
            s.executeUpdate("CREATE TABLE KEEP(ID INTEGER, NAME VARCHAR(10))");
            s.executeUpdate("INSERT INTO KEEP VALUES(1, 'one')");
            // The procedure checks that export carries stored procedures as well as table rows.
            s.executeUpdate("CREATE PROCEDURE TWICE(IN X INTEGER, OUT Y INTEGER) BEGIN SET Y = X * 2; END");
        }
        Path data = Files.createDirectories(home.resolve("move"));
        // Everything changed after the export (the deleted row, the new JUNK table, the dropped
        // procedure) is what the import must undo.
        assertEquals(0, run("Hcmdsdbmove.Hcmdsdbmove", "-export", "-datapath", data.toString(), "-type", "HiCommandBase"), out);
        try (Connection c = base(); Statement s = c.createStatement()) {
            s.executeUpdate("DELETE FROM KEEP");
            s.executeUpdate("CREATE TABLE JUNK(X INTEGER)");
            s.executeUpdate("DROP PROCEDURE TWICE");
        }
        assertEquals(0, run("Hcmdsdbmove.Hcmdsdbmove", "-import", "-datapath", data.toString(), "-type", "HiCommandBase"), out);
        assertEquals(1, count("KEEP"));
        try (Connection c = base(); CallableStatement cs = c.prepareCall("{call TWICE(?,?)}")) {
            cs.setInt(1, 21);
            cs.registerOutParameter(2, Types.INTEGER);
            cs.execute();
            // 21 * 2 = 42 shows TWICE came back with its body.
            assertEquals(42, cs.getInt(2));
        }
        // JUNK was created after the export, and after the import querying it fails with -204.
        assertEquals(-204, assertThrows(SQLException.class, () -> count("JUNK")).getErrorCode());
        // Import without -datapath and -type exits 255 with KAPM06504-E.
        assertEquals(255, run("Hcmdsdbmove.Hcmdsdbmove", "-import"), out);
        assertTrue(out.contains("KAPM06504-E"), out);

        // a cluster: the database is exported, made again on the shared path and imported
        Files.write(home.resolve("conf/cluster.conf"),
            "mode=online\nvirtualhost=127.0.0.1\nonlinehost=127.0.0.1\nstandbyhost=127.0.0.1\n".getBytes());
        // cluster.conf is written first; createcluster then moves the RDArea path to
        // shared/HBase/fs01, and KEEP still has its row.
        assertEquals(0, run("Hcmdsdbclustersetup.Hcmdsdbclustersetup", "-createcluster", "-databasepath",
            home.resolve("shared").toString(), "-exportpath", home.resolve("export").toString()), out);
        assertTrue(read(home.resolve("db/SYS/hcmdsdbsetRDArea.ini")).contains(home.resolve("shared/HBase/fs01").toString()));
        assertEquals(1, count("KEEP"));
        // and back: the database on a local path again, with its rows
        assertEquals(0, run("Hcmdsdbclustersetup.Hcmdsdbclustersetup", "-removecluster", "-databasepath",
            home.resolve("local").toString(), "-exportpath", home.resolve("export2").toString()), out);
        // -removecluster goes the other way, onto local, and is checked the same way.
        assertTrue(read(home.resolve("db/SYS/hcmdsdbsetRDArea.ini")).contains(home.resolve("local/HBase/fs01").toString()));
        assertEquals(1, count("KEEP"));

        // remade alone, the database is empty on the new path
        assertEquals(0, run("Hcmdsdbremake.hcmdsdbremake", "-databasepath", home.resolve("areas2").toString()), out);
        // Remake moves the areas to areas2 but brings no rows back, so counting KEEP fails with
        // the same -204 that JUNK gave above.
        assertTrue(read(home.resolve("db/SYS/hcmdsdbsetRDArea.ini")).contains(home.resolve("areas2/HBase/fs01").toString()));
        assertEquals(-204, assertThrows(SQLException.class, () -> count("KEEP")).getErrorCode());
    }
}
