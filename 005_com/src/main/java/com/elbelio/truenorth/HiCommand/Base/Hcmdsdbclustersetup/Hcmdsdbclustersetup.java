/*
 * Runs a cluster setup of the hcmds database as a resumable sequence: export the data, rebuild the
 * database, then import and check the data. A properties file under the var home's tmp directory
 * records the last finished step, so a rerun skips steps that already succeeded, and the file is
 * deleted once all steps succeed. With the auto option, the code also queries the database mode
 * and stops the service before and after the sequence. execute maps each failure and each
 * exception type to its own exit code, and main passes that code to System.exit.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdsdbclustersetup;

import com.elbelio.truenorth.HiCommand.Base.Common.CommandLine;
import com.elbelio.truenorth.HiCommand.Base.Common.HBaseService;
import com.elbelio.truenorth.HiCommand.Base.Common.HcmdsPPData;
import com.elbelio.truenorth.HiCommand.Base.Common.InvalidOptionException;
import com.elbelio.truenorth.HiCommand.Base.Common.OSInformation;
import com.elbelio.truenorth.HiCommand.Base.Hcmdsdbmove.Hcmdsdbmove;
import com.elbelio.truenorth.HiCommand.Base.Hcmdsdbremake.hcmdsdbremake;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.ClusterParametersNotFoundException;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.ClusterParametersNullException;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.ClusterPropertiesFileNotFoundException;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.HDBCommand;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.HDBEnvironmentSetup;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.HDBGetClusterProperties;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.HDBstatus;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.NotSethcmdshomeException;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.hcmdsEnvironmentSetupException;
import com.elbelio.truenorth.HiCommand.Base.hcmdsdbmode.hcmdsdbmode;
import com.elbelio.truenorth.HiCommand.Base.hcmdsdbsetup.hcmdsGetSys;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Properties;
import java.util.Vector;

/**
 * Hcmdsdbclustersetup コマンドを実現するクラスです。<br>
 *
 */
public class Hcmdsdbclustersetup {

    /**
     * クラス名
     */
    private static final String CLASS_NAME = "Hcmdsdbclustersetup";

    /**
     * ログ出力用インスタンス
     */
    private static ClustersetupLogger _log = new ClustersetupLogger(CLASS_NAME);

    /**
     * データベースの状態が作成中,復旧中,初期化中になっています。<br>
     */
    private final static int STATE_DB_INTERRUPT = 233;

    /**
     * DBサブシステムを作成していません。<br>
     */
    private final static int STATE_DBSYS_NOT_EXIST = 234;

    /**
     * データベースが初期化されていません。<br>
     */
    private final static int STATE_DB_NOT_INITIALIZE = 235;

    /**
     * データベースまたは製品が停止していません。<br>
     */
    private final static int STATE_DB_OR_SRV_NOT_STOP = 238;

    /**
     * データベースが開始されていません。<br>
     */
    private final static int STATE_DB_NOT_START = 239;

    /**
     * コマンドを起動したホストと自ホストの識別情報<br>
     * が違います。<br>
     */
    private final static int STATE_DB_NOT_STOP = 240;

    /**
     * コマンドの内部エラーです。<br>
     */
    private final static int STATE_INTERNAL_ERROR = 255;

    /**
     * コマンドが正常に終了したことを表す終了コードです。<br>
     */
    private static final int NORMAL_TERMINATION = 0;

    /**
     * コマンド引数が不正であることを表す終了コードです。<br>
     */
    private static final int ERROR_COMMAND_ARGUMENT = 254;

    /**
     * hcmdsdbモードの状態が「クラスタLite」の場合
     */
    private static final int HCMDSDBMODE_CONSTANTS_LITE = 3;

    /**
     * <p>
     * 処理がエラー終了したことを表す終了コードです。<br>
     * </p>
     */
    private static final int ERROR_PROCESS_FAILED = 251;

    /**
     * <p>
     * hcmdsデータベースの再構築に失敗したことを表す終了コードです。<br>
     * </p>
     */
    private static final int ERROR_REMAKE_FAILED = 249;

    /**
     * <p>
     * インポート対象のデータがカレントディレクトリにそろっていないことを表す終了コードです。<br>
     * </p>
     */
    private static final int ERROR_LACK_OF_EXPORT_DATA = 250;

    /**
     * <p>
     * クラスタ構成を変更しようとした時、クラスタプロパティ・ファイルが見つからないことを表す終了コードです。<br>
     * </p>
     */
    private static final int ERROR_PROPERLTIES_FILE_INVALID = 247;

    /**
     * <p>
     * クラスタ構成を変更しようとした時、クラスタ構成のパラメタが見つからないか、不正であることを表す終了コードです。<br>
     * </p>
     */
    private static final int ERROR_PROPERLTIES_FILE_INCORRECT = 248;

    /**
     * コマンドを実行します。<br>
     * 
     * @param args
     *            コマンドライン引数
     */
    public static void main(String[] args) {

        // The exit code returned by execute is passed unchanged to System.exit, so the 0 and 2xx
        // constants below are the process exit status.
        Hcmdsdbclustersetup _setup = new Hcmdsdbclustersetup();
        int result = _setup.execute(args);

        System.exit(result);
    }

    /**
     * <p>
     * 共通処理を実行します。
     * </p>
     * 
     * @param 引数
     *            <br>
     *            <dl>
     *            <dt>String[] args</dt>
     *            <dd>コマンドライン引数</dd>
     *            </dl>
     * @return int リターン・コード<br>
     */
    public int execute(String[] args) {
        _log.putStart("execute", "KAPM06550-I");
        int result = NORMAL_TERMINATION;

        // Starts as true and only the auto path can change it; when true, the database is started
        // right after the service is stopped.
        boolean migrationMode = true;

        boolean stopHCUserOperationFlag = false;

        try {

            // Parsing can throw InvalidOptionException, which the handler at the bottom turns into
            // the usage text and exit code 254.
            ClustersetupArgs clustersetupArgs = new ClustersetupArgs(args);
            stopHCUserOperationFlag = clustersetupArgs
                    .isSetOption("auto");

            // hcmds.home must be a non-empty system property; otherwise NotSethcmdshomeException
            // leads to exit code 255.
            String strHcmdsHome = System.getProperty("hcmds.home");
            if (strHcmdsHome == null || strHcmdsHome.length() == 0) {
                throw new NotSethcmdshomeException(strHcmdsHome);
            }

            // Only a null var home falls back to hcmds.home, so an empty value is kept as is and
            // the status file path starts at "/tmp".
            String strVarHome = System.getProperty("hcmds.varhome");
            if (strVarHome == null) {
                strVarHome = strHcmdsHome;
            }

            // for Remake Process
            File file = new File(strVarHome + "/tmp/hcmdsdbclustersetup");

            HDBEnvironmentSetup ds = new HDBEnvironmentSetup();
            ds.clearHDBInfo();

            HDBCommand commandExec = new HDBCommand();
            HDBstatus hstatus = new HDBstatus();

            boolean beforeClusterModeIsStandby = false;
            // For createcluster the current cluster mode is read first; if reading the cluster
            // properties throws one of the cluster exceptions caught below, execute returns 247 or
            // 248 before any database work.
            boolean createclusterFlg = clustersetupArgs
                    .isSetOption("createcluster");
            if (createclusterFlg) {
                HDBGetClusterProperties hdbClusterProperties = new HDBGetClusterProperties();
                // Compared as "standby" exactly, so any other mode string leaves the import step
                // enabled.
                beforeClusterModeIsStandby = hdbClusterProperties
                        .getClusterMode().equals("standby");
            }

            // - 処理可否判定
            if (stopHCUserOperationFlag) {
                // Builds the same two arguments as the hcmdsdbmode helper below: the home path,
                // then the nolog switch with the OS-specific prefix.
                String[] fargs = new String[2];
                fargs[0] = strHcmdsHome;
                if (OSInformation.isWindows()) {
                    fargs[1] = "/nolog";
                } else {
                    fargs[1] = "-nolog";
                }

                int stopretcode = hcmdsdbmode.main_exec(fargs);

                // Return codes 0 and 3 clear migrationMode, and 1 and 2 set it. Any other value,
                // including a negative one, ends the command with exit code 255 before anything is
                // stopped.
                switch (stopretcode) {
                case 0:
                    migrationMode = false;
                    break;
                case 1:
                case 2:
                    migrationMode = true;
                    break;
                case 3:
                    migrationMode = false;
                    break;
                default:
                    System.err.println(_log.getMessageWithID("KAPM06182-E"));
                    _log.putException("execute", "KAPM06182-E");
                    return STATE_INTERNAL_ERROR;
                }
            }

            boolean db_backup_flag = false;
            boolean db_extract_flag = false;
            boolean db_restore_flag = false;

            // The checkpoint selects the steps to run. A null result runs export, remake and
            // import. done_export runs remake and import. done_remake runs only import. For
            // example, a run that failed during remake restarts at remake.
            String status = getStatus(file);
            if (status == null) {
                db_backup_flag = true;
                db_extract_flag = true;
                db_restore_flag = true;
            } else if (status.equals("done_export")) {
                db_backup_flag = false;
                db_extract_flag = true;
                db_restore_flag = true;
            } else if (status.equals("done_remake")) {
                db_backup_flag = false;
                db_extract_flag = false;
                db_restore_flag = true;
            }
            // For createcluster from standby mode, import is skipped whatever the checkpoint says.
            if (createclusterFlg && beforeClusterModeIsStandby) {
                db_restore_flag = false;
            }

            // バックアップ処理省略
            if (hcmdsdbmode(strHcmdsHome) == HCMDSDBMODE_CONSTANTS_LITE) {
                // A mode result of 3 skips the export even on a fresh run. The mode query runs
                // here whether or not auto was given.
                db_backup_flag = false;
            }

            // The same service object is used for both stop sequences, before and after the
            // database steps.
            HBaseService bs = new HBaseService();

            if (stopHCUserOperationFlag) {
                // - RepositoryService停止
                System.out
                        .println(_log.getMessageWithID("KAPM06902-I"));
                _log.put("execute", "KAPM06902-I");
                System.out
                        .println(_log.getMessageWithID("KAPM06906-I"));
                _log.put("execute", "KAPM06906-I");
                // stopService result 0 continues, 1 returns 238, and any other value returns 255.
                // No database step has run yet at this point, so the checkpoint file is unchanged.
                switch (bs.stopService()) {
                case 0:
                    System.out
                            .println(_log.getMessageWithID("KAPM06907-I"));
                    _log.put("execute", "KAPM06907-I");
                    System.out
                            .println(_log.getMessageWithID("KAPM06903-I"));
                    _log.put("execute", "KAPM06903-I");

                    if (migrationMode) {
                        System.out.println(_log
                                .getMessageWithID("KAPM06904-I"));
                        _log.put("execute", "KAPM06904-I");
                        // Maps the start result: 8 gives 233, 16 gives 234, 12 gives 239, and 255
                        // or any unknown value gives 255.
                        switch (bs.startDataBase()) {
                        case 0:
                            System.out
                                    .println(_log
                                            .getMessageWithID("KAPM06905-I"));
                            _log.put("execute", "KAPM06905-I");
                            break;
                        case 8:
                            System.err.println(_log
                                    .getMessageWithID("KAPM06179-E"));
                            _log.putException("execute", "KAPM06179-E");
                            return STATE_DB_INTERRUPT;
                        case 254:
                            // A 254 result is tolerated only when the checkpoint is done_export,
                            // which means only remake and import are left to do.
                            if ("done_export".equals(status)) {
                                // エクスポート済みの場合は続行
                                break;
                            } else {
                                System.err.println(_log
                                        .getMessageWithID("KAPM06914-E"));
                                _log.putException("execute",
                                        "KAPM06914-E");
                                return STATE_DB_NOT_INITIALIZE;
                            }
                        case 16:
                            System.err.println(_log
                                    .getMessageWithID("KAPM06180-E"));
                            _log.putException("execute", "KAPM06180-E");
                            return STATE_DBSYS_NOT_EXIST;
                        case 12:
                            System.err.println(_log
                                    .getMessageWithID("KAPM06910-E"));
                            _log.putException("execute", "KAPM06910-E");
                            return STATE_DB_NOT_START;
                        case 255:
                        default:
                            System.err.println(_log
                                    .getMessageWithID("KAPM06182-E"));
                            _log.putException("execute", "KAPM06182-E");
                            return STATE_INTERNAL_ERROR;
                        }
                    }
                    // Leaves the outer switch once the inner database-start switch has finished or
                    // was skipped.
                    break;
                case 1:
                    System.err.println(_log.getMessageWithID("KAPM06913-E"));
                    _log.putException("execute", "KAPM06913-E");
                    return STATE_DB_OR_SRV_NOT_STOP;
                case 255:
                default:
                    System.err.println(_log.getMessageWithID("KAPM06182-E"));
                    _log.putException("execute", "KAPM06182-E");
                    return STATE_INTERNAL_ERROR;
                }
            }

            // - hcmdsdbを起動しバックアップ実施
            if (db_backup_flag) {
                try {
                    // The export needs the database running, so it is started only if it is not
                    // running. A start failure is logged and rethrown as an IOException that
                    // carries the command's stderr text, which gives exit code 255.
                    if (!hstatus.isHDBstart()) {
                        commandExec.startHDB(null);
                    }
                } catch (Exception ex) {
                    _log.putException("execute", "KAPM06599-E", ex);
                    throw new IOException(commandExec.getStdErr());
                }

                // hcmdsdbmove呼び出し
                ArrayList<String> pplist = getInstalledPP(strHcmdsHome);

                // パラメタ設定
                boolean doCheckMode = false;
                // The same exportpath value serves as the export target here and as the import
                // source later.
                String basePath = clustersetupArgs
                        .getOptionValue("exportpath");

                Hcmdsdbmove _exp = new Hcmdsdbmove();
                try {
                    // Runs without check mode over the installed product names. getInstalledPP
                    // must come first because it sets the static product list that Hcmdsdbmove
                    // reads.
                    _exp.main_loop(pplist.iterator(), doCheckMode, basePath);

                    // The checkpoint is written only after a successful export, so a failed export
                    // is retried on the next run.
                    setStatus(file, "done_export");
                    _log.putException("execute", "KAPM06584-I");
                    System.out
                            .println(_log.getMessageWithID("KAPM06584-I"));
                } catch (Exception ex) {
                    _log.putException("execute", "KAPM06587-E", ex);
                    System.err.println(_log.getMessageWithID("KAPM06587-E"));
                    // Returns 251 and leaves the checkpoint as it was, so a rerun repeats the
                    // export.
                    return ERROR_PROCESS_FAILED;
                }
            }

            // hcmdsdbremakeでデータベースを再構築
            if (db_extract_flag) {
                String[] defaultParamsArg = null;
                // The remake arguments use the platform delimiter. For example, with "-" and
                // createcluster, databasepath D gives {"-cluster", "-databasepath", "D"}. Without
                // createcluster it gives {"-databasepath", "D"}.
                String delimiter = CommandLine.getDelimiter();
                if (createclusterFlg) {
                    defaultParamsArg = new String[3];
                    defaultParamsArg[0] = delimiter
                            + "cluster";
                    defaultParamsArg[1] = delimiter
                            + "databasepath";
                    defaultParamsArg[2] = clustersetupArgs
                            .getOptionValue("databasepath");
                } else {
                    defaultParamsArg = new String[2];
                    defaultParamsArg[0] = delimiter
                            + "databasepath";
                    defaultParamsArg[1] = clustersetupArgs
                            .getOptionValue("databasepath");
                }
                hcmdsdbremake remakeManager = new hcmdsdbremake();
                // Any non-zero remake result returns 249. The checkpoint still reads done_export,
                // so a rerun retries the remake without exporting again.
                if (remakeManager.execute(defaultParamsArg) != NORMAL_TERMINATION) {
                    _log.putException("execute", "KAPM06588-E");
                    System.err.println(_log.getMessageWithID("KAPM06588-E"));
                    return ERROR_REMAKE_FAILED;
                } else {
                    setStatus(file, "done_remake");
                    _log.putException("execute", "KAPM06585-I");
                    System.out
                            .println(_log.getMessageWithID("KAPM06585-I"));
                }
            }

            // - hcmdsdbインポート
            if (db_restore_flag) {
                try {
                    // Checked again because import, like export, needs the database running, and
                    // this step can run alone when resuming from done_remake.
                    if (!hstatus.isHDBstart()) {
                        commandExec.startHDB(null);
                    }
                } catch (Exception ex) {
                    _log.putException("execute", "KAPM06599-E", ex);
                    throw new IOException(commandExec.getStdErr());
                }

                // for check db
                ArrayList<String> pplist = getInstalledPP(strHcmdsHome);

                // パラメタ設定
                boolean doCheckMode = true;
                // This second pass over the same product list runs in check mode, so it restores
                // the data and checks the database.
                String basePath = clustersetupArgs
                        .getOptionValue("exportpath");

                File restoreParentDir = new File(basePath);
                // Before importing, every product's data must be present in the export directory.
                // The missing names are joined as quoted words, for example names A and B give `
                // "A" "B"`, and the command returns 250.
                if (!HcmdsPPData.isAllPPDataExist(restoreParentDir)) {
                    String[] ppnamelist = HcmdsPPData
                            .getNoDataPPName(restoreParentDir);
                    StringBuffer msg = new StringBuffer();
                    for (int i = 0; i < ppnamelist.length; i++) {
                        msg.append(" \"");
                        msg.append(ppnamelist[i]);
                        msg.append("\"");
                    }

                    String[] lackExportDataMsg = { msg.toString() };
                    _log.putException("execute", "KAPM06592-E",
                            lackExportDataMsg);

                    System.err.println(_log.getMessageWithID("KAPM06592-E",
                            lackExportDataMsg));
                    return ERROR_LACK_OF_EXPORT_DATA;
                }

                // restore & check
                Hcmdsdbmove _imp = new Hcmdsdbmove();
                try {
                    // A failure here also returns 250, the same code used for missing export data,
                    // and the checkpoint stays at done_remake.
                    _imp.main_loop(pplist.iterator(), doCheckMode, basePath);

                    // done_import is not one of the values getStatus accepts, and the file is
                    // deleted just below once the run ends normally.
                    setStatus(file, "done_import");
                    _log.putException("execute", "KAPM06586-I");
                    System.out
                            .println(_log.getMessageWithID("KAPM06586-I"));
                } catch (Exception ex) {
                    _log.putException("execute", "KAPM06589-E", ex);
                    System.err.println(_log.getMessageWithID("KAPM06589-E"));
                    return ERROR_LACK_OF_EXPORT_DATA;
                }
            }

            // Removing the checkpoint makes the next run start again from the export.
            if (file.exists()) {
                file.delete();
            }

            if (stopHCUserOperationFlag) {

                // - RepositoryService停止
                System.out
                        .println(_log.getMessageWithID("KAPM06902-I"));
                _log.put("execute", "KAPM06902-I");
                System.out
                        .println(_log.getMessageWithID("KAPM06906-I"));
                _log.put("execute", "KAPM06906-I");
                // The second stop uses the same result codes as the first but does not start the
                // database afterwards.
                switch (bs.stopService()) {
                case 0:
                    System.out
                            .println(_log.getMessageWithID("KAPM06907-I"));
                    _log.put("execute", "KAPM06907-I");
                    System.out
                            .println(_log.getMessageWithID("KAPM06903-I"));
                    _log.put("execute", "KAPM06903-I");
                    break;
                case 1:
                    System.err.println(_log.getMessageWithID("KAPM06913-E"));
                    _log.putException("execute", "KAPM06913-E");
                    return STATE_DB_OR_SRV_NOT_STOP;
                case 255:
                default:
                    System.err.println(_log.getMessageWithID("KAPM06182-E"));
                    _log.putException("execute", "KAPM06182-E");
                    return STATE_INTERNAL_ERROR;
                }
            }

            // - コマンド終了
            _log.putException("execute", "KAPM06590-I");
            System.out.println(_log.getMessageWithID("KAPM06590-I"));
            // result is never reassigned, so reaching this line always returns 0.
            return result;

        } catch (InvalidOptionException ex) {
            System.err.println(ex.getMessage());
            System.out.println(getUsage());
            return ERROR_COMMAND_ARGUMENT;
        } catch (hcmdsEnvironmentSetupException ex) {
            _log.putException("execute", "KAPM06580-E", ex);
            System.err.println(_log.getMessageWithID("KAPM06580-E"));
            return STATE_INTERNAL_ERROR;
        } catch (ClusterParametersNotFoundException ex) {
            _log.putException("execute", "KAPM06576-E", ex);
            System.err.println(_log.getMessageWithID("KAPM06576-E"));
            // Both the missing and the null cluster parameter cases give 248, while a missing
            // properties file gives 247.
            return ERROR_PROPERLTIES_FILE_INCORRECT;
        } catch (ClusterParametersNullException ex) {
            _log.putException("execute", "KAPM06577-E", ex);
            System.err.println(_log.getMessageWithID("KAPM06577-E"));
            return ERROR_PROPERLTIES_FILE_INCORRECT;
        } catch (ClusterPropertiesFileNotFoundException ex) {
            _log.putException("execute", "KAPM06578-E", ex);
            System.err.println(_log.getMessageWithID("KAPM06578-E"));
            return ERROR_PROPERLTIES_FILE_INVALID;
        } catch (NotSethcmdshomeException ex) {
            _log.putException("execute", "KAPM06579-E", ex);
            System.err.println(_log.getMessageWithID("KAPM06579-E"));
            return STATE_INTERNAL_ERROR;
        } catch (IOException ex) {
            _log.putException("execute", "KAPM06599-E", ex);
            System.err.println(_log.getMessageWithID("KAPM06599-E"));
            return STATE_INTERNAL_ERROR;
        } catch (Exception ex) {
            _log.putException("execute", "KAPM06599-E", ex);
            System.err.println(_log.getMessageWithID("KAPM06599-E"));
            return STATE_INTERNAL_ERROR;
        } finally {
            // Runs on every return and exception path, so the end message is always logged.
            _log.putEnd("execute", "KAPM06551-I");
        }
    }

    /**
     * 既存のhcmdsdbmode main_exec()関数の実行<br>
     * <p>
     * strHcmdsHome 環境変数hcmds.home
     * </p>
     * 
     * @return <br>
     */
    protected int hcmdsdbmode(String strHcmdsHome) {
        // Returns the raw mode code. execute compares it only with 3, the Lite mode value, to
        // decide whether to skip the export.
        _log.putStart("hcmdsdbmode", "KAPM06550-I");
        try {
            String[] fargs = new String[2];
            fargs[0] = strHcmdsHome;
            if (OSInformation.isWindows()) {
                fargs[1] = "/nolog";
            } else {
                fargs[1] = "-nolog";
            }
            return hcmdsdbmode.main_exec(fargs);
        } finally {
            _log.putEnd("hcmdsdbmode", "KAPM06551-I");
        }
    }

    /**
     * usage情報を出力します。<br>
     */
    private String getUsage() {
        // Builds the usage text with the same delimiter that option parsing and the remake
        // arguments use.
        String delimiter = CommandLine.getDelimiter();

        StringBuffer usage = new StringBuffer();
        usage.append("usage: hcmdsdbclustersetup ");
        usage.append("{");
        usage.append(delimiter);
        usage.append("createcluster");
        usage.append(" | ");
        usage.append(delimiter);
        usage.append("removecluster");
        usage.append("} ");
        usage.append(delimiter);
        usage.append("databasepath");
        usage.append(" DatabaseDirectory ");
        usage.append(delimiter);
        usage.append("exportpath");
        usage.append(" ExportDirectory");
        usage.append(" [");
        usage.append(delimiter);
        usage.append("auto");
        usage.append("] ");

        return usage.toString();
    }

    /**
     * データベース移行処理の進行状態を取得します。<br>
     * 
     * @return プロパティファイルから読み取った値。プロパティが存在しない場合やフォーマットが異なる場合はnull。 <br>
     */
    private String getStatus(File file) throws IOException {
        // Returns null when the file is absent, when the command.status key is absent, or when the
        // value is anything other than done_export or done_remake; execute treats null as a fresh
        // run.
        _log.putStart("getStatus", "KAPM06550-I");
        try {
            try {
                if (!file.exists()) {
                    return null;
                }
                Properties p = new Properties();
                p.load(new FileInputStream(file));
                String status = p.getProperty("command.status");
                if (status == null) {
                    return null;
                }
                if (status.equals("done_export") || status.equals("done_remake")) {
                    return status;
                } else {
                    return null;
                }
            } catch (IOException e) {
                String[] msgArgs = new String[1];
                msgArgs[0] = file.toString();
                _log.putException("getStatus", "KAPM06582-E", msgArgs, e);
                throw e;
            }
        } finally {
            _log.putEnd("getStatus", "KAPM06551-I");
        }
    }

    /**
     * データベース移行処理の進行状態を設定します。<br>
     * 
     * @param status
     *            現在の状態 <br>
     */
    private void setStatus(File file, String status) throws IOException {
        // Overwrites the whole file with a single command.status entry. Properties.store with a
        // null comment also writes a timestamp comment line.
        _log.putStart("setStatus", "KAPM06550-I");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            Properties p = new Properties();
            p.setProperty("command.status", status);
            p.store(out, null);
        } catch (IOException e) {
            String[] msgArgs = new String[1];
            msgArgs[0] = file.toString();
            _log.putException("setStatus", "KAPM06583-E", msgArgs, e);
            throw e;
        } finally {
            // The stream is closed even when store fails, and the IOException still reaches
            // execute, which returns 255.
            if (out != null) {
                out.close();
            }
            _log.putEnd("setStatus", "KAPM06551-I");
        }
    }

    /**
     * hcmdssysからインストール済みプロダクトのリストを取得します。<br>
     * 
     * @return List<String> pplist <br>
     */
    private ArrayList<String> getInstalledPP(String strHcmdsHome) {
        _log.putStart("getInstalledPP", "KAPM06550-I");
        Vector pIV = null;
        try {
            try {
                pIV = hcmdsGetSys.getParameterMap(strHcmdsHome);
            } catch (Exception ex) {
                _log.putException("getInstalledPP", "KAPM06599-E", ex);
            }

            // Sets the static field on Hcmdsdbmove so that a later main_loop call sees this
            // product list.
            Hcmdsdbmove._hcmdsInstalledPP = pIV; // パラメタ設定

            ArrayList<String> pplist = new ArrayList<String>();
            HashMap<String, String> hp = null;
            String pname = null;
            // Each element is cast to a map from String to String. Its APPLICATION value is added
            // as it is, so a missing key adds null and duplicate names are kept.
            Enumeration en = pIV.elements();
            while (en.hasMoreElements()) {
                hp = (HashMap<String, String>) en.nextElement();
                pname = hp.get("APPLICATION");
                pplist.add(pname);
            }
            return pplist;
        } finally {
            _log.putEnd("getInstalledPP", "KAPM06551-I");
        }
    }

}
