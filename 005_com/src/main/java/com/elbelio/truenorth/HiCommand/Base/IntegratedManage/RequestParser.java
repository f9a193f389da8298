/*
 * Turns one integrated-management request document into a list of AuthDataRequest objects, driven
 * by SAX start and end events. The root Request element fixes the event, token and version for the
 * whole document. Later start tags are accepted or rejected according to that event and fill
 * shared fields that describe the application being read. End tags package those fields: each
 * closed Permission, CheckBox, Role or ResourceGroup becomes an AuthData in the current
 * application's list, each closed Application under Upload becomes an UPDATE request, and a closed
 * Request under Delete becomes one DELETE request. Because both handlers share these fields,
 * events must arrive in document order.
 */
package com.elbelio.truenorth.HiCommand.Base.IntegratedManage;

import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

//------------------------------------------------------------------------------
//  Architecture  : Java
//  Function      : Request parser
//------------------------------------------------------------------------------
public class
RequestParser extends IntegratedManageParser
{
  //------------------------------------------------------------------------------
  //  Protected members...
  //------------------------------------------------------------------------------
  //  Event informations.
  protected String       _Event          = null;
  //  Token informations.                    

  protected String       _token          = null;     
  //  Version informations.
  protected String       _vrs            = null;   
  //  requests.
  protected ArrayList    _request        = null; 
  //  PPJs.
  protected ArrayList    _PPList         = null;
 
  //  PPJ informations.
  protected String       _appName        = null;
  /**
   * _appName and _serviceName are overwritten by every Application start tag, so under Delete only
   * the last Application's values reach the DELETE request.
   */
  protected String       _serviceName    = null;
  //  fullname.
  protected String       _elementName    = null;
  //  displayname.
  protected String       _displayName    = null;
  //  Indicator URL.
  protected String       _indicatorURL   = null;
  //  Launch URL.
  protected String       _launchURL      = null;
  //  SSO version.
  protected String       _ssoVersion     = null;
  //  User version.
  protected String       _userVersion    = null;

  //  User management informations.
  protected HashMap      _data           = null;

  //------------------------------------------------------------------------------
  //  Constructor...
  //------------------------------------------------------------------------------
  public
  RequestParser()
  {
    super();
    // Created once per parser and never cleared here, so parsing a second document with the same
    // instance appends to the first document's requests.
    _request = new ArrayList();
    _Log = new IntegratedManageLogger("RequestParser");
  }

  //------------------------------------------------------------------------------
  //  Public method...
  //------------------------------------------------------------------------------
  //------------------------------------------------------------------------------
  //  Name          : getEvent
  //  Function      : Get request event.
  //  Input         : None.
  //  Output        : None.
  //  Return        : Request event.
  //------------------------------------------------------------------------------
  public String
  getEvent()
  {
    final String METHOD_NAME = "getEvent";

    _Log.putStart(METHOD_NAME,"KAPM00190-I");

    try
    {
      // Null until the root Request element has been read.
      return _Event;
    }
    finally
    {
      _Log.putEnd(METHOD_NAME,"KAPM00191-I");
    }

  }

  //------------------------------------------------------------------------------
  //  Name          : getProtocolVersion
  //  Function      : Get protocol version.
  //  Input         : None.
  //  Output        : None.
  //  Return        : Protocol version.
  //------------------------------------------------------------------------------
  public String
  getProtocolVersion()
  {
    final String METHOD_NAME = "getProtocolVersion";

    _Log.putStart(METHOD_NAME,"KAPM00190-I");

    try
    {
      // Raw Version attribute of the Request element; it is stored but not compared against any
      // supported version in this class.
      return _vrs;
    }
    finally
    {
      _Log.putEnd(METHOD_NAME,"KAPM00191-I");
    }

  }

  //------------------------------------------------------------------------------
  //  Name          : getToken
  //  Function      : Get token.
  //  Input         : None.
  //  Output        : None.
  //  Return        : Token.
  //------------------------------------------------------------------------------
  public String
  getToken()
  {
    final String METHOD_NAME = "getToken";

    _Log.putStart(METHOD_NAME,"KAPM00190-I");

    try
    {
      // The hssotoken attribute of the root; it is copied into every PRINT, UPDATE and DELETE
      // request this parser builds.
      return _token;
    }
    finally
    {
      _Log.putEnd(METHOD_NAME,"KAPM00191-I");
    }

  }

  //------------------------------------------------------------------------------
  //  Name          : getRequest
  //  Function      : Get requests.
  //  Input         : None.
  //  Output        : None.
  //  Return        : Request informations.
  //------------------------------------------------------------------------------
  public ArrayList
  getRequest()
  {
    final String METHOD_NAME = "getRequest";

    _Log.putStart(METHOD_NAME,"KAPM00190-I");

    try
    {
      // Returns the list itself, not a copy; for a Connect event, or an Upload with no Application
      // element, it stays empty.
      return _request;
    }
    finally
    {
      _Log.putEnd(METHOD_NAME,"KAPM00191-I");
    }

  }

  //------------------------------------------------------------------------------
  //  Name          : startElement
  //  Function      : Event occured when start of the tag.
  //  Input         : uri, localName, qName => Tag names.
  //                  attributes            => Tag attributes.
  //  Output        : None.
  //  Return        : None.
  //------------------------------------------------------------------------------
  public void
  startElement(String uri,String localName,String qName,Attributes attributes) throws SAXException
  {
    final String METHOD_NAME = "startElement";

    _Log.putStart(METHOD_NAME,"KAPM00190-I");

    try
    {
      String   inform   = null;
      String[] inserts  = null;

      inserts    = new String[1];
      inserts[0] = qName;
      // Second start entry records which element is being opened, alongside the generic
      // method-start entry above.
      _Log.putStart(METHOD_NAME,"KAPM00160-I",inserts);

      // A null _Event means the root has not been seen yet, so the first element must be Request;
      // every later element is judged by the event the root declared.
      if(_Event == null)
      {
        //
        // Request section.
        //
        if(qName.equals(ProtocolConsts.TAG_REQUEST))
        {
          _Event   = attributes.getValue(ProtocolConsts.ATTR_EVENT);
          _token   = attributes.getValue(ProtocolConsts.ATTR_TOKEN);     
          _vrs     = attributes.getValue(ProtocolConsts.ATTR_VRS);
          // A Print request needs no child data, so its request is added as soon as the root
          // opens, carrying only the token.
          if(_Event.equals(ProtocolConsts.EVENT_PRINT))
          {
            AuthDataRequest PrintRequest = new AuthDataRequest("PRINT",
                                                               _token,
                                                               null,
                                                               null,
                                                               null,
                                                               null,
                                                               null,
                                                               null,
                                                               null,
                                                               null,
                                                               null);
            _request.add(PrintRequest);
          }

          // Reset so that a Delete request without any Application element still yields a DELETE
          // request, with a null name and service.
          _appName = null;
          _serviceName= null;
        }
        else
        {
          inserts    = new String[1];
          inserts[0] = "Request : No Entry.["+qName+"]";
          inform     = _Log.getMessage("KAPM00162-E",inserts);

          throw new SAXParseException(inform,_locator);
        }

      }
      else if(_Event.equals(ProtocolConsts.EVENT_DELETE))
      {
        //
        // Delete section.
        //
        if(qName.equals(ProtocolConsts.TAG_APP)) // delete section.
        {
          // Set requests.
          _appName  = attributes.getValue(ProtocolConsts.ATTR_NAME);
          _serviceName = attributes.getValue(ProtocolConsts.ATTR_SERVICE);
        }
        else
        {
          inserts = new String[1];
          inserts[0] = "TAG : Invalid data.["+qName+"]";
          inform     = _Log.getMessage("KAPM00162-E",inserts);

          throw new SAXParseException(inform,_locator);
        }
      }
      else if(_Event.equals(ProtocolConsts.EVENT_UPLOAD))
      {
        //
        // Upload section.
        //
        if(qName.equals(ProtocolConsts.TAG_APP))
        {
          // Each Application starts a fresh record: fields from the previous application are
          // cleared so a missing List, Indicator, Launch, SSO or User tag leaves null rather than
          // a stale value, and a new list collects this application's permission data.
          _appName     = attributes.getValue(ProtocolConsts.ATTR_NAME);
          _serviceName = attributes.getValue(ProtocolConsts.ATTR_SERVICE);
          _elementName = null;
          _displayName = null;
          _indicatorURL= null;
          _launchURL   = null;
          _ssoVersion  = null;
          _userVersion = null;
          _PPList      = new ArrayList();
       }
        else if(qName.equals(ProtocolConsts.TAG_LIST))
        {
          // FullName and DisplayName become the element and display names passed to the UPDATE
          // request.
          _elementName = attributes.getValue(ProtocolConsts.ATTR_FULL);
          _displayName = attributes.getValue(ProtocolConsts.ATTR_DISPLAY);
        }
        else if(qName.equals(ProtocolConsts.TAG_INDIC))
        {
          _indicatorURL = attributes.getValue(ProtocolConsts.ATTR_URL);
        }
        else if(qName.equals(ProtocolConsts.TAG_LAUNCH))
        {
          _launchURL = attributes.getValue(ProtocolConsts.ATTR_URL);
        }
        else if(qName.equals(ProtocolConsts.TAG_SSO))
        {
          // SSO and User read the same Version attribute name but store it in separate fields.
          _ssoVersion = attributes.getValue(ProtocolConsts.ATTR_VRS);
        }
        else if(qName.equals(ProtocolConsts.TAG_USER))
        {
          _userVersion = attributes.getValue(ProtocolConsts.ATTR_VRS);
        }
        else if(qName.equals(ProtocolConsts.TAG_PERM))
        {
          // Permission, CheckBox, Role and ResourceGroup each open a new map that receives their
          // attributes now, gets Check and Discription data from children, and becomes an AuthData
          // when the matching end tag arrives.
          _data = new HashMap();
          _data.put("Name",attributes.getValue(ProtocolConsts.ATTR_NAME));
          _data.put("Order",attributes.getValue(ProtocolConsts.ATTR_ORDER));
          _data.put("ElementName",attributes.getValue(ProtocolConsts.ATTR_ELEMENT));
        }
        else if(qName.equals(ProtocolConsts.TAG_CHKBOX))
        {
          _data = new HashMap();
          _data.put("Name",attributes.getValue(ProtocolConsts.ATTR_NAME));
          _data.put("CheckAction",attributes.getValue(ProtocolConsts.ATTR_ACTION));
        }
        else if(qName.equals(ProtocolConsts.TAG_CHK))
        {
          // On and Off are each optional, but at least one must be present; a Check with only On
          // adds just PermissionsON, while a Check with neither fails the parse.
          String onVal  = attributes.getValue(ProtocolConsts.ATTR_ON);
          String offVal = attributes.getValue(ProtocolConsts.ATTR_OFF);
          if((onVal == null) && (offVal == null))
          {
            inserts    = new String[1];
            inserts[0] = "TAG Attributes : Invalid data.["+qName+"]";
            inform     = _Log.getMessage("KAPM00162-E",inserts);

            throw new SAXParseException(inform,_locator);
          }
          if(onVal != null)
          {
            // Writes into the map opened by the enclosing element; a second Check carrying the
            // same attribute replaces the earlier value because map keys are unique.
            _data.put("PermissionsON",onVal);
          }
          if(offVal != null)
          {
            _data.put("PermissionsOFF",offVal);
          }
        }
        else if(qName.equals(ProtocolConsts.TAG_ROLE))
        {
          _data = new HashMap();
          _data.put("Name",attributes.getValue(ProtocolConsts.ATTR_NAME));
          _data.put("Permissions",attributes.getValue(ProtocolConsts.ATTR_SET));
        }
        else if(qName.equals(ProtocolConsts.TAG_RESG))
        {
          _data = new HashMap();
          _data.put("Name",attributes.getValue(ProtocolConsts.ATTR_NAME));
          _data.put("Number",attributes.getValue(ProtocolConsts.ATTR_NUMBER));
        }
        else if(qName.equals(ProtocolConsts.TAG_DISC))
        {
          // A non-null buffer means a Discription is already open, so a nested Discription is
          // rejected; endElement resets the buffer to null after storing its text.
          if(_currentString != null)
          {
            inserts    = new String[1];
            inserts[0] = "TAG : Invalid data.["+qName+"]";
            inform     = _Log.getMessage("KAPM00162-E",inserts);

            throw new SAXParseException(inform,_locator);
          }
          // Whatever the buffer holds when the end tag arrives becomes the Description entry of
          // the current map.
          _currentString = new StringBuffer();
        }
        else
        {
          inserts = new String[1];
          inserts[0] = "TAG : Invalid data.["+qName+"]";
          inform     = _Log.getMessage("KAPM00162-E",inserts);

          throw new SAXParseException(inform,_locator);
        }
      }
      else
      {
        //
        // Unknown event.
        //
        inserts = new String[1];
        // Connect, Print and any other event allow no child elements at all, so the first child
        // fails the parse.
        inserts[0] = "TAG : Invalid data.["+qName+"]";
        inform     = _Log.getMessage("KAPM00162-E",inserts);

        throw new SAXParseException(inform,_locator);
      }

    }
    finally
    {
      _Log.putEnd(METHOD_NAME,"KAPM00191-I");
    }

  }

  //------------------------------------------------------------------------------
  //  Name          : endElement
  //  Function      : Event occured when end of the tag.
  //  Input         : uri, localName, qName => Tag names.
  //  Output        : None.
  //  Return        : None.
  //------------------------------------------------------------------------------
  public void
  endElement(String uri,String localName,String qName) throws SAXException
  {
    final String METHOD_NAME = "endElement";

    _Log.putStart(METHOD_NAME,"KAPM00190-I");

    try
    {
      String[] inserts = null;

      inserts    = new String[1];
      inserts[0] = qName;
      _Log.putStart(METHOD_NAME,"KAPM00161-I",inserts);

      // List, Indicator, Launch, SSO, User and Check end tags need no action, since their values
      // were stored when they opened.
      if(qName.equals(ProtocolConsts.TAG_APP))
      {
        // Under Delete an Application end tag does nothing; the DELETE request is built only when
        // Request closes.
        if(_Event.equals(ProtocolConsts.EVENT_UPLOAD))
        {
          // Packs every field gathered since the Application opened; two Application elements
          // under Upload produce two UPDATE requests in document order, each with its own list.
          AuthDataRequest UploadRequest = new AuthDataRequest("UPDATE",
                                                              _token,
                                                              _appName,
                                                              _serviceName,
                                                              _elementName,
                                                              _displayName,
                                                              _indicatorURL,
                                                              _launchURL,
                                                              _ssoVersion,
                                                              _userVersion,
                                                              _PPList);
          _request.add(UploadRequest);
          // The list now belongs to the request just added; dropping the reference keeps later
          // data out of it until the next Application creates a new list.
          _PPList = null;
        }
      }
      else if(qName.equals(ProtocolConsts.TAG_PERM))
      {
        // The first argument labels the kind of record the map holds; each of the four container
        // tags uses its own label.
        AuthData perm = new AuthData("TNB_LocalPermission",_data);
        // Cleared once handed to AuthData, so the next container works with its own new map.
        _data = null;

        _PPList.add(perm);
      }

      else if(qName.equals(ProtocolConsts.TAG_CHKBOX))
      {
        AuthData perm = new AuthData("TNB_LocalPermissionCheckBoxInfo",_data);
        _data = null;

        _PPList.add(perm);

      }

      else if(qName.equals(ProtocolConsts.TAG_ROLE))
      {
        AuthData perm = new AuthData("TNB_LocalPermissionRoleInfo",_data);
        _data = null;

        _PPList.add(perm);

      }

      else if(qName.equals(ProtocolConsts.TAG_RESG))
      {
        AuthData perm = new AuthData("TNB_DefaultResourceGroup",_data);
        _data = null;

        _PPList.add(perm);

      }

      else if(qName.equals(ProtocolConsts.TAG_DISC))    
      {
        // Stores the text under Description in whichever map is open, so inside a Role it becomes
        // part of that role's AuthData.
        _data.put("Description",_currentString.toString());
        // Resetting to null lets the next Discription start tag pass the nesting check.
        _currentString = null;

      }

      else if(qName.equals(ProtocolConsts.TAG_REQUEST))
      {
        // The DELETE request is built only now, from the name and service of the last Application
        // seen; two Application children yield one DELETE request naming the second.
        if(_Event.equals(ProtocolConsts.EVENT_DELETE))
        {
          AuthDataRequest DeleteRequest = new AuthDataRequest("DELETE",
                                                              _token,
                                                              _appName,
                                                              _serviceName,
                                                              null,
                                                              null,
                                                              null,
                                                              null,
                                                              null,
                                                              null,
                                                              null);
          _request.add(DeleteRequest);
        }
      }
    }
    finally
    {
      _Log.putEnd(METHOD_NAME,"KAPM00191-I");
    }

  }

} // end of "RequestParser" class...
