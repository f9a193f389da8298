package jrun.jsp.runtime;

import javax.servlet.ServletException;

/** Runtime helpers of the translated pages. */
public final class Utils {

    private Utils() {
    }

    /** What a page throws for a Throwable that is no ServletException, IOException or RuntimeException. */
    public static ServletException handleException(Throwable t, JRunPageContext pageContext) {
        // The message is t.toString(), and t stays the cause.
        return new ServletException(t.toString(), t);
    }
}
