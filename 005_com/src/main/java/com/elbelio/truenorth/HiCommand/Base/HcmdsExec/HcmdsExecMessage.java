/*
 * Supplies the English message patterns for this package as a ListResourceBundle keyed by message
 * ID, which HcmdsExecMsgOut loads by class name and formats with MessageFormat. The suffix -E
 * marks error texts and -I informational ones, and {0} and {1} mark the values the caller fills
 * in. The public constants let code name an ID without retyping it, though the three -I IDs used
 * for query output are keyed only by literal strings.
 */
package com.elbelio.truenorth.HiCommand.Base.HcmdsExec;

import java.util.ListResourceBundle;

/*****************************************************************
 *  Hcmdsコマンド用パブリックメッセージテーブル クラス (HcmdsExecMessage)     *
 *****************************************************************/
public class HcmdsExecMessage extends ListResourceBundle {
    // キー設定（コードの可読性の向上用）
    public static final String KAPM02801 = "KAPM02801-I";                            //ログファイル出力文字列 (SQL出力文言)
    /**
     * Its pattern needs two values, {0} for the message and {1} for the reason, so it pairs with
     * the two-value getMessage and outError overloads.
     */
    public static final String KAPM02802 = "KAPM02802-E";                            //ログファイル出力文字列 (例外 出力文言)
    /**
     * The pattern has no placeholder, so getMessage with the ID alone returns it ready to print.
     */
    public static final String KAPM02803 = "KAPM02803-E";                            //ログファイル出力文字列（オプションエラー 出力文言）
    public static final String KAPM02804 = "KAPM02804-E";                            //ログファイル出力文字列（一般例外 出力文言）
    public static final String KAPM02805 = "KAPM02805-E";                            //ログファイル出力文字列（StackTrace出力文言）
    /**
     * Used by HcmdsExecFileReader when the script file cannot be opened.
     */
    public static final String KAPM02806 = "KAPM02806-E";                            //ログファイル出力文字列 (入力リソースなし 出力文言)
    /**
     * Used by HcmdsExecFileReader when reading the script fails.
     */
    public static final String KAPM02807 = "KAPM02807-E";                            //ログファイル出力文字列 (入出力エラー 出力文言)
    /**
     * Logged through outWarn by HcmdsExecDBAccesser when close, rollback or commit fails, with the
     * driver text in {0}.
     */
    public static final String KAPM02809 = "KAPM02809-E";                            //ログファイル出力文字列 (SQL_EXCEPTION出力文言)
    /**
     * {0} receives the SQL text given to execUpdate, as the caller passed it.
     */
    public static final String KAPM02810 = "KAPM02810-E";                            //ログファイル出力文字列 (EXECUPDATE失敗 出力文言)
    public static final String KAPM02811 = "KAPM02811-E";                            //ログファイル出力文字列 (クラス未発見 出力文言)
    public static final String KAPM02812 = "KAPM02812-E";                            //ログファイル出力文字列 (SQL文失敗 出力文言)
    /**
     * {0} receives the SQL text of a failed execQuery or getValue call.
     */
    public static final String KAPM02813 = "KAPM02813-E";                            //ログファイル出力文字列 (EXECQUERY失敗 出力文言)
    /**
     * Used for a connection-setup SQLException whose SQLState is not "08001". The pattern has no
     * placeholder; the driver text travels as the exception description.
     */
    public static final String KAPM02814 = "KAPM02814-E";                            //ログファイル出力文字列 (接続失敗 出力文言)
    public static final String KAPM02815 = "KAPM02815-E";                            //ログファイル出力文字列 (ファイル未発見 出力文言)
    /**
     * KAPM02891 to KAPM02896 match, in order, the database-file, user, host, driver, InterClient
     * and InterBase failures that getConnection tells apart.
     */
    public static final String KAPM02891 = "KAPM02891-E";                            //ログファイル出力文字列（DBファイル未発見 出力文言)
    public static final String KAPM02892 = "KAPM02892-E";                            //ログファイル出力文字列（不適切なuser,password出力文言)
    public static final String KAPM02893 = "KAPM02893-E";                            //ログファイル出力文字列（無効なhost出力文言)
    /**
     * Chosen by SQLState "08001" in both connect and getConnection rather than by exception type.
     */
    public static final String KAPM02894 = "KAPM02894-E";                            //ログファイル出力文字列（DBドライバーNG出力文言)
    public static final String KAPM02895 = "KAPM02895-E";                            //ログファイル出力文字列（InterClient通信失敗出力文言)
    public static final String KAPM02896 = "KAPM02896-E";                            //ログファイル出力文字列（InterBase接続失敗出力文言)
    public static final String KAPM02899 = "KAPM02899-E";                            //ログファイル出力文字列
    public static final String KAPM06009 = "KAPM06009-I";                            //ログファイル出力文字列（DB更新終了文言)
    /**
     * The three usage keys have no numeric ID; HcmdsExecMsgOut prints them to standard error
     * without an ID prefix.
     */
    public static final String EXECQUERYUSAGE = "hcmdsExecQuery_USAGE";
    public static final String EXECUPDATEUSAGE = "hcmdsExecUpdate_USAGE";
    public static final String EXECVERSIONUSAGE = "hcmdsExecVersion_USAGE";

    // 文言メッセージ
    private static final Object[][] contents = {
        // LOCALIZE THIS
        { KAPM02801, "[SQL]: {0}" },                   //ログファイル出力文字列 (SQL出力文言)
        { KAPM02802, "A HcmdsExecException occurred. Message={0}, Reason={1}"
        + "" },     //ログファイル出力文字列 (HcmdsExecException例外出力文言)
        { KAPM02803, "Option is invalid." },         //ログファイル出力文字列 (オプション文言)
        { KAPM02804, "A Exception occurred. Message={0}" },            //ログファイル出力文字列 (一般的な例外出力文言)

        {KAPM02805, "[Stack Trace]:{0}"},
        { KAPM02806, "A FileNotFoundException occurred." },            //ログファイル出力文字列 (FileNotFoundException発生文言)
        { KAPM02807, "A IOException occurred." },            //ログファイル出力文字列 (IOException発生文言)
        { KAPM02809, "A SQLException occurred. Message={0}"
        + "" },        //ログファイル出力文字列 (SQLException出力文言)
        { KAPM02810, "An EXECUPDATE statement failed. Execution SQL statement = {0}" },
        //ログファイル出力文字列 (SQL実行失敗文言)
        { KAPM02811, "A ClassNotFoundException occurred." },                            //ログファイル出力文字列 (Not Found処理失敗文言)
        { KAPM02812, "A SQL statement failed. Message={0}, Reason={1}"
        + "" },        //ログファイル出力文字列 (SQL実行失敗文言)
        { KAPM02813, "An EXECQUERY statement failed. Execution SQL statement = {0}" },
        //ログファイル出力文字列 (SQL実行失敗文言)
        { KAPM02814, "A SQLException occurred."},            //ログファイル出力文字列 (SQLException 出力文言)
        { KAPM02815, "File is not found. file-name = {0}" },            //ログファイル出力文字列 (ファイル未発見出力文言)
        { "KAPM02816-I", "Record No.: {0}" },            //ログファイル出力文字列 (レコード数出力文言)
        { "KAPM02817-I", "Column count: {0}" },            //ログファイル出力文字列 (カラム数出力文言)
        { "KAPM02818-I", "{0}: {1}"},            //ログファイル出力文字列 (カラム名、値出力文言)
        { KAPM02891, "DB is not found."},      //ログファイル出力文字列（DBファイル未発見 出力文言)
        { KAPM02892, "User name or password is invalid."},         //ファイル出力文字列（不適切なuserName,pasword出力文言)
        { KAPM02893, "The host name is invalid."},                //ファイル出力文字列（無効なhost出力文言)
        { KAPM02894, "No suitable driver exists."},         //ファイル出力文字列（DBドライバーNG出力文言)
        { KAPM02895, "A connection to InterClient could not be established."},         //ファイル出力文字列（InterClient通信失敗出力文言)
        { KAPM02896, "A connection to InterBase could not be established."},         //ファイル出力文字列（InterBase接続失敗出力文言)
        { KAPM02899, "Fatal error." },          //ログファイル出力文字列
        { KAPM06009, "Updating of the database has ended." },        //ログファイル出力文字列（アップデート終了文言)
        { EXECQUERYUSAGE, "Usage: hcmdsExecQuery [-f file-name | -s SQL-statement]" },
        { EXECUPDATEUSAGE, "Usage: hcmdsExecUpdate [-f file-name | -s SQL-statement]" },
        { EXECVERSIONUSAGE, "Usage: hcmdsExecVersion_USAGE [-get version | -put version | -log]"}
    };

    // **********************************************************************
    // *    【機能】：文言配列を返す
    // *    【引数】：なし 
    // *    【返却値】：文言配列 
    // **********************************************************************
    public Object[][] getContents()
    {
        // Returns the static array itself rather than a copy; ListResourceBundle builds its key
        // lookup from it.
        return contents;
    }
}
