/*
 * Handles one connection from a web server's connector, one request after another. readRequest
 * parses the request line and headers from a buffered socket stream and limits the body to
 * Content-Length. Client details come from the JRPP- headers when present and otherwise from the
 * socket. The response is gathered in memory and sent as a single write when its output stream
 * closes, after the unread request body is skipped.
 */
package jrun.servlet.jrpp;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Enumeration;

import javax.servlet.ServletOutputStream;

import jrun.servlet.ServletConnection;
import jrun.servlet.io.ReusableBufferedInputStream;

import solberel.util.ObjectArrayEnumeration;
import solberel.util.RB;

/**
 * One connection from a web server's connector. The connector keeps it open and sends
 * requests one after another, each as an HTTP/1.0 request head and body, with what the
 * connector saw of the client in the headers JRPP-Remote-Addr, JRPP-Remote-Host,
 * JRPP-Server-Name, JRPP-Server-Port and JRPP-Scheme. Each answer is an HTTP/1.0 response with
 * its Content-Length, so the connection stays usable. A request with the method JRPP is the
 * connector asking about this server (its target: "status"); it is answered here, with the
 * cluster sequence and the load-balancing settings as headers, and not dispatched.
 */
public class ProxyEndpoint extends ServletConnection implements Runnable {

    /**
     * Set true only once a whole head is parsed; it is cleared first in readRequest, so a failed
     * read leaves it false.
     */
    public boolean hasRequest;
    /**
     * Non-null only for a JRPP request, which answerTarget has already answered.
     */
    public String jrunTarget;

    private final JRunProxyService service;
    private Socket socket;
    /**
     * The head and the Body stream read from this one buffer, so bytes buffered past the head stay
     * available to the body.
     */
    private final ReusableBufferedInputStream in = new ReusableBufferedInputStream(null);
    private final Body body = new Body();
    private final Out out = new Out();
    private String method;
    private String uri;
    private String query;
    private String protocol;

    public ProxyEndpoint(JRunProxyService service, Socket socket, int timeout) throws IOException {
        super(service.getMetrics(), service.getInputMetricIndex(), service.getOutputMetricIndex());
        this.service = service;
        this.socket = socket;
        // A read that waits longer than timeout milliseconds fails instead of blocking forever.
        socket.setSoTimeout(timeout);
        in.setInputStream(socket.getInputStream());
        setInputStream(body);
    }

    public Socket getSocket() {
        return socket;
    }

    public void readRequest() throws IOException {
        super.readRequest();
        hasRequest = false;
        jrunTarget = null;
        // Drops the previous response's head and body and reopens the output for the new request.
        out.reset();
        String line = readLine();
        if (line == null) {
            throw new EOFException();
        }
        // "GET /a?b=1 HTTP/1.0" gives three parts; "GET  /a HTTP/1.0" with two spaces gives four
        // and is refused.
        String[] parts = line.split(" ");
        if (parts.length != 3) {
            throw new IOException(RB.getString(this, "ProxyEndpoint.BadRequest", line));
        }
        method = parts[0];
        protocol = parts[2];
        // "/app/x?a=1&b=2" gives uri "/app/x" and query "a=1&b=2"; "/x" gives a null query and
        // "/x?" an empty one.
        int q = parts[1].indexOf('?');
        uri = q < 0 ? parts[1] : parts[1].substring(0, q);
        query = q < 0 ? null : parts[1].substring(q + 1);
        // The loop stops at the blank line or at end of stream. Lines with no colon, or starting
        // with one, are skipped, and names and values are trimmed.
        for (String h; (h = readLine()) != null && h.length() > 0;) {
            int c = h.indexOf(':');
            if (c > 0) {
                headersIn.add(h.substring(0, c).trim(), h.substring(c + 1).trim());
            }
        }
        // A negative length is clamped to 0, so the body then reads as empty at once.
        body.remaining = Math.max(0, getContentLength());
        hasRequest = true;
        if (method.equals("JRPP")) {
            jrunTarget = uri;
            // The reply is sent here, with an empty body.
            answerTarget();
        }
    }

    /** Tells the connector this server's cluster sequence and load-balancing settings. */
    private void answerTarget() throws IOException {
        setStatus(SC_OK);
        setHeader("Cluster-Sequence", String.valueOf(service.getClusterSequence()));
        setHeader("Load-Balancing-Algorithm", service.getLoadBalancingAlgorithm());
        setHeader("Server-Weight", String.valueOf(service.getServerWeight()));
        setHeader("Sticky-Sessions", service.getStickySessions());
        setHeader("Map-Check", String.valueOf(service.getMapCheck()));
        // Closing the output sends the reply with Content-Length 0, leaving the connection ready
        // for the next request.
        out.close();
    }

    private String readLine() throws IOException {
        StringBuffer sb = new StringBuffer();
        int c;
        // Reads up to LF and drops every CR, so both CRLF and a bare LF end a line. Each byte
        // becomes one char, as in ISO-8859-1.
        while ((c = in.read()) != '\n') {
            if (c < 0) {
                // At end of stream, a partial line is still returned; null comes only when nothing
                // was read.
                return sb.length() == 0 ? null : sb.toString();
            }
            if (c != '\r') {
                sb.append((char) c);
            }
        }
        return sb.toString();
    }

    /** Closes the connection. */
    public void destroy(boolean force) {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            // already closed
        }
        // With socket null, a later Out.close sends nothing.
        socket = null;
    }

    public void run() {
        throw new IllegalStateException();
    }

    private String header(String name) {
        return (String) headersIn.get(name);
    }

    public String getProtocol() { return protocol; }
    public String getScheme() { return header("JRPP-Scheme") != null ? header("JRPP-Scheme") : "http"; }
    public String getMethod() { return method; }
    public String getRequestURI() { return uri; }
    public String getQueryString() { return query; }
    public String getAuthType() { return null; }
    public String getRemoteUser() { return null; }
    public boolean isSecure() { return "https".equals(getScheme()); }

    public String getRemoteAddr() {
        return header("JRPP-Remote-Addr") != null ? header("JRPP-Remote-Addr") : socket.getInetAddress().getHostAddress();
    }

    public String getRemoteHost() {
        return header("JRPP-Remote-Host") != null ? header("JRPP-Remote-Host") : getRemoteAddr();
    }

    public String getServerName() {
        String host = header("JRPP-Server-Name") != null ? header("JRPP-Server-Name") : header("Host");
        if (host == null) {
            return socket.getLocalAddress().getHostName();
        }
        // A port suffix is cut off: "h:8080" gives "h".
        return host.indexOf(':') < 0 ? host : host.substring(0, host.indexOf(':'));
    }

    public int getServerPort() {
        // A non-numeric header makes parseInt throw NumberFormatException.
        return header("JRPP-Server-Port") != null ? Integer.parseInt(header("JRPP-Server-Port")) : socket.getLocalPort();
    }

    public String getHeader(String name) {
        return header(name);
    }

    public Enumeration getHeaderNames() {
        return headersIn.keys();
    }

    public Enumeration getHeaders(String name) {
        String[] all = headersIn.getAll(name);
        // An absent header gives an empty enumeration rather than null.
        return new ObjectArrayEnumeration(all == null ? new String[0] : all);
    }

    /** The web server's document root is the connector's business; here a path is the application's. */
    public String getRealPath(String path) {
        throw new UnsupportedOperationException(path);
    }

    public void closeInputStream() throws IOException {
        // InputStream's default skip reads through Body.read, so it stops at the body's end and
        // the next request line starts at its first byte.
        body.skip(body.remaining);
    }

    public void writeStatus(int status, String reason) throws IOException {
        // The status line goes into the head buffer and reaches the socket only in Out.close.
        out.head.write(("HTTP/1.0 " + status + " " + reason + "\r\n").getBytes("ISO-8859-1"));
    }

    public void writeHeader(String name, String value) throws IOException {
        out.head.write((name + ": " + value + "\r\n").getBytes("ISO-8859-1"));
    }

    public ServletOutputStream getOutputStream() {
        return out;
    }

    /**
     * The size is ignored: the whole body is kept in memory anyway.
     */
    public void setBufferSize(int size) {
    }

    public int getBufferSize() {
        // Reports the bytes of body buffered so far, not a capacity.
        return out.body.size();
    }

    public void resetBuffer() {
        if (committed) {
            throw new IllegalStateException();
        }
        out.body.reset();
    }

    /**
     * Nothing can be sent before close, so flushing does nothing.
     */
    public void flushBuffer() {
    }

    /** The request body: at most Content-Length bytes. */
    private final class Body extends InputStream {
        /**
         * Body bytes not yet read; reads stop when it reaches 0.
         */
        int remaining;
        int markRemaining;

        public int read() throws IOException {
            if (remaining <= 0) {
                return -1;
            }
            int b = in.read();
            if (b >= 0) {
                remaining--;
            }
            return b;
        }

        public int read(byte[] b, int off, int len) throws IOException {
            if (remaining <= 0) {
                return -1;
            }
            // The length is capped so a read never takes bytes of the next request.
            int n = in.read(b, off, Math.min(len, remaining));
            if (n > 0) {
                remaining -= n;
            }
            return n;
        }

        public boolean markSupported() {
            return true;
        }

        public void mark(int limit) {
            in.mark(limit);
            // Saving remaining with the mark lets reset give back the body bytes together with the
            // buffer position.
            markRemaining = remaining;
        }

        public void reset() throws IOException {
            in.reset();
            remaining = markRemaining;
        }
    }

    /** The response: the body is kept until the response closes, then sent with its length. */
    private final class Out extends ServletOutputStream {
        final ByteArrayOutputStream head = new ByteArrayOutputStream();
        final ByteArrayOutputStream body = new ByteArrayOutputStream();
        boolean closed;

        void reset() {
            head.reset();
            body.reset();
            closed = false;
        }

        public void write(int b) throws IOException {
            if (closed) {
                throw new jrun.servlet.io.ClosedIOException();
            }
            body.write(b);
        }

        public void write(byte[] b, int off, int len) throws IOException {
            if (closed) {
                throw new jrun.servlet.io.ClosedIOException();
            }
            body.write(b, off, len);
        }

        public void close() throws IOException {
            // A second close, or a close after destroy, sends nothing again.
            if (closed || socket == null) {
                return;
            }
            closed = true;
            // The request body is skipped before replying, so the connector's next request is read
            // from its start.
            closeInputStream();
            // The length is what the servlet wrote, e.g. 12 buffered bytes give Content-Length 12.
            setContentLength(body.size());
            commitHeaders();
            OutputStream os = socket.getOutputStream();
            // The CRLF ends the header block; head and body then go out with a single flush.
            head.write("\r\n".getBytes("ISO-8859-1"));
            head.writeTo(os);
            body.writeTo(os);
            os.flush();
            if (metrics != null) {
                // The count includes the head, its closing CRLF and the body.
                metrics.updateMetric(bytesOut, head.size() + body.size());
            }
        }
    }
}
