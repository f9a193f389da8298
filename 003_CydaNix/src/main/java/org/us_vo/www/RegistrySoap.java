/*
 * Calls a registry's SOAP 1.1 service over HTTP. call wraps an operation and its parameter markup
 * in an envelope, posts it to the endpoint and parses the reply into a namespace-aware DOM. The
 * public operations then pick their answers out of that DOM by local name, whatever the prefixes.
 * Failures of any kind reach the caller as RemoteException.
 */
package org.us_vo.www;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.rmi.RemoteException;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Client of the registry's SOAP 1.1 service (namespace http://www.us-vo.org): each call posts
 * one request envelope to the endpoint and reads the answer from the reply envelope.
 */
public class RegistrySoap {
    public static final String NAMESPACE = "http://www.us-vo.org";

    protected URL _endpoint;

    public RegistrySoap(URL endpoint) {
        _endpoint = endpoint;
    }

    /**
     * Returns the registry's revision text.
     */
    public String revisions() throws RemoteException {
        // Revisions takes no parameters; the answer is the text of the first RevisionsResult
        // element, or null if there is none.
        return text(call("Revisions", ""), "RevisionsResult");
    }

    /**
     * Returns the resources matching an SQL-like predicate, e.g. "ServiceType like 'CONE'".
     */
    public ArrayOfSimpleResource queryRegistry(String predicate) throws RemoteException {
        // The predicate is escaped before it goes inside the element, so a < or & in it cannot
        // break the envelope.
        Document reply = call("QueryRegistry", "<predicate>" + escape(predicate) + "</predicate>");
        // Each SimpleResource element, in any namespace, becomes one entry; a reply with none
        // gives an empty array, not null.
        NodeList nodes = reply.getElementsByTagNameNS("*", "SimpleResource");
        SimpleResource[] resources = new SimpleResource[nodes.getLength()];
        for (int i = 0; i < resources.length; i++) {
            Element e = (Element) nodes.item(i);
            // A missing ShortName, Title or ServiceURL leaves that field null.
            resources[i] = new SimpleResource(text(e, "ShortName"), text(e, "Title"),
                                              text(e, "ServiceURL"));
        }
        return new ArrayOfSimpleResource(resources);
    }

    protected Document call(String operation, String parameters) throws RemoteException {
        // The operation element sets the service namespace as its default, so the parameter
        // elements inside it belong to that namespace too.
        String envelope = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
            + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
            + "<" + operation + " xmlns=\"" + NAMESPACE + "\">" + parameters + "</" + operation + ">"
            + "</soap:Body></soap:Envelope>";
        try {
            HttpURLConnection conn = (HttpURLConnection) _endpoint.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            // SOAP 1.1 names the operation in this quoted header: the namespace and the operation
            // joined by a slash.
            conn.setRequestProperty("SOAPAction", "\"" + NAMESPACE + "/" + operation + "\"");
            OutputStream out = conn.getOutputStream();
            out.write(envelope.getBytes(StandardCharsets.UTF_8));
            out.close();
            // For status 400 and above the body comes from the error stream, so a fault sent with
            // an error status is still parsed and reported.
            InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
            // With no stream, the empty body fails to parse and becomes a RemoteException below.
            byte[] body = in == null ? new byte[0] : in.readAllBytes();
            if (in != null) in.close();
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setNamespaceAware(true);
            // DOCTYPE declarations are refused, so a reply that contains one fails to parse and is
            // reported as a failed call.
            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            Document reply = dbf.newDocumentBuilder().parse(new ByteArrayInputStream(body));
            // A Fault element anywhere in the reply turns into RemoteException carrying its
            // faultstring text, which may be null.
            if (reply.getElementsByTagNameNS("*", "Fault").getLength() > 0) {
                throw new RemoteException("SOAP fault from " + _endpoint + ": "
                                          + text(reply.getDocumentElement(), "faultstring"));
            }
            return reply;
        } catch (RemoteException e) {
            // Rethrown as is, so a fault is not wrapped again by the general handler below.
            throw e;
        } catch (Exception e) {
            // Connection, I/O and parser errors all keep their cause inside the RemoteException.
            throw new RemoteException("Registry call " + operation + " to " + _endpoint + " failed", e);
        }
    }

    protected static String text(Document d, String localName) {
        return text(d.getDocumentElement(), localName);
    }

    protected static String text(Element e, String localName) {
        NodeList nodes = e.getElementsByTagNameNS("*", localName);
        // Takes the first match in document order among all descendants, not only direct children;
        // null when there is none.
        return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent();
    }

    protected static String escape(String s) {
        // & is replaced first so the ampersands of the entities added after it are not escaped
        // again.
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
