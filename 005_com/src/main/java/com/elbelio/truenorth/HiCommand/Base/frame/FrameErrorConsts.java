package com.elbelio.truenorth.HiCommand.Base.frame;

/**
 * Class for error page constant.
 **/
public class FrameErrorConsts extends FrameConsts
{
    /********************************************************************************
            Constants for parameter name
    ********************************************************************************/
    /* Frame title */
    public static final String RP_FRAME_TITLE = "frameTitle";
    /* Message of the description */
    public static final String RP_FRAME_OBJ_NAME = "frameObjectName";
    /* Message of the cause */
    public static final String RP_FRAME_MSG_ID = "frameMessageID";
    /* Error message */
    public static final String RP_FRAME_MSG = "frameMessage";
    /* Detailed message */
    public static final String RP_FRAME_DETAIL_MSG = "frameDetailMessage";
    /* Dialog */
    public static final String RP_FRAME_DIALOG = "frameDialog";
    /* Border */
    public static final String RP_FRAME_BORDER = "frameBorder";
    /* Initial value */
    public static final String KEY_URL_BASE = "buttonUrlBase";
    /**
     * These button keys are initial values for the error page's OK button.
     */
    public static final String KEY_NAME_OK = "buttonNameOK";
    public static final String KEY_TIP_OK = "buttonTipOK";
    /* Target frame */
    public static String RP_DISPLAY_FRM	= "displayFrame";

    /********************************************************************************
            Constants for frame name
    ********************************************************************************/
    public static String FRM_NAVIGATIONAREA	= "NavigationAreaFrm";
    /**
     * These are non-final statics, so any code can reassign them at runtime.
     */
    public static String FRM_APPLICATIONAREA = "ApplicationAreaFrm";
    public static String FRM_SUMMARYAREA = "SummaryAreaFrm";
    public static String FRM_INFORMATIONAREA = "InformationAreaFrm";

    /********************************************************************************
            Constants for JSP
    ********************************************************************************/
    /* Image for error */
    public static String ICN_ERR_GIF = "/custom/common/images/icn_err32.gif";
    /* Image for warning */
    public static String ICN_WARN_GIF = "/custom/common/images/icn_warn32.gif";
    /* Error page for the information area (border) */
    public static String ERROR = "/frame/FrameError.jsp";
    /* Error page for the information area (without border) */
    public static String ERROR_NO_BORDER = "/frame/FrameErrorNoBorder.jsp";
    /* Error page for float windows */
    public static String ERROR_DIALOG = "/frame/FrameErrorDialog.jsp";
    /* Error dialog */
    public static String ERROR_WINDOW = "/servlet/com.elbelio.truenorth.HiCommand.Base.frameservlet.FrameErrorWindow";
}
