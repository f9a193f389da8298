/*
 * Calls the security service registered as DefaultDomain:service=JRunSecurityManager on
 * JRun.server, using MBeanServer.invoke with explicit signatures, as other services do. start
 * copies home's auth.config into a temporary directory and passes the copy to the server through
 * jrun.auth.config. The test that adds and removes a login module therefore edits only that copy.
 * The tests cover authentication and the id it returns, refusal of bad credentials, role checks,
 * and the listing and editing of login modules.
 */
package jrun.security;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.management.MBeanException;
import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jrun.TestServer;
import solberel.kernel.JRun;

/** The security service of the server "default", through JMX as the other services call it. */
class SecurityServiceTest {

    /**
     * Static so that JUnit creates it once for the class and BeforeAll can copy the configuration
     * into it.
     */
    @TempDir
    static Path dir;
    static TestServer server;
    static MBeanServer mbs;
    static ObjectName name;
    static Path authConfig;

    @BeforeAll
    static void start() throws Exception {
        authConfig = dir.resolve("auth.config");
        Files.copy(Path.of("home/servers/default/SERVER-INF/auth.config"), authConfig);
        // Clears this standard JAAS property so that no earlier value of it is in effect when the
        // server starts with the copied file.
        System.clearProperty("java.security.auth.login.config");
        server = TestServer.start("jrun.auth.config", authConfig.toString());
        // Makes JAAS read its login configuration again, now that the server has started with the
        // copy.
        javax.security.auth.login.Configuration.getConfiguration().refresh();
        mbs = JRun.server;
        name = new ObjectName("DefaultDomain:service=JRunSecurityManager");
    }

    @AfterAll
    static void stop() {
        server.stop("jrun.auth.config", "");
        System.clearProperty("java.security.auth.login.config");
    }

    /**
     * The signature must name the parameter types as the operation declares them, such as
     * java.lang.Object, not the classes of the arguments. Exceptions thrown by the operation
     * arrive wrapped in MBeanException.
     */
    private Object call(String op, Object[] args, String[] sig) throws Exception {
        return mbs.invoke(name, op, args, sig);
    }

    @Test
    void authenticatesAUserOfTheConfiguredLoginModule() throws Exception {
        Object id = call("authenticateSecurityContext", new Object[] {"admin", "admin"},
                new String[] {"java.lang.Object", "java.lang.Object"});
        // The id returned by authenticateSecurityContext is the key used to fetch and to close the
        // context.
        SecurityContext ctx = (SecurityContext) call("getSecurityContext", new Object[] {id}, new String[] {"java.lang.Object"});
        assertEquals("admin", ctx.getCallerPrincipal().getName());
        call("closeSecurityContext", new Object[] {id}, new String[] {"java.lang.Object"});
        // Once the context is closed, the same id gives null.
        assertEquals(null, call("getSecurityContext", new Object[] {id}, new String[] {"java.lang.Object"}));
    }

    @Test
    void aWrongPasswordOrAnUnknownUserIsRefused() {
        for (String[] cred : new String[][] {{"admin", "wrong"}, {"nobody", "x"}}) {
            MBeanException e = assertThrows(MBeanException.class, () -> call("authenticateSecurityContext",
                    new Object[] {cred[0], cred[1]}, new String[] {"java.lang.Object", "java.lang.Object"}));
            // getTargetException unwraps what the operation threw, so the check sees the service's
            // own exception type.
            assertTrue(e.getTargetException() instanceof JRunSecurityException, e.getTargetException().toString());
        }
    }

    @Test
    void roleChecksAnswer() throws Exception {
        String[] sig = {"java.security.Principal", "java.util.Collection", "java.lang.String"};
        // The third argument is null in every case. A principal passes when it holds any role in
        // the list: guest fails for administrator but passes for "nothing" or "user". The "*"
        // entry admits norole, even though norole fails for "user".
        assertEquals(true, call("isPrincipalInRole", new Object[] {new SimplePrincipal("admin"), List.of("administrator"), null}, sig));
        assertEquals(false, call("isPrincipalInRole", new Object[] {new SimplePrincipal("guest"), List.of("administrator"), null}, sig));
        assertEquals(true, call("isPrincipalInRole", new Object[] {new SimplePrincipal("guest"), List.of("nothing", "user"), null}, sig));
        assertEquals(true, call("isPrincipalInRole", new Object[] {new SimplePrincipal("norole"), List.of("*"), null}, sig));
        assertEquals(false, call("isPrincipalInRole", new Object[] {new SimplePrincipal("norole"), List.of("user"), null}, sig));
    }

    @Test
    void loginModulesAreListedAddedAndRemovedInTheConfigurationFile() throws Exception {
        String[] sig = {"java.lang.String", "java.util.Properties"};
        // Each element is a Properties object describing one login module, with its class under
        // the key "class".
        ArrayList modules = (ArrayList) call("getLoginModules", new Object[] {"defaultUser"}, new String[] {"java.lang.String"});
        assertEquals(1, modules.size());
        assertEquals("jrun.security.PropertiesLoginModule", ((Properties) modules.get(0)).getProperty("class"));
        Properties extra = new Properties();
        extra.setProperty("class", "com.example.ExtraLoginModule");
        extra.setProperty("flag", "optional");
        extra.setProperty("debug", "true");
        call("addLoginModule", new Object[] {"defaultUser", extra}, sig);
        String text = Files.readString(authConfig);
        // The added module is written into the file as its class followed by its flag, with its
        // options written as key="value".
        assertTrue(text.contains("com.example.ExtraLoginModule optional") && text.contains("debug=\"true\""), text);
        call("removeLoginModule", new Object[] {"defaultUser", extra}, sig);
        assertFalse(Files.readString(authConfig).contains("ExtraLoginModule"));
        assertEquals(1, ((ArrayList) call("getLoginModules", new Object[] {"defaultUser"}, new String[] {"java.lang.String"})).size());
        Object id = call("authenticateSecurityContext", new Object[] {"guest", "guest"}, new String[] {"java.lang.Object", "java.lang.Object"});
        // After the add and remove, the configuration still authenticates, and the id it returns
        // is a Long.
        assertTrue(id instanceof Long);
    }
}
