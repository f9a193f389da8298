package com.elbelio.truenorth.HiCommand.Base.HssoClient;

/**
 * This class represents a access point of an application that supports HSSO. 
 * An access point can be obtained by executing HSSOUtilities.getAccessPoints() method. 
 */
public class HSSOAccessPoint
{
    /**
     * Every field stays null until a package-private setter fills it, and the getters return the
     * stored values as they are.
     */
    private String displayName = null;
    private String url = null;
    private String appType = null;

    // Obsolete.
    private String appName = null;
    private String toolTip = null;
    private String hssoVer = null;
    private String userVer = null;
    private String indicatorURL = null;
    private String loginId = null;
    private String password = null;
    private String sessionId = null;

    // Within inner class of this package only.
    HSSOAccessPoint() {
    }

    /**
     * Gets the display name of this HSSO access point.
     *
     * @return the display name.
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * Gets the URL string of this HSSO access point.
     *
     * @return the URL string.
     */
    public String getURL()
    {
        return url;
    }

    /**
     * Returns an encrypted token string of which contains authentication information
     * of HSSO and the version information of the token.
     * This string is required to initialize HSSOContext object.
     *
     * @return the string of HSSO token.
     */
    public String getToken()
    {
        // A version that is null, empty or "1.0" gets a 0100 token built from the login ID and
        // password.
        if (hssoVer == null || hssoVer.length() == 0 || hssoVer.equals("1.0")) {
            return HSSOContext.generateToken0100(loginId, password);
        } else if (password != null && password.startsWith(" INTERNAL ")) {
            return HSSOContext.generateToken0100(loginId, password);
        } else {
            // Every other case builds a 0101 token from the session ID alone, and the login ID and
            // password are not used.
            return HSSOContext.generateToken0101(sessionId);
        }
    }

    /**
     * Returns a string that indicates the type of this HSSO access point:
     * HBaseAP or HiCommand/CLI.
     *
     * @return the string of this access point.
     */
    public String getApplicationType()
    {
        return appType;
    }

    /**
     * This is an RFU (Reserved For Future Use) method.
     *
     * @return an obsolete string.
     */
    public String getApplicationName()
    {
        return appName;
    }

    /**
     * Given the version of the HSSO of which contract is built and this access point is related to,
     * a string is returned.
     *
     * @return the HSSO version string.
     */
    public String getHssoVersion()
    {
        return hssoVer;
    }

    /**
     * This is an RFU (Reserved For Future Use) method.
     *
     * @return an obsolete string.
     */
    public String getToolTip()
    {
        return toolTip;
    }

    /**
     * Gets the URL string of the local resource file of HiCommand as a string.
     *
     * @return the string of an URL string.
     */
    public String getIndicatorURL() {
        return indicatorURL;
    }

    /**
     * Sets a URL string to this HSSO access point.
     * This method is designated to Within inner class of this package only.
     *
     * @param url a URL string to be set.
     */
    void setURL(String url) {
        this.url = url;
    }

    /**
     * Sets a string to this HSSO access point.
     * This method is designated to Within inner class of this package only.
     *
     * @param displayName a display name to be set.
     */
    void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Sets the version of the HSSO of which contract is built and this access point is related to.
     * This method is designated to Within inner class of this package only.
     *
     * @param hssoVersion the HSSO version string to be set.
     */
    void setHssoVersion(String hssoVersion) {
        // This version decides which token form getToken returns.
        this.hssoVer = hssoVersion;
    }

     /**
     * Sets the authentication information to this object.
     * This method is designated to Within inner class of this package only.
     *
     * @param loginId the login ID included to authentication info.
     * @param password the password included to authentication info.
     * @param sessionId the session ID included to authentication info.
     */
    void setAuthenticationInfo(String loginId, String password, String sessionId) {
        // All three values are stored together. getToken chooses among them by version and
        // password prefix.
        this.loginId = loginId;
        this.password = password;
        this.sessionId = sessionId;
    }

    /**
     * Sets the type of this HSSO access point.
     * This method is designated to Within inner class of this package only.
     *
     * @param appType the application type string.
     */
    void setApplicationType(String appType) {
        this.appType = appType;
    }

    /**
     * This is an RFU (Reserved For Future Use) method.
     * This method is designated to Within inner class of this package only.
     *
     * @param appName the application name string.
     */
    void setApplicationName(String appName) {
        this.appName = appName;
    }

    /**
     * This is an RFU (Reserved For Future Use) method. 
     * This method is designated to Within inner class of this package only.
     *
     * @param toolTip the obsolete string.
     */
    void setToolTip(String toolTip) {
        this.toolTip = toolTip;
    }

    /**
     * Sets the URL string of the local resource file of HiCommand.
     * This method is designated to Within inner class of this package only.
     *
     * @param indicatorURL the string of an URL string.
     */
    void setIndicatorURL(String indicatorURL) {
        this.indicatorURL = indicatorURL;
    }
}
