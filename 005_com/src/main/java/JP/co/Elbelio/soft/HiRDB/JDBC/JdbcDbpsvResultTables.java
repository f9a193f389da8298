/*
 * Lists tables that match catalog, owner, name and type filters by running a server-side cursor
 * over the connection's network channel, and exposes them as a five-column result. The constructor
 * prepares the cursor with a list request (code 1006) and a describe request (8001). Each next()
 * serves rows from the current block and calls TablesGet for another block when it runs out;
 * TablesGet sends a one-time get (8002) before its first wide fetch (1007). getColData reads the
 * current row from the decoded fetch cells, and close sends the cursor close request (1008).
 * m_SQLStatus records how far this protocol has gone, and close and finalize read it to decide
 * whether the server cursor needs closing.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.io.UnsupportedEncodingException;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;

class JdbcDbpsvResultTables extends JdbcDbpsvResult {
	/**
	 * List response of the last block that had rows; getColData returns null while it is null.
	 */
	protected JdbcDbpsvIsListTableRsp m_TblRsp = null;
	protected byte[] m_TblDataBuffer = null;
	/**
	 * Protocol state: 0 initial or cleared, 1 prepared, 5 get sent, 3 block fetched, 4 close sent;
	 * only 3 and 5 make close send a close request.
	 */
	protected int m_SQLStatus = 0;
	/**
	 * Connection transaction handle recorded at prepare time, compared by TablesGet before each
	 * fetch.
	 */
	protected int m_TransactHandle = 0;

	/**
	 * One describe entry per result column, sized from the prepare response; TablesGet uses its
	 * length as the column count of each fetch.
	 */
	private jdbDesc_Result[] Desc_Inf = null;
	private jdbWideFetch_Inf WideFetch = null;
	/**
	 * Rebuilt on every TablesGet, so getColData always reads cells of the latest block.
	 */
	private jdbWideFetch_Result Fetch_Result = null;

	
	/**
	 * Because close only sends a close request in state 3 or 5, a failure during prepare or
	 * metadata setup sends nothing further to the server before the exception is rethrown.
	 */
	JdbcDbpsvResultTables(JdbcDbpsvConnection con,String catalog,String owner,String table,String[] types)throws SQLException {

		super (con);
		if (JdbcDbpsvRas.m_MethodTrace){
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvResultTables.JdbcDbpsvResultTables]");
		}

		try {
			TablesPrepare(catalog,owner,table,types) ;
			setMetaData();
		} catch (SQLException ex) {
			close();
			throw new SQLException(ex.getMessage(), ex.getSQLState(), ex.getErrorCode());
		} catch (Exception ex) {
			close();
			throw new SQLException(ex.getMessage(), null, 0);
		}
	}


	private void TablesClose()throws SQLException {
		/* constant */
		String strLocMethod = "[JdbcDbpsvResultTables.TablesClose]";

		/* local */
		jdbError errorObj;

		
		/* methodTrace */
		if(JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(strLocMethod);
		}

		
		errorObj = null;

		// Request code 1008 closes the cursor named by m_CursorID.
		JdbcDbpsvIsControl iscControl = new JdbcDbpsvIsControl((short)1008);
		JdbcDbpsvIsRequest iscRequest = new JdbcDbpsvIsRequest();
		iscRequest.setPutAreaSize(m_Net.getBufSize());
		iscRequest.setCursorID((short)m_CursorID);
		iscControl.setRequest(iscRequest);

		JdbhDBMSAccess iscSend = iscControl.getSendDataObject(m_Con.m_EncodeChar);
		iscSend.getListObj().setCursorID((short)m_CursorID);

		m_Net.sendData(iscSend);

		JdbhDBMSAccess dbmsSend = m_Net.recvDataObject();
		// Warnings are recorded before the return code is checked, so they are kept even when an
		// error is thrown.
		setWarning(dbmsSend.getSQLWarning());
		JdbcDbpsvIsControl iscResponse = new JdbcDbpsvIsControl(dbmsSend);
		
		if(iscResponse.getReturnCode() != 0){
			iscResponse.getError(dbmsSend);
			String strMsg =
				"KFPJ20001-E Error occurred at server." + strLocMethod +
				iscResponse.getPrintMessage(m_Con.getConverter());
			m_PublicTrace.traceOutPut();
			throw new SQLException(strMsg,"R2400",-1020001);
		}
		// On success the state becomes 4, so state 3 or 5 no longer holds and no second close
		// request would be sent.
		m_SQLStatus = 4;
	}

	/**
	 * Fetches the next block of rows into Fetch_Result and sets m_BlockCount and m_EOF for next().
	 */
	private void TablesGet() throws SQLException {
		/* constant */
		String strLocMethod = "[JdbcDbpsvResultTables.TablesGet]";

		/* local */
		JdbcDbpsvIsControl iscResponse;
		jdbError errorObj;

		
		errorObj = null;

		/* methodTrace */
		if(JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(strLocMethod);
		}


		if(m_SQLStatus == 1) {
			// Prepareの時点では、DESCRIBEまでしかされていないのでGETを行う必要がある
			JdbcDbpsvIsControl iscControl = new JdbcDbpsvIsControl((short)8002);
			JdbcDbpsvIsRequest iscRequest = new JdbcDbpsvIsRequest();
			iscRequest.setCursorID((short)m_CursorID);
			iscControl.setRequest(iscRequest);

			JdbhDBMSAccess iscSend = iscControl.getSendDataObject(m_Con.m_EncodeChar);
			iscSend.getListObj().setCursorID((short)m_CursorID);

			m_Net.sendData(iscSend);

			JdbhDBMSAccess dbmsSend = m_Net.recvDataObject();
			setWarning(dbmsSend.getSQLWarning());
			JdbcDbpsvIsControl iscResponse2 = new JdbcDbpsvIsControl(dbmsSend);
			
			if(iscResponse2.getReturnCode() != 0){
				iscResponse2.getError(dbmsSend);
				String strMsg =
					"KFPJ20001-E Error occurred at server." + strLocMethod +
					iscResponse2.getPrintMessage(m_Con.getConverter());
				m_PublicTrace.traceOutPut();
				throw new SQLException(strMsg,"R2400",-1020001);
			}
			// State 5 means the get has been sent, so later calls go straight to the wide fetch.
			m_SQLStatus = 5;
		}

		// Reset before the fetch so that a thrown error leaves no rows counted from the previous
		// block.
		m_BlockCount = 0;
		JdbcDbpsvIsControl iscControl = new JdbcDbpsvIsControl((short)1007);
		JdbcDbpsvIsRequest iscRequest = new JdbcDbpsvIsRequest();
		iscRequest.setPutAreaSize(m_Net.getBufSize());
		iscRequest.setCursorID((short)m_CursorID);
		iscControl.setRequest(iscRequest);

		JdbhDBMSAccess iscSend = iscControl.getSendDataObject(m_Con.m_EncodeChar);

		// The request asks for getFetchSize() rows of Desc_Inf.length columns, and the result grid
		// is cleared to that size and given the describe info to decode with.
		WideFetch = new jdbWideFetch_Inf(m_Con.m_EncodeChar);
		WideFetch.setColumnCount(Desc_Inf.length);
		WideFetch.setRowCount(getFetchSize());
		WideFetch.setCursorID((short)m_CursorID);

		Fetch_Result = new jdbWideFetch_Result(getFetchSize(),m_Con.m_EncodeChar);
		Fetch_Result.clearCellData(getFetchSize(),Desc_Inf.length);
		Fetch_Result.setDescribe(Desc_Inf);

		iscSend.setWideFetchObj(WideFetch);
		iscSend.setWideFetchResultObj(Fetch_Result);

		/* Commit_Behavior が DELETE（または未設定）で、Prepare時からトランザクションが	*/
		/* 変わっている場合はカーソルが無効なのでエラーとする							*/
		if((m_Con.m_Commit_Behavior == null
				|| m_Con.m_Commit_Behavior.equalsIgnoreCase("DELETE"))
				&& m_Con.getTransactHandle() != m_TransactHandle) {
			// Example: prepare saw handle 7 and the connection now reports 8 with a null commit
			// behavior, so this throws -1070002 before anything is sent; any commit behavior other
			// than DELETE skips the check.
			String strMsg =
				"KFPJ70002-E Transaction is completed." + strLocMethod;
			m_PublicTrace.traceOutPut();
			throw new SQLException(strMsg,"R2400",-1070002);
		}
		
		m_Net.sendData(iscSend);
		JdbhDBMSAccess dbmsSend = m_Net.recvDataObject();
		iscResponse = new JdbcDbpsvIsControl(dbmsSend);
		// Return code 100 is accepted like 0: rows in this response are still read, and m_EOF is
		// then set to mark the end of data.
		if(iscResponse.getReturnCode() != 0 && iscResponse.getReturnCode() != 100){
			iscResponse.getError(dbmsSend);
			String strMsg =
				"KFPJ20001-E Error occurred at server." + strLocMethod +
				iscResponse.getPrintMessage(m_Con.getConverter());
			m_PublicTrace.traceOutPut();
			throw new SQLException(strMsg,"R2400",-1020001);
		}else {
			JdbcDbpsvIsResponse iscRsp = iscResponse.getResponse(dbmsSend);
			// Number of rows in this block; next() compares m_CurrentRow against it.
			m_BlockCount = iscRsp.getReceiveBlockCount();
			if(m_BlockCount > 0) {

				m_TblRsp =
					 (JdbcDbpsvIsListTableRsp)
						 iscRsp.getDataList(dbmsSend,(short)1007);
				// Decoding fills the cells that getColData reads by row and column index.
				Fetch_Result.decodeCell();

			} else {
				m_TblDataBuffer = null;
			}
			if (iscResponse.getReturnCode() == 100) {
				m_EOF = true;
			}
			// State 3 makes close send the cursor close request.
			m_SQLStatus = 3;
		}
	}

	/**
	 * Opens the cursor with two exchanges, the filtered list request and then the describe
	 * request, leaving the state at 1.
	 */
	private void TablesPrepare(String catalog,String owner,String table,String[] types) throws SQLException {
		/* constant */
		String strLocMethod = "[JdbcDbpsvResultTables.TablesPrepare]";

		/* local */
		JdbcDbpsvIsControl iscResponse;
		jdbError errorObj;
		
		errorObj = null;

		/* methodTrace */
		if(JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(strLocMethod);
		}

		JdbcDbpsvIsControl iscControl = new JdbcDbpsvIsControl((short)1006);
		JdbcDbpsvIsRequest iscRequest = new JdbcDbpsvIsRequest();
		iscRequest.setPutAreaSize(m_Net.getBufSize());
		iscRequest.setCursorID((short)m_CursorID);

		// The filters go into the request's data list, and they are also set on the list object of
		// the send data below.
		iscRequest.setDataList(new JdbcDbpsvIsListTableReq(catalog,owner,table,types,m_Con.getConverter()));

		iscControl.setRequest(iscRequest);

		JdbhDBMSAccess iscSend = null;
		try {
			iscSend = iscControl.getSendDataObject(m_Con.m_EncodeChar);
			iscSend.getListObj().setOwnerName(owner);
			iscSend.getListObj().setTableName(table);
			iscSend.getListObj().setTableType(types);
			iscSend.getListObj().setCursorID((short)m_CursorID);
		}catch (UnsupportedEncodingException uee) {
			String strMsg =
				"KFPJ20003-E Failed character convert." + strLocMethod;
			throw new SQLException(strMsg,"R2400",-1020003);

		}
		JdbhDBMSAccess dbmsSend;
		try {
			m_Net.sendData(iscSend);
			dbmsSend = m_Net.recvDataObject();
			setWarning(dbmsSend.getSQLWarning());
		} finally {
			// The transaction handle is recorded even when the send or receive throws.
			m_TransactHandle = m_Con.getTransactHandle();
		}

		iscResponse = new JdbcDbpsvIsControl(dbmsSend);
		if(iscResponse.getReturnCode() != 0){
			iscResponse.getError(dbmsSend);
			String strMsg =
				"KFPJ20001-E Error occurred at server." + strLocMethod +
				iscResponse.getPrintMessage(m_Con.getConverter());
			m_PublicTrace.traceOutPut();
			throw new SQLException(strMsg,"R2400",-1020001);
		}		

		// One empty entry is created per column the prepare response reports, and the array is
		// attached to the describe request.
		Desc_Inf =new jdbDesc_Result[dbmsSend.getListObj().getColumnNumber()];

		for(int i=0;i<dbmsSend.getListObj().getColumnNumber();i++){
			Desc_Inf[i] = new jdbDesc_Result(m_Con.m_EncodeChar);
		}

		JdbcDbpsvIsControl iscControl2 = new JdbcDbpsvIsControl((short)8001);
		JdbcDbpsvIsRequest iscRequest2 = new JdbcDbpsvIsRequest();
		iscRequest2.setCursorID((short)m_CursorID);
		iscControl2.setRequest(iscRequest2);
		JdbhDBMSAccess iscSend2 = iscControl2.getSendDataObject(m_Con.m_EncodeChar);
		iscSend2.setDescribeObj(Desc_Inf);
		iscSend2.getListObj().setCursorID((short)m_CursorID);
		m_Net.sendData(iscSend2);
		JdbhDBMSAccess dbmsSend2 = m_Net.recvDataObject();
		setWarning(dbmsSend2.getSQLWarning());	

		JdbcDbpsvIsControl iscResponse2 = new JdbcDbpsvIsControl(dbmsSend2);
		if(iscResponse2.getReturnCode() != 0){
			iscResponse2.getError(dbmsSend2);
			String strMsg =
				"KFPJ20001-E Error occurred at server." + strLocMethod +
				iscResponse2.getPrintMessage(m_Con.getConverter());
			m_PublicTrace.traceOutPut();
			throw new SQLException(strMsg,"R2400",-1020001);
		}				
		// State 1 means prepared only: the next TablesGet sends the get request first, and close
		// sends no close request.
		m_SQLStatus = 1;
	}

	/**
	 * The server cursor is closed only in state 3 or 5; all fields are then cleared and the
	 * superclass closes its part.
	 */
	protected void close() throws SQLException {
		if(JdbcDbpsvRas.m_MethodTrace){
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvResultTables.close]");
		}

		if (m_SQLStatus == 3 || m_SQLStatus == 5) {
			TablesClose();
		}
		m_TblRsp = null;
		m_TblDataBuffer = null;
		m_SQLStatus = 0;
		m_TransactHandle = 0;
		Desc_Inf =null;
		WideFetch =null;
		Fetch_Result =null ;	
		super.close();
	}

	/**
	 * Same cleanup as close, but an error from the close request is ignored.
	 */
	protected void finalize() throws SQLException {
		if (m_SQLStatus == 3 || m_SQLStatus == 5) {
			try {
				TablesClose();
			} catch (SQLException ex){}
		}
		m_TblRsp = null;
		m_TblDataBuffer = null;
		m_SQLStatus = 0;
		m_TransactHandle = 0;
		Desc_Inf =null;
		WideFetch =null;
		Fetch_Result =null ;	
		super.finalize();
	}

	/**
	 * Columns 2 to 5 map to cells 0 to 3 of the current row; column 1 and any other number give
	 * null, and a cell whose status is 5 gives null.
	 */
	protected byte[] getColData(int columnNo) throws SQLException {
		/* constant */
		String strLocMethod = "[JdbcDbpsvResultTables.getColData]";

		/* local */
		jdbError errorObj;
		int dataOffset = -1;
		int dataLength = 0;
		byte[] columnData = null;
		
		/* methodTrace */
		if(JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(strLocMethod);
		}

		// Null before the first fetch with rows, or when no row is current, for example after the
		// cursor is exhausted.
		if(m_TblRsp == null || m_CurrentRow == 0) {
			return columnData;
		}
		try{
			if(m_TblRsp != null && m_CurrentRow != 0) {
				switch(columnNo) {
					case 2:
						// Example: with m_CurrentRow 3, column 2 reads cell (2, 0) of the decoded
						// block.
						if( Fetch_Result.getCellData(m_CurrentRow - 1,0).getCellDataStatus() != 5){
							byte[] work = Fetch_Result.getCellData(m_CurrentRow - 1 ,0).getCellData();
							String work2 = m_Con.getConverter().BytesToString(work);
							// Owner and table names are decoded, trimmed of leading and trailing
							// blanks, and re-encoded; columns 4 and 5 are returned as raw cell
							// bytes.
							work2 = work2.trim();
							columnData = m_Con.getConverter().StringToBytes(work2);
						}
						break;
					case 3:
						if( Fetch_Result.getCellData(m_CurrentRow - 1,1).getCellDataStatus() != 5){
							byte[] work = Fetch_Result.getCellData(m_CurrentRow - 1 ,1).getCellData();
							String work2 = m_Con.getConverter().BytesToString(work);
								work2 = work2.trim();
							columnData = m_Con.getConverter().StringToBytes(work2);
						}
						break;
					case 4:
						if( Fetch_Result.getCellData(m_CurrentRow - 1 ,2).getCellDataStatus() != 5){
							columnData = Fetch_Result.getCellData(m_CurrentRow - 1 ,2).getCellData();
						}
						break;
					case 5:
						if( Fetch_Result.getCellData(m_CurrentRow - 1 ,3).getCellDataStatus() != 5){
							columnData = Fetch_Result.getCellData(m_CurrentRow - 1 ,3).getCellData();
						}
						break;
				}
				return columnData;
			}
		}catch(IndexOutOfBoundsException ide){
			String strMsg =
				"KFDJ99999-E Invalid DB Keyword." + strLocMethod +
				"Invalid row number or column number";
			throw new SQLException(strMsg, "R2400", -1099999);
		}
		if(m_TblRsp != null && m_CurrentRow != 0 && m_TblDataBuffer != null) {
			switch(columnNo) {
				case 2:
					dataOffset = m_TblRsp.getOwnerOffset(m_CurrentRow);
					dataLength = m_TblRsp.getOwnerLength(m_CurrentRow);
					break;
				case 3:
					dataOffset = m_TblRsp.getTableOffset(m_CurrentRow);
					dataLength = m_TblRsp.getTableLength(m_CurrentRow);
					break;
				case 4:
					dataOffset = m_TblRsp.getTableTypeOffset(m_CurrentRow);
					dataLength = m_TblRsp.getTableTypeLength(m_CurrentRow);
					break;
				case 5:
					dataOffset = m_TblRsp.getCommentOffset(m_CurrentRow);
					dataLength = m_TblRsp.getCommentLength(m_CurrentRow);
					break;
			}
		}

		if(dataOffset != -1 && dataLength > 0) {
			columnData = new byte[dataLength];
			System.arraycopy(m_TblDataBuffer, dataOffset, columnData, 0, dataLength);
		}
		return columnData;
		
	}

	/**
	 * Example: the first call finds 0 rows buffered and fetches; if the server sends 3 rows with
	 * code 0, calls one to three return rows 1 to 3 and the fourth fetches again. If that block
	 * brings 2 rows with code 100, m_EOF is set, and the call after those two rows exhausts the
	 * cursor.
	 */
	protected boolean next() throws SQLException {
		if(JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvResultTables.next]");
		}

		boolean blRet = false;
		if( !m_CursolEof){
			if( !m_EOF) {
				if( m_BlockCount > m_CurrentRow){
					m_CurrentRow++;
					blRet=true;
				}else{
	        TablesGet();
	        if (m_BlockCount > 0) {
	          m_CurrentRow = 1;
	          blRet=true;
	        }else{
	          if( m_EOF ) {
	            blRet=false;
	          }else {
	            blRet=true;
	          }
	        }
				}
			}else {
				// After the server reports the end of data, only the rows left in the buffered
				// block are served and no further fetch is sent.
				if( m_BlockCount > m_CurrentRow){
					m_CurrentRow++;
					blRet=true;
				}
			}
			if(blRet){
				m_RowNo++;
				m_SearchNo++;
			}else{
				// The total is kept in m_CursolMax, and m_CursolEof makes every later call return
				// false without sending any request.
				m_CursolMax = m_RowNo;
				m_RowNo=0;
				m_CurrentRow=0;
				m_CursolEof=true;
			}
		}
		if (blRet) {
		  // Warnings from the fetch result are attached for each row returned.
		  setFetchWarning(Fetch_Result);
		}
		return blRet;
	}

	private void setMetaData() throws SQLException {
		if(JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvResultTables.setMetaData]");
		}

		// Column 1 is never filled by getColData, so TABLE_CAT always reads as null.
		JdbcDbpsvResultSetMetaData meta = new JdbcDbpsvResultSetMetaData(5, m_Con.m_PublicTrace);
		meta.setMetaData( 1, "TABLE_CAT", Types.VARCHAR, (byte)0, "VARCHAR", 128, 0, 0, ResultSetMetaData.columnNullable);
		meta.setMetaData( 2, "TABLE_SCHEM", Types.VARCHAR, (byte)0, "VARCHAR", 128, 0, 0, ResultSetMetaData.columnNullable);
		meta.setMetaData( 3, "TABLE_NAME", Types.VARCHAR, (byte)0, "VARCHAR", 128, 0, 0, ResultSetMetaData.columnNoNulls);
		meta.setMetaData( 4, "TABLE_TYPE", Types.VARCHAR, (byte)0, "VARCHAR", 128, 0, 0, ResultSetMetaData.columnNoNulls);
		meta.setMetaData( 5, "REMARKS", Types.VARCHAR, (byte)0, "VARCHAR", 254, 0, 0, ResultSetMetaData.columnNoNulls);

		m_MetaData = meta;
	}

} /* class JdbcDbpsvResultTables */
