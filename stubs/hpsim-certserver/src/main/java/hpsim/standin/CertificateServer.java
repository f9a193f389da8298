package hpsim.standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stand-in for the HP SIM server's certificate page: answers GET /GetCertificate on 127.0.0.1 with
 * the certificate it is given (DER or PEM bytes, as read from a file). Every other path is 404.
 * Start: {@code java hpsim.standin.CertificateServer PORT CERTFILE} (PORT 0 picks a free port,
 * printed on standard output).
 */
public class CertificateServer {

    public static HttpServer start(int port, byte[] certificate) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", ex -> {
            boolean found = "/GetCertificate".equals(ex.getRequestURI().getPath());
            byte[] body = found ? certificate : "not found".getBytes();
            ex.getResponseHeaders().set("Content-Type", found ? "application/x-x509-ca-cert" : "text/plain");
            ex.sendResponseHeaders(found ? 200 : 404, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Files.readAllBytes(Paths.get(args[1])));
        System.out.println(server.getAddress().getPort());
    }
}
