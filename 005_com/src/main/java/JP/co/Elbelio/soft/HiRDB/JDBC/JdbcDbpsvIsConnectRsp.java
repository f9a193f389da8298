/*
 * Holds the reply values of a connection request: DBMS ID, kind and function, escape character,
 * buffer size, execute function code and fetch size. The constructor sets every field to zero or
 * null except two. The escape code is fixed at 0x5C, and the fetch size is read once from the
 * connect object of the given JdbhDBMSAccess. The getters return the stored fields and only emit a
 * method trace when JdbcDbpsvRas.m_MethodTrace is on. The fields are protected, so same-package
 * code can assign them directly after construction.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.sql.SQLException;

class JdbcDbpsvIsConnectRsp implements JdbcDbpsvIsDataListInterface {
	protected static final int CONNECT_RSP_LIST_SIZE = 16;
	// 連線回覆訊息定長部的長度

	// 造句成員
	protected short m_DBMSID;						// DBMS的ID
	protected byte m_DBMSkind;						// DBMS的類型
	protected byte m_DBMSFunction;					// DBMS的機能
	protected byte m_EscapeCode;					// 用於跳出的字元
	protected byte[] m_Save1;						// 預約領域
	protected int m_BufSize;						// 緩衝區尺寸
	protected int m_ExecuteFunctionCode;			// 執行機能代碼
	/**
	 * Private and without a setter, so it keeps the value read at construction even if the connect
	 * object's fetch size changes later.
	 */
	private int m_FetchSize;

  //-----------------------------------------------------------------------------------
  // 方法名稱：JdbcDbpsvIsConnectRsp()
  // 概要：造句鎖
  //-----------------------------------------------------------------------------------
	JdbcDbpsvIsConnectRsp(JdbhDBMSAccess dbms)
	throws SQLException {
		// 跟跟踪記錄這個方法的開始
		if(JdbcDbpsvRas.m_MethodTrace) JdbcDbpsvRas.methodTrace(
			"[JdbcDbpsvIsConnectRsp.JdbcDbpsvIsConnectRsp(2)]");

		// 初始化鎖
		m_DBMSID = 0;
		m_DBMSkind = 0;
		m_DBMSFunction = 0;
		m_EscapeCode = 0x5C;  // '\' 固定
		m_Save1 = null;
		m_BufSize = 0;
		m_ExecuteFunctionCode = 0;
		// dbms and its connect object must be non-null; the fetch size is copied as a plain int at
		// this point.
		m_FetchSize = dbms.getConnectObj().getFetchSize();
	}  // end-of-JdbcDbpsvIsConnectRsp

  //-----------------------------------------------------------------------------------
  // 方法名稱：getBufSize()
  // 概要：返回緩衝區大小的值
  //-----------------------------------------------------------------------------------
	protected int getBufSize()
	throws SQLException {
		// 跟跟踪記錄這個方法的開始
		if(JdbcDbpsvRas.m_MethodTrace) JdbcDbpsvRas.methodTrace(
			"[JdbcDbpsvIsConnectRsp.getBufSize]");
		// Zero unless same-package code has assigned m_BufSize after construction.
		return m_BufSize;
	}  // end-of-getBufSize()

  //-----------------------------------------------------------------------------------
  // 方法名稱：getDBMSFunction()
  // 概要：返回DBMS功能代碼值
  //-----------------------------------------------------------------------------------
	protected byte getDBMSFunction()
	throws SQLException {
		// 跟跟踪記錄這個方法的開始
		if(JdbcDbpsvRas.m_MethodTrace) JdbcDbpsvRas.methodTrace(
			"[JdbcDbpsvIsConnectRsp.getDBMSFunction]");
		return m_DBMSFunction;
	}  // end-of-getDBMSFunction()

  //-----------------------------------------------------------------------------------
  // 方法名稱：getDBMSID()
  // 概要：返回DBMSID的值
  //-----------------------------------------------------------------------------------
	protected short getDBMSID()
	throws SQLException {
		// 跟跟踪記錄這個方法的開始
		if(JdbcDbpsvRas.m_MethodTrace) JdbcDbpsvRas.methodTrace(
			"[JdbcDbpsvIsConnectRsp.getDBMSID]");
		return m_DBMSID;
	}  // end-of-getDBMSID()

  //-----------------------------------------------------------------------------------
  // 方法名稱：getDBMSkind()
  // 概要：返回DBMS類型代碼值
  //-----------------------------------------------------------------------------------
	protected byte getDBMSkind()
	throws SQLException {
		// 跟跟踪記錄這個方法的開始
		if(JdbcDbpsvRas.m_MethodTrace) JdbcDbpsvRas.methodTrace(
			"[JdbcDbpsvIsConnectRsp.getDBMSkind]");
		return m_DBMSkind;
	}  // end-of-getDBMSkind()

  //-----------------------------------------------------------------------------------
  // 方法名稱：getEscapeCode()
  // 概要：返回跳躍字元代碼。
  //-----------------------------------------------------------------------------------
	protected byte getEscapeCode()
	throws SQLException {
		// 跟跟踪記錄這個方法的開始
		if(JdbcDbpsvRas.m_MethodTrace) JdbcDbpsvRas.methodTrace(
			"[JdbcDbpsvIsConnectRsp.getEscapeCode]");
		// 0x5C unless m_EscapeCode was reassigned after construction.
		return m_EscapeCode;
	}  // end-of-getEscapeCode()

  //-----------------------------------------------------------------------------------
  // 方法名稱：getExecuteFunctionCode()
  // 概要：返回DBMS的執行功能代碼
  //-----------------------------------------------------------------------------------
	protected int getExecuteFunctionCode()
	throws SQLException {
		// 跟跟踪記錄這個方法的開始
		final String METHOD_NAME = "[JdbcDbpsvIsConnectRsp.getExecuteFunctionCode]";
		if(JdbcDbpsvRas.m_MethodTrace) JdbcDbpsvRas.methodTrace(METHOD_NAME);
		// Zero as constructed; only a later direct assignment changes it.
		return m_ExecuteFunctionCode;
	}  // end-of-getExecuteFunctionCode()
	
	protected int getFetchSize(){
		final String METHOD_NAME = "[JdbcDbpsvIsConnectRsp.getFetchSize]";
		if(JdbcDbpsvRas.m_MethodTrace) JdbcDbpsvRas.methodTrace(METHOD_NAME );
		// Unlike the other getters this one declares no SQLException, so callers need no handler
		// for it.
		return m_FetchSize;
	}

}  // end-of-Class JdbcDbpsvIsConnectRsp
