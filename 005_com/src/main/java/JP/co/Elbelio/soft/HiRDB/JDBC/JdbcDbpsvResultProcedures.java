/*
 * Builds a JDBC procedure-list result set from the database server. The constructor registers the
 * catalog, schema and procedure-name filter with the server and reads the column descriptions.
 * After that, next pulls rows in blocks and getColData returns the bytes for each JDBC column of
 * the current row. The request helpers share the cursor ID, network and connection held by the
 * base class. m_SQLStatus moves to 1 after prepare, 5 after the first pre-fetch request, 3 after a
 * fetch, and back to 0 on close. Prepare must succeed before any fetch, because the fetch sizes
 * its buffers from the column descriptions that prepare stores.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.io.UnsupportedEncodingException;
import java.sql.SQLException;

class JdbcDbpsvResultProcedures extends JdbcDbpsvResult{
	/**
	 * Set by ProceduerGet only when a fetched block holds rows; getColData treats a non-null value
	 * as "a block is available".
	 */
	protected JdbcDbpsvIsListProcedureRsp m_ProRsp ;		//	ﾌﾟﾛｼｰｼﾞｬ情報
	/**
	 * Values used here: 0 idle or closed, 1 prepared, 5 pre-fetch request sent, 3 block fetched, 4
	 * server cursor closed.
	 */
	protected int			m_SQLStatus ;		//	ﾌﾟﾛｼｰｼﾞｬ処理状態
	/**
	 * Connection transaction handle captured during prepare; ProceduerGet compares it with the
	 * current handle before fetching.
	 */
	protected int			m_TransactHandle ;	//	ﾄﾗﾝｻﾞｸｼｮﾝｸﾞﾙｰﾌﾟﾊﾝﾄﾞﾙ
	protected byte[]			m_ProceduerBuffer ;		//	ﾌﾟﾛｼｰｼﾞｬバッファ

	/**
	 * One entry per column reported by the server; its length sets the column count of every
	 * fetch.
	 */
	private	jdbDesc_Result[]	Desc_Inf ;		//	SQL選択ﾘｽﾄ情報
	/**
	 * Rebuilt on each fetch with the column count, fetch size and cursor ID.
	 */
	private	jdbWideFetch_Inf	WideFetch ;		//	一括FETCH情報格納ｴﾘｱ
	/**
	 * Receives the decoded cells of the latest block; getColData reads from it and next passes it
	 * to setFetchWarning.
	 */
	private	jdbWideFetch_Result	Fetch_Result ;	//	一括FETCHﾃﾞｰﾀ受付ｴﾘｱ

//==============================================================================
//                  クラス初期化
//==============================================================================
	//
	//		機　能　：	クラス初期化
	//		匏　名　：	JdbcDbpsvResultProcedures
	//		引　数　：
	//					conn			dbps接続クラス
	//					catalog			カタログ名
	//					schemaPattern	ｽｷｰﾏ名
	//					procedureName	ﾌﾟﾛｼｰｼﾞｬ名
	//
	JdbcDbpsvResultProcedures( 
		JdbcDbpsvConnection	conn ,
		String				catalog ,
		String				schemaPattern ,
		String				procedureName
	) throws SQLException {
		super( conn );
		final String methodName = "[JdbcDbpsvResultProcedures.JdbcDbpsvResultProcedures]";
		if( JdbcDbpsvRas.m_MethodTrace ){
			JdbcDbpsvRas.methodTrace( methodName );
		}
		// Fields start empty so that close, which the catch blocks below call, sees status 0 and
		// sends no server close request when prepare fails early.
		m_SQLStatus			= 0;
		m_TransactHandle 	= 0;
		m_ProceduerBuffer	= null;

		Desc_Inf			= null;
		WideFetch			= null;
		Fetch_Result		= null;
		try {
			ProceduerPrepare( catalog, schemaPattern, procedureName );
			setMetaData();
		} catch ( SQLException e ) {
			close();
			// Rethrows with the same message, SQL state and error code but does not chain the
			// caught exception; non-SQL failures get a null state and code 0.
			throw new SQLException( e.getMessage(), e.getSQLState(), e.getErrorCode() );
		} catch ( Exception e ) {
			close();
			throw new SQLException( e.getMessage(), null, 0);
		}
		return;
	}
	//
	//		機　能　：	ﾌﾟﾛｼｰｼﾞｬクローズ処理
	//		匏　名　：	ProceduerClose
	//		引　数　：
	//		戻り値　：
	//
	private void ProceduerClose( )
		throws SQLException
	{
		final String methodName = "[JdbcDbpsvResultProcedures.ProceduerClose]";
		if( JdbcDbpsvRas.m_MethodTrace ){
			JdbcDbpsvRas.methodTrace( methodName );
		}
		JdbcDbpsvIsRequest jdbiReq = null;
		// Request code 1503 targets the cursor in m_CursorID; the ID is set both on the request
		// and on the outgoing list object.
		JdbcDbpsvIsControl	jdbiClose = new JdbcDbpsvIsControl( (short)1503 );
		jdbiReq = new JdbcDbpsvIsRequest();
		jdbiReq.setPutAreaSize( m_Net.getBufSize() );
		jdbiReq.setCursorID( (short)m_CursorID );
		jdbiClose.setRequest( jdbiReq );
		JdbhDBMSAccess jdbh_out = jdbiClose.getSendDataObject( m_Con.m_EncodeChar );
		// 変数設定
		jdbh_out.getListObj().
			setCursorID( (short)m_CursorID );
		//	送受信処理
		m_Net.sendData(jdbh_out);

		JdbhDBMSAccess jdbh_in = m_Net.recvDataObject();
		// Warnings are recorded before the return code is checked, so they are kept even when this
		// throws.
		setWarning( jdbh_in.getSQLWarning() );
		JdbcDbpsvIsControl	jdbiReturn = null ;
		jdbiReturn = new JdbcDbpsvIsControl( jdbh_in );
		if( jdbiReturn.getReturnCode() != 0  ) {
			jdbiReturn.getError( jdbh_in );
			String message = new StringBuffer( "KFPJ20001-E Error occurred at server.[JdbcDbpsvResultProcedures.ProceduerClose]" )
				.append( jdbiReturn.getPrintMessage( m_Con.getConverter() ) )
				.toString();
			m_PublicTrace.traceOutPut();
			throw new SQLException
						(
							message,
							"R2400",
							// 内部ｴﾗｰ
							-1020001
						);
		}
		// Status 4 is short-lived, because close and finalize reset the status to 0 right after
		// this returns.
		m_SQLStatus = 4 ;
	}
	//
	//		機　能　：	ﾌﾟﾛｼｰｼﾞｬ一括取得処理
	//		匏　名　：	ProceduerGet
	//		引　数　：
	//		戻り値　：
	//
	private void ProceduerGet( )
		throws SQLException
	{
		final String methodName = "[JdbcDbpsvResultProcedures.ProceduerGet]";
		JdbhDBMSAccess jdbh_out = null;
		if( JdbcDbpsvRas.m_MethodTrace ){
			JdbcDbpsvRas.methodTrace( methodName );
		}
		//	登録直後の場合は取得前の要求を行う
		if( m_SQLStatus == 1 ) {
			JdbcDbpsvIsRequest jdbiReq = null;
			JdbcDbpsvIsControl	jdbiClose = new JdbcDbpsvIsControl( (short)8016 );
			jdbiReq = new JdbcDbpsvIsRequest();
			jdbiReq.setCursorID( (short)m_CursorID );
			jdbiClose.setRequest( jdbiReq );
			jdbh_out = jdbiClose.getSendDataObject( m_Con.m_EncodeChar );
			// 変数設定
			jdbh_out.getListObj().
				setCursorID( (short)m_CursorID );
			//	送受信処理
			m_Net.sendData(jdbh_out);

			JdbhDBMSAccess jdbh_in = m_Net.recvDataObject();
			setWarning( jdbh_in.getSQLWarning() );
			JdbcDbpsvIsControl	jdbiReturn = null ;
			jdbiReturn = new JdbcDbpsvIsControl( jdbh_in );
			if( jdbiReturn.getReturnCode() != 0  ) {
				jdbiReturn.getError( jdbh_in );
				String message = new StringBuffer( "KFPJ20001-E Error occurred at server.[JdbcDbpsvResultProcedures.ProceduerGet]" )
					.append( jdbiReturn.getPrintMessage( m_Con.getConverter() ) )
					.toString();
				m_PublicTrace.traceOutPut();
				throw new SQLException
							(
								message,
								"R2400",
								// 内部ｴﾗｰ
								-1020001
							);
			}
			// Status 5 stops this pre-fetch step from repeating and makes close send the close
			// request even if the fetch below throws.
			m_SQLStatus = 5 ;
		}
		// Reset first so that a skipped or failed fetch never leaves the previous block's row
		// count behind.
		m_BlockCount	   = 0 ;
		//	フェッチ
		JdbcDbpsvIsRequest jdbiReq = null;
		JdbcDbpsvIsControl	jdbiClose = new JdbcDbpsvIsControl( (short)1502 );
		jdbiReq = new JdbcDbpsvIsRequest();
		jdbiReq.setPutAreaSize( m_Net.getBufSize() );
		jdbiReq.setCursorID( (short)m_CursorID );
		jdbiClose.setRequest( jdbiReq );
		jdbh_out = jdbiClose.getSendDataObject( m_Con.m_EncodeChar );
		//	一括取得情報
		WideFetch = new jdbWideFetch_Inf( m_Con.m_EncodeChar );
		// Desc_Inf is filled by ProceduerPrepare; without it this line fails on a null array.
		WideFetch.setColumnCount( Desc_Inf.length );
		WideFetch.setRowCount( getFetchSize() );
		WideFetch.setCursorID( (short)m_CursorID );

		//	送受信処理
		Fetch_Result = new jdbWideFetch_Result( getFetchSize(), m_Con.m_EncodeChar );
		// A fresh result area is built for every block, so the cells of the previous block are
		// replaced, not appended.
		Fetch_Result.clearCellData( getFetchSize(), Desc_Inf.length );
		Fetch_Result.setDescribe( Desc_Inf );
		jdbh_out.setWideFetchObj( WideFetch );
		jdbh_out.setWideFetchResultObj( Fetch_Result );

		//	ｺﾐｯﾄ時にｶｰｿﾙを削除しない場合、または同一ﾄﾗﾝｻﾞｸｼｮﾝ内の場合のみ取得する
		if( ( m_Con.m_Commit_Behavior != null &&
			!( m_Con.m_Commit_Behavior.equalsIgnoreCase( "DELETE" ) ) ) ||
			(m_Con.getTransactHandle() == m_TransactHandle) ) {

			m_Net.sendData(jdbh_out);

			JdbhDBMSAccess jdbh_in = m_Net.recvDataObject();
			JdbcDbpsvIsControl	jdbiReturn = new JdbcDbpsvIsControl( jdbh_in );
			// Return code 100 is accepted alongside 0 because it marks end of data, which sets
			// m_EOF below while any rows in the block are still used.
			if( jdbiReturn.getReturnCode() != 0 &&
				jdbiReturn.getReturnCode() != 100 ) {
				jdbiReturn.getError( jdbh_in );
				String message = new StringBuffer( "KFPJ20001-E Error occurred at server.[JdbcDbpsvResultProcedures.ProceduerGet]" )
					.append( jdbiReturn.getPrintMessage( m_Con.getConverter() ) )
					.toString();
				m_PublicTrace.traceOutPut();
				throw new SQLException
							(
								message,
								"R2400",
								// 内部ｴﾗｰ
								-1020001
							);
			}
			JdbcDbpsvIsResponse rsp = jdbiReturn.getResponse(jdbh_in);
			// Number of rows in this block; next walks m_CurrentRow from 1 up to it.
			m_BlockCount = rsp.getReceiveBlockCount();
			if ( m_BlockCount > 0 ) {
				// 構造体ではなくこっちを使う.
				m_ProRsp = (JdbcDbpsvIsListProcedureRsp)rsp.getDataList(jdbh_in,(short)1502);
				// decodeCell makes the block's cells readable by getColData through zero-based row
				// and column indexes.
				Fetch_Result.decodeCell();
			}
			else {
				m_ProceduerBuffer = null ;
			}
			// ｴﾝﾄﾞｺｰﾄﾞを戻り値で判断.
			if( jdbiReturn.getReturnCode() == 100 ){
				m_EOF = true;
			}
			m_SQLStatus = 3 ;
		}else{
			String message = "KFPJ70002-E Transaction is completed.[JdbcDbpsvResultProcedures.ProceduerGet]" ;
			m_PublicTrace.traceOutPut();
			throw new SQLException
						(
							message,
							"R2400",
							-1070002
						);
		}

	}
	//
	//		機　能　：	ﾌﾟﾛｼｰｼﾞｬ制御情報登録処理
	//		匏　名　：	ProceduerPrepare
	//		引　数　：
	//					catalog			カタログ名
	//					schemaPattern	ｽｷｰﾏ名
	//					procedureName	ﾌﾟﾛｼｰｼﾞｬ名
	//		戻り値　：
	//
	private void ProceduerPrepare( 
		String catalog ,
		String schemaPattern , 
		String procedureName
	) throws SQLException {
		final String methodName = "[JdbcDbpsvResultProcedures.ProceduerPrepare]";
		if( JdbcDbpsvRas.m_MethodTrace ){
			JdbcDbpsvRas.methodTrace( methodName );
		}
		JdbcDbpsvIsRequest jdbiReq = null;
		// Request code 1501 carries the catalog, schema and procedure-name filter.
		JdbcDbpsvIsControl	jdbiProcedure = new JdbcDbpsvIsControl( (short)1501 );
		jdbiReq = new JdbcDbpsvIsRequest();
		jdbiReq.setPutAreaSize( m_Net.getBufSize() );
		jdbiReq.setCursorID( (short)m_CursorID );
		jdbiReq.setDataList(	
									new JdbcDbpsvIsListProcedureReq(catalog,schemaPattern,procedureName,m_Con.getConverter())
								);
		jdbiProcedure.setRequest( jdbiReq );
		JdbhDBMSAccess jdbh_out;
		try{
			jdbh_out = jdbiProcedure.getSendDataObject( m_Con.m_EncodeChar );
			// The schema and procedure names are also set on the outgoing list object, next to the
			// request's data list.
			jdbh_out.getListObj().
				setOwnerName( schemaPattern );
			jdbh_out.getListObj().
				setProcedureName( procedureName );
			jdbh_out.getListObj().
				setCursorID( (short)m_CursorID );
		}catch(UnsupportedEncodingException ex){
			// Only the encoding failure from building the send object is translated here; send and
			// receive errors propagate unchanged.
			throw new SQLException
						(
							"KFPJ20003-E Failed character convert.[JdbcDbpsvResultProcedures.ProceduerPrepare]",
							"R2400",
							-1020003
						);
		}

		//	送受信処理
		JdbhDBMSAccess jdbh_in;
		try{
			m_Net.sendData(jdbh_out);

			jdbh_in = m_Net.recvDataObject();
			setWarning( jdbh_in.getSQLWarning() );
		}finally{
			// Runs in finally, so the handle is recorded even when send or receive throws.
			m_TransactHandle = m_Con.getTransactHandle();
		}

		//	結果処理
		JdbcDbpsvIsControl	jdbiReturn = null ;
		jdbiReturn = new JdbcDbpsvIsControl( jdbh_in );
		if( jdbiReturn.getReturnCode() != 0  ) {
			jdbiReturn.getError( jdbh_in );
			String message = new StringBuffer( "KFPJ20001-E Error occurred at server.[JdbcDbpsvResultProcedures.ProceduerPrepare]" )
				.append( jdbiReturn.getPrintMessage( m_Con.getConverter() ) )
				.toString();
			m_PublicTrace.traceOutPut();
			throw new SQLException
						(
							message,
							"R2400",
							// 内部ｴﾗｰ
							-1020001
						);
		}

		///	ｶｰｿﾙ情報を保存
		Desc_Inf = new jdbDesc_Result[ jdbh_in.getListObj().getColumnNumber()];
		// One empty description per column; the describe request below fills them in.
		for(int desc_loop = 0 ; desc_loop < jdbh_in.getListObj().getColumnNumber(); desc_loop ++){
			Desc_Inf[desc_loop] = new jdbDesc_Result( m_Con.m_EncodeChar );
		}
		//　AN COBOL選択リスト情報を取得する
		jdbiReq = null ;
		// Request code 8015 asks for the select-list descriptions of the cursor just registered.
		JdbcDbpsvIsControl	jdbiDescribe = 
								new JdbcDbpsvIsControl
										( (short)8015 );
		jdbiReq = new JdbcDbpsvIsRequest();
		jdbiReq.setCursorID( (short)m_CursorID );
		jdbiDescribe.setRequest( jdbiReq );
		jdbh_out = jdbiDescribe.getSendDataObject( m_Con.m_EncodeChar );
		// DBPSから可変ｻｲｽﾞで受信する情報があるので、ここで準備する
		jdbh_out.setDescribeObj( Desc_Inf  );
		jdbh_out.getListObj().
			setCursorID( (short)m_CursorID );
		//	送受信処理
		m_Net.sendData(jdbh_out);

		jdbh_in = m_Net.recvDataObject();
		setWarning( jdbh_in.getSQLWarning() );

		//	結果処理
		jdbiReturn = null ;
		jdbiReturn = new JdbcDbpsvIsControl( jdbh_in );
		if( jdbiReturn.getReturnCode() != 0  ) {
			jdbiReturn.getError( jdbh_in );
			String message = new StringBuffer( "KFPJ20001-E Error occurred at server.[JdbcDbpsvResultProcedures.ProceduerPrepare]" )
				.append( jdbiReturn.getPrintMessage( m_Con.getConverter() ) )
				.toString();
			m_PublicTrace.traceOutPut();
			throw new SQLException
						(
							message,
							"R2400",
							// 内部ｴﾗｰ
							-1020001
						);
		}
		// Status 1 tells ProceduerGet to send its pre-fetch request before the first fetch.
		m_SQLStatus = 1 ;
	}
	//
	//		機　能　：	ﾘｿｰｽ破棄処理
	//		匏　名　：	close
	//		引　数　：
	//		戻り値　：
	//
	protected void close( )
		throws SQLException
	{
		final String methodName = "[JdbcDbpsvResultProcedures.close]";
		if( JdbcDbpsvRas.m_MethodTrace ){
			JdbcDbpsvRas.methodTrace( methodName );
		}
		// Statuses 3 and 5 mean ProceduerGet has reached the server. After prepare alone (status
		// 1) no close request is sent.
		if( m_SQLStatus == 3 || m_SQLStatus == 5 ) {
			ProceduerClose( );
		}
		m_SQLStatus = 0;
		m_TransactHandle = 0;
		m_ProceduerBuffer = null;
		Desc_Inf = null;
		WideFetch = null;
		Fetch_Result = null;
		// Local state is cleared before the base class releases its own resources.
		super.close();
		return;
	}
	//
	//		機　能　：	ﾌｧｲﾅﾗｲｻﾞｰ
	//		匏　名　：	finalize
	//		引　数　：
	//		戻り値　：
	//
	protected void finalize( )
		throws SQLException
	{
		final String methodName = "[JdbcDbpsvResultProcedures.finalize]";
		// Same check as close, but a failed close request is ignored here, and no method trace is
		// written.
		if( m_SQLStatus == 3 || m_SQLStatus == 5 ) {
			try{
				ProceduerClose( );
			}catch(SQLException ex){}
		}
		m_SQLStatus = 0;
		m_TransactHandle = 0;
		m_ProceduerBuffer = null;
		Desc_Inf = null;
		WideFetch = null;
		Fetch_Result = null;
		super.finalize();
		return;
	}
	//
	//		機　能　：	ﾃﾞｰﾀ取得処理
	//		匏　名　：	getColData
	//		引　数　：
	//					columnIndex	カラム順序
	//		戻り値　：
	//					ﾌﾟﾛｼｰｼﾞｬ情報
	//
	protected byte[] getColData( int columnIndex )
		throws SQLException
	{
		final String methodName = "[JdbcDbpsvResultProcedures.getColData]";
		if( JdbcDbpsvRas.m_MethodTrace ){
			JdbcDbpsvRas.methodTrace( methodName );
		}
		byte[] result = null;

		//	ｶﾗﾑ順序：2=PROCEDURE_SCHEM 3=PROCEDURE_NAME 7=REMARKS 8=PROCEDURE_TYPE
		int offset = -1;
		int length = 0;
		// A row is read only when a block is held and a row is current. m_CurrentRow is 1-based,
		// so cell row m_CurrentRow - 1 is used. Otherwise null is returned.
		if ( m_ProRsp != null && m_CurrentRow != 0 ) {
			try{
				switch ( columnIndex ) {
					case 2:
						// JDBC columns 2, 3, 7 and 8 map to fetched cells 0 to 3. A cell status of
						// 5 leaves the result null.
						if(Fetch_Result.getCellData( (m_CurrentRow - 1),
						0 ).getCellDataStatus() != 5){

							result = Fetch_Result.getCellData( (m_CurrentRow - 1),
							0 ).getCellData();
						}
						break;
					case 3:
						if(Fetch_Result.getCellData( (m_CurrentRow - 1),
						1 ).getCellDataStatus() != 5){

							result = Fetch_Result.getCellData( (m_CurrentRow - 1),
							1 ).getCellData();
						}
						break;
					case 7:
						if(Fetch_Result.getCellData( (m_CurrentRow - 1),
						2 ).getCellDataStatus() != 5){

							result = Fetch_Result.getCellData( (m_CurrentRow - 1),
							2 ).getCellData();
						}
						break;
					case 8:
						// Example: stored type 2 gives the two-byte short 2, while type 7 or a
						// status-5 cell gives 0. Only 0, 1 and 2 pass through unchanged.
						int sType = 0 ;
						if(Fetch_Result.getCellData( (m_CurrentRow - 1),
						3 ).getCellDataStatus() != 5){

							sType = JdbhArraybyteChange.Jdbhbyte_To_int(Fetch_Result.getCellData( (m_CurrentRow - 1),
							3 ).getCellData());
						}
						switch( sType ){
							case 0:
								sType = 0;
								break;
							case 1:
								sType = 1;
								break;
							case 2:
								sType = 2;
								break;
							default:
								sType = 0;
						}
						result = JdbcDbpsvConvert.ShortToBytes( (short)sType );
						break;
					// Columns 1, 4, 5, 6 and any other index return null.
					default:
						break;
				}
			} catch( IndexOutOfBoundsException e ) {
				// A row or cell index outside the fetched block is reported as an SQLException
				// instead of an index error.
				throw new SQLException
							(
								"KFDJ99999-E Invalid DB Keyword.[JdbcDbpsvResultProcedures.getColData]Invalid row number or column number",
								// ﾊﾟﾗﾒｰﾀ無効
								"R2400",
								-1099999
							);
			}
			return result;
		} else if ( m_ProRsp != null && m_CurrentRow != 0 && m_ProceduerBuffer != null ) {
			switch ( columnIndex ) {
				case 2:
					offset = m_ProRsp.getOwnerOffset(m_CurrentRow);
					length = m_ProRsp.getOwnerLength(m_CurrentRow);
					break;
				case 3:
					offset = m_ProRsp.getProcedureOffset(m_CurrentRow);
					length = m_ProRsp.getProcedureLength(m_CurrentRow);
					break;
				case 7:
					offset = m_ProRsp.getCommentOffset(m_CurrentRow);
					length = m_ProRsp.getCommentLength(m_CurrentRow);
					break;
				case 8:
					int sType = m_ProRsp.getProcedureType(m_CurrentRow);
					switch( sType ){
						case 0:
							sType = 0;
							break;
						case 1:
							sType = 1;
							break;
						case 2:
							sType = 2;
							break;
						default:
							sType = 0;
					}
					result = JdbcDbpsvConvert.ShortToBytes( (short)sType );
					break;
				default:
					break;
			}
		}
		if ( offset != -1 && length > 0) {
			result = new byte[length];
			System.arraycopy(m_ProceduerBuffer, offset, result, 0, length);
		}
		return result;
	}
	//
	//		機　能　：	ﾌｪｯﾁ処理
	//		匏　名　：	next
	//		引　数　：
	//		戻り値　：
	//					true  ﾃﾞｰﾀあり
	//					false ﾃﾞｰﾀなし
	//
	protected boolean next( )
		throws SQLException
	{
		final String methodName = "[JdbcDbpsvResultProcedures.next]";
		if( JdbcDbpsvRas.m_MethodTrace ){
			JdbcDbpsvRas.methodTrace( methodName );
		}
		boolean result = false;
		// Once m_CursolEof is set, every later call returns false without contacting the server.
		if ( ! m_CursolEof ) {
			if ( ! m_EOF ) {
				// Rows left in the current block are served before any new fetch is requested.
				if ( m_BlockCount > m_CurrentRow ) {
					m_CurrentRow ++;
					result = true;
				} else {
					ProceduerGet();
					// A fetch that returns no rows ends the result set, even without the
					// end-of-data code.
					if ( m_BlockCount > 0 ) {
						m_CurrentRow = 1;
						result = true;
					} else if ( ! m_EOF ) {
						result = false;
					}
				}
			} else if ( m_BlockCount > m_CurrentRow ) {
				// After the server reported end of data, the rows left in the last block are still
				// returned, but no further fetch is sent.
				m_CurrentRow ++;
				result = true;
			}
			if ( result ) {
				m_RowNo ++;
				m_SearchNo ++;
			} else {
				// Example with fetch size 3: a full block of 3 rows with code 0 gives three true
				// calls, and the fourth call fetches again. If that fetch returns 2 rows with code
				// 100, two more true calls follow. The next call returns false and records
				// m_CursolMax as 5.
				m_CursolMax 	= m_RowNo;
				m_RowNo 		= 0;
				m_CurrentRow 	= 0;
				m_CursolEof 	= true;
			}
		}
		if ( result ) {
			// Warnings are attached only when a row was produced.
			setFetchWarning( Fetch_Result );
		}
		return result;
	}
	//
	//		機　能　：	ﾒﾀﾃﾞｰﾀ設定
	//		匏　名　：	setMetaData
	//		引　数　：
	//		戻り値　：
	//
	private void setMetaData( )
		throws SQLException 
	{
		if( JdbcDbpsvRas.m_MethodTrace ){
			JdbcDbpsvRas.methodTrace( "[JdbcDbpsvResultProcedures.setMetaData]" );
		}
		JdbcDbpsvResultSetMetaData result = null;
		result = 
			new JdbcDbpsvResultSetMetaData
						( 
							8,
							m_Con.m_PublicTrace
						);
		// The eight columns follow the JDBC getProcedures layout. Types 12, 4 and 5 are the
		// java.sql.Types codes for VARCHAR, INTEGER and SMALLINT, and columns 4 to 6 are left
		// unnamed.
		result.setMetaData( 1, "PROCEDURE_CAT", 12, (byte)0, "VARCHAR", 128, 0, 0, 1 ) ;
		result.setMetaData( 2, "PROCEDURE_SCHEM", 12, (byte)0, "VARCHAR", 128, 0, 0, 1 );
		result.setMetaData( 3, "PROCEDURE_NAME", 12, (byte)0, "VARCHAR", 128, 0, 0, 0 );
		result.setMetaData( 4, "", 4, (byte)0, "", 0, 0, 0, 0 );
		result.setMetaData( 5, "", 4, (byte)0, "", 0, 0, 0, 0 );
		result.setMetaData( 6, "", 4, (byte)0, "", 0, 0, 0, 0 );
		result.setMetaData( 7, "REMARKS", 12, (byte)0, "VARCHAR", 254, 0, 0, 0 );
		result.setMetaData( 8, "PROCEDURE_TYPE", 5, (byte)0, "SMALLINT", 2, 0, 0, 0 );

		// Assigned last, so the base class sees the metadata only once all eight columns are set.
		m_MetaData = result;
	}
}
