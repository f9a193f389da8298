/*
 * Runs one prepared SQL statement through request/reply exchanges with the server and presents its
 * result rows as a cursor. SQLPrepare sends the statement, then asks for output-column and
 * input-parameter descriptions and builds the metadata. SQLExecute sends parameter rows and, only
 * for statements without result columns, the execute request. SQLGetResult issues the pending
 * result request on its first use and then pulls blocks of rows, which next() consumes. Scrollable
 * sets keep each fetched block in a doubly linked list (m_BufferTop, m_BufferCurrent,
 * m_BufferLast), and the positioning methods walk that list; forward-only sets keep only the
 * latest block in m_FetRst. m_SQLStatus records how far the statement has got, which decides what
 * close() and finalize() send.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.io.UnsupportedEncodingException;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Types;

//------------------------------------------------------------------------------
//	クラス宣言
//------------------------------------------------------------------------------
class JdbcDbpsvResultSQLExecute extends JdbcDbpsvResult {

	//--------------------------------------------------------------------------
	// メンバ定義
	//--------------------------------------------------------------------------

	// i/f 応答データ
	protected JdbcDbpsvIsSQLPrepareRsp			m_PrpRsp;			// 応答データ(SQL_PREPARE)
	protected JdbcDbpsvIsSQLListColumnRsp		m_ColRsp;			// 応答データ(SQL_LIST_COLUMN)
	protected JdbcDbpsvIsSQLListParamRsp		m_PrmRsp;			// 応答データ(SQL_LIST_PARAM)
	protected JdbcDbpsvIsSQLExecuteRsp			m_ExeRsp;			// 応答データ(SQL_EXECUTE)
	protected JdbcDbpsvIsExecuteCommandRsp		m_CmdRsp;			// 応答データ(EXEC_COMMAND)
	/**
	 * Row block from the latest fetch reply; for forward-only sets it is the block that column and
	 * indicator reads come from.
	 */
	protected JdbcDbpsvIsFetchResult			m_FetRst;			// EXEC_COMMANDの中のフェッチ結果

	// フェッチバッファ
	protected JdbcDbpsvIsFetchResult			m_BufferTop;		// フェッチバッファの先頭ブロック
	/**
	 * Block the cursor is in; m_CurrentRow counts rows within it from 1, and 0 means the cursor is
	 * on no row (before first or after last).
	 */
	protected JdbcDbpsvIsFetchResult			m_BufferCurrent;	// フェッチバッファの現在のブロック
	/**
	 * SQLGetResult appends each new block after the block that was current when the fetch started,
	 * and makes the new block both current and last.
	 */
	protected JdbcDbpsvIsFetchResult			m_BufferLast;		// フェッチバッファの現在の最終ブロック

	/**
	 * May be null; every cancel-window toggle and the cancel check before a server close test for
	 * null first.
	 */
	protected JdbcDbpsvStatement				m_Stmt;				// 自分が親のStatement

	// その他のメンバ定義
	protected byte[]							m_ColDataBuffer;	// 結果列データバッファ
	/**
	 * Volatile, so a value written by one thread is visible to another; close() and finalize() use
	 * 3 and 5 to decide whether a server close is sent, and close() uses 4 to recognise an already
	 * closed cursor.
	 */
	protected volatile int						m_SQLStatus;		// SQLの処理状態・・・
																	// 0 : 範囲外
																	// 1 : PREPARE 発行済み
																	// 2 : EXECUTE 発行済み
																	// 3 : フェッチ可能期間中
																	// 4 : close 済み
																	// 5 : GET_RESULT 発行済み
	protected int								m_Timeout;			// 通信タイムアウト値
	/**
	 * Connection transaction handle captured during prepare; execute and fetch refuse to run if
	 * the connection's handle has changed (under the DELETE commit behaviour or when none is set),
	 * and close() commits only while the handles still match.
	 */
	protected int								m_TransactHandle;	// トランザクションハンドル
	/**
	 * ResultSet.TYPE_FORWARD_ONLY selects single-block mode; any other value keeps all fetched
	 * blocks linked for scrolling.
	 */
	protected int								m_ResultSetType;		// 選択されたResultSetのType
	protected int								m_ResultSetConcurrency;	// 選択されたResultSetのConcurrency

	//--------------------------------------------------------------------------
	// 共通ワーク領域定義
	//--------------------------------------------------------------------------

	// フェッチ用ワーク
	private jdbWideFetch_Result					Fetch_Result;
	/**
	 * Output column descriptors allocated in SQLPrepare; each fetch result holder receives them
	 * through setDescribe.
	 */
	private jdbDesc_Result						Desc_Inf_Output[];
	/**
	 * Fetch request descriptor built when the pending result request is issued; its row count is
	 * refreshed to the current fetch size before every fetch.
	 */
	private jdbWideFetch_Inf					m_WideFetch;

	// 終端検出時のワーニング
	private SQLWarning							m_EOFWarning;

	//--------------------------------------------------------------------------
	// メソッド定義
	//--------------------------------------------------------------------------

	//--------------------------------------------------------------------------
	// コンストラクタ
	//--------------------------------------------------------------------------
	JdbcDbpsvResultSQLExecute(JdbcDbpsvConnection con, int ResultSetType, int ResultSetConcurrency, int tim, JdbcDbpsvStatement stmt)
				throws SQLException {
		// Nothing is sent to the server here; SQLPrepare is the first call that talks to it.
		super(con);

		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvResultSQLExecute.JdbcDbpsvResultSQLExecute]");
		}

		m_PrpRsp	= null;
		m_ColRsp	= null;
		m_PrmRsp	= null;
		m_ExeRsp	= null;
		m_CmdRsp	= null;
		m_FetRst	= null;

		m_BufferTop = null;
		m_BufferCurrent = null;
		m_BufferLast = null;

		m_ColDataBuffer = null;
		// Status 0: no statement prepared yet.
		m_SQLStatus = 0;
		m_Timeout = tim;
		m_TransactHandle = 0;
		m_ResultSetType = ResultSetType;
		m_ResultSetConcurrency = ResultSetConcurrency;

		Fetch_Result = null;
		Desc_Inf_Output = null;
		m_WideFetch = null;

		m_EOFWarning = null;

		// 親のStatementを引数で受け取る
		m_Stmt = stmt;
	}

	//--------------------------------------------------------------------------
	// SQLCLOSE - SQLの終了(EXECUTE実行後のみ)
	//--------------------------------------------------------------------------
	private void SQLClose() throws SQLException {

		// Sends the cursor-close request for m_CursorID and waits for the reply; on success the
		// status becomes 4. Within this class it is called only when the status is 3 or 5 and the
		// parent statement exists and is not being cancelled.
		final String			methodName = "[JdbcDbpsvResultSQLExecute.SQLClose]";

		int trimeout = 0;

		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(methodName);
		}

		JdbhDBMSAccess accessCon = null;
		// The control code selects the request kind; the same cursor ID is put into both the
		// request and the access object.
		JdbcDbpsvIsControl		control = new JdbcDbpsvIsControl((short)1024);

		JdbcDbpsvIsRequest			request;
		JdbhDBMSAccess				accessPut;

		request = new JdbcDbpsvIsRequest();
		request.setPutAreaSize(m_Net.getBufSize());
		request.setCursorID((short)m_CursorID);
		control.setRequest(request);

		// DBMSアクセスオブジェクトの生成
		accessPut = control.getSendDataObject(m_Con.m_EncodeChar);
		accessPut.getSQL_PrepinfObj().setCursorID((short)m_CursorID);

		// サーバとの通信（まずは送信）
		try {
			// タイムアウトの取得・セット
			trimeout = m_Net.getTimeout();
			// The connection-wide timeout is swapped for this statement's value and restored in
			// finally, so a failing send or receive still leaves the shared timeout as it was.
			m_Net.setTimeout(m_Timeout);

			// キャンセル受付を許可
			if(m_Stmt != null){
				// Cancellation is admitted only while the request is being sent; it is switched
				// off right after the send and again in finally in case the send throws.
				m_Stmt.setCancelActiveAdmit(true);
			}
			m_Net.sendData(accessPut);

			// キャンセル受付を不許可
			if(m_Stmt != null){
				m_Stmt.setCancelActiveAdmit(false);
			}

			// サーバからの応答（ここからは受信の処理）
			accessCon = m_Net.recvDataObject();
			// Server warnings are recorded before the return code is checked, so they are kept
			// even when the reply is an error.
			setWarning(accessCon.getSQLWarning());

		} finally {
			// キャンセル受付を不許可
			if (m_Stmt != null) {
				m_Stmt.setCancelActiveAdmit(false);
			}

			// タイムアウトの復旧
			m_Net.setTimeout(trimeout);
		}

		control = new JdbcDbpsvIsControl(accessCon);

		// A non-zero return code becomes an SQLException with SQLState R2400 and vendor code
		// -1020001 after the public trace is flushed; the status is left unchanged.
		if (control.getReturnCode() != 0) {
			control.getError(accessCon);

			String	errMsg = new StringBuffer()
								.append("KFPJ20001-E Error occurred at server.")
								.append(methodName)
								.append(control.getPrintMessage(m_Con.getConverter()))
								.toString();

			m_PublicTrace.traceOutPut();
			throw new SQLException(errMsg, "R2400", -1020001);
		}
		m_SQLStatus = 4;
	}

	//--------------------------------------------------------------------------
	// SQLEXECUTE - SQLの実行
	//--------------------------------------------------------------------------
	protected JdbcDbpsvIsSQLExecuteRsp SQLExecute(JdbcDbpsvIsSQLExecuteReq ExeReq) throws SQLException {

		// Sends parameter rows when the statement has placeholders, then sends the execute request
		// only for statements without result columns; statements with columns leave the server
		// exchange to SQLGetResult, which issues its extra request while the status is 2. Needs
		// m_PrpRsp from SQLPrepare and returns the parsed execute reply, or null when no execute
		// request was sent.
		final String			methodName = "[JdbcDbpsvResultSQLExecute.SQLExecute]";

		int trimeout = 0;

		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(methodName);
		}

		// Cleared first so a failure leaves no reply from an earlier execution behind.
		m_ExeRsp = null;

		JdbhDBMSAccess accessCon = null;

		String					errMsg;
		JdbcDbpsvIsControl		control;
		JdbcDbpsvIsRequest		request;
		JdbcDbpsvIsResponse		response;
		JdbhDBMSAccess			accessPut = null;

		// 送信時の例外保存用
		SQLException			excep4Query = null;

		control = new JdbcDbpsvIsControl((short)1022);
		request = new JdbcDbpsvIsRequest();
		request.setPutAreaSize(m_Net.getBufSize());
		request.setCursorID((short)m_CursorID);
		request.setDataList(ExeReq);
		control.setRequest(request);

		// Parameter rows travel in their own exchange before the execute; a non-zero return code
		// aborts before anything else is sent.
		if ((ExeReq.m_QuestionCount > 0)) {
			// パラメータ送信用のi/fコントロールデータを生成
			control = new JdbcDbpsvIsControl((short)8008);
			request = new JdbcDbpsvIsRequest();
			request.setCursorID((short)m_CursorID);
			request.setDataList(ExeReq);
			control.setRequest(request);

			// DBMSアクセスオブジェクトを生成
			accessPut = control.getSendDataObject(m_Con.m_EncodeChar);
			accessPut.getQPSetObj().setCursorID((short)m_CursorID);

			// サーバとの通信（まずは送信）
			m_Net.sendData(accessPut);

			// サーバからの応答（ここからは受信の処理）
			accessCon = m_Net.recvDataObject();
			setWarning(accessCon.getSQLWarning());

			control = new JdbcDbpsvIsControl(accessCon);

			// リターンコードのチェック
			if (control.getReturnCode() != 0) {
				control.getError(accessCon);

				errMsg = new StringBuffer()
								.append("KFPJ20001-E Error occurred at server.")
								.append(methodName)
								.append(control.getPrintMessage(m_Con.getConverter()))
								.toString();

				m_PublicTrace.traceOutPut();
				throw new SQLException(errMsg, "R2400", -1020001);
			}

			// Reset so that, for a statement with result columns, the code below finds no access
			// object and sends nothing further.
			accessCon = null;
			accessPut = null;
		}

		// 結果列が無い場合のみ、ここでEXECUTEを送信する
		if (m_PrpRsp.getColumnCount() == 0) {
			control = new JdbcDbpsvIsControl((short)1022);
			request = new JdbcDbpsvIsRequest();
			request.setPutAreaSize(m_Net.getBufSize());
			request.setCursorID((short)m_CursorID);
			request.setDataList(ExeReq);
			control.setRequest(request);

			// DBMSアクセスオブジェクトを生成
			accessPut = control.getSendDataObject(m_Con.m_EncodeChar);

			// The execute result is sized by parameterQty: 1 without placeholders, otherwise
			// m_QuestionRecordCount, for example 5 when five parameter rows were set.
			int parameterQty = 1;
			if (ExeReq.m_QuestionCount > 0) {
				parameterQty =  ExeReq.m_QuestionRecordCount;
			}
			jdbExecute_Result excRsl = new jdbExecute_Result(parameterQty, m_Con.m_EncodeChar);
			excRsl.setBlockUpdate(ExeReq.m_BlockUpdate);
			accessPut.setExecuteObj(excRsl);
			accessPut.getSQL_PrepinfObj().setCursorID((short)m_CursorID);
		}

		// サーバとの通信（まずは送信）
		try {
			// タイムアウトの取得・セット
			trimeout = m_Net.getTimeout();
			m_Net.setTimeout(m_Timeout);

			// トランザクションハンドルがコネクションのそれと一致しないかをチェック
			if (m_Con.m_Commit_Behavior == null || m_Con.m_Commit_Behavior.equalsIgnoreCase("DELETE")) {
				if(m_Con.getTransactHandle() != m_TransactHandle) {

					errMsg = new StringBuffer()
									.append("KFPJ70002-E Transaction is completed.")
									.append(methodName)
									.toString();

					m_PublicTrace.traceOutPut();
					throw new SQLException(errMsg, "R2400", -1070002);

				}
			}

			// キャンセル受付を許可
			if(m_Stmt != null){
				m_Stmt.setCancelActiveAdmit(true);
			}

			if (accessPut != null) {
				// A send failure is held in excep4Query instead of being thrown at once, so
				// cancellation is switched off, the receive is still attempted and m_ExeRsp is set
				// before the exception is rethrown.
				try{
					m_Net.sendData(accessPut);
				}catch(SQLException sqe){
					excep4Query = sqe;
				}
			}

			// キャンセル受付を不許可
			if(m_Stmt != null){
				m_Stmt.setCancelActiveAdmit(false);
			}

			if (accessPut != null) {
				// サーバからの応答（ここからは受信の処理）
				accessCon = m_Net.recvDataObject();
				setWarning(accessCon.getSQLWarning());
			}

		} finally {
			// キャンセル受付を不許可
			if (m_Stmt != null) {
				m_Stmt.setCancelActiveAdmit(false);
			}

			// タイムアウトの復旧
			m_Net.setTimeout(trimeout);
		}

		// No reply means nothing was sent, which is the path for statements with result columns;
		// it is treated as success.
		if (accessCon == null){
			response = null;
		}else{
			// 応答データに対するI/Fコントロールを生成
			control = new JdbcDbpsvIsControl(accessCon);
			response = control.getResponse(accessCon);
		}

		// 応答から応答データ領域を取得
		if (response != null) {
			m_ExeRsp = (JdbcDbpsvIsSQLExecuteRsp)response.getDataList(accessCon, (short)1022);
		} else {
			m_ExeRsp = null;
		}

		// 送信時のエラー発生検知
		if(excep4Query != null){
			throw (excep4Query);
		}

		// 応答のリターンコードのチェック（応答が無い場合は正常とみなす）
		short returnCode;
		if (accessCon == null) {
			returnCode = 0;
		} else {
			returnCode = control.getReturnCode();
		}
		if (returnCode != 0) {
			control.getError(accessCon);

			errMsg = new StringBuffer()
			.append("KFPJ20001-E Error occurred at server.")
			.append(methodName)
			.append(control.getPrintMessage(m_Con.getConverter()))
			.toString();

			m_PublicTrace.traceOutPut();
			throw new SQLException(errMsg, "R2400", -1020001);
		}

		// 状態・・・EXECUTE 発行済み
		m_SQLStatus = 2;

		// GET_RESULT の発行は SQLGetResult() で行う
		boolean issueGetResult = false;
		if (issueGetResult) {
			control = new JdbcDbpsvIsControl((short)8007);
			request = new JdbcDbpsvIsRequest();
			request.setCursorID((short)m_CursorID);
			control.setRequest(request);

			// DBMSアクセスオブジェクトを生成
			accessPut = control.getSendDataObject(m_Con.m_EncodeChar);
			accessPut.getSQL_PrepinfObj().setCursorID((short)m_CursorID);

			// サーバとの通信（まずは送信）
			m_Net.sendData(accessPut);

			// サーバからの応答（ここからは受信の処理）
			accessCon = m_Net.recvDataObject();
			setWarning(accessCon.getSQLWarning());

			control = new JdbcDbpsvIsControl(accessCon);

			if (control.getReturnCode() != 0) {
				control.getError(accessCon);

				errMsg = new StringBuffer()
								.append("KFPJ20001-E Error occurred at server.")
								.append(methodName)
								.append(control.getPrintMessage(m_Con.getConverter()))
								.toString();

				m_PublicTrace.traceOutPut();
				throw new SQLException(errMsg, "R2400", -1020001);
			}

			// Fetchインフォメーションを生成
			m_WideFetch = new jdbWideFetch_Inf(m_Con.m_EncodeChar);

			// Fetchインフォメーションの設定
			m_WideFetch.setColumnCount(m_PrpRsp.getColumnCount());
			m_WideFetch.setCursorID((short)m_CursorID);
			m_WideFetch.setDataArray(m_ColRsp.getArrayTypeAllColumn());
			m_WideFetch.setRowCount(getFetchSize());
			// LOBロケータアクセス時は１列あたりの最大長をＬＯＢロケータのサイズとする
			if(m_Con.m_LocatorAccess){
				m_WideFetch.setMaxFieldSize(12L);
			}

			// Fetch結果インフォメーションを生成
			Fetch_Result = new jdbWideFetch_Result(getFetchSize(), m_Con.m_EncodeChar);
			Fetch_Result.clearCellData(getFetchSize(), m_PrpRsp.getColumnCount());
			Fetch_Result.setDescribe(Desc_Inf_Output);

			m_SQLStatus = 5;
		}

		// m_ExeRsp is null when only parameters, or nothing at all, were sent.
		return(m_ExeRsp);
	}

	//--------------------------------------------------------------------------
	// SQLGETRESULT - SQL結果のフェッチ
	//--------------------------------------------------------------------------
	private void SQLGetResult() throws SQLException {

		// Fetches the next block of rows; on the first call after SQLExecute (status 2) it first
		// sends the pending result request and builds the fetch descriptors. Sets m_BlockCount to
		// the row count of the received block, m_EOF when the server reports end of data, and the
		// status to 3.
		final String			methodName = "[JdbcDbpsvResultSQLExecute.SQLGetResult]";

		int trimeout = 0;

		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(methodName);
		}

		// ベースクラスのブロック数の初期化
		m_BlockCount = 0;
		// SQL結果領域の初期化
		m_CmdRsp = null;
		m_FetRst = null;
		m_ColDataBuffer = null;

		String					errMsg;

		JdbhDBMSAccess accessCon = null;

		JdbcDbpsvIsControl		control;
		JdbcDbpsvIsRequest		request;
		JdbcDbpsvIsResponse		response;
		JdbhDBMSAccess				accessPut;

		// EXECUTE 発行済みの場合は、先に GET_RESULT を発行する
		if (m_SQLStatus == 2) {
			control = new JdbcDbpsvIsControl((short)8007);
			request = new JdbcDbpsvIsRequest();
			request.setCursorID((short)m_CursorID);
			control.setRequest(request);

			// DBMSアクセスオブジェクトを生成
			accessPut = control.getSendDataObject(m_Con.m_EncodeChar);
			accessPut.getSQL_PrepinfObj().setCursorID((short)m_CursorID);

			// サーバとの通信（まずは送信）
			m_Net.sendData(accessPut);

			// サーバからの応答（ここからは受信の処理）
			accessCon = m_Net.recvDataObject();
			setWarning(accessCon.getSQLWarning());

			control = new JdbcDbpsvIsControl(accessCon);

			if (control.getReturnCode() != 0) {
				control.getError(accessCon);

				errMsg = new StringBuffer()
								.append("KFPJ20001-E Error occurred at server.")
								.append(methodName)
								.append(control.getPrintMessage(m_Con.getConverter()))
								.toString();

				m_PublicTrace.traceOutPut();
				throw new SQLException(errMsg, "R2400", -1020001);
			}

			// WIDE_FETCHインフォメーションを生成
			m_WideFetch = new jdbWideFetch_Inf(m_Con.m_EncodeChar);

			// WIDE_FETCHインフォメーションを設定
			m_WideFetch.setColumnCount(m_PrpRsp.getColumnCount());
			m_WideFetch.setCursorID((short)m_CursorID);
			m_WideFetch.setDataArray(m_ColRsp.getArrayTypeAllColumn());
			m_WideFetch.setRowCount(getFetchSize());
			// LOBロケータアクセス時は１列あたりの最大長をＬＯＢロケータのサイズとする
			if (m_Con.m_LocatorAccess) {
				m_WideFetch.setMaxFieldSize(12L);
			}

  			// Fetch結果インフォメーションを生成
  			Fetch_Result = new jdbWideFetch_Result(getFetchSize(), m_Con.m_EncodeChar);
			Fetch_Result.clearCellData(getFetchSize(), m_PrpRsp.getColumnCount());
			Fetch_Result.setDescribe(Desc_Inf_Output);

			m_SQLStatus = 5;

		}

		// フェッチ要求のi/fコントロールデータを生成
		control = new JdbcDbpsvIsControl((short)1023);
		request = new JdbcDbpsvIsRequest();
		request.setPutAreaSize(m_Net.getBufSize());
		request.setCursorID((short)m_CursorID);
		control.setRequest(request);

		// The fetch size may have changed since the descriptor was built, so its row count is
		// refreshed and a fresh result holder of that size is allocated for every fetch.
		if (m_WideFetch != null) {
			m_WideFetch.setRowCount(getFetchSize());
		}
		Fetch_Result = new jdbWideFetch_Result(getFetchSize(), m_Con.m_EncodeChar);
		Fetch_Result.clearCellData(getFetchSize(), m_PrpRsp.getColumnCount());
		Fetch_Result.setDescribe(Desc_Inf_Output);

		// DBMSアクセスオブジェクトを生成
		accessPut = control.getSendDataObject(m_Con.m_EncodeChar);
		accessPut.setWideFetchObj(m_WideFetch);
		accessPut.setWideFetchResultObj(Fetch_Result);

		try {
			// タイムアウトの取得・セット
			trimeout = m_Net.getTimeout();
			m_Net.setTimeout(m_Timeout);

			// トランザクションハンドルがコネクションのそれと一致しないかをチェック
			if (m_Con.m_Commit_Behavior == null || m_Con.m_Commit_Behavior.equalsIgnoreCase("DELETE")) {
				if(m_Con.getTransactHandle() != m_TransactHandle) {

					errMsg = new StringBuffer()
									.append("KFPJ70002-E Transaction is completed.")
									.append(methodName)
									.toString();

					m_PublicTrace.traceOutPut();
					throw new SQLException(errMsg, "R2400", -1070002);

				}
			}

			// キャンセル受付を許可
			if (m_Stmt != null) {
				m_Stmt.setCancelActiveAdmit(true);
			}

			// サーバとの通信（まずは送信）
			m_Net.sendData(accessPut);

			// キャンセル受付を不許可
			if(m_Stmt != null){
				m_Stmt.setCancelActiveAdmit(false);
			}

			// サーバからの応答（ここからは受信の処理）
			accessCon = m_Net.recvDataObject();

		} finally {
			// キャンセル受付を不許可
			if (m_Stmt != null) {
				m_Stmt.setCancelActiveAdmit(false);
			}

			// タイムアウトの復旧
			m_Net.setTimeout(trimeout);
		}

		control = new JdbcDbpsvIsControl(accessCon);

		// リターンコードのチェック・・・EOF の場合を考慮する
		if ((control.getReturnCode() != 0) &&
			(control.getReturnCode() != 100)) {
			control.getError(accessCon);

			errMsg = new StringBuffer()
							.append("KFPJ20001-E Error occurred at server.")
							.append(methodName)
							.append(control.getPrintMessage(m_Con.getConverter()))
							.toString();

			m_PublicTrace.traceOutPut();
			throw new SQLException(errMsg, "R2400", -1020001);
		}

		// フェッチの応答データに対するI/Fコントロールを生成
		response = control.getResponse(accessCon);

		// データブロック数を取得
		m_BlockCount = response.getReceiveBlockCount();

		if (m_BlockCount > 0) {
			// 応答データ領域を取得
			m_CmdRsp = (JdbcDbpsvIsExecuteCommandRsp)response.getDataList(accessCon, (short)1023);

			// 連結前の現在ブロック
			JdbcDbpsvIsFetchResult fetchResult = m_BufferCurrent;

			// フェッチバッファに詰める
			if (m_ResultSetType == ResultSet.TYPE_FORWARD_ONLY) {
				// Forward-only keeps only this block in m_FetRst; nothing is linked to it.
				m_FetRst = m_CmdRsp.getFetchResult(accessCon, response.getReceiveBlockCount(), m_PrpRsp.getColumnCount(), false);

			} else {
				m_FetRst = m_CmdRsp.getFetchResult(accessCon, response.getReceiveBlockCount(), m_PrpRsp.getColumnCount(), true);

				// The first block of a scrollable set starts the list and later ones are appended;
				// e.g. after three fetches Top is block 1, Current and Last are block 3, and each
				// block's m_Back points to its predecessor.
				if (m_BufferTop == null) {
					// 先頭ブロックの設定
					m_BufferTop = m_FetRst;
					m_BufferCurrent = m_FetRst;
					m_BufferLast = m_FetRst;
					m_BufferCurrent.m_Next = null;
					m_BufferCurrent.m_Back = null;
				} else {
					// ブロックの前後を設定
					m_BufferCurrent = m_FetRst;
					m_BufferLast = m_FetRst;
					fetchResult.m_Next = m_FetRst;
					m_FetRst.m_Back = fetchResult;
					m_FetRst.m_Next = null;
				}
			}
		}

		// 終端検出時のワーニングを初期化
		m_EOFWarning = null;

		if (control.getReturnCode() == 100) {
			m_EOF = true;
			jdbSQLException		jse = null;

			// The end warning is kept aside rather than set now; next() reports it only when it
			// runs out of rows.
			jse = accessCon.getWideFetchResultObj().getWarning(m_BlockCount);
			if (jse != null) {
				// SQLWarningに変換して保持
				m_Net.createSQLWarning(accessCon, jse);
				m_EOFWarning = accessCon.getSQLWarning();
			}
		}

		// フェッチ可能期間中に設定
		m_SQLStatus = 3;

		return;
	}

	//--------------------------------------------------------------------------
	// SQLPREPARE - SQLの準備
	//--------------------------------------------------------------------------
	protected boolean SQLPrepare(String sql) throws SQLException {

		// Prepares sql on the server and returns true when it yields result columns. Afterwards
		// m_PrpRsp is set, m_ColRsp, Desc_Inf_Output and the metadata are set when there are
		// columns (m_ColRsp null otherwise), m_PrmRsp is set or null depending on parameters, and
		// the status is 1.
		final String FNAME = "[JdbcDbpsvResultSQLExecute.SQLPrepare]";

		int trimeout = 0;

		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(FNAME);
		}

		boolean isQuery = false;		// 結果列を返す文の場合 true

		// Cleared first so a failed prepare does not leave the previous statement's replies in
		// place.
		m_PrpRsp = null;
		m_ColRsp = null;

		JdbhDBMSAccess accessCon = null;

		String					errMsg;

		JdbcDbpsvIsControl				control;
		JdbcDbpsvIsRequest				request;

		control = new JdbcDbpsvIsControl((short)1021);
		request = new JdbcDbpsvIsRequest();
		request.setPutAreaSize(m_Net.getBufSize());
		request.setCursorID((short)m_CursorID);
		request.setDataList(new JdbcDbpsvIsSQLPrepareReq(sql, m_Con.getConverter(), m_Con.m_ConRsp.getDBMSID(), (byte)0));
		control.setRequest(request);

		// DBMSアクセスオブジェクトを生成
		JdbhDBMSAccess accessPut = null;

		// A character conversion failure while building the request is reported as -1020003.
		try{
			accessPut = control.getSendDataObject(m_Con.m_EncodeChar);

			accessPut.getSQL_PrepinfObj().setSQL(sql);
			accessPut.getSQL_PrepinfObj().setCursorID((short)m_CursorID);
		}catch(UnsupportedEncodingException use){
			throw new SQLException("KFPJ20003-E Failed character convert." + "[JdbcDbpsvResultSQLExecute.SQLPrepare]",
										"R2400", -1020003);
		}

		// サーバとの通信（まずは送信）
		try {
			// タイムアウトの取得・セット
			trimeout = m_Net.getTimeout();
			m_Net.setTimeout(m_Timeout);

			// SQL実行時間トレースの開始
			if (JdbcDbpsvRas.m_SQLTimeTrace) {
				m_Net.startTimeTrace();
			}

			// キャンセル受付を許可
			if (m_Stmt != null) {
				m_Stmt.setCancelActiveAdmit(true);
			}

			m_Net.sendData(accessPut);

			// キャンセル受付を不許可
			if (m_Stmt != null) {
				m_Stmt.setCancelActiveAdmit(false);
			}

			// サーバからの応答（ここからは受信の処理）
			accessCon = m_Net.recvDataObject();
			setWarning(accessCon.getSQLWarning());

		} finally {
			// キャンセル受付を不許可
			if (m_Stmt != null) {
				m_Stmt.setCancelActiveAdmit(false);
			}

			// トランザクションハンドルの取得
			m_TransactHandle = m_Con.getTransactHandle();

			// タイムアウトの復旧
			m_Net.setTimeout(trimeout);
		}

		control = new JdbcDbpsvIsControl(accessCon);

		if (control.getReturnCode() != 0) {
			control.getError(accessCon);

			errMsg = new StringBuffer()
							.append("KFPJ20001-E Error occurred at server.")
							.append(FNAME)
							.append(control.getPrintMessage(m_Con.getConverter()))
							.toString();

			m_PublicTrace.traceOutPut();
			throw new SQLException(errMsg, "R2400", -1020001);
		}

		// 応答から応答データ領域を取得
		m_PrpRsp = (JdbcDbpsvIsSQLPrepareRsp)control.getResponse(accessCon).getDataList(accessCon, (short)1021);

		JdbcDbpsvIsControl colControl;
		JdbcDbpsvIsRequest colRequest;

		// 列が存在する場合、出力列の記述情報を取得する
		if (m_PrpRsp.getColumnCount() > 0) {
			jdbDesc_Result[]			desc;
			int							count;
			JdbhDBMSAccess				colAccess;

			count = accessCon.getSQL_PrepinfObj().getColumnOutCount();

			desc = new jdbDesc_Result[count];

			for (int i = 0; i < count; i++) {
				desc[i] = new jdbDesc_Result(m_Con.m_EncodeChar);
			}

			// Stored before the describe exchange; the same array is handed to that exchange and
			// later to every fetch result holder.
			Desc_Inf_Output = desc;

			// 出力列の記述情報を要求
			colControl = new JdbcDbpsvIsControl((short)8005);
			colRequest = new JdbcDbpsvIsRequest();
			colRequest.setCursorID((short)m_CursorID);
			colControl.setRequest(colRequest);

			// DBMSアクセスオブジェクトを生成
			accessPut = colControl.getSendDataObject(m_Con.m_EncodeChar);

			accessPut.setDescribeObj(desc);
			accessPut.getSQL_PrepinfObj().setCursorID((short)m_CursorID);

			// サーバとの通信（まずは送信）
			m_Net.sendData(accessPut);

			// サーバからの応答（ここからは受信の処理）
			colAccess = m_Net.recvDataObject();
			setWarning(colAccess.getSQLWarning());

			colControl = new JdbcDbpsvIsControl(colAccess);

			// リターンコードのチェック
			if (colControl.getReturnCode() != 0) {
				colControl.getError(colAccess);

				errMsg = new StringBuffer()
								.append("KFPJ20001-E Error occurred at server.")
								.append(FNAME)
								.append(colControl.getPrintMessage(m_Con.getConverter()))
								.toString();

				m_PublicTrace.traceOutPut();
				throw new SQLException(errMsg, "R2400", -1020001);
			}


			// 応答から応答データ領域を取得
			m_ColRsp = m_PrpRsp.getSQLListColumnRsp(colAccess, m_Con.getConverter());
			// Metadata is built only for statements with result columns, from the column list just
			// parsed.
			setMetaData((byte)1);
			isQuery = true;

		// 列が存在しない場合
		} else {
			m_ColRsp = null;
			isQuery = false;
		}

		// パラメータが存在する場合
		if (m_PrpRsp.getParamCount() > 0) {
			JdbcDbpsvIsControl		paramControl = null;
			JdbcDbpsvIsRequest		paramRequest = null;
			jdbDesc_Result[]			desc;
			int							count;
			JdbhDBMSAccess				paramAccess;

			count = accessCon.getSQL_PrepinfObj().getColumnInCount();
			desc = new jdbDesc_Result[count];

			for (int i = 0; i < count; i++) {
				desc[i] = new jdbDesc_Result(m_Con.m_EncodeChar);
			}

			// 入力パラメータの記述情報を要求
			paramControl = new JdbcDbpsvIsControl((short)8006);
			paramRequest = new JdbcDbpsvIsRequest();
			paramRequest.setCursorID((short)m_CursorID);
			paramControl.setRequest(paramRequest);

			// DBMSアクセスオブジェクトを生成
			accessPut = paramControl.getSendDataObject(m_Con.m_EncodeChar);
			accessPut.setDescribeObj(desc);
			accessPut.getSQL_PrepinfObj().setCursorID((short)m_CursorID);


			// サーバとの通信（まずは送信）
			m_Net.sendData(accessPut);

			// サーバからの応答（ここからは受信の処理）
			paramAccess = m_Net.recvDataObject();
			setWarning(paramAccess.getSQLWarning());

			paramControl = new JdbcDbpsvIsControl(paramAccess);

			if (paramControl.getReturnCode() != 0) {
				paramControl.getError(paramAccess);

				errMsg = new StringBuffer()
								.append("KFPJ20001-E Error occurred at server.")
								.append(FNAME)
								.append(paramControl.getPrintMessage(m_Con.getConverter()))
								.toString();

				m_PublicTrace.traceOutPut();
				throw new SQLException(errMsg, "R2400", -1020001);
			}

			// 応答から応答データ領域を取得
			m_PrmRsp = m_PrpRsp.getSQLListParamRsp(paramAccess, m_Con.getConverter());

		// パラメータが存在しない場合
		} else {
			m_PrmRsp = null;
		}

		m_SQLStatus = 1;

		return(isQuery);
	}

	//--------------------------------------------------------------------------
	// absolute - 指定行番号にカーソルを移動 public
	//--------------------------------------------------------------------------
	protected boolean absolute(int targetRow)
				throws SQLException {
		// Moves to row targetRow, counted from 1 at the start or from -1 at the end, and returns
		// whether the cursor is on a row. Rows already received are located by walking the block
		// list; others are reached by calling next() row by row.
		boolean				forward;
		int					serchNo = 0;
		int					dumyVal = 0;

		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvResultSQLExecute.absolute]");
		}

		forward = true;

		// 必要に応じてデータを取得（１回も取得してない場合のみ取得）
		if (m_SearchNo == 0) {
			forward = next();
			if (!forward) {
				return( false );
			}
		}

		// 末尾から戻る場合の処理
		if (targetRow < 0) {

			// 最終行が確定してるかを判断
			if (m_CursolMax == -1) {
				// 最終行まで取得
				while(forward) {
					// A negative target needs the total, so every remaining row is read; next()
					// sets m_CursolMax when it runs off the end.
					forward = next();
				}
				// Warnings gathered while reading ahead are dropped so they are not reported for
				// the target row.
				clearWarning();
			}

			// 取得しているデータの総行数からマイナス分に当たる行番号を算出
			if (m_CursolMax + targetRow < 0) {
				// Example: with 10 rows, absolute(-11) gives 10 + -11 < 0, so the cursor goes
				// before the first row.
				m_RowNo = 0;						// before first行に移動
				m_CurrentRow = 0;					// 
				m_BufferCurrent = m_BufferTop;		// 先頭ブロックに移動
				m_CursolEof = false;				// before first行に移動
				return( false );
			} else {
				// Example: 10 rows in blocks of 4, 4 and 2, absolute(-3): m_RowNo = 10-3+1 = 8;
				// from the last block dumyVal = 2, and 2-3 < 0 steps back to block 2 with dumyVal
				// 6, so m_CurrentRow = 6-3+1 = 4, the last row of block 2.
				m_RowNo = m_CursolMax + targetRow + 1;					// 目的行に移動
				m_BufferCurrent = m_BufferLast;							// 最終ブロックに移動
				dumyVal = m_BufferCurrent.m_RowCount;

				while( (dumyVal + targetRow) < 0 ){
					if (m_BufferCurrent.m_Back != null) {
						m_BufferCurrent = m_BufferCurrent.m_Back;
					}
					dumyVal += m_BufferCurrent.m_RowCount;
				}

				m_CurrentRow = dumyVal + targetRow + 1;
				// m_BlockCount is set to the current block's row count so next() and isLast() know
				// where the block ends.
				m_BlockCount = m_BufferCurrent.m_RowCount;
				m_CursolEof = false;		// カーソルがEOFの場合を解除
				setFetchWarning(m_BufferCurrent.getFetchObject());
				return( true );
			}

		// 先頭から向かう場合の処理
		} else {

			// 総行数が確定している場合
			if (m_CursolMax != -1) {
				// 指定行の存在確認
				if (targetRow > m_CursolMax) {
					// Beyond the known total: after-last position on the last block, returning
					// false.
					m_RowNo = 0;						// after last行に移動
					m_CurrentRow = 0;					// 
					m_BufferCurrent = m_BufferLast;		// 最終ブロックに移動
					m_BlockCount = m_BufferCurrent.m_RowCount;
					m_CursolEof = true;					// after last行に移動
					return( false );
				} else {
					// Example: blocks of 4, 4 and 2, absolute(7): dumyVal grows to 4, then 8 on
					// block 2; subtracting its 4 rows leaves 4 rows before it, so m_CurrentRow =
					// 7-4 = 3.
					m_RowNo = targetRow;				// 目的行に移動
					m_BufferCurrent = m_BufferTop;		// 先頭ブロックに移動
					dumyVal = m_BufferCurrent.m_RowCount;

					while( dumyVal < m_RowNo ){
						if (m_BufferCurrent.m_Next != null) {
							m_BufferCurrent = m_BufferCurrent.m_Next;
						}
						dumyVal += m_BufferCurrent.m_RowCount;
					}

					dumyVal = dumyVal - m_BufferCurrent.m_RowCount;

					m_CurrentRow = m_RowNo - dumyVal;
					m_BlockCount = m_BufferCurrent.m_RowCount;
					m_CursolEof = false;		// カーソルがEOFの場合を解除
					setFetchWarning(m_BufferCurrent.getFetchObject());
					return( true );
				}
			}

			// 既に取得済みの行の場合、フェッチバッファ内で位置づける
			if (m_SearchNo >= targetRow) {
				// Total unknown but the row was reached before, so it is already buffered and is
				// located the same way as above.
				m_RowNo = targetRow;			// 目的行に移動
				m_BufferCurrent = m_BufferTop;		// 先頭ブロックに移動
				dumyVal = m_BufferCurrent.m_RowCount;

				while( dumyVal < m_RowNo ){
					if (m_BufferCurrent.m_Next != null) {
						m_BufferCurrent = m_BufferCurrent.m_Next;
					}
					dumyVal += m_BufferCurrent.m_RowCount;
				}

				dumyVal -=  m_BufferCurrent.m_RowCount;

				m_CurrentRow = m_RowNo - dumyVal;
				m_BlockCount = m_BufferCurrent.m_RowCount;

			// それ以外は、目的行まで１行ずつ取得
			} else {
				// Otherwise step forward from the current row with next(), which fetches more
				// blocks as needed; e.g. from row 3, absolute(6) calls next() three times.
				for (serchNo = m_RowNo; ((serchNo < targetRow) && (forward)); serchNo++) {
					forward = next();
				}
				clearWarning();
				// Running out of rows leaves the cursor after the last row.
				if (!forward) {
					m_RowNo = 0;						// after last行に移動
					m_CurrentRow = 0;					// 
					m_BufferCurrent = m_BufferLast;		// 最終ブロックに移動
					m_CursolEof = true;					// after last行に移動
					return( false );
				}
			}
		}
		m_CursolEof = false;		// カーソルがEOFの場合を解除
		setFetchWarning(m_BufferCurrent.getFetchObject());
		return( true );
	}

	//--------------------------------------------------------------------------
	// afterLast - AfterLast行にカーソルを移動 public
	//--------------------------------------------------------------------------
	protected void afterLast()
				throws SQLException {
		// Reads every remaining row so the total is known, then places the cursor after the last
		// row; an empty result returns with the state next() left.
		boolean				forward;

		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvResultSQLExecute.afterLast]");
		}

		forward = true;

		// 必要に応じてデータを取得（１回も取得してない場合のみ取得）
		if (m_SearchNo == 0) {
			forward = next();
			clearWarning();
		}
		if (!forward) {
			return;
		}

		// 最終行まで取得
		while(forward) {
			forward = next();
		}
		clearWarning();
		// m_RowNo and m_CurrentRow at 0 with m_CursolEof true is the after-last state; previous()
		// relies on it to step back onto the last row.
		m_RowNo = 0;
		m_BufferCurrent = m_BufferLast;
		m_BlockCount = m_BufferCurrent.m_RowCount;
		m_CurrentRow = 0;
		m_CursolEof = true;
		return;
	}

	//--------------------------------------------------------------------------
	// beforeFirst - BeforeFirst行にカーソルを移動 public
	//--------------------------------------------------------------------------
	protected void beforeFirst()
				throws SQLException {
		// Only the position changes; received blocks stay buffered, so the next call to next()
		// moves to row 1 of the head block without fetching. An empty result returns without
		// moving.
		boolean						forward;

		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvResultSQLExecute.beforeFirst]");
		}

		forward = true;

		// 必要に応じてデータを取得（１回も取得してない場合のみ取得）
		if (m_SearchNo == 0) {
			forward = next();
			clearWarning();
		}
		if (!forward) {
			return;
		}

		// before first行に移動
			m_RowNo = 0;
			m_CurrentRow = 0;
			m_BufferCurrent = m_BufferTop;
			m_BlockCount = m_BufferCurrent.m_RowCount;
			// Before first differs from after last only in m_CursolEof being false.
			m_CursolEof = false;		// カーソルがEOFの場合を解除
	}

	//--------------------------------------------------------------------------
	// close - SQLプリペアのクローズ public
	//--------------------------------------------------------------------------
	protected void close() throws SQLException {

		// Delegates with isDelete 0, so the prepare replies are kept and the cursor is left at
		// status 4 rather than discarded.
		final String			methodName = "[JdbcDbpsvResultSQLExecute.close(1)]";

		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(methodName);
		}

		if (m_Con != null) {
			close(0);
		}
	}

	//--------------------------------------------------------------------------
	// close - SQLプリペアのクローズ protected
	//--------------------------------------------------------------------------
	protected void close(int isDelete) throws SQLException {

		// Closes the cursor; isDelete 1 also discards the prepared statement and closes the base
		// with true, while other values keep the prepare replies. A cursor already at status 4
		// only handles the discard.
		final String			methodName = "[JdbcDbpsvResultSQLExecute.close(2)]";

		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(methodName);
		}

		if (m_Con == null) {
			return;
		}

		if (m_SQLStatus == 4) {
			// 削除指定の場合は状態を初期化する
			if (isDelete == 1) {
				m_SQLStatus = 0;
				m_PrpRsp    = null;
				m_ColRsp    = null;
				m_Timeout   = 0;
				m_TransactHandle = 0;
				m_ResultSetType = 0;
				m_ResultSetConcurrency = 0;
				Desc_Inf_Output = null;
				m_Stmt = null;

				// ベース（JdbcDbpsvResult）のクローズ処理を実行
				super.close(true);
			}
			return;
		}

		// サーバ側カーソルのクローズ
		if ((m_SQLStatus == 3) ||
			(m_SQLStatus == 5)) {
			// キャンセル中は閉じない
			if ( (m_Stmt != null) && (m_Stmt.getCancel() == false)) {
				// A server cursor exists only while fetching (3) or after the pending result
				// request (5); it is not closed while the statement is being cancelled or when
				// there is no parent statement.
				SQLClose();
			}
		}

		// SQL実行時間トレースの出力
		if (JdbcDbpsvRas.m_SQLTimeTrace) {
			// Pairs with the timing started in SQLPrepare.
			JdbcDbpsvRas.timeTrace("(SQL START <---> END) ",m_Net.endTimeTrace());
		}

		// コミット・モードの判断 ... 自動コミットモードでトランザクションハンドルが一致
		if ((m_SQLStatus != 0) && (m_Con.getTransactHandle() == m_TransactHandle) && m_Con.getAutoCommit() == true) {
			m_Con.commit();								// 結果セット群のコミット

			// ホールダブルカーソルの場合は結果を保持
			if ((isDelete != 1) && (m_Con.m_HolderCursor == true)) {
				super.close(false);
				setTransactHandle(m_Con.getTransactHandle());
				m_SQLStatus = 4;

			// それ以外は解放
			} else {
				m_SQLStatus = 0;
				m_PrpRsp    = null;
				m_ColRsp    = null;
				m_Timeout   = 0;
				m_TransactHandle = 0;
				m_ResultSetType = 0;
				m_ResultSetConcurrency = 0;
				Desc_Inf_Output = null;
				m_Stmt = null;

				// ベース（JdbcDbpsvResult）のクローズ処理を実行
				super.close(true);
			}
		// トランザクション
		} else {

			// 削除指定なし
			if (isDelete == 0) {
				// Inside a transaction without discard the prepare replies stay and the status
				// becomes 4, so a second close() returns early.
				super.close(false);
				m_SQLStatus = 4;

			// 削除指定あり
			} else {
				m_SQLStatus = 0;
				m_PrpRsp    = null;
				m_ColRsp    = null;
				m_Timeout   = 0;
				m_TransactHandle = 0;
				m_ResultSetType = 0;
				m_ResultSetConcurrency = 0;
				Desc_Inf_Output = null;
				m_Stmt = null;

				// ベース（JdbcDbpsvResult）のクローズ処理を実行
				super.close(true);
			}
		}

		// Fetch state is released on every path that reaches here, whatever was kept above.
		m_PrmRsp = null;
		m_ExeRsp = null;
		m_CmdRsp = null;
		m_FetRst = null;
		m_BufferTop     = null;
		m_BufferCurrent = null;
		m_BufferLast    = null;
		m_ColDataBuffer = null;

		Fetch_Result = null;
		m_WideFetch = null;

		m_EOFWarning = null;
	}

	//--------------------------------------------------------------------------
	// finalize - SQLプリペアのファイナライズ protected
	// デストラクタに実装すべき項目をファイナライザに実装しておく
	//--------------------------------------------------------------------------
	protected void finalize() throws SQLException {

		// Cleanup at garbage collection: closes an open server cursor, ignoring its errors, then
		// drops every reference and calls the base finalizer.
		if ((m_SQLStatus == 3) ||
			(m_SQLStatus == 5)) {
			// キャンセル中は閉じない
			if ( (m_Stmt != null) && (m_Stmt.getCancel() == false)) {
				try {
					SQLClose();

				// 親クラス側でもクローズ処理を実行するのでエラーは無視する。
				} catch (SQLException Ex) {
				}
			}
		}

		m_PrpRsp = null;
		m_ColRsp = null;
		m_PrmRsp = null;
		m_ExeRsp = null;
		m_CmdRsp = null;
		m_FetRst = null;
		m_BufferTop     = null;
		m_BufferCurrent = null;
		m_BufferLast    = null;
		m_ColDataBuffer = null;

		m_SQLStatus = 0;
		m_Timeout   = 0;
		m_TransactHandle = 0;
		m_ResultSetType = 0;
		m_ResultSetConcurrency = 0;
		Fetch_Result = null;
		Desc_Inf_Output = null;
		m_WideFetch = null;

		m_EOFWarning = null;

		m_Stmt = null;
		super.finalize();
	}

	//--------------------------------------------------------------------------
	// first - 最初の行にカーソルを移動 public
	//--------------------------------------------------------------------------
	protected boolean first() throws SQLException {

		// Returns false on an empty result; otherwise points at row 1 of the head block.
		final String			methodName = "[JdbcDbpsvResultSQLExecute.first]";

		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(methodName);
		}

		boolean first = true;

		// 必要に応じてデータを取得（１回も取得してない場合のみ取得）
		if (m_SearchNo == 0) {
			first = next();
			clearWarning();
		}
		if (!first) {
			return( false );
		}

			m_RowNo = 1;
			m_CurrentRow = 1;
			m_BlockCount = m_BufferTop.m_RowCount;
			m_BufferCurrent = m_BufferTop;
			m_CursolEof = false;
			// The warning attached to the head block is reported for this row.
			setFetchWarning(m_BufferCurrent.getFetchObject());

		return( true );
	}

	//--------------------------------------------------------------------------
	// getColArrayType - 配列列の判定 public
	//--------------------------------------------------------------------------
	protected boolean getColArrayType(int startNo) throws SQLException {

		// True when column startNo (1-based) exists and the column list marks it as an array
		// column; a number above the column count gives false without consulting m_ColRsp.
		final String			methodName = "[JdbcDbpsvResultSQLExecute.getColArrayType]";

		if (JdbcDbpsvRas.m_MethodTrace) {
		JdbcDbpsvRas.methodTrace(methodName);
		}

		boolean isArray = false;

		if ((m_PrpRsp.getColumnCount() >= startNo) && (m_ColRsp.getArrayType(startNo) != 0)) {
			isArray = true;
		}

		return( isArray );
	}

	//--------------------------------------------------------------------------
	// getColData - 列データの取得 public
	//--------------------------------------------------------------------------
	protected byte[] getColData(int startNo) throws SQLException {

		// Returns the raw bytes of column startNo in the current row, or null when nothing is
		// prepared, no block is loaded, the cursor is on no row or the column number exceeds the
		// count. Forward-only sets read from m_FetRst, scrollable ones from m_BufferCurrent.
		final String			methodName = "[JdbcDbpsvResultSQLExecute.getColData]";

		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(methodName);
		}

		byte[]					colData = null;

		int						dataOffset = -1;
		int						dataLength = 0;

		// 順方向専用
		if (m_ResultSetType == ResultSet.TYPE_FORWARD_ONLY) {
			if ((m_PrpRsp != null) && (m_FetRst != null) && (m_CurrentRow != 0) && (m_PrpRsp.getColumnCount() >= startNo)) {
				colData = m_FetRst.getCellData(m_CurrentRow, startNo);
			}

			if ((dataOffset != -1) && (dataLength > 0)) {
				colData = new byte[dataLength];
				System.arraycopy(m_ColDataBuffer, dataOffset, colData, 0, dataLength);
			}
		// スクロール可能
		} else {
			if ((m_PrpRsp != null) && (m_BufferCurrent != null) && (m_CurrentRow != 0) && (m_PrpRsp.getColumnCount() >= startNo)) {
				colData = m_BufferCurrent.getCellData(m_CurrentRow, startNo);
			}

			if ((dataOffset != -1) && (dataLength > 0)) {
				colData = new byte[dataLength];
				System.arraycopy(m_BufferCurrent.m_DataBuffer, dataOffset, colData, 0, dataLength);
			}
		}

		return( colData );
	}

	//--------------------------------------------------------------------------
	// getIndicator - SQLDATAインジケータの取得 public
	//--------------------------------------------------------------------------
	protected byte[] getIndicator(int startNo) throws SQLException {

		// Same guards and source block as getColData, returning the indicator bytes of the cell.
		final String			methodName = "[JdbcDbpsvResultSQLExecute.getIndicator]";

		if (JdbcDbpsvRas.m_MethodTrace) {
		JdbcDbpsvRas.methodTrace(methodName);
		}

		byte[] colData = null;
		// 順方向専用
		if (m_ResultSetType == ResultSet.TYPE_FORWARD_ONLY) {
			if ((m_PrpRsp != null) && (m_FetRst != null) && (m_CurrentRow != 0) && (m_PrpRsp.getColumnCount() >= startNo)) {
				colData = m_FetRst.getCellIndData(m_CurrentRow, startNo);
			}
		// スクロール可能
		} else {
			if ((m_PrpRsp != null) && (m_BufferCurrent != null) && (m_CurrentRow != 0) && (m_PrpRsp.getColumnCount() >= startNo)) {
				colData = m_BufferCurrent.getCellIndData(m_CurrentRow, startNo);
			}
		}
		return( colData );
	}

	//--------------------------------------------------------------------------
	// isLast - カーソルが最後の行にあるか public
	//--------------------------------------------------------------------------
	protected boolean isLast() throws SQLException {

		// Reports whether the current row is the last one; when the current block is used up and
		// nothing further is received, it fetches the next block from the server to find out and
		// then moves back to the block holding the cursor.
		final String			methodName = "[JdbcDbpsvResultSQLExecute.isLast]";
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(methodName);
		}

		boolean isLast = false;

		// After last, or a statement without result columns, is never on the last row.
		if (!m_CursolEof) {
			if (m_ColRsp == null) {
				isLast = false;
			} else {
				if (!m_EOF) {
					// Example: in a block of 4 rows at row 3, row 4 is still ahead, so not last
					// and no fetch.
					if (m_BlockCount > m_CurrentRow) {
						// バッファーに次の行が存在する
						isLast = false;
					} else {
						// m_CurrentTotal counts rows received from the server so far; reaching it
						// means the look-ahead must come from a new fetch.
						if (m_CurrentTotal <= m_RowNo) {
							// フェッチ済みの行を最後まで取り出している
							// 順方向専用の場合、現在のフェッチ結果をバッファとする
							if (m_ResultSetType == ResultSet.TYPE_FORWARD_ONLY) {
								// Forward-only sets keep no list, so the present block is turned
								// into a one-element list to which the fetched block can be
								// attached.
								if (m_FetRst == null) {
									// カーソルが行上にない
									return( false );
								}
								m_BufferCurrent = m_FetRst;
								m_BufferCurrent.m_Next = null;
								m_BufferCurrent.m_Back = null;
							}
							// 次のブロックをフェッチ
							SQLGetResult();
							m_CurrentTotal += m_BlockCount;

							if (m_BlockCount > 0) {
								// バッファーに次の行が存在する
								isLast = false;
							} else {
								if (!m_EOF) {
									// バッファーに次の行は存在しないが、サーバに次の行があると思われる
									isLast = false;
								} else {
									// バッファー・サーバのいづれも行が存在しない
									if (m_CurrentTotal == 0) {
										// カーソルが位置づけられた行が存在しない
										isLast = false;
									} else {
										// カーソルが存在する最後の行に位置づけられている
										isLast = true;
									}
								}
							}
							// Forward-only: the fetched block is linked after the old one and
							// m_FetRst points back at the old block, so next() keeps reading the
							// current row and then follows m_Next to the prefetched rows.
							if (m_ResultSetType == ResultSet.TYPE_FORWARD_ONLY) {
								if (m_FetRst != null) {
									m_BufferCurrent.m_Next = m_FetRst;
									JdbcDbpsvIsFetchResult m_BuffPrevious = m_BufferCurrent;
									m_BufferCurrent = m_FetRst;
									m_BufferCurrent.m_Next = null;
									m_BufferCurrent.m_Back = m_BuffPrevious;
									m_BufferCurrent = m_BuffPrevious;
								}
								m_FetRst = m_BufferCurrent;
							} else {
								// Scrollable: SQLGetResult made the new block current, so step
								// back to the block holding the cursor.
								if ( (m_FetRst != null) && m_BufferCurrent.m_Back != null) {
									m_BufferCurrent = m_BufferCurrent.m_Back;
								}
							}

							// 現在ブロックの行数を設定
							if (m_BufferCurrent != null) {
								// Restores the row count of the block holding the cursor, which
								// SQLGetResult overwrote.
								m_BlockCount = m_BufferCurrent.m_RowCount;
							}
						} else {
							// A following buffered block means more rows remain.
							if (m_BufferCurrent.m_Next != null) {
								// フェッチバッファーにこれ以降の行が存在する
								isLast = false;
							}
						}
					}
				} else {
					// サーバにも次の行が存在しないので、フェッチバッファー処理のみ

					if (m_BlockCount > m_CurrentRow) {

						// バッファーに次の行が存在する
						isLast = false;
					} else {
						// The server has reported the end, so the answer comes from the buffer
						// alone, with no fetch.
						if (m_CurrentTotal <= m_RowNo) {

							// バッファー・サーバのいづれも行が存在しない
							isLast = true;
						} else {
							if (m_BufferCurrent.m_Next == null) {

								// バッファー・サーバのいづれも行が存在しない
								// カーソルが存在する最後の行に位置づけられている
								isLast = true;
							} else {

								// フェッチバッファーにこれ以降の行が存在する
								isLast = false;
							}
						}
					}
				}
			}
		} else {
			// カーソルがafter lastの行に位置づけられているので、カーソルが行上にない
			isLast = false;
		}
		return( isLast );
	}

	//--------------------------------------------------------------------------
	// last - 最後の行にカーソルを移動 public
	//--------------------------------------------------------------------------
	protected boolean last() throws SQLException {

		// Reads to the end so the total is known, then positions on the final row of the last
		// block; returns false when the result is empty.
		final String			methodName = "[JdbcDbpsvResultSQLExecute.last]";
		boolean					last = true;

		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(methodName);
		}

		// 最終行まで取得
		if ( !m_CursolEof ){
			// When already after last, next() has set the total and no reading is needed.
			while(last) {
				last = next();
			}
			clearWarning();
		}

		// カーソル行数が０の場合はfalseを返す
		if (m_CursolMax == 0) {
			return( false );
		}

			// Example: 10 rows in blocks of 4, 4 and 2 put the cursor at m_RowNo 10, row 2 of the
			// last block.
			m_RowNo = m_CursolMax;					// 目的行に移動
			m_BufferCurrent = m_BufferLast;			// 最終ブロックに移動
			m_BlockCount = m_BufferLast.m_RowCount;
			m_CurrentRow = m_BufferCurrent.m_RowCount;

		last = true;
		m_CursolEof = false;		// カーソルがEOFの場合を解除
		setFetchWarning(m_BufferCurrent.getFetchObject());

		return( last );
	}


	/**
	 * 次の行に行くメソッド
	 *		JdbcDbpsvResultのメソッドのオーバライド
	 */
	protected boolean next() throws SQLException {

		// Advances one row: first within the current block, then into the next buffered block, and
		// only when all received rows are used does it fetch from the server. On running out it
		// records the total in m_CursolMax once, moves after last and reports the saved end
		// warning.
		final String			methodName = "[JdbcDbpsvResultSQLExecute.next]";
		boolean					doNext = false;

		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(methodName);
		}

		if ( !m_CursolEof ) {
			// Without result columns there is nothing to read.
			if (m_ColRsp == null) {
				doNext = false;
			} else {
				if (!m_EOF) {
					// Example: a block of 4 with m_CurrentRow 2 just moves to row 3.
					if (m_BlockCount > m_CurrentRow) {
						m_CurrentRow++;
						doNext = true;
					} else {
						// m_CurrentTotal <= m_RowNo means the cursor is on the newest received
						// row, so a fetch is needed; otherwise a later block is already buffered,
						// for example after scrolling back.
						if (m_CurrentTotal <= m_RowNo) {
							// サーバから次のブロックをフェッチ
							SQLGetResult();
							m_CurrentTotal += m_BlockCount;

						} else {
							if (m_BufferCurrent.m_Next != null) {

								//フェッチバッファーにこれ以降のデータが存在する
								m_BufferCurrent = m_BufferCurrent.m_Next;
								m_BlockCount = m_BufferCurrent.m_RowCount;
								// フェッチバッファーの次ブロックをフェッチ領域とする
								m_FetRst = m_BufferCurrent;
								// m_FetRst and m_ColDataBuffer follow the current block so
								// forward-only column reads see the same rows.
								m_ColDataBuffer = m_BufferCurrent.m_DataBuffer;

							}
						}
						// After a fetch or block step, a non-empty block puts the cursor on its
						// first row.
						if (m_BlockCount > 0) {
							m_CurrentRow = 1;
							doNext = true;
						} else {
							if (!m_EOF) {
								// サーバに次の行があると思われる
								doNext = true;
							} else {

								// バッファー・サーバのいづれも行が存在しない
								m_CurrentRow = 0;
								doNext = false;
							}
						}
					}
				} else {
					// The server has reported the end, so only buffered blocks remain to be
					// walked.
					if (m_BlockCount > m_CurrentRow) {
						m_CurrentRow++;
						doNext = true;
					} else {
						if (m_CurrentTotal <= m_RowNo) {
							doNext = false;
							m_CurrentRow = 0;
						} else {
							m_CurrentRow = 0;
							if (m_BufferCurrent.m_Next != null) {

								// フェッチバッファーにこれ以降のデータが存在する
								m_BufferCurrent = m_BufferCurrent.m_Next;
								m_BlockCount = m_BufferCurrent.m_RowCount;

								m_CurrentRow = 1;
								doNext = true;

								// フェッチバッファーの次ブロックをフェッチ領域とする
								m_FetRst = m_BufferCurrent;
								m_ColDataBuffer = m_BufferCurrent.m_DataBuffer;

							} else {

								// フェッチバッファーにこれ以降の行が存在しない
								doNext = false;
							}
						}
					}
				}

				// m_RowNo is the absolute 1-based row; m_SearchNo only grows past its old value,
				// so scrolling back and forward again does not raise it beyond the furthest row
				// seen.
				if (doNext) {
					// カレント行を設定
					m_RowNo++;
					if (m_SearchNo < m_RowNo) {
						m_SearchNo++;
					}
				} else {
					// 総行数を確定
					if (m_CursolMax == -1) {
						m_CursolMax = m_RowNo;
					}
					m_RowNo = 0;
					m_CurrentRow = 0;
					m_CursolEof = true;
				}
			}
		} else {
			// after last行に位置づけられている
			doNext = false;
		}

		if (doNext) {
			// 現在のフェッチ領域のワーニングを設定する
			if (m_ResultSetType == ResultSet.TYPE_FORWARD_ONLY) {
				// Each row reports the warning of the block it came from; forward-only takes it
				// from m_FetRst.
				setFetchWarning(m_FetRst.getFetchObject());
			} else {
				setFetchWarning(m_BufferCurrent.getFetchObject());
			}

		} else {
			// 終端検出時に保持しているワーニングを設定する
			setWarning(m_EOFWarning);
		}

		return( doNext );
	}

	/**
	 * 前の行に行くメソッド
	 *		JdbcDbpsvResultのメソッドのオーバライド
	 */
	protected boolean previous() throws SQLException {

		// Steps back one row, crossing into the previous buffered block when at a block's first
		// row; from after last it lands on the final row, and from row 1 of the head block it goes
		// before first and returns false.
		final String			methodName = "[JdbcDbpsvResultSQLExecute.previous]";
		boolean					previous;

		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(methodName);
		}

		// カレント行を設定
		switch (m_CurrentRow) {
		// Row 0 is either before first (m_CursolEof false), where nothing moves, or after last.
		case 0:
			if (m_CursolMax == 0) {

				// カーソルが位置づけることができる行が存在しない
				previous = false;
			} else {
				if (m_CursolEof) {

					// カーソルがEOFの場合のみ最終行に位置づける
					m_RowNo = m_CursolMax;
					// The last block's row count is the final row's position within it, e.g. 2 for
					// blocks of 4, 4 and 2.
					m_CurrentRow = m_BufferLast.m_RowCount;
					m_BlockCount = m_BufferCurrent.m_RowCount;
					m_CursolEof = false;
					previous = true;
				} else {
					// カーソルがbefore first行に位置づけられているので、カーソルを動かす事ができない
					previous = false;
				}
			}
			break;
		case 1:
			if (m_BufferTop == m_BufferCurrent) {

				// カーソルがbefore first行に位置づけられた
				m_RowNo = 0;
				m_CurrentRow = 0;
				m_CursolEof = false;		// カーソルがEOFの場合を解除
				previous = false;

			} else {

				// フェッチバッファーの前のブロックの最終行に移動
				m_RowNo--;
				// Example: at row 5, the first row of the second 4-row block, the cursor moves to
				// row 4 of the first block.
				m_BufferCurrent = m_BufferCurrent.m_Back;
				m_BlockCount = m_BufferCurrent.m_RowCount;
				m_CurrentRow = m_BufferCurrent.m_RowCount;
				m_CursolEof = false;		// カーソルがEOFの場合を解除
				previous = true;
			}
			break;
		default:
			// 同一ブロック内の前の行に移動
			m_RowNo--;
			m_CurrentRow--;
			previous = true;
			break;
		}

		if (previous) {
			// 現在のフェッチ領域のワーニングを設定する
			setFetchWarning(m_BufferCurrent.getFetchObject());
		}

		return( previous );
	}

	//--------------------------------------------------------------------------
	// relative - targetRowにカーソルを移動 public
	//--------------------------------------------------------------------------
	protected boolean relative(int targetRow) throws SQLException {
		// Moves targetRow rows from the current one. Backward moves walk the buffered block list;
		// forward moves call next() repeatedly, which fetches as needed. Going past either end
		// lands before first or after last and returns false; relative(0) only reports whether the
		// cursor is on a row.
		boolean						forward;
		int 						serchNo = 0;
		int							serchVal = 0;
		int 						dumyVal = 0;

		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvResultSQLExecute.relative]");
		}

		forward = true;

		// relativeの引数に０を指定した場合
		if (targetRow == 0 ) {
			if (this.m_CurrentRow != 0) {

				// カーソルが存在する場合
				return( true );
			} else {

				 // カーソルがbefore first行またはafter last行に位置づけられている
				return( false );
			}
		}

		// 現在の位置からマイナス移動させる場合
		if (targetRow < 0) {

			// もし現在の位置からの移動がbefore first行より前になるようであれば
			if ((this.m_RowNo + targetRow) < 1) {
				// Example: at row 2, relative(-5) gives 2-5 < 1, so before first.
				m_RowNo = 0;							// before first行に移動
				m_CurrentRow = 0;						// 
				m_BufferCurrent = m_BufferTop;			// 先頭ブロックに移動
				m_BlockCount = m_BufferCurrent.m_RowCount;
				m_CursolEof = false;					// before first行に移動
				return( false );
			} else {
				// Example: blocks of 4, 4 and 2, at row 9 (row 1 of the last block), relative(-3):
				// dumyVal = 1, and 1-3 <= 0 steps back to block 2 with dumyVal 5, so m_CurrentRow
				// = 5-3 = 2 and m_RowNo = 6, row 2 of block 2.
				m_RowNo = m_RowNo + targetRow;			// 目的行を計算
				dumyVal = m_CurrentRow;					//

				while((dumyVal + targetRow) <= 0){
					if (m_BufferCurrent.m_Back != null) {
						m_BufferCurrent = m_BufferCurrent.m_Back;
					}
					dumyVal = dumyVal + m_BufferCurrent.m_RowCount;
				}

				m_CurrentRow = dumyVal + targetRow;		// 現在行位置を算出
				m_BlockCount = m_BufferCurrent.m_RowCount;
				m_CursolEof = false;
				setFetchWarning(m_BufferCurrent.getFetchObject());
				return( true );		// 目的行に移動
			}

		// 現在の位置からプラス移動させる場合
		} else {

			// 総行数が確定している場合
			if (m_CursolMax != -1) {
				// 指定行の存在確認
				if ((m_RowNo + targetRow) > m_CursolMax) {
					// The known total would be exceeded, so the cursor goes after last.
					m_RowNo = 0;					// after last行に移動
					m_CurrentRow = 0;				// after last行に移動
					m_BufferCurrent = m_BufferLast;	// 最終ブロックに移動
					m_BlockCount = m_BufferCurrent.m_RowCount;
					m_CursolEof = true;				// after last行に移動
					return( false );
				} else {
					serchNo = m_RowNo;				// 現在行を保存
					// Example: at row 3, relative(2) calls next() twice, ending on row 5.
					for (serchVal = serchNo; ((serchVal < (serchNo + targetRow)) && (forward)); serchVal++) {
						// 目的行まで１行ずつカーソルを動かす
						forward = next();
					}
					clearWarning();

					if (!forward) {
						m_RowNo = 0;					// after last行に移動
						m_CurrentRow = 0;				// after last行に移動
						m_BufferCurrent = m_BufferLast;	// 最終ブロックに移動
						m_CursolEof = true;				// after last行に移動
						return( false );
					} else {
						// 現在のフェッチ領域のワーニングを設定する
						setFetchWarning(m_BufferCurrent.getFetchObject());
						return( true );			// 目的行に移動
					}
				}
			}

				// 総行数が未確定の場合、目的行まで１行ずつ取得
				serchNo = m_RowNo;
				// Total unknown: step with next() and let it discover the end.
				for (serchVal = serchNo; ((serchVal < (serchNo + targetRow)) && (forward)); serchVal++) {
					// 目的行まで１行ずつカーソルを動かす
					forward = next();
				}
				clearWarning();
				if (!forward) {
					m_RowNo = 0;					// after last行に移動
					m_CurrentRow = 0;				// after last行に移動
					m_BufferCurrent = m_BufferLast;	// 最終ブロックに移動
					m_CursolEof = true;				// after last行に移動
					return( false );
				}
		}
		// 現在のフェッチ領域のワーニングを設定する
		setFetchWarning(m_BufferCurrent.getFetchObject());
		return( true );					// 目的行に移動
	}

	//--------------------------------------------------------------------------
	// setMetaData - メタ情報設定 private
	//--------------------------------------------------------------------------
	private void setMetaData(byte runMode) throws SQLException {

		// Builds result set metadata from the column-list reply; runMode selects the type mapping,
		// and any column whose type has no native name or maps to Types.OTHER aborts with
		// -1070003.
		final String			methodName = "[JdbcDbpsvResultSQLExecute.setMetaData]";

		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(methodName);
		}

		String					errMsg;
		String					wkName;
		byte					wkType;
		String					wkSQLName;
		int 					wkJDBCType;
		int						wkSize;
		int						wkPrecision;
		int						wkScale;
		int 					wkNullable;

		int						coiCount = m_PrpRsp.getColumnCount();
		JdbcDbpsvResultSetMetaData 	metaData = new JdbcDbpsvResultSetMetaData(coiCount, m_Con.m_PublicTrace);

		// Columns are numbered from 1 up to the prepare reply's column count.
		for (int i = 1; coiCount >= i; i++) {
			wkName = m_ColRsp.getColumnName(i);
			wkType = m_ColRsp.getColumnType(i);
			wkSQLName = JdbcDbpsvSQLTypes.getNativeSQLTypeName(wkType, runMode);
			wkJDBCType = JdbcDbpsvSQLTypes.getJDBCType(wkType, runMode);
			if ((wkSQLName == null) || (wkJDBCType == Types.OTHER)) {
				// 未サポートの型
				errMsg = new StringBuffer()
								.append("KFPJ70003-E Not support SQL type exist in result. ")
								.append("TYPE:")
								.append(wkType)
								.append(methodName)
								.toString();

				m_PublicTrace.traceOutPut();
				throw new SQLException(errMsg, "R2400", -1070003);
			}

			wkSize = m_ColRsp.getColumnLength(i);
			wkPrecision = m_ColRsp.getPrecision(i);
			wkScale = m_ColRsp.getScale(i);

			// Server nullability codes map 0 to nullable, 1 to no nulls and any other value to
			// unknown.
			switch(m_ColRsp.getNullable(i)) {
			case 0:
				wkNullable = ResultSetMetaData.columnNullable;
				break;
			case 1:
				wkNullable = ResultSetMetaData.columnNoNulls;
				break;
			default:
				wkNullable = ResultSetMetaData.columnNullableUnknown;
				break;
			}

			metaData.setMetaData(i, wkName, wkJDBCType, wkType, wkSQLName, wkSize, wkPrecision, wkScale, wkNullable);
		}

		// 配列列の情報をセットする
		metaData.setArrayColumn(m_ColRsp.getArrayTypeAllColumn());

		// Assigned only after every column passed, so an unsupported type leaves the previous
		// metadata in place.
		m_MetaData = metaData;

		return;
	}


	//--------------------------------------------------------------------------
	// setTransactHandle - トランザクションハンドルの更新 protected
	//--------------------------------------------------------------------------
	protected void	setTransactHandle(int transactHandle) throws SQLException {

		// close() calls this after a commit on a holdable cursor, so later transaction checks
		// compare against the new handle.
		m_TransactHandle = transactHandle;
	}

//------------------------------------------------------------------------------
//	クラス終端
//------------------------------------------------------------------------------
}
