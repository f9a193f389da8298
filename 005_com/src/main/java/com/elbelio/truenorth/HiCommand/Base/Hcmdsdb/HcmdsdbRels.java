package com.elbelio.truenorth.HiCommand.Base.Hcmdsdb;

import com.elbelio.truenorth.HiCommand.Base.Common.ExternalCommand;

import java.io.IOException;
import java.util.ArrayList;

/**
 * <BR>HcmdsdbRels class
 * This class executes a pdrels command.
 */
public class HcmdsdbRels {

  // Constant definition
  private static final String CLASS_NAME = "HcmdsdbRels";
  /**
   * Returned by execute when pdrels succeeds; FAILED (255) covers any exception, so callers cannot
   * tell which step failed.
   */
  protected static final int COMPLETE = 0;
  protected static final int FAILED = 255;
  private static final String BASE_HOME = "hcmds.home";
  private static final String PD_RELS = "/HDB/bin/pdrels";
  private static final String OPT_RDAREA = "-r";
  private static final String VAL_ALL = "ALL";
  private static final String OPT_OPEN = "-o";

  // Instance variables
  private static HcmdsdbLogger _log = new HcmdsdbLogger(CLASS_NAME);
  private String _basePath = null;

  /**
   * Constructor.
   */
  public HcmdsdbRels() {
    // _basePath is still null here, so this always takes the hcmds.home system property.
    setBasePath(_basePath);
  }

  /**
   * Executes a pdrels command.
   * @return int Completion Code
   */
  public int execute() {

    // Every exception is turned into the FAILED code; the details are only in the log and on
    // stderr.
    try {
      this.executePDrels();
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
    // A null argument falls back to hcmds.home; if that property is unset too, _basePath stays
    // null and command paths start with "null".
    if (basePath == null) {
      _basePath = System.getProperty(BASE_HOME);
    } else {
      _basePath = basePath;
    }
  }

  /**
   * Executes the pdrels command.<br>
   * <pre><font color="#006600">#[Method]</font>
   * 1.Tries executing the pdrels command.</pre>
   * @throws IOException An exception for a command abnormal end
   */
  private void executePDrels() throws IOException {

    // Log out method start.
    String[] span = {"pdrels"};
    _log.putStart("executePDrels","KAPM05542-I",span);

    try {
      // A null RD area means every RD area ("ALL").
      ExternalCommand proc = new ExternalCommand(getPDrelsCommand(null));
      int status = COMPLETE;
      try {
        status = proc.execute();
        // Any nonzero exit status is treated as failure. The stderr text is printed and also
        // carried in the IOException, so the catch below logs it.
        if (status != COMPLETE){
          // Output to the console.
          System.err.println(proc.getStdErrString());
          throw new IOException(proc.getStdErrString());
        }
      } catch (IOException e) {
        // An exception log is output.
        _log.putException("executePDrels","KAPM05551-E",span,e);
        // The message logged is the restore failure one, not a pdrels-specific one.
        _log.putException("executePDrels","KAPM05545-E");
        // Output to the console.
        System.err.println(_log.getMessageWithID("KAPM05545-E"));
        throw e;
      }
    } finally {
      // Log out method end.
      _log.putEnd("executePDrels","KAPM05543-I",span);
    }
  }

  /**
   * <pre><font color="#006600">#[Method]</font>
   * Acquires a pdrels command string.</pre>
   * @param rdArea RD area name
   */
  private String[] getPDrelsCommand(String rdArea) {

    ArrayList cmd = new ArrayList();
    // Example: with hcmds.home=/opt/base the command is /opt/base/HDB/bin/pdrels -r ALL -o.
    cmd.add(_basePath + PD_RELS);
    cmd.add(OPT_RDAREA);
    if (rdArea == null) {
      cmd.add(VAL_ALL);
    } else {
      cmd.add(rdArea);
    }
    cmd.add(OPT_OPEN);
    String[] ret = new String[cmd.size()];
    return (String[])cmd.toArray(ret);
  }
}
