/*
 * Builds the fixed part of a response message's user data from a JdbhDBMSAccess object, and
 * creates the response data-list object that matches a request ID. The constructor reads the
 * access object's request ID once, only to choose the reply block count. getDataList takes its
 * request ID as a separate short argument and returns a new object on each call. The reserved and
 * distributed-node fields start empty or at -1 and 0, and the getters return them as stored.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.sql.SQLException;

/**
 * JdbcDbpsvIsResponseクラス
 * レスポンスメッセージのユーザデータ部
 */
class JdbcDbpsvIsResponse {

    /** レスポンス固定情報長 */
    protected static final int RESPONSE_LIST_SIZE = 16;
	
    protected int  m_ReceiveBlockCount;	/// 応答ブロック数
    protected short m_DataOffset;	/// データの先頭位置
    protected byte  m_Save1;		/// システム領域
    protected byte  m_ConnectDBKind;	/// DB種別
    protected int  m_DistibutiveNodeOffset;	/// 分散ノードへのオフセット
    protected short m_DistibutiveNodeLength;	/// 前後処理要求電文中の分散ノード情報長
    protected byte  m_Save2[];		/// システム領域
    protected byte  m_DistibutiveNode[];	/// 前後処理要求電文中の分散ノード情報

    /**
     ** JdbcDbpsvIsResponseクラスコンストラクタ
     ** @param jdbh_DBMS_Obj JdbhDBMSAccess
     **/
    JdbcDbpsvIsResponse(JdbhDBMSAccess  jdbh_DBMS_Obj)  throws SQLException{
    	
	String jdbcName = "[JdbcDbpsvIsResponse.JdbcDbpsvIsResponse(2)]";

	if (JdbcDbpsvRas.m_MethodTrace) {  JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsResponse.JdbcDbpsvIsResponse(2)]");  }
	
	m_Save1         = (byte)0;
	m_ConnectDBKind = (byte)0;
    	m_DistibutiveNodeOffset    = -1;
    	m_DistibutiveNodeLength    = 0;
	m_Save2             = null;
   	m_DistibutiveNode   = null;
	// Only the request IDs listed below take their block count from the wide fetch result, whose
	// row count is cast to int. For example, request 1010 with 25 rows gives 25, while request
	// 1002 or 1022 reaches the default and gives 0.
	switch (jdbh_DBMS_Obj.getRequestID())
	{
		case 1007 :				/// RDTABLEINFO
		case 1010 :				/// RDCLMINFO
		case 1013 :				/// RDIDXINFO
		case 1016 :				/// RDTPRIVINFO
		case 1019 :				/// RDCPRIVINFO
		case 1023 :
		case 1502 :
		case 1505 :
		m_ReceiveBlockCount = (int)jdbh_DBMS_Obj.getWideFetchResultObj().getRowCount();
			break;
		default   :
		m_ReceiveBlockCount = 0;
			break;
	} 
	// The data offset is -1 for every request ID, and no method in this class changes it
	// afterwards.
	m_DataOffset    = -1;
    }
    
    /**
     ** DB種別の取得を行う
     ** @return m_ConnectDBKind DB種別
     **/
    protected byte getConnectDBKind() throws SQLException{

		String jdbcName = "[JdbcDbpsvIsResponse.getConnectDBKind]";
	
		if (JdbcDbpsvRas.m_MethodTrace) {  JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsResponse.getConnectDBKind]");  }
	
		return(m_ConnectDBKind);
    }

    /**
     ** 要求IDに対応するJdbcDbpsvIsResponse＿xxxクラスの生成を行う
     ** @param  jdbhDbmsAccess
     ** @param  requestID   要求ID
     ** @return dataList    JdbcDbpsvIsResponse_xxxのインスタンス
     **/
    protected JdbcDbpsvIsDataListInterface getDataList(JdbhDBMSAccess jdbhDbmsAccess, short requestID) throws SQLException{

		String jdbcName = "[JdbcDbpsvIsResponse.getDataList]";
	
		if (JdbcDbpsvRas.m_MethodTrace) {  JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsResponse.getDataList]");  }
	
		// 要求IDに対応するJdbcDbpsvIsResponseオブジェクト生成
		JdbcDbpsvIsDataListInterface dataList = null;
		// Maps each known request ID to a new response data-list object. The listing classes are
		// built with no argument, and the others are built from jdbhDbmsAccess. For example, 1013
		// yields a JdbcDbpsvIsListIndexRsp, and an unlisted ID such as 1500 falls to the default
		// and returns null, so callers have to handle a null result.
		switch (requestID) {
			case 1002 :				/// CONNECT
				dataList = new JdbcDbpsvIsConnectRsp(jdbhDbmsAccess);
				break;
			case 1007 :				/// RDTABLEINFO
				dataList = new JdbcDbpsvIsListTableRsp();
				break;
			case 1010 :				/// RDCLMINFO
				dataList = new JdbcDbpsvIsListColumnRsp();
				break;
			case 1013 :				/// RDIDXINFO
				dataList = new JdbcDbpsvIsListIndexRsp();
				break;
			case 1016 :				/// RDTPRIVINFO
				dataList = new JdbcDbpsvIsListTablePrivilegesRsp();
				break;
			case 1019 :				/// RDCPRIVINFO
				dataList = new JdbcDbpsvIsListColumnPrivilegesRsp();
				break;
			case 1021 :				/// SQL_PREPARE
				dataList = new JdbcDbpsvIsSQLPrepareRsp(jdbhDbmsAccess);
				break;
			case 1022 :				/// SQL_EXECUTE
				dataList = new JdbcDbpsvIsSQLExecuteRsp(jdbhDbmsAccess);
				break;
			case 1023 :				/// EXECUTE_COMM
			    dataList = new JdbcDbpsvIsExecuteCommandRsp(jdbhDbmsAccess);
				break;
			case 1502 :				/// RDPRCINFO
				dataList = new JdbcDbpsvIsListProcedureRsp();
				break;
			case 1505 :				/// RDPRCCLMINFO
				dataList = new JdbcDbpsvIsListProcedureColumnRsp();
				break;
			case 1508 :				/// PROCEDURE_PREPARE
				dataList = new JdbcDbpsvIsProcedurePrepareRsp(jdbhDbmsAccess);
				break;
			case 1509 :				/// PROCEDURE_EXECUTE
				dataList = new JdbcDbpsvIsProcedureExecuteRsp(jdbhDbmsAccess);
				break;
			case 1510 :				/// PROCEDURE_EXTENDEDEXECUTE
				dataList = new JdbcDbpsvIsProcedureExtendedExecuteRsp(jdbhDbmsAccess);
				break;
			default:
				break;
		}
		return(dataList);
    }

    /**
     ** 分散ノードの取得を行う
     ** @return m_DistibutiveNode 分散ノード
     **/
    protected byte[] getDistibutiveNode() throws SQLException{

		String jdbcName = "[JdbcDbpsvIsResponse.getDistibutiveNode]";

		if (JdbcDbpsvRas.m_MethodTrace) {  JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsResponse.getDistibutiveNode]");  }
	
		// Returns the stored reference itself, which is the constructor's null unless the field
		// has been assigned afterwards.
		return(m_DistibutiveNode);
    }

    /**
     ** 応答ブロック数の取得を行う
     ** @return m_ReceiveBlockCount  応答ブロック数
     **/
    protected int getReceiveBlockCount() throws SQLException{

		String jdbcName = "[JdbcDbpsvIsResponse.getReceiveBlockCount]";
	
		if (JdbcDbpsvRas.m_MethodTrace) {  JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsResponse.getReceiveBlockCount]");  }
	
		// For request IDs outside the listing cases in the constructor, this is the 0 set there.
		return(m_ReceiveBlockCount);
    }
} // JdbcDbpsvIsResponse class
