package com.elbelio.truenorth.HiCommand.Base.User;

import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseLog;
import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseMessageManager;
import com.elbelio.truenorth.HiCommand.Base.Logger.LogLevel;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * User management message logger.
 */
class USUserLogger extends HbaseLog {
  /**
   * The message manager for user management message logger.
   */
  private static HbaseMessageManager logger = null;

  /**
   * The log level manager for user management message logger.
   */
  private static LogLevel logLevel = null;

  /**
   * ID of the message displayed when execution starts and there are no
   * arguments.
   */
  private static final String ID_NO_ARGUMENT = "KAPM02201-I";

  /**
   * ID of the message displayed when execution starts and there are arguments.
   */
  private static final String ID_ARGUMENTS = "KAPM02202-I";

  /**
   * ID of the message displayed when call to an external module starts.
   */
  private static final String ID_EX_START = "KAPM02203-I";

  /**
   * ID of the message displayed when call to an external module terminates.
   */
  private static final String ID_EX_END = "KAPM02204-I";

  /**
   * ID of the message displayed when execution of the method starts.
   */
  private static final String ID_MT_START = "KAPM02205-I";

  /**
   * ID of the message displayed when execution of the method terminates.
   */
  private static final String ID_MT_END = "KAPM02206-I";
  

  static {
    // create the message manager.
    logger = 
      HbaseMessageManager.createInstance("HCMDSUSER", "User",
        ResourceBundle.getBundle("com.elbelio.truenorth.HiCommand.Base."
          + "User.USUserMessages", new Locale("en", "US")));

    // create the log level manager.
    logLevel = new USUserMessages();
  }

  /**
   * constructor.
   * 
   * @param name logger name.
   */
  USUserLogger(final String name) {
    // The message manager and log level are static and shared. They are created once in the static
    // block before any instance exists.
    super(logger, logLevel, name);
  }

  /**
   * constructor.
   * 
   * @param clazz class stored.
   */
  USUserLogger(final Class clazz) {
    super(logger, logLevel, clazz);
  }

  /**
   * Output call start log of an external module.
   * 
   * @param aMethod method name.
   * @param aModule Module name of the called external.
   */
  void putExternalStart(final String aMethod, final String aModule) {
    // Logs with ID_EX_START, which is defined at level 20 in USUserMessages.
    putCall(aMethod, ID_EX_START, new Object[] { aModule });
  }

  /**
   * Output return log of an external module.
   * 
   * @param aMethod method name.
   * @param aModule Module name of the called external.
   */
  void putExternalTerminate(final String aMethod, final String aModule) {
    putReturn(aMethod, ID_EX_END, new Object[] { aModule });
  }

  /**
   * Output the Parameter log.
   * 
   * @param aMethod Method name.
   * @param aNames Array of the parameter names.
   * @param aValues Array of parameter values.
   */
  void putParameter(final String aMethod, final String[] aNames,
    final String[] aValues) {
    // A null names array logs the no-argument message. A non-null array must have at least one
    // element, and aValues must be at least as long, or indexing throws.
    if (aNames == null) {
      put(aMethod, ID_NO_ARGUMENT);
    } else {
      StringBuffer buf = new StringBuffer();
      // The first pair is written without a separator, so the result reads "a = 1, b = 2".
      buf.append(aNames[0] + " = " + aValues[0]);
      for (int idx = 1; idx < aNames.length; idx++) {
        buf.append(", " + aNames[idx] + " = " + aValues[idx]);
      }

      put(aMethod, ID_ARGUMENTS, new Object[] { buf.toString() });
    }
  }

  /**
   * Output method start log.
   * 
   * @param aMethod method name.
   */
  void putMethodStart(final String aMethod) {
    // Start and end use the level-30 IDs, so they can be filtered separately from the level-10
    // argument messages.
    putStart(aMethod, ID_MT_START);
  }

  /**
   * Output method end log.
   * 
   * @param aMethod method name.
   */
  void putMethodEnd(final String aMethod) {
    putEnd(aMethod, ID_MT_END);
  }
}
