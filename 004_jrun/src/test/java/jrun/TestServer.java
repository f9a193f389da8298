/*
 * Boots a JRunServer inside the test JVM on ports the OS reports free, and talks raw HTTP/1.0 to
 * it over plain sockets. startServer sets the home, web port, deploy directory and naming port,
 * then the caller's name/value pairs, all as system properties before constructing and booting the
 * server. stop shuts the server down and clears only the caller's extra property names. send
 * writes one request, reads until the peer closes, and parse turns the bytes into a Response
 * holding the status, the merged headers and the body.
 */
package jrun;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import solberel.kernel.JRunServer;

/** Starts the shipped server "default" in this JVM on free ports, with the test web applications. */
public final class TestServer {

    public final JRunServer server;
    public final int port;

    private TestServer(JRunServer server, int port) {
        this.server = server;
        this.port = port;
    }

    public static int freePort() throws IOException {
        // Binding port 0 makes the OS pick a free port; the socket closes on return so the server
        // can bind that number itself.
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    /** Boots the server "default" with the given server properties (as -D would set them). */
    public static TestServer start(String... props) throws Exception {
        return startServer("default", props);
    }

    /** Boots the named server of the shipped home with the given server properties. */
    public static TestServer startServer(String name, String... props) throws Exception {
        int port = freePort();
        // Relative paths resolve against the working directory, so tests must run from the module
        // root.
        System.setProperty("jrun.home", "home");
        System.setProperty("jrun.web.port", String.valueOf(port));
        System.setProperty("jrun.deploy.dir", "target/test-classes/webapps");
        System.setProperty("jrun.naming.port", String.valueOf(freePort()));
        // props alternate name and value, for example ("jrun.sonicmq.port", "40123"); an odd count
        // throws ArrayIndexOutOfBoundsException on the last name.
        for (int i = 0; i < props.length; i += 2) {
            System.setProperty(props[i], props[i + 1]);
        }
        JRunServer server = new JRunServer(name, new java.io.File("home/servers/" + name).getCanonicalPath());
        server.boot();
        return new TestServer(server, port);
    }

    /**
     * Takes the same name/value layout as startServer but clears only the names, so a value slot
     * may hold any placeholder; the four properties startServer always sets stay set.
     */
    public void stop(String... props) {
        server.shutdown();
        for (int i = 0; i < props.length; i += 2) {
            System.clearProperty(props[i]);
        }
    }

    /** A response read from the wire. */
    public static final class Response {
        public int status;
        public final Map<String, String> headers = new LinkedHashMap<>();
        public String body;

        /**
         * Header names are stored as received, so lookup scans every entry and compares ignoring
         * case.
         */
        public String header(String name) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name)) {
                    return e.getValue();
                }
            }
            return null;
        }
    }

    /** Sends one raw request (lines joined with CRLF, then the body) and reads the response until the server closes. */
    public Response send(String head, String body) throws IOException {
        try (Socket s = new Socket("127.0.0.1", port)) {
            s.setSoTimeout(10000);
            OutputStream out = s.getOutputStream();
            // Lines given with "\n" become CRLF and an extra CRLF ends the head; ISO-8859-1 writes
            // one byte per char, so a character-count Content-Length matches only for text within
            // that range.
            out.write((head.replace("\n", "\r\n") + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            if (body != null) {
                out.write(body.getBytes(StandardCharsets.ISO_8859_1));
            }
            out.flush();
            // Reading to end of stream relies on the server closing the connection after an
            // HTTP/1.0 reply; otherwise the 10-second read timeout throws SocketTimeoutException.
            return parse(readAll(s.getInputStream()));
        }
    }

    public Response get(String path, String... headers) throws IOException {
        return send("GET " + path + " HTTP/1.0" + join(headers), null);
    }

    public Response post(String path, String form, String... headers) throws IOException {
        return send("POST " + path + " HTTP/1.0\nContent-Type: application/x-www-form-urlencoded\nContent-Length: "
                + form.length() + join(headers), form);
    }

    private static String join(String[] headers) {
        StringBuilder sb = new StringBuilder();
        for (String h : headers) {
            sb.append('\n').append(h);
        }
        return sb.toString();
    }

    public static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        in.transferTo(buf);
        return buf.toString(StandardCharsets.ISO_8859_1);
    }

    public static Response parse(String raw) {
        Response r = new Response();
        int end = raw.indexOf("\r\n\r\n");
        // Without a blank line the whole text is treated as head and the body becomes empty.
        String[] lines = raw.substring(0, end < 0 ? raw.length() : end).split("\r\n");
        // The status is the second space-separated token, so "HTTP/1.0 404 Not Found" gives 404.
        r.status = Integer.parseInt(lines[0].split(" ")[1]);
        for (int i = 1; i < lines.length; i++) {
            int c = lines[i].indexOf(':');
            // A line without a colon gives c = -1, and substring then throws.
            String name = lines[i].substring(0, c);
            String value = lines[i].substring(c + 1).trim();
            // Repeated names join in arrival order, so two Set-Cookie lines with values a and b
            // become "a, b".
            r.headers.merge(name, value, (a, b) -> a + ", " + b);
        }
        r.body = end < 0 ? "" : raw.substring(end + 4);
        return r;
    }
}
