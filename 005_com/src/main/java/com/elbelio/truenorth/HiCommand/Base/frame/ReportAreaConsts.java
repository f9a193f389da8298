package com.elbelio.truenorth.HiCommand.Base.frame;

/**
 *<p> ReportAreaConsts Define Constants </p>
 * <p>Constants Definition class of Report Area.</p>
 */
public class ReportAreaConsts extends FrameConsts {
  //url
  public static final String URL_REDIRECTOR =       "/HiCommand/frame/ReportAreaRedirector.jsp";
  /**
   * The servlet is addressed by the fully qualified class name in the path, so renaming or moving
   * the class breaks this URL.
   */
  public static final String URL_CONTROLLER =       "/HiCommand/servlet/com.elbelio.truenorth.HiCommand.Base.frameservlet.ReportArea";

  public static final String URL_VIEW =             "/frame/ReportArea.jsp";
  /**
   * The name of the frame that the report area is loaded into.
   */
  public static final String FRAME_NAME =           "_Frame_Report_";
  //number of views
  public static final String VIEW_NUMBER =          "hcmdsViewNumber";
  //ViewID
  public static final String VIEW_ID =              "hcmdsViewIDs";
  //View Name
  public static final String VIEW_NAME =            "hcmdsViewNames";
  //Action URL  
  public static final String ACTION_URL =           "hcmdsActionURLs";
  //Init Action
  public static final String INIT_ACTION =          "hcmdsInitActions";
  //Node Selected Action
  public static final String SELECT_ACTION =        "hcmdsSelectActions";
  //Navigater Width
  public static final String NAVI_WIDTH =           "hcmdsNaviWidth";
  //Navigater Validation
  public static final String NAVI_ENABLE =          "hcmdsNaviEnable";
  //Max depths
  public static final String MAX_DEPTH =            "hcmdsMaxDepths";
  //List View of InContext
  public static final String IN_CONTEXT_VIEW_ID =   "inContextViewID";
  public static final String IN_CONTEXT_NODES =     "inContextNodes";
  public static final String IN_CONTEXT_PARENT =    "inContextParent";
  public static final String IN_CONTEXT_FOCUS =     "inContextFocus";
  //Refresh flag
  public static final String REFRESH_ENABLE =       "hcmdsRefreshEnable";
  //max number of tree view
  public static final int MAX_VIEWNUMBER =          50;
}
