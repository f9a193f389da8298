/*
 * Exercises the web server with the sample applications over real sockets, using one server for
 * the class. Most checks use TestServer's get and post. Hand-written socket traffic covers a
 * request head sent in two parts and a malformed request line. The tests cover a servlet behind
 * its filter, static and welcome files, 404 answers, a folder served without configuration,
 * sessions kept by cookie or URL until they expire, the Servlet 2.3 request, response and context
 * calls, forward, include, reset and failure, and connection handling.
 */
package jrun.servlet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import jrun.TestServer;
import jrun.TestServer.Response;

/** The web server over real sockets, from the server's start with the sample web applications. */
class WebServerTest {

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
    void getAndPostReachTheServletThroughItsFilter() throws Exception {
        Response get = server.get("/sample/hello?name=bob%20s");
        assertEquals(200, get.status);
        // The %20 arrives decoded as a space. The X-Filtered header and the word "stamped" show
        // that the filter ran before the servlet.
        assertEquals("hello bob s via stamped GET", get.body);
        assertEquals("yes", get.header("X-Filtered"));
        Response post = server.post("/sample/hello?name=query", "name=alice&x=1");
        // Both the query and the body carry name, and the query's value is the one returned first.
        assertEquals("hello query via stamped POST", post.body, "the query string comes before the body");
        assertEquals("hello alice via stamped POST", server.post("/sample/hello", "name=alice").body);
        assertEquals("name=alice then alice", server.post("/sample/hello/reader", "name=alice").body, "taking the reader keeps the parsed form");
    }

    @Test
    void staticFilesAndWelcomeFilesAreServed() throws Exception {
        Response r = server.get("/sample/index.html");
        assertEquals(200, r.status);
        assertEquals("text/html", r.header("Content-Type"));
        assertTrue(r.body.contains("sample index"));
        // /sample/ serves the welcome file, so its body equals index.html's.
        assertEquals(r.body, server.get("/sample/").body);
        Response redirect = server.get("/sample");
        // The context path without a trailing slash is redirected to the path with one.
        assertEquals(302, redirect.status);
        assertTrue(redirect.header("Location").endsWith("/sample/"), redirect.header("Location"));
        // WEB-INF is never served
        assertEquals(404, server.get("/sample/WEB-INF/web.xml").status);
    }

    @Test
    void unknownPathsGive404() throws Exception {
        Response r = server.get("/sample/nothing.html");
        assertEquals(404, r.status);
        // The application's own error page from web.xml answers the unknown page. A path outside
        // any application gets the server's plain 404 instead.
        assertTrue(r.body.contains("sample: no such page"), "web.xml's error page");
        Response none = server.get("/nowhere/x");
        assertEquals(404, none.status);
        assertTrue(none.body.contains("404 Not Found"), none.body);
    }

    @Test
    void aFolderWithoutJrunWebXmlAnswersUnderItsName() throws Exception {
        Response r = server.get("/plain/note.txt");
        assertEquals(200, r.status);
        assertEquals("plain text\n", r.body);
        assertEquals("text/plain", r.header("Content-Type"));
    }

    @Test
    void aSessionIsFoundAgainByItsCookieAndExpires() throws Exception {
        Response first = server.get("/sample/hello/session");
        assertEquals("count=1 new=true", first.body);
        String cookie = first.header("Set-Cookie");
        assertTrue(cookie.startsWith("JSESSIONID=") && cookie.contains("Path=/sample"), cookie);
        // Keeps only "JSESSIONID=<id>", the part before the first attribute, to send back as a
        // Cookie header.
        String id = cookie.substring(0, cookie.indexOf(';'));
        // The timeout=1 parameter, together with the two-second sleep below, is what lets this
        // session expire.
        assertEquals("count=2 new=false", server.get("/sample/hello/session?timeout=1", "Cookie: " + id).body);
        // A request that finds its session gets no new Set-Cookie. This third request takes the
        // count to 3.
        assertNull(server.get("/sample/hello/session", "Cookie: " + id).header("Set-Cookie"));
        // the id also works in the URL
        String urlId = id.substring("JSESSIONID=".length());
        // The same session, found through the path parameter, counts its fourth request.
        assertEquals("count=4 new=false", server.get("/sample/hello/session;jsessionid=" + urlId).body);
        Thread.sleep(2000);
        Response expired = server.get("/sample/hello/session", "Cookie: " + id);
        // After expiry the cookie no longer finds a session, so a new one starts at 1 and a new
        // cookie is sent.
        assertEquals("count=1 new=true", expired.body);
        assertTrue(expired.header("Set-Cookie").startsWith("JSESSIONID="));
    }

    @Test
    void requestResponseAndContextGiveWhatServlet23Defines() throws Exception {
        // X-Multi is sent twice to give two values. The first Accept-Charset entry gives the
        // encoding, and fr-CA becomes the locale fr_CA.
        Response r = server.get("/sample/hello/headers", "X-Test: abc", "X-Number: 42", "X-Multi: a", "X-Multi: b",
                "Accept-Charset: utf-8, iso-8859-1;q=0.5", "Accept-Language: fr-CA,en;q=0.5");
        assertEquals("int=42 values=[a, b] encoding=utf-8 locale=fr_CA param=hi attr=stamped"
                + " uri=/sample/hello/headers context=/sample major=2", r.body);
        assertEquals("abc, second", r.header("X-Echo"));
        // Without an Accept-Charset header, the encoding reported is null.
        assertTrue(server.get("/sample/hello/headers").body.contains("encoding=null"));

        Response redirect = server.get("/sample/hello/redirect", "Host: example.test:" + server.port);
        assertEquals(302, redirect.status);
        // The Location takes its host and port from the Host header and keeps the relative ".."
        // step unresolved.
        assertEquals("http://example.test:" + server.port + "/sample/hello/../index.html", redirect.header("Location"));

        // The forward replaces the client's from parameter, and the target sees no include
        // attribute.
        assertEquals("target from=forward servletPath=/hello pathInfo=/target included=null",
                server.get("/sample/hello/forward?from=client").body);
        // The included target sees the original request's path info, while the include attribute
        // holds /target. The output from before and after the include wraps it.
        assertEquals("before|target from=include servletPath=/hello pathInfo=/include included=/target|after",
                server.get("/sample/hello/include").body);

        Response reset = server.get("/sample/hello/reset");
        // The servlet set a status and an X-Stale header before calling reset, and neither one
        // survives.
        assertEquals(200, reset.status, "reset clears the status");
        assertNull(reset.header("X-Stale"), "reset clears the headers");

        Response fail = server.get("/sample/hello/fail");
        assertEquals(500, fail.status);
        assertTrue(fail.body.contains("failed on purpose"));
    }

    @Test
    void aServletThatTookTheWriterIncludesAStaticFile() throws Exception {
        assertEquals("[<html><body>sample index</body></html>\n]", server.get("/sample/hello/static").body);
    }

    @Test
    void aRequestHeadSentInTwoPartsWithAPauseIsServedWhole() throws Exception {
        try (Socket s = new Socket("127.0.0.1", server.port)) {
            s.setSoTimeout(10000);
            // Stops in the middle of a header value, so the value only becomes whole after the
            // pause.
            s.getOutputStream().write("GET /sample/hello?name=slow HTTP/1.0\r\nX-Test: a".getBytes(StandardCharsets.ISO_8859_1));
            s.getOutputStream().flush();
            // longer than the first read's one-second timeout
            Thread.sleep(1500);
            s.getOutputStream().write("bc\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            String raw = TestServer.readAll(s.getInputStream());
            // A servlet answer here shows that the request was read as one head.
            assertTrue(raw.startsWith("HTTP/1.0 200 OK") && raw.endsWith("hello slow via stamped GET"), raw);
        }
    }

    @Test
    void aBadRequestLineClosesTheConnectionWithoutAnswer() throws Exception {
        try (Socket s = new Socket("127.0.0.1", server.port)) {
            s.setSoTimeout(10000);
            s.getOutputStream().write("NONSENSE\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            InputStream in = s.getInputStream();
            // -1 means the server closed the connection without sending a single byte.
            assertEquals(-1, in.read());
        }
        // the server still serves
        assertEquals(200, server.get("/plain/note.txt").status);
    }
}
