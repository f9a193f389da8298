/*
 * Passes every read, skip, mark and reset to a stream that can be replaced, while close goes to
 * the connection instead of that stream.
 */
package jrun.servlet;

import java.io.IOException;
import java.io.InputStream;

import javax.servlet.ServletInputStream;

/** The request body as a servlet sees it: the connection's input, which may be swapped. */
public class ServletIn extends ServletInputStream {

    private InputStream in;
    private final ServletConnection conn;

    public ServletIn(InputStream in, ServletConnection conn) {
        this.in = in;
        this.conn = conn;
    }

    /**
     * Later reads go to the new stream; bytes already taken from the old one are not replayed.
     */
    public void setInputStream(InputStream in) {
        this.in = in;
    }

    public int read() throws IOException {
        return in.read();
    }

    public int read(byte[] b, int off, int len) throws IOException {
        return in.read(b, off, len);
    }

    public long skip(long n) throws IOException {
        return in.skip(n);
    }

    public int available() throws IOException {
        return in.available();
    }

    public void mark(int limit) {
        in.mark(limit);
    }

    public void reset() throws IOException {
        in.reset();
    }

    public boolean markSupported() {
        return in.markSupported();
    }

    public void close() throws IOException {
        // The wrapped stream itself is not closed here; the connection handles closing.
        conn.closeInputStream();
    }
}
