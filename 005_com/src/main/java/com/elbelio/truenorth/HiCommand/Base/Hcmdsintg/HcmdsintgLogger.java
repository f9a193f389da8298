/*
 * Logger for the command. It ties HbaseLog to a message manager built from the HcmdsintgMessages
 * bundle in the en_US locale, and to an HcmdsintgMessages instance as the log level. Both are
 * created once in the static block and shared by every instance; instances differ only in the
 * class name passed in.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdsintg;

import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseLog;
import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseMessageManager;
import com.elbelio.truenorth.HiCommand.Base.Logger.LogLevel;

import java.util.Locale;
import java.util.ResourceBundle;

public class HcmdsintgLogger extends HbaseLog
{
	private static HbaseMessageManager logger   = null;
	private static LogLevel            logLevel = null;

	static {

		logger = HbaseMessageManager.createInstance("Hcmdsintg", "Hcmdsintg",
				ResourceBundle.getBundle(("com.elbelio.truenorth.HiCommand.Base.Hcmdsintg.HcmdsintgMessages"),
				new Locale("en", "US")));

		logLevel = new HcmdsintgMessages();
	}

	public HcmdsintgLogger(String className){
		super(logger, logLevel, className);
	}
}
