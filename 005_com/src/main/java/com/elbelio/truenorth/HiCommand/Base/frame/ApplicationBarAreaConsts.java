package com.elbelio.truenorth.HiCommand.Base.frame;

/**
 * Constants shared by the ApplicationBar JSP and its helpers. ActionListUtil compares group
 * display values against DISPLAY and NON_DISPLAY.
 */
public class ApplicationBarAreaConsts extends FrameConsts
{

   /** The jsp name of ApplicationBar. */
   public static final String APPBAR_FRAME_JSP = "/frame/ApplicationBar.jsp";

   /** The jsp name of display where an error occurs. */
   public static final String APPBAR_FRAME_ERR_JSP = "/frame/ApplicationBarError.jsp";

   /** The frame name where ApplicationBar jsp is displayed. */
   public static final String FRAME_NAME = "ApplicationBarAreaFrm";

   /** Request param name - Model Type dropdown list */
   public static final String RP_MODEL_NAME = "hcmdsModelName";

   /** Request param name - navigation button flag */
   public static final String RP_NAVI_FLG = "hcmdsNavi";

   /** Request param name - action name list*/
   public static final String RP_ACTIONS = "hcmdsAction";

   /** Request param name - action flag list*/
   public static final String RP_STATUS = "hcmdsStatus";

   /** Request param name - action group name list*/
   public static final String RP_GROUP = "hcmdsGroup";

   /** Request param name - action tool tips string list*/
   public static final String RP_TOOL_TIPS = "hcmdsToolTips";

   /** Request param name - style sheet info. */
   public static final String RP_STYLE_SHEET_PATH = "hcmdsCss";

   /** Request param name - button name */
   public static final String RP_BUTTON_NAME = "hcmdsButtonName";

   /** Request param name - response url base string */
   public static final String RP_URL_BASE = "hcmdsUrlBase";

   /** Request param name - button enable control OR disable control */
   public static final String RP_BUTTON_ENABLE = "hcmdsButtonEnable";

   /** Request param name - message id */
   public static final String RP_MSG_ID = "msg_id";

   /** Request param name - message */
   public static final String RP_E_MSG = "e_msg";

   /** Request param name - detail message */
   public static final String RP_E_DETAIL_MSG = "e_detail_msg";

   /**
    * These TRUE/FALSE flags, like the fields below, are non-final statics, so assigning to them
    * changes the value for every user of this class.
    */
   public static String NA_DISPLAY = "TRUE";
   public static String NA_NON_DISPLAY = "FALSE";

   /** Value of Request param name - method=Display */
   public static String DISPLAY = "0";
   /** Value of Request param name - method=NOn-Display */
   public static String NON_DISPLAY = "1";
   /** Value of Request param name - button enable */
   public static String BTN_ENABLE = "0";
   /** Value of Request param name - button disable */
   public static String BTN_DISENABLE = "1";

   
   /** Value of Request param name - tree show GIF */
   public static String ICN_TREE_SHOW_GIF = "/custom/common/images/icn-tree-show.gif";
   /** Value of Request param name - tree hide GIF */
   public static String ICN_TREE_HIDE_GIF = "/custom/common/images/icn-tree-hide.gif";
   /** Value of Request param name - separator GIF */
   public static String ICN_SEPARATOR_GIF = "/custom/common/images/icn-separator.gif";
   
   /** Value of Request param name - tree show GIF tooltips*/
   public static String ICN_TREE_SHOW_GIF_TOOLTIPS = "hcmdsTreeShowGifTooltips";
   /** Value of Request param name - tree hide GIF tooltips*/
   public static String ICN_TREE_HIDE_GIF_TOOLTIPS = "hcmdsTreeHideGifTooltips";
}
