/*
 * Stand-in for the change-management server's Team SOAP service, which this build can't have.
 * An HTTP server on 127.0.0.1 that answers the client's executeFulltextSearch calls: it checks
 * the credentials of the "team" SOAP header, replies with a version header and a JSESSIONID
 * cookie, and searches a small record set (records.tsv), serving the hits in chunks behind a
 * cursor. Axis's SAAJ implementation reads and writes the messages.
 */
package stubs.teamservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.activation.DataHandler;
import javax.mail.util.ByteArrayDataSource;
import javax.xml.soap.AttachmentPart;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import org.apache.axis.AxisFault;
import org.apache.axis.Message;
import org.apache.axis.soap.SOAPConstants;

public class TeamServer implements AutoCloseable
{
    public static final String TEAM_NS = "http://xmlns.rational.com/TEAM";
    public static final String SCHEMA_NS = "http://stp.rational.ibm.com/ws/schema";
    public static final String PATH = "/TeamWeb/services/Team";
    private static final String REPO = "SAMPL";

    /**
     * Starts the service on 127.0.0.1.
     *
     * @param port    0 for a free port
     * @param version the protocol version the service announces
     * @param users   login name to password
     */
    public TeamServer(int port, String version, Map<String, String> users) throws IOException
    {
        m_version = version;
        m_users = users;
        loadRecords();
        m_http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        m_http.createContext(PATH, this::handle);
        m_http.start();
    }

    public URL getUrl() throws IOException
    {
        return new URL("http", "127.0.0.1", m_http.getAddress().getPort(), PATH);
    }

    /**
     * The text of each element of the last request's team header, by its path below the header,
     * such as "credentials/primaryCredential/token".
     */
    public synchronized Map<String, String> lastHeader()
    {
        return m_lastHeader;
    }

    /** The number of searches whose cursor is still open. */
    public synchronized int openCursors()
    {
        return m_cursors.size();
    }

    public void close()
    {
        m_http.stop(0);
    }

    /**
     * Runs the service until the process ends: TeamServer port version login:password...
     */
    public static void main(String[] args) throws IOException
    {
        Map<String, String> users = new HashMap<String, String>();

        for (int i = 2; i < args.length; ++i)
            users.put(args[i].substring(0, args[i].indexOf(':')), args[i].substring(args[i].indexOf(':') + 1));

        System.out.println(new TeamServer(Integer.parseInt(args[0]), args[1], users).getUrl());
    }

    private void handle(HttpExchange exchange) throws IOException
    {
        Message reply;
        int status = 200;

        try
        {
            MimeHeaders headers = new MimeHeaders();
            headers.addHeader("Content-Type", exchange.getRequestHeaders().getFirst("Content-Type"));
            // Read to the end first: unread request bytes would make the close reset the connection
            byte[] body = exchange.getRequestBody().readAllBytes();
            SOAPMessage request = MessageFactory.newInstance().createMessage(headers, new ByteArrayInputStream(body));
            reply = answer(request);
        }
        catch (Exception e)
        {
            reply = new Message(new AxisFault(e.getMessage()));
            status = 500;
        }

        ByteArrayOutputStream body = new ByteArrayOutputStream();

        try
        {
            reply.saveChanges();
            reply.writeTo(body);
        }
        catch (SOAPException e)
        {
            throw new IOException(e);
        }

        exchange.getResponseHeaders().set("Content-Type", reply.getContentType(SOAPConstants.SOAP11_CONSTANTS));
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");

        if ((cookie == null) || !cookie.contains("JSESSIONID="))
            exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + newSessionId() + ";Path=/");

        exchange.sendResponseHeaders(status, body.size());
        exchange.getResponseBody().write(body.toByteArray());
        exchange.close();
    }

    private Message answer(SOAPMessage request) throws Exception
    {
        Map<String, String> team = new LinkedHashMap<String, String>();
        Iterator<?> headers = request.getSOAPHeader().getChildElements();

        while (headers.hasNext())
        {
            Object header = headers.next();

            if ((header instanceof SOAPElement) && isTeam((SOAPElement) header, "team"))
                readLeaves((SOAPElement) header, "", team);
        }

        synchronized (this)
        {
            m_lastHeader = team;
        }

        authenticate(team.get("credentials/primaryCredential/token"));
        Map<String, String> params = new HashMap<String, String>();
        Iterator<?> bodies = request.getSOAPBody().getChildElements();

        while (bodies.hasNext())
        {
            Object body = bodies.next();

            if (body instanceof SOAPElement)
                readLeaves((SOAPElement) body, "", params);
        }

        Message reply = (Message) MessageFactory.newInstance().createMessage();
        SOAPEnvelope envelope = reply.getSOAPPart().getEnvelope();
        envelope.getHeader().addHeaderElement(envelope.createName("version", "team", TEAM_NS)).addTextNode(m_version);
        SOAPElement response = reply.getSOAPBody().addBodyElement(
            envelope.createName("ExecuteFulltextSearchResponse", "ns", SCHEMA_NS));
        search(params, reply, envelope, response);
        return reply;
    }

    private static boolean isTeam(SOAPElement element, String localName)
    {
        return TEAM_NS.equals(element.getElementName().getURI())
            && localName.equals(element.getElementName().getLocalName());
    }

    private static void readLeaves(SOAPElement element, String path, Map<String, String> leaves)
    {
        if ("true".equals(element.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "nil")))
            return;

        boolean leaf = true;
        Iterator<?> children = element.getChildElements();

        while (children.hasNext())
        {
            Object child = children.next();

            if (child instanceof SOAPElement)
            {
                SOAPElement childElement = (SOAPElement) child;
                readLeaves(childElement, path + childElement.getElementName().getLocalName() + "/", leaves);
                leaf = false;
            }
        }

        if (leaf && !path.isEmpty())
            leaves.put(path.substring(0, path.length() - 1), (element.getValue() == null) ? "" : element.getValue());
    }

    private void authenticate(String token) throws AxisFault
    {
        if (token == null)
            throw new AxisFault("No credentials in the team header");

        String login = new String(Base64.getDecoder().decode(token), StandardCharsets.UTF_8);
        int colon = login.indexOf(':');

        if ((colon < 0) || !login.substring(colon + 1).equals(m_users.get(login.substring(0, colon))))
            throw new AxisFault("Invalid user name or password");
    }

    /**
     * Starts a search, continues one, or releases its cursor, and fills the response.
     */
    private void search(Map<String, String> params, Message reply, SOAPEnvelope envelope, SOAPElement response)
        throws Exception
    {
        String cursorId = params.get("cursorOptions/cursor");
        String count = params.get("count");
        Search search;

        synchronized (this)
        {
            if (cursorId == null)
            {
                search = new Search(params.get("searchString"));
                cursorId = "CUR-" + (++m_cursorCount);
                m_cursors.put(cursorId, search);
            }
            else if (params.containsKey("cursorOptions/release"))
                search = m_cursors.remove(cursorId);
            else
                search = m_cursors.get(cursorId);
        }

        if (search == null)
            throw new AxisFault("Unknown cursor " + cursorId);

        response.addChildElement(envelope.createName("totalHits")).addTextNode(Integer.toString(search.m_hits.size()));
        response.addChildElement(envelope.createName("expandedSearchString")).addTextNode(search.m_expanded);

        if (params.containsKey("cursorOptions/release"))
            return;

        if (count != null)
            search.m_count = Integer.parseInt(count);

        AttachmentPart chunk = reply.createAttachmentPart(new DataHandler(
            new ByteArrayDataSource(chunk(search, cursorId), "text/xml")));
        reply.addAttachmentPart(chunk);
        response.addChildElement(envelope.createName("hitReport"))
            .addAttribute(envelope.createName("href"), "cid:" + chunk.getContentId());
    }

    /**
     * Writes the next hits of a search as a report; a cursor at its end tells that more follow.
     * A record type's field names go before its first hit in the search.
     */
    private synchronized byte[] chunk(Search search, String cursorId) throws XMLStreamException
    {
        StringWriter text = new StringWriter();
        XMLStreamWriter xml = XMLOutputFactory.newInstance().createXMLStreamWriter(text);
        xml.setDefaultNamespace(TEAM_NS);
        xml.writeStartElement(TEAM_NS, "cqExecuteFulltextSearchReport");
        xml.writeDefaultNamespace(TEAM_NS);
        int end = (search.m_count > 0) ? Math.min(search.m_next + search.m_count, search.m_hits.size())
                                       : search.m_hits.size();

        for (; search.m_next < end; ++search.m_next)
        {
            Record record = search.m_hits.get(search.m_next);

            if (search.m_typesSent.add(record.m_type))
            {
                xml.writeStartElement(TEAM_NS, "cqRecordTypeFieldNames");
                element(xml, "cqRecordType", record.m_type);

                for (String name : m_fieldNames.get(record.m_type))
                    element(xml, "cqFieldName", name);

                xml.writeEndElement();
            }

            xml.writeStartElement(TEAM_NS, "cqRecordHit");
            element(xml, "cqRecordType", record.m_type);
            element(xml, "cqDisplayName", record.m_displayName);
            element(xml, "cqRecord", "dbid:" + record.m_type + "/" + record.m_dbid + "@" + REPO);
            element(xml, "cqScore", Integer.toString(search.m_scores.get(record)));

            if (!record.m_version.equals(record.m_indexedVersion))
            {
                xml.writeStartElement(TEAM_NS, "cqVersionMismatch");
                element(xml, "cqIndexedVersion", record.m_indexedVersion);
                element(xml, "cqVersion", record.m_version);
                xml.writeEndElement();
            }

            for (String value : record.m_values)
                element(xml, "cqFieldValue", value);

            xml.writeEndElement();
        }

        if (search.m_next < search.m_hits.size())
            element(xml, "cqCursor", cursorId);
        else
            m_cursors.remove(cursorId);

        xml.writeEndElement();
        xml.close();
        return text.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static void element(XMLStreamWriter xml, String name, String text) throws XMLStreamException
    {
        xml.writeStartElement(TEAM_NS, name);
        xml.writeCharacters(text);
        xml.writeEndElement();
    }

    private void loadRecords() throws IOException
    {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                TeamServer.class.getResourceAsStream("records.tsv"), StandardCharsets.UTF_8)))
        {
            String line;

            while ((line = in.readLine()) != null)
            {
                String[] cells = line.split("\t");

                if (line.startsWith("!"))
                    m_fieldNames.put(cells[0].substring(1), List.of(cells).subList(1, cells.length));
                else if (!line.startsWith("#") && !line.isBlank())
                    m_records.add(new Record(cells));
            }
        }
    }

    private synchronized String newSessionId()
    {
        return Long.toHexString(System.nanoTime()) + (++m_sessionCount);
    }

    private static class Record
    {
        Record(String[] cells)
        {
            m_type = cells[0];
            m_displayName = cells[1];
            m_dbid = cells[2];
            m_version = cells[3];
            m_indexedVersion = cells[4];
            m_values = List.of(cells).subList(5, cells.length);
        }

        final String m_type;
        final String m_displayName;
        final String m_dbid;
        final String m_version;
        final String m_indexedVersion;
        final List<String> m_values;
    }

    /**
     * The hits of one search: a record's score is the share, in percent, of the search's words
     * that its values hold; the best come first.
     */
    private class Search
    {
        Search(String searchString)
        {
            String[] words = searchString.trim().toLowerCase().split("\\s+");
            m_expanded = String.join(" OR ", words);

            for (Record record : m_records)
            {
                String values = String.join(" ", record.m_values).toLowerCase();
                int found = 0;

                for (String word : words)
                    if (values.contains(word))
                        ++found;

                if (found > 0)
                {
                    m_hits.add(record);
                    m_scores.put(record, 100 * found / words.length);
                }
            }

            m_hits.sort(Comparator.comparing((Record r) -> -m_scores.get(r)).thenComparing(r -> r.m_displayName));
        }

        final String m_expanded;
        final List<Record> m_hits = new ArrayList<Record>();
        final Map<Record, Integer> m_scores = new HashMap<Record, Integer>();
        final Set<String> m_typesSent = new HashSet<String>();
        int m_next = 0;
        int m_count = 0;
    }

    private final String m_version;
    private final Map<String, String> m_users;
    private final HttpServer m_http;
    private final Map<String, List<String>> m_fieldNames = new HashMap<String, List<String>>();
    private final List<Record> m_records = new ArrayList<Record>();
    private final Map<String, Search> m_cursors = new HashMap<String, Search>();
    private Map<String, String> m_lastHeader = new HashMap<String, String>();
    private int m_cursorCount = 0;
    private int m_sessionCount = 0;
}
