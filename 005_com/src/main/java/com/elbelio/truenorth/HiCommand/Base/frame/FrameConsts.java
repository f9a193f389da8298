package com.elbelio.truenorth.HiCommand.Base.frame;

/**
 * Class for common constant.
 **/
public class FrameConsts
{
    /********************************************************************************
            Constants for directory
    ********************************************************************************/
    public static final String URL_BASE = "/HiCommand";
    /**
     * Equals URL_BASE followed by VP_SERVLET_BASE ("/HiCommand" + "/servlet/..."). It ends in a
     * dot so that a servlet class's simple name can be appended directly. Changing one of these
     * three without the others makes them disagree.
     */
    public static final String URL_SERVLET_BASE = "/HiCommand/servlet/com.elbelio.truenorth.HiCommand.Base.frameservlet.";
    public static final String VP_SERVLET_BASE = "/servlet/com.elbelio.truenorth.HiCommand.Base.frameservlet.";

    /********************************************************************************
            Constants for frame name
    ********************************************************************************/
    public static final String FRM_BRANDINGBAR = "BrandingBarAreaFrm";
    /**
     * Frame names. "NavigationAreaFrm" is also declared as FRM_NAVIGATIONAREA in FrameErrorConsts,
     * so both must change together.
     */
    public static final String FRM_GLOBALTASKSBAR = "GlobalTaskBarAreaFrm";
    public static final String FRM_EXPLORER = "ExplorerAreaFrm";
    public static final String FRM_REPORT = "ReportAreaFrm";
    public static final String FRM_NAVIGATION = "NavigationAreaFrm";
    public static final String FRM_APPLICATIONBAR = "ApplicationBarAreaFrm";

    /********************************************************************************
            Constants for get parameter name or request get parameter name
    ********************************************************************************/
    /* Parameters at starts HCmDs */
    public static final String HSSO_TOKEN = "hssoToken";
    /* Application name */
    public static final String APP_NAME = "hcmdsAppName";
    /* Style sheet */
    public static final String STYLE_SHEET = "hcmdsCss";
    
    /********************************************************************************
            Constants for size
    ********************************************************************************/
    public static final String EXPLORER_OPEN = "0,170,*";
    /**
     * EXPLORER_OPEN and EXPLORER_CLOSE are each three comma-separated sizes in HTML frameset
     * syntax, where the trailing "*" takes the remaining space. The two differ only in the first
     * two entries.
     */
    public static final String EXPLORER_CLOSE = "8,0,*";
    //username max length
    public static final int MAX_USER_NAME	= 30;

    /********************************************************************************
            Constants for request obj. name
    ********************************************************************************/
    public static final String RO_HSSO_TOKEN = "com.elbelio.truenorth.HiCommand.Base.frame.roHssotoken";

    /********************************************************************************
            Constants for request  get parameter  name
    ********************************************************************************/
    public static final String CHAR_SET = "UTF-8";
    /* application name */
    public static final String RP_APP_NAME = "hcmds_appName";
    /**
     * Request attribute name. The package-qualified prefix keeps it apart from plain parameter
     * names such as RP_APP_NAME, whose "hcmds_appName" is itself a different key from APP_NAME's
     * "hcmdsAppName".
     */
    public static final String RO_APP_NAME = "com.elbelio.truenorth.HiCommand.Base.frame.AppName";
    /* language */
    public static final String RP_LANG   = "hcmdsLang";
    /********************************************************************************
            Constants for property
    ********************************************************************************/
    public static final String HSSO_HOST = "hsso.hostname";
    /**
     * Property keys for the host, port, SSL port and SSL mode. They share the "hsso." prefix with
     * HSSO_HOST.
     */
    public static final String HSSO_PORT = "hsso.hostport";
    public static final String HSSO_SSLPORT = "hsso.sslport";
    public static final String HSSO_SSLMODE = "hsso.ssl";
    
    /********************************************************************************
            Constants for resource
    ********************************************************************************/
    public static final String BASENAME = "/custom/common/resource";
    /**
     * Resource bundle name used together with BASENAME. KEY_MAX_USER_NAME is a key looked up
     * inside that resource.
     */
    public static final String RESOURCENAME = "hbaseresource";
    public static final String KEY_MAX_USER_NAME = "USER.maxUserName";
}
