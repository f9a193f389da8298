/*
 * Produces a JDBC column-privileges result set by exchanging requests with the database server
 * over the connection's network channel. The constructor prepares the query with request 1018,
 * builds one column description per server-reported column with request 8013, and fixes an
 * eight-column metadata layout. Each next call serves rows from the block already fetched and,
 * when that block is used up, calls ColumnPrivilegesGet to send request 1019 (preceded once by
 * 8014) for another block. getColData then reads the current row's cells from the decoded fetch
 * buffer, and close sends request 1020 to release resources on the server. The integer m_SQLStatus
 * records how far this sequence has gone and decides whether a close request is needed.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.io.UnsupportedEncodingException;
import java.sql.SQLException;
import java.sql.Types;

class JdbcDbpsvResultColumnPrivileges extends JdbcDbpsvResult {

	/**
	 * Set from the list part of each fetch response that carries at least one row; getColData
	 * returns null while it is still null, so it also marks whether a row block has arrived.
	 */
	protected JdbcDbpsvIsListColumnPrivilegesRsp m_ColRsp;   // DBMSから返却された列特権情報

	protected byte[] m_ColDataBuffer;   								// 列特権情報

	/**
	 * Progress of the protocol: 0 when new or closed, 1 after prepare and describe, 5 after the
	 * pre-fetch request, 3 after a fetch, 4 after the close request. Only 3 and 5 make close send
	 * a close request.
	 */
	protected int m_SQLStatus;

	/**
	 * Transaction handle of the connection captured right after the prepare exchange;
	 * ColumnPrivilegesGet compares it with the current handle to detect that the transaction has
	 * ended.
	 */
	protected int m_TransactHandle;

	/**
	 * One description per column the server reported at prepare; filled through the describe
	 * request and reused by every fetch to size and decode the cell buffer.
	 */
	private jdbDesc_Result[] Desc_Inf;

	/**
	 * Fetch parameters (column count, rows per block, cursor ID), built anew for each block.
	 */
	private jdbWideFetch_Inf WideFetch;

	/**
	 * Cells of the most recently fetched block, indexed by zero-based row and zero-based server
	 * column; replaced on every fetch.
	 */
	private jdbWideFetch_Result Fetch_Result;

	// ------------------------------------------------------------------------------
	//  メソッド名：JdbcDbpsvResultColumnPrivileges
	/**
	 *  コンストラクタ<BR>
	 *  JdbcDbpsvResultColumnPrivilegesオブジェクトを生成し、列特権情報取得準備を行
	 *  う。
	 *  @param		i_Con 				JdbcDbpsvConnection
	 *  @param		i_Catalog			カタログ
	 *  @param		i_SchemaPattern 		スキーマ
	 *  @param		i_TableName 			テーブル名
	 *  @param		i_ColumnNamePattern コラム
	 *  @exception	SQLException      データベースへのアクセスエラーが発生した場合。
	 */
	// ------------------------------------------------------------------------------
	JdbcDbpsvResultColumnPrivileges(JdbcDbpsvConnection i_Con, String i_Catalog, String i_SchemaPattern, String i_TableName, String i_ColumnNamePattern) throws SQLException {
		super(i_Con);

		if (JdbcDbpsvRas.m_MethodTrace)
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvResultColumnPrivileges.JdbcDbpsvResultColumnPrivileges]");

		// Fields start cleared so that close, called on failure below, sees status 0 and sends no
		// close request to the server.
		m_ColRsp = null;
		m_ColDataBuffer = null;
		m_SQLStatus = 0;
		m_TransactHandle = 0;
		Desc_Inf = null;
		WideFetch = null;
		Fetch_Result = null;

		// Any failure here closes this object and rethrows as SQLException, keeping SQLState and
		// vendor code from an SQLException and using a null state and code 0 for other exceptions.
		// Status is at most 1 at this point, so close releases only local state.
		try {
		ColumnPrivilegesPrepare(i_Catalog, i_SchemaPattern, i_TableName, i_ColumnNamePattern);
						setMetaData();
		} catch(SQLException ex) {
			close();
			throw new SQLException(ex.getMessage(), ex.getSQLState(), ex.getErrorCode());
		} catch(Exception ex) {
			close();
		throw new SQLException(ex.getMessage(), null, 0);
	}
	}

	// ------------------------------------------------------------------------------
	//  メソッド名：ColumnPrivilegesClose
	/**
	 *  列特権情報close<BR>
	 *  DBMSに指定されたオプションを供に列特権情報close電文を送信する。<BR>
	 *  @exception	SQLException      データベースへのアクセスエラーが発生した場合。
	 */
	// ------------------------------------------------------------------------------
	private void ColumnPrivilegesClose() throws SQLException {

		// Called only when m_SQLStatus is 3 or 5, that is after the server has received a
		// pre-fetch or fetch request for this cursor ID.
		final String METHODNAME = "[JdbcDbpsvResultColumnPrivileges.ColumnPrivilegesClose]";

		if (JdbcDbpsvRas.m_MethodTrace)
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvResultColumnPrivileges.ColumnPrivilegesClose]");

		JdbcDbpsvIsControl is_con = null;
		JdbcDbpsvIsRequest is_req = null;
		JdbhDBMSAccess isdb = null;
		JdbhDBMSAccess isdbRet = null;

		is_con = new JdbcDbpsvIsControl((short) 1020);
		is_req = new JdbcDbpsvIsRequest();
		is_req.setPutAreaSize(m_Net.getBufSize());
		is_req.setCursorID((short) m_CursorID);
		is_con.setRequest(is_req);

		// The cursor ID goes both into the request and into the send object's list, matching the
		// prepare.
		isdb = is_con.getSendDataObject(m_Con.m_EncodeChar);
		isdb.getListObj().setCursorID((short) m_CursorID);
		m_Net.sendData(isdb);

		isdbRet = m_Net.recvDataObject();

		setWarning(isdbRet.getSQLWarning());

		is_con = new JdbcDbpsvIsControl(isdbRet);

		// Any nonzero return code is a server error: the server's message is appended to
		// KFPJ20001-E and the public trace is output before throwing, leaving m_SQLStatus
		// unchanged.
		if(is_con.getReturnCode() != 0) {
			is_con.getError(isdbRet);
			// KFPJ20001-E Error occurred at server.
			String ErrorMessage = "KFPJ20001-E Error occurred at server." + METHODNAME + is_con.getPrintMessage(m_Con.getConverter());
			m_PublicTrace.traceOutPut();
		throw new SQLException(ErrorMessage,"R2400",-1020001);
	}

		// Status 4 marks that the server side has been released; close then resets it to 0.
		m_SQLStatus = 4;
	}


	// ------------------------------------------------------------------------------
	//  メソッド名：ColumnPrivilegesGet
	/**
	 *  列特権情報を取得する。<BR>
	 *  @exception	SQLException      データベースへのアクセスエラーが発生した場合。
	 */
	// ------------------------------------------------------------------------------
	private void ColumnPrivilegesGet() throws SQLException {

		final String METHODNAME = "[JdbcDbpsvResultColumnPrivileges.ColumnPrivilegesGet]";

		JdbcDbpsvIsControl is_con = null;
		JdbcDbpsvIsRequest is_req = null;
		JdbhDBMSAccess isdb = null;
		JdbhDBMSAccess isdbRet = null;
		JdbcDbpsvIsResponse is_res = null;

		if (JdbcDbpsvRas.m_MethodTrace)
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvResultColumnPrivileges.ColumnPrivilegesGet]");

		// 準備直後の場合は、フェッチ前の要求を送信する。
		if (m_SQLStatus == 1) {


			// Runs once per cursor: right after prepare (status 1) request 8014 is sent before the
			// first fetch, and status 5 keeps later fetches from repeating it.
			is_con = new JdbcDbpsvIsControl((short) 8014);
			is_req = new JdbcDbpsvIsRequest();
			is_req.setCursorID((short) m_CursorID);
			is_con.setRequest(is_req);

			isdb = is_con.getSendDataObject(m_Con.m_EncodeChar);
			isdb.getListObj().setCursorID((short) m_CursorID);
			m_Net.sendData(isdb);

			isdbRet = m_Net.recvDataObject();

			setWarning(isdbRet.getSQLWarning());

			is_con = new JdbcDbpsvIsControl(isdbRet);

			if(is_con.getReturnCode() != 0) {
				is_con.getError(isdbRet);
				// KFPJ20001-E Error occurred at server.
				String ErrorMessage = "KFPJ20001-E Error occurred at server." + METHODNAME + is_con.getPrintMessage(m_Con.getConverter());
				m_PublicTrace.traceOutPut();
			throw new SQLException(ErrorMessage,"R2400",-1020001);
		}

			m_SQLStatus = 5;
		}

		// フェッチを行う。

		is_con = new JdbcDbpsvIsControl((short) 1019);
		// A new fetch request is built for every block; its put area size is taken from the
		// network buffer size.
		is_req = new JdbcDbpsvIsRequest();
		is_req.setPutAreaSize(m_Net.getBufSize());
		is_req.setCursorID((short) m_CursorID);
		is_con.setRequest(is_req);


		isdb = is_con.getSendDataObject(m_Con.m_EncodeChar);

		// Fetch shape is one cell per described column and getFetchSize rows per block, e.g. 10
		// described columns and a fetch size of 50 give a 50 by 10 cell buffer.
		WideFetch = new jdbWideFetch_Inf(m_Con.m_EncodeChar);

		WideFetch.setColumnCount(Desc_Inf.length);
		WideFetch.setRowCount(getFetchSize());
		WideFetch.setCursorID((short) m_CursorID);

		// The result buffer is cleared and bound to the column descriptions so decodeCell can
		// interpret the cells received below.
		Fetch_Result = new jdbWideFetch_Result(getFetchSize(), m_Con.m_EncodeChar);
		Fetch_Result.clearCellData(getFetchSize(), Desc_Inf.length);
		Fetch_Result.setDescribe(Desc_Inf);

		isdb.setWideFetchObj(WideFetch);
		isdb.setWideFetchResultObj(Fetch_Result);

		// トランザクションが終了してないかのチェックを行う。
		if(((m_Con.m_Commit_Behavior != null) && (m_Con.m_Commit_Behavior.equalsIgnoreCase("DELETE") == false )) || (m_Con.getTransactHandle() == m_TransactHandle) ) {
			// Sent when the commit behaviour is set to anything other than DELETE (compared
			// ignoring case), or when the transaction captured at prepare is still the
			// connection's current one.
			m_Net.sendData(isdb);
		}
		else {
			// Reached when the commit behaviour is unset or DELETE and the connection's
			// transaction handle differs from the one captured at prepare; no fetch is sent and
			// KFPJ70002-E is thrown.
			String ErrorMessage = "KFPJ70002-E Transaction is completed." + METHODNAME;
			m_PublicTrace.traceOutPut();
			throw new SQLException(ErrorMessage, "R2400", -1070002);
		}

		isdbRet = m_Net.recvDataObject();

		// Return code 100 is accepted alongside 0: it marks the end of data and is handled below,
		// after any rows it still carries are decoded.
		is_con = new JdbcDbpsvIsControl(isdbRet);

		// エラーハンドリング

		if((is_con.getReturnCode() != 0) && (is_con.getReturnCode() != 100))  {
			is_con.getError(isdbRet);
			// KFPJ20001-E Error occurred at server.
			String ErrorMessage = "KFPJ20001-E Error occurred at server." + METHODNAME + is_con.getPrintMessage(m_Con.getConverter());
			m_PublicTrace.traceOutPut();
		throw new SQLException(ErrorMessage,"R2400",-1020001);
		}

		is_res = is_con.getResponse(isdbRet);

		// Number of rows in this block; next serves rows 1 to m_BlockCount before fetching again.
		m_BlockCount = is_res.getReceiveBlockCount();

		if(m_BlockCount > 0) {

			// With at least one row, the list response is kept and the received cells are decoded
			// into Fetch_Result, which getColData reads.
			m_ColRsp = (JdbcDbpsvIsListColumnPrivilegesRsp) is_res.getDataList(isdbRet, (short) 1019);

			Fetch_Result.decodeCell();

		}
		else {

			// リンクリスト上に列特権情報がなかった場合

			m_ColDataBuffer = null;
		}

		// Return code 100 sets m_EOF so next stops fetching once the rows of this last block are
		// used; a block may carry rows and 100 together.
		if(is_con.getReturnCode() == 100) {
			m_EOF = true;
		}

		// Status 3 means a fetch has been sent, so close must release resources on the server.
		m_SQLStatus = 3;
	}


	// ------------------------------------------------------------------------------
	//  メソッド名：ColumnPrivilegesPrepare
	/**
	 *  列特権情報取得の準備を行う。<BR>
	 *  @param		i_Catalog			カタログ名
	 *  @param		i_SchemaPattern	スキーマ名パターン
	 *  @param		i_TableName			テーブル名
	 *  @param		i_ColumnNamePattern	列名パターン
	 *  @exception	SQLException      データベースへのアクセスエラーが発生した場合。
	 */
	// ------------------------------------------------------------------------------
	private void ColumnPrivilegesPrepare(String i_Catalog, String i_SchemaPattern, String i_TableName, String i_ColumnNamePattern) throws SQLException {

		final String METHODNAME = "[JdbcDbpsvResultColumnPrivileges.ColumnPrivilegesPrepare]";

		JdbcDbpsvIsControl is_con = null;
		JdbcDbpsvIsRequest is_req = null;
		JdbhDBMSAccess isdb = null;
		JdbhDBMSAccess isdbRet = null;

		if (JdbcDbpsvRas.m_MethodTrace)
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvResultColumnPrivileges.ColumnPrivilegesPrepare]");

		// Request 1018 carries the catalog, schema pattern, table name and column name pattern,
		// converted with the connection's converter.
		is_con = new JdbcDbpsvIsControl((short) 1018);
		is_req = new JdbcDbpsvIsRequest();
		is_req.setPutAreaSize(m_Net.getBufSize());
		is_req.setCursorID((short) m_CursorID);
		is_req.setDataList(new JdbcDbpsvIsListColumnPrivilegesReq(i_Catalog, i_SchemaPattern, i_TableName, i_ColumnNamePattern, m_Con.getConverter()));
		is_con.setRequest(is_req);

		// 送信データオブジェクトを作成する。文字コード変換に失敗した場合は、SQLExceptionを作成する。

		try {
			// Only UnsupportedEncodingException from building the send object is mapped here, to
			// KFPJ20003-E; the schema, table and column patterns are also set on the list object.
			isdb = is_con.getSendDataObject(m_Con.m_EncodeChar);
			isdb.getListObj().setOwnerName(i_SchemaPattern);
			isdb.getListObj().setTableName(i_TableName);
			isdb.getListObj().setColumnName(i_ColumnNamePattern);
			isdb.getListObj().setCursorID((short) m_CursorID);
		} catch (UnsupportedEncodingException ex) {
			// KFPJ20003-E Failed character convert.
			String ErrorMessage = "KFPJ20003-E Failed character convert." + METHODNAME;
			throw new SQLException(ErrorMessage, "R2400", -1020003);
		}

		// 送信処理、受信処理を行う。

		try {
			// The finally block records the connection's transaction handle even if send or
			// receive throws, so the handle reflects the transaction in which the prepare was
			// attempted.
			m_Net.sendData(isdb);

			isdbRet = m_Net.recvDataObject();

			setWarning(isdbRet.getSQLWarning());
		}
		finally {
			m_TransactHandle = m_Con.getTransactHandle();

		}

		is_con = new JdbcDbpsvIsControl(isdbRet);

		// 取得に失敗した場合は、SQLExceptionを作成する。

		if(is_con.getReturnCode() != 0) {
			is_con.getError(isdbRet);
			// KFPJ20001-E Error occurred at server.
			String ErrorMessage = "KFPJ20001-E Error occurred at server." + METHODNAME + is_con.getPrintMessage(m_Con.getConverter());
			m_PublicTrace.traceOutPut();
		throw new SQLException(ErrorMessage,"R2400",-1020001);
		}

		// One empty description per column reported in the prepare response, e.g. a count of 10
		// gives Desc_Inf[0] to Desc_Inf[9], each filled by the describe exchange that follows.
		Desc_Inf = new jdbDesc_Result[isdbRet.getListObj().getColumnNumber()];
		for (int i = 0 ; i < isdbRet.getListObj().getColumnNumber() ; i++) {
			Desc_Inf[i] = new jdbDesc_Result(m_Con.m_EncodeChar);
		}

		// 説明文を取得する。
		is_con = new JdbcDbpsvIsControl((short) 8013);
		is_req = new JdbcDbpsvIsRequest();
		is_req.setCursorID((short) m_CursorID);
		is_con.setRequest(is_req);

		isdb = is_con.getSendDataObject(m_Con.m_EncodeChar);
		// Desc_Inf is attached to the send object for the describe exchange (request 8013).
		isdb.setDescribeObj(Desc_Inf);
		isdb.getListObj().setCursorID((short) m_CursorID);
		m_Net.sendData(isdb);

		isdbRet = m_Net.recvDataObject();

		setWarning(isdbRet.getSQLWarning());

		is_con = new JdbcDbpsvIsControl(isdbRet);

		if(is_con.getReturnCode() != 0) {
			is_con.getError(isdbRet);
			// KFPJ20001-E Error occurred at server.
			String ErrorMessage = "KFPJ20001-E Error occurred at server." + METHODNAME + is_con.getPrintMessage(m_Con.getConverter());
			m_PublicTrace.traceOutPut();
		throw new SQLException(ErrorMessage,"R2400",-1020001);
		}

		// Status 1 means prepared and described but not yet fetched; ColumnPrivilegesGet sends the
		// pre-fetch request on its first call.
		m_SQLStatus = 1;

	}


	// ------------------------------------------------------------------------------
	//  メソッド名：close
	/**
	 *  オブジェクト解放する。 <BR>
	 *  DBMSとの間でもリソースを解放する。<BR>
	 *  @exception	SQLException      データベースへのアクセスエラーが発生した場合。
	 */
	// ------------------------------------------------------------------------------
	protected void close() throws SQLException {

		// Releases resources on the server only after a pre-fetch or fetch (status 3 or 5), then
		// clears all fields and calls the base close; a second call finds status 0 and sends no
		// request from this class.
		if (JdbcDbpsvRas.m_MethodTrace)
		JdbcDbpsvRas.methodTrace("[JdbcDbpsvResultColumnPrivileges.close]");

		// DBMSとの間でもリソースを解放する。
		if ((m_SQLStatus == 3) || (m_SQLStatus == 5))
			ColumnPrivilegesClose();

		m_ColRsp = null;   // DBMSから返却された列特権情報
		m_ColDataBuffer = null;   // 列特権情報
		m_SQLStatus = 0;
		m_TransactHandle = 0;
		Desc_Inf = null;
		WideFetch = null;
		Fetch_Result = null;
		super.close();
	}

	// ------------------------------------------------------------------------------
	//  メソッド名：finalize
	/**
	 * オブジェクト解放する。 <BR>
	 * DBMSとの間でもリソースを解放する。<BR>
	 * @exception	SQLException      データベースへのアクセスエラーが発生した場合。
	 */
	// ------------------------------------------------------------------------------
	protected void finalize() throws SQLException {

		// Same release as close, but an SQLException from the close request is swallowed so the
		// rest of the cleanup and the base finalize still run.
		try {
			// DBMSとの間でもリソースを解放する。
			if ((m_SQLStatus == 3) || (m_SQLStatus == 5))
				ColumnPrivilegesClose();
		}
		catch (SQLException e) {
			// 例外が発生した場合でも、ログは出力しない。
		}
		m_ColRsp = null;   // DBMSから返却された列特権情報
		m_ColDataBuffer = null;   // 列特権情報
		m_SQLStatus = 0;
		m_TransactHandle = 0;
		Desc_Inf = null;
		WideFetch = null;
		Fetch_Result = null;
		super.finalize();
	}

	// ------------------------------------------------------------------------------
	//  メソッド名：getColData
	/**
	 *  指定したカラムの1行のデータを取得する。<BR>
	 *  @param		i_Column  取得したい列のカラム番号。
	 *  @return 		カラムデータ (byte[])
	 *  @exception	SQLException  	データベースへのアクセスエラーが発生した場合。
	 */
	// ------------------------------------------------------------------------------
	protected byte[] getColData(int i_Column) throws SQLException {

		// Columns are numbered as in setMetaData, with 1 as TABLE_CAT and 8 as IS_GRANTABLE;
		// column 1 and numbers outside 2 to 8 match no case and return null.
		final String METHODNAME = "[JdbcDbpsvResultColumnPrivileges.getColData]";

		int Offset = -1;   			// カラムデータのオフセット
		int Length = 0;      		   // カラムデータの長さ
		byte[] ColData = null;	 	// カラムデータ

		if (JdbcDbpsvRas.m_MethodTrace)
		JdbcDbpsvRas.methodTrace("[JdbcDbpsvResultColumnPrivileges.getColData]");

		// Until a block with rows has been received (m_ColRsp null), or while no row is positioned
		// (m_CurrentRow 0), this branch leaves ColData null and the method returns null.
		if ((m_ColRsp == null) || (m_CurrentRow == 0)) {
			if ((m_ColRsp == null) || (m_CurrentRow == 0) || (m_ColDataBuffer == null)) {
				// nop
			}
			else {
				// カラムのデータのオフセットと長さを取得する。
				switch (i_Column) {
				case 2:
					Offset = m_ColRsp.getOwnerOffset(m_CurrentRow);			// カラムデータ[スキーマ名]のオフセット
					Length = m_ColRsp.getOwnerLength(m_CurrentRow);		   // カラムデータ[スキーマ名]の長さ
					break;
				case 3:
					Offset = m_ColRsp.getTableOffset(m_CurrentRow);			 // カラムデータ[テーブル名]のオフセット
					Length = m_ColRsp.getTableLength(m_CurrentRow);		    // カラムデータ[テーブル名]の長さ
					break;
				case 4:
					Offset = m_ColRsp.getColumnOffset(m_CurrentRow);			 // カラムデータ[コラム名]のオフセット
					Length = m_ColRsp.getColumnLength(m_CurrentRow);		    // カラムデータ[コラム名]の長さ
					break;
				case 5:
					Offset = m_ColRsp.getGrantorOffset(m_CurrentRow);		   // カラムデータ[指定者]のオフセット
					Length = m_ColRsp.getGrantorLength(m_CurrentRow);		      // カラムデータ[指定者]の長さ
					break;
				case 6:
					Offset = m_ColRsp.getGranteeOffset(m_CurrentRow);		   // カラムデータ[被指定者]のオフセット
					Length = m_ColRsp.getGranteeLength(m_CurrentRow);		      // カラムデータ[被指定者]の長さ
					break;
				case 7:
					StringBuffer b = new StringBuffer();
					if(Byte.toString(m_ColRsp.getSelectPrivilege(m_CurrentRow)).compareTo("N") != 0) {
						b.append("SELECT");
					}

					if(Byte.toString(m_ColRsp.getInsertPrivilege(m_CurrentRow)).compareTo("N") != 0) {
						if(b.length() > 0) {
							b.append(",");
						}
						b.append("INSERT");
					}

					if(Byte.toString(m_ColRsp.getUpdatePrivilege(m_CurrentRow)).compareTo("N") != 0) {
						if(b.length() > 0) {
							b.append(",");
						}
						b.append("UPDATE");
					}

					if(Byte.toString(m_ColRsp.getReferencesPrivilege(m_CurrentRow)).compareTo("N") != 0) {
						if(b.length() > 0) {
							b.append(",");
						}
						b.append("REFERENCES");
					}

					ColData = m_Con.getConverter().StringToBytes(b.toString());

						break;
				case 8:

					String w_IsGrantable;

					if(m_ColRsp.getIsGrantable(m_CurrentRow) == 0) {
						w_IsGrantable = "NO";
					}
					else {
						w_IsGrantable = "YES";
					}

					ColData = m_Con.getConverter().StringToBytes(w_IsGrantable);

					break;
					}

			}
			if ( ColData == null){
				// オフセットが取得できた場合、カラムデータを作成する。
				if((Offset != -1) && (Length > 0)) {
					ColData = new byte[Length];
					System.arraycopy(m_ColDataBuffer, Offset, ColData, 0, Length);
				}
			}
		}
		else {

		// Cells are read at row m_CurrentRow - 1 and index i_Column - 2, e.g. column 4 COLUMN_NAME
		// on the third row reads cell (2, 2); a cell status of 5 yields null.
		try {

			// フェッチ結果からカラムデータを取得する。
			switch (i_Column) {
			case 2:
				if(Fetch_Result.getCellData(m_CurrentRow - 1, 0).getCellDataStatus() != 5) {
					ColData = Fetch_Result.getCellData(m_CurrentRow - 1, 0).getCellData() ;	// カラムデータ[スキーマ名]
				}
				break;
			case 3:
				if(Fetch_Result.getCellData(m_CurrentRow - 1, 1).getCellDataStatus() != 5) {
					ColData = Fetch_Result.getCellData(m_CurrentRow - 1, 1).getCellData() ;	// カラムデータ[テーブル名]
				}
				break;
			case 4:
				if(Fetch_Result.getCellData(m_CurrentRow - 1, 2).getCellDataStatus() != 5) {
					ColData = Fetch_Result.getCellData(m_CurrentRow - 1, 2).getCellData() ;	// カラムデータ[コラム名]
				}
				break;
			case 5:
				if(Fetch_Result.getCellData(m_CurrentRow - 1, 3).getCellDataStatus() != 5) {
					ColData = Fetch_Result.getCellData(m_CurrentRow - 1, 3).getCellData() ;	// カラムデータ[指定者]
				}
				break;
			case 6:
				if(Fetch_Result.getCellData(m_CurrentRow - 1, 4).getCellDataStatus() != 5) {
					ColData = Fetch_Result.getCellData(m_CurrentRow - 1, 4).getCellData() ;	// カラムデータ[被指定者]
				}
				break;
			case 7:

				// PRIVILEGE joins, in the order SELECT, INSERT, UPDATE, REFERENCES, the names of
				// flag cells 5 to 8 whose value is not "N"; e.g. flags Y, N, Y and a status-5
				// fourth cell give "SELECT,UPDATE".
				StringBuffer b = new StringBuffer();

				if(Fetch_Result.getCellData(m_CurrentRow - 1, 5).getCellDataStatus() != 5) {
					// The flag bytes are turned into a String with the platform default charset
					// before the comparison.
					byte[] cellData = Fetch_Result.getCellData(m_CurrentRow - 1, 5).getCellData() ;
					if(new String(cellData).compareTo("N") != 0) {
						b.append("SELECT");
					}
				}

				if(Fetch_Result.getCellData(m_CurrentRow - 1, 6).getCellDataStatus() != 5) {
					byte[] cellData = Fetch_Result.getCellData(m_CurrentRow - 1, 6).getCellData() ;
					if(new String(cellData).compareTo("N") != 0) {
						if(b.length() > 0) {
							b.append(",");
						}
						b.append("INSERT");
					}
				}

				if(Fetch_Result.getCellData(m_CurrentRow - 1, 7).getCellDataStatus() != 5) {
					byte[] cellData = Fetch_Result.getCellData(m_CurrentRow - 1, 7).getCellData() ;
					if(new String(cellData).compareTo("N") != 0) {
						if(b.length() > 0) {
							b.append(",");
						}
						b.append("UPDATE");
					}
				}

				if(Fetch_Result.getCellData(m_CurrentRow - 1, 8).getCellDataStatus() != 5) {
					byte[] cellData = Fetch_Result.getCellData(m_CurrentRow - 1, 8).getCellData() ;
					if(new String(cellData).compareTo("N") != 0) {
						if(b.length() > 0) {
							b.append(",");
						}
						b.append("REFERENCES");
					}
				}

				if(b.length() > 0 ) {
					ColData = m_Con.getConverter().StringToBytes(b.toString());
				}
				else {
					// 特権が一つもない場合は、nullを設定する。
					ColData = null;
				}

				break;
			case 8:
				if(Fetch_Result.getCellData(m_CurrentRow - 1, 9).getCellDataStatus() != 5) {
					byte[] cellData = Fetch_Result.getCellData(m_CurrentRow - 1, 9).getCellData() ;

					String w_IsGrantable;

					// Only a cell value exactly equal to "Y" gives YES; any other non-null value
					// gives NO.
					if(new String(cellData).compareTo("Y") == 0) {
						w_IsGrantable = "YES";
					}
					else {
						w_IsGrantable = "NO";
					}

					ColData = m_Con.getConverter().StringToBytes(w_IsGrantable);
				}
				else {
					// フェッチしたデータがnullの場合はnullをセットする
					ColData = null;
				}
				break;
			}

		} catch (IndexOutOfBoundsException ex) {
			// 行番号または列番号が不正な場合のエラー処理を行う。

			// KFDJ99999-E Invalid DB Keyword.
			String ErrorMessage = "KFDJ99999-E Invalid DB Keyword." + METHODNAME + "Invalid row number or column number";
		// A row or column index outside the fetched buffer surfaces as IndexOutOfBoundsException
		// and is reported as KFDJ99999-E.
		throw new SQLException(ErrorMessage,"R2400",-1099999);
		}
		}

		return ColData;
	}

	// ------------------------------------------------------------------------------
	//  メソッド名：next
	/**
	 *次の行に移動する。<BR>
	 *DBMSからデータを取得するフェッチ動詞を行なう。<BR>
	 *@return プロパティについて true:行が取得成功、false:行がない。<BR>
	 *@exception	SQLException      データベースへのアクセスエラーが発生した場合。
	 */
	// ------------------------------------------------------------------------------
	protected boolean next() throws SQLException {

		// Rows are served from the current block by advancing m_CurrentRow; a new block is fetched
		// only when the block is used up and the server has not yet reported end of data.
		boolean w_row = false;   				// 次列存在チェックフラグ

		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvResultColumnPrivileges.next]");
		}

		// Once m_CursolEof is set, next returns false without contacting the server.
		if (m_CursolEof == false) {
			if (m_EOF == false) {
				// For example, after a block of 3 rows has been fetched, the calls that move to
				// rows 2 and 3 just step m_CurrentRow, and the call after row 3 fetches the next
				// block.
				if (m_BlockCount > m_CurrentRow) {
					m_CurrentRow++;
					w_row = true;
				}
				else {
					// レコード取り出し
					ColumnPrivilegesGet();

					if (m_BlockCount > 0) {
						// 取得できていたら、次行の存在をtrueとする
						m_CurrentRow = 1;
						w_row = true;
					}
					else if (m_EOF == false) {
						w_row = true;
					}
					else {
						w_row = false;
					}
				}
			}
			else {
				// After end of data, only the remaining rows of the last block are returned; no
				// further fetch is sent.
				if (m_BlockCount > m_CurrentRow) {
					m_CurrentRow++;
					w_row = true;
				}
				else {
					w_row = false;
				}
			}
			if (w_row == true) {
				// m_RowNo counts rows returned since the cursor started.
				m_RowNo++;
				m_SearchNo++;
			}
			else {
				// On the false path the total row count is kept in m_CursolMax, and the row
				// position and counters are reset.
				m_CursolMax = m_RowNo;
				m_RowNo = 0;
				m_CurrentRow = 0;
				m_CursolEof = true;
			}
		}

		if (w_row) {
			// Fetch warnings are reported only when a row is returned.
			setFetchWarning(Fetch_Result);
		}

		return(w_row);
	}


	// ------------------------------------------------------------------------------
	//  メソッド名：setMetaData
	/**
	 *メタデータを設定する。<BR>
	 *getMetaDataで使用される。<BR>
	 *@exception	SQLException      メタデータの取得に失敗した場合。
	 */
	// ------------------------------------------------------------------------------
	private void setMetaData()  throws SQLException {

		if (JdbcDbpsvRas.m_MethodTrace)
		   JdbcDbpsvRas.methodTrace("[JdbcDbpsvResultColumnPrivileges.setMetaData]");

		// Fixes eight VARCHAR columns in the order of the JDBC getColumnPrivileges result;
		// getColData supplies values for columns 2 to 8.
		JdbcDbpsvResultSetMetaData MetaData = new JdbcDbpsvResultSetMetaData(8,
																m_Con.m_PublicTrace);

		MetaData.setMetaData(1, "TABLE_CAT", Types.VARCHAR, (byte) 0, "VARCHAR", 128, 0, 0, 1);
		MetaData.setMetaData(2, "TABLE_SCHEM", Types.VARCHAR, (byte) 0, "VARCHAR", 128, 0, 0, 1);
		MetaData.setMetaData(3, "TABLE_NAME", Types.VARCHAR, (byte) 0, "VARCHAR", 128, 0, 0, 0);
		MetaData.setMetaData(4, "COLUMN_NAME", Types.VARCHAR, (byte) 0, "VARCHAR", 128, 0, 0, 0);
		MetaData.setMetaData(5, "GRANTOR", Types.VARCHAR, (byte) 0, "VARCHAR", 128, 0, 0, 1);
		MetaData.setMetaData(6, "GRANTEE", Types.VARCHAR, (byte) 0, "VARCHAR", 128, 0, 0, 0);
		MetaData.setMetaData(7, "PRIVILEGE", Types.VARCHAR, (byte) 0, "VARCHAR", 128, 0, 0, 0);
		// Length 3 fits the longest value getColData produces for this column, "YES".
		MetaData.setMetaData(8, "IS_GRANTABLE", Types.VARCHAR, (byte) 0, "VARCHAR", 3, 0, 0, 1);

		m_MetaData = MetaData;
	}
}
