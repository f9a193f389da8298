/*
 * Creates the conversion tool's shared message manager and level table once, when the class loads.
 * Each instance then passes both, plus its own class name, to HbaseLog.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdsdbconvert;

import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseLog;
import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseMessageManager;
import com.elbelio.truenorth.HiCommand.Base.Logger.LogLevel;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * This class is logger for InterBase/HiRDB database conversion tool
 */
public class CDBLogger extends HbaseLog {
	static HbaseMessageManager logger = null;
	private static LogLevel logLevel = null;

	static {
		// Messages are always read from CDBMessages for the en-US locale, whatever the JVM default
		// locale is.
		logger = HbaseMessageManager.createInstance("HCMDSDBCONVERT", "Hcmdsdbconvert", ResourceBundle.getBundle(
				        "com.elbelio.truenorth.HiCommand.Base.Hcmdsdbconvert.CDBMessages", new Locale("en", "US")));
		logLevel = new CDBMessages();
	}

	/**
	 * Create new instance. .
	 */
	public CDBLogger(String className) {
		super(logger, logLevel, className);
	}

}
