/*
 * Collects a tag's body in a growable character array instead of passing it to the enclosing
 * writer. Every print and println overload ends in write(char[], int, int), which appends to the
 * array. The handler reads the result with getString, getReader or writeOut, and reset, clear and
 * clearBuffer empty it while keeping its capacity.
 */
package jrun.jsp.runtime;

import java.io.CharArrayReader;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyContent;

/** The body of a tag, kept in memory for its handler; nested bodies chain to their enclosing writer. */
public class JRunBodyContent extends BodyContent {

    /**
     * Starts at 512 characters and only grows; count is how many of them hold body text.
     */
    private char[] buf = new char[512];
    private int count;
    /**
     * The body that pushBody hands out, kept so a nested tag reuses one object and its grown
     * buffer.
     */
    private JRunBodyContent next;

    public JRunBodyContent(JspWriter enclosing) {
        super(enclosing);
    }

    /** The body content for a tag nested in this one, reused between uses. */
    public JRunBodyContent pushBody() {
        if (next == null) {
            // The nested body's enclosing writer is this body.
            next = new JRunBodyContent(this);
        }
        return next;
    }

    public void reset() {
        count = 0;
    }

    public void write(char[] c, int off, int len) {
        // Grows to the larger of double the size and the exact need. With 500 held and 100 more,
        // 512 becomes 1024; with 500 held and 2000 more, it becomes 2500.
        if (count + len > buf.length) {
            char[] b = new char[Math.max(buf.length * 2, count + len)];
            System.arraycopy(buf, 0, b, 0, count);
            buf = b;
        }
        System.arraycopy(c, off, buf, count, len);
        count += len;
    }

    public void write(int c) { write(new char[] {(char) c}, 0, 1); }
    public void write(String s, int off, int len) { write(s.toCharArray(), off, len); }
    public void newLine() { write(System.lineSeparator()); }
    public void print(boolean b) { write(String.valueOf(b)); }
    public void print(char c) { write(c); }
    public void print(int i) { write(String.valueOf(i)); }
    public void print(long l) { write(String.valueOf(l)); }
    public void print(float f) { write(String.valueOf(f)); }
    public void print(double d) { write(String.valueOf(d)); }
    public void print(char[] s) { write(s, 0, s.length); }
    public void print(String s) { write(String.valueOf(s)); }
    public void print(Object o) { write(String.valueOf(o)); }
    public void println() { newLine(); }
    public void println(boolean b) { print(b); newLine(); }
    public void println(char c) { print(c); newLine(); }
    public void println(int i) { print(i); newLine(); }
    public void println(long l) { print(l); newLine(); }
    public void println(float f) { print(f); newLine(); }
    public void println(double d) { print(d); newLine(); }
    public void println(char[] s) { print(s); newLine(); }
    public void println(String s) { print(s); newLine(); }
    public void println(Object o) { print(o); newLine(); }

    public void write(String s) {
        write(s, 0, s.length());
    }

    public void clear() {
        count = 0;
    }

    public void clearBuffer() {
        count = 0;
    }

    public void close() {
    }

    /**
     * Always 0, as the buffer has no fixed limit.
     */
    public int getRemaining() {
        return 0;
    }

    public Reader getReader() {
        return new CharArrayReader(buf, 0, count);
    }

    public String getString() {
        return new String(buf, 0, count);
    }

    /**
     * Leaves count as it is, so the text stays until reset, clear or clearBuffer.
     */
    public void writeOut(Writer out) throws IOException {
        out.write(buf, 0, count);
    }
}
