/*
 * Validates the command-line options of the cluster setup command and leaves its two path values
 * in resolved form. The constructor hands the raw arguments to CommandArgument and registers the
 * five accepted option names in the inherited _supportOptions. It then runs the inherited
 * parseOption, then checkOption, and throws InvalidOptionException with a logged message at the
 * first failed rule. checkOption reads and then rewrites the inherited _optionAndValue map, so the
 * databasepath and exportpath entries hold resolved paths only once the constructor returns
 * normally. Each method logs a start message and, in a finally block, an end message.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdsdbclustersetup;

import com.elbelio.truenorth.HiCommand.Base.Common.CommandArgument;
import com.elbelio.truenorth.HiCommand.Base.Common.InvalidOptionException;
import com.elbelio.truenorth.HiCommand.Base.Common.Validator;

import java.io.File;
import java.io.IOException;

/**
 * HcmdsdbclustersetupArgs
 */
public class ClustersetupArgs extends CommandArgument {

	/**
	 * クラス名
	 */
	private static final String CLASS_NAME = "HcmdsdbclustersetupArgs";

    /**
     * ログオブジェクトの生成
     */
    private static ClustersetupLogger _log = new ClustersetupLogger(CLASS_NAME);

    /**
     * Create cluster option.
     */
    final static String OPT_CREATE = "createcluster";

    /**
     * Remove cluster option.
     */
    final static String OPT_REMOVE = "removecluster";

    /**
     * Cluster directory option.
     */
    final static String OPT_DATABASE = "databasepath";

    /**
     * Export directory option.
     */
    final static String OPT_EXPORT = "exportpath";

    /**
     * automatic option.
     */
    final static String OPT_AUTO = "auto";


	/**
	 * 【処理概要】<br>
	 * コンストラクタ
	 * @param args オプション
	 * @exception InvalidOptionException コマンドに対して指定されたオプションが
	 *                                   正しくない場合。
	 * @exception IOException 入出力に失敗した場合
	 */
	public ClustersetupArgs(final String[] args)
		throws InvalidOptionException, IOException {
		super(args);
		// The start message is logged before the try, so the finally block logs the end message
		// whether parsing succeeds or throws.
		_log.putStart(CLASS_NAME, "KAPM06550-I");
		try {
	        //サポートするオプションを登録する
	        setSupportOption();
	        //入力されたオプションのチェックを行う
	        if (!parseOption()) {
	            // A false result from the inherited parser becomes KAPM06570-E, "An option is
	            // invalid", which is logged and thrown.
	            String msg = _log.getMessageWithID("KAPM06570-E");
	            _log.putException(CLASS_NAME, "KAPM06570-E");
	            throw new InvalidOptionException(msg);
	        }
	        checkOption(args);
		} finally {
			_log.putEnd(CLASS_NAME, "KAPM06551-I");
		}
	}

	/**
     * コマンドに対して指定されたオプションが正しくない場合に、
     * InvalidOptionException を投げる。
     * @param args オプション引数
     *
     * @throws InvalidOptionException オプションの値が不正の場合
     * @throws IOException  入出力に失敗した場合
     */
    public void checkOption(final String[] args)
    throws InvalidOptionException, IOException  {
        final String METHOD_NAME = "checkOption";
        _log.putStart(METHOD_NAME, "KAPM06550-I");

        try {
	        // Both path options are mandatory; lacking either one fails with KAPM06571-E before
	        // any value is read.
	        boolean containsDatabasepath = _optionAndValue.containsKey(OPT_DATABASE);
	        boolean containsExportpath = _optionAndValue.containsKey(OPT_EXPORT);
	        //必須オプションの指定チェック
			if (!containsDatabasepath || !containsExportpath) {
	            String msg = _log.getMessageWithID("KAPM06571-E");
	            _log.putException(METHOD_NAME, "KAPM06571-E");
	            throw new InvalidOptionException(msg);
	        }

	        //createcluster と removecluster のどちらか一方のみ指定されているか
	        if (!(_optionAndValue.containsKey(OPT_CREATE) ^ _optionAndValue.containsKey(OPT_REMOVE))) {
	        	// XOR is true only when exactly one of the two is present, so both or neither land
	        	// here; with both given, true ^ true is false, and negated it is true.
	        	String msg = _log.getMessageWithID("KAPM06571-E");
	            _log.putException(METHOD_NAME, "KAPM06571-E");
	            throw new InvalidOptionException(msg);
	        }

			//オプション値チェック
			String optValOfDb = getOptionValue(OPT_DATABASE);
			String optValOfExp = getOptionValue(OPT_EXPORT);
			// A missing or empty value for either path fails with KAPM06572-E.
			if (optValOfDb == null || optValOfDb.length() == 0
			|| optValOfExp == null || optValOfExp.length() == 0) {
	            String msg = _log.getMessageWithID("KAPM06572-E");
	            _log.putException(METHOD_NAME, "KAPM06572-E");
	            throw new InvalidOptionException(msg);
			}

			//不要なオプション値が指定されていないか
	        if (null != getOptionValue(OPT_CREATE)) {
				// createcluster takes no value, so any non-null value attached to it is rejected,
				// and removecluster below follows the same rule.
				String msg = _log.getMessageWithID("KAPM06572-E");
				_log.putException(METHOD_NAME, "KAPM06572-E");
				throw new InvalidOptionException(msg);
	        }
	        if (null != getOptionValue(OPT_REMOVE)) {
				String msg = _log.getMessageWithID("KAPM06572-E");
				_log.putException(METHOD_NAME, "KAPM06572-E");
				throw new InvalidOptionException(msg);
	        }

			//指定パスがファイルでないかチェック
			File          dbPath;
			File          expPath;
			String        wkDirDb;
			String        wkDirExp;
			int           len;
			dbPath    = new File(optValOfDb);
			try {
				// The canonical form resolves relative parts; if that lookup throws, KAPM06599-E
				// is logged and the absolute path is used, so this failure alone does not end
				// validation.
				wkDirDb = dbPath.getCanonicalPath();
			} catch(IOException ioe1) {
				_log.putException(METHOD_NAME, "KAPM06599-E", ioe1);
				wkDirDb = dbPath.getAbsolutePath();
			}
			// isFile is true only for an existing regular file, so a missing path or an existing
			// directory passes; the error names the resolved path.
			if (dbPath.isFile()) {
				String[] inserts = {wkDirDb};
				String msg = _log.getMessageWithID("KAPM06573-E", inserts);
	            _log.putException(METHOD_NAME, "KAPM06573-E");
				throw new InvalidOptionException(msg);
			}

			expPath    = new File(optValOfExp);
			try {
				wkDirExp = expPath.getCanonicalPath();
			} catch(IOException ioe2) {
				_log.putException(METHOD_NAME, "KAPM06599-E", ioe2);
				wkDirExp = expPath.getAbsolutePath();
			}
			if (expPath.isFile()) {
				String[] inserts = {wkDirExp};
				String msg = _log.getMessageWithID("KAPM06573-E", inserts);
				_log.putException(METHOD_NAME, "KAPM06573-E");
				throw new InvalidOptionException(msg);
			}
			len = ClustersetupConsts.MAX_DIR_LENGTH;
			if (!Validator.isRangeLength(
				wkDirDb, ClustersetupConsts.MIN_DIR_LENGTH, len)) {
				// Length is measured on the resolved path, not the typed one, so a name such as
				// data under a 60-character working directory gives 65 characters and fails
				// against the limit of 63.
				String[] inserts = { String.valueOf(len) };
	            String msg = _log.getMessageWithID("KAPM06574-E", inserts);
				_log.putException(METHOD_NAME, "KAPM06574-E", inserts);
	            throw new InvalidOptionException(msg);
			}
			if (!Validator.isRangeLength(
				wkDirExp, ClustersetupConsts.MIN_DIR_LENGTH, len)) {
				String[] inserts = { String.valueOf(len) };
	            String msg = _log.getMessageWithID("KAPM06574-E", inserts);
				_log.putException(METHOD_NAME, "KAPM06574-E", inserts);
	            throw new InvalidOptionException(msg);
			}

			// 指定ディレクトリ不整合チェック
			if (wkDirDb.equals(wkDirExp)) {
				// Paths are compared in resolved form with case-sensitive equals, so a relative
				// and an absolute spelling of one directory are caught as the same.
				String msg = _log.getMessageWithID("KAPM06575-E");
				_log.putException(METHOD_NAME, "KAPM06575-E");
				throw new InvalidOptionException(msg);
			}

			// 絶対パス指定で上書き
			_optionAndValue.put(OPT_DATABASE, wkDirDb);
			// Reached only when every check passed; later readers of these options get the
			// resolved paths instead of what was typed.
			_optionAndValue.put(OPT_EXPORT,   wkDirExp);
        } finally {
            _log.putEnd(METHOD_NAME, "KAPM06551-I");
        }
	}

    /**
     * サポートする各オプションを登録する。
     *
     */
    public void setSupportOption() {
        final String METHOD_NAME = "setSupportOption";
        _log.putStart(METHOD_NAME, "KAPM06550-I");
        try {
	        // Five names are registered; auto is accepted here but checkOption places no rule on
	        // it.
	        _supportOptions.add(OPT_CREATE);
	        _supportOptions.add(OPT_REMOVE);
	        _supportOptions.add(OPT_DATABASE);
	        _supportOptions.add(OPT_EXPORT);
	        _supportOptions.add(OPT_AUTO);
        } finally {
            _log.putEnd(METHOD_NAME, "KAPM06551-I");
        }
    }

}
