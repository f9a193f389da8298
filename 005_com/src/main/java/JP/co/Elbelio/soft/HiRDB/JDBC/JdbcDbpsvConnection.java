/*
 * Implements java.sql.Connection over a JdbcDbpsvNet link to a database access server. The
 * constructor reads and checks options from the Properties and the connection Hashtable, checks
 * the server version and language from the association reply, and picks a character encoding, but
 * it leaves the connection marked closed. connectDBMS sends the connect request and is the only
 * place that opens the connection; commit, rollback and disconnectDBMS send later requests over
 * the same link. Statements borrow cursor IDs 1 to 64 through getCursorID and clearCursorID, and
 * read the transaction handle, converter and link back through the protected getters. nativeSQL
 * rewrites JDBC escape syntax into the server's own SQL.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.awt.event.ActionListener;
import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Properties;

/**
 * Holds one server link. In pooling mode close keeps the link open and only marks the object
 * closed, so a listener can take it back. In XA mode auto-commit starts off, and commit, rollback
 * and setAutoCommit(true) are refused.
 */
public class JdbcDbpsvConnection implements Connection{

	/**
	 * Statements reach this through getNet. Non-pooled close and finalize set it to null, and it
	 * is closed before throwing when the user ID, server version, language or connect reply is
	 * rejected.
	 */
	protected JdbcDbpsvNet		m_Net;					// 通信オブジェクト
	/**
	 * Slot i describes cursor ID i+1: true means free, false means handed out by getCursorID. The
	 * constructor fills all 64 slots as free and pooled close frees them all again. disconnectDBMS
	 * sets the table to null, after which clearCursorID ignores every ID.
	 */
	protected volatile boolean	m_CursorIDTable[];		// カーソル稼働管理情報
	/**
	 * Starts at 1 and moves on after each commit or rollback unless cursors are held, wrapping
	 * from Integer.MAX_VALUE back to 1. Pooled close puts it back to 1 and disconnectDBMS sets it
	 * to 0. Statements read it through getTransactHandle.
	 */
	protected volatile int	  	m_TransactHandle;		// トランザクションハンドル
	protected String            m_Url;					// URL
	protected String            m_UserID;				// 接続時に渡されたユーザID
	protected int             	m_SVVersion;			// DB Access サーバのバージョン情報
	protected int             	m_FunctionCode;			// 実行機能コード
	protected String          	m_EncodeChar;			// 言語種別の変換文字
	protected String			m_Commit_Behavior;		// COMMIT_BEHAVIOR
	protected String          	m_EncodeLang;			// 文字列エンコード指定
	/**
	 * Set by abstructWord and read by nativeSQL right after that call: the length of the word it
	 * found, counted up to the first space or '}'.
	 */
	protected int				m_Wordlength;			// 抽出したワード長
	/**
	 * Distance from the start of that word to its first '(', or the whole word length when there
	 * is none. nativeSQL compares it with a function name's length, so only an exact name followed
	 * by '(' or by the end of the word matches.
	 */
	protected int				m_scalarlength;			// ワード先頭から'('までの長さ
	protected JdbcDbpsvIsAssociateRsp	m_AssRsp;		// 関連確立応答

	protected JdbcDbpsvIsConnectRsp	m_ConRsp;			// 連結確立応答
	/**
	 * True after construction unless XA mode is on. setAutoCommit is the only method that changes
	 * it, and disconnectDBMS and finalize put it back to true.
	 */
	protected boolean			m_AutoCommit;			// 自動コミットモードのフラグ
	protected SQLWarning		m_SQLWarning;			// SQLWarningオブジェクト
	protected JdbcDbpsvStringConverter m_Converter;		// 国際化変換用ユーティリティ
	protected Hashtable			m_ConInfo;				// 接続情報テーブル
	protected Properties		m_Info;					// プロパティリスト
	/**
	 * The constructor sets this true, and only the end of a successful connectDBMS clears it;
	 * pooled close, disconnectDBMS and finalize set it again. Almost every checked method throws
	 * KFPJ20006-E while it is true.
	 */
	protected volatile boolean	m_IsClosed;				// Connection閉塞中かどうか
	protected boolean			m_IsPooling;			// プーリングモードかどうか（true:モード時）
	protected boolean			m_IsXAUse;				// 分散型トランザクションかどうか（true:分散型）
	protected ActionListener	m_ActListener;			// 閉塞時振る舞い用リスナ
	protected JdbcDbpsvTrace	m_PublicTrace;			// トレースユーティリティ
	/**
	 * Derived once from COMMIT_BEHAVIOR: true for PRESERVE or CLOSE in any letter case, false for
	 * DELETE or any other word. While it is true, commit and rollback leave m_TransactHandle
	 * unchanged.
	 */
	protected boolean			m_HolderCursor;			// カーソルの保持指定(CLOSE,PRESERVE:true)
	protected boolean           m_BlockUpdate;          // ブロック更新機能使用(TRUE:使用,FALSE:未使用)
	/**
	 * First taken from LONGVARBINARY_ACCESS and sent in the connect request, then replaced by the
	 * value the server returns in its connect reply.
	 */
	protected boolean			m_LocatorAccess;		// LONG VARBINARYカラムのロケータアクセス(全取り出し:false)
	protected boolean           m_NotOverFlowCheck;     // オーバーフロー抑止（TRUE:抑止)
	/**
	 * Both counts accept 1 to 30000 and default to 64 when neither the property nor the system
	 * property gives a value. This class only forwards them to the server in the connect request.
	 */
	protected int				m_SQL_IN_NUM;			// SQL_IN_NUMの指定値
	protected int				m_SQL_OUT_NUM;			// SQL_OUT_NUMの指定値
	/**
	 * setSQLWarning drops locally raised warnings at level 0. connectDBMS uses this level to
	 * decide whether a nonzero return code from the server ends the connect.
	 */
	protected byte				m_WarnLevel;			// SQLWARNING報告レベル
														//      (IGNORE_WARN=0x00、SQLWARN=0x01(省略時)、ALLWARN=0x02)
	private   int				m_FetchSize;			// FetchSize数
	/**
	 * Null until connectDBMS reads it from the connect information after the reply.
	 * getConnectionHandle returns it without checking the closed flag.
	 */
	private   byte[]			m_ConnectHandle;		// 連結ハンドル

	/**
	 * Only checks and stores settings: no request is sent here, and the connection stays closed
	 * until connectDBMS succeeds. A bad user ID, server version or language closes m_Net before
	 * the SQLException is thrown, while the later option checks throw directly.
	 */
	public JdbcDbpsvConnection (Hashtable ConInfo,
								Properties Info,
								boolean PoolFlag,
								boolean XaFlag,
								JdbcDbpsvNet Net,
								JdbcDbpsvIsAssociateRsp AssRsp,
								ActionListener ActListener,
								JdbcDbpsvTrace PublicTrace) throws SQLException {
		String methodName = "[JdbcDbpsvConnection.JdbcDbpsvConnection]";
		String traceText;
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(methodName);
		}
	//
	//			フィールドの初期化
	//
		m_Net			= Net;
		m_CursorIDTable	= null;
		m_TransactHandle = 1;
		// The URL comes from the connection table and the user from the properties; neither is
		// parsed further here.
		m_Url			= (String)ConInfo.get("Url");
		m_UserID		= (String)Info.get("user");
		m_SVVersion		= 0;
		m_FunctionCode	= 0;
		m_EncodeChar	= null;
		m_AssRsp		= AssRsp;
		m_ConRsp		= null;
		m_AutoCommit	= true;
		m_SQLWarning	= null;
		m_Converter		= null;
		m_ConInfo		= ConInfo;
		m_Info			= Info;
		// Starts closed, so every method that checks the flag is refused until connectDBMS has
		// completed.
		m_IsClosed		= true;
		m_IsPooling		= PoolFlag;
		m_IsXAUse		= XaFlag;
		m_ActListener	= ActListener;
		m_PublicTrace   = PublicTrace;
		m_BlockUpdate	= false;
		m_NotOverFlowCheck = false;
		// Properties take precedence over the connection table. An ENCODELANG of OFF is kept as
		// given, because later code tells OFF apart from an explicit encoding.
		m_EncodeLang    = (String)Info.get("ENCODELANG");
		if (m_EncodeLang == null) {
			m_EncodeLang = (String)ConInfo.get("ENCODELANG");
		}

		//
		//	カーソルの保持指定(CLOSE,PRESERVE:true)
		//
		m_Commit_Behavior    = (String)Info.get("COMMIT_BEHAVIOR");
		// Same lookup order as ENCODELANG: the properties first, then the connection table, then
		// the DELETE default.
		if (m_Commit_Behavior == null) {
			m_Commit_Behavior = (String)ConInfo.get("COMMIT_BEHAVIOR");
		}
		if (m_Commit_Behavior == null) {
			m_Commit_Behavior    = "DELETE";			// COMMIT_BEHAVIOR指定省略時はDELETE扱い
		}
		// Example: COMMIT_BEHAVIOR=preserve sets m_HolderCursor true, since the comparison ignores
		// case; DELETE or an unknown word such as KEEP gives false.
		if(m_Commit_Behavior.equalsIgnoreCase("PRESERVE") ||
		    m_Commit_Behavior.equalsIgnoreCase("CLOSE")) {
			m_HolderCursor = true;
		} else {
			m_HolderCursor = false;
		}
		//
		// LONG VARBINARYカラムのロケータアクセス(全取り出し:false)
		//
		String long_m_LocatorAccess;					// LONGVARBINARY_ACCESSの指定値
		// Only the properties are read here. A missing value counts as REAL, and only LOCATOR, in
		// any case, turns locator access on.
		long_m_LocatorAccess = (String)Info.get("LONGVARBINARY_ACCESS");
		if (long_m_LocatorAccess == null) {
			long_m_LocatorAccess = "REAL";
		}
		if (long_m_LocatorAccess.compareToIgnoreCase("LOCATOR") == 0) m_LocatorAccess = true;
		else m_LocatorAccess = false;
		m_FetchSize = 1;
		// A missing or empty user ID is rejected before any other option is read.
		if (m_UserID==null || m_UserID.length()==0) {
	//
	//-------------------------------------ユーザー名なし
	//
			m_Net.close();
			traceText = "KFPJ20211-E Not User Id.";
			traceText+= methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(traceText,
				"R2400",-1020211);
		} else {
	//
	//			カーソル稼働管理情報配列の生成
	//
			int index = 0;
			// Every cursor slot starts free, so IDs 1 to 64 are all available after construction.
			m_CursorIDTable = new boolean[64];
			for(index=0; index<64; index++) {
				m_CursorIDTable[index] = true;
			}
	//
	//			サブプロトコルの取得（未使用）
	//
			String subURL = (String)ConInfo.get("SubProtocol");
	//
	//			DB Access バージョンチェック
	//
			try {
				// The version bytes are read as ISO-8859-1 text and parsed as a decimal integer.
				m_SVVersion = Integer.parseInt(new String(m_AssRsp.getServerVersion(), "8859_1"));
			} catch (UnsupportedEncodingException exception) {
				m_Net.close();
				traceText = "KFPJ20003-E Failed character convert.";
				traceText+= methodName;
				m_PublicTrace.traceOutPut();
				throw new SQLException(traceText,
				"R2400",-1020003);
			}
			// Only a server that reports exactly 30403 is accepted. Any other number closes the
			// link, and the message carries the number that was received.
			if (m_SVVersion != 30403) {
				m_Net.close();
				traceText = new StringBuffer("KFPJ20013-E DBAccess version unmatch. VERSION-ID:").append(m_SVVersion).append(methodName).toString();
				m_PublicTrace.traceOutPut();
				throw new SQLException(traceText,
					"R2400",-1020013);
			}
	//
	//			言語指定のチェック
	//
			String org_LangID = null;
			try {
				// When the server sends no language ID, org_LangID stays null, which selects SJIS
				// below unless ENCODELANG overrides it.
				if (m_AssRsp.getLangID() != null) {
					org_LangID = new String(m_AssRsp.getLangID(), "8859_1");
				}
			} catch (UnsupportedEncodingException exception) {
				m_Net.close();
				traceText = "KFPJ20003-E Failed character convert.";
				traceText+= methodName;
				m_PublicTrace.traceOutPut();
				throw new SQLException(traceText,
				"R2400",-1020003);
			}
			// An explicit ENCODELANG other than OFF wins over the server's language. Example:
			// ENCODELANG=UTF8 gives m_EncodeChar UTF8 whatever the server sent, while
			// ENCODELANG=off falls through to the language mapping.
			if (m_EncodeLang != null && m_EncodeLang.compareToIgnoreCase("OFF") != 0) {
				// javaからエンコードされた文字列を使用したい場合。
				m_EncodeChar = m_EncodeLang;
			} else if (org_LangID == null) {
				//----------指定なし
				m_EncodeChar = "SJIS";
			} else {
				// The language ID is trimmed and then matched exactly, with case. For instance
				// ja_JP.EUC maps to EUCJIS, while ja_jp.euc or any unlisted ID closes the link and
				// throws KFPJ20202-E.
				org_LangID = org_LangID.trim();
				if (org_LangID.compareTo("C") == 0) {
					m_EncodeChar = "8859_1";
				} else if (org_LangID.compareTo("ja_JP.SJIS") == 0) {
					m_EncodeChar = "SJIS";
				} else if (org_LangID.compareTo("ja_JP.EUC") == 0) {
					m_EncodeChar = "EUCJIS";
				} else if (org_LangID.compareTo("chinese-s") == 0) {
					m_EncodeChar = "GB2312";
				} else if (org_LangID.compareTo("KEIS") == 0) {
					m_EncodeChar = "Keis";
				} else {
					m_Net.close();
					traceText = new StringBuffer("KFPJ20202-E Not support LangID. LangID:").append(org_LangID).append(methodName).toString();
					m_PublicTrace.traceOutPut();
					throw new SQLException(traceText,
					"R2400",-1020202);
				}
			}
			//
			//  国際化変換ユーティリティのインスタンス生成
			//
			m_Converter = new JdbcDbpsvStringConverter(m_EncodeChar, m_EncodeLang);
	//
	//-------------------------------------XA利用の時
	//
			if (m_IsXAUse) {
				// XA connections start with auto-commit off, and setAutoCommit later refuses to
				// turn it back on.
				m_AutoCommit = false;
			}
			//
			//	<< ブロック更新機能使用 >>
			//	プロパティの"BLOCK_UPDATE"が存在し、その値が「TRUE」の場合は、ブロック更新機能を使用する。
			//	それ以外(「TRUE」以外のみを含む)は、従来の機能を使用する。
			//	※ 「BLOCK_UPDATE」が指定されない場合は、JVMのシステムプロパティの設定値を、上記の通り判定する。
			String BLOCK_UPDATE;							// ブロック更新機能使用指定
			// The properties come first, then the JVM system property. A SecurityException from
			// the system property lookup is swallowed, so the value just stays unset.
			BLOCK_UPDATE=(String)Info.get("BLOCK_UPDATE");
			if (BLOCK_UPDATE==null) {
				try {
					BLOCK_UPDATE = System.getProperty("HiRDB_for_Java_BLOCK_UPDATE");
				} catch (SecurityException se) {
				}
			}
			// Only the word TRUE, trimmed and in any case, turns block update on; any other value
			// leaves it off.
			if (BLOCK_UPDATE!=null) {
				BLOCK_UPDATE = BLOCK_UPDATE.trim();			// BLOCK_UPDATE特性値の取出し
				if ( BLOCK_UPDATE.equalsIgnoreCase("TRUE")) {
					m_BlockUpdate = true;               	   //ブロック更新機能を使用
				}
			}
			m_ConnectHandle = null;
			//
			//	<< オーバーフロー抑止指定>>
			//  プロパティの"NOT_OVERFLOW_CHECK"が指定され、それが「TRUE」の場合は、オーバーフロー抑止指定とする。
			//	それ以外は、従来処理を維持する（オーバーフローチェック）
			//
			String NOT_OVERFLOW_CHECK;					// オーバーフロー抑止指定
			// Unlike BLOCK_UPDATE, this option has no system property fallback and is read from
			// the properties alone.
			NOT_OVERFLOW_CHECK=(String)Info.get("NOT_OVERFLOW_CHECK");
			if (NOT_OVERFLOW_CHECK!=null) {
				NOT_OVERFLOW_CHECK = NOT_OVERFLOW_CHECK.trim();
				if ( NOT_OVERFLOW_CHECK.equalsIgnoreCase("TRUE")) {
					m_NotOverFlowCheck = true;                   	//オーバーフロー抑止
				}
			}
			//
			//	<< SQL_IN_NUM指定 >>
			//
			String SQL_IN_NUM;
			// Looked up under the prefixed key, first in the properties and then as a system
			// property of the same name.
			SQL_IN_NUM = (String)Info.get("HiRDB_for_Java_SQL_IN_NUM");
			if (SQL_IN_NUM==null) {
				try {
					SQL_IN_NUM = System.getProperty("HiRDB_for_Java_SQL_IN_NUM");
				} catch (SecurityException se) {
				}
			}
			if(SQL_IN_NUM!=null) {
				try {
					// Example: 100 with spaces around it is trimmed, parsed and kept. 0, 30001 and
					// abc all end in KFPJ20014-E, the last through the NumberFormatException
					// handler. The SQLException thrown inside the try is not a
					// NumberFormatException, so it passes straight out.
					m_SQL_IN_NUM = Integer.parseInt(SQL_IN_NUM.trim());
					if (m_SQL_IN_NUM<1 || m_SQL_IN_NUM>30000) {
						traceText =	new StringBuffer("KFPJ20014-E Invalid HiRDB_for_Java_SQL_IN_NUM. VALUE:")
									 .append(SQL_IN_NUM).append(methodName).toString();
						m_PublicTrace.traceOutPut();
						throw new SQLException(traceText, "R2400", -1020014);
					}
				} catch (NumberFormatException e) {		//	パラメタが数値でない
					traceText =	new StringBuffer("KFPJ20014-E Invalid HiRDB_for_Java_SQL_IN_NUM. VALUE:")
									 .append(SQL_IN_NUM).append(methodName).toString();
					m_PublicTrace.traceOutPut();
					throw new SQLException( traceText, "R2400", -1020014 );
				}
			} else {
				// This default is used when neither source gives a value.
				m_SQL_IN_NUM = 64;
			}
			//
			//	<< SQL_OUT_NUM指定 >>
			//
			String SQL_OUT_NUM;
			SQL_OUT_NUM = (String)Info.get("HiRDB_for_Java_SQL_OUT_NUM");
			if (SQL_OUT_NUM==null) {
				try {
					SQL_OUT_NUM = System.getProperty("HiRDB_for_Java_SQL_OUT_NUM");
				} catch (SecurityException se) {
				}
			}
			if(SQL_OUT_NUM!=null) {
				try {
					// Same trimming, parsing and 1 to 30000 range as SQL_IN_NUM, reported as
					// KFPJ20015-E.
					m_SQL_OUT_NUM = Integer.parseInt(SQL_OUT_NUM.trim());
					if (m_SQL_OUT_NUM<1 || m_SQL_OUT_NUM>30000) {
						traceText =	new StringBuffer("KFPJ20015-E Invalid HiRDB_for_Java_SQL_OUT_NUM. VALUE:")
									 .append(SQL_OUT_NUM).append(methodName).toString();
						m_PublicTrace.traceOutPut();
						throw new SQLException( traceText, "R2400", -1020015 );
					}
				} catch (NumberFormatException e) {		//	パラメタが数値でない
					traceText =	new StringBuffer("KFPJ20015-E Invalid HiRDB_for_Java_SQL_OUT_NUM. VALUE:")
									 .append(SQL_OUT_NUM).append(methodName).toString();
					m_PublicTrace.traceOutPut();
					throw new SQLException( traceText, "R2400", -1020015 );
				}
			} else {
				m_SQL_OUT_NUM = 64;
			}
			//
			//	<< SQLWARNING報告レベル >>
			//
			String SQLWARNINGLevel;
			// Read only from the properties and not trimmed. Missing or SQLWARN gives 1, IGNORE
			// gives 0 and ALLWARN gives 2, each in any case. Anything else, including a valid word
			// with spaces around it, throws KFPJ20016-E.
			SQLWARNINGLevel = (String)Info.get("HiRDB_for_Java_SQLWARNING_LEVEL");
			if (SQLWARNINGLevel==null || SQLWARNINGLevel.compareToIgnoreCase("SQLWARN")==0) {
				m_WarnLevel	= 1;
			} else if (SQLWARNINGLevel.compareToIgnoreCase("IGNORE")==0) {
				m_WarnLevel	= 0;
			} else if (SQLWARNINGLevel.compareToIgnoreCase("ALLWARN")==0) {
				m_WarnLevel	= 2;
			} else {
				traceText =	new StringBuffer("KFPJ20016-E Invalid HiRDB_for_Java_SQLWARNING_LEVEL. VALUE:")
									 .append(SQLWARNINGLevel).append(methodName).toString();
				m_PublicTrace.traceOutPut();
				throw new SQLException( traceText, "R2400", -1020016 );
			}
		}
	}

	/**
	 * 与えられたSQLストリングの指定位置から空白をスキップしてワードの先頭位置を求め、
	 * ワード長と'('までの長さを設定する。
	 *
	 * @param SQLString 解釈対象のSQLストリング
	 * @param offset SQLString上の位置
	 * @return ワードの先頭位置
	 */
	private int abstructWord (String SQLString, int offset)
														throws SQLException {
		String methodName = "[JdbcDbpsvConnection.abstructWord]";
		String traceText;
		int cursor			= 0;
		int top_of_scalar	= 0;	// 関数では'('の位置
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(methodName);
		}
		// Example with SQLString "{fn UCASE(x)} " and offset 3: the space at 3 is skipped and the
		// word starts at 4. Scanning stops at the '}' at 12, and the first '(' is at 9, so
		// m_Wordlength is 8, m_scalarlength is 5, and 4 is returned.
		cursor = offset;
		int end_of_string = SQLString.length();
		// Leading spaces are skipped. Running off the end of the string while skipping means the
		// escape has no word, and that is reported as KFPJ20210-E.
		while (SQLString.charAt(cursor) == ' ') {
			cursor++;
			if (cursor >= end_of_string) {				//--------エラー処理
				traceText = "KFPJ20210-E Invalid Escape Syntax.";
				traceText+= methodName;
				m_PublicTrace.traceOutPut();
				throw new SQLException(traceText,
				"R2400",-1020210);
			}
		}
		offset = cursor;
		// The word ends at the first space or '}', so "UCASE (x)" gives the word UCASE with both
		// lengths 5.
		while (SQLString.charAt(cursor) != ' ' &&
															SQLString.charAt(cursor) != '}') {
			// top_of_scalar of 0 means no '(' has been seen yet. The only caller passes an offset
			// past the opening brace, so a real '(' is never at position 0.
			if ((top_of_scalar == 0) && (SQLString.charAt(cursor) == '(')) {
				top_of_scalar	= cursor;
			}
			cursor++;
			if (cursor >= end_of_string) {				//--------エラー処理
				traceText = "KFPJ20210-E Invalid Escape Syntax.";
				traceText+= methodName;
				m_PublicTrace.traceOutPut();
				throw new SQLException(traceText,
				"R2400",-1020210);
			}
		}
		// Without a '(' the scalar length equals the word length.
		if (top_of_scalar==0) top_of_scalar	= cursor;
		m_Wordlength		= (cursor-offset);			// ワード長
		m_scalarlength	= (top_of_scalar-offset);		// 関数までのワード長
		return(offset);
	}

	/**
	 * カーソル情報テーブルの情報を無効にする。
	 *
	 * @param CVID			クローズするカーソルＩＤ
	 */
	protected synchronized void clearCursorID(int CVID) throws SQLException {
		String methodName = "[JdbcDbpsvConnection.clearCursorID]";
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(methodName);
		}
		// IDs outside 1 to 64 are ignored, and so is any call after disconnectDBMS has dropped the
		// table. Freeing an ID that is already free changes nothing. Like getCursorID, this method
		// is synchronized on this, so the two never update the table at the same time.
		if (m_CursorIDTable != null && (CVID > 0 && CVID <= 64)) {
			m_CursorIDTable[CVID-1] = true;
		}
	}
	/**
	 * このConnection接続で発行されたSQLの処理結果に対して発行されたWARNINGを
	 * 取り除く。
	 */
	public void clearWarnings() throws SQLException {
		// The whole chain is dropped, including downgrade warnings added by setSQLWarning and the
		// last warning copied from a commit or rollback reply. There is no closed check, so this
		// also works on a closed connection.
		String methodName = "[JdbcDbpsvConnection.clearWarnings]";
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(methodName);
		}
		// With JDBC tracing on, the traced methods here record code 10 on entry and code 11 just
		// before a normal return; error paths call traceOutPut before throwing instead of
		// recording 11.
		if (m_PublicTrace.m_JDBCTrace) {
			m_PublicTrace.JDBCTraceStack(10, methodName);
		}
	//				クリアする
		m_SQLWarning = null;
		if (m_PublicTrace.m_JDBCTrace) {
			m_PublicTrace.JDBCTraceStack(11, methodName);
		}
	}
	/**
	 * JdbcDbpsvConnectionを切断する。
	 * プーリングモードの場合は、切断せずに閉塞状態とする。
	 *
	 * @exception SQLException 切断処理でエラーが発生した場合
	 */
	public synchronized void close() throws SQLException {
		// Closing twice does nothing beyond the trace output, because the first close, pooled or
		// not, already set the closed flag.
		String methodName = "[JdbcDbpsvConnection.close]";
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(methodName);
		}
		if (m_PublicTrace.m_JDBCTrace) {
			m_PublicTrace.JDBCTraceStack(10, methodName);
		}
	//
	//				既にクローズ済みの場合は、何もしない。
	//
		if (isClosed()) {
		} else {
	//
	//				DB Access Serverの切断
	//
			if(!m_IsPooling) {
				// disconnectDBMS sends the release request and resets the fields, setting the
				// closed flag in its own finally block; then the server link is shut down.
				// Whatever either call throws, m_Net is closed and dropped, and the exception
				// still propagates.
				try {
					disconnectDBMS();
					m_Net.disconnectDBPServer();
				} finally {
					m_Net.close();
					m_Net = null;
				}
			} else {
				// ---------------------プーリングモードの場合
				m_TransactHandle	= 1;
				// In pooling mode the server link stays open. Only the transaction handle, the
				// cursor slots and the closed flag are reset, and then the listener is called with
				// a null event.
				if (m_CursorIDTable != null) {
					for (int index=0; index<64; index++) {
						m_CursorIDTable[index] = true;
					}
				}
				m_IsClosed			= true;
				if (m_ActListener != null) {
					// .......................................ActionListenerを起動
					m_ActListener.actionPerformed(null);
				}
			}
		}
		if (m_PublicTrace.m_JDBCTrace) {
			m_PublicTrace.JDBCTraceStack(11, methodName);
		}
		// Runs on every close that does not throw, including the already-closed case.
		m_PublicTrace.traceOutPut();
	}
	/**
	 * トランザクションのコミットを行う。
	 *
	 * @exception SQLException<BR>
	 *				KFPJ20006-E:	Connection closed<BR>
	 *				KFPJ20205-E:	XA Use Connection<BR>
	 *				KFPJ20001-E:	Error occurred at server
	 */
	public void commit() throws SQLException{
		String methodName = "[JdbcDbpsvConnection.commit]";
		String traceText;
		JdbcDbpsvIsControl Cntl = null;
		JdbhDBMSAccess Ret   = null;
		JdbhDBMSAccess Send  = null;
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(methodName);
		}
		if (m_PublicTrace.m_JDBCTrace) {
			m_PublicTrace.JDBCTraceStack(10, methodName);
		}
	//		Connectionが閉塞されているかチェック
		if (isClosed()) {
			traceText = "KFPJ20006-E Connection is closed.";
			traceText+= methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(traceText,
				"R2400",-1020006);
		}
	//
	//-------------------------------------------XA利用の時
		if (m_IsXAUse) {
			// In XA mode commit is refused with KFPJ20205-E and nothing is sent to the server.
			traceText = new StringBuffer("KFPJ20205-E Current Connection is XA mode. The method is invalid. METHOD:commit()").append(methodName).toString();
			m_PublicTrace.traceOutPut();
			throw new SQLException(traceText,
			"R2400",-1020205);
		} else {
		// -----------------------------------非XA利用の時
			Cntl = new JdbcDbpsvIsControl(
									(short) 1004);		// コミット要求
			// Request code 1004 carries no data list, only the put area size taken from the link's
			// buffer size.
			JdbcDbpsvIsRequest Req = new JdbcDbpsvIsRequest();
			Req.setPutAreaSize(m_Net.getBufSize());
			Cntl.setRequest(Req);
			Send = Cntl.getSendDataObject(null);
			try {
				m_Net.sendData(Send);
				Ret = null;
				Ret = m_Net.recvDataObject();
				// The warning in the reply replaces any warning already held; it is not chained to
				// it.
				m_SQLWarning = Ret.getSQLWarning();
				Send = null;
			} finally {
				// Runs even when sending or receiving throws, so the handle moves on for every
				// attempted commit unless cursors are held. Example: 5 becomes 6, and
				// Integer.MAX_VALUE wraps to 1, so the handle never becomes 0 or negative here.
				if (!m_HolderCursor) {
					if(m_TransactHandle == Integer.MAX_VALUE) {
						m_TransactHandle = 1;
					} else {
						m_TransactHandle++;
					}
				}
			}
			// The return code is checked only after the handle has moved. A nonzero code reads the
			// error details from the reply and throws KFPJ20001-E with the server message
			// converted by m_Converter.
			Cntl = new JdbcDbpsvIsControl( Ret );
			if(Cntl.getReturnCode() != 0) {
				Cntl.getError(Ret);
				traceText = "KFPJ20001-E Error occurred at server.";
				traceText+= methodName + Cntl.getPrintMessage(m_Converter);
				m_PublicTrace.traceOutPut();
				throw new SQLException(traceText,
				"R2400",-1020001);
			}
			Cntl.getResponse(Ret);
			Ret		= null;
			Cntl	= null;
			if (m_PublicTrace.m_JDBCTrace) {
				m_PublicTrace.JDBCTraceStack(11, methodName);
			}
		}
	}

	/**
	 * DB Access Serverとの連結を確立する。
	 *
	 * @param FunCD 機能コード
	 * @exception SQLException<BR>
	 *			KFPJ20017-E:	Invalid HiRDB_for_Java_CLEAR_ENV<BR>
	 *			KFPJ20001-E:	Error occurred at server
	 */
	protected void connectDBMS( int FunCD ) throws SQLException {
		String methodName = "[JdbcDbpsvConnection.connectDBMS]";
		JdbcDbpsvIsControl Cntl = null;
		JdbhDBMSAccess Ret	= null;
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(methodName);
		}
	//
	//		JdbhDBMSAccessのインスタンス生成
	//
		Cntl = new JdbcDbpsvIsControl((short) 1002);		// 連結要求
		JdbcDbpsvIsRequest Req = new JdbcDbpsvIsRequest();
		Req.setPutAreaSize(m_Net.getBufSize());
		Req.setDataList(new JdbcDbpsvIsConnectReq(m_ConInfo,
												  m_Info,
												  FunCD,
												  m_Converter,
												  m_IsXAUse));
		Cntl.setRequest(Req);
		JdbhDBMSAccess Send = Cntl.getSendDataObject(null);
		// The options below are written into the connect information object of the prepared send
		// data, so they must be set before sendData. Hold cursor maps CLOSE to 1, PRESERVE to 2
		// and DELETE or anything else to 0, ignoring case.
		jdbConnectEx_Inf InfObj = Send.getConnectObj();
	//
	//		連結確立情報の連結単位ＩＤの設定
	//
		InfObj.setInitializeID(m_AssRsp.getInitializeID());
	//
	//-------------------------------------機能コードに0x40が指定された時、Active-DBオプションの設定
	//
		if ((FunCD & 0x40) == 0x40) {
			InfObj.setActiveDB(524289);
		}
	//
	//		カーソルの保持指定(CLOSE:1、PRESERVE:2、その他:0)
	//
		if (m_Commit_Behavior.compareToIgnoreCase("CLOSE") == 0) InfObj.setHoldCursor(1);
		else if (m_Commit_Behavior.compareToIgnoreCase("PRESERVE") == 0) InfObj.setHoldCursor(2);
		else InfObj.setHoldCursor(0);
	//
	//		LONG VARBINARYカラムの出力指定(ロケータ:1、全取り出し:0)
	//
		if (m_LocatorAccess) InfObj.setLocatorAccess(1);
		else InfObj.setLocatorAccess(0);
	//
	//		SQL_IN_NUM,SQL_OUT_NUM,SQLWARNING報告レベルの設定
	//
		InfObj.setSqlInNum(m_SQL_IN_NUM);				// SQL_IN_NUM
		InfObj.setSqlOutNum(m_SQL_OUT_NUM);				// SQL_OUT_NUM
		InfObj.setSQLWarningLevel(m_WarnLevel);			// SQLWARNING報告レベル
	//
	//		HiRDB_for_Java_CLEAR_ENV指定
	//
		String CLEAR_ENV = (String)m_Info.get("HiRDB_for_Java_CLEAR_ENV");
		// The properties come first, then the connection table. The value is trimmed: TRUE sets
		// the flag to 1, FALSE leaves it as it is, and anything else throws KFPJ20017-E, whose
		// message already holds the trimmed value, for example VALUE:yes for an input of yes with
		// spaces around it.
		if (CLEAR_ENV == null) {
			CLEAR_ENV = (String)m_ConInfo.get("HiRDB_for_Java_CLEAR_ENV");
		}

		if (CLEAR_ENV != null) {
			String CLEAR_ENV_val = new String(CLEAR_ENV.trim());
			String CLEAR_ENV_err = "KFPJ20017-E Invalid HiRDB_for_Java_CLEAR_ENV. VALUE:" + CLEAR_ENV_val;
			if( CLEAR_ENV_val.compareToIgnoreCase("TRUE")==0 ) {
				InfObj.setClearEnv((byte) 1);
			} else if( CLEAR_ENV_val.compareToIgnoreCase("FALSE")==0 ){      // FALSEの場合は、通常パターン
			} else {
				CLEAR_ENV_err +=  methodName;
				m_PublicTrace.traceOutPut();
				throw new SQLException( CLEAR_ENV_err, "R2400", -1020017 );	// CLEAR_ENVの指定値が有効範囲外
			}
		}

	//
	//		タイムアウトの設定
	//
		int				LoginTimeout	= 0;

		// The connection table must hold an Integer under loginTimeout; otherwise the cast or the
		// unboxing fails.
		LoginTimeout = ((Integer)m_ConInfo.get("loginTimeout")).intValue();

		// The login timeout applies to this connect exchange only; after the reply the link
		// timeout is set back to 0.
		m_Net.setTimeout(LoginTimeout);
		m_Net.sendData(Send);
		Ret = null;
		Ret = m_Net.recvDataObject();
		m_Net.setTimeout(0);
		Send = null;
	//
	//		応答クラスの変換
	//
		Cntl = new JdbcDbpsvIsControl(Ret);
		// A nonzero return code ends the connect when the warning level is not IGNORE. At level 0
		// it ends the connect only when checkError(Ret) returns true; otherwise the connect goes
		// on.
		if (Cntl.getReturnCode() != 0 &&
			(m_WarnLevel!=0 || Cntl.checkError(Ret))) {
			// The link is closed before the error details are read, and methodName is reused to
			// hold the message text.
			m_Net.close();
			Cntl.getError(Ret);
			methodName = "KFPJ20001-E Error occurred at server." + methodName + Cntl.getPrintMessage(m_Converter);
			m_PublicTrace.traceOutPut();
			throw new SQLException( methodName, "R2400", -1020001 );
		}
		// The response list for request code 1002 is the connect reply that supplies the function
		// code and fetch size below. resetLangMode must follow it, because it may switch the
		// encoding to the server's reported language and it rebuilds m_Converter and the link's
		// language mode.
		m_ConRsp = (JdbcDbpsvIsConnectRsp)Cntl.getResponse(Ret).getDataList(Ret,(short) 1002);
	//
	//		言語指定のチェック
	//
		resetLangMode(Ret);
	//
	//		LONG VARBINARY カラムの出力指定
	//
		if (Ret.getConnectObj().getLocatorAccess() == 1) {
			// The server's answer overrides the locator access setting that was requested.
			m_LocatorAccess = true;
		} else {
			m_LocatorAccess = false;
		}
	//
	//		リソースの解放
	//
		Cntl	= null;
		Ret		= null;
	//
	// 	実行機能コードの取得
	//
		m_FunctionCode = m_ConRsp.getExecuteFunctionCode();

		// The fetch size handed to statements through getFetchSize comes from the connect reply.
		m_FetchSize = m_ConRsp.getFetchSize();
	//
	//-------------------------------------Connectionの閉塞中解除
	//
			m_IsClosed = false;
		// The closed flag has just been cleared, the only place that happens, so any earlier throw
		// leaves the connection closed. The connect handle is read from the connect information
		// object after the exchange.
		m_ConnectHandle=InfObj.getConnectHandle();
	}
	/**
	 * Statementオブジェクトを生成する。
	 *
	 * @return java.sql.Statement (JdbcDbpsvStatementオブジェクト)
	 * @exception SQLException<BR>
	 *				KFPJ20006-E:	Connection closed
	 */
	public Statement createStatement() throws SQLException {
		String methodName = "[JdbcDbpsvConnection.createStatement(1)]";
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(methodName);
		}
		if (m_PublicTrace.m_JDBCTrace) {
			m_PublicTrace.JDBCTraceStack(10, methodName);
		}
	//		Connectionが閉塞されているかチェック
		if (isClosed()) {
			methodName = "KFPJ20006-E Connection is closed.";
			methodName+= "[JdbcDbpsvConnection.createStatement(1)]";
			m_PublicTrace.traceOutPut();
			throw new SQLException(methodName,
				"R2400",-1020006);
		}

		// The plain form always asks for a forward-only, read-only statement, so it needs no type
		// checks.
		JdbcDbpsvStatement Statement =new JdbcDbpsvStatement(this,
													ResultSet.TYPE_FORWARD_ONLY,
													ResultSet.CONCUR_READ_ONLY,m_PublicTrace);

		if (m_PublicTrace.m_JDBCTrace) {
			m_PublicTrace.JDBCTraceStack(11, methodName, "Return=" + Statement);
		}
		return Statement;
	}
	/**
	 * 指定されたResultSetタイプと同時実行コンカレンシタイプを用いて
	 * Statementオブジェクトを生成する。
	 *
	 * @return Statement Statementオブジェクト
	 * @param resultSetType 生成する結果セットのタイプ
	 * @param resultSetConcurrency 生成する結果セットのコンカレンシ
	 * @exception SQLException<BR>
	 *				KFPJ20006-E:	Connection closed
	 *				KFPJ20208-E:	Invalid ResultSet type
	 *				KFPJ20209-E:	Invalid ResultSet concurrency
	 * @exception SQLException (JDBC 2.0拡張用)DB Accessエラー<BR>
	 */
	public Statement createStatement(int resultSetType,
	                                 int resultSetConcurrency) throws SQLException {
		String methodName = "[JdbcDbpsvConnection.createStatement(2)]";
		Statement Statement;
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(methodName);
		}
		if (m_PublicTrace.m_JDBCTrace) {
			m_PublicTrace.JDBCTraceStack(10, methodName,
										"resultSetType=" + resultSetType,
										"resultSetConcurrency=" + resultSetConcurrency);
		}
	//		Connectionが閉塞されているかチェック
		if (isClosed()) {
			methodName = "KFPJ20006-E Connection is closed.[JdbcDbpsvConnection.createStatement(2)]";
			m_PublicTrace.traceOutPut();
			throw new SQLException(methodName,
				"R2400",-1020006);
		}
	//			ResultSetタイプのチェック
		if (resultSetType == ResultSet.TYPE_FORWARD_ONLY ||
			resultSetType == ResultSet.TYPE_SCROLL_INSENSITIVE ||
				resultSetType == ResultSet.TYPE_SCROLL_SENSITIVE ) {
			;
		} else {
			// Any type other than the three standard ones, such as 0, is refused here with
			// KFPJ20208-E; concurrency values are checked the same way below.
			methodName = new StringBuffer("KFPJ20208-E Invalid ResultSet type. TYPE:").append(resultSetType).append("[JdbcDbpsvConnection.createStatement(2)]").toString();
			m_PublicTrace.traceOutPut();
			throw new SQLException(methodName,
				"R2400",-1020208);
		}
	//			同時実行コンカレンシのチェック
		if (resultSetConcurrency == ResultSet.CONCUR_READ_ONLY ||
			resultSetConcurrency == ResultSet.CONCUR_UPDATABLE) {
			;
		} else {
			methodName =  new StringBuffer("KFPJ20209-E Invalid ResultSet concurrency. CONCURRENCY:").append(resultSetConcurrency).append("[JdbcDbpsvConnection.createStatement(2)]").toString();
			m_PublicTrace.traceOutPut();
			throw new SQLException(methodName,
				"R2400",-1020209);
		}
	//				TYPE_SCROLL_SENSITIVE/CONCUR_UPDATABLEのワーニングを生成する
		if (resultSetType == ResultSet.TYPE_SCROLL_SENSITIVE){
			// Scroll-sensitive and updatable requests are downgraded rather than refused. Example:
			// (TYPE_SCROLL_SENSITIVE, CONCUR_UPDATABLE) adds KFPJ20206-W and then KFPJ20207-W to
			// the warning chain and builds a scroll-insensitive, read-only statement. At warning
			// level IGNORE the downgrade still happens, but no warning is kept.
			methodName =  "KFPJ20206-W Not support TYPE_SCROLL_SENSITIVE ResultSet type. Changed ResultSet type:TYPE_SCROLL_INSENSITIVE[JdbcDbpsvConnection.createStatement(2)]";
			setSQLWarning(methodName, "01J00", 0);
			resultSetType = ResultSet.TYPE_SCROLL_INSENSITIVE;
		}
		if (resultSetConcurrency == ResultSet.CONCUR_UPDATABLE) {
			methodName =  "KFPJ20207-W Not support CONCUR_UPDATABLE ResultSet concurrency. Changed ResultSet concurrency:CONCUR_READ_ONLY[JdbcDbpsvConnection.createStatement(2)]";
			setSQLWarning(methodName, "01J00", 0);
			resultSetConcurrency = ResultSet.CONCUR_READ_ONLY;
		}
    	Statement = new JdbcDbpsvStatement(this, resultSetType, resultSetConcurrency,m_PublicTrace);
		if (m_PublicTrace.m_JDBCTrace) {
			m_PublicTrace.JDBCTraceStack(11, "[JdbcDbpsvConnection.createStatement(2)]", "Return=" + Statement);
		}
    	return Statement;
	}
	/**
	 * DB Access Server内部の自クライアントに対応する
	 * DB Access Serverの運用環境の切断を行う。
	 *
	 * @exception SQLException<BR>
	 *				KFPJ20001-E:	Error occurred at server
	 */
	protected void disconnectDBMS() throws SQLException {
		String methodName = "[JdbcDbpsvConnection.disconnectDBMS]";
		JdbcDbpsvIsControl Cntl = null;
		JdbhDBMSAccess Send = null;
		JdbhDBMSAccess Ret  = null;
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(methodName);
		}
	//
	//		通信が既にクローズ済みの場合は、何もしない。
	//
		if (m_Net == null || m_Net.isClosed()) return;
		try {
			// Request code 1003, with the same shape as commit: no data list, only the put area
			// size.
			Cntl = new JdbcDbpsvIsControl((short) 1003);		// 連結解除要求
			JdbcDbpsvIsRequest Req = new JdbcDbpsvIsRequest();
			Req.setPutAreaSize(m_Net.getBufSize());
			Cntl.setRequest(Req);
			Send = Cntl.getSendDataObject(null);
			m_Net.sendData(Send);
			Ret = null;
			Ret = m_Net.recvDataObject();
			Send = null;
			Cntl = new JdbcDbpsvIsControl( Ret );
			// A nonzero return code throws KFPJ20001-E, but the finally block still resets the
			// fields before the exception leaves this method.
			if( Cntl.getReturnCode() != 0 ) {
				Cntl.getError(Ret);
				methodName = "KFPJ20001-E Error occurred at server." + methodName;
				methodName += Cntl.getPrintMessage(m_Converter);
				m_PublicTrace.traceOutPut();
				throw new SQLException(methodName,
				"R2400",-1020001);
			}
			Cntl.getResponse(Ret);
			Ret		= null;
			Cntl	= null;
		} finally {
//				プロパティの無効化
			m_CursorIDTable = null;
			// Runs on success and failure alike, so after this call the connection is closed and
			// its settings are gone. m_Net and m_PublicTrace are left for the caller, and
			// m_FetchSize, m_HolderCursor and m_LocatorAccess keep their values.
			m_TransactHandle= 0;
			m_Url 		= null;
			m_UserID 	= null;
			m_SVVersion 	= 0;
			m_FunctionCode	= 0;
			m_EncodeChar 	= null;
			m_AssRsp		= null;
			m_ConRsp		= null;
			m_AutoCommit 	= true;
			m_SQLWarning 	= null;
			m_Converter 	= null;
			m_ConInfo 	= null;
			m_Info 	= null;
			m_IsPooling = false;
			m_IsXAUse   = false;
			m_ActListener = null;
			m_EncodeLang  = null;
			m_Commit_Behavior = null;
			m_BlockUpdate  = false;
			m_ConnectHandle= null;
			m_NotOverFlowCheck = false;
			m_SQL_IN_NUM = 64;
			m_SQL_OUT_NUM= 64;
			m_WarnLevel	 = 1;
//-------------------------------------Connectionの閉塞
				m_IsClosed = true;
		}
	}

	/**
	 * JdbcDbpsvConnectionを破棄する。
	 *
	 * @exception SQLException 未使用
	 */
	protected void finalize() throws SQLException {
		// Only drops references and restores defaults. No request is sent and m_Net is not closed
		// here, only released.
		m_Net 			= null;
		m_CursorIDTable = null;
		m_TransactHandle= 0;
		m_Url 			= null;
		m_UserID 		= null;
		m_SVVersion 	= 0;
		m_FunctionCode	= 0;
		m_EncodeChar 	= null;
		m_AssRsp		= null;
		m_ConRsp		= null;
		m_AutoCommit 	= true;
		m_SQLWarning 	= null;
		m_Converter 	= null;
		m_ConInfo 		= null;
		m_Info 			= null;
		m_IsClosed 		= true;
		m_IsPooling 	= false;
		m_IsXAUse   	= false;
		m_ActListener 	= null;
		m_EncodeLang  	= null;
		m_Commit_Behavior = null;
		m_FetchSize		= 1;
		m_HolderCursor  = false;
		m_BlockUpdate	= false;
		m_LocatorAccess = false;
		m_ConnectHandle = null;
		m_NotOverFlowCheck = false;
		m_SQL_IN_NUM = 64;
		m_SQL_OUT_NUM= 64;
		m_WarnLevel	 = 1;
	}
	/**
	 * Connectionの自動コミットモードを取得する。
	 *
	 * @return Connectionの自動コミットモード
	 *					自動コミットモードの場合はtrue
	 * @exception SQLException<BR>
	 *				KFPJ20006-E:	Connection closed
	 */
	public boolean getAutoCommit() throws SQLException {
		String methodName = "[JdbcDbpsvConnection.getAutoCommit]";
		String traceText;
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(methodName);
		}
		if (m_PublicTrace.m_JDBCTrace) {
			m_PublicTrace.JDBCTraceStack(10, methodName);
		}
	//		Connectionが閉塞されているかチェック
		if (isClosed()) {
			traceText = "KFPJ20006-E Connection is closed.";
			traceText += methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(traceText,
				"R2400",-1020006);
		}

		if (m_PublicTrace.m_JDBCTrace) {
			m_PublicTrace.JDBCTraceStack(11, methodName, "Return=" + m_AutoCommit);
		}
		// Reflects only the local flag set by the constructor or by setAutoCommit.
		return m_AutoCommit;
	}
	/**
	 * カタログ名を取得する。常にnullを返す。
	 *
	 * @return null
	 * @exception SQLException<BR>
	 *				KFPJ20006-E:	Connection closed
	 */
	public String getCatalog() throws SQLException {
		String methodName = "[JdbcDbpsvConnection.getCatalog]";
		String traceText;
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(methodName);
		}
		if (m_PublicTrace.m_JDBCTrace) {
			m_PublicTrace.JDBCTraceStack(10, methodName);
		}
	//		Connectionが閉塞されているかチェック
		if (isClosed()) {
			traceText = "KFPJ20006-E Connection is closed.";
			traceText += methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(traceText,
				"R2400",-1020006);
		}
		if (m_PublicTrace.m_JDBCTrace) {
			m_PublicTrace.JDBCTraceStack(11, methodName, "Return=null");
		}
		// Catalogs are not reported: an open connection always answers null, and setCatalog
		// ignores its argument.
		return null;
	}

	/**
	 * DB Accessサーバの連結ハンドルを取得する。
	 * @return	サーバ連結ハンドル
	 */
	public byte[] getConnectionHandle(){
		// No closed check: this returns null before connectDBMS and after disconnectDBMS.
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvConnection.getConnectionHandle]");
		}
		return	m_ConnectHandle;
	}

	/**
	 * JdbcDbpsvStringConverterを返す。
	 * SQLException<BR>
	 *				KFPJ20006-E:	Connection closed
	 */
	protected JdbcDbpsvStringConverter getConverter() throws SQLException{
		String methodName = "[JdbcDbpsvConnection.JdbcDbpsvStringConverter]";
		String traceText;
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(methodName);
		}
		//		Connectionが閉塞されているかチェック
		if (isClosed()) {
			traceText = "KFPJ20006-E Connection is closed.";
			traceText+= methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(traceText,
				"R2400",-1020006);
		}
		// After disconnectDBMS the converter is null, but the closed check above throws first.
		return m_Converter;
	}

	/**
	 * カーソル情報テーブルの情報から未使用のカーソルＩＤを取得する。
	 *
	 * @return 未使用のカーソルＩＤ
	 * @exception SQLException<BR>
	 *				KFPJ20006-E:	Connection closed<BR>
	 *				KFPJ20204-E:	Active statement over
	 */
	protected synchronized int getCursorID() throws SQLException {
		String methodName = "[JdbcDbpsvConnection.getCursorID]";
		String traceText;
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(methodName);
		}
	//		Connectionが閉塞されているかチェック
		if (isClosed()) {
			traceText = "KFPJ20006-E Connection is closed.";
			traceText+= methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(traceText,
				"R2400",-1020006);
		}
	//
	//		未使用のカーソルＩＤを取得する
	//
		int CVID = 0;
		// Takes the lowest free slot and marks it used in the same synchronized step. Example:
		// with slots 0 and 1 taken and slot 2 free, slot 2 is claimed and ID 3 is returned. The
		// loop only reaches 64 when every slot is taken, so a 65th open cursor gets KFPJ20204-E
		// until clearCursorID frees one.
		for(CVID=0; CVID<64; CVID++) {
			if (m_CursorIDTable[CVID]) {
				m_CursorIDTable[CVID] = false;
				break;
			}
		}
	//
	//		未使用のカーソルＩＤがなかった場合
	//
		if (CVID >= 64) {
			traceText = "KFPJ20204-E Active statement over.";
			traceText+= methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(traceText,
				"R2400",-1020204);
		}
	//		カーソルＩＤを返す
		return CVID+1;
	}

	/**
	 * FetchSizeを返す
	 */
	protected int  getFetchSize() {
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvConnection.getFetchSize]");
		}
		// No closed check; the value is 1 until connectDBMS copies the server's fetch size.
		return m_FetchSize;
	}
	/**
	 * Connectionに対応するデータベースについての
	 * 情報を取得する。
	 *
	 * @return DatabaseMetaDataオブジェクト
	 * @exception SQLException<BR>
	 *				KFPJ20006-E:	Connection closed
	 */
	public DatabaseMetaData getMetaData() throws SQLException {
		String methodName = "[JdbcDbpsvConnection.getMetaData]";
		DatabaseMetaData DResult;
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(methodName);
		}
		if (m_PublicTrace.m_JDBCTrace) {
			m_PublicTrace.JDBCTraceStack(10, methodName);
		}
	//		Connectionが閉塞されているかチェック
		if (isClosed()) {
			methodName = "KFPJ20006-E Connection is closed.[JdbcDbpsvConnection.getMetaData]";
			m_PublicTrace.traceOutPut();
			throw new SQLException(methodName,
				"R2400",-1020006);
		}

		// A new metadata object is created on every call, bound to this connection and its trace.
		DResult = new JdbcDbpsvDatabaseMetaData(this,m_PublicTrace);

		if (m_PublicTrace.m_JDBCTrace) {
			m_PublicTrace.JDBCTraceStack(11, methodName, "Return=" + DResult);
		}
		return DResult;
	}

	/**
	 * DB Accessサーバ通信オブジェクトを返す。
	 */
	protected JdbcDbpsvNet getNet() throws SQLException {
		String methodName = "[JdbcDbpsvConnection.getNet]";
		String traceText;
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(methodName);
		}
	//		Connectionが閉塞されているかチェック
		if (isClosed()) {
			traceText = "KFPJ20006-E Connection is closed.";
			traceText+= methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(traceText,
				"R2400",-1020006);
		}
		return m_Net;
	}

	/**
	 * DB Access Serverのバージョンを取得する。
	 *
	 * @return DB Access Serverのバージョン
	 */
	protected int getSVVersion() throws SQLException {
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvConnection.getSVVersion]");
		}
		// No closed check: after a successful constructor this is 30403 until disconnectDBMS sets
		// it to 0.
		return m_SVVersion;
	}

	/**
	 * トランザクションハンドルを取得する。
	 *
	 * @return int トランザクションハンドル
	 * @exception SQLException<BR>
	 *				KFPJ20006-E:	Connection closed
	 */
	protected int getTransactHandle() throws SQLException {
		String methodName = "[JdbcDbpsvConnection.getTransactHandle]";
		String traceText;
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(methodName);
		}
	//		Connectionが閉塞されているかチェック
		if (isClosed()) {
			traceText = "KFPJ20006-E Connection is closed.";
			traceText+= methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(traceText,
				"R2400",-1020006);
		}
		return m_TransactHandle;
	}
	/**
	 * Connectionのトランザクション分離レベルを取得する。
	 *
	 * @return int Connectionのトランザクション分離レベル
	 * @exception SQLException<BR>
	 *				KFPJ20006-E:	Connection closed
	 */
	public int getTransactionIsolation() throws SQLException {
		String methodName = "[JdbcDbpsvConnection.getTransactionIsolation]";
		String traceText;
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(methodName);
		}
		if (m_PublicTrace.m_JDBCTrace) {
			m_PublicTrace.JDBCTraceStack(10, methodName);
		}
	//		Connectionが閉塞されているかチェック
		if (isClosed()) {
			traceText = "KFPJ20006-E Connection is closed.";
			traceText+= methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(traceText,
				"R2400",-1020006);
		}
	//
	//		TransactionIsolationLevel設定
	//
		int isolation = TRANSACTION_REPEATABLE_READ;

		if (m_PublicTrace.m_JDBCTrace) {
			m_PublicTrace.JDBCTraceStack(11, methodName, "Return=4");
		}

		// Always REPEATABLE_READ, which the trace records as 4, because setTransactionIsolation
		// ignores its argument.
		return isolation;
	}
	/**
	 * Connectionに対応するのタイプ・マップを取得する。
	 *
	 * @return Map オブジェクト
	 * @exception java.sql.SQLException<BR>
	 *				KFPJ20006-E:	Connection closed
	 */
	public java.util.Map getTypeMap() throws SQLException{
		String methodName = "[JdbcDbpsvConnection.getTypeMap]";
		String traceText;
		java.util.Map TypeMap;
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(methodName);
		}
		if (m_PublicTrace.m_JDBCTrace) {
			m_PublicTrace.JDBCTraceStack(10, methodName);
		}
	//		Connectionが閉塞されているかチェック
		if (isClosed()) {
			traceText = "KFPJ20006-E Connection is closed.";
			traceText+= methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(traceText,
				"R2400",-1020006);
		}
	//
	//			Mapオブジェクトの生成
	//
		TypeMap = new java.util.HashMap();

		if (m_PublicTrace.m_JDBCTrace) {
			m_PublicTrace.JDBCTraceStack(11, methodName , "Return=" + TypeMap);
		}

		// A new empty HashMap is returned on every call. It is not stored, so changes a caller
		// makes to it have no effect on this connection, and setTypeMap refuses to set one.
		return TypeMap;

	}
	/**
	 * URLを取得する。
	 *
	 * @return String(URL)
	 * @exception SQLException<BR>
	 *				KFPJ20006-E:	Connection closed
	 */
	protected String getURL() throws SQLException {
		String methodName = "[JdbcDbpsvConnection.getURL]";
		String traceText;
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(methodName);
		}
	//		Connectionが閉塞されているかチェック
		if (isClosed()) {
			traceText = "KFPJ20006-E Connection is closed.";
			traceText+= methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(traceText,
				"R2400",-1020006);
		}
		return m_Url;
	}
	/**
	 * DB Accessサーバを利用するユーザＩＤを取得する。
	 *
	 * @return DB Access Serverを利用するユーザＩＤ
	 * @exception SQLException<BR>
	 *				KFPJ20006-E:	Connection closed
	 */
	protected String getUserID() throws SQLException {
		String methodName = "[JdbcDbpsvConnection.getUserID]";
		String traceText;
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(methodName);
		}
	//		Connectionが閉塞されているかチェック
		if (isClosed()) {
			traceText = "KFPJ20006-E Connection is closed.";
			traceText+= methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(traceText,
				"R2400",-1020006);
		}
		return m_UserID;
	}
	/**
	 * 現在有効なWARNING情報を取得する。
	 *
	 * @return SQLWarningオブジェクト
	 * @exception SQLException<BR>
	 *				KFPJ20006-E:	Connection closed
	 */
	public SQLWarning getWarnings() throws SQLException {
		String methodName = "[JdbcDbpsvConnection.getWarnings]";
		String traceText;
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(methodName);
		}
		if (m_PublicTrace.m_JDBCTrace) {
			m_PublicTrace.JDBCTraceStack(10, methodName);
		}
	//		Connectionが閉塞されているかチェック
		if (isClosed()) {
			traceText = "KFPJ20006-E Connection is closed.";
			traceText += methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(traceText,
				"R2400",-1020006);
		}
		if (m_PublicTrace.m_JDBCTrace) {
			m_PublicTrace.JDBCTraceStack(11, methodName, "Return=" + m_SQLWarning);
		}
		// Returns the head of the chain; later warnings hang off it through getNextWarning.
		return m_SQLWarning;
	}
	/**
	 * JdbcDbpsvConnectionが閉塞中かどうかを判定する。
	 *
	 * @return 閉塞中の場合はtrue
	 * @exception java.sql.SQLException
	 */
	public boolean isClosed() throws SQLException{
		String methodName = "[JdbcDbpsvConnection.isClosed]";
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(methodName);
		}
		if (m_PublicTrace.m_JDBCTrace) {
			m_PublicTrace.JDBCTraceStack(10, methodName);
		}
		if (m_PublicTrace.m_JDBCTrace) {
			m_PublicTrace.JDBCTraceStack(11, methodName, "Return=" + m_IsClosed);
		}
		// Only the local flag is read; the server link is not probed.
		return m_IsClosed;
	}
	/**
	 * 読み取り専用モードかどうかを取得する。常にfalseを返す。
	 *
	 * @return false
	 * @exception java.sql.SQLException<BR>
	 *				KFPJ20006-E:	Connection closed
	 */
	public boolean isReadOnly() throws SQLException{
		String methodName = "[JdbcDbpsvConnection.isReadOnly]";
		String traceText;
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(methodName);
		}
		if (m_PublicTrace.m_JDBCTrace) {
			m_PublicTrace.JDBCTraceStack(10, methodName);
		}
	//		Connectionが閉塞されているかチェック
		if (isClosed()) {
			traceText = "KFPJ20006-E Connection is closed.";
			traceText+= methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(traceText,
				"R2400",-1020006);
		}
		if (m_PublicTrace.m_JDBCTrace) {
			m_PublicTrace.JDBCTraceStack(11, methodName, "Return=false");
		}
		// An open connection always answers false, and setReadOnly ignores its argument.
		return false;
	}
	/**
	 * 汎用SQL構文を、このJdbcDbpsvConnectionオブジェクトが表すDB Accessサーバが解釈できる形式に変更する。
	 *
	 * @param sql 汎用SQL構文
	 * @return DB Accessサーバが解釈できるSQLストリング
	 * @exception SQLException<BR>
	 *				KFPJ20006-E:	Connection closed<BR>
	 *				KFPJ20210-E:	Invalid Escape Syntax
	 */
	public String nativeSQL(String sql) throws SQLException{
		String methodName = "[JdbcDbpsvConnection.nativeSQL]";
		String traceText;
		String NATIVE = null;
		String dStr   = null;
		int escape	= 0;	// ワードの開始位置
		int offset	= 0;	// 走査位置
		int kfunc	= 0;	// 閉じ括弧}の位置
		int cursor	= 0;	// 走査位置
		boolean replaced = false;	// 置換を行った場合はtrue(同じ位置から{を再検索する)
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(methodName);
		}
		if (m_PublicTrace.m_JDBCTrace) {
			m_PublicTrace.JDBCTraceStack(10, methodName, "sql=" + sql);
		}
	//		Connectionが閉塞されているかチェック
		if (isClosed()) {
			traceText = "KFPJ20006-E Connection is closed.";
			traceText+= methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(traceText,
				"R2400",-1020006);
		}
		// A null statement is returned unchanged after the closed check.
		if (sql == null) {
			if (m_PublicTrace.m_JDBCTrace) {
				m_PublicTrace.JDBCTraceStack(11, methodName, "Return=" + sql);
			}
			return sql;
		}
    	int index			= 0;
		// A space is appended before scanning, so look-ahead reads such as charAt(strIndex+1) and
		// the word scan in abstructWord have a character after a final '}'. The space stays in the
		// result: SELECT 1 comes back as SELECT 1 followed by a space.
		StringBuffer workSql = new StringBuffer(sql.length()+128);				// StringBufferのインスタンス生成
		workSql.append(sql);
		workSql.append(" ");
		// dStr is a snapshot of workSql used for searching. It is rebuilt after every edit so that
		// its indexes keep matching workSql.
		dStr = new String(workSql);
		index = dStr.indexOf("{");
		while(index != -1) {
	    	int strIndex = index;
			//
			//			括弧{が文字列リテラル内にあるかチェック
			//
			boolean otherFlg = false;			// 文字列リテラル内の場合はtrue
			// Counts the double quotes before the brace, from the start of the text. An odd count
			// means the brace sits inside a quoted identifier and is skipped; for example, in
			// SELECT "a{b" one double quote comes before the '{', so otherFlg ends true.
			cursor = dStr.indexOf("\"");
			while(cursor != -1) {
		    	if (cursor < strIndex) {
//-------------------------------------括弧{より前に文字列がある時
			    	if (otherFlg == true) {
				    	otherFlg = false;
			    	} else {
				    	otherFlg = true;
			    	}
			    	cursor = dStr.indexOf("\"", cursor+1);
		    	} else {
			    	cursor = -1;
		    	}
			}
			if (otherFlg == false) {
				// Single quotes are counted the same way, but only when the double-quote test
				// found nothing, so a brace inside a string literal such as 'x{y' is also left
				// alone.
				cursor = dStr.indexOf("\'");
				while(cursor != -1) {
					if (cursor < strIndex) {
//-------------------------------------括弧{より前に文字列がある時
				    	if (otherFlg == true) {
				    		otherFlg = false;
				    	} else {
				    		otherFlg = true;
				    	}
				    	cursor = dStr.indexOf("\'", cursor+1);
					} else {
				    	cursor = -1;
					}
				}
			}
			if (otherFlg == false) {
	//
	//			文字列でないとき
	//
				//
				//		{d ...}構文のチェック
				//
				if((cursor = dStr.indexOf("d", strIndex + 1)) == (strIndex + 1)) {
					// {d escape: a lowercase d must follow the brace directly. The '}' is deleted
					// before the two-character prefix so that strIndex is still valid when used.
					// For example, {d 'x'} becomes a space followed by 'x'. Without a closing '}'
					// the text is left as it is.
					escape = cursor + 1;
					cursor = dStr.indexOf("}", escape);
					if(cursor != -1) {
						workSql.delete(cursor,cursor+1);	// }の削除
						workSql.delete(strIndex,strIndex+2);// {d の削除
						dStr = new String(workSql);
						replaced = true;
					}
				} else {
					//
					//		{t ...}構文のチェック
					//
					if((cursor = dStr.indexOf("t ", strIndex + 1)) == (strIndex + 1)) {
						// {t needs a space after the t and is stripped the same way as {d, but
						// replaced stays false here, so the next search starts one position later.
						escape = cursor + 1;
						cursor = dStr.indexOf("}", escape);
						if(cursor != -1) {
							workSql.delete(cursor,cursor+1);	// }の削除
							workSql.delete(strIndex,strIndex+2);// {t の削除
							dStr = new String(workSql);
						}
					} else {
						//
						//		{oj ...}構文のチェック
						//
						if(dStr.regionMatches(true, strIndex+1 , "oj", 0 , 2 )) {
							// {oj is matched in any case and needs a closing '}', else
							// KFPJ20210-E. Example: {oj t1 LEFT OUTER JOIN t2 ON c} becomes the
							// bare join text after a leading space.
							kfunc = cursor = dStr.indexOf("}", strIndex + 3);
							if(cursor == -1) {
								traceText = "KFPJ20210-E Invalid Escape Syntax.";
								traceText+= methodName;
								m_PublicTrace.traceOutPut();
								throw new SQLException(traceText,
									"R2400",-1020210);
							}
							workSql.delete(cursor,cursor+1);	// }の削除
							workSql.delete(strIndex,strIndex+3);// {oj の削除
							dStr = new String(workSql);
							replaced = true;
						} else {
							//
							//		{fn ...}構文のチェック
							//
							if(dStr.regionMatches(true, strIndex+1 , "fn", 0 , 2 )) {
								// kfunc is the first '}' after {fn. abstructWord then finds where
								// the function name starts and sets m_Wordlength and
								// m_scalarlength for the tests below. Every branch deletes the '}'
								// at kfunc before editing the name, and the {fn prefix is removed
								// last, so each index is still valid when it is used.
								kfunc = cursor = dStr.indexOf("}", strIndex + 3);
								if(cursor == -1) {
									traceText = "KFPJ20210-E Invalid Escape Syntax.";
									traceText+= methodName;
									m_PublicTrace.traceOutPut();
									throw new SQLException(traceText,
										"R2400",-1020210);
								}
								escape = abstructWord(dStr,strIndex+3);
								// Both spellings are replaced across the whole word length: {fn
								// CURDATE()} becomes CURRENT DATE with a space on each side.
								if(dStr.regionMatches(true,escape,"CURDATE()"		,0,9)
									|| dStr.regionMatches(true,escape,"CURRENT_DATE()"	,0,14)) {
									workSql.delete(kfunc, kfunc+1);	     // }の削除
									workSql.delete(escape,escape+m_Wordlength);// CURDATE()/CURRENT_DATE()の削除
									workSql.insert(escape,"CURRENT DATE");	 // CURRENT DATEの挿入
								} else if(dStr.regionMatches(true,escape,"CURTIME()",0,9)
									 || dStr.regionMatches(true,escape,"CURRENT_TIME()",0,14)) {
									workSql.delete(kfunc, kfunc+1);		 // }の削除
									workSql.delete(escape   ,escape+m_Wordlength);// CURTIME()/CURRENT_TIME()の削除
									workSql.insert(escape,"CURRENT TIME");	 // CURRENT TIMEの挿入
								} else if(dStr.regionMatches(true,escape,"SUBSTRING",0,9)) {
									// Deleting ING at offsets 6 to 8 of the name turns
									// SUBSTRING(c,1,2) into SUBSTR(c,1,2).
									workSql.delete(kfunc, kfunc+1);	// }の削除
									workSql.delete(escape+6,escape+9);// ING の削除
								} else if(dStr.regionMatches(true,escape,"UCASE",0,5)) {
									// UCASE becomes UPPER. This test, like the SUBSTRING, NOW()
									// and USER() tests, checks only a prefix and not
									// m_scalarlength.
									workSql.delete(kfunc, kfunc+1);	// }の削除
									workSql.delete(escape,escape+5);// UCASE の削除
									workSql.insert(escape,"UPPER");	// UPPERの挿入
								} else if(dStr.regionMatches(true,escape,"CURRENT_TIME",0,12) && m_scalarlength == 12) {
									// CURRENT_TIME followed directly by '(' or by the end of the
									// word. Example: {fn CURRENT_TIME(3)} has '(' at 16 and ')' at
									// 18, so offsets 4 to 18 are replaced by CURRENT TIME and the
									// argument is dropped. Without parentheses before kfunc,
									// offset is set to 0 as a marker and only the braces go,
									// leaving CURRENT_TIME.
									offset		= escape + 12;
									while(dStr.charAt(offset) == ' ' && ++offset < kfunc) {}
									if(offset < kfunc && dStr.charAt(offset) == '(') {
										offset++;
										while(dStr.charAt(offset) != ')' && ++offset < kfunc) {}
										if(offset >= kfunc) offset = 0;
									} else {
										offset = 0;
									}
									if(offset == 0) {
										workSql.delete(kfunc, kfunc+1);		// }の削除
									} else {
										workSql.delete(kfunc, kfunc+1);				// }の削除
										workSql.delete(escape,offset+1);			// CURRENT_TIME(...)の削除
										workSql.insert(escape,"CURRENT TIME");		// CURRENT TIME の挿入
									}
								} else if(dStr.regionMatches(true,escape,"CEILING",0,7) && m_scalarlength == 7) {
									// Exact names only: CEILING loses ING to become CEIL.
									// CHAR_LENGTH never reaches the CHAR branch below, because its
									// scalar length is 11, not 4.
									workSql.delete(kfunc, kfunc+1);	// }の削除
									workSql.delete(escape+4,escape+7);// ING の削除
								} else if(dStr.regionMatches(true,escape,"LOG",0,3) && m_scalarlength == 3) {
									// LOG becomes LN, with its arguments kept.
									workSql.delete(kfunc, kfunc+1);	// }の削除
									workSql.delete(escape,escape+3);// LOG  の削除
									workSql.insert(escape,"LN");	// LNの挿入
								} else if(dStr.regionMatches(true,escape,"TRUNCATE",0,8) && m_scalarlength == 8) {
									// TRUNCATE loses ATE to become TRUNC.
									workSql.delete(kfunc, kfunc+1);	// }の削除
									workSql.delete(escape+5,escape+8);// ATE の削除
								} else if(dStr.regionMatches(true,escape,"CHAR",0,4) && m_scalarlength == 4) {
									// Deleting the A at offset 2 turns CHAR into CHR.
									workSql.delete(kfunc, kfunc+1);	// }の削除
									workSql.delete(escape+2,escape+3);// A の削除
								} else if(dStr.regionMatches(true,escape,"INSERT",0,6) && m_scalarlength == 6) {
									// INSERT, LCASE, LEFT and RIGHT are renamed to INSERTSTR,
									// LOWER, LEFTSTR and RIGHTSTR, with their arguments kept.
									workSql.delete(kfunc, kfunc+1);	// }の削除
									workSql.delete(escape   ,escape+6);// INSERT の削除
									workSql.insert(escape,"INSERTSTR");	// INSERTSTRの挿入
								} else if(dStr.regionMatches(true,escape,"LCASE",0,5) && m_scalarlength == 5) {
									workSql.delete(kfunc, kfunc+1);	// }の削除
									workSql.delete(escape   ,escape+5);// LCASE の削除
									workSql.insert(escape,"LOWER");	// LOWERの挿入
								} else if(dStr.regionMatches(true,escape,"LEFT",0,4) && m_scalarlength == 4) {
									workSql.delete(kfunc, kfunc+1);	// }の削除
									workSql.delete(escape,escape+4);// LEFT の削除
									workSql.insert(escape,"LEFTSTR");// LEFTSTRの挿入
								} else if(dStr.regionMatches(true,escape,"LOCATE",0,6)	&& m_scalarlength == 6) {
									// LOCATE(a,b) becomes POSITION(a IN b) and LOCATE(a,b,c)
									// becomes POSITION(a IN b FROM c). Spaces before '(' are
									// skipped; a missing '(', no comma, a third comma or no ')'
									// before kfunc all give KFPJ20210-E.
									offset = escape + 6;
									while(dStr.charAt(offset) == ' ') {
										if(++offset >= kfunc) {
											traceText = "KFPJ20210-E Invalid Escape Syntax.";
											traceText+= methodName;
											m_PublicTrace.traceOutPut();
											throw new SQLException(traceText,
												"R2400",-1020210);
										}
									}
									int pos1 = 0;
									int pos2 = 0;
									if(dStr.charAt(offset) != '(') {
										traceText = "KFPJ20210-E Invalid Escape Syntax.";
										traceText+= methodName;
										m_PublicTrace.traceOutPut();
										throw new SQLException(traceText,
											"R2400",-1020210);
									}
									// Walks to the first ')' and records the positions of the
									// first and second commas.
									for(;;) {
										if((dStr.charAt(++offset) == ',')) {
											if(pos1 == 0)       pos1 = offset;
											else if(pos2 == 0)  pos2 = offset;
											else {
												traceText = "KFPJ20210-E Invalid Escape Syntax.";
												traceText+= methodName;
												m_PublicTrace.traceOutPut();
												throw new SQLException(traceText,
													"R2400",-1020210);
											}
										}
										if((dStr.charAt(offset) == ')')) break;
										if(offset >= kfunc) {
											traceText = "KFPJ20210-E Invalid Escape Syntax.";
											traceText+= methodName;
											m_PublicTrace.traceOutPut();
											throw new SQLException(traceText,
												"R2400",-1020210);
										}
									}
									if(pos1 == 0) {
										traceText = "KFPJ20210-E Invalid Escape Syntax.";
										traceText+= methodName;
										m_PublicTrace.traceOutPut();
										throw new SQLException(traceText,
											"R2400",-1020210);
									}
									// Edits run from the highest index down (brace, second comma,
									// first comma, name), so earlier positions stay valid.
									// Example: {fn LOCATE('x',c)} has its comma at 14 and becomes
									// POSITION('x' IN c).
									workSql.delete(kfunc, kfunc+1);		// }の削除
									if(pos2 != 0) {
										workSql.delete(pos2,pos2+1);    // ,の削除
										workSql.insert(pos2,	" FROM ");
									} else {
										;
									}
									workSql.delete(pos1,pos1+1);		// ,の削除
									workSql.insert(pos1,	" IN ");
									workSql.delete(escape   ,escape+6);// LOCATE の削除
									workSql.insert(escape,"POSITION");  // POSITIONの挿入
								} else if(dStr.regionMatches(true,escape,"RIGHT",0,5) && m_scalarlength == 5) {
									workSql.delete(kfunc, kfunc+1);	// }の削除
									workSql.delete(escape,escape+5);// RIGHT の削除
									workSql.insert(escape,"RIGHTSTR");	// RIGHTSTRの挿入
								} else if(dStr.regionMatches(true,escape,"NOW()",0,5)) {
									// NOW() becomes CURRENT TIMESTAMP(6).
									workSql.delete(kfunc, kfunc+1);	// }の削除
									workSql.delete(escape,escape+5);// NOW() の削除
									workSql.insert(escape,"CURRENT TIMESTAMP(6)");// CURRENT TIMESTAMP(6)の挿入
								} else if(dStr.regionMatches(true,escape,"USER()",0,6)) {
									// USER() only loses its parentheses and stays USER.
									workSql.delete(kfunc, kfunc+1);	// }の削除
									workSql.delete(escape+4,escape+6);// () の削除
								} else {
									// Any other function keeps its name and arguments and loses
									// only the braces, so {fn ABS(x)} gives ABS(x) after a space.
									workSql.delete(kfunc, kfunc+1);		// }の削除
								}
								workSql.delete(strIndex,strIndex+3);// {fn の削除
								dStr = new String(workSql);
								replaced = true;
							} else {
	//
	//  					プロシージャ呼び出し・クエリエスケープ構文チェック
	//
		pu:						if((dStr.charAt(strIndex+1) == '?') || (dStr.regionMatches(true,strIndex+1 , "CALL", 0 , 4 ))) {
									// Procedure call escapes, {call p ...} or {?= call p ...},
									// with CALL in any case. For the ?= form the scan restarts
									// after the '=' and skips spaces; a missing '=' gives
									// KFPJ20210-E.
									int lEscape = dStr.length();	// エスケープ文最終位置
									offset		= strIndex + 1;
									if(dStr.charAt(offset) == '?') {
										kfunc = dStr.indexOf("=", offset + 1);
										if(kfunc == -1) {
											traceText = "KFPJ20210-E Invalid Escape Syntax.";
											traceText+= methodName;
											m_PublicTrace.traceOutPut();
											throw new SQLException(traceText,
												"R2400",-1020210);
										}
										offset = kfunc + 1;
										while(dStr.charAt(offset) == ' ') { // callの位置
											if(++offset >= lEscape) {
												traceText = "KFPJ20210-E Invalid Escape Syntax.";
												traceText+= methodName;
												m_PublicTrace.traceOutPut();
												throw new SQLException(traceText,
													"R2400",-1020210);
											}
										}
									}
									// cursor lands on the first space after the call keyword; the
									// loop below skips any further spaces to reach the procedure
									// name.
									cursor = dStr.indexOf(" ", offset);
									if(cursor == -1) {
										traceText = "KFPJ20210-E Invalid Escape Syntax.";
										traceText+= methodName;
										m_PublicTrace.traceOutPut();
										throw new SQLException(traceText,
											"R2400",-1020210);
									}
									for(;;) {
										if (dStr.charAt(cursor) != ' ') {
											int		iFunc		= 0;
											escape = cursor;
											// プロシージャ名の終わりまで走査する
											while (iFunc == 0) {
												// Scans the name: '(' followed directly by ')' sets
												// iFunc to 2, '(' with arguments sets 1, and a space
												// or '}' right after the name sets 3.
												switch(dStr.charAt(escape)) {
													case '(':
														iFunc = 1;
														if(dStr.charAt(escape+1) == ')')	iFunc = 2;
														break;
													case ' ':
														iFunc = 3;break;
													case '}':
														iFunc = 3;break;
													default	:
														escape++;
														if (cursor >= lEscape) {
															traceText = "KFPJ20210-E Invalid Escape Syntax.";
															traceText+= methodName;
															m_PublicTrace.traceOutPut();
															throw new SQLException(traceText,
																"R2400",-1020210);
														}
												}
											}
											// kfunc is the first '}' after the brace. Once it is
											// deleted, a name without parentheses gets () inserted
											// at its end, and then the '{' is removed. Example:
											// {call p} becomes call p() with a trailing space, and
											// {?= call f(?)} becomes ?= call f(?).
											kfunc = dStr.indexOf("}", strIndex + 1);
											if(kfunc == -1) {
												traceText = "KFPJ20210-E Invalid Escape Syntax.";
												traceText+= methodName;
												m_PublicTrace.traceOutPut();
												throw new SQLException(traceText,
													"R2400",-1020210);
											}
											workSql.delete(kfunc, kfunc+1);	// }の削除
											if (iFunc == 3) {
												workSql.insert(escape, "()");
											}
											workSql.delete(strIndex,strIndex+1);// {の削除
											dStr = new String(workSql);
											replaced = true;
											break pu;
										} else {
											if (++cursor >= lEscape) {
												traceText = "KFPJ20210-E Invalid Escape Syntax.";
												traceText+= methodName;
												m_PublicTrace.traceOutPut();
												throw new SQLException(traceText,
													"R2400",-1020210);
											}
										}
									}
								} else {
									//
									//		{escape ...}構文のチェック
									//
									if(dStr.regionMatches(true,strIndex+1,"ESCAPE",0,6) == true) {
			//ESCAPE
										kfunc = dStr.indexOf("}", strIndex + 7);
										if(kfunc == -1) {
											traceText = "KFPJ20210-E Invalid Escape Syntax.";
											traceText+= methodName;
											m_PublicTrace.traceOutPut();
											throw new SQLException(traceText,
												"R2400",-1020210);
										}
										// {escape ...} keeps its keyword and loses only the
										// braces, so {escape '!'} becomes escape '!'.
										workSql.delete(kfunc, kfunc+1);		// }の削除
										workSql.delete(strIndex,strIndex+1);// {の削除
										dStr = new String(workSql);
										replaced = true;
									} else {
										// {set ...} is handled the same way; any escape not
										// recognised above is left in place.
										if(dStr.regionMatches(true,strIndex+1,"SET",0,3) == true) {
			//SET
											kfunc = dStr.indexOf("}", strIndex + 4);
											if(kfunc == -1) {
												traceText = "KFPJ20210-E Invalid Escape Syntax.";
												traceText+= methodName;
												m_PublicTrace.traceOutPut();
												throw new SQLException(traceText,
													"R2400",-1020210);
											}
											workSql.delete(kfunc, kfunc+1);		// }の削除
											workSql.delete(strIndex,strIndex+1);// {の削除
											dStr = new String(workSql);
											replaced = true;
										}
									}
								}
							}
						}
					}
	    		}
			}
			// After an edit the search restarts at strIndex, because the removed brace's position
			// now holds the rewritten text, which may itself start with '{'. Otherwise the search
			// moves one past the brace that was left untouched.
			if (replaced == true) {
				index = dStr.indexOf("{", strIndex);
				replaced = false;
			} else {
	        	index = dStr.indexOf("{", strIndex+1);
			}
		}
		// The result is the edited buffer, including the appended trailing space.
		NATIVE = new String(workSql);
		if (m_PublicTrace.m_JDBCTrace) {
			m_PublicTrace.JDBCTraceStack(11, methodName, "Return=" + NATIVE);
		}
		return NATIVE;
	}
	/**
	 * CallableStatementオブジェクトを生成する。
	 *
	 * @param sql ストアドプロシジャを呼び出すSQLストリング
	 * @return CallableStatementオブジェクト
	 * @exception java.sql.SQLException<BR>
	 *				KFPJ20006-E:	Connection closed<BR>
	 */
	public java.sql.CallableStatement prepareCall(String sql) throws java.sql.SQLException{
		// The SQL text is handed to the callable statement as given; this method does not run
		// nativeSQL on it.
		String methodName = "[JdbcDbpsvConnection.prepareCall]";
		java.sql.CallableStatement CSStatement;
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(methodName);
		}
		if (m_PublicTrace.m_JDBCTrace) {
			m_PublicTrace.JDBCTraceStack(10, methodName, "sql=" + sql);
		}
	//		Connectionが閉塞されているかチェック
		if (isClosed()) {
			methodName = "KFPJ20006-E Connection is closed.";
			methodName+= "[JdbcDbpsvConnection.prepareCall]";
			m_PublicTrace.traceOutPut();
			throw new SQLException(methodName,
				"R2400",-1020006);
		}
	//
	//			CallableStatementオブジェクトの生成
	//
        CSStatement = new JdbcDbpsvCallableStatement(this,
								sql,
								ResultSet.TYPE_FORWARD_ONLY,
								ResultSet.CONCUR_READ_ONLY,m_PublicTrace);

		if (m_PublicTrace.m_JDBCTrace) {
			m_PublicTrace.JDBCTraceStack(11, methodName, "Return=" + CSStatement);
		}
		return CSStatement;
	}
	/**
	 * CallableStatementオブジェクトを生成する。<br>
	 *
	 * @param sql ストアドプロシジャを呼び出すSQLストリング
	 * @param resultSetType		生成する結果セットのタイプ
	 * @param resultSetConcurrency		生成する結果セットのコンカレンシ
	 * @return CallableStatementオブジェクト
	 * @exception java.sql.SQLException (JDBC 2.0拡張用)DB Accessエラー<BR>
	 */
	public java.sql.CallableStatement prepareCall(String sql,
	                                              int resultSetType,
	                                              int resultSetConcurrency)
	                                              throws java.sql.SQLException {
		String methodName = "[JdbcDbpsvConnection.prepareCall(2)]";
		java.sql.CallableStatement CStatement;
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(methodName);
		}
		if (m_PublicTrace.m_JDBCTrace) {
			m_PublicTrace.JDBCTraceStack(10, methodName,
										"sql=" + sql,
										"resultSetType=" + resultSetType,
										"resultSetConcurrency=" + resultSetConcurrency);
		}
	//		Connectionが閉塞されているかチェック
		if (isClosed()) {
			methodName = "KFPJ20006-E Connection is closed.[JdbcDbpsvConnection.prepareCall(2)]";
			m_PublicTrace.traceOutPut();
			throw new SQLException(methodName,
				"R2400",-1020006);
		}
	//			ResultSetタイプのチェック
		if (resultSetType == ResultSet.TYPE_FORWARD_ONLY ||
			resultSetType == ResultSet.TYPE_SCROLL_INSENSITIVE ||
				resultSetType == ResultSet.TYPE_SCROLL_SENSITIVE ) {
			;
		} else {
			// Same type and concurrency checks and downgrades as the two-argument createStatement,
			// with this method's name in the messages.
			methodName = new StringBuffer("KFPJ20208-E Invalid ResultSet type. TYPE:").append(resultSetType).append("[JdbcDbpsvConnection.prepareCall(2)]").toString();
			m_PublicTrace.traceOutPut();
			throw new SQLException(methodName,
				"R2400",-1020208);
		}
	//			同時実行コンカレンシのチェック
		if (resultSetConcurrency == ResultSet.CONCUR_READ_ONLY ||
			resultSetConcurrency == ResultSet.CONCUR_UPDATABLE) {
			;
		} else {
			methodName =  new StringBuffer("KFPJ20209-E Invalid ResultSet concurrency. CONCURRENCY:").append(resultSetConcurrency).append("[JdbcDbpsvConnection.prepareCall(2)]").toString();
			m_PublicTrace.traceOutPut();
			throw new SQLException(methodName,
				"R2400",-1020209);
		}
	//				TYPE_SCROLL_SENSITIVE/CONCUR_UPDATABLEのワーニングを生成する
		if (resultSetType == ResultSet.TYPE_SCROLL_SENSITIVE){
			methodName =  "KFPJ20206-W Not support TYPE_SCROLL_SENSITIVE ResultSet type. Changed ResultSet type:TYPE_SCROLL_INSENSITIVE[JdbcDbpsvConnection.prepareCall(2)]";
			setSQLWarning(methodName, "01J00", 0);
			resultSetType = ResultSet.TYPE_SCROLL_INSENSITIVE;
		}
		if (resultSetConcurrency == ResultSet.CONCUR_UPDATABLE) {
			methodName =  "KFPJ20207-W Not support CONCUR_UPDATABLE ResultSet concurrency. Changed ResultSet concurrency:CONCUR_READ_ONLY[JdbcDbpsvConnection.prepareCall(2)]";
			setSQLWarning(methodName, "01J00", 0);
			resultSetConcurrency = ResultSet.CONCUR_READ_ONLY;
		}
	//			CallableStatementオブジェクトの生成
    	CStatement = new JdbcDbpsvCallableStatement(this, sql, resultSetType,
							resultSetConcurrency,m_PublicTrace);
		if (m_PublicTrace.m_JDBCTrace) {
			m_PublicTrace.JDBCTraceStack(11, "[JdbcDbpsvConnection.prepareCall(2)]", "Return=" + CStatement);
		}
    	return CStatement;
	}
	/**
	 * PreparedStatementオブジェクトを生成する。
	 *
	 * @param sql SQLストリング
	 * @return PreparedStatementオブジェクト
	 * @exception java.sql.SQLException<BR>
	 *				KFPJ20006-E:	Connection closed<BR>
	 */
	public PreparedStatement prepareStatement(String sql) throws java.sql.SQLException{
		// Like prepareCall, this passes the SQL text on unchanged and asks for a forward-only,
		// read-only statement.
		String methodName = "[JdbcDbpsvConnection.prepareStatement(1)]";
		PreparedStatement PStatement;
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(methodName);
		}
		if (m_PublicTrace.m_JDBCTrace) {
			m_PublicTrace.JDBCTraceStack(10, methodName, "sql=" + sql);
		}
	//		Connectionが閉塞されているかチェック
		if (isClosed()) {
			methodName = "KFPJ20006-E Connection is closed.";
			methodName+= "[JdbcDbpsvConnection.prepareStatement(1)]";
			m_PublicTrace.traceOutPut();
			throw new SQLException(methodName,
				"R2400",-1020006);
		}
	//
	//			PreparedStatementオブジェクトの生成
	//
        PStatement = new JdbcDbpsvPreparedStatement(this,
								sql,
								ResultSet.TYPE_FORWARD_ONLY,
								ResultSet.CONCUR_READ_ONLY,m_PublicTrace);

		if (m_PublicTrace.m_JDBCTrace) {
			m_PublicTrace.JDBCTraceStack(11, methodName, "Return=" + PStatement);
		}
		return PStatement;
	}
	/**
	 * PreparedStatementオブジェクトを生成する。<br>
	 *
	 * @param sql SQLストリング
	 * @param resultSetType		生成する結果セットのタイプ
	 * @param resultSetConcurrency		生成する結果セットのコンカレンシ
	 * @return PreparedStatementオブジェクト
	 * @exception java.sql.SQLException (JDBC 2.0拡張用)DB Accessエラー<BR>
	 */
	public PreparedStatement prepareStatement(String sql,
	                                          int resultSetType,
	                                          int resultSetConcurrency)
	                                          throws java.sql.SQLException {
		String methodName = "[JdbcDbpsvConnection.PreparedStatement(2)]";
		PreparedStatement PStatement;
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(methodName);
		}
		if (m_PublicTrace.m_JDBCTrace) {
			m_PublicTrace.JDBCTraceStack(10, methodName,
										"sql=" + sql,
										"resultSetType=" + resultSetType,
										"resultSetConcurrency=" + resultSetConcurrency);
		}
	//		Connectionが閉塞されているかチェック
		if (isClosed()) {
			methodName = "KFPJ20006-E Connection is closed.";
			methodName+= "[JdbcDbpsvConnection.PreparedStatement(2)]";
			m_PublicTrace.traceOutPut();
			throw new SQLException(methodName,
				"R2400",-1020006);
		}
	//			ResultSetタイプのチェック
		if (resultSetType == ResultSet.TYPE_FORWARD_ONLY ||
			resultSetType == ResultSet.TYPE_SCROLL_INSENSITIVE ||
				resultSetType == ResultSet.TYPE_SCROLL_SENSITIVE ) {
			;
		} else {
			// Same checks and downgrades as the two-argument createStatement; refused values never
			// reach the statement constructor.
			methodName = new StringBuffer("KFPJ20208-E Invalid ResultSet type. TYPE:").append(resultSetType).append("[JdbcDbpsvConnection.PreparedStatement(2)]").toString();
			m_PublicTrace.traceOutPut();
			throw new SQLException(methodName,
				"R2400",-1020208);
		}
	//			同時実行コンカレンシのチェック
		if (resultSetConcurrency == ResultSet.CONCUR_READ_ONLY ||
			resultSetConcurrency == ResultSet.CONCUR_UPDATABLE) {
			;
		} else {
			methodName =  new StringBuffer("KFPJ20209-E Invalid ResultSet concurrency. CONCURRENCY:").append(resultSetConcurrency).append("[JdbcDbpsvConnection.PreparedStatement(2)]").toString();
			m_PublicTrace.traceOutPut();
			throw new SQLException(methodName,
				"R2400",-1020209);
		}
	//				TYPE_SCROLL_SENSITIVE/CONCUR_UPDATABLEのワーニングを生成する
		if (resultSetType == ResultSet.TYPE_SCROLL_SENSITIVE){
			methodName =  "KFPJ20206-W Not support TYPE_SCROLL_SENSITIVE ResultSet type. Changed ResultSet type:TYPE_SCROLL_INSENSITIVE[JdbcDbpsvConnection.PreparedStatement(2)]";
			setSQLWarning(methodName, "01J00", 0);
			resultSetType = ResultSet.TYPE_SCROLL_INSENSITIVE;
		}
		if (resultSetConcurrency == ResultSet.CONCUR_UPDATABLE) {
			methodName =  "KFPJ20207-W Not support CONCUR_UPDATABLE ResultSet concurrency. Changed ResultSet concurrency:CONCUR_READ_ONLY[JdbcDbpsvConnection.PreparedStatement(2)]";
			setSQLWarning(methodName, "01J00", 0);
			resultSetConcurrency = ResultSet.CONCUR_READ_ONLY;
		}
	//			PreparedStatementオブジェクトの生成
    	PStatement = new JdbcDbpsvPreparedStatement(this, sql, resultSetType,
							resultSetConcurrency,m_PublicTrace);
		if (m_PublicTrace.m_JDBCTrace) {
			m_PublicTrace.JDBCTraceStack(11, "[JdbcDbpsvConnection.PreparedStatement(2)]", "Return=" + PStatement);
		}
    	return PStatement;
	}

	/**
	 * 言語の指定の変更
	 */
	private void resetLangMode( JdbhDBMSAccess Ret ) throws SQLException {
		// An ENCODELANG other than OFF still wins. Otherwise the language from the connect reply
		// is used, and SJIS is used when getLang throws UnsupportedEncodingException.
		if ( m_EncodeLang != null && m_EncodeLang.compareToIgnoreCase("OFF") != 0) {
			// javaからエンコードされた文字列を使用したい場合。
			m_EncodeChar = m_EncodeLang;
		} else {
			try {
				m_EncodeChar = Ret.getConnectObj().getLang();
			} catch( UnsupportedEncodingException exception ) {
				m_EncodeChar = "SJIS";
			}
		}
		// The converter and the link's language mode are updated together, so getConverter and
		// later traffic use the same encoding.
		m_Converter = new JdbcDbpsvStringConverter(m_EncodeChar, m_EncodeLang);
		m_Net.setLangMode(m_EncodeChar);
	}

	/**
	 * トランザクションのロールバックを行う。
	 *
	 * @exception SQLException<BR>
	 *				KFPJ20006-E:	Connection closed<BR>
	 *				KFPJ20205-E:	XA Use Connection<BR>
	 *				KFPJ20001-E:	Error occurred at server
	 */
	public void rollback() throws SQLException{
		String methodName = "[JdbcDbpsvConnection.rollback]";
		String traceText;
		JdbcDbpsvIsControl Cntl = null;
		JdbhDBMSAccess Ret = null;
		JdbhDBMSAccess Send= null;
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(methodName);
		}
		if (m_PublicTrace.m_JDBCTrace) {
			m_PublicTrace.JDBCTraceStack(10, methodName);
		}
	//		Connectionが閉塞されているかチェック
		if (isClosed()) {
			traceText = "KFPJ20006-E Connection is closed.";
			traceText+= methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(traceText,
				"R2400",-1020006);
		}
	//
	//-------------------------------------------XA利用の時
	//
		if (m_IsXAUse) {
			// Mirrors commit with request code 1005: it is refused in XA mode, the handle moves on
			// in the finally block unless cursors are held, and the reply's warning replaces the
			// one held.
			traceText = new StringBuffer("KFPJ20205-E Current Connection is XA mode. The method is invalid. METHOD:rollback()").append(methodName).toString();
			m_PublicTrace.traceOutPut();
			throw new SQLException(traceText,
			"R2400",-1020205);
		} else {
	//-------------------------------------------非XA利用の時
			Cntl = new JdbcDbpsvIsControl(
									(short) 1005);		// ロールバック要求
			JdbcDbpsvIsRequest Req = new JdbcDbpsvIsRequest();
			Req.setPutAreaSize(m_Net.getBufSize());
			Cntl.setRequest(Req);
			Send = Cntl.getSendDataObject(null);
			try {
				m_Net.sendData(Send);
				Ret = null;
				Ret = m_Net.recvDataObject();
				m_SQLWarning = Ret.getSQLWarning();
				Send = null;
			} finally {
				if (!m_HolderCursor) {
				if(m_TransactHandle == Integer.MAX_VALUE) {
					m_TransactHandle = 1;
				} else {
					m_TransactHandle++;
				}
				}
			}
			Cntl = new JdbcDbpsvIsControl( Ret );
			if(Cntl.getReturnCode() != 0) {
				Cntl.getError(Ret);
				traceText = "KFPJ20001-E Error occurred at server.";
				traceText+= methodName + Cntl.getPrintMessage(m_Converter);
				m_PublicTrace.traceOutPut();
				throw new SQLException(traceText,
				"R2400",-1020001);
			}
			Cntl.getResponse(Ret);
			Ret		= null;
			Cntl	= null;
		}
		// Reached only when the server accepted the rollback, so the exit record marks a completed
		// rollback.
		if (m_PublicTrace.m_JDBCTrace) {
			m_PublicTrace.JDBCTraceStack(11, methodName);
		}
	}
	/**
	 * Connectionの自動コミットモードを設定する。
	 * false指定の場合は明示コミット/ロールバック処理モードとなり、
	 * commit()/rollback()メソッドの呼びだしによって
	 * トランザクション境界処理を行う。
	 *
	 * @param autoCommit 自動コミットモードの場合はtrue
	 * @exception SQLException<BR>
	 *				KFPJ20006-E:	Connection closed<BR>
 	 *				KFPJ20205-E:	XA Use Connection
	 */
	public void setAutoCommit(boolean autoCommit) throws SQLException{
		String methodName = "[JdbcDbpsvConnection.setAutoCommit]";
		String traceText;
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(methodName);
		}
		if (m_PublicTrace.m_JDBCTrace) {
			m_PublicTrace.JDBCTraceStack(10, methodName, "autoCommit=" + autoCommit);
		}
	//		Connectionが閉塞されているかチェック
		if (isClosed()) {
			traceText = "KFPJ20006-E Connection is closed.";
			traceText+= methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(traceText,
				"R2400",-1020006);
		}
		// In XA mode only turning auto-commit off is allowed; passing true throws KFPJ20205-E. In
		// every case only the local flag changes, and no request is sent to the server.
		if (m_IsXAUse && autoCommit) {
			traceText = new StringBuffer("KFPJ20205-E Current Connection is XA mode. The method is invalid. METHOD:setAutoCommit(true)").append(methodName).toString();
			m_PublicTrace.traceOutPut();
			throw new SQLException(traceText,
			"R2400",-1020205);
		}
	//
	//			自動コミットモードの設定
	//
		m_AutoCommit = autoCommit;
		if (m_PublicTrace.m_JDBCTrace) {
			m_PublicTrace.JDBCTraceStack(11, methodName);
		}
	}
	/**
	 * カタログ名を設定する。指定値は無視する。
	 *
	 * @param catalog カタログ名
	 * @exception SQLException<BR>
	 *				KFPJ20006-E:	Connection closed
	 */
	public void setCatalog(String catalog) throws SQLException{
		String methodName = "[JdbcDbpsvConnection.setCatalog]";
		String traceText;
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(methodName);
		}
		if (m_PublicTrace.m_JDBCTrace) {
			m_PublicTrace.JDBCTraceStack(10, methodName, "catalog=" + catalog);
		}
	//		Connectionが閉塞されているかチェック
		if (isClosed()) {
			traceText = "KFPJ20006-E Connection is closed.";
			traceText+= methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(traceText,
				"R2400",-1020006);
		}
		// The catalog name is only traced; nothing is stored.
		if (m_PublicTrace.m_JDBCTrace) {
			m_PublicTrace.JDBCTraceStack(11, methodName);
		}
	}
	/**
	 * 読み取り専用モードを設定する。指定値は無視する。<BR>
	 *
	 * @param readOnly 問合せのみの扱いを指定する場合はtrueを、更新可能にする
	 *                場合はfalseを指定する。
	 * @exception SQLException<BR>
	 *				KFPJ20006-E:	Connection closed
	 */
	public void setReadOnly(boolean readOnly) throws SQLException{
		String methodName = "[JdbcDbpsvConnection.setReadOnly]";
		String traceText;
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(methodName);
		}
		if (m_PublicTrace.m_JDBCTrace) {
			m_PublicTrace.JDBCTraceStack(10, methodName, "readOnly=" + readOnly);
		}
	//		Connectionが閉塞されているかチェック
		if (isClosed()) {
			traceText = "KFPJ20006-E Connection is closed.";
			traceText+= methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(traceText,
				"R2400",-1020006);
		}
		// The requested mode is only traced; isReadOnly keeps answering false.
		if (m_PublicTrace.m_JDBCTrace) {
			m_PublicTrace.JDBCTraceStack(11, methodName);
		}
	}
	/**
	 * Connectionに関連付けられるSQLWarningオブジェクトを設定する。
	 */
	private void setSQLWarning(String reason,
							   String SQLState,
	 						   int vendorCode) throws SQLException {
		String methodName = "[JdbcDbpsvConnection.setSQLWarning]";
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(methodName);
		}
		// At level IGNORE locally raised warnings are dropped; SQLWARN and ALLWARN are treated
		// alike here.
		if(m_WarnLevel==0) return; // SQLWARNING報告レベルがIGNOREの場合は、ワーニングを無視

		SQLWarning New_SQLWarning = new SQLWarning(reason,
													SQLState,
													vendorCode);
			// New warnings go to the end of the chain held by m_SQLWarning, so two downgrades in
			// one call give KFPJ20206-W first with KFPJ20207-W chained after it.
			if (m_SQLWarning != null) {	// 既にワーニングがある場合は、setNextWarningで連結する
				m_SQLWarning.setNextWarning(New_SQLWarning);
			} else {					// ワーニングがない場合は、m_SQLWarningに登録
				m_SQLWarning = New_SQLWarning;
			}
	}
	/**
	 * Connectionのトランザクション分離レベルを設定する。指定値は無視する。
	 *
	 * @param level Connectionのトランザクション分離レベル<br>
	 * @exception SQLException<BR>
	 *				KFPJ20006-E:	Connection closed
	 */
	public void setTransactionIsolation(int level) throws SQLException{
		String methodName = "[JdbcDbpsvConnection.setTransactionIsolation]";
		String traceText;
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(methodName);
		}
		if (m_PublicTrace.m_JDBCTrace) {
			m_PublicTrace.JDBCTraceStack(10, methodName, "level=" + level);
		}
	//		Connectionが閉塞されているかチェック
		if (isClosed()) {
			traceText = "KFPJ20006-E Connection is closed.";
			traceText+= methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(traceText,
				"R2400",-1020006);
		}
	// The requested level is traced and ignored; getTransactionIsolation keeps answering
	// REPEATABLE_READ.
	if (m_PublicTrace.m_JDBCTrace) {
			m_PublicTrace.JDBCTraceStack(11, methodName);
		}
	}
	/**
	 * Connectionに対応するのタイプ・マップを設定する。
	 *
	 * @exception java.sql.SQLException<BR>
	 *				KFPJ20006-E:	Connection closed<BR>
	 *				KFPJ20009-E:	Not support method
	 */
	public void setTypeMap(java.util.Map map) throws SQLException{
		String methodName = "[JdbcDbpsvConnection.setTypeMap]";
		String traceText;
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(methodName);
		}
		if (m_PublicTrace.m_JDBCTrace) {
			m_PublicTrace.JDBCTraceStack(10, methodName, "map=" + map);
		}
	//		Connectionが閉塞されているかチェック
		if (isClosed()) {
			traceText = "KFPJ20006-E Connection is closed.";
			traceText+= methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(traceText,
				"R2400",-1020006);
		}
	//
	//			タイプ・マップの設定は未サポート
	//
		traceText = "KFPJ20009-E Not support method. METHOD:Connection.setTypeMap(Map)";
		traceText += "" + methodName;
		m_PublicTrace.traceOutPut();
		throw new SQLException(traceText,
			"R2400",-1020009);
	}

	// JDBC 3.0 and 4.0 methods that this driver does not offer.
	public void abort(java.util.concurrent.Executor p1) throws java.sql.SQLException {
		// Each method from here on throws SQLFeatureNotSupportedException carrying its own trace
		// name, without a closed check; the two setClientInfo forms throw SQLClientInfoException
		// instead.
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvConnection.abort]");
	}
	public java.sql.Array createArrayOf(String p1, Object[] p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvConnection.createArrayOf]");
	}
	public java.sql.Blob createBlob() throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvConnection.createBlob]");
	}
	public java.sql.Clob createClob() throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvConnection.createClob]");
	}
	public java.sql.NClob createNClob() throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvConnection.createNClob]");
	}
	public java.sql.SQLXML createSQLXML() throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvConnection.createSQLXML]");
	}
	/**
	 * The holdability form is refused even though the two-argument createStatement works; cursor
	 * holding is set only through COMMIT_BEHAVIOR at construction.
	 */
	public java.sql.Statement createStatement(int p1, int p2, int p3) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvConnection.createStatement]");
	}
	public java.sql.Struct createStruct(String p1, Object[] p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvConnection.createStruct]");
	}
	public java.util.Properties getClientInfo() throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvConnection.getClientInfo]");
	}
	public String getClientInfo(String p1) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvConnection.getClientInfo]");
	}
	/**
	 * Holdability cannot be read back either, although COMMIT_BEHAVIOR decides it for the whole
	 * connection.
	 */
	public int getHoldability() throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvConnection.getHoldability]");
	}
	public int getNetworkTimeout() throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvConnection.getNetworkTimeout]");
	}
	public String getSchema() throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvConnection.getSchema]");
	}
	/**
	 * isValid throws instead of returning a result, so the link cannot be probed this way;
	 * isClosed reports only the local flag.
	 */
	public boolean isValid(int p1) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvConnection.isValid]");
	}
	/**
	 * isWrapperFor throws rather than answering false, and unwrap below throws as well.
	 */
	public boolean isWrapperFor(Class<?> p1) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvConnection.isWrapperFor]");
	}
	public java.sql.CallableStatement prepareCall(String p1, int p2, int p3, int p4) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvConnection.prepareCall]");
	}
	/**
	 * The generated-key forms of prepareStatement are refused; only the one-argument and
	 * three-argument forms build statements.
	 */
	public java.sql.PreparedStatement prepareStatement(String p1, int[] p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvConnection.prepareStatement]");
	}
	public java.sql.PreparedStatement prepareStatement(String p1, String[] p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvConnection.prepareStatement]");
	}
	public java.sql.PreparedStatement prepareStatement(String p1, int p2, int p3, int p4) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvConnection.prepareStatement]");
	}
	public java.sql.PreparedStatement prepareStatement(String p1, int p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvConnection.prepareStatement]");
	}
	public void releaseSavepoint(java.sql.Savepoint p1) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvConnection.releaseSavepoint]");
	}
	/**
	 * Rollback to a savepoint is refused; only the full rollback above sends a request.
	 */
	public void rollback(java.sql.Savepoint p1) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvConnection.rollback]");
	}
	/**
	 * Both client info setters throw SQLClientInfoException built with no message and no map of
	 * failed properties.
	 */
	public void setClientInfo(String p1, String p2) throws java.sql.SQLClientInfoException {
		throw new java.sql.SQLClientInfoException();
	}
	public void setClientInfo(java.util.Properties p1) throws java.sql.SQLClientInfoException {
		throw new java.sql.SQLClientInfoException();
	}
	public void setHoldability(int p1) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvConnection.setHoldability]");
	}
	/**
	 * Network timeouts cannot be set; the only timeout this class applies to the link is the login
	 * timeout during connectDBMS.
	 */
	public void setNetworkTimeout(java.util.concurrent.Executor p1, int p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvConnection.setNetworkTimeout]");
	}
	public java.sql.Savepoint setSavepoint() throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvConnection.setSavepoint]");
	}
	public java.sql.Savepoint setSavepoint(String p1) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvConnection.setSavepoint]");
	}
	public void setSchema(String p1) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvConnection.setSchema]");
	}
	public <T> T unwrap(Class<T> p1) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvConnection.unwrap]");
	}
}
