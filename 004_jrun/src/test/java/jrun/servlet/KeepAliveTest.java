package jrun.servlet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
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
        try (Socket s = new Socket("127.0.0.1", server.port)) {
            s.setSoTimeout(10000);
            OutputStream out = s.getOutputStream();
            out.write(("GET /sample/index.html HTTP/1.0\r\nConnection: Keep-alive\r\n\r\n"
                    + "GET /plain/note.txt HTTP/1.0\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            String raw = TestServer.readAll(s.getInputStream());
            assertTrue(raw.contains("sample index") && raw.endsWith("plain text\n"), raw);
            assertEquals(2, raw.split("HTTP/1.0 200 OK").length - 1);
        }
    }

}
