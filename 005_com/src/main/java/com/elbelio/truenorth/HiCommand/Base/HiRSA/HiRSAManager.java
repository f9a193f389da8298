/*
 * Sets up and runs a remote support client for one product. initialize reads
 * hirsa_<product>.properties under hcmds.home and validates each setting, using a default when one
 * is bad. It then starts the trace log, prepares the working directory, and builds the fault
 * checker, the agent, the timer task and a one-worker thread pool. Every public entry point after
 * that first checks isInitialized, so initialize must succeed before fault codes are checked,
 * fault XML is queued or the periodic send is started. Fault documents pass checkXmlStruct and
 * then go to HiRSAThreadPool, while system environment XML comes from the HiRSA delegate given to
 * initialize. The hirsa.Mode switch is read again from the property file on every getMode call
 * rather than cached.
 */
package com.elbelio.truenorth.HiCommand.Base.HiRSA;

import com.elbelio.truenorth.HiCommand.Base.Common.hcmdsProperties;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Timer;

import org.w3c.dom.Document;

/**
 * HiRSAの制御機能を提供します.
 */
public class HiRSAManager {
    /**
     * 初期化済みフラグ.
     */
    private boolean isInitialize = false;
    /**
     * 製品名を保持.
     */
    private String mProductName = null;
    /**
     * 構成情報ＩＤを保持.
     */
    private String mProductShortName = null;
    /**
     * システム環境情報送信プロパティファイル.
     */
    private File mPropFile = null;
    /**
     * 構成情報取得クラスのオブジェクト.
     */
    private HiRSA mDelegate = null;
    /**
     * トレースログ採取サービスのオブジェクト.
     */
    private HiRSATraceLog mTrace = null;
    /**
     * スレッドプール制御のオブジェクト.
     */
    private HiRSAThreadPool mChannel = null;
    /**
     * 故障情報チェッククラスのオブジェクト.
     */
    private HiRSAErrorCheck mErrorChk = null;
    /**
     * クラス名を格納.
     */
    private final String CLASSNAME = "HiRSAManager";
    // ***************************************************************************
    // システム環境情報送信機能に関するメンバー.
    // ***************************************************************************
    /**
     * システム環境情報を作成・送信するスレッドをタイマーベースで作成します.
     */
    private Timer mTimer = null;
    /**
     * システム環境情報を作成・送信するタイマータスク.
     */
    private HiRSATimerThread mTimerTask = null;
    /**
     * システム環境情報を作成・送信する開始時間. プロパティファイルで指定.
     */
    private Calendar mStartTime = Calendar.getInstance();
    /**
     * システム環境情報を作成・送信する周期. プロパティファイルで指定.
     */
    private int mUpdatePeriodDays = 7;
    /**
     * 定期送信タイマーの起動状態.
     */
    private boolean mStartedTimerThread = false;
    /**
     * リトライ回数. ファイルサービスとエージェントで使用.
     */
    private final int mRetryTime = 3;
    /**
     * リトライ間隔(ms). ファイルサービスとエージェントで使用.
     */
    private final int mRetryInterval = 3000;

    /**
     * 排他用オブジェクト.
     */
    private Object lock = new Object();

    /**
     * プロパティ取得結果の状態.
     */
    // 成功
    private final int SUCCESS = 1000;
    // 値なし
    private final int NO_VALUE = 1001;
    // 上下限外
    private final int OUT_RANGE = 1002;
    // 値が整数ではない
    private final int OUT_TYPE = 1003;
    /**
     * hirsa.workingDirに設定可能な文字数.
     */
    private final int WORKDIR_MAX_LENGTH = 12;

    /**
     * プロパティ取得の結果を保持する内部クラス.
     */
    private final class PropResult {
        // 結果
        public int mResult;
        // 状態
        public int mState;

        /**
         * Holds the value to use (mResult) and how it was obtained (mState: SUCCESS, NO_VALUE,
         * OUT_RANGE or OUT_TYPE); only getIntValidity creates these.
         */
        public PropResult(int result, int state) {
            this.mResult = result;
            this.mState = state;
        }
    }

    // ***************************************************************************
    // 初期化・終了関係
    // ***************************************************************************
    /**
     * HiRSAの初期化処理を行います.
     * @param productName 製品名
     * @param productShortName 構成情報ＩＤ
     * @param nic 既定の故障コード（String）の Collection.
     * @param hiRsa 外部モジュールにより実装されるHiRSAデリゲータ
     * @return 0 初期化に成功し、連携モードは有効
     * @return 1 初期化に成功し、連携モードは無効
     * @return 90 すでに初期化済みのため、初期化に失敗
     * @return 95 hcmds.home が取得できないため、初期化に失敗
     * @return 96 プロパティファイルが見つからない、または読み込めないため、初期化に失敗
     * @return 97 トレースログの初期化に失敗
     * @return 98 不正な引数が渡されたため、初期化に失敗
     * @return 99 送信情報保存ディレクトリの構築に失敗
     * @return 999 その他の異常
     */
    public int initialize(String productName, String productShortName, Collection nic, HiRSA hiRsa) {
        String methodName = "initialize"; //$NON-NLS-1$
        // 戻り値
        int result = 999;
        // 第1チェック
        try {
            // 初期化済みかのチェック
            if (this.isInitialized()) {
                // Every failure path sets result and then throws, so the single catch below only
                // logs. The code set before the throw is what is returned, and 999 remains for any
                // exception thrown without setting a code, such as one from a component
                // constructor.
                result = 90;
                throw new Exception();
            }

            // 引数のチェック
            if ((productName == null) || (productShortName == null) || (nic == null) || (hiRsa == null)) {
                // nic is copied into an ArrayList when the fault list is built, so all four
                // arguments are required before any field is touched.
                result = 98;
                throw new Exception();
            }

            // 各プロパティの読み込み
            Properties prop = new Properties();

            // 製品名の設定
            this.mProductName = productName;

            // 構成情報IDの設定
            this.mProductShortName = productShortName;

            // システム環境情報送信プロパティファイルの設定
            String hcmdsHome = hcmdsProperties.getServerInstance().getProperty("hcmds.home"); //$NON-NLS-1$
            // Product name and short name are already stored at this point. Any failure from here
            // on leaves them assigned but isInitialize false, so initialize can be called again.
            if (hcmdsHome == null) {
                // hcmds.home が設定されていない場合は、初期化に失敗.
                result = 95;
                throw new Exception();
            }
            // For productName X this resolves to <hcmds.home>/conf/hirsa/hirsa_X.properties, one
            // property file per product.
            this.mPropFile = new File(hcmdsHome, "conf" + File.separator + "hirsa" + File.separator //$NON-NLS-1$ //$NON-NLS-2$
                    + "hirsa" + "_" + this.mProductName + ".properties"); //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$

            // デリゲータの設定
            this.mDelegate = hiRsa;

            // プロパティファイルがあるかをチェックします.
            if (!mPropFile.exists()) {
                // mTrace is still null here, so the catch writes no log entry for codes 95, 96 or
                // 98.
                result = 96;
                throw new Exception();
            }

            // プロパティファイルの読み込み
            FileInputStream inputStream = null;
            try {
                // The file is loaded once here for the startup settings; getMode opens and reads
                // it again on each call.
                inputStream = new FileInputStream(mPropFile);
                prop.load(inputStream);
            } catch (Exception e) {
                // The read failure is rethrown so it reaches the outer catch with result 96
                // already set.
                result = 96;
                throw e;
            } finally {
                // The stream is closed on both success and load failure, and a failing close is
                // ignored because the load outcome is already decided.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException ioe) {
                    }
                }
            }

            // トレースログ取得サービスを初期化.
            String logPath = null;
            hcmdsProperties properties = hcmdsProperties.getServerInstance();
            if (properties != null) {
                // Trace files go under
                // <Logger.logpath>/hirsa/remotesupportassistant_<productName>, and the version
                // file passed below uses the same path plus .Ver.
                logPath = properties.getProperty("Logger.logpath") + File.separator + "hirsa" //$NON-NLS-1$ //$NON-NLS-2$
                        + File.separator + "remotesupportassistant_" + this.mProductName; //$NON-NLS-1$
            }
            this.mTrace = new HiRSATraceLog();

            // プロパティの取得
            PropResult backupNum = getIntValidity(prop.getProperty("hirsa.logger.backupNum"), 10, 1, 16); //$NON-NLS-1$
            PropResult fileSize = getIntValidity(prop.getProperty("hirsa.logger.fileSize"), 1048576, 4096, //$NON-NLS-1$
                    Integer.MAX_VALUE);
            PropResult logLevel = getIntValidity(prop.getProperty("hirsa.logger.syslevel"), 0, -1, 1000); //$NON-NLS-1$
            PropResult traceLogLevel = getIntValidity(prop.getProperty("hirsa.logger.loglevel"), 20, -1, 1000); //$NON-NLS-1$

            // トレースログ取得サービスの初期化処理
            if (this.mTrace.initialize(this.mProductShortName, logPath,
                    backupNum.mResult, fileSize.mResult, logLevel.mResult, traceLogLevel.mResult,
                    logPath + ".Ver", "1.0") != 0) { //$NON-NLS-1$ //$NON-NLS-2$
                // Cleared so the catch and the put helpers do not write through a trace log that
                // failed to start.
                this.mTrace = null;
                result = 97;
                throw new Exception();
            }
            // From here on mTrace is set, so every failure below is logged by the catch together
            // with the exception's back trace.
            this.mTrace.put(CLASSNAME, methodName, "31"); //$NON-NLS-1$
            this.putTraceLogProperty(backupNum, "hirsa.logger.backupNum"); //$NON-NLS-1$
            this.putTraceLogProperty(fileSize, "hirsa.logger.fileSize"); //$NON-NLS-1$
            this.putTraceLogProperty(logLevel, "hirsa.logger.syslevel"); //$NON-NLS-1$
            this.putTraceLogProperty(traceLogLevel, "hirsa.logger.loglevel"); //$NON-NLS-1$

            // 送信情報保存ディレクトリを構築.
            this.mTrace.put(CLASSNAME, methodName, "34"); //$NON-NLS-1$
            // The directory must be prepared before the file service, the fault checker and the
            // agent are built, since each of them receives it.
            File workingDir = initializeDir(prop.getProperty("hirsa.workingDir")); //$NON-NLS-1$
            if (workingDir == null) {
                this.mTrace.put(CLASSNAME, methodName, "35"); //$NON-NLS-1$
                this.mTrace.put(CLASSNAME, methodName, "32"); //$NON-NLS-1$
                result = 99;
                throw new Exception();
            }
            this.mTrace.put(CLASSNAME, methodName, "36"); //$NON-NLS-1$

            // ファイルサービスのプロパティ初期化.
            this.mTrace.put(CLASSNAME, methodName, "37"); //$NON-NLS-1$

            // Each call validates the key, logs the outcome and the value used, and falls back to
            // the given default when the key is missing, not an integer or outside the inclusive
            // range.
            int lifeTime = getIntPropWithLog(prop, "hirsa.file.LimitVolumeMB", 0, 0, 65535); //$NON-NLS-1$
            int fileLifeTime = getIntPropWithLog(prop, "hirsa.file.LimitExistDay", 1, 1, 365); //$NON-NLS-1$
            int fileNum = getIntPropWithLog(prop, "hirsa.file.LimitExistNum", 1, 1, 100); //$NON-NLS-1$

            // ファイルサービスの初期化.
            HiRSAFileSnapshotManager fileSnapshotManager = new HiRSAFileSnapshotManager(fileLifeTime, fileNum, lifeTime, mRetryTime,
                    mRetryInterval, this.mTrace, workingDir);

            this.mTrace.put(CLASSNAME, methodName, "39"); //$NON-NLS-1$

            // 故障情報チェッククラスの初期化処理.
            this.mTrace.put(CLASSNAME, methodName, "40"); //$NON-NLS-1$

            // 故障情報を無視する時間[sec]
            int ignoringErrorTime = getIntPropWithLog(prop, "hirsa.fault.TimeOfIgnoringError", 600, 0, 86400); //$NON-NLS-1$

            // 文字列リスト型:カンマ区切り.
            Collection mErrorCodeList = this.initializeErrorCode(prop.getProperty("hirsa.fault.ErrorCodeList")); //$NON-NLS-1$
            Collection mDeleteCodeList = this.initializeDeleteErrorCode(prop.getProperty("hirsa.fault.deleteErrorCodeList")); //$NON-NLS-1$

            // The caller's defaults are copied first, then every occurrence of a delete code is
            // removed, then the configured codes are appended. Example: nic [A,B], delete [B], add
            // [B,C] gives [A,B,C]. Because adding comes last, a code listed for both deletion and
            // addition stays in the list.
            Collection errorList = new ArrayList(nic);
            // 削除用のエラーコードが登録されている場合、既定の故障コードから外す.
            errorList.removeAll(mDeleteCodeList);
            // プロパティファイルから取得したエラーコードを追加.
            errorList.addAll(mErrorCodeList);

            // [sec]を[msec]に変換して渡す
            this.mErrorChk = new HiRSAErrorCheck(workingDir.getPath(), this.mProductName, ignoringErrorTime * 1000L, this.mTrace);
            // The merged list replaces the codes the checker tests against in checkErrorCode.
            this.mErrorChk.setErrorList(errorList);

            // ワーカースレッドのクラス構築.
            this.mTrace.put(CLASSNAME, methodName, "42"); //$NON-NLS-1$
            // One agent is shared by the timer task and the worker pool. It receives this manager,
            // the shared trace log, the file service and the retry settings.
            HiRSAAgent subAgent = new HiRSAAgent(this.mProductName, this.mProductShortName, workingDir, this.mTrace, this, fileSnapshotManager,
                    mRetryTime, mRetryInterval);

            // プロパティからスレッドの起動時刻と周期を取得.
            this.mTrace.put(CLASSNAME, methodName, "46"); //$NON-NLS-1$
            // 文字列型の時刻（hh:mm）を受け取り、intに変換してCalendar型で返す.
            this.mStartTime = this.InitializeTime(prop.getProperty("hirsa.updatePeriodTime")); //$NON-NLS-1$
            // Hour and minute are boxed only to serve as parameters for the log message below.
            Integer param1 = new Integer(this.mStartTime.get(Calendar.HOUR_OF_DAY));
            Integer param2 = new Integer(this.mStartTime.get(Calendar.MINUTE));
            this.put(CLASSNAME, methodName, "6", new Object[] { this.mPropFile.getName(), "hirsa.updatePeriodTime", //$NON-NLS-1$ //$NON-NLS-2$
                    param1, param2 });
            // A value of 0 disables the repeating schedule in startSystemEnvironmentInformation,
            // leaving only the immediate first send.
            this.mUpdatePeriodDays = getIntPropWithLog(prop, "hirsa.updatePeriodDays", 7, 0, 50); //$NON-NLS-1$

            // 定期送信処理のスレッド構築.
            this.mTimerTask = new HiRSATimerThread(this.mUpdatePeriodDays, this.mTrace, subAgent);
            // A daemon timer thread does not keep the JVM alive. Nothing is scheduled until
            // startSystemEnvironmentInformation is called.
            this.mTimer = new Timer(true);

            // 下位レイヤーの初期化処理
            this.mTrace.put(CLASSNAME, methodName, "48"); //$NON-NLS-1$
            this.mTrace.put(CLASSNAME, methodName, "49"); //$NON-NLS-1$

            // スレッドプール制御クラスの初期化処理
            this.mChannel = new HiRSAThreadPool(1, subAgent, this.mTrace, this.mErrorChk);
            this.mTrace.put(CLASSNAME, methodName, "51"); //$NON-NLS-1$

            // HiRSAの初期化
            this.isInitialize = true;

            // 正常起動完了したことをログに記録.
            this.mTrace.put(CLASSNAME, methodName, "33"); //$NON-NLS-1$

            // isInitialize is already true, so the mode only chooses between 0 and 1. A mode of
            // false still leaves the manager fully usable.
            if (getMode()) {
                // 連携モード = ON と判断
                // プロパティ名と、mMode の値を記録
                this.mTrace.put(CLASSNAME, methodName, "5",
                        new Object[] { mPropFile.getName(), "hirsa.Mode", String.valueOf(true) }); //$NON-NLS-1$

                // 正常終了コード
                result = 0;
            } else {
                // 連携モード = OFF と判断
                // プロパティ名と、mMode の値を記録
                // false
                this.mTrace.put(CLASSNAME, methodName, "5",
                        new Object[] { mPropFile.getName(), "hirsa.Mode", String.valueOf(false) }); //$NON-NLS-1$

                // 連携モードが無効のため、警告扱いとする
                result = 1;
            }

        } catch (Exception e) {
            // 例外処理
            if (this.mTrace != null) {
                // Reached with a trace log only once the trace log exists; the back trace records
                // which step threw.
                this.mTrace.put(CLASSNAME, methodName, "1", new Object[] { this.mTrace.getBackTrace(e) }); //$NON-NLS-1$
            }
        }

        // 戻り値の退避
        return result;
    }

    /**
     * 渡された故障情報に該当する故障があるかをチェックします.
     * @param errorCode 故障コード
     * @return 登録している場合は 0, 登録していない場合は 1, 未初期化の場合は 90, 故障情報チェッククラスがない場合は 99.
     */
    public int checkErrorCode(String errorCode) {
        // The two guards run before the checker is used. The checker's boolean then maps to 0 when
        // the code is registered and 1 when it is not.
        int result = 999;
        // 初期化済みかのチェック
        if (!this.isInitialized()) {
            this.put(CLASSNAME, "checkErrorCode", "52"); //$NON-NLS-1$
            result = 90;
            return result;
        }
        if (this.mErrorChk == null) {
            this.put(CLASSNAME, "checkErrorCode", "22"); //$NON-NLS-1$
            result = 99;
            return result;
        }

        boolean errorCheckResult = this.mErrorChk.checkError(errorCode);
        if (errorCheckResult) {
            result = 0;
        } else {
            result = 1;
        }
        return result;
    }

    /**
     * 故障情報を登録します.
     * @param document 故障情報のXML
     * @return 0 登録に成功
     *         1 連携モードが無効、または登録をスキップ
     *         90 未初期化
     *         97 XMLの内容が不正
     *         98 引数が null
     *         99 登録中に例外が発生
     */
    public int createRASInformation(Document document) {
        int result = 999;
        // Trace 27 is written before any check. The guards run in the order initialized, null
        // document, mode, XML content, and only the first one that fails sets the result.
        this.put(CLASSNAME, "createRASInformation", "27"); //$NON-NLS-1$
        // 初期化されているかのチェック
        if (!this.isInitialized()) {
            this.put(CLASSNAME, "createRASInformation", "52"); //$NON-NLS-1$
            result = 90;
        } else if (document == null) {
            this.put(CLASSNAME, "createRASInformation", "22"); //$NON-NLS-1$
            result = 98;
        } else if (!this.getMode()) {
            result = 1;
        } else {
            // XMLファイル検査の開始.
            int checkxml = this.checkXmlStruct(document, "FAL", this.mProductShortName); //$NON-NLS-1$
            // checkXmlStruct gives 0 only when the Type is FAL, the ProductName equals the
            // configured short name, and the Address, Time and fault Code are all valid. The
            // pool's own result of 0, 1, 97 or 99 is passed through unchanged.
            if (checkxml == 0) {
                // 故障情報をスレッドプールに登録
                result = this.mChannel.putErrorInformation(document);
            } else {
                // XMLの内容が不正
                result = 97;
            }
        }
        // Trace 53 is written only for an accepted document. Every other code, including skips
        // decided by the pool, logs 54.
        if (result == 0) {
            // 登録を実施します
            this.put(CLASSNAME, "createRASInformation", "53"); //$NON-NLS-1$
        } else {
            // 登録をスキップします
            this.put(CLASSNAME, "createRASInformation", "54"); //$NON-NLS-1$
        }
        return result;
    }

    /**
     * システム環境情報ＸＭＬを返します.
     * @param date このメソッドが返却したシステム環境情報ＸＭＬのタイムスタンプ.構成情報採取処理が引数の値を使用して、システム環境情報ＸＭＬ
     *        をメモリ上に構築するために使用します.
     * @return システム環境情報ＸＭＬ. 未初期化の場合は null
     */
    Document getPrdXmlStruct(Date date) {
        // 初期化されているかのチェック
        if (!this.isInitialized()) {
            // The guard blocks use before a successful initialize. Otherwise the date is passed
            // unchanged to the delegate, which builds the document.
            return null;
        }
        // システム環境情報ＸＭＬを返します
        return this.mDelegate.getSystemEnvironmentInformation(date);
    }

    /**
     * 送信情報保存ディレクトリをチェックし、TMPディレクトリを作り直し、HiRSAディレクトリがなければ作成します.
     * @param workDir 送信情報保存ディレクトリの絶対パス
     * @return 正常に完了した場合は送信情報保存ディレクトリ. 異常時 null
     */
    private File initializeDir(String workDir) {
        // 変数の宣言
        File directory;
        File tmpDir;
        File hiRsaDir;

        // workDirが存在しているかどうかの確認.
        if ((workDir == null) || "".equalsIgnoreCase(workDir)) {
            // workDirがnullもしくは""の場合エラー
            this.put(CLASSNAME, "initializeDir", "10", new Object[] { this.mPropFile.getName(), "hirsa.workingDir" }); //$NON-NLS-1$
            // Each validation failure logs its own message id and returns null, which initialize
            // turns into result 99.
            return null;
        }
        directory = new File(workDir);
        if (!directory.isAbsolute()) {
            // 絶対パスが指定されていない場合エラー
            this.put(CLASSNAME, "initializeDir", "9", new Object[] { this.mPropFile.getName(), "hirsa.workingDir" }); //$NON-NLS-1$
            // A relative path such as "work" is rejected, so the location never depends on the
            // process's current directory.
            return null;
        }

        // 12文字より多かったらエラー
        if (directory.getPath().length() > WORKDIR_MAX_LENGTH) {
            // 12文字より多かったらエラー
            String param = String.valueOf(WORKDIR_MAX_LENGTH);
            // The limit applies to the whole path string. For example, C:\HiRSA (8 characters)
            // passes, while /var/hirsa/work (15) is rejected and logs 69 with the limit 12.
            this.put(CLASSNAME, "initializeDir", "69", new Object[] { param }); //$NON-NLS-1$
            return null;
        }
        if (!directory.isDirectory()) {
            // ディレクトリがなかった場合エラー
            this.put(CLASSNAME, "initializeDir", "11", new Object[] { directory.getPath() }); //$NON-NLS-1$
            // The base directory must already exist; unlike TMP and HiRSA, it is never created
            // here.
            return null;
        }

        // TMPディレクトリが存在しているかどうかの確認
        tmpDir = new File(directory, "TMP"); //$NON-NLS-1$
        // TMP is removed and created again on every initialize, so nothing from a previous run
        // survives. A failed delete or mkdir logs 12 and aborts.
        if (tmpDir.isDirectory()) {
            // 存在している場合は、削除
            if (!HiRSAUtil.eraseFolder(tmpDir)) {
                this.put(CLASSNAME, "initializeDir", "12", new Object[] { tmpDir.getPath() }); //$NON-NLS-1$
                return null;
            }
        }

        // TMPディレクトリの作成.
        if (!tmpDir.mkdir()) {
            this.put(CLASSNAME, "initializeDir", "12", new Object[] { tmpDir.getPath() }); //$NON-NLS-1$
            return null;
        }

        // HiRSAベースディレクトリが存在しているかどうかの確認.
        hiRsaDir = new File(directory, "HiRSA"); //$NON-NLS-1$
        // Unlike TMP, an existing HiRSA directory is kept along with its contents.
        if (!hiRsaDir.isDirectory()) {
            // HiRSAベースディレクトリの作成.
            if (!hiRsaDir.mkdir()) {
                this.put(CLASSNAME, "initializeDir", "12", new Object[] { hiRsaDir.getPath() }); //$NON-NLS-1$
                return null;
            }
        }

        // Success logs the property key together with the accepted directory.
        this.put(CLASSNAME, "initializeDir", "5", new Object[] { this.mPropFile.getName(), "hirsa.workingDir", directory }); //$NON-NLS-1$

        return directory;
    }

    /**
     * 指定された故障コードを抽出して内部リストに格納します.
     * @param codeString ","で区切られた故障コードが混在する String 情報
     * @return 故障コードが格納された、String の Collection
     */
    private Collection initializeErrorCode(String codeString) {
        // 変数の宣言

        // Tokenizer
        StringTokenizer st;

        // エラーコードリスト
        Collection returnCode;

        // 個々のToken(エラーコード)
        String code;

        // The result is never null: when the key is absent the list is empty, so the removeAll and
        // addAll in initialize still work.
        returnCode = new ArrayList();
        if (codeString == null) {
            // 追加する故障コードの設定がない場合
            this.put(CLASSNAME, "initializeErrorCode", "8", new Object[] { this.mPropFile.getName(), "hirsa.fault.ErrorCodeList" }); //$NON-NLS-1$
        } else {
            // Tokens are not trimmed. For example, "KAAA001, KBBB002" yields " KBBB002" with its
            // leading space as the second code.
            st = new StringTokenizer(codeString, ","); //$NON-NLS-1$
            while (st.hasMoreTokens()) {
                // コードの取得
                code = st.nextToken();

                // エラーコードが空の場合
                if ("".equalsIgnoreCase(code)) {
                    continue;
                }

                // デバッグログに出力
                this.put(CLASSNAME, "initializeErrorCode", "7", //$NON-NLS-1$
                        new Object[] { this.mPropFile.getName(), "hirsa.fault.ErrorCodeList", code });
                // 取得したコードをリストに追加します.
                returnCode.add(code);
            }
        }

        return returnCode;
    }

    /**
     * 指定された削除対象の故障コードを抽出して内部リストに格納します.
     * @param codeString ","で区切られた故障コードが混在する String 情報
     * @return 故障コードが格納された、String の Collection
     */
    private Collection initializeDeleteErrorCode(String codeString) {
        // 変数の宣言

        // Tokenizer
        StringTokenizer st;

        // エラーコードリスト
        Collection returnCode;
        // 個々のToken(エラーコード)
        String code;

        // Parsing works as in initializeErrorCode, but each code is logged with message id 99
        // under the delete-list key.
        returnCode = new ArrayList();
        if (codeString == null) {
            // 削除する故障コードの設定がない場合
            this.put(CLASSNAME, "initializeDeleteErrorCode", "8", //$NON-NLS-1$
                    new Object[] { this.mPropFile.getName(), "hirsa.fault.deleteErrorCodeList" });
        } else {
            st = new StringTokenizer(codeString, ","); //$NON-NLS-1$
            while (st.hasMoreTokens()) {
                // コードの取得
                code = st.nextToken();

                // エラーコードが空の場合
                if ("".equalsIgnoreCase(code)) {
                    continue;
                }

                // デバッグログに出力
                this.put(CLASSNAME, "initializeDeleteErrorCode", "99", //$NON-NLS-1$
                        new Object[] { this.mPropFile.getName(), "hirsa.fault.deleteErrorCodeList", code });
                // 取得したコードをリストに追加します.
                returnCode.add(code);
            }
        }

        return returnCode;
    }

    /**
     * 開始時刻を翌日の指定時刻としてCalendar型でreturnします.
     * @param inputTime 起動時刻を表す ＨＨ：ｍｍ形式で記述された 文字列情報
     * @return String の inputTime を元に Calendar オブジェクトを初期化します. 指定された inputTime の文字列が正しくない場合
     *         翌日の現在時刻になります.
     */
    private Calendar InitializeTime(String inputTime) {
        // 変数の宣言
        Calendar cal; // 現在時刻
        StringTokenizer st; // Tokenizer
        String timeStr; // 送信時刻(時,分)
        String hourStr; // 送信時刻(時)
        String minuteStr; // 送信時刻(分)

        // int型：時分の値を入れるための変数
        int hourInt;
        int minuteInt;

        // Calendarのインスタンスを生成
        cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getDefault()); // デフォルトのタイムゾーンを設定.
        // The calculation starts from now plus one day, so the first scheduled run is tomorrow
        // even if the configured time is still ahead today. Seconds and milliseconds stay those of
        // the current moment.
        cal.add(Calendar.DAY_OF_MONTH, 1); // 現在の日付に1日足す.

        // A missing or empty value logs 8 and keeps tomorrow at the current time of day.
        if ((inputTime == null) || ("".equalsIgnoreCase(inputTime))) {
            // inputTimeがnullの場合デバッグログを書き出す.
            this.put(CLASSNAME, "initializeTime", "8", new Object[] { this.mPropFile.getName(), "hirsa.updatePeriodTime" }); //$NON-NLS-1$
        } else {
            // inputTimeがnull以外の場合は、判定処理を行う.
            timeStr = inputTime;
            st = new StringTokenizer(timeStr, ":"); //$NON-NLS-1$
            // Exactly one colon-separated pair is accepted. "02:30" sets tomorrow at 02:30 and
            // "2:5" sets 02:05, while "02:30:00" has three tokens and falls through to message 9.
            if (st.countTokens() == 2) {
                // 分割できる場合は、分割した数が2つであること.
                // トークンの取得.
                hourStr = st.nextToken();
                minuteStr = st.nextToken();
                if ((hourStr != null) && (hourStr != "") && (minuteStr != null) && (minuteStr != "")) //$NON-NLS-1$ //$NON-NLS-2$
                {
                    // Non-numeric parts throw NumberFormatException, which is caught here.
                    // Out-of-range values such as "24:00" skip the return. Both cases reach
                    // message 9 and keep tomorrow at the current time.
                    try {
                        // 数値型に変更.
                        hourInt = Integer.parseInt(hourStr);
                        minuteInt = Integer.parseInt(minuteStr);

                        if ((0 <= hourInt && hourInt <= 23) && (0 <= minuteInt && minuteInt <= 59)) {
                            // 送信時刻を書き換え.
                            cal.set(Calendar.HOUR_OF_DAY, hourInt);
                            cal.set(Calendar.MINUTE, minuteInt);
                            return cal;
                        }
                    } catch (Exception e) {
                    }
                }
            }

            // デバッグログに出力.
            this.put(CLASSNAME, "initializeTime", "9", new Object[] { this.mPropFile.getName(), "hirsa.updatePeriodTime" }); //$NON-NLS-1$
        }
        return cal;
    }

    /**
     * プロパティ情報から、連携送信モードを取得します.値が不正な場合は、無効にします.
     * @return 連携モード （true：連携モード=ON false：連携モードOFF）
     */
    boolean getMode() {
        // The default is false, so a missing file, a read error, an absent key or any value other
        // than true or false gives OFF.
        boolean returnBool = false;
        if ((this.mPropFile != null))
        {
            // プロパティファイルから連携モード取得.
            synchronized (this.lock) {
                Properties iniFile;
                FileInputStream propFile;

                iniFile = new Properties();
                propFile = null;

                try {
                    // プロパティファイルを取得.
                    propFile = new FileInputStream(mPropFile);
                    // プロパティファイルを読み込み.
                    iniFile.load(propFile);
                    // hirsa.Modeを読み出す.
                    String modeStr = iniFile.getProperty("hirsa.Mode"); //$NON-NLS-1$

                    // プロパティから連携モード設定値が取得できたかチェック.
                    if (modeStr == null) {
                        // プロパティファイルに設定されていません
                        this.put(CLASSNAME, "getMode", "8", new Object[] { this.mPropFile.getName(), "hirsa.Mode" }); //$NON-NLS-1$
                    } else {
                        // 大文字小文字を区別しないでTRUEかFALSEかを判定.
                        if (modeStr.equalsIgnoreCase("true") || modeStr.equalsIgnoreCase("false")) { //$NON-NLS-1$ //$NON-NLS-2$
                            // The match ignores case, so TRUE, True and true all give ON.
                            returnBool = (modeStr.equalsIgnoreCase("true")) ? true : false; //$NON-NLS-1$
                        } else {
                            // プロパティファイルの値が不正です
                            this.put(CLASSNAME, "getMode", "9", new Object[] { this.mPropFile.getName(), "hirsa.Mode" }); //$NON-NLS-1$
                        }
                    }
                } catch (Exception e) {
                    // プロパティファイル"{0}"の読み込みに失敗しました
                    this.put(CLASSNAME, "getMode", "15", new Object[] { this.mPropFile.getName() }); //$NON-NLS-1$
                } finally {
                    // ストリームを閉じる. ストリームを閉じるエラーは無視.
                    if (propFile != null) {
                        try {
                            propFile.close();
                        } catch (IOException ie) {
                        }
                    }
                }
            }
        } else {
            // プロパティファイルが設定されていない為、モード判別が行えません
            this.put(CLASSNAME, "getMode", "1", new Object[] { "mPropFile == null" }); //$NON-NLS-1$
        }
        // The decision is logged on every call (28 or 29), which includes every
        // createRASInformation call in connected mode.
        if (returnBool) {
            // 連携モードがON(true)と判断しました
            this.put(CLASSNAME, "getMode", "28"); //$NON-NLS-1$
        } else {
            // 連携モードがOFF(false)と判断しました
            this.put(CLASSNAME, "getMode", "29"); //$NON-NLS-1$
        }
        return returnBool;
    }

    /**
     * 設定に指定された値が不正、あるいは未設定の場合、デフォルト値を返す が、ログ記録をしています.
     * @param prop プロパティファイルを読み込んだ Properties クラスのオブジェクト
     * @param key value が設定されている key となる項目.
     * @param def 不正値の場合に返されるデフォルト値
     * @param min 設定される最小値
     * @param max 設定される最大値
     * @return key から取得した値. 指定された key が存在しなかった場合等. def
     */
    private int getIntPropWithLog(Properties prop, String key, int def, int min, int max) {
        // It logs through the put helpers, so entries are only written once mTrace exists;
        // initialize therefore uses it only after the trace log has started.
        PropResult propResult = this.getIntValidity(prop.getProperty(key), def, min, max);
        this.putTraceLogProperty(propResult, key);
        return propResult.mResult;
    }

    /**
     * 渡された文字列を、 Integer に変換可能かのチェック. 変換に失敗した場合や範囲外の場合は、def の値を結果とする.
     * @param str チェック対象の文字列
     * @param def 不正値の場合に返されるデフォルト値
     * @param min 設定される最小値
     * @param max 設定される最大値
     * @return 結果の値と状態. 状態は次のいずれか
     *         ＳＵＣＣＥＳＳ str を Integer に変換可能です
     *         ＮＯ＿ＶＡＬＵＥ 値が存在しません
     *         ＯＵＴ＿ＲＡＮＧＥ 上下限外の値が存在しました
     *         ＯＵＴ＿ＴＹＰＥ 値が整数ではありません
     */
    private PropResult getIntValidity(String str, int def, int min, int max) {

        // The result starts as the default with SUCCESS, and each failure path changes only
        // mState, so mResult stays def. With def 7 and range 0..50: null gives NO_VALUE/7, "x"
        // gives OUT_TYPE/7, "60" gives OUT_RANGE/7, and "14" gives SUCCESS/14.
        PropResult proResult = new PropResult(def, SUCCESS);

        // 変数の宣言
        // str を Integer に変換したオブジェクト
        Integer prop;

        if (str == null) {
            // str が null の場合は NO_VALUE を返す
            proResult.mState = NO_VALUE;
            return proResult;
        }

        // Integer.valueOf accepts a leading sign, so "-1" parses and is then checked against the
        // range; for the syslevel range -1..1000 it is accepted.
        try {
            // str を Integer に変換する
            prop = Integer.valueOf(str);
        } catch (NumberFormatException e) {
            // 数値の変換に失敗した
            proResult.mState = OUT_TYPE;
            return proResult;
        }

        // Both bounds are inclusive, and the Integer is unboxed for the comparison.
        if (min <= prop && prop <= max) {
            // min から max の間にある場合
            proResult.mResult = prop;
            return proResult;
        } else {
            // min から max の間にない場合
            proResult.mState = OUT_RANGE;
            return proResult;
        }
    }

    /**
     * プロパティ取得結果をログに出力する内部処理.
     * @param res プロパティ取得結果
     * @param key プロパティの項目名
     */
    private void putTraceLogProperty(PropResult res, String key) {

        if ((res == null) || (key == null)) {
            return;
        }

        // Each non-success state adds a warning naming the key. After the switch, the value
        // actually used is logged for every state, including SUCCESS.
        switch (res.mState) {
        case SUCCESS:
            break;
        case NO_VALUE:
            // 指定した値がプロパティファイルにありません
            this.put(CLASSNAME, "putTraceLogProperies", "8", new Object[] { this.mPropFile.getName(), key }); //$NON-NLS-1$
            break;
        case OUT_RANGE:
            // 指定した値が上下限外です
            this.put(CLASSNAME, "putTraceLogProperies", "25", new Object[] { this.mPropFile.getName(), key }); //$NON-NLS-1$
            break;
        case OUT_TYPE:
            // 指定された値が整数ではありません。
            this.put(CLASSNAME, "putTraceLogProperies", "9", new Object[] { this.mPropFile.getName(), key }); //$NON-NLS-1$
            break;
        default:
            // ここにはこない
            this.put(CLASSNAME, "putTraceLogProperies", "1", new Object[] { "stete = " + res.mState }); //$NON-NLS-1$ //$NON-NLS-2$
            break;
        }

        // プロパティ名と、値を記録します
        this.put(CLASSNAME, "putTraceLogProperies", "5", new Object[] { this.mPropFile.getName(), key, String.valueOf(res.mResult) }); //$NON-NLS-1$ //$NON-NLS-2$
        return;
    }

    /**
     * 指定されたクラス名とメソッド名とIDを使用して、トレースログに出力します.
     * @param className クラス名
     * @param methodName メソッド名
     * @param ID メッセージID
     */
    private void put(String className, String methodName, String ID) {
        // The null check lets callers log before the trace log exists or after it failed to start;
        // such messages are silently dropped.
        if (this.mTrace != null) {
            this.mTrace.put(className, methodName, ID);
        }
    }

    /**
     * 指定されたクラス名とメソッド名とIDとパラメータを使用して、トレースログに出力します.
     * @param className クラス名
     * @param methodName メソッド名
     * @param ID メッセージID
     * @param params パラメータ
     */
    private void put(String className, String methodName, String ID, Object[] params) {
        if (this.mTrace != null) {
            this.mTrace.put(className, methodName, ID, params);
        }
    }

    /**
     * デバック用.
     * @param className クラス名
     * @param methodName メソッド名
     * @param text テキスト
     */
    void debug(String className, String methodName, String text) {
        // It is guarded like put, so debug text is dropped while no trace log exists.
        if (this.mTrace != null) {
            this.mTrace.debug(className, methodName, text);
        }
    }

    /**
     * HiRSAの初期化状態を返します.
     * @return HiRSAが初期化済みの場合 true 未初期化の場合 false
     */
    public boolean isInitialized() {
        return this.isInitialize;
    }

    // ***************************************************************************
    // システム情報送信機能 関係
    // ***************************************************************************
    /**
     * 定期的なシステム環境情報送信を開始します.
     * @return 開始に成功した場合は 0. 未初期化の場合は 90. 既に開始されている場合や開始に失敗した場合は 99.
     */
    public int startSystemEnvironmentInformation() {
        int result = 999;
        // 初期化済みかのチェック
        if (!this.isInitialized()) {
            this.put(CLASSNAME, "startSystemEnvironmentInformation", "52"); //$NON-NLS-1$
            result = 90;
            return result;
        }

        // mStartedTimerThread is set only after scheduling succeeds, so a failed start can be
        // retried. A second call after a success returns 99 with message 88.
        if (this.mStartedTimerThread) {
            // 多重起動
            this.put(CLASSNAME, "startSystemEnvironmentInformation", "88"); //$NON-NLS-1$
            result = 99;
            return result;
        }

        // The first send runs synchronously on the caller's thread before anything is scheduled.
        // After it, the timer repeats the task every 86,400,000 ms (24 hours) starting from
        // mStartTime, tomorrow at the configured time, unless the period is 0.
        try {
            // 構成情報採取処理を定期的に実行します.
            this.put(CLASSNAME, "startSystemEnvironmentInformation", "86"); //$NON-NLS-1$

            // 初回の送信を即時実行.
            this.mTimerTask.run();
            // その後、タイマをスケジュールします.
            if (this.mUpdatePeriodDays != 0) {
                // 1日周期で実行
                this.mTimer.scheduleAtFixedRate(this.mTimerTask, this.mStartTime.getTime(), 1000 * 60 * 60 * 24);
            }

            this.put(CLASSNAME, "startSystemEnvironmentInformation", "87"); //$NON-NLS-1$
            // 多重起動防止に使用.
            this.mStartedTimerThread = true;

            result = 0;
        } catch (Exception e) {
            // 定期的なシステム環境情報送信処理の開始に失敗しました
            this.debug(CLASSNAME, "startSystemEnvironmentInformation", this.mTrace.getBackTrace(e)); //$NON-NLS-1$
            // A failure shares message 88 with the duplicate-start case; the back trace is written
            // to the debug log first.
            this.put(CLASSNAME, "startSystemEnvironmentInformation", "88"); //$NON-NLS-1$
            result = 99;
        }
        return result;
    }

    // ***************************************************************************
    // 故障情報収集機能 関係
    // ***************************************************************************
    /**
     * 故障情報XMLの内容を検査します.
     * @param doc 検査対象のXML
     * @param strActionMode ファイル種別(Type属性)の期待値
     * @param productShortName 製品名(ProductName属性)の期待値
     * @return 正常な場合は 0. 不正な場合は 1. 未初期化の場合は 999.
     */
    int checkXmlStruct(Document doc, String strActionMode, String productShortName) {
        String methodName = "checkXmlStruct";
        // 999 is returned when the manager is not initialized, distinct from 1 for invalid
        // content.
        int result = 999;
        if (this.isInitialized()) {
            try {
                // 要素名採取
                // ファイル種別(Type属性)
                String strFtp = HiRSAUtil.getXMLAttrValue(doc, "FileInfo", "Type");
                // Checks run in a fixed order and stop at the first failure. Comparisons ignore
                // case, and a null attribute value makes equalsIgnoreCase return false, so it
                // counts as a mismatch.
                if (!strActionMode.equalsIgnoreCase(strFtp)) {
                    // 構成情報XMLファイルの操作モード(Type属性)が指定されたモードと一致しません
                    throw new Exception("Attribute \"Type\" is invalid");
                }
                // ProductName
                String strPrdnm = HiRSAUtil.getXMLAttrValue(doc, "FileInfo", "ProductName");
                if (!productShortName.equalsIgnoreCase(strPrdnm)) {
                    // 構成情報XMLファイルの製品名(ProductName属性)が構成情報IDと一致しません
                    throw new Exception("Attribute \"ProductName\" is invalid");
                }
                // アドレス(Address属性)
                String strAdd = HiRSAUtil.getXMLAttrValue(doc, "FileInfo", "Address");
                // A non-numeric part makes checkAddress throw NumberFormatException, which the
                // generic catch turns into 1, the same as an explicit mismatch.
                if (!checkAddress(strAdd)) {
                    throw new Exception("Attribute \"Address\" is invalid");
                }
                // 作成時刻(Time属性)
                String strTime = HiRSAUtil.getXMLAttrValue(doc, "FileInfo", "Time");
                // The parsed value is not kept; an exception from the parse is what fails the
                // check.
                HiRSAUtil.parseShortTime(strTime);
                // 障害コード
                if ("FAL".equalsIgnoreCase(strActionMode)) {
                    String strCode = HiRSAUtil.getXMLAttrValue(doc, "FaultInfo", "Code");
                    // The code must be K, three capital letters, three to five digits and an
                    // optional suffix such as -W. For example, "KAPM12345-W" passes and "KAP123"
                    // fails.
                    if (!strCode.matches("K[A-Z]{3}[0-9]{3,5}(-[EIKQW])?")) {
                        // 障害コードの形式が不正です
                        throw new Exception("Attribute \"Code\" is invalid");
                    }
                }
                result = 0;
            } catch (NullPointerException ne) {
                // A NullPointerException from a missing attribute ends here; it logs 96 like other
                // failures but writes no debug text.
                this.mTrace.put(CLASSNAME, methodName, "96");
                result = 1;
            } catch (Exception e) {
                // The exception message names the failing attribute in the debug log.
                this.mTrace.debug(CLASSNAME, methodName, e.getMessage());
                this.mTrace.put(CLASSNAME, methodName, "96");
                result = 1;
            }
        }
        return result;
    }

    /**
     * アドレス<br>
     * IPアドレスが有効かを判定します。<br>
     * @param strAddress IPアドレス
     * @return true IPアドレスが有効<br>
     *         false IPアドレスが無効<br>
     */
    private boolean checkAddress(String strAddress) {
        boolean result = true;
        // IPアドレス解析処理
        StringTokenizer tok = new StringTokenizer(strAddress, ".");
        if (tok.countTokens() == 4) {
            // 数が4つで解析成功
            while (tok.hasMoreTokens()) {
                // IPアドレスの要素が有効か判定
                Integer inum = Integer.valueOf(tok.nextToken());
                if ((inum < 0) || (255 < inum)) {
                    result = false;
                    break;
                }
            }
        } else {
            // 数が4つじゃないので無効
            result = false;
        }
        return result;

    }

}
