/*
 * Gives each class of the command a logger that shares one message manager and one log level, both
 * created once when this class is first loaded. The manager reads its texts from the
 * HcmdshpsimcertMessages bundle with a fixed en_US locale.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdshpsimcert;

import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseLog;
import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseMessageManager;
import com.elbelio.truenorth.HiCommand.Base.Logger.LogLevel;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * This class outputs a message to the hcmdshpsimcert command log.
 */
class HcmdshpsimcertLogger extends HbaseLog {
    static HbaseMessageManager logger = null;
    private static LogLevel logLevel = null;

    static {
        // If the bundle cannot be found, getBundle throws MissingResourceException, which fails
        // class initialization and every logger built afterwards.
        logger = HbaseMessageManager.createInstance("Hcmdshpsimcert",
                                       "Hcmdshpsimcert",
                                       ResourceBundle.getBundle(
                                           "com.elbelio.truenorth.HiCommand.Base.Hcmdshpsimcert.HcmdshpsimcertMessages",
                                           new Locale("en", "US")));

        // The same message class that supplies the texts also serves as the log level.
        logLevel = new HcmdshpsimcertMessages();
    }

    /**
     * Constructor
     * @param cName class name
     */
    public HcmdshpsimcertLogger(String cName) {
        // Only cName differs between instances; the shared manager and level are passed to
        // HbaseLog.
        super(logger, logLevel, cName);
    }
}
