/*
 * Handles one run. exec_xrep loads the message bundle, then parse turns the arguments into method,
 * user, password and request text. envelope wraps that text in a SOAP document, and
 * RepositoryConnection posts it to a URL built from the client configuration. The whole answer is
 * read and printed as UTF-8. exec_xrep maps each failure class to its own exit code, which main
 * hands to System.exit. The logger is a static shared by all methods, so its bundle must be set
 * before any message is fetched.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdsxrep;

import com.elbelio.truenorth.HiCommand.Base.Common.HttpProtocolException;
import com.elbelio.truenorth.HiCommand.Base.Common.hcmdsProperties;
import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseMessageManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;
import java.nio.file.Files;
import java.util.ResourceBundle;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * The XML repository client: sends an HcmdSXRepRequest document, as a BulkMethodCall of the given
 * method, to the repository service {@code http://<hsso.hostname>:<hsso.hostport>/HiCommand/hcmdsrep}
 * in a SOAP envelope whose header carries the user and password, and writes the service's answer
 * to standard output.
 * <p>Usage: {@code hcmdsxrep {-set | -delete | -enumerate} -user USER -passwd PASSWORD {-text XML | -file FILE}}.
 * Exit codes: 0 answered, 1 option error, 2 invalid request document, 3 no answer from the server, 255 other.
 */
public class hcmdsxrep {

    private static final String CLASS = "hcmdsxrep";
    private static final String MSG_FILE = "com.elbelio.truenorth.HiCommand.Base.Hcmdsxrep.HcmdsxrepMessage";
    static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";

    static final int OK = 0;
    static final int OPTION_ERROR = 1;
    static final int DATA_ERROR = 2;
    static final int NO_RESPONSE = 3;
    static final int FAILED = 255;

    private static HbaseMessageManager xrepLog = HbaseMessageManager.createInstance(CLASS, "XREP", "XREPClient");

    public static void main(String[] args) {
        System.exit(exec_xrep(args));
    }

    public static int exec_xrep(String[] args) {
        // Set first, because every message fetched later, including parse's option errors, comes
        // from this bundle in the log locale.
        xrepLog.setResourceBundle(ResourceBundle.getBundle(MSG_FILE, xrepLog.getLocale()));
        xrepLog.putBegin(CLASS, "exec_xrep", "KAPM04700-I");
        try {
            String[] opt = parse(args);
            // opt holds, in order, the method, user, password and request text.
            String request = envelope(opt[0], opt[1], opt[2], opt[3]);
            hcmdsProperties conf = hcmdsProperties.getClientInstance();
            URL url = new URL("http://" + conf.getProperty("hsso.hostname") + ":" + conf.getProperty("hsso.hostport")
                + "/HiCommand/hcmdsrep");
            RepositoryConnection connection = new RepositoryConnection(url, request);
            try {
                // HttpProtocolException is rethrown as is, skipping the conversion below, so it
                // ends in the generic FAILED branch. Any other IOException from connect becomes
                // the no-response code.
                connection.connect();
            } catch (HttpProtocolException e) {
                throw e;
            } catch (IOException e) {
                throw new XREPServerNotResponseException(e.getMessage());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            // The whole response is buffered before the stream and connection are closed.
            in.transferTo(answer);
            in.close();
            connection.closeConnection();
            System.out.println(answer.toString("UTF-8"));
            return OK;
        } catch (IllegalOptionException e) {
            System.err.println(e.getMessage());
            // The usage line is printed only for option errors.
            System.err.println("usage: hcmdsxrep {-set | -delete | -enumerate} -user USER -passwd PASSWORD"
                + " {-text XML | -file FILE}");
            return OPTION_ERROR;
        } catch (IllegalDataException e) {
            System.err.println(e.getMessage());
            return DATA_ERROR;
        } catch (XREPServerNotResponseException e) {
            xrepLog.putException(CLASS, "exec_xrep", "KAPM04703-E", e);
            System.err.println(xrepLog.getWithID("KAPM04703-E"));
            return NO_RESPONSE;
        } catch (Exception e) {
            xrepLog.putException(CLASS, "exec_xrep", "KAPM04710-E", e);
            System.err.println(xrepLog.getWithID("KAPM04710-E") + " " + e);
            return FAILED;
        } finally {
            xrepLog.putEnd(CLASS, "exec_xrep", "KAPM04701-I");
        }
    }

    /** @return method, user, password and the request document */
    private static String[] parse(String[] args) throws IllegalOptionException, IOException {
        // Options begin with - where the path separator is / and with / elsewhere, as in -set or
        // /set. An argument without that prefix gets an empty name and is rejected as invalid.
        String delim = File.separator.equals("/") ? "-" : "/";
        String[] opt = new String[4];
        for (int i = 0; i < args.length; i++) {
            String name = args[i].startsWith(delim) ? args[i].substring(1) : "";
            // Slots: 0 method, 1 user, 2 password, 3 request text.
            int slot;
            if (name.equals("set") || name.equals("delete") || name.equals("enumerate")) {
                slot = 0;
            } else if (name.equals("user")) {
                slot = 1;
            } else if (name.equals("passwd")) {
                slot = 2;
            } else if (name.equals("text") || name.equals("file")) {
                slot = 3;
            } else {
                throw new IllegalOptionException(xrepLog.getWithID("KAPM04702-E", new Object[] {args[i]}));
            }
            // A second option for a slot that is already filled is rejected, so -set with -delete,
            // or -text with -file, fails.
            if (opt[slot] != null) {
                throw new IllegalOptionException(xrepLog.getWithID("KAPM04702-E", new Object[] {args[i]}));
            }
            // The method takes no value. The other options consume the next argument, as in -user
            // admin, which fills slot 1 and moves i past admin. For -file, that file's whole
            // content, read as UTF-8, is stored instead of the path.
            if (slot == 0) {
                opt[0] = name;
            } else if (++i < args.length) {
                opt[slot] = name.equals("file") ? new String(Files.readAllBytes(new File(args[i]).toPath()), "UTF-8")
                    : args[i];
            } else {
                // Reports the option that was left without a value.
                throw new IllegalOptionException(xrepLog.getWithID("KAPM04702-E", new Object[] {args[i - 1]}));
            }
        }
        for (int i = 0; i < opt.length; i++) {
            // All four slots are required; the error names an empty option because no single
            // argument is at fault.
            if (opt[i] == null) {
                throw new IllegalOptionException(xrepLog.getWithID("KAPM04702-E", new Object[] {""}));
            }
        }
        return opt;
    }

    private static String envelope(String method, String user, String passwd, String text) throws Exception {
        Element request;
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // External general entities in the request text are not resolved.
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            request = dbf.newDocumentBuilder().parse(new InputSource(new StringReader(text))).getDocumentElement();
        } catch (Exception e) {
            throw new IllegalDataException(xrepLog.getWithID("KAPM04706-E"));
        }
        if (!request.getTagName().equals("HcmdSXRepRequest")) {
            throw new IllegalDataException(xrepLog.getWithID("KAPM04706-E"));
        }
        // The envelope is a new document from the same DOM implementation. The request is
        // deep-copied in with importNode, because DOM does not allow appending a node that belongs
        // to another document.
        org.w3c.dom.Document doc = request.getOwnerDocument().getImplementation().createDocument(SOAP_NS, "SOAP:Envelope", null);
        Element header = doc.createElementNS(SOAP_NS, "SOAP:Header");
        Element body = doc.createElementNS(SOAP_NS, "SOAP:Body");
        doc.getDocumentElement().appendChild(header);
        doc.getDocumentElement().appendChild(body);
        // User and password go in as text content; the serializer escapes any markup characters in
        // them.
        header.appendChild(doc.createElement("UserName")).setTextContent(user);
        header.appendChild(doc.createElement("Password")).setTextContent(passwd);
        Element call = doc.createElement("BulkMethodCall");
        call.setAttribute("Name", method);
        // The result is Envelope, then Body, then BulkMethodCall with Name set to the method, then
        // the copied HcmdSXRepRequest.
        body.appendChild(call).appendChild(doc.importNode(request, true));
        // An identity transformer only serializes the DOM to text, with UTF-8 declared.
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        StringWriter out = new StringWriter();
        t.transform(new DOMSource(doc), new StreamResult(out));
        return out.toString();
    }
}
