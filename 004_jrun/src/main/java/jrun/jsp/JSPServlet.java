/*
 * Serves JSP requests through a single `JSPEngine` that all instances in a servlet context share.
 * The engine is stored as a context attribute named after the `JSPEngine` class. The first
 * instance to initialize creates it, applies its own init parameters and calls `init`. Each
 * request resolves a page path, translates the page if needed, then either stops there for a
 * precompile request or obtains the page's servlet from the engine and runs it.
 */
package jrun.jsp;

import java.io.IOException;

import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;

import jrun.jsp.runtime.JRunJspFactory;
import jrun.servlet.JRunServletContext;

public class JSPServlet extends HttpServlet
{
  public void init(ServletConfig config)
    throws ServletException
  {
    super.init(config);
    application = config.getServletContext();

    // The context lock makes sure only one engine is created per application, even when several
    // instances start concurrently.
    synchronized (application)
    {

      jspEngine = (JSPEngine)application.getAttribute((jspEngineClass ==
        null ? (jspEngineClass = classForName("jrun.jsp.JSPEngine"))
	: jspEngineClass).getName());

      // Installs JRun's factory only when no default JSP factory is registered yet.
      if(JspFactory.getDefaultFactory() == null)
        JspFactory.setDefaultFactory(new JRunJspFactory());

      if (jspEngine == null)
      {
	String appRoot = ((JRunServletContext)application).
	  getWebApplication().getWebAppRoot();
	jspEngine = new JSPEngine(application, appRoot);
	application.setAttribute((jspEngineClass == null ?
           (jspEngineClass = classForName("jrun.jsp.JSPEngine")) :
	    jspEngineClass).getName(), jspEngine);

	// Engine settings come from the init parameters of this servlet
	jspEngine.setKeepGenerated(Boolean.valueOf(config.
	  getInitParameter("keepGenerated")));

	// A missing parameter yields false, because `Boolean.valueOf(null)` is false.
	jspEngine.setTranslationDisabled(Boolean.valueOf(config.
	  getInitParameter("translationDisabled")));

	// Tag caching and immediate release keep the engine defaults unless explicitly configured.
	String parameter = config.getInitParameter("cacheTags");
	if (parameter != null)
	{
	  jspEngine.setCacheTags(Boolean.valueOf(parameter));
	}

	parameter = config.getInitParameter("immediateRelease");
	if (parameter != null)
	{
	  jspEngine.setImmediateRelease(Boolean.valueOf(parameter));
	}

	String outputDir = config.getInitParameter("outputDirectory");
	if (outputDir != null)
	{
	  jspEngine.setOutputDir(outputDir);
	}

	// Runs after all settings are applied, because preloading translates pages into the configured
	// output directory.
	jspEngine.init();
      }
    }
  }

  public void destroy()
  {
    jspEngine.destroy();
  }

  public void service(ServletRequest request, ServletResponse response)
    throws ServletException, IOException
  {
    HttpServletRequest  hrequest  = (HttpServletRequest)  request;
    HttpServletResponse hresponse = (HttpServletResponse) response;

    // a servlet declared with <jsp-file> runs that page whatever path mapped to it
    String pagePath = getInitParameter("jspFile");
    if (pagePath == null)
    {
      // Without a bound JSP file, the page is the requested servlet path.
      pagePath = Utils.getServletPath(hrequest);
    }

    pagePath = Utils.canonicalizeURI(pagePath);

    // the servlet name selects the init parameters of the page
    String name = this.getServletConfig().getServletName();
    // Under the generic servlet name, each page becomes its own servlet name. Init parameters are
    // then looked up per page.
    if (name == null || name.equals("JSPServlet"))
    { // if no name specified, use pagePath as the unique servletName
      name = pagePath;
    }

    // a precompile request only translates the page, it does not run it
    boolean precompile = handlePrecompile(hrequest);

    if (precompile)
    {
      // A precompile request returns after translation and writes no body.
      translate(pagePath);
    }
    else
    {
      translate(pagePath);
      Servlet servlet = jspEngine.getServlet(name, pagePath);

      // Set before the page runs, so the page itself can still change it.
      response.setContentType("text/html; charset=ISO-8859-1");

      servlet.service(hrequest, hresponse);
    }
  }


  protected void translate(String pagePath)
    throws ServletException, IOException
  {
    jspEngine.translateJSP(pagePath);
  }

  public String getServletInfo()
  {
    return "JRun JSP Engine v1.2";
  }

  // does the special JSP servlet work for the precompile flag.
  private boolean handlePrecompile(HttpServletRequest request)
    throws ServletException
  {
    boolean precompile = false;
    String precompileP = request.getParameter("jsp_precompile");
    if (precompileP != null)
    {
      // An empty value or `true` means precompile, and `false` means run normally. Any other value
      // is an error.
      if (precompileP.equals("")
	  || precompileP.equals("true"))
      {
        precompile = true;
      }
      else if (precompileP.equals("false"))
      {
        precompile = false;
      }
      else
      {
	throw new ServletException(
	  "JSPServlet.InvalidPrecompileValue");
      }
    }
    return precompile;
  }
  private static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  // --- Fields ---
  protected JSPEngine 	 jspEngine;
  protected ServletContext application;

  /**
   * Cached `JSPEngine` class, looked up once and used for the attribute name.
   */
  static Class jspEngineClass;
}
