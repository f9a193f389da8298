/*
 * Gives the hcmdsdbsrv package a logger whose instances all share one message manager for the
 * HCMDSDBSRV component, loaded from the en_US hcmdsDBSrvMessages bundle, and one
 * hcmdsDBSrvMessages level table; each instance differs only by class name.
 */
package com.elbelio.truenorth.HiCommand.Base.hcmdsdbsrv;

import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseLog;
import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseMessageManager;
import com.elbelio.truenorth.HiCommand.Base.Logger.LogLevel;

import java.util.Locale;
import java.util.ResourceBundle;

class hcmdsDBSrvLogger extends HbaseLog {
    static HbaseMessageManager logger = null;
    private static LogLevel logLevel = null;

    static {
        logger = HbaseMessageManager.createInstance("HCMDSDBSRV", "hcmdsdbsrv", ResourceBundle.getBundle("com.elbelio.truenorth.HiCommand.Base.hcmdsdbsrv.hcmdsDBSrvMessages", new Locale("en", "US")));

        logLevel = new hcmdsDBSrvMessages();
    }

    public hcmdsDBSrvLogger(String classname) {
        super(logger, logLevel, classname);
    }

}
