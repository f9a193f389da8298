/*
 * Checks JNDI against a server started once for the class. A servlet looks up its java:comp/env
 * entries and a data source, and answers with them in its body. A value bound in this process is
 * then looked up by NamingClient in a separate JVM through the server's naming service.
 */
package jrun.naming;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.naming.InitialContext;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import jrun.TestServer;

/** JNDI from the server's start: a servlet's java:comp/env, and a client in another process. */
class NamingTest {

    static TestServer server;

    @BeforeAll
    static void start() throws Exception {
        server = TestServer.start();
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    @Test
    void aServletLooksUpItsEnvironmentEntriesAndTheDataSource() throws Exception {
        TestServer.Response r = server.get("/sample/env");
        assertEquals(200, r.status, r.body);
        assertTrue(r.body.contains("greeting=Hello from the environment"), r.body);
        // The servlet reports the entry's type as well as its value.
        assertTrue(r.body.contains("maxItems=Integer:42"), r.body);
        assertTrue(r.body.contains("database=test"), r.body);
    }

    @Test
    void aClientOutsideTheServerLooksUpANameThroughTheNamingService() throws Exception {
        // The value is bound through this process's initial context; the child process can only
        // find it by going through the naming service's port.
        solberel.util.ContextUtil.rebind(new InitialContext(), "jrun_test/message", "hello through the naming service");
        String out = NamingClient.lookUpFromOutside("jrun_test/message");
        assertTrue(out.contains("found hello through the naming service"), out);
    }
}
