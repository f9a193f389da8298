package jrun.jsp.runtime;

import java.io.IOException;

import javax.servlet.Servlet;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.jsp.JspEngineInfo;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.PageContext;

/** Hands the translated pages their page contexts. */
public class JRunJspFactory extends JspFactory {

    public PageContext getPageContext(Servlet servlet, ServletRequest req, ServletResponse res, String errorPageURL,
            boolean needsSession, int buffer, boolean autoFlush) {
        // A fresh context for each page request.
        JRunPageContext pc = new JRunPageContext();
        try {
            pc.initialize(servlet, req, res, errorPageURL, needsSession, buffer, autoFlush);
        } catch (IOException e) {
            // Rethrown unchecked because getPageContext declares no IOException.
            throw new IllegalStateException(e.toString(), e);
        }
        return pc;
    }

    /**
     * Releases the page's context and hands what the page wrote on to the response without
     * committing it, so that a page that threw can still be answered with an error.
     */
    public void releasePageContext(PageContext pc) {
        pc.release();
        try {
            ((JRunJspWriter) pc.getOut()).flushBuffer();
        } catch (IOException e) {
            // the client went away
        }
    }

    public JspEngineInfo getEngineInfo() {
        return new JspEngineInfo() {
            public String getSpecificationVersion() {
                // The JSP specification level this engine reports.
                return "1.2";
            }
        };
    }
}
