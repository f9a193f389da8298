/*
 * Sets up the hcmdsdbfstatfs command's shared message manager and level table once, when the class
 * loads. The bundle is named by HcmdsdbfstatfsMessages' class name, so renaming that class keeps
 * the lookup in step. Each instance adds only its class name.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdsdbfstatfs;

import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseLog;
import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseMessageManager;
import com.elbelio.truenorth.HiCommand.Base.Logger.LogLevel;

import java.util.Locale;
import java.util.ResourceBundle;

/**This class is logger for hcmdsdbfstatfs command.
 */
public class HcmdsdbfstatfsLogger extends HbaseLog {

	private static HbaseMessageManager logger = null;
	private static LogLevel logLevel = null;

	static {
		// The bundle is always read for the en-US locale, regardless of the default locale.
		logger = HbaseMessageManager.createInstance("hcmdsdbfstatfs", "hcmdsdbfstatfs", ResourceBundle.getBundle(
				( com.elbelio.truenorth.HiCommand.Base.Hcmdsdbfstatfs.HcmdsdbfstatfsMessages.class).getName(), 
				new Locale("en", "US")));
		logLevel = new HcmdsdbfstatfsMessages();
	}

/**
* Create new instance.
*/
	public HcmdsdbfstatfsLogger(String className) {
		super(logger, logLevel, className);
	}
}
