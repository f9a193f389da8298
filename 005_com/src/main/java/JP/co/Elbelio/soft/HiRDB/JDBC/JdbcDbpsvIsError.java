/*
 * Copies a JdbhDBMSAccess's error state into plain fields: the exception's vendor code and message
 * bytes, and the warning's code narrowed to a short. JdbcDbpsvIsControl.getError creates it when
 * either is present, and getPrintMessage reads it back through the getters.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.sql.SQLException;

class JdbcDbpsvIsError {
	protected static final int ERROR_LIST_SIZE = 12;
  // 錯誤資訊的定長部長度

	// 造句鎖
	protected int m_ErrorCode;						// 錯誤代碼
	protected short m_WarningInformation;			// 警告資訊
	/**
	 * Neither offset nor length is set by the constructor; both keep Java's default of 0.
	 */
	protected short m_ErrorMsgOffset;				// 錯誤訊息0字記的區域位址
	protected int m_ErrorMsgLength;					// 錯誤訊息的長度
	protected byte[] m_ErrorMsg;					// 錯誤訊息

	//-----------------------------------------------------------------------------------
	// 方法名稱：JdbcDbpsvIsError()
	// 槪要：造句鎖。
	//-----------------------------------------------------------------------------------
	JdbcDbpsvIsError( JdbhDBMSAccess dbms ) 
	throws SQLException {
		// 跟跟踪記錄這個方法的開始
		final String METHOD_NAME = "[JdbcDbpsvIsError.JdbcDbpsvIsError(2)]";
		if(JdbcDbpsvRas.m_MethodTrace) JdbcDbpsvRas.methodTrace(METHOD_NAME);

		SQLException badDBMS = null;
		SQLException warning = null;
		// JdbhDBMSAccess返回的錯誤(例外)的訊息
		badDBMS = dbms.getSQLException();      
		// 警告存在的取得
		warning = dbms.getSQLWarning();

		// With only a warning, m_ErrorCode stays 0 and m_ErrorMsg stays null, which sends
		// getPrintMessage to its shorter layout.
		if(badDBMS != null){
			m_ErrorCode = badDBMS.getErrorCode();
			// The exception must carry a message; it is encoded with the platform default charset.
			m_ErrorMsg  = (badDBMS.getMessage()).getBytes();  
		}
		if(warning != null){
			// 警告存在的話設定警告資訊
			m_WarningInformation = new Integer(warning.getErrorCode()).shortValue();
		}
	} // end-of-constructor JdbcDbpsvIsError

	//-----------------------------------------------------------------------------------
	// 方法名稱：getErrorCode()
	// 概要：返回錯誤代碼
	//-----------------------------------------------------------------------------------
	protected int getErrorCode()
	throws SQLException {
		// 跟跟踪記錄這個方法的開始
		if(JdbcDbpsvRas.m_MethodTrace) JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsError.getErrorCode]");
		return m_ErrorCode;
	} // end-of-getErrorCode()

	//-----------------------------------------------------------------------------------
	// 方法名稱：getErrorMsg()
	// 概要：錯誤訊息返回.
	//-----------------------------------------------------------------------------------
	protected byte[] getErrorMsg()
	throws SQLException {
		// 跟跟踪記錄這個方法的開始
		if(JdbcDbpsvRas.m_MethodTrace) JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsError.getErrorMsg]");
		// Returns the stored array itself, so changes made by the caller reach this object.
		return m_ErrorMsg;
	} // end-of-getErrorMsg()

	//-----------------------------------------------------------------------------------
	// 方法名稱：getWarningInfo()
	// 概要：回傳警告資訊。
	//-----------------------------------------------------------------------------------
	protected short getWarningInfo()
	throws SQLException {
		// 跟跟踪記錄這個方法的開始
		if(JdbcDbpsvRas.m_MethodTrace) JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsError.getWarningInfo]");
		return m_WarningInformation;
	} // end-of-getWarningInfo()

} // end-of-Class JdbcDbpsvIsError
