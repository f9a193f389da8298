/*
 * Provides the shared toolkit for the HiRSA command-line classes: exit codes, the trace log,
 * option parsing, path building under the "hcmds.home" base directory, console prompts, file
 * copying, permission fixing and working-directory checks. A CommonCommand instance reads
 * "hcmds.home" once and picks the option delimiter from the platform, and every path getter and
 * getOption depend on those two values. A command typically creates an instance, checks
 * isActive(), parses its arguments with getOption and then builds file paths with the getters. The
 * static trace log is shared by every caller, and initLog must succeed before printLog writes to a
 * log file.
 */
package com.elbelio.truenorth.HiCommand.Base.HiRSA.Command;

import com.elbelio.truenorth.HiCommand.Base.Common.ExternalCommand;
import com.elbelio.truenorth.HiCommand.Base.Common.hcmdsProperties;
import com.elbelio.truenorth.HiCommand.Base.HiRSA.HiRSATraceLog;
import com.elbelio.truenorth.HiCommand.Base.HiRSA.HiRSAUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Properties;

/**
 * <pre><p>
 * 各コマンドに共通な機能の集合体クラスです。
 * </p>
 * </pre>
 *
 * @see FileChange
 */

public class CommonCommand {

	/**
	 * 正常終了時リターン値
	 */
	public static final int HiRSA_SUCCESS = 0;

	/**
	 * 環境変数「HCMDS_HOME」がセットされていない時リターンする値
	 */
	public static final int HiRSA_INTERNAL_ERR = 255;

	/**
	 * 引数、オプション、オプションの引数に不正がある時、オプション内容の取得に
	 * 失敗したときにリターンする値
	 */
	public static final int HiRSA_ARGUMENT_ERR = 1;

	/**
	 * ファイルに不正がある時リターンする値
	 */
	public static final int HiRSA_FILE_ERR = 2;

	/**
	 * オプションの区切り文字
	 */
	private final String mDelim;

	/**
	 * HiRSAマネージャが動作できる状態か？
	 */
	private final boolean isActive;

	/**
	 * HiCommand本体が設置されているディレクトリのパス
	 */
	private final String mBasePath;

	/**
	 * HiCommand本体のファイル名
	 */
	private final String mHttpsd = "httpsd";

	/**
	 * HiCommand本体のコンフィグファイルが存在するディレクトリ名
	 */
	private final String mConf = "conf";
	
	/**
	 * HiRSAのモジュール名
	 */
	private final String mHirsa = "hirsa";

	/**
	 * HiRSA本体のプレフィックス
	 */
	private final String mPrefixProp = mHirsa;

	/**
	 * HiRSA本体のプロパティファイルの拡張子
	 */
	private final String mExtentionProp = ".properties";

	/**
	 * HiRSAのhttp設定ファイルのプレフィックス
	 */
	private final String mPrefixHttp = "remotesupportassistant";

	/**
	 * HiRSAのプレフィックスと製品の間に入れるアンダーバー
	 */
	private final String mUnderBar = "_";

	/**
	 * HiRSAのhttp設定ファイルの拡張子
	 */
	private final String mExtentionConf = ".conf";

	/**
	 * HiRSAのhttp設定パスワードファイルの拡張子
	 */
	private final String mExtentionPass = "htpasswd";

	/**
	 * HiCommon本体のファイル名
	 */
	private final String mHttpsdFileName = mHttpsd + mExtentionConf;

	/**
	 * トレースログオブジェクト
	 */
	private static final HiRSATraceLog log = new HiRSATraceLog();

	/**
	 * ワーキングディレクトリの最大文字数
	 */
	private static final int WORKDIR_MAXLENGTH = 12;
	
	public static final String[] TYPE_LIST = {
		"DeviceManager",
		"TuningManager",
		"PolicyManager",
		"ProvisioningManager",
		"DynamicLinkManager",
		"TieredStorageManager",
		"ReplicationMonitor",
		"GlobalLinkAvailabilityManager"
		};

	/**
	 * <p>指定された製品名が「HBase」、又はHwttsインストール結果の中にあるかどうかチェックします。</p>
	 *
	 * @param type 製品名
	 * @return 存在するか否か
	 */
	public static boolean checkType(Object type) {

		// A null type throws NullPointerException here, since equals is called on the argument.
		if (type.equals("HBase")) {
			return true;
		} else {
			// A null list of installed names means nothing can match, so any type other than
			// "HBase" is rejected.
			Object[] ppnames = HiRSAUtil.getInstalledPPNames();
			if (ppnames == null) {
				return false;
			} else {
				// Matching uses equals, so the name must match an installed entry exactly,
				// including case.
				if (Arrays.asList(ppnames).contains(type)) {
					return true;
				} else {
					return false;
				}
			}
		}
	}

	/**
	 * <p>コンストラクタ</p>
	 */
	public CommonCommand() {
		// Only a missing "hcmds.home" property makes the instance inactive; an empty value still
		// counts as active.
		mBasePath = System.getProperty("hcmds.home");
		if (mBasePath != null) {
			isActive = true;
		} else {
			isActive = false;
		}
		// A "/" separator (Unix-like systems) gives "-" options such as "-type", and any other
		// separator gives "/" options such as "/type". The choice also controls whether
		// fixAuthFile runs chmod and chown.
		if ("/".equalsIgnoreCase(File.separator)) {
			mDelim = "-";
		} else {
			mDelim = "/";
		}
	}

	/**
	 * <p>コマンド実行時のログ出力の初期化を行います。</p>
	 *
	 * @param name ログファイルの名前
	 * @return int 初期化結果
	 */
	public static int initLog(String name) {
		try {
			hcmdsProperties prop = hcmdsProperties.getServerInstance();
			if (prop == null) {
				throw new IllegalStateException();
			}

			// A missing log path gives a null parent, so the File constructor resolves the log
			// name on its own, relative to the current directory.
			String path = prop.getProperty("Logger.logpath");
			File fLogFile = new File(path, name);
			File fLogVerFile = new File(path, name + ".Ver");
			int no = -1;
			// Integer.parseInt throws NumberFormatException on a missing (null) property as well
			// as on bad text, so an absent setting falls back to 4 files, 1048576 bytes, syslog
			// level 0 and trace level 10.
			try {no = Integer.parseInt(prop.getProperty("Logger.number"));} catch (NumberFormatException e) {no = 4;}
			int size = -1;
			try {size = Integer.parseInt(prop.getProperty("Logger.size"));} catch (NumberFormatException e) {size = 1048576;}
			int level = -1;
			try {level = Integer.parseInt(prop.getProperty("Logger.syslogLevel"));} catch (NumberFormatException e) {level = 0;}
			int level2 = -1;
			try {level2 = Integer.parseInt(prop.getProperty("Logger.logtraceLevel"));} catch (NumberFormatException e) {level2 = 10;}
			String logFile = fLogFile.getPath();
			String productVersion = prop.getProperty("Logger.version");
			String logVerFile = fLogVerFile.getPath();
			// Any exception, including a missing server instance or a nonzero result from
			// initialize, is collapsed into the return value 1.
			int ret = log.initialize(name, logFile, no, size, level, level2, logVerFile, productVersion);

			if (ret != 0) {
				throw new IllegalStateException();
			}
			return 0;
		} catch (Exception e) {
			return 1;
		}
	}

	/**
	 * <p>ログファイルのコンソール出力とトレースログへの追記を行います。</p>
	 *
	 * @param className クラス名
	 * @param methodName メソッド名
	 * @param messageID メッセージID
	 */
	public static void printLog(String className, String methodName, String messageID){
		// The cast selects the four-argument overload and passes a null argument array rather than
		// an empty one.
		printLog(className, methodName, messageID, (Object[]) null);
	}

	/**
	 * <p>ログファイルのコンソール出力とトレースログへの追記を行います。</p>
	 *
	 * @param className クラス名
	 * @param methodName メソッド名
	 * @param throwable 例外
	 */
	public static void printLog(String className, String methodName, Throwable throwable){
		// The throwable is reported under message ID "1", with its back trace as the only message
		// argument.
		printLog(className, methodName, "1", new Object[]{log.getBackTrace(throwable)});
	}

	/**
	 * <p>ログファイルのコンソール出力とトレースログへの追記を行います。</p>
	 *
	 * @param className クラス名
	 * @param methodName メソッド名
	 * @param messageID メッセージID
	 * @param args メッセージに使用する動的変数の配列
	 */
	public static void printLog(String className, String methodName,
			String messageID, Object[] args){
		// The formatted message goes to standard output first, then the same ID and arguments are
		// written to the trace log.
		System.out.println(log.printLog(messageID, args));
		log.put(className, methodName, messageID, args);
	}

	/**
	 * <p>
	 * HiRSAマネージャが動作できる状態か？を返却します。
	 * </p>
	 * <pre>
	 * 「hcmds.home」を取得できないときはfalseを、取得できた場合はtrueを返却します。
	 * </pre>
	 *
	 * @return trueは動作できる状態、falseはできない状態
	 */
	public boolean isActive() {

		return isActive;
	}

	/**
	 * <p>
	 * 引数に記載されたオプションを取得します。
	 * </p>
	 *
	 * @param args
	 *            引数の配列
	 * @param options
	 *            オプションたちを収納するマップ、初期状態でオプションのキーを入れて呼び出すこと
	 * @return int 正常終了は0、想定外の処理でExceptionが発生した場合は1となる。
	 */
	public int getOption(String[] args, Map options) {
		try {
			// Only the first occurrence of each option is read, because indexOf stops at the first
			// match, and matching is case-sensitive.
			LinkedList list = new LinkedList(Arrays.asList(args));
			Iterator ite = options.keySet().iterator();
			while (ite.hasNext()) {

				Object key = ite.next();

				// Example on a "-" platform: args {"-type","DeviceManager","-comp"} with keys
				// type, comp and sppath give type="DeviceManager" and comp=null (no following
				// value), and sppath is removed from the map because "-sppath" is absent.
				int i = list.indexOf(mDelim.concat(key.toString()));
				if (i == -1) {
					// Removing through the iterator is required here; calling options.remove while
					// iterating keySet would throw ConcurrentModificationException.
					ite.remove();
				} else if (i + 1 < list.size()) {
					String str = (String) list.get(i + 1);
					// A following token that starts with the delimiter, or whose text after its
					// first character is another key, is treated as the next option, so the
					// current option gets a null value.
					if (str.startsWith(mDelim) || options.containsKey(str.substring(1))) {
						options.put(key, null);
					} else {
						options.put(key, list.get(i + 1));
					}
				} else {
					options.put(key, null);
				}
			}
			return 0;
		} catch (Exception e) {
			// On any exception the map is emptied, so later get calls return null and callers see
			// every option as missing.
			if (options != null) {
				options.clear();
			}
			return 1;
		}
	}

	/**
	 * <p>HiCommand本体が設置されているディレクトリのパスを取得するgetterです。</p>
	 *
	 * @return mBasePath
	 */
	public String getBasePath() {

		return mBasePath;
	}

	/**
	 * <p>オプションの区切り文字を取得するgetterです。</p>
	 *
	 * @return mDelim
	 */
	public String getDelim() {

		return mDelim;
	}

	/**
	 * <p>HiRSA本体のプロパティファイルのパスを取得するgetterです。</p>
	 * <pre><p>
	 * 取得されるファイルのパスは以下のようになります。
	 * {製品名}はStorage Navigatorの製品名の通りに表記された文字列が入ります。
	 *   HiCommandのベースパス/conf/hirsa/hirsa_{製品名}.properties
	 * </pre>
	 *
	 * @param type 製品名
	 * @return String プロパティファイルのパス
	 */
	public String getPropFile(String type) {
		StringBuffer sb = new StringBuffer();
		// A null base path is appended as the text "null". Example: base "/opt/hc" and type
		// "DeviceManager" give "/opt/hc/conf/hirsa/hirsa_DeviceManager.properties".
		sb.append("").append(mBasePath).append(File.separator)
				.append(mConf).append(File.separator)
				.append(mHirsa).append(File.separator)
				.append(mPrefixProp).append(mUnderBar)
				.append(type).append(mExtentionProp);
		return sb.toString();
	}

	/**
	 * <p>httpsdの設定ファイルのパスを取得するgetterです。</p>
	 * <pre><p>
	 * 取得されるファイルのパスは以下のようになります。
	 *   HiCommandのベースパス/httpsd/conf/httpsd.conf
	 * </pre>
	 *
	 * @return String 設定ファイルのパス
	 */
	public String getHttpsdFile() {
		StringBuffer sb = new StringBuffer();
		// Every httpsd path below is built from the same "base/httpsd/conf/" prefix, so changing
		// mHttpsd or mConf moves all of them together.
		sb.append("").append(mBasePath).append(File.separator)
				.append(mHttpsd).append(File.separator)
				.append(mConf).append(File.separator)
				.append(mHttpsdFileName);
		return sb.toString();
	}

	/**
	 * <p>http設定ファイルのパスを取得するgetterです。</p>
	 * <pre><p>
	 * 取得されるファイルのパスは以下のようになります。
	 *   HiCommandのベースパス/httpsd/conf/remotesupportassistant.conf
	 * </pre>
	 *
	 * @return String http設定ファイルのパス
	 */
	public String getHttpCommonFile() {
		StringBuffer sb = new StringBuffer();
		sb.append("").append(mBasePath).append(File.separator)
		.append(mHttpsd).append(File.separator)
		.append(mConf).append(File.separator)
		.append(mPrefixHttp)
		.append(mExtentionConf);
		return sb.toString();
	}
	
	/**
	 * <p>http設定ファイルのパスを取得するgetterです。</p>
	 * <pre><p>
	 * 取得されるファイルのパスは以下のようになります。
	 * {製品名}はStorage Navigatorの製品名の通りに表記された文字列が入ります。
	 *   HiCommandのベースパス/httpsd/conf/remotesupportassistant_{製品名}.conf
	 * </pre>
	 *
	 * @param type 製品名
	 * @return String http設定ファイルのパス
	 */
	public String getHttpFile(String type){
		StringBuffer sb = new StringBuffer();
		// The type is inserted without any checks, so "DeviceManager" gives
		// ".../httpsd/conf/remotesupportassistant_DeviceManager.conf".
		sb.append("").append(mBasePath).append(File.separator)
				.append(mHttpsd).append(File.separator)
				.append(mConf).append(File.separator)
				.append(mPrefixHttp).append(mUnderBar).append(type)
				.append(mExtentionConf);
		return sb.toString();
	}

	/**
	 * <p>ユーザ認証パスワードファイルのパスを取得するgetterです。</p>
	 * <pre><p>
	 * 取得されるファイルのパスは以下のようになります。
	 *   HiCommandのベースパス/httpsd/conf/.remotesupportassistant_htpasswd
	 * </pre>
	 * @return String ユーザ認証パスワードファイルのパス
	 */
	public String getHttpDefPassFile(){
		StringBuffer sb = new StringBuffer();
		// The leading "." makes the file name start with a dot, followed by the same prefix as the
		// http configuration files.
		sb.append("").append(mBasePath).append(File.separator)
				.append(mHttpsd).append(File.separator)
				.append(mConf).append(File.separator)
				.append(".").append(mPrefixHttp).append(mUnderBar)
				.append(mExtentionPass);
		return sb.toString();
	}
	
	/**
	 * <p>ユーザ認証パスワードファイルのパスを取得するgetterです。</p>
	 * <pre><p>
	 * 取得されるファイルのパスは以下のようになります。
	 * {製品名}はStorage Navigatorの製品名の通りに表記された文字列が入ります。
	 *   HiCommandのベースパス/httpsd/conf/.remotesupportassistant_{製品名}_htpasswd
	 * </pre>
	 *
	 * @param type 製品名
	 * @return String ユーザ認証パスワードファイルのパス
	 */
	public String getHttpPassFile(String type){
		StringBuffer sb = new StringBuffer();
		// The product name sits between two underscores, for example
		// ".remotesupportassistant_DeviceManager_htpasswd".
		sb.append("").append(mBasePath).append(File.separator)
				.append(mHttpsd).append(File.separator)
				.append(mConf).append(File.separator)
				.append(".").append(mPrefixHttp).append(mUnderBar)
				.append(type).append(mUnderBar).append(mExtentionPass);
		return sb.toString();
	}

	/**
	 * <p>上書き許可を問うメッセージを表示し、ユーザの入力を待ちます。</p>
	 *
	 * @param file 上書きされるファイル
	 * @return 許可ならtrue、そうでないならfalse
	 */
	public boolean checkOverWrite(File file) {

		boolean okFlag = false;
		int b = 1;
		byte[] b2 = new byte[b];
		boolean bFlag = true;
		// The prompt repeats until a single "y" or "n" byte is read in either case; any other byte
		// prints message "68" again.
		while (bFlag) {
			printLog("CommonCommand", "checkOverWrite",
					"68", new Object[]{(file != null) ? file.getName() : "null"});

			try {
				// Bytes already waiting on standard input, such as the newline left by the
				// previous answer, are discarded so that only a freshly typed character is read.
				System.in.skip(System.in.available());
				// 入力の終端に達した場合は許可なしとして終了する
				if (System.in.read(b2, 0, b) < 0) {
					break;
				}
			} catch (IOException e) {
				// A read error ends the loop with okFlag still false, so the file is treated as
				// not to be overwritten.
				break;
			}
			String str = new String(b2);
			if ("y".equalsIgnoreCase(str)) {
				bFlag = false;
				okFlag = true;
			} else if ("n".equalsIgnoreCase(str)) {
				bFlag = false;
				okFlag = false;
			}
		}
		return okFlag;
	}

	/**
	 * <p>ファイルをコピーします。</p>
	 * <pre><p>
	 * コピーを行うだけで、ファイルのパーミッションや、オーナーを変更するわけではありません。
	 * sourceのファイル内のデータを、destinationのファイルに上書きします。
	 * </pre>
	 *
	 * @param source コピー元ファイル
	 * @param destination コピー先ファイル
	 * @return 正常終了は0
	 * @throws Exception コピーに失敗した場合
	 */
	public int copyFile(File source, File destination) throws Exception {

		BufferedWriter writer = null;
		BufferedReader reader = null;

		try {
			// The copy works line by line, so line endings are rewritten to the platform separator
			// and the last line always ends with a newline.
			reader = new BufferedReader(new FileReader(source));
			writer = new BufferedWriter(new FileWriter(destination));

			String line = null;
			while ((line = reader.readLine()) != null) {
				writer.write(line);
				writer.newLine();
			}
			writer.flush();

		} catch (Exception e) {
			// Errors are rethrown unchanged, so the only possible return value is HiRSA_SUCCESS,
			// and callers must catch exceptions to detect a failure.
			throw e;
		} finally {
			// Buffered data is flushed in the try block, and the writer is closed first. Close
			// failures are ignored.
			if (writer != null) {
				try {
					writer.close();
				} catch (Exception ignore) {
				}
			}
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception ignore) {
				}
			}
		}

		return HiRSA_SUCCESS;
	}

	/**
	 * <p>ファイルパーミッションと、オーナーを644、root:sysに設定します。</p>
	 * <pre><p>
	 * 既存のパーミッションとオーナー情報はクリアされます。
	 * </pre>
	 *
	 * @param file 変更するファイル
	 * @return 正常終了、異常終了時に返却する値<br>
	 *         0:変更に成功<br>
	 *         1:変更に失敗<br>
	 *           ファイルのパーミッションを変更できる権限がない<br>
	 *           変更するファイルが存在しない<br>
	 *           コマンドの実行に失敗<br>
	 *           例外の発生<br>
	 *         999:引数にnullが渡された<br>
	 */
	public int fixAuthFile(File file) {
		if(file == null){
			return 999;
		}
		// Permissions and owner are changed only when the delimiter is "-" (a "/" separator); on
		// other platforms the method returns success without doing anything.
		if (mDelim.equalsIgnoreCase("-")) {
			String[] chmod = { "chmod", "644", file.getPath() };
			String[] chown = { "chown", "root:sys", file.getPath() };
			int chmodVal = 999;
			int chownVal = 999;
			ExternalCommand exCommand1 = new ExternalCommand(chmod);
			ExternalCommand exCommand2 = new ExternalCommand(chown);

			try {
				// chown runs even when chmod returned a nonzero status; only an exception skips
				// it, and in that case both results are set to 999.
				chmodVal = exCommand1.execute();
				chownVal = exCommand2.execute();
			} catch (Exception e) {
				printLog("CommonCommand", "fixAuthFile", e);
				chmodVal = 999;
				chownVal = 999;
			}
			if (chmodVal != 0 || chownVal != 0) {
				printLog("CommonCommand",
						"fixAuthFile", "23", new Object[]{file.getName()});
				// A failure returns 1 (the HiRSA_ARGUMENT_ERR value), which matches the documented
				// 1 for a failed change.
				return HiRSA_ARGUMENT_ERR;
			}
		}
		return HiRSA_SUCCESS;
	}

	/**
	 * <p>ワーキングディレクトリのパスを取得するgetterです。</p>
	 * <pre><p>
	 * ワーキングディレクトリのパスはHiRSA本体のプロパティファイルから取得されます。
	 * </pre>
	 *
	 * @param type 製品名
	 * @return String ワーキングディレクトリのパス
	 */

	public String getworlingDir(String type) {

		File propFile = new File(getPropFile(type));
		// A properties file that is readable but not writable also yields null, the same result as
		// a missing file.
		if (!propFile.isFile() || !propFile.canRead() || !propFile.canWrite()) {
			return null;
		}
		FileInputStream fis = null;
		Properties prop = new Properties();
		try {
			fis = new FileInputStream(propFile);
			prop.load(fis);
			// A missing "hirsa.workingDir" key returns null, just like a load failure; only a load
			// failure logs message "15".
			return prop.getProperty("hirsa.workingDir");
		} catch (Exception e) {
			printLog("CommonCommand",
					"getworkingDir", "15", new Object[]{propFile.getName()});
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception ignored) {

				}
			}
		}
		return null;

	}

	/**
	 * <p>ログメッセージを表示します。</p>
	 *
	 * @param status 終了ステータス
	 */
	public static void printLastSentence(int status) {
		// Message "84" is printed only for status 0; any other status prints nothing.
		if (status == CommonCommand.HiRSA_SUCCESS) {
			System.out.println(log.printLog("84"));
		}
	}
	/**
	 * <p>ワーキングディレクトリとして渡された文字列が絶対パスであり、禁止記号を含まず、長さが上限以内かをチェックします。</p>
	 *
	 * @param wDir ワーキングディレクトリのパス
	 * @return 条件を満たす場合true、満たさない場合false
	 */
	public boolean checkLength(String wDir) {

		//入力文字列がnullだったときの処理
		if (wDir == null) {
			// The return value is false for null, relative paths, forbidden characters or excess
			// length, and only the length case logs a message.
			return false;
		}
		//入力文字列が絶対パスじゃなかったときの処理
		File dir = new File(wDir);
		if (!dir.isAbsolute()) {
			return false;
		}
		File tmp= new File(wDir);
		//禁止記号一覧
		String symbolList = "\\/:,;*?\"<>|$%&'`";
		// Each path component is checked in turn, from the last name up to the root, by walking
		// getParentFile until it returns null.
		while (true) {
			String str = tmp.getName();
			for (int i = 0; i < symbolList.length(); i++) {
				char s = symbolList.charAt(i);
				int index = str.indexOf(s);
				if (index != -1) {
					return false;
				}
			}
			tmp = tmp.getParentFile();
			if (tmp == null) {
				break;
			}
		}
		File file = new File(wDir);
		// The limit applies to the whole normalised path. Example: "/opt/work" (9 characters)
		// passes, while "/opt/workdir01" (14 characters) exceeds 12 and logs message "69" with the
		// limit.
		if (file.getPath().length() > WORKDIR_MAXLENGTH) {
			printLog("CommonCommand", "checkLength",
					"69", new Object[]{String.valueOf(WORKDIR_MAXLENGTH)});
			return false;
		}
		return true;
	}

}
