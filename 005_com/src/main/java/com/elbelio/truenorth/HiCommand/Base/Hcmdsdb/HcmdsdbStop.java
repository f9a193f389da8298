package com.elbelio.truenorth.HiCommand.Base.Hcmdsdb;

import com.elbelio.truenorth.HiCommand.Base.Common.ExternalCommand;

import java.io.IOException;

/**
 * <BR>HcmdsdbStop class
 * This class executes pdstop command to stop DBMS.
 */
public class HcmdsdbStop {

  // Constant definition
  private static final String CLASS_NAME = "HcmdsdbStop";
  protected static final int COMPLETE = 0;
  protected static final int FAILED = 255;
  private static final String BASE_HOME = "hcmds.home";
  private static final String PD_STOP = "/HDB/bin/pdstop";

  // Instance variables
  private static HcmdsdbLogger _log = new HcmdsdbLogger(CLASS_NAME);
  private String _basePath = null;

  /**
   * Constructor.
   * Set HiCommand Installed Directory.
   */
  public HcmdsdbStop() {
    // _basePath is null at this point, so hcmds.home is always used.
    setBasePath(_basePath);
  }

  /**
   * Exec method.<br>
   * Execute pdstop command to stop DBMS.<br>
   * @return int Completion Code
   */
  public int execute() {

    // Any failure becomes FAILED (255); the cause is only logged.
    try {
      this.executePDstop();
      return COMPLETE;
    } catch (Exception e) {
      return FAILED;
    }
  }

  /**
   * Set HiCommand Installed Directory.
   * @param basePath HiCommand Installed Directory
   */
  protected void setBasePath(String basePath) {
    if (basePath == null) {
      _basePath = System.getProperty(BASE_HOME);
    } else {
      _basePath = basePath;
    }
  }

  /**
   * Executes the pdstop command.<br>
   * <pre><font color="#006600">#[Method]</font>
   * 1.Tries executing the pdstop command.</pre>
   * @throws IOException An exception for a command abnormal end
   */
  private void executePDstop() throws IOException {

    // Log out method start.
    String[] span = {"pdstop"};
    _log.putStart("executePDstop","KAPM05542-I",span);

    try {
      ExternalCommand proc = new ExternalCommand(getPDstopCommand());
      int status = COMPLETE;
      try {
        status = proc.execute();
        // Nonzero exit status: the stderr text is printed once here and once more in the log
        // through the IOException.
        if (status != COMPLETE){
          // Output to the console.
          System.err.println(proc.getStdErrString());
          throw new IOException(proc.getStdErrString());
        }
      } catch (IOException e) {
        // An exception log is output.
        _log.putException("executePDstop","KAPM05551-E",span,e);
        // The same restore failure message is used for a failed stop.
        _log.putException("executePDstop","KAPM05545-E");
        // Output to the console.
        System.err.println(_log.getMessageWithID("KAPM05545-E"));
        throw e;
      }
    } finally {
      // Log out method end.
      _log.putEnd("executePDstop","KAPM05543-I",span);
    }
  }

  /**
   * <pre><font color="#006600">#[Method]</font>
   * Acquires a pdstop command string.</pre>
   */
  private String[] getPDstopCommand() {
    // A single-element argv with no options.
    String[] ret = {_basePath + PD_STOP};
    return ret;
  }
}
