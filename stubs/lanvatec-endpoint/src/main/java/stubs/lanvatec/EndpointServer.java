/*
 * Stand-in for the outside HTTPS endpoint that 012_lanvatec's ClientAXIS and ClientAXIS2 send their
 * SOAP-with-attachments request to. It listens on 127.0.0.1 only, reads the multipart/related request,
 * follows the href of the body's 'content' element to the attachment with that Content-Id and answers a
 * multipart/related SOAP envelope that reports the attachment (id, type, size) with a receipt attachment
 * holding its SHA-256. A request it can't read, or whose href refers to no attachment, gets a SOAP fault.
 * Its PKCS12 keystore (password "changeit") is made with the JDK's keytool when the file is missing;
 * clients trust it through -Djavax.net.ssl.trustStore.
 */
package stubs.lanvatec;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.HexFormat;

import javax.activation.DataHandler;
import javax.mail.BodyPart;
import javax.mail.internet.ContentType;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimeUtility;
import javax.mail.util.ByteArrayDataSource;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

public final class EndpointServer {
    public static final String PASSWORD = "changeit";
    private static final String SOAP_ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    private EndpointServer() {
    }

    /** Arguments: [port (8443)] [keystore file (lanvatec-endpoint.p12)]; runs until killed. */
    public static void main(String[] args) throws Exception {
        File keystore = new File(args.length > 1 ? args[1] : "lanvatec-endpoint.p12");
        HttpsServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8443, keystore);
        System.out.println("listening on https://127.0.0.1:" + server.getAddress().getPort()
                + "/ with keystore " + keystore.getAbsolutePath());
    }

    /** Starts the endpoint on 127.0.0.1:port (0: a free port), making the keystore first if it is missing. */
    public static HttpsServer start(int port, File keystore) throws Exception {
        if (!keystore.exists()) {
            makeKeystore(keystore);
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            keys.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", EndpointServer::handle);
        server.start();
        return server;
    }

    private static void makeKeystore(File keystore) throws IOException, InterruptedException {
        File dir = keystore.getAbsoluteFile().getParentFile();
        dir.mkdirs();
        Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-alias", "endpoint", "-keyalg", "RSA", "-keysize", "2048", "-validity", "365",
                "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1,dns:localhost", "-storetype", "PKCS12",
                "-keystore", keystore.getAbsolutePath(), "-storepass", PASSWORD, "-keypass", PASSWORD)
                .redirectErrorStream(true).start();
        String log = new String(keytool.getInputStream().readAllBytes());
        if (keytool.waitFor() != 0) {
            throw new IOException("keytool failed: " + log);
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        String answerType;
        byte[] answer;
        int status = 200;
        try {
            MimeMultipart request = new MimeMultipart(new ByteArrayDataSource(exchange.getRequestBody(), contentType));
            String start = new ContentType(contentType).getParameter("start");
            BodyPart root = start == null ? request.getBodyPart(0) : request.getBodyPart(start);
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setNamespaceAware(true);
            Element envelope = dbf.newDocumentBuilder().parse(root.getInputStream()).getDocumentElement();
            Element operation = firstElement(firstElement(envelope, SOAP_ENV, "Body"), null, null);
            Element content = firstElement(operation, null, "content");
            String href = content.getAttribute("href");
            if (!href.startsWith("cid:")) {
                throw new IllegalArgumentException("content href " + href + " is not a cid: reference");
            }
            String id = href.substring(4);
            BodyPart attachment = request.getBodyPart("<" + id + ">");
            if (attachment == null) {
                throw new IllegalArgumentException("content href " + href + " refers to no attachment");
            }
            byte[] data = attachment.getInputStream().readAllBytes();
            String type = new ContentType(attachment.getContentType()).getBaseType();
            String receiptId = "receipt-" + id;

            String xml = "<soapenv:Envelope xmlns:soapenv=\"" + SOAP_ENV + "\"><soapenv:Body>"
                    + "<" + operation.getLocalName() + "Response xmlns=\"" + escape(operation.getNamespaceURI()) + "\">"
                    + "<content href=\"" + escape(href) + "\" type=\"" + escape(type) + "\" size=\"" + data.length + "\"/>"
                    + "<receipt href=\"cid:" + escape(receiptId) + "\"/>"
                    + "</" + operation.getLocalName() + "Response></soapenv:Body></soapenv:Envelope>";
            String receipt = HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(data)) + "  " + id + "\n";
            MimeMultipart response = new MimeMultipart("related");
            response.addBodyPart(part(xml, "text/xml; charset=UTF-8", "<envelope>"));
            response.addBodyPart(part(receipt, "text/plain; charset=UTF-8", "<" + receiptId + ">"));
            ContentType responseType = new ContentType(response.getContentType());
            responseType.setParameter("type", "text/xml");
            responseType.setParameter("start", "<envelope>");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            response.writeTo(out);
            answer = out.toByteArray();
            answerType = MimeUtility.unfold(responseType.toString());
            System.out.println(exchange.getRequestURI() + " " + operation.getLocalName() + ": " + href + " "
                    + type + " " + data.length + " bytes");
        } catch (Exception e) {
            status = 500;
            answerType = "text/xml; charset=UTF-8";
            answer = ("<soapenv:Envelope xmlns:soapenv=\"" + SOAP_ENV + "\"><soapenv:Body><soapenv:Fault>"
                    + "<faultcode>soapenv:Client</faultcode><faultstring>" + escape(String.valueOf(e.getMessage()))
                    + "</faultstring></soapenv:Fault></soapenv:Body></soapenv:Envelope>").getBytes(StandardCharsets.UTF_8);
            System.out.println(exchange.getRequestURI() + " fault: " + e);
        }
        exchange.getResponseHeaders().set("Content-Type", answerType);
        exchange.sendResponseHeaders(status, answer.length);
        exchange.getResponseBody().write(answer);
        exchange.close();
    }

    /** The first child element of parent with that namespace (any when null) and local name (any when null). */
    private static Element firstElement(Element parent, String namespace, String localName) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (namespace == null || namespace.equals(n.getNamespaceURI()))
                    && (localName == null || localName.equals(n.getLocalName()))) {
                return (Element) n;
            }
        }
        throw new IllegalArgumentException("no element " + localName + " in " + parent.getLocalName());
    }

    private static MimeBodyPart part(String text, String type, String contentId) throws Exception {
        MimeBodyPart part = new MimeBodyPart();
        part.setDataHandler(new DataHandler(new ByteArrayDataSource(text.getBytes(StandardCharsets.UTF_8), type)));
        part.setHeader("Content-Type", type);
        part.setHeader("Content-Transfer-Encoding", "binary");
        part.setContentID(contentId);
        return part;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
