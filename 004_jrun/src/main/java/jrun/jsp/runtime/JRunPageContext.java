/*
 * Gives one JSP page request a single place to look up attributes across the page, request,
 * session and application scopes, and manages the output writer stack and reusable tag handlers.
 * initialize must run before any other call: it binds the servlet objects, creates or reuses the
 * base writer, and reads the JSPEngine from an application attribute. pushBody and popBody stack
 * body-content writers on top of that writer, and forward, include and handlePageException write
 * to whichever writer is current. release undoes all of this so the same instance can be
 * initialized again: it frees tag handlers, clears page scope and unwraps the writer.
 */
package jrun.jsp.runtime;

import java.io.IOException;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.RequestDispatcher;
import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.ServletResponseWrapper;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.Tag;

import jrun.jsp.JSPEngine;

import solberel.util.FastHashtable;

public class JRunPageContext extends PageContext
{
  /**
   * Message for the NullPointerException that the scope-taking methods throw when SESSION_SCOPE is
   * asked for on a page initialized without a session.
   */
  private static final String SESSION_ERROR
    = "JRunPageContext.SessionMethodError";

  protected Hashtable pageScope = new FastHashtable();
  protected String pagePath;
  protected JspWriter jspWriter;
  /**
   * The innermost body content created so far; it stays set after popBody so the next pushBody can
   * reuse it instead of allocating.
   */
  private JRunBodyContent bodyContent;
  private Servlet servlet;
  protected HttpServletRequest request;
  protected HttpServletResponse response;
  protected HttpSession session;  
  protected ServletContext application;
  private ServletConfig config;
  private Exception exception;
  private String errorPage;
  
  /**
   * Cached tag handlers indexed by slot; it is replaced in initialize when the engine does not
   * cache tags.
   */
  private TagSet tagSet = new TagSet();
  
  private JSPEngine jspEngine;

  public void initialize(Servlet pageServlet,
    ServletRequest req,
    ServletResponse resp,
    String errorPageURL,
    boolean needsSession,
    int buffer,
    boolean autoFlush)
    throws IOException
  {
    servlet = pageServlet;
    request = (HttpServletRequest) req;
    response = (HttpServletResponse) resp;
    // Reads the exception that handlePageException stored under this same request attribute, so an
    // error page sees the original failure; non-Exception throwables are dropped here.
    Object thrown = request.getAttribute("javax.servlet.jsp.jspException");
    exception = (thrown instanceof Exception) ? (Exception) thrown : null;
    config = pageServlet.getServletConfig();
    application = config.getServletContext();
    if (needsSession)
    {
      session = request.getSession(true);
    }
    else
    {
      session = null;
    }

    errorPage = errorPageURL;
    initWriter(buffer, autoFlush);
    
    // The engine must be registered under its class name in the application context, or the next
    // line throws.
    jspEngine = (JSPEngine)
      application.getAttribute(JSPEngine.class.getName());
    // A fresh TagSet per request means handlers are never reused across requests; otherwise
    // handlers stay in slots from the previous use of this context.
    if (!jspEngine.isCacheTags())
    {
      tagSet = new TagSet();
    }
  }

  public void release()
  {
    // Tag handlers are released first, while the page state is still bound.
    if (tagSet != null)
    {
      tagSet.release();
    }
    pageScope.clear();
    // Pops every body content and strips wrappers so the next initWriter finds the bare base
    // writer and calls init on it.
    resetWriter();
    request = null;
    response = null;
  }

  public void setAttribute(String name, Object o)
  {
    pageScope.put(name, o);
  }

  public void setAttribute(String name, Object o, int scope)
  {
    switch (scope)
    {
      case PageContext.PAGE_SCOPE :
        setAttribute(name, o);
        break;
      case PageContext.REQUEST_SCOPE :
        request.setAttribute(name, o);
        break;
      case PageContext.SESSION_SCOPE :
        if (session == null)
        {
          throw new NullPointerException(SESSION_ERROR);
        }
        session.setAttribute(name, o);
        break;
      case PageContext.APPLICATION_SCOPE :
        application.setAttribute(name, o);
        break;
    }
  }

  public Object getAttribute(String name)
  {
    Object o = pageScope.get(name);
    // Page-scope entries take priority, and implicit object names are only resolved when nothing
    // is stored under them. For example, putting "out" in page scope hides getOut().
    if (o == null)
    {
      if (PageContext.APPLICATION.equals(name))
      {
        o = application;
      }
      else if (PageContext.PAGECONTEXT.equals(name))
      {
        o = this;
      }
      else if (PageContext.PAGE.equals(name))
      {
        o = servlet;
      }
      else if (PageContext.CONFIG.equals(name))
      {
        o = config;
      }
      else if (PageContext.REQUEST.equals(name))
      {
        o = request;
      }
      else if (PageContext.RESPONSE.equals(name))
      {
        o = response;
      }
      else if (PageContext.SESSION.equals(name))
      {
        o = session;
      }
      else if (PageContext.OUT.equals(name))
      {
        o = getOut();
      }
    }
    return o;
  }

  public Object getAttribute(String name, int scope)
  {
    switch (scope)
    {
      case PageContext.PAGE_SCOPE :
        return getAttribute(name);
      case PageContext.REQUEST_SCOPE :
        return request.getAttribute(name);
      case PageContext.SESSION_SCOPE :
        if (session == null)
        {
          throw new NullPointerException(SESSION_ERROR);
        }
        return session.getAttribute(name);
      case PageContext.APPLICATION_SCOPE :
        return application.getAttribute(name);
    }
    // An unknown scope value yields null rather than an exception.
    return null;
  }

  /**
   * Searches page scope (including implicit objects), then request, then session (skipped when
   * there is none), then application, and returns the first non-null value.
   */
  public Object findAttribute(String name)
  {
    Object value = null;
    if ((value = getAttribute(name)) != null)
    {
      return value;
    }
    else if ((value = request.getAttribute(name)) != null)
    {
      return value;
    }
    else if (session != null && (value = session.getAttribute(name)) != null)
    {
      return value;
    }
    else if ((value = application.getAttribute(name)) != null)
    {
      return value;
    }
    return null;
  }

  public void removeAttribute(String name)
  {
    pageScope.remove(name);
  }

  public void removeAttribute(String name, int scope)
  {
    switch (scope)
    {
      case PageContext.PAGE_SCOPE :
        pageScope.remove(name);
        break;
      case PageContext.REQUEST_SCOPE :
        request.removeAttribute(name);
        break;
      case PageContext.SESSION_SCOPE :
        if (session == null)
        {
          throw new NullPointerException(SESSION_ERROR);
        }
        session.removeAttribute(name);
        break;
      case PageContext.APPLICATION_SCOPE :
        application.removeAttribute(name);
        break;
    }
  }

  public int getAttributesScope(String name)
  {
    if (getAttribute(name) != null)
    {
      return PAGE_SCOPE;
    }
    else if (request.getAttribute(name) != null)
    {
      return REQUEST_SCOPE;
    }
    else if (session != null && session.getAttribute(name) != null)
    {
      return SESSION_SCOPE;
    }
    else if (application.getAttribute(name) != null)
    {
      return APPLICATION_SCOPE;
    }
    // Zero means the name was found in no scope.
    return 0;
  }

  /*
   * The page scope listing also contains the implicit objects
   * that are currently available.
   */
  public Enumeration getAttributeNamesInScope(int scope)
  {
    switch (scope)
    {
      case PageContext.PAGE_SCOPE :
      {
        // The clone keeps the live page map unchanged while the implicit objects are added; those
        // already stored under the same name are simply put again.
        Hashtable h = (Hashtable) pageScope.clone();
        addIfNotNull(PageContext.APPLICATION, h);
        addIfNotNull(PageContext.PAGECONTEXT, h);
        addIfNotNull(PageContext.PAGE, h);
        addIfNotNull(PageContext.CONFIG, h);
        addIfNotNull(PageContext.REQUEST, h);
        addIfNotNull(PageContext.RESPONSE, h);
        addIfNotNull(PageContext.SESSION, h);
        addIfNotNull(PageContext.OUT, h);
        return h.keys();
      }
      case PageContext.REQUEST_SCOPE :
        return request.getAttributeNames();
      case PageContext.SESSION_SCOPE :
        if (session == null)
        {
          throw new NullPointerException(SESSION_ERROR);
        }
        return session.getAttributeNames();
      case PageContext.APPLICATION_SCOPE :
        return application.getAttributeNames();
    }
    return null;
  }

  protected void addIfNotNull(String name, Hashtable h)
  {
    Object o = getAttribute(name);
    if (o != null)
    {
      h.put(name, o);
    }
  }

  public JspWriter getOut()
  {
    return jspWriter;
  }

  public HttpSession getSession()
  {
    return session;
  }

  public Object getPage()
  {
    return servlet;
  }

  public ServletRequest getRequest()
  {
    return request;
  }

  public ServletResponse getResponse()
  {
    return response;
  }

  public Exception getException()
  {
    return exception;
  }

  public ServletConfig getServletConfig()
  {
    return config;
  }

  public ServletContext getServletContext()
  {
    return application;
  }

  public void forward(String uri) throws ServletException, IOException
  {
    RequestDispatcher rd = request.getRequestDispatcher(uri);
    // Include wrappers are switched off so the forward target writes to the real response, not
    // into the including page's JspWriter.
    removeJSPIncludeWrappers();
    rd.forward(request, response);
  }

  public void include(String uri) throws ServletException, IOException
  {
    RequestDispatcher rd = request.getRequestDispatcher(uri);
    // The wrapper routes the included resource's getWriter output into the current JspWriter,
    // which may be a body content.
    rd.include(request, new JSPIncludeResponse(response, jspWriter));
  }

  public void handlePageException(Exception e)
    throws ServletException, IOException
  {
    handlePageException((Throwable) e);
  }

  public void handlePageException(Throwable t)
    throws ServletException, IOException
  {
    // The throwable is exposed to the error page under the standard attribute, and buffered page
    // output is discarded.
    request.setAttribute("javax.servlet.jsp.jspException", t);
    jspWriter.clearBuffer();
    if (errorPage != null)
    {
      // Once the response is committed a forward is no longer possible, so the error page is
      // included into the existing output instead.
      if (response.isCommitted())
      {
        include(errorPage);
      }
      else
      {
        forward(errorPage);
      }
      return;
    }

    if (t instanceof ServletException)
    {
      throw (ServletException) t;
    }
    else if (t instanceof IOException)
    {
      throw (IOException) t;
    }
    else if (t instanceof RuntimeException)
    {
      throw (RuntimeException) t;
    }
    else
    {
      // Throwables that are not ServletException, IOException or RuntimeException are converted by
      // Utils.handleException and thrown.
      throw Utils.handleException(t, this);
    }
  }

  public BodyContent pushBody()
  {
    // Three cases arise. With no body yet, one is created around the current writer. When a body
    // exists but is not current (it was popped earlier), it is reused after a reset. When the body
    // is already current, a nested body is obtained from it.
    if (jspWriter != bodyContent)
    {
      if (bodyContent == null)
      {
        jspWriter = bodyContent = new JRunBodyContent(jspWriter);
      }
      else
      {
        jspWriter = bodyContent;
        bodyContent.reset();
      }
    }
    else
    {
      jspWriter = bodyContent = bodyContent.pushBody();
      bodyContent.reset();
    }
    return bodyContent;
  }

  public JspWriter popBody()
  {
    // The enclosing writer becomes current. bodyContent follows it only if it is itself a body, so
    // popping back to the base writer leaves the last body available for reuse.
    jspWriter = bodyContent.getEnclosingWriter();
    if (jspWriter instanceof JRunBodyContent)
    {
      bodyContent = (JRunBodyContent) jspWriter;
    }
    return jspWriter;
  }

  protected void initWriter(int buffer, boolean autoFlush) throws IOException
  {
    // The base writer is created once per context instance and re-initialized on later requests
    // with the new response and buffer settings.
    if (jspWriter == null)
    {
      jspWriter = new JRunJspWriter(response, buffer, autoFlush);
    }
    else if (jspWriter instanceof JRunJspWriter)
    {
      ((JRunJspWriter) jspWriter).init(response, buffer, autoFlush);
    }
    // When this page runs inside an include, its writer is wrapped. resetWriter removes that layer
    // again at release.
    if (isInclude())
    {
      jspWriter = new IncludeJspWriterWrapper(jspWriter);
    }
  }

  private boolean isInclude()
  {
    ServletResponse res = response;
    // Walks the response wrapper chain from the outside in, and stops at the first non-wrapper.
    while (res != null && res instanceof ServletResponseWrapper)
    {
      if (res instanceof JSPIncludeResponse)
      {
        return true;
      }
      res = ((ServletResponseWrapper) res).getResponse();
    }
    return false;
  }
  
  protected void resetWriter()
  {
    // Bodies must be popped before wrappers are peeled, because a body encloses the possibly
    // wrapped writer.
    while (jspWriter instanceof JRunBodyContent)
    {
      popBody();
    }
    while (jspWriter instanceof JspWriterWrapper)
    {
      jspWriter = ((JspWriterWrapper) jspWriter).getWriter();
    }
  }

  public Object getTagHandlerInstance(int slot, Class cls)
    throws ServletException,
           ClassNotFoundException,
           IOException,
           InstantiationException,
           IllegalAccessException
  {
    return tagSet.getTagHandlerInstance(slot, cls);
  }

  class TagSet
  {
    private ArrayList tags;
    private BitSet used;

    Object getTagHandlerInstance(int slot, Class cls)
      throws ClassNotFoundException,
             IOException,
             InstantiationException,
             IllegalAccessException,
             ServletException
    {
      if (tags == null)
      {
        tags = new ArrayList();
        used = new BitSet();
      }
      Tag t = null;
      // Slot -1 asks for an uncached handler: a new instance is made on each call and is never
      // released by this set.
      if (slot == -1)
      {
        t = createTagHandler(cls);
      }
      else
      {
        // The list is padded with nulls up to the slot. For example, with size 2 and slot 4,
        // indices 2, 3 and 4 are added and a handler is then created at 4.
        if (tags.size() <= slot)
        {
          for (int i = tags.size(); i <= slot; i++)
          {
            tags.add(null);
          }
        }
        else
        {
          t = (Tag) tags.get(slot);
        }
        if (t == null)
        {
          tags.set(slot, t = createTagHandler(cls));
        }
        // Marks the slot so release only touches handlers used since the last release.
        used.set(slot);
      }
      return t;
    }

    Tag createTagHandler(Class cls)
      throws ClassNotFoundException,
             IOException,
             InstantiationException,
             IllegalAccessException,
             ServletException
    {
      return (Tag) cls.newInstance();
    }

    void release()
    {
      if (tags == null)
      {
        return;
      }

      for (int i = 0; i < tags.size(); i++)
      {
        // Handlers stay in the list for reuse, and only their used bits are cleared. Tag.release
        // is skipped when the engine is set to release immediately.
        if (tags.get(i) != null && used.get(i))
        {
          if (!jspEngine.isImmediateRelease())
          {
            ((Tag) tags.get(i)).release();
          }
          used.clear(i);
        }
      }
    }
  } // TagSet


  /**
   * Deactivates every JSPIncludeResponse in the wrapper chain, not just the outermost one.
   */
  private void removeJSPIncludeWrappers()
  {
    ServletResponse r = response;
    while (r instanceof ServletResponseWrapper)
    {
      if (r instanceof JSPIncludeResponse)
      {
        ((JSPIncludeResponse) r).deactivate();
      }
      r = ((ServletResponseWrapper) r).getResponse();
    }
  }
}
