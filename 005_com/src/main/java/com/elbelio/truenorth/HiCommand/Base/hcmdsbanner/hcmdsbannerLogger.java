/*
 * A static block builds one message manager from the hcmdsbannerMessages bundle, always loaded for
 * the en_US locale, plus a log level table from that same class. Every instance shares both and
 * differs only by the class name given to HbaseLog.
 */
package com.elbelio.truenorth.HiCommand.Base.hcmdsbanner;

import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseLog;
import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseMessageManager;
import com.elbelio.truenorth.HiCommand.Base.Logger.LogLevel;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * hcmdsbannerのログ出力クラス<br>
 * HbaseLog(Wrapper)を継承
 */
public class hcmdsbannerLogger extends HbaseLog {

	/**
	 * メッセージマネージャとログレベル
	 */
	private static HbaseMessageManager logger = null;
	private static LogLevel logLevel = null;

	static {
		// リソース名、メッセージタイプ名は"hcmdsbanner"に固定
		logger = HbaseMessageManager.createInstance(
						  "hcmdsbanner"
						, "hcmdsbanner"
						, ResourceBundle.getBundle(
							  "com.elbelio.truenorth.HiCommand.Base.hcmdsbanner.hcmdsbannerMessages"
							, new Locale("en","US")));
		//メッセージのレベル情報を抽出
		logLevel = new hcmdsbannerMessages();

	}

	/**
	 * コンストラクタ。<br>
	 * --- ログ出力用にHbaseLog(Wrapper)と関連付け<br>
	 * @param className クラスの略式. javaソース内でのクラス名を指定するとよい
	 */
	public hcmdsbannerLogger(String className){
		// Both statics are set by the static block before any constructor runs.
		super(logger, logLevel, className);
	}
}
