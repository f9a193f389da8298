/*
 * Checks the remote support agent's setup commands, its installed-information file and the agent
 * itself, each started in a JVM of its own through HomeTest.run against a copy of the sample home.
 * setUp fills that copy's bin with the stub commands and adds an htpasswd wrapper before any
 * command runs. Each working directory a test makes goes into work, and removeWorkingDirectories
 * deletes it after the test. The nested Agent class is the main of one such JVM. It prints one
 * line per step, and agentCollectsLogsOnErrorsAndTimers compares those lines with a fixed list.
 */
package com.elbelio.truenorth.HiCommand.Base;

import static java.nio.file.StandardCopyOption.REPLACE_EXISTING;
import static org.junit.jupiter.api.Assertions.*;

import com.elbelio.truenorth.HiCommand.Base.HiRSA.HiRSA;
import com.elbelio.truenorth.HiCommand.Base.HiRSA.HiRSAInstalledInfo;
import com.elbelio.truenorth.HiCommand.Base.HiRSA.HiRSAUtil;
import com.elbelio.truenorth.HiCommand.Base.HiRSA.ProductDependentProcess;

import hirdb.standin.Install;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The remote support agent's commands and the agent itself, on a copy of the sample hcmds.home with the
 * stand-ins of the suite's product commands (stubs/hcmds-commands) in its bin and Debian's htpasswd as the web
 * server's; the working directories are short paths under /tmp (the agent takes at most 12 characters).
 */
class HiRSATest extends HomeTest {

    /**
     * run keeps a name starting with "com." as it is, so the command names built on C are used as
     * full class names.
     */
    private static final String C = B + "HiRSA.Command.";

    private final List<Path> work = new ArrayList<>();

    @BeforeEach
    void setUp() throws IOException {
        // Comes first, because the steps below write into the copied tree.
        copySampleHome();
        Files.createDirectories(home.resolve("logs/hirsa"));
        Install.home(home.toFile());
        // The relative path is resolved against the test JVM's working directory. Files.list is
        // not recursive, so only the top-level entries are copied.
        try (Stream<Path> s = Files.list(Path.of("../stubs/hcmds-commands/bin"))) {
            for (Path p : (Iterable<Path>) s::iterator) {
                // REPLACE_EXISTING lets a stub take the place of a sample file of the same name.
                // The execute bit is set afterwards because Files.copy without COPY_ATTRIBUTES
                // does not promise to keep it.
                Files.copy(p, home.resolve("bin").resolve(p.getFileName()), REPLACE_EXISTING).toFile().setExecutable(true);
            }
        }
        Path htpasswd = Files.createDirectories(home.resolve("httpsd/bin")).resolve("htpasswd");
        // exec hands all arguments on and makes htpasswd's exit status the script's own.
        Files.write(htpasswd, "#!/bin/sh\nexec htpasswd \"$@\"\n".getBytes());
        htpasswd.toFile().setExecutable(true);
    }

    @AfterEach
    void removeWorkingDirectories() throws IOException {
        for (Path p : work) {
            try (Stream<Path> s = Files.walk(p)) {
                // In reverse order a child path sorts before its parent, so each directory is
                // emptied before it is deleted. The boolean results of delete are ignored.
                s.sorted(java.util.Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
    }

    /** A new directory /tmp/hrNNNNN. */
    private Path workingDirectory() throws IOException {
        // The name takes n modulo 100000, so it has at most five digits and the whole path at most
        // 12 characters. For example, pid 12345 gives n 86415 and the path /tmp/hr86415.
        for (long n = ProcessHandle.current().pid() * 7; ; n++) {
            try {
                // createDirectory fails on an existing path, so two test JVMs never get the same
                // directory; on that failure the next n is tried.
                Path p = Files.createDirectory(Path.of("/tmp/hr" + n % 100000));
                work.add(p);
                return p;
            } catch (FileAlreadyExistsException e) {
                // the next one
            }
        }
    }

    private String conf(String name) throws IOException {
        return read(home.resolve("httpsd/conf/" + name));
    }

    @Test
    void setUpChangeAndRemoveTheAgentsFiles() throws Exception {
        // Two directories, so that WorkDirChange has somewhere else to move to.
        Path dir = workingDirectory(), dir2 = workingDirectory();
        // out is the assertion message, so a failure shows the command's own output.
        assertEquals(0, run(C + "SetHiRSA", "-type", "TuningManager", "-dir", dir.toString()), out);
        assertTrue(conf("remotesupportassistant_TuningManager.conf").contains("Alias /program/HiRSA/TuningManager/ \"" + dir
            + "/HiRSA/\"\n<Directory \"" + dir + "/HiRSA/\" >"));
        // The newlines on both sides keep a longer path with the same prefix from matching.
        assertTrue(read(home.resolve("conf/hirsa/hirsa_TuningManager.properties")).contains("\nhirsa.workingDir=" + dir + "\n"));
        assertTrue(conf("remotesupportassistant.conf").endsWith("\nInclude \"conf/remotesupportassistant_TuningManager.conf\"\n"));
        // The two endsWith checks follow the chain: httpsd.conf includes
        // remotesupportassistant.conf, which includes the product's file as its last line.
        assertTrue(conf("httpsd.conf").endsWith("\nInclude \"conf/remotesupportassistant.conf\"\n"));
        assertTrue(Files.isDirectory(dir.resolve("HiRSA")));
        // refused: a product not installed, a working directory of more than 12 characters, overwriting without a yes
        assertEquals(1, run(C + "SetHiRSA", "-type", "ProtectionManager", "-dir", dir.toString()), out);
        assertTrue(out.contains("KAPM07130-E"), out);
        // "/tmp/hirsawork1" has 15 characters, which is over the limit of 12.
        assertEquals(1, run(C + "SetHiRSA", "-type", "TuningManager", "-dir", "/tmp/hirsawork1"), out);
        assertTrue(out.contains("KAPM05769-E"), out);
        // HomeTest.start reads stdin from /dev/null, so the question about overwriting gets no yes
        // and the command ends with 2.
        assertEquals(2, run(C + "SetHiRSA", "-type", "TuningManager", "-dir", dir.toString()), out);
        assertTrue(out.contains("KAPM05768-W"), out);

        assertEquals(0, run(C + "AccessChange", "-type", "TuningManager", "-private"), out);
        // -private comments the Include out with '#', and -public puts it back.
        assertTrue(conf("remotesupportassistant.conf").endsWith("\n#Include \"conf/remotesupportassistant_TuningManager.conf\"\n"));
        assertEquals(0, run(C + "AccessChange", "-type", "TuningManager", "-public"), out);
        assertTrue(conf("remotesupportassistant.conf").endsWith("\nInclude \"conf/remotesupportassistant_TuningManager.conf\"\n"));
        assertEquals(1, run(C + "AccessChange", "-type", "TuningManager", "-private", "-public"), out);

        assertEquals(0, run(C + "AuthFileChange", "-type", "TuningManager", "-user", "maint", "-pass", "maintpw"), out);
        assertTrue(conf("remotesupportassistant_TuningManager.conf").contains(
            "\n AuthUserFile \"conf/.remotesupportassistant_TuningManager_htpasswd\"\n"));
        // $apr1$ is htpasswd's Apache MD5 form, so the password went through the wrapper and was
        // not written in plain text.
        assertTrue(conf(".remotesupportassistant_TuningManager_htpasswd").startsWith("maint:$apr1$"));
        assertEquals(0, run(C + "AuthFileChange", "-type", "TuningManager", "-default"), out);
        assertTrue(conf("remotesupportassistant_TuningManager.conf").contains("\n AuthUserFile \"conf/.remotesupportassistant_htpasswd\"\n"));
        // -user without -pass is refused.
        assertEquals(1, run(C + "AuthFileChange", "-type", "TuningManager", "-user", "maint"), out);

        assertEquals(0, run(C + "WorkDirChange", "-type", "TuningManager", "-dir", dir2.toString()), out);
        assertTrue(out.contains("KAPM05724-I If the old work directory \"" + dir + "\""), out);
        assertTrue(conf("remotesupportassistant_TuningManager.conf").contains("<Directory \"" + dir2 + "/HiRSA/\" >"));
        assertTrue(read(home.resolve("conf/hirsa/hirsa_TuningManager.properties")).contains("\nhirsa.workingDir=" + dir2 + "\n"));
        assertEquals(2, run(C + "WorkDirChange", "-type", "DeviceManager", "-dir", dir2.toString()), out);

        // HiRSAUnsetup and HiRSASetup take the home and the product as positional arguments. Only
        // the Include line comes and goes; the product's files stay.
        assertEquals(0, run(C + "HiRSAUnsetup", home.toString(), "TuningManager"), out);
        assertFalse(conf("remotesupportassistant.conf").contains("Include \"conf/"));
        assertEquals(0, run(C + "HiRSASetup", home.toString(), "TuningManager"), out);
        assertTrue(conf("remotesupportassistant.conf").endsWith("\nInclude \"conf/remotesupportassistant_TuningManager.conf\"\n"));
        assertEquals(1, run(C + "HiRSASetup", home.toString()), out);

        assertEquals(0, run(C + "UnsetHiRSA", "-type", "TuningManager"), out);
        assertFalse(conf("remotesupportassistant.conf").contains("Include \"conf/"));
        assertFalse(Files.exists(home.resolve("httpsd/conf/remotesupportassistant_TuningManager.conf")));
        assertFalse(Files.exists(home.resolve("conf/hirsa/hirsa_TuningManager.properties")));
        assertEquals(1, run(C + "UnsetHiRSA", "-all", "-type", "TuningManager"), out);
        // With -all, DeviceManager and HBase appear in the output, though this test set up only
        // TuningManager, so the sample home must already hold them.
        assertEquals(0, run(C + "UnsetHiRSA", "-all"), out);
        assertTrue(out.contains("\"DeviceManager\" was successful") && out.contains("\"HBase\" was successful"), out);
    }

    @Test
    void installedInformationFile() throws Exception {
        Path dat = home.resolve("conf/hirsa/hirsainstalledinfo.dat");
        Files.createDirectories(dat.getParent());
        String[] set = {"-type", "TuningManager", "-comp", "Server", "-sppath", "/opt/tm/sppack"};
        assertEquals(0, run(C + "Hcmdssetverfile", set), out);
        // The space in the key is escaped with a backslash, as in a properties file.
        assertTrue(read(dat).contains("TuningManager=/opt/tm/sppack") && read(dat).contains("TuningManager@Component\\ Name=Server"));
        assertEquals(1, run(C + "Hcmdssetverfile", set), out);
        // With only -type, and without -comp and -sppath, the command gives 254, not 1.
        assertEquals(254, run(C + "Hcmdssetverfile", "-type", "TuningManager"), out);
        assertEquals(0, run(C + "Hcmdsunsetverfile", "-type", "TuningManager"), out);
        // The file goes away once its last product is unset, and unsetting again gives 1.
        assertFalse(Files.exists(dat));
        assertEquals(1, run(C + "Hcmdsunsetverfile", "-type", "TuningManager"), out);
    }

    @Test
    void agentCollectsLogsOnErrorsAndTimers() throws Exception {
        Path dir = workingDirectory();
        assertEquals(0, run(C + "SetHiRSA", "-type", "TuningManager", "-dir", dir.toString()), out);
        Path properties = home.resolve("conf/hirsa/hirsa_TuningManager.properties");
        // Each replace must match the sample text exactly; a target that is not found changes
        // nothing and gives no error. With these codes, checkErrorCode answers 0 for KAPM00001-E
        // (a code passed to initialize), 1 for KAPM00002-E (now on the delete list) and 0 for
        // KAPM00003-E (added), which the expected line "codes 0 1 0" reflects.
        Files.write(properties, read(properties).replace("hirsa.Mode=false", "hirsa.Mode=true")
            .replace("fault.ErrorCodeList=\n", "fault.ErrorCodeList=KAPM00003-E\n")
            .replace("fault.deleteErrorCodeList=\n", "fault.deleteErrorCodeList=KAPM00002-E\n")
            .replace("LimitExistNum=10", "LimitExistNum=1").getBytes());
        Files.write(Files.createDirectories(home.resolve("key")).resolve(".hckey2"), new byte[0]);
        // The arguments follow the Agent's order: the trace file, the working directory and the
        // key directory.
        assertEquals(0, run(Agent.class.getName(), home.resolve("logs/hirsa/remotesupportassistant_TuningManager1.log").toString(),
            dir.toString(), home.resolve("key").toString()), out);
        // Standard error is merged into out, so any extra line from the agent JVM breaks this
        // comparison.
        assertEquals(List.of("initialize 0 90 96 98", "codes 0 1 0", "fault 0", "again 1 within the error control time",
            "other 0", "kept 1", "environment 0 99", "installed DeviceManager Server 5.0.0-00, TuningManager Server 5.0.0-00",
            "licences []"), Arrays.asList(out.trim().split("\n")));
        // the kept fault: the collected logs in the RAS jar and the fault's XML, readable by the web server; the environment
        Path hirsa = dir.resolve("HiRSA");
        TreeSet<String> names = new TreeSet<>(Arrays.asList(hirsa.toFile().list()));
        // The fault directories are named from the FileInfo Time value. The test expects them to
        // sort before PRD, and LimitExistNum=1 leaves one of them, the KAPM00003-E fault that is
        // checked below.
        assertEquals("PRD", names.last());
        Path fault = hirsa.resolve(names.first());
        String suffix = "_HTNM_127.0.0.1_" + names.first();
        try (JarFile jar = new JarFile(fault.resolve("RAS" + suffix + ".jar").toFile())) {
            assertNotNull(jar.getEntry("hcmdsgetlogs_ras.tar.gz"));
        }
        assertTrue(read(fault.resolve("FAL" + suffix + ".xml")).contains("Code=\"KAPM00003-E\""));
        // getPosixFilePermissions needs a POSIX file system, as does the /tmp path used for the
        // working directories.
        assertEquals("rw-r--r--", java.nio.file.attribute.PosixFilePermissions.toString(
            Files.getPosixFilePermissions(fault.resolve("FAL" + suffix + ".xml"))));
        String[] environment = hirsa.resolve("PRD").toFile().list();
        assertTrue(environment.length == 1 && environment[0].startsWith("PRD_HTNM_127.0.0.1_"), Arrays.toString(environment));
    }

    /** A fault (FAL) or environment (PRD) document of a product as the agent's callers make them. */
    static Document document(String type, Date date, String code) {
        try {
            // The document has an Information root with one FileInfo element, plus a FaultInfo
            // element only when code is not null. The PRD documents pass null, so they have no
            // FaultInfo.
            Document d = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element root = d.createElement("Information");
            d.appendChild(root);
            Element info = d.createElement("FileInfo");
            info.setAttribute("Type", type);
            info.setAttribute("ProductName", "HTNM");
            info.setAttribute("Address", "127.0.0.1");
            info.setAttribute("Time", HiRSAUtil.formatFileInfoTime(date));
            root.appendChild(info);
            if (code != null) {
                Element fault = d.createElement("FaultInfo");
                fault.setAttribute("Code", code);
                fault.setAttribute("Time", HiRSAUtil.formatFaultInfoTime(date));
                root.appendChild(fault);
            }
            return d;
        } catch (Exception e) {
            // Parser exceptions are wrapped in an unchecked one, so document declares no checked
            // exception.
            throw new IllegalStateException(e);
        }
    }

    /**
     * A product using the agent: initialize (also again, for a product without settings, without its
     * environment process), its fault codes, three faults (one repeated within the error control time), the
     * environment information, the installed products and licences. Arguments: the agent's trace file, the
     * working directory, a licence key directory.
     */
    static class Agent {
        public static void main(String[] args) throws Exception {
            ProductDependentProcess environment = date -> document("PRD", date, null);
            List<String> codes = Arrays.asList("KAPM00001-E", "KAPM00002-E");
            HiRSA hirsa = new HiRSA();
            // Concatenation is evaluated left to right, so the four initialize calls run in the
            // printed order: TuningManager twice on the same instance, then DeviceManager and
            // TuningManager without an environment process on new instances.
            System.out.println("initialize " + hirsa.initialize("TuningManager", "HTNM", codes, environment) + " "
                + hirsa.initialize("TuningManager", "HTNM", codes, environment) + " "
                + new HiRSA().initialize("DeviceManager", "HDVM", codes, environment) + " "
                + new HiRSA().initialize("TuningManager", "HTNM", codes, null));
            System.out.println("codes " + hirsa.checkErrorCode("KAPM00001-E") + " " + hirsa.checkErrorCode("KAPM00002-E") + " "
                + hirsa.checkErrorCode("KAPM00003-E"));
            File hirsaDir = new File(args[1], "HiRSA");
            // a fault, taken once the agent's worker waits for faults
            Document first = document("FAL", new Date(), "KAPM00001-E");
            // until gives back the last value it got, so after 60 s a non-zero result is printed
            // and the comparison in the test fails.
            System.out.println("fault " + until(() -> hirsa.requireRASInformation(first), 0));
            // The fault's directory is named by the FileInfo Time attribute, read back from the
            // document that was sent.
            File firstDir = new File(hirsaDir, HiRSAUtil.getXMLAttrValue(first, "FileInfo", "Time"));
            // Waits for the first fault's XML, so the repeat below comes after the first fault is
            // written.
            until(() -> new File(firstDir, "FAL_HTNM_127.0.0.1_" + firstDir.getName() + ".xml").isFile() ? 0 : 1, 0);
            // the same code again: refused, while the worker is busy, then within the error control time (the trace tells)
            Path trace = Path.of(args[0]);
            long end = System.currentTimeMillis() + 60000;
            int again;
            // Sends the same code again while the answer is 1 and the trace lacks KAPM05756-I, for
            // at most 60 s. The printed line shows the last answer and whether the message was
            // found.
            while ((again = hirsa.requireRASInformation(document("FAL", new Date(), "KAPM00001-E"))) == 1
                && !read(trace).contains("KAPM05756-I") && System.currentTimeMillis() < end) {
                Thread.sleep(100);
            }
            System.out.println("again " + again + (read(trace).contains("KAPM05756-I") ? " within the error control time" : ""));
            // another code: taken, and the history keeps hirsa.file.LimitExistNum faults
            Document other = document("FAL", new Date(System.currentTimeMillis() + 1), "KAPM00003-E");
            System.out.println("other " + until(() -> hirsa.requireRASInformation(other), 0));
            // Waits until the first fault's directory is gone, which is the history cut down to
            // LimitExistNum=1.
            until(() -> firstDir.exists() ? 1 : 0, 0);
            System.out.println("kept " + hirsaDir.list().length);
            System.out.println("environment " + hirsa.startSystemEnvironmentInformation() + " "
                + hirsa.startSystemEnvironmentInformation());
            StringBuilder installed = new StringBuilder();
            // The comparator sorts by product name and also treats entries with the same name as
            // duplicates, keeping only the first. The anonymous subclass fills the set in its
            // instance initializer.
            for (HiRSAInstalledInfo i : new TreeSet<HiRSAInstalledInfo>((a, b) -> a.getProductName().compareTo(b.getProductName())) {
                {
                    addAll(Arrays.asList(HiRSAUtil.getInstalledInformation()));
                }
            }) {
                // A separator goes before every entry except the first.
                installed.append(installed.length() == 0 ? "" : ", ").append(i.getProductName()).append(' ')
                    .append(i.getComponentName()).append(' ').append(i.getVersion());
            }
            System.out.println("installed " + installed);
            System.out.println("licences " + HiRSAUtil.getLicenseInformation(args[2]));
            // Exits outright, so threads the agent started cannot keep this JVM, and with it the
            // waiting run in the test, alive.
            System.exit(0);
        }

        /**
         * Like Callable, but it returns a plain int.
         */
        interface Attempt {
            int run() throws Exception;
        }

        /** Repeats the attempt until it gives the expected value (for at most 60 s); the last value. */
        static int until(Attempt attempt, int expected) throws Exception {
            long end = System.currentTimeMillis() + 60000;
            int r;
            // The attempt runs at least once, even after the deadline has passed.
            while ((r = attempt.run()) != expected && System.currentTimeMillis() < end) {
                Thread.sleep(100);
            }
            return r;
        }
    }
}
