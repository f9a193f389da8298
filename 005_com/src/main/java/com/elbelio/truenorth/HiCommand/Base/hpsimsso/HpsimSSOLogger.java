/*
 * Logger for the hpsimsso classes. Each instance wraps the one shared HbaseMessageManager and
 * LogLevel built in the static block, and is tagged with the caller's class name.
 */
package com.elbelio.truenorth.HiCommand.Base.hpsimsso;

import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseLog;
import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseMessageManager;
import com.elbelio.truenorth.HiCommand.Base.Logger.LogLevel;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * <p>
 * Title: Hpsim SSO Logger<p>
 * Description: Hpsim SSO Logger<p>
 */
public class HpsimSSOLogger extends HbaseLog {

	/**
	 * Reads the static fields; the static initializer finishes before any constructor runs, so
	 * both are already set here.
	 */
	public HpsimSSOLogger(String className) {
		super( logger, logLevel, className );
	}

	static HbaseMessageManager logger = null;

	static private LogLevel logLevel = null;

	static {

		// The bundle is always loaded for the en_US locale, whatever the JVM default is; if it is
		// missing, getBundle throws MissingResourceException while this class initializes.
		logger = HbaseMessageManager.createInstance(
								"HpsimSSO", "HpsimSSO",
								ResourceBundle.getBundle(
									"com.elbelio.truenorth.HiCommand.Base.hpsimsso.HpsimSSOMessages",
									new Locale( "en", "US" )
								)
							);
		logLevel = new HpsimSSOMessages();
	}
}
