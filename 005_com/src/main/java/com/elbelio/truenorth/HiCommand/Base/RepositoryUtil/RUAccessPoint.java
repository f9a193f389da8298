/*
 * Holds one launchable service entry: the object paths of a software feature and of one of its
 * service implementations, the feature's name, a display name, a launch URL, a token version, and
 * an icon URL and message. RUServiceAccesser fills every field through the eight-argument
 * constructor. The other two constructors leave the fields they don't take as empty strings rather
 * than null. Only the service object path is transformed: it is stored as given and decoded each
 * time it is read.
 */
package com.elbelio.truenorth.HiCommand.Base.RepositoryUtil;

import com.elbelio.truenorth.HiCommand.Base.Repository.CIMInURLEncodeDecode;

public class RUAccessPoint 
{
	/**
	 * RUServiceAccesser stores here the getObjectName() text of the software feature's path and of
	 * the service implementation's CIMObjectPath.
	 */
	private String   _softwareFeatureCOP;
    private String   _serviceCOP;
    private String   _softwareFeatureName;
    private String   _displayname;
    private String   _launchURL;
    private String   _tokenVersion;
    private String   _iconUrl;
    private String   _iconMsg;

    /**
     * Every field starts as an empty string, so each getter returns "" rather than null until a
     * setter assigns a value.
     */
    public RUAccessPoint( ) 
    { 
    	_softwareFeatureCOP = "";
    	_serviceCOP = "";
    	_softwareFeatureName = "";
        _displayname               = "";
        _launchURL                 = "";
        _tokenVersion              = "";
        _iconUrl                   = "";
        _iconMsg                   = "";
    }

    /**
     * Sets only the display name, launch URL and token version; both object paths, the feature
     * name and both icon fields stay as empty strings.
     */
    public RUAccessPoint( String displayname, String launchURL, String version ) 
    { 
    	_softwareFeatureCOP = "";
    	_serviceCOP = "";
    	_softwareFeatureName = "";
        _displayname               = displayname;
        _launchURL                 = launchURL;
        _tokenVersion              = version;
        _iconUrl                   = "";
        _iconMsg                   = "";
    }

    public RUAccessPoint( String softwareFeatureCOP, String serviceCOP, String softwareFeatureName, String displayname, String launchURL, String version, String iconUrl, String iconMsg ) 
    { 
    	_softwareFeatureCOP = softwareFeatureCOP;
    	_serviceCOP = serviceCOP;
    	_softwareFeatureName = softwareFeatureName;
        _displayname               = displayname;
        _launchURL                 = launchURL;
        _tokenVersion              = version;
        _iconUrl                   = iconUrl;
        _iconMsg                   = iconMsg;
    }
    
    public String getSFObjectPath() {
    	return _softwareFeatureCOP;
    }
    
    public void setSFObjectPath(String pSoftwareFeatureCOP) {
    	_softwareFeatureCOP = pSoftwareFeatureCOP;
    }
    
    public String getServiceObjectPath() {
    	String rtn = _serviceCOP;
    	// The stored text passes through CIMInURLEncodeDecode.decode on every call, so the result
    	// can differ from what the constructor or setServiceObjectPath received. getSFObjectPath,
    	// by contrast, returns its value unchanged.
    	rtn = CIMInURLEncodeDecode.decode(rtn);
    	return rtn;
    }
    
    /**
     * Stores the value exactly as given; since decoding happens only on read, a value set here
     * comes back decoded rather than as it was passed.
     */
    public void setServiceObjectPath(String pServiceCOP) {
    	_serviceCOP = pServiceCOP;
    }

    public String getSoftwareFeatureName() {
    	return _softwareFeatureName;
    }
    
    public String getDisplayName( )
    { 
        return _displayname; 
    }

    public void setDisplayName( String displayname )
    { 
        _displayname = displayname; 
    }

    public String getLaunchURL( )
    { 
        return _launchURL; 
    }

    public void setLaunchURL( String launchURL )
    { 
        _launchURL = launchURL; 
    }

    public String getTokenVersion( )
    { 
        return _tokenVersion; 
    }

    public void setTokenVersion( String version )
    { 
        _tokenVersion = version; 
    }

    public String getIconURL( )
    { 
        return _iconUrl; 
    }

    public void setIconURL( String iconUrl )
    { 
        _iconUrl = iconUrl; 
    }

    public String getIconMsg( )
    { 
        return _iconMsg; 
    }

    public void setIconMsg( String iconMsg )
    { 
        _iconMsg = iconMsg; 
    }
}
