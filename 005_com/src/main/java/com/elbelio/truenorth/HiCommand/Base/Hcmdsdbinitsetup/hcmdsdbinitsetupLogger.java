/*
 * Ties the shared HbaseLog base to one message manager, built once from the
 * HcmdsdbinitsetupMessages bundle in US English, with a HcmdsdbinitsetupMessages instance as log
 * level.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdsdbinitsetup;

import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseLog;
import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseMessageManager;
import com.elbelio.truenorth.HiCommand.Base.Logger.LogLevel;

import java.util.Locale;
import java.util.ResourceBundle;

class hcmdsdbinitsetupLogger extends HbaseLog {

	static HbaseMessageManager logger = null;
	private static LogLevel logLevel = null;

	public hcmdsdbinitsetupLogger(String CName) {
		// The static block runs when the class is initialized, before any constructor, so both
		// static fields are already set when passed to super.
		super(logger, logLevel, CName);
	}

	static {

		//HbaseMessageManagerの作成
		logger= HbaseMessageManager.createInstance(
				"HCMDSDBINITSETUP",
				"hcmdsdbinitsetup",
				ResourceBundle.getBundle(
				"com.elbelio.truenorth.HiCommand.Base.Hcmdsdbinitsetup.HcmdsdbinitsetupMessages",
				new Locale("en", "US")));

		//HbaseMessageManagerに対してLogLevelを設定
		logLevel=new HcmdsdbinitsetupMessages();

	}
}
