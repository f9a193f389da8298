package com.elbelio.truenorth.HiCommand.Base.IntegratedManage;

//------------------------------------------------------------------------------
//  Architecture  : Java
//  Function      : Constants definition of protocol
//------------------------------------------------------------------------------
public class
ProtocolConsts
{
  //------------------------------------------------------------------------------
  //  Constants definition...
  //------------------------------------------------------------------------------
  //  XML header
  public static final String XML_HEAD           = "<?xml version=\"1.0\" encoding=\"utf-8\" ?>\n";
  //  Max protocol version.
  public static final String MAXVERSION         = "5.0";

  //  server Servlet name.
  public static final String SERVER_NAME        = "/HiCommand/frame/IntegratedManage";

  /**
   * These name the DTD files for request and response messages; the response name keeps its
   * spelling and must match the file name as written.
   */
  public static final String REQ_DTD_FILE       = "IntgMgRequest.dtd";
  public static final String RES_DTD_FILE       = "IntgMgResponce.dtd";

  //  Response tag name.
  public static final String TAG_RESPONSE 	= "Response";
  
  //  Event tag name.
  public static final String TAG_REQUEST        = "Request";
  //  Protocol tag name.
  public static final String TAG_PROTOCOL       = "Protocol";
  //  Status tag name.
  public static final String TAG_STATUS         = "Status";
  //  Program's parts tag name.
  public static final String TAG_APP            = "Application";
  //  List tag name.
  public static final String TAG_LIST           = "List";
  //  Indicator tag name.
  public static final String TAG_INDIC          = "Indicator";
  //  Launch tag name.
  public static final String TAG_LAUNCH         = "Launch";
  //  SSO tag name.
  public static final String TAG_SSO            = "SSO";
  //  User management part tag name.
  public static final String TAG_USER           = "User";
  //  User permission part tag name.
  public static final String TAG_PERM           = "Permission";
  //  User permission check box tag name.
  public static final String TAG_CHKBOX         = "CheckBox";
  //  User permission check tag name.
  public static final String TAG_CHK            = "Check";
  //  User role tag name.
  public static final String TAG_ROLE           = "Role";
  //  User role resource group tag name.
  public static final String TAG_RESG           = "ResourceGroup";
  //  Description tag name.
  public static final String TAG_DISC           = "Discription";

  //  Event attribute name.
  public static final String ATTR_EVENT         = "Event";
  //  hSSO Token attribute name.
  public static final String ATTR_TOKEN         = "hssotoken";
  //  Protocol version attribute name.
  public static final String ATTR_VRS           = "Version";
  //  Protocol Code attribute name.
  public static final String ATTR_CODE          = "Code";
  //  Protocol SubCode attribute name.
  public static final String ATTR_SUBCODE       = "SubCode";
  //  Application name attribute name.
  public static final String ATTR_NAME          = "Name";
  //  Application service name attribute name.
  public static final String ATTR_SERVICE       = "Service";
  //  fullname of PPJ for Organizational Viewer.
  public static final String ATTR_FULL          = "FullName";
  //  displayname of PPJ for Organizational Viewer.
  public static final String ATTR_DISPLAY       = "DisplayName";
  //  Element name.
  public static final String ATTR_ELEMENT       = "ElementName";
  // URL attribute name.
  public static final String ATTR_URL           = "URL";
  //  User permission order name.
  public static final String ATTR_ORDER         = "Order";
  //  User permission action name.
  public static final String ATTR_ACTION        = "Action";
  //  User permission check '1' name.
  public static final String ATTR_ON            = "On";
  //  User permission check '0' name.
  public static final String ATTR_OFF           = "Off";
  //  User permission privilege.
  public static final String ATTR_SET           = "Set";
  //  Resource group number.
  public static final String ATTR_NUMBER        = "Number";

  //  Request event connect string.
  public static final String EVENT_CONNECT      = "Connect";
  //  Request event print string.
  public static final String EVENT_PRINT        = "Print";
  //  Request event delete string.
  public static final String EVENT_DELETE       = "Delete";
  //  Request event upload string.
  public static final String EVENT_UPLOAD       = "Upload";

  //******************************************************************************
  //  Each object to etnry informations pattern.
  //******************************************************************************
  //
  // Request object...
  //
  public static final String REQUEST_EVENT      = "<"+TAG_REQUEST+" "+ATTR_EVENT+"=\"";
  /**
   * The fragments below each start by closing the previous attribute's quote, so they only work
   * when appended straight after a fragment that opened one, e.g. REQUEST_EVENT + event +
   * REQUEST_TOKEN + token gives <Request Event="x" hssotoken="y.
   */
  public static final String REQUEST_TOKEN      = "\" " +ATTR_TOKEN+"=\"";
  public static final String REQUEST_VRS        = "\" " +ATTR_VRS+"=\"";
  /**
   * Closing tags end with a newline so each element sits on its own line in the built message.
   */
  public static final String REQUEST_END        = "</"+TAG_REQUEST+">\n";

  //
  // Status and protocol object...
  //
  public static final String STATUS_MAIN        = "<"+TAG_STATUS+" "+ATTR_CODE+"=\"";
  /**
   * Appended after STATUS_MAIN and the code value: <Status Code="0" SubCode="...
   */
  public static final String STATUS_SUB         = "\" "+ATTR_SUBCODE+"=\"";
  /**
   * A Protocol element with this prefix is what ProtoclParser checks against MAXVERSION.
   */
  public static final String PROTOCOL_VRS       = "<"+TAG_PROTOCOL+" "+ATTR_VRS+"=\"";

  //
  // Common use below.
  //
  public static final String LINE_END1          = ">";
  /**
   * LINE_END1 and LINE_END2 close a start tag that has no open attribute quote, LINE_END3 closes
   * the quote and the tag, and LINE_END4 closes the quote and makes the element empty.
   */
  public static final String LINE_END2          = ">\n";
  public static final String LINE_END3          = "\">\n";
  public static final String LINE_END4          = "\" />\n";
  //
  // Application object...
  //
  public static final String APP_NAME           = "<"+TAG_APP+" "+ATTR_NAME+"=\"";
  public static final String APP_SERVICE        = "\" "+ATTR_SERVICE+"=\"";
  public static final String APP_END            = "</"+TAG_APP+">\n";

  //
  // List object...
  //
  public static final String LIST_NAME          = "<"+TAG_LIST+" "+ATTR_NAME+"=\"";
  /**
   * LIST_ELEMENT writes the FullName attribute, which RequestParser reads into _elementName.
   */
  public static final String LIST_ELEMENT       = "\" "+ATTR_FULL+"=\"";
  public static final String LIST_DISPLAY       = "\" "+ATTR_DISPLAY+"=\"";

  //
  // Indicator object...
  //
  public static final String INDICATOR_URL      = "<"+TAG_INDIC+" "+ATTR_URL+"=\"";

  //
  // Launch object...
  //
  public static final String LAUNCH_URL         = "<"+TAG_LAUNCH+" "+ATTR_URL+"=\"";
  //
  // SSO object...
  //
  public static final String SSO_VRS            = "<"+TAG_SSO+" "+ATTR_VRS+"=\"";

  //
  // User object...
  //
  public static final String USER_VRS           = "<"+TAG_USER+" "+ATTR_VRS+"=\"";

  //
  // Permission object...
  //
  public static final String PERM_NAME          = "<"+TAG_PERM+" "+ATTR_NAME+"=\"";
  public static final String PERM_ORDER         = "\" "+ATTR_ORDER+"=\"";
  /**
   * Writes the ElementName attribute, read into the "ElementName" key of the permission map.
   */
  public static final String PERM_ELEMNT        = "\" "+ATTR_ELEMENT+"=\"";
  public static final String PERM_TERM          = "</"+TAG_PERM+">\n";

  //
  // Description object...
  //
  public static final String DISCRIPTION        = "<"+TAG_DISC+">";
  /**
   * The Description body is text content, gathered through _currentString in RequestParser.
   */
  public static final String DISCRIPTION_END    = "</"+TAG_DISC+">\n";

  //
  // CheckBox object...
  //
  public static final String CHKBOX_NAME        = "<"+TAG_CHKBOX+" "+ATTR_NAME+"=\"";
  public static final String CHKBOX_ACTION      = "\" "+ATTR_ACTION+"=\"";
  public static final String CHKBOX_END         = "</"+TAG_CHKBOX+">\n";

  //
  // Check object...
  //
  public static final String CHK_ON             = "<"+TAG_CHK+" "+ATTR_ON+"=\"";
  /**
   * A Check element carries On, Off or both; CHK_ONOFF adds Off after an On value so one element
   * holds both.
   */
  public static final String CHK_OFF            = "<"+TAG_CHK+" "+ATTR_OFF+"=\"";
  public static final String CHK_ONOFF          = "\" "+ATTR_OFF+"=\"";

  //
  // Role object...
  //
  public static final String ROLE_NAME          = "<"+TAG_ROLE+" "+ATTR_NAME+"=\"";
  /**
   * The Set attribute becomes the "Permissions" entry of a role map.
   */
  public static final String ROLE_SET           = "\" "+ATTR_SET+"=\"";
  public static final String ROLE_END           = "</"+TAG_ROLE+">\n";

  //
  // ResourceGroup object...
  //
  public static final String RESGRP_NAME        = "<"+TAG_RESG+" "+ATTR_NAME+"=\"";
  /**
   * The Number attribute becomes the "Number" entry of a resource group map.
   */
  public static final String RESGRP_NUMBER      = "\" "+ATTR_NUMBER+"=\"";
  public static final String RESGRP_END         = "</"+TAG_RESG+">\n";
 
  //
  // Response object...
  //
  public static final String RESPONSE_EVENT     = "<"+TAG_RESPONSE+" "+ATTR_EVENT+"=\"";
  /**
   * RESPONSE_EVENT opens the root element that ResponseParser requires first.
   */
  public static final String RESPONSE_END       = "</"+TAG_RESPONSE+">\n";
  
  //------------------------------------------------------------------------------
  //  protected constructor...
  //------------------------------------------------------------------------------
  protected
  ProtocolConsts()
  {

  }

} // end of "ProtocolConsts" class...
