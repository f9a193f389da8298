/*
 * Sets up one home for the whole class: database, repository and sample product tables, free ports
 * in the configuration, and two server processes kept running until all tests end. A second
 * directory, remote, links to that home's entries except conf, which it copies with another
 * hostname, so commands run there share the database but reach the suite through its servlets.
 * Tests run in method-name order, each running a nested main class or a suite command in a
 * separate JVM and checking its output, or sending HTTP requests. Several undo their changes so
 * later tests see the same data.
 */
package com.elbelio.truenorth.HiCommand.Base;

import static java.nio.file.StandardCopyOption.REPLACE_EXISTING;
import static org.junit.jupiter.api.Assertions.*;

import com.elbelio.truenorth.HiCommand.Base.Hsso.HdvmLoginModule;
import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOAccessPoint;
import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOContext;
import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOGroup;
import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOSubject;
import com.elbelio.truenorth.HiCommand.Base.IntegratedManage.IntegratedManage;
import com.elbelio.truenorth.HiCommand.Base.IntegratedManage.IntegrationData;
import com.elbelio.truenorth.HiCommand.Base.User.HcmdsApplication;
import com.elbelio.truenorth.HiCommand.Base.User.HcmdsPermission;
import com.elbelio.truenorth.HiCommand.Base.User.HcmdsResourceGroup;
import com.elbelio.truenorth.HiCommand.Base.User.HcmdsSecurityConfiguration;
import com.elbelio.truenorth.HiCommand.Base.User.HcmdsUserAccount;
import com.elbelio.truenorth.HiCommand.Base.User.HcmdsUserManagementService;

import hirdb.standin.Install;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.junit.jupiter.api.io.TempDir;

/**
 * The suite's web application in the web server stand-in (and the SecurityAdmin stand-in), on a
 * home set up as the README does; each job is a program of its own against it. A second home, the
 * same but for hsso.hostname 127.1 (this machine, but not "local" to the suite), makes the user
 * service and IntegratedManage clients go through the servlets.
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
@org.junit.jupiter.api.TestMethodOrder(org.junit.jupiter.api.MethodOrderer.MethodName.class)
class WebApplicationTest extends HomeTest {

    /**
     * Both server processes live for the whole class and are ended in stop.
     */
    private Process server, securityAdmin;
    /**
     * web is the primary home that home is reset to before each test; remote is its mirror with a
     * separate conf.
     */
    private Path web, remote;
    /**
     * Root URL of the web application on the port chosen at start; the trailing slash lets page
     * paths be appended directly.
     */
    private String base;

    @BeforeAll
    void start(@TempDir Path dir) throws Exception {
        // HomeTest's home points at the temporary directory, which is also kept as web for the
        // resets before each test.
        home = web = dir;
        copySampleHome();
        Install.home(home.toFile());
        assertEquals(0, run("Hcmdsdbinitsetup.hcmdsdbinitsetup", home.toString(), "-setup", home.resolve("db").toString()), out);
        assertEquals(0, run("hcmdsdbsetup.hcmdsdbsetup", "-setup", "-prmfile",
            home.resolve("sample/HDB/HiCommandBase.xml").toString(), "-areapath", home.resolve("areas").toString()), out);
        // Repository tables first, then the sample products' tables.
        pddef("hcmdsRepository.sql");
        pddef("hcmdsSampleProducts.sql");
        // Ports are chosen at run time so the tests do not depend on the configured defaults being
        // free.
        int port = freePort(), hdvmPort = freePort();
        // The same port goes into hsso.conf and the web server's Listen line, so clients reach the
        // server started below; replace changes nothing if the default text is absent.
        replace(home.resolve("conf/hsso.conf"), "hsso.hostport=23015", "hsso.hostport=" + port);
        replace(home.resolve("conf/init.conf"), "HDVM.port=2001", "HDVM.port=" + hdvmPort);
        replace(home.resolve("httpsd/conf/httpsd.conf"), "Listen 23015", "Listen " + port);
        base = "http://127.0.0.1:" + port + "/HiCommand/";
        // Each line is login=password,user number,group,role, as the login tests read back:
        // operator gives user number U0003, group Operators and role Modify.
        Files.write(home.resolve("users.properties"),
            "hbase=hbasepeer,U0001,Peer,Peer\noperator=operatorpw,U0003,Operators,Modify\n".getBytes());
        // Arguments are the port and the users file; started blocks until the process reports it
        // is ready.
        securityAdmin = started(start(home, "hdvm.standin.SecurityAdminServer", String.valueOf(hdvmPort),
            home.resolve("users.properties").toString()));
        // The web application directory is resolved against this JVM's working directory.
        server = started(start(home, "hcmds.webserver.WebServer", String.valueOf(port),
            Path.of("src/main/webapp").toAbsolutePath().toString(), home.resolve("httpsd/htdocs").toString()));
        // remote gets a link to each top-level entry except conf and itself, so both homes share
        // the database and other files.
        remote = Files.createDirectory(home.resolve("remote"));
        try (java.util.stream.Stream<Path> s = Files.list(home)) {
            for (Path p : (Iterable<Path>) s::iterator) {
                if (!p.equals(remote) && !p.endsWith("conf")) {
                    Files.createSymbolicLink(remote.resolve(p.getFileName()), p);
                }
            }
        }
        // walk yields conf itself before its contents, so each directory is copied, empty, before
        // the files inside it.
        try (java.util.stream.Stream<Path> s = Files.walk(home.resolve("conf"))) {
            for (Path p : (Iterable<Path>) s::iterator) {
                Files.copy(p, remote.resolve(home.relativize(p)));
            }
        }
        replace(remote.resolve("conf/hsso.conf"), "hsso.hostname=127.0.0.1", "hsso.hostname=127.1");
        // the products' definitions into the integrated application list, as hcmdsintg does
        assertEquals(0, run(AuthData.class.getName(), "update"), out);
    }

    @BeforeEach
    void useHome() {
        // Puts home back on the primary directory before every test, so paths resolved from home
        // never point into remote.
        home = web;
    }

    @AfterAll
    void stop() throws InterruptedException {
        // A null process means start failed before launching it; each one gets up to 30 seconds to
        // end after destroy.
        for (Process p : new Process[] {server, securityAdmin}) {
            if (p != null) {
                p.destroy();
                p.waitFor(30, java.util.concurrent.TimeUnit.SECONDS);
            }
        }
    }

    private void pddef(String script) throws Exception {
        pddef("HBASE/hbasepw", home.resolve("sample/scripts/" + script));
    }

    /**
     * user goes in as user/password through PDUSER, which lets a test create tables as a second
     * database user.
     */
    private void pddef(String user, Path script) throws Exception {
        ProcessBuilder pb = new ProcessBuilder(home.resolve("HDB/bin/pddef").toString())
            .redirectInput(script.toFile()).redirectErrorStream(true);
        pb.environment().put("PDUSER", user);
        Process p = pb.start();
        assertEquals(0, p.waitFor(), new String(p.getInputStream().readAllBytes()));
    }

    /**
     * Binding port 0 lets the system pick a free port; the socket closes before returning so the
     * server can bind it.
     */
    private static int freePort() throws IOException {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    /**
     * Replaces every occurrence in the whole file text and writes the result back.
     */
    private static void replace(Path file, String from, String to) throws IOException {
        Files.write(file, read(file).replace(from, to).getBytes());
    }

    /** Waits for the server's "started" line. */
    private static Process started(Process p) throws IOException {
        BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()));
        String line;
        // A null line means the output ended before the ready line, and the assertion below then
        // fails.
        while ((line = r.readLine()) != null && !line.startsWith("started")) {
        }
        assertNotNull(line, "server did not start");
        // A daemon thread drains the rest through the same reader, so lines already buffered are
        // not lost, the server never blocks on a full pipe, and the thread does not keep this JVM
        // alive.
        Thread t = new Thread(() -> {
            try {
                r.transferTo(java.io.Writer.nullWriter());
            } catch (IOException e) {
            }
        });
        t.setDaemon(true);
        t.start();
        return p;
    }

    /**
     * trim drops the final newline, so the list has no empty last element.
     */
    private List<String> lines() {
        return Arrays.asList(out.trim().split("\n"));
    }

    @Test
    void singleSignOn() throws Exception {
        // Arguments are user, password and application; the launch lines come sorted by display
        // name.
        assertEquals(0, run(Sso.class.getName(), "System", "manager", "TuningManager"), out);
        assertEquals(List.of("user System USER_0 role Admin rights [Admin, Modify, View] groups [TuningManager_RG_ALL]",
            "token login System Admin", "timeout 1000",
            "launch DeviceManager http://127.0.0.1:23015/DeviceManager/ 5.0",
            "launch ProtectionManager http://127.0.0.1:23015/ProtectionManager/ 5.0",
            "launch TuningManager http://127.0.0.1:23015/TuningManager/ 5.0",
            "kept", "invalidated HSSOAuthenticationException"), lines());
        // A refusal prints only the exception's simple name, and the program still exits 0.
        assertEquals(0, run(Sso.class.getName(), "System", "wrong", "TuningManager"), out);
        assertEquals("HSSOAuthenticationException", out.trim());
        assertEquals(0, run(Sso.class.getName(), "System", "manager", "NoSuchApp"), out);
        assertEquals("HSSONotRegisteredException", out.trim());
    }

    @Test
    void storageManagerLogin() throws Exception {
        // The group line lists each application's role in name order; the second login, with a
        // wrong password, must be refused.
        assertEquals(0, run(Hdvm.class.getName()), out);
        assertEquals(List.of("group Operators DeviceManager=Modify HBase=View ProtectionManager=Modify TuningManager=Modify",
            "refused HSSOAuthenticationException"), lines());
        // an application without the suite's user management logs its users in through the module
        assertEquals(0, run(Sso.class.getName(), "operator", "operatorpw", "ProtectionManager"), out);
        // The user line ends after the role because this subject carries no permission; the other
        // lines are not checked.
        assertEquals("user operator U0003 role Modify", lines().get(0));
    }

    @Test
    void userManagementLocalAndRemote() throws Exception {
        // %s is the login ID, filled in before the whole list is compared as one string; "left 1"
        // means one account remains once the test account is deleted.
        List<String> expected = List.of("lock 2 password 6", "policy refused",
            "added %s [Modify, View] Modify", "groups [Group1]", "refused 1", "refused 2", "locked true",
            "locked refused", "left 1");
        assertEquals(0, run(Users.class.getName(), "user1"), out);
        assertEquals(expected.toString().replace("%s", "user1"), lines().toString());
        // The same program through remote, whose hostname makes its user service calls go through
        // the servlets.
        assertEquals(0, runIn(remote, B + "WebApplicationTest$Users", "user2"), out);
        assertEquals(expected.toString().replace("%s", "user2"), lines().toString());
    }

    @Test
    void userServiceChecksItsCaller() throws Exception {
        // A request to add an account holding the user management right, with %s as its password.
        String admin = "<User name=\"intruder\" password=\"%s\"><Permission><Application name=\"User Management\">"
            + "<Right name=\"User Management\"/></Application></Permission></User>";
        assertEquals(0, run(Accounts.class.getName(), "viewer1", "View"), out);
        // An unknown caller gets an error with code 1; viewer1, holding only View, gets an
        // authorization exception.
        assertTrue(userService(50, "nobody", "guess", String.format(admin, "passw0rd"))
            .contains("status=\"error\"><Error code=\"1\""));
        assertTrue(userService(50, "viewer1", "passw0rd", String.format(admin, "passw0rd"))
            .contains("HcmdsAuthorizationException"));
        // the password policy
        assertTrue(userService(50, "System", "manager", String.format(admin, "x")).contains("HcmdsIllegalArgumentException"));
        // Command 30 with no body lists the accounts: viewer1 must be there and intruder absent,
        // so none of the three add requests took effect.
        String answer = userService(30, "System", "manager", "");
        assertTrue(answer.contains("status=\"ok\"") && answer.contains("name=\"viewer1\"") && !answer.contains("intruder"), answer);
        // "-viewer1" deletes the account again.
        assertEquals(0, run(Accounts.class.getName(), "-viewer1"), out);
    }

    /** The answer of the remote user service to a request of USUserServiceRemote's form from the caller. */
    private String userService(int command, String caller, String password, String body) throws Exception {
        // the answer to an empty request declares the document type that a request needs, too
        String doctype = post("").replaceAll("<Protocol .*", "");
        // The command number, caller and password go into the Protocol element after that prefix,
        // and body follows Authentication inside Command.
        return post(doctype + "<Protocol version=\"5.5\"><Command name=\"" + command
            + "\"><Authentication name=\"" + caller + "\" password=\"" + password + "\"/>" + body + "</Command></Protocol>");
    }

    @Test
    void integratedAuthData() throws Exception {
        // On both homes, deleting one application's data leaves the other two, and update restores
        // all three; each first line carries the result 0.
        for (Path h : new Path[] {home, remote}) {
            assertEquals(0, runIn(h, B + "WebApplicationTest$AuthData", "delete", "TuningManager"), out);
            assertEquals(List.of("delete 0", "DeviceManager DeviceManager", "ProtectionManager ProtectionManager"), lines());
            assertEquals(0, runIn(h, B + "WebApplicationTest$AuthData", "update"), out);
            assertEquals(List.of("update 0", "DeviceManager DeviceManager", "ProtectionManager ProtectionManager",
                "TuningManager TuningManager"), lines());
        }
        // Through remote, print with a wrong password ends in AuthData's catch with only the
        // exception's name.
        assertEquals(0, runIn(remote, B + "WebApplicationTest$AuthData", "print", "wrong"), out);
        assertEquals("AuthAuthenticationException", out.trim());
    }

    @Test
    void xmlRepositoryService() throws Exception {
        // The instance's key is Name, so the -set answer names TNB_Service.Name=XrepService as its
        // target.
        String instance = "<HcmdSXRepRequest><INSTANCE CLASSNAME=\"TNB_Service\"><PROPERTY NAME=\"Name\" TYPE=\"string\">"
            + "<VALUE>XrepService</VALUE></PROPERTY><PROPERTY NAME=\"Caption\" TYPE=\"string\"><VALUE>by xrep</VALUE>"
            + "</PROPERTY></INSTANCE></HcmdSXRepRequest>";
        // Though it asks only for instance names, the -enumerate answer checked below carries
        // property values such as Caption.
        String names = "<HcmdSXRepRequest><INSTANCENAME CLASSNAME=\"TNB_Service\"/></HcmdSXRepRequest>";
        String peer = " INTERNAL <HBASE_PASSWORD>";
        assertEquals(0, run("Hcmdsxrep.hcmdsxrep", "-set", "-user", "hbaspeer", "-passwd", peer, "-text", instance), out);
        assertTrue(out.contains("ID=\"KAPM04827-I\" TARGET=\"TNB_Service.Name=XrepService\""), out);
        assertEquals(0, run("Hcmdsxrep.hcmdsxrep", "-enumerate", "-user", "hbaspeer", "-passwd", peer, "-text", names), out);
        assertTrue(out.contains("<VALUE>by xrep</VALUE>"), out);
        // -delete takes the same instance text; the next enumerate must no longer mention it.
        assertEquals(0, run("Hcmdsxrep.hcmdsxrep", "-delete", "-user", "hbaspeer", "-passwd", peer, "-text", instance), out);
        assertEquals(0, run("Hcmdsxrep.hcmdsxrep", "-enumerate", "-user", "hbaspeer", "-passwd", peer, "-text", names), out);
        assertFalse(out.contains("XrepService"), out);
        // A wrong password gives an answer with CODE="401" while the command still exits 0.
        assertEquals(0, run("Hcmdsxrep.hcmdsxrep", "-enumerate", "-user", "hbaspeer", "-passwd", "wrong", "-text", names), out);
        assertTrue(out.contains("CODE=\"401\""), out);
    }

    /** A page of the web application: status, then Content-Language, then the body. */
    private String get(String path, String language) throws Exception {
        java.net.http.HttpRequest.Builder r = java.net.http.HttpRequest.newBuilder(java.net.URI.create(base + path));
        if (language != null) {
            r.header("Accept-Language", language);
        }
        java.net.http.HttpResponse<String> answer = java.net.http.HttpClient.newHttpClient().send(r.build(),
            java.net.http.HttpResponse.BodyHandlers.ofString());
        // Content-Language and Location are joined after the status, and a response normally has
        // only one: a page gives "200 en", a redirect "302 " and its target. HttpClient does not
        // follow redirects unless told to, so the 302 reaches the caller.
        return answer.statusCode() + " " + answer.headers().firstValue("Content-Language").orElse("")
            + answer.headers().firstValue("Location").orElse("") + "\n" + answer.body();
    }

    /**
     * Every POST goes to the UserService servlet.
     */
    private String post(String body) throws Exception {
        return java.net.http.HttpClient.newHttpClient().send(java.net.http.HttpRequest.newBuilder(java.net.URI.create(base + "UserService"))
            .POST(java.net.http.HttpRequest.BodyPublishers.ofString(body)).build(),
            java.net.http.HttpResponse.BodyHandlers.ofString()).body();
    }

    private String token() throws Exception {
        // The token comes from a separate JVM that logs in as System.
        assertEquals(0, run(Token.class.getName()), out);
        return out.trim();
    }

    @Test
    void framePages() throws Exception {
        // Each request carries a fresh session token and an application name.
        String token = "?hssoToken=" + token() + "&hcmdsAppName=HBase";
        String servlet = "servlet/com.elbelio.truenorth.HiCommand.Base.frameservlet.";
        String[][] pages = {{"ActionListServlet", "Action list"}, {"ActionList", "Action list"},
            {"ApplicationAreaServlet", "Application area"}, {"ApplicationArea", "Application area"},
            {"ApplicationRequestServlet", "Application request"}, {"InformationArea", "Information area"},
            {"NavigationArea", "Navigation area"}, {"ReportArea", "Report area"}, {"TitleArea", "Title"},
            {"FrameErrorWindow", "Error"}};
        // Each page, by servlet name or short name, must answer 200 in English with its own title.
        for (String[] page : pages) {
            String answer = get(servlet + page[0] + token, null);
            assertTrue(answer.startsWith("200 en\n") && answer.contains("<title>" + page[1] + "</title>"), answer);
        }
        assertTrue(get("frame/ApplicationArea" + token, null).contains("<title>Application area</title>"));
        // The redirector sends the browser on to the NavigationArea servlet, carrying a token.
        assertTrue(get("frame/NavigationAreaRedirector.jsp" + token, null).startsWith("302 /HiCommand/" + servlet
            + "NavigationArea?hssoToken="));
        // without a session, or with an unknown one: to the login page
        assertTrue(get(servlet + "ApplicationAreaServlet", null).startsWith("302 /HiCommand/\n"));
        assertTrue(get(servlet + "TreeServlet?hssoToken=x_V0300", null).startsWith("302 /HiCommand/\n"));
    }

    @Test
    void treeTagAndLocale() throws Exception {
        // Asking for Japanese must give Japanese both in Content-Language and in the html lang
        // attribute.
        String answer = get("servlet/com.elbelio.truenorth.HiCommand.Base.frameservlet.TreeServlet?hssoToken=" + token(), "ja");
        assertTrue(answer.startsWith("200 ja\n") && answer.contains("<html lang=\"ja\">"), answer);
        // The tree holds the suite's own node and one per sample application, with labels joined
        // by &nbsp;.
        assertTrue(answer.contains("id=\"SEL_TNB_SoftwareFeature.Name=HBase\"") && answer.contains(">Common&nbsp;Component<")
            && answer.contains(">Device&nbsp;Manager<") && answer.contains(">Tuning&nbsp;Manager<")
            && answer.contains(">Protection&nbsp;Manager<"), answer);
    }

    @Test
    void bannerTag() throws Exception {
        String title = "servlet/com.elbelio.truenorth.HiCommand.Base.frameservlet.TitleArea?hcmdsTitleName=Main&hssoToken=";
        Files.write(home.resolve("banner.txt"), "Authorized users only".getBytes());
        // The banner text comes from a file given to hcmdsbanner.
        assertEquals(0, run("hcmdsbanner.hcmdsbanner", "-add", "-file", home.resolve("banner.txt").toString()), out);
        assertTrue(get(title + token(), null).contains(">Authorized users only</div>"));
        assertEquals(0, run("hcmdsbanner.hcmdsbanner", "-delete"), out);
        // Each page request uses a new token; after -delete the title page no longer shows the
        // text.
        assertFalse(get(title + token(), null).contains("Authorized users only"));
    }

    @Test
    void integratedDataCommand() throws Exception {
        assertEquals(0, run("Hcmdsintg.Hcmdsintg", "-print", "-user", "System", "-pass", "manager"), out);
        // -print lists the primary server and the registered applications.
        assertTrue(out.contains("Primary Server : 127.0.0.1") && out.contains(" ProtectionManager"), out);
        // -primary must end with status 2.
        assertEquals(2, run("Hcmdsintg.Hcmdsintg", "-primary", "-user", "System", "-pass", "manager"), out);
        assertEquals(0, run("Hcmdsintg.Hcmdsintg", "-delete", "-type", "ProtectionManager", "-user", "System", "-pass",
            "manager"), out);
        assertEquals(0, run("Hcmdsintg.Hcmdsintg", "-print", "-user", "System", "-pass", "manager"), out);
        assertFalse(out.contains("ProtectionManager"), out);
        // A wrong password ends with 253.
        assertEquals(253, run("Hcmdsintg.Hcmdsintg", "-print", "-user", "System", "-pass", "wrong"), out);
        // Reloads the integrated application list so later tests see the deleted entry again.
        assertEquals(0, run(AuthData.class.getName(), "update"), out);
    }

    @Test
    void launchLinks() throws Exception {
        String[] login = {"-user", "System", "-pass", "manager"};
        // concat appends the login arguments after each operation's own, keeping their order.
        assertEquals(0, run("HcmdsrepClient.hcmdsrep", concat(new String[] {"-add", "-type", "ProvisioningManager",
            "-displayname", "Provisioning", "-url", "http://127.0.0.1:23015/ProvisioningManager/"}, login)), out);
        assertEquals(0, run("HcmdsrepClient.hcmdsrep", concat(new String[] {"-print"}, login)), out);
        assertTrue(out.contains("ProvisioningManager Provisioning http://127.0.0.1:23015/ProvisioningManager/"), out);
        assertEquals(0, run("HcmdsrepClient.hcmdsrep", concat(new String[] {"-delete", "-type", "ProvisioningManager"},
            login)), out);
        // Printing a type that was just deleted ends with 1.
        assertEquals(1, run("HcmdsrepClient.hcmdsrep", concat(new String[] {"-print", "-type", "ProvisioningManager"},
            login)), out);
        // A wrong password and a missing operation both end with 255; the first also prints its
        // message ID.
        assertEquals(255, run("HcmdsrepClient.hcmdsrep", "-print", "-user", "System", "-pass", "wrong"), out);
        assertTrue(out.contains("KAPM04523-E"), out);
        assertEquals(255, run("HcmdsrepClient.hcmdsrep", "-user", "System", "-pass", "manager"), out);
    }

    @Test
    void toolLinks() throws Exception {
        Path links = home.resolve("links.txt");
        // One tool link block between @TOOL-LINK and @TOOL-END with name, URL, display name, order
        // and icon.
        Files.write(links, ("@TOOL-LINK\n@NAME StorageTool\n@URL http://127.0.0.1:8080/tool/\n@DISPLAYNAME Storage Tool\n"
            + "@DISPLAYORDER 5\n@ICONURL http://127.0.0.1:8080/tool/icon.gif\n@TOOL-END\n").getBytes());
        String peer = " INTERNAL <HBASE_PASSWORD>";
        String names = "<HcmdSXRepRequest><INSTANCENAME CLASSNAME=\"TNB_ExternalWebURL\"/></HcmdSXRepRequest>";
        assertEquals(0, run("hcmdslink.hcmdslink", "-add", "-file", links.toString(), "-user", "hbaspeer", "-pass", peer), out);
        // The added link appears as a TNB_ExternalWebURL instance whose values include the display
        // name.
        assertEquals(0, run("Hcmdsxrep.hcmdsxrep", "-enumerate", "-user", "hbaspeer", "-passwd", peer, "-text", names), out);
        assertTrue(out.contains("<VALUE>Storage Tool</VALUE>"), out);
        assertEquals(0, run("hcmdslink.hcmdslink", "-delete", "-file", links.toString(), "-user", "hbaspeer", "-pass", peer), out);
        assertEquals(0, run("Hcmdsxrep.hcmdsxrep", "-enumerate", "-user", "hbaspeer", "-passwd", peer, "-text", names), out);
        assertFalse(out.contains("Storage Tool"), out);
        // A wrong password is refused with 255.
        assertEquals(255, run("hcmdslink.hcmdslink", "-add", "-file", links.toString(), "-user", "hbaspeer", "-pass", "wrong"), out);
    }

    @Test
    void permissionConversion() throws Exception {
        // oper1 gets Modify and View on one application only.
        assertEquals(0, run(Accounts.class.getName(), "oper1", "Modify", "View"), out);
        // Converting for a second application gives oper1 Modify there, as the listing below
        // shows; an unknown type ends with 1.
        assertEquals(0, run("Hcmdspmsconvert.Hcmdspmsconvert", "-type", "TuningManager"), out);
        assertTrue(out.contains("User ID = oper1, application = TuningManager, permissions = [Modify]"), out);
        assertEquals(0, run(Accounts.class.getName()), out);
        assertTrue(out.contains("oper1 DeviceManager=[Modify, View] TuningManager=[Modify]"), out);
        assertEquals(1, run("Hcmdspmsconvert.Hcmdspmsconvert", "-type", "NoSuchProduct"), out);
        assertEquals(0, run(Accounts.class.getName(), "-oper1"), out);
    }

    @Test
    void authenticationTablesMove() throws Exception {
        Path data = Files.createDirectory(home.resolve("authdata"));
        assertEquals(0, run(Accounts.class.getName(), "oper2", "View"), out);
        // The export holds the tables with oper2; oper3 is added after it, so import must drop
        // oper3 and keep oper2, showing that it restores the exported content.
        assertEquals(0, run("Hcmdsauthmove.Hcmdsauthmove", "-export", "-datapath", data.toString()), out);
        assertEquals(0, run(Accounts.class.getName(), "oper3", "View"), out);
        assertEquals(0, run("Hcmdsauthmove.Hcmdsauthmove", "-import", "-datapath", data.toString()), out);
        assertEquals(0, run(Accounts.class.getName()), out);
        assertTrue(out.contains("oper2 DeviceManager=[View]") && !out.contains("oper3"), out);
        assertEquals(0, run(Accounts.class.getName(), "-oper2"), out);
        // Export without -datapath fails.
        assertNotEquals(0, run("Hcmdsauthmove.Hcmdsauthmove", "-export"), out);
    }

    @Test
    void baseUrl() throws Exception {
        assertEquals(0, run("hcmdschgurl.hcmdschgurl", "-print"), out);
        // -print starts with the base URL followed by a space.
        assertTrue(out.startsWith("http://127.0.0.1:23015 "), out);
        assertEquals(0, run("hcmdschgurl.hcmdschgurl", "-change", "http://127.0.0.1:23015", "http://127.0.0.1:23016"), out);
        assertEquals(0, run("hcmdschgurl.hcmdschgurl", "-print"), out);
        assertTrue(out.startsWith("http://127.0.0.1:23016 "), out);
        // Restores the original URL before checking that the one-argument form is refused.
        assertEquals(0, run("hcmdschgurl.hcmdschgurl", "-change", "http://127.0.0.1:23016", "http://127.0.0.1:23015"), out);
        assertNotEquals(0, run("hcmdschgurl.hcmdschgurl", "-change", "http://127.0.0.1:23015"), out);
    }

    @Test
    void databaseTransfer() throws Exception {
        // the product commands' stand-ins and the JDK's jar in the home; DeviceManager's database set up beside the suite's
        for (String c : new String[] {"hcmdsgetname", "hcmdsppvrs", "hcmdsppcheck"}) {
            // Paths are resolved against the working directory; REPLACE_EXISTING overwrites
            // commands already in the home, and each one is made executable.
            Files.copy(Path.of("../stubs/hcmds-commands/bin", c), home.resolve("bin/" + c), REPLACE_EXISTING).toFile()
                .setExecutable(true);
        }
        Path jar = Files.createDirectories(home.resolve("jdk/bin")).resolve("jar");
        // A shell script in the home's jdk/bin that runs this JDK's jar tool with all its
        // arguments.
        Files.write(jar, ("#!/bin/sh\nexec \"" + Path.of(System.getProperty("java.home"), "bin/jar") + "\" \"$@\"\n").getBytes());
        jar.toFile().setExecutable(true);
        Path dm = home.resolve("DeviceManager.xml");
        // The second database's definition is the sample's with its names and "RU01" replaced, so
        // it is set up beside the suite's.
        Files.write(dm, read(home.resolve("sample/HDB/HiCommandBase.xml")).replace("HiCommandBase", "DeviceManager")
            .replace("\"HBase\"", "\"HDVM\"").replace("RU01", "RD01").getBytes());
        assertEquals(0, run("hcmdsdbsetup.hcmdsdbsetup", "-setup", "-prmfile", dm.toString(), "-areapath",
            home.resolve("areas").toString()), out);
        Path sql = home.resolve("dm.sql");
        // A table with one row, created as the second database user, is the data the transfer must
        // carry.
        Files.write(sql, "CREATE TABLE DMKEEP(ID INTEGER, NAME VARCHAR(10));\nINSERT INTO DMKEEP VALUES(1, 'one');\n".getBytes());
        pddef("HDVM/hdvmpw", sql);

        Path work = home.resolve("transwork"), archive = home.resolve("trans/data.jar");
        assertEquals(0, run("hcmdsdbtrans.hcmdsdbtrans", "-export", "-workpath", work.toString(), "-file", archive.toString()), out);
        // Success means the message, the archive file, and an emptied work directory.
        assertTrue(out.contains("KAPM05934-I") && Files.isRegularFile(archive) && work.toFile().list().length == 0, out);
        Files.write(work.resolve("left"), new byte[0]);
        // A leftover file in the work directory makes export end with 4; the file is removed right
        // after.
        assertEquals(4, run("hcmdsdbtrans.hcmdsdbtrans", "-export", "-workpath", work.toString(), "-file",
            home.resolve("trans/other.jar").toString()), out);
        Files.delete(work.resolve("left"));

        // Emptying the table means the row found after import can only come from the archive.
        Files.write(sql, "DELETE FROM DMKEEP;\n".getBytes());
        pddef("HDVM/hdvmpw", sql);
        String[] from = {"-workpath", work.toString(), "-file", archive.toString(), "-type"};
        // only DeviceManager's data: the integrated data of the archive's other products are deleted; -auto stops the
        // suite's services (and starts the database) first, and leaves them stopped
        assertEquals(0, hcmdssrv("-start"));
        assertEquals(0, run("hcmdsdbtrans.hcmdsdbtrans", concat(from, new String[] {"DeviceManager", "-import", "-auto"})), out);
        assertTrue(out.contains("KAPM06903-I") && out.contains("KAPM06905-I"), out);
        assertEquals(0, hcmdssrv("-status"));
        Class.forName("JP.co.Elbelio.soft.HiRDB.JDBC.PrdbDriver");
        try (java.sql.Connection c = java.sql.DriverManager.getConnection("jdbc:hitachi:PrdbDrive://ENCODELANG=UTF-8,PDDIR="
            + home.resolve("HDB"), "HDVM", "hdvmpw"); java.sql.ResultSet r = c.createStatement().executeQuery("SELECT NAME FROM DMKEEP")) {
            assertTrue(r.next());
            assertEquals("one", r.getString(1));
        }
        // print's second argument is System's password.
        assertEquals(0, run(AuthData.class.getName(), "print", "manager"), out);
        assertFalse(out.contains("TuningManager"), out);
        // Restores the integrated application list for later tests.
        assertEquals(0, run(AuthData.class.getName(), "update"), out);

        // refused: the suite itself, a product not installed here, a product of another version, no type
        assertEquals(255, run("hcmdsdbtrans.hcmdsdbtrans", concat(new String[] {"-import"}, concat(from,
            new String[] {"HiCommandBase"}))), out);
        assertTrue(out.contains("usage: hcmdsdbtrans"), out);
        // Exit statuses differ by reason: 255 with usage for the suite itself, 6 here, 7 for the
        // version mismatch below.
        assertEquals(6, run("hcmdsdbtrans.hcmdsdbtrans", concat(new String[] {"-import"}, concat(from,
            new String[] {"ProtectionManager"}))), out);
        assertTrue(out.contains("KAPM05913-E"), out);
        Path products = home.resolve("bin/hcmdsProducts.properties");
        String installed = read(products);
        // Changing one installed version makes it differ from the archive's, so ALL is refused
        // with 7; the file is restored right after.
        Files.write(products, installed.replace("DeviceManager=050000", "DeviceManager=060000").getBytes());
        assertEquals(7, run("hcmdsdbtrans.hcmdsdbtrans", concat(new String[] {"-import"}, concat(from, new String[] {"ALL"}))), out);
        assertTrue(out.contains("KAPM05911-E"), out);
        Files.write(products, installed.getBytes());
        // Without -file and -type the command ends with 255.
        assertEquals(255, run("hcmdsdbtrans.hcmdsdbtrans", "-import", "-workpath", work.toString()), out);
    }

    private int hcmdssrv(String option) throws Exception {
        // The script's output is not read; only its exit status is returned.
        return new ProcessBuilder(home.resolve("bin/hcmdssrv").toString(), option).start().waitFor();
    }

    private static String[] concat(String[] a, String[] b) {
        // copyOf pads a to the total length and b is copied after it: concat({"-print"}, login)
        // gives -print followed by the four login arguments.
        String[] r = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }

    /** Adds an account with DeviceManager rights (ID RIGHT...), deletes one (-ID), then lists the accounts' rights. */
    static class Accounts {
        public static void main(String[] args) throws Exception {
            HcmdsUserManagementService s = HcmdsUserManagementService.newInstance(new HcmdsUserAccount("System", "manager"));
            HcmdsApplication dm = new HcmdsApplication("DeviceManager"), tm = new HcmdsApplication("TuningManager");
            // A leading "-" selects deletion, so a login ID starting with "-" cannot be added
            // here.
            if (args.length > 0 && args[0].startsWith("-")) {
                s.deleteAccount(new HcmdsUserAccount(args[0].substring(1), null));
            } else if (args.length > 0) {
                HcmdsUserAccount u = new HcmdsUserAccount(args[0], "passw0rd");
                HcmdsPermission p = new HcmdsPermission();
                // subList takes every argument after the ID; with only an ID the rights set is
                // empty.
                p.setRights(dm, new HashSet(Arrays.asList(args).subList(1, args.length)));
                u.setPermission(p);
                s.addAccount(u);
            }
            // The listing runs after any add or delete, and also alone with no arguments.
            for (HcmdsUserAccount u : s.getAccounts()) {
                System.out.println(u.getLoginId() + " DeviceManager=" + rights(u, dm) + " TuningManager=" + rights(u, tm));
            }
            System.exit(0);
        }
    }

    static java.util.Set rights(HcmdsUserAccount u, HcmdsApplication app) {
        java.util.Set rights = u.getPermission().getRights(app);
        // Missing rights print as [], and the TreeSet sorts them so a line like [Modify, View]
        // compares the same on every run.
        return rights == null ? java.util.Collections.emptySet() : new java.util.TreeSet(rights);
    }

    /** A session token of System. */
    static class Token {
        public static void main(String[] args) throws Exception {
            // Logs System in and prints a token of version 5.0.
            HSSOContext context = new HSSOContext("System", "manager", "HBase");
            context.login();
            System.out.println(context.createToken("5.0"));
            System.exit(0);
        }
    }

    /** SSO: login, token login, session time-out, keepAlive, launch points, invalidate; or the refusal's name. */
    static class Sso {
        public static void main(String[] args) throws Exception {
            try {
                // Arguments are login ID, password and application name.
                HSSOContext context = new HSSOContext(args[0], args[1], args[2]);
                context.login();
                HSSOSubject s = context.getHSSOSubject();
                StringBuilder groups = new StringBuilder();
                // A null group array gives an empty group list; ids are joined with ", ".
                for (int i = 0; s.getHSSOResourceGroups() != null && i < s.getHSSOResourceGroups().length; i++) {
                    groups.append(groups.length() == 0 ? "" : ", ").append(s.getHSSOResourceGroups()[i].getId());
                }
                // Without a permission the line stops after the role, as in the operator's login.
                System.out.println("user " + s.getUserName() + " " + s.getUserNumber() + " role " + s.getRole()
                    + (s.getHSSOPermission() == null ? "" : " rights " + new java.util.TreeSet(s.getHSSOPermission()
                        .getRights()) + " groups [" + groups + "]"));
                String token = context.createToken("5.0");
                // The second context logs in by token alone for the same application.
                HSSOContext byToken = new HSSOContext(token, args[2]);
                byToken.login();
                System.out.println("token login " + byToken.getHSSOSubject().getUserName() + " "
                    + byToken.getHSSOSubject().getRole());
                System.out.println("timeout " + HSSOContext.getTimeToLive());
                HSSOAccessPoint[] points = context.getAccessPoints();
                // Sorting by display name fixes the order of the launch lines.
                java.util.Arrays.sort(points, (a, b) -> a.getDisplayName().compareTo(b.getDisplayName()));
                for (HSSOAccessPoint p : points) {
                    System.out.println("launch " + p.getDisplayName() + " " + p.getURL() + " " + p.getHssoVersion());
                }
                HSSOContext.keepAlive(token);
                System.out.println("kept");
                HSSOContext.invalidate(token);
                try {
                    // After invalidate the same token must be refused, and the exception's name is
                    // printed.
                    HSSOContext.keepAlive(token);
                } catch (Exception e) {
                    System.out.println("invalidated " + e.getClass().getSimpleName());
                }
            } catch (Exception e) {
                // Any failure, including the first login, prints only the simple name.
                System.out.println(e.getClass().getSimpleName());
            }
            System.exit(0);
        }
    }

    /** The storage manager's login module: the user's group with its roles mapped to each application. */
    static class Hdvm {
        public static void main(String[] args) throws Exception {
            HdvmLoginModule module = new HdvmLoginModule();
            module.initialize();
            // Only the first group of the login result is reported.
            HSSOGroup g = module.authenticate("operator", "operatorpw", new HashMap()).getHSSOGroups()[0];
            StringBuilder roles = new StringBuilder("group " + g.getGroupName());
            // Application names are sorted and the default entry is skipped.
            for (String app : new java.util.TreeSet<>(Arrays.asList(g.getApplicationNames()))) {
                if (!app.equals(HSSOGroup.DEFAULT_APP)) {
                    roles.append(' ').append(app).append('=').append(g.getRole(app));
                }
            }
            System.out.println(roles);
            try {
                module.authenticate("operator", "wrong", new HashMap());
            } catch (Exception e) {
                System.out.println("refused " + e.getClass().getSimpleName());
            }
            System.exit(0);
        }
    }

    /**
     * User management as System: security configuration, password policy, an account with rights and
     * a resource group, lock-out after the configured number of failures, deletion.
     */
    static class Users {
        public static void main(String[] args) throws Exception {
            String id = args[0];
            HcmdsUserManagementService s = HcmdsUserManagementService.newInstance(new HcmdsUserAccount("System", "manager"));
            HcmdsSecurityConfiguration conf = s.getSecurityConfiguration();
            // Lock count and password policy are written separately, then read back through a
            // fresh configuration.
            Properties p = new Properties();
            p.setProperty("account.lock.num", "2");
            conf.write(p);
            p = new Properties();
            p.setProperty("password.min.length", "6");
            p.setProperty("password.min.numeric", "1");
            conf.write(p);
            conf = s.getSecurityConfiguration();
            System.out.println("lock " + conf.getLockNumber() + " password " + conf.getPasswordMinLength());
            try {
                // "abcdefg" meets length 6 but has no digit, so the password.min.numeric rule
                // refuses it.
                s.addAccount(new HcmdsUserAccount(id, "abcdefg"));
            } catch (Exception e) {
                System.out.println("policy refused");
            }
            HcmdsUserAccount u = new HcmdsUserAccount(id, "passw0rd");
            HcmdsApplication tm = new HcmdsApplication("TuningManager");
            HcmdsPermission permission = new HcmdsPermission();
            permission.setRights(tm, new HashSet(Arrays.asList("Modify", "View")));
            u.setPermission(permission);
            // addAccount returns the stored account, whose rights and role are printed.
            u = s.addAccount(u);
            System.out.println("added " + u.getLoginId() + " " + new java.util.TreeSet(u.getPermission().getRights(tm))
                + " " + u.getPermission().getRole(tm));
            HcmdsResourceGroup g = new HcmdsResourceGroup(tm, null);
            g.setName("Group1");
            g = s.addResourceGroup(g);
            s.assignResourceGroups(u, new HcmdsResourceGroup[] {g});
            System.out.println("groups [" + s.getResourceGroups(u, null)[0].getName() + "]");
            // Two logins with a wrong password reach the lock number 2, so the account is locked
            // afterwards.
            for (int i = 1; i <= 2; i++) {
                try {
                    HcmdsUserManagementService.newInstance(new HcmdsUserAccount(id, "wrong"));
                } catch (Exception e) {
                    System.out.println("refused " + i);
                }
            }
            System.out.println("locked " + s.getAccount(new HcmdsUserAccount(id, null)).isLocked());
            try {
                // Once locked, even the right password is refused.
                HcmdsUserManagementService.newInstance(new HcmdsUserAccount(id, "passw0rd"));
            } catch (Exception e) {
                System.out.println("locked refused");
            }
            // The group is removed before the account.
            s.deleteResourceGroup(g);
            s.deleteAccount(new HcmdsUserAccount(id, null));
            System.out.println("left " + s.getAccounts().length);
            System.exit(0);
        }
    }

    /** IntegratedManage: update (as the suite), print and delete (as System, or with a wrong password). */
    static class AuthData {
        public static void main(String[] args) throws Exception {
            try {
                // update runs without a login and then falls through to the listing.
                if (args[0].equals("update")) {
                    System.out.println("update " + new IntegratedManage().updateAuthData());
                }
                // For print, args[1] is System's password; otherwise "manager" is used.
                IntegratedManage m = new IntegratedManage(new HSSOContext("System",
                    args[0].equals("print") ? args[1] : "manager", null));
                // For delete, args[1] names the application to remove.
                if (args[0].equals("delete")) {
                    System.out.println("delete " + m.deleteAuthData(args[1]));
                }
                // After any operation the list follows: application name, then service name.
                for (Object o : m.printAuthData().getRegistIntegratData()) {
                    IntegrationData d = (IntegrationData) o;
                    System.out.println(d.getApplicationName() + " " + d.getServiceName());
                }
            } catch (Exception e) {
                // A wrong password ends here with only the exception's name.
                System.out.println(e.getClass().getSimpleName());
            }
            System.exit(0);
        }
    }
}
