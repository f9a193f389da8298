/*
 * Implements the JDBC Driver entry point: it registers itself with DriverManager when the class
 * loads, recognises URLs whose protocol and subprotocol match fixed values, and turns a matching
 * URL plus a Properties object into a live connection. connect parses the URL with a set of
 * private extractors. Each one looks for one KEY= option and cuts its value at the next comma, and
 * the results are gathered in a Hashtable that goes to the network layer and then to the
 * connection object. Tracing depends on static flags in JdbcDbpsvRas, which connect switches on
 * from the URL's TRACE= text when DriverManager has a log destination, and which each method
 * checks before logging its own name. getPropertyInfo reports the known options the caller has not
 * set yet, with their defaults.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Properties;

/**
 * Holds no instance fields; each call re-parses the URL it is given, so one registered instance
 * can serve any number of connect calls.
 */
public class PrdbDriver implements Driver{

	static {
		// Runs once when the class is loaded, so loading this class by name is enough for
		// DriverManager to know the driver.
		try {
			DriverManager.registerDriver(new PrdbDriver());
		}
		catch (SQLException e1){
			SQLException e2 = new SQLException(
				"KFPJ20101-E Unable to register driver.[PrdbDriver.static]","R2400",-1020101);
			e1.setNextException(e2);
		}
    }

/*
  (機能) : URLがこのドライバに適合しているかを確認
  (文法) : public boolean acceptsURL(String url) throws SQLException
  (パラメータ) :
    url :   URL
  (戻り値) : 適合しているとき  true
             適合していないとき false
  (例外) : SQLException
*/
	public boolean acceptsURL(String url) throws SQLException {
	    boolean f_code;
	    String temp;

		String traceName = "[PrdbDriver.acceptsURL]";
		/*--<MethodTrace>---------------------------------------*/
		if(JdbcDbpsvRas.m_MethodTrace){
			JdbcDbpsvRas.methodTrace(traceName);
		}
	    f_code = true;
	    // Both parsers run on every call and each returns null instead of throwing for a null or
	    // malformed url, so a bad URL gives false rather than an exception.
	    temp = getSubProtocol(url);

	    if(getProtocol(url) == null || temp == null){
			f_code = false;
	    }

	    return f_code;
	}

/*
  (機能) : このドライバで指定された URL に接続する
  (文法) : public Connection connect(String url, Properties info)
                                     throws SQLException
  (パラメータ) :
      url :  接続データベースのURL
      info : このコネクションに対して任意指定されたオプション情報
  (戻り値) : 接続されたコネクション
  (例外) : SQLException
*/
	public Connection connect(String url, Properties info)
	                                 throws SQLException {
		Connection con;
		Hashtable prop = new Hashtable();
		String temp;

		JdbcDbpsvTrace traceObj;
		String traceName = "[PrdbDriver.connect]";
		PrintWriter traceWriter = null;

		String strTrace;

		//----------------------------
		// JDBCドライバ固有情報の設定
		//----------------------------

		temp = getProtocol(url);
		// Returning null rather than throwing is how a JDBC driver tells DriverManager that the
		// URL belongs to some other driver.
		if(temp == null){
			return null;
		}
		// prop is a Hashtable, which rejects null values; that is why each option below is put
		// only after a null check.
		prop.put("Protocol",temp);
		prop.put("Url",url);

		//--------------------
		// JDBCトレースの設定
		//--------------------
		//JDBC用設定
		Method method = null;
		// Checks by reflection whether DriverManager offers getLogWriter; passing null as the
		// parameter types selects the no-argument method. If it is missing, the older getLogStream
		// result is wrapped in a PrintWriter instead, and traceWriter stays null when neither
		// destination is set.
		try {
			Class cls = Class.forName("java.sql.DriverManager");
			method = cls.getMethod("getLogWriter",null);
		}
		catch(ClassNotFoundException e){
			method = null;
		}
		catch(NoSuchMethodException e){
			method = null;
		}

		if(null != method) {
			traceWriter = DriverManager.getLogWriter();
		}
		else {
			PrintStream traceStream = DriverManager.getLogStream();
			if(null != traceStream) {
				traceWriter = new PrintWriter(traceStream);
			}
		}

		// Simple tracing is configured only when DriverManager has a log destination. The flags
		// are static fields of JdbcDbpsvRas and this code only ever sets them to true, so they are
		// shared by everything that checks them, not tied to this connection.
		if(traceWriter != null){
			//簡易トレース用設定
			strTrace = getTrace(url);
			if(strTrace != null && strTrace.length()>0){
				if (strTrace.indexOf('M') != -1) {
					JdbcDbpsvRas.m_MethodTrace = true;
				}
				if (strTrace.indexOf('D') != -1) {
					JdbcDbpsvRas.m_DataTrace = true;
					JdbcDbpsvRas.m_ObjectTrace = true;
				}
				if (strTrace.indexOf("Tc") != -1) {
					//コネクションタイムの出力(接続～切断)
					JdbcDbpsvRas.m_ConTimeTrace = true;
				}
				else if (strTrace.indexOf("Ts") != -1){
					//SQL文タイムの出力(SQL文呼び出し～SQL文完了)
					JdbcDbpsvRas.m_SQLTimeTrace = true;
				}
				// The writer is installed whenever TRACE= had at least one character, even if none
				// of the letters matched.
				JdbcDbpsvRas.m_Writer = traceWriter;
			}
		}

	   //-----------------------------------------
	   //  simple traceと JDBC trace用のクラスを作る。
	   //-----------------------------------------
		if (info == null) {
			info = new Properties();
		}
		traceObj = new JdbcDbpsvTrace(info, traceWriter);
		/*--<MethodTrace>---------------------------------------*/
		if(JdbcDbpsvRas.m_MethodTrace){
			JdbcDbpsvRas.methodTrace(traceName);
		}
		/*--<JDBCTrace>-----------------------------------------*/
		if (traceObj.m_JDBCTrace){
			// Works on a clone so the caller's password entry is left untouched while the trace
			// shows **** in its place.
			Properties traceInfo = (Properties)info.clone();
			if(traceInfo.get("password") != null){
				traceInfo.put("password","****");
			}
			String[] temp2 = {
			new StringBuffer("url=").append(url).toString(),
			new StringBuffer("info=").append(traceInfo).toString()
			};
			traceObj.JDBCTraceStack(10,traceName,temp2);
		}


		int timeout = 0;
		//コネクションへの制限時間
		timeout = DriverManager.getLoginTimeout();
		// The DriverManager login timeout is read on every connect and boxed for the Hashtable; a
		// value of zero is passed through unchanged.
		prop.put("loginTimeout",new Integer(timeout));

		// The subprotocol must match as well; when it does not, null is returned, but only after
		// the trace flags and trace object above have already been set up.
		temp = getSubProtocol(url);
		if(temp == null){
			return null;
		}
		prop.put("SubProtocol",temp);


		//----------------------------
		//  login処理
		//-----------------------------

		//***** DB名の抽出 ****//
		int CB_DB = 1;
		// CB_DB is 1, which makes getDBID and getDBHost search for the bare KEY= form and require
		// it to follow '/' or ','.
		prop.put("DB",new Byte((byte)CB_DB));

		//***** DBIDの抽出 *****//
		temp = getDBID(url,CB_DB);
		if(temp != null){
			// A DBID that starts with '@' must begin, at index 0, with the environment group
			// prefix; the 13 added below is that prefix's length. After the prefix, a value that
			// opens with a double quote needs a closing quote somewhere later, and an unquoted
			// value must contain no space. Example: a group name written as "a b" passes, while
			// the same name unquoted fails on the space.
			if(temp.length()>0 && temp.charAt(0) == '@'){
				boolean error = false;
				int index;
				index = temp.indexOf("@HIRDBENVGRP=");
				if(index != 0){
					error = true;
				}
				else {
					index = index + 13;
					if(temp.charAt(index) == '"') {
						index = temp.indexOf('"', index +1);
						if (index == -1) {
							error = true;
						}
					}
					else {
						// 空白がある
						if ( temp.indexOf(' ', index) >= 0) {
							error = true;
						}
					}
				}
				// A DBID that fails these checks aborts connect with an SQLException before any
				// network object is created.
				if (error == true) {
					String strData = "KFPJ20107-E Invalid DBID.[PrdbDriver.connect]";
					traceObj.traceOutPut();
					throw new SQLException(strData,"R2400",-1020107);

				}
			}
			prop.put("DBID",temp);
		}
		temp = getDBHost(url,CB_DB);
		if(temp != null ){
			prop.put("DBHOST",temp);
		}


		//***** DBENVの抽出 ******//
		temp = getDBEnv(url);
		if(temp != null){
			prop.put("DBENV",temp);
		}
		//***** LIBINFの抽出 *****//
		temp = getLibInf(url);
		if(temp != null){
			prop.put("LibInf",temp);
		}

		//***** ENCODELANGの抽出 *****//
		temp = getEncodelang(url);
		if(temp != null){
			prop.put("ENCODELANG",temp);
		}

		//***** COMMIT_BEHAVIORの抽出 *****//
		temp = getAcrosscommit(url);
		if(temp != null){
			prop.put("COMMIT_BEHAVIOR",temp);
		}
		//***** PDDIRの抽出 ******//
		temp = get_pddir(url);
		if(temp != null){
			prop.put("PDDIR",temp);
		}
		//***** CLEAR_ENVの抽出 *****//
		String jdbcPropName;

		// The URL key CLEAR_ENV= is stored under the longer property name that getPropertyInfo
		// also reports, not under the URL key itself.
		jdbcPropName = "HiRDB_for_Java_CLEAR_ENV";
			temp = getUrlInfo(url,"CLEAR_ENV=");
			if(temp != null){
			prop.put(jdbcPropName,temp);
		}


	    //----------------------------
	    // DBサービス接続情報の設定
	    //----------------------------

	    //DBPサーバーとのコネクションの作成

	    JdbcDbpsvNet netObj =
	                     JdbcDbpsvNet.getNetInstance(
	                       prop,
	                       info,
	                       null,
	                       traceObj
	                     );
		    // Order matters here: the network object is built from prop and info first,
		    // connectDBPServer opens the server link, its response is passed into the connection
		    // object, and only then does connectDBMS run. Exceptions from these steps are not
		    // caught here and reach the caller.
		    JdbcDbpsvIsAssociateRsp isAssociateRsp = netObj.connectDBPServer(false);
		    //DBサービスとのコネクションの作成
		    JdbcDbpsvConnection conObj =
	                          new JdbcDbpsvConnection(
	                           prop,
	                           info,
	                           false,
	                           false,
	                           netObj,
							   isAssociateRsp,
	                           null,
	                           traceObj
							  );

			conObj.connectDBMS(102528);

			con = conObj;
			/*--<JDBCTrace>-----------------------------------------*/
			if (traceObj.m_JDBCTrace) {
				String[] temp2 = {
					new StringBuffer("Return=").append(con).toString()
				};
					traceObj.JDBCTraceStack(11,traceName,temp2);
				}
		return con;
	}
	/**
	 * Prefers the comma form ,COMMIT_BEHAVIOR= (17 characters skipped) and falls back to the first
	 * bare COMMIT_BEHAVIOR= (16). The value runs to the next comma, and an empty value gives null.
	 * CLOSE and PRESERVE match in any case and are kept as written; any other text becomes DELETE.
	 * Example: COMMIT_BEHAVIOR=close,x=1 gives close, and COMMIT_BEHAVIOR=keep gives DELETE. The
	 * exception thrown inside the try only serves as a jump to the null result.
	 */
	private String getAcrosscommit(String url) {
		if(JdbcDbpsvRas.m_MethodTrace){
			JdbcDbpsvRas.methodTrace("[PrdbDriver.getAcrosscommit]");
		}
		String acrosscommit = null;
		int ofs1;
		int ofs2;
		try{
			ofs1 = url.indexOf(",COMMIT_BEHAVIOR=");
			if (ofs1 == -1) {
				ofs1 = url.indexOf("COMMIT_BEHAVIOR=");
				if (ofs1 == -1) {
					throw new StringIndexOutOfBoundsException(null);
				}
				ofs1 = ofs1 + 16;
			}
			else{
				ofs1 = ofs1 + 17;
			}
			url = url.substring(ofs1);
			ofs2 = url.indexOf(',');
			if (ofs2 == -1) {
				acrosscommit = new String(url);
			}
			else{
				acrosscommit = url.substring(0,ofs2);
			}
			if(acrosscommit.length()==0){
				acrosscommit = null;
			}
			if(acrosscommit != null){
				if(acrosscommit.compareToIgnoreCase("CLOSE") != 0){
				 	if(acrosscommit.compareToIgnoreCase("PRESERVE") != 0){
				 		acrosscommit = new String("DELETE");
				 	}
			 	}
			}
		}
		catch (StringIndexOutOfBoundsException e2){
			acrosscommit = null;
		}
		return acrosscommit;
	}

	/**
	 * Only the comma form ,DBENV= is recognised, so a DBENV= not preceded by a comma is ignored.
	 * The value up to the next comma is returned only if it is non-empty and contains a ':'.
	 * Example: ,DBENV=h1:2000 gives h1:2000, while ,DBENV=h1 gives null.
	 */
	private String getDBEnv(String url) {
		if(JdbcDbpsvRas.m_MethodTrace){
			JdbcDbpsvRas.methodTrace("[PrdbDriver.getDBEnv]");
		}

		String DBENV = null;
		int ofs1;
		int ofs2;

		try{
			ofs1 = url.indexOf(",DBENV=");
			if (ofs1 == -1) {
				throw new StringIndexOutOfBoundsException(null);
			}

			url = url.substring(ofs1 + 7);
			ofs2 = url.indexOf(',');
			if (ofs2 == -1) {
				DBENV = new String(url);
			}
			else{
				DBENV = url.substring(0,ofs2);
			}
			if(DBENV.length()==0 || DBENV.indexOf(':') == -1){
				DBENV = null;
			}

		}
		catch (StringIndexOutOfBoundsException e2){
			DBENV = null;
		}

		return DBENV;

	}

	/**
	 * DB selects the key: 0 searches for ,DBHOST= and any other value searches for DBHOST=. The
	 * URL must contain "://", and only the first occurrence of the key is examined. With DB equal
	 * to 1, that occurrence must follow '/' or ',', or null is returned even if a later occurrence
	 * would qualify. A key at index 0 makes charAt(-1) throw, and that is caught and also gives
	 * null.
	 */
	private String getDBHost(String url, int DB) {
		if(JdbcDbpsvRas.m_MethodTrace){
			JdbcDbpsvRas.methodTrace("[PrdbDriver.getDBHost]");
		}
		String DBNAME = null;
		String TEMP_DB = null;
		int ofs1;
		int ofs2;

		try{
			ofs1 = url.indexOf("://");
			if (ofs1 == -1) {
				throw new StringIndexOutOfBoundsException(null);
			}
			if( DB == 0){
				TEMP_DB = ",DBHOST=";
			}
			else {
				TEMP_DB = "DBHOST=";
			}
			// 検索はURL全体に対して行う
			ofs1 = url.indexOf(TEMP_DB);

			if (ofs1 == -1) {
				throw new StringIndexOutOfBoundsException(null);
			}

			if( (DB == 1) && (url.charAt(ofs1-1) != '/') ){
				if( (DB == 1) && (url.charAt(ofs1-1) != ',')){
					throw new StringIndexOutOfBoundsException(null);
				}
			}
			url = url.substring(ofs1+TEMP_DB.length());
			ofs2 = url.indexOf(',');
			if (ofs2 == -1) {
				DBNAME = new String(url);
			}
			else{
				DBNAME = url.substring(0,ofs2);
			}
			if(DBNAME.length()==0){
				DBNAME = null;
			}
		}
		catch (StringIndexOutOfBoundsException e2){
			DBNAME = null;
		}
		catch (IndexOutOfBoundsException e2){
			DBNAME = null;
		}

		return DBNAME;

	}

	private String getDBID(String url,int DB) {
		if(JdbcDbpsvRas.m_MethodTrace){
			JdbcDbpsvRas.methodTrace("[PrdbDriver.getDBID]");
		}
		String DBNAME = null;
		String TEMP_DB = null;
		int ofs1;
		int ofs2;

		try{
			ofs1 = url.indexOf("://");
			if (ofs1 == -1) {
				throw new StringIndexOutOfBoundsException(null);
			}

			if( DB == 0){
				TEMP_DB = ",DBID=";
			}
			else {
				TEMP_DB = "DBID=";
			}
			// 検索はURL全体に対して行う
			ofs1 = url.indexOf(TEMP_DB);

			if (ofs1 == -1) {
				throw new StringIndexOutOfBoundsException(null);
			}

			if( (DB == 1) && (url.charAt(ofs1-1) != '/') ){
				if( (DB == 1) && (url.charAt(ofs1-1) != ',')){
					throw new StringIndexOutOfBoundsException(null);
				}
			}
			url = url.substring(ofs1+TEMP_DB.length());
			ofs2 = url.indexOf(',');
			if (ofs2 == -1) {
				DBNAME = new String(url);
			}
			else{
				DBNAME = url.substring(0,ofs2);
			}
			if(DBNAME.length()==0){
				DBNAME = null;
			}
		}
		catch (StringIndexOutOfBoundsException e2){
			DBNAME = null;
		}
		catch (IndexOutOfBoundsException e2){
			DBNAME = null;
		}

		return DBNAME;

	}

	/**
	 * Accepts ,ENCODELANG= (12 characters skipped) or, failing that, the first bare ENCODELANG=
	 * (11). The value up to the next comma is returned without any validation, and an empty value
	 * gives null.
	 */
	private String getEncodelang(String url) {
		if(JdbcDbpsvRas.m_MethodTrace){
			JdbcDbpsvRas.methodTrace("[PrdbDriver.getEncodelang]");
		}
		String encodelang = null;
		int ofs1;
		int ofs2;
		try{
			ofs1 = url.indexOf(",ENCODELANG=");
			if (ofs1 == -1) {
				ofs1 = url.indexOf("ENCODELANG=");
				if (ofs1 == -1) {
					throw new StringIndexOutOfBoundsException(null);
				}
				ofs1 = ofs1 + 11;
			}
			else{
				ofs1 = ofs1 + 12;
			}
			url = url.substring(ofs1);
			ofs2 = url.indexOf(',');
			if (ofs2 == -1) {
				encodelang = new String(url);
			}
			else{
				encodelang = url.substring(0,ofs2);
			}
			if(encodelang.length()==0){
				encodelang = null;
			}
		}
		catch (StringIndexOutOfBoundsException e2){
			encodelang = null;
		}
		return encodelang;
	}

	/**
	 * Recognises only the comma form ,LIBINF= (8 characters skipped). The value up to the next
	 * comma is returned, and an empty value gives null.
	 */
	private String getLibInf(String url) {
		if(JdbcDbpsvRas.m_MethodTrace){
			JdbcDbpsvRas.methodTrace("[PrdbDriver.getLibInf]");
		}
		String LibINF = null;
		int ofs1;
		int ofs2;

		try{
			ofs1 = url.indexOf(",LIBINF=");
			if (ofs1 == -1) {
				throw new StringIndexOutOfBoundsException(null);
			}
			url = url.substring(ofs1 + 8);
			ofs2 = url.indexOf(',');
			if (ofs2 == -1) {
				LibINF = new String(url);
			}
			else{
				LibINF = url.substring(0,ofs2);
			}
			if(LibINF.length()==0){
				LibINF = null;
			}
		}
		catch (StringIndexOutOfBoundsException e2){
			LibINF = null;
		}
		return LibINF;

	}

/*
  (機能) : 現在のメジャーバージョンを取り出す
  (文法) : public int getMajorVersion()
  (戻り値) : 現在のメジャーバージョン
*/
	public int getMajorVersion() {
	    if(JdbcDbpsvRas.m_MethodTrace){
			JdbcDbpsvRas.methodTrace("[PrdbDriver.getMajorVersion]");
		}
		return JdbcDbpsvProInfo.DRIVER_MAJOR_VERSION;
	}

/*
  (機能) : 現在のマイナーバージョンを取り出す
  (文法) : public int getMinorVersion()
  (戻り値) : 現在のマイナーバージョン
*/
	public int getMinorVersion() {
	    if(JdbcDbpsvRas.m_MethodTrace){
			JdbcDbpsvRas.methodTrace("[PrdbDriver.getMinorVersion]");
		}
		return JdbcDbpsvProInfo.DRIVER_MINOR_VERSION;
	}

/*
[関数ポインタ]
private int getPortNumber(String )
[動作]
URLからポート番号を取得します。
*/
	private int getPortNumber(String url) {
	    if(JdbcDbpsvRas.m_MethodTrace){
			JdbcDbpsvRas.methodTrace("[PrdbDriver.getPortNumber]");
		}
		int PortNumber;
		String strPortNumber;
		int ofs1;
		int ofs2;
		try{
			ofs1 = url.indexOf("://");
			if (ofs1 == -1) {
				throw new StringIndexOutOfBoundsException(null);
			}
			url = url.substring(ofs1 + 3);
			ofs2 = url.indexOf('/');
			if (ofs2 == -1) {
				throw new StringIndexOutOfBoundsException(null);
			}
			strPortNumber = url.substring(0,ofs2);
			ofs1 = strPortNumber.indexOf(':');
			if( ofs1 == -1){
				PortNumber = 40179;
			}
			else{
				PortNumber =
				Integer.parseInt(strPortNumber.substring(ofs1+1));
			}
		}
		catch (StringIndexOutOfBoundsException e2){
			PortNumber = -1;
		}
		catch (NumberFormatException e3){
			PortNumber = -1;
		}
		return PortNumber;
	}

/*
  (機能) : ドライバのプロパティを取り出す
  (文法) : public DriverPropertyInfo[] getPropertyInfo
                                       (String url, Properties info)
                                        throws SQLException
  (パラメータ) :
      url :  データベースのURL
      info : Driver.connect に渡されるドライバプロパティ情報
  (戻り値) : 未指定のプロパティ情報の配列(URLが適合しないときはnull)
  (例外) : SQLException
*/
	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info)
	                                        throws SQLException {
		// The same two-element array serves as the choices for both JDBC_IF and SV_EVENT, so
		// changing it changes both.
		String[] vals = {"ON","OFF"};
		int numProp;
		DriverPropertyInfo userPro	   = null;
		DriverPropertyInfo passwordPro = null;
		DriverPropertyInfo UAPNAMEPro  = null;
		DriverPropertyInfo JDBC_IFPro  = null;
		DriverPropertyInfo SV_EVENTPro = null;
		DriverPropertyInfo TRC_NOPro   = null;
		DriverPropertyInfo ENCODELANGPro	= null;
		DriverPropertyInfo COMMIT_BEHAVIORPro = null;
		DriverPropertyInfo PDDIRPro = null;
		DriverPropertyInfo LONGVARBINARY_ACCESSPro = null;

		DriverPropertyInfo JDBC_SQL_IN_NUM = null;
		DriverPropertyInfo JDBC_SQL_OUT_NUM = null;
		DriverPropertyInfo JDBC_SQLWARNING_LEVEL = null;
		DriverPropertyInfo JDBC_CLEAR_ENV = null;

	    if(JdbcDbpsvRas.m_MethodTrace){
			JdbcDbpsvRas.methodTrace("[PrdbDriver.getPropertyInfo]");
		}

		// A URL this driver does not accept gives null before any property is examined.
		if(acceptsURL(url) == false){
			return null;
		}

		//-----------------------------------
		//指定されたプロパティをチェック
		//-----------------------------------
		if(info == null || (String)info.get("user") == null){
			userPro = new DriverPropertyInfo("user",null);
    	    userPro.description = "UserID";
    	    userPro.required = true;
    	    userPro.choices = null;
    }
		if(info == null || (String)info.get("password") == null){
 	  		passwordPro = new DriverPropertyInfo("password", "");
    	    	passwordPro.description = "Password";
        	passwordPro.required = false;
        	passwordPro.choices = null;
   	}
		if(info == null || (String)info.get("UAPNAME") == null){
			UAPNAMEPro = new DriverPropertyInfo("UAPNAME", "");
    	    UAPNAMEPro.description = "PAPNAME";
    	    UAPNAMEPro.required = false;
    	    UAPNAMEPro.choices = null;
		}
			if(info == null || (String)info.get("JDBC_IF") == null){
				JDBC_IFPro = new DriverPropertyInfo("JDBC_IF", "OFF");
				JDBC_IFPro.description = "JDBC Interface Trace";
				JDBC_IFPro.required = false;
				JDBC_IFPro.choices = vals;
			}
			if(info == null || (String)info.get("SV_EVENT") == null){
				SV_EVENTPro = new DriverPropertyInfo("SV_EVENT", "OFF");
				SV_EVENTPro.description = "Server Event Trace";
				SV_EVENTPro.required = false;
				SV_EVENTPro.choices = vals;
			}
			if(info == null || (String)info.get("TRC_NO") == null){
				TRC_NOPro = new DriverPropertyInfo("TRC_NO", "100");
				TRC_NOPro.description = "Trace Entry Number";
				TRC_NOPro.required = false;
				TRC_NOPro.choices = null;
			}
			if(info == null || (String)info.get("ENCODELANG") == null){
				ENCODELANGPro = new DriverPropertyInfo("ENCODELANG", "OFF");
				ENCODELANGPro.description = "Encode Lang";
				ENCODELANGPro.required = false;
				ENCODELANGPro.choices = null;
			}
			if(info == null || (String)info.get("COMMIT_BEHAVIOR") == null){
				COMMIT_BEHAVIORPro = new DriverPropertyInfo("COMMIT_BEHAVIOR", "DELETE");
				COMMIT_BEHAVIORPro.description = "Commit Behavior";
				COMMIT_BEHAVIORPro.required = false;
				COMMIT_BEHAVIORPro.choices = null;
			}
			if(info == null || (String)info.get("PDDIR") == null){
				PDDIRPro = new DriverPropertyInfo("PDDIR", "");
				PDDIRPro.description = "PDDIR";
				PDDIRPro.required = false;
				PDDIRPro.choices = null;
			}

			if(info == null ||
			   (String)info.get("HiRDB_for_Java_SQL_IN_NUM") == null){
				JDBC_SQL_IN_NUM = new DriverPropertyInfo("HiRDB_for_Java_SQL_IN_NUM", "64");
				JDBC_SQL_IN_NUM.description = "SQL IN Number";
				JDBC_SQL_IN_NUM.required = false;
				JDBC_SQL_IN_NUM.choices = null;
			}

			if(info == null ||
			   (String)info.get("HiRDB_for_Java_SQL_OUT_NUM") == null){
				JDBC_SQL_OUT_NUM = new DriverPropertyInfo("HiRDB_for_Java_SQL_OUT_NUM", "64");
				JDBC_SQL_OUT_NUM.description = "SQL OUT Number";
				JDBC_SQL_OUT_NUM.required = false;
				JDBC_SQL_OUT_NUM.choices = null;
			}

			if(info == null ||
			   (String)info.get("HiRDB_for_Java_SQLWARNING_LEVEL") == null){
				JDBC_SQLWARNING_LEVEL = new DriverPropertyInfo("HiRDB_for_Java_SQLWARNING_LEVEL", "SQLWARN");
				JDBC_SQLWARNING_LEVEL.description = "SQL Warning Level";
				JDBC_SQLWARNING_LEVEL.required = false;
				JDBC_SQLWARNING_LEVEL.choices = null;
			}

			if(info == null ||
			   (String)info.get("HiRDB_for_Java_CLEAR_ENV") == null){
				JDBC_CLEAR_ENV = new DriverPropertyInfo("HiRDB_for_Java_CLEAR_ENV", "FALSE");
				JDBC_CLEAR_ENV.description = "Clear Environmet";
				JDBC_CLEAR_ENV.required = false;
				JDBC_CLEAR_ENV.choices = null;
			}
			if(info == null ||
			   (String)info.get("LONGVARBINARY_ACCESS") == null){
				LONGVARBINARY_ACCESSPro = new DriverPropertyInfo("LONGVARBINARY_ACCESS", "REAL");
				LONGVARBINARY_ACCESSPro.description = "Longvarbinary locator access";
				LONGVARBINARY_ACCESSPro.required = false;
				LONGVARBINARY_ACCESSPro.choices = null;
			}

			DriverPropertyInfo[] result;
			// Works in two passes: the first counts the non-null entries so the array is sized
			// exactly, and the second fills it in the same fixed order. Both lists must be kept in
			// step when a property is added. Example: info holding only user and password gives 12
			// entries starting with UAPNAME, and a null info gives all 14.
			numProp = 0;
			if( userPro != null ){
				numProp++;
			}
			if( passwordPro != null ){
				numProp++;
			}
			if( UAPNAMEPro != null ){
				numProp++;
			}
			if( JDBC_IFPro != null ){
				numProp++;
			}
			if( SV_EVENTPro != null ){
				numProp++;
			}
			if( TRC_NOPro != null ){
				numProp++;
			}
			if( ENCODELANGPro != null ){
				numProp++;
			}
			if( COMMIT_BEHAVIORPro != null ){
				numProp++;
			}
			if( PDDIRPro != null ){
				numProp++;
			}
			if( JDBC_SQL_IN_NUM != null ){
				numProp++;
			}
			if( JDBC_SQL_OUT_NUM != null ){
				numProp++;
			}
			if( JDBC_SQLWARNING_LEVEL != null ){
				numProp++;
			}
			if( JDBC_CLEAR_ENV != null ){
				numProp++;
			}
			if( LONGVARBINARY_ACCESSPro != null ){
				numProp++;
			}

			result = new DriverPropertyInfo[numProp];
			int index = 0;
			if( userPro != null ){
				result[index] = userPro;
				index++;
			}
			if( passwordPro != null ){
				result[index] = passwordPro;
				index++;
			}
			if( UAPNAMEPro != null ){
				result[index] = UAPNAMEPro;
				index++;
			}
			if( JDBC_IFPro != null ){
				result[index] = JDBC_IFPro;
				index++;
			}
			if( SV_EVENTPro != null ){
				result[index] = SV_EVENTPro;
				index++;
			}
			if( TRC_NOPro != null ){
				result[index] = TRC_NOPro;
				index++;
			}
			if( ENCODELANGPro != null ){
				result[index] = ENCODELANGPro;
				index++;
			}
			if( COMMIT_BEHAVIORPro != null ){
				result[index] = COMMIT_BEHAVIORPro;
				index++;
			}
			if( PDDIRPro != null ){
				result[index] = PDDIRPro;
				index++;
			}
			if( JDBC_SQL_IN_NUM != null ){
				result[index] = JDBC_SQL_IN_NUM;
				index++;
			}
			if( JDBC_SQL_OUT_NUM != null ){
				result[index] = JDBC_SQL_OUT_NUM;
				index++;
			}
			if( JDBC_SQLWARNING_LEVEL != null ){
				result[index] = JDBC_SQLWARNING_LEVEL;
				index++;
			}
			if( JDBC_CLEAR_ENV != null ){
				result[index] = JDBC_CLEAR_ENV;
				index++;
			}
			if( LONGVARBINARY_ACCESSPro != null ){
				result[index] = LONGVARBINARY_ACCESSPro;
				index++;
			}
			return result;
	}


/*
[関数ポインタ]
private String getProtocol(String )
[動作]
URLからプロトコルを取得します。
*/
	private String getProtocol(String url) {
	    if(JdbcDbpsvRas.m_MethodTrace){
			JdbcDbpsvRas.methodTrace("[PrdbDriver.getProtocol]");
		}
		String strProtocol;
		int ofs1;
		try{
			ofs1 = url.indexOf(':');
			if (ofs1 == -1) {
				throw new StringIndexOutOfBoundsException(null);
			}
			strProtocol = url.substring(0,ofs1);
			if(strProtocol.compareTo("jdbc") != 0){
				throw new StringIndexOutOfBoundsException(null);
			}
		}
		catch (StringIndexOutOfBoundsException e2){
			strProtocol = null;
		}
		catch (NullPointerException e3){
			strProtocol = null;
		}
		return strProtocol;
	}


/*
[関数ポインタ]
private String getSubProtocol(String )
[動作]
URLからサブプロトコルを取得します。
*/
	private String getSubProtocol(String url) {
	    if(JdbcDbpsvRas.m_MethodTrace){
			JdbcDbpsvRas.methodTrace("[PrdbDriver.getSubProtocol]");
		}


	    String strSubProtocol;
		int ofs1;
		int ofs2;
		try{
			ofs1 = url.indexOf(':');
			if (ofs1 == -1) {
				throw new StringIndexOutOfBoundsException(null);
			}
			ofs2 = url.indexOf("://");
			if (ofs2 == -1) {
				strSubProtocol = url.substring(ofs1+1,url.length());
				if(strSubProtocol.compareTo("hitachi:PrdbDrive") != 0){
					throw new StringIndexOutOfBoundsException(null);
				}
			}
			else{
				strSubProtocol = url.substring(ofs1+1,ofs2);
				if(strSubProtocol.compareTo("hitachi:PrdbDrive") != 0){
					throw new StringIndexOutOfBoundsException(null);
				}
			}
		}
		catch (StringIndexOutOfBoundsException e2){
			strSubProtocol = null;
		}
		catch (NullPointerException e3){
			strSubProtocol = null;
		}
		return strSubProtocol;
	}


/*
[関数ポインタ]
private String getTrace(String )
[動作]
URLのTRACE=以降の文字列を取得します。
*/
	private String getTrace(String url){
		int temp1;
		int temp2;
		try{
			temp1 = url.indexOf(",TRACE=");
			temp2 = url.indexOf("/TRACE=");
			if (temp1 == -1 && temp2 == -1){
				throw new StringIndexOutOfBoundsException(null);
			}
			if (temp1 == -1) {
				temp1 = temp2;
			}
			url = url.substring(temp1 + 7);
		}
		catch (StringIndexOutOfBoundsException e2){
			url = null;
		}
		return url;
	}


	/*
[関数ポインタ]
private  String   getUrlInfo(String ,String )
[動作]
JDBCオプション指定部分の切り出しを行う。
[備考]
	URLにJDBCオプションがついていることを前提に作成している。
*/
	private String getUrlInfo(String url,String optInfo) {
	    int temp1 = 0;
	    int temp2 = -1;
	    String result = null;

	    if(JdbcDbpsvRas.m_MethodTrace){
			JdbcDbpsvRas.methodTrace("[PrdbDriver.getUrlInfo]");
		}
		try{
			temp1 = url.indexOf("://");
			if (temp1 == -1) {
				throw new StringIndexOutOfBoundsException(null);
			}
			temp1 = temp1 + 3;
			temp2 = url.indexOf(new StringBuffer(",").append(optInfo).toString(), temp1);
			if(temp2 == -1){
				temp1 = url.indexOf(optInfo, temp2);
				if (temp1 == -1) {
					throw new StringIndexOutOfBoundsException(null);
				}
				temp1 = temp1 + optInfo.length();
			}else{
				temp1 = temp2 + 1 + optInfo.length();
			}
			url = url.substring(temp1);
			temp2 = url.indexOf(',');
			if (temp2 == -1) {
				result = url;
			}
			else{
				result = url.substring(0,temp2);
			}
			if(result.length()==0){
				result = null;
			}
	    }catch(StringIndexOutOfBoundsException e2){
	    	result = null;
	    }
	    return result;
	}

/*
[関数ポインタ]
private  String get_pddir(String )
[動作]
PDDIR指定部分の切り出しを行う。
*/
	private String get_pddir(String url) {
		String result = null;
	    int temp1 = 0;
	    int temp2 = -1;
	    if(JdbcDbpsvRas.m_MethodTrace){
			JdbcDbpsvRas.methodTrace("[PrdbDriver.get_pdddir]");
		}
		temp1 = url.indexOf(",PDDIR=");
		if (temp1 == -1){
			temp2 = url.indexOf("PDDIR=");
			if (temp2 == -1){
				return null;
			}
			temp1 = temp2 + 6;
		}
		else{
			temp1 = temp1 + 7;
		}
		url = url.substring(temp1);
		temp2 = url.indexOf(',');
		if (temp2 == -1) {
			result = new String(url);
		}
		else{
			result = url.substring(0,temp2);
		}
		if(result.length()==0){
			result = null;
		}
		return result;
	}

/*
  (機能) : このドライバは JDBC標準規格(JDBC Compliant)に準拠しているか
  (文法) : public boolean jdbcCompliant()
  (戻り値) : 準拠しているとき true
             準拠していないとき false
*/
	public boolean jdbcCompliant() {
	    if(JdbcDbpsvRas.m_MethodTrace){
			JdbcDbpsvRas.methodTrace("[PrdbDriver.jdbcCompliant]");
		}
		return true;
	}

	// JDBC 3.0 and 4.0 methods that this driver does not offer.
	public java.util.logging.Logger getParentLogger() throws java.sql.SQLFeatureNotSupportedException {
		throw new java.sql.SQLFeatureNotSupportedException("[PrdbDriver.getParentLogger]");
	}
}
