/*
 * Gives each hcmdsauthmove class a logger that shares one message manager and one level table,
 * both built once when the class loads from the AuthmoveMessages bundle in US English; each
 * instance differs only by the class name it logs.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdsauthmove;

import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseLog;
import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseMessageManager;
import com.elbelio.truenorth.HiCommand.Base.Logger.LogLevel;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Log library for hcmdsauthmove module class.
 */
class AuthmoveLog extends HbaseLog {

	//Log message manager
	static HbaseMessageManager logger = null;

	private static LogLevel logLevel = null;

	static { // Get instance of logger and log levels
		
		logger = HbaseMessageManager.createInstance(
				"HCMDSAUTHMOVE",
				"Hcmdsauthmove",
				ResourceBundle.getBundle(
						"com.elbelio.truenorth.HiCommand.Base.Hcmdsauthmove.AuthmoveMessages",
						new Locale("en", "US")
						)
				);
		
		// The levels come from the same contents table, where each message ID maps to "20" (info)
		// or "10" (error).
		logLevel = new AuthmoveMessages();
	}

	/**
	 * Construct
	 *
	 */
	public AuthmoveLog(String className){
		
		super(logger, logLevel, className);
	}
}
