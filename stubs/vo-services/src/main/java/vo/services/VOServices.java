/*
 * Stand-in for the outside servers that 003_CydaNix's VODownload uses, on one HTTP server bound
 * to 127.0.0.1:
 *   /registry      VO registry, SOAP 1.1 (Revisions, QueryRegistry on "ServiceType like '...'")
 *   /cone/NAME     cone search (?RA=&DEC=&SR=): catalogue rows within SR degrees
 *   /siap/NAME     SIAP 1.0 (?POS=ra,dec&SIZE=deg): images whose centre lies in the square
 *   /images/FILE   the image files that SIAP rows point to
 *   /cas?sqlcmd=   CAS GetVoTable: runs the SQL on table PhotoObj (the catalogue) in memory
 * Usage: VOServices [port]   (default 18003; 0 picks a free port)
 */
package vo.services;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class VOServices {
    private static final Pattern SERVICE_TYPE_LIKE =
        Pattern.compile("\\s*ServiceType\\s+like\\s+'([^']*)'\\s*", Pattern.CASE_INSENSITIVE);

    private final HttpServer server;
    private final List<String[]> services = table("services.txt", "\\|");
    private final List<String[]> catalogue = table("catalogue.csv", ",");
    private final List<String[]> images = table("images.txt", "\\|");
    private final Connection casDb;

    public static void main(String[] args) throws Exception {
        VOServices vo = new VOServices(args.length > 0 ? Integer.parseInt(args[0]) : 18003);
        System.out.println("registry: " + vo.getBaseURL() + "/registry");
        System.out.println("cas:      " + vo.getBaseURL() + "/cas?");
    }

    public VOServices(int port) throws IOException, SQLException {
        casDb = openCasDb();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/registry", this::registry);
        server.createContext("/cone/", this::cone);
        server.createContext("/siap/", this::siap);
        server.createContext("/images/", this::image);
        server.createContext("/cas", this::cas);
        server.start();
    }

    public String getBaseURL() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() throws SQLException {
        server.stop(0);
        casDb.close();
    }

    private void registry(HttpExchange ex) throws IOException {
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setNamespaceAware(true);
            Document request = dbf.newDocumentBuilder().parse(ex.getRequestBody());
            Element body = (Element) request.getElementsByTagNameNS("*", "Body").item(0);
            Element op = firstElement(body);
            String result;
            if (op != null && op.getLocalName().equals("Revisions")) {
                result = "<RevisionsResult>VO registry stand-in 1.0</RevisionsResult>";
            } else if (op != null && op.getLocalName().equals("QueryRegistry")) {
                String predicate = op.getElementsByTagNameNS("*", "predicate").item(0).getTextContent();
                Matcher m = SERVICE_TYPE_LIKE.matcher(predicate);
                if (!m.matches()) throw new IllegalArgumentException("Unsupported predicate: " + predicate);
                Pattern like = Pattern.compile(m.group(1).replace("%", ".*").replace("_", "."),
                                               Pattern.CASE_INSENSITIVE);
                StringBuilder r = new StringBuilder("<QueryRegistryResult>");
                for (String[] s : services) {
                    if (like.matcher(s[0]).matches()) {
                        r.append("<SimpleResource><ShortName>").append(VOTableWriter.escape(s[1]))
                         .append("</ShortName><Title>").append(VOTableWriter.escape(s[2]))
                         .append("</Title><ServiceType>").append(s[0])
                         .append("</ServiceType><ServiceURL>").append(getBaseURL()).append(s[3])
                         .append("?</ServiceURL></SimpleResource>");
                    }
                }
                result = r.append("</QueryRegistryResult>").toString();
            } else {
                throw new IllegalArgumentException("Unknown operation");
            }
            soap(ex, 200, "<" + op.getLocalName() + "Response xmlns=\"http://www.us-vo.org\">" + result
                          + "</" + op.getLocalName() + "Response>");
        } catch (Exception e) {
            soap(ex, 500, "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>"
                          + VOTableWriter.escape(String.valueOf(e.getMessage())) + "</faultstring></soap:Fault>");
        }
    }

    private void cone(HttpExchange ex) throws IOException {
        String catalog = ex.getRequestURI().getPath().substring("/cone/".length());
        Map<String, String> q = query(ex);
        double ra, dec, sr;
        try {
            ra = Double.parseDouble(q.get("RA"));
            dec = Double.parseDouble(q.get("DEC"));
            sr = Double.parseDouble(q.get("SR"));
        } catch (RuntimeException e) {
            // Real cone search services report a bad query inside a VOTable with an INFO or PARAM
            // named Error, but this stub answers with HTTP 400 and plain text instead.
            send(ex, 400, "text/plain", "RA, DEC and SR are required numbers");
            return;
        }
        VOTableWriter v = new VOTableWriter("Cone search of " + catalog, new String[][] {
            {"name", "ID_MAIN", "char"}, {"ra", "POS_EQ_RA_MAIN", "double"},
            {"dec", "POS_EQ_DEC_MAIN", "double"}, {"mag", "PHOT_MAG", "double"}});
        for (String[] row : catalogue) {
            if (row[0].equals(catalog)
                && distance(ra, dec, Double.parseDouble(row[2]), Double.parseDouble(row[3])) <= sr) {
                v.row(List.of(row[1], row[2], row[3], row[4]));
            }
        }
        send(ex, 200, "text/xml", v.end());
    }

    private void siap(HttpExchange ex) throws IOException {
        String survey = ex.getRequestURI().getPath().substring("/siap/".length());
        Map<String, String> q = query(ex);
        double ra, dec, size;
        try {
            String[] pos = q.get("POS").split(",");
            ra = Double.parseDouble(pos[0]);
            dec = Double.parseDouble(pos[1]);
            // SIAP 1.0 also accepts SIZE as two comma-separated values for width in RA and height
            // in Dec. Here only a single number parses, so a two-value SIZE ends in the 400 reply
            // below.
            size = Double.parseDouble(q.get("SIZE"));
        } catch (RuntimeException e) {
            // SIAP 1.0 reports errors as a VOTable whose QUERY_STATUS INFO has the value ERROR,
            // but this stub sends HTTP 400 plain text instead.
            send(ex, 400, "text/plain", "POS=ra,dec and SIZE are required");
            return;
        }
        VOTableWriter v = new VOTableWriter("SIAP query of " + survey, new String[][] {
            {"title", "VOX:Image_Title", "char"}, {"ra", "POS_EQ_RA_MAIN", "double"},
            {"dec", "POS_EQ_DEC_MAIN", "double"}, {"format", "VOX:Image_Format", "char"},
            {"url", "VOX:Image_AccessReference", "char"}});
        for (String[] im : images) {
            double imRa = Double.parseDouble(im[2]), imDec = Double.parseDouble(im[3]);
            double dRa = Math.abs(imRa - ra) % 360;
            dRa = Math.min(dRa, 360 - dRa) * Math.cos(Math.toRadians(dec));
            // The SIAP parameters FORMAT and INTERSECT are never read, so images of every format
            // are returned. The test is on the image centre, whereas SIAP 1.0 by default matches
            // images that overlap the region.
            if (im[0].equals(survey) && dRa <= size / 2 && Math.abs(imDec - dec) <= size / 2) {
                v.row(List.of(im[5], im[2], im[3], im[4], getBaseURL() + "/images/" + im[1]));
            }
        }
        send(ex, 200, "text/xml", v.end());
    }

    private void image(HttpExchange ex) throws IOException {
        String file = ex.getRequestURI().getPath().substring("/images/".length());
        for (String[] im : images) {
            if (im[1].equals(file)) {
                try (InputStream in = VOServices.class.getResourceAsStream("images/" + file)) {
                    byte[] bytes = in.readAllBytes();
                    ex.getResponseHeaders().set("Content-Type", im[4]);
                    ex.sendResponseHeaders(200, bytes.length);
                    try (OutputStream out = ex.getResponseBody()) {
                        out.write(bytes);
                    }
                    return;
                }
            }
        }
        send(ex, 404, "text/plain", "No image " + file);
    }

    private void cas(HttpExchange ex) throws IOException {
        String sql = query(ex).get("sqlcmd");
        if (sql == null) {
            send(ex, 400, "text/plain", "sqlcmd is required");
            return;
        }
        try (Statement st = casDb.createStatement(); ResultSet rs = st.executeQuery(sql)) {
            ResultSetMetaData md = rs.getMetaData();
            String[][] fields = new String[md.getColumnCount()][];
            for (int i = 0; i < fields.length; i++) {
                int t = md.getColumnType(i + 1);
                fields[i] = new String[] {md.getColumnLabel(i + 1), null,
                    t == Types.DOUBLE || t == Types.FLOAT || t == Types.REAL || t == Types.NUMERIC || t == Types.DECIMAL ? "double"
                    : t == Types.INTEGER || t == Types.BIGINT ? "long" : "char"};
            }
            VOTableWriter v = new VOTableWriter("CAS query: " + sql, fields);
            while (rs.next()) {
                List<Object> row = new ArrayList<>();
                for (int i = 0; i < fields.length; i++) row.add(rs.getObject(i + 1));
                v.row(row);
            }
            send(ex, 200, "text/xml", v.end());
        } catch (SQLException e) {
            send(ex, 500, "text/plain", "SQL error: " + e.getMessage());
        }
    }

    /**
     * An in-memory database (SQL Server mode, as CAS) holding the catalogue as PhotoObj; queries
     * run as a user who may only read it.
     */
    private Connection openCasDb() throws SQLException {
        String url = "jdbc:h2:mem:cas" + System.identityHashCode(this);
        try (Connection admin = DriverManager.getConnection(url + ";MODE=MSSQLServer;DB_CLOSE_DELAY=-1", "sa", "");
             Statement st = admin.createStatement()) {
            st.execute("CREATE TABLE PhotoObj (objID INT PRIMARY KEY, catalog VARCHAR(16), "
                       + "name VARCHAR(32), ra DOUBLE PRECISION, dec DOUBLE PRECISION, mag DOUBLE PRECISION)");
            try (var insert = admin.prepareStatement("INSERT INTO PhotoObj VALUES (?, ?, ?, ?, ?, ?)")) {
                for (int i = 0; i < catalogue.size(); i++) {
                    String[] row = catalogue.get(i);
                    insert.setInt(1, i + 1);
                    insert.setString(2, row[0]);
                    insert.setString(3, row[1]);
                    insert.setDouble(4, Double.parseDouble(row[2]));
                    insert.setDouble(5, Double.parseDouble(row[3]));
                    insert.setDouble(6, Double.parseDouble(row[4]));
                    insert.executeUpdate();
                }
            }
            st.execute("CREATE USER cas PASSWORD 'cas'");
            st.execute("GRANT SELECT ON PhotoObj TO cas");
            return DriverManager.getConnection(url, "cas", "cas");
        }
    }

    /**
     * Angle in degrees between two positions on the sky.
     */
    static double distance(double ra1, double dec1, double ra2, double dec2) {
        double d1 = Math.toRadians(dec1), d2 = Math.toRadians(dec2);
        double c = Math.sin(d1) * Math.sin(d2)
                   + Math.cos(d1) * Math.cos(d2) * Math.cos(Math.toRadians(ra1 - ra2));
        return Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, c))));
    }

    private static Element firstElement(Element parent) {
        for (var n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) return (Element) n;
        }
        return null;
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return q;
    }

    private static void soap(HttpExchange ex, int status, String bodyContent) throws IOException {
        send(ex, status, "text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
             + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
             + bodyContent + "</soap:Body></soap:Envelope>");
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static List<String[]> table(String resource, String separator) {
        List<String[]> rows = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                 VOServices.class.getResourceAsStream(resource), StandardCharsets.UTF_8))) {
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                if (!line.isBlank() && !line.startsWith("#")) rows.add(line.split(separator));
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + resource, e);
        }
        return rows;
    }
}
