/*
 * Serves the XML repository requests posted to this servlet. A body that contains a
 * HiCommandBaseMessage goes unchanged to RepServer. Any other body is parsed as a SOAP envelope.
 * UserName and Password are taken from it into one map, which is shared by every call. Each
 * element child of the SOAP Body goes through its own LocalEntry. The root elements that
 * LocalEntry returns are collected, in order, into the body of a new envelope, which is written as
 * UTF-8 once every call has finished.
 */
package com.elbelio.truenorth.HiCommand.Base.RepositoryAccess;

import com.elbelio.truenorth.HiCommand.Base.Hcmdsrep.RepServer;

import java.io.IOException;
import java.util.HashMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The XML repository service (/HiCommand/hcmdsrep): a SOAP envelope whose header names the user
 * (UserName, Password) and whose body holds BulkMethodCall elements; each call runs through
 * LocalEntry as that user, and the answer is an envelope with the results in its body. A
 * HiCommandBaseMessage (hcmdsrep's launch links) goes to Hcmdsrep.RepServer.
 */
public class RepositoryServlet extends HttpServlet {

    /**
     * SOAP 1.1 envelope namespace: used to find the incoming Body and to create the outgoing
     * Envelope and Body under the prefix SOAP.
     */
    static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";

    protected void doPost(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        try {
            byte[] body = request.getInputStream().readAllBytes();
            // The whole body is decoded only for this substring test; RepServer still gets the raw
            // bytes.
            if (new String(body, "UTF-8").contains("<HiCommandBaseMessage")) {
                response.setContentType("text/xml; charset=UTF-8");
                response.getOutputStream().write(new RepServer().execute(body));
                return;
            }
            // A namespace-aware parse is needed so that getElementsByTagNameNS can find the Body
            // by its namespace; the three features turn off external entities and the loading of
            // an external DTD.
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setNamespaceAware(true);
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            Document in = dbf.newDocumentBuilder().parse(new java.io.ByteArrayInputStream(body));
            HashMap map = new HashMap();
            // A missing UserName or Password puts null into the map.
            map.put("user", text(in, "UserName"));
            map.put("passwd", text(in, "Password"));
            Document out = dbf.newDocumentBuilder().newDocument();
            Element envelope = (Element) out.appendChild(out.createElementNS(SOAP_NS, "SOAP:Envelope"));
            Element results = (Element) envelope.appendChild(out.createElementNS(SOAP_NS, "SOAP:Body"));
            // Only the first SOAP Body is read; without one the loop does not run and the answer
            // has an empty SOAP:Body.
            NodeList bodies = in.getElementsByTagNameNS(SOAP_NS, "Body");
            for (Node n = bodies.getLength() == 0 ? null : bodies.item(0).getFirstChild(); n != null; n = n.getNextSibling()) {
                // Text and whitespace between the calls are skipped.
                if (n instanceof Element) {
                    // importNode with deep=true copies the whole result tree into the answer
                    // document, because a node from another document cannot be appended directly.
                    results.appendChild(out.importNode(new LocalEntry().onCall(map, (Element) n).getDocumentElement(), true));
                }
            }
            // Nothing is written before this point, so a call that throws leaves the response
            // empty and becomes a ServletException.
            response.setContentType("text/xml; charset=UTF-8");
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            t.transform(new DOMSource(out), new StreamResult(response.getOutputStream()));
        } catch (Exception e) {
            throw new ServletException(e);
        }
    }

    /**
     * Takes the first element of that qualified name in document order and concatenates all of its
     * descendant text. A prefixed element such as x:UserName does not match, and no match gives
     * null.
     */
    private static String text(Document doc, String name) {
        NodeList list = doc.getElementsByTagName(name);
        return list.getLength() == 0 ? null : list.item(0).getTextContent();
    }
}
