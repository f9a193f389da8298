/*
 * Serves a column-description result set whose 18 columns carry the names of the JDBC
 * DatabaseMetaData.getColumns layout, built on the cursor state inherited from JdbcDbpsvResult.
 * Construction runs ColumnsPrepare (request 1009, then 8003 to describe the result columns) and
 * then setMetaData. next() pulls a new block of rows through ColumnsGet (an optional 8004, then
 * 1010) whenever the buffered block is used up, and getColData maps a result-set column index onto
 * the decoded cells of the current row. m_SQLStatus records how far this sequence has got, and
 * close() or finalize() send request 1011 only once fetching has started. Each server reply with a
 * nonzero return code, other than 100 on a fetch, becomes an SQLException.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.io.UnsupportedEncodingException;
import java.sql.SQLException;
import java.sql.Types;

class JdbcDbpsvResultColumns extends JdbcDbpsvResult {

	 /**
	  * Response list from the last fetch that returned rows; getColData returns nothing while it
	  * is null.
	  */
	 protected JdbcDbpsvIsListColumnRsp	m_ColRsp;
	 /**
	  * Byte buffer that getColData slices with offsets and lengths; ColumnsGet sets it to null
	  * when a fetch returns no rows.
	  */
	 protected byte[]			m_ColDataBuffer;
	 /**
	  * Progress code: 0 after construction or close, 1 after prepare and describe, 5 after request
	  * 8004, 3 after a fetch, 4 after a successful close request.
	  */
	 protected int				m_SQLStatus;
	 /**
	  * Connection transaction handle captured at prepare; ColumnsGet compares it with the current
	  * one before fetching.
	  */
	 protected int				m_TransactHandle;

	 /**
	  * One describe entry per result column, sized from the prepare reply; its length sets the
	  * column count of each fetch.
	  */
	 private		 jdbDesc_Result[]	 Desc_Inf;
	 private		 jdbWideFetch_Inf	 WideFetch;
	 /**
	  * Holds the decoded cells of the current block, addressed by zero-based row and column.
	  */
	 private		 jdbWideFetch_Result Fetch_Result;

	 /**
	  * On failure the half-built object is closed and the error rethrown, so a caller never
	  * receives an instance that is left unprepared.
	  */
	 JdbcDbpsvResultColumns(JdbcDbpsvConnection con,String Catalog,String Owner,String Table,String Column) throws SQLException{
		 super(con);
		 String		funcName = "[JdbcDbpsvResultColumns.JdbcDbpsvResultColumns]" ;

		 if(JdbcDbpsvRas.m_MethodTrace){ JdbcDbpsvRas.methodTrace(funcName); }

		 m_ColRsp			= null;
		 m_ColDataBuffer	= null;
		 m_SQLStatus		= 0;
		 m_TransactHandle	= 0;
		 Desc_Inf			= null;
		 WideFetch			= null;
		 Fetch_Result		= null;
		 try{
			 ColumnsPrepare(Catalog,Owner,Table,Column);
			 setMetaData();


		 }catch(SQLException sq){
			 // Status is at most 1 at this point, so close() sends no request and only clears the
			 // fields and calls super.close().
			 close();
			 // Rebuilt with the same message, SQLState and vendor code, but the original exception
			 // is not attached as the cause.
			 throw new SQLException(sq.getMessage(),sq.getSQLState(),sq.getErrorCode());
		 }catch (Exception e){
			 close();
			 // Any other failure, such as a runtime error, is wrapped with a null SQLState and a
			 // vendor code of 0.
			 throw new  SQLException(e.getMessage(),null,0);
		 }
	 }
	 /**
	  * Sends request 1011 for this cursor; on a good reply status becomes 4, and on a bad one the
	  * trace is written and an SQLException with code -1020001 is thrown.
	  */
	 private void ColumnsClose() throws SQLException{
		String		funcName = "[JdbcDbpsvResultColumns.ColumnsClose]" ;
		if(JdbcDbpsvRas.m_MethodTrace){ JdbcDbpsvRas.methodTrace(funcName); }
		String		errMsg = null;

		JdbcDbpsvIsControl		Control		= null;
		JdbcDbpsvIsRequest		Request		= null;
		JdbhDBMSAccess			sendObj		= null;
		JdbhDBMSAccess			recvObj		= null;
		JdbcDbpsvIsControl		rspControl	= null;

		Control = new JdbcDbpsvIsControl((short)1011);

		Request = new JdbcDbpsvIsRequest();
		Request.setPutAreaSize(m_Net.getBufSize());
		Request.setCursorID((short)m_CursorID);
		
		Control.setRequest(Request);
		
		sendObj = Control.getSendDataObject(m_Con.m_EncodeChar);

		sendObj.getListObj().setCursorID((short)m_CursorID);
	
		m_Net.sendData(sendObj);
		recvObj = m_Net.recvDataObject();
		setWarning(recvObj.getSQLWarning());
		rspControl = new JdbcDbpsvIsControl(recvObj);
		if(rspControl.getReturnCode()!=0){
			rspControl.getError(recvObj);
			errMsg = "KFPJ20001-E Error occurred at server." + "[JdbcDbpsvResultColumns.ColumnsClose]"+rspControl.getPrintMessage(m_Con.getConverter());
			m_PublicTrace.traceOutPut();
			throw  new SQLException(errMsg,"R2400",-1020001);
		}
		m_SQLStatus = 4;
	 }
	 /**
	  * Fetches the next block of rows into Fetch_Result and sets m_BlockCount, m_ColRsp, m_EOF and
	  * m_SQLStatus from the reply.
	  */
	 private void ColumnsGet() throws SQLException{
		String		funcName = "[JdbcDbpsvResultColumns.ColumnsGet]" ;
		String		errMsg = null;
		if(JdbcDbpsvRas.m_MethodTrace){ JdbcDbpsvRas.methodTrace(funcName); }
		JdbcDbpsvIsControl		Control		= null;
		JdbcDbpsvIsRequest		Request		= null;
		JdbhDBMSAccess			sendObj		= null;
		JdbhDBMSAccess			recvObj		= null;
		JdbcDbpsvIsControl		rspControl	= null;
		JdbcDbpsvIsResponse		rspResp		= null;

		// Only the first fetch after prepare (status 1) sends 8004 first; later fetches find
		// status 3 and go straight to request 1010.
		if(m_SQLStatus==1){
			Control = new JdbcDbpsvIsControl((short)8004);
			Request = new JdbcDbpsvIsRequest();
			Request.setCursorID((short)m_CursorID);
			Control.setRequest(Request);
			sendObj = Control.getSendDataObject(m_Con.m_EncodeChar);
		
			sendObj.getListObj().setCursorID((short)m_CursorID);
		
			m_Net.sendData(sendObj);
			recvObj = m_Net.recvDataObject();
			setWarning(recvObj.getSQLWarning());
			rspControl = new JdbcDbpsvIsControl(recvObj);
			if(rspControl.getReturnCode()!=0){
				rspControl.getError(recvObj);
				errMsg = "KFPJ20001-E Error occurred at server." + "[JdbcDbpsvResultColumns.ColumnsGet]"+rspControl.getPrintMessage(m_Con.getConverter());
				m_PublicTrace.traceOutPut();
				throw  new SQLException(errMsg,"R2400",-1020001);
			}
			m_SQLStatus =5;
		}

		Control = new JdbcDbpsvIsControl((short)1010);
		Request = new JdbcDbpsvIsRequest();
		Request.setPutAreaSize(m_Net.getBufSize());
		Request.setCursorID((short)m_CursorID);
		Control.setRequest(Request);
		sendObj = Control.getSendDataObject(m_Con.m_EncodeChar);


		WideFetch	= new  jdbWideFetch_Inf(m_Con.m_EncodeChar);
		
		// Each fetch asks for at most getFetchSize() rows of Desc_Inf.length columns; the result
		// cells are cleared to that shape before the request is sent.
		WideFetch.setColumnCount(Desc_Inf.length);
		WideFetch.setRowCount(getFetchSize());
		WideFetch.setCursorID((short)m_CursorID);

	   	Fetch_Result = new jdbWideFetch_Result(getFetchSize(),m_Con.m_EncodeChar);
		Fetch_Result.clearCellData(getFetchSize(),Desc_Inf.length);
	    Fetch_Result.setDescribe(Desc_Inf);

		sendObj.setWideFetchObj(WideFetch);
		sendObj.setWideFetchResultObj(Fetch_Result);
		// The transaction check runs when the commit behavior is null or equals "DELETE" in any
		// case; any other value skips it.
		if(m_Con.m_Commit_Behavior != null && 
				!(m_Con.m_Commit_Behavior.equalsIgnoreCase("DELETE")))
		{
			//処理なし
		}
		else
		{
			// A different handle means the transaction in force at prepare has ended, so fetching
			// is refused with code -1070002.
			if(m_Con.getTransactHandle() != m_TransactHandle)
			{
				errMsg = "KFPJ70002-E Transaction is completed." + "[JdbcDbpsvResultColumns.ColumnsGet]";
				m_PublicTrace.traceOutPut();
				throw  new SQLException(errMsg,"R2400",-1070002);
			}
		}
		m_Net.sendData(sendObj);
		recvObj = m_Net.recvDataObject();
		rspControl = new JdbcDbpsvIsControl(recvObj);
		// Return code 100 is accepted here and marks the last block; any other nonzero code is an
		// error.
		if((rspControl.getReturnCode()!=0)&&(rspControl.getReturnCode()!=100)){
			rspControl.getError(recvObj);
			errMsg = "KFPJ20001-E Error occurred at server." + "[JdbcDbpsvResultColumns.ColumnsGet]"+rspControl.getPrintMessage(m_Con.getConverter());
			m_PublicTrace.traceOutPut();
			throw  new SQLException(errMsg,"R2400",-1020001);
		}
		rspResp = rspControl.getResponse(recvObj);
		// m_BlockCount is the row count of this block; next() walks m_CurrentRow from 1 up to it.
		m_BlockCount = rspResp.getReceiveBlockCount();
		if(m_BlockCount > 0 ){
			m_ColRsp = (JdbcDbpsvIsListColumnRsp)rspResp.getDataList(recvObj,(short)1010);
			Fetch_Result.decodeCell();
		}else{
			m_ColDataBuffer = null;
		}
		// Setting m_EOF stops next() from fetching again once the rows of this block are used up.
		if(rspControl.getReturnCode() == 100){
			m_EOF = true;
		}
		m_SQLStatus = 3;
	 }
	 /**
	  * Opens the column query and describes its result columns; on return status is 1 and Desc_Inf
	  * is sized and sent for describe.
	  */
	 private void ColumnsPrepare(String Catalog,String Owner,String Table,String Column) throws SQLException{

		 String		funcName = "[JdbcDbpsvResultColumns.ColumnsPrepare]" ;
		 String		errMsg = null;
		 if(JdbcDbpsvRas.m_MethodTrace){ JdbcDbpsvRas.methodTrace(funcName); }
		 JdbcDbpsvIsControl			Control		= null;
		 JdbcDbpsvIsRequest			Request		= null;
		 JdbhDBMSAccess				sendObj		= null;
		 JdbhDBMSAccess				recvObj		= null;
		 JdbcDbpsvIsControl			rspControl	= null;

		 Control = new JdbcDbpsvIsControl((short)1009);
		 Request = new JdbcDbpsvIsRequest();
		 Request.setPutAreaSize(m_Net.getBufSize());
		 Request.setCursorID((short)m_CursorID);
		 Request.setDataList(new JdbcDbpsvIsListColumnReq( Catalog,Owner,Table,Column, m_Con.getConverter()));

		 Control.setRequest(Request);
		 try{
			 sendObj = Control.getSendDataObject(m_Con.m_EncodeChar);
			 sendObj.getListObj().setOwnerName(Owner);
			 sendObj.getListObj().setTableName(Table);
			 sendObj.getListObj().setColumnName(Column);
			 sendObj.getListObj().setCursorID((short)m_CursorID);
		 } catch(UnsupportedEncodingException e) {
			 throw	new SQLException("KFPJ20003-E Failed character convert."+"[JdbcDbpsvResultColumns.ColumnsPrepare]","R2400",-1020003);
		 }
		 // The handle is captured even when sending or receiving throws, so the later transaction
		 // check always compares with this prepare.
		 try{
			 m_Net.sendData(sendObj);
			 recvObj = m_Net.recvDataObject();
			 setWarning(recvObj.getSQLWarning());
		 }finally{
			 /* 必ず更新 */
			 m_TransactHandle = m_Con.getTransactHandle();
		 }
		 rspControl = new JdbcDbpsvIsControl(recvObj);
		 if(rspControl.getReturnCode()!=0){
			 rspControl.getError(recvObj);
			 errMsg = "KFPJ20001-E Error occurred at server."+ "[JdbcDbpsvResultColumns.ColumnsPrepare]"+rspControl.getPrintMessage(m_Con.getConverter());
			 m_PublicTrace.traceOutPut();
			 throw new SQLException(errMsg,"R2400",-1020001);
		 }

		 // The array length is the column count from the first reply; with a count of zero,
		 // fetches ask for zero columns.
		 Desc_Inf		 = new jdbDesc_Result[recvObj.getListObj().getColumnNumber()];
		 
		 int		cnt = 0;
		 for(cnt = 0;cnt < recvObj.getListObj().getColumnNumber();cnt++ ){
			 Desc_Inf[cnt] = new  jdbDesc_Result(m_Con.m_EncodeChar);
		 }

		 // Request 8003 carries Desc_Inf so the describe for each result column travels with the
		 // request.
		 Control = new JdbcDbpsvIsControl((short)8003);
		 Request = new JdbcDbpsvIsRequest();

		 Request.setCursorID((short)m_CursorID);
		 Control.setRequest(Request);
		 sendObj = Control.getSendDataObject(m_Con.m_EncodeChar);

		 sendObj.setDescribeObj(Desc_Inf);
		 sendObj.getListObj().setCursorID((short)m_CursorID);
	 
		 m_Net.sendData(sendObj);
		 recvObj = m_Net.recvDataObject();
		 setWarning(recvObj.getSQLWarning());
		 rspControl = new JdbcDbpsvIsControl(recvObj);
		 if(rspControl.getReturnCode()!=0){
			 rspControl.getError(recvObj);
			 errMsg = "KFPJ20001-E Error occurred at server."+ "[JdbcDbpsvResultColumns.ColumnsPrepare]"+rspControl.getPrintMessage(m_Con.getConverter());
			 m_PublicTrace.traceOutPut();
			 throw new SQLException(errMsg,"R2400",-1020001);
		 }
		 m_SQLStatus = 1;
	 }

	 /**
	  * Sends the close request only if fetching has begun (status 3 or 5), then clears every field
	  * and lets the base class close; a failing close request throws before the fields are
	  * cleared.
	  */
	 protected void  close() throws SQLException {
		 String		funcName = "[JdbcDbpsvResultColumns.close]" ;

		 if(JdbcDbpsvRas.m_MethodTrace){ JdbcDbpsvRas.methodTrace(funcName); }
		 if(m_SQLStatus == 3 || m_SQLStatus == 5){
				 ColumnsClose();
		 }
		 m_ColRsp			= null;
		 m_ColDataBuffer	= null;
		 m_SQLStatus		= 0;
		 m_TransactHandle	= 0;
		 Desc_Inf			= null;
		 WideFetch			= null;
		 Fetch_Result		= null;

		 super.close();
	 }
	 /**
	  * Like close(), but an error from the close request is swallowed so cleanup always continues
	  * to super.finalize().
	  */
	 protected void finalize() throws SQLException{

		String		funcName = "[JdbcDbpsvResultColumns.finalize]" ;
		if(m_SQLStatus == 3 ||  m_SQLStatus == 5){
			try{
				ColumnsClose();
			}catch(SQLException sq){
			}
		}
		m_ColRsp			= null;
		m_ColDataBuffer		= null;
		m_SQLStatus			= 0;
		m_TransactHandle	= 0;
		Desc_Inf			= null;
		WideFetch			= null;
		Fetch_Result		= null;
		super.finalize();
	 }
	 /**
	  * Returns the raw bytes of one result-set column for the current row, or null when no row is
	  * current, the cell is NULL, or the index has no source.
	  */
	 protected byte[]		getColData(int index) throws SQLException{

	    String		funcName = "[JdbcDbpsvResultColumns.getColData]" ;

		if(JdbcDbpsvRas.m_MethodTrace){ JdbcDbpsvRas.methodTrace(funcName); }

		int		offset  = -1;
		int		length  = 0;
		byte	tempColumnType =0;

		byte[]	ret     = null;
		short		halftemp = 0;
		int		inttemp = 0;
		int		inttype = 0;

	    // m_CurrentRow is one-based, so each cell lookup uses m_CurrentRow-1; a value of 0 means
	    // no row is positioned.
	    if( m_ColRsp != null && (m_CurrentRow != 0)){

		   try{
			  // cell status 5 marks a NULL cell
			  switch(index){
				  case  2:	// TABLE_SCHEM
					if(Fetch_Result.getCellData(m_CurrentRow-1,0).getCellDataStatus() != 5){
						ret = (Fetch_Result.getCellData(m_CurrentRow-1,0).getCellData());
					}
					break;
				  case  3:	// TABLE_NAME
					if(Fetch_Result.getCellData(m_CurrentRow-1,1).getCellDataStatus() != 5){
						ret = (Fetch_Result.getCellData(m_CurrentRow-1,1).getCellData());
					}
					break;
				  case  4:	// COLUMN_NAME
					if(Fetch_Result.getCellData(m_CurrentRow-1,2).getCellDataStatus() != 5){
						ret = (Fetch_Result.getCellData(m_CurrentRow-1,2).getCellData());
					}
					break;
				  case  5:	// DATA_TYPE
					if(Fetch_Result.getCellData(m_CurrentRow-1,3).getCellDataStatus() != 5){
						// The native type code is the first byte of cell 3; a NULL cell falls back
						// to code 0 before mapping to a JDBC type.
						tempColumnType = (Fetch_Result.getCellData(m_CurrentRow -1,3).getCellData()[0]);
					}else{
						tempColumnType = 0;
					}
					halftemp =(short)JdbcDbpsvSQLTypes.getJDBCType(tempColumnType,(byte)1);
					// DATA_TYPE is returned as two bytes because its metadata declares SMALLINT,
					// while the numeric columns below return four-byte ints.
					ret = JdbcDbpsvConvert.ShortToBytes(halftemp);
					break;
				  case  6:	// TYPE_NAME
					if(Fetch_Result.getCellData(m_CurrentRow-1,3).getCellDataStatus() != 5){
						tempColumnType = (Fetch_Result.getCellData(m_CurrentRow-1,3).getCellData()[0]);
					}else{
						tempColumnType = 0;
					}
					String TypeName = JdbcDbpsvSQLTypes.getNativeSQLTypeName(tempColumnType,(byte)1);
					if(null == TypeName)
					{
						// A native type with no known name is reported as OTHER.
						TypeName = "OTHER";
					}
					ret = m_Con.getConverter().StringToBytes(TypeName);
					break;
				  case  7:	// COLUMN_SIZE
					if(Fetch_Result.getCellData(m_CurrentRow-1,3).getCellDataStatus() != 5){
						tempColumnType = (Fetch_Result.getCellData(m_CurrentRow-1,3).getCellData()[0]);
					}else{
						tempColumnType = 0;
					}
					inttype = JdbcDbpsvSQLTypes.getJDBCType(tempColumnType,(byte)1);
					// NUMERIC and DECIMAL take their size from cell 4, every other type from cell
					// 5; for example a VARCHAR column reads cell 5.
					if(inttype != Types.NUMERIC && inttype != Types.DECIMAL)
					{
						if(Fetch_Result.getCellData(m_CurrentRow-1,5).getCellDataStatus() != 5){
							inttemp = (JdbhArraybyteChange.Jdbhbyte_To_int(Fetch_Result.getCellData(m_CurrentRow-1,5).getCellData()));
						}else{
							inttemp = 0;
						}
					}else if(Fetch_Result.getCellData(m_CurrentRow-1,4).getCellDataStatus() != 5){
					    inttemp = (JdbhArraybyteChange.Jdbhbyte_To_int(Fetch_Result.getCellData(m_CurrentRow-1,4).getCellData()));
					}else{
						inttemp = 0;
					}
					ret = JdbcDbpsvConvert.IntToBytes(inttemp);
					break;

				  case  9:	// DECIMAL_DIGITS
					if(Fetch_Result.getCellData(m_CurrentRow-1,3).getCellDataStatus() != 5){
						tempColumnType = (Fetch_Result.getCellData(m_CurrentRow-1,3).getCellData()[0]);
					}else{
						tempColumnType = 0;
					}
					// TIMESTAMP takes its digits from cell 4, every other type from cell 6.
					if(JdbcDbpsvSQLTypes.getJDBCType(tempColumnType,(byte)1) == Types.TIMESTAMP){
						if(Fetch_Result.getCellData(m_CurrentRow-1,4).getCellDataStatus() != 5){
							inttemp = (JdbhArraybyteChange.Jdbhbyte_To_int(Fetch_Result.getCellData(m_CurrentRow-1,4).getCellData()));
						}else{
							inttemp = 0;
						}
					}else if(Fetch_Result.getCellData(m_CurrentRow-1,6).getCellDataStatus() != 5){
						inttemp = (JdbhArraybyteChange.Jdbhbyte_To_int(Fetch_Result.getCellData(m_CurrentRow-1,6).getCellData()));
					}else{
						inttemp = 0;
					}
					ret = JdbcDbpsvConvert.IntToBytes(inttemp);
					break;

				  case  10:	// NUM_PREC_RADIX
					if(Fetch_Result.getCellData(m_CurrentRow-1,7).getCellDataStatus() != 5){
						inttemp = (JdbhArraybyteChange.Jdbhbyte_To_int(Fetch_Result.getCellData(m_CurrentRow-1,7).getCellData()));
					}else{
						inttemp = 0;
					}
					ret = JdbcDbpsvConvert.IntToBytes(inttemp);
					break;

				  case  11:	// NULLABLE
					
					if(Fetch_Result.getCellData(m_CurrentRow-1,8).getCellDataStatus() != 5){
						byte[] temp = Fetch_Result.getCellData(m_CurrentRow-1,8).getCellData();
						

						// Only a cell whose bytes decode, in the platform default charset, to
						// exactly "Y" yields 1; a NULL cell also counts as nullable.
						if((new String(temp)).compareTo("Y") == 0){
							inttemp = 1;
						}else{
							inttemp =0;
						}
					}else{
						inttemp = 1; //YES
					}
					ret = JdbcDbpsvConvert.IntToBytes(inttemp);
					break; 
				  case  12:	// REMARKS
					if(Fetch_Result.getCellData(m_CurrentRow-1,9).getCellDataStatus() != 5){
						ret = (Fetch_Result.getCellData(m_CurrentRow-1,9).getCellData());
					}	
					break;
				  case  16:	// CHAR_OCTET_LENGTH
					if(Fetch_Result.getCellData(m_CurrentRow-1,5).getCellDataStatus() != 5){
						inttemp = (JdbhArraybyteChange.Jdbhbyte_To_int(Fetch_Result.getCellData(m_CurrentRow-1,5).getCellData()));
					}else{
						inttemp = 0;
					}
					ret = JdbcDbpsvConvert.IntToBytes(inttemp);
					break;	
				  case  17:	// ORDINAL_POSITION
					if(Fetch_Result.getCellData(m_CurrentRow-1,10).getCellDataStatus() != 5){
						inttemp = (JdbhArraybyteChange.Jdbhbyte_To_int(Fetch_Result.getCellData(m_CurrentRow-1,10).getCellData()));
					}else{
						inttemp = 0;
					}
					ret = JdbcDbpsvConvert.IntToBytes(inttemp);
					break;	
				  case  18:	// IS_NULLABLE
					String is_nullable;
					if(Fetch_Result.getCellData(m_CurrentRow-1,8).getCellDataStatus() != 5){
						byte[] temp = Fetch_Result.getCellData(m_CurrentRow-1,8).getCellData();
						if((new String(temp)).compareTo("Y") == 0){
							is_nullable = "YES";
						}else{
							is_nullable = "NO";
						}
					}else{
						is_nullable = "YES";
					}
					ret = m_Con.getConverter().StringToBytes(is_nullable);
					break;	
				   // Indexes 1, 8, 13, 14 and 15, and any index outside 2 to 18, have no source
				   // and return null.
				   default:
					break;
			  }
		   }catch(IndexOutOfBoundsException e){
			   throw new SQLException("KFDJ99999-E Invalid DB Keyword." + "[JdbcDbpsvResultColumns.getColData]Invalid row number or column number","R2400",-1099999);
		   }
		}else if(m_ColRsp != null && (m_CurrentRow != 0) && (m_ColDataBuffer != null)){

			switch(index){
				  case  2:	// TABLE_SCHEM
					offset = m_ColRsp.getOwnerOffset(m_CurrentRow);
					length = m_ColRsp.getOwnerLength(m_CurrentRow);
					break;
				  case  3:	// TABLE_NAME
					offset = m_ColRsp.getTableOffset(m_CurrentRow);
					length = m_ColRsp.getTableLength(m_CurrentRow);
					break;
				  case  4:	// COLUMN_NAME
					offset = m_ColRsp.getColumnOffset(m_CurrentRow);
					length = m_ColRsp.getColumnLength(m_CurrentRow);
					break;
				  case  5:	// DATA_TYPE

					halftemp = (short)JdbcDbpsvSQLTypes.getJDBCType(m_ColRsp.getColumnType(m_CurrentRow),(byte)1);
					ret = JdbcDbpsvConvert.ShortToBytes(halftemp);
					break;
				  case  6:	// TYPE_NAME
					String typeName = JdbcDbpsvSQLTypes.getNativeSQLTypeName(m_ColRsp.getColumnType(m_CurrentRow),(byte)1);
					if(null == typeName)
					{
						typeName = "OTHER";
					}
					ret = m_Con.getConverter().StringToBytes(typeName);
					break;
				  case  7:	// COLUMN_SIZE
					inttype = JdbcDbpsvSQLTypes.getJDBCType(m_ColRsp.getColumnType(m_CurrentRow),(byte)1);
					if(inttype == Types.NUMERIC || inttype == Types.DECIMAL)
					{
						inttemp = m_ColRsp.getPrecision(m_CurrentRow);		
					}
					else
					{
						inttemp = m_ColRsp.getLength(m_CurrentRow);
					}
					ret = JdbcDbpsvConvert.IntToBytes(inttemp);
					break;

				  case  9:	// DECIMAL_DIGITS
					inttemp = m_ColRsp.getScale(m_CurrentRow);
					ret = JdbcDbpsvConvert.IntToBytes(inttemp);
					break;

				  case  10:	// NUM_PREC_RADIX
					inttemp = m_ColRsp.getRadix(m_CurrentRow);
					ret = JdbcDbpsvConvert.IntToBytes(inttemp);
					break;

				  case  11:	// NULLABLE
					int is_nullable;
					// A nullable flag of 0 maps to 1 (nullable), any other value to 0.
					if(m_ColRsp.getNullAble(m_CurrentRow) == 0){
						is_nullable = 1;
					}else{
						is_nullable = 0;
					}
					ret = JdbcDbpsvConvert.IntToBytes(is_nullable);
					break; 
				  case  12:	// REMARKS
					offset = m_ColRsp.getCommentOffset(m_CurrentRow);
					length = m_ColRsp.getCommentLength(m_CurrentRow);
					break;
				  case  16:	// CHAR_OCTET_LENGTH
					inttemp = m_ColRsp.getLength(m_CurrentRow);
					ret = JdbcDbpsvConvert.IntToBytes(inttemp);
					break;	
				  case  17:	// ORDINAL_POSITION
					inttemp = m_ColRsp.getColumnID(m_CurrentRow);
					ret = JdbcDbpsvConvert.IntToBytes(inttemp);
					break;	
				  case  18:	// IS_NULLABLE
					String is_null;
					if(m_ColRsp.getNullAble(m_CurrentRow) == 0){
						is_null = "YES";
					}else{
						is_null =  "NO";
					}
					ret = m_Con.getConverter().StringToBytes(is_null);
				   default:
					break;
			  }
		}
		// Name-like columns only set offset and length; the bytes are copied out of
		// m_ColDataBuffer here, and a zero length gives null.
		if( (ret == null) && (offset != -1) && length > 0){
			ret = new byte[length];
			System.arraycopy(m_ColDataBuffer,offset,ret,0,length);
		}
		return ret;
	 }
	 /**
	  * Advances to the next row, fetching a new block when the buffered one is used up; once it
	  * returns false it keeps returning false.
	  */
	 protected boolean next() throws SQLException{
		
	    String		funcName = "[JdbcDbpsvResultColumns.next]" ;
		boolean		ret = false;
		if(JdbcDbpsvRas.m_MethodTrace){ JdbcDbpsvRas.methodTrace(funcName); }
		if(m_CursolEof == false){
			if (m_EOF == false){
				// With a block of 3 rows, m_CurrentRow moves 1, 2, 3; on the next call 3 > 3 fails
				// and a new block is fetched.
				if (m_BlockCount > m_CurrentRow) {
					//同じシリンダ
					m_CurrentRow++;
					ret = true;
				}else{
					//異なるシリンダ
					ColumnsGet();
					if (m_BlockCount > 0) {
						m_CurrentRow = 1;
						ret = true;
					} else {
						if (m_EOF == false) {
							ret = true;
						}else{
							ret = false;
						}
					}
				}
			} else {
				// After the last block only its remaining buffered rows are returned; no further
				// request is sent.
				if (m_BlockCount > m_CurrentRow) {
					/* 同じブロック内 */
					m_CurrentRow++;
					ret = true;
				} else {
					ret = false;
				}
			}
			if(ret){
				m_RowNo++;
				m_SearchNo++;
			} else{
				// On end of data the row count reached is kept in m_CursolMax and the positions
				// are reset to 0.
				m_CursolMax = m_RowNo;
				m_RowNo = 0 ;
				m_CurrentRow = 0 ;
				m_CursolEof = true;
				ret = false ;
			}
		}
		// Fetch warnings are applied only when a row was delivered.
		if(ret){setFetchWarning(Fetch_Result);}
		return ret;
	}
	/**
	 * Declares the 18 result columns with their JDBC types and sizes; getColData follows the same
	 * one-based numbering.
	 */
	private void		 setMetaData() throws	SQLException {

		String		funcName = "[JdbcDbpsvResultColumns.setMetaData]";

		if(JdbcDbpsvRas.m_MethodTrace){ JdbcDbpsvRas.methodTrace(funcName); }
		JdbcDbpsvResultSetMetaData	RSMetaData = new JdbcDbpsvResultSetMetaData(18,m_Con.m_PublicTrace);
		RSMetaData.setMetaData(1,"TABLE_CAT",Types.VARCHAR,(byte)0,"VARCHAR",128,0,0,1);
		RSMetaData.setMetaData(2,"TABLE_SCHEM",Types.VARCHAR,(byte)0,"VARCHAR",128,0,0,1);
		RSMetaData.setMetaData(3,"TABLE_NAME",Types.VARCHAR,(byte)0,"VARCHAR",128,0,0,0);
		RSMetaData.setMetaData(4,"COLUMN_NAME",Types.VARCHAR,(byte)0,"VARCHAR",128,0,0,0);
		RSMetaData.setMetaData(5,"DATA_TYPE",Types.SMALLINT,(byte)0,"SMALLINT",2,0,0,0);
		RSMetaData.setMetaData(6,"TYPE_NAME",Types.VARCHAR,(byte)0,"VARCHAR",128,0,0,0);
		RSMetaData.setMetaData(7,"COLUMN_SIZE",Types.INTEGER,(byte)0,"INTEGER",4,0,0,0);
		RSMetaData.setMetaData(8,"BUFFER_LENGTH",Types.INTEGER,(byte)0,"INTEGER",4,0,0,1);
		RSMetaData.setMetaData(9,"DECIMAL_DIGITS",Types.INTEGER,(byte)0,"INTEGER",4,0,0,0);
		RSMetaData.setMetaData(10,"NUM_PREC_RADIX",Types.INTEGER,(byte)0,"INTEGER",4,0,0,0);
		RSMetaData.setMetaData(11,"NULLABLE",Types.INTEGER,(byte)0,"INTEGER",4,0,0,0);
		RSMetaData.setMetaData(12,"REMARKS",Types.VARCHAR,(byte)0,"VARCHAR",254,0,0,1);
		RSMetaData.setMetaData(13,"COLUMN_DEF",Types.VARCHAR,(byte)0,"VARCHAR",128,0,0,1);
		RSMetaData.setMetaData(14,"SQL_DATA_TYPE",Types.INTEGER,(byte)0,"INTEGER",4,0,0,1);
		RSMetaData.setMetaData(15,"SQL_DATETIME_SUB",Types.INTEGER,(byte)0,"INTEGER",4,0,0,1);
		RSMetaData.setMetaData(16,"CHAR_OCTET_LENGTH",Types.INTEGER,(byte)0,"INTEGER",4,0,0,0);
		RSMetaData.setMetaData(17,"ORDINAL_POSITION",Types.INTEGER,(byte)0,"INTEGER",4,0,0,0);
		RSMetaData.setMetaData(18,"IS_NULLABLE",Types.VARCHAR,(byte)0,"VARCHAR",3,0,0,1);
		m_MetaData = RSMetaData;
	}

}
