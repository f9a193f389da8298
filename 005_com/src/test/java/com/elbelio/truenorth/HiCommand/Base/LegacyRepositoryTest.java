/*
 * Checks the older repository commands against a PostgreSQL database on this machine, reached
 * through JDBC. setUp drops and creates com005_test, fills it with the LEGACY tables, copies the
 * sample home and appends the DATABASE settings to its init.conf. The tests then run the query,
 * upgrade and restore commands as separate JVMs through HomeTest.run, and read the database
 * directly to check the results. One test holds a row lock on its own connection while a second
 * upgrade runs in another thread, to show that the upgrade waits and then skips the work already
 * done.
 */
package com.elbelio.truenorth.HiCommand.Base;

import static org.junit.jupiter.api.Assertions.*;

import hirdb.standin.Install;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The older repository commands through the InterClient stand-in, on this machine's PostgreSQL (database
 * com005_test, made again for each test with a repository of version 01-00).
 */
class LegacyRepositoryTest extends HomeTest {

    /**
     * The database name is appended to this base URL.
     */
    static final String PG = "jdbc:postgresql://127.0.0.1:5432/";

    /** The tables of a 01-00 repository that hcmdsupdate moves to the 01-01 layout. */
    static final String[] LEGACY = {
        "CREATE TABLE \"TNB_SERVICE\"(\"HCMDSID\" varchar(1024), \"NAME\" varchar(256), \"ELEMENTNAME\" varchar(32), "
            + "\"CAPTION\" varchar(64), \"DESCRIPTION\" varchar(128))",
        "INSERT INTO \"TNB_SERVICE\" VALUES('TNB_Service.Name=DeviceManager', 'DeviceManager', 'Device Manager', '', '')",
        "CREATE TABLE \"TNB_SERVICEACCESSPOINT\"(\"HCMDSID\" varchar(1024), \"NAME\" varchar(256), \"ELEMENTNAME\" "
            + "varchar(32), \"CAPTION\" varchar(64), \"DESCRIPTION\" varchar(128))",
        "CREATE TABLE \"TNB_SOFTWAREFEATURE\"(\"HCMDSID\" varchar(1024), \"VENDOR\" varchar(256), \"PRODUCTNAME\" "
            + "varchar(256), \"IDENTIFYINGNUMBER\" varchar(64), \"NAME\" varchar(256), \"VERSION\" varchar(64), "
            + "\"ELEMENTNAME\" varchar(32), \"CAPTION\" varchar(64), \"DESCRIPTION\" varchar(128))",
        "INSERT INTO \"TNB_SOFTWAREFEATURE\" VALUES('x', 'Example', 'Device Manager', '1', 'DeviceManager', '5.0', "
            + "'DM', '', '')",
        "CREATE TABLE \"TNB_SERVICEACCESSBYSAP\"(\"HCMDSID\" varchar(2048), \"ANTECEDENT\" varchar(1024), \"DEPENDENT\" "
            + "varchar(1024))",
        "CREATE TABLE \"TNB_SOFTWAREFEATURESERVICEIMPL\"(\"HCMDSID\" varchar(2048), \"ANTECEDENT\" varchar(1024), "
            + "\"DEPENDENT\" varchar(1024))",
        "CREATE TABLE \"CIMCLASSES\"(\"CLASSNAME\" varchar(256))"};

    @BeforeEach
    void setUp() throws Exception {
        // Connects to the postgres database, because a database cannot be dropped while a session
        // is connected to it. DROP and CREATE DATABASE cannot run inside a transaction and work
        // here because JDBC starts in autocommit mode.
        try (Connection c = DriverManager.getConnection(PG + "postgres", "postgres", ""); Statement s = c.createStatement()) {
            s.execute("DROP DATABASE IF EXISTS com005_test");
            s.execute("CREATE DATABASE com005_test");
        }
        try (Connection c = repository(); Statement s = c.createStatement()) {
            // The statements run one by one in array order, so each table exists before rows are
            // inserted into it.
            for (String sql : LEGACY) {
                s.execute(sql);
            }
        }
        copySampleHome();
        Path init = home.resolve("conf/init.conf");
        // DATABASE.version=01-02 is the version that Hcmdsdbvup upgrades to in the tests below.
        Files.write(init, (read(init) + "DATABASE.type=interbase\nDATABASE.hostname=127.0.0.1\nDATABASE.path=com005_test\n"
            + "DATABASE.user=postgres\nDATABASE.password=postgres\nDATABASE.version=01-02\n").getBytes(StandardCharsets.UTF_8));
        // Comes after init.conf is written, so it gets the finished home.
        Install.home(home.toFile());
    }

    static Connection repository() throws SQLException {
        return DriverManager.getConnection(PG + "com005_test", "postgres", "");
    }

    @Test
    void execQueryPrintsTheRows() throws Exception {
        // The output shows each column as "name: value"; -s takes the SQL text itself.
        assertEquals(0, run("HcmdsExec.hcmdsExecQuery", "-s", "select \"NAME\", \"ELEMENTNAME\" from \"TNB_SERVICE\""), out);
        assertTrue(out.contains("KAPM02818-I NAME: DeviceManager") && out.contains("ELEMENTNAME: Device Manager"), out);
        // The file holds two statements ended by semicolons, and the results of both must appear
        // in the output.
        Files.write(home.resolve("query.sql"), "select \"VENDOR\" from \"TNB_SOFTWAREFEATURE\";\nselect 2 as two;\n".getBytes());
        assertEquals(0, run("HcmdsExec.hcmdsExecQuery", "-f", home.resolve("query.sql").toString()), out);
        assertTrue(out.contains("VENDOR: Example") && out.contains("two: 2"), out);
        // Adding "x" names a file that does not exist, which gives 255 and KAPM02815-E.
        assertEquals(255, run("HcmdsExec.hcmdsExecQuery", "-f", home.resolve("query.sql").toString() + "x"), out);
        assertTrue(out.contains("KAPM02815-E"), out);
        assertEquals(255, run("HcmdsExec.hcmdsExecQuery", "-x", "y"), out);
        assertTrue(out.contains("Usage: hcmdsExecQuery"), out);
    }

    @Test
    void dbvupUpgradesA0100RepositoryOnceAndRefusesASecondRunAtOnce() throws Exception {
        // The upgrade list names vup0102.sql between the 01-01 and 01-02 lines.
        Files.write(home.resolve("sample/scripts/hcmdsDbVup.txt"), "VERSION:01-01\nvup0102.sql\nVERSION:01-02\n".getBytes());
        Files.write(home.resolve("sample/scripts/vup0102.sql"),
            "CREATE TABLE \"TNB_Extra\"(\"X\" varchar(10));\nINSERT INTO \"TNB_Extra\" VALUES('added');\n".getBytes());

        assertEquals(0, run("Hcmdsdbvup.Hcmdsdbvup"), out);
        assertTrue(out.contains("KAPM02982-I"), out);
        // A second run right after the first also ends with 0.
        assertEquals(0, run("Hcmdsdbvup.Hcmdsdbvup"), out);
        try (Connection c = repository(); Statement s = c.createStatement()) {
            ResultSet r = s.executeQuery("SELECT \"ProductVersion\" FROM \"TNB_DBVersion\"");
            assertTrue(r.next());
            assertEquals("01-02", r.getString(1));
            // The quoted mixed-case names keep their case in PostgreSQL, so this reads the
            // upgraded layout, filled from the old TNB_SOFTWAREFEATURE row ('DeviceManager',
            // '5.0').
            r = s.executeQuery("SELECT \"Name\", \"Version\" FROM \"TNB_SoftwareFeature\"");
            assertTrue(r.next());
            assertEquals("DeviceManager 5.0", r.getString(1) + " " + r.getString(2));
            r = s.executeQuery("SELECT COUNT(*) FROM \"TNB_Extra\"");
            r.next();
            // One row means vup0102.sql ran once, even though the command ran twice.
            assertEquals(1, r.getInt(1));
        }
        // at the target version nothing runs again
        assertEquals(0, run("Hcmdsdbvup.Hcmdsdbvup"), out);
        assertTrue(out.contains("KAPM02981-I"), out);
        try (Connection c = repository(); ResultSet r = c.createStatement().executeQuery("SELECT COUNT(*) FROM \"TNB_Extra\"")) {
            r.next();
            assertEquals(1, r.getInt(1));
        }
    }

    @Test
    void aSecondRunWaitsForTheLockAndFindsTheUpgradeDone() throws Exception {
        Files.write(home.resolve("sample/scripts/hcmdsDbVup.txt"), "VERSION:01-01\nvup0102.sql\nVERSION:01-02\n".getBytes());
        Files.write(home.resolve("sample/scripts/vup0102.sql"), "CREATE TABLE \"TNB_Extra\"(\"X\" varchar(10));\n".getBytes());
        // a first run at version 01-01 moves the repository to 01-01
        Path init = home.resolve("conf/init.conf");
        Files.write(init, (read(init) + "DATABASE.version=01-01\n").getBytes(StandardCharsets.UTF_8));
        assertEquals(0, run("Hcmdsdbvup.Hcmdsdbvup"), out);
        Files.write(init, (read(init) + "DATABASE.version=01-02\n").getBytes(StandardCharsets.UTF_8));
        try (Connection c = repository(); Statement s = c.createStatement()) {
            // Unquoted, PostgreSQL folds this table name to lower case.
            s.execute("CREATE TABLE TNB_LOCKTable(\"hcmdsID\" varchar(64), \"locktime\" varchar(32))");
            s.execute("INSERT INTO TNB_LOCKTable VALUES('hcmdsdbvup', '0')");
            // another run holds the lock while it upgrades
            c.setAutoCommit(false);
            s.executeUpdate("UPDATE TNB_LOCKTable SET \"locktime\" = '1' WHERE \"hcmdsID\" = 'hcmdsdbvup'");
            // Runs in a thread because run blocks until the process ends.
            Thread second = new Thread(() -> {
                try {
                    assertEquals(0, run("Hcmdsdbvup.Hcmdsdbvup"));
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
            second.start();
            // After 3 s the thread is still running, which means the command is waiting for the
            // lock.
            second.join(3000);
            assertTrue(second.isAlive(), "the second run waits for the lock");
            // Sets the version in the same transaction, as a finished upgrade would. The commit
            // then releases the lock.
            s.executeUpdate("UPDATE \"TNB_DBVersion\" SET \"ProductVersion\" = '01-02'");
            c.commit();
            second.join(60000);
        }
        // The getTables pattern matches the case exactly, so no "TNB_Extra" table means the second
        // run found 01-02 and did not run vup0102.sql.
        try (Connection c = repository(); ResultSet r = c.getMetaData().getTables(null, null, "TNB_Extra", null)) {
            assertFalse(r.next(), "the second run upgraded again");
        }
    }

    @Test
    void interBaseRestoreBringsBackTheDatabase() throws Exception {
        Path gbak = Files.createDirectories(home.resolve("interbase/bin")).resolve("gbak");
        // The gbak stub is placed under home/interbase, and -Dib.dir tells Hcmdsdb to look there.
        Files.copy(Paths.get("../stubs/interclient/bin/gbak"), gbak);
        gbak.toFile().setExecutable(true);
        Path backup = home.resolve("repository.gbk");
        ProcessBuilder b = new ProcessBuilder(gbak.toString(), "-b", "-user", "postgres", "-password", "postgres",
            "/data/com005_test.gdb", backup.toString()).inheritIO();
        assertEquals(0, b.start().waitFor());
        try (Connection c = repository(); Statement s = c.createStatement()) {
            // Deletes the only row, so a count of 1 after the restore shows that the backup was
            // read back.
            s.executeUpdate("DELETE FROM \"TNB_SERVICE\"");
        }
        jvmOptions.add("-Dib.dir=" + home.resolve("interbase"));
        assertEquals(0, run("Hcmdsdb.Hcmdsdb", "-restore", backup.toString(), "/data/com005_test.gdb"), out);
        assertTrue(out.contains("KAPM05543-I"), out);
        try (Connection c = repository(); ResultSet r = c.createStatement().executeQuery("SELECT COUNT(*) FROM \"TNB_SERVICE\"")) {
            r.next();
            assertEquals(1, r.getInt(1));
        }
        // A backup file that does not exist gives 255 and KAPM04603-E.
        assertEquals(255, run("Hcmdsdb.Hcmdsdb", "-restore", home.resolve("missing.gbk").toString(), "/data/com005_test.gdb"), out);
        assertTrue(out.contains("KAPM04603-E"), out);
    }
}
