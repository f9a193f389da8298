package jrun.jsp.runtime;

import java.io.IOException;

import javax.servlet.jsp.JspWriter;

/**
 * The writer of an included page: its output goes into the including page's writer, so
 * closing it only flushes.
 */
public class IncludeJspWriterWrapper extends JspWriterWrapper {

    public IncludeJspWriterWrapper(JspWriter writer) {
        super(writer);
    }

    /**
     * Closing the wrapped writer would end the including page's output, which goes on after the
     * include.
     */
    public void close() throws IOException {
        flush();
    }
}
