package sample;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

/** The sample tag library's repeat tag: writes its body the given number of times, separated by "|". */
public class RepeatTag extends BodyTagSupport {

    private int times;
    private int done;

    public void setTimes(int times) {
        this.times = times;
    }

    public int doStartTag() {
        // The count is reset on each start, since a handler instance may be reused for several
        // tags.
        done = 0;
        // A count of zero or less writes nothing.
        return times > 0 ? EVAL_BODY_BUFFERED : SKIP_BODY;
    }

    public int doAfterBody() throws JspException {
        try {
            // Writes to the enclosing writer, with "|" before all passes but the first: times=3
            // with body " x " gives "x|x|x".
            getPreviousOut().print((done > 0 ? "|" : "") + getBodyContent().getString().trim());
        } catch (IOException e) {
            throw new JspException(e.toString());
        }
        // Cleared so the next pass does not append to this pass's body.
        getBodyContent().clearBody();
        return ++done < times ? EVAL_BODY_AGAIN : SKIP_BODY;
    }
}
