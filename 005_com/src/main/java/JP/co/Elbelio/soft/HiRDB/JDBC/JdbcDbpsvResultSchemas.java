/*
 * Supplies a result set that lists database schemas as one VARCHAR column named TABLE_SCHEM. The
 * constructor asks the server to build a schema list table and then describes its columns. It also
 * builds the metadata, and on any failure it closes the object and rethrows. next() reads rows
 * from the current block and calls the fetch routine when that block is used up. getColData reads
 * the current row's cell. m_SQLStatus tracks the server-side stage and decides whether close must
 * send a table close request.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.sql.SQLException;

class JdbcDbpsvResultSchemas	extends	JdbcDbpsvResult {

	protected	JdbcDbpsvIsListTableRsp		m_TblRsp;
	protected	byte[]				m_TblDataBuffer;
	/**
	 * Stage of the server-side list: 1 after prepare, 5 after the cursor close in the first fetch,
	 * 3 after a fetch, 4 after the table close and 0 after close; only 3 or 5 make close and
	 * finalize send the table close.
	 */
	protected	int						m_SQLStatus;
	/**
	 * Connection transaction handle captured when the list table was requested; each fetch
	 * compares it with the current handle.
	 */
	protected	int						m_TransactHandle;

	/**
	 * One descriptor per column reported by the list table reply, filled by the describe request
	 * and reused to shape and decode every fetch.
	 */
	private		jdbDesc_Result[]		Desc_Inf;
	private		jdbWideFetch_Inf		WideFetch;
	/**
	 * Decoded cells of the latest block, indexed by row within the block and by column; replaced
	 * on each fetch.
	 */
	private		jdbWideFetch_Result		Fetch_Result;

	JdbcDbpsvResultSchemas(JdbcDbpsvConnection con)	throws SQLException {
		super(con);
		if(JdbcDbpsvRas.m_MethodTrace)
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvResultSchemas.JdbcDbpsvResultSchemas]");
		m_TblRsp			= null;
		m_TblDataBuffer		= null;
		m_SQLStatus			= 0;
		m_TransactHandle	= 0;
		Desc_Inf			= null;
		WideFetch			= null;
		Fetch_Result		= null;
	//	スキーマリストテーブルより一覧を取得
	//	スキーマリストテーブルの作成、フェッチ
		try {
			SchemasPrepare();
		//	メタ情報の初期設定
			setMetaData();
		}catch(SQLException e){
			// Status is at most 1 here, so close only resets fields and closes the base without
			// sending a table close; a caught SQLException keeps its message, SQLState and code,
			// while other exceptions get null SQLState and code 0.
			close();
			throw new SQLException(e.getMessage(),e.getSQLState(),e.getErrorCode());
		}catch(Exception e){
			close();
			throw new SQLException(e.getMessage(),null,0);
		}
	}

	/**
	 * Sends request 1008 for the cursor and sets status 4; a non-zero return code writes the
	 * public trace and throws KFPJ20001-E with SQLState R2400 and code -1020001.
	 */
	private	void	SchemasClose()		throws SQLException
	{
		final String ERROR_HEADER = "[JdbcDbpsvResultSchemas.SchemaClose]";

		if (JdbcDbpsvRas.m_MethodTrace)
			JdbcDbpsvRas.methodTrace (ERROR_HEADER);

	//	Closeスキーマリストテーブル要求
		JdbcDbpsvIsControl		IsControl	= null;
		JdbcDbpsvIsRequest		IsRequest	= null;
		JdbhDBMSAccess		    ReqAccess	= null;
		JdbhDBMSAccess		    RespAccess	= null;
		IsControl = new JdbcDbpsvIsControl((short)1008);
		IsRequest = new JdbcDbpsvIsRequest();
		IsRequest.setPutAreaSize(m_Net.getBufSize());
		IsRequest.setCursorID((short)m_CursorID);
		IsControl.setRequest(IsRequest);
		//	ＰＤメッセージ設定
		ReqAccess = IsControl.getSendDataObject(m_Con.m_EncodeChar);
		//	カーソルＩＤ設定
		ReqAccess.getListObj().setCursorID((short)m_CursorID);
		//	送信
		m_Net.sendData(ReqAccess);
		//	受信
		RespAccess = m_Net.recvDataObject();
		// Server warnings are attached before the return code is checked, so they are kept even
		// when an exception follows.
		this.setWarning(RespAccess.getSQLWarning());
		IsControl = new JdbcDbpsvIsControl(RespAccess);
	//	エラーチェック
		if (IsControl.getReturnCode() != 0)
		{
			IsControl.getError(RespAccess);
			String SError = ("KFPJ20001-E Error occurred at server." + ERROR_HEADER + IsControl.getPrintMessage(m_Con.getConverter()));
			m_PublicTrace.traceOutPut();
			throw new SQLException( SError, "R2400", -1020001);
		}

		//	ｸﾛｰｽﾞ済みを設定
		m_SQLStatus = 4;

	}

	/**
	 * Fetches the next block of up to getFetchSize() rows into Fetch_Result. The first call after
	 * prepare (status 1) first sends request 8002 to close the cursor and sets status 5. Later
	 * calls go straight to fetch request 1007.
	 */
	private	void   SchemasGet()		 throws SQLException
	{
		final String ERROR_HEADER = "[JdbcDbpsvResultSchemas.SchemasGet]";
		JdbcDbpsvIsControl	IsControl	= null;
		JdbcDbpsvIsRequest	IsRequest	= null;
		JdbhDBMSAccess	RespAccess	= null;

		if (JdbcDbpsvRas.m_MethodTrace)
			JdbcDbpsvRas.methodTrace (ERROR_HEADER);
		//	Closeカーソル実行要求  ------------------------------------実行よりフェッチに遷移する場合にカーソルをクローズ---ここから
		if (m_SQLStatus == 1) {
			IsControl = new JdbcDbpsvIsControl((short)8002);
			IsRequest = new JdbcDbpsvIsRequest();
		//	カーソルＩＤ設定
			IsRequest.setCursorID((short)m_CursorID);
			IsControl.setRequest(IsRequest);
		//	ＰＤメッセージ設定
			JdbhDBMSAccess ReqAccess = IsControl.getSendDataObject(m_Con.m_EncodeChar);
		//	カーソルＩＤ設定
			ReqAccess.getListObj().setCursorID((short)m_CursorID);
		//	送信
			m_Net.sendData(ReqAccess);
		//	受信
			RespAccess = m_Net.recvDataObject();
			this.setWarning(RespAccess.getSQLWarning());
			IsControl = new JdbcDbpsvIsControl(RespAccess);
		//	エラーチェック
			if (IsControl.getReturnCode() != 0) {
				IsControl.getError(RespAccess);
				String SError = ("KFPJ20001-E Error occurred at server." + ERROR_HEADER + IsControl.getPrintMessage(m_Con.getConverter()));
				m_PublicTrace.traceOutPut();
				throw new SQLException( SError, "R2400", -1020001);
			}
			m_SQLStatus = 5;	//カーソルクローズ済
		}
		//	--------------------------------------------実行よりフェッチに遷移する場合にカーソルをクローズ ここまで---------
		m_BlockCount = 0;
			//	テーブルフェッチ要求
		IsControl = new JdbcDbpsvIsControl((short)1007);
		//PDメッセージ生成
		IsRequest = new JdbcDbpsvIsRequest();
		//領域サイズ設定
		IsRequest.setPutAreaSize(m_Net.getBufSize());
		//カーソルID
		IsRequest.setCursorID((short)m_CursorID);
		IsControl.setRequest(IsRequest);
		//PDメッセージ設定
		JdbhDBMSAccess ReqAccess = IsControl.getSendDataObject(m_Con.m_EncodeChar);
		//パーコア設定
		WideFetch = new jdbWideFetch_Inf(m_Con.m_EncodeChar);
		// The wide fetch states the expected shape, e.g. 1 column by 100 rows when the fetch size
		// is 100.
		WideFetch.setColumnCount(Desc_Inf.length);
		WideFetch.setRowCount(getFetchSize());
		WideFetch.setCursorID((short)m_CursorID);
		//リタンコア設定
		Fetch_Result	= new jdbWideFetch_Result(getFetchSize(),m_Con.m_EncodeChar);
		// Cells are cleared to the same rows-by-columns shape and bound to the describe results,
		// so decodeCell can interpret the received bytes.
		Fetch_Result.clearCellData(getFetchSize(),Desc_Inf.length);
		Fetch_Result.setDescribe(Desc_Inf);
		//PDメッセージにパーコア設定
		ReqAccess.setWideFetchObj(WideFetch);
		ReqAccess.setWideFetchResultObj(Fetch_Result);
	// ※ コネクションのトランザクションハンドルとロケータテーブル作成時のトランザクションハンドルが異なったら
	//    フェッチをさせないで例外を返す。
		if(((m_Con.m_Commit_Behavior != null) && !m_Con.m_Commit_Behavior.equalsIgnoreCase("DELETE"))
								|| (m_Con.getTransactHandle() == m_TransactHandle)){
			//PDメッセージ送信
			m_Net.sendData(ReqAccess);
			//PDメッセージ受信
			RespAccess = m_Net.recvDataObject();
			//制御部解析
			IsControl = new JdbcDbpsvIsControl(RespAccess);
			// Return code 100 is not an error: it means the server has no more rows and sets m_EOF
			// below.
			if ((IsControl.getReturnCode() != 0) && (IsControl.getReturnCode() != 100)) {
				IsControl.getError(RespAccess);
				String SError = ("KFPJ20001-E Error occurred at server." + ERROR_HEADER + IsControl.getPrintMessage(m_Con.getConverter()));
				m_PublicTrace.traceOutPut();
				throw new SQLException( SError, "R2400", -1020001);
			}
			//被リクエスト解析
			JdbcDbpsvIsResponse Response = IsControl.getResponse(RespAccess);
			//受信ブロック数
			m_BlockCount  = Response.getReceiveBlockCount();
			// Rows are decoded only when at least one block arrived; with zero blocks m_TblRsp
			// keeps its previous value.
			if (m_BlockCount > 0) {
				//フェッチ結果取得
				m_TblRsp = (JdbcDbpsvIsListTableRsp)Response.getDataList(RespAccess , (short)1007);
		//	フェッチした行をセルに分解
				Fetch_Result.decodeCell();
			} else {
				/*Nullを設定*/
				m_TblDataBuffer = null;
			}
			if (IsControl.getReturnCode() == 100) {
				m_EOF = true;
			}
			m_SQLStatus = 3;	//一覧取得済
		}else{
			// Reached when the commit behavior is null or DELETE and the connection handle differs
			// from m_TransactHandle. E.g. with DELETE, handle 7 recorded at prepare and 8 now,
			// nothing is sent and KFPJ70002-E with code -1070002 is thrown.
			String SError = "KFPJ70002-E Transaction is completed." + ERROR_HEADER;
			m_PublicTrace.traceOutPut();
			throw new SQLException( SError,"R2400", -1070002);
		}
	}

	/**
	 * Builds the schema list table with request 1006, then sends describe 8001 for the same cursor
	 * and leaves status 1. Each reply with a non-zero return code raises KFPJ20001-E.
	 */
	private	void	SchemasPrepare()		throws SQLException
	{
		String ERROR_HEADER = "[JdbcDbpsvResultSchemas.SchemasPrepare]";
		JdbcDbpsvIsControl		IsControl	= null;
		JdbcDbpsvIsRequest		IsRequest	= null;
		JdbcDbpsvIsListTableReq	IsTableReq	= null;
		JdbhDBMSAccess		    ReqAccess	= null;
		JdbhDBMSAccess		    RespAccess	= null;

		if(JdbcDbpsvRas.m_MethodTrace)
			JdbcDbpsvRas.methodTrace ("[JdbcDbpsvResultSchemas.SchemasPrepare]");

		//	スキーマリストテーブル作成要求
		IsControl = new JdbcDbpsvIsControl((short)1006);
		IsRequest = new JdbcDbpsvIsRequest();
		IsRequest.setPutAreaSize(m_Net.getBufSize());
		IsRequest.setCursorID((short)m_CursorID);
		IsTableReq = new JdbcDbpsvIsListTableReq(m_Con.getConverter());
		IsRequest.setDataList(IsTableReq);
		IsControl.setRequest(IsRequest);
		//	ＰＤメッセージ設定
		ReqAccess = IsControl.getSendDataObject(m_Con.m_EncodeChar);
		//	コマンドテキストのみ設定
		ReqAccess.getListObj().setOnlySchema();
		ReqAccess.getListObj().setCursorID((short)m_CursorID);
		//	送信
		try {
			m_Net.sendData(ReqAccess);
			//	受信
			RespAccess = m_Net.recvDataObject();
			this.setWarning(RespAccess.getSQLWarning());
		}finally{
			// The handle is captured in finally, so it is recorded even when sending or receiving
			// throws.
			m_TransactHandle	= m_Con.getTransactHandle();
		}
		IsControl = new JdbcDbpsvIsControl(RespAccess);
		//	エラーチェック
		if (IsControl.getReturnCode() != 0)
		{
			IsControl.getError(RespAccess);
			String SError = ("KFPJ20001-E Error occurred at server." + ERROR_HEADER + IsControl.getPrintMessage(m_Con.getConverter()));
			m_PublicTrace.traceOutPut();
			throw new SQLException( SError, "R2400", -1020001);
		}
		// The column count from the 1006 reply sizes the descriptor array; a count of zero gives
		// an empty array and later fetches with column count 0.
		Desc_Inf = new jdbDesc_Result[RespAccess.getListObj().getColumnNumber()];
		//カラムの数分のデスコアを生成してデスコアの領域に格納
		for ( int x = 0; x < RespAccess.getListObj().getColumnNumber();x++) {
			Desc_Inf[x] = new jdbDesc_Result(m_Con.m_EncodeChar);
		}
		//Describeコマンド要求
		IsControl = new JdbcDbpsvIsControl((short)8001);
		IsRequest = new JdbcDbpsvIsRequest();
		IsRequest.setCursorID((short)m_CursorID);
		IsControl.setRequest(IsRequest);
		//	ＰＤメッセージ設定
		ReqAccess = IsControl.getSendDataObject(m_Con.m_EncodeChar);
		//	ＰＤメッセージにデスコアを設定
		ReqAccess.setDescribeObj(Desc_Inf);
		ReqAccess.getListObj().setCursorID((short)m_CursorID);
		m_Net.sendData(ReqAccess);
		//	受信
		RespAccess = m_Net.recvDataObject();
		this.setWarning(RespAccess.getSQLWarning());
		IsControl = new JdbcDbpsvIsControl(RespAccess);
		//	エラーチェック
		if (IsControl.getReturnCode() != 0)
		{
			IsControl.getError(RespAccess);
			String SError = ("KFPJ20001-E Error occurred at server." + ERROR_HEADER + IsControl.getPrintMessage(m_Con.getConverter()));
			m_PublicTrace.traceOutPut();
			throw new SQLException( SError, "R2400", -1020001);
		}

		m_SQLStatus = 1;	//準備済

		return;
	}

	/**
	 * A failing table close throws before the fields are cleared, so super.close is skipped in
	 * that case.
	 */
	protected	void       close ()				throws SQLException{

		if(JdbcDbpsvRas.m_MethodTrace)
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvResultSchemas.close]");

		//	一覧取得済またはカーソルクローズ済の場合にテーブルをクローズ
		if (m_SQLStatus == 3 || m_SQLStatus == 5)
			SchemasClose();

		m_TblRsp			= null;
		m_TblDataBuffer		= null;
		m_SQLStatus			= 0;
		m_TransactHandle	= 0;
		Desc_Inf			= null;
		WideFetch			= null;
		Fetch_Result		= null;
		super.close();
	}

	/**
	 * Does the same cleanup as close, but ignores a failed table close and calls super.finalize
	 * instead of super.close.
	 */
	protected	void finalize ()	throws SQLException{
		if (m_SQLStatus == 3 || m_SQLStatus == 5) {
			try{
			SchemasClose();
			}catch(SQLException e){}
		}
		m_TblRsp			= null;
		m_TblDataBuffer		= null;
		m_SQLStatus			= 0;
		m_TransactHandle	= 0;
		Desc_Inf			= null;
		WideFetch			= null;
		Fetch_Result		= null;
		super.finalize();
	}
	/**
	 * Returns the bytes of column number row; only 1, the schema name, is handled. m_CurrentRow is
	 * 1-based within the block, so cell index m_CurrentRow - 1 is read. Any other column, no
	 * current row or no received block gives null.
	 */
	protected	byte[]	getColData(int row)	throws SQLException	{
		final String	ERROR_HEADER	= "[JdbcDbpsvResultSchemas.getColData]";
		if(JdbcDbpsvRas.m_MethodTrace)
			JdbcDbpsvRas.methodTrace(ERROR_HEADER);
		final String	SQLSTATE	= "R2400";
		final int		ErrorCode	= -1099999;
		byte[]			buf			= null;
		int	pos_int			=	-1;
		int	len_int			=	0;
		if ((m_TblRsp != null)&&(m_CurrentRow != 0)) {
			//Fetch - Near
			try {
				switch(row) {
				// A cell whose status is 5 yields null instead of its bytes.
				case 1:			//	スキーマ名
					//	セル状態が5以外のときデータを取得
 					if (Fetch_Result.getCellData(m_CurrentRow -1, 0).getCellDataStatus() != 5 )
 						buf = Fetch_Result.getCellData(m_CurrentRow - 1, 0).getCellData();
					break;
				}
			}catch(IndexOutOfBoundsException e) {
				// An out-of-range cell index becomes KFDJ99999-E with SQLState R2400 and code
				// -1099999.
				throw new SQLException("KFDJ99999-E Invalid DB Keyword." + ERROR_HEADER + "Invalid row number or column number",SQLSTATE,ErrorCode);
			}
		}else if ((m_TblRsp != null)&&(m_CurrentRow != 0)&&(m_TblDataBuffer != null)){
			//Fetch - Far
			switch(row) {
			case 1:			//	スキーマ名
				pos_int = m_TblRsp.getOwnerOffset( m_CurrentRow);
				len_int = m_TblRsp.getOwnerLength(m_CurrentRow);
				buf = new byte[len_int];
				System.arraycopy(m_TblDataBuffer , pos_int , buf , 0 , len_int);
				break;
			}
		}
		return( buf);
	}

	/**
	 * While m_BlockCount exceeds m_CurrentRow it advances inside the buffered block; otherwise it
	 * calls SchemasGet. E.g. with a 3-row block, calls move m_CurrentRow to 1, 2 and 3, and the
	 * next call fetches again.
	 */
	protected  boolean	next()		throws SQLException {

		if(JdbcDbpsvRas.m_MethodTrace)
			JdbcDbpsvRas.methodTrace ("[JdbcDbpsvResultSchemas.next]");

		boolean	ret	= false;

		// Once m_CursolEof is true, later calls return false without contacting the server.
		if ( m_CursolEof == false) {
			//カーソルは未だめくられていない。
			if (m_EOF == false) {
				// 全データを受信していない時はサーバーから情報を取る。
				if (m_BlockCount > (long)m_CurrentRow) {
				//	データが取得されている。
					m_CurrentRow++;
					ret = true;
				} else {
				//	サーバーから次のブロックを取得。
					SchemasGet();
				//	SchemasGet()で変わった部分
				//	m_BlockCount		-- getしたCountがセット、ない時は０が来る。
				//	m_TblRsp
				//	m_EOF		-- すべてのデータがとれたときにTRUE
					if (m_BlockCount > 0) {
						// A new block restarts the position at its first row.
						m_CurrentRow=1;
						ret = true;
					} else if (m_EOF == false) {
						ret =true;
					} else {
						ret = false;
					}
				}
			} else {
				// After the server signalled the end, only the rows left in the last block are
				// returned and no further fetch is sent.
				if (m_BlockCount > ((long)m_CurrentRow)) {
					m_CurrentRow++;
					ret = true;
				} else {
					ret = false;
				}
			}
			// m_RowNo counts rows across all blocks, unlike m_CurrentRow, which is the position
			// inside one block.
			if (ret == true) {
				m_RowNo++;
				m_SearchNo++;
			} else {
				// m_CursolMax keeps the total rows returned before the counters are reset.
				m_CursolMax = m_RowNo;
				m_RowNo		= 0;
				m_CurrentRow	= 0;
				m_CursolEof	= true;
			}
		}
		if (ret) {
			// Fetch warnings are reported only when a row was produced.
			setFetchWarning(Fetch_Result);
		}
		return(ret);
	}

	 /**
	  * Describes the single result column as TABLE_SCHEM, VARCHAR, precision 128, scale 0,
	  * nullable flag 0 and display size 0, then installs it as m_MetaData.
	  */
	 private void setMetaData() throws SQLException{
		String ERROR_HEADER = "[JdbcDbpsvResultSchemas.setMetaData]";

		if(JdbcDbpsvRas.m_MethodTrace)
		JdbcDbpsvRas.methodTrace (ERROR_HEADER);

			String columnTypeName			= null;		// Data Source type
			int     scale					= 0;	// scale
			int		displaySize				= 0;
			JdbcDbpsvResultSetMetaData meta	= new JdbcDbpsvResultSetMetaData(1, m_Con.m_PublicTrace);

		scale = 0;
		columnTypeName	= "VARCHAR";
		meta.setMetaData(1,				// TABLE_SCHEM
							"TABLE_SCHEM",// column name setup
							java.sql.Types.VARCHAR,	// data Source type(unique)
							(byte)0,	// nullable
							columnTypeName,	// Data Source type
							128,		// precision
							scale,	// scale
							displaySize,
							0);

			m_MetaData = meta;
	}
}
