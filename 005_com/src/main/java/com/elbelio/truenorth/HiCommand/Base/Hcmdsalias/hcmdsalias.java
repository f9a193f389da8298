/*
 * Adds, replaces or removes an Alias /manual/<product>/ "<path>" line in httpsd.conf, found under
 * the directory named by the hcmds.home system property. execute parses set/del arguments into the
 * option, pp and path fields. set or del then reads the file line by line, drops every line
 * starting with the product's prefix, and (for set) appends the new alias, after which output
 * rewrites the whole file. getPrefix is overridable, so a subclass changes which alias lines are
 * matched and written. The status becomes the exit code: 0 done, 1 an existing alias was
 * overwritten, 2 nothing to delete, 255 any error.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdsalias;

import com.elbelio.truenorth.HiCommand.Base.Common.OSInformation;
import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseMessageManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * PP名とパスをエイリアス設定する。
 */
public class hcmdsalias {
	/**
	 * 実行形態 セット
	 */
	private final String SET = "set";

	/**
	 * 実行形態 削除
	 */
	private final String DEL = "del";

	/**
	 * 使い方
	 */
	private static final String USAGE =
		"Usage: hcmdsalias {{set <productname> <documentabsolutepath>} | {del <productname>}}";

	/**
	 * ロガー
	 */
	protected HbaseMessageManager logger;

    /**
	 * クラス名称
	 */
	protected String cName = "hcmdsalias";

	/**
	 * 実行形態
	 */
	protected String option;

	/**
	 * PP名称
	 */
	protected String pp;

	/**
	 * 紐付けパス
	 */
	protected String path;

	/**
	 * 完了
	 */
	protected static final int COMPLETED = 0;

	/**
	 * 上書き
	 */
	protected static final int OVERRIDE = 1;

	/**
	 * 指定されたProduct名称のエイリアス設定がありません。
	 */
	protected static final int NOTEXIST = 2;

	/**
	 * 異常終了
	 */
	protected static final int FAILED = 255;

	/**
	 * コンストラクタ
	 */
	public hcmdsalias() {
		// ロガーの生成
		logger =
			HbaseMessageManager.createInstance(
				"hcmdsalias",
				"HcmdsaliasVer",
				"Hcmdsalias");
		// リソースバンドルの設定
		try {
			// The bundle for the logger's locale is tried first; if that lookup throws, the en_US
			// bundle is used so messages still resolve.
			logger.setResourceBundle(
				ResourceBundle.getBundle(
					"com.elbelio.truenorth.HiCommand.Base.Hcmdsalias.HcmdsaliasMessage",
					logger.getLocale()));
		} catch (Exception e) {
			logger.setResourceBundle(
				ResourceBundle.getBundle(
					"com.elbelio.truenorth.HiCommand.Base.Hcmdsalias.HcmdsaliasMessage",
					new Locale("en", "US")));
		}
	}

	/**
	 * 起動パラメータをパースする。
	 * 
	 * @param args 起動パラメータ
	 * @throws HcmdsaliasIllegalArgumentException 不正な引数
	 */
	private void parseArgument(String args[])
		throws HcmdsaliasIllegalArgumentException {
		// Argument count must match exactly and the mode words are case-sensitive: "set X /doc"
		// and "del X" are accepted, while "SET X /doc" or "del X extra" throw.
		if ((args.length == 3) && (args[0].equals(SET))) {
			this.option = SET;
			this.pp = args[1];
			this.path = args[2];
		} else if ((args.length == 2) && (args[0].equals(DEL))) {
			this.option = DEL;
			this.pp = args[1];
		} else {
			logger.putException(cName, "parseArgument", "KAPM04901-E");
			throw new HcmdsaliasIllegalArgumentException(
				logger.getWithID("KAPM04901-E"));
        }
	}

	/**
	 * ターゲットファイルを取得する。
	 * 
	 * @throws HcmdsaliasException httpsd.confのパス取得に失敗
	 * @return httpsd.confファイル
	 */
	private File getTargetPath() throws HcmdsaliasException {
		// HBaseのホームフォルダの取得
		String home = System.getProperty("hcmds.home");

		// Without hcmds.home nothing can be located, so this fails before any file is touched;
		// otherwise the target is <home>/httpsd/conf/httpsd.conf.
		if (home == null) {
			logger.putException(cName, "getTragetPath", "KAPM04902-E");
			throw new HcmdsaliasException(logger.getWithID("KAPM04902-E"));
		}

		// httpsd.conf
		return new File(new File(new File(home, "httpsd"), "conf"), "httpsd.conf");
	}

	/**
	 * エイリアスのPrefixを返す。
	 * 
	 * @return Prefix
	 */
	protected String getPrefix() {
		// The trailing "/ " prevents prefix collisions: for pp "a", the prefix "Alias /manual/a/ "
		// does not match a line for "ab".
		return new StringBuffer()
				.append("Alias /manual/")
				.append(pp)
				.append("/ ")
				.toString();
	}

	/**
	 * 追加するエイリアスを返す。
	 * 
	 * @return 追加するエイリアス
	 */
	private String getAlias() {
		// E.g. pp "X" with path "/doc dir" gives Alias /manual/X/ "/doc dir" plus the platform
		// line separator; the quotes keep a path containing spaces as one value.
		StringBuffer buf = new StringBuffer(getPrefix())
			.append("\"").append(path).append("\"").append(OSInformation.getReturnChar());
		return buf.toString();
	}

	/**
	 * セット
	 * 
	 * @param file httpsd.conf
	 * @throws HcmdsaliasException httpsd.confのパス取得に失敗
	 * @throws FileNotFoundException ファイルが存在しない
	 * @throws IOException ファイルの読み込みに失敗
	 * @return ステータス
	 */
	private int set(File file)
		throws HcmdsaliasException, FileNotFoundException, IOException {
        // target only supplies the path for the log messages; lines are read from the file
        // argument, which execute gets from the same getTargetPath.
        File    target  = getTargetPath();                                  // httpsd.conf

		// ファイルの読み込み(存在チェック)
		String                  prefix  = getPrefix();                      // Prefix
		StringBuffer            buf     = new StringBuffer();               // バッファ
		String                  line;                                       // ファイル行
		boolean                 flag    = false;                            // 上書きフラグ
		BufferedReader          in      = null;                             // ファイル読み込み
        final String            method  = "set";
		final String[]          args    = { target.getAbsolutePath() };     // パラメータ
		try {
			logger.putCall(cName, method, "KAPM04903-I",  args);
			in = new BufferedReader(new FileReader(file));
			// Every matching line is dropped, not just the first, so duplicates collapse into one.
			// Other lines are rejoined with OSInformation's return char, so original line endings
			// may change.
			while ((line = in.readLine()) != null) {
				if (line.startsWith(prefix)) {
					flag = true;
				} else {
					buf.append(line).append(OSInformation.getReturnChar());
				}
			}
			// The new alias always goes at the end, so an overwritten alias moves from its old
			// position to the last line.
			buf.append(getAlias());
		} finally {
			// A failure while closing the reader is ignored, since the content is already held in
			// buf.
			try {
				if (in != null) {
					logger.putReturn(cName, method, "KAPM04904-I",  args);
					in.close();
				}
			} catch (IOException io) {
			}
		}

		// ファイルに出力
		output(file, buf.toString());

		// メッセージ出力
		String[] val = new String[] { pp };
		// flag is true when at least one old alias line was removed, which gives OVERRIDE (1)
		// rather than COMPLETED (0).
		if (flag) {
			logger.putMsg(cName, method, "KAPM04907-I", val);                           // 上書き
			return OVERRIDE;
		}
		logger.putMsg(cName, method, "KAPM04906-I", val);                           // 追加
		return COMPLETED;
	}

	/**
	 * 削除
	 * 
	 * @param file httpsd.conf
	 * @throws HcmdsaliasException httpsd.confのパス取得に失敗
	 * @throws FileNotFoundException ファイルが存在しない
	 * @throws IOException ファイルの読み込みに失敗
	 * @return ステータス
	 */
	private int del(File file)
		throws HcmdsaliasException, FileNotFoundException, IOException {
		// ファイルの読み込み
		String          prefix  = getPrefix();                              // Prefix
		StringBuffer    buf     = new StringBuffer();                       // バッファ
		String          line;                                               // ファイル行
		boolean         flag    = false;                                    // 存在フラグ
		BufferedReader  in      = null;                                     // ファイル読み込み
		final String[]  val     = new String[]{pp};
		try {
			String[] args = new String[] { file.getAbsolutePath() };        // パラメータ
			logger.putCall(cName, "del", "KAPM04903-I",  args);
			in = new BufferedReader(new FileReader(file));
			// Uses the same filter as set but appends nothing, so buf is the file minus this
			// product's alias lines.
			while ((line = in.readLine()) != null) {
				if (line.startsWith(prefix)) {
					flag = true;
				} else {
					buf.append(line).append(OSInformation.getReturnChar());
				}
			}
		} finally {
			try {
				if (in != null) {
					final String[] args = new String[] { file.getAbsolutePath() };// パラメータ
					logger.putReturn(cName, "del", "KAPM04904-I",  args);
					in.close();
				}
			} catch (IOException io) {
			}
		}

		// The file is rewritten only when a matching line existed; otherwise it stays unchanged
		// and NOTEXIST (2) is returned.
		if (flag) {         // 削除実行
			// ファイルに出力
			output(file, buf.toString());
			// メッセージ出力
			logger.putMsg(cName, "del", "KAPM04908-I", val);                // 完了
			return COMPLETED;
		}
		logger.putException(cName, "del", "KAPM04909-E", val);     // 指定されたProduct名称のエイリアス設定がありません
		return NOTEXIST;
	}

	/**
	 * ファイル出力
	 * 
	 * @param file ファイル
	 * @param content 出力内容
	 * @throws IOException ファイルの書き込みに失敗
	 */
	private void output(File file, String content) throws IOException {
		FileWriter              out     = null;         // ファイル出力
		final String            method  = "output";
		final String[]          args    = { file.getAbsolutePath() };
		try {
			logger.putCall(cName, method, "KAPM04903-I",  args);
			// FileWriter truncates the existing file and writes in the platform default charset,
			// the same default FileReader used when reading.
			out = new FileWriter(file);
			out.write(content);
		} finally {
			try {
				if (out != null) {
					logger.putReturn(cName, method, "KAPM04904-I", args);
					out.close();
				}
			} catch (IOException io) {
			}
		}
	}

	/**
	 * コマンド実行
	 * 
	 * @param args 起動パラメータ
	 * @throws HcmdsaliasException httpsd.confのパス取得に失敗
	 * @throws HcmdsaliasIllegalArgumentException 不正な引数
	 * @return ステータス
	 */
	int execute(String args[])
		throws HcmdsaliasException, HcmdsaliasIllegalArgumentException {

        final String method = "execute";

        String[] x = new String[1];
		try {
			// パース
			parseArgument(args);
			// parseArgument either sets option to SET or DEL or throws, so one of the first two
			// branches is taken.
			if (option.equals(SET)) {
				return set(getTargetPath());
			} else if (option.equals(DEL)) {
				return del(getTargetPath());
			} else {
				logger.putException(cName, method, "KAPM04901-E");
				throw new HcmdsaliasIllegalArgumentException(logger.getWithID("KAPM04901-E"));
			}
		} catch (FileNotFoundException e) {
            // getTargetPath is called again to name the file in the message, and the
            // FileNotFoundException is rethrown as an HcmdsaliasException with KAPM04905-E.
            x[0] = getTargetPath().getAbsolutePath();
			logger.putException(cName, method, "KAPM04905-E", x, e);
            throw new HcmdsaliasException(logger.getWithID("KAPM04905-E", x));
		} catch (IOException f) {
			// Any other read or write failure is reported as the generic KAPM04902-E.
			logger.putException(cName, method, "KAPM04902-E", f);
			throw new HcmdsaliasException(logger.getWithID("KAPM04902-E"));
		}
	}

	/**
	 * Hcmdsalias
	 * 
	 * @param args 起動パラメータ
	 */
	public static void main(String args[]) {
		try {
			hcmdsalias tool = new hcmdsalias();
			// execute's status (0, 1 or 2) becomes the exit code; any exception, including bad
			// arguments or a missing hcmds.home, exits with FAILED (255).
			System.exit(tool.execute(args));
		} catch (Exception e) {
			System.exit(FAILED);
		}
	}

	/**
	 * Hcmdsalias例外クラス
	 */
	private class HcmdsaliasException extends Exception {
		/**
		 * コンストラクタ
		 * 
		 * @param msg メッセージ
		 */
		public HcmdsaliasException(String msg) {
			// msg is the message text with its ID, as built by logger.getWithID at each throw
			// site.
			super(msg);
		}
	}

	/**
	 * Hcmdsalias引数例外クラス
	 */
	private class HcmdsaliasIllegalArgumentException extends Exception {
		/**
		 * コンストラクタ
		 * 
		 * @param msg メッセージ
		 */
		public HcmdsaliasIllegalArgumentException(String msg) {
			super(msg);
		}
	}
}
