/*
 * Holds shared names for a log file and a version file, and a static Logger slot that starts as
 * null.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdsrep;

public class LogRepCommon {
  public static String LOGFILE = "RepCommon";
  public static String VERFILE = "RepCommonVer";
  public static Logger logInst = null;

  public LogRepCommon() {
  }
}
