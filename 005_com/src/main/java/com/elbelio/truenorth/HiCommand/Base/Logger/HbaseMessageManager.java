/*
 * Wraps a LogTraceManager and a ResourceBundle so that callers can write trace records keyed by
 * message IDs. Construction first sets up the logger from server properties: log directory,
 * history count, file size, syslog and trace levels, and version. If anything in that setup fails,
 * it falls back to a name-only initialisation. Message text comes from the bundle, which must be
 * set through setResourceBundle or the bundle-taking factory before any get or text-less put
 * overload is used. Every put overload ends in the six-argument put with a message string. The
 * named variants fix a four-character flag and a trace level number, and the ID-only and parameter
 * variants look up or format the text first.
 */
package com.elbelio.truenorth.HiCommand.Base.Logger;

import com.elbelio.truenorth.HiCommand.Base.Common.hcmdsProperties;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

public class HbaseMessageManager
{
	/**
	 * Set in initLogger during construction; every put call forwards to it, with _apName
	 * prepended.
	 */
	private LogTraceManager _logger = null;
	/**
	 * Stays null until a setResourceBundle call, and while null every get call throws
	 * IllegalStateException.
	 */
	private ResourceBundle _rb = null;
	/**
	 * Passed as the first argument of each putTrace call, so every record carries it.
	 */
	private String _apName = null;
	
	/**
	 * Message ID attached to each stack-trace line written by putException with a Throwable, in
	 * place of the caller's infoNum.
	 */
	private static final String _STACK_TRACE_ID = "KAPM49001-E";
	
	private HbaseMessageManager()
	{
	}
	
	/**
	 * resourceName becomes the trace file name and logFileName the syslog name; no bundle is
	 * loaded here, so get fails until setResourceBundle is called.
	 */
	private HbaseMessageManager(String apName, String resourceName, String logFileName)
	{
		initLogger(resourceName, logFileName);
		_apName = apName;
	}
	
	/**
	 * The returned instance has a working logger but no bundle, so message lookups need a later
	 * setResourceBundle call.
	 */
	public static HbaseMessageManager createInstance(String apName, String resourceName, String logFileName)
	{
		return new HbaseMessageManager(apName, resourceName, logFileName);
	}
	
	/**
	 * リソースバンドルを指定してインスタンスを生成する。
	 * @param apName		: アプリケーション名
	 * @param resourceName	: リソース名
	 * @param resourceBundle	: リソースバンドル
	 */
	public static HbaseMessageManager createInstance(String apName, String resourceName, ResourceBundle resourceBundle)
	{
		HbaseMessageManager instance;
		// The trace file name is resourceName plus "Ver" and the syslog name is resourceName
		// itself; for example, "Foo" gives trace file "FooVer" and syslog "Foo".
		instance = new HbaseMessageManager(apName, resourceName + "Ver", resourceName);
		instance.setResourceBundle(resourceBundle);
		return instance;
	}
	
	public void setResourceBundle(ResourceBundle rb)
	{
		_rb = rb;
	}
	
	/**
	 * Loads the bundle by base name for the locale from getLocale, replacing any bundle set
	 * earlier.
	 */
	public void setResourceBundle(String resourceName)
	{
		initMessage(resourceName);
	}
	
	private void initLogger(String traceFileName, String syslogName)
	{
		// Fetched before the try block so that the catch block can still fall back to initialising
		// this same object by name.
		_logger = LogTraceManager.getInstance(syslogName);
		try {
			hcmdsProperties prop = hcmdsProperties.getServerInstance();
			// A missing properties instance is turned into an exception so that control reaches
			// the name-only fallback.
			if (prop == null) {
				throw new IllegalStateException();
			}
			String logPath = prop.getProperty("Logger.logpath");
			// Both the syslog file and the trace file are placed under the directory given by
			// Logger.logpath.
			File syslogFile = new File(logPath, syslogName);
			File traceFile = new File(logPath, traceFileName);
			String syslogFileName = syslogFile.getPath();
			int history;
			try {
				// Integer.parseInt throws NumberFormatException for both a missing (null) and a
				// non-numeric property, so either case falls back to the default, here 4.
				history = Integer.parseInt(prop.getProperty("Logger.number"));
			} catch (NumberFormatException ex) {
				history = 4;
			}
			int maxFileSize;
			try {
				maxFileSize = Integer.parseInt(prop.getProperty("Logger.size"));
			} catch (NumberFormatException ex) {
				// Default size is 1048576.
				maxFileSize = 1024 * 1024;
			}
			int syslogLevel;
			try {
				syslogLevel = Integer.parseInt(prop.getProperty("Logger.syslogLevel"));
			} catch (NumberFormatException ex) {
				syslogLevel = 0;
			}
			int traceLevel;
			try {
				traceLevel = Integer.parseInt(prop.getProperty("Logger.logtraceLevel"));
			} catch (NumberFormatException ex) {
				traceLevel = 10;
			}
			String traceFileName2 = traceFile.getPath();
			String version = prop.getProperty("Logger.version");
			int ret = _logger.initInstance(syslogFileName, history, maxFileSize, syslogLevel, traceLevel, traceFileName2, version, syslogName);
			// Any nonzero return is treated as failure and routed into the catch block's name-only
			// initialisation.
			if (ret != 0) {
				throw new IllegalStateException();
			}
		} catch (Exception ex) {
			// トレースの初期化に失敗した場合は、名前のみを指定して初期化する。
			_logger.initInstance(syslogName);
		}
	}	
	
	/**
	 * Builds the locale from locale.language and locale.country; if either is absent, it uses
	 * en_US instead of mixing a set value with a missing one.
	 */
	public Locale getLocale() {
		hcmdsProperties prop = hcmdsProperties.getServerInstance();
		String language = prop.getProperty("locale.language");
		String country = prop.getProperty("locale.country");
		String variant = null;
		Locale locale;
		if (language == null || country == null) {
			locale = new Locale("en", "US");
		} else {
			locale = new Locale(language, country);
		}
		return locale;
	}
	
	private void initMessage(String resourceName)
	{
		// ResourceBundle.getBundle throws MissingResourceException when no bundle matches the
		// name.
		_rb = ResourceBundle.getBundle(resourceName, getLocale());
	}
	
	//---------------------------------------
	//  以下、トレースログ出力処理
	//---------------------------------------
	/**
	 * トレース出力処理。
	 */
	public void put(String className,String methodName, String flag, String infoNum,String message, int trcType) {
		// Single output point; every other put overload reaches the logger only through this call.
		_logger.putTrace(_apName,className,methodName,flag,infoNum,message,trcType);
	}
	
	/**
	 * Begin and end markers use flags "FB  " and "FE  " at level 30, and call and return markers
	 * use "PB  " and "PE  " at level 20; flags are padded to four characters.
	 */
	public void putBegin(String className, String methodName, String infoNum, String message) {
		put(className, methodName, "FB  ", infoNum, message, 30);
	}
	
	public void putEnd(String className, String methodName, String infoNum, String message) {
		put(className, methodName, "FE  ", infoNum, message, 30);
	}
	
	public void putCall(String className, String methodName, String infoNum, String message) {
		put(className, methodName, "PB  ", infoNum, message, 20);
	}
	
	public void putReturn(String className, String methodName, String infoNum, String message) {
		put(className, methodName, "PE  ", infoNum, message, 20);
	}
	
	/**
	 * The blank-flag variants differ only by level: putSystem 0, putMsg 10, putTest 20, putAll 30;
	 * exceptions use flag "EC  " at level 0.
	 */
	public void putSystem(String className, String methodName, String infoNum, String message) {
		put(className, methodName, "    ", infoNum, message, 0);
	}
	
	public void putMsg(String className, String methodName, String infoNum, String message) {
		put(className, methodName, "    ", infoNum, message, 10);
	}
	
	public void putTest(String className, String methodName, String infoNum, String message) {
		put(className, methodName, "    ", infoNum, message, 20);
	}
	
	public void putAll(String className, String methodName, String infoNum, String message) {
		put(className, methodName, "    ", infoNum, message, 30);
	}
	
	public void putException(String className, String methodName, String infoNum, String message) {
		put(className, methodName, "EC  ", infoNum, message, 0);
	}
	
	public void putException(String className, String methodName, String infoNum, String message, Throwable e) {
		put(className, methodName, "EC  ", infoNum, message, 0);
		// スタックトレース出力
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		e.printStackTrace(new PrintStream(out));
		// InputStreamReader and PrintStream both use the platform default charset here, so the
		// bytes decode as they were written.
		BufferedReader reader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(out.toByteArray())));
		String line;
		try {
			// An IOException from the in-memory reader is swallowed, and any lines not yet written
			// are dropped.
			while ((line = reader.readLine()) != null) {
				put(className, methodName, "EC  ", _STACK_TRACE_ID, line, 10);
			}
		} catch (IOException ex) {
		}
	}
	
	//---------------------------------------
	//   以下、メッセージ文字列取得メソッド
	//---------------------------------------
	public String get(String broker) {
		if (_rb == null) {
			throw new IllegalStateException("Not initialize resource bundle.");
		}
		// Unknown keys make ResourceBundle.getString throw MissingResourceException.
		return _rb.getString(broker);
	}
	
	public String get(String broker, Object[] param) {
		String msg = get(broker);
		// For example, text "File {0} missing" with param {"a.txt"} gives "File a.txt missing".
		return MessageFormat.format(msg, param);
	}

	//---------------------------------------
	//  以下、メッセージID付きメッセージ文字列取得メソッド
	//---------------------------------------
	public String getWithID(String broker) {
		// Prefixes the message key and a space; for example, key "ABC" with text "Done" gives "ABC
		// Done".
		String msg = get(broker);
		StringBuffer buf = new StringBuffer(1024);
		buf.append(broker);
		buf.append(" ");
		buf.append(msg);
		return buf.toString();
	}
	
	public String getWithID(String broker, Object[] param) {
		String msg = get(broker, param);
		StringBuffer buf = new StringBuffer(1024);
		buf.append(broker);
		buf.append(" ");
		buf.append(msg);
		return buf.toString();
	}
	
	//---------------------------------------
	//  以下、ブローカー一括変換付きトレースログ出力処理
	//---------------------------------------
	public void put(String className, String methodName, String flag, String infoNum, int trcType) {
		// These overloads use infoNum both as the bundle key and as the recorded ID, so they throw
		// when no bundle is set.
		String message = get(infoNum);
		put(className, methodName, flag, infoNum, message, trcType);
	}
	
	public void putBegin(String className, String methodName, String infoNum) {
		String message = get(infoNum);
		putBegin(className, methodName, infoNum, message);
	}
	
	public void putEnd(String className, String methodName, String infoNum) {
		String message = get(infoNum);
		putEnd(className, methodName, infoNum, message);
	}
	
	public void putCall(String className, String methodName, String infoNum) {
		String message = get(infoNum);
		putCall(className, methodName, infoNum, message);
	}
	
	public void putReturn(String className, String methodName, String infoNum) {
		String message = get(infoNum);
		putReturn(className, methodName, infoNum, message);
	}
	
	public void putSystem(String className, String methodName, String infoNum) {
		String message = get(infoNum);
		putSystem(className, methodName, infoNum, message);
	}
	
	public void putMsg(String className, String methodName, String infoNum) {
		String message = get(infoNum);
		putMsg(className, methodName, infoNum, message);
	}
	
	public void putTest(String className, String methodName, String infoNum) {
		String message = get(infoNum);
		putTest(className, methodName, infoNum, message);
	}
	
	public void putAll(String className, String methodName, String infoNum) {
		String message = get(infoNum);
		putAll(className, methodName, infoNum, message);
	}
	
	public void putException(String className, String methodName, String infoNum) {
		String message = get(infoNum);
		putException(className, methodName, infoNum, message);
	}

	public void putException(String className, String methodName, String infoNum, Throwable e) {
		String message = get(infoNum);
		putException(className, methodName, infoNum, message, e);
	}
	
	//---------------------------------------
	//  以下、引数ありメッセージブローカー変換付きトレースログ出力処理
	//---------------------------------------
	/**
	 * 変換パラメータありのトレース出力処理。
	 */
	public void put(String className, String methodName, String flag, String infoNum, Object[] param, int trcType) {
		// These overloads format the text with MessageFormat before delegating; a null param array
		// leaves the text without substitution.
		String message = get(infoNum, param);
		put(className, methodName, flag, infoNum, message, trcType);
	}
	
	public void putBegin(String className, String methodName, String infoNum, Object[] param) {
		String message = get(infoNum, param);
		putBegin(className, methodName, infoNum, message);
	}
	
	public void putEnd(String className, String methodName, String infoNum, Object[] param) {
		String message = get(infoNum, param);
		putEnd(className, methodName, infoNum, message);
	}
	
	public void putCall(String className, String methodName, String infoNum, Object[] param) {
		String message = get(infoNum, param);
		putCall(className, methodName, infoNum, message);
	}
	
	public void putReturn(String className, String methodName, String infoNum, Object[] param) {
		String message = get(infoNum, param);
		putReturn(className, methodName, infoNum, message);
	}
	
	public void putSystem(String className, String methodName, String infoNum, Object[] param) {
		String message = get(infoNum, param);
		putSystem(className, methodName, infoNum, message);
	}
	
	public void putMsg(String className, String methodName, String infoNum, Object[] param) {
		String message = get(infoNum, param);
		putMsg(className, methodName, infoNum, message);
	}
	
	public void putTest(String className, String methodName, String infoNum, Object[] param) {
		String message = get(infoNum, param);
		putTest(className, methodName, infoNum, message);
	}
	
	public void putAll(String className, String methodName, String infoNum, Object[] param) {
		String message = get(infoNum, param);
		putAll(className, methodName, infoNum, message);
	}
	
	public void putException(String className, String methodName, String infoNum, Object[] param) {
		String message = get(infoNum, param);
		putException(className, methodName, infoNum, message);
	}
	
	public void putException(String className, String methodName, String infoNum, Object[] param, Throwable e) {
		String message = get(infoNum, param);
		putException(className, methodName, infoNum, message, e);
	}
	
	//---------------------------------------
	//  以下、ユーティリティメソッド
	//---------------------------------------
	/**
	 * 変換パラメータ用に配列を作るユーティリティメソッド
	 */
	public static Object[] toObject(Object p1) {
		// Builds the param array for the formatting overloads; for example, toObject("a", "b")
		// gives {"a", "b"}.
		Object[] tmp = new Object[1];
		tmp[0] = p1;
		return tmp;
	}
	
	public static Object[] toObject(Object p1, Object p2) {
		Object[] tmp = new Object[2];
		tmp[0] = p1;
		tmp[1] = p2;
		return tmp;
	}
}
