/*
 * Logger for the converter. The static block builds one message manager from the PmsMessages
 * bundle for the en_US locale and one PmsMessages level table, and every instance passes both,
 * with its calling class, to HbaseLog.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdspmsconvert;

import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseLog;
import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseMessageManager;
import com.elbelio.truenorth.HiCommand.Base.Logger.LogLevel;

import java.util.Locale;
import java.util.ResourceBundle;

public class PmsLogger extends HbaseLog
{
    private static HbaseMessageManager messageManager = null;
    private static LogLevel logLevel = null;
    static {
        messageManager = HbaseMessageManager.createInstance("HCMDSPMSCONVERT",
                                                            "hcmdspmsconvert",
                                    ResourceBundle.getBundle(
                                    "com.elbelio.truenorth.HiCommand.Base.Hcmdspmsconvert.PmsMessages",
                                    new Locale("en", "US")));
        // PmsMessages is assigned as the LogLevel, so the same table supplies both the message
        // texts and the levels.
        logLevel = new PmsMessages();
    }
    public PmsLogger(Class base) {
        super(messageManager, PmsLogger.logLevel, base);
    }
}
