/*
 * Writes catalogue messages and exception details to a rotating trace log, and falls back to
 * standard error when the logger cannot be set up. The level methods look up a template by message
 * ID, fill it with MessageFormat, and pass it to write with a fixed level number and marker. write
 * finds the calling class and method from the current stack and passes everything to
 * LogTraceManager. initLogger builds the logger the first time a message is written, and static
 * fields shared by all callers record whether setup succeeded or failed. Lower numbers mean more
 * important messages; the four-argument write drops a message whose level exceeds the current
 * threshold.
 */
package com.elbelio.truenorth.HiCommand.Base.RepositoryUtil;

import com.elbelio.truenorth.HiCommand.Base.Common.hcmdsProperties;
import com.elbelio.truenorth.HiCommand.Base.Logger.LogTraceManager;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMException;

import java.io.File;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.ServletException;

/**
 * ログ出力をするクラスです。<br>
 * 内部では LoggerAPI を使っています。
 * LoggerAPIの詳細については、以下を参照してください。
 *
 * @see com.elbelio.truenorth.HiCommand.Base.Logger.LogTraceManager
 *
 */
public class Log {

    private static final int MESSAGE_MAX = 4095;
    // LoggerAPIの仕様で引数に必要な情報
    // 出力ファイルの接頭文字
    private static final String PROGRAM_NAME = "HBaseMC"; //$NON-NLS-1$
    // LoggerAPIのインスタンス
    private static LogTraceManager m_logger = null;
    // ログレベルのデフォルト値
    private static int m_logLevel = 40;
    // 初期化に失敗した状態を保存
    private static boolean m_isInitialError = false;

    /**
     * メッセージリソースファイルの位置を示します。
     *
     */
    private static String RESOURCE = "com.elbelio.truenorth.HiCommand.Base.RepositoryUtil.LogMessage";

    /**
     * メッセージリソースバンドルです。
     * デフォルトロケールの場合
     */
    private static ResourceBundle m_resource_default =
        ResourceBundle.getBundle(RESOURCE, new Locale("", "", ""));

    /**
     * 発生頻度の低い，回復困難もしくはユーザによる手動操作が必要なエラーに対し
     * ログファイルにメッセージを書き出します。
     * このメッセージが書き出されたら、さらにまずいことが起きる前（たとえば
     * CIM運用基盤のダウンなど）にユーザが何らかの手を打つ必要があります。
     *
     * @param id メッセージID(LogMessage)
     * @param strs 動的引数に差し込む文字列の配列
     */
    public static void critical(String id, String[] strs) {
        // Level 0 passes any non-negative threshold. The threshold starts at 40 and later takes
        // the configured trace level.
        write(
            0,
            "ER  ",
            id,
            getMessage(id, strs));
    }

    /**
     * 何らかの異常が発生したことを表すエラーに対し
     * ログファイルにメッセージを書き出します。
     *
     * @param id メッセージID
     * @param strs 動的引数に差し込む文字列の配列
     */
    public static void error(String id, String[] strs) {
        write(
            10,
            "ER  ",
            id,
            getMessage(id, strs));
    }

    /**
     * 通常の操作のログを表すものを
     * ログファイルにメッセージを書き出します。
     *
     * @param id メッセージID
     * @param strs 動的引数に差し込む文字列の配列
     */
    public static void info(String id, String[] strs) {
        // Level 20 with a blank marker. Once setup succeeds with the default trace level of 10,
        // info messages are dropped; before setup, or after a failed setup, the threshold of 40
        // lets them through.
        write(
            20,
            "    ",
            id,
            getMessage(id, strs));
    }

    /**
     * システム内部のデバッグ用トレース情報を
     * ログファイルにメッセージを書き出します。
     * ログデータのサイズが非常に大きくなるので、問題調査・障害解析の間以外は
     * ログ出力しないように設定することを推奨します。
     *
     * @param id メッセージID
     * @param strs 動的引数に差し込む文字列の配列
     */
    public static void trace(String id, String[] strs) {
        // Level 30 is written only while the threshold is still 40, or when the configured trace
        // level is 30 or higher.
        write(
            30,
            "    ",
            id,
            getMessage(id, strs));
    }

    /**
     * 例外をエラーログに出力します。
     * Exceptionの内容がエラーログに書き出されます。
     *
     * @param throwable 例外クラスのインスタンス。
     */
    public static void error(Throwable throwable) {
        // Each link of the cause chain is written as its toString line, followed by one line per
        // stack frame, all at level 10. These calls use the six-argument write, so they skip the
        // threshold check and are always written.
        for (Throwable exception = throwable;
                exception != null;
                exception = exception.getCause()) {
            StackTraceElement[] stackTrace = exception.getStackTrace();
            // The caller is resolved once per link, and every line for that link carries the same
            // class and method names.
            String[] source = getSource();
            write(
                10,
                "ER  ",
                "KAPM49001-E",
                exception.toString(),
                source[0],
                source[1]);
            for (int i = 0; i < stackTrace.length; i++) {
                write(
                    10,
                    "ER  ",
                    "KAPM49001-E",
                    stackTrace[i].toString(),
                    source[0],
                    source[1]);
            }
            
            // ServletExceptionの場合はさらにRootCauseを再帰的に出力する
            if (exception instanceof ServletException) {
                // The root cause is written after a RootCause: marker line through a recursive
                // call, which walks that exception's own cause chain.
                Throwable rootCause = ((ServletException) exception).getRootCause();
                if (rootCause != null) {
                    write(
                            10,
                            "ER  ",
                            "KAPM49001-E",
                            "RootCause:",
                            source[0],
                            source[1]);
                    error(rootCause);
                }
            }
            
            // CIMExceptionの場合はさらにパラメータを再帰的に出力する。
            // パラメータにCIMExceptionが混ざっている場合があるため。
            if (exception instanceof CIMException) {
                // Parameters are written as param0=..., param1=... in order. A Throwable parameter
                // and then each of its causes are passed to error, and each of those calls walks
                // its own cause chain again.
                Object[] params = ((CIMException) exception).getParams();
                for (int i = 0; i < params.length; i++) {
                    write(
                            10,
                            "ER  ",
                            "KAPM49001-E",
                            "param" + i + "=" + params[i], //$NON-NLS-1$ //$NON-NLS-2$
                            source[0],
                            source[1]);
                    if (params[i] instanceof Throwable) {
                        for (Throwable throwable2 = (Throwable)params[i];
                                throwable2 != null;
                                throwable2 = throwable2.getCause()) {
                            error(throwable2);
                        }
                    }
                }
            }
        }
    }

    /**
     * ログファイルにメッセージを書き出します。<br>
     * 現在のログレベルより詳細なレベルのメッセージは出力しません。
     *
     * @param level
     * ログレベル（値が小さいほど重要）<br>
     * 0 : critical<br>
     * 10 : error<br>
     * 20 : info<br>
     * 30 : trace<br>
     * @param levelLetter レベルを表す文字列<br>
     * @param messageId メッセージID<br>
     * @param str 本文のメッセージ<br>
     *         書き出すメッセージの内容<br>
     */
    public static void write(int level,
        String levelLetter,
        String messageId,
        String str) {
        // A message is written only when its level is at most m_logLevel. That is 40 until setup
        // succeeds and the configured trace level afterwards. For example, with a trace level of
        // 10, error (level 10) is written and info (level 20) returns here.
        if (level > m_logLevel) {
            return;
        }

        String[] source = getSource();
        write(level, levelLetter, messageId, str, source[0], source[1]);
    }

    /**
     * ログファイルにメッセージを書き出します。<br>
     * LoggerAPIの初期化に失敗している場合は標準エラーに出力します。
     *
     * @param level
     * ログレベル（値が小さいほど重要）<br>
     * 0 : critical<br>
     * 10 : error<br>
     * 20 : info<br>
     * 30 : trace<br>
     * @param levelLetter レベルを表す文字列<br>
     * @param messageId メッセージID<br>
     * @param str 本文のメッセージ<br>
     *         書き出すメッセージの内容<br>
     * @param parentFileNameStr 呼び出し元のクラス名<br>
     * @param childFileNameStr 呼び出し元のメソッド名<br>
     */
    public static void write(int level,
        String levelLetter,
        String messageId,
        String str,
        String parentFileNameStr,
        String childFileNameStr) {
        // initLogger runs on every call, but after the first call it only reads the two state
        // fields. A true result means setup failed, and the line goes to standard error.
        if (initLogger() == true) {
            // 初期化に失敗している場合は標準エラーに出力する
            // System.err.println 内の記述順序は守ってください。
            System.err.println (
                levelLetter
                + " "
                + level
                + " "
                + messageId
                + " "
                + parentFileNameStr
                + " "
                + childFileNameStr
                + " "
                + str);
        } else {
            // PROGRAM_NAME is passed as the program prefix on every entry, and the level is passed
            // so the logger can apply its own trace level.
            m_logger.putTrace(
                PROGRAM_NAME,
                parentFileNameStr,
                childFileNameStr,
                levelLetter,
                messageId,
                str,
                level);
        }
    }

    /**
     * LoggerAPIの初期化を行います。<br>
     *
     * @return 初期化に失敗している場合はtrue、初期化済みの場合はfalse<br>
     */
    private static synchronized boolean initLogger() {
        // Synchronized so that only one thread builds the logger. A failure is latched in
        // m_isInitialError and is never retried.
        try {
            // 初期化失敗だったのでメッセージのみ出力
            if (m_isInitialError == true) {
                // This flag is tested before m_logger because m_logger is already set when
                // initInstance reports failure, and that logger must then not be used.
                return true;
            }

            // 既に初期化済み
            if (m_logger != null) {
                return false;
            }
            hcmdsProperties prop = hcmdsProperties.getServerInstance();

            String logPath = prop.getProperty("Logger.logpath");

            // MCのログファイル格納ディレクトリを取得。
            File logFile = new File(logPath, "ManagementConsole");
            // バージョンファイル格納ディレクトリを取得
            File versionFile = new File(logPath,
                                        "ManagementConsoleVer");
            // Each numeric setting keeps its default when the property is missing or is not a
            // number, since Integer.parseInt throws NumberFormatException in both cases. The
            // defaults are 4 files of 1048576 bytes (1 MiB) each, syslog level 0 and trace level
            // 10.
            int logNumber = 4;
            try {
                logNumber = Integer.parseInt(prop.getProperty("Logger.number"));
            } catch(NumberFormatException ne) {}

            int logSize = 1048576;
            try {
                logSize = Integer.parseInt(prop.getProperty("Logger.size"));
            } catch(NumberFormatException ne) {}

            int syslogLevel = 0;
            try {
                syslogLevel
                    = Integer.parseInt(prop.getProperty("Logger.syslogLevel"));
            } catch(NumberFormatException ne) {}

            int logtraceLevel = 10;
            try {
                logtraceLevel
                    = Integer.parseInt(prop.getProperty("Logger.logtraceLevel"));
            } catch(NumberFormatException ne) {}
            String version = prop.getProperty("Logger.version", "");

            // ロガーのインスタンスを取得
            m_logger = LogTraceManager.getInstance("com.elbelio.truenorth.HiCommand.Base.mc.Log");
            // Only a return value of 0 counts as success, and only then does the threshold become
            // logtraceLevel. Any other value falls through to the failure latch.
            if (m_logger.initInstance(logFile.getPath(),
                                      logNumber,
                                      logSize,
                                      syslogLevel,
                                      logtraceLevel,
                                      versionFile.getPath(),
                                      version,
                                      "ManagementCons"
            ) == 0) {
                m_logLevel = logtraceLevel;
                return false;
            }
        } catch (Throwable t) {
            // ThreadDeath is rethrown so that stopping a thread still works. Every other Throwable
            // is printed and treated as a failed setup.
            if (t instanceof ThreadDeath) {
                throw (ThreadDeath)t;
            }
            t.printStackTrace();
        }
        // 初期化に失敗
        m_isInitialError = true;
        return true;
    }

    /**
     * メッセージ文字列を取得します。<br>
     */
    public static String getMessage(String id, String[] strs) {
        // ResourceBundle.getString throws MissingResourceException for an unknown ID. Without strs
        // the template is returned unformatted, so any placeholders remain in the text; with strs,
        // MessageFormat fills {0}, {1} and so on.
        String message = m_resource_default.getString(id);
        if (strs != null) {
            message = MessageFormat.format(message, strs);
        }
        return message;
    }

    /**
     * メソッドの呼び出し元情報を取得します。<br>
     */
    private static String[] getSource() {
        // Returns two empty strings when no frame outside Log is found or the stack cannot be
        // read.
        String[] part = {"", "" };

        try {
            Throwable throwable = new Throwable(); // Exceptionの生成
            StackTraceElement[] stack = throwable.getStackTrace();
            for (int cnt = 0; cnt < stack.length; cnt++) { // スタック情報を取得し
                String str = stack[cnt].toString();
                // 自分自身(Log)のトレースは読み飛ばす
                String name = "com.elbelio.truenorth.HiCommand.Base.RepositoryUtil.Log."; //$NON-NLS-1$
                // Frames whose text contains Log's fully qualified class name are skipped, so the
                // first remaining frame is the caller of Log.
                if (str.indexOf(name) >= 0) {
                    continue;
                }
                // For example, a frame printed as
                // com.x.AuthorizedRepository.init(AuthorizedRepository.java:10) is cut before the
                // parenthesis and split on dots, giving AuthorizedRepository as the class and init
                // as the method.
                str = str.substring(0, str.lastIndexOf("(")); //$NON-NLS-1$
                String[] tokens = str.split("\\."); //$NON-NLS-1$
                //クラス名の取得
                part[0] = tokens[tokens.length - 2];
                //メソッド名の取得
                part[1] = tokens[tokens.length - 1];
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return part;
    }
}
