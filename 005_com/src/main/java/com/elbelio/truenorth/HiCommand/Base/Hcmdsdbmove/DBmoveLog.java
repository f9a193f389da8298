package com.elbelio.truenorth.HiCommand.Base.Hcmdsdbmove;

import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseLog;
import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseMessageManager;
import com.elbelio.truenorth.HiCommand.Base.Logger.LogLevel;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * This class provides a common utility of output log for hcmdsdbmove.
 */
class DBmoveLog extends HbaseLog{
	/**
	 * Instance of HbaseMessageManager which has message object.
	 */
	static HbaseMessageManager logger = null;

    private static LogLevel logLevel = null;

	/**
	 * Initialization class variable.
	 */
	static {
		// Messages are always loaded with the en_US locale, whatever the system default is.
		logger = HbaseMessageManager.createInstance("HCMDSDBMOVE", "Hcmdsdbmove",
													ResourceBundle.getBundle(
														"com.elbelio.truenorth.HiCommand.Base.Hcmdsdbmove.DBmoveMessages",
														new Locale("en", "US")));
        // The same message table provides the log levels, so IDs and levels stay in one place.
        logLevel = new DBmoveMessages();
	}

	/**
	 * Constructor.
	 * @param className name of class. 
	 */
	public DBmoveLog(String className) {
		// The logger and level are shared statically; only the class name differs per instance.
		super(logger, logLevel, className);
	}
}
