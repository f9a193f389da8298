/*
 * Builds a one-entry prova.zip in a temporary folder and starts the HTTPS endpoint stub once for
 * the class. It then runs each client's main class in a child JVM with that folder as its working
 * directory. The child's merged output must show a zero exit code, the request's attachment
 * reference, the endpoint's response giving the zip's size, and the response attachment's id.
 */
package lanvatec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpsServer;

import stubs.lanvatec.EndpointServer;

/** Each client as the README starts it, in a folder holding prova.zip, against the HTTPS stand-in. */
class ClientAXISTest {
    @TempDir
    static Path dir;
    static HttpsServer endpoint;
    static long zipSize;

    @BeforeAll
    static void start() throws Exception {
        try (OutputStream out = Files.newOutputStream(dir.resolve("prova.zip"));
                ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("dati.txt"));
            // Closing the zip stream at the end of the try block finishes the archive, so the size
            // read next is the size the endpoint is expected to report.
            zip.write("idSistema 12345\n".getBytes());
        }
        zipSize = Files.size(dir.resolve("prova.zip"));
        endpoint = EndpointServer.start(0, dir.resolve("endpoint.p12").toFile());
    }

    @AfterAll
    static void stop() {
        endpoint.stop(0);
    }

    private static void run(String client) throws Exception {
        // The child uses this JVM's java binary and class path. The endpoint URL ends in the
        // client's name, and the stub's endpoint.p12 is passed as the child's trust store.
        Process p = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "-Dlanvatec.endpoint=https://127.0.0.1:" + endpoint.getAddress().getPort() + "/" + client,
                "-Djavax.net.ssl.trustStore=" + dir.resolve("endpoint.p12"),
                "-Djavax.net.ssl.trustStorePassword=" + EndpointServer.PASSWORD,
                "-cp", System.getProperty("java.class.path"), "lanvatec." + client)
                .directory(dir.toFile()).redirectErrorStream(true).start();
        // Output is read to the end before waitFor, so a full pipe cannot block the child; stderr
        // is merged in, and the whole log serves as the failure message.
        String log = new String(p.getInputStream().readAllBytes());
        assertEquals(0, p.waitFor(), log);
        // the request's body points to its zip part, which the endpoint found and measured
        assertTrue(log.contains("<content href=\"cid:F3DF4EB23A34F588C75ED583A39E9751\" xmlns=\"\"/>"), log);
        assertTrue(log.contains("*** getEnvelopeRisposta"), log);
        assertTrue(log.contains("<allDatiContestoResponse xmlns=\"http://webservices.csp.eng.it\">"
                + "<content href=\"cid:F3DF4EB23A34F588C75ED583A39E9751\" type=\"application/zip\" size=\""
                + zipSize + "\"/>"), log);
        // the response attachment's id
        assertTrue(log.contains("*** getContentId***************************************\n"
                + "receipt-F3DF4EB23A34F588C75ED583A39E9751\n"), log);
    }

    @Test
    void clientAXISSendsTheZipAndPrintsTheResponse() throws Exception {
        run("ClientAXIS");
    }

    @Test
    void clientAXIS2SendsTheZipAndPrintsTheResponse() throws Exception {
        run("ClientAXIS2");
    }
}
