/*
 * Binds one shared HbaseMessageManager and LogLevel to every IntegratedManage logger instance, and
 * tags each instance's entries with the given class name.
 */
package com.elbelio.truenorth.HiCommand.Base.IntegratedManage;

import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseLog;
import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseMessageManager;
import com.elbelio.truenorth.HiCommand.Base.Logger.LogLevel;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * ユーザ認証・認可のMessagesLogger.
 */
public class IntegratedManageLogger extends HbaseLog {

	/**
     * HbaseMessageManagerクラス
     */
	private static HbaseMessageManager logger=null;

	/**
     * LogLevelクラス
     */
	private static LogLevel logLevel=null;

	/**
     * HbaseMessageを初期化するコンストラクタ
     *
     * @param className		クラスの名前
     */
    public IntegratedManageLogger(String className){
		// Relies on the static block having run, which the JVM guarantees before any constructor
		// executes.
		super(logger,logLevel,className);
    }

	static{
		// Must come after the field declarations: static initializers run in textual order, so the
		// null initializers above would otherwise overwrite these values. The bundle is always
		// loaded for en_US.
		logger = HbaseMessageManager.createInstance(
				"IntegratedManage",
				"IntegratedManage",
				ResourceBundle.getBundle(IntegratedManageMessages.class.getName(), new Locale("en","US"))
		);

		logLevel = new IntegratedManageMessages();
	}

}
