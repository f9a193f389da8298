package jrun.jsp.runtime;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;

import javax.servlet.jsp.JspWriter;

/** The writer an included resource gets: it writes into the including page's JspWriter. */
final class JSPIncludeResponseClosure extends PrintWriter {

    /**
     * Writes go into the page's JspWriter, so the included output lands in order with the page's
     * own.
     */
    JSPIncludeResponseClosure(JSPIncludeResponse response, final JspWriter out) {
        super(new Writer() {
            public void write(char[] c, int off, int len) throws IOException {
                out.write(c, off, len);
            }

            public void flush() {
                // the including page flushes its own writer
            }

            // The included resource closing its writer must leave the including page's writer
            // open.
            public void close() {
            }
        });
    }
}
