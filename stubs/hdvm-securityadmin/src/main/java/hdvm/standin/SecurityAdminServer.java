package hdvm.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the storage manager's SecurityAdmin service, which the suite's HdvmLoginModule asks
 * about users: POST /service/SecurityAdmin with HTTP Basic authentication and a
 * HiCommandServerMessage holding {@code <Get target="User"><User loginID="ID"/></Get>} (one user) or
 * {@code <User/>} (all users). A wrong user or password gets 401; otherwise the answer lists the
 * users asked for with their userNumber, groupName and role. The users come from a properties file:
 * {@code loginID=password,userNumber,groupName,role}.
 * <p>Usage: {@code hdvm.standin.SecurityAdminServer PORT USERS-FILE} (listens on 127.0.0.1; prints
 * "started PORT").
 */
public class SecurityAdminServer {

    private static final Pattern LOGIN_ID = Pattern.compile("<User\\s+loginID=\"([^\"]*)\"");

    public static void main(String[] args) throws Exception {
        Properties users = new Properties();
        try (InputStream in = new FileInputStream(args[1])) {
            users.load(in);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/service/SecurityAdmin", exchange -> answer(exchange, users));
        server.start();
        System.out.println("started " + server.getAddress().getPort());
    }

    private static void answer(HttpExchange exchange, Properties users) throws java.io.IOException {
        String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        String credential = auth == null || !auth.startsWith("Basic ") ? ""
            : new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
        int colon = credential.indexOf(':');
        String entry = colon < 0 ? null : users.getProperty(credential.substring(0, colon));
        if (entry == null || !entry.split(",", -1)[0].equals(credential.substring(colon + 1))) {
            exchange.sendResponseHeaders(401, -1);
            exchange.close();
            return;
        }
        StringBuilder list = new StringBuilder();
        Matcher m = LOGIN_ID.matcher(request);
        String wanted = m.find() ? unescape(m.group(1)) : null;
        for (String id : users.stringPropertyNames()) {
            if (wanted == null || wanted.equals(id)) {
                String[] f = users.getProperty(id).split(",", -1);
                list.append("<User loginID=\"").append(escape(id)).append("\" userNumber=\"").append(escape(f[1]))
                    .append("\" groupName=\"").append(escape(f[2])).append("\" role=\"").append(escape(f[3])).append("\"/>");
            }
        }
        byte[] body = ("<?xml version=\"1.0\"?><HiCommandServerMessage><APIInfo version=\"2.3\"/><Response>"
            + "<EchoCommand name=\"Get\" status=\"COMPLETED\" result=\"0\"/><ResultList>" + list
            + "</ResultList></Response></HiCommandServerMessage>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    private static String unescape(String s) {
        return s.replace("&quot;", "\"").replace("&apos;", "'").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
    }
}
