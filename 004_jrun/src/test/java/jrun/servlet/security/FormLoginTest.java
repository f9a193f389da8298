/*
 * Drives the form-login flow of the sample application over HTTP against a server started once for
 * the whole class. Each test calls login, which fetches a protected page to get the login form and
 * a session cookie, then posts the credentials with that cookie. The test then checks the
 * redirect, the error page or the refusal, and may reuse the cookie for a later request. The
 * successful-login test also asks the users service, through the management server, for its
 * authenticated users.
 */
package jrun.servlet.security;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.management.ObjectName;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import jrun.TestServer;
import jrun.TestServer.Response;
import solberel.kernel.JRun;

/** Form login on the sample application of the server "default". */
class FormLoginTest {

    static TestServer server;

    @BeforeAll
    static void start() throws Exception {
        server = TestServer.start();
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    private static String cookie(Response r) {
        String c = r.header("Set-Cookie");
        // Keeps only the name=value pair before the first ';' and drops cookie attributes such as
        // Path; a Set-Cookie header without ';' makes substring throw.
        return "Cookie: " + c.substring(0, c.indexOf(';'));
    }

    /** Asks for the protected page, gets the login form, and posts the form; returns the session cookie and the answer. */
    private Object[] login(String user, String password) throws Exception {
        Response form = server.get("/sample/secure/whoami?x=1");
        assertEquals(200, form.status);
        assertTrue(form.body.contains("login form"), form.body);
        // The cookie from the form response ties the post to the session that remembered the
        // protected URL.
        String cookie = cookie(form);
        Response answer = server.post("/sample/j_security_check", "j_username=" + user + "&j_password=" + password, cookie);
        return new Object[] {cookie, answer};
    }

    @Test
    void aRightLoginReachesThePageAndTheUsersServiceListsTheUser() throws Exception {
        Object[] r = login("admin", "admin");
        Response answer = (Response) r[1];
        assertEquals(302, answer.status);
        // The redirect goes back to the URL first asked for, query string included.
        assertTrue(answer.header("Location").endsWith("/sample/secure/whoami?x=1"), answer.header("Location"));
        Response page = server.get("/sample/secure/whoami", (String) r[0]);
        assertEquals("user=admin admin=true type=FORM cert=false scheme=http secure=false remote=127.0.0.1", page.body);
        // Invoked by name through the management server with no arguments; the result is read as
        // an Iterator of AuthenticatedUser.
        Iterator users = (Iterator) JRun.server.invoke(new ObjectName("ServletEngineService:service=ServletUsersService"),
                "getAuthenticatedUsers", null, null);
        List<String> names = new ArrayList<>();
        users.forEachRemaining(u -> names.add(((AuthenticatedUser) u).getName()));
        assertTrue(names.contains("admin"), names.toString());
    }

    @Test
    void aWrongLoginGetsTheErrorPage() throws Exception {
        Response answer = (Response) login("admin", "nope")[1];
        assertEquals(200, answer.status);
        assertTrue(answer.body.contains("login failed"), answer.body);
    }

    @Test
    void aUserWithoutTheRoleIsForbidden() throws Exception {
        Object[] r = login("norole", "norole");
        assertEquals(403, ((Response) r[1]).status);
        // the user stays logged in, and stays refused
        assertEquals(403, server.get("/sample/secure/whoami", (String) r[0]).status);
    }
}
