/*
 * Runs the suite's file-editing commands against a fresh copy of the sample home for each test,
 * checking exit codes, the files written under home and, where asserted, the text in out. Most
 * tests follow one pattern: a successful call, a look at the file it changed, then a repeat or a
 * bad argument and its own exit code. The nested classes UserDirectory and Audit give run a main
 * to start for library code that has no command of its own. internalAccountIsAddedAndChecked
 * instead reads the password file inside the test's own JVM after setting hcmds.home.
 */
package com.elbelio.truenorth.HiCommand.Base;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.elbelio.truenorth.HiCommand.Base.Auth.HcmdsUserDirectory;
import com.elbelio.truenorth.HiCommand.Base.Hsso.InternalUser.IUAccount;
import com.elbelio.truenorth.HiCommand.Base.Logger.AuditLogManager;
import com.sun.net.httpserver.HttpServer;
import hpsim.standin.CertificateServer;
import com.elbelio.truenorth.HiCommand.Base.Hsso.InternalUser.IUPasswordFile;

/**
 * The suite's file-based commands, each started from its main in its own JVM on a copy of the
 * sample hcmds.home, as the README starts them.
 */
class FileCommandsTest extends HomeTest {

    @BeforeEach
    void setUp() throws IOException {
        copySampleHome();
    }

    @Test
    void aliasIsAddedReplacedAndDeleted() throws Exception {
        Path conf = home.resolve("httpsd/conf/httpsd.conf");
        // set on a new alias exits 0 and replacing an existing one exits 1; deleting a missing
        // alias exits 2, and set without a path exits 255.
        assertEquals(0, run("Hcmdsalias.hcmdsalias", "set", "DeviceManager", "/opt/a"));
        assertTrue(read(conf).contains("Alias /manual/DeviceManager/ \"/opt/a\""));
        assertEquals(1, run("Hcmdsalias.hcmdsalias", "set", "DeviceManager", "/opt/b"));
        assertTrue(read(conf).contains("\"/opt/b\"") && !read(conf).contains("\"/opt/a\""));
        assertEquals(0, run("Hcmdsalias.hcmdsalias2", "set", "DeviceManager", "/opt/p"));
        // hcmdsalias2 writes a /program/ alias instead of a /manual/ one.
        assertTrue(read(conf).contains("Alias /program/DeviceManager/ \"/opt/p\""));
        assertEquals(0, run("Hcmdsalias.hcmdsalias", "del", "DeviceManager"));
        assertFalse(read(conf).contains("/manual/DeviceManager/"));
        assertEquals(2, run("Hcmdsalias.hcmdsalias", "del", "DeviceManager"));
        assertEquals(255, run("Hcmdsalias.hcmdsalias", "set", "DeviceManager"));
        // the trace file of the command
        assertTrue(read(home.resolve("logs/Hcmdsalias1.log")).contains("DeviceManager"));
    }

    @Test
    void maintenanceScriptsAreWrittenAndDeleted() throws Exception {
        Path dir = Files.createDirectories(home.resolve("maint"));
        // The script is named hcmdsgetlogs_ plus the -type value and is written under -basedir.
        assertEquals(0, run("Hcmdsmaint.hcmdssetmaint", "-type", "DeviceManager", "-cmd", "/opt/getlogs",
                "-getlog", "-basedir", dir.toString()));
        assertTrue(read(dir.resolve("hcmdsgetlogs_DeviceManager")).contains("/opt/getlogs"));
        assertEquals(0, run("Hcmdsmaint.hcmdsunsetmaint", "-type", "DeviceManager", "-getlog",
                "-basedir", dir.toString()));
        assertFalse(Files.exists(dir.resolve("hcmdsgetlogs_DeviceManager")));
        // Without -cmd and -basedir, setmaint exits 2.
        assertEquals(2, run("Hcmdsmaint.hcmdssetmaint", "-type", "DeviceManager", "-getlog"));
    }

    @Test
    void ssoServerSettingIsRewritten() throws Exception {
        // Rewrites hsso.hostname and hsso.hostport in conf/hsso.conf; once that file is deleted,
        // the same call exits 255 with KAPM04007-E.
        assertEquals(0, run("Hcmdssup.hcmdssup", "-host", "127.0.0.2", "-port", "23100"));
        String conf = read(home.resolve("conf/hsso.conf"));
        assertTrue(conf.contains("hsso.hostname=127.0.0.2") && conf.contains("hsso.hostport=23100"));
        Files.delete(home.resolve("conf/hsso.conf"));
        assertEquals(255, run("Hcmdssup.hcmdssup", "-host", "127.0.0.2", "-port", "23100"));
        assertTrue(out.contains("KAPM04007-E"));
    }

    @Test
    void internalAccountIsAddedAndChecked() throws Exception {
        assertEquals(0, run("HcmdsChangeAccount.HcmdsChangeAccount", "-type", "DeviceManager",
                "-newid", "hdvmuser1", "-newpass", "secret99"));
        // Adding the same id a second time exits 2.
        assertEquals(2, run("HcmdsChangeAccount.HcmdsChangeAccount", "-type", "DeviceManager",
                "-newid", "hdvmuser1", "-newpass", "secret99"));
        // Set in this JVM because IUPasswordFile is used in-process below, not through run, and so
        // it can find the copied home.
        System.setProperty("hcmds.home", home.toString());
        IUPasswordFile file = IUPasswordFile.getInstance();
        // The file is read and checked before the account is fetched, and getPlainUserID gives
        // back the id passed as -newid.
        file.readPasswordFile();
        file.checkPasswordFile();
        IUAccount account = file.getIUAccount("DeviceManager");
        assertEquals("hdvmuser1", account.getPlainUserID());
    }

    @Test
    void databaseModeAndPaths() throws Exception {
        // hcmdsdbmode turns conf/hcmdsdbset.ini into exit codes: 0 for the sample's file, 2 for
        // mode=online, 3 for mode=standby, and 255 for an unknown option. hcmdsdbpath exits 1
        // before the files written below exist.
        assertEquals(0, run("hcmdsdbmode.hcmdsdbmode", home.toString()));
        assertEquals(1, run("hcmdsdbpath.hcmdsdbpath"));
        Files.write(home.resolve("conf/hcmdsdbset.ini"), "mode=online\n".getBytes());
        assertEquals(2, run("hcmdsdbmode.hcmdsdbmode", home.toString()));
        Files.write(home.resolve("conf/hcmdsdbset.ini"), "mode=standby\n".getBytes());
        assertEquals(3, run("hcmdsdbmode.hcmdsdbmode", home.toString()));
        assertEquals(255, run("hcmdsdbmode.hcmdsdbmode", home.toString(), "-bad"));

        Path db = Files.createDirectories(home.resolve("db/SYS"));
        // Builds by hand what setup would write: initpath is home/db, and the RDArea line holds
        // product, area, CREATE, 100, file path and directory.
        Files.write(home.resolve("conf/hcmdsdbinit.ini"), ("initpath=" + db.getParent() + "\n").getBytes());
        Files.write(home.resolve("conf/hcmdsdbsetOrder.ini"), "HiCommandBase\n".getBytes());
        Files.write(db.resolve("hcmdsdbsetRDArea.ini"), ("HiCommandBase,RU01,CREATE,100,"
                + db.getParent() + "/rd9/f1," + db.getParent() + "/rd9\n").getBytes());
        // Output lines end in \r\n: SYSTEM is followed by the initpath, and RU01 by the fifth
        // RDArea field, the rd9/f1 file path.
        assertEquals(0, run("hcmdsdbpath.hcmdsdbpath"));
        assertTrue(out.contains("SYSTEM " + db.getParent() + "\r\n"), out);
        assertTrue(out.contains("RU01 " + db.getParent() + "/rd9/f1\r\n"), out);
    }

    @Test
    void bannerIsAddedAndDeleted() throws Exception {
        Path text = Files.write(home.resolve("banner.txt"), "Authorized use only".getBytes());
        // -add puts the text into msg_banner of bannerresource.properties; -delete removes the
        // whole file.
        assertEquals(0, run("hcmdsbanner.hcmdsbanner", "-add", "-file", text.toString()));
        Path res = home.resolve("conf/sec/resource/bannerresource.properties");
        assertTrue(read(res).contains("msg_banner=Authorized use only"));
        assertEquals(0, run("hcmdsbanner.hcmdsbanner", "-delete"));
        assertFalse(Files.exists(res));
    }

    @Test
    void hpsimCertificateIsImportedListedAndDeleted() throws Exception {
        String keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
        Path ks = home.resolve("sim.p12");
        Path cer = home.resolve("sim.cer");
        // keytool from the running JDK makes an RSA key pair and then exports its certificate,
        // which CertificateServer serves; the real port is read back from the server.
        assertEquals(0, new ProcessBuilder(keytool, "-genkeypair", "-keystore", ks.toString(), "-storepass", "simpass",
                "-alias", "sim", "-keyalg", "RSA", "-dname", "CN=sim.example", "-validity", "30").start().waitFor());
        assertEquals(0, new ProcessBuilder(keytool, "-exportcert", "-keystore", ks.toString(), "-storepass", "simpass",
                "-alias", "sim", "-file", cer.toString()).start().waitFor());
        HttpServer sim = CertificateServer.start(0, Files.readAllBytes(cer));
        try {
            String port = String.valueOf(sim.getAddress().getPort());
            assertEquals(0, run("Hcmdshpsimcert.Hcmdshpsimcert", "-import", "-host", "127.0.0.1", "-port", port));
            assertTrue(out.contains("alias:127.0.0.1") && out.contains("CN=sim.example"), out);
            assertEquals(255, run("Hcmdshpsimcert.Hcmdshpsimcert", "-import", "-host", "127.0.0.1", "-port", port));
            assertEquals(0, run("Hcmdshpsimcert.Hcmdshpsimcert", "-list"));
            assertTrue(out.contains("alias:127.0.0.1"), out);
            assertEquals(0, run("Hcmdshpsimcert.Hcmdshpsimcert", "-delete", "-host", "127.0.0.1"));
            assertEquals(255, run("Hcmdshpsimcert.Hcmdshpsimcert", "-delete", "-host", "127.0.0.1"));
            // Port 70000 is beyond the 65535 limit of TCP ports, and -host is given no value; both
            // calls exit 1.
            assertEquals(1, run("Hcmdshpsimcert.Hcmdshpsimcert", "-import", "-host", "127.0.0.1", "-port", "70000"));
            assertEquals(1, run("Hcmdshpsimcert.Hcmdshpsimcert", "-list", "-host"));
        } finally {
            // Stopped in finally, so a failed assertion does not leave the server running;
            // afterwards its closed port makes import exit 255 with KAPM07313-E.
            sim.stop(0);
        }
        // nothing listens there any more
        assertEquals(255, run("Hcmdshpsimcert.Hcmdshpsimcert", "-import", "-host", "127.0.0.1", "-port",
                String.valueOf(sim.getAddress().getPort())));
        assertTrue(out.contains("KAPM07313-E"), out);
    }

    @Test
    void logTraceSelfTestWritesItsTraceFiles() throws Exception {
        // Runs LogTraceManager's own main, which prints returncode:true and leaves a non-empty
        // logtrace1.log under home.
        assertEquals(0, run("Logger.LogTraceManager"));
        assertTrue(out.contains("returncode:true"), out);
        assertTrue(Files.size(home.resolve("logtrace1.log")) > 0);
    }

    @Test
    void auditLogWritesFilteredCategoriesToSyslog() throws Exception {
        // Only Authentication is configured, so the Authentication record from Audit reaches
        // syslog.log and its ConfigurationAccess record does not.
        Files.write(home.resolve("conf/sec/auditlog.conf"), "Log.Event.Category=Authentication\n".getBytes());
        // The nested class is named by its binary name, with $.
        assertEquals(0, run("FileCommandsTest$Audit"));
        String syslog = read(home.resolve("syslog.log"));
        assertTrue(syslog.contains("CELFSS,1.1,0,hadmin,") && syslog.contains(",Authentication,Success,127.0.0.1,login"), syslog);
        assertFalse(syslog.contains("config changed"), syslog);
    }

    @Test
    void userDirectoryAnswersWhetherItIsEnabled() throws Exception {
        // the default authentication module, HdvmLoginModule, has no user administration
        assertEquals(0, run("FileCommandsTest$UserDirectory"), out);
        // trim drops the line end that println adds.
        assertEquals("false", out.trim());
    }

    /** Prints HcmdsUserDirectory.isEnabled(). */
    static class UserDirectory {
        public static void main(String[] args) throws Exception {
            System.out.println(HcmdsUserDirectory.isEnabled());
        }
    }

    /** Writes one audit record of a configured category and one of another category. */
    static class Audit {
        public static void main(String[] args) {
            AuditLogManager audit = new AuditLogManager("Test", "HBase-Test", "Test");
            // Both records share level 6, result, user and address; only the category and text
            // differ, which is exactly what the filter test compares.
            audit.putTrace(6, null, null, "Authentication", "Success", "hadmin", "127.0.0.1", "login");
            audit.putTrace(6, null, null, "ConfigurationAccess", "Success", "hadmin", "127.0.0.1", "config changed");
        }
    }
}
