/*
 * Gathers the values for a database connection request. The user ID and password come from the
 * connection properties; the client name and version are built here; the DB kind, host and DBENV
 * parts come from the driver's property table. Strings are turned into bytes through the supplied
 * converter, except the DBID, which uses the platform default charset. Empty or missing values are
 * stored as null rather than as empty arrays. JdbcDbpsvIsControl.getSendDataObject later reads the
 * user, password, kind, host and client name fields when it builds a 1002 request.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Properties;

class JdbcDbpsvIsConnectReq implements JdbcDbpsvIsDataListInterface {

	// 造句鎖

	protected static final int CONNECT_REQ_LIST_SIZE = 80;
	// 連線要求資訊定長部的長度

	// 造句成員
  protected short m_UserIDOffset;				// 使用者ID清單位址
  protected short m_UserIDLength;				// 使用者ID清單的大小
  protected short m_PasswdOffset;				// 密碼清單位址
  protected short m_PasswdLength;				// 密碼清單的大小
  protected byte[] m_ClientName;				// 用戶端清單
  protected byte[] m_ClientVersion;				// 用戶端版本
  protected byte m_ConnectDB;				// 連線DB
  protected byte[] m_Save;							// 予約域
  protected short m_DBKindOffset;				// DB類型清單位址
  protected short m_DBKindLength;				// DB類型清單的大小
  protected short m_DBHostOffset;				// DB主機清單位址
  protected short m_DBHostLength;				// DB主機清單的大小
  protected short m_DBAbstKindOffset;		// DB虛擬環境類型清單位址
  protected short m_DBAbstKindLength;		// DB虛擬環境類型清單的大小
  protected short m_DBAbstNameOffset;		// DB虛擬環境名稱清單位址
  protected short m_DBAbstNameLength;		// DB虛擬環境名稱清單的大小
  protected int	m_ExecuteFunctionCode;		// 執行機能碼	 
  protected byte[] m_Save2;								// 予約域
  protected byte[] m_UserID;					// 使用者ID清單
  protected byte[] m_Passwd;					// 密碼清單
  protected byte[] m_DBKind;						// DB類型
  protected byte[] m_DBHost;						// DB主機清單
  protected byte[] m_DBAbstKind;				// DB虛擬環境類型清單
  protected byte[] m_DBAbstName;				// DB虛擬環境名稱清單

  //-----------------------------------------------------------------------------------
  // 方法名稱：JdbcDbpsvIsConnectReq(Hashtable pro,
  //			Properties cproinfo,
  //			int code,
  //			JdbcDbpsvStringConverter conv,
  //			boolean isFixDBID)
  // 概要:造句鎖
  // In:	pro				HiRDB專用的資訊格式
  //			cproinfo		連線特性(user, password, UAPNAME)
  //			code			執行機能碼
  //			conv			文字集轉換類别
  //			isFixDBID		為false時，以@開始的DBID作為DB主機使用
  //-----------------------------------------------------------------------------------
  JdbcDbpsvIsConnectReq(Hashtable pro
    ,Properties cproinfo
    ,int code
		,JdbcDbpsvStringConverter conv
		,boolean isFixDBID) throws SQLException {
		// 跟跟踪記錄這個方法的開始
	if(JdbcDbpsvRas.m_MethodTrace) JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsConnectReq.JdbcDbpsvIsConnectReq]");

	// Fresh arrays are zero-filled, so any client name shorter than 32 bytes is padded with zeros.
	m_ClientName = new byte [32];
	m_ClientVersion = new byte [4];
	m_Save = new byte[3];
	m_Save[0] = 0x00;
	m_Save[1] = 0x00;
	m_Save[2] = 0x00;
	m_Save2 = new byte [12];
	for(int i=0;i<12;i++){
		m_Save2[i] = 0x00;
	}

  	String userid = null;
	String passwd = null;
	userid = (String)cproinfo.get("user");
	// A missing or empty user leaves m_UserID null, so getSendDataObject never calls setUserID;
	// the password below follows the same rule.
	if(userid == null || userid.length() <= 0){
		m_UserID = null;
	}else{
		m_UserID = conv.StringToBytes(userid);
	} 
	
	passwd = (String)cproinfo.get("password");
	if(passwd == null || passwd.length() <= 0){
		m_Passwd = null;
	}else{
		m_Passwd = conv.StringToBytes(passwd);
	}   

	String UAPName = (String)cproinfo.get("UAPNAME");
	if(UAPName != null){
		// Trimming first means a value made only of spaces falls back to the default name below.
		UAPName = UAPName.trim();
	}
	byte [] clientNamebytes;
	if(UAPName == null || UAPName.length() <= 0){
		clientNamebytes = conv.StringToBytes(JdbcDbpsvProInfo.AP_NAME);
	} else {
		clientNamebytes = conv.StringToBytes(UAPName);
	}
	// 用戶端名稱最多複製到30位元組，末尾2位元組保持為0
	if(clientNamebytes.length <= (m_ClientName.length - 2)) {
		System.arraycopy(clientNamebytes,0,m_ClientName,0,clientNamebytes.length);
	} else {
		System.arraycopy(clientNamebytes,0,m_ClientName,0,m_ClientName.length - 2);
	}

	// Exactly 4 bytes are copied, so the converter must return at least 4 bytes for this string or
	// arraycopy throws.
	System.arraycopy(conv.StringToBytes("723J"),0,m_ClientVersion,0,4);

  	// The DB entry must be present and a Byte; otherwise this cast or unboxing throws.
  	m_ConnectDB = ((Byte)pro.get("DB")).byteValue();
	String DBID = (String)pro.get("DBID");
	if ((DBID == null) || (DBID.length() <= 0)) {
	   m_DBKind = null;
	} else {
	   m_DBKind = DBID.getBytes();
	}
	String DBHOST = (String)pro.get("DBHOST");
	if ((DBHOST == null) || (DBHOST.length() <= 0)) {
	   m_DBHost = null;
	} else {
	   m_DBHost = conv.StringToBytes(DBHOST);
	}     	      	
	// With isFixDBID false, a DBID such as "@X" replaces any DBHOST value with the bytes of "@X"
	// (the @ kept) and sets the kind to DAB_HIRDBENV.
	if (!isFixDBID && (DBID != null) && (DBID.length() > 0) && (DBID.charAt(0) == '@')){
		m_DBHost = DBID.getBytes();
		m_DBKind = conv.StringToBytes("DAB_HIRDBENV");
	}	
	
	/* DBENV的情况 */
  	String DBENV = (String)pro.get("DBENV");
  	
  	m_DBAbstKind = null;
  	m_DBAbstName = null;
  		
  	if ((DBENV != null) && (DBENV.length() > 0)) {

  		// Split at the first colon: "A:B:C" gives kind A and name B:C, ":B" gives an empty kind,
  		// and a value with no colon leaves both null.
  		int start = DBENV.indexOf(':');
 		if (start != -1) {
 			m_DBAbstKind = conv.StringToBytes(DBENV.substring(0,start));
 			String datastr = DBENV.substring(start+1);
	  		m_DBAbstName = conv.StringToBytes(datastr);
 		}
  	}
	m_ExecuteFunctionCode = code;
  } // end-of-constructor JdbcDbpsvIsConnectReq

} //end-of-Class JdbcDbpsvIsConnectReq
