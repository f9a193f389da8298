package jrun.jsp.runtime;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;
import javax.servlet.jsp.JspWriter;

// Used to wrap a response object in jsp so that include calls from jsp
// files return data into the same stream as the original response object

final class JSPIncludeResponse extends HttpServletResponseWrapper
{
  /**
   * Writing to the include goes through a closure over the page's JspWriter while the wrapper is
   * active.
   */
  private PrintWriter writer;
  private JspWriter jspWriter;
  private boolean active;

  JSPIncludeResponse(HttpServletResponse response, JspWriter out)
  {
    super(response);
    jspWriter = out;
    active = true;
  }

  /**
   * After deactivation getWriter goes straight to the wrapped response, which is what a forward
   * needs.
   */
  public void deactivate()
  {
    active = false;
  }

  public PrintWriter getWriter() throws IOException
  {
    if (!active)
    {
      return super.getWriter();
    }
    if (writer == null)
    {
      writer = new JSPIncludeResponseClosure(this, jspWriter);
    }
    return writer;
  }

  /**
   * An included JSP must write text through the page writer; byte output is always refused.
   */
  public ServletOutputStream getOutputStream() throws IOException
  {
    throw new IllegalStateException();
  }
}
