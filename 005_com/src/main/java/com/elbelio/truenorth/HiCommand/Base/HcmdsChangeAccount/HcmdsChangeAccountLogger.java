/*
 * Wraps HbaseLog so every logger in the command shares one message manager and log level, built
 * once when the class loads.
 */
package com.elbelio.truenorth.HiCommand.Base.HcmdsChangeAccount;

import com.elbelio.truenorth.HiCommand.Base.Hsso.InternalUser.IUAccountMessages;
import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseLog;
import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseMessageManager;
import com.elbelio.truenorth.HiCommand.Base.Logger.LogLevel;

import java.util.Locale;
import java.util.ResourceBundle;

class HcmdsChangeAccountLogger extends HbaseLog {
	static HbaseMessageManager logger = null;
	private static LogLevel logLevel = null;

	static {
	    // Messages come from the IUAccountMessages bundle, always in the en_US locale regardless
	    // of the default locale.
	    logger = HbaseMessageManager.createInstance("HCMDSCHANGEACCOUNT", "HcmdsChangeAccount", ResourceBundle.getBundle("com.elbelio.truenorth.HiCommand.Base.Hsso.InternalUser.IUAccountMessages", new Locale("en", "US")));
	    logLevel = new IUAccountMessages();
	}

	public HcmdsChangeAccountLogger(String className) {
		super(logger, logLevel, className);
	}
}
