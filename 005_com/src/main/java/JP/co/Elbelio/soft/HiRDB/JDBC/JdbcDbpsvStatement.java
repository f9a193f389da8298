/*
 * Implements the JDBC Statement interface over a JdbcDbpsvConnection. Each SQL string is prepared
 * into a fresh JdbcDbpsvResultSQLExecute, which reports whether it yields rows or an update count,
 * and is then executed. execute is the shared path: executeQuery and executeUpdate wrap it, and
 * executeBatch replays queued strings through it while the m_executeBatch flag changes how
 * warnings are kept. The statement, its current result set and its execute object share state
 * through fields. A non-null m_Con is the only mark of being open, so close nulls it and most
 * public methods call isClosed before doing anything.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.sql.BatchUpdateException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.util.Vector;

/**
 * Holds at most one live execute object and one result set at a time, because prepare closes both
 * before building new ones. Error messages end with the method tag held in each method's sTM
 * string.
 */
public class JdbcDbpsvStatement implements Statement
{
    /** コネクションオブジェクト */
	protected JdbcDbpsvConnection m_Con;
    /** ＳＱＬ実行オブジェクト　*/
	protected JdbcDbpsvResultSQLExecute m_SQLExec;
    /** Statement.cancel()が実行されたかを保持 */
	protected boolean m_Cancel;
    /** キャンセルメッセージを送信するかのフラグ */
	protected boolean m_CancelActiveAdmit;
    /** リゾルトセットオブジェクト */
	protected JdbcDbpsvResultSet m_ResultSet;
    /** アップデートカウント */
	protected int m_UpdateCount;
    /** 結果種別（リゾルトセット＝true or UpdateCount=false） */
	protected boolean m_ResultKind;
    /** ワーニングオブジェクト */
	protected SQLWarning m_SQLWarning;
    /** SQL構文のエスケープ処理（True=実施する,Falseしない） */
	protected boolean m_Escape;
	/**
	 * Non-negative limit stored by setMaxFieldSize, default 0. prepare hands it to each new
	 * execute object and execute hands it to each result set.
	 */
	protected int m_MaxFieldSize;
    /** リゾルトセットの検索可能行数の最大値 */
	protected int m_MaxRows;
    /** ＳＱＬ実行時のタイムアウト値*/
	protected int m_QueryTimeout;
    /** 一括実行ＳＱＬ文字列列 */
	protected Vector m_BatchSQL;
	/**
	 * Result set type given to the constructor and passed unchanged to every execute object and
	 * result set this statement creates.
	 */
	protected int m_ResultSetType;
	/**
	 * Concurrency given to the constructor and passed along with m_ResultSetType to each execute
	 * object and result set.
	 */
	protected int m_ResultSetConcurrency;
	/**
	 * Starts as ResultSet.FETCH_FORWARD, and setFetchDirection accepts no other value, so it stays
	 * that way while the statement is open.
	 */
	protected int m_FetchDirection;
    /** 同時取得キャッシュ数 */
	protected int m_FetchSize;
    /** パブリックトレース管理 */
	protected JdbcDbpsvTrace m_PublicTrace;
    /** SQL文分析結果（trueー分析済み） */
	protected boolean m_sqlType;
    /** バッチ一括更新オブジェクト */
	protected JdbhBatchPrepared m_BatchPstObj;
    /** バッチ一括呼出しオブジェクト */
	protected JdbhBatchCallable m_BatchCstObj;
    /** 反復実行オブジェクト */
	protected JdbhExecuteSQL m_ExecObj;
    /** すべてのＳＱＬタイプ（SELECT,CALLも含める）を保持 */
	protected boolean m_OtherSql;
	/**
	 * True only while executeBatch runs. It makes execute skip clearWarnings, and it makes execute
	 * and prepare replace the warning chain with the newest warning instead of appending to it.
	 */
	private boolean m_executeBatch;

    /**
     * Statement の構築。
     * 必要な情報をStatement内部に格納する。
     */
    public JdbcDbpsvStatement(JdbcDbpsvConnection con, int resultSetType,
			int resultSetConcurrency, JdbcDbpsvTrace publicTrace)
			throws SQLException
	{
		// Tag used in trace output and appended to each error message raised by the method.
		final String sTM = "[JdbcDbpsvStatement.JdbcDbpsvStatement]";//トレース用メソッド名
		if (JdbcDbpsvRas.m_MethodTrace)
		{
			JdbcDbpsvRas.methodTrace(sTM);
        }
		// Storing the connection here is what makes isClosed report false until close or finalize
		// clears it.
		m_Con = con;							// コネクション
    	m_SQLExec = null;                       // ＳＱＬ実行オブジェクトへの参照
    	m_Cancel = false;
    	m_ResultSet = null;                     // リザルトセットへの参照
    	// -1 means no update count is available, the value getUpdateCount reports when the last
    	// result was rows or nothing.
    	m_UpdateCount = -1;
		m_ResultKind = false;
		m_SQLWarning = null;                    // ワーニングオブジェクトを削除
    	m_Escape = true;						// SQL構文のエスケープ処理は実行する
		m_MaxFieldSize = 0;
		m_MaxRows = 0;
		m_QueryTimeout = 0;
		m_BatchSQL = null;
		m_ResultSetType = resultSetType;
		m_ResultSetConcurrency = resultSetConcurrency;
		m_FetchDirection = ResultSet.FETCH_FORWARD;
		// The default fetch size comes from the connection. A value of 0 becomes 1, so a
		// connection value of 0 gives 1 and a value of 50 stays 50.
		m_FetchSize = con.getFetchSize();
    	if (m_FetchSize == 0)
    	{
            // 1件目の取得保留
    		m_FetchSize = 1;
    	}
		m_PublicTrace = publicTrace;
		m_OtherSql = false;
    	m_BatchPstObj = null;                   // バッチ一括更新オブジェクト
    	m_BatchCstObj = null;                   // バッチ一括呼出しオブジェクト
    	m_ExecObj = null;                       // 反復実行オブジェクト
		m_executeBatch = false;                 // バッチ反復処理用変数
	}

	/**
     * <p>addBatch
     * <p>概要：
     * 引数として与えられたSQL文をバッチ実行用のリストに追加する
     * @param sql 追加するSQL文
     * @exception java.sql.SQLException
     */
	public void addBatch ( String sql ) throws java.sql.SQLException
	{
		final String sTM = "[JdbcDbpsvStatement.addBatch]";
		if (m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(10, sTM,
										"sql=" + sql);
        }

		// Queuing on a closed statement is refused before the SQL is looked at.
		if (isClosed())
		{
            // "KFPJ20002-E Statement is closed."
			String msg = "KFPJ20002-E Statement is closed." + sTM;
    		m_PublicTrace.traceOutPut();
    		throw new SQLException(msg, "R2400", -1020002);
    	}
		// A null or empty string skips this block and falls through to the KFPJ20303 error below,
		// so such strings are never queued.
		if (sql != null && sql.length() > 0)
		{
			if (m_BatchSQL == null)
			{
				// The vector is created lazily with room for 256 entries. clearBatch sets it back
				// to null, and executeBatch treats null as an empty batch.
				m_BatchSQL = new Vector(256);
			}
			// A new String instance holding the same text is queued.
			sql = new String(sql);
			m_BatchSQL.addElement(sql);

			if (m_PublicTrace.m_JDBCTrace)
			{
				m_PublicTrace.JDBCTraceStack(11, sTM);
            }
			return;
		}

		// "KFPJ20303-E Invalid SQL statement."
		String msg = "KFPJ20303-E Invalid SQL statement." + sTM;
    	m_PublicTrace.traceOutPut();
    	throw new SQLException(msg, "R2400", -1020303);
    }
/**
 * <p>cancel
 * <p>概要：
 * 実行中のSQL文の処理をキャンセルする
 * @exception java.sql.SQLException
 */
	public void cancel () throws java.sql.SQLException
	{
		final String sTM = "[JdbcDbpsvStatement.cancel]";
		JdbcDbpsvNet net = null;
		JdbcDbpsvIsControl isBase = null;
    	JdbcDbpsvIsRequest isReq = null;
    	JdbhDBMSAccess dataObj = null;
    	JdbhDBMSAccess dumDataObj = null;

		if (JdbcDbpsvRas.m_MethodTrace)
		{
    		JdbcDbpsvRas.methodTrace(sTM);
        }

        if (m_PublicTrace.m_JDBCTrace)
        {
    		m_PublicTrace.JDBCTraceStack(10, sTM);
        }

    	if (isClosed())
    	{
            // "KFPJ20002-E Statement is closed."
    		String msg = "KFPJ20002-E Statement is closed." + sTM;
    		m_PublicTrace.traceOutPut();
    		throw new SQLException(msg, "R2400", -1020002);
    	}

		// ネット接続
    	net = m_Con.getNet();

    	// キャンセルコントロールメッセージ
    	isBase = new JdbcDbpsvIsControl((short) 1034);
    	// The request's put-area size is set from the network buffer size before it is attached to
    	// the control message.
    	isReq = new JdbcDbpsvIsRequest();

    	// ↓IS層にある、InstanceRequestの送信電文作成の実装を流用して自分で取り込みバイト数を
    	// 設定し、それをメッセージにセットして送受信を行う。
    	isReq.setPutAreaSize(net.getBufSize());
    	isBase.setRequest(isReq);
    	// The send object is encoded with the connection's character encoding, as the SQL requests
    	// are.
    	dataObj = isBase.getSendDataObject(m_Con.m_EncodeChar);

    	// キャンセルフラグチェック
    	if ( m_Cancel == false && m_CancelActiveAdmit == true )
    	{
    		// The message goes out only when setCancelActiveAdmit(true) was called; the flag is
    		// never set in the constructor, so it starts false. Setting m_Cancel after sending
    		// stops a second cancel on the same execution from sending again. The flag is cleared
    		// when prepare replaces the execute object, when an update finishes in execute, or in
    		// executeQuery.
    		net.sendData(dataObj);
    		m_Cancel = true;
    	}


        if (m_PublicTrace.m_JDBCTrace)
        {
    		m_PublicTrace.JDBCTraceStack(11, sTM);
        }
    }
/**
 * <p>clearBatch
 * <p>概要：
 * addBatch で追加されたSQL文のバッチをクリアする。
 * @exception java.sql.SQLException
 */
	public void clearBatch () throws java.sql.SQLException
	{
		// cancel itself does not wait for or check a reply; it returns once the message is sent or
		// skipped.
		final String sTM = "[JdbcDbpsvStatement.clearBatch]";
		if (m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(10, sTM);
        }

		if (isClosed())
		{
            // "KFPJ20002-E Statement is closed."
			String msg = "KFPJ20002-E Statement is closed." + sTM;
    		m_PublicTrace.traceOutPut();
    		throw new SQLException(msg, "R2400", -1020002);
    	}

		// On an empty batch this is a no-op. Otherwise the queue is emptied and dropped, so the
		// next addBatch allocates a new vector.
		if (m_BatchSQL != null)
		{
			m_BatchSQL.removeAllElements();
			m_BatchSQL = null;
		}
		if (m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(11, sTM);
        }
    }
/**
 * <p>clearWarnings
 * <p>概要：
 * Statement オブジェクトの SQLWarning オブジェクトをクリアする。
 * @exception java.sql.SQLException
 */
	public void clearWarnings () throws java.sql.SQLException
	{
		final String sTM = "[JdbcDbpsvStatement.clearWarnings]";
		if (JdbcDbpsvRas.m_MethodTrace)
		{
    		JdbcDbpsvRas.methodTrace(sTM);
        }
		if (m_PublicTrace.m_JDBCTrace)
		{
    		m_PublicTrace.JDBCTraceStack(10, sTM);
        }

    	// No closed check is made here, so this also works after close. Warnings still held by the
    	// execute object are cleared separately in execute and prepare.
    	m_SQLWarning = null;
		if (m_PublicTrace.m_JDBCTrace)
		{
    		m_PublicTrace.JDBCTraceStack(11, sTM);
        }
    }
/**
 * <p>close
 * <p>概要：
 * Statement オブジェクトの JDBC DB 内のリソースを速やかに解放する。
 * @exception java.sql.SQLException
 */
    public synchronized void close() throws SQLException
    {
		// close is synchronized, unlike the other methods, and a second call returns at once
		// through the isClosed check below.
		final String sTM = "[JdbcDbpsvStatement.close]";
		if (JdbcDbpsvRas.m_MethodTrace)
		{
			JdbcDbpsvRas.methodTrace(sTM);
        }
		if (m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(10, sTM);
        }

		if (isClosed())
    	{
    		if (m_PublicTrace.m_JDBCTrace)
    		{
    			m_PublicTrace.JDBCTraceStack(11, sTM);
            }
            return;
    	}

		// リゾルトセットのクローズ
		if (m_ResultSet != null && !m_ResultSet.isClosed())
		{
			// The result set is closed before the execute object because the result set was built
			// over m_SQLExec.
			m_ResultSet.close();
		}

		// 実行ＳＱＬのクローズ
		if (m_SQLExec != null && m_SQLExec.m_SQLStatus != 0)
		{
			// Whether the execute object is closed here depends on its m_SQLStatus; close(1) is
			// the same call used in execute and prepare.
			m_SQLExec.close(1);
		}

		// 参照を全てnullにする
		m_Con = null;
    	// From the line above, isClosed reports true. The remaining fields return to their
    	// constructor values, except type, concurrency, direction and fetch size, which become 0.
    	m_SQLExec = null;
    	m_Cancel = false;
    	m_ResultSet = null;
    m_UpdateCount = -1;
		m_ResultKind = false;
		m_SQLWarning = null;
    	m_Escape = true;
		m_MaxFieldSize = 0;
		m_MaxRows = 0;
		m_QueryTimeout = 0;
		m_BatchSQL = null;
		m_ResultSetType = 0;
		m_ResultSetConcurrency = 0;
		m_FetchDirection = 0;
		m_FetchSize = 0;
		m_OtherSql = false;

    	// The batch helper objects are closed before being dropped, while m_ExecObj is only
    	// dropped.
    	if (m_BatchPstObj != null)
    	{
    		m_BatchPstObj.close();
    		m_BatchPstObj = null;
    	}
    	if (m_BatchCstObj != null)
    	{
    		m_BatchCstObj.close();
    		m_BatchCstObj = null;
    	}
    	m_ExecObj = null;
		m_executeBatch = false;
		if (m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(11, sTM);
        }
    }
/**
 * <p>execute
 * <p>概要：
 * あらゆるＳＱＬ文を実行する。
 * @param sql 実行するＳＱＬ文
 * @exception java.sql.SQLException
 */
	public boolean execute ( String sql ) throws java.sql.SQLException
	{
		final String sTM = "[JdbcDbpsvStatement.execute]";
		if (JdbcDbpsvRas.m_MethodTrace)
		{
    		JdbcDbpsvRas.methodTrace(sTM);
        }
		if (m_PublicTrace.m_JDBCTrace)
		{
    		m_PublicTrace.JDBCTraceStack(10, sTM, "sql=" + sql);
        }
		if (isClosed())
		{
            // "KFPJ20002-E Statement is closed."
			String msg = "KFPJ20002-E Statement is closed." + sTM;
			m_PublicTrace.traceOutPut();
    		throw new SQLException(msg, "R2400", -1020002);
    	}
		// In batch mode the warnings are not cleared per statement, because executeBatch already
		// cleared them once before the loop.
		if (!m_executeBatch)
		{
			clearWarnings();
		}
		if (this instanceof JdbcDbpsvStatement)
		{
			// prepare validates the SQL, closes the previous execute object and result set, builds
			// a new execute object, and sets m_ResultKind to choose the branch below.
			prepare(sql);
		}
		// A new request is built for each execution, using the connection's encoding.
		JdbcDbpsvIsSQLExecuteReq req = new JdbcDbpsvIsSQLExecuteReq(false, m_Con.m_EncodeChar);
		SQLWarning warn;
		if (m_ResultKind)
		{
			// 結果種別がリゾルトセット
			req.setFetchCount(m_MaxRows);				// 検索可能行数をセットする
			// m_MaxRows is passed as the fetch count for the row-returning case.
			m_SQLExec.SQLExecute(req); 					// ＳＱＬ実行

			// The execute object's warnings are appended to the end of the existing chain, so
			// warnings already held, such as those from prepare, stay first.
			if (m_SQLWarning != null)
			{
				warn = m_SQLWarning;
				while (warn.getNextWarning() != null)
				{
					warn = warn.getNextWarning();
				}
				warn.setNextWarning(m_SQLExec.getWarning());
				m_SQLExec.clearWarning();	// ＳＱＬ実行オブジェクトからワーニングをクリア
			}
			else
			{
				m_SQLWarning = m_SQLExec.getWarning();
				m_SQLExec.clearWarning();		// ＳＱＬ実行オブジェクトからワーニングをクリア
			}

			// リゾルトセットオブジェクトのインスタンス化
			m_ResultSet = new JdbcDbpsvResultSet(m_SQLExec, m_Con.getConverter(), this,
					m_ResultSetType, m_ResultSetConcurrency, m_FetchDirection, m_FetchSize, m_MaxRows,m_MaxFieldSize, m_PublicTrace);
			// There is no update count for a row result. The result set keeps using m_SQLExec,
			// which therefore stays open.
			m_UpdateCount = -1;
    	} // if end
		else {
			// 結果種別が更新件数値
			m_UpdateCount = m_SQLExec.SQLExecute(req).getExecuteCount();	// ＳＱＬ実行オブジェクトの戻り値を設定

			// ＳＱＬ実行オブジェクトでSQL処理後のワーニング情報を取得する
			SQLWarning execWarn = m_SQLExec.getWarning();	// ＳＱＬ実行後に警告があるか？
			if (m_SQLWarning != null)				// 設定済みの警告はあるか？
			{
				warn = m_SQLWarning;
				while (warn.getNextWarning() != null)
				{
					warn = warn.getNextWarning();
				}
				warn.setNextWarning(execWarn);
				m_SQLExec.clearWarning();	//ＳＱＬ実行オブジェクトからワーニングをクリア
			}
			else
			{
				m_SQLWarning = execWarn;
				m_SQLExec.clearWarning();	//ＳＱＬ実行オブジェクトからワーニングをクリア
			}

			// For an update count nothing will read from the execute object, so it is closed and
			// dropped at once. executeQuery relies on m_SQLExec being null afterwards.
			m_SQLExec.close(1);
			m_SQLExec = null;
			m_Cancel = false;

			// In batch mode the chain is replaced rather than extended, so after executeBatch
			// getWarnings shows the warning of the last statement that raised one.
			if (execWarn != null)
			{
				if (m_executeBatch)
				{
					m_SQLWarning = execWarn;
				}
			}
		} // else end

		if (m_PublicTrace.m_JDBCTrace)
		{
    		// The return value is m_ResultKind: true when a result set was produced, false when
    		// m_UpdateCount holds the count.
    		m_PublicTrace.JDBCTraceStack(11, sTM, "Return=" + m_ResultKind);
        }
		// 返却値はリターンコードを返却
		return m_ResultKind;
	}
/**
 * <p>executeBatch
 * <p>概要：
 * 複数文のＳＱＬ文を処理する。
 * @return 各ＳＱＬ文の更新件数の配列
 * @exception java.sql.SQLException
 * @exception java.sql.BatchUpdateException
 */
	public int [] executeBatch () throws java.sql.SQLException
	{
		final String sTM = "[JdbcDbpsvStatement.executeBatch]";
		if (m_PublicTrace.m_JDBCTrace)
		{
    		m_PublicTrace.JDBCTraceStack(10, sTM);
        }

		if (isClosed())
		{
            // "KFPJ20002-E Statement is closed."
			String msg = "KFPJ20002-E Statement is closed." + sTM;
			m_PublicTrace.traceOutPut();
    		throw new SQLException(msg, "R2400", -1020002);
    	}

		// Warnings are cleared once for the whole batch, and execute keeps them from then on
		// because the flag below is set.
		clearWarnings();

		// This flag must be reset on every exit path; the two error branches and the normal end
		// below each do so.
		m_executeBatch = true;

		int [] result;
		// A batch with nothing queued returns an empty array without touching the server.
		if (m_BatchSQL != null)
		{
			int cnt = m_BatchSQL.size();
			// Collects one boxed update count per statement that completed, in queue order.
			Vector sqlResult = new Vector(256);
			String sql ;
			int i ;
			for (i = 0; i < cnt; i++)
			{
				sql = (String)m_BatchSQL.elementAt(i);

                boolean rsResult;
				try
				{
					// Each queued string goes through the normal execute path, including escape
					// processing and a new execute object per statement.
					rsResult = execute(sql);
				}
				catch ( java.sql.SQLException e )
				{
                    // 実行結果のリターンコード配列取得
                    int [] intResult = new int[i];
					// The partial array holds the counts of the statements before the failing one.
					// For example, if the second of three fails, i is 1 and the array has the
					// first count only. Statements already run are not undone here.
					for (int j = 0; j < i; j++)
					{
						intResult[j] = ( ( Integer ) sqlResult.elementAt(j) ).intValue();
					}
					// バッチ実行用ＳＱＬのクリア
					clearBatch();

                    m_executeBatch = false;

                    // 例外発生
                    m_PublicTrace.traceOutPut();
					throw new BatchUpdateException( e.getMessage(), e.getSQLState(), e.getErrorCode(), intResult);
				}

				// A queued statement that yields rows is refused after it runs. Its result set is
				// closed, the batch is cleared and the counts of earlier statements are reported
				// as with any failure.
				if (rsResult == true)
				{
					m_ResultSet.close();	//リゾルトセットのクローズ
					m_ResultSet = null;     //リゾルトセットのclose済印

					// 実行結果のリターンコード配列取得
					int [] intResult = new int[i];
					for (int j = 0; j < i; j++)
					{
						intResult[j] = ( ( Integer ) sqlResult.elementAt(j) ).intValue();
					}

					clearBatch();

					m_executeBatch = false;	// 初期化

					sql = "KFPJ20010-E Unable to execute BATCH SQL returned ResultSet or OUT parameters. SQL:" + sql + sTM;
					m_PublicTrace.traceOutPut();
					throw new BatchUpdateException(sql, "R2400", -1020010, intResult);
				}

				// m_UpdateCount was set by the update branch of execute for this statement.
				sqlResult.addElement(new Integer(m_UpdateCount));
			}

			// 実行結果のリターンコード配列取得
			result = new int[i];
			// On success, i equals the number of queued statements, so the array has one count per
			// statement.
			for (int j = 0; j < i; j++)
			{
				result[j] = ( ( Integer ) sqlResult.elementAt(j) ).intValue();
			}
			// The queue is emptied after a batch, whether it succeeded or failed, so the next
			// batch starts empty.
			clearBatch();	//バッチ実行用ＳＱＬのクリア
    	}
		else {
			result = new int[0];
    	}

		// Flag reset on the normal path, so later single executions clear warnings again.
		m_executeBatch = false;	// 初期値に戻す

		if (m_PublicTrace.m_JDBCTrace)
		{
    		m_PublicTrace.JDBCTraceStack(11, sTM, "Return=" + result);
        }
		return result;
	}
/**
 * <p>executeQuery
 * <p>概要：
 * ＳＱＬ文を実行し、リザルトセットを戻す。
 * @param sql 実行するＳＱＬ文
 * @exception java.sql.SQLException
 */
	public java.sql.ResultSet executeQuery ( String sql )
												throws java.sql.SQLException
	{
		final String sTM = "[JdbcDbpsvStatement.executeQuery]";
		if (JdbcDbpsvRas.m_MethodTrace)
		{
    		JdbcDbpsvRas.methodTrace(sTM);
        }
		if (m_PublicTrace.m_JDBCTrace)
		{
    		m_PublicTrace.JDBCTraceStack(10, sTM, "sql=" + sql);
        }

		if (isClosed())
		{
            // "KFPJ20002-E Statement is closed."
			String msg = "KFPJ20002-E Statement is closed." + sTM;
			m_PublicTrace.traceOutPut();
    		throw new SQLException(msg, "R2400", -1020002);
    	}
		// execute's boolean result is not used; whether rows came back is read from getResultSet
		// below.
		execute(sql);

		// 上記の処理でResultSetがインスタンス化されていなければ、クエリーでは無い場合を
		// 意味する。その場合は空のリゾルトセットを生成する。
		ResultSet resultSet = getResultSet();
		// For a statement with no rows, execute has already closed and dropped m_SQLExec. A new
		// execute object joined to the connection's transaction handle is built, with zero-column
		// metadata, so the caller gets an empty result set instead of null.
		if(resultSet == null)
		{

			if(m_SQLExec == null)
			{
				m_SQLExec = new JdbcDbpsvResultSQLExecute(m_Con, m_ResultSetType,
						m_ResultSetConcurrency, m_QueryTimeout, this);
			m_SQLExec.setTransactHandle(m_Con.getTransactHandle());
			}
			// The new execute object has had no cancel sent for it yet.
			m_Cancel = false;

			if( m_SQLExec.m_MetaData == null)
			{
				m_SQLExec.m_MetaData =  new JdbcDbpsvResultSetMetaData(0, m_PublicTrace);	
			}

            // リゾルトセットオブジェクトのインスタンス化
			resultSet =  new JdbcDbpsvResultSet(m_SQLExec, m_Con.getConverter(), this,
					m_ResultSetType, m_ResultSetConcurrency, m_FetchDirection,
					m_FetchSize, m_MaxRows, m_MaxFieldSize, m_PublicTrace);
		}

	    if (m_PublicTrace.m_JDBCTrace)
	    {
		    m_PublicTrace.JDBCTraceStack(11, sTM, "Return=" + resultSet);
        }
	    return resultSet;
	}
/**
 * <p>executeUpdate
 * <p>概要：
 * ＤＭＬ文を実行して影響行数を戻す。
 * @param sql 実行するＳＱＬ文
 * @exception java.sql.SQLException
 */
	public int executeUpdate ( String sql ) throws java.sql.SQLException
    {
		final String sTM = "[JdbcDbpsvStatement.executeUpdate]";
		if (JdbcDbpsvRas.m_MethodTrace)
		{
    		JdbcDbpsvRas.methodTrace(sTM);
        }
		if (m_PublicTrace.m_JDBCTrace)
		{
    		m_PublicTrace.JDBCTraceStack(10, sTM, "sql=" + sql);
        }

		if (isClosed())
		{
            // "KFPJ20002-E Statement is closed."
			String msg = "KFPJ20002-E Statement is closed." + sTM;
			m_PublicTrace.traceOutPut();
    		throw new SQLException(msg, "R2400", -1020002);
    	}

		// For a statement that returns rows, execute leaves the result set open and m_UpdateCount
		// at -1, so -1 is returned.
		execute(sql);
	    if (m_PublicTrace.m_JDBCTrace)
	    {
		    m_PublicTrace.JDBCTraceStack(11, sTM, "Return=" + m_UpdateCount);
        }
	    return m_UpdateCount;
	}
/**
 * <p>finalize
 * <p>概要：
 * 保持している参照を全て解放する。
 * @exception java.sql.SQLException
 */
     protected void finalize () throws java.sql.SQLException
     {
        // Only references are dropped. Neither the result set nor the execute object is closed,
        // and no message is sent. The fetch size is left at 1, where close leaves 0.
        final String sTM = "[JdbcDbpsvStatement.finalize]";

        // 参照を全てnullにする
        m_Con = null;
        m_SQLExec = null;
        m_Cancel = false;
        m_ResultSet = null;
        m_UpdateCount = -1;
        m_ResultKind = false;
        m_SQLWarning = null;
        m_Escape = true;
        m_MaxFieldSize = 0;
        m_MaxRows = 0;
        m_QueryTimeout = 0;
        m_BatchSQL = null;
        m_ResultSetType = 0;
        m_ResultSetConcurrency = 0;
        m_FetchDirection = 0;
        m_FetchSize = 1;
        m_OtherSql = false;
        m_BatchPstObj = null;
        m_BatchCstObj = null;
        m_ExecObj = null;
     }
/**
 * <p>getCancel
 * <p>概要：
 * cancel()により処理をキャンセルしたかを調べる。
 * @return cancel()の実行状態
 * @exception java.sql.SQLException
 */
	protected boolean getCancel () throws java.sql.SQLException
	{
		final String sTM = "[JdbcDbpsvStatement.getCancel]";
		if (JdbcDbpsvRas.m_MethodTrace)
		{
    		JdbcDbpsvRas.methodTrace(sTM);
        }

		// True from a sent cancel until prepare, an update in execute, executeQuery or close
		// resets it.
		return m_Cancel;
	}
/**
 * <p>getCancelActiveAdmit
 * <p>概要：
 * cancel()により、取消しメッセージを送信するか否かのフラグ情報取得を行う。
 */
    protected boolean getCancelActiveAdmit()
	{
		final String sTM = "[JdbcDbpsvStatement.getCancelActiveAdmit]";
		if (JdbcDbpsvRas.m_MethodTrace)
		{
			JdbcDbpsvRas.methodTrace(sTM);
        }

		// Reports the flag set by setCancelActiveAdmit; it is false until that is called with
		// true.
		return m_CancelActiveAdmit;
    }
/**
 * <p>getConnection
 * <p>概要：
 * このStatement オブジェクトを生成したコネクションを戻す。
 * @return コネクションのオブジェクト
 * @exception java.sql.SQLException
 */
	public java.sql.Connection getConnection () throws java.sql.SQLException
	{
		final String sTM = "[JdbcDbpsvStatement.getConnection]";
		if (m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(10, sTM);
        }

		if (isClosed())
		{
            // "KFPJ20002-E Statement is closed."
			String msg = "KFPJ20002-E Statement is closed." + sTM;
			m_PublicTrace.traceOutPut();
    		throw new SQLException(msg, "R2400", -1020002);
    	}

		if (m_PublicTrace.m_JDBCTrace)
		{
    		m_PublicTrace.JDBCTraceStack(11, sTM, "Return=" + m_Con);
        }

		// Returns the connection given to the constructor; after close, the check above throws
		// instead of returning null.
		return m_Con;
    }
/**
 * <p>getFetchDirection
 * <p>概要：
 * @return リゾルトセットのフェッチ方向
 * @exception java.sql.SQLException
 */
	public int getFetchDirection () throws java.sql.SQLException
	{
		final String sTM = "[JdbcDbpsvStatement.getFetchDirection]";
		if (m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(10, sTM);
        }
		if (isClosed())
		{
            // "KFPJ20002-E Statement is closed."
			String msg = "KFPJ20002-E Statement is closed." + sTM;
    		m_PublicTrace.traceOutPut();
			throw new SQLException(msg, "R2400", -1020002);
    	}

		if (m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(11, sTM, "Return=" + m_FetchDirection);
        }
		// While the statement is open this is always ResultSet.FETCH_FORWARD, since the
		// constructor sets it and setFetchDirection refuses any other value.
		return m_FetchDirection;
	}
/**
 * <p>getFetchSize
 * <p>概要：
 * このStatement オブジェクトによって生成されるResultSet オブジェクトのフェッチ数を調べる。
		std:getFetchSize  -----> jdbc:getFetchDirection
 * @return リゾルトセットのフェッチ数
 * @exception java.sql.SQLException
 */
	public int getFetchSize () throws java.sql.SQLException
	{
		final String sTM = "[JdbcDbpsvStatement.getFetchDirection]";
		int ret;
		if (m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(10, sTM);
        }
		if (isClosed())
		{
            // "KFPJ20002-E Statement is closed."
			String msg = "KFPJ20002-E Statement is closed." + sTM;
    		m_PublicTrace.traceOutPut();
			throw new SQLException(msg, "R2400", -1020002);
    	}

		// The constructor and setFetchSize never store 0, so the value is normally returned as is.
		// A 0 would still be reported as 1.
		if (m_FetchSize != 0)
		{
			ret = m_FetchSize;
		}
		else
		{
			// 1件目の取得保留
			ret = 1;
		}
		if (m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(11, sTM, "Return=" + ret);
        }
		return ret;
	}
/**
 * <p>getMaxFieldSize
 * <p>概要：
 * @return 入力バイト数の最大値
 * @exception java.sql.SQLException
 */
	public int getMaxFieldSize () throws java.sql.SQLException
	{
		final String sTM = "[JdbcDbpsvStatement.getMaxFieldSize]";
		if (JdbcDbpsvRas.m_MethodTrace)
		{
    		JdbcDbpsvRas.methodTrace(sTM);
        }
		if (m_PublicTrace.m_JDBCTrace)
		{
    		m_PublicTrace.JDBCTraceStack(10, sTM);
        }

		if (isClosed())
		{
            // "KFPJ20002-E Statement is closed."
			String msg = "KFPJ20002-E Statement is closed." + sTM;
			m_PublicTrace.traceOutPut();
    		throw new SQLException(msg, "R2400", -1020002);
    	}

		if (m_PublicTrace.m_JDBCTrace)
		{
    		m_PublicTrace.JDBCTraceStack(11, sTM, "Return=" + m_MaxFieldSize);
        }
		// 0 unless setMaxFieldSize stored a positive value.
		return m_MaxFieldSize;
	}
/**
 * <p>getMaxRows
 * <p>概要：
 * @return リゾルトセットの検索可能行数
 * @exception java.sql.SQLException
 */
	public int getMaxRows () throws java.sql.SQLException
	{
		final String sTM = "[JdbcDbpsvStatement.getMaxRows]";
		if (JdbcDbpsvRas.m_MethodTrace)
		{
    		JdbcDbpsvRas.methodTrace(sTM);
        }
		if (m_PublicTrace.m_JDBCTrace)
		{
    		m_PublicTrace.JDBCTraceStack(10, sTM);
        }

		if (isClosed())
		{
            // "KFPJ20002-E Statement is closed."
			String msg = "KFPJ20002-E Statement is closed." + sTM;
			m_PublicTrace.traceOutPut();
    		throw new SQLException(msg, "R2400", -1020002);
    	}

		if (m_PublicTrace.m_JDBCTrace)
		{
    		m_PublicTrace.JDBCTraceStack(11, sTM, "Return=" + m_MaxRows);
        }
		// 0 unless setMaxRows stored a positive value.
		return m_MaxRows;
	}
/**
 * <p>getMoreResults
 * <p>概要：
 * @return true：次にマルチ戻り値あり/false：次にマルチ戻り値なし
 * @exception java.sql.SQLException
 */
	public boolean getMoreResults () throws java.sql.SQLException
	{
		final String sTM = "[JdbcDbpsvStatement.getMoreResults]";
		if (JdbcDbpsvRas.m_MethodTrace)
		{
    		JdbcDbpsvRas.methodTrace(sTM);
        }
		if (m_PublicTrace.m_JDBCTrace)
		{
    		m_PublicTrace.JDBCTraceStack(10, sTM);
        }

		if (isClosed())
		{
            // "KFPJ20002-E Statement is closed."
			String msg = "KFPJ20002-E Statement is closed." + sTM;
			m_PublicTrace.traceOutPut();
    		throw new SQLException(msg, "R2400", -1020002);
    	}
		// Each execution yields exactly one result, so moving on closes the current result set.
		// Afterwards getResultSet returns null and getUpdateCount returns -1.
		if (m_ResultSet != null && !m_ResultSet.isClosed())
		{
    		m_ResultSet.close();
    	}

		m_ResultSet = null;			// リゾルトセットのクリア
		m_UpdateCount = -1;			// 更新カウントの初期化
		if (m_PublicTrace.m_JDBCTrace)
		{
    		m_PublicTrace.JDBCTraceStack(11, sTM, "Return=false");
        }
		return false;
	}
/**
 * <p>getQueryTimeout
 * <p>概要：
 * getQueryTimeout
 * @return タイムアウト値
 * @exception java.sql.SQLException
 */
	public int getQueryTimeout () throws java.sql.SQLException
	{
		final String sTM = "[JdbcDbpsvStatement.getQueryTimeout]";
		if (JdbcDbpsvRas.m_MethodTrace)
		{
    		JdbcDbpsvRas.methodTrace(sTM);
        }
		if (m_PublicTrace.m_JDBCTrace)
		{
    		m_PublicTrace.JDBCTraceStack(10, sTM);
        }

		if (isClosed())
		{
            // "KFPJ20002-E Statement is closed."
			String msg = "KFPJ20002-E Statement is closed." + sTM;
			m_PublicTrace.traceOutPut();
    		throw new SQLException(msg, "R2400", -1020002);
    	}

		if (m_PublicTrace.m_JDBCTrace)
		{
    		m_PublicTrace.JDBCTraceStack(11, sTM, "Return=" + m_QueryTimeout);
        }
		// Value in seconds, read only when prepare builds the next execute object, so a change
		// affects later executions only.
		return m_QueryTimeout;
	}
/**
 * <p>getResultSet
 * <p>概要：
 * Statement オブジェクトが実行して削除されていない場合は、現在の ResultSet とともに Statement オブジェクトを戻す。
 * @return リゾルトセットオブジェクト
 * @exception java.sql.SQLException
 */
	public java.sql.ResultSet getResultSet () throws java.sql.SQLException
	{
		final String sTM = "[JdbcDbpsvStatement.getResultSet]";
		if (JdbcDbpsvRas.m_MethodTrace)
		{
    		JdbcDbpsvRas.methodTrace(sTM);
        }
		if (m_PublicTrace.m_JDBCTrace)
		{
    		m_PublicTrace.JDBCTraceStack(10, sTM);
        }

		if (isClosed())
		{
            // "KFPJ20002-E Statement is closed."
			String msg = "KFPJ20002-E Statement is closed." + sTM;
			m_PublicTrace.traceOutPut();
    		throw new SQLException(msg, "R2400", -1020002);
    	}

		if (m_PublicTrace.m_JDBCTrace)
		{
    		m_PublicTrace.JDBCTraceStack(11, sTM, "Return=" + m_ResultSet);
        }
		// Returns the same object on each call. It is null after an update, after getMoreResults,
		// or before any execution.
		return m_ResultSet;
	}
/**
 * <p>getResultSetConcurrency
 * <p>概要：
 * このStatement オブジェクトによって生成されるResultSet オブジェクトの結果セット並行性を調べる。
 * @return リゾルトセット並行性
 * @exception java.sql.SQLException
 */
	public int getResultSetConcurrency () throws java.sql.SQLException
	{
		final String sTM = "[JdbcDbpsvStatement.getResultSetConcurrency]";
		if (m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(10, sTM);
        }
		if (isClosed())
		{
            // "KFPJ20002-E Statement is closed."
			String msg = "KFPJ20002-E Statement is closed." + sTM;
    		m_PublicTrace.traceOutPut();
			throw new SQLException(msg, "R2400", -1020002);
    	}

		if (m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(11, sTM, "Return=" + m_ResultSetConcurrency);
        }
		// Constructor value, unchanged while the statement is open.
		return m_ResultSetConcurrency;
	}
/**
 * <p>getResultSetType
 * <p>概要：
 * このStatement オブジェクトによって生成されたResultSet オブジェクトの結果セット型を調べる。
 * @return リゾルトセットタイプ
 * @exception java.sql.SQLException
 */
	public int getResultSetType () throws java.sql.SQLException
	{
		final String sTM = "[JdbcDbpsvStatement.getResultSetType]";
		if (m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(10, sTM);
        }
		if (isClosed())
		{
            // "KFPJ20002-E Statement is closed."
			String msg = "KFPJ20002-E Statement is closed." + sTM;
    		m_PublicTrace.traceOutPut();
			throw new SQLException(msg, "R2400", -1020002);
    	}

		if (m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(11, sTM, "Return=" + m_ResultSetType);
        }
		// Constructor value, unchanged while the statement is open.
		return m_ResultSetType;
	}
/**
 * <p>getUpdateCount
 * <p>概要：
 * 現在の結果で見つかった更新件数を調べる。
 * @return 更新件数
 * @exception java.sql.SQLException
 */
	public int getUpdateCount () throws java.sql.SQLException
	{
		final String sTM = "[JdbcDbpsvStatement.getUpdateCount]";
		if (JdbcDbpsvRas.m_MethodTrace)
		{
    		JdbcDbpsvRas.methodTrace(sTM);
        }
		if (m_PublicTrace.m_JDBCTrace)
		{
    		m_PublicTrace.JDBCTraceStack(10, sTM);
        }

		if (isClosed())
		{
            // "KFPJ20002-E Statement is closed."
			String msg = "KFPJ20002-E Statement is closed." + sTM;
			m_PublicTrace.traceOutPut();
    		throw new SQLException(msg, "R2400", -1020002);
    	}

		if (m_PublicTrace.m_JDBCTrace)
		{
    		m_PublicTrace.JDBCTraceStack(11, sTM, "Return=" + m_UpdateCount);
        }
		// -1 when the last execution returned rows, when nothing has run, or after getMoreResults.
		return m_UpdateCount;
	}
/**
 * <p>getWarnings
 * <p>概要：
 * 呼び出されたメソッドがコールされた場合、所定のワーニング情報を調べる。
 * @return SQLWarning Object
 * @exception java.sql.SQLException
 */
	public java.sql.SQLWarning getWarnings () throws java.sql.SQLException
	{
		final String sTM = "[JdbcDbpsvStatement.getWarnings]";
		if (JdbcDbpsvRas.m_MethodTrace)
		{
    		JdbcDbpsvRas.methodTrace(sTM);
        }
		if (m_PublicTrace.m_JDBCTrace)
		{
    		m_PublicTrace.JDBCTraceStack(10, sTM);
        }

		if (isClosed())
		{
            // "KFPJ20002-E Statement is closed."
			String msg = "KFPJ20002-E Statement is closed." + sTM;
			m_PublicTrace.traceOutPut();
    		throw new SQLException(msg, "R2400", -1020002);
    	}

    	if (m_PublicTrace.m_JDBCTrace)
    	{
    		m_PublicTrace.JDBCTraceStack(11, sTM, "Return=" + m_SQLWarning);
        }

        // Returns the head of the chain. Later executions in the same run append to this same
        // chain.
        return m_SQLWarning;
	}
/**
 * <p>isClosed
 * <p>概要：
 * Statement オブジェクトはクローズ済みかを調べる。
 * @return クローズ済み：true、クローズ（未）：false
 * @exception java.sql.SQLException
 */
	public boolean isClosed () throws java.sql.SQLException
	{
		final String sTM = "[JdbcDbpsvStatement.isClosed]";

		if (JdbcDbpsvRas.m_MethodTrace)
		{
    		JdbcDbpsvRas.methodTrace(sTM);
        }

		// There is no separate closed flag: close and finalize null m_Con, and nothing else does.
		if (m_Con == null)
		{
			return true;
		}
		return false;
	}
/**
 * <p>prepare
 * <p>概要：
 * SQL文の登録・解析を実行する。
 * @param sql 実行するＳＱＬ文
 * @exception java.sql.SQLException
 */
	protected void prepare ( String sql ) throws java.sql.SQLException
	{
		SQLWarning warn;
		final String sTM = "[JdbcDbpsvStatement.prepare]";
		if (JdbcDbpsvRas.m_MethodTrace)
		{
    		JdbcDbpsvRas.methodTrace(sTM);
        }

		// Invalid SQL is refused before any state changes, so the previous result set and execute
		// object stay as they were.
		if (sql == null || sql.length() <= 0)
		{
            // "KFPJ20303-E Invalid SQL statement."
			String msg = "KFPJ20303-E Invalid SQL statement." + sTM;
			m_PublicTrace.traceOutPut();
    		throw new SQLException(msg, "R2400", -1020303);
    	}


		// ＳＱＬ実行オブジェクトのクローズ
		if (m_SQLExec != null)
		{
			// Only one execute object is held per statement, so the previous one is closed before
			// a new one is made, and the cancel flag goes with it.
			m_SQLExec.close(1);
			m_SQLExec = null;
			m_Cancel = false;
		}

		// リゾルトセットのクローズ
		if (m_ResultSet != null)
		{
			// Running a new statement implicitly closes the result set of the previous one, even
			// if the caller still holds it.
			if (!m_ResultSet.isClosed())
			{
				m_ResultSet.close();
			}
			m_ResultSet = null;
		}
		//エスケープ処理の場合、ドライバで変換を行わせる。
		if (m_Escape)
		{
			// With escape processing on, the connection's nativeSQL rewrites the text before it is
			// prepared; setEscapeProcessing(false) sends it unchanged.
			sql = m_Con.nativeSQL(sql);
		}

		// The execute object takes the type, concurrency and query timeout in effect at this
		// moment.
		m_SQLExec = new JdbcDbpsvResultSQLExecute(m_Con, m_ResultSetType,
				   m_ResultSetConcurrency, m_QueryTimeout, this);

		try
		{
	        // SQLPrepare returns true when the statement yields rows; execute branches on the
	        // stored value.
	        m_ResultKind = m_SQLExec.SQLPrepare(sql);
	    }
		catch ( java.sql.SQLException e )
		{
			//ＳＱＬ実行オブジェクトのクローズ（異常時）
			//実行ＳＱＬがクローズされていない場合のみクローズする
			if (m_SQLExec != null && m_SQLExec.m_SQLStatus == 0)
			{
				// The execute object is closed here only when its m_SQLStatus is 0.
				m_SQLExec.close(1);
			}
			// The SQL exception is rethrown as a new SQLException with the same message, state and
			// vendor code.
			throw new SQLException(e.getMessage(),e.getSQLState(),e.getErrorCode());
		}
		catch ( Exception e )
	    {
			//ＳＱＬ実行オブジェクトのクローズ（異常時）
			//実行ＳＱＬがクローズされていない場合のみクローズする
			if (m_SQLExec != null && m_SQLExec.m_SQLStatus == 0)
			{
				m_SQLExec.close(1);
			}
			// Any other exception is turned into an SQLException that carries only its message.
			throw new SQLException(e.getMessage());				
		}

		// ＳＱＬ実行オブジェクトでSQL処理後のワーニング情報を取得する
		SQLWarning execWarn = m_SQLExec.getWarning();	// ＳＱＬ実行後に警告があるか？
		if (m_SQLWarning != null)				// 設定済みの警告はあるか？
		{
			warn = m_SQLWarning;
			while (warn.getNextWarning() != null)
			{
				warn = warn.getNextWarning();
			}
			warn.setNextWarning(execWarn);
		}
		else
		{
			m_SQLWarning = execWarn;
		}

		// In batch mode, a prepare warning replaces the chain instead of being appended, as
		// execute does for execution warnings.
		if (execWarn != null)
		{
			if (m_executeBatch)
			{
				m_SQLWarning = execWarn;
			}
		}
		// The execute object's copy is cleared so that execute does not append the same warnings
		// again.
		m_SQLExec.clearWarning();		//ＳＱＬ実行オブジェクトからワーニングをクリア

		// 最大フィールドサイズをセットする
		m_SQLExec.setMaxFieldSize(m_MaxFieldSize);
	}
/**
 * <p>setCancelActiveAdmit
 * <p>概要：
 * cancelにより、取消しメッセージを送信するか否かのフラグ情報設定を行う。
 * @param canAdmit true：取消し可能/false：取消し不可
 */
    protected void setCancelActiveAdmit ( boolean canAdmit )
	{
		final String sTM = "[JdbcDbpsvStatement.setCancelActiveAdmit]";
		if (JdbcDbpsvRas.m_MethodTrace)
		{
			JdbcDbpsvRas.methodTrace(sTM);
        }

		// Until this is set true, cancel builds its message but sends nothing.
		m_CancelActiveAdmit = canAdmit;
    }
/**
 * <p>setCursorName
 * <p>概要：
 * SQLカーソル名を設定する。
 * @param name カーソル名
 * @exception java.sql.SQLException
 */
	public void setCursorName ( String name ) throws java.sql.SQLException
	{
		final String sTM = "[JdbcDbpsvStatement.setCursorName]";
		if (JdbcDbpsvRas.m_MethodTrace)
		{
    		JdbcDbpsvRas.methodTrace(sTM);
        }
		if (m_PublicTrace.m_JDBCTrace)
		{
    		m_PublicTrace.JDBCTraceStack(10, sTM, "name=" + name);
        }

    	if (isClosed())
    	{
            // "KFPJ20002-E Statement is closed."
 			String msg = "KFPJ20002-E Statement is closed." + sTM;
			m_PublicTrace.traceOutPut();
    		throw new SQLException(msg, "R2400", -1020002);
    	}
		if (m_PublicTrace.m_JDBCTrace)
		{
    		m_PublicTrace.JDBCTraceStack(11, sTM);
        }
    }
/**
 * <p>setEscapeProcessing
 * <p>概要：
 * ＳＱＬ構文のエスケープ処理を設定する。
 * @param enable ＳＱＬ構文エスケープ処理のON（true）/OFF（false)設定
 * @exception java.sql.SQLException
 */
	public void setEscapeProcessing ( boolean enable ) throws java.sql.SQLException
	{
		final String sTM = "[JdbcDbpsvStatement.setEscapeProcessing]";
		if (JdbcDbpsvRas.m_MethodTrace)
		{
    		JdbcDbpsvRas.methodTrace(sTM);
        }
		if (m_PublicTrace.m_JDBCTrace)
		{
    		m_PublicTrace.JDBCTraceStack(10, sTM, "enable=" + enable);
        }

		if (isClosed())
    	{
            // "KFPJ20002-E Statement is closed."
 			String msg = "KFPJ20002-E Statement is closed." + sTM;
			m_PublicTrace.traceOutPut();
    		throw new SQLException(msg, "R2400", -1020002);
    	}

		// Read by prepare on the next execution; text already prepared is not affected.
		m_Escape = enable;
		if (m_PublicTrace.m_JDBCTrace)
		{
    		m_PublicTrace.JDBCTraceStack(11, sTM);
        }
    }
/**
 * <p>setFetchDirection
 * <p>概要：
 * このStatement オブジェクトによって生成されるResultSet オブジェクトの結果セットフェッチ方向のヒントを指定する。
 * @param direction フェッチ方向
 * @exception java.sql.SQLException
 */
	public void setFetchDirection ( int direction ) throws java.sql.SQLException
	{
		final String sTM = "[JdbcDbpsvStatement.setFetchDirection]";
		if (m_PublicTrace.m_JDBCTrace)
		{
    		m_PublicTrace.JDBCTraceStack(10, sTM, "direction=" + direction);
        }
		if (isClosed())
    	{
            // "KFPJ20002-E Statement is closed."
            String msg = "KFPJ20002-E Statement is closed." + sTM;
    		m_PublicTrace.traceOutPut();
    		throw new SQLException(msg, "R2400", -1020002);
    	}

        // Only ResultSet.FETCH_FORWARD is accepted; FETCH_REVERSE or FETCH_UNKNOWN fails with
        // KFPJ20011 and leaves the field as it was.
        if (direction != ResultSet.FETCH_FORWARD)
        {
            // "KFPJ20011-E Not support fetch direction. DIRECTION:"
            String msg = "KFPJ20011-E Not support fetch direction. DIRECTION:" + direction + sTM;
			m_PublicTrace.traceOutPut();
    		throw new SQLException(msg, "R2400", -1020011);
    	}

		m_FetchDirection = direction;
		if (m_PublicTrace.m_JDBCTrace)
		{
    		m_PublicTrace.JDBCTraceStack(11, sTM);
        }
    }
/**
 * <p>setFetchSize
 * <p>概要：
 * JDBCドライバがこのStatement オブジェクトによって生成されるResultSet オブジェクトの結果セットフェッチサイズのヒントを指定する。
 * @param rows リゾルトセットのフェッチサイズ
 * @exception java.sql.SQLException
 */
	public void setFetchSize ( int rows ) throws java.sql.SQLException
	{
		final String sTM = "[JdbcDbpsvStatement.setFetchSize]";
		if (m_PublicTrace.m_JDBCTrace)
		{
    		m_PublicTrace.JDBCTraceStack(10, sTM, "rows=" + rows);
        }

		if (isClosed())
    	{
            // "KFPJ20002-E Statement is closed."
			String msg = "KFPJ20002-E Statement is closed." + sTM;
    		m_PublicTrace.traceOutPut();
    		throw new SQLException(msg, "R2400", -1020002);
    	}
		if (rows != 0)
		{
			// A negative size is refused. A size above a non-zero m_MaxRows is also refused: with
			// max rows 100, a size of 150 fails, while with max rows 0 it is accepted. A size of 0
			// falls to the else branch and is stored as 1.
			if (rows < 0 || (m_MaxRows != 0 && rows > m_MaxRows) )
			{
                // 不正なフェッチサイズ
				String msg = "KFPJ20012-E Invalid fetch size. SIZE:" + rows + sTM;
				m_PublicTrace.traceOutPut();
				throw new SQLException(msg, "R2400", -1020012);
			}
		}
		else
	    {
	    	// 1件目の取得保留
	    	rows = 1;
		}
		// Applies only to result sets created later, since each result set receives the value when
		// it is constructed.
		m_FetchSize = rows;
		if (m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(11, sTM);
        }
	}
/**
 * <p>setMaxFieldSize
 * <p>概要：
 * 入力バイト数の最大値を設定する。
 * @param max 入力バイト数の最大値
 * @exception java.sql.SQLException
 */
	public void setMaxFieldSize ( int max ) throws java.sql.SQLException
    {
    	final String sTM = "[JdbcDbpsvStatement.setMaxFieldSize]";
		if (JdbcDbpsvRas.m_MethodTrace)
		{
    		JdbcDbpsvRas.methodTrace(sTM);
        }
		if (m_PublicTrace.m_JDBCTrace)
		{
    		m_PublicTrace.JDBCTraceStack(10, sTM, "max=" + max);
        }

		// The negative check comes before the closed check, so a negative value on a closed
		// statement reports KFPJ20305, not the closed error.
		if (max < 0)
		{
            // "KFPJ20305-E Unable to set max field size."
			String msg = "KFPJ20305-E Unable to set max field size." + sTM;
			m_PublicTrace.traceOutPut();
    		throw new SQLException(msg, "R2400", -1020305);
    	}
		if (isClosed())
		{
            // "KFPJ20002-E Statement is closed."
			String msg = "KFPJ20002-E Statement is closed." + sTM;
			m_PublicTrace.traceOutPut();
    		throw new SQLException(msg, "R2400", -1020002);
    	}

		// Used from the next prepare and the next result set onward.
		m_MaxFieldSize = max;
		if (m_PublicTrace.m_JDBCTrace)
		{
    		m_PublicTrace.JDBCTraceStack(11, sTM);
        }
	}

/**
 * <p>setMaxRows
 * <p>概要：
 * リゾルトセットの検索可能行数の最大値を設定する。
 * @param max リゾルトセットの検索可能最大値
 * @exception java.sql.SQLException
 */
	public void setMaxRows ( int max ) throws java.sql.SQLException
	{
		final String sTM = "[JdbcDbpsvStatement.setMaxRows]";
		if (JdbcDbpsvRas.m_MethodTrace)
		{
    		JdbcDbpsvRas.methodTrace(sTM);
        }
		if (m_PublicTrace.m_JDBCTrace)
		{
    		m_PublicTrace.JDBCTraceStack(10, sTM, "max=" + max);
        }

		if (isClosed())
    	{
            // "KFPJ20002-E Statement is closed."
			String msg = "KFPJ20002-E Statement is closed." + sTM;
			m_PublicTrace.traceOutPut();
    		throw new SQLException(msg, "R2400", -1020002);
    	}

		// 0 is accepted. A fetch size stored earlier is not checked again against the new limit.
		if (max >= 0)
		{
			m_MaxRows = max;
			if (m_PublicTrace.m_JDBCTrace)
			{
	    		m_PublicTrace.JDBCTraceStack(11, sTM);
            }
			return;
		}

		// "KFPJ20302-E Invalid max rows. MAX ROWS:"
		String msg = "KFPJ20302-E Invalid max rows. MAX ROWS:" + max + sTM;
		m_PublicTrace.traceOutPut();
		throw new SQLException(msg, "R2400", -1020302);
	}
/**
 * <p>setQueryTimeout
 * <p>概要：
 * JDBC ドライバがデータベースでのＳＱＬ文の実行が失敗したと判断するまで待機する秒単位の時間を指定する。
 * @param seconds タイムアウトまでに要する時間（秒単位）
 *                この引数をゼロに指定すると、タイムアウトは発生しない
 * @exception java.sql.SQLException
 */
	public void setQueryTimeout ( int seconds ) throws java.sql.SQLException
	{
		final String sTM = "[JdbcDbpsvStatement.setQueryTimeout]";
		if (JdbcDbpsvRas.m_MethodTrace)
		{
    		JdbcDbpsvRas.methodTrace(sTM);
        }
		if (m_PublicTrace.m_JDBCTrace)
		{
    		m_PublicTrace.JDBCTraceStack(10, sTM, "seconds=" + seconds);
        }

		// As in setMaxFieldSize, a negative value is reported before the closed check.
		if (seconds < 0)
		{
            // "KFPJ20304-E Unable to set timeout."
			String msg = "KFPJ20304-E Unable to set timeout." + sTM;
			m_PublicTrace.traceOutPut();
    		throw new SQLException( msg, "R2400", -1020304);
    	}

		if (isClosed())
		{
            // "KFPJ20002-E Statement is closed."
			String msg = "KFPJ20002-E Statement is closed." + sTM;
			m_PublicTrace.traceOutPut();
    		throw new SQLException(msg, "R2400", -1020002);
    	}

		// Picked up when prepare builds the next execute object; a statement already running keeps
		// its old timeout.
		m_QueryTimeout = seconds;
		if (m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(11, sTM);
        }

    }

	// JDBC 3.0 and 4.0 methods that this driver does not offer.
	public void closeOnCompletion() throws java.sql.SQLException {
		// The optional JDBC methods below throw SQLFeatureNotSupportedException, using their
		// method tag as the message.
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvStatement.closeOnCompletion]");
	}
	public boolean execute(String p1, int[] p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvStatement.execute]");
	}
	public boolean execute(String p1, String[] p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvStatement.execute]");
	}
	public boolean execute(String p1, int p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvStatement.execute]");
	}
	public int executeUpdate(String p1, int[] p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvStatement.executeUpdate]");
	}
	public int executeUpdate(String p1, String[] p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvStatement.executeUpdate]");
	}
	public int executeUpdate(String p1, int p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvStatement.executeUpdate]");
	}
	public java.sql.ResultSet getGeneratedKeys() throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvStatement.getGeneratedKeys]");
	}
	/**
	 * Includes the current-result flag form of getMoreResults, so only the no-argument form is
	 * available.
	 */
	public boolean getMoreResults(int p1) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvStatement.getMoreResults]");
	}
	public int getResultSetHoldability() throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvStatement.getResultSetHoldability]");
	}
	public boolean isCloseOnCompletion() throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvStatement.isCloseOnCompletion]");
	}
	public boolean isPoolable() throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvStatement.isPoolable]");
	}
	/**
	 * isWrapperFor and unwrap also throw rather than returning false or this object, so callers
	 * must not probe the statement through them.
	 */
	public boolean isWrapperFor(Class<?> p1) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvStatement.isWrapperFor]");
	}
	public void setPoolable(boolean p1) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvStatement.setPoolable]");
	}
	public <T> T unwrap(Class<T> p1) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvStatement.unwrap]");
	}
}
