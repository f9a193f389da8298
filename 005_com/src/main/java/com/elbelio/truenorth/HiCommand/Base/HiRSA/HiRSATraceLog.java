/*
 * Turns numeric message codes into formatted trace-log entries and hands them to a LogTraceManager
 * instance, and can also return the same text for display without logging. A static table maps
 * each code string to its English template, output level, priority letter and a four-character
 * type field, and a static block loads it into a shared map when the class loads. initialize must
 * run first: it obtains the manager under the name "hirsa." plus the product name and keeps it
 * only when setup returns 0, and the put and debug methods do nothing while that reference is
 * null. put and debug look up the table through getTraceInfo, which builds the message ID with
 * getMessageID, fills the template with MessageFormat and turns line separators into "@" before
 * the entry is written. printLog uses the same lookup but only returns "ID message", so it works
 * even when logging is off.
 */
package com.elbelio.truenorth.HiCommand.Base.HiRSA;

import com.elbelio.truenorth.HiCommand.Base.Logger.LogTraceManager;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 *
 * HiRSAのトレースログ出力機能を提供するクラスです。
 *
 */
public class HiRSATraceLog {

// start LogTraceManager variable definition
    private LogTraceManager ltManager = null;

// end LogTraceManager variable definition

    /**
     * @param private String ppName = PPName
     */
    private String ppName = "Default";
        
    /**
     * @param private String log_prefix = prefix_PPNAME
     */
    private String log_prefix = "hirsa.";

    /**
     * @param private final String prefix = メッセージID用prefix
     */
    private final String prefix = "KAPM057";

    /**
     * Prefix for the four-digit codes (7100 and up); getMessageID appends such a code directly, so
     * "7101" with priority "E" becomes "KAPM07101-E", while shorter codes use prefix instead.
     */
    private final String HIRSA_PREFIX = "KAPM0";

    /**
     * @param private final String MESSAGE_ID_LENGTH = メッセージIDの番号長さ
     */
    private static final int MESSAGE_ID_LENGTH = 2;

    /**
     * @param ＜ログ出力共通＞
     * String PPID = 'HiRSA'
     */
    private static final String PPID = "HiRSA";

    /**
     * @param ＜ログ出力レベル定義＞
     * レベル10
     */
    private static final String LEVEL_10 = "10";

    /**
     * @param ＜ログ出力レベル定義＞
     * レベル20
     */
    private static final String LEVEL_20 = "20";

    /**
     * @param ＜ログ出力レベル定義＞
     * レベル30
     */
    private static final String LEVEL_30 = "30";

    /**
     * @param ＜ログ出力レベル定義＞
     * レベル100（デバッグ用）
     */
    private static final String LEVEL_100 = "100";

    /**
     * @param ＜ログ出力オプション定義(画面出力用の文字列)＞
     * 優先度:エラー
     */
    private static final String OPTION_ERR = "E";

    /**
     * @param ＜ログ出力オプション定義(画面出力用の文字列)＞
     * 優先度:情報
     */
    private static final String OPTION_INFO = "I";

    /**
     * @param ＜ログ出力オプション定義(画面出力用の文字列)＞
     * 優先度:警告
     */
    private static final String OPTION_WARN = "W";

    // デバッグ
    public static final String HIRSA_DEBUG = "0";

    // エラー
    public static final String HIRSA_INTERNAL_ERR = "1";

    /**
     * Message codes are decimal strings used as keys into resources; each must match the first
     * element of a row in contents, otherwise getTraceInfo logs an internal error that quotes the
     * unknown code. One-digit codes are zero-padded to two digits by getMessageID, so "2" gives
     * "KAPM05702".
     */
    public static final String HIRSA_NOEXIST_FILE = "2";

    public static final String HIRSA_NOAUTH_FILE = "3";

    public static final String HIRSA_NOSTR_FILE = "4";

    public static final String HIRSA_SETVAL_PROP = "5";

    public static final String HIRSA_SETTIME_PROP = "6";

    public static final String HIRSA_SETCODE_PROP = "7";

    public static final String HIRSA_NOEXIST_PROP = "8";

    public static final String HIRSA_INVALID_PROP = "9";

    public static final String HIRSA_NOEXIST_WORKINGDIR = "10";

    public static final String HIRSA_INVALID_WORKINGDIR = "11";

    public static final String HIRSA_CREATEERR_DIR = "12";

    public static final String HIRSA_MOVEERR_DIR = "13";

    public static final String HIRSA_DELERR_DIR = "14";

    public static final String HIRSA_FILEREADERR = "15";

    public static final String HIRSA_EXECERR_CMD = "16";

    // ファイル・ディレクトリ操作
    public static final String HIRSA_CREATE_FILE = "17";

    /**
     * The rows for 17 to 21 all log at level 30 with priority "I"; the type field is "OC  " for
     * creation and overwrite and "OD  " for deletion.
     */
    public static final String HIRSA_DELETE_FILE = "18";

    public static final String HIRSA_OVERWRITE_FILE = "19";

    public static final String HIRSA_CREATE_DIR = "20";

    public static final String HIRSA_DELETE_DIR = "21";

    public static final String HIRSA_ARGSERR = "22";

    public static final String HIRSA_AUTHCHANGE_ERR = "23";

    public static final String HIRSA_DELETE_DIR_WITH_USER = "24";

    public static final String HIRSA_OUT_RANGE_PROP = "25";

    public static final String HIRSA_FILEOPERATEERR = "26";

    // 情報
    public static final String HIRSA_FALSTART = "27";

    public static final String HIRSA_TRUE_MODE = "28";

    /**
     * The rows for 28 and 29 share level 30 and type "PE  " and differ only in text; which one is
     * logged is decided by the caller.
     */
    public static final String HIRSA_FALSE_MODE = "29";

    // 初期化
    public static final String HIRSA_SUCCESS_INIT_LOG = "30";

    /**
     * The rows for 31, 32 and 33 log at level 10, while the per-component steps 34 to 51 log at
     * level 30, so the overall start and result of initialization stay visible at a lower level
     * setting than the individual steps.
     */
    public static final String HIRSA_START_INIT_HIRSA = "31";

    public static final String HIRSA_FAILURE_INIT_HIRSA = "32";

    public static final String HIRSA_SUCCESS_INIT_HIRSA = "33";

    public static final String HIRSA_START_INIT_WORKDIR = "34";

    public static final String HIRSA_FAILURE_INIT_WORKDIR = "35";

    public static final String HIRSA_SUCCESS_INIT_WORKDIR = "36";

    public static final String HIRSA_START_INIT_FILEMGR = "37";

    public static final String HIRSA_FAILURE_INIT_FILEMGR = "38";

    public static final String HIRSA_SUCCESS_INIT_FILEMGR = "39";

    public static final String HIRSA_START_INIT_ERRCHECK = "40";

    public static final String HIRSA_FAILURE_INIT_ERRCHECK = "41";

    public static final String HIRSA_SUCCESS_INIT_ERRCHECK = "42";

    public static final String HIRSA_START_INIT_FALTHREAD = "43";

    public static final String HIRSA_FAILURE_INIT_FALTHREAD = "44";

    public static final String HIRSA_SUCCESS_INIT_FALTHREAD = "45";

    public static final String HIRSA_START_INIT_PRDTHREAD = "46";

    public static final String HIRSA_FAILURE_INIT_PRDTHREAD = "47";

    public static final String HIRSA_SUCCESS_INIT_PRDTHREAD = "48";

    public static final String HIRSA_START_INIT_THREADPOOL = "49";

    public static final String HIRSA_FAILURE_INIT_THREADPOOL = "50";

    public static final String HIRSA_SUCCESS_INIT_THREADPOOL = "51";

    /**
     * The row for 52 uses priority "I" at level 30, so its ID ends in "-I" even though its text
     * reports a failed initialization.
     */
    public static final String HIRSA_NOSUCCESS_INITIALIZE = "52";

    // 障害情報作成要求の受付
    public static final String HIRSA_FALACCEPT = "53";

    /**
     * The row for 54 uses priority "I" at level 10, so a rejected request yields the ID
     * "KAPM05754-I".
     */
    public static final String HIRSA_FALREFUSE = "54";

    public static final String HIRSA_THREADBUSY = "55";

    public static final String HIRSA_CONTOROLTIME = "56";

    public static final String HIRSA_DELETEDIR_WITH_SNAPSHOT = "57";

    /**
     * No constant or row exists for code 58, so passing "58" makes getTraceInfo fall back to code
     * 1 and log "Code = 58" as the exception info.
     */
    public static final String HIRSA_CHANGE_MODE = "59";

    // スレッド状態変化
    public static final String HIRSA_CREATE_THREAD = "60";

    public static final String HIRSA_START_THREAD = "61";

    public static final String HIRSA_STOP_THREAD = "62";

    public static final String HIRSA_END_THREAD = "63";

    /**
     * The row for 64 pairs priority "W" with level 10, giving the ID "KAPM05764-W".
     */
    public static final String HIRSA_INTTERUPT_THREAD = "64";

    // 情報作成
    public static final String HIRSA_START_INFORMATION = "65";

    public static final String HIRSA_END_INFORMATION = "66";

    public static final String HIRSA_FAILURE_INFORMATION = "67";

    public static final String HIRSA_CHECK_OVERWRITE = "68";

    public static final String HIRSA_OVERLENGTH_WORKDIR = "69";

    public static final String HIRSA_START_ACCESSCHANGE = "70";

    public static final String HIRSA_SUCCESS_ACCESSCHANGE = "71";

    public static final String HIRSA_CHANGE_PRIVATE = "72";

    public static final String HIRSA_CHANGE_PUBLIC = "73";

    public static final String HIRSA_START_DIRCHANGE = "74";

    public static final String HIRSA_SUCCESS_DIRCHANGE = "75";

    public static final String HIRSA_START_AUTHCHANGE = "76";

    public static final String HIRSA_SUCCESS_AUTHCHANGE = "77";

    public static final String HIRSA_CHANGE_DEFAULT = "78";

    public static final String HIRSA_CHANGE_USERAUTHFILE = "79";

    public static final String HIRSA_START_SETUP = "80";

    public static final String HIRSA_SUCCESS_SETUP = "81";

    public static final String HIRSA_START_UNSETUP = "82";

    public static final String HIRSA_SUCCESS_UNSETUP = "83";

    public static final String HIRSA_REQUIRE_RESTART = "84";

    public static final String HIRSA_NOSUPPORT_PRODUCT = "85";

    public static final String HIRSA_START_BOOT_PRDTHREAD = "86";

    public static final String HIRSA_SUCCESS_BOOT_PRDTHREAD = "87";

    public static final String HIRSA_FAILURE_BOOT_PRDTHREAD = "88";

    // XML
    public static final String HIRSA_START_GET_XML = "90";

    /**
     * The rows for 90, 91, 93 and 94 log at level 30, while the failures 92, 95 and 96 log at
     * level 10.
     */
    public static final String HIRSA_SUCCESS_GET_XML = "91";

    public static final String HIRSA_ERR_GET_XML = "92";

    public static final String HIRSA_START_CREATE_XML = "93";

    public static final String HIRSA_SUCCESS_CREATE_XML = "94";

    public static final String HIRSA_ERR_CREATE_XML = "95";

    /**
     * Codes 97 and 98 have no rows; the table continues at 99.
     */
    public static final String HIRSA_ERR_XMLSTRUCT = "96";

    // プロパティ
    public static final String HIRSA_RESETCODE_PROP = "99";
    
    //===========インストール情報設定===========
    public static final String INSTINFO_START = "7100";
    /**
     * Four-digit codes are never padded; getMessageID recognises them purely by their length of
     * four and prefixes them with HIRSA_PREFIX.
     */
    public static final String INSTINFO_FAILURE = "7101";
    public static final String INSTINFO_END = "7102";
    public static final String INSTINFO_NOEXIST_FILE = "7103";
    public static final String INSTINFO_READERR_FILE = "7104";
    public static final String INSTINFO_EXECERR_CMD = "7105";
    public static final String INSTINFO_NOEXIST_PROPERTY = "7106";
    public static final String INSTINFO_NOEXIST_REGISTRY = "7107";
    public static final String INSTINFO_NOSUPPORT_OS = "7108";
    public static final String INSTINFO_INVALID_FILE = "7109";
    public static final String INSTINFO_FAILED_DLLLOAD = "7110";
    public static final String INSTINFO_FAILED_GET_HCMDSHOME = "7111";
    public static final String INSTINFO_FAILED_GET_VERSION_FUNC = "7112";
    public static final String INSTINFO_FAILED_LOAD_VERSIONFILE = "7113";
    /**
     * The row for 7114 is the only one in the 71xx series at level 20, paired with priority "W".
     */
    public static final String INSTINFO_FAILED_DEL_VERSIONFILE = "7114";
    public static final String INSTINFO_FAILED_HCMDSGETNAME = "7115";
    public static final String INSTINFO_FAILED_PRODUCT_NOT_REGIST = "7116";
    public static final String INSTINFO_FAILED_GET_PID = "7117";
    public static final String INSTINFO_FAILED_GET_INST_PPLIST = "7118";
    public static final String INSTINFO_FAILED_GET_PP_VERSION = "7119";
    
    public static final String LICEINFO_SUCCESS = "7120";
    /**
     * The license codes share the 71xx range and its formatting, so "7121" with priority "E" gives
     * "KAPM07121-E".
     */
    public static final String LICEINFO_ERROR = "7121";
    
    public static final String HIRSA_ERR_CH_MODE = "7122";
    public static final String INSTINFO_WARN_GET_VERSION_FUNC = "7123";
    public static final String INSTINFO_WARN_GET_PP_VERSION = "7124";
    
    /**
     * Codes 7125 to 7129 have no rows and would fall back to the internal-error entry.
     */
    public static final String HIRSA_ERR_TYPE_INVALID = "7130";

    //	メッセージ定義テーブル {コード, {メッセージ, レベル, オプション, 種別}}
    private static final Object[][] contents = { 
    		//  0 ＜デバッグ用デフォルト＞
            {HIRSA_DEBUG, new String[]{"Debug", LEVEL_100, OPTION_INFO, "    "}}, 
            //  1 ＜エラー＞
            {HIRSA_INTERNAL_ERR, new String[]{"An internal error occurred. （exception info = \"{0}\"）", LEVEL_10, OPTION_ERR, "EC  "}}, 
            //  2
            {HIRSA_NOEXIST_FILE, new String[]{"The file \"{0}\" does not exist. ", LEVEL_10, OPTION_ERR, "EC  "}}, 
            //  3
            {HIRSA_NOAUTH_FILE, new String[]{"You do not have access permissions for the file \"{0}\".", LEVEL_10, OPTION_ERR, "EC  "}}, 
            //  4
            {HIRSA_NOSTR_FILE, new String[]{"The text \"{1}\" was not found in the file \"{0}\". ",LEVEL_10,OPTION_ERR,"EC  "}},
            // 5 ＜情報＞
            {HIRSA_SETVAL_PROP, new String[]{"The property \"{1}\" in the property file \"{0}\" has been set to \"{2}\". ",LEVEL_10,OPTION_INFO,"PE  "}},
            // 6
            {HIRSA_SETTIME_PROP, new String[]{"The property \"{1}\" in the property file \"{0}\" has been set to \"{2}\":\"{3}\". ",LEVEL_10,OPTION_INFO,"PE  "}},
            // 7
            {HIRSA_SETCODE_PROP, new String[]{"The error code \"{2}\" specified by the property \"{1}\" in the property file \"{0}\" will now be added. ",LEVEL_10,OPTION_INFO,"PE  "}},
            // 8 ＜警告＞
            {HIRSA_NOEXIST_PROP, new String[]{"The value for the property \"{1}\" in the property file \"{0}\" does not exist. ",LEVEL_20,OPTION_WARN,"EC  "}},
            // 9
            {HIRSA_INVALID_PROP, new String[]{"The value for the property \"{1}\" in the property file \"{0}\" is invalid. ",LEVEL_20,OPTION_WARN,"EC  "}},
            // 10 ＜エラー＞
            {HIRSA_NOEXIST_WORKINGDIR, new String[]{"The property \"{1}\" in the property file \"{0}\" has not been set. ",LEVEL_10,OPTION_ERR,"EC  "}},
            // 11
            {HIRSA_INVALID_WORKINGDIR, new String[]{"The specified work directory \"{0}\" was not found. ",LEVEL_10,OPTION_ERR,"EC  "}},
            // 12
            {HIRSA_CREATEERR_DIR, new String[]{"An attempt to create the directory \"{0}\" has failed. ",LEVEL_10,OPTION_ERR,"EC  "}},
            // 13
            {HIRSA_MOVEERR_DIR, new String[]{"An attempt to move the directory \"{0}\" has failed. ",LEVEL_10,OPTION_ERR,"EC  "}},
            // 14
            {HIRSA_DELERR_DIR, new String[]{"An attempt to delete the directory \"{0}\" has failed. ",LEVEL_10,OPTION_ERR,"EC  "}},
            // 15
            {HIRSA_FILEREADERR, new String[]{"The file \"{0}\" cannot be read. ",LEVEL_10,OPTION_ERR,"EC  "}},
            // 16
            {HIRSA_EXECERR_CMD, new String[]{"An attempt to execute the command \"{0}\" has failed. ",LEVEL_10,OPTION_ERR,"EC  "}},
            // 17 ＜情報＞
            {HIRSA_CREATE_FILE, new String[]{"The file \"{0}\" was created. ",LEVEL_30,OPTION_INFO,"OC  "}},
            // 18
            {HIRSA_DELETE_FILE, new String[]{"The file \"{0}\" was deleted. ",LEVEL_30,OPTION_INFO,"OD  "}},
            // 19
            {HIRSA_OVERWRITE_FILE, new String[]{"The file \"{0}\" was overwritten. ",LEVEL_30,OPTION_INFO,"OC  "}},
            // 20
            {HIRSA_CREATE_DIR, new String[]{"The directory \"{0}\" was created. ",LEVEL_30,OPTION_INFO,"OC  "}},
            // 21
            {HIRSA_DELETE_DIR, new String[]{"The directory \"{0}\" was deleted. ",LEVEL_30,OPTION_INFO,"OD  "}},
            // 22 ＜エラー＞
            {HIRSA_ARGSERR, new String[]{"The argument is invalid. ",LEVEL_10,OPTION_ERR,"EC  "}},
            // 23
            {HIRSA_AUTHCHANGE_ERR, new String[]{"An attempt to change the access permissions for the file \"{0}\" has failed.",LEVEL_10,OPTION_ERR,"EC  "}},
            // 24 ＜情報＞
            {HIRSA_DELETE_DIR_WITH_USER, new String[]{"If the old work directory \"{0}\" is unnecessary, delete it. ",LEVEL_30,OPTION_INFO,"    "}},
            // 25 ＜警告＞
            {HIRSA_OUT_RANGE_PROP, new String[]{"The value for the property \"{1}\" in the property file \"{0}\" is outside the valid range. ",LEVEL_20,OPTION_WARN,"EC  "}},
            // 26 ＜エラー＞
            {HIRSA_FILEOPERATEERR, new String[]{"An attempt to update the file \"{0}\" has failed. ",LEVEL_10,OPTION_ERR,"EC  "}},
            // 27 ＜情報＞
            {HIRSA_FALSTART, new String[]{"Reception of the request for creating error information will now start.",LEVEL_10,OPTION_INFO,"FB  "}},
            // 28 ＜情報＞
            {HIRSA_TRUE_MODE, new String[]{"Execution control is enabled. ",LEVEL_30,OPTION_INFO,"PE  "}},
            // 29 ＜情報＞
            {HIRSA_FALSE_MODE, new String[]{"Execution control is disabled. ",LEVEL_30,OPTION_INFO,"PE  "}},
            // 30 ＜初期化＞
            {HIRSA_SUCCESS_INIT_LOG, new String[]{"Initialization of the log function was successful. ",LEVEL_30,OPTION_INFO,"OC  "}},
            // 31 ＜情報＞
            {HIRSA_START_INIT_HIRSA, new String[]{"Initialization of the remote maintenance support function will now start. ",LEVEL_10,OPTION_INFO,"FB  "}},
            // 32 ＜警告＞
            {HIRSA_FAILURE_INIT_HIRSA, new String[]{"Initialization of the remote maintenance support function has failed. ",LEVEL_10,OPTION_WARN,"EC  "}},
            // 33 ＜情報＞
            {HIRSA_SUCCESS_INIT_HIRSA, new String[]{"Initialization of the remote maintenance support function was successful. ",LEVEL_10,OPTION_INFO,"OC  "}},
            // 34 ＜情報＞
            {HIRSA_START_INIT_WORKDIR, new String[]{"Initialization of the work directory will now start. ",LEVEL_30,OPTION_INFO,"FB  "}},
            // 35 ＜エラー＞
            {HIRSA_FAILURE_INIT_WORKDIR, new String[]{"Initialization of the work directory has failed. ",LEVEL_30,OPTION_ERR,"EC  "}},
            // 36 ＜情報＞
            {HIRSA_SUCCESS_INIT_WORKDIR, new String[]{"Initialization of the work directory was successful. ",LEVEL_30,OPTION_INFO,"OC  "}},
            // 37 ＜情報＞
            {HIRSA_START_INIT_FILEMGR, new String[]{"Initialization of the error information history management function will now start. ",LEVEL_30,OPTION_INFO, "FB  "}},
            // 38 ＜エラー＞
            {HIRSA_FAILURE_INIT_FILEMGR, new String[]{"Initialization of the error information history management function has failed. ",LEVEL_30,OPTION_ERR, "EC  "}},
            // 39 ＜情報＞
            {HIRSA_SUCCESS_INIT_FILEMGR, new String[]{"Initialization of the error information history management function was successful. ",LEVEL_30,OPTION_INFO, "OC  "}},
            // 40 ＜情報＞
            {HIRSA_START_INIT_ERRCHECK, new String[]{"Initialization of the error evaluation function will now start. ",LEVEL_30,OPTION_INFO, "FB  "}},
            // 41 ＜エラー＞
            {HIRSA_FAILURE_INIT_ERRCHECK, new String[]{"Initialization of the error evaluation function has failed. ",LEVEL_30,OPTION_ERR, "EC  "}},
            // 42 ＜情報＞
            {HIRSA_SUCCESS_INIT_ERRCHECK, new String[]{"Initialization of the error evaluation function was successful. ",LEVEL_30,OPTION_INFO, "OC  "}},
            // 43 ＜情報＞
            {HIRSA_START_INIT_FALTHREAD, new String[]{"Initialization of the thread for creating error information will now start. ",LEVEL_30,OPTION_INFO, "FB  "}},
            // 44 ＜エラー＞
            {HIRSA_FAILURE_INIT_FALTHREAD, new String[]{"Initialization of the thread for creating error information has failed. ",LEVEL_30,OPTION_ERR, "EC  "}},
            // 45 ＜情報＞
            {HIRSA_SUCCESS_INIT_FALTHREAD, new String[]{"Initialization of the thread for creating error information was successful. ",LEVEL_30,OPTION_INFO, "OC  "}},
            // 46 ＜情報＞
            {HIRSA_START_INIT_PRDTHREAD, new String[]{"Initialization of the thread for creating operating environment information will now start. ",LEVEL_30,OPTION_INFO, "FB  "}},
            // 47 ＜エラー＞
            {HIRSA_FAILURE_INIT_PRDTHREAD, new String[]{"Initialization of the thread for creating operating environment information has failed. ",LEVEL_30,OPTION_ERR, "EC  "}},
            // 48 ＜情報＞
            {HIRSA_SUCCESS_INIT_PRDTHREAD, new String[]{"Initialization of the thread for creating operating environment information was successful. ",LEVEL_30,OPTION_INFO, "OC  "}},
            // 49 ＜情報＞
            {HIRSA_START_INIT_THREADPOOL, new String[]{"Initialization of the thread pool will now start. ",LEVEL_30,OPTION_INFO, "FB  "}},
            // 50 ＜エラー＞
            {HIRSA_FAILURE_INIT_THREADPOOL, new String[]{"Initialization of the thread pool has failed. ",LEVEL_30,OPTION_ERR, "EC  "}},
            // 51 ＜情報＞
            {HIRSA_SUCCESS_INIT_THREADPOOL, new String[]{"Initialization of the thread pool was successful. ",LEVEL_30,OPTION_INFO, "OC  "}},
            // 52 ＜情報＞
            {HIRSA_NOSUCCESS_INITIALIZE, new String[]{"The function is unavailable because initialization failed. ",LEVEL_30,OPTION_INFO, "PE  "}},
            // 53 ＜情報＞
            {HIRSA_FALACCEPT, new String[]{"A request to create error information was received. ",LEVEL_10,OPTION_INFO, "PE  "}},
            // 54 ＜情報＞
            {HIRSA_FALREFUSE, new String[]{"A request to create error information was rejected. ",LEVEL_10,OPTION_INFO, "PE  "}},
            // 55 ＜情報＞
            {HIRSA_THREADBUSY, new String[]{"The thread is executing. ",LEVEL_20,OPTION_INFO, "    "}},
            // 56 ＜情報＞
            {HIRSA_CONTOROLTIME, new String[]{"This error is within the same error control time. ",LEVEL_20,OPTION_INFO, "    "}},
            // 57 ＜情報＞
            {HIRSA_DELETEDIR_WITH_SNAPSHOT, new String[]{"The history management function will now delete the directory \"{0}\". ",LEVEL_20,OPTION_INFO, "OD  "}},
            // 59 ＜情報＞
            {HIRSA_CHANGE_MODE, new String[]{"Execution control was changed from disabled to enabled. The operating environment will now be created. ",LEVEL_20,OPTION_INFO, "    "}},
            // 60 ＜情報＞
            {HIRSA_CREATE_THREAD, new String[]{"The thread started. ",LEVEL_30,OPTION_INFO, "FB  "}},
            // 61 ＜情報＞
            {HIRSA_START_THREAD, new String[]{"The thread was restarted. ",LEVEL_30,OPTION_INFO, "FB  "}},
            // 62 ＜情報＞
            {HIRSA_STOP_THREAD, new String[]{"The thread will now pause. ",LEVEL_30,OPTION_INFO, "    "}},
            // 63 ＜エラー＞
            {HIRSA_END_THREAD, new String[]{"The thread will now finish. ",LEVEL_30,OPTION_ERR, "FE  "}},
            // 64 ＜警告＞
            {HIRSA_INTTERUPT_THREAD, new String[]{"The thread was interrupted. ",LEVEL_10,OPTION_WARN, "EC  "}},
            // 65 ＜情報＞
            {HIRSA_START_INFORMATION, new String[]{"The creation of information will now start. ",LEVEL_30,OPTION_INFO,"FB  "}},
            // 66 ＜情報＞
            {HIRSA_END_INFORMATION, new String[]{"The information has been created. ",LEVEL_30,OPTION_INFO,"FE  "}},
            // 67 ＜エラー＞
            {HIRSA_FAILURE_INFORMATION, new String[]{"An attempt to create information has failed. ",LEVEL_10,OPTION_ERR,"    "}},
            // 68 ＜警告＞
            {HIRSA_CHECK_OVERWRITE, new String[]{"The file \"{0}\" already exists. Do you want to overwrite it? [y/n] ",LEVEL_10,OPTION_WARN,"    "}},
            // 69 ＜エラー＞
            {HIRSA_OVERLENGTH_WORKDIR, new String[]{"Too many characters were entered for the work directory. Enter no more than \"{0}\" characters.",LEVEL_10,OPTION_ERR,"EC  "}},
            // 70 ＜情報＞
            {HIRSA_START_ACCESSCHANGE, new String[]{"Access control for the product \"{0}\" will now be changed. ",LEVEL_10,OPTION_INFO,"FB  "}},
            // 71 ＜情報＞
            {HIRSA_SUCCESS_ACCESSCHANGE, new String[]{"Access control for the product \"{0}\" was successfully changed. ",LEVEL_10,OPTION_INFO,"FE  "}},
            // 72 ＜情報＞
            {HIRSA_CHANGE_PRIVATE, new String[]{"Access control will now be changed to private. ",LEVEL_10,OPTION_INFO,"FB  "}},
            // 73 ＜情報＞
            {HIRSA_CHANGE_PUBLIC, new String[]{"Access control will now be changed to public. ",LEVEL_10,OPTION_INFO,"FB  "}},
            // 74 ＜情報＞
            {HIRSA_START_DIRCHANGE, new String[]{"The work directory for the product \"{0}\" will now be changed to \"{1}\". ",LEVEL_10,OPTION_INFO,"FB  "}},
            // 75 ＜情報＞
            {HIRSA_SUCCESS_DIRCHANGE, new String[]{"The work directory for the product \"{0}\" was successfully changed. ",LEVEL_10,OPTION_INFO,"FE  "}},
            // 76 ＜情報＞
            {HIRSA_START_AUTHCHANGE, new String[]{"The password file for the product \"{0}\" will now be changed. ",LEVEL_10,OPTION_INFO,"FB  "}},
            // 77 ＜情報＞
            {HIRSA_SUCCESS_AUTHCHANGE, new String[]{"The password file for the product \"{0}\" was successfully changed. ",LEVEL_10,OPTION_INFO,"FE  "}},
            // 78 ＜情報＞
            {HIRSA_CHANGE_DEFAULT, new String[]{"The password file will now be changed to the default. ",LEVEL_10,OPTION_INFO,"FB  "}},
            // 79 ＜情報＞
            {HIRSA_CHANGE_USERAUTHFILE, new String[]{"The password file will now be changed to \"{0}\". ",LEVEL_10,OPTION_INFO,"FB  "}},
            // 80 ＜情報＞
            {HIRSA_START_SETUP, new String[]{"Setup of the remote maintenance support function for the product \"{0}\" will now start. ",LEVEL_10,OPTION_INFO,"FB  "}},
            // 81 ＜情報＞
            {HIRSA_SUCCESS_SETUP, new String[]{"Setup of the remote maintenance support function for the product \"{0}\" was successful. ",LEVEL_10,OPTION_INFO,"FE  "}},
            // 82 ＜情報＞
            {HIRSA_START_UNSETUP, new String[]{"Unsetup of the remote maintenance support function for the product \"{0}\" will now start. ",LEVEL_10,OPTION_INFO,"FB  "}},
            // 83 ＜情報＞
            {HIRSA_SUCCESS_UNSETUP, new String[]{"Unsetup of the remote maintenance support function for the product \"{0}\" was successful. ",LEVEL_10,OPTION_INFO,"FE  "}},
            // 84 ＜情報＞
            {HIRSA_REQUIRE_RESTART, new String[]{"The settings have changed. To enable the settings, you must restart all Suite products, Single Sign On Server, and Common Web Service.",LEVEL_10,OPTION_INFO,"FE  "}},
            // 85 ＜警告＞
            {HIRSA_NOSUPPORT_PRODUCT, new String[]{"The product \"{0}\" is not supported. ",LEVEL_10,OPTION_WARN,"    "}},
            // 86 ＜情報＞
            {HIRSA_START_BOOT_PRDTHREAD, new String[]{"The thread for creating operating environment information will now start. ",LEVEL_10,OPTION_INFO,"FB  "}},
            // 87 ＜情報＞
            {HIRSA_SUCCESS_BOOT_PRDTHREAD, new String[]{"The thread for creating operating environment information started successfully. ",LEVEL_10,OPTION_INFO,"FE  "}},
            // 88 ＜エラー＞
            {HIRSA_FAILURE_BOOT_PRDTHREAD, new String[]{"An attempt to start the thread for creating operating environment information has failed. ",LEVEL_10,OPTION_ERR,"EC  "}},
            // 90 ＜情報＞
            {HIRSA_START_GET_XML, new String[]{"The XML structure will now be acquired. ",LEVEL_30,OPTION_INFO,"FB  "}},
            // 91 ＜情報＞
            {HIRSA_SUCCESS_GET_XML, new String[]{"The XML structure was successfully acquired. ",LEVEL_30,OPTION_INFO,"FE  "}},
            // 92 ＜エラー＞
            {HIRSA_ERR_GET_XML, new String[]{"An attempt to acquire the XML structure has failed. ",LEVEL_10,OPTION_ERR,"EC  "}},
            // 93 ＜情報＞
            {HIRSA_START_CREATE_XML, new String[]{"The XML file will now be created. ",LEVEL_30,OPTION_INFO,"FB  "}},
            // 94 ＜情報＞
            {HIRSA_SUCCESS_CREATE_XML, new String[]{"The XML file was successfully created. ",LEVEL_30,OPTION_INFO,"FE  "}},
            // 95 ＜エラー＞
            {HIRSA_ERR_CREATE_XML, new String[]{"An attempt to create the XML file has failed. ",LEVEL_10,OPTION_ERR,"EC  "}},
            // 96 ＜エラー＞
            {HIRSA_ERR_XMLSTRUCT, new String[]{"An attempt to acquire information from the XML structure has failed. ",LEVEL_10,OPTION_ERR,"EC  "}},
            // 99 ＜情報＞
            {HIRSA_RESETCODE_PROP, new String[]{"The error code \"{2}\" specified by the property \"{1}\" in the property file \"{0}\" will now be deleted. ",LEVEL_10,OPTION_INFO,"PE  "}},
            // 7100
            {INSTINFO_START, new String[]{"Creation of the configuration data for the installed-PP information will now start.",LEVEL_10,OPTION_INFO,"FB  "}},
            // 7101
            {INSTINFO_FAILURE, new String[]{"An attempt to create the configuration data for the installed-PP information has failed. (exception = \"{0}\")",LEVEL_10,OPTION_ERR,"EC  "}},
            // 7102
            {INSTINFO_END, new String[]{"Creation of the configuration data for the installed-PP information was successful. ",LEVEL_10,OPTION_INFO,"FE  "}},
            // 7103
            {INSTINFO_NOEXIST_FILE, new String[]{"The file \"{0}\" does not exist. ",LEVEL_10,OPTION_ERR,"EC  "}},
            // 7104
            {INSTINFO_READERR_FILE, new String[]{"The file \"{0}\" cannot be read. ",LEVEL_10,OPTION_ERR,"EC  "}},
            // 7105
            {INSTINFO_EXECERR_CMD, new String[]{"An attempt to execute the command \"{0}\" has failed. ",LEVEL_10,OPTION_WARN,"EC  "}},
            // 7106
            {INSTINFO_NOEXIST_PROPERTY, new String[]{"The value for the property \"{1}\" in the property file \"{0}\" does not exist. ",LEVEL_10,OPTION_ERR,"EC  "}},
            // 7107
            {INSTINFO_NOEXIST_REGISTRY, new String[]{"The value for the entry \"{1}\" in the registry key \"{0}\" does not exist. ",LEVEL_10,OPTION_ERR,"EC  "}},
            // 7108
            {INSTINFO_NOSUPPORT_OS, new String[]{"The OS \"{0}\" is not supported. ",LEVEL_10,OPTION_ERR,"EC  "}},
            // 7109
            {INSTINFO_INVALID_FILE, new String[]{"The file \"{0}\" is invalid. ",LEVEL_10,OPTION_ERR,"EC  "}},
            // 7110
            {INSTINFO_FAILED_DLLLOAD, new String[]{"An attempt to load the DLL file for the installed-PP information configuration data has failed. (exception information = \"{0}\")",LEVEL_10,OPTION_ERR,"EC  "}},
            // 7111
            {INSTINFO_FAILED_GET_HCMDSHOME, new String[]{"The value of hcmds.home could not be acquired.",LEVEL_10,OPTION_ERR,"EC  "}},
            // 7112
            {INSTINFO_FAILED_GET_VERSION_FUNC, new String[]{"An attempt to execute the version acquisition function has failed.",LEVEL_10,OPTION_ERR,"EC  "}},
            // 7113
            {INSTINFO_FAILED_LOAD_VERSIONFILE, new String[]{"An attempt to load the version file has failed. (version file = \"{0}\")",LEVEL_10,OPTION_ERR,"EC  "}},
            // 7114
            {INSTINFO_FAILED_DEL_VERSIONFILE, new String[]{"An attempt to delete the version file has failed. (version file = \"{0}\")",LEVEL_20,OPTION_WARN,"EC  "}},
            // 7115
            {INSTINFO_FAILED_HCMDSGETNAME, new String[]{"An attempt to execute the hcmdsgetname command has failed.",LEVEL_10,OPTION_ERR,"EC  "}},
            // 7116
            {INSTINFO_FAILED_PRODUCT_NOT_REGIST, new String[]{"There are no registered products.",LEVEL_10,OPTION_ERR,"EC  "}},
            // 7117
            {INSTINFO_FAILED_GET_PID, new String[]{"An attempt to acquire the process ID has failed. (detailed information = \"{0}\")",LEVEL_10,OPTION_ERR,"EC  "}},
            // 7118
            {INSTINFO_FAILED_GET_INST_PPLIST, new String[]{"An attempt to acquire the installed product list has failed.",LEVEL_10,OPTION_ERR,"EC  "}},
            // 7119
            {INSTINFO_FAILED_GET_PP_VERSION, new String[]{"An attempt to acquire the product version has failed. (product name = \"{0}\")",LEVEL_10,OPTION_ERR,"EC  "}},
            // 7120
            {LICEINFO_SUCCESS, new String[]{"Acquisition of the license information was successful. ",LEVEL_10,OPTION_INFO,"FE  "}},
            // 7121
            {LICEINFO_ERROR, new String[]{"Acquisition of the license information has failed. (return code = \"{0}\")",LEVEL_10,OPTION_ERR,"EC  "}},
            // 7122
            {HIRSA_ERR_CH_MODE, new String[]{"An attempt to change the access permissions for the directory \"{0}\" has failed.",LEVEL_10,OPTION_ERR,"EC  "}},
            // 7123 ＜警告＞
            {INSTINFO_WARN_GET_VERSION_FUNC, new String[]{"An attempt to execute the version acquisition function has failed.",LEVEL_10,OPTION_WARN,"EC  "}},  
            // 7124 ＜警告＞
            {INSTINFO_WARN_GET_PP_VERSION, new String[]{"An attempt to acquire the product version has failed. (product name = \"{0}\")",LEVEL_10,OPTION_WARN,"EC  "}},  
            // 7130 ＜エラー＞
            {HIRSA_ERR_TYPE_INVALID, new String[]{"The product \"{0}\" cannot be specified because it is not installed.",LEVEL_10,OPTION_ERR,"EC  "}}
    };

    //	コード → メッセージ定義のマップ
    private static final Map resources = Collections.synchronizedMap(
            new HashMap());

    //	クラスロード時にメッセージ定義をマップへ登録する
    static {
        // Copies every row of contents into resources once at class load, so lookups go by code
        // string instead of scanning the array; a later row with the same code would replace an
        // earlier one.
        for(int i = 0; i < contents.length; i++) {
			// The key is the code string and the value is the four-element String[] {template,
			// level, priority letter, type}; getTraceInfo casts the value back to String[].
			resources.put(contents[i][0], contents[i][1]);
		}
    }

    /**
     * Class name this class passes to put when it logs about itself, as for the initialization
     * notice and the null-argument error.
     */
    private final String CLASSNAME = "HiRSATraceLog";

    /**
     * 
     * トレースログの初期化処理を行います。
     *
     *
     * @param ppName 出力するモジュールの省略名。
     * @param dir ログファイルを格納するディレクトリ。
     * @param size ログファイルの１ファイルのサイズ。
     * @param count ログファイルの最大ファイル数。
     * @param level ログファイルへ出力するログのレベル。
     * @param mode 動作モード。         
     * @param charset 文字コード。
     * @param tag タグ名。
     * @return 正常に終了した場合は0、それ以外の値の場合は異常が発生しました。
     * 
     */
    public int initialize(
    						String ppName,
                            String dir, 
                            int size, 
                            int count, 
                            int level, 
                            int mode, 
                            String charset, 
							String tag) {
    	
    	// The product name is stored before the manager is obtained, because it forms part of the
    	// manager's name and is sent as the PPNAME field of every later entry.
    	this.ppName = ppName;
		// Starts as a non-zero value so that, if getInstance or initInstance throws before a
		// result is assigned, the method returns 4 and the check below drops the manager.
		int ret_int = 4;

        try {
// start LogTraceManager initialize
            ltManager = LogTraceManager.getInstance(log_prefix + this.ppName);
            // Any return other than 0 counts as failure and disables logging below; the value is
            // passed back to the caller unchanged.
            ret_int = ltManager.initInstance(dir, size, count, level, mode, charset, tag, PPID);
// end LogTraceManager initialize

        } catch (Error err) {
            // Errors are caught separately from other throwables so they can be reported with a
            // fixed notice and the manager cleared at once; Java requires this narrower catch to
            // come before the Throwable one.
            System.err.println("HNTRLib2 is not available." + err.toString());
            ltManager = null;
        } catch (Throwable th) {
            // Any other throwable is only printed; ret_int is still 4 in that case, so the check
            // below clears ltManager as well.
            System.err.println(th);
        }

        if(ret_int != 0 ){
			// A manager whose setup did not return 0 is discarded, so later put and debug calls
			// write nothing.
			ltManager = null;
		}
        
        // Goes through the three-argument put, which checks ltManager, so the code 30 "log
        // function initialized" entry is written only when initialization returned 0.
        put(CLASSNAME, "initialize", HIRSA_SUCCESS_INIT_LOG);

        // 0 means success, 4 means an exception prevented any result, and other values come
        // straight from initInstance.
        return ret_int;
    }

    /**
     * Throwableのスタックトレースを出力します。
     * 
     * 
     * @param th Throwableオブジェクト
     * @return Throwableのスタックトレース
     *
     */
    public String getBackTrace(Throwable th) {
        // start getBackTrace
        if (th == null){
			// A null throwable yields this fixed text instead of a trace, so callers can embed the
			// result in a message without checking for null themselves.
			return "Throwable object is null";
		}
		else {

        // The stack trace is written through a PrintWriter into an in-memory byte buffer so it can
        // be returned as one string.
        ByteArrayOutputStream stack = new ByteArrayOutputStream();
        PrintWriter spw = new PrintWriter(stack);
        th.printStackTrace(spw);
        // PrintWriter buffers characters, so without this flush the byte buffer could still be
        // empty or incomplete when it is read.
        spw.flush();

        // Decodes the bytes with the platform default charset, the same one the PrintWriter used
        // to encode them, so the text round-trips.
        return stack.toString();
        // end getBackTrace
		}//end if

    }
    
    /**
     * メッセージIDを戻します。
     * 
     * code:＜ログ出力メッセージ一覧＞のキー
     * option:＜ログ出力メッセージ一覧＞のオプション欄
     * 4桁のコードはHIRSA_PREFIXを、それ以外はprefixを付け、
     * MESSAGE_ID_LENGTH桁になるまで先頭を0で補填します。
     *
     *
     * @param code コード値
     * @param option オプション用の文字列
     *
     * @return "KAPM0" + 4桁の引数code、または "KAPM057" + 引数code（2桁以上）に "-" + 引数option を付けた文字列
     * 
     */
    public String getMessageID(String code, String option) {
        // start getMessageID
        String ret_str = null;

        // Selection is by length alone, so any four-character string takes this branch; a null
        // code throws NullPointerException here.
        if (code.length() == 4){
			// For example, code "7103" and priority "E" give "KAPM07103-E".
			ret_str = HIRSA_PREFIX + code + "-" + option;
		} else {

        // Shorter codes are zero-padded on the left up to MESSAGE_ID_LENGTH characters: "5"
        // becomes "05", while "30" stays as it is.
        String message_number = "" + code;

        while (message_number.length() < MESSAGE_ID_LENGTH){
			message_number = "0" + message_number;
		}//end while

        // For example, "5" with priority "I" gives "KAPM05705-I", and "30" with "I" gives
        // "KAPM05730-I".
        ret_str = prefix + message_number + "-" + option;
		}//end if

        return ret_str;
        // end getMessageID
    }

    /**
     * メッセージ定義のコードを指定してトレースログ出力を行います。
     * 
     * 置換用の引数を使用しない場合に使用します。
     *
     *
     *
     * @param src_class ログ出力を実行しているクラス名
     * @param method ログ出力を実行しているメソッド名
     * @param inf_msg メッセージ定義のコード
     *
     */
    public void put(
                    String src_class, 
                    String method, 
                    String inf_msg) {
        // Skips the lookup and formatting entirely when logging is off, although the four-argument
        // form would also return early.
        if (ltManager!= null){
			// Passing null items leaves any {n} placeholder in the template as literal text,
			// because MessageFormat writes "{n}" for an argument it is not given.
			put(src_class, method, inf_msg, null);
		}
    }

    /**
     * メッセージ定義のコードを指定してトレースログ出力を行います。
     *
     *
     * @param src_class ログ出力を実行しているクラス名
     * @param method ログ出力を実行しているメソッド名
     * @param inf_msg  メッセージ定義のコード
     * @param msg_item メッセージに埋め込む値の配列
     *
     */
    public void put(
                    String src_class, 
                    String method, 
                    String inf_msg, 
                    Object[] msg_item) {
        // start put

        if (ltManager == null){
			// Logging is off because initialize failed or was never called, so the message is
			// dropped without any notice.
			return;
		}

        // A null class, method or code is not logged as given; an internal-error entry is written
        // under this class's own name instead.
        if (src_class == null || method == null || inf_msg == null){
			// This recursive call uses only non-null constants, so it passes the null check and
			// recursion stops after one level; the entry reads "An internal error occurred.
			// （exception info = "ARG = NULL"）" with the ID "KAPM05701-E".
			put(CLASSNAME,"put",HIRSA_INTERNAL_ERR,new Object[]{"ARG = NULL"});
		} else {

            // Returns {type, message ID, message, level}, already falling back to the
            // internal-error entry when the code is unknown.
            String[] trace = getTraceInfo(inf_msg, msg_item);

            // Any exception from parsing the level or from putTrace is swallowed here, so a failed
            // write never reaches the caller of put.
            try {
                // The "" + concatenations turn each value into a string, writing "null" if
                // initialize was given a null product name; the level string from the table, such
                // as "30", is parsed into the int the manager takes.
                ltManager.putTrace(
                                    //PPNAME
                                    "" + ppName, 
                                    //CLASS
                                    "" + src_class, 
                                    //METHOD
                                    "" + method, 
                                    //TYPE
                                    trace[0], 
                                    //MSG_ID
                                    trace[1], 
                                    //MESSAGE
                                    trace[2], 
                                    //LEVEL
                                    Integer.parseInt(trace[3]));

            } catch (Exception e) {

            }

        }
        // end put
    }

    /**
     * <p>メッセージ定義のマップからメッセージ文字列やメッセージIDを取得します。</p>
     * 
     * <p>コードが定義に存在しない場合は内部エラーのメッセージを返します。</p>
     *
     * 
     * @param message_id メッセージ定義のコード
     * @param msg_item メッセージに埋め込む値の配列
     * @return {種別, メッセージID, メッセージ, レベル}
     */
    private String[] getTraceInfo(
                                  String message_id, 
                                  Object[] msg_item) {
        // start getTraceInfo
        
        String msg_id = message_id;
        // Stays null when the code has no row, which triggers the fallback below.
        String[] table_data = null;
        
        // The caller's items are used only when the code is found; the fallback replaces them with
        // the unknown code.
        Object[] custom_msg_item = null;
        String msg_trace = "";
        
        String option = "";
        // The defaults of four spaces, an empty priority and level "100" would apply only if a row
        // had fewer than four elements; every row in contents has four.
        String src = "    ";
        
        String levelStr = LEVEL_100;

        // HashMap accepts a null key, so a null code simply returns null here and takes the
        // fallback rather than throwing.
        try {
            table_data = (String[]) resources.get(msg_id);
            custom_msg_item = msg_item;             
        } catch (Exception e) {
            
        }
        
        // For example, "58" has no row, so msg_id becomes "1" and the entry gets ID "KAPM05701-E",
        // level 10 and the text "An internal error occurred. （exception info = "Code = 58"）"; a
        // null code gives "Code = null".
        if (table_data == null) {
            // マップから取得できなかった場合、内部エラーとして扱う
            msg_id = HIRSA_INTERNAL_ERR;
            // Code 1 has a row in contents, so this second lookup finds the internal-error
            // template.
            table_data = (String[]) resources.get(msg_id);
            // The unknown code is the only item because the internal-error template has a single
            // {0} placeholder.
            custom_msg_item = new Object[]{"Code = " + message_id}; 
        }           
        
        try {    
        	// The table row is ordered {template, level, priority, type}, while the array returned
        	// below reorders these as {type, ID, message, level}.
        	levelStr = table_data[1];
        	option = table_data[2];
        	src = table_data[3];
        }catch (Exception e) {
            
        }

        // The ID is built from msg_id, so after a fallback it shows code 1, not the code
        // requested. Afterwards apostrophes in the template are doubled, because MessageFormat
        // treats a single quote as the start of quoted literal text and would otherwise drop it
        // and leave later placeholders unfilled.
        String messageID = getMessageID(msg_id, option);
        
        // シングルクォートをエスケープしてからMessageFormatで値を埋め込みます。
        msg_trace = MessageFormat.format(table_data[0].replaceAll("'", "''"), custom_msg_item);
        // 改行を"@"に変換します。
        msg_trace = msg_trace.replaceAll(System.getProperty("line.separator"), "@");

        // setting return value
        String[] ret_str = new String[4];
        // The type field, such as "EC  ", is four characters including trailing spaces. The
        // line-separator replacement above uses the separator as a regular expression, so on a
        // platform whose separator is CR LF only that exact pair becomes "@" and a lone LF
        // remains.
        ret_str[0] = src;
        ret_str[1] = messageID;
        ret_str[2] = msg_trace;
        // The level is still a string here; put and debug convert it with Integer.parseInt.
        ret_str[3] = levelStr;        

        return ret_str;
        // end getTraceInfo
    }

    /**
     * 
     * デバッグ用のトレースログ出力を行います。
     * 
     * ＜ログ出力メッセージ一覧＞のデバッグ用定義（コード「0」）を使用し、
     * 引数の文字列をメッセージとして出力します。
     * 
     * @param src_class ログ出力を実行しているクラス名
     * @param method ログ出力を実行しているメソッド名
     * @param message_id 出力するメッセージ
     */
    public void debug(
                        String src_class, 
                        String method, 
                        String message_id) {
        // start debug
        if (ltManager != null) {
            // Looks up code 0 only for its type, ID and level, which are "    ", "KAPM05700-I" and
            // 100; the table text "Debug" is replaced by the caller's string.
            String[] trace = getTraceInfo(HIRSA_DEBUG, null);
            // The caller's text is used as it is and not passed through MessageFormat, so braces
            // and apostrophes appear as written; a null message throws NullPointerException on the
            // next line.
            String msg_trace = message_id;
            // Line separators become "@" just as in getTraceInfo, so one call produces one line of
            // trace output.
            msg_trace = msg_trace.replaceAll(System.getProperty("line.separator"), "@");
			
            // Unlike put, this call has no try/catch, so an exception from putTrace or parseInt
            // propagates to the caller of debug.
            ltManager.putTrace(
                                //PPNAME
                                "" + ppName, 
                                //CLASS
                                "" + src_class, 
                                //METHOD
                                "" + method, 
                                //TYPE
                                trace[0], 
                                //MSG_ID
                                trace[1], 
                                //MESSAGE
                                msg_trace, 
                                //LEVEL
                                Integer.parseInt(trace[3]));
        }
        // end debug
    }
    
    /**
     * 
     * ＜ログ出力メッセージ一覧＞に定義されたコードに対する
     * メッセージIDとメッセージを取得します。
     * 
     * @param id  コード
     * @return メッセージID + " " + メッセージ
     */
    public String printLog(String id) {
    	// Same as the two-argument form with no items, so placeholders such as {0} remain as
    	// literal text in the returned string.
    	return printLog(id, null);
    }
    
    /**
     * 
     * ＜ログ出力メッセージ一覧＞に定義されたコードに対する
     * メッセージIDと、引数の値を埋め込んだメッセージを取得します。
     * 
     * @param id コード
     * @param msgItem メッセージに埋め込む値の配列
     * @return メッセージID + " " + メッセージ
     */
    public String printLog(String id, Object[] msgItem) {
    	// Uses the same lookup as put but never checks ltManager, so it works before or without
    	// initialize and writes nothing to the trace log.
    	String[] table_data = getTraceInfo(id, msgItem);
    	String code = "";
    	String message = "";
    	// getTraceInfo always returns a four-element array, so this guard does not change the
    	// result for the code shown.
    	try {
    		code = table_data[1];
    		message = table_data[2];
    	}catch(Exception e) {
    		
    	}
    	// For example, printLog("2", new Object[]{"a.txt"}) returns "KAPM05702-E The file "a.txt"
    	// does not exist. ", and an unknown code returns the internal-error line quoting that
    	// code.
    	return code + " " + message;
    }

}
