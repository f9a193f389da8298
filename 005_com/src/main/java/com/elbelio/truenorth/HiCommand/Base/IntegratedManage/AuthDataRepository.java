/*
 * Reads software-feature authorization data from the CIM repository and packages it as
 * AuthDataRequest objects for UPDATE, DELETE and PRINT operations. A constructor logs in through
 * an HSSOContext, creates an SSO token and opens a CIMClient. That token goes into every request,
 * and the client serves every repository query until close() releases it. getUpdateRequests()
 * enumerates TNB_SoftwareFeature instances, skips HBase and hands each one to getUpdateRequest(),
 * which walks the feature's associations through getAssociationsDA and getAssociationsAD and turns
 * the associated instances into AuthData through getProperties and getProperty. Repository
 * failures surface as AuthRepositoryException and login failures as AuthAuthenticationException.
 */
package com.elbelio.truenorth.HiCommand.Base.IntegratedManage;

import com.elbelio.truenorth.HiCommand.Base.Hsso.HbaseAuthenticationModule;
import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOContext;
import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOException;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMClient;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMException;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMInstance;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMObjectPath;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMUnavailableDatabaseException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;

public class AuthDataRepository {

    /**
     * Class names of associated instances; getProperties chooses its property set by comparing
     * against CLASS_DEFAULT_RES_GROUP and the CLASS_LOCAL_* names.
     */
    public static final String CLASS_RESGROUP = "TNB_ResourceGroup";
    public static final String CLASS_PERMISSION = "TNB_Permission";
    public static final String CLASS_USER = "TNB_AccountUser";
    public static final String CLASS_CHECKBOX = "TNB_PermissionCheckBoxInfo";
    public static final String CLASS_ROLE = "TNB_PermissionRoleInfo";
    public static final String CLASS_APPLICATION = "TNB_ApplicationList";
    public static final String CLASS_DEFAULT_RES_GROUP = "TNB_DefaultResourceGroup";
    public static final String CLASS_LOCAL_PERMISSION = "TNB_LocalPermission";
    public static final String CLASS_LOCAL_CHECK_BOX = "TNB_LocalPermissionCheckBoxInfo";
    public static final String CLASS_LOCAL_ROLE_INFO = "TNB_LocalPermissionRoleInfo";

    /**
     * Association class names that getUpdateRequest passes as the association filter when it
     * collects a feature's related instances.
     */
    public static final String ASSOC_RESOURCE = "TNB_AccountResource";
    public static final String ASSOC_PERMISSION = "TNB_AccountPermission";
    public static final String ASSOC_SF_RESOURCE_GROUP = "TNB_SoftwareFeatureResourceGroup";
    public static final String ASSOC_SF_PERMISSION = "TNB_SoftwareFeaturePermission";
    public static final String ASSOC_SF_CHECK_BOX = "TNB_SoftwareFeaturePermissionCheckBoxInfo";
    public static final String ASSOC_SF_ROLE_INFO = "TNB_SoftwareFeaturePermissionRoleInfo";
    public static final String ASSOC_SF_INDICATOR = "TNB_SoftwareFeatureIndicator";
    public static final String ASSOC_SF_USER_IMPL = "TNB_SoftwareFeatureUserImpl";

    /**
     * CIM property names read through getProperty; several are the same strings as the AuthData
     * keys they are copied into, such as Name and Description.
     */
    public static final String ATT_CCNAME = "CreationClassName";
    public static final String ATT_APPNAME = "ApplicationName";
    public static final String ATT_SERNAME = "ServiceName";
    public static final String ATT_NAME = "Name";
    public static final String ATT_NUMBER = "Number";
    public static final String ATT_CAPTION = "Caption";
    public static final String ATT_DESCRIPTION = "Description";
    public static final String ATT_ENABLE = "Enable";
    public static final String ATT_ELENAME = "ElementName";
    public static final String ATT_DISPNAME = "DisplayName";
    public static final String ATT_ORDER = "Order";
    public static final String ATT_CHCECKACT = "CheckAction";
    public static final String ATT_PERMISSIONS = "Permissions";
    public static final String ATT_PERMIT_ON = "PermissionsON";
    public static final String ATT_PERMIT_OFF = "PermissionsOFF";
    public static final String ATT_URL = "URL";
    public static final String ATT_BASE_URL = "BaseURL";
    public static final String ATT_INDIURL = "IndicatorURL";
    public static final String ATT_LAUNCHURL = "LaunchURL";
    public static final String ATT_VERSION = "Version";
    public static final String ATT_SSOVERSION = "SSOVersion";
    public static final String ATT_USERVERSION = "UserVersion";
    public static final String ATT_ANTECEDENT = "Antecedent";
    public static final String ATT_DEPENDENT = "Dependent";

    ////////////////////////////////////////////////////////////////////////////////
    //Class Name
    //
    private static final String CLASS_NAME = "AuthDataRepository";
    ////////////////////////////////////////////////////////////////////////////////

    ////////////////////////////////////////////////////////////////////////////////
    //Product Name
    //
    private static final String NAME_HBASE = "HBase";
    ////////////////////////////////////////////////////////////////////////////////

    /**
     * Common class for output logs
     */
    private static IntegratedManageLogger _log = null;

    /**
     * HSSOContext for CIMClient
     */
    private HSSOContext _context = null;

    /**
     * SSOToken for CIMClient
     */
    private String _ssoToken = null;

    /**
     * CIMClient
     */
    private CIMClient _client = null;

    ////////////////////////////////////////////////////////////////////////////////
    //Methods
    //
    /***** 
     *  Constructor
     ***** 
     */
    public AuthDataRepository()
        throws AuthAuthenticationException, AuthRepositoryException
        , AuthUnavailableDatabaseException
    {
        // The logger is static and shared by all instances, so only the first constructor call
        // creates it; every other method logs through it.
        if (_log == null) {
            _log = new IntegratedManageLogger(CLASS_NAME);
        }
        // Each method writes KAPM00190-I on entry and KAPM00191-I in a finally block, so the pair
        // appears even when an exception leaves the method.
        _log.put(CLASS_NAME, "KAPM00190-I", null);

        try {
            //Create HSSOContext for CIMClient
            _context = HbaseAuthenticationModule.getInternalHSSOContxt();
            // Login must succeed before createToken, and the token is copied into every request
            // this object builds; the CIMClient is opened last, so a failure at any step leaves
            // _client null and nothing to close.
            _context.login();

            //SSOToken for CIMClient
            _ssoToken = _context.createToken("5.0");

            //Create CIMClient
            _client = new CIMClient(_context, 1, 0);
        } catch (CIMUnavailableDatabaseException e) {
            _log.put(CLASS_NAME, "KAPM00103-E", null);
            String msg = _log.getMessage("KAPM00103-E", null);
            throw new AuthUnavailableDatabaseException(msg, e);
        } catch (CIMException e) {
            _log.put(CLASS_NAME, "KAPM00102-E", null);
            String msg = _log.getMessage("KAPM00102-E", null);
            throw new AuthRepositoryException(msg, e);
        } catch (HSSOException e) {
            // HSSO and I/O failures alike are reported as AuthAuthenticationException with
            // KAPM00101-E, so callers of this constructor never receive a raw IOException.
            _log.put(CLASS_NAME, "KAPM00101-E", null);
            String msg = _log.getMessage("KAPM00101-E", null);
            throw new AuthAuthenticationException(msg, e);
        } catch (IOException e) {
            _log.put(CLASS_NAME, "KAPM00101-E", null);
            String msg = _log.getMessage("KAPM00101-E", null);
            throw new AuthAuthenticationException(msg, e);
        } finally {
            _log.put(CLASS_NAME, "KAPM00191-I", null);
        }
    }

    /***** 
     *  Constructor with HSSOContext object
     *
     *  @param context  HSSOContext object
     ***** 
     */
    public AuthDataRepository(HSSOContext context)
        throws AuthAuthenticationException, AuthRepositoryException
        , AuthUnavailableDatabaseException, IOException
    {
        if (_log == null) {
            _log = new IntegratedManageLogger(CLASS_NAME);
        }
        _log.put(CLASS_NAME, "KAPM00190-I", null);

        try {
            // A null context is turned into an HSSOException, so the handler below reports it like
            // any login failure, as AuthAuthenticationException with KAPM00101-E.
            if (context == null) {
                throw new HSSOException(_log.getMessage("KAPM00110-E"));
            }

            //Set HSSOContext object
            _context = context;
            // Unlike the no-argument constructor, this one takes its context from the caller;
            // login and token creation still happen here.
            _context.login();

            //SSOToken for CIMClient
            _ssoToken = _context.createToken("5.0");

            //Create CIMClient
            _client = new CIMClient(_context, 1, 0);
        } catch (CIMUnavailableDatabaseException e) {
            _log.put(CLASS_NAME, "KAPM00103-E", null);
            String msg = _log.getMessage("KAPM00103-E", null);
            throw new AuthUnavailableDatabaseException(msg, e);
        } catch (CIMException e) {
            _log.put(CLASS_NAME, "KAPM00102-E", null);
            String msg = _log.getMessage("KAPM00102-E", null);
            throw new AuthRepositoryException(msg, e);
        } catch (HSSOException e) {
            _log.put(CLASS_NAME, "KAPM00101-E", null);
            String msg = _log.getMessage("KAPM00101-E", null);
            throw new AuthAuthenticationException(msg, e);
        } catch (IOException e) {
            // Here an IOException is logged as KAPM00115-E and rethrown unchanged, which is why
            // this constructor declares IOException.
            _log.put(CLASS_NAME, "KAPM00115-E", null);
            throw e;
        } finally {
            _log.put(CLASS_NAME, "KAPM00191-I", null);
        }
    }

    /***** 
     *  Close method
     ***** 
     */
    public void close() {
        _log.put("close", "KAPM00190-I", null);
        try {
            // Setting _client to null makes repeated close() calls do nothing; the query methods
            // need a client, so they belong before close().
            if (_client != null) {
                _client.close();
                _client = null;
            }
        } finally {
            _log.put("close", "KAPM00191-I", null);
        }
    }

    /**
     * Get request data for UPDATE.
     *
     * @return update request is done with the ArrayList object containing
     * an AuthDataRequest object for each product.
     *
     * @throws AuthRepositoryException
     */
    public ArrayList getUpdateRequests() throws AuthRepositoryException {

        _log.put("getUpdateRequests", "KAPM00190-I", null);

        // Example: if the repository holds the features HBase, A and B, the list ends up with two
        // UPDATE requests, for A and then B, in enumeration order.
        ArrayList requests = new ArrayList();
        try {
            //SoftwareFeature
            CIMObjectPath op = new CIMObjectPath("TNB_SoftwareFeature");
            Enumeration enumeration = null;
            CIMInstance inst = null;
            String sfname = null;

            //Enumerate instances of TNB_SoftwareFeature
            enumeration = _client.enumerateInstances(op
                                                        , false, false, false
                                                        , false, null);

            //Make a request for each software feature except HBase
            while (enumeration.hasMoreElements()) {
                inst = (CIMInstance)enumeration.nextElement();
                sfname = getProperty(inst, ATT_NAME);
                // An instance whose Name cannot be read (null) is not skipped and still gets a
                // request.
                if (sfname != null && sfname.equals(NAME_HBASE)) {
                    continue;
                }

                //Make a request
                requests.add(getUpdateRequest(inst));
            }
        } catch (CIMException e) {
            // Only errors from enumerateInstances land here; they are logged with a stack trace
            // and wrapped with KAPM00102-E.
            _log.put("getUpdateRequests", "KAPM00102-E", null);
            _log.putStackTrace("getUpdateRequests", e);
            String msg = _log.getMessage("KAPM00102-E", null);
            throw new AuthRepositoryException(msg, e);
        } finally {
            _log.put("getUpdateRequests", "KAPM00191-I", null);
        }
        return requests;
    }

    /**
     * Get request data for DELETE.
     *
     * @param sfname : software feature name
     *
     * @return delete request is done with the ArrayList object containing an
     * AuthDataRequest object for a product.
     *
     * @throws AuthRepositoryException
     */
    public ArrayList getDeleteRequests(String sfname)
        throws AuthManagementException, AuthRepositoryException {

            _log.put("getDeleteRequests", "KAPM00190-I", null);

            ArrayList requests = new ArrayList();

            try {
                // One request whose two name slots both carry sfname; sfname is not checked, so a
                // null goes straight into the request.
                requests.add(
                        new AuthDataRequest("DELETE"
                                ,_ssoToken
                                ,sfname
                                ,sfname
                                ,null
                                ,null
                                ,null
                                ,null
                                ,null
                                ,null
                                ,null));
            } finally {
                _log.put("getDeleteRequests", "KAPM00191-I", null);
            }

        return requests;
    }

    /**
     * Get request data for PRINT.
     *
     * @return get request is done with the ArrayList object containing an
     *         AuthDataRequest object which names no product.
     */
    public ArrayList getPrintRequests() {

        _log.put("getPrintRequests", "KAPM00190-I", null);

        ArrayList requests = new ArrayList();

            try {
                // One request carrying only the operation and the SSO token; PRINT names no
                // product, so every other field is null.
                requests.add(
                        new AuthDataRequest("PRINT"
                                ,_ssoToken
                                ,null
                                ,null
                                ,null
                                ,null
                                ,null
                                ,null
                                ,null
                                ,null
                                ,null));
            } finally {
                _log.put("getPrintRequests", "KAPM00191-I", null);
            }

        return requests;
    }

    /**
     * Make a request for UPDATE.
     *
     * @param inst : an instance of _softwarefeature
     *
     * @return an AuthDataRequest object containing the information which supports inst.
     *
     * @throws AuthRepositoryException
     */
    private AuthDataRequest getUpdateRequest(CIMInstance inst)
        throws AuthRepositoryException {

            _log.put("getUpdateRequest", "KAPM00190-I", null);

            // Any of these that finds no matching association instance is passed to the request as
            // null.
            AuthDataRequest request = null;
            String sfname = null;
            String indicatorUrl = null;
            String launchUrl = null;
            String sfVersion = null;
            String userVersion = null;

            String caption = null;
            String displayName = null;
            CIMInstance ret = null;
            String baseUrl = null;
            CIMObjectPath ainst = null;
            Enumeration enumeration = null;
            // info collects one AuthData per associated instance, in the order resource groups,
            // permissions, check-box info, role info, and becomes the last request argument.
            ArrayList info = new ArrayList();
            String className = null;

            try {

                //SoftwareFeatureName
                sfname = getProperty(inst, ATT_NAME);

                //SoftwareFeatureResourceGroup
                ret = null;
                baseUrl = null;

                // Every instance of the four DA associations is kept, unlike the lookups further
                // down, which use only the first match.
                enumeration = getAssociationsDA(inst, ASSOC_SF_RESOURCE_GROUP);
                while (enumeration.hasMoreElements()) {
                    ret = (CIMInstance)enumeration.nextElement();
                    className = ret.getClassName();
                    // getProperties returns null for an empty class name and an empty map for any
                    // class other than the four it knows, so AuthData values may be absent.
                    info.add(new AuthData(className, getProperties(ret, className)));
                }

                //SoftwareFeaturePermission
                enumeration = getAssociationsDA(inst, ASSOC_SF_PERMISSION);
                while (enumeration.hasMoreElements()) {
                    ret = (CIMInstance)enumeration.nextElement();
                    className = ret.getClassName();
                    info.add(new AuthData(className, getProperties(ret, className)));
                }

                //SoftwareFeaturePermissionCheckBoxInfo
                enumeration = getAssociationsDA(inst, ASSOC_SF_CHECK_BOX);
                while (enumeration.hasMoreElements()) {
                    ret = (CIMInstance)enumeration.nextElement();
                    className = ret.getClassName();
                    info.add(new AuthData(className, getProperties(ret, className)));
                }

                //SoftwareFeaturePermissionRoleInfo
                enumeration = getAssociationsDA(inst, ASSOC_SF_ROLE_INFO);
                while (enumeration.hasMoreElements()) {
                    ret = (CIMInstance)enumeration.nextElement();
                    className = ret.getClassName();
                    info.add(new AuthData(className, getProperties(ret, className)));
                }

                //TNB_SoftwareFeatureService
                ret = null;
                enumeration = getAssociationsAD(inst, "TNB_SoftwareFeatureServiceImpl");
                while (enumeration.hasMoreElements()) {
                    ret = (CIMInstance)enumeration.nextElement();
                    // Only the first service found is used, and ret keeps that service instance
                    // for the SAP lookup.
                    baseUrl = getProperty(ret, ATT_BASE_URL);
                    break;
                }

                //TNB_ServiceAccessBySAP
                if (ret != null) {
                    // The launch path is looked up from the service instance, not from the
                    // feature, and its Name property becomes launchUrl.
                    enumeration = getAssociationsAD(ret, "TNB_ServiceAccessBySAP");
                    while (enumeration.hasMoreElements()) {
                        ret = (CIMInstance)enumeration.nextElement();
                        launchUrl = getProperty(ret, ATT_NAME);
                        break;
                    }
                }

                // The launch path is prefixed only when both parts exist: baseUrl B and launchUrl
                // /L give B/L. Without a base URL the raw path is kept, and without a launch path
                // launchUrl stays null.
                if (baseUrl != null && launchUrl != null) {
                    StringBuffer sb = new StringBuffer();
                    sb.append(baseUrl);
                    sb.append(launchUrl);
                    launchUrl = sb.toString();
                }

                //SoftwareFeatureIndicator
                enumeration = getAssociationsDA(inst, ASSOC_SF_INDICATOR);
                // The indicator lookup starts again from the feature inst, and the URL property of
                // the first match is the indicator path.
                while (enumeration.hasMoreElements()) {
                    ret = (CIMInstance)enumeration.nextElement();
                    indicatorUrl = getProperty(ret, ATT_URL);
                    break;
                }

                // Same joining rule as for launchUrl, using the base URL of the first service.
                if (baseUrl != null && indicatorUrl != null) {
                    StringBuffer sb = new StringBuffer();
                    sb.append(baseUrl);
                    sb.append(indicatorUrl);
                    indicatorUrl = sb.toString();
                }

                //Version
                enumeration = getAssociationsDA(inst, "TNB_HSSOSoftwareFeature");
                // Version comes from the first TNB_HSSOSoftwareFeature associator; further matches
                // are ignored.
                while (enumeration.hasMoreElements()) {
                    ret = (CIMInstance)enumeration.nextElement();
                    sfVersion = getProperty(ret, ATT_VERSION);
                    break;
                }

                //UserVersion
                enumeration = getAssociationsDA(inst, ASSOC_SF_USER_IMPL);
                // A single user-implementation instance supplies three values at once: UserVersion
                // from its Version, plus Caption and the ElementName used as the display name.
                while (enumeration.hasMoreElements()) {
                    ret = (CIMInstance)enumeration.nextElement();
                    userVersion = getProperty(ret, ATT_VERSION);
                    caption = getProperty(ret, ATT_CAPTION);
                    displayName = getProperty(ret, ATT_ELENAME);
                    break;
                }

            } finally {
                // An AuthRepositoryException from any association lookup leaves through here
                // without a request being built.
                _log.put("getUpdateRequest", "KAPM00191-I", null);
            }

            // The feature name fills both name slots, as in the DELETE request.
            return new AuthDataRequest("UPDATE"
                    ,_ssoToken
                    ,sfname
                    ,sfname
                    ,caption
                    ,displayName
                    ,indicatorUrl
                    ,launchUrl
                    ,sfVersion
                    ,userVersion
                    ,info);
    }

    /**
     * Get TNB extends association instances that the instance became the 
     * side of Antecedent.
     *
     * @param inst : an instance of _softwarefeature
     * @param assoc : a kind of association
     *
     * @return registered instances
     *
     * @throws AuthRepositoryException
     */
    private Enumeration getAssociationsAD(CIMInstance inst, String assoc)
        throws AuthRepositoryException
    {
        _log.put("getAssociationsAD", "KAPM00190-I", null);
        CIMObjectPath op = null;
        try {
            // inst is matched in the Antecedent role and the instances at the Dependent end are
            // returned; the association class narrows the walk, while the result class is left
            // open.
            return _client.associators(inst.getObjectPath()
                    ,assoc
                    ,null
                    ,ATT_ANTECEDENT
                    ,ATT_DEPENDENT
                    ,false
                    ,false
                    ,null);
        } catch (CIMException e) {
            // A failing associators call is logged without a stack trace and wrapped as
            // AuthRepositoryException with KAPM00102-E, which getUpdateRequest lets propagate.
            _log.put("getAssociationsAD", "KAPM00102-E", null);
            String msg = _log.getMessage("KAPM00102-E", null);
            throw new AuthRepositoryException(msg, e);
        } finally {
            _log.put("getAssociationsAD", "KAPM00191-I", null);
        }
    }

    /**
     * Get TNB extends association instances that the instance entered the side
     * of Dependent.
     *
     * @param inst : an instance of _softwarefeature
     * @param assoc : a kind of association
     *
     * @return registered instances
     *
     * @throws AuthRepositoryException
     */
    private Enumeration getAssociationsDA(CIMInstance inst, String assoc)
        throws AuthRepositoryException
    {
        _log.put("getAssociationsDA", "KAPM00190-I", null);
        CIMObjectPath op = null;
        try {
            // The mirror of getAssociationsAD: inst is matched in the Dependent role, and the
            // instances on the Antecedent side come back.
            return _client.associators(inst.getObjectPath()
                    ,assoc
                    ,null
                    ,ATT_DEPENDENT
                    ,ATT_ANTECEDENT
                    ,false
                    ,false
                    ,null);
        } catch (CIMException e) {
            _log.put("getAssociationsDA", "KAPM00102-E", null);
            String msg = _log.getMessage("KAPM00102-E", null);
            throw new AuthRepositoryException(msg, e);
        } finally {
            _log.put("getAssociationsDA", "KAPM00191-I", null);
        }
    }

    /**
     * Get information of entered class which in to HashMap object.
     *
     * @param inst : an instance of entered class
     * @param className : class name.
     *
     * @return class information in HashMap object.
     */
    private HashMap getProperties(CIMInstance inst, String className) {
        _log.put("getProperties", "KAPM00190-I", null);
        HashMap map = new HashMap();

        // A null or empty class name yields null rather than an empty map, and AuthData then
        // answers null for every property.
        if (className == null || className.equals("")) {
            return null;
        } else if (className.equals(CLASS_DEFAULT_RES_GROUP)) {
            map.put(AuthData.NUMBER, getProperty(inst, ATT_NUMBER));
            map.put(AuthData.NAME, getProperty(inst, ATT_NAME));
            map.put(AuthData.DESCRIPTION, getProperty(inst, ATT_DESCRIPTION));
        } else if (className.equals(CLASS_LOCAL_PERMISSION)) {
            map.put(AuthData.NAME, getProperty(inst, ATT_NAME));
            map.put(AuthData.ELEMENT_NAME, getProperty(inst, ATT_ELENAME));
            map.put(AuthData.ORDER, getProperty(inst, ATT_ORDER));
            map.put(AuthData.DESCRIPTION, getProperty(inst, ATT_DESCRIPTION));
        } else if (className.equals(CLASS_LOCAL_CHECK_BOX)) {
            map.put(AuthData.NAME, getProperty(inst, ATT_NAME));
            map.put(AuthData.CHECK_ACTION, getProperty(inst, ATT_CHCECKACT));
            map.put(AuthData.PERMIT_ON, getProperty(inst, ATT_PERMIT_ON));
            map.put(AuthData.PERMIT_OFF, getProperty(inst, ATT_PERMIT_OFF));
            map.put(AuthData.DESCRIPTION, getProperty(inst, ATT_DESCRIPTION));
        } else if (className.equals(CLASS_LOCAL_ROLE_INFO)) {
            map.put(AuthData.NAME, getProperty(inst, ATT_NAME));
            map.put(AuthData.PERMISSIONS, getProperty(inst, ATT_PERMISSIONS));
            map.put(AuthData.DESCRIPTION, getProperty(inst, ATT_DESCRIPTION));
        }

        _log.put("getProperties", "KAPM00191-I", null);
        // The map becomes the AuthData property table; its keys are AuthData's constants, so
        // AuthData.getProperty(AuthData.NAME) reads the Name copied here.
        return map;
    }

    /**
     * Get property of entered instance.
     *
     * @param inst : CIMInstance
     * @param name : property name
     *
     * @return property value
     */
    private String getProperty(CIMInstance inst, String name) {
        _log.put("getProperty", "KAPM00190-I", null);
        String val = null;
        try {
            // Any missing link in the chain (no such property, or no value) throws
            // NullPointerException, which becomes a null result plus warning KAPM00109-W naming
            // the property; other runtime errors are not caught.
            val = (String)inst.getProperty(name).getValue().getValue().toString();
        } catch (NullPointerException npe) {
            _log.put("getProperty", "KAPM00109-W", new String[] {name} );
            val = null;
        } finally {
            _log.put("getProperty", "KAPM00191-I", null);
        }
        return val;
    }

}
