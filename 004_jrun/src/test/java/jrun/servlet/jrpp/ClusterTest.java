/*
 * Runs two servers of the configuration "cluster". b runs in a child JVM with its own ports, and a
 * runs in this process; each names the other's cluster port as its peer. start first makes the key
 * stores with keytool, starts b and waits for its ready line, then sets the javax.net.ssl
 * properties and starts a. The tests use HTTPS with and without a client certificate, the JRPP
 * connector listener's length-framed answers, and session replication between the two servers.
 * stop stops a, clears the SSL properties and destroys b.
 */
package jrun.servlet.jrpp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jrun.TestServer;
import jrun.TestServer.Response;

/**
 * The server "cluster": HTTPS with certificates made for the test, the connector listener,
 * and a second server (its own process) that joins the cluster and shares the sessions.
 */
class ClusterTest {

    @TempDir
    static Path dir;
    /**
     * The server in this process. b is the server's child process, and the ports below are free
     * ports taken in start.
     */
    static TestServer a;
    static Process b;
    static int httpsPort;
    static int jrppPort;
    static int bWebPort;

    /**
     * Appends the store password and -noprompt so that keytool never waits for input. Any non-zero
     * exit fails the setup.
     */
    static void keytool(String... args) throws Exception {
        List<String> cmd = new java.util.ArrayList<>(List.of(System.getProperty("java.home") + "/bin/keytool"));
        cmd.addAll(List.of(args));
        cmd.addAll(List.of("-storepass", "secret", "-noprompt"));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // Reading the output to its end before waitFor keeps the child from blocking on a full
        // pipe.
        p.getInputStream().readAllBytes();
        assertEquals(0, p.waitFor());
    }

    @BeforeAll
    static void start() throws Exception {
        String server = dir.resolve("server.jks").toString();
        String client = dir.resolve("client.jks").toString();
        // Two self-signed key pairs: the server's named CN=localhost and the client's named
        // CN=guest.
        keytool("-genkeypair", "-keystore", server, "-keypass", "secret", "-alias", "server", "-dname", "CN=localhost", "-keyalg", "RSA");
        keytool("-genkeypair", "-keystore", client, "-keypass", "secret", "-alias", "client", "-dname", "CN=guest", "-keyalg", "RSA");
        // These four steps swap certificates, so that each store trusts the other side's
        // self-signed certificate.
        keytool("-exportcert", "-keystore", client, "-alias", "client", "-file", dir.resolve("client.cer").toString());
        keytool("-importcert", "-keystore", server, "-alias", "client", "-file", dir.resolve("client.cer").toString());
        keytool("-exportcert", "-keystore", server, "-alias", "server", "-file", dir.resolve("server.cer").toString());
        keytool("-importcert", "-keystore", client, "-alias", "server", "-file", dir.resolve("server.cer").toString());

        // Every port comes from freePort, including b's HTTPS and JRPP ports, so that neither
        // server's ports clash with the other's.
        int aCluster = TestServer.freePort();
        int bCluster = TestServer.freePort();
        httpsPort = TestServer.freePort();
        jrppPort = TestServer.freePort();
        bWebPort = TestServer.freePort();
        List<String> cmd = List.of(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
                "-Djrun.home=home", "-Djrun.web.port=" + bWebPort, "-Djrun.https.port=" + TestServer.freePort(),
                "-Djrun.jrpp.port=" + TestServer.freePort(), "-Djrun.cluster.port=" + bCluster,
                "-Djrun.cluster.peers=127.0.0.1:" + aCluster, "-Djrun.deploy.dir=target/test-classes/webapps",
                "solberel.kernel.JRun", "cluster");
        b = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        BufferedReader r = new BufferedReader(new InputStreamReader(b.getInputStream()));
        // Blocks until b prints its ready line. If b exits first, the loop ends at end of stream
        // and the later tests fail.
        for (String line; (line = r.readLine()) != null && !line.contains("Server cluster ready");) {
        }
        // Keeps draining b's output after it is ready, so that b never blocks writing to a full
        // pipe.
        new Thread(() -> {
            try {
                b.getInputStream().transferTo(OutputStream.nullOutputStream());
            } catch (Exception e) {
            }
        }).start();

        // Set before a starts, so that a default SSL context built from these properties holds the
        // server key and trusts the client certificate imported into the same store.
        System.setProperty("javax.net.ssl.keyStore", server);
        System.setProperty("javax.net.ssl.keyStorePassword", "secret");
        System.setProperty("javax.net.ssl.trustStore", server);
        System.setProperty("javax.net.ssl.trustStorePassword", "secret");
        a = TestServer.startServer("cluster", "jrun.https.port", String.valueOf(httpsPort), "jrun.jrpp.port", String.valueOf(jrppPort),
                "jrun.cluster.port", String.valueOf(aCluster), "jrun.cluster.peers", "127.0.0.1:" + bCluster);
    }

    @AfterAll
    static void stop() throws Exception {
        // The property names are given again with empty values, paired the same way as in
        // startServer.
        a.stop("jrun.https.port", "", "jrun.jrpp.port", "", "jrun.cluster.port", "", "jrun.cluster.peers", "");
        for (String p : List.of("keyStore", "keyStorePassword", "trustStore", "trustStorePassword")) {
            System.clearProperty("javax.net.ssl." + p);
        }
        // Ends b, then waits at most 20 seconds for it to exit.
        b.toHandle().destroy();
        b.waitFor(20, TimeUnit.SECONDS);
    }

    /**
     * Builds a client context from client.jks, which trusts the server certificate. The key
     * managers come from that same store when a certificate is wanted, or otherwise from an empty
     * store, so that no client certificate can be offered.
     */
    private static Response https(String path, boolean withCert) throws Exception {
        KeyStore ks = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(dir.resolve("client.jks").toFile())) {
            ks.load(in, "secret".toCharArray());
        }
        TrustManagerFactory tmf = TrustManagerFactory.getInstance("PKIX");
        tmf.init(ks);
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
        if (withCert) {
            kmf.init(ks, "secret".toCharArray());
        } else {
            KeyStore empty = KeyStore.getInstance("JKS");
            // Loading from null creates an empty key store.
            empty.load(null, null);
            kmf.init(empty, new char[0]);
        }
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        try (SSLSocket s = (SSLSocket) ctx.getSocketFactory().createSocket("127.0.0.1", httpsPort)) {
            s.setSoTimeout(10000);
            // An HTTP/1.0 request without keep-alive, so the server closes the connection after
            // its answer and readAll ends.
            s.getOutputStream().write(("GET " + path + " HTTP/1.0\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            s.getOutputStream().flush();
            return TestServer.parse(TestServer.readAll(s.getInputStream()));
        }
    }

    @Test
    void httpsReachesTheServletWithTheConnectionsAttributes() throws Exception {
        Response r = https("/sample/hello/whoami", false);
        assertEquals(200, r.status);
        assertTrue(r.body.contains("scheme=https secure=true"), r.body);
    }

    @Test
    void clientCertificateLoginTakesTheCertificatesName() throws Exception {
        Response r = https("/certapp/whoami", true);
        // The user name is guest, taken from the client certificate's CN.
        assertEquals("user=guest admin=false type=CLIENT-CERT cert=true scheme=https secure=true remote=127.0.0.1", r.body);
        // Without a certificate, the protected application answers 403.
        assertEquals(403, https("/certapp/whoami", false).status);
    }

    /** Sends requests one after another on one connector connection; each answer carries its length. */
    @Test
    void theConnectorListenerHandsRequestsToTheEngine() throws Exception {
        try (Socket s = new Socket("127.0.0.1", jrppPort)) {
            s.setSoTimeout(10000);
            // (the developer license admits this machine's addresses, and a single other one per process)
            Response first = jrpp(s, "GET /sample/hello/whoami HTTP/1.0\r\nJRPP-Remote-Addr: 127.0.0.1\r\nJRPP-Scheme: https\r\n\r\n");
            assertEquals("user=null admin=false type=null cert=false scheme=https secure=true remote=127.0.0.1", first.body);
            Response post = jrpp(s, "POST /sample/hello HTTP/1.0\r\nContent-Type: application/x-www-form-urlencoded\r\n"
                    + "Content-Length: 8\r\n\r\nname=jrp");
            assertEquals("hello jrp via stamped POST", post.body);
            // A status request on the same connection; its answer is also framed by
            // Content-Length.
            Response status = jrpp(s, "JRPP status JRPP/1.0\r\n\r\n");
            assertEquals("ROUNDROBIN", status.header("Load-Balancing-Algorithm"));
            // the second server joined the cluster: the service sequence went up
            long deadline = System.currentTimeMillis() + 10000;
            // Polls for up to ten seconds until Cluster-Sequence is at least 1.
            while (Integer.parseInt(status.header("Cluster-Sequence")) < 1 && System.currentTimeMillis() < deadline) {
                Thread.sleep(200);
                status = jrpp(s, "JRPP status JRPP/1.0\r\n\r\n");
            }
            assertTrue(Integer.parseInt(status.header("Cluster-Sequence")) >= 1);
        }
    }

    /**
     * Reads the head one byte at a time up to the blank line, so that no body byte is consumed
     * early. It then reads exactly Content-Length bytes, which leaves the stream at the start of
     * the next answer. A close before the blank line throws with the part of the head read so far.
     */
    private static Response jrpp(Socket s, String request) throws Exception {
        s.getOutputStream().write(request.getBytes(StandardCharsets.ISO_8859_1));
        InputStream in = s.getInputStream();
        StringBuilder head = new StringBuilder();
        while (!head.toString().endsWith("\r\n\r\n")) {
            int c = in.read();
            if (c < 0) {
                throw new java.io.EOFException(head.toString());
            }
            head.append((char) c);
        }
        Response r = TestServer.parse(head.toString());
        // An answer without Content-Length makes parseInt fail.
        r.body = new String(in.readNBytes(Integer.parseInt(r.header("Content-Length"))), StandardCharsets.ISO_8859_1);
        return r;
    }

    @Test
    void aSessionReplicatedFromOneServerIsFoundOnTheOther() throws Exception {
        // wait until each server sees the other
        long deadline = System.currentTimeMillis() + 15000;
        Response first;
        do {
            // Each pass sends no cookie, so a starts a new session with count 1. The count reaches
            // 2 on b only if the session was replicated there, and a answering 3 shows that b's
            // change came back.
            first = a.get("/sample/hello/session");
            String cookie = first.header("Set-Cookie");
            String c = "Cookie: " + cookie.substring(0, cookie.indexOf(';'));
            Response onB = get(bWebPort, "/sample/hello/session", c);
            if (onB.body.equals("count=2 new=false")) {
                assertEquals("count=3 new=false", a.get("/sample/hello/session", c).body);
                return;
            }
            Thread.sleep(500);
        } while (System.currentTimeMillis() < deadline);
        // Gives up after 15 seconds, reporting a's last body.
        throw new AssertionError("the session never reached the second server: " + first.body);
    }

    /**
     * One request with one extra header line, on a fresh connection that is read until the server
     * closes it.
     */
    private static Response get(int port, String path, String header) throws Exception {
        try (Socket s = new Socket("127.0.0.1", port)) {
            s.setSoTimeout(10000);
            s.getOutputStream().write(("GET " + path + " HTTP/1.0\r\n" + header + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            return TestServer.parse(TestServer.readAll(s.getInputStream()));
        }
    }
}
