/*
 * Supplies the message logger that ClustersetupArgs uses. A static initializer creates one
 * HbaseMessageManager over the resource bundle named after ClustersetupMessages in the en_US
 * locale, plus one ClustersetupMessages as the log level; every instance passes these two shared
 * objects and its own class name to HbaseLog.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdsdbclustersetup;

import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseLog;
import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseMessageManager;
import com.elbelio.truenorth.HiCommand.Base.Logger.LogLevel;

import java.util.Locale;
import java.util.ResourceBundle;

public class ClustersetupLogger extends HbaseLog {
  private static HbaseMessageManager logger = null;
  private static LogLevel logLevel          = null;

  static Class class$com$hitachi$truenorth$HiCommand$Base$Hcmdsdbclustersetup$ClustersetupMessages;

  static {
    // The Class object is looked up by name once and cached in the static field, and its getName
    // supplies the bundle base name.
    logger = HbaseMessageManager.createInstance(
        "Hcmdsdbclustersetup",
        "Hcmdsdbclustersetup",
        ResourceBundle.getBundle((
        class$com$hitachi$truenorth$HiCommand$Base$Hcmdsdbclustersetup$ClustersetupMessages == null ? (
        class$com$hitachi$truenorth$HiCommand$Base$Hcmdsdbclustersetup$ClustersetupMessages = class$(
        "com.elbelio.truenorth.HiCommand.Base.Hcmdsdbclustersetup.ClustersetupMessages")) : class$com$hitachi$truenorth$HiCommand$Base$Hcmdsdbclustersetup$ClustersetupMessages)
        .getName(), new Locale("en", "US")));
    logLevel = new ClustersetupMessages();
  }

  public ClustersetupLogger(final String className) {
    super(logger, logLevel, className);
  }

  static Class class$(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException cnfe) {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(cnfe);
    }
  }
}
