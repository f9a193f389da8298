/*
 * Starts the server with jrun.web.keepalive set to true and writes requests on a single socket,
 * reading until the server closes it. Pipelining two requests shows whether the connection stayed
 * open after the first answer.
 */
package jrun.servlet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import jrun.TestServer;

/** The web service with KeepAlive on: a client asking for keep-alive sends several requests on one connection. */
class KeepAliveTest {

    static TestServer server;

    @BeforeAll
    static void start() throws Exception {
        server = TestServer.start("jrun.web.keepalive", "true");
    }

    @AfterAll
    static void stop() {
        server.stop("jrun.web.keepalive", "");
    }

    @Test
    void keepAliveServesTwoRequestsOnOneConnection() throws Exception {
        // Only the first request asks for keep-alive, so the server closes after the second
        // answer, and that close ends readAll.
        String raw = exchange("GET /sample/index.html HTTP/1.0\r\nConnection: Keep-alive\r\n\r\n"
                + "GET /plain/note.txt HTTP/1.0\r\n\r\n");
        assertTrue(raw.contains("sample index") && raw.endsWith("plain text\n"), raw);
        // Splitting on the status line gives one more piece than there are answers: three pieces
        // mean two answers.
        assertEquals(2, raw.split("HTTP/1.0 200 OK").length - 1);
    }

    @Test
    void aServletsAnswerEndsByItsLengthAndOtherwiseOrAtABadRequestLineTheConnectionCloses() throws Exception {
        String raw = exchange("GET /sample/hello?name=k HTTP/1.0\r\nConnection: Keep-alive\r\n\r\nNONSENSE\r\n\r\n");
        // The 23 in Content-Length is the length of "hello k via stamped GET". The NONSENSE line
        // gets no answer, so the stream ends right after that body.
        assertTrue(raw.contains("Content-Length: 23\r\n") && raw.endsWith("hello k via stamped GET"), raw);
        // too long for the buffer: committed before its end, so sent without length and then closed
        raw = exchange("GET /sample/big.jsp HTTP/1.0\r\nConnection: Keep-alive\r\n\r\nGET /plain/note.txt HTTP/1.0\r\n\r\n");
        // The second request is never answered, so the output ends with the big page's last line.
        assertTrue(!raw.contains("Content-Length") && raw.endsWith("0123456789\n"), raw);
    }

    private String exchange(String requests) throws Exception {
        try (Socket s = new Socket("127.0.0.1", server.port)) {
            // A read that waits ten seconds throws SocketTimeoutException instead of hanging the
            // test.
            s.setSoTimeout(10000);
            s.getOutputStream().write(requests.getBytes(StandardCharsets.ISO_8859_1));
            return TestServer.readAll(s.getInputStream());
        }
    }

}
