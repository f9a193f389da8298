/*
 * Builds a logger whose message manager and level object are created once, from the
 * HcmdsdbMessages bundle in the en_US locale, and shared by every instance.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdsdb;

import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseLog;
import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseMessageManager;
import com.elbelio.truenorth.HiCommand.Base.Logger.LogLevel;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * <BR>HcmdsdbLogger Class
 */
public class HcmdsdbLogger extends HbaseLog {
  private static HbaseMessageManager logger = null;
  private static LogLevel logLevel = null;

  /**
   * HcmdsdbLogger Constructor
   *
   * @param className Class Name
   */
  public HcmdsdbLogger(String className) {
    // The static initializer has already run when any constructor executes, so the shared fields
    // are set here; only className differs per instance.
    super(logger,logLevel,className);
  }

  // Static initializer
  static {
    // create resource bundle
    logger = HbaseMessageManager.createInstance(
      "hcmdsdb", "hcmdsdb", ResourceBundle.getBundle(
        HcmdsdbMessages.class.getName(),
        new Locale("en","US")));
    // create logger class
    logLevel = new HcmdsdbMessages();
  }
}
