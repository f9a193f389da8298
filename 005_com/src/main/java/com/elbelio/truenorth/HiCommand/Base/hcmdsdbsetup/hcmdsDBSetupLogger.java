/*
 * Creates loggers that share one message manager and one hcmdsDBSetupMessages level source. Both
 * are built once in the static initializer from the hcmdsDBSetupMessages resource bundle with the
 * en_US locale, and each instance differs only in the name passed in.
 */
package com.elbelio.truenorth.HiCommand.Base.hcmdsdbsetup;

import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseLog;
import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseMessageManager;
import com.elbelio.truenorth.HiCommand.Base.Logger.LogLevel;

import java.util.Locale;
import java.util.ResourceBundle;

class hcmdsDBSetupLogger extends HbaseLog
{
	//メッセージを取得するためのHbaseMessageManager
	static HbaseMessageManager logger =null;

	private static LogLevel logLevel = null;

	//静的初期化子
	static{	
		logger = HbaseMessageManager.createInstance("HCMDSDBSETUP","hcmdsdbsetup",ResourceBundle.getBundle("com.elbelio.truenorth.HiCommand.Base.hcmdsdbsetup.hcmdsDBSetupMessages", new Locale("en","US") ));
		logLevel = new hcmdsDBSetupMessages();
	}
	
	public hcmdsDBSetupLogger( String LoggerName )
	{
		super( logger, logLevel, LoggerName );
	}
}
