/*
 * Gives the hcmdsdbpath tool a logger whose message texts come from hcmdsdbpathMessages, loaded
 * once for en_US. The message manager and level source are shared statics, so instances differ
 * only by their prefix.
 */
package com.elbelio.truenorth.HiCommand.Base.hcmdsdbpath;

import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseLog;
import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseMessageManager;
import com.elbelio.truenorth.HiCommand.Base.Logger.LogLevel;

import java.util.Locale;
import java.util.ResourceBundle;

public class hcmdsdbpathLogger extends HbaseLog
{
  private static HbaseMessageManager logger = null;
  private static LogLevel logLevel = null;

  static
  {
    logger = HbaseMessageManager.createInstance("hcmdsdbpath", "hcmdsdbpath", ResourceBundle.getBundle("com.elbelio.truenorth.HiCommand.Base.hcmdsdbpath.hcmdsdbpathMessages", new Locale("en", "US")));

    logLevel = new hcmdsdbpathMessages();
  }

  public hcmdsdbpathLogger(String prefix)
  {
    super(logger, logLevel, prefix);
  }
}
