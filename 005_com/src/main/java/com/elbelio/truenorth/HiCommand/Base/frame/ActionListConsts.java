package com.elbelio.truenorth.HiCommand.Base.frame;

/**
 * The Class is constants of ActionList.
 */
public class ActionListConsts extends ApplicationAreaConsts {
  /** Old Version HSSOTOKEN */
  public static final String OLD_HSSO_TOKEN = "hssotoken";
  
  /** Left Action List File name */
  public static final String URL_INDEX_HTML = "/index.html";

  /** Parameter Name - SoftwareFeature */
  public static final String PR_SOFTWARE_FEATURE = "hcmdsSoftwareFeature";
}
