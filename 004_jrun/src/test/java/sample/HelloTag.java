/*
 * Prints a greeting with the name attribute at the end tag and returns EVAL_PAGE, so the rest of
 * the page is still evaluated; an IOException becomes a JspException.
 */
package sample;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/** The sample tag library's hello tag: greets its name attribute. */
public class HelloTag extends TagSupport {

    private String name;

    public void setName(String name) {
        this.name = name;
    }

    public int doEndTag() throws JspException {
        try {
            pageContext.getOut().print("Hello, " + name + "!");
        } catch (IOException e) {
            throw new JspException(e.toString());
        }
        return EVAL_PAGE;
    }
}
