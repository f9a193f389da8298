/*
 * Collects the fields of an HSSO server's XML reply while a SAX parser walks it, so callers can
 * read them afterwards through getters and package-visible fields. startDocument allocates the
 * collections. startElement sends each known element name to an extract method that copies
 * matching attributes into fields or lists, and endElement closes a Permission block by storing
 * its set of right names. Single values keep the last occurrence seen, while Application, Role,
 * Right, User and ServiceAccessPoint data accumulate in document order. The array getters assume
 * startDocument has already run, since the collections are null before that.
 */
package com.elbelio.truenorth.HiCommand.Base.HssoClient;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

class ResponseHandler
extends DefaultHandler
{
	//-----------------------------------------------------------------------------------------------------------
	// Instance fields:
	//-----------------------------------------------------------------------------------------------------------

	private static final String
		TAG_PROTOCOL=				"Protocol";
	private static final String
		ATT_VERSION=				"version";

	private static final String
		TAG_COMMAND=				"Command";
	private static final String
		ATT_NAME=					"name";
	private static final String
		ATT_METHOD=					"method";
	private static final String
		ATT_STATUS=				 	"status";

	private static final String
		TAG_USER=					"User";
	private static final String
		ATT_AUTH=					"auth";
	private static final String
		ATT_LOGIN_ID=				"loginID";
	private static final String
		ATT_USER_NUMBER=		 	"userNumber";
	private static final String
		ATT_SESSION_ID=				"hssoID";

	private static final String
		TAG_APPLICATION=			"Application";
	private static final String
		TAG_GROUP=					"Group";
	private static final String
		ATT_ROLE=					"role";
		
	private static final String
		TAG_ACCESS_POINT=			"ServiceAccessPoint";
	private static final String
		ATT_DISPLAY_NAME=			"displayName";
	private static final String
		ATT_URL=					"url";
	private static final String
		ATT_HSSO_VERSION=			"hssoVersion";
	private static final String
		ATT_APP_TYPE=				"applicationType";
	private static final String
		ATT_APP_NAME=				"applicationName";
	private static final String
		ATT_TOOLTIP=				"toolTip";
		
	private static final String
		ATT_INDICATOR_URL=				"indicatorUrl";
	
		
	private static final String
		TAG_ERROR=					"Error";
	private static final String
		ATT_CODE=					"code";
	private static final String
		ATT_DESCRIPTION=			"description";
		
	private static final String
		TAG_HSSO_SESSION_TIMEOUT=				"hsso-session-timeout";
	private static final String
		ATT_VALUE=					"value";
	private static final String
		ATT_UNIT=					"unit";

	private static final String
		TAG_PERMISSION=				"Permission";
	private static final String
		TAG_RIGHT=					"Right";
	private static final String
		TAG_ROLE=					"Role";
	private static final String
		ATT_TYPE=					"type";

	/**
	 * Set from the Protocol element's version attribute; it stays null if the reply has none.
	 */
	private String							_protocolVersion=	null;
	/**
	 * Each scalar is overwritten by every later element carrying the same attribute, so the last
	 * one in document order wins, and null means the attribute never appeared.
	 */
	private String							_className=			null
										,	_methodName=		null
										,	_status=			null
										,	_sessionID=			null
										,	_loginID=			null
										,	_authData=			null
										,	_userNumber=		null
										,	_groupName=			null
										,	_role=				null;

	/**
	 * Created anew in startDocument; the array getters below copy them into String arrays.
	 */
	private Vector							_appNames=			null
										,	_roles=				null
										,   _displayNames=		null
										,   _urls=				null
										,	_hssoVersions=			null
										,	_userNumbers=		null;

	private String							_errorCode=			null;
	private String							_description=		null;

	public String getProtocolVersion()     { return _protocolVersion; }
	public String getClassName()           { return _className; }
	public String getMethodName()          { return _methodName; }
	public String getStatus()              { return _status; }
	public String getSessionID()           { return _sessionID; }
	public String getLoginID()             { return _loginID; }
	public String getAuthData()            { return _authData; }

	/**
	 * Returns the first userNumber in document order, while _userNumber holds the last; if no User
	 * element carried userNumber the Vector is empty and get(0) throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public String getUserNumber()          { return (String)_userNumbers.get(0); }

	public String getGroupName()           { return _groupName; }
	public String getRole()                { return _role; }

	/**
	 * Raw text of the hsso-session-timeout element's value attribute, read directly by
	 * ResponseMessage; no unit conversion happens here.
	 */
	String	HSSO_SESSION_TIMEOUT = null;

	public String[] getApplicationNames()
	{
		// Sizing the array exactly lets toArray fill it in place instead of allocating a new one.
		String[] result = new String[ _appNames.size() ];

		_appNames.toArray( result );
		return result;
	}

	public String[] getRoles()
	{
		String[] result = null;
		// A role attribute on a Group takes precedence: if one was seen, only that role is
		// returned and roles gathered from Application and Role elements are ignored, e.g. Group
		// role R plus Role elements A and B gives {R}.
		if(_role==null){
			result = new String[ _roles.size() ];
			_roles.toArray( result );
		}else{
			result = new String[ 1 ];
			result[0] = _role;
		}

		return result;
	}

	public String[] getDisplayNames()
	{
		String[] result = new String[ _displayNames.size() ];

		_displayNames.toArray( result );
		return result;
	}

	public String[] getUrls()
	{
		String[] result = new String[ _urls.size() ];

		_urls.toArray( result );
		return result;
	}

	public String[] getHssoVersion()
	{
		String[] result = new String[ _hssoVersions.size() ];

		_hssoVersions.toArray( result );
		return result;
	}

	public String[] getUserNumbers()
	{
		String[] result = new String[ _userNumbers.size() ];

		_userNumbers.toArray( result );
		return result;
	}

	public String getErrorCode()           { return _errorCode; }
	public String getDescription()         { return _description; }

	//-----------------------------------------------------------------------------------------------------------
	// SAX DocumentHandler methods:
	//-----------------------------------------------------------------------------------------------------------

	ArrayList
      rightsList=     null;

    /**
     * rGroupList stays null until the first Group with an id, which lets ResponseMessage tell a
     * reply with no groups apart by checking for null.
     */
    ArrayList
  		rGroupList =       null,
  		urlIdList  =       null,
		urlList    =       null,
		displayNameList =  null,
		hssoVersionList  = null,
		toolTipList =      null;

	/**
	 * Holds the right names of the Permission element currently open and is replaced at each
	 * Permission start tag, so a Right element met before any Permission would find no set.
	 */
	HashSet
		rightSet =  null;
  
  
	/**
	 * One HSSOAccessPoint per ServiceAccessPoint element, in document order.
	 */
	ArrayList
		accessPointList = null;
		
	/**
	 * Runs at the start of each parse, so reusing a handler for another document resets these
	 * lists, while the scalar fields keep their earlier values.
	 */
	public void startDocument()
	{
		_appNames= new Vector();
		_roles=    new Vector();
		_displayNames= new Vector();
		_urls=    new Vector();
		_hssoVersions= new Vector();
		_userNumbers=   new Vector();
		rightsList = new ArrayList();
		accessPointList = new ArrayList();

	}

	public void startElement(String uri, String localName, String qName, Attributes attributes)
	{
		// Dispatch compares qName, the element name exactly as written; an element with any other
		// name is ignored along with its attributes.
		if(qName.equals(TAG_PROTOCOL))
			extractProtocolAttributes(attributes);
		else if(qName.equals(TAG_COMMAND))
			extractCommandAttributes(attributes);
		else if(qName.equals(TAG_USER))
			extractUserAttributes(attributes);
		else if(qName.equals(TAG_APPLICATION))
			extractApplicationAttributes(attributes);
		else if(qName.equals(TAG_GROUP))
			extractGroupAttributes(attributes);
		else if(qName.equals(TAG_ACCESS_POINT))
			extractAccessPointAttributes(attributes);
		else if(qName.equals(TAG_ERROR))
			extractErrorAttributes(attributes);
		else if(qName.equals( TAG_HSSO_SESSION_TIMEOUT))
			extractSessionTimeoutAttributes(attributes);
		else if ( qName.equals(TAG_RIGHT) ) {
            extractRight(attributes);
		}
		else if ( qName.equals(TAG_ROLE) ) {
			extractRole(attributes);
		}
		else if ( qName.equals( TAG_PERMISSION )) {
			// Each Permission starts a fresh set, so rights from separate Permission blocks stay
			// apart in rightsList.
			rightSet = new HashSet();
		}
	}

	public void endElement(String uri, String localName, String qName)
	{
		// A Permission that held no Right names is dropped, so rightsList contains only non-empty
		// sets, one per such block in document order.
		if ( qName.equals( TAG_PERMISSION ) && !rightSet.isEmpty())
        {
            rightsList.add(rightSet);
        }
	}

	private void extractRole( Attributes attributes )
	{
		for( int i =0; i<attributes.getLength(); i++ ) {
			if( attributes.getQName(i).equals(ATT_NAME) ) {
				// Role names share _roles with Application role attributes, kept in the order they
				// are met.
				_roles.addElement(attributes.getValue(i));
			}
		}
	}

	private void extractRight( Attributes attributes )
	{
		for( int i =0; i<attributes.getLength(); i++ ) {
			if( attributes.getQName(i).equals(ATT_NAME) ) {
				rightSet.add(attributes.getValue(i));
			}
		}
	}

	/**
	 * Only the value attribute is kept, as text; a unit attribute is not read, and a later element
	 * overwrites an earlier one.
	 */
	private void extractSessionTimeoutAttributes(Attributes attributes)
    {
    	for(int i=0;i<attributes.getLength();++i)
    		if(attributes.getQName(i).equals(ATT_VALUE))
    			HSSO_SESSION_TIMEOUT = attributes.getValue(i);
    }

	private void extractAccessPointAttributes(Attributes attributes){
		// An access point is added even when none of its attributes match, so the list length
		// equals the number of ServiceAccessPoint elements.
		HSSOAccessPoint hssoAccessPoint = new HSSOAccessPoint();
		for(int i=0;i<attributes.getLength();++i)
			if(attributes.getQName(i).equals(ATT_DISPLAY_NAME))
				hssoAccessPoint.setDisplayName(attributes.getValue(i));
			else if(attributes.getQName(i).equals(ATT_URL))
				hssoAccessPoint.setURL(attributes.getValue(i));
			else if(attributes.getQName(i).equals(ATT_HSSO_VERSION))
				hssoAccessPoint.setHssoVersion(attributes.getValue(i));
			else if(attributes.getQName(i).equals(ATT_INDICATOR_URL))
				hssoAccessPoint.setIndicatorURL(attributes.getValue(i));
			else if(attributes.getQName(i).equals(ATT_APP_NAME))
				hssoAccessPoint.setApplicationName(attributes.getValue(i));
			else if(attributes.getQName(i).equals(ATT_APP_TYPE))
				hssoAccessPoint.setApplicationType(attributes.getValue(i));
			else if(attributes.getQName(i).equals(ATT_TOOLTIP))
				hssoAccessPoint.setToolTip(attributes.getValue(i));
				
		accessPointList.add(hssoAccessPoint);
	}
	
	/**
	 * Package-visible values that ResponseMessage reads directly or that extractGroupAttributes
	 * uses; as with the scalar fields, the last element seen wins.
	 */
	String
		appType    =  null,
		serverID   =  null,
	   email    =    null,
	   fullName  =   null,
	   userDescription = null,
	   plainUserName = null,
	   groupId =     null,
	   groupName     =    null,
	   groupDescription   = null;

	/**
	 * Both name and type attributes go into _appNames, so an Application with both adds two
	 * entries in the order the parser reports the attributes, e.g. name X then type Y appends X,
	 * Y; type is also kept in appType for later Group elements.
	 */
	private void extractApplicationAttributes(Attributes attributes)
	{
		for( int i =0; i<attributes.getLength(); i++ ) {
			if( attributes.getQName(i).equals(ATT_NAME) ){
				_appNames.addElement(attributes.getValue(i));
			} else if( attributes.getQName(i).equals(ATT_ROLE) ){
				_roles.addElement(attributes.getValue(i));
			}else if( attributes.getQName(i).equals(ATT_TYPE) ) {
				appType = attributes.getValue(i);
				_appNames.addElement(appType);
			}else if( attributes.getQName(i).equals("serverID") ) {
				serverID = attributes.getValue(i);
			}
		}
	}

	private void extractCommandAttributes(Attributes attributes)
	{
		for( int i =0; i<attributes.getLength(); i++ ) {
			if( attributes.getQName(i).equals(ATT_NAME) ) {
				_className = attributes.getValue(i);
			} else if( attributes.getQName(i).equals(ATT_METHOD) ) {
				_methodName = attributes.getValue(i);
			} else if( attributes.getQName(i).equals(ATT_STATUS) ) {
				_status = attributes.getValue(i);
			}
		}
	}

	private void extractErrorAttributes(Attributes attributes)
	{
		for( int i =0; i<attributes.getLength(); i++ ) {
			if( attributes.getQName(i).equals(ATT_CODE) ) {
				_errorCode = attributes.getValue(i);
			} else if( attributes.getQName(i).equals(ATT_DESCRIPTION) ) {
				_description = attributes.getValue(i);
			}
		}
	}

	private void extractGroupAttributes(Attributes attributes)
	{
		for( int i =0; i<attributes.getLength(); i++ ) {
			if( attributes.getQName(i).equals(ATT_NAME) ) {
				_groupName = attributes.getValue(i);
			} else if( attributes.getQName(i).equals(ATT_ROLE) ) {
				_role = attributes.getValue(i);
			} else if( attributes.getQName(i).equals("id") ) {
				groupId = attributes.getValue(i);
			} else if( attributes.getQName(i).equals("description") ) {
				groupDescription = attributes.getValue(i);
			}
  		}

  		// A resource group is recorded only when an id has been seen; it takes the group name set
  		// above and the type from the most recent Application element, which must come earlier in
  		// the document to be attached.
  		if ( groupId != null )
  		{
  			HSSOResourceGroup  hssoResourceGroup = new HSSOResourceGroup(groupId, _groupName, groupDescription);
			hssoResourceGroup.setApplicationType(appType);

  			// Created lazily, so a reply without any group id leaves rGroupList null.
  			if ( rGroupList == null ) {
        		rGroupList = new ArrayList();
  			}

  			rGroupList.add(hssoResourceGroup);
  		}
	}

	private void extractProtocolAttributes(Attributes attributes)
	{
		for( int i =0; i<attributes.getLength(); i++ ) {
			if( attributes.getQName(i).equals(ATT_VERSION) ) {
				_protocolVersion = attributes.getValue(i);
			}
		}
	}

	private void extractUserAttributes(Attributes attributes)
	{
	    int length = attributes.getLength();
		for(int i=0;i<length;++i)
			if(attributes.getQName(i).equals(ATT_LOGIN_ID)){
				_loginID = attributes.getValue(i);
			}else if(attributes.getQName(i).equals(ATT_AUTH)){
				// The auth attribute holds Base64 text that ResponseMessage later splits into a
				// user id and a key.
				_authData = attributes.getValue(i);
			}else if(attributes.getQName(i).equals(ATT_USER_NUMBER)){
				// userNumber is kept both as the latest single value and appended to _userNumbers,
				// so several User elements yield all their numbers in order.
				_userNumber = attributes.getValue(i);
				_userNumbers.addElement(attributes.getValue(i));
			}else if(attributes.getQName(i).equals(ATT_SESSION_ID)){
				_sessionID = attributes.getValue(i);
			}else if(attributes.getQName(i).equals("email")){
				email = attributes.getValue(i);
			}else if(attributes.getQName(i).equals("fullName")){
				fullName = attributes.getValue(i);
			}else if(attributes.getQName(i).equals("description")){
				userDescription = attributes.getValue(i);
			}else if(attributes.getQName(i).equals("plainUserName")){
				plainUserName = attributes.getValue(i);
			}
	}

	//-----------------------------------------------------------------------------------------------------------
	// SAX ErrorHandler methods:
	//-----------------------------------------------------------------------------------------------------------

	public void error(SAXParseException exception) throws SAXException
	{
		// With the factory set to validate, document-type violations arrive here as recoverable
		// errors; DefaultHandler would ignore them, so rethrowing makes the parse fail.
		throw new SAXException(exception);
	}
}
