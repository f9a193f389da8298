/*
 * Gives the hcmdsdbtrans classes a logger: the static block loads the hcmdsdbtransMessages bundle
 * for en_US into one HbaseMessageManager and uses a table instance as the LogLevel, and each
 * constructor call hands both, with the caller's class name, to HbaseLog.
 */
package com.elbelio.truenorth.HiCommand.Base.hcmdsdbtrans;

import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseLog;
import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseMessageManager;
import com.elbelio.truenorth.HiCommand.Base.Logger.LogLevel;

import java.util.Locale;
import java.util.ResourceBundle;

public class hcmdsdbtransLogger extends HbaseLog{
	private static HbaseMessageManager logger = null;
	private static LogLevel logLevel = null;
	
	static{
		logger = HbaseMessageManager.createInstance(
										 "hcmdsdbtrans",
										 "hcmdsdbtrans",
										 ResourceBundle.getBundle("com.elbelio.truenorth.HiCommand.Base.hcmdsdbtrans.hcmdsdbtransMessages", new Locale("en","US")));
		logLevel = new hcmdsdbtransMessages();
	}
	
	public hcmdsdbtransLogger(String ClassName){	
		super(logger,logLevel,ClassName);
	}	
}
