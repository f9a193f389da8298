/*
 * Builds Hcmdsdbremake log writers that all share one message manager and one level table. Both
 * are set up once when the class loads, so each instance differs only by the caller name it is
 * given.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdsdbremake;

import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseLog;
import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseMessageManager;
import com.elbelio.truenorth.HiCommand.Base.Logger.LogLevel;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Hcmdsdbremake用のログ出力クラス
 */
public class HcmdsdbremakeLogger extends HbaseLog {
    
    //--------ログ管理関連--------
    private static HbaseMessageManager logger = null;
    private static LogLevel logLevel = null;
    
    // クラス初期化
    static {
        // The bundle is found by the messages class name, with a fixed en_US locale.
        logger = HbaseMessageManager.createInstance(
                "hcmdsdbremake",
                "hcmdsdbremake",
                ResourceBundle.getBundle(HcmdsdbremakeMessages.class.getName(),new Locale("en","US")));
        logLevel = new HcmdsdbremakeMessages();
    }
    
    /**
     * コンストラクタ
     * @param loggerName 呼び出し元クラス名
     */
    public HcmdsdbremakeLogger(String loggerName) {
        super(logger, logLevel, loggerName);
    }
}
