/*
 * Logging helper for access control. A message manager and a log-level source are built once, in
 * the static block, from the HcmdsAuthMessages bundle. They are shared by every instance, and each
 * instance adds its own class name. The helpers map method-call, argument and external-module
 * start and end lines to fixed message IDs that are defined in that bundle.
 */
package com.elbelio.truenorth.HiCommand.Base.Auth;

import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseLog;
import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseMessageManager;
import com.elbelio.truenorth.HiCommand.Base.Logger.LogLevel;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * アクセス制御機能用のログユーティリティクラス
 *
 */
public class HcmdsAuthLog extends HbaseLog {

    private static HbaseMessageManager logger = null;
    private static LogLevel logLevel = null;
    private static final String ID_NO_ARGUMENT = "KAPM02201-I";
    private static final String ID_ARGUMENTS = "KAPM02202-I";
    private static final String ID_EX_START = "KAPM02203-I";
    private static final String ID_EX_END = "KAPM02204-I";

    static {
        // The bundle is requested for a fixed en_US locale, not the JVM default, so every instance
        // logs with these same texts.
        logger = HbaseMessageManager.createInstance("HCMDSAUTH", "Auth", ResourceBundle.
            getBundle("com.elbelio.truenorth.HiCommand.Base.Auth.HcmdsAuthMessages", new Locale("en",
            "US")));
        logLevel = new HcmdsAuthMessages();
    }

    public HcmdsAuthLog(String a_class) {
        super(logger, logLevel, a_class);
    }

    /**
     * 外部処理開始のログを出力します。
     * @param a_method  メソッド名
     * @param a_message 外部処理開始に関するメッセージ
     */
    public void putExternalStart(String a_method, String a_message) {
        putCall(a_method, ID_EX_START, new Object[] { a_message });
    }

    /**
     * 外部処理終了のログを出力します。
     * @param a_method  メソッド名
     * @param a_message 外部処理終了に関するメッセージ
     */
    public void putExternalTerminate(String a_method, String a_message) {
        putReturn(a_method, ID_EX_END, new Object[] { a_message });
    }

    /**
     * メソッドバインドログを出力します。
     * @param a_method メソッド名
     * @param a_name 引数名配列
     * @param a_value 引数値配列
     */
    public void putParameter(String a_method, String[] a_name, String[] a_value) {
        // A null name array logs the no-argument message. Otherwise a_value must be at least as
        // long as a_name, and an empty a_name throws ArrayIndexOutOfBoundsException at index 0.
        // For example, names {"user","mode"} with values {"a","b"} log "user = a, mode = b".
        if (a_name == null) {
            put(a_method, ID_NO_ARGUMENT);
        } else {
            StringBuffer sb = new StringBuffer();

            // 先頭の引数を処理
            sb.append(a_name[0] + " = " + a_value[0]);

            // ２番目以降の引数を処理
            for (int i = 1; i < a_name.length; i++) {
                sb.append(", " + a_name[i] + " = " + a_value[i]);
            }

            // ログの生成
            put(a_method, ID_ARGUMENTS, new Object[] { sb.toString() });
        }
    }
}
