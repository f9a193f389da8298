/*
 * Parses one HSSO reply stream into a ResponseHandler at construction, then answers queries by
 * reading the handler, in some cases by combining its values. The constructor rejects a reply
 * whose protocol version HSSOUtilities does not accept, so any instance that exists has passed
 * that check. Auth data is Base64-decoded and split into a user id and a key. Permissions and
 * resource groups are built from the first rights set and the first application name.
 */
package com.elbelio.truenorth.HiCommand.Base.HssoClient;

import com.elbelio.truenorth.HiCommand.Base.Common.Base64;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

class ResponseMessage
{
	//-----------------------------------------------------------------------------------------------------------
	// Constants:
	//-----------------------------------------------------------------------------------------------------------

	private static final String
        COMPLETED=			 	"COMPLETED";

	//-----------------------------------------------------------------------------------------------------------
	// Instance fields:
	//-----------------------------------------------------------------------------------------------------------

	private ResponseHandler
		_handler=			 	null;

	//-----------------------------------------------------------------------------------------------------------
	// Public interface:
	//-----------------------------------------------------------------------------------------------------------

	ResponseMessage(InputStream responseStream)
	throws IOException, ParserConfigurationException, SAXException
	{
    	_handler= new ResponseHandler();

		SAXParserFactory factory= SAXParserFactory.newInstance();
		factory.setValidating(true);
		// external general and parameter entities are never expanded from the server response
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		SAXParser parser= factory.newSAXParser();

		// Parsing runs to completion here; any SAX error, including validation errors escalated by
		// the handler, propagates as SAXException.
		parser.parse(new InputSource(responseStream), _handler);

        // A reply without a Protocol element passes a null version to this check.
        if(!HSSOUtilities.isValidProtocolVersion(_handler.getProtocolVersion()))
			throw new IOException("Invalid protocol version.");
	}

	String getProtocolVersion()
    {
    	return _handler.getProtocolVersion();
    }

	String getSessionID()
    {
    	return _handler.getSessionID();
    }

	String getUserNumber(){
		return _handler.getUserNumber();
	}

	String getGroupName(){
		return _handler.getGroupName();
	}

	String[] getApplicationNames(){
		return _handler.getApplicationNames();
	}

	String[] getRoles(){
		return _handler.getRoles();
	}

	String[] getUserNumbers()
	{
		return _handler.getUserNumbers();
	}

	String getErrorCode()
	{
		return _handler.getErrorCode();
	}

	String getDescription()
	{
		return _handler.getDescription();
	}

	String getSessionTimeout()
	{
		return _handler.HSSO_SESSION_TIMEOUT;
	}

	String getPlainUserName()
	{
		return _handler.plainUserName;
	}

	String getFullName()
	{
		return _handler.fullName;
	}

	String getEmail()
	{
		return _handler.email;
	}

	String getUserDescription()
	{
		return _handler.userDescription;
	}

	String getUserID()
	{
		// The decoded text is split at its first colon, e.g. "u1:k1" gives user id "u1"; if
		// decoding yields null or there is no colon, the result is null.
		String authData = Base64.decode(_handler.getAuthData());
		int index=0;
		if(authData==null){
			return null;
		}else{
			index = authData.indexOf(":", 0);
			if(index==-1)
				return null;
			else
				return authData.substring(0, index);
		}
	}

	String getKey()
	{
		// Everything after the first colon is kept, so "u1:k:2" gives the key "k:2".
		String authData = Base64.decode(_handler.getAuthData());
		int index=0;
		if(authData==null){
			return null;
		}else{
			index = authData.indexOf(":", 0);
			if(index==-1)
				return null;
			else
				return authData.substring(index+1,authData.length());
		}
	}

	HSSOResourceGroup[] getResourceGroups()
	{
		List				rGroupList	 = _handler.rGroupList;

		// Returns null when the reply carried no non-empty Permission, and an empty array when it
		// did but no Group had an id.
		if ( getPermission() == null ) {
			return null;
		}

		if ( rGroupList == null ) {
			return new HSSOResourceGroup[0];
		}

		HSSOResourceGroup[] result = new HSSOResourceGroup[ rGroupList.size() ];
		rGroupList.toArray( result );

		return result;
	}

	HSSOPermission getPermission()
	{
		HSSOPermission        permission      = null;

		// Only the first Permission's rights are used, paired with the first application name;
		// rights present without any Application name or type make index 0 throw.
		if ( !_handler.rightsList.isEmpty() ) {
            permission = new HSSOPermission();

            HashSet hs = new HashSet();
            if ( !_handler.rightsList.isEmpty() ) {
               hs = (HashSet)_handler.rightsList.get(0);
            }
            permission.setRights(_handler.getApplicationNames()[0],hs);

            // The role is the Group role if one was seen, otherwise the first collected role.
            if(getRoles().length!=0)
            	permission.setRole(_handler.getApplicationNames()[0],getRoles()[0]);
		}

		return permission;
	}

	boolean isCompleted(){
		// Requires the Command element to carry a status, since a null from getStatus would make
		// equals throw NullPointerException; the comparison is case-sensitive.
		if(_handler.getStatus().equals(COMPLETED))
			return true;
		else
			return false;
	}

	HSSOAccessPoint[] getHSSOAccessPoints(){
		HSSOAccessPoint[] result = new HSSOAccessPoint[ _handler.accessPointList.size() ];
		_handler.accessPointList.toArray( result );
		return result;
	}
}
