package jrun.servlet.http;

import java.io.IOException;
import java.io.InputStream;

import javax.servlet.ServletInputStream;

import jrun.servlet.io.ReusableBufferedInputStream;

/**
 * The input of an HTTP connection. While the request head is read (after reset) it reads
 * freely and can mark and rewind; once the head's length is known it gives at most the body's
 * Content-Length bytes, then end of stream (rewinding to a mark gives the bytes back).
 */
public class WebInputStream extends ServletInputStream {

    private final WebEndpoint conn;
    /**
     * Has no source until setInputStream gives it the connection's stream.
     */
    private final ReusableBufferedInputStream in = new ReusableBufferedInputStream(null);
    private boolean marked;
    private boolean head;
    private int remaining;
    private int markRemaining;
    private int headerLength;

    public WebInputStream(WebEndpoint conn) {
        this.conn = conn;
    }

    public void setInputStream(InputStream stream) {
        in.setInputStream(stream);
        // A new stream always starts with a request head.
        head = true;
        marked = false;
    }

    /** Rewinds to the mark when one is set; otherwise starts a new request head. */
    public synchronized void reset() throws IOException {
        if (marked) {
            marked = false;
            in.reset();
            // Restores the body count, so rewound bytes can be read again.
            remaining = markRemaining;
        } else {
            head = true;
            remaining = 0;
        }
    }

    public synchronized void mark(int limit) {
        in.mark(limit);
        // Saved so that a rewind also gives back the body bytes counted since the mark.
        markRemaining = remaining;
        marked = true;
    }

    public boolean markSupported() {
        return true;
    }

    /** The head is read: from now on only the body is given. */
    public void setHeaderLength(int length) {
        headerLength = length;
        // Dropping the head's mark stops a later reset from rewinding into the head.
        marked = false;
        head = false;
        if (conn.metrics != null) {
            // Head bytes are counted here in one sum; body bytes are counted read by read in
            // count.
            conn.metrics.updateMetric(conn.bytesIn, length);
        }
    }

    public int getHeaderLength() {
        return headerLength;
    }

    public void setContentLength(int length) {
        remaining = length;
    }

    public int read() throws IOException {
        if (!head && remaining <= 0) {
            return -1;
        }
        int b = in.read();
        if (!head && b >= 0) {
            count(1);
        }
        return b;
    }

    public int read(byte[] b, int off, int len) throws IOException {
        if (!head) {
            if (remaining <= 0) {
                return -1;
            }
            // The clamp keeps a read from running past the body into the next request on the
            // connection.
            len = Math.min(len, remaining);
        }
        int n = in.read(b, off, len);
        if (!head && n > 0) {
            count(n);
        }
        return n;
    }

    public long skip(long n) throws IOException {
        // Skipping is clamped like reading and counts toward the body.
        long skipped = in.skip(head ? n : Math.min(n, remaining));
        if (!head && skipped > 0) {
            count((int) skipped);
        }
        return skipped;
    }

    public int available() throws IOException {
        return head ? in.available() : Math.min(in.available(), remaining);
    }

    private void count(int n) {
        remaining -= n;
        if (conn.metrics != null) {
            conn.metrics.updateMetric(conn.bytesIn, n);
        }
    }

    /** Reads and drops what is left of the body. */
    public void readRemaining() throws IOException {
        byte[] buf = new byte[1024];
        // Ends at once while a head is read, and ends early if the stream ends.
        while (!head && remaining > 0 && read(buf, 0, buf.length) > 0) {
        }
    }
}
