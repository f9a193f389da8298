/*
 * Control block for one driver request, carrying the operation type, return code, offsets and
 * flags together with the request, response, error and XA request and response objects. A control
 * built with an operation type is used to send. The caller stores a request with setRequest or
 * setXARequest, then getSendDataObject creates a new JdbhDBMSAccess tagged with the operation type
 * and attaches the info object that type needs. A control built from a JdbhDBMSAccess only takes
 * its return code. After the call, getResponse, getXAResponse and getError wrap that
 * JdbhDBMSAccess. getPrintMessage then formats the operation, the return code and the error kept
 * by the last getError.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.io.UnsupportedEncodingException;
import java.sql.SQLException;

class JdbcDbpsvIsControl {

	// 造句鎖

	protected static final int CONTROL_LIST_SIZE = 20;
	// 發送數據控制部的領域長度

	// 造句鎖
	protected int m_PutGetSize;						// 設定FETCH記錄個數
	protected short m_OperationType;					// 棧作類別
	protected short m_ReturnCode;					// 棧作返回碼
	protected short m_BaseOffset;					// DataList的起始位址
	protected byte[] m_Save1;						// 預約領域
	protected int m_ErrorOffset;					// DBMS連絡情報本文位址
	protected byte m_RecordSeparete;				// 1 :記錄清單有下16進制0
	protected byte m_NextData;						// 根據FETCH資料有無情報來抽出
	protected byte m_Token;							// 0:返回碼發送fetch資料時有這個值， 1:無効
	protected byte m_Save2;							// 預約領域2

	// 造句清單
	protected JdbcDbpsvIsRequest  m_Request;			// 要求訊息
	/**
	 * Set by getResponse; only the latest one is kept.
	 */
	protected JdbcDbpsvIsResponse m_Response;			// 回覆訊息
	/**
	 * Set by getError and read by getPrintMessage; null when the last getError found nothing.
	 */
	protected JdbcDbpsvIsError    m_Error;			// 錯誤訊息

	// XA造句清單
	protected JdbcDbpsvIsXARequest  m_XARequest;		// XA要求訊息
	/**
	 * Set by getXAResponse; only the latest one is kept.
	 */
	protected JdbcDbpsvIsXAResponse m_XAResponse;		// XA回覆訊息


  //-----------------------------------------------------------------------------------
  // 方法名稱：JdbcDbpsvIsControl(JdbhDBMSAccess dbms)
  // 概要：造句鎖
  // In：dbms 取得返回碼的DBMS存取
  //-----------------------------------------------------------------------------------
 	JdbcDbpsvIsControl(JdbhDBMSAccess dbms)
 	throws SQLException {
 		// 跟跟踪記錄這個方法的開始
 		final String METHOD_NAME = "[JdbcDbpsvIsControl.JdbcDbpsvIsControl(3)]";
 		if(JdbcDbpsvRas.m_MethodTrace) JdbcDbpsvRas.methodTrace(METHOD_NAME );

 		// 初始化鎖
 		m_ReturnCode = dbms.getReturnCode();
 	} // end-of-constructor JdbcDbpsvIsControl

  //-----------------------------------------------------------------------------------
  // 方法名稱：JdbcDbpsvIsControl(short OperationType)
  // 概要：造句鎖
  // In：OperationType 操作類型
  //-----------------------------------------------------------------------------------
 	JdbcDbpsvIsControl(short OperationType)
 	throws SQLException {
 		// 跟跟踪記錄這個方法的開始
 		if(JdbcDbpsvRas.m_MethodTrace) JdbcDbpsvRas.methodTrace(
 			"[JdbcDbpsvIsControl.JdbcDbpsvIsControl(1)]");
 		
 		// 初始化鎖
 		m_OperationType = OperationType;				// 棧作類別
 		m_ReturnCode = 0;							// 棧作返回碼
 		m_BaseOffset = -1;							// DataList 的起始位址
 		m_Save1 = new byte[2];						// 預約領域
 		m_Save1[0] = 0x00;
 		m_Save1[1] = 0x00;
 		m_ErrorOffset = -1;							// DBMS連絡情報本文位址
 		m_RecordSeparete = 0;						// 1 :記錄清單有下16進制0
 		m_NextData = 0;								// 根據FETCH資料的餘件，抽出原點
 		m_Token = 0x00;								// 0:返回碼發送fetch資料時有這個值， 1:無効
 		m_Save2 = 0x00;								// 予約領域2

 		// getSendDataObject dereferences m_Request for types 1002, 8008 and 8021 to 8023, and
 		// m_XARequest for 1050. The matching setter must be called first or a NullPointerException
 		// follows.
 		m_Request = null;
 		m_Response = null;
 		m_Error =  null;
 		m_XARequest = null;
 		m_XAResponse = null;
		
 	} // end-of-constructor JdbcDbpsvIsControl

  //-----------------------------------------------------------------------------------
  // 方法名稱：checkError()
  // 概要：DBMS存取中有錯誤(例外)時返回true。
  //-----------------------------------------------------------------------------------
	protected boolean checkError(JdbhDBMSAccess dbms) {
		// 跟跟踪記錄這個方法的開始
		final String METHOD_NAME = "[JdbcDbpsvIsControl.checkError]";
		if(JdbcDbpsvRas.m_MethodTrace) JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsControl.checkError]");

		// 錯誤情報
		if(dbms.getSQLException() != null){
			// JdbhDBMSAccess返回了錯誤(例外)的訊息
			return true;
		}
		return false;
	} // end-of-Method checkError

  //-----------------------------------------------------------------------------------
  // 方法名稱：getError()
  // 概要：返回JdbcDbpsvIsError。
  //-----------------------------------------------------------------------------------
	protected JdbcDbpsvIsError getError(JdbhDBMSAccess dbms)
	throws SQLException {
		// 跟跟踪記錄這個方法的開始
		final String METHOD_NAME = "[JdbcDbpsvIsControl.getError]";
		if(JdbcDbpsvRas.m_MethodTrace) JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsControl.getError]");

		// Cleared on each call, so a call that finds nothing also drops the error kept for
		// getPrintMessage.
		m_Error = null;
		// A warning alone is enough; its error then has error code 0 and a null message.
		if(dbms.getSQLException() != null || dbms.getSQLWarning() != null){
			m_Error = new JdbcDbpsvIsError( dbms );
		}
		return m_Error;
	} // end-of-Method getError

  //-----------------------------------------------------------------------------------
  // 方法名稱：getOperationType()
  // 概要：返回操作代碼值
  //-----------------------------------------------------------------------------------
	protected short getOperationType()
	throws SQLException {
		// 跟跟踪記錄這個方法的開始
		if(JdbcDbpsvRas.m_MethodTrace) JdbcDbpsvRas.methodTrace(
			"[JdbcDbpsvIsControl.getOperationType]");
		return m_OperationType;
	} // end-of-getOperationType()

  //-----------------------------------------------------------------------------------
  // 方法名稱：getPrintMessage()
  // 概要：返回列印訊息到ras。
  //-----------------------------------------------------------------------------------
	protected String getPrintMessage(JdbcDbpsvStringConverter conv)
	throws SQLException {
		// 跟跟踪記錄這個方法的開始
		if(JdbcDbpsvRas.m_MethodTrace) JdbcDbpsvRas.methodTrace(
			"[JdbcDbpsvIsControl.getPrintMessage]");

		// Three layouts. With no error, only the operation type and return code are printed. With
		// an error but no message bytes, the error code and warning info are added. With message
		// bytes, the decoded message is appended too.
		if(m_Error == null) {
			// 這個類别
			StringBuffer WorkString = new StringBuffer("\n");
			WorkString.append("OperationType : ");
			WorkString.append(m_OperationType);             
			WorkString.append("\n");
			WorkString.append("ReturnCode    : ");
			WorkString.append(m_ReturnCode);
			return new String(WorkString);
		} else {
			JdbcDbpsvIsError error = m_Error;
			byte[] buf = error.getErrorMsg();
			if(buf == null) {
				StringBuffer WorkString = new StringBuffer("\n");
				WorkString.append("OperationType : ");
				WorkString.append(m_OperationType);
				WorkString.append("\n");
				WorkString.append("ReturnCode    : ");
				WorkString.append(m_ReturnCode);
				WorkString.append("\n");
				WorkString.append("ErrorCode     : ");
				WorkString.append(error.getErrorCode());
				WorkString.append("\n");
				WorkString.append("WarningInfo   : ");
				WorkString.append(error.getWarningInfo());
				return new String(WorkString);
			} else {
				String errorString;
				// Without a converter the bytes are decoded with the platform default charset.
				if( conv != null ){
					errorString = conv.BytesToString(buf);
				}else{
					errorString = new String(buf);
				}
				StringBuffer WorkString = new StringBuffer("\n");
				WorkString.append("OperationType : ");
				WorkString.append(m_OperationType);
				WorkString.append("\n");
				WorkString.append("ReturnCode    : ");
				WorkString.append(m_ReturnCode);
				WorkString.append("\n");
				WorkString.append("ErrorCode     : ");
				WorkString.append(error.getErrorCode());
				WorkString.append("\n");
				WorkString.append("WarningInfo   : ");
				WorkString.append(error.getWarningInfo());
				WorkString.append("\n");
				WorkString.append("ErrorMsg      : ");
				WorkString.append(errorString);
				return new String(WorkString);
			} // end-if-buf
		}
	} // end-of-getPrintMessage

  //-----------------------------------------------------------------------------------
  // 方法名稱：getResponse()
  // 概要：創建JdbcDbpsvIsResponse的類别並返回。
  // In：dbms dbms訊息
  // 回傳值：JdbcDbpsvIsResponse
  //-----------------------------------------------------------------------------------
	protected JdbcDbpsvIsResponse getResponse(JdbhDBMSAccess dbms)
	throws SQLException {
		// 跟跟踪記錄這個方法的開始
		if(JdbcDbpsvRas.m_MethodTrace) JdbcDbpsvRas.methodTrace(
			"[JdbcDbpsvIsControl.getResponse(2)]");
		// Each call wraps the given dbms in a new response and replaces any earlier m_Response.
		m_Response = new JdbcDbpsvIsResponse( dbms );
		return m_Response;
	} // end-of-getResponse

  //-----------------------------------------------------------------------------------
  // 方法名稱：getReturnCode()
  // 概要：返回返回碼
  //-----------------------------------------------------------------------------------
	protected short getReturnCode()
	throws SQLException {
		// 跟跟踪記錄這個方法的開始
		if(JdbcDbpsvRas.m_MethodTrace) JdbcDbpsvRas.methodTrace(
			"[JdbcDbpsvIsControl.getReturnCode]");
		return m_ReturnCode;
	} // end-of-getReturnCode

  //-----------------------------------------------------------------------------------
  // 方法名稱：getSendDataObject()
  // 概要：返回回DBMS送信用的JdbhDBMSAccess。
  // 在此，依據JdbcDbpsvIsControl返回JdbhDBMSAccess。
  // 回傳值：JdbhDBMSAccess
  //-----------------------------------------------------------------------------------
	protected JdbhDBMSAccess getSendDataObject(String charCode)
	throws SQLException {
		// Start、跟踪歷史
		final String METHOD_NAME = "[JdbcDbpsvIsControl.getSendDataObject]";
		if(JdbcDbpsvRas.m_MethodTrace) JdbcDbpsvRas.methodTrace(METHOD_NAME);

		// A new access object per call; its request ID is the operation type, which also selects
		// the case below.
		JdbhDBMSAccess dbms = new JdbhDBMSAccess();
		dbms.setRequestID(m_OperationType);

		try{
			switch(m_OperationType){
			// Copies the connect request fields as strings decoded with the platform default
			// charset, and m_Request.m_DataList must be a JdbcDbpsvIsConnectReq. Its constructor
			// makes m_ClientName a 32-byte array, so the client name string is 32 characters long,
			// zero padding included.
			case 1002:{
				// 連線要求
				jdbConnectEx_Inf connectInf = new jdbConnectEx_Inf();
				JdbcDbpsvIsConnectReq connectReq = (JdbcDbpsvIsConnectReq)m_Request.m_DataList;
				if(connectReq.m_UserID != null){
					connectInf.setUserID(new String(connectReq.m_UserID));
				}
				if(connectReq.m_Passwd != null){
					connectInf.setPassWord(new String(connectReq.m_Passwd));
				}
				if(connectReq.m_DBKind != null){
					connectInf.setinf_data2(new String(connectReq.m_DBKind));
				}
				if(connectReq.m_DBHost != null){
					connectInf.setinf_data1(new String(connectReq.m_DBHost));
				}
				if(connectReq.m_ClientName != null){
					connectInf.setPapName(new String(connectReq.m_ClientName));
				}
				dbms.setConnectObj(connectInf);
			}
			break;
			case 1006:
			case 1007:
			case 1008:
			case 1009:
			case 1010:
			case 1011:
			case 1012:
			case 1013:
			case 1014:
			case 1015:
			case 1016:
			case 1017:
			case 1018:
			case 1019:
			case 1020:
			case 1501:
			case 1502:
			case 1503:
			case 1504:
			case 1505:
			case 1506:
			case 8001:
			case 8002:
			case 8003:
			case 8004:
			case 8009:
			case 8010:
			case 8011:
			case 8012:
			case 8013:
			case 8014:
			case 8015:
			case 8016:
			case 8017:
			case 8018:
				// These operation types get a new list info object built with charCode.
				jdbList_Prepinf list = new jdbList_Prepinf(charCode);
				dbms.setListObj( list );
			break;
			case 1021:
			case 1022:
			case 1023:
			case 1024:
			case 1508:
			case 1509:
			case 1510:
			case 8005:
			case 8006:
			case 8007:
			case 8019:
			case 8020:
			case 8035:
				// These types get a new SQL info object built with charCode.
				dbms.setSQL_PrepinfObj(new jdbSQL_Prepinf(charCode));
			break;
			// Builds the XA call from m_XARequest, copying the function, RM ID, flags and XID
			// count. The XA info and the XID are only set when present, and the XID always goes at
			// index 1.
			case 1050:{
				// XA要求
				jdbXACall_Inf xaCallInf = new jdbXACall_Inf();
				JdbcDbpsvIsXARequest xaReq = m_XARequest;
				xaCallInf.setdabXAFunction(xaReq.m_XAOperationType);
				xaCallInf.setdabRMID(xaReq.m_RMID);
				if(xaReq.m_XAInfo != null){
					xaCallInf.setdabXAinfo(new String(xaReq.m_XAInfo));
				}
				if(xaReq.m_XID != null){
					jdbXID_Inf xidInf = new jdbXID_Inf();
					xidInf.setXIDformatID(xaReq.m_XID.m_XIDformatID);
					xidInf.setXIDgtridLength(xaReq.m_XID.m_XIDgtridLength);
					xidInf.setXIDbqualLength(xaReq.m_XID.m_XIDbqualLength);
					xidInf.setXIDdata(xaReq.m_XID.m_XIDdata);
					xaCallInf.setdabXID(1, xidInf);
				}
				xaCallInf.setdabXAFlags(xaReq.m_XAFlags);
				xaCallInf.setdabXIDCount(xaReq.m_XIDCount);
				dbms.setXACallObj(xaCallInf);
			}
			break;
			case 8008:{
				JdbcDbpsvIsSQLExecuteReq execReq = (JdbcDbpsvIsSQLExecuteReq)m_Request.m_DataList;
				// Walks the chain of execute requests through m_NextEntry: row i of the new
				// parameter set takes row 0 of the i-th entry. The record and question counts come
				// from the first entry, so the chain needs that many entries, each with that many
				// parameters. Example: counts 2 and 3 fill rows 0 and 1 with three parameters
				// each, taken from the first and second entries.
				jdbQPSet_Inf qpis = new jdbQPSet_Inf(execReq.m_QuestionRecordCount,execReq.m_QuestionCount,charCode);
				int qrcount = execReq.m_QuestionRecordCount;
				int qcount  = execReq.m_QuestionCount;

				for(int i=0;i<qrcount;i++){
					for( int j=0;j<qcount;j++){
						qpis.setQPData_Inf(i,j,execReq.m_QPSet_Obj.getQPData_Inf(0 , j));
					}
					if( i < execReq.m_QuestionRecordCount){
						if( execReq==null) break;
						execReq = execReq.m_NextEntry;
					}
				}
				dbms.setQPSetObj(qpis);
			}
			break;
			case 8021:
				JdbcDbpsvIsProcedureExecuteReq procReq = (JdbcDbpsvIsProcedureExecuteReq)m_Request.m_DataList;
				// The request's output object is passed by reference, not copied.
				dbms.setOutputObj(procReq.m_OutPut_Obj);
			break;
			case 8022:
				JdbcDbpsvIsProcedureExecuteReq procReq2 = (JdbcDbpsvIsProcedureExecuteReq)m_Request.m_DataList;
				// The request's parameter set is passed on as is, unlike 8008 and 8023, which
				// build a new one.
				dbms.setQPSetObj(procReq2.m_QPSet_Obj);
			break;
			case 8023:
				JdbcDbpsvIsProcedureExtendedExecuteReq procInfoReq = (JdbcDbpsvIsProcedureExtendedExecuteReq)m_Request.m_DataList;

				// Same row-by-row copy as 8008, with m_ExtendExecuteCount rows and
				// m_ExtendProcCount entries per row, following m_NextEntry.
				jdbQPSet_Inf procInfo = new jdbQPSet_Inf(procInfoReq.m_ExtendExecuteCount,procInfoReq.m_ExtendProcCount,charCode);

				int recordCount = procInfoReq.m_ExtendExecuteCount;
				int procCount  = procInfoReq.m_ExtendProcCount;
				for(int i=0;i<recordCount;i++){
					for( int j=0;j<procCount;j++){
						procInfo.setQPData_Inf(i,j,procInfoReq.m_QPSet_Obj.getQPData_Inf(0 , j));
					}
					if( i < procInfoReq.m_ExtendExecuteCount){
						if( procInfoReq==null) break;
						procInfoReq = procInfoReq.m_NextEntry;
					}
				}

				dbms.setQPSetObj(procInfo);
			break;
			case 8033:
			case 8034:
				// These types get a parameter info object built from null, null and 0 plus
				// charCode.
				dbms.setParamObj(new jdbGetParam_Prepinf(null,null,0,charCode));
			break;
			// Any other operation type leaves only the request ID set.
			default:
			break;
			};
		}catch(UnsupportedEncodingException e){
			throw new SQLException("KFPJ20003-E Failed character convert.[JdbcDbpsvIsControl.getSendDataObject]",
					"R2400", -1020003);
		}
			return dbms;		
	} // end-of-getSendDataObject

  //-----------------------------------------------------------------------------------
  // 方法名稱:getXAResponse
  // 概要:返回JdbcDbpsvIsXAResponse。
  // 回傳值:JdbcDbpsvIsXAResponse
  //-----------------------------------------------------------------------------------
	protected JdbcDbpsvIsXAResponse getXAResponse(JdbhDBMSAccess dbms)
	throws SQLException {
		// 跟跟踪記錄這個方法的開始
		if(JdbcDbpsvRas.m_MethodTrace) JdbcDbpsvRas.methodTrace(
			"[JdbcDbpsvIsControl.getXAResponse]");
		// Replaces m_XAResponse with a new one on each call.
		m_XAResponse = new JdbcDbpsvIsXAResponse(dbms);
		return m_XAResponse;
	} // end-of-getXAResponse

  //-----------------------------------------------------------------------------------
  // 方法名稱:getXASendDataObject
  // 概要：返回XA機能中使用的送信用JdbhDBMSAccess。
  // 回傳值:JdbhDBMSAccess
  //-----------------------------------------------------------------------------------
	protected JdbhDBMSAccess getXASendDataObject(String charCode)
	throws SQLException {
		// 跟跟踪記錄這個方法的開始
		final String METHOD_NAME = "[JdbcDbpsvIsControl.getXASendDataObject]";
		if(JdbcDbpsvRas.m_MethodTrace) JdbcDbpsvRas.methodTrace(METHOD_NAME);
		// XA要求也由getSendDataObject產生
		return getSendDataObject(charCode);
	} // end-of-getXASendDataObject

  //-----------------------------------------------------------------------------------
  // 方法名稱：setRequest()
  // 概要：設定要求訊息。
  //-----------------------------------------------------------------------------------
	protected void setRequest(JdbcDbpsvIsRequest req)
	throws SQLException {
		// 跟跟踪記錄這個方法的開始
		if(JdbcDbpsvRas.m_MethodTrace) JdbcDbpsvRas.methodTrace(
			"[JdbcDbpsvIsControl.setRequest]");
		// Stores the reference only, so later changes to req are seen by getSendDataObject.
		m_Request = req;
	} // end-of-setRequest

  //-----------------------------------------------------------------------------------
  // 方法名稱：setXARequest()
  // 概要:設定XA要求訊息。
  // in:	req XA要求訊息
  //-----------------------------------------------------------------------------------
	protected void setXARequest(JdbcDbpsvIsXARequest req)
	throws SQLException {
		// 跟跟踪記錄這個方法的開始
		if(JdbcDbpsvRas.m_MethodTrace) JdbcDbpsvRas.methodTrace(
			"[JdbcDbpsvIsControl.setXARequest]");
		// Read only by the 1050 case of getSendDataObject.
		m_XARequest = req;
	}
} // end-of-Class JdbcDbpsvIsControl
