/*
 * Buffers a page's output and passes it to the response's writer, which is obtained only when
 * something is first flushed. Writes fill buf. When a write would overflow it, the buffer is
 * flushed if autoFlush is on or the size is 0; otherwise an IOException is thrown. init lets one
 * writer be reset for another response, and JRunJspFactory calls flushBuffer on release to pass on
 * the rest without flushing the response.
 */
package jrun.jsp.runtime;

import java.io.IOException;
import java.io.Writer;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

/**
 * The page's writer: characters are kept in a buffer of the page's size and go to the
 * response's writer when it fills (or fails, without auto-flush) and when the page flushes.
 */
public class JRunJspWriter extends JspWriter {

    private HttpServletResponse response;
    private Writer out;
    private char[] buf;
    private int count;

    public JRunJspWriter(HttpServletResponse response, int bufferSize, boolean autoFlush) {
        super(bufferSize, autoFlush);
        init(response, bufferSize, autoFlush);
    }

    /**
     * Resets every field, so a reused writer drops what it held and takes the new response's
     * writer anew.
     */
    public void init(HttpServletResponse response, int bufferSize, boolean autoFlush) {
        this.response = response;
        this.bufferSize = bufferSize;
        this.autoFlush = autoFlush;
        // Keeps at least one slot, so write(int) has room after a flush even with a buffer size of
        // 0.
        buf = new char[Math.max(bufferSize, 1)];
        count = 0;
        out = null;
    }

    /**
     * Asks the response for its writer on first use only; until then clear never throws.
     */
    private Writer out() throws IOException {
        if (out == null) {
            out = response.getWriter();
        }
        return out;
    }

    private void room(int n) throws IOException {
        if (count + n > buf.length) {
            // With buffer size 8, autoFlush off and 6 characters held, writing 4 more throws. With
            // autoFlush on, the 6 go out first and the 4 are then buffered.
            if (!autoFlush && bufferSize > 0) {
                throw new IOException("JSP buffer overflow");
            }
            flushBuffer();
        }
    }

    public void write(char[] c, int off, int len) throws IOException {
        // A block longer than the whole buffer can never fit. What is held goes out first, to keep
        // the order, and then the block is written directly.
        if (len > buf.length) {
            flushBuffer();
            out().write(c, off, len);
            return;
        }
        room(len);
        System.arraycopy(c, off, buf, count, len);
        count += len;
    }

    public void write(int c) throws IOException {
        room(1);
        buf[count++] = (char) c;
    }

    public void write(String s, int off, int len) throws IOException {
        write(s.toCharArray(), off, len);
    }

    protected void flushBuffer() throws IOException {
        if (count > 0) {
            out().write(buf, 0, count);
            count = 0;
        }
    }

    public void newLine() throws IOException { write(System.lineSeparator()); }
    public void print(boolean b) throws IOException { write(String.valueOf(b)); }
    public void print(char c) throws IOException { write(c); }
    public void print(int i) throws IOException { write(String.valueOf(i)); }
    public void print(long l) throws IOException { write(String.valueOf(l)); }
    public void print(float f) throws IOException { write(String.valueOf(f)); }
    public void print(double d) throws IOException { write(String.valueOf(d)); }
    public void print(char[] s) throws IOException { write(s); }
    public void print(String s) throws IOException { write(String.valueOf(s)); }
    public void print(Object o) throws IOException { write(String.valueOf(o)); }
    public void println() throws IOException { newLine(); }
    public void println(boolean b) throws IOException { print(b); newLine(); }
    public void println(char c) throws IOException { print(c); newLine(); }
    public void println(int i) throws IOException { print(i); newLine(); }
    public void println(long l) throws IOException { print(l); newLine(); }
    public void println(float f) throws IOException { print(f); newLine(); }
    public void println(double d) throws IOException { print(d); newLine(); }
    public void println(char[] s) throws IOException { print(s); newLine(); }
    public void println(String s) throws IOException { print(s); newLine(); }
    public void println(Object o) throws IOException { print(o); newLine(); }

    public void clear() throws IOException {
        // Discarding is refused only once the response is committed and this writer has already
        // taken the response's writer.
        if (response.isCommitted() && out != null) {
            throw new IOException("the response is committed");
        }
        count = 0;
    }

    /**
     * Drops the held text without checking whether the response is committed.
     */
    public void clearBuffer() {
        count = 0;
    }

    public void flush() throws IOException {
        flushBuffer();
        out().flush();
    }

    public void close() throws IOException {
        flush();
        // Closes the response's writer after flushing.
        out().close();
    }

    /**
     * buf.length can be 1 when the page asked for no buffer.
     */
    public int getRemaining() {
        return buf.length - count;
    }
}
