package com.elbelio.truenorth.HiCommand.Base.Hcmdsdb;

import com.elbelio.truenorth.HiCommand.Base.Common.ExternalCommand;

import java.util.ArrayList;

/**
 * <BR>HcmdsdbStart class
 * This class executes pdstart command to start DBMS.
 */
public class HcmdsdbStart{

  // Constant definition
  private static final String CLASS_NAME = "HcmdsdbStart";
  protected static final int COMPLETE = 0;
  protected static final int FAILED = 255;
  private static final String BASE_HOME = "hcmds.home";
  private static final String PD_START = "/HDB/bin/pdstart";
  private static final String OPT_RECOVERY = "-r";
  /**
   * Up to 20 attempts 3 s apart, about 60 s in total, before giving up.
   */
  private static final int RETRY_COUNT = 20;
  private static final long RETRY_INTERVAL = 3 * 1000;

  // Instance variables
  private static HcmdsdbLogger _log = new HcmdsdbLogger(CLASS_NAME);
  private String _basePath = null;
  private boolean _isRecoveryMode = false;

  /**
   * Constructor.
   * Set HiCommand Installed Directory.
   */
  public HcmdsdbStart() {
    setBasePath(_basePath);
  }

  /**
   * Exec method.<br>
   * Execute pdstart command to start DBMS.<br>
   * @param options [-r]:recovery mode
   * @return int Completion Code
   */
  public int execute(String[] options) {

    // This runs before the try, so it must not throw; it only sets _isRecoveryMode.
    checkOptions(options);

    try {
      this.executePDstart();
      return COMPLETE;
    } catch (Exception e) {
      return FAILED;
    }
  }

  /**
   * Set a option.
   * @param options [-r]    Recovery mode
   */
  protected void checkOptions(String[] options) {
    _isRecoveryMode = false;
    // Only the first option is looked at; null or empty means normal mode.
    if (options != null && options.length != 0) {
      _isRecoveryMode = options[0].equals(OPT_RECOVERY);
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
   * Executes the pdstart command.<br>
   * <pre><font color="#006600">#[Method]</font>
   * 1.Tries executing the pdstart command.
   * 2.if ExternalCommand.execute() return error, it retry parameterized RETRY_COUNT.</pre>
   *
   * @throws Exception An exception for a command abnormal end
   */
  private void executePDstart() throws Exception {

    // Log out method start.
    String[] span = {"pdstart"};
    _log.putStart("executePDstart","KAPM05542-I",span);

    int status = COMPLETE;

    try {
      // A nonzero status is retried, not thrown. If all 20 attempts fail, an exception is thrown
      // and execute reports FAILED.
      for (int i = 0; i < RETRY_COUNT; i++) {
        ExternalCommand proc = new ExternalCommand(getPDstartCommand());
        status = proc.execute();
        if (status == COMPLETE) {
          break;
        } else {
          // It also sleeps after the last failed attempt, adding a 3 s wait with no retry after
          // it.
          Thread.sleep(RETRY_INTERVAL);
        }
      }
      if (status != COMPLETE) {
        throw new Exception("pdstart ended abnormally. status=" + status);
      }
    } catch (Exception e) {
      // An exception log is output.
      _log.putException("executePDstart","KAPM05551-E",span,e);
      // In recovery mode the user is told to stop the HiRDB service instead of being given the
      // restore-failed message.
      if (_isRecoveryMode) {
        System.err.println(_log.getMessageWithID("KAPM05537-I"));
      } else {
        _log.putException("executePDstart","KAPM05545-E");
        // Output to the console.
        System.err.println(_log.getMessageWithID("KAPM05545-E"));
      }
      throw e;
    } finally {
      // Log out method end.
      _log.putEnd("executePDstart","KAPM05543-I",span);
    }
  }

  /**
   * <pre><font color="#006600">#[Method]</font>
   * Acquires a pdstart command string.</pre>
   */
  private String[] getPDstartCommand() {

    ArrayList cmd = new ArrayList();
    // Example: in recovery mode the command is <base>/HDB/bin/pdstart -r.
    cmd.add(_basePath + PD_START);
    if (_isRecoveryMode) {
      cmd.add(OPT_RECOVERY);
    }
    String[] ret = new String[cmd.size()];
    return (String[])cmd.toArray(ret);
  }
}
