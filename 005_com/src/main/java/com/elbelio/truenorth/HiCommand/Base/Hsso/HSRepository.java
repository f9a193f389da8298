/*
 * Reads TNB_SoftwareFeature instances from the repository over a CIM client and turns them into
 * application name lists and HSApplication records. Each result is cached in the instance, so
 * later calls do not contact the repository again. getRegisteredApplications and
 * getApplicationSet0300 build a name set from each instance's Name property, using a temporary
 * client that is closed afterwards. getApplications and getApplicationMap0300 build a map keyed by
 * feature name: first a bare entry per instance, then entries from the access points of the server
 * named by hsso.hostname and hsso.hostport. The owner flag decides whether the shared client is
 * closed after the map is built.
 */
package com.elbelio.truenorth.HiCommand.Base.Hsso;

import com.elbelio.truenorth.HiCommand.Base.Common.hcmdsProperties;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMClient;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMException;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMInstance;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMObjectPath;
import com.elbelio.truenorth.HiCommand.Base.RepositoryUtil.RUAccessPoint;
import com.elbelio.truenorth.HiCommand.Base.RepositoryUtil.RUServiceAccesser;
import com.elbelio.truenorth.HiCommand.Base.RepositoryUtil.ServerInfo;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
   Accessing object of Repository and information that has a retrieval function.
*/

public class HSRepository extends HSRepositoryUtil
{
    /**
     * Passed as the class name to every log call in this class.
     */
    private static final String cName          = "HSRepository";
    /**
     * CIM class whose instances are enumerated; ATT_NAME is the property read from each instance
     * as the application type.
     */
    private static final String CLASS_SOFT = "TNB_SoftwareFeature";
    private static final String ATT_NAME   = "Name";

    /**
       Applications registered in Repository.
    */
    private Set applicationSet         = null;
    /**
     * Feature name to HSApplication; null until getApplicationMap0300 fills it, after which it is
     * returned without reconnecting.
     */
    private Map applicationMap         = null;

    /**
     * When owner is true, getApplicationMap0300 closes this client after use; when false, the
     * client belongs to the caller and is left open.
     */
    private CIMClient client   = null;
    private boolean   owner    = true;

    /**
       Default constructor.
    */
    public HSRepository()
    {
        // No client yet: the first map lookup obtains one through getCIMClient, and owner true
        // makes that lookup close it.
        this.client         = null;
        this.owner          = true;
        this.applicationSet = null;
        this.applicationMap = null;
    }

    /**
       Constructor.
       @param client CIMClient that connects to Repository.
    */
    public HSRepository(CIMClient client)
    {
        // Caller-supplied client; owner false keeps getApplicationMap0300 from closing it, so the
        // caller must close it.
        this.client         = client;
        this.owner          = false;
        this.applicationSet = null;
        this.applicationMap = null;
    }

    /**
       Obtain the list of application names registered in Repository.
       <p>
       @return application name list
       @exception HSSOServletException
       @see #getApplicationSet0300()
    */
    public String[] getRegisteredApplications()
        throws HSSOServletException
    {
        // Reuses the cached set when present; otherwise getApplicationSet0300 loads it and stores
        // it in applicationSet.
        Set objSet = null;
        if (applicationSet != null) {
            objSet = applicationSet;
        }
        else if (applicationSet != null) {
            objSet = applicationMap.keySet();
        }
        else {
            // Sets this.applicationSet as a side effect, or throws, so the field read below is
            // filled after this call.
            objSet = getApplicationSet0300();
        }
        // The array follows HashSet iteration order, so repository order is not kept; for example,
        // features A and B give a length-2 array in either order.
        String[] application = new String[applicationSet.size()];
        applicationSet.toArray(application);
        return application;
    }

    /**
       Obtain registered application information.
       <p>
       @return application information list
       @exception HSSOServletException
    */
    public HSApplication[] getApplications()
        throws HSSOServletException
    {
        // Returns one HSApplication per distinct feature name, in HashMap iteration order.
        HssoLogger.out.putBegin(cName, "getApplications", "KAPM01021-I");
        // The local shares the field's name and holds the same cached map object.
        Map applicationMap = getApplicationMap0300();
        HSApplication[] applications = new HSApplication[applicationMap.size()];
        applicationMap.values().toArray(applications);

        HssoLogger.out.putEnd(cName, "getApplications", "KAPM01022-I");
        return applications;
    }

    /**
       Obtain the set of application names registered in Repository.
       The retrieved set is kept for later calls.
       <p>
            <br><dd>* Contents of data to be obtained</dd>
            <br><dd>- TNB_SoftwareFeature.Name</dd>

       @return application name set
       @exception HSSOServletException
    */
    Set getApplicationSet0300()
        throws HSSOServletException
    {
      // Log entries name getRegisteredApplications, since this method does that lookup.
      HssoLogger.out.putBegin(cName, "getRegisteredApplications", "KAPM01021-I");
      HssoLogger.out.putAll(cName, "getRegisteredApplications", "KAPM01044-I");
        if (this.applicationSet != null) {
            String[] application = new String[applicationSet.size()];
            applicationSet.toArray(application);
        }
        else if (this.applicationSet != null) {
            Set objSet = applicationMap.keySet();
            objSet.toArray(new String[objSet.size()]);
        }
        else {
            // A separate client from the field: it is obtained here and closed in the finally
            // block, so client and owner are not touched.
            CIMClient tmpClient = null;
            try {
                // Connect to Repository.
                if (tmpClient == null) {
                    tmpClient = getCIMClient();
                }
                // Enumerate instances which belong to Software Feature.
                CIMObjectPath path = new CIMObjectPath(CLASS_SOFT);
                HssoLogger.out.putCall(cName, "getRegisteredApplications", "KAPM01121-I");
                // Enumerates every TNB_SoftwareFeature instance in the repository.
                Enumeration instances
                    = tmpClient.enumerateInstances(path, false, false,
                                                   true, false, null);
                HssoLogger.out.putReturn(cName, "getRegisteredApplications", "KAPM01122-I");

                // Take out the value of the Name attribute.
                StringBuffer logBuf = new StringBuffer();
                // HashSet drops duplicate names, so two instances both named X give one entry;
                // logBuf collects every name, duplicates included, for the log.
                Set retObjSet = new HashSet();
                while (instances.hasMoreElements()) {
                    // Obtain TNB_SoftwareFeature instance.
                    CIMInstance instance = (CIMInstance)instances.nextElement();
                    String name = getProperty(instance, ATT_NAME);
                    logBuf.append(name);
                    logBuf.append(", ");

                    // Set name in the return value.
                    retObjSet.add(name);
                }

                // Maintain the object set.
                this.applicationSet = retObjSet;

                // A single log argument holding the joined names, each followed by a comma and
                // space, for example "A, B, ".
                String[] args = {logBuf.toString()};
                // TNB_SoftwareFeature instance names.
                HssoLogger.out.putTest(cName, "getRegisteredApplications",
                                                                 "KAPM01163-I", args);
            }
            catch (CIMException cime) {
                HssoLogger.out.putException(cName, "getRegisteredApplications",
                                                              "KAPM01066-E", cime);
                // The failure becomes error code 604; applicationSet stays null, so a later call
                // tries again.
                throw new HSSOServletException("604", HssoLogger.out.get("KAPM01066-E"));
            }
            finally {
                // The client opened above is always closed here.
                if (tmpClient != null) {
                    // Runs whether enumeration succeeded or threw.
                    tmpClient.close();
                    tmpClient = null;
                }
            }
        }

        HssoLogger.out.putEnd(cName, "getRegisteredApplications", "KAPM01022-I");
        // The cached Set itself is returned, so the same object comes back on each call.
        return this.applicationSet;
    }

    /**
       Obtain registered application information.
       The retrieved map is kept for later calls.
       <p>
       @return application information map
       @exception HSSOServletException
    */
    Map getApplicationMap0300()
        throws HSSOServletException
    {
        HssoLogger.out.putBegin(cName, "getApplicationMap", "KAPM01021-I");
        // Built only once; later calls skip straight to returning the cached map.
        if (this.applicationMap == null) {
            RUAccessPoint[] points = null;
            Enumeration instances = null;
            try {
                // Connect to Repository.
                if (client == null) {
                    // Obtained lazily; with the default constructor owner is true, so this client
                    // is closed below.
                    client = getCIMClient();
                }

                // Enumerate instances which belong to Software Feature.
                CIMObjectPath path = new CIMObjectPath(CLASS_SOFT);

                instances
                    = client.enumerateInstances(path, false, false,
                                                true, false, null);


                // Server information
                Properties prop  = hcmdsProperties.getClientInstance();
                // The server is described with the http protocol, hsso.hostname and hsso.hostport
                // from the client properties.
                final String protocol = "http";
                final String host  = prop.getProperty("hsso.hostname");
                // If hsso.hostport is missing or not a number, parseInt throws
                // NumberFormatException, which the catch below reports as error 604.
                final int    port  = Integer.parseInt(prop.getProperty("hsso.hostport"));
                final ServerInfo serverInfo
                    = new ServerInfo(protocol, host, port);

                // Obtain the access point.
                HssoLogger.out.putAll(cName, "getApplicationMap", "KAPM01045-I");
                HssoLogger.out.putCall(cName, "getApplicationMap", "KAPM01121-I");
                // Access points registered for this server; each one later supplies display name,
                // launch URL and token version.
                points = RUServiceAccesser.getAccessPoints(client, serverInfo);
                HssoLogger.out.putReturn(cName, "getApplicationMap", "KAPM01122-I");
            }
            catch(Exception e) {
                // Any failure while connecting, enumerating, reading properties or fetching access
                // points ends here; applicationMap stays null, so a later call retries.
                HssoLogger.out.putException(cName, "getApplicationMap", "KAPM01114-E", e);
                    throw new HSSOServletException("604", HssoLogger.out.get("KAPM01114-E"));
            }
            finally {
                // Closes only a client this object owns; a caller-supplied client stays open.
                if (client != null && this.owner) {
                    client.close();
                }
            }

            // Filled in two passes: bare feature entries first, then access-point entries.
            Map map = new HashMap();
            
            // First pass: one HSApplication per feature with only appType set; URL, display name
            // and version stay null.
            while (instances.hasMoreElements()) {
                HSApplication app = new HSApplication();
                // Register the software feature name.
                CIMInstance instance = (CIMInstance)instances.nextElement();
                String name = getProperty(instance, ATT_NAME);
                app.appType = name;
                map.put(app.appType, app);
            }
            // Second pass: put under the feature name replaces the first pass's entry of the same
            // name. For example, a bare entry for X is replaced by one with X's display name, URL
            // and version, while features with no access point keep null fields.
            for (int count = 0; count < points.length; count++) {
                RUAccessPoint point      = points[count];
                // Doubles as the argument array for the log line below.
                String[] information = new String[3];
                information[0] = point.getDisplayName();
                information[1] = point.getLaunchURL();
                information[2] = point.getTokenVersion();
                HssoLogger.out.putTest(cName, "getApplicationMap", "KAPM01049-I", information);
                HSApplication app = new HSApplication();
                app.displayName = information[0];
                app.url = information[1];
                app.hssoVer = information[2];
                app.appType = point.getSoftwareFeatureName();
                map.put(app.appType, app);
            }
            // The cache is assigned only after both passes complete.
            this.applicationMap = map;
        }

        HssoLogger.out.putEnd(cName, "getApplicationMap", "KAPM01022-I");
        return this.applicationMap;
    }
}
