/*
 * Starts the server in a child JVM with the test classpath, the shipped home and a free web port.
 * It reads the merged output until the ready or failure line, checks that the five listed services
 * started and that the root page answers, then sends SIGTERM and drains the rest of the output so
 * the shutdown lines can be checked.
 */
package solberel.kernel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import jrun.TestServer;

class ServerStartTest {

    /** Starts the server as the README does, with the shipped home, and stops it with SIGTERM. */
    @Test
    void serverStartsItsServicesAndStopsCleanly() throws Exception {
        int port = TestServer.freePort();
        List<String> cmd = List.of(System.getProperty("java.home") + "/bin/java",
                "-cp", System.getProperty("java.class.path"), "-Djrun.home=home", "-Djrun.web.port=" + port,
                "solberel.kernel.JRun", "default");
        // Error output is merged in so one reader sees every log line and the child cannot stall
        // on a full stderr pipe.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        StringBuilder out = new StringBuilder();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String line; (line = r.readLine()) != null;) {
                out.append(line).append('\n');
                // Stopping at the failure line too ends the wait early; the asserts below then
                // show the log.
                if (line.contains("Server default ready") || line.contains("could not start")) {
                    break;
                }
            }
            String log = out.toString();
            for (String service : List.of("LicenseService", "SessionIdGeneratorService", "ServletEngineService",
                    "WebApplicationFactory", "WebService")) {
                assertTrue(log.contains("Service " + service + " started"), log);
            }
            assertTrue(log.contains("Server default ready"), log);
            // the shipped default application answers at the root
            try (java.net.Socket s = new java.net.Socket("127.0.0.1", port)) {
                // An HTTP/1.0 request without keep-alive asks the server to close after one reply.
                s.getOutputStream().write("GET / HTTP/1.0\r\n\r\n".getBytes());
                TestServer.Response res = TestServer.parse(TestServer.readAll(s.getInputStream()));
                assertEquals(200, res.status);
                assertTrue(res.body.contains("The server is running."));
            }
            p.toHandle().destroy();
            // After destroy, reading to end of stream collects the shutdown messages; the stream
            // ends once the child exits.
            for (String line; (line = r.readLine()) != null;) {
                out.append(line).append('\n');
            }
        }
        // waitFor returns false if the child is still alive after 20 seconds.
        assertTrue(p.waitFor(20, TimeUnit.SECONDS));
        assertTrue(out.toString().contains("Service LicenseService stopped"), out.toString());
        assertTrue(out.toString().contains("Server default stopped"), out.toString());
    }
}
