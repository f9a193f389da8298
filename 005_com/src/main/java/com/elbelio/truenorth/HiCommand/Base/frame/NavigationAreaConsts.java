/*
 * Holds the paths and names used by the navigation area: redirector, controller servlet, view and
 * request pages, the frame name, and request parameter names for view lists, depth and in-context
 * navigation.
 */
package com.elbelio.truenorth.HiCommand.Base.frame;

/**
 * Constants for the navigation area.
 */
public class NavigationAreaConsts extends FrameConsts {
    
    public static final String URL_REDIRECTOR = "/HiCommand/frame/NavigationAreaRedirector.jsp";

    /**
     * Both servlet paths address a servlet by its fully qualified class name under
     * /HiCommand/servlet, while URL_VIEW and URL_REQUEST_JSP carry no /HiCommand prefix.
     */
    public static final String URL_CONTROLLER = "/HiCommand/servlet/com.elbelio.truenorth.HiCommand.Base.frameservlet.NavigationArea"; 
    
    public static final String URL_VIEW = "/frame/NavigationArea.jsp";

    public static final String URL_REQUEST_SERVLET = "/HiCommand/servlet/com.elbelio.truenorth.HiCommand.Base.frameservlet.ApplicationRequestServlet";

    public static final String URL_REQUEST_JSP = "/frame/ApplicationRequest.jsp";
    
    public static final String FRAME_NAME = "_Frame_Navigation_";

    public static final String VIEW_NUMBER = "hcmdsViewNumber";

    public static final String VIEW_ID = "hcmdsViewIDs";

    public static final String VIEW_NAME = "hcmdsViewNames";

    public static final String ACTION_URL = "hcmdsActionURLs";

    public static final String NAVI_WIDTH = "hcmdsNaviWidths";
    
    public static final String NAVI_ENABLE = "hcmdsNaviEnables";
    
    /**
     * NodeForm reads the same "hcmdsMaxDepth" parameter name and accepts values from 1 to 300.
     */
    public static final String MAX_DEPTH = "hcmdsMaxDepth";

    public static final String IN_CONTEXT_VIEW_ID = "inContextViewID";
    
    public static final String IN_CONTEXT_NODES = "inContextNodes";
    
    public static final String IN_CONTEXT_PARENT = "inContextParent";
    
    public static final String IN_CONTEXT_FOCUS = "inContextFocus";
}
