/*
 * Binds the hcmdsdbstatus message bundle to HbaseLog: a static block builds one
 * HbaseMessageManager and one LogLevel, and every instance passes both, with its class name, to
 * HbaseLog.
 */
package com.elbelio.truenorth.HiCommand.Base.hcmdsdbstatus;

import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseLog;
import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseMessageManager;
import com.elbelio.truenorth.HiCommand.Base.Logger.LogLevel;

import java.util.Locale;
import java.util.ResourceBundle;

class hcmdsdbstatusLogger extends HbaseLog {

	static HbaseMessageManager logger = null;
	private static LogLevel logLevel = null;
	
	static{
		// The bundle is loaded for en_US whatever the default locale is.
		logger = HbaseMessageManager.createInstance("hcmdsdbstatus", "hcmdsdbstatus",ResourceBundle.getBundle("com.elbelio.truenorth.HiCommand.Base.hcmdsdbstatus.hcmdsdbstatusMessages", new Locale("en", "US")));
		logLevel = new hcmdsdbstatusMessages();
	}
	
	public hcmdsdbstatusLogger(String ClassName) {
		super(logger, logLevel, ClassName);
	}
}
