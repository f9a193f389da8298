package jrun.servlet;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collection;

import javax.management.InstanceAlreadyExistsException;
import javax.management.MBeanException;
import javax.management.ObjectName;

import jrun.deployment.DeploymentException;
import jrun.deployment.DeploymentFileNotFoundException;
import jrun.j2ee.J2EEModuleFactory;
import jrun.servlet.metadata.WebAppMetaData;
import jrun.servlet.metadata.jrunweb.JRunWebAppMetaData;

import solberel.axis.AxisService;
import solberel.util.FileUtils;
import solberel.util.GeneralizedURLDecoder;
import solberel.util.JarUtils;
import solberel.util.NullClassLoader;
import solberel.util.RB;
import solberel.util.URLUtil;
import solberel.xml.PersistenceContext;

/**
 * The WebApplication factory creates live applications from the web archive
 * or open web application directories.
 */
public class WebApplicationFactory extends J2EEModuleFactory implements WebApplicationFactoryMBean
{
    //---------------------------------------------------------------------
    // Constants
    //---------------------------------------------------------------------
    /** File extension for external web application deployment descriptors. */
    public static final String XML_EXTENSION = ".web.xml";

    /** File extension for external JRun-specific web application deployment descriptors. */
    public static final String JRUN_XML_EXTENSION = ".web.jrun.xml";

    /** WEB-INF */
    public static final String WEB_INF        = "WEB-INF";

    /** SERVER-INF */
    public static final String SERVER_INF     = "SERVER-INF";

    /** web.xml. */
    public static final String WEB_XML        = "web.xml";

    /** jrun-web.xml. */
    public static final String JRUN_WEB_XML   = "jrun-web.xml";

    public static final String DEFAULT_WEB_XML = "default-web.xml";

    /** web.xml DTD public identifier. */
    public static final String WEB_PUBLIC_ID  = "-//Sun Microsystems, Inc.//DTD Web Application 2.3//EN";

    /** J2EE DTD URL. */
    public static final String WEB_SYSTEM_ID  = "http://java.sun.com/dtd/web-app_2_3.dtd";

    /** jrun-web.xml DTD public identifier. */
    public static final String JRUN_WEB_PUBLIC_ID  = "-//Macromedia, Inc.//DTD jrun-web 4.0//EN";

    /** JRun web DTD URL. */
    public static final String JRUN_WEB_SYSTEM_ID  = "http://jrun.macromedia.com/dtds/jrun-web.dtd";

    private static int BUFFER_SIZE = 2048;

    //---------------------------------------------------------------------
    // Member Variables
    //---------------------------------------------------------------------
    private String rootContextAppName = "default-app";

    //---------------------------------------------------------------------
    // Constructors & Initializers
    //---------------------------------------------------------------------

    /**
     * Constructor.
     */
    public WebApplicationFactory()
    {
        // A module qualifies for this factory only if it contains WEB-INF/web.xml; the Axis
        // configuration file is an optional marker.
        addMandatoryFingerPrint(WEB_INF+"/"+WEB_XML);
        addOptionalFingerPrint(""+WEB_INF+"/"+AxisService.getConfigFileLastName());
    }

    //---------------------------------------------------------------------
    // WebApplicationFactoryMBean Interface
    //---------------------------------------------------------------------

    public void setRootContextAppName(String name) {
        rootContextAppName = name;
    }

    public String getRootContextAppName() {
        return rootContextAppName;
    }

    private void addService(WebApplicationService webApplicationService)
      throws DeploymentException
    {
        try
        {
            // Add the service
            ObjectName on = new ObjectName(":service=ServletEngineService");
            Object[] params = new Object[]{webApplicationService,
                new ObjectName("ServletEngineService:service=" + webApplicationService.getName())};
            String[] sig = new String[]{"solberel.kernel.ServiceMBean", "javax.management.ObjectName"};
            invokeMethod(on, "addService", params, sig);
        }
        catch (MBeanException e)
        {
            // A duplicate registration is reported with its own message; any other MBean failure
            // is wrapped together with its cause.
            Exception t = e.getTargetException();
            if (t instanceof javax.management.InstanceAlreadyExistsException)
            {
                String errMsg = RB.getString(this, "WebApplicationFactory.AlreadyDeployed");
                throw new DeploymentException(errMsg);
            }

            String errMsg = RB.getString(this, "WebApplicationFactory.CouldNotDeploy", webApplicationService.getName());
            throw new DeploymentException(errMsg, e);
        }
        catch (Exception e)
        {
            throw new DeploymentException(e);
        }
    }

    /**
     * Create a J2EE object from the information provided in the specified
     * URLs. The deployment module files are parsed and the assembly
     * information, if any, is extracted and returned as a collection of 
     * deployment unit. The deployment origin is specified as the URL of 
     * the first deployment module file.
     */
    public Collection create(URL url, String deploymentName, String jrunName)
      throws DeploymentException
    {
        return create(url, deploymentName, jrunName, null, null, null);
    }

    /**
     * Create a J2EE object from the information provided in the specified
     * URLs. The deployment module files are parsed and the assembly
     * information, if any, is extracted and returned as a collection of 
     * deployment unit. The deployment origin is specified as the URL of 
     * the first deployment module file.
     *
     * @param altDDURL      the location of the WEB module deployment
     *                      descriptor as specified by the application
     *                      deployment descriptor, from a .ear file for
     *                      example.
     * @param contextRoot   the name of the context root as specified by
     *                      the application deployment descriptor, from
     *                      a .ear file for example.
     */
    public Collection create(URL url, String deploymentName, String jrunName,
            URL altDDURL, String contextRoot, String earName)
      throws DeploymentException
    {
        // Create new web application
        WebApplicationService webApplication = null;
        try
        {
            // Load the servlet and JRun-specific deployment descriptors
            WebAppMetaData webAppMetaData =
                loadWebAppMetaData(url, deploymentName, jrunName, altDDURL);
            String displayName = webAppMetaData.getDisplayName();
            if (displayName == null)
            {
                displayName = deploymentName;
            }
            getLogger().logInfo(RB.getString(this, "WebApplicationFactory.Deploying", displayName,
                  deploymentName));

            webApplication = new WebApplicationService(webAppMetaData);
            webApplication.setDeploymentOrigin(deploymentName);

            // Set web application service properties
            File rootFile = new File(GeneralizedURLDecoder.decode(url.getFile(), "UTF-8"));
            String expandName = earName != null ? earName+"#"+jrunName : jrunName;

            // An open directory is served in place. An archive is expanded under the temporary
            // directory in a subdirectory named by jrunName, qualified by earName for modules of
            // an enterprise archive.
            if (rootFile.isDirectory())
            {
                String rootPath = rootFile.getCanonicalPath();
                webApplication.setWebAppRoot(rootPath);
            }
            else
            {
                File warFile = rootFile;
                // When the URL does not name a local file, such as a remote URL, the archive is
                // first copied into the temporary directory so it can be expanded.
                if (!warFile.exists())
                {
                    warFile = URLUtil.makeLocalCopy(url, getTemporaryDirectory());
                }

                File tmpDir = new File(getTemporaryDirectory() + File.separator + expandName);
                tmpDir.mkdirs();
                JarUtils.expandJar(warFile, tmpDir);
                String rootPath = tmpDir.getCanonicalPath();
                webApplication.setWebAppRoot(rootPath);
            }
            webApplication.setWebAppName(jrunName);

            JRunWebAppMetaData jrunWebAppMetaData = (JRunWebAppMetaData)webAppMetaData.getJRunMetaData();
            String contextPath = jrunWebAppMetaData.getContextRoot();
            // precedence to subdeployment
            if (contextPath == null)
                contextPath = contextRoot;

            // Precedence is the context root from jrun-web.xml, then the one passed in from the
            // enclosing application, then one derived from the module name. The second lookup of
            // jrun-web.xml here returns the same null already seen, so derivation follows.
            if (contextPath == null) {
                contextPath = jrunWebAppMetaData.getContextRoot();
                if (contextPath == null) {
                    // Derive the context path from the module name, without its extension
                    if (jrunName.equals(rootContextAppName)) {
                        contextPath = "";
                    }
                    else {
                        // For example "shop.war" gives "/shop" and "shop" gives "/shop". A leading
                        // dot (idx 0) keeps the whole name, so ".war" gives "/.war".
                        int idx = jrunName.lastIndexOf(".");
                        if (idx > 0) {                    
                            contextPath = '/'+jrunName.substring(0, idx);
                        } else {
                            contextPath = '/'+jrunName;
                        }
                    }
                }
            }
            webApplication.setContextPath(contextPath);

            webApplication.setTempDir(getTemporaryDirectory()+File.separator+
                    expandName+"-tmp");

            // Web modules inside an enterprise archive are named "ear#module", for example
            // "store.ear#shop.war". This keeps same-named modules from different archives apart
            // when they are registered as services.
            if (earName != null)
            {
                String name = earName+"#"+jrunName;
                webApplication.setName(name);
            }
            else
            {
                webApplication.setName(jrunName);
            }

            // The service has to be registered before the Axis service, because addAxisService
            // addresses it through the ObjectName built from this name.
            addService(webApplication);

            URL url2[] = new URL[1];
            url2[0] = url;
            // The null parent class loader makes getResource search only the module URL, so a
            // matching file elsewhere on the server class path is never found.
            ClassLoader descriptorLoader = new URLClassLoader(url2, NullClassLoader.getNullClassLoader());

            String axisConfigPath = AxisService.getConfigFileLastName();
            URL axisConfigUrl = descriptorLoader.getResource(""+WEB_INF+"/"+axisConfigPath);
            // Web services are deployed only when jrun-web.xml enables them and the module
            // actually contains the Axis configuration file.
            if (jrunWebAppMetaData.isEnableJRunWebServices() &&
                null != axisConfigUrl)
            {
                cacheResource(url, axisConfigUrl);
                AxisService axisService = new AxisService();
                axisService.setParentName(webApplication.getName());
                File webInfFile = new File(webApplication.getWebAppRoot(), ""+WEB_INF);
                axisService.setWebInfPath(webInfFile.toString());
                addAxisService(webApplication.getName(), axisService);
            }
        }
        catch (Exception e)
        {
            // A partly built service is destroyed before the error is rethrown. A failure while
            // destroying it is only logged, so the original deployment error is the one that
            // reaches the caller.
            if (webApplication != null)
            { 
                try
                {
                    webApplication.destroy();
                } 
                catch (Exception ex)
                {
                    getLogger().logError(ex);
                }
            }

            String msg = RB.getString(this, "WebApplicationFactory.CouldNotDeploy", url.toString());
            // An existing DeploymentException is rethrown with this module's URL message added,
            // which keeps its original cause and message chain.
            if (e instanceof DeploymentException)
            {
                DeploymentException de = (DeploymentException)e;
                de.addMessage(msg);
                throw de;
            }
            else
            {
                throw new DeploymentException(msg, e);
            }
        }

        Collection c = new ArrayList();
        c.add(webApplication);

        return c;
    }

    /**
     * Extracts the application name (partial JRun name) from the deployment
     * origin.
     */
    private String extractWebAppName(String deploymentName)
    {
        String webAppName = null;

        try
        {
            URL url = new URL(deploymentName);
            File file = new File(url.getFile());
            String fileName = file.getName();

            int pos = fileName.lastIndexOf(".");
            // A file name with no dot makes pos -1, and substring then throws
            // StringIndexOutOfBoundsException. Only MalformedURLException is caught here, in which
            // case null is returned.
            webAppName = fileName.substring(0, pos);
        } 
        catch (MalformedURLException ex)
        {
            getLogger().logError(ex);
        }

        return webAppName;
    }

    /**
     * Loads the meta-data from the both the Servlet and JRun-specific
     * deployment descriptors.
     *
     * @param baseURL        the url where the WAR file is located. It is
     *                       not necessarily the URL at which the web
     *                       application is deployed. For example:
     *                       file:/opt/mydeploy/default-app.war
     * @param deploymentName a unique identifier for this deployment.
     * @param webAppModuleName the name of the .war file. For example:
     *                       default-app.war
     * @param altDDURL       the alternate deployment descriptor URL.
     *                       See create for details on altDDURL.
     *
     * @return the meta-data of the web application.
     */
    protected WebAppMetaData loadWebAppMetaData(URL baseURL, String deploymentName,
                                                String webAppModuleName, URL altDDURL)
      throws DeploymentException
    {
        WebAppMetaData webAppMetaData = new WebAppMetaData();

        try
        {
            // Descriptors are searched first in the module itself and then in the deployment
            // directory beside it. This lets external files such as "name.web.xml" override the
            // ones inside the archive.
            URL directoryURL = URLUtil.generateURLDirectory(baseURL, deploymentName);

            URL[] urlArray = new URL[2];
            urlArray[0] = baseURL;
            urlArray[1] = directoryURL;
            ClassLoader descriptorLoader =
                new URLClassLoader(urlArray, NullClassLoader.getNullClassLoader());

            // Process default-web.xml
            URL defaultURL = getResource(baseURL,
                Thread.currentThread().getContextClassLoader(), ""+SERVER_INF+"/"+DEFAULT_WEB_XML);
            // default-web.xml is looked up through the context class loader in SERVER-INF. It is
            // optional and supplies defaults under the module's own descriptor.
            if (defaultURL != null)
            {
                // Process the default-web.xml descriptor
                WebAppMetaData defaultMetaData = new WebAppMetaData();
                defaultMetaData.importXML(defaultURL);
                webAppMetaData.setDefaultMetaData(defaultMetaData);
            }

            String prefix = FileUtils.extractPrefix(webAppModuleName);
            URL descriptorURL = getResource(baseURL,
                descriptorLoader, prefix+XML_EXTENSION);

            // Descriptor lookup order is the external "prefix.web.xml" first, then the alternate
            // descriptor from the application descriptor, then WEB-INF/web.xml. A deployment fails
            // only when none of these is found.
            if (descriptorURL == null)
            {
                if (altDDURL == null)
                {
                    descriptorURL = getResource(baseURL, descriptorLoader, WEB_INF+"/"+WEB_XML);
                    if (descriptorURL == null)
                    {
                        throw new DeploymentFileNotFoundException(WEB_INF+"/"+WEB_XML);
                    }
                }
                else
                {
                    descriptorURL = altDDURL;
                }
            }
            cacheResource(baseURL, descriptorURL);

            // Retrieve the deployment descriptor
            webAppMetaData.importXML(descriptorURL);

            // Load JRun-specific deployment descriptor (jrun-web.xml)
            URL jrunDescriptorURL = loadJRunWebAppMetaData(baseURL,
                deploymentName, webAppModuleName, webAppMetaData);

            // init runs only after both web.xml and jrun-web.xml have been imported, so it sees
            // the complete metadata.
            webAppMetaData.init();

            // Set persistence information
            PersistenceContext ctxt =
                new PersistenceContext(baseURL, descriptorURL, deploymentName,
                    webAppModuleName, WEB_INF+"/"+WEB_XML, XML_EXTENSION);
            webAppMetaData.setPersistenceContext(ctxt);
            webAppMetaData.setPublicID(WEB_PUBLIC_ID);
            webAppMetaData.setSystemID(WEB_SYSTEM_ID);

            JRunWebAppMetaData jrunMetaData = (JRunWebAppMetaData)
                webAppMetaData.getJRunMetaData();
            // loadJRunWebAppMetaData always sets JRun metadata before this point, so this branch
            // is not taken. jrunMetaData keeps the value read before this check, and that value is
            // the one configured below.
            if (jrunMetaData == null)
            {
                webAppMetaData.setJRunMetaData(new JRunWebAppMetaData());
            }

            // jrunDescriptorURL is null when no JRun descriptor exists. The context still records
            // the default in-archive path and the external extension for persisting.
            PersistenceContext jrunCtxt = new PersistenceContext(baseURL, jrunDescriptorURL,
                deploymentName, webAppModuleName, ""+WEB_INF+"/"+JRUN_WEB_XML,
                JRUN_XML_EXTENSION);
            jrunMetaData.setPersistenceContext(jrunCtxt);
            jrunMetaData.setPublicID(JRUN_WEB_PUBLIC_ID);
            jrunMetaData.setSystemID(JRUN_WEB_SYSTEM_ID);

            // A persistence failure is only logged, and each descriptor is persisted
            // independently, so neither can fail the deployment.
            if (isPersistXML())
            {
                try {
                    ctxt.persist();
                } catch (Exception pe) {
                    getLogger().logError(pe);
                }
                try {
                    jrunCtxt.persist();
                } catch (Exception pe) {
                    getLogger().logError(pe);
                }
            }
        }
        catch (Exception e)
        {
            String errMsg = RB.getString(this, "WebApplicationFactory.FailedToParse",
                baseURL.toString());
            throw new DeploymentException(errMsg, e);
        }

        return webAppMetaData;
    }

    /**
     * Load the meta data from the JRun web.xml file.
     * The method tries to load the following files:
     * 1. The one prefixed by the name of the deployment module
     * 2. "WEB-INF/jrun-web.xml"
     * <p>
     * For example, if this factory handles "deployments/mydeploy/default-app.war",
     * it will look for "deployments/mydeploy/default-app.web.jrun.xml" and
     * "deployments/mydeploy/default-app.war!/WEB-INF/jrun-web.xml".
     * @return the URL of the descriptor found, or null if there is none.
     * @throws Exception if any errors occur.
     */
    protected URL loadJRunWebAppMetaData(URL baseURL,
        String deploymentName, String webAppModuleName,
        WebAppMetaData webAppMetaData) throws Exception
    {
        // Set jrun-web.xml on the web application object
        JRunWebAppMetaData jrunWebAppMetaData = new JRunWebAppMetaData();
        // The empty JRun metadata is attached before any lookup, so the web metadata carries JRun
        // metadata even when no jrun-web.xml exists.
        webAppMetaData.setJRunMetaData(jrunWebAppMetaData);

        URL directoryURL = URLUtil.generateURLDirectory(baseURL, deploymentName);
        URL[] urlArray = new URL[2];
        urlArray[0] = baseURL;
        urlArray[1] = directoryURL;
        ClassLoader descriptorLoader =
            new URLClassLoader(urlArray, NullClassLoader.getNullClassLoader());

        String prefix = FileUtils.extractPrefix(webAppModuleName);
        // The external "prefix.web.jrun.xml" takes precedence over WEB-INF/jrun-web.xml inside the
        // module.
        URL jrunDescriptorURL = getResource(baseURL,
                descriptorLoader, prefix + JRUN_XML_EXTENSION);
        if (jrunDescriptorURL == null)
        {
            jrunDescriptorURL = getResource(baseURL,
                descriptorLoader, WEB_INF+"/"+JRUN_WEB_XML);
        }

        if (jrunDescriptorURL != null)
        {
            // Load JRun-specific metadata
            jrunWebAppMetaData.importXML(jrunDescriptorURL);
        }

        return jrunDescriptorURL;
    }

    //---------------------------------------------------------------------
    // Abstract Implementation
    //---------------------------------------------------------------------

    /**
     * Return the ObjectName associated to the MBean.
     * @return the ObjectName associated to the MBean.
     */
    public String getObjectName()
    {
        return "WebApplicationFactory";
    }

    private void addAxisService(String webAppParserName, AxisService axisService)
      throws DeploymentException
    {
        try
        {
            // Add the service
            ObjectName on = new ObjectName("ServletEngineService:service=" + webAppParserName);
            // The Axis service is registered as a child of the web application service, under a
            // domain that qualifies it with the web application's name.
            Object[] params = new Object[]{axisService,
                new ObjectName("ServletEngineService." +
                    webAppParserName + ":service=" +
                    AxisService.getServiceLastName())};
            String[] sig = new String[]{"solberel.kernel.ServiceMBean", "javax.management.ObjectName"};
            invokeMethod(on, "addService", params, sig);
        }
        catch (MBeanException e)
        {
            // Unlike addService, the MBean exception is not attached as the cause here; only the
            // message reaches the caller.
            Exception t = e.getTargetException();
            if (t instanceof javax.management.InstanceAlreadyExistsException)
            {
                String errMsg = RB.getString(this, "WebApplicationFactory.AxisAlreadyDeployedOnWebApp", webAppParserName);
                throw new DeploymentException(errMsg);
            }

            String errMsg = RB.getString(this, "WebApplicationFactory.CouldNotDeployAxisOnWebApp", webAppParserName);
            throw new DeploymentException(errMsg);
        }
        catch (Exception e)
        {
            throw new DeploymentException(e);
        }
    }
}
