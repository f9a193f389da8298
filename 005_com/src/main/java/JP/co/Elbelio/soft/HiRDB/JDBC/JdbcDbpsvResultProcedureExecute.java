package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.io.UnsupportedEncodingException;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;

class JdbcDbpsvResultProcedureExecute extends JdbcDbpsvResult {

	protected JdbcDbpsvIsProcedureParameterRsp 
				m_ProPrmRsp					= null;	// Parameter response
	protected JdbcDbpsvIsProcedurePrepareRsp 
				m_PrpRsp					= null;	// SQL Prepare response
	protected JdbcDbpsvIsSQLListParamRsp 
				m_PrmInRsp					= null;	// SQL Parameter Infomation in
	protected JdbcDbpsvIsSQLListParamRsp 
				m_PrmOutRsp					= null;	// SQL Parameter Information out
	protected JdbcDbpsvIsProcedureExecuteRsp 
				m_ProExeRsp					= null;	// SQL Execute response

	protected volatile int
				m_SQLStatus					= 0;	// SQL status
	protected volatile boolean
				m_RecvStatus				= false;// DBM reception status
	protected volatile boolean
				m_Cancel					= false;// DBM reception cancel
	protected int
				m_Timeout					= 0;		// Time out
	protected int
				m_TransactHandle			= 0;	// Transaction handle
	protected int
				m_MaxRows					= 0;	// Maximum number of rows
	protected int
				m_direction					= 0;	// Scrollable direction
	protected int[]
				m_BatchResultCount			= null;	// batch update/BatchSQLExecute result
	private boolean
				m_Exist_ResultSet			= false;// Result Set exist value
	private int
				m_Column_Num				= 0;	// Column Num
	private JdbcDbpsvIsSQLListColumnRsp 
				m_ColRsp					= null;	// SQL Column Information
	private JdbcDbpsvIsExecuteCommandRsp 
				m_CmdRsp					= null;	// Command response values
	private JdbcDbpsvIsFetchResult 
				m_FetRst					= null;	// Fetch result
	private JdbcDbpsvIsFetchResult 
				m_BufferTop					= null;	// Top buffer value
	private JdbcDbpsvIsFetchResult 
				m_BufferCurrent				= null;	// Current buffer value
	private JdbcDbpsvIsFetchResult 
				m_BufferLast				= null;	// Last buffer value
	private byte[] 
				m_ColDataBuffer				= null;	// Column data storage area
	private jdbWideFetch_Result
				Fetch_Result				= null;	// Fetch Result
	private jdbProcedure_Desc_Result[]
				Proc_Desc_Inf				= null;	// Procedure_Desc_Result
	protected JdbcDbpsvIsProcedureExtendedExecuteRsp
				m_ProExtExeRsp				= null;	// Answer of run time
	protected boolean m_nonResume = false;

	/**
	 * Holds one callable statement's state across prepare, execute, result-set chaining and
	 * scrolling. Direction, row limit and timeout are fixed here; concurrency is not stored.
	 */
	JdbcDbpsvResultProcedureExecute(JdbcDbpsvConnection conn ,int direction ,
				int concurrency ,int maxRows,int Timeout) throws SQLException {
		super(conn);

		final String srcname = "[JdbcDbpsvResultProcedureExecute.JdbcDbpsvResultProcedureExecute]";
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(srcname);
		}
		m_ProPrmRsp = null;	// Parameter response
		m_PrpRsp = null;		// SQL Prepare response
		m_PrmInRsp = null;	// SQL Parameter Infomation in
		m_PrmOutRsp	= null;	// SQL Parameter Information out
		m_ProExeRsp	= null;	// SQL Execute response

		m_SQLStatus	= 0;	// SQL status
		m_RecvStatus = false;		// DBM reception status
		m_Cancel = false;			// DBM reception cancel
		m_Timeout	= Timeout;			// Time out
		m_TransactHandle = 0;		// Transaction handle
		m_MaxRows = maxRows;		// Maximum number of rows
		m_direction = direction;	// Scrollable direction
		m_Exist_ResultSet = false;	// Result Set exist value
		m_Column_Num = 0;			// Column Num
		m_ColRsp = null;			// SQL Column Information
		m_CmdRsp = null;			// Command response values
		m_FetRst = null;			// Fetch result
		m_BufferTop	= null;			// Top buffer value
		m_BufferCurrent=null;		// Current buffer value
		m_BufferLast = null;		// Last buffer value
		m_ColDataBuffer	= null;		// Column data storage area
		Fetch_Result = null;		// Fetch Result
		Proc_Desc_Inf = null;		// Procedure_Desc_Result
		m_ProExtExeRsp = null;		// Answer of run time
		m_BatchResultCount = null;
	}

	protected int[] BatchSQLExecute( JdbcDbpsvIsProcedureExtendedExecuteReq ide, 
										String sql ) throws SQLException {
		final String srcname = "[JdbcDbpsvResultProcedureExecute.BatchSQLExecute]";
		final String STR_KFPJ20001_E = "KFPJ20001-E Error occurred at server.";
		final String STR_KFPJ20010_E = "KFPJ20010-E Unable to execute BATCH SQL returned ResultSet or OUT parameters. SQL:";
		final String STR_KFPJ70002_E = "KFPJ70002-E Transaction is completed.";
		int oldTimeout = 0;
		SQLException tempEx = null;

		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(srcname);
		}

		//-----------------------------------------
		// Set procedure execute data(data)
		//-----------------------------------------
		m_ProExeRsp = null;	// SQL Execute response
		JdbhDBMSAccess tmpList = null;
		// Parameter data (8023) is sent first, only when the request carries extended procedure
		// parameters, because the 1510 execute consumes it.
		if (ide.m_ExtendProcCount > 0) {
			//-------------------------------
			// set procedure parameter param
			//-------------------------------
			// 8023:Procedure parameter data set
			JdbcDbpsvIsControl ctrProPrmData = new JdbcDbpsvIsControl((short)8023);
			JdbcDbpsvIsRequest reqProPrmData = new JdbcDbpsvIsRequest();
			reqProPrmData.setPutAreaSize(m_Net.getBufSize());
			reqProPrmData.setCursorID((short)m_CursorID);
			reqProPrmData.setDataList(ide);
			ctrProPrmData.setRequest(reqProPrmData);
			JdbhDBMSAccess sendDataList = ctrProPrmData.getSendDataObject(m_Con.m_EncodeChar);
			sendDataList.getQPSetObj().setCursorID((short)m_CursorID);
			m_Net.sendData(sendDataList);
			JdbhDBMSAccess recvDataList = m_Net.recvDataObject();
			setWarning(recvDataList.getSQLWarning());
			JdbcDbpsvIsControl recvCtrl = new JdbcDbpsvIsControl(recvDataList);
			if (recvCtrl.getReturnCode() != 0) {
				// An empty array is set before every throw in this method, so m_BatchResultCount
				// is never left null after a failed batch.
				m_BatchResultCount = new int[0];
				recvCtrl.getError(recvDataList);
				String message = STR_KFPJ20001_E + srcname + recvCtrl.getPrintMessage(m_Con.getConverter());
				m_PublicTrace.traceOutPut();
				throw new SQLException(message, "R2400", -1020001);
			}
		}

		//-------------------------------
		// procedure parameter execute
		//-------------------------------
        // 1510:Procedure Extended Execute Function
		JdbcDbpsvIsControl ctrExe = new JdbcDbpsvIsControl((short)1510);
		JdbcDbpsvIsRequest reqExe = new JdbcDbpsvIsRequest();
		reqExe.setPutAreaSize(m_Net.getBufSize());
		reqExe.setCursorID((short)m_CursorID);
		reqExe.setDataList(ide);
		ctrExe.setRequest(reqExe);
		JdbhDBMSAccess sendDataList = ctrExe.getSendDataObject(m_Con.m_EncodeChar);
		int exeCount = ide.m_ExtendExecuteCount;
		sendDataList.setExecuteObj(new jdbExecute_Result(exeCount, m_Con.m_EncodeChar));
		sendDataList.getSQL_PrepinfObj().setCursorID((short)m_CursorID);
		
		JdbhDBMSAccess recvDataList = null;
		try {
			oldTimeout = m_Net.getTimeout();
			m_Net.setTimeout(m_Timeout);
			// The request is sent only while the DBM transaction captured at prepare is still
			// valid. It counts as valid when the commit behavior is anything other than DELETE, or
			// when the connection's transaction handle still equals m_TransactHandle. Otherwise
			// the prepared procedure is treated as gone and KFPJ70002-E is raised.
			if (((m_Con.m_Commit_Behavior != null) &&
				 !m_Con.m_Commit_Behavior.equalsIgnoreCase("DELETE")) ||
				 m_Con.getTransactHandle() == m_TransactHandle) {

					//	Indicates DBM receive status
					m_RecvStatus = true;
					try {
						m_Net.sendData(sendDataList);
					} catch (SQLException ex) {
						tempEx = ex;
					}
					m_RecvStatus = false;
					recvDataList = m_Net.recvDataObject();
					setWarning(recvDataList.getSQLWarning());
			} else {
				m_BatchResultCount = new int[0];
				String message = STR_KFPJ70002_E + srcname;
				m_PublicTrace.traceOutPut();
				throw new SQLException(message, "R2400", -1070002);
			}
		} finally {
			m_RecvStatus = false;
			// The connection's shared timeout is restored even on failure, so this statement's
			// m_Timeout does not leak into other requests.
			m_Net.setTimeout(oldTimeout);
		}

		JdbcDbpsvIsControl recvCtrl = new JdbcDbpsvIsControl(recvDataList);
		JdbcDbpsvIsResponse recvRes = recvCtrl.getResponse(recvDataList);
		if (recvRes != null) {
			m_ProExtExeRsp = (JdbcDbpsvIsProcedureExtendedExecuteRsp)recvRes.getDataList
											(recvDataList,(short)1510);
		} else {
			m_ProExtExeRsp = null;
		}
		if (m_ProExtExeRsp != null) {
			// Each executed entry is reported as Statement.SUCCESS_NO_INFO, because the reply
			// gives only how many executions are available and no per-row update counts. With a
			// count of 3 the result is three SUCCESS_NO_INFO values.
			int size = m_ProExtExeRsp.getAvailableCount();
			m_BatchResultCount = new int[size];
			for (int i=0; i<size; i++) {
				m_BatchResultCount[i] = Statement.SUCCESS_NO_INFO;
			}
		} else {
			m_BatchResultCount = new int[0];
		}

		// A send failure is held back until m_BatchResultCount has been sized from the reply, so
		// callers can read the count array even when the exception is thrown.
		if (tempEx != null) {
			throw tempEx;
		}

		if(recvCtrl.getReturnCode() != 0){
			recvCtrl.getError(recvDataList);
			String message = STR_KFPJ20001_E + srcname + recvCtrl.getPrintMessage(m_Con.getConverter());
			m_PublicTrace.traceOutPut();
			throw new SQLException(message,"R2400", -1020001);
		}
		m_Exist_ResultSet = recvDataList.getSQL_PrepinfObj().getExistResultSet();
		// A batch call cannot return result sets. A procedure that produces one is rejected after
		// execution, and the status stays below 2.
		if (m_Exist_ResultSet) {
			String message = STR_KFPJ20010_E + sql + srcname;
			m_PublicTrace.traceOutPut();
			throw new SQLException(message,"R2400", -1020010);
		}

		//-------------------------------
		// Change SQL status value (executed)
		//-------------------------------
		m_SQLStatus = 2;

		return m_BatchResultCount;
	}

	/**
	 * Sends the query close (1024) for this cursor and sets status 4, from which SQLResume asks
	 * for the next result set.
	 */
	private void SQLClose( ) throws SQLException {

		final String srcname = "[JdbcDbpsvResultProcedureExecute.SQLClose]";
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(srcname);
		}

		int oldTimeout = 0;
		JdbhDBMSAccess tmpList = null;

		// Cursor Close Constructs a procedure call structure
        // 1024:Query close Function
		JdbcDbpsvIsControl ctrClose = new JdbcDbpsvIsControl((short)1024);
		JdbcDbpsvIsRequest reqClose = new JdbcDbpsvIsRequest();

		reqClose.setPutAreaSize(m_Net.getBufSize());
		reqClose.setCursorID((short)m_CursorID);
	
		ctrClose.setRequest(reqClose);

		JdbhDBMSAccess sendDataList = ctrClose.getSendDataObject(m_Con.m_EncodeChar);
		sendDataList.getSQL_PrepinfObj().setCursorID((short)m_CursorID);
		
		JdbhDBMSAccess recvDataList = null;
		try {
			oldTimeout = m_Net.getTimeout();
			m_Net.setTimeout(m_Timeout);

			//	Indicates DBM receive status
			m_RecvStatus = true;
			m_Net.sendData(sendDataList);
			m_RecvStatus = false;
			recvDataList = m_Net.recvDataObject();
			setWarning(recvDataList.getSQLWarning());
		} finally {
			m_RecvStatus = false;
			m_Net.setTimeout(oldTimeout);
		}
	
		//---------------------------------
		// Build a procedure return structure
		//---------------------------------
		JdbcDbpsvIsControl recvCtrl = new JdbcDbpsvIsControl(recvDataList);
		if(recvCtrl.getReturnCode() != 0){
			recvCtrl.getError(recvDataList);
			String message = "KFPJ20001-E Error occurred at server." + srcname
											 + recvCtrl.getPrintMessage(m_Con.getConverter());
			m_PublicTrace.traceOutPut();
			throw new SQLException(message,"R2400",-1020001);
		}
		//-------------------------------
		// Change SQL status value (result set closed)
		//-------------------------------
		m_SQLStatus = 4;
	}

    /** 
     * procedure execute
     * @param pparam parameter list when execute procedure 
     * @param pparamCount parameter count when execute procedure 
     * @return always -1.
     * @exception SQLException throw when procedure execute error.
     */
	protected int SQLExecute(JdbcDbpsvIsProcedureParameterReq pparam, int pparamCount) 
									throws SQLException {
		final String srcname = "[JdbcDbpsvResultProcedureExecute.SQLExecute]";
		final String STR_KFPJ20001_E = "KFPJ20001-E Error occurred at server.";
		final String STR_KFPJ70002_E = "KFPJ70002-E Transaction is completed.";
		int oldTimeout = 0;

		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(srcname);
		}

		//-----------------------------------------
		// Set procedure execute data(data)
		//-----------------------------------------
		m_ProExeRsp = null;	// SQL Execute response
		JdbhDBMSAccess tmpList = null;
        // 1509:Procedure Execute Function
		JdbcDbpsvIsControl ctrExe = new JdbcDbpsvIsControl((short)1509);
		JdbcDbpsvIsRequest reqExe = new JdbcDbpsvIsRequest();
		reqExe.setPutAreaSize(m_Net.getBufSize());
		reqExe.setCursorID((short)m_CursorID);

		JdbcDbpsvIsProcedureExecuteReq reqPro = new JdbcDbpsvIsProcedureExecuteReq(m_Con.m_EncodeChar);
		// A null pparam or a non-positive pparamCount skips both parameter requests and executes
		// with an empty parameter list.
		if (pparam != null && pparamCount > 0) {
			//-------------------------------
			// set procedure parameter param
			//-------------------------------
			reqPro.setProcedureList(pparam);
			reqPro.setProcedureCount(pparamCount);
            // 8021:Procedure Execute Data Conversion Standard Conversion Result Function
			JdbcDbpsvIsControl ctrProPrmObj = new JdbcDbpsvIsControl((short)8021);
			JdbcDbpsvIsRequest reqProPrmObj = new JdbcDbpsvIsRequest();
            JdbcDbpsvIsProcedureExecuteReq reqProCVO = new JdbcDbpsvIsProcedureExecuteReq(m_Con.m_EncodeChar);
			reqProPrmObj.setCursorID((short)m_CursorID);
			reqProPrmObj.setDataList(reqProCVO);
			ctrProPrmObj.setRequest(reqProPrmObj);

			reqProCVO.setProcedureList(pparam);
			reqProCVO.setProcedureCount(pparamCount);

			JdbhDBMSAccess tmpProPRM = ctrProPrmObj.getSendDataObject(m_Con.m_EncodeChar);

			//
			// Write parameters overflow area
			//
			if (m_Con.m_LocatorAccess) {
				tmpProPRM.getOutputObj().setBinaryLength(12);
			} else {
				tmpProPRM.getOutputObj().setBinaryLength(0);
			}
			tmpProPRM.getOutputObj().setCursorID((short)m_CursorID);
			// The 8021 conversion request is sent only when there are output parameters to
			// describe.
			if (tmpProPRM.getOutputObj().getOutputParameterCnt() > 0) {
				m_Net.sendData(tmpProPRM);
				JdbhDBMSAccess recvDataListOut = m_Net.recvDataObject();
				JdbcDbpsvIsControl recvCtrlOut = new JdbcDbpsvIsControl(recvDataListOut);
				if(recvCtrlOut.getReturnCode() != 0){
					recvCtrlOut.getError(recvDataListOut);
					String message = STR_KFPJ20001_E + srcname
													 + recvCtrlOut.getPrintMessage(m_Con.getConverter());
					m_PublicTrace.traceOutPut();
					throw new SQLException(message,"R2400",-1020001);
				}
			}

            // 8022:Procedure parameter data set
            JdbcDbpsvIsControl ctrProPrmDatas = new JdbcDbpsvIsControl((short)8022);
			JdbcDbpsvIsRequest reqProPrmDatas = new JdbcDbpsvIsRequest();
            JdbcDbpsvIsProcedureExecuteReq reqProPrmDatasObj = new JdbcDbpsvIsProcedureExecuteReq(m_Con.m_EncodeChar);
            reqProPrmDatas.setCursorID((short)m_CursorID);
            reqProPrmDatas.setDataList(reqProPrmDatasObj);
			ctrProPrmDatas.setRequest(reqProPrmDatas);
            reqProPrmDatasObj.setProcedureList(pparam);
			reqProPrmDatasObj.setProcedureCount(pparamCount);

			JdbhDBMSAccess tmpProPRM2 = ctrProPrmDatas.getSendDataObject(m_Con.m_EncodeChar);

			tmpProPRM2.getQPSetObj().setCursorID((short)m_CursorID);
			// Parameter data (8022) is sent only when both the data count and the column count are
			// positive. Empty data would have nothing to set.
			if (tmpProPRM2.getQPSetObj().getQPDataCnt() > 0 &&
				tmpProPRM2.getQPSetObj().getQPColumnCnt() > 0 ) {
				m_Net.sendData(tmpProPRM2);
				JdbhDBMSAccess recvDataListOut = m_Net.recvDataObject();
				setWarning(recvDataListOut.getSQLWarning());
				JdbcDbpsvIsControl recvCtrlOut = new JdbcDbpsvIsControl(recvDataListOut);
				if(recvCtrlOut.getReturnCode() != 0){
					recvCtrlOut.getError(recvDataListOut);
					String message = STR_KFPJ20001_E + srcname
													 + recvCtrlOut.getPrintMessage(m_Con.getConverter());
					m_PublicTrace.traceOutPut();
					throw new SQLException(message,"R2400",-1020001);
				}
			}
		}

		//-------------------------------
		// procedure parameter execute
		//-------------------------------
		reqExe.setDataList(reqPro);
		ctrExe.setRequest(reqExe);
		JdbhDBMSAccess sendDataList = ctrExe.getSendDataObject(m_Con.m_EncodeChar);
		sendDataList.getSQL_PrepinfObj().setCursorID((short)m_CursorID);
		
		JdbhDBMSAccess recvDataList = null;
		try {
			oldTimeout = m_Net.getTimeout();
			m_Net.setTimeout(m_Timeout);
			if (((m_Con.m_Commit_Behavior != null) &&
				 !m_Con.m_Commit_Behavior.equalsIgnoreCase("DELETE")) ||
				 m_Con.getTransactHandle() == m_TransactHandle) {
				//	Indicates DBM receive status
				m_RecvStatus = true;
				m_Net.sendData(sendDataList);
				m_RecvStatus = false;
				recvDataList = m_Net.recvDataObject();
				setWarning(recvDataList.getSQLWarning());
			} else {
				String message = STR_KFPJ70002_E + srcname;
				m_PublicTrace.traceOutPut();
				throw new SQLException(message, "R2400", -1070002);
			}
		} finally {
			m_RecvStatus = false;
			m_Net.setTimeout(oldTimeout);
		}

		//---------------------------------
		// Building procedure answer structure
		//---------------------------------
		JdbcDbpsvIsControl recvCtrl = new JdbcDbpsvIsControl(recvDataList);
		if(recvCtrl.getReturnCode() != 0){
			recvCtrl.getError(recvDataList);
			String message = STR_KFPJ20001_E + srcname
											 + recvCtrl.getPrintMessage(m_Con.getConverter());
			m_PublicTrace.traceOutPut();
			throw new SQLException(message,"R2400", -1020001);
		}
		m_ProExeRsp = (JdbcDbpsvIsProcedureExecuteRsp)recvCtrl.getResponse(recvDataList).
									getDataList(recvDataList,(short)1509);
		// m_ProPrmRsp holds OUT parameter values only when the reply carries parameters. Otherwise
		// it is cleared, so stale values from an earlier execute are never returned.
		if (m_ProExeRsp.getParameterCount() > 0) {
			//---------------------------------
			// Build a parameter return structure
			//---------------------------------
			m_ProPrmRsp = m_ProExeRsp.getProcedureParamRsp(recvDataList, m_Con.getConverter());
		} else {
			m_ProPrmRsp = null;
		}
		//-------------------------------
		// Change SQL status value (executed)
		//-------------------------------
		m_SQLStatus = 2;
		//-------------------------------
		// Result Set exist value get
		//-------------------------------
		m_Exist_ResultSet = recvDataList.getSQL_PrepinfObj().getExistResultSet();
		//-------------------------------
		// Column data get
		//-------------------------------
		m_Column_Num = recvDataList.getSQL_PrepinfObj().getColumnOutCount();
		//-------------------------------
		// Execute Result Set Resume
		//-------------------------------
		if (m_Exist_ResultSet) {
			SQLResume();
		}
		// Always returns -1, meaning no update count.
		return -1;
	} // SQLExecute

    /** 
     * procedure execute get result
     * @exception SQLException throw when procedure execute get result error.
     */
	private void SQLGetResult( ) throws SQLException {

		final String srcname = "[JdbcDbpsvResultProcedureExecute.SQLGetResult]";
        final String STR_KFPJ20001_E = "KFPJ20001-E Error occurred at server.";
		final String STR_KFPJ70002_E = "KFPJ70002-E Transaction is completed.";
	
		int oldTimeout = 0;

		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(srcname);
		}
	
		// The block count and buffers are cleared first, so a failed fetch leaves no rows from the
		// previous block as current.
		m_BlockCount = 0;
		m_CmdRsp = null;		// Command response values
		m_FetRst = null;		// Fetch result
		m_ColDataBuffer = null;	// Column data storage area

		JdbhDBMSAccess tmpList	= null;
		JdbhDBMSAccess recvDataList	= null;
	
		//	If DBM transaction is still valid
		if ( ((m_Con.m_Commit_Behavior != null) &&
			 !m_Con.m_Commit_Behavior.equalsIgnoreCase("DELETE")) ||
			 m_Con.getTransactHandle() == m_TransactHandle	   ) {
	
			// Cursor Contents Get Function Constructs Control
            // 1023:Fetch Function
			JdbcDbpsvIsControl ctrGetResult = new JdbcDbpsvIsControl( (short)1023 );
	
			// Cursor Contents Get Structure Build Command Request
			JdbcDbpsvIsRequest reqGetResult = new JdbcDbpsvIsRequest();
			reqGetResult.setPutAreaSize(m_Net.getBufSize());
			reqGetResult.setCursorID((short)m_CursorID);

			ctrGetResult.setRequest( reqGetResult );
	
			// Send Data Object Construct
			// Stores control information in data list object
			JdbhDBMSAccess sendDataList	= ctrGetResult.getSendDataObject(m_Con.m_EncodeChar);
	
			// Data contents for get structure construction
			jdbWideFetch_Inf wf = new jdbWideFetch_Inf(m_Con.m_EncodeChar);
			wf.setColumnCount(m_Column_Num);
			wf.setRowCount(getFetchSize());
			wf.setCursorID((short)m_CursorID);
			// The fetch uses the column array types from the describe step, so m_ColRsp must
			// already be set by SQLResume.
			wf.setDataArray(m_ColRsp.getArrayTypeAllColumn());
			if (m_Con.m_LocatorAccess) {
				wf.setMaxFieldSize(12);
			}

			// Data contents for use fetch function
			Fetch_Result = new jdbWideFetch_Result(getFetchSize(),m_Con.m_EncodeChar);
			Fetch_Result.clearCellData(getFetchSize(), m_Column_Num);
			Fetch_Result.setDescribe(Proc_Desc_Inf);
			//
			// Set wide fetch objects to the send data list
			//
			sendDataList.setWideFetchObj(wf);
			sendDataList.setWideFetchResultObj(Fetch_Result);

			// Send Data List

			m_Net.sendData(sendDataList);
	
			// Received Data List Received Data Construction
			recvDataList = m_Net.recvDataObject();
	
			// Return Code Acquisition Construction Command Response
			JdbcDbpsvIsControl recvCtrl = new JdbcDbpsvIsControl( recvDataList );
			// Return code 100 is end of data, not an error. The rows in the same reply are still
			// stored, and m_EOF is set below.
			if( recvCtrl.getReturnCode() != 0 && recvCtrl.getReturnCode() != 100 ) {
				recvCtrl.getError( recvDataList );
	
				String message = new StringBuffer(STR_KFPJ20001_E).append(srcname).
							append(recvCtrl.getPrintMessage(m_Con.getConverter())).toString();
				m_PublicTrace.traceOutPut();
				throw new SQLException( message, "R2400", -1020001 );
			}
	
			// Cursor Contents Get Structure Build Command Response
			JdbcDbpsvIsResponse recvRes = recvCtrl.getResponse( recvDataList );
			m_BlockCount = recvRes.getReceiveBlockCount();
			if (m_BlockCount > 0) {
				// Cursor Contents Get Structure Build Data List
				m_CmdRsp = (JdbcDbpsvIsExecuteCommandRsp)recvRes.getDataList( recvDataList, (short)1023 );

				//------------------------------------------------
				// Get line data array / buffer array
				//------------------------------------------------
				JdbcDbpsvIsFetchResult tmpFR = m_BufferCurrent;
				if (m_direction == ResultSet.TYPE_FORWARD_ONLY) {
					m_FetRst = m_CmdRsp.getFetchResult(recvDataList,m_BlockCount,m_Column_Num,false);
				} else {
					m_FetRst = m_CmdRsp.getFetchResult(recvDataList,m_BlockCount,m_Column_Num, true);
				//------------------------------------------------
				// Link top and end of data array
				//------------------------------------------------
					if (m_BufferTop == null) {
						m_BufferTop    = m_FetRst;
						m_BufferCurrent= m_FetRst;
						m_BufferLast   = m_FetRst;
						m_BufferCurrent.m_Next = null;
						m_BufferCurrent.m_Back = null;
					} else {
						m_BufferCurrent= m_FetRst;
						m_BufferLast   = m_FetRst;
						tmpFR.m_Next = m_FetRst;
						m_FetRst.m_Back = tmpFR;
						m_FetRst.m_Next = null;
					}
				}
			}
			// Return code 100: end of data
			if( recvCtrl.getReturnCode() == 100 ) {
				m_EOF = true;
			}
			m_SQLStatus = 3;
		} else {	/* DBM trasaction is deleted */
			String message = STR_KFPJ70002_E + srcname;
			m_PublicTrace.traceOutPut();
			throw new SQLException( message, "R2400", -1070002 );
		}
	}

    /** 
     * prepare procedure execute
     * @param sql SQL String.
     * @exception SQLException throw when procedure prepare error.
     */
	protected void SQLPrepare(String sql) throws SQLException {

		final String srcname = "[JdbcDbpsvResultProcedureExecute.SQLPrepare]";
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(srcname);
		}

		int oldTimeout = 0;

		m_PrpRsp = null;

		//----------------------------------------------
		// procedure prepare constructs procedure SQL preparation command structure
		//----------------------------------------------
        // 1508:Procedure Prepare Function
		JdbcDbpsvIsControl ctrPrepare = new JdbcDbpsvIsControl((short)1508);
		JdbcDbpsvIsRequest reqPrpr = new JdbcDbpsvIsRequest();

		reqPrpr.setPutAreaSize(m_Net.getBufSize());
		reqPrpr.setCursorID((short)m_CursorID);

		//----------------------------------------------
		// procedure SQL preparation command request construction SQL
		//----------------------------------------------
		JdbcDbpsvIsProcedurePrepareReq prppre = new JdbcDbpsvIsProcedurePrepareReq(m_Con.getConverter().StringToBytes(sql));
		reqPrpr.setDataList( prppre );
		ctrPrepare.setRequest( reqPrpr );
		//----------------------------------------------
		// procedure SQL preparation command Structure building send data list
		//----------------------------------------------
		JdbhDBMSAccess sendDataList;
		try {
			sendDataList = ctrPrepare.getSendDataObject(m_Con.m_EncodeChar);
			sendDataList.getSQL_PrepinfObj().setSQL( sql );
			sendDataList.getSQL_PrepinfObj().setCursorID((short)m_CursorID);
		} catch (UnsupportedEncodingException e) {
			String message = "KFPJ20003-E Failed character convert." + srcname;
			throw new SQLException( message, "R2400", -1020003 );
		}
		//SQL time trace START
		JdbhDBMSAccess recvDataList;
		try {
			oldTimeout = m_Net.getTimeout();
			m_Net.setTimeout(m_Timeout);
			if (JdbcDbpsvRas.m_SQLTimeTrace) {
				m_Net.startTimeTrace();
			}
			//	Indicates DBM receive status
			m_RecvStatus = true;
			m_Net.sendData(sendDataList);
			m_RecvStatus = false;
			recvDataList = m_Net.recvDataObject();
			setWarning(recvDataList.getSQLWarning());
		} finally {
			m_RecvStatus = false;
			// The transaction handle is captured on every prepare attempt, even a failed one. The
			// execute and fetch paths compare against it to detect a finished transaction.
			m_TransactHandle = m_Con.getTransactHandle();
			m_Net.setTimeout(oldTimeout);
		}

		//----------------------------------------------
		// Construct a returned value structure for the command that procedure prepares
		//----------------------------------------------
		JdbcDbpsvIsControl recvCtrl = new JdbcDbpsvIsControl( recvDataList );
		if(recvCtrl.getReturnCode() != 0){
			recvCtrl.getError(recvDataList);
			String message = "KFPJ20001-E Error occurred at server." + srcname
											 + recvCtrl.getPrintMessage(m_Con.getConverter());
			m_PublicTrace.traceOutPut();
			throw new SQLException(message,"R2400", -1020001);
        }
		// procedure SQL preparation command Return value structure built
		JdbcDbpsvIsResponse recvRes = recvCtrl.getResponse(recvDataList);
        
		// ----------------------------------------------
		// Bulds procedure parameter information acquisition request constructs procedure SQL parameter information acquisition request Structure
		// ----------------------------------------------
        // 8033:Procedure parameter information answer function
		JdbcDbpsvIsControl ctrinfPrepare = new JdbcDbpsvIsControl((short)8033);
		JdbcDbpsvIsRequest reqinfPrpr = new JdbcDbpsvIsRequest();

		reqinfPrpr.setCursorID((short)m_CursorID);
		ctrinfPrepare.setRequest( reqinfPrpr );

		// procedure SQL parameter information acquisition command constructs send data list
		JdbhDBMSAccess sendDataListinf;
		sendDataListinf = ctrinfPrepare.getSendDataObject(m_Con.m_EncodeChar);
		sendDataListinf.getParamObj().setCursorID((short)m_CursorID);

		//
		// Writes SQL parameter information acquisition request Request
		//
		m_Net.sendData(sendDataListinf);
	
		JdbhDBMSAccess recvDataListinf = null;
		recvDataListinf = m_Net.recvDataObject();
		setWarning(recvDataListinf.getSQLWarning());

		// -----------------------------------------------
		// Constructs procedure parameter information acquisition response structure
		// -----------------------------------------------
		JdbcDbpsvIsControl recvCtrlinf = new JdbcDbpsvIsControl(recvDataListinf);
		if(recvCtrlinf.getReturnCode() != 0){
			recvCtrlinf.getError(recvDataListinf);
			String message = "KFPJ20001-E Error occurred at server." + srcname
											 + recvCtrlinf.getPrintMessage(m_Con.getConverter());
			m_PublicTrace.traceOutPut();
			throw new SQLException(message,"R2400", -1020001);
        }

		// -----------------------------------------------
		// Constructs procedure SQL preparation response structure
		// -----------------------------------------------
		m_PrpRsp	= (JdbcDbpsvIsProcedurePrepareRsp)
					recvRes.getDataList(recvDataListinf,(short)1508);

		// -----------------------------------------------
		// Constructs procedure parameter information acquisition response structure
		// -----------------------------------------------
		// Construct the SQL information general response structure
		if (m_PrpRsp.getInParamCount() > 0) {
			m_PrmInRsp	= m_PrpRsp.getSQLListParamInRsp
						(recvDataList, m_Con.getConverter(),m_Net,m_Con.m_EncodeChar);
		} else  {
			m_PrmInRsp = null;
		}

		// -----------------------------------------
		// 					Constructs output parameter information structure
		// ------------------------------------------
		if (m_PrpRsp.getOutParamCount() > 0) {
			m_PrmOutRsp	= m_PrpRsp.getSQLListParamOutRsp
						(recvDataList, m_Con.getConverter(),m_Net,m_Con.m_EncodeChar);
		} else  {
			m_PrmOutRsp = null;
		}

		// ---------------------------------
		// SQL status value update (prepared)
		// ---------------------------------
		m_SQLStatus	= 1;
	}

    /** 
     * get procedure execute resultset and status.
     * @return result set exist or not.
     * @exception SQLException throw when procedure execute get result error.
     */
	public boolean SQLResume( ) throws SQLException {

		final String srcname = "[JdbcDbpsvResultProcedureExecute.SQLResume]";
		final String STR_KFPJ20001_E = "KFPJ20001-E Error occurred at server.";
	
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(srcname);
		}

		JdbhDBMSAccess recvDataList	= null;

		// ---------------------------------
		// Return value structure output buffer reset
		// ---------------------------------
		Proc_Desc_Inf	= null;

		// ---------------------------------
		// Connection confirmation
		// ---------------------------------
		if( m_Con == null || m_nonResume)	{
			m_Exist_ResultSet	= false;
			m_Column_Num		= 0;
			return m_Exist_ResultSet;	// Result Set exist value return
		} else {
			// m_SQLStatus drives this switch: 0 not prepared, 1 prepared, 2 executed, 3 getting
			// result, 4 result set closed, 5 execute information received, 6 close wait. Cases
			// 1/4, 2 and 5 deliberately fall through, so one call can run status, information and
			// describe requests back to back.
			switch (m_SQLStatus) {
				case 0:		// not prepared
					break;
				// After prepare or after one result set is closed, the server is asked (8035)
				// whether the procedure has another result set. If there is none, the break skips
				// the describe steps and status stays 2.
				case 1:		// prepared
				case 4:		// Result set close
					// 8035: get the execute state of the procedure
					JdbcDbpsvIsControl ctrexe = new JdbcDbpsvIsControl( (short)8035 );
					JdbcDbpsvIsRequest reqexe = new JdbcDbpsvIsRequest();
					reqexe.setCursorID((short)m_CursorID);		// Cursor name
					ctrexe.setRequest( reqexe );

					JdbhDBMSAccess sendDataExeList = ctrexe.getSendDataObject(m_Con.m_EncodeChar);
					sendDataExeList.getSQL_PrepinfObj().setCursorID((short)m_CursorID);
					m_Net.sendData( sendDataExeList );

					recvDataList =  m_Net.recvDataObject();
					setWarning( recvDataList.getSQLWarning() );

					JdbcDbpsvIsControl recvCtrlexe = new JdbcDbpsvIsControl( recvDataList );
					if(recvCtrlexe.getReturnCode() != 0) {
						recvCtrlexe.getError( recvDataList );
						String message = 	new StringBuffer(STR_KFPJ20001_E).
									append(srcname).
									append(recvCtrlexe.
									getPrintMessage(m_Con.getConverter())).toString();
						m_PublicTrace.traceOutPut();
						throw new SQLException( message, "R2400", -1020001 );
					}
					m_Exist_ResultSet = recvDataList.getSQL_PrepinfObj().getExistResultSet();
					m_Column_Num = recvDataList.getSQL_PrepinfObj().getColumnOutCount();
					m_SQLStatus = 2;
					if (!m_Exist_ResultSet) {
						break;
					}
				// Falls through from case 1/4 when a result set exists, or is entered directly
				// right after SQLExecute. 8007 must succeed before the describe request in case 5
				// is sent.
				case 2:		// executed
					// 8007: information function
					JdbcDbpsvIsControl ctrinf = new JdbcDbpsvIsControl( (short)8007 );
			
					// Set the acquisition command Request
					JdbcDbpsvIsRequest reqinf = new JdbcDbpsvIsRequest();
			
					reqinf.setCursorID((short)m_CursorID);		// Cursor name
			
					// Set the get command request ctrinf
					ctrinf.setRequest( reqinf );

					//	Send Data Object Construct
					//	Store control information in data list object
					JdbhDBMSAccess sendDataList = ctrinf.getSendDataObject(m_Con.m_EncodeChar);
					sendDataList.getSQL_PrepinfObj().setCursorID((short)m_CursorID);
			
					//	Send Data List
					m_Net.sendData( sendDataList ); 

					recvDataList =  m_Net.recvDataObject();
					setWarning( recvDataList.getSQLWarning() );
	
					// Construct control busy structure
					JdbcDbpsvIsControl recvCtrlinf = new JdbcDbpsvIsControl( recvDataList );
			
					// Return code errors occurred
					if(recvCtrlinf.getReturnCode() != 0) {
						recvCtrlinf.getError( recvDataList );
						String message = 	new StringBuffer(STR_KFPJ20001_E).
									append(srcname).
									append(recvCtrlinf.
									getPrintMessage(m_Con.getConverter())).toString();
						m_PublicTrace.traceOutPut();
						throw new SQLException( message, "R2400", -1020001 );
					}

					m_SQLStatus = 5;
				// Proc_Desc_Inf gets one entry per output column. It is filled by the 8034 reply
				// and later passed to each fetch through Fetch_Result.setDescribe, so it must be
				// rebuilt before any fetch of the new result set. With zero columns the array is
				// empty.
				case 5:		// execute information received
					Proc_Desc_Inf = new jdbProcedure_Desc_Result[m_Column_Num];
					for (int i=0; i<m_Column_Num; i++) {
						Proc_Desc_Inf[i] = new jdbProcedure_Desc_Result(m_Con.m_EncodeChar);	
					}
					
					// get result describe info

					// 8034: Procedure prepare information SQL column information answer function
					// Construct a get command request for procedure execute data
					JdbcDbpsvIsControl ctrResult = new JdbcDbpsvIsControl( (short)8034 );

					// Build get command request
					JdbcDbpsvIsRequest reqResult = new JdbcDbpsvIsRequest();
			
					reqResult.setCursorID((short)m_CursorID);	// Cursor name
	
					// Set the get command request ctrinf
					ctrResult.setRequest( reqResult );

					//	Send Data Object Construct
					//	Store control information in data list object
					JdbhDBMSAccess sendDataResultList	= ctrResult.getSendDataObject(m_Con.m_EncodeChar);
					sendDataResultList.setProcObj(Proc_Desc_Inf);

					sendDataResultList.getParamObj().setCursorID((short)m_CursorID);
					
					// Construct execution command request answer structure
					m_Net.sendData( sendDataResultList );

					recvDataList 	=  m_Net.recvDataObject();
					setWarning( recvDataList.getSQLWarning() );

					JdbcDbpsvIsControl recvCtrlprc = new JdbcDbpsvIsControl( recvDataList );
	
					if (recvCtrlprc.getReturnCode() != 0) {
						recvCtrlprc.getError	(recvDataList);
						String message = STR_KFPJ20001_E + srcname
														 + recvCtrlprc.getPrintMessage(m_Con.getConverter());
						m_PublicTrace.traceOutPut();
						throw new SQLException(message,"R2400", -1020001);
					}
	
					// m_ColRsp has to be set before setMetaData, because setMetaData reads every
					// column from it.
					m_ColRsp = m_PrpRsp.getSQLListColumnRsp(recvDataList, m_Column_Num, m_Con.getConverter());

					// Metadata resource / deallocation
					setMetaData();

					// Ready to get result
            		m_SQLStatus = 3;
					break;
				// Resuming while a result set is still being read closes it first. close() calls
				// SQLResume again, which advances to the next result set.
				case 3:		// getting result
					close();
					break;
				default:
					break;
			}
			// close wait -> getting result
			if (m_SQLStatus == 6) {
				m_SQLStatus = 3;
			}
		} // ret end

			
		return m_Exist_ResultSet;	// Result Set exsist value return
	}

    /** 
     * scroll cursor absolute
	 * @param row rownumber to absolute.
	 * @return If a value of true is returned,it is successful.
	 * @exception SQLException when cursor move error.
     */
	protected boolean absolute( int row ) throws SQLException {
		int get_i 			= 0;
		int row_new			= 0;
		int total			= 0;
		int row_cu			= 0;
		boolean excflg		= true;
		boolean exeflg		= true;

		final String srcname = "[JdbcDbpsvResultProcedureExecute.absolute]";
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(srcname);
		}

		// ----------------------------------
		// Boundary acquisition
		// ----------------------------------
		if (m_SearchNo == 0)	{
			excflg	= next();
			clearWarning();
			if (!excflg)	{
				return false;
			} 
		} 

		// ----------------------------------
		// Reverse-direction cursor movement
		// ----------------------------------
		if (row < 0)	{

			// -----------------------------------------
			// Reverse-direction last cursor movement of resultset acquisition processing 
			// -----------------------------------------
			if( m_CursolMax == -1 ) {
				while( excflg ) {
					excflg = next();
				}
				clearWarning();
			}
			// m_CursolMax + row < 0 means the position lies before the first row. For example,
			// with 5 rows, row -6 gives -1, and the cursor goes before the first row.
			if (m_CursolMax + row < 0) {
				m_RowNo 			= 0;
				m_CurrentRow		= 0;
				m_BufferCurrent		= m_BufferTop;	// Current buffer value
				m_CursolEof			= false;
				return false;
			}

			// ----------------------------------
			// Move cursor to specified position
			// ----------------------------------
			m_RowNo = m_CursolMax + row + 1;

			m_BufferCurrent=m_BufferLast;
			total = m_BufferCurrent.m_RowCount;

			// Walks back from the last block, adding rows until the target falls inside
			// m_BufferCurrent. m_CurrentRow = total + row + 1 is then the row inside that block.
			// For example, with blocks of 4 and 3 rows and row -5, total is 3 then 7, and
			// m_CurrentRow is 7 - 5 + 1 = 3, the third row of the first block.
			while( total + row < 0) {

				if( m_BufferCurrent.m_Back != null) {
					m_BufferCurrent = m_BufferCurrent.m_Back;
				}
				total = total + m_BufferCurrent.m_RowCount;
			}
			row_cu 		  = total - m_BufferCurrent.m_RowCount;
			m_CurrentRow  = total + row + 1;
			m_BlockCount  = m_BufferCurrent.m_RowCount;
			m_CursolEof   = false;

			setFetchWarning(Fetch_Result);
			return true;
		}

		// ----------------------------------
		// Forward cursor movement
		// ----------------------------------
		if (m_CursolMax != -1) {
			// The total is known, so a position past the end goes after the last row and returns
			// false without fetching.
			if (row > m_CursolMax)	{
				m_RowNo 			= 0;
				m_CurrentRow		= 0;
				m_BufferCurrent		= m_BufferLast;	
				m_BlockCount		= m_BufferCurrent.m_RowCount;
				m_CursolEof			= true;
				return false;
			} 
			m_RowNo = row;

			m_BufferCurrent=m_BufferTop;
			total = m_BufferCurrent.m_RowCount;

			// Walks forward until the running total reaches row. For example, with blocks of 4 and
			// 3 and row 6, total becomes 7, row_cu is 4, and m_CurrentRow is 2.
			while( total < row) {
				if( m_BufferCurrent.m_Next != null) {
					m_BufferCurrent = m_BufferCurrent.m_Next;
				}
				total = total + m_BufferCurrent.m_RowCount;
			}
			row_cu 		  = total - m_BufferCurrent.m_RowCount;
			m_CurrentRow  = row - row_cu;
			m_BlockCount  = m_BufferCurrent.m_RowCount;
			m_CursolEof   = false;

			setFetchWarning(Fetch_Result);
			return true;
		} 

		// ----------------------------------
		// Forward resultset last cursor movement acquisition processing
		// ----------------------------------
		if( m_SearchNo >= row ) {
			m_RowNo = row;

			m_BufferCurrent=m_BufferTop;
			total = m_BufferCurrent.m_RowCount;
		
			while( total < row) {
				if( m_BufferCurrent.m_Next != null) {
					m_BufferCurrent = m_BufferCurrent.m_Next;
				}
				total = total + m_BufferCurrent.m_RowCount;
			}
			row_cu		 	= total - m_BufferCurrent.m_RowCount;
			m_CurrentRow  	= row - row_cu;
			m_BlockCount  	= m_BufferCurrent.m_RowCount;
		}
		else{
			// The fetch loop starts from m_RowNo, so for a target ahead of the cursor only the
			// missing rows are read.
			for (get_i = m_RowNo; get_i < row; get_i++)	{
				if (!exeflg)	{
					break;
				} 
				exeflg = next();
			}
			clearWarning();

			if (!exeflg)	{
				m_RowNo 			= 0;
				m_CurrentRow		= 0;
				m_BufferCurrent		= m_BufferLast;	
				m_CursolEof			= true;
				return false;
			} 
		} 
		m_CursolEof			= false;

		setFetchWarning(Fetch_Result);
		return true;
	}

    /** 
     * scroll cursor afterLast
	 * @exception SQLException throw when cursor move error.
     */
	protected void afterLast( ) throws SQLException {
		boolean exeflg = true;

		final String srcname = "[JdbcDbpsvResultProcedureExecute.afterLast]";
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(srcname);
		}

		// ----------------------------------
		// Boundary acquisition
		// ----------------------------------
		if (m_SearchNo == 0)	{
			exeflg	= next();
			clearWarning();
		} 
		if (!exeflg)	{
			return;
		} 

		// ----------------------------------
		// Search for last cursor
		// ----------------------------------
		while( exeflg ) {
			exeflg = next();
		}
		clearWarning();

		m_RowNo				= 0;
		m_BufferCurrent		= m_BufferLast;
		m_BlockCount		= m_BufferCurrent.m_RowCount;
		m_CurrentRow		= 0;
		m_CursolEof			= true;
	}

    /** 
     * scroll cursor beforeFirst
     * @exception SQLException throw when cursor move error.
     */
	protected void beforeFirst( ) throws SQLException {
		boolean exeflg = true;

		final String srcname = "[JdbcDbpsvResultProcedureExecute.beforeFirst]";
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(srcname);
		}

		// ----------------------------------
		// Boundary acquisition
		// ----------------------------------
		if (m_SearchNo == 0)	{
			exeflg	= next();
			clearWarning();
		} 
		if (!exeflg)	{
			return;
		} 
		m_RowNo				= 0;
		m_CurrentRow		= 0;
		m_BufferCurrent		= m_BufferTop;
		m_BlockCount		= m_BufferCurrent.m_RowCount;
		m_CursolEof			= false;
	}

	protected boolean checkBinary() {
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvResultProcedureExecute.checkBinary]");
		}
		boolean is_Binary	= false;
		if (m_PrmOutRsp != null) 	{
			is_Binary	= m_PrmOutRsp.getBinaryExist();
		}

		return is_Binary; 
	}

	/* Close the resultset */
	protected void close() throws SQLException {
		final String srcname = "[JdbcDbpsvResultProcedureExecute.close()]";

		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(srcname);
		}
		if (m_Con == null) {
			return;
		}
		close(0);
	}

	/* Close the resultset */
	protected void close(int closewithpstmc) throws SQLException {
		final String srcname = "[JdbcDbpsvResultProcedureExecute.close(int)]";

		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(srcname);
		}
		if (m_Con == null) {
			return;
		}
		// SQL process running is not completed (getting result / execute information received)
		if ( ((m_SQLStatus == 3) ||
			  (m_SQLStatus == 5)) &&
			  (m_Cancel == false) ) 	{
			SQLClose();	// Result close
		}
		//SQL time trace END
		if (JdbcDbpsvRas.m_SQLTimeTrace) {
			final String STR_SQLTIMER1 = "(SQL START <---> END) ";
			// Ends the SQL time trace that SQLPrepare starts when m_SQLTimeTrace is set, so the
			// elapsed time covers everything from prepare up to this close.
			JdbcDbpsvRas.timeTrace(STR_SQLTIMER1, m_Net.endTimeTrace());
		}
		//
		// Execute the preceding resultset close
		//
			SQLResume();
		// When you are automatically commits at each process
		// execute cancels the run of tandem assigned resultset,because the commit missing
		// Commits the connection
		if (m_SQLStatus != 0 &&
				m_Con.getTransactHandle() == m_TransactHandle &&
				m_Con.getAutoCommit() && 
				m_Exist_ResultSet == false) {
			// SQL process running is not completed
			if ( ((m_SQLStatus == 3) ||
				  (m_SQLStatus == 5)) &&
				  (m_Cancel == false) ) 	{
				SQLClose();	// Result close
			}
			m_Con.commit();
		}
		m_CmdRsp		= null;			// Command response values
		m_FetRst		= null;			// Fetch result
		m_BufferTop		= null;
		m_BufferCurrent	= null;
		m_BufferLast	= null;
		m_ColDataBuffer	= null;			// Column data storage area
		// If a result set does not remain open and autocommit commits when the connection is released
		if(!m_Exist_ResultSet && m_Con.getAutoCommit()) {
		// If only result set of resultset is closed,it remains in the database server because other result set was opened,don't have to release it.
			if(closewithpstmc != 1 && m_Con.m_HolderCursor) {
				super.close(false);	
				m_TransactHandle= m_Con.getTransactHandle();
			} else {
				m_PrpRsp		= null;				// SQL Prepare response
				m_SQLStatus		= 0;					// SQL status
				m_RecvStatus	= false;			// DBM reception status
				m_Cancel		= false;			// DBM reception cancel
				m_Timeout		= 0;					// Time out
				m_TransactHandle= 0;				// Transaction handle
				m_MaxRows		= 0;				// Maximum number of rows
				m_Column_Num	= 0;				// Column Num
				m_ColRsp		= null;				// SQL Column Information
				Fetch_Result	= null;				// Fetch Result
				super.close();				// clear parent instance
			}
			m_ProPrmRsp		= null;		// Parameter response
			m_PrmInRsp		= null;		// SQL Parameter Infomation in
			m_PrmOutRsp		= null;		// SQL Parameter Information out
			m_ProExeRsp		= null;		// SQL Execute response
			m_ProExtExeRsp = null;
			m_BatchResultCount = null;
		} else {
			m_EOF				= false;				// Last line flag EOF fetch arrived True
			m_RowNo				= 0;					// Cursor row position absolute value
			m_BufData			= null;					// Data storage resource
			m_SearchNo	 		= 0;					// Cursor row position absolute value
			m_CursolEof		 	= false;				// Cursor row boundary flag
			m_CurrentRow 		= 0;					// Current acquisition destination
			m_BlockCount		= 0;					// Number of get blocks
			m_CurrentTotal 		= 0;					// Current total
			super.clearWarning();	// clear parent instance
			if(m_Exist_ResultSet){
				m_SQLStatus = 6;	// close wait
			}
		}
	}

	/**
	 * Unconditional release: the server close is attempted and its failure ignored, then all state
	 * is reset regardless of auto-commit or remaining result sets.
	 */
	protected void close2() throws SQLException {

		final String srcname = "[JdbcDbpsvResultProcedureExecute.close2]";

		// SQL process running is not completed
		if ( ((m_SQLStatus == 3) ||
			  (m_SQLStatus == 5) ||
			  (m_SQLStatus == 6)) &&
			 (m_Cancel == false) ) 	{
			try {
				SQLClose();	// Result close
			} catch (SQLException ex) {
			}
		}
		m_ProPrmRsp	= null;					// Parameter response
		m_PrpRsp = null;					// SQL Prepare response
		m_PrmInRsp	= null;					// SQL Parameter Infomation in
		m_PrmOutRsp = null;					// SQL Parameter Information out
		m_ProExeRsp = null;					// SQL Execute response
		m_SQLStatus = 0;					// SQL status
		m_RecvStatus =  false;				// DBM reception status
		m_Cancel = false;					// DBM reception cancel
		m_Timeout = 0;						// Time out
		m_TransactHandle = 0;				// Transaction handle
		m_MaxRows = 0;						// Maximum number of rows
		m_Exist_ResultSet = false;			// Result Set exist value
		m_Column_Num = 0;					// Column Num
		m_ColRsp = null;					// SQL Column Information
		m_CmdRsp = null;					// Command response values
		m_FetRst = null;					// Fetch result
		m_BufferTop	= null;					// Top buffer value
		m_BufferCurrent=null;				// Current buffer value
		m_BufferLast = null;				// Last buffer value
		m_ColDataBuffer	= null;				// Column data storage area
		Fetch_Result = null;				// Fetch Result
		Proc_Desc_Inf = null;				// Procedure_Desc_Result
		m_ProExtExeRsp = null;				// Answer of run time
		m_BatchResultCount = null;
		super.close();			// clear parent instance
	}

	/**
	 * Closes only the server-side cursor (including one in close wait, status 6) and keeps the
	 * prepared state.
	 */
	protected void close3() throws SQLException {
		final String srcname = "[JdbcDbpsvResultProcedureExecute.close3()]";
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(srcname);
		}
		if (m_Con == null) {
			return;
		}
		// SQL process running is not completed
		if ( ((m_SQLStatus == 3) ||
			  (m_SQLStatus == 5) ||
			  (m_SQLStatus == 6)) &&
			 (m_Cancel == false) ) 	{
			SQLClose();	// Result close
		}
	}

	/* Is the resultset returned by the procedure having it? ExistResultSet get */
	public boolean existResultSet() throws SQLException {
		final String srcname = "[JdbcDbpsvResultProcedureExecute.existResultSet]";

		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(srcname);
		}
		return m_Exist_ResultSet;
	}

	/**
	 * Same release as close2, done when the object is collected. SQL errors are ignored because no
	 * caller can handle them.
	 */
	protected void finalize() throws SQLException	{

		final String srcname = "[JdbcDbpsvResultProcedureExecute.finalize]";

		// SQL process running is not completed
		if ( ((m_SQLStatus == 3) ||
			  (m_SQLStatus == 5) ||
			  (m_SQLStatus == 6)
			 ) && (m_Cancel == false) ) 	{
			try {
				SQLClose();	// Result close
			} catch (SQLException ex) {
			}
		}
		m_ProPrmRsp	= null;					// Parameter response
		m_PrpRsp = null;					// SQL Prepare response
		m_PrmInRsp	= null;					// SQL Parameter Infomation in
		m_PrmOutRsp = null;					// SQL Parameter Information out
		m_ProExeRsp = null;					// SQL Execute response
		m_SQLStatus = 0;					// SQL status
		m_RecvStatus =  false;				// DBM reception status
		m_Cancel = false;					// DBM reception cancel
		m_Timeout = 0;						// Time out
		m_TransactHandle = 0;				// Transaction handle
		m_MaxRows = 0;						// Maximum number of rows
		m_Exist_ResultSet = false;			// Result Set exist value
		m_Column_Num = 0;					// Column Num
		m_ColRsp = null;					// SQL Column Information
		m_CmdRsp = null;					// Command response values
		m_FetRst = null;					// Fetch result
		m_BufferTop	= null;					// Top buffer value
		m_BufferCurrent=null;				// Current buffer value
		m_BufferLast = null;				// Last buffer value
		m_ColDataBuffer	= null;				// Column data storage area
		Fetch_Result = null;				// Fetch Result
		Proc_Desc_Inf = null;				// Procedure_Desc_Result
		m_ProExtExeRsp = null;				// Answer of run time
		m_BatchResultCount = null;
		super.finalize();		// clear parent instance
	}

    /** 
     * scroll cursor first
	 * @return false if a row cannot be set.otherwise return true.
	 * @exception SQLException throw when cursor move error.
     */
	protected boolean first( ) throws SQLException {
		boolean exeflg = true;

		final String srcname = "[JdbcDbpsvResultProcedureExecute.first]";
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(srcname);
		}
	
		// ----------------------------------
		// First cursor acquires
		// ----------------------------------
		if (m_SearchNo == 0)	{
			exeflg = next();
			clearWarning();
		} 
		if (!exeflg)	{
			return false;
		} 

		m_RowNo 		= 1;
		m_CurrentRow	= 1;
		m_BufferCurrent = m_BufferTop;
		m_BlockCount	= m_BufferCurrent.m_RowCount;
		m_CursolEof		= false;

		setFetchWarning(Fetch_Result);
		return true;
	}

	protected boolean getColArrayType(int colno) throws SQLException {

		final String srcname = "[JdbcDbpsvResultProcedureExecute.getColArrayType]";
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace( srcname );
		}

		boolean nullData = false;

		// init column arraytype info object
		if ( m_Column_Num >= colno ) 
			if ( 0 != m_ColRsp.getArrayType(colno) ) 
				nullData = true;
		
		return nullData;
	}

	protected byte[] getColData(int colno) throws SQLException {

		final String srcname = "[JdbcDbpsvResultProcedureExecute.getColData]";
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace( srcname );
		}

		// Line extraction not established
		byte[] g_byte	= null;
		int getoff = -1;
		int getlen = 0;

		// ----------------------------------
		// Data getting
		// ----------------------------------
		if (m_direction == ResultSet.TYPE_FORWARD_ONLY) {
			// Forward-only cursors read from m_FetRst, scrollable ones from m_BufferCurrent. Row 0
			// (no current row), a column number above m_Column_Num, or no prepare gives null.
			if (m_PrpRsp		!= null && 
				m_FetRst	  	!= null &&
				m_CurrentRow 	!= 0	&&
				m_Column_Num  >= colno	) {
				g_byte	 = m_FetRst.getCellData(m_CurrentRow,colno);
			}
			// getoff stays -1 here, so this copy branch is never taken and the cell from
			// getCellData is returned.
			if ((getoff != -1) && (getlen > 0)) {
				g_byte  = new byte[getlen];	
				System.arraycopy(m_ColDataBuffer, getoff, g_byte, 0, getlen);
			}
		} else {
			if (m_PrpRsp		!= null && 
				m_BufferCurrent != null && 
				m_CurrentRow 	!= 0	&&
				m_Column_Num  >= colno	) {
				g_byte	 = m_BufferCurrent.getCellData(m_CurrentRow,colno);
			}
			if ((getoff != -1) && (getlen > 0)) {
				g_byte  = new byte[getlen];	
				System.arraycopy(m_BufferCurrent.m_DataBuffer, getoff, g_byte, 0, getlen);
			}
		}

		return g_byte;
	}

	protected byte[] getIndicator(int colno) throws SQLException {

		final String srcname="[JdbcDbpsvResultProcedureExecute.getIndicator]";
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(srcname);
		}

		// Line extraction not established
		byte[] g_byte	= null;

		// ----------------------------------
		// Data getting
		// ----------------------------------
		if (m_direction == ResultSet.TYPE_FORWARD_ONLY) {
			if (m_PrpRsp		!= null && 
				m_FetRst	  	!= null &&
				m_CurrentRow 	!= 0	&&
				m_Column_Num  >= colno	) {
				g_byte	 = m_FetRst.getCellIndData(m_CurrentRow,colno);
			}
		} else {
			if (m_PrpRsp		!= null && 
				m_BufferCurrent != null && 
				m_CurrentRow 	!= 0	&&
				m_Column_Num  >= colno	) {
				g_byte	 = m_BufferCurrent.getCellIndData(m_CurrentRow,colno);
			}
		}
		return g_byte;
	}

    /** 
     * cancel
	 * @return true if the running request can be cancelled,otherwise false.
     */
	protected boolean isCaneclable( ) throws SQLException {

		final String srcname = "[JdbcDbpsvResultProcedureExecute.isCaneclable]";
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(srcname);
		}

		// Cancel is possible only while a request is being sent and has not already been
		// cancelled.
		boolean flg		=	false;
		if (
			(m_RecvStatus == true) 			&& 	// DBM reception status In received
			(m_Cancel == false)				   	// DBM reception cancel Cd 
		)		 {
			flg	= true;
		} 
		return flg;
	}

    /** 
     * if this is the last cursor
	 * @return If cursor is last,it's true.otherwise false.
	 * @exception SQLException move cursor error.
     */
	protected boolean isLast() throws SQLException {

		final String srcname = "[JdbcDbpsvResultProcedureExecute.isLast]";

		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(srcname);
		}

		boolean flg = false;

		if (m_CursolEof)	{
			flg = false;
		} else if (m_ColRsp == null) {
			flg = false;
		} else if (m_EOF) {
			// In this check, more rows in the current block mean the cursor is not on the last
			// row. Once buffered rows are exhausted, one block is fetched ahead to see whether any
			// row follows.
			if (m_BlockCount > m_CurrentRow) {
				flg = false;
			} else if (m_CurrentTotal <= m_RowNo) {
				flg = true;
			} else if (m_BufferCurrent.m_Next != null) {
				flg = false;
			} else {
				flg = true;
			}
		} else if (m_BlockCount > m_CurrentRow) {
			flg = false;
		} else if (m_CurrentTotal <= m_RowNo) {
			// A forward-only cursor keeps only the current block. It is linked to the block
			// fetched ahead, and the cursor is then moved back to the block it was on, so the
			// current row does not change.
			if (m_direction == ResultSet.TYPE_FORWARD_ONLY) {
				m_BufferCurrent    = m_FetRst;
				m_BufferCurrent.m_Next = null;
				m_BufferCurrent.m_Back = null;
			}
			SQLGetResult();
			m_CurrentTotal = m_CurrentTotal + m_BlockCount;
			if (m_BlockCount > 0) {
				flg =false;
			} else if (!m_EOF) {
				flg = false;
			} else if (m_CurrentTotal == 0) {
				flg = false;
			} else {
				flg = true;
			} 
			if (m_direction == ResultSet.TYPE_FORWARD_ONLY) {
				if (m_FetRst != null) {
					m_BufferCurrent.m_Next = m_FetRst;
					JdbcDbpsvIsFetchResult tmpFR = m_BufferCurrent;
					m_BufferCurrent   = m_FetRst;
					m_BufferCurrent.m_Next = null;
					m_BufferCurrent.m_Back = tmpFR;
					m_BufferCurrent = tmpFR;
				}
				m_FetRst = m_BufferCurrent;
			} else {
				// Scrollable: the fetch moved m_BufferCurrent to the new tail, so it is stepped
				// back one block to the row the cursor was on.
				if (m_FetRst != null) {
					if (m_BufferCurrent.m_Back != null) {
						m_BufferCurrent = m_BufferCurrent.m_Back;
					}
				}
			}
			if (m_BufferCurrent != null) {
				m_BlockCount=m_BufferCurrent.m_RowCount;
			}
		} else {
			if (m_BufferCurrent.m_Next != null) {
				flg =false;
			}
		}

		return  flg;
	}

    /** 
     * move to the last cursor.
	 * @return if cursor can't move,false.otherwise true.
	 * @exception SQLException move cursor error.
     */
	protected boolean last( ) throws SQLException {

		final String srcname = "[JdbcDbpsvResultProcedureExecute.last]";
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(srcname);
		}

		// ---------------------------------
		// Last cursor acquisition
		// ---------------------------------
		boolean exeflg = true;

		if (m_CursolEof == false) {
			// ---------------------------------
			// Search for last
			// ---------------------------------
			while( exeflg ) {
				exeflg = next();
			}
			clearWarning();
		} 
		// A result set with zero rows has m_CursolMax 0, so there is no last row.
		if (m_CursolMax == 0)	{
			return false;
		} 

		m_RowNo 		= m_CursolMax;
		m_BufferCurrent	= m_BufferLast;
		m_BlockCount	= m_BufferLast.m_RowCount;
		m_CurrentRow	= m_BufferCurrent.m_RowCount;
		m_CursolEof		= false;

		setFetchWarning(Fetch_Result);
		return true;
	}

    /** 
     * move to the next cursor.
	 * @return if cursor can't move,false.otherwise true.
	 * @exception SQLException move cursor error.
     */
	protected boolean next( ) throws SQLException {
		// ---------------------------------
		// Fetch reaction status flag
		// ---------------------------------
		boolean new_get_flg = true;

		final String srcname = "[JdbcDbpsvResultProcedureExecute.next]";
		
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(srcname);
		}

		if (m_CursolEof == false) {
			if (m_ColRsp == null) {
				new_get_flg = false;			
			} else if (m_EOF) {
				if (m_BlockCount > m_CurrentRow) {
					m_CurrentRow++;
					new_get_flg = true;
				} else if (m_CurrentTotal <= m_RowNo) {
					new_get_flg = false;
				} else if (m_BufferCurrent.m_Next != null) {
					m_BufferCurrent=m_BufferCurrent.m_Next;
					m_BlockCount=m_BufferCurrent.m_RowCount;
					m_CurrentRow = 1;
					new_get_flg = true;
				} else {
					new_get_flg = false;
				}
			} else {
				if (m_BlockCount > m_CurrentRow) {
					m_CurrentRow++;
					new_get_flg = true;
				} else {
					// The buffered rows are used up (m_CurrentTotal <= m_RowNo), so another block
					// is fetched. Otherwise, in a scrollable cursor, the next linked block is
					// used.
					if (m_CurrentTotal <= m_RowNo) {
						SQLGetResult();
						m_CurrentTotal = m_CurrentTotal + m_BlockCount;
					} else if (m_BufferCurrent.m_Next != null) {
						m_BufferCurrent=m_BufferCurrent.m_Next;
						m_BlockCount=m_BufferCurrent.m_RowCount;
					}
					if (m_BlockCount > 0) {
						m_CurrentRow	  = 1;
						new_get_flg = true;
					} else if (!m_EOF) {
						new_get_flg = true;
					} else {
						new_get_flg	  = false;
					}
				}
			}
	
			if(new_get_flg){
	
				m_RowNo++;
	
				// m_SearchNo keeps the highest row number ever reached, so absolute() knows which
				// rows are buffered.
				if (m_SearchNo < m_RowNo) {
					m_SearchNo++;
				}
			}else{
				// The first failed move records the total row count in m_CursolMax. It is not
				// overwritten afterwards.
				if(m_CursolMax == -1) {
					m_CursolMax = m_RowNo;
				}
				m_RowNo			= 0;
				m_CurrentRow	= 0;
				m_CursolEof		= true;
			}
		} else {
			new_get_flg	= false;
		}
		if(new_get_flg){
			setFetchWarning(Fetch_Result);
		}
		return new_get_flg;
	}

    /** 
     * move to the previous cursor.
	 * @return if cursor can't move,false.otherwise true.
	 * @exception SQLException move cursor error.
     */
	protected boolean previous() throws SQLException {

		// ---------------------------------
		// Fetch reaction status flag
		// ---------------------------------
		boolean new_get_flg = true;

		final String srcname = "[JdbcDbpsvResultProcedureExecute.previous]";

		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(srcname);
		}

		switch (m_CurrentRow) {
		// Current row 0 means before the first row or after the last one. previous() from after
		// the last row lands on the last row, using m_BufferLast's row count.
		case 0:
			if (m_CursolMax == 0) {
				new_get_flg = false;
			} else if (m_CursolEof){
				m_RowNo 			= m_CursolMax;
				m_CurrentRow 		= m_BufferLast.m_RowCount;
				m_BlockCount 		= m_BufferCurrent.m_RowCount;
				m_CursolEof			= false;
				new_get_flg			= true;
			} else {
				new_get_flg = false;
			}
			break;
		// On the first row of a block, the cursor steps to the last row of the previous block. At
		// the top block, it moves before the first row.
		case 1:
			if	(m_BufferTop == m_BufferCurrent) {
				m_RowNo 			= 0;
				m_CurrentRow 		= 0;
				m_CursolEof			= false;
				new_get_flg			= false;
			} else {
				m_RowNo				= m_RowNo - 1;
				m_BufferCurrent		= m_BufferCurrent.m_Back;
				m_BlockCount		= m_BufferCurrent.m_RowCount;
				m_CurrentRow 		= m_BufferCurrent.m_RowCount;
				m_CursolEof			= false;
				new_get_flg			= true;
			}
			break;
		default:
			m_RowNo--;
			m_CurrentRow--;
			new_get_flg	= true;
		}

		if(new_get_flg){
			setFetchWarning(Fetch_Result);
			return true;
		}else{
			return false;
		}
	}

    /** 
     * move relative rows.
	 * @param row move row count.
	 * @return if cursor can't move,false.otherwise true.
	 * @exception SQLException move cursor error.
     */
	protected boolean relative(int row) throws SQLException {
		int get_i 		= 0;
		int row_new 	= 0;
		int total		= 0;
		int row_cu		= 0;
		boolean exeflg	= true;

		final String srcname = "[JdbcDbpsvResultProcedureExecute.relative]";

		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(srcname);
		}

		// relative(0) stays put and reports whether the cursor is on a row.
		if (row == 0) {
			if (m_CurrentRow != 0) {
				return true;
			} else {
				return false;
			}
		} else if (row < 0) {
			// Moving before row 1 puts the cursor before the first row and returns false.
			if (m_RowNo + row < 1)	{
				m_RowNo 				= 0;
				m_CurrentRow			= 0;
				m_BufferCurrent			= m_BufferTop;
				m_BlockCount			= m_BufferCurrent.m_RowCount;
				m_CursolEof				= false;
				return false;
			}
			m_RowNo					= m_RowNo + row;

			// ---------------------------------
			// Reverse cursor acquisition
			// ---------------------------------
			total = m_CurrentRow;

			// Walks back through the blocks until the target row falls inside one. For example, if
			// m_CurrentRow is 2 and row is -3 with a previous block of 4 rows, total becomes 6 and
			// m_CurrentRow becomes 3.
			while( total + row <= 0) {
				if( m_BufferCurrent.m_Back != null) {
					m_BufferCurrent = m_BufferCurrent.m_Back;
				}
				total = total + m_BufferCurrent.m_RowCount;
			}
			m_CurrentRow   = 	  total + row;
			m_BlockCount   = 	  m_BufferCurrent.m_RowCount;
			m_CursolEof    =      false;

			setFetchWarning(Fetch_Result);
			return true;
		}

		// ---------------------
		// Search cursor
		// ---------------------
		if (m_CursolMax != -1)	{
			if (m_RowNo + row  > m_CursolMax)	{
				m_RowNo 				= 0;
				m_CurrentRow			= 0;
				m_BufferCurrent			= m_BufferLast;
				m_BlockCount			= m_BufferCurrent.m_RowCount;
				m_CursolEof				= true;
				return false;
			} else {
				row_new = m_RowNo;
				for (get_i = row_new; get_i < row_new + row ; get_i++) {
					if (!exeflg)	{
						break;
					}
					exeflg = next();
				}
				clearWarning();

				if (!exeflg)	{
					m_RowNo 				= 0;
					m_CurrentRow			= 0;
					m_BufferCurrent			= m_BufferLast;
					m_CursolEof				= true;
					return false;
				} else {
					setFetchWarning(Fetch_Result);
					return true;
				 }
			} 
		}

		row_new = m_RowNo;
		for (get_i = row_new; get_i < row_new + row ; get_i++) {
			if (!exeflg)	{
				break;
			} 
			exeflg = next();
		}
		clearWarning();

		if (!exeflg)	{
			m_RowNo 				= 0;
			m_CurrentRow			= 0;
			m_BufferCurrent			= m_BufferLast;
			m_CursolEof				= true;
			return false;
		} else {
			setFetchWarning(Fetch_Result);
			return true;
		} 
	}

	protected void setCancel( ) throws SQLException {

		final String srcname = "[JdbcDbpsvResultProcedureExecute.setCancel]";

		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(srcname);
		}
	}

	/* Set Metadata information to the object */
	private void setMetaData() throws SQLException {

		final String srcname = "[JdbcDbpsvResultProcedureExecute.setMetaData]";

		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(srcname);
		}

		// ------------------------------------------------------------
		// Processing of private acquisition data generation structure
		// ------------------------------------------------------------
		JdbcDbpsvResultSetMetaData tmpMetaData = new JdbcDbpsvResultSetMetaData(m_Column_Num,m_Con.m_PublicTrace);

		// ----------------------------------
		// Column meta information store
		// ----------------------------------
		for (int i = 1; i <= m_Column_Num; i++) 	{

			String name			= m_ColRsp.getColumnName(i);					// Column name get
			byte dbtype			= m_ColRsp.getColumnType(i);					// DB type get
			String nativetype	= JdbcDbpsvSQLTypes.getNativeSQLTypeName(dbtype,(byte)1);
			int jdbctype		= JdbcDbpsvSQLTypes.getJDBCType(dbtype,(byte)1);

			// ------------------------------------------
			// Retrieving an unsupported DB processes this as an error
			// ------------------------------------------
			if(nativetype == null || jdbctype == Types.OTHER) {
				String message = new StringBuffer("KFPJ70003-E Not support SQL type exist in result. TYPE:").
									append(dbtype).append(srcname).toString(); 
				m_PublicTrace.traceOutPut();
				throw new SQLException( message, "R2400", -1070003 );
			}

			int	len				= m_ColRsp.getColumnLength(i);					// DB column size information get
			int	precision		= m_ColRsp.getPrecision(i);						// Character count when character type
			int scale			= m_ColRsp.getScale(i);							// Decimal point position

			int nullable = 0;		// nullable value set				// nullable information get
			// Nullability code 0 means nullable and 1 means not null. Any other value is reported
			// as unknown.
			switch(m_ColRsp.getNullable(i)) {
				case 0x00:
					nullable = ResultSetMetaData.columnNullable;		// can set NULL
					break;
				case 0x01:
					nullable = ResultSetMetaData.columnNoNulls;			// can't set NULL
					break;
				default:
					nullable = ResultSetMetaData.columnNullableUnknown;	// unknown
					break;
			}
			tmpMetaData.setMetaData(i,name,jdbctype,dbtype,nativetype,len,precision,scale,nullable);
		}

		// ---------------------------------
		// Bind information store	
		// ---------------------------------
		if (m_ColRsp != null) {
			tmpMetaData.setArrayColumn(m_ColRsp.getArrayTypeAllColumn());
		}

		// ---------------------------------
		// Metadata reflection	
		// ---------------------------------
		m_MetaData 	= tmpMetaData;
	}

	/**
	 * Lets the owner re-bind this statement to a new transaction, so the validity checks in
	 * execute and fetch pass.
	 */
	protected void setTransactHandle(int th) throws SQLException {
		m_TransactHandle = th;
	}
}
