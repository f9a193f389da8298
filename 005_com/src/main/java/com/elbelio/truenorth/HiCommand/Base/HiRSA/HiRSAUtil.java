/*
 * Static helpers for the HiRSA code: GMT timestamp formatting and parsing, recursive size, delete
 * and rename of directories, building jars, XML attribute lookup, and discovery of installed
 * product packages and their versions by running tools under the hcmds.home directory. Discovery
 * flows from getInstalledInformation through InstalledInfoGenerator into getInstalledPPNames,
 * which runs hcmdsgetname, and getPPVersion, which runs an hcmdsppvrs tool through hcmdsppvrsExec.
 * State shared between calls is limited to the two date formatters, each with its own monitor, and
 * _lock, which serializes use of the per-process temporary version directory. Failures mostly come
 * back as null, false or a numeric code rather than as exceptions.
 */
package com.elbelio.truenorth.HiCommand.Base.HiRSA;

import com.elbelio.truenorth.HiCommand.Base.Common.ExternalCommand;
import com.elbelio.truenorth.HiCommand.Base.Common.HBaseDeleteFile;
import com.elbelio.truenorth.HiCommand.Base.Common.HBaseDeleteFileException;
import com.elbelio.truenorth.HiCommand.Base.Common.OSInformation;
import com.elbelio.truenorth.HiCommand.Base.Common.hcmdsProperties;
import com.elbelio.truenorth.HiCommand.Base.Common.hcmdsSystemOperation;
import com.elbelio.truenorth.HiCommand.Base.Common.hcmdsSystemOperationException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.TimeZone;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;

import org.w3c.dom.Document;

/**
 * HiRSA Utility
 *
 */
public class HiRSAUtil {

	private static final String CLASS_NAME = "HiRSAUtil";
	/**
	 * Passed to every InstalledInfoTraceLog this class creates.
	 */
	private static final String LOG_NAME = "HiRSAUtil";

	/** 監視情報を格納するホーム・ディレクトリ名（ディレクトリ名に使用 */
	public static final String HIRSA_DIR_NAME = "HiRSA";

	/** DataTransmitterプロセスの作業用ディレクトリ名(ディレクトリ名に使用） */
	public static final String TEMPORARY_DIR_NAME = "TMP";

	/** jarファイルを表す拡張子 */
	public static final String JAR_FILE_EXTENSION = ".jar";

	/** XMLファイルを表す拡張子 */
	public static final String XML_FILE_EXTENSION = ".xml";

	/** 1日当たりのミリ秒 */
	public static final long MILITIME_OF_DAY = 24 * 60 * 60 * 1000;

	/** VMの起動引数のキー：ログファイルのパス */
	public static final String LOGGER_PATH_KEY = "Logger.logpath";

	public final static int HiRSA_DEFAULT = 999;
	public final static int HiRSA_INTERNAL_ERR = 99;
	public final static int HiRSA_ARGS_NULL = 98;
	public final static int HiRSA_INITIALIZED = 90;
	public final static int HiRSA_ISNOT_INITIALIZED = 90;

	public final static int HiRSA_GET_HCMDSHOME_ERR = 95;

	public final static int HiRSA_PROPERTIES_ERR = 96;
	public final static int HiRSA_LOG_ERR = 97;
	public static final int HiRSA_INVALID_STRUCT = 97;
	public static final int HiRSA_SUCCESS = 0;
	public static final int HiRSA_SUCCESS2 = 1;

	/**
	 * Zero-length array used only as the monitor in hcmdsppvrsExec.
	 */
	private static byte[] _lock = new byte[0];

	/** 保管用パスとして使用可能な日付を表す正規表現 */
	public static final String DATE_REGEX = "[0-9]{8}_[0-9]{9}";


	/** Shortタイプの時間文字列フォーマッタ */
	private static final SimpleDateFormat cShortSDF;
	/** Longタイプの時間文字列フォーマッタ */
	private static final SimpleDateFormat cLongSDF;

	/** Shortタイプの時間文字列フォーマッタ用のオブジェクト */
	private static final Object cShortSync = new Object();
	/** Longタイプの時間文字列フォーマッタ用のオブジェクト */
	private static final Object cLongSync = new Object();

	static {
		// The short pattern gives eight digits, an underscore and nine digits, the shape
		// DATE_REGEX accepts. Both formatters use GMT, so the strings do not depend on the host
		// time zone. Both are non-lenient, so parsing rejects out-of-range fields such as a
		// thirteenth month instead of rolling them over.
		cShortSDF = new SimpleDateFormat("yyyyMMdd'_'HHmmssSSS");
		cShortSDF.setTimeZone(TimeZone.getTimeZone("GMT"));
		cShortSDF.setLenient(false);

		// Same fields as the short pattern, with separators and a trailing zone name, which is GMT
		// given the zone set below.
		cLongSDF = new SimpleDateFormat("yyyy'/'MM'/'dd'_'HH':'mm':'ss'.'SSS' 'z");
		cLongSDF.setTimeZone(TimeZone.getTimeZone("GMT"));
		cLongSDF.setLenient(false);
	}

	/**
	 * 時間文字列を返す。<br><br>
	 *
	 * @param time 返したい時間
	 * @return 変換された文字列
	 */
	public static String formatShortTime(Date time) {

		// A null date gives the literal Unknown instead of an exception; parseShortTime cannot
		// read that string back.
		if(time == null) {
			return "Unknown";
		}

		String result = null;
        // SimpleDateFormat keeps mutable state while formatting, so each shared formatter is used
        // only while holding its own monitor.
        synchronized(cShortSync) {
			result =cShortSDF.format(time);
		}
		return result;
	}

	/**
	 * 時間文字列を返す。<br><br>
	 *
	 * @param time 返したい時間
	 * @return 変換された文字列
	 */
	public static String formatLongTime(Date time) {

		if(time == null) {
			return "Unknown";
		}

		String result = null;
        synchronized(cLongSync) {
			result =cLongSDF.format(time);
		}
		return result;
	}

	/**
	 * 文字列を時間として解析する。<br><br>
	 *
	 * @param time 時間を表す文字列
	 * @return 変換された時間
	 * @throws ParseException 文字列が解析できない場合
	 * @throws NullPointerException 引数がnullの場合
	 */
	public static Date parseShortTime(String time)
		throws ParseException, NullPointerException {

		Date result = null;
        // Uses the same monitor as formatShortTime because both use cShortSDF; a null string
        // throws NullPointerException from parse.
        synchronized(cShortSync) {
			result =cShortSDF.parse(time);
		}
		return result;
	}

	/**
	 * 文字列を時間として解析する。<br><br>
	 *
	 * @param time 時間を表す文字列
	 * @return 変換された時間
	 * @throws ParseException 文字列が解析できない場合
	 * @throws NullPointerException 引数がnullの場合
	 */
	public static Date parseLongTime(String time)
		throws ParseException, NullPointerException {

		Date result = null;
        // Guarded by cLongSync for the same reason as the short parser.
        synchronized(cLongSync) {
			result =cLongSDF.parse(time);
		}
		return result;
	}


	/**
	 * 指定したfileで示されるディレクトリ配下のサイズを計測する。<br>
	 *
	 * @param file ディレクトリを表すFileオブジェクト
	 * @return ファイルのサイズ(kbyte単位)
	 */
	public static long measureFolder(File file) {

		if(file == null) {
			return 0;
		}

		long size = 0;

		// listFiles returns null for a plain file or an unreadable path; that path's own length is
		// then measured instead.
		File[] files = file.listFiles();
		if(files == null) {
			size = file.length();
			return (size == 0) ?
				0 : (size / 1024);
		}

		for(int pos = 0; pos < files.length; pos++) {
			if(files[pos].isDirectory()) {
				size += measureFolder(files[pos]);
			} else if(files[pos].isFile()) {
				long tmpsize = files[pos].length();
				if(tmpsize == 0) {
					continue;
				}
				// Each file is rounded down to whole KB before adding. Files of 1500 and 600 bytes
				// count as 1 + 0 = 1, and any file under 1024 bytes adds nothing.
				size += tmpsize / 1024;
			}
			// それ以外は無視
		}
		return size;
	}

	/**
	 * 指定したfileでディレクトリを削除する。<br>
	 *
	 * @param file ディレクトリを表すFileオブジェクト
	 * @return ディレクトリの削除に成功すればtrue
	 */
	public static boolean eraseFolder(File file) {

		if(file == null) {
			return false;
		}

		File[] files = file.listFiles();
		if( files != null ) {
			for(int pos = 0; pos < files.length; pos++) {
				// Subdirectories are emptied depth first, so that the deletes at each level can
				// succeed.
				if(files[pos].isDirectory()) {
					eraseFolder(files[pos]);
				}
				// 失敗してもどうしようもないので放っておく
				// delfileでも無理な場合でも、一応deleteOnExitは
				// 呼んでおく
				try {
					// A failed delete is not reported; deleteOnExit leaves the removal to JVM
					// exit.
					HBaseDeleteFile.delfile(files[pos].toString());
				} catch (HBaseDeleteFileException e) {
					files[pos].deleteOnExit();
				}
			}
		}
		// The result reflects only the top directory's own delete, which fails if anything below
		// it is still present.
		return file.delete();
	}

	/**
	 * 指定したsrcをdstにリネームする。<br>
	 * dstが既にある場合は削除してから処理を行う。<br>
	 * リネームに失敗した場合、sleepTimeだけ待ってから<br>
	 * 最大maxRetryCnt回リトライする。<br>
	 *
	 * @param src Source Fileオブジェクト
	 * @param dst Goal Fileオブジェクト
	 * @param maxRetryCnt リトライの回数
	 * 					0: リトライを行わない。<br>
	 * @param sleepTime リトライ前のスリープ時間(ミリ秒)<br>
	 * @return ファイルのリネームに成功すればtrue
	 */
	public static boolean renameFolder(File src,
									   File dst,
									   final int maxRetryCnt,
									   final long sleepTime) {
		if((src == null) || (dst == null)) {
			return false;
		}
		// リネーム先に同名のファイルがある場合
		if(dst.exists()) {
			// An existing destination is erased first so that renameTo is not blocked by a target
			// already in place.
			eraseFolder(dst);
		}
		if(!src.exists()) {
			// A missing source is created as an empty directory, so a successful rename then
			// leaves an empty dst.
			src.mkdir();
		}
		// 成功すれば復帰
		if(src.renameTo(dst)) {
			return true;
		}

		// 失敗した場合のMax Retry処理
		for(int cnt =0; cnt < maxRetryCnt; cnt++) {
			try {
				// An interrupt only cuts the sleep short; the retry still goes ahead.
				Thread.sleep(sleepTime);
			} catch(InterruptedException e) {
			}
			if(dst.exists()) {
				eraseFolder(dst);
			}
			if(!src.exists()) {
				src.mkdir();
			}
			// 成功すれば復帰
			if(src.renameTo(dst)) {
				return true;
			}
		}
		// Max Retry Error
		return false;
	}

	/**
	 * 指定したJarファイルを作成する。<br>
	 * 第2、3引数のどちらかを省略できる。<br>
	 *
	 * @param jar ファイルを作成するJarファイルのFileオブジェクト
	 * @param files 追加するファイルのFileオブジェクトのCollection
	 * @param input 内容をコピーするJarファイルのFileオブジェクト
	 * @return 実行結果のコード
	 *		0: ファイルの生成に成功
	 *		1: 引数のエラー
	 *		2: ファイルがない、または不正な要素がある
	 *		3: 入出力エラー
	 */
	public static int createJarFile(File jar,
									Collection files,
									File input) {
		JarOutputStream output = null;
		FileInputStream fileInput = null;
		InputStream jarInput = null;
		JarFile inputFile = null;

		// バッファ・サイズ
		final int BUF_SIZE = 2048;
		/** バッファ領域 */
		byte[] buf = new byte[BUF_SIZE];

		int result = 0;

		// A null jar, or nothing to add from either source, returns 1 before any file is created.
		if(jar == null) {
			return 1;
		} else if(((files == null) || (files.isEmpty())) &&
				 (input == null)) {
			return 1;
		}

		try {
			// The target is created or truncated here; if a later step fails, the partly written
			// jar stays on disk.
			output = new JarOutputStream(
						new FileOutputStream(jar));

			if(files != null) {
				Iterator itr = files.iterator();
				while(itr.hasNext()) {
					// An element that is not a File throws ClassCastException, which becomes code
					// 2.
					File file = (File)itr.next();
					fileInput = new FileInputStream(file);

					// Entries are named by the file name alone, so directory structure is dropped.
					// Two files with the same name produce a duplicate entry, which
					// JarOutputStream rejects with an IOException (code 3).
					output.putNextEntry(
						new JarEntry(file.getName()));
					int byteCnt = 0;
					while((byteCnt =
					   		fileInput.read(buf, 0, BUF_SIZE)) != -1) {
			   			output.write(buf, 0, byteCnt);
			   		}
					fileInput.close();
					// Nulling marks the stream as closed, so the finally block does not close it a
					// second time.
					fileInput = null;
				}
			}

			if(input != null) {
				inputFile = new JarFile(input);
				Enumeration enu = inputFile.entries();
				while(enu.hasMoreElements()) {
					JarEntry entry = (JarEntry)enu.nextElement();
					JarEntry outEntry = new JarEntry(entry);
					// The copied entry keeps the source metadata, but its compressed size is
					// cleared so the output stream records the size from its own compression
					// rather than checking it against the source's value.
					outEntry.setCompressedSize(-1);
					output.putNextEntry(outEntry);
					jarInput = inputFile.getInputStream(entry);
					int byteCnt = 0;
					while((byteCnt =
					   		jarInput.read(buf, 0, BUF_SIZE)) != -1) {
			   			output.write(buf, 0, byteCnt);
			   		}
					jarInput.close();
					jarInput = null;
				}
			}
			output.closeEntry();

			result = 0;
		} catch(ClassCastException e) {
			result = 2;
		} catch(FileNotFoundException e) {
			result = 2;
		} catch(IOException e) {
			result = 3;
		} finally {
			// Whatever an exception left open is closed here, ignoring any close errors.
			if(fileInput != null) {
				try {
					fileInput.close();
				} catch(Exception e) {
				}
			}
			if(jarInput != null) {
				try{
					jarInput.close();
				} catch(Exception e) {
				}
			}
			if(inputFile != null) {
				try{
					inputFile.close();
				} catch(Exception e) {
				}
			}
			if(output != null) {
				try{
					output.close();
				} catch(Exception e) {
				}
			}
		}
		return result;
	}

	/**
	 * 指定したDocumentからタグ・属性の文字列を取得する。<br>
	 *
	 * @param doc XML Documentオブジェクト
	 * @param eName 取得したいタグ名の文字列
	 * @param attrName 取得したい属性名の文字列
	 * @return 取得した値。取得できない場合はnull
	 */
	public static String getXMLAttrValue(Document doc,
										 String eName,
					  					 String attrName) {
		if((doc == null) || (eName == null) || (attrName == null)) {
			return null;
		}
		String value = null;
		try {
			// Only the first element with the tag is consulted. A missing element, attribute map
			// or attribute makes the chain throw, and any such exception becomes null.
			value =
				doc.getElementsByTagName(eName)
					.item(0)
					.getAttributes()
					.getNamedItem(attrName)
					.getNodeValue();
		} catch (Exception e) {
			value = null;
		}
		return value;
	}

	/**
   	* hcmdsgetname exec. <p>
 	*
	* @return Collection-InstalledInfo
   	*/
	public static Collection getHcmdsGetName(String type) {
		ArrayList ppList = new ArrayList();

		if(new HiRSAExecCommand().exec_hcmdsgetname(
								type,
								ppList) != 0) {
			return ppList;
		}
		return null;
	}

	/**
   	* hcmdslicense2 exec. <p>
 	*
	* @return サブコンポーネント情報のリスト
   	*/
	public static Collection getLicenseInformation(String tmppath) {
		String CNAME = CLASS_NAME;
		String METHOD = "getLicenseInformation";
		ArrayList subComponentInfoList = new ArrayList();
		try {
			HiRSATraceLog log = 
				new InstalledInfoTraceLog(LOG_NAME);

			HiRSAExecCommand cmd = new HiRSAExecCommand();

			// Return codes 0, 10 and 11 are logged as success; any other code is logged with rc as
			// a parameter. The list is returned either way, holding whatever the command added,
			// and any exception is swallowed.
			int rc = cmd.exec_hcmdslicense2_ForHiRSA(
									tmppath,
									subComponentInfoList);
			switch(rc) {
				case 0:
				case 10:
				case 11:
				{
					log.put(CNAME, METHOD, "7120");
					break;
				}
				default:
				{
					log.put(CNAME, METHOD, "7121", new String[]{String.valueOf(rc)});
					break;
				}
			}
		} catch(Exception e) {
		}
		return subComponentInfoList;
	}

	/**
	 * 
	 * インストールされた情報を返す。<p>
	 *
	 * @return HiRSAInstalledInfo[]
	 */
	public static HiRSAInstalledInfo[] getInstalledInformation() {
		String CNAME = CLASS_NAME;
		String METHOD = "getInstalledInformation";

		HiRSAInstalledInfo[] result = null;

		try {
			HiRSATraceLog log = 
				new InstalledInfoTraceLog(LOG_NAME);
			log.put(CNAME, METHOD, "7100");

			InstalledInfoGenerator gene = new InstalledInfoGenerator(log);
			try {
				HashMap installedMap = gene.getInstalledInfo();
				// HashMap values come out in no particular order.
				result = (HiRSAInstalledInfo[])
						installedMap.values().toArray(new HiRSAInstalledInfo[0]);
				log.put(CNAME, METHOD, "7102");
			} catch(Exception e) {
				// A generator failure is logged with its stack trace and gives null; a failure to
				// create the log itself is swallowed by the outer catch, also giving null.
				log.put(CNAME, METHOD, "7101", new String[]{log.getBackTrace(e)});
				result = null;
			}
		} catch(Throwable e) {
		}
		return result;
	}

	/**
	 * タイム・スタンプからString表現への変換を行う。
	 *
	 * @param timeStamp タイム・スタンプ時間(Date)
	 * @return String変換時間
	 */
	public static String formatFileInfoTime(Date timeStamp) {
		// Short format, so file timestamps match DATE_REGEX.
		return formatShortTime(timeStamp);
	}

	/**
	 * タイム・スタンプからString表現への変換を行う。
	 *
	 * @param timeStamp タイム・スタンプ時間(Date)
	 * @return String変換時間
	 */
	public static String formatFaultInfoTime(Date timeStamp) {
		return formatLongTime(timeStamp);
	}


	/**
	 * インストールされているすべてのプロダクト・パッケージの名前を返す。<br>
	 * なお、PerformanceReporterは含めない。<br><br>
	 *
	 * @return 現在インストールされているプロダクト・パッケージ名の配列
	 */
	public static Object[] getInstalledPPNames() {

		HiRSATraceLog log = null;

		String method = "getInstalledPPNames";

		try {
			log = new InstalledInfoTraceLog(LOG_NAME);

			// HiComhandHOMEの取得
			String ccsHome =
				hcmdsProperties
					.getServerInstance()
					.getProperty("hcmds.home");

			// Without hcmds.home no tool path can be built.
			if(ccsHome == null) {
				log.put(CLASS_NAME, method, "7111");
				return null;
			}

			String[] tmp = hcmdsgetnameExec(ccsHome);

			// Null means the command could not be launched or exited with 0xFF; an empty array
			// means it listed nothing. Both give null rather than an empty result.
			if(tmp == null) {
				log.put(CLASS_NAME, method, "7115");
				return null;
			} else if(tmp.length == 0) {
				// ないときはnull
				log.put(CLASS_NAME, method, "7116");
				return null;
			}

			LinkedList tmpList = new LinkedList();
			for(int pos = 0; pos < tmp.length; pos++) {
				// PerformanceReporterは含めない。
				if((tmp[pos]).equals("PerformanceReporter")) {
					continue;
				}
				tmpList.add(tmp[pos]);

				// ProvisioningManager is inserted right after DeviceManager, and only if a version
				// for it can be read. For example, DeviceManager, PerformanceReporter, X becomes
				// DeviceManager, ProvisioningManager, X.
				if((tmp[pos]).equals("DeviceManager") == true) {
					String version = getPPVersion("ProvisioningManager");
					if(version != null) {
						tmpList.add("ProvisioningManager");
					}
				}
			}

			return tmpList.toArray();

		} catch(Throwable e) {
			if (log != null) {
				log.put(CLASS_NAME, method, "1", new Object[]{e.getMessage()});
				log.debug(CLASS_NAME, method, log.getBackTrace(e));
			}
			return null;
		}
	}

	/**
	 * コマンドhcmdsgetnameを実行して、
	 * 実行結果を配列に変換して返す。<br><br>
	 *
	 * @param homeDir HiCommandのインストールディレクトリの名前
	 * @return hcmdsgetnameの実行結果
	 */
	public static String[] hcmdsgetnameExec(String homeDir) {

		ExternalCommand extCmd = null;
		String cmdName = null;
		if(OSInformation.isWindows()) {
			// The Windows path is quoted so an install directory containing spaces stays a single
			// argument.
			cmdName = 
				"\"" 
				+ new StringBuffer(homeDir)
					.append("\\bin\\")
					.append("hcmdsgetname.exe")
						.toString()
				+ "\"";
		} else {
			cmdName = new StringBuffer(homeDir)
				.append("/bin/")
				.append("hcmdsgetname")
					.toString();
		}

		try {
			extCmd = new ExternalCommand(
							new String[]{cmdName});

			// Only exit code 0xFF counts as failure; any other exit code returns the captured
			// standard output lines.
			if(extCmd.execute() == 0xFF) {
				return null;
			}
			return extCmd.getStdOutStringArray();
		} catch(IOException e) {
			return null;
		}
	}

	/**
	 * 指定したプロダクト・パッケージのバージョンを取得する。<br><br>
	 *
	 * @param component コンポーネント名（プロダクト・パッケージ名）を表す文字列
	 * @return プロダクト・パッケージのバージョン(WWxxyyzz形式)
	 */
	public static String getPPVersion(String component) {
		HiRSATraceLog log = null;

		String method = "getPPVersion";

		try {
			log = new InstalledInfoTraceLog(LOG_NAME);

			// HiComhandHOMEの取得
			String ccsHome =
				hcmdsProperties
					.getServerInstance()
					.getProperty("hcmds.home");

			if(ccsHome == null) {
				log.put(CLASS_NAME, method, "7111");
				return null;
			}

			String cmd = null;
			String cmd2 = null;
			if(OSInformation.isWindows()) {
				cmd = new StringBuffer(ccsHome)
						.append("\\bin\\")
						.append("hcmdsppvrs_")
						.append(component)
						.append(".exe")
						.toString();
				cmd2 = new StringBuffer(ccsHome)
						.append("\\bin\\")
						.append("hcmdsppvrs.exe")
						.toString();
			} else {
				cmd = new StringBuffer(ccsHome)
						.append("/bin/")
						.append("hcmdsppvrs_")
						.append(component)
						.toString();
				cmd2 = new StringBuffer(ccsHome)
						.append("/bin/")
						.append("hcmdsppvrs")
						.toString();
			}

			String tmp = null;
			File tmpFile = new File(cmd);
			// A component-specific tool named hcmdsppvrs_<component> is preferred and is given no
			// component argument; otherwise the generic tool is run with the component name.
			if (tmpFile.exists()) {
				tmp = hcmdsppvrsExec(
						ccsHome,
						tmpFile.getPath(),
						null);
			} else {
				tmp = hcmdsppvrsExec(
						ccsHome,
						cmd2,
						component);
			}

			// Whichever tool ran, a null result is logged below with a message chosen by
			// component.
			if(tmp != null) {
				return tmp;
			}
			// 取得できない場合は、エラーを表す
			if (component.equals("ProvisioningManager")) {
				log.put(CLASS_NAME, method, "7124", new Object[]{component});
			} else {
				log.put(CLASS_NAME, method, "7119", new Object[]{component});
			}
			return null;
		} catch(Throwable e) {
			if (log != null) {
				log.put(CLASS_NAME, method, "1", new Object[]{e.getMessage()});
				log.debug(CLASS_NAME, method, log.getBackTrace(e));
			}
			return null;
		}
	}

	/**
	 * hcmdsppvrs.exeを実行して、バージョン情報を返す。<br><br>
	 *
	 * @param hcmdsHome HiCommandのインストールディレクトリの名前
	 * @param cmd 実行コマンド(フルパス)
	 * @param component バージョンを取得したいコンポーネントの名前
	 * @return バージョン文字列。取得できなかった場合はnull
	 */
	private static String hcmdsppvrsExec(String hcmdsHome,
										String cmd,
										String component) {

		HiRSATraceLog log = null;

		String method = "hcmdsppvrsExec";

		try {
			log = new InstalledInfoTraceLog(LOG_NAME);

			String tmpPath = null;

			int pid = 0;
			try {
				// The process id makes the temporary directory unique per JVM process. Threads in
				// one process share it, which is why the work below holds _lock.
				pid = (new hcmdsSystemOperation()).getPid();
			} catch(hcmdsSystemOperationException e) {
				log.put(CLASS_NAME, method, "7117", new Object[]{e.getMessage()});
				return null;
			}

			String varHome = null;
			hcmdsProperties prop =
					hcmdsProperties
						.getServerInstance();

			if(prop != null) {
				varHome = prop.getProperty("hcmds.varhome");
			}

			// hcmds.varhome takes precedence; without it, the tmp directory sits under the install
			// home.
			if(varHome != null) {
				// 一時ディレクトリの名前を作成する。
				tmpPath = new StringBuffer(varHome)
							.append(File.separatorChar)
							.append("tmp")
							.append(File.separatorChar)
							.append("HiRSA_")
							.append(Integer.toString(pid))
							.toString();
			} else {
				tmpPath = new StringBuffer(hcmdsHome)
								.append(File.separatorChar)
								.append("tmp")
								.append(File.separatorChar)
								.append("HiRSA_")
								.append(Integer.toString(pid))
								.toString();
			}

			String verPath = new StringBuffer(tmpPath)
									.append(File.separatorChar)
									.append("version")
									.toString();

			if(OSInformation.isWindows() == true) {
				// Quoting comes after verPath is built, so only the executable path is quoted.
				cmd = "\"" + cmd + "\"";
			}
			// Used "_lock".
			synchronized(_lock) {
				File dirFile = new File(tmpPath);
				// A leftover directory from an earlier call is removed, so the tool starts with no
				// stale version file.
				if(dirFile.exists() == true) {
					if(eraseFolder(dirFile) == false) {
						log.put(CLASS_NAME, method, "12", new Object[]{dirFile.getPath()});
							return null;
					}
				}

				if(dirFile.mkdirs() == false) {
					log.put(CLASS_NAME, method, "12", new Object[]{dirFile.getPath()});
					return null;
				}

				File verFile = new File(
									new StringBuffer(dirFile.getPath())
										.append(File.separator)
										.append("version")
										.toString());
				String version = null;
				BufferedReader inStream = null;
				try {
					String[] execCmd;
					// Argument order is executable, optional component, then the output file path.
					if (component == null) {
						execCmd =
							new String[]{cmd, verPath};
					} else {
						execCmd =
							new String[]{cmd, component, verPath};
					}

					// Execute the hcmdsppvrs or hcmdsppvrs_<component>
					if(new ExternalCommand(execCmd)
								.execute() != 0) {
						if ("ProvisioningManager".equals(component)) {
							log.put(CLASS_NAME, method, "7123");
						} else {
							log.put(CLASS_NAME, method, "7112");
						}
						return null;
					}
					// version file open
					inStream = new BufferedReader(
								new FileReader(verFile));
					// read version.
					version = (inStream.readLine()).trim();
					return version;
				} catch(IOException e) {
					log.put(CLASS_NAME, method, "7113", new Object[]{verFile.getPath()});
					log.debug(CLASS_NAME, method, log.getBackTrace(e));
					return null;
				} finally {
					if(inStream != null) {
						try {
							inStream.close();
						} catch(IOException e) {
						}
					}
					// The directory is removed on every exit from the try, including success, so
					// nothing is left between calls.
					if(dirFile.exists() == true) {
						if(eraseFolder(dirFile) == false) {
							log.put(CLASS_NAME, method, "7114", new Object[]{verFile.getPath()});
						}
					}
				}
			} // synchronized
		} catch(Throwable e) {
			if (log != null) {
				log.put(CLASS_NAME, method, "1", new Object[]{e.getMessage()});
				log.debug(CLASS_NAME, method, log.getBackTrace(e));
			}
			return null;
		}
	}

	/**
	 * 利用モードの変更を行う。<p>
	 *
	 * @param prd true:有効 false:無効
	 * @param fal true:有効 false:無効
	 * @param hst true:有効 false:無効
	 * @return true-success/false-failure
	 */
	public static boolean changeMode(String prd, String fal, String hst) {
		try {
			// HiComhandHOMEの取得
			String ccsHome =
				hcmdsProperties
					.getServerInstance()
					.getProperty("hcmds.home");
			if(ccsHome == null) {
				return false;
			}

			String cmd =
			 	new StringBuffer(ccsHome)
					.append("/bin/")
					.append("hcmdshirsagrant")
					.toString();

			// hcmdshirsagrant receives the three mode flags exactly as given; only exit code 0
			// counts as success.
			if((new ExternalCommand(new String[]{cmd, prd, fal, hst})
					.execute()) == 0){
				return true;
			}
			return false;
		} catch(IOException e) {
			return false;
		}
	}

	/**
	 * ディレクトリのモード変更を行う。<p>
	 *
	 * @param folder ディレクトリのフル・パス
	 * @param mode 変更するモード。
	 * @return true:succes/false:failure
	 */
	public static boolean changeModeDir(String folder,
										String mode) {

		try {
			// Runs the system chmod with mode and folder as separate arguments; an IOException
			// from launching it is swallowed and reported as false.
			if(new ExternalCommand(
						new String[]{"chmod",
									 mode,
									 folder})
								.execute() == 0) {
				return true;
			}
			return false;
		} catch(IOException e) {
		}
		return false;
	}
}
