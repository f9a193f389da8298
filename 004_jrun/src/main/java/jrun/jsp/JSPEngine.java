/*
 * Compiles JSP pages into servlets and manages them for one web application. The constructor loads
 * tag libraries in a fixed order: the built-in library, then the `web.xml` taglib mappings, then
 * TLDs inside jars under `/WEB-INF/lib`. After that it sets up the output directory, translator
 * and compiler. `init` then preloads descriptor-declared JSPs. Each page has a `PageState` in
 * `pages`, created lazily by `getPageState` and locked per page. That lock guards the cached
 * servlet, which `getServlet` loads, `dumpServlet` and `destroy` discard, and `deletePageState`
 * removes along with the generated files. Dependency info is saved to and read from `.dep` files
 * beside each generated class.
 */
package jrun.jsp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.MalformedURLException;
import java.security.CodeSource;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarInputStream;
import java.util.zip.ZipEntry;

import javax.servlet.Servlet;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.SingleThreadModel;
import javax.servlet.jsp.tagext.TagLibraryInfo;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import jrun.jsp.compiler.JRunTagLibraryInfo;
import jrun.jsp.compiler.JSTTagLibraryInfo;
import jrun.jsp.compiler.TagLibraryException;
import jrun.jsp.runtime.JRunJspPage;
import jrun.servlet.JRunServletContext;
import jrun.servlet.WebApplication;
import jrun.servlet.metadata.InitParamMetaData;
import jrun.servlet.metadata.ServletMetaData;
import jrun.servlet.metadata.WebAppMetaData;

import solberel.compiler.JavaCompiler;
import solberel.util.XMLReader;

import org.xml.sax.AttributeList;
import org.xml.sax.HandlerBase;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public final class JSPEngine
{
  // --- Fields ---
  private ServletContext		application;
  /**
   * Tag libraries keyed by resolved URI, or by their reliable URN for libraries found inside jars.
   */
  private Map	       	taglibs = new HashMap();
  /**
   * Taglib URI to location pairs read from `web.xml` by `WebXMLHandler`.
   */
  private Map	       	explicitTaglibs = new HashMap();
  /**
   * URNs of the jar-embedded libraries; `getTagLibraryInfo` uses these keys as they are, without
   * resolving them.
   */
  private List	       	implicitTaglibs = new ArrayList();
  private String		outputDir;
  /**
   * Page path to `PageState`; writes happen under the map's own lock.
   */
  private Map		pages = new HashMap();
  private JSPTranslator jspTranslator;
  /**
   * Loaded classes that extend `JSTTag`, keyed by class name, read back through
   * `getLoadedJSTClass`.
   */
  private Map		jstClasses = new HashMap();
  private JavaCompiler	javaCompiler;
  /**
   * Origin given to every `JSPClassLoader`; it stays null if the output directory has no valid
   * URL.
   */
  private CodeSource	codeSource;
  private boolean	keepGenerated = false;
  /**
   * Sentinel marking pages that have no source to translate; it is compared by identity, never by
   * content.
   */
  static final PageDependencyInfo PRECOMPILED_PDI
    = new PageDependencyInfo(null, null, null);
  private boolean	translationDisabled = false;
  /**
   * Servlet name to a `Hashtable` of its descriptor init parameters; only names with at least one
   * parameter are stored.
   */
  private Map		allInitParameters = new HashMap();
  private boolean	cacheTags = true;
  private WebApplication webApp;
  private boolean	reload = false;
  /**
   * Milliseconds between servlet reloads when `reload` is on.
   */
  private long		servletCheckInterval = 1500;
  private boolean immediateRelease = false;

  // cached jrun.jsp.runtime.JSTTag class
  static Class jstTagClass;

  public void setImmediateRelease(boolean faster)
  {
    immediateRelease = faster;
  }

  public boolean isImmediateRelease()
  {
    return immediateRelease;
  }

  // --- URI of the built-in JSP tag library ---
  public static final String JSP_STL_URI = "http://java.sun.com/dtd/jsp_1_2";
  // --- Constructor ---
  JSPEngine(ServletContext application, String webappRoot)
    throws ServletException
  {
    this.application = application;
    if (application instanceof JRunServletContext)
    {
      webApp = (((JRunServletContext)application).getWebApplication());
      reload = webApp.getReload();
      servletCheckInterval = webApp.getServletCheckInterval();
    }
    // The built-in library must be registered before any page is translated. `web.xml` mappings
    // are read before jar scanning, so both are ready before the translator is built.
    initBuiltInTagLibrary();
    findExplicitTaglibs();
    findImplicitTaglibs();
    // Default output directory; `JSPServlet` may replace it later through `setOutputDir`.
    setOutputDir(webappRoot + File.separator +
      "WEB-INF" + File.separator + "jsp");
    jspTranslator = new JSPTranslator(application, this);
    javaCompiler = new JavaCompiler();
  }

  void init()
    throws ServletException
  {
    try
    {
      // Must run after the engine is fully configured, because preloading translates pages and
      // instantiates their servlets.
      preloadJSPs();
    }
    catch (IOException e)
    {
      throw new ServletException(e);
    }
  }

  // --- Attribute access ---
  public ServletContext getServletContext()
  {
    return application;
  }

  public JavaCompiler getJavaCompiler()
  {
    return javaCompiler;
  }

  public void setTranslationDisabled(boolean translationDisabled)
  {
    this.translationDisabled = translationDisabled;
  }

  // ---Initialize built in tag library ---
  void initBuiltInTagLibrary()
    throws ServletException
  {
    ClassLoader cl = Thread.currentThread().getContextClassLoader();

    // The TLD is read from the context class loader, not from the web application.
    InputStream is = cl.getResourceAsStream(
      "jrun/jsp/tags/jsp.tld");

    try
    {
      TagLibraryInfo tli = new JRunTagLibraryInfo(
	this, "jsp", JSP_STL_URI, is);

      taglibs.put(JSP_STL_URI, tli);
    }
    catch (TagLibraryException pe)
    {
      throw new ServletException(pe);
    }
  }

  // ---Control/reporting of output files ---

  public boolean isKeepGenerated()
  {
    return keepGenerated;
  }

  public void setKeepGenerated(boolean keepGenerated)
  {
    this.keepGenerated = keepGenerated;
  }

  public boolean isCacheTags()
  {
    return cacheTags;
  }

  public void setCacheTags(boolean cacheTags)
  {
    this.cacheTags = cacheTags;
  }

  public void setOutputDir(String outputDir)
    throws ServletException
  {
    File outputDirF = new File(outputDir);

    // Missing directories are created with their parents; a failed `mkdirs` is reported as
    // `FileNotFoundException`.
    if (!outputDirF.exists())
      if (!outputDirF.mkdirs())
        throw new ServletException(new FileNotFoundException(outputDir));

    try
    {
      this.outputDir = outputDirF.getCanonicalPath();
    }
    catch (IOException ioe)
    {
      // The absolute path is the fallback when the canonical path cannot be resolved.
      this.outputDir = outputDirF.getAbsolutePath();
    }

    if (outputDir.charAt(outputDir.length() - 1) == File.separatorChar)
      this.outputDir = outputDir.substring(0, outputDir.length() - 1);

    try
    {
      // Classes loaded from the output directory get this directory URL as their code source, with
      // no certificates.
      codeSource = new CodeSource(outputDirF.toURL(), (Certificate[])null);
    }
    catch (MalformedURLException ex)
    {
      /* ignore; codeSource stays null */
    }
  }

  // Suffixes of JST source files
  public String[] getJSTSuffixes()
  {
    return new String[] {".jst"};
  }

  //  return the basepath of the given className
  public String getBasePath(String className)
  {
    // Generated artifacts share this base; for example, class `foo` gives `<outputDir>/foo.class`,
    // `.dep`, `.java` and so on.
    return getOutputDir() + File.separatorChar + className;
  }

  // --- Translation time ---
  public String getOutputDir()
  {
    return outputDir;
  }

  public void deletePageState(String pagePath)
  {
    PageState ps = (PageState)pages.get(pagePath);

    if (ps == null)
      return;

    // The page lock is held so that no other thread loads or uses the servlet while its files
    // disappear. The map lock is taken only for the removal.
    synchronized (ps)
    {
      synchronized (pages)
      {
        pages.remove(pagePath);
      }

      String base = getBasePath(ps.className);
      String[] suffixes = new String[] {".class", ".dep", ".ct", ".lnt", ".tld"};

      for (int i = 0; i < suffixes.length; i++)
        new File(base + suffixes[i]).delete();

      // Java source is kept on disk when `keepGenerated` is set, for inspection.
      if (!keepGenerated)
        new File(base + ".java").delete();
    }
  }

  public PageState getPageState(String pagePath)
    throws IOException
  {
    PageState ps = (PageState)pages.get(pagePath);
    if (ps == null)
    {
      // Double-checked creation: the unlocked read serves the common case, and the locked re-read
      // stops two threads from building separate states for one page.
      synchronized(pages)
      {
	if ((ps = (PageState)pages.get(pagePath)) == null)
	{
	  ps = new PageState(Utils.getPageClassName(pagePath), pagePath);

	  try
	  {
	    // Without translatable source, the page can only run if its class already exists. That
	    // class may be on the context class path or compiled into the output directory. Otherwise
	    // `FileNotFoundException` is thrown and no state is stored.
	    if (translationDisabled
		|| application.getResource(ps.pagePath) == null)
	    {
	      // Either translation is disabled, or else this JSP has
	      // no source.  In either case, it must be precompiled.
              ClassLoader cl =
                Thread.currentThread().getContextClassLoader();
	      String classResourceName =
                ps.className.replace('.', '/').concat(".class");
	      if (cl.getResource(classResourceName) != null
                || new File(outputDir, classResourceName).exists())
	      {
		ps.pdi = PRECOMPILED_PDI;
	      }
	      else
	      {
		throw new FileNotFoundException(ps.pagePath);
	      }
	    }
	  }
	  catch (java.net.MalformedURLException mue)
	  {
	    throw new RuntimeException(mue.getMessage());
	  }

	  // Load the stored dependency info of a translated page
	  File f;
	  // Translated pages reuse the dependency info saved by an earlier run. `loadPDI` yields null
	  // if the file is unreadable.
	  if (ps.pdi != PRECOMPILED_PDI
	      && (f = new File(getBasePath(ps.className) +
			       ".dep")).exists())
	  {
	    ps.pdi = loadPDI(f);
	  }
	  pages.put(pagePath, ps);
	}
      }
    }

    return ps;
  }

  public TagLibraryInfo getStandardTagLibrary()
  {
    return (TagLibraryInfo)taglibs.get(JSP_STL_URI);
  }

  public TagLibraryInfo getTagLibraryInfo(String uri, String pagePath)
    throws TagLibraryException
  {
    // `implicitTaglibs` holds the URNs of jar libraries, which are used directly as map keys.
    String resolved_uri = uri;          // implicit taglibs are keyed by
					// their own uri
    if (!implicitTaglibs.contains(uri))
    {
      resolved_uri = resolveTagLibraryURI(uri, pagePath);
    }

    TagLibraryInfo tli = (TagLibraryInfo)taglibs.get(resolved_uri);

    if (tli == null)
    {
      synchronized(this)
      {
	// Re-checked under the engine lock, so that one library is parsed only once.
	if ((tli = (TagLibraryInfo)taglibs.get(resolved_uri)) == null)
	{
	  try
	  {
	    // attempt to load as a jar or tld file
	    tli = new jrun.jsp.compiler.JRunTagLibraryInfo(this,
	      null, uri, resolved_uri);
            taglibs.put(resolved_uri, tli);
	  }
	  catch (TagLibraryException tnfe)
	  {
	    // try to load as a jst directory
	    String rp = application.getRealPath(resolved_uri);
	    // If the resource cannot be loaded as a jar or TLD but maps to a real directory, it is
	    // treated as a directory of JST tag sources. Any other failure is rethrown.
	    if (rp != null && (new File(rp)).isDirectory())
	    {
	      tli = new JSTTagLibraryInfo(uri, resolved_uri, this);
	      taglibs.put(resolved_uri, tli);
	    }
	    else
	    {
	      throw tnfe;
	    }
	  }
	}
      }
    }

    return tli;
  }

  public String resolveTagLibraryURI(String uri, String pagePath)
  {
    // Declared URIs are resolved relative to `/WEB-INF/web.xml`; undeclared ones are resolved
    // relative to the requesting page.
    String tld_uri = (String)explicitTaglibs.get(uri);

    // If the URI is not declared in web.xml, resolve the tag library
    // location from the URI and the calling JSP pages location.
    // If the URI *is* declared in web.xml, resolve the tag library
    // location relative to web.xml.
    if (tld_uri == null)
      tld_uri = uri;
    else
      pagePath = "/WEB-INF/web.xml";

    if (tld_uri.startsWith("http://"))
      return tld_uri;
    else if (tld_uri.charAt(0) != '/')
      tld_uri = Utils.expandURI(pagePath, tld_uri);

    return Utils.canonicalizeURI(tld_uri);
  }

  // --- Initialization ---
  private void findImplicitTaglibs()
    throws ServletException
  {
    // A null result means there is no `/WEB-INF/lib` directory, and nothing is scanned.
    Set resources = application.getResourcePaths("/WEB-INF/lib");
    if (resources != null)
    {
      Iterator i = resources.iterator();
      while (i.hasNext())
      {
	String path = (String)i.next();
	try
	{
	  checkResourceForTaglibs(path);
	}
	catch (Exception e)
	{
          // Runtime exceptions pass through as they are; checked ones are wrapped. Either way the
          // engine constructor aborts.
          if (e instanceof RuntimeException)
	    throw (RuntimeException)e;
          else
	    throw new ServletException(e);
	}
      }
    }
  }

  private void checkResourceForTaglibs(String res)
    throws IOException, TagLibraryException
  {
    InputStream in = application.getResourceAsStream(res);
    if (in == null)
    {
      System.out.println("getResourceAsStream("+res+") = null -- skipping");
      return;
    }

    JarInputStream jis = new JarInputStream(in);
    try
    {
      // Each entry is opened in turn. A match needs a name starting with `META-INF` and ending
      // with `.tld`, case-insensitively, for example `META-INF/x.TLD`.
      for (ZipEntry nextJarEntry; (nextJarEntry = jis.getNextJarEntry()) != null; )
      {
	String name = nextJarEntry.getName();

	if (name.regionMatches(true, 0, "META-INF", 0, 8)
	    &&
	    name.regionMatches(true, name.length() - 4, ".tld", 0, 4))
	{
	  // The closure passes the jar stream, positioned at this entry, to the library parser. The
	  // placeholder prefix and URI are replaced by the URN the TLD itself declares.
	  JRunTagLibraryInfo tli = new JRunTagLibraryInfo(
	    this, "mock_prefix", "mock_uri", new JSPEngineClosure(this, jis));
	  jis.closeEntry();
	  // Both structures use the same URN, which lets `getTagLibraryInfo` find the library without
	  // path resolution.
	  implicitTaglibs.add(tli.getReliableURN());
	  taglibs.put(tli.getReliableURN(), tli);
	}
      }
    }
    finally
    {
      jis.close();
    }
  }

  private void findExplicitTaglibs()
    throws ServletException
  {
    InputStream webXML = null;
    Exception e = null;
    try
    {
      webXML = application.getResourceAsStream("/WEB-INF/web.xml");
      // A web application without `web.xml` simply has no explicit mappings.
      if (webXML == null)
        return;

      InputSource in = new InputSource(webXML);
      HandlerBase webXMLHandler = new WebXMLHandler(this);
      SAXParserFactory factory = SAXParserFactory.newInstance();
      factory.setValidating(false);
      SAXParser parser = factory.newSAXParser();
      // The handler also resolves external entities, and validation is off, so parsing does not
      // depend on fetching the DTD.
      parser.getParser().setEntityResolver(webXMLHandler);
      parser.parse(in, webXMLHandler);
    }
    catch (ParserConfigurationException pce)
    {
      e = pce;
    }
    catch (SAXException pe)
    {
      e = pe;
    }
    catch (IOException ioe)
    {
      e = ioe;
    }

    if (e != null)
    {
      throw new ServletException("Parsing web.xml failed.", e);
    }
  }

  private PageDependencyInfo loadPDI(File file)
  {
    PageDependencyInfo pdi = null;
    ObjectInputStream ois = null;
    Throwable e = null;

    try
    {
      ois = new ObjectInputStream(new FileInputStream(file));

      pdi = (PageDependencyInfo)(ois.readObject());
    }
    catch (IOException ose)
    {
      e = ose;
    }
    catch (ClassNotFoundException cnfe)
    {
      e = cnfe;
    }
    finally
    {
      // A corrupt or incompatible `.dep` file is deleted and null is returned, so the page starts
      // with no stored dependency info.
      if (e != null)
      {
        file.delete();
      }

      if (ois != null)
      {
        try
        {
          ois.close();
        }
        catch (IOException ioe)
        {
        }
      }
    }

    return pdi;
  }

  public boolean translateJST(String pagePath, JSTTagLibraryInfo tli)
    throws ServletException, IOException
  {
    boolean translated;
    // A successful translation discards the cached servlet instance, so the next `getServlet`
    // loads the new class.
    if (translated = tli.getTranslator().translate(pagePath))
      dumpServlet(pagePath);

    return translated;
  }

  public Class loadClass(String pagePath)
    throws ClassNotFoundException
  {
    return loadClass(pagePath, Utils.getPageClassName(pagePath));
  }

  public Class loadClass(String pagePath, String className)
    throws ClassNotFoundException
  {
    Class cls = null;

    try
    {
      // A fresh class loader per call lets a recompiled class replace an earlier one with the same
      // name.
      ClassLoader cl = new JSPClassLoader(className, this, codeSource);
      cls = cl.loadClass(className);

      // The `JSTTag` class is looked up once and cached in `jstTagClass`. Only its subclasses are
      // recorded in `jstClasses`.
      if ((jstTagClass == null ? (jstTagClass =
        classForName("jrun.jsp.runtime.JSTTag")) : jstTagClass).isAssignableFrom(cls))
        jstClasses.put(className, cls);

      return cls;
    }
    catch (ClassNotFoundException cnfe)
    {
      // The page class could not be loaded; drop its state and
      // generated files.
      deletePageState(pagePath);
      throw cnfe;
    }
  }

  public void destroy()
  {
    Iterator iterator = pages.values().iterator();
    while (iterator.hasNext())
    {
      PageState ps = (PageState)iterator.next();
      synchronized(ps)
      {
	// Each cached servlet is destroyed under its page lock, and the reference is cleared.
	if (ps.servlet != null)
	{
	  ps.servlet.destroy();
	  ps.servlet = null;
	}
      }
    }
  }

  Class getLoadedJSTClass(String name)
  {
    return (Class)jstClasses.get(name);
  }

  void translateJSP(String pagePath)
     throws IOException, ServletException
  {
    // The second argument is passed as false. A true result means the page was regenerated, so the
    // stale servlet is dropped.
    if (jspTranslator.translate(pagePath, false))
      dumpServlet(pagePath);
  }

  Servlet getServlet(String name, String pagePath)
    throws IOException, ServletException
  {
    PageState ps = getPageState(pagePath);
    synchronized (ps)
    {
      // Without reload, the first instance loaded is kept for the life of the page state.
      if (reload == false)
      {
	if (ps.servlet == null)
	  ps.servlet = loadServlet(name, pagePath);
      }
      else
      {
	if (ps.servlet != null)
	{
	  // Reload once the check interval has passed
	  long now = System.currentTimeMillis();
	  // For example, with the default 1500 ms interval and `lastReloadCheck` at 10000, a call at
	  // 11200 keeps the instance. A call at 11600 loads a new one and records 11600.
	  if (now - ps.lastReloadCheck >= servletCheckInterval)
	  {
	    ps.servlet = loadServlet(name, pagePath);
	    ps.lastReloadCheck = now;
	  }
	}
	else
	{
	  // The first load here does not set `lastReloadCheck`.
	  ps.servlet = loadServlet(name, pagePath);
	}
      }
      return ps.servlet;
    }
  }

  void translateJST(String pagePath)
    throws ServletException, IOException
  {
    // The library is the page's directory. For example, `/tags/a.jst` gives `/tags`, and a page in
    // the root such as `/a.jst` gives `.`.
    String uri = pagePath.substring(0, pagePath.lastIndexOf('/'));
    if (uri.equals(""))
      uri = ".";

    try
    {
      TagLibraryInfo tli = getTagLibraryInfo(uri, pagePath);
      // Pages whose directory resolves to any other kind of library are left untranslated.
      if (tli instanceof JSTTagLibraryInfo)
      {
	translateJST(pagePath, (JSTTagLibraryInfo)tli);
      }
    }
    catch (TagLibraryException tle)
    {
      throw new ServletException(tle);
    }
  }

  private void dumpServlet(String pagePath)
    throws IOException
  {
    PageState ps = getPageState(pagePath);
    synchronized(ps)
    {
      if (ps.servlet != null)
      {
	ps.servlet.destroy();
	ps.servlet = null;
      }
    }
  }

  void storePDI(PageState ps)
    throws IOException
  {
    ObjectOutputStream oos = null;

    try
    {
      // Written next to the generated class, where `getPageState` looks for it on the next run.
      oos = new ObjectOutputStream(new FileOutputStream(
	getBasePath(ps.className) + ".dep"));

      oos.writeObject(ps.pdi);

    }
    finally
    {
      if (oos != null)
      {
        oos.close();
      }
    }

  }
  
  private void preloadJSPs()
    throws IOException, ServletException
  {
    // look up jsp files in descriptor
    if (webApp != null)
    {
      WebAppMetaData metaData = webApp.getWebAppMetaData();
      Iterator iterator = metaData.getServlets();
      while (iterator.hasNext())
      {
	ServletMetaData s = (ServletMetaData)iterator.next();
	// Only descriptor servlets bound to a JSP file are considered. Their init parameters are
	// recorded whether or not the page is loaded at startup.
	if (s.getJSPFile() != null)
        {
	  String pagePath = s.getJSPFile();
	  String name = s.getServletName();
	  Iterator initParams = s.getInitParams();
	  if (initParams != null)
	  {
	    Hashtable params = new Hashtable();
	    Iterator param_iterator = initParams;
	    while (param_iterator.hasNext())
	    {
	      InitParamMetaData data = (InitParamMetaData)param_iterator.next();
	      params.put(data.getParamName(), data.getParamValue());
	    }
	    if (params.size() > 0)
	      allInitParameters.put(name, params);
	  }
	  // A positive load-on-startup value translates the page and creates its servlet now, instead
	  // of on the first request.
	  if (s.getLoadOnStartup() > 0)
	  {
		translateJSP(pagePath);
		getServlet(name, pagePath);
	  }
	}
      }
    }
  }
  
  private Servlet loadServlet(String name, String pagePath)
    throws ServletException
  {
    try
    {
      Class cls = loadClass(pagePath);
      return reloadPage(name, cls);
    }
    catch (ClassNotFoundException cnfe)
    {
      // The page path is appended directly to the message key.
      throw new ServletException("JSPTranslator.CouldNotLoadClass" +
	pagePath, cnfe);
    }
  }

  private Servlet reloadPage(String name, Class page_class)
    throws ServletException
  {
    Servlet servlet;
    try
    {
      servlet = (Servlet)(page_class.newInstance());
      // Servlets implementing `SingleThreadModel` are wrapped in a pool of 10 that is built around
      // the first instance and the page class.
      if (servlet instanceof SingleThreadModel)
	servlet = new SingleThreadModelServletPool(10, servlet,
	  page_class);
    }
    catch (InstantiationException ie)
    {
      throw new ServletException(
	"Translator.InstantiationException", ie);
    }
    catch (IllegalAccessException iae)
    {
      throw new ServletException(
	"Translator.InstantiationException", iae);
    }

    // May be null when the descriptor declared no parameters for `name`.
    Hashtable initParams = (Hashtable)allInitParameters.get(name);
    JSPServletConfig config = new JSPServletConfig(name,
	application, initParams);
    // JRun pages receive the config through `__init` before the standard `init` call.
    if (servlet instanceof JRunJspPage)
      ((JRunJspPage)servlet).__init(config);
    servlet.init(config);
    return servlet;
  }

  static class WebXMLHandler extends XMLReader
  {
    // --- Constructor ---
    WebXMLHandler(JSPEngine engine)
    {
      this.engine = engine;
      got_uri = false;
      got_location = false;
      uri = "";
      location = "";
    }

    // --- Methods ---
    public void startElement(String tag, AttributeList attrs)
      throws SAXException
    {
     // Any element start resets both flags, so only text directly inside `taglib-uri` or
     // `taglib-location` is captured.
     got_uri = "taglib-uri".equals(tag);
     got_location = "taglib-location".equals(tag);
    }
    public void characters(char[] ch, int start, int length)
      throws SAXException
    {
      // Text is trimmed and appended, because a parser may deliver one element's text in several
      // chunks.
      String stuff = new String(ch, start, length).trim();
      if (got_uri)
	uri += stuff;
      if (got_location)
	location += stuff;
    }
    public void endElement(String tag)
    {
      if (got_uri && "taglib-uri".equals(tag))
        got_uri = false;
      if (got_location && "taglib-location".equals(tag))
        got_location = false;
      // The end of each `taglib` element stores its URI to location pair and clears the
      // accumulators for the next element.
      if ("taglib".equals(tag))
      {
	engine.explicitTaglibs.put(uri, location);
	got_uri = false;
	got_location = false;
        uri = "";
        location = "";
      }
    }

    private boolean got_uri;
    private boolean got_location;
    private String uri;
    private String location;

    private final JSPEngine engine;
  }
  private static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      // A missing runtime class is treated as fatal and raised as an `Error`.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
