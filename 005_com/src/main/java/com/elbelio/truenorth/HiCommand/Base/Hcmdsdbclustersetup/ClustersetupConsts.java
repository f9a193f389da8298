package com.elbelio.truenorth.HiCommand.Base.Hcmdsdbclustersetup;

/**
 * ClustersetupConsts
 */
public class ClustersetupConsts {

    /**
     * 正常終了
     */
    public static final int COMPLETE = 0;

    /**
     * クラスタ設定ファイルが存在しない場合
     */
    public static final int NO_CLUSTER_FILE = 247;

    /**
     * クラスタ設定ファイルが不正な場合
     */
    public static final int INVALID_CLUSTER_FILE = 248;

    /**
     * 再作成失敗
     */
    public static final int FAIL_REMAKE = 249;

    /**
     * データインポート失敗
     */
    public static final int FAIL_IMPORT = 250;

    /**
     * データエクスポート失敗
     */
    public static final int FAIL_EXPORT = 251;

    /**
     * データベースが停止していない場合
     */
    public static final int NOT_STOP = 252;

    /**
     * データベースが初期化されていない場合
     */
    public static final int NOT_INITIALIZE = 253;

    /**
     * コマンドオプション異常
     */
    public static final int OPTION_ERROR = 254;

    /**
     * 継続不可能な異常の場合
     */
    public static final int FAILED = 255;

    /**
     * データベースの状態：待機系
     */
    public static final String MODE_STANDBY = "standby";

    /**
     * データベースの状態：エクスポート完了
     */
    public static final String STATE_EXPORT = "done_export";

    /**
     * データベースの状態：データベース再作成完了
     */
    public static final String STATE_REMAKE = "done_remake";

    /**
     * データベースの状態：インポート完了
     */
    public static final String STATE_IMPORT = "done_import";

    /**
     * システム環境変数 - BaseのインストールパスKey名
     */
    public static final String BASE_HOME = "hcmds.home";

    /**
     * システム環境変数 - 変更変数のインストールパスKey名
     */
    public static final String VAR_HOME = "hcmds.varhome";

    /**
     * 状態保存ファイルKey名
     */
    public static final String KEY_STATUS = "command.status";

    /**
     * TMPディレクトリ
     */
    public static final String DIR_TMP = "/tmp";

    /**
     * ステータスファイル
     */
    public static final String FILE_STATUS = DIR_TMP + "/hcmdsdbclustersetup";

    /**
     * プロパティ名：エクスポート
     */
    public static final String OPT_EXPORT = "export";

    /**
     * プロパティ名：インポート
     */
    public static final String OPT_IMPORT = "import";

    /**
     * プロパティ名：内部状態ファイルIdentifier
     */
    public final static String OPT_DATAPATH = "datapath";

    /**
     * プロパティ名：クラスタ状態ファイルIdentifier
     */
    public final static String OPT_CLUSTER = "cluster";

    /**
     * プロパティ名：データベースパス
     */
    public final static String OPT_DATABASEPATH = "databasepath";

    /**
     * ディレクトリ存在チェック - 最小桁数
     */
    public static final int MIN_DIR_LENGTH = 1;

    /**
     * ディレクトリ存在チェック - 最大桁数
     */
    public static final int MAX_DIR_LENGTH = 63;

    /**
     * ディレクトリ名に使用可能な文字は、半角英数字、.、_、/、:、\ のみ
     */
    public static final String REGEX_DIR = "[a-zA-Z0-9._/:\\\\]+";

}
