package com.elbelio.truenorth.HiCommand.Base.Hsso.InternalUser;

import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseLog;
import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseMessageManager;
import com.elbelio.truenorth.HiCommand.Base.Logger.LogLevel;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Manages the logging of the IUAccount class.
 *
 */
class IUAccountLogger extends HbaseLog {

    static HbaseMessageManager logger = null;
    private static LogLevel logLevel = null;
    static {
        logger = HbaseMessageManager.createInstance(
                "InternalUser", //$NON-NLS-1$
                "InternalUser", //$NON-NLS-1$
                ResourceBundle.getBundle(
                "com.elbelio.truenorth.HiCommand.Base.Hsso.InternalUser.IUAccountMessages", //$NON-NLS-1$
                new Locale("en", "US"))); //$NON-NLS-1$ //$NON-NLS-2$
        // The same message class serves as the source of levels, matching the bundle loaded above.
        logLevel = new IUAccountMessages();
    }

    /**
     * @param name Text describing the context in which the log is used
     */
    public IUAccountLogger(String name) {
        // All instances share the same static manager and level table. Only the context name
        // differs.
        super(logger, logLevel, name);
    }
    
}
