/*
 * Gives the hcmdsdbmode package a logger whose message texts come from the hcmdsDBModeMessages
 * bundle, loaded once for the en_US locale. The logger and the level source are shared statics, so
 * every instance differs only by the prefix passed to its constructor.
 */
package com.elbelio.truenorth.HiCommand.Base.hcmdsdbmode;

import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseLog;
import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseMessageManager;
import com.elbelio.truenorth.HiCommand.Base.Logger.LogLevel;

import java.util.Locale;
import java.util.ResourceBundle;

class hcmdsDBModeLogger extends HbaseLog
{
  static HbaseMessageManager logger = null;
  private static LogLevel logLevel = null;

  static
  {
    logger = HbaseMessageManager.createInstance("HCMDSDBMODE", "hcmdsdbmode", ResourceBundle.getBundle("com.elbelio.truenorth.HiCommand.Base.hcmdsdbmode.hcmdsDBModeMessages", new Locale("en", "US")));

    logLevel = new hcmdsDBModeMessages();
  }

  public hcmdsDBModeLogger(String prefix)
  {
    super(logger, logLevel, prefix);
  }
}
