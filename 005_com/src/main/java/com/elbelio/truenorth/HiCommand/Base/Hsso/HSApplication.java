package com.elbelio.truenorth.HiCommand.Base.Hsso;

/**
   The class that describes the application in Repository.
*/
public class HSApplication
{
    /**
     * Fields are package-private so HSRepository can fill them in directly; all start null.
     */
    String url          = null;
    String displayName  = null;
    String hssoVer      = null;
    String appType      = null;
    /**
     * Never set by the shown code in this package, so the getter returns null.
     */
    String appName      = null;
    /**
     * Never set by the shown code in this package, so the getter returns null.
     */
    String toolTip      = null;
    /**
     * Never set by the shown code in this package, so the getter returns null.
     */
    String indicatorUrl = null;
    /**
     * Never set by the shown code in this package, so the getter returns null.
     */
    String userVer      = null;
    
    /**
       Default constructor.
    */
    HSApplication()
    {

    }

    /**
       Obtain the start URL.
       <p>
       @return start URL
    */
    public String getURL()
    {
        // Null for applications known only from Repository instances without an access point.
        return url;
    }

    /**
       Obtain the display name.
       <p>
       @return display name
    */
    public String getDisplayName()
    {
        return displayName;
    }

    /**
       Obtain HSSO version.
       <p>
       @return HSSO version
    */
    public String getHSSOVersion()
    {
        return hssoVer;
    }
    
    /**
       Obtain the application type (TNB_SoftwareFeature.Name in Repository).
       <p>
       @return application type
    */
    public String getApplicationType()
    {
        // This is the key under which HSRepository stores the application in its map.
        return appType;
    }

    /**
       Obtain the application name.
       <p>
       @return application name
    */
    public String getApplicationName()
    {
        return appName;
    }

    /**
       Obtain the tooltip.
       <p>
       @return tooltip
    */
    public String getToolTip()
    {
        return toolTip;
    }

    /**
       Obtain the indicator URL.
       <p>
       @return indicator URL
    */
    public String getIndicatorURL()
    {
        return indicatorUrl;
    }

    /**
       Obtain the user version.
       <p>
       @return version number
    */
    public String getUserVersion()
    {
        return userVer;
    }

}
