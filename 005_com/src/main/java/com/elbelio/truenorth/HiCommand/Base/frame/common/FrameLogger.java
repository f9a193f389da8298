/*
 * Logger for the frame classes. A static initializer builds one shared message manager and one
 * level object, and each instance hands both to HbaseLog with its own function id.
 */
package com.elbelio.truenorth.HiCommand.Base.frame.common;

import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseLog;
import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseMessageManager;
import com.elbelio.truenorth.HiCommand.Base.Logger.LogLevel;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The log message of this class is treated common.
 */
public class FrameLogger extends HbaseLog {

/**
 * Log_HBaseLogger instance.
 */
	private static HbaseMessageManager logger = null;
	private static LogLevel logLevel = null;

/**
 * Initialization for Logger Instance
 */
	static{

		// The message bundle is always loaded for en_US, whatever the request locale; a missing
		// bundle makes class initialization fail.
		logger = HbaseMessageManager.createInstance(
				"MC_Frame",
				"MC_Frame",
				ResourceBundle.getBundle("com.elbelio.truenorth.HiCommand.Base.frame.common.FrameMessages",new Locale("en","US")));
		// FrameMessages must be assignable to LogLevel for this assignment to compile.
		logLevel = new FrameMessages();
	}

/**
 * Constructor.
 */
	public FrameLogger
		(
		String strFunctionId
		){

		super
		(
			logger,
			logLevel,
			strFunctionId
		);
	}
}
