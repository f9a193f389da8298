package com.elbelio.truenorth.HiCommand.Base.frame;

/**
 * The Class is constants of ApplicationArea.
 */
public class ApplicationAreaConsts extends FrameConsts
{

  /** JSP Name -- ApplicationArea JSP */
  public static final String VP_APPAREA_JSP = "/frame/ApplicationArea.jsp";
  /** JSP Name -- Title Area JSP */
  public static final String VP_TITAREA_JSP = "/frame/TitleArea.jsp";
  /** JSP Name -- ActionList JSP */
  public static final String VP_ACTLIST_JSP = "/frame/ActionList.jsp";
  /** JSP Name -- ActionList error JSP */
  public static final String VP_ACTLIST_ERR_JSP = "/frame/FrameErrorDialog.jsp";
  
  /** ErrorJSP Name -- ApplicationArea JSP */
  public static final String VP_ERROR_APPAREA_JSP = "/frame/FrameError.jsp";
  /** ErrorJSP Name -- Title Area JSP */
  public static final String VP_ERROR_TITAREA_JSP = "/frame/TitleAreaError.jsp";

  /** redirect JSP Name -- Title Area JSP */
  public static final String VP_RE_TITAREA_JSP = "/frame/RedirectTitleArea.jsp";
  /** redirect JSP Name -- ActionList JSP */
  public static final String VP_RE_ACTLIST_JSP = "/frame/RedirectActionList.jsp";
  /** redirect JSP Name -- ApplicationBar JSP */
  public static final String VP_RE_APPBAR_JSP = "/frame/RedirectApplicationBar.jsp";
  /** redirect JSP Name -- InformationArea JSP */
  public static final String VP_RE_INFOAREA_JSP = "/frame/RedirectInformationArea.jsp";

  /** Application Area Path */
  public static final String VP_BASE_APPAREA = "/HiCommand/frame/ApplicationArea";
  
  /** APPLICATION AREA URL */
  public static final String URL_APPAREA = "/HiCommand/servlet/com.elbelio.truenorth.HiCommand.Base.frameservlet.ApplicationAreaServlet";
  
  /** TitleArea URL */
  public static final String URL_TITAREA = "/HiCommand/servlet/com.elbelio.truenorth.HiCommand.Base.frameservlet.TitleArea";
  
  /** ActionList URL */
  public static final String URL_ACTLIST = "/HiCommand/servlet/com.elbelio.truenorth.HiCommand.Base.frameservlet.ActionListServlet";
  
  /** InformationArea URL */
  public static final String URL_INFOAREA = "/HiCommand/servlet/com.elbelio.truenorth.HiCommand.Base.frameservlet.InformationArea";
  
  /** APPLICATION AREA Path */
  public static final String VP_APPAREA = "/servlet/com.elbelio.truenorth.HiCommand.Base.frameservlet.ApplicationArea";
  
  /** TitleArea Path */
  public static final String VP_TITAREA = "/servlet/com.elbelio.truenorth.HiCommand.Base.frameservlet.TitleArea";
  
  /** ActionList Path */
  public static final String VP_ACTLIST = "/servlet/com.elbelio.truenorth.HiCommand.Base.frameservlet.ActionList";
  
  /** InformationArea Path */
  public static final String VP_INFOAREA = "/servlet/com.elbelio.truenorth.HiCommand.Base.frameservlet.InformationArea";

  /** application area frame name */
  public static final String FRM_APPLICATIONAREA = "ApplicationAreaFrm";

  /** title area frame name */
  public static final String FRM_TITLEAREA = "TitleAreaFrm";

  /** summary area frame name */
  public static final String FRM_SUMMARYAREA = "SummaryAreaFrm";
    
  /** information area frame name */
  public static final String FRM_INFORMATIONAREA = "InformationAreaFrm";

  /** Parameter Name - Title Name */
  public static final String RP_TITLENAME = "hcmdsTitleName";
  /** Parameter Name - Node Key */
  public static final String RP_NODEKEY = "hcmdsNodeKey";
  /** Parameter Name - Display Service Name */
  public static final String RP_DISPLAYNAME = "hcmdsDisplayName";

  /** Parameter Name - Function Flag */
  public static final String RP_FUNCTION = "hcmdsFunction";
  
  /** Parameter Name - Service URL */
  public static final String RP_SERVICE_INFO = "hcmdsService";
  
  /** Parameter Name - Select Model Name */
  public static final String RP_MODELNAME = "hcmdsModelName";

  /** Parameter Name - Navigation Pulldown clock */
  public static final String RP_NAVI = "hcmdsNavi";
    
  /** Parameter Name - Title Area Height */
  public static final String RP_TITLE_HEIGHT = "hcmdsTitleHeight";
  
  /** Parameter Name - Action List Height */
  public static final String RP_METHOD_HEIGHT = "hcmdsMethodHeight";

  /** Parameter Name - method path */
  public static final String RP_PATH = "hcmdsPath";

  /** Parameter Name - method path base */
  public static final String RP_PATH_BASE = "hcmdsPathBase";

  /** Parameter Name - method path only leaf name */
  public static final String RP_PATH_LEAF = "hcmdsPathLeaf";

  /** Parameter Name - method name */
  public static final String RP_ENAMES = "eNames";

  /** Parameter Name - url */
  public static final String RP_URLS = "urls";

  /** Parameter Name - Method CIM Object Name */
  public static final String RP_METHOD_CIM_OBJ_NAME = "method";

  /** Parameter Name - Window control Type(string) */
  public static final String RP_WINDOW_CONTROL_TYPE = "windowControlType";

  /** Parameter Name - Window Style(string) */
  public static final String RP_WINDOW_STYLE = "windowStyle";

  /** Parameter Name - Window Target name(string) */
  public static final String RP_WINDOW_TARGET = "windowTarget";

  /** Parameter Name - Error Message */
  public static final String RP_E_MSG = "eMsg";

  /** Parameter Name - Error Message ID (for Property) */
  public static final String RP_MSG_ID = "eMsgId";

  /** Parameter Name - Display ID */
  public static final String RP_DISPLAY_ID = "displayId";

  /** Request param name - Error Gif */
  public static String ICN_ERR_GIF = "/custom/common/images/icn_error.gif";
  
  /** Request param name - Warning Gif */
  public static String ICN_WARN_GIF = "/custom/common/images/icn_warn.gif";
    
  /** Request param name - messageId_TRUE */
  public static String MSG_ID_DISPLAY = "TRUE";
  
  /** Request param name - messageId_FALSE */
  public static String MSG_ID_NON_DISPLAY = "FALSE";

  /** Request param name - MessageID */
  public static final String RO_MESSAGE_ID = "hcmdsMsgID";
  /** Request param name - Message */
  public static final String RO_MESSAGE = "hcmdsMsg";
  /** Request param name - Infomation URL */
  public static final String RO_INFOMATION_URL = "RO_INFO_URL";
  /** Request param name - Method path */
  public static final String RO_METHOD_PATH = "RO_METHOD_PATH";
    
  /** Parameter Name - View ID */
  public static final String VIEW_ID = "hcmdsViewID";
  
  /** default title area height */
  public static final String DF_TITLE_HEIGHT = "60";
  
  /** default action list height */
  public static final String DF_METHOD_HEIGHT = "62";
  
  /** minimum height */
  public static final int MIN_HEIGHT = 1;

  /** maximum height */
  public static final int MAX_HEIGHT = 200;
}
