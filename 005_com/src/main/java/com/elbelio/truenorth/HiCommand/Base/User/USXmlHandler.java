/*
 * Turns a user-service XML document into a USDataObject as SAX events arrive. startElement creates
 * a holder for each recognized tag and fills it from the tag's attributes. endElement attaches
 * finished holders to their parent or to a list, and endDocument copies those lists into the
 * result as arrays and clears the temporaries. Nesting is tracked only through the shared tmp
 * fields: Right and Role apply to the open Application, an Application's rights go to the open
 * Permission, and Configuration children go to the open Configuration.
 */
package com.elbelio.truenorth.HiCommand.Base.User;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

class USXmlHandler extends DefaultHandler {
  /**
   * Created once with the handler and returned by getResult. Every parse event writes into this
   * same object, and nothing resets it.
   */
  private USDataObject result = new USDataObject();

  /**
   * Created on the first User element. When the document has no users it stays null, and no
   * accounts are set on the result.
   */
  private ArrayList userList = null;

  private HcmdsSecurityConfiguration tmpConfig = null;

  private HcmdsUserAccount tmpUser = null;

  private ArrayList rgroupList = null;

  private HcmdsResourceGroup tmpGroup = null;

  private HcmdsApplication tmpApp = null;

  private HcmdsPermission tmpPermission = null;

  /**
   * Rights collected for the current Application. Because it is a HashSet, a Right name that
   * appears twice is kept only once.
   */
  private Set tmpRights = null;

  private String tmpRole = null;

  USXmlHandler() {

  }

  public void startElement(final String namespaceURI, final String localName,
      final String qName, final Attributes atts) {

    if (qName.equals("Protocol")) {
      result.setVersion(atts.getValue("version"));
      return;
    } else if (qName.equals("Command")) {
      result.setCommand(atts.getValue("name"));
      result.setStatus(atts.getValue("status"));
      return;
    } else if (qName.equals("Authentication")) {
      result.setAuthInfo(atts.getValue("name"), atts
          .getValue("password"));
      return;
    } else if (qName.equals("User")) {
      if (userList == null) {
        userList = new ArrayList();
      }
      tmpUser = new HcmdsUserAccount();
      tmpUser.setUniqueKey(atts.getValue("id"));
      tmpUser.setLoginId(atts.getValue("name"));
      tmpUser.setPassword(atts.getValue("password"));
      tmpUser.setEncodedPassword(atts.getValue("encoded"));
      tmpUser.setFullName(atts.getValue("fullName"));
      tmpUser.setEmail(atts.getValue("email"));
      tmpUser.setDescription(atts.getValue("description"));
      tmpUser.setStatus(atts.getValue("status"));
      // Integer.parseInt throws NumberFormatException for a null or non-numeric value, so a
      // missing failures attribute leaves the count at 0.
      int failures = 0;
      try {
        failures = Integer.parseInt(atts
            .getValue("failures"));
      } catch (final NumberFormatException e) {
        // if not defined, user has not failed.
      }
      tmpUser.setFailureTimes(failures);
      return;
    } else if (qName.equals("Application")) {
      tmpApp = new HcmdsApplication(atts.getValue("name"));
      // Each Application element replaces the result's application, so after parsing the result
      // holds the last one seen.
      result.setApplication(tmpApp);
      return;
    } else if (qName.equals("ResourceGroup")) {
      if (rgroupList == null) {
        rgroupList = new ArrayList();
      }
      tmpGroup = new HcmdsResourceGroup();
      // Takes the application from the Application element that is currently open. A ResourceGroup
      // outside any Application gets null.
      tmpGroup.setApplication(tmpApp);
      tmpGroup.setId(atts.getValue("id"));
      tmpGroup.setName(atts.getValue("name"));
      tmpGroup.setDescription(atts.getValue("description"));
      return;
    } else if (qName.equals("Right")) {
      if (tmpRights == null) {
        tmpRights = new HashSet();
      }
      tmpRights.add(atts.getValue("name"));
      return;
    } else if (qName.equals("Role")) {
      tmpRole = atts.getValue("name");
      return;
    } else if (qName.equals("Error")) {
      result.setErrorCode(atts.getValue("code"));
      result.setErrorMessage(atts.getValue("description"));
      return;
    } else if (qName.equals("Permission")) {
      tmpPermission = new HcmdsPermission();
      return;
    } else if (qName.equals("Configuration")) {
      tmpConfig = new HcmdsSecurityConfiguration();
      return;
    } else if (qName.equals("PasswordMinLength")) {
      // These setters rely on tmpConfig having been created by an enclosing Configuration element.
      // They receive the raw attribute string without conversion.
      tmpConfig.setPasswordMinLength(atts.getValue("value"));
      return;
    } else if (qName.equals("PasswordMinUppercase")) {
      tmpConfig.setPasswordMinUppercase(atts.getValue("value"));
      return;
    } else if (qName.equals("PasswordMinLowercase")) {
      tmpConfig.setPasswordMinLowercase(atts.getValue("value"));
      return;
    } else if (qName.equals("PasswordMinNumeric")) {
      tmpConfig.setPasswordMinNumeric(atts.getValue("value"));
      return;
    } else if (qName.equals("PasswordMinSymbol")) {
      tmpConfig.setPasswordMinSymbol(atts.getValue("value"));
      return;
    } else if (qName.equals("PasswordCheckUserID")) {
      tmpConfig.setCheckPasswordEqualsUserId(atts
          .getValue("value"));
      return;
    } else if (qName.equals("AccountLockNum")) {
      tmpConfig.setLockNumber(atts.getValue("value"));
      return;
    } else if (qName.equals("SessionTime")) {
      tmpConfig.setSessionTimeout(atts.getValue("value"));
      return;
    } else if (qName.equals("LastAccountLockNum")) {
      tmpConfig.setLastLockNumber(atts.getValue("value"));
      return;
    } else if (qName.equals("LastSessionTime")) {
      tmpConfig.setLastSessionTimeout(atts.getValue("value"));
      return;
    }
  }

  public void endElement(final String namespaceURI, final String localName,
      final String qName) {

    if (qName.equals("User")) {
      // A User with no Permission child gets null, because tmpPermission is cleared after every
      // User.
      tmpUser.setPermission(tmpPermission);
      userList.add(tmpUser);
      tmpPermission = null;
      return;
    } else if (qName.equals("Application")) {
      // Rights and role are stored only for an Application inside a Permission. An
      // HcmdsIllegalArgumentException from either setter is caught, and parsing continues.
      if (tmpPermission != null) {
        try {
          tmpPermission.setRights(tmpApp, tmpRights);
          tmpPermission.setRole(tmpApp, tmpRole);
        } catch (final HcmdsIllegalArgumentException e) {

        }
      }
      // Cleared so that the next Application starts without this one's rights or role.
      tmpApp = null;
      tmpRights = null;
      tmpRole = null;
      return;
    } else if (qName.equals("ResourceGroup")) {
      // The group is added when its element closes; its attributes were already read when it
      // opened.
      rgroupList.add(tmpGroup);
      return;
    } else if (qName.equals("Configuration")) {
      result.setConfiguration(tmpConfig);
      return;
    } else if (qName.equals("Right")
        || qName.equals("Role")
        || qName.equals("Error")
        || qName.equals("Permission")) {

      return;
    }
  }

  /**
   * Converts the collected lists into typed arrays on the result and drops every temporary. A list
   * that was never created leaves the matching field of the result untouched.
   */
  public void endDocument() {
    if (userList != null) {
      result.setUserAccounts((HcmdsUserAccount[]) userList
          .toArray(new HcmdsUserAccount[0]));
      userList = null;
    }
    if (rgroupList != null) {
      result.setResourceGroups((HcmdsResourceGroup[]) rgroupList
          .toArray(new HcmdsResourceGroup[0]));
      rgroupList = null;
    }
    tmpUser = null;
    tmpGroup = null;
    tmpApp = null;
    tmpPermission = null;
    tmpConfig = null;
  }

  /**
   * SAX treats validation errors as recoverable and reports them here. Rethrowing turns any such
   * error into a failure of the whole parse.
   */
  public void error(final SAXParseException e) throws SAXException {
    throw new SAXException(e);
  }

  USDataObject getResult() throws IllegalStateException {
    return result;
  }
}
