/*
 * Builds an index-information result set for one table by sending a fixed sequence of requests
 * over m_Net, then serves the fetched rows through next() and getColData(). The constructor sends
 * the index-list request and a describe request, which sizes Desc_Inf, and then installs fixed
 * 13-column metadata. The first next() opens the cursor, and each time a block runs out a wide
 * fetch of up to getFetchSize() rows fills Fetch_Result. m_SQLStatus records progress (1 after
 * describe, 5 after open, 3 after a fetch, 4 after close) and decides whether close() must send
 * the close request. getColData converts the current row's cells into the byte form each result
 * column expects.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.io.UnsupportedEncodingException;
import java.sql.SQLException;

class JdbcDbpsvResultIndex extends JdbcDbpsvResult {
	protected JdbcDbpsvIsListIndexRsp m_IdxRsp;
	protected JdbcDbpsvIsListIndexColumnRsp m_IdxCol;
	protected byte[] m_IdxDataBuffer;
	/**
	 * Number of rows in the most recent fetch reply; next() steps m_CurrentRow up to this value
	 * before fetching again.
	 */
	protected int m_BlockCountIndex;
	protected int m_BlockCountColumn;
	/**
	 * One-based position in the column list of the current index entry, reset to 1 whenever next()
	 * moves to a new row.
	 */
	protected int m_CurrentColumn;
	protected int m_SQLStatus;
	/**
	 * Connection transaction handle captured when the index list was requested; IndexGet compares
	 * it with the live handle before fetching.
	 */
	protected int m_TransactHandle;
	/**
	 * One describe entry per column reported by the server; its length sets the column count of
	 * every wide fetch.
	 */
	private jdbDesc_Result[] Desc_Inf;
	private jdbWideFetch_Inf WideFetch;
	/**
	 * Rebuilt on every IndexGet; holds the decoded cells that getColData reads by zero-based row
	 * and column.
	 */
	private jdbWideFetch_Result Fetch_Result;

	JdbcDbpsvResultIndex(JdbcDbpsvConnection connection, String catalog, String schema, String table, boolean unique, boolean approximate)
			throws SQLException {
		super(connection);
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvResultIndex.JdbcDbpsvResultIndex]");
		}
		m_IdxRsp = null;
		m_IdxCol = null;
		m_IdxDataBuffer = null;
		m_BlockCountIndex = 0;
		m_BlockCountColumn = 0;
		m_CurrentColumn = 0;
		m_SQLStatus = 0;
		m_TransactHandle = 0;
		Desc_Inf = null;
		WideFetch = null;
		Fetch_Result = null;
		// Any failure while preparing releases server-side state through close() and is rethrown
		// as an SQLException; non-SQL exceptions lose their SQLState (null) and get error code 0.
		try {
			IndexPrepare(catalog, schema, table, unique, approximate);
			setMetaData();
		} catch (SQLException SQLE) {
			close();
			throw new SQLException(SQLE.getMessage(), SQLE.getSQLState(), SQLE.getErrorCode());
		} catch (Exception E) {
			close();
			throw new SQLException(E.getMessage(), null, 0);
		}
	}

	/**
	 * Sends the request with code 1014 for m_CursorID; a nonzero return code becomes KFPJ20001-E
	 * with SQLState R2400, and only success moves the status to 4.
	 */
	private void IndexClose() throws SQLException {
		String mName = "[JdbcDbpsvResultIndex.IndexClose]";
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvResultIndex.IndexClose]");
		}
		JdbcDbpsvIsControl control = new JdbcDbpsvIsControl((short) 1014);
		JdbcDbpsvIsRequest req = new JdbcDbpsvIsRequest();
		req.setPutAreaSize(m_Net.getBufSize());
		req.setCursorID((short) m_CursorID);
		control.setRequest(req);
		JdbhDBMSAccess DBMS_SendData = control.getSendDataObject(m_Con.m_EncodeChar);
		DBMS_SendData.getListObj().setCursorID((short) m_CursorID);
		m_Net.sendData(DBMS_SendData);
		JdbhDBMSAccess DBMS_RecvData = m_Net.recvDataObject();
		setWarning(DBMS_RecvData.getSQLWarning());
		JdbcDbpsvIsControl rcontrol = new JdbcDbpsvIsControl(DBMS_RecvData);
		int returncode = rcontrol.getReturnCode();
		if (returncode != 0x00){
			rcontrol.getError(DBMS_RecvData);
			String ErrorMessage = "KFPJ20001-E Error occurred at server." + mName + rcontrol.getPrintMessage(m_Con.getConverter());
			m_PublicTrace.traceOutPut();
			throw new SQLException(ErrorMessage, "R2400", -1020001);
		}
	m_SQLStatus = 4;
	}

	/**
	 * Opens the cursor if needed, then fetches the next block of rows into Fetch_Result and
	 * updates the block count and m_EOF for next().
	 */
	private void IndexGet() throws SQLException {
		String mName = "[JdbcDbpsvResultIndex.IndexGet]";
		int returncode = -1;
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvResultIndex.IndexGet]");
		}
		// The open request goes out only on the first fetch after preparation (status 1); later
		// calls find status 3 and go straight to the wide fetch.
		if (m_SQLStatus == 1) {
			// カーソル オープン要求を送る
			JdbcDbpsvIsControl control = new JdbcDbpsvIsControl((short) 8010);
			JdbcDbpsvIsRequest req = new JdbcDbpsvIsRequest();
			req.setCursorID((short) m_CursorID);
			control.setRequest(req);
			JdbhDBMSAccess DBMS_SendData = control.getSendDataObject(m_Con.m_EncodeChar);
			DBMS_SendData.getListObj().setCursorID((short) m_CursorID);
			m_Net.sendData(DBMS_SendData);
			JdbhDBMSAccess DBMS_RecvData = m_Net.recvDataObject();
			setWarning(DBMS_RecvData.getSQLWarning());
			JdbcDbpsvIsControl rcontrol = new JdbcDbpsvIsControl(DBMS_RecvData);
			returncode = rcontrol.getReturnCode();
			if (returncode != 0x00){
				rcontrol.getError(DBMS_RecvData);
				String ErrorMessage = "KFPJ20001-E Error occurred at server." + mName + rcontrol.getPrintMessage(m_Con.getConverter());
				m_PublicTrace.traceOutPut();
				throw new SQLException(ErrorMessage, "R2400", -1020001);
			}
			m_SQLStatus = 5;
		}
		// ワイドフェッチ要求を送る
		JdbcDbpsvIsControl control = new JdbcDbpsvIsControl((short) 1013);
		JdbcDbpsvIsRequest req = new JdbcDbpsvIsRequest();
		req.setPutAreaSize(m_Net.getBufSize());
		req.setCursorID((short) m_CursorID);
		control.setRequest(req);
		JdbhDBMSAccess DBMS_SendData = control.getSendDataObject(m_Con.m_EncodeChar);
		// The fetch asks for getFetchSize() rows across all described columns; Fetch_Result is
		// cleared to that grid before being handed to the send object that fills it from the
		// reply.
		WideFetch = new jdbWideFetch_Inf(m_Con.m_EncodeChar);
		WideFetch.setColumnCount(Desc_Inf.length);
		WideFetch.setRowCount(getFetchSize());
		WideFetch.setCursorID((short) m_CursorID);
		Fetch_Result = new jdbWideFetch_Result(getFetchSize(), m_Con.m_EncodeChar);
		Fetch_Result.clearCellData(getFetchSize(), Desc_Inf.length);
		Fetch_Result.setDescribe(Desc_Inf);
		DBMS_SendData.setWideFetchObj(WideFetch);
		DBMS_SendData.setWideFetchResultObj(Fetch_Result);
		// Because && binds tighter than ||, the fetch proceeds if the connection has a commit
		// behavior other than "DELETE" (case ignored), or if its transaction handle still equals
		// the one saved in IndexPrepare; otherwise KFPJ70002-E is thrown without sending anything.
		if (m_Con.m_Commit_Behavior != null && !m_Con.m_Commit_Behavior.equalsIgnoreCase("DELETE")
				|| m_Con.getTransactHandle() == m_TransactHandle)
		{
			m_Net.sendData(DBMS_SendData);
			JdbhDBMSAccess RecvData = m_Net.recvDataObject();
			JdbcDbpsvIsControl rcontrol = new JdbcDbpsvIsControl(RecvData);
			returncode = rcontrol.getReturnCode();
			
			// Return code 100 is accepted alongside 0: rows in this reply are still decoded, and
			// m_EOF then keeps next() from fetching again.
			if (returncode != 0x00 && returncode != 100) {
				rcontrol.getError(RecvData);
				String ErrorMessage = "KFPJ20001-E Error occurred at server." + mName + rcontrol.getPrintMessage(m_Con.getConverter());
				m_PublicTrace.traceOutPut();
				throw new SQLException(ErrorMessage, "R2400", -1020001);
			}
			JdbcDbpsvIsResponse res = rcontrol.getResponse(RecvData);
			// The received block count is also copied into the base class's m_BlockCount. With
			// zero rows, m_IdxRsp keeps the value from the previous reply.
			m_BlockCountIndex = res.getReceiveBlockCount();
			m_BlockCount = m_BlockCountIndex;
			if (m_BlockCountIndex > 0) {
				m_IdxRsp = (JdbcDbpsvIsListIndexRsp) res.getDataList(RecvData, (short) 1013);
				Fetch_Result.decodeCell();
			}
			else
				m_IdxDataBuffer = null;
			if (returncode == 100) {
				m_EOF = true;
			}
		// Status 3 is set even for an empty reply, so close() will still send the close request.
		m_SQLStatus = 3;
		} else {
			String ErrorMessage = "KFPJ70002-E Transaction is completed." + mName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(ErrorMessage, "R2400", -1070002);
		}
	}

	/**
	 * Sends the index-list request, records the transaction handle, then sends the describe
	 * request that fills Desc_Inf; success leaves status 1.
	 */
	private void IndexPrepare(String catalog, String schema, String table, boolean unique, boolean approximate)
			throws SQLException {
		String mName = "[JdbcDbpsvResultIndex.IndexPrepare]";
		int returncode = -1;
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvResultIndex.IndexPrepare]");
		}
		// オブジェクト/ インデクス一覧取得要求を送る
		JdbcDbpsvIsControl control = new JdbcDbpsvIsControl((short) 1012);
		JdbcDbpsvIsRequest req = new JdbcDbpsvIsRequest();
		req.setPutAreaSize(m_Net.getBufSize());
		req.setCursorID((short) m_CursorID);
		// The catalog, schema, table and both flags travel in the data list, while the send object
		// separately receives the schema, table and unique flag; a character conversion failure
		// becomes KFPJ20003-E.
		req.setDataList(new JdbcDbpsvIsListIndexReq(catalog, schema, table, unique, approximate, m_Con.getConverter()));
		control.setRequest(req);
		JdbhDBMSAccess DBMS_SendData = null;
		try {
			DBMS_SendData = control.getSendDataObject(m_Con.m_EncodeChar);
			DBMS_SendData.getListObj().setOwnerName(schema);
			DBMS_SendData.getListObj().setTableName(table);
			if (unique) {
				DBMS_SendData.getListObj().setUniqueIndexFlag();
			}
			else
				DBMS_SendData.getListObj().resetUniqueIndexFlag();
			DBMS_SendData.getListObj().setCursorID((short) m_CursorID);
		} catch (UnsupportedEncodingException e) {
			String ErrorMessage = "KFPJ20003-E Failed character convert." + mName;
			throw new SQLException(ErrorMessage, "R2400", -1020003);
		}
		JdbhDBMSAccess DBMS_RecvData = null;
                try{
                        m_Net.sendData(DBMS_SendData);
                        DBMS_RecvData = m_Net.recvDataObject();
                        setWarning(DBMS_RecvData.getSQLWarning());
                }finally{
                        // Runs even if sending or receiving throws, so the saved handle always
                        // reflects the connection at the time of this request.
                        m_TransactHandle = m_Con.getTransactHandle();
                }
		JdbcDbpsvIsControl rcontrol = new JdbcDbpsvIsControl(DBMS_RecvData);
		returncode = rcontrol.getReturnCode();
		if (returncode != 0x00) {
			rcontrol.getError(DBMS_RecvData);
			String ErrorMessage = "KFPJ20001-E Error occurred at server." + mName + rcontrol.getPrintMessage(m_Con.getConverter());
			m_PublicTrace.traceOutPut();
			throw new SQLException(ErrorMessage, "R2400", -1020001);
		}
		// The reply's column count sizes Desc_Inf; each entry starts empty and is filled by the
		// describe reply below.
		Desc_Inf = new jdbDesc_Result[DBMS_RecvData.getListObj().getColumnNumber()];
		for (int i = 0 ; i < DBMS_RecvData.getListObj().getColumnNumber() ; i++)
			Desc_Inf[i] = new jdbDesc_Result(m_Con.m_EncodeChar);
		// データ記述要求を送る
		JdbcDbpsvIsControl dcontrol = new JdbcDbpsvIsControl((short) 8009);
		JdbcDbpsvIsRequest dreq = new JdbcDbpsvIsRequest();
		dreq.setCursorID((short) m_CursorID);
		dcontrol.setRequest(dreq);
		JdbhDBMSAccess DescribeData = dcontrol.getSendDataObject(m_Con.m_EncodeChar);
		DescribeData.setDescribeObj(Desc_Inf);
		DescribeData.getListObj().setCursorID((short) m_CursorID);
		m_Net.sendData(DescribeData);
		DBMS_RecvData = m_Net.recvDataObject();
		setWarning(DBMS_RecvData.getSQLWarning());
		JdbcDbpsvIsControl Dcontrol = new JdbcDbpsvIsControl(DBMS_RecvData);
		returncode = Dcontrol.getReturnCode();
		if (returncode != 0x00) {
			Dcontrol.getError(DBMS_RecvData);
			String ErrorMessage = "KFPJ20001-E Error occurred at server." + mName + Dcontrol.getPrintMessage(m_Con.getConverter());
			m_PublicTrace.traceOutPut();
			throw new SQLException(ErrorMessage, "R2400", -1020001);
		}
		// Status 1 tells IndexGet the cursor still has to be opened.
		m_SQLStatus = 1;
	}

	protected void close() throws SQLException {
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvResultIndex.close]");
		}
		// Only states 3 and 5 mean the cursor was opened on the server; if the close request
		// throws, the exception leaves before the fields are cleared and before super.close()
		// runs.
		if (m_SQLStatus == 3 || m_SQLStatus == 5)
			IndexClose();
		m_IdxRsp = null;
		m_IdxCol = null;
		m_IdxDataBuffer = null;
		m_BlockCountIndex = 0;
		m_BlockCountColumn = 0;
		m_CurrentColumn = 0;
		m_SQLStatus = 0;
		m_TransactHandle = 0;
		Desc_Inf = null;
		WideFetch = null;
		Fetch_Result = null;
		super.close();
	}

	protected void finalize() throws SQLException {
		// Unlike close(), a failing close request is ignored here so that the clearing and
		// super.finalize() always run.
		if (m_SQLStatus == 3 || m_SQLStatus == 5){
			try{
			IndexClose();
			} catch (SQLException SQLE) {}
		}
		m_IdxRsp = null;
		m_IdxCol = null;
		m_IdxDataBuffer = null;
		m_BlockCountIndex = 0;
		m_BlockCountColumn = 0;
		m_CurrentColumn = 0;
		m_SQLStatus = 0;
		m_TransactHandle = 0;
		Desc_Inf = null;
		WideFetch = null;
		Fetch_Result = null;
		super.finalize();
	}

	protected byte[] getColData(int index) throws SQLException {
		String mName = "[JdbcDbpsvResultIndex.getColData]";
		byte[] data = null;
		String text;
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvResultIndex.getColData]");
		}
		int offset = -1;
		int length = 0;
		// m_CurrentRow is one-based, so row r is cell row r-1, and result column n (2 through 12)
		// maps to cell column n-2; for example index 5 on row 2 reads cell (1, 3). Indexes 1 and
		// 13 match no case and yield null.
		if (m_IdxRsp != null && m_CurrentRow != 0){
			try{
				switch (index) {
				case 2:
					// Cell status 5 is treated as no value: string columns then stay null, while
					// the other columns fall back to the defaults set in their cases.
					if (Fetch_Result.getCellData(m_CurrentRow - 1, 0).getCellDataStatus() != 5) {
						data = Fetch_Result.getCellData(m_CurrentRow - 1, 0).getCellData();
						// Text is decoded, trimmed of surrounding blanks and re-encoded with the
						// connection's converter, so the returned bytes carry no padding.
						text = m_Con.getConverter().BytesToString(data).trim();
						data = m_Con.getConverter().StringToBytes(text);
					}
					break;
				case 3:
					if (Fetch_Result.getCellData(m_CurrentRow - 1, 1).getCellDataStatus() != 5) {
						data = Fetch_Result.getCellData(m_CurrentRow - 1, 1).getCellData();
						text = m_Con.getConverter().BytesToString(data).trim();
						data = m_Con.getConverter().StringToBytes(text);
					}
					break;
				case 4:
					// NON_UNIQUE defaults to true; only a present cell whose first byte is 0 makes
					// it false.
					boolean uniqueflag = true;
					if (Fetch_Result.getCellData(m_CurrentRow - 1, 2).getCellDataStatus() != 5) {
						if (Fetch_Result.getCellData(m_CurrentRow - 1, 2).getCellData()[0] == 0)
							uniqueflag = false;
					}
					data = JdbcDbpsvConvert.BooleanToBytes(uniqueflag);
					break;
				case 5:
					if (Fetch_Result.getCellData(m_CurrentRow - 1, 3).getCellDataStatus() != 5) {
						data = Fetch_Result.getCellData(m_CurrentRow - 1, 3).getCellData();
						text = m_Con.getConverter().BytesToString(data).trim();
						data = m_Con.getConverter().StringToBytes(text);
					}
					break;
				case 6:
					if (Fetch_Result.getCellData(m_CurrentRow - 1, 4).getCellDataStatus() != 5) {
						data = Fetch_Result.getCellData(m_CurrentRow - 1, 4).getCellData();
						text = m_Con.getConverter().BytesToString(data).trim();
						data = m_Con.getConverter().StringToBytes(text);
					}
					break;
				case 7:
					// Codes 0, 1 and 2 pass through unchanged; any other code, including the -1
					// left for a missing cell, becomes 3.
					int type = -1;
					if (Fetch_Result.getCellData(m_CurrentRow - 1, 5).getCellDataStatus() != 5) {
						type = JdbhArraybyteChange.Jdbhbyte_To_int(Fetch_Result.getCellData(m_CurrentRow - 1, 5).getCellData());
					}
					short stype;
					switch (type) {
					case 0:	stype = 0;
					break;
					case 1:	stype = 1;
					break;
					case 2:	stype = 2;
					break;
					default:
						stype = 3;
					break;
					}
					data = JdbcDbpsvConvert.ShortToBytes(stype);
					break;
				case 8:
					int pagno = 0;
					if (Fetch_Result.getCellData(m_CurrentRow - 1, 6).getCellDataStatus() != 5) {
						pagno = JdbhArraybyteChange.Jdbhbyte_To_int(Fetch_Result.getCellData(m_CurrentRow - 1, 6).getCellData());
					}
					// The int is narrowed to short for the SMALLINT column, so values outside the
					// short range wrap.
					data = JdbcDbpsvConvert.ShortToBytes((short) pagno);
					break;
				case 9:
						if (Fetch_Result.getCellData(m_CurrentRow - 1, 7).getCellDataStatus() != 5) {
							data = Fetch_Result.getCellData(m_CurrentRow - 1, 7).getCellData();
							text = m_Con.getConverter().BytesToString(data).trim();
							data = m_Con.getConverter().StringToBytes(text);
						}
						break;
				case 10:
					String Lation;
					// A first byte of 0 gives "A", any other byte gives "D", and a missing cell
					// also gives "A".
					if (Fetch_Result.getCellData(m_CurrentRow - 1, 8).getCellDataStatus() != 5) {
						if (Fetch_Result.getCellData(m_CurrentRow - 1, 8).getCellData()[0] == 0)
							Lation = "A";
						else
							Lation = "D";
					} else {
						Lation = "A";
					}
					data = m_Con.getConverter().StringToBytes((String) Lation);
					break;
				case 11:
					int cardinality = 0;
					if (Fetch_Result.getCellData(m_CurrentRow - 1, 9).getCellDataStatus() != 5) {
						cardinality = JdbhArraybyteChange.Jdbhbyte_To_int(Fetch_Result.getCellData(m_CurrentRow - 1, 9).getCellData());
					}
					data = JdbcDbpsvConvert.IntToBytes(cardinality);
					break;
				case 12:
					int page = 0;
					if (Fetch_Result.getCellData(m_CurrentRow - 1, 10).getCellDataStatus() != 5) {
						page = JdbhArraybyteChange.Jdbhbyte_To_int(Fetch_Result.getCellData(m_CurrentRow - 1, 10).getCellData());
					}
					data = JdbcDbpsvConvert.IntToBytes(page);
					break;
				}
			} catch (IndexOutOfBoundsException IOOBE) {
				throw new SQLException("KFDJ99999-E Invalid DB Keyword." + mName + "Invalid row number or column number", "R2400", -1099999);
			}
			return data;
		}
		// This path reads from a raw buffer by offset and length and returns null unless the
		// response, column list, current row and buffer are all set.
		if (m_IdxRsp == null || m_IdxCol == null || m_CurrentRow == 0
				|| m_IdxDataBuffer == null) {
			return data;
		}
		switch (index) {
		case 2:
			// String columns only record an offset and length here; the bytes are copied out after
			// the switch.
			offset = m_IdxRsp.getOwnerOffset(m_CurrentRow);
			length = m_IdxRsp.getOwnerLength(m_CurrentRow);
			break;
		case 3:
			offset = m_IdxRsp.getTableOffset(m_CurrentRow);
			length = m_IdxRsp.getTableLength(m_CurrentRow);
			break;
		case 4:
			boolean uniqueflag;
			if (m_IdxRsp.getUniqeType(m_CurrentRow) == 0)
				uniqueflag = false;//重複使用不可
			else
				uniqueflag = true;//重複使用可
			data = JdbcDbpsvConvert.BooleanToBytes(uniqueflag);
			break;
		case 5:
			offset = m_IdxRsp.getIndexQualifierOffset(m_CurrentRow);
			length = m_IdxRsp.getIndexQualifierLength(m_CurrentRow);

			break;
		case 6:
			offset = m_IdxRsp.getIndexOffset(m_CurrentRow);
			length = m_IdxRsp.getIndexLength(m_CurrentRow);
			break;
		case 7:
			short type = m_IdxRsp.getInformationType(m_CurrentRow);
			int itype;
			if (type == 0)
				itype = 0;
			else if (type == 1)
				itype = 1;
			else if (type == 2)
				itype = 2;
			else
				itype = 3;
			data = JdbcDbpsvConvert.ShortToBytes((short) itype);
			break;
		case 8:
			// m_CurrentColumn picks the entry within the column list belonging to the current
			// index row.
			data = JdbcDbpsvConvert.ShortToBytes((short) m_IdxCol.getColumnNo(m_CurrentColumn));
			break;
		case 9:
				offset = m_IdxCol.getColumnOffset(m_CurrentColumn);
				length = m_IdxCol.getColumnLength(m_CurrentColumn);

			break;
		case 10:
			String Lation;
			if (m_IdxCol.getColumnLation(m_CurrentColumn) == 0)
				Lation = "A";
			else
				Lation = "D";
			data = m_Con.getConverter().StringToBytes((String) Lation);
			break;
		case 11:
			data = JdbcDbpsvConvert.IntToBytes(m_IdxRsp.getCardInality(m_CurrentRow));
			break;
		case 12:
			data = JdbcDbpsvConvert.IntToBytes(m_IdxRsp.getPage(m_CurrentRow));
			break;
		}
		// The copy runs only for cases that set a positive length and left data null; cases that
		// built data directly skip it.
		if (data == null && offset != -1 && length > 0) {
			data = new byte[length];
			System.arraycopy(m_IdxDataBuffer, offset, data, 0, length);
		}
		return data;
	}

	protected boolean next() throws SQLException {
		String mName = "[JdbcDbpsvResultIndex.next]";
		boolean ret = false;
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvResultIndex.next]");
		}
		// Once the cursor end has been reached, every call returns false without contacting the
		// server.
		if (!m_CursolEof) {
			if (!m_EOF) {
				// Stepping order is: columns of the current index entry, then rows of the current
				// block, then a new block from the server.
				if (m_BlockCountColumn > m_CurrentColumn) {
					ret = true;
					m_CurrentColumn++;
				} else {
					if (m_BlockCountIndex > m_CurrentRow) {
						ret = true;
						m_CurrentRow++;
						m_CurrentColumn = 1;
					} else {
						// Example: with fetch size 3 and a 3-row first reply, the first call
						// fetches and lands on row 1, the next two move to rows 2 and 3, and the
						// fourth fetches again unless return code 100 had set m_EOF, in which case
						// the branch below finds no rows left and returns false.
						IndexGet();
						if (m_BlockCountIndex > 0) {
							ret = true;
							m_CurrentRow = 1;
							m_CurrentColumn = 1;
						} else {
							// An empty reply that did not set m_EOF still returns true, leaving
							// m_CurrentRow unchanged.
							if (!m_EOF)
								ret = true;
						}
					}
				}
			} else {
				// After the last block only rows already buffered remain; no further fetch is
				// sent.
				if (m_BlockCountColumn > m_CurrentColumn) {
					ret = true;
					m_CurrentColumn++;
				} else if (m_BlockCountIndex > m_CurrentRow) {
					ret = true;
					m_CurrentRow++;
					m_CurrentColumn = 1;
				}
			}
			if (ret) {
				m_RowNo++;
				m_SearchNo++;
			} else {
				// On the first false the total number of rows returned is kept in m_CursolMax and
				// the position is reset to before the first row.
				m_CursolMax = m_RowNo;
				m_RowNo = 0;
				m_CurrentRow = 0;
				m_CursolEof = true;//Cursol最後
			}
		}
		// The fetch warning is taken from the latest Fetch_Result after every successful step.
		if (ret)
			setFetchWarning(Fetch_Result);
		return ret;
	}

	private void setMetaData() throws SQLException {
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvResultIndex.setMetaData]");
		}
		// Columns follow the JDBC getIndexInfo layout; the type codes are java.sql.Types values
		// (12 VARCHAR, -7 BIT, 5 SMALLINT, 4 INTEGER) with lengths 128, 1, 2 and 4. TABLE_CAT and
		// FILTER_CONDITION have no case in getColData, so they always read as null.
		JdbcDbpsvResultSetMetaData metaData = new JdbcDbpsvResultSetMetaData(13, m_Con.m_PublicTrace);
		metaData.setMetaData(1, "TABLE_CAT", 12, (byte) 0, "VARCHAR", 128, 0, 0, 1);
		metaData.setMetaData(2, "TABLE_SCHEM", 12, (byte) 0, "VARCHAR", 128, 0, 0, 1);
		metaData.setMetaData(3, "TABLE_NAME", 12, (byte) 0, "VARCHAR", 128, 0, 0, 0);
		metaData.setMetaData(4, "NON_UNIQUE", -7, (byte) 0, "BIT", 1, 0, 0, 0);
		metaData.setMetaData(5, "INDEX_QUALIFIER", 12, (byte) 0, "VARCHAR", 128, 0, 0, 1);
		metaData.setMetaData(6, "INDEX_NAME", 12, (byte) 0, "VARCHAR", 128, 0, 0, 1);
		metaData.setMetaData(7, "TYPE", 5, (byte) 0, "SMALLINT", 2, 0, 0, 0);
		metaData.setMetaData(8, "ORDINAL_POSITION", 5, (byte) 0, "SMALLINT", 2, 0, 0, 1);
		metaData.setMetaData(9, "COLUMN_NAME", 12, (byte) 0, "VARCHAR", 128, 0, 0, 1);
		metaData.setMetaData(10, "ASC_OR_DESC", 12, (byte) 0, "VARCHAR", 1, 0, 0, 1);
		metaData.setMetaData(11, "CARDINALITY", 4, (byte) 0, "INTEGER", 4, 0, 0, 0);
		metaData.setMetaData(12, "PAGES", 4, (byte) 0, "INTEGER", 4, 0, 0, 0);
		metaData.setMetaData(13, "FILTER_CONDITION", 12, (byte) 0, "VARCHAR", 128, 0, 0, 1);
		m_MetaData = metaData;
	}
}
