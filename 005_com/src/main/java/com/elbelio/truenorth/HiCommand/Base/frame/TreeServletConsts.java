package com.elbelio.truenorth.HiCommand.Base.frame;

/**
 *<p> Definition of Constant </p>
 * <p>This class retains the Constants and String definitions 
 * which are used by TreeServlet.</p>
 */
public class TreeServletConsts extends FrameConsts {
    
    /**
     * The servlet path uses the fully qualified class name, so it has to match the servlet's
     * package and class name exactly.
     */
    public static final String URL_SERVLET =    "/HiCommand/servlet/com.elbelio.truenorth.HiCommand.Base.frameservlet.TreeServlet";
    public static final String URL_VIEW =       "/frame/TreeView.jsp";
    public static final String URL_APP_AREA =   "/frame/TreeData.jsp";
    public static final String URL_ERROR =      "/frame/FrameErrorNoBorder.jsp";

    //Request
    public static final String MESSAGE_ID =     "hcmdsMessageID";
    public static final String MESSAGE =        "hcmdsMessage";
}
