/*
 * Runs a given SQL text through an existing prepared or callable statement object. It temporarily
 * swaps the statement's SQL, prepares the statement again and restores the original text
 * afterwards. The constructor records whether the statement is callable. executeSQL then does the
 * swap, prepare and execute, and getResultSet hands back the result set that executeSQL left in
 * m_Rst. The statement's fields are read and written directly, so the order of the resets in
 * executeSQL follows those fields.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.sql.ResultSet;
import java.sql.SQLException;

//==========================================
class JdbhExecuteSQL
//==========================================
{
	// ----------------------------------------------------------
	//  インスタンス変数定義
	// ----------------------------------------------------------
    protected JdbcDbpsvPreparedStatement	m_CallObj;
    /**
     * Set by executeSQL only when sqlType is 3; calls with other values leave the previous result
     * set in place.
     */
    protected ResultSet						m_Rst;
    /**
     * True when the wrapped statement is a JdbcDbpsvCallableStatement. It selects both the
     * closed-statement message and the way a query result set is obtained.
     */
    protected boolean						m_CstFlag;


	// ----------------------------------------------------------
	//  コンストラクタ／ファイナライザ定義
	// ----------------------------------------------------------
	//==========================================
	public JdbhExecuteSQL(JdbcDbpsvPreparedStatement callObj)
		throws SQLException
	//==========================================
	{
		// ----------------------------------------------------------
		// [1]変数設定
		// ----------------------------------------------------------
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace("[JdbhExecuteSQL.JdbhExecuteSQL]");
		}

		m_CallObj = callObj;
		m_Rst = null;

		if(m_CallObj instanceof JdbcDbpsvCallableStatement) {
			m_CstFlag = true;
		}
		else {
			m_CstFlag = false;
		}
	}


	// ----------------------------------------------------------
	// 解放予定メソッド
	// ----------------------------------------------------------
	//==========================================
	public void close()
		throws SQLException
	//==========================================
	{
		// Only drops references; neither the wrapped statement nor the stored result set is closed
		// here.
		m_CallObj = null;
		m_Rst = null;
        m_CstFlag = false;
	}


	// ----------------------------------------------------------
	//  パブリックメソッド (JdbhExecuteSQL クラスメソッド)
	// ----------------------------------------------------------
	//==========================================
	public void executeSQL(String sql, int sqlType)
		throws SQLException
	//==========================================
	{
        String methodName = "[JdbhExecuteSQL.executeSQL]";
		String sqlBk = null;
        String buf;

		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace("[JdbhExecuteSQL.executeSQL]");
		}

		// A closed statement is rejected before any of its fields are touched, and the trace is
		// flushed through traceOutPut before the exception is thrown.
		if (m_CallObj.isClosed()) {
            if(!m_CstFlag) {
    			buf = (new StringBuffer("KFPJ20002-E Statement is closed."))
    						.append(methodName).toString();
            }
            else {
    			buf = (new StringBuffer("KFPJ20501-E CallableStatement is closed."))
    						.append(methodName).toString();
            }
            m_CallObj.m_PublicTrace.traceOutPut();
	    	throw new SQLException(buf, "R2400", -1020002);
		}

        // The statement's own SQL is saved so the finally block below can put it back after
        // execution.
        sqlBk = m_CallObj.m_SQL;

	    // The statement is prepared again only when the text differs. Calling with the statement's
	    // current SQL reuses its existing prepared state and goes straight to execution.
	    if (!m_CallObj.m_SQL.equals(sql)) {
	        // normal run
	        m_CallObj.m_SQL = sql;

	        // Executors left over from the old SQL are closed and dropped before the new text is
	        // prepared.
	        if (m_CallObj.m_ProExec != null) {
	            m_CallObj.m_ProExec.close2();
	            m_CallObj.m_ProExec = null;
	        }

	        if (m_CallObj.m_SQLExec != null) {
	            m_CallObj.m_SQLExec.close(1);
	            m_CallObj.m_SQLExec = null;
	            m_CallObj.m_Cancel = false;
	        }

	        // Parameter information backup
	        if (!m_CallObj.m_Set1stFlg) {
	            m_CallObj.m_sqlTypeBk = m_CallObj.m_sqlType;
				m_CallObj.m_PrmInputNumberBk = m_CallObj.m_PrmInputNumber;
				m_CallObj.m_PrmOutputNumberBk = m_CallObj.m_PrmOutputNumber;
				m_CallObj.m_PrmInRspBk = m_CallObj.m_PrmInRsp;
				m_CallObj.m_PrmOutRspBk = m_CallObj.m_PrmOutRsp;
				m_CallObj.m_PrmRspBk = m_CallObj.m_PrmRsp;
				m_CallObj.m_PrmCntBk = m_CallObj.m_PrmCnt;
	        }

	        // Parameter information initialization
			m_CallObj.m_PrmInputNumber = 0;
			m_CallObj.m_PrmOutputNumber = 0;
			m_CallObj.m_PrmInRsp = null;
			m_CallObj.m_PrmOutRsp = null;
			m_CallObj.m_sqlType = false;
			m_CallObj.m_PrmRsp = null;
			m_CallObj.m_PrmCnt = 0;
			m_CallObj.m_Param = null;
			m_CallObj.m_CallType = 0;
			m_CallObj.m_CallParam = null;

	        // The SQLCheck result decides below whether parameter data is copied from m_SQLExec,
	        // and later whether the procedure executor or the SQL executor backs the result set.
	        m_CallObj.m_sqlType = m_CallObj.SQLCheck();
	        m_CallObj.m_PrepCall = true;

			// Statement Prepare
			m_CallObj.prepare(m_CallObj.m_SQL);

	        // When m_sqlType is false, the parameter response and the parameter count are taken
	        // from m_SQLExec after prepare.
	        if (!m_CallObj.m_sqlType) {
	            m_CallObj.m_PrmRsp = m_CallObj.m_SQLExec.m_PrmRsp;
	            m_CallObj.m_PrmCnt = m_CallObj.m_SQLExec.m_PrpRsp.getParamCount();
	        }

	        m_CallObj.m_OtherSql = false;
	    }

		try {
            // With sqlType 3, an ordinary prepared statement uses executeQuery directly. A
            // callable statement always goes through execute and has its result set fetched
            // afterwards.
            if((sqlType == 3) && !m_CstFlag) {
                m_Rst = m_CallObj.executeQuery();
            }
            else {
    	        m_CallObj.execute();
            }
	    }finally {
            // Runs even if execution throws, leaving the statement with its original SQL.
            // Comparing the restored text with sql marks a swap: with original A and sql B,
            // m_OtherSql and m_Set1stFlg become true, while sql equal to A leaves both as they
            // were.
            m_CallObj.m_SQL = sqlBk;

    		if (!m_CallObj.m_SQL.equals(sql)) {
                m_CallObj.m_OtherSql = true;
    	        m_CallObj.m_Set1stFlg = true;
                // set OtherSql flag
    		}
        }

        if((sqlType == 3)
            && m_CstFlag) {
	        m_Rst = m_CallObj.getResultSet();
	        // When a callable statement returns no result set, a result set is built over an
	        // executor instead, so in this path m_Rst ends up non-null.
	        if (m_Rst == null) {
	            if (m_CallObj.m_sqlType) {
	                // A missing executor is created with the statement's cursor settings and bound
	                // to the connection's transaction handle. A metadata object is added when none
	                // exists.
	                if (m_CallObj.m_ProExec == null) {
	                    m_CallObj.m_ProExec = new JdbcDbpsvResultProcedureExecute(
								m_CallObj.m_Con, m_CallObj.m_ResultSetType,
	    						m_CallObj.m_ResultSetConcurrency,
	    						m_CallObj.m_MaxRows, m_CallObj.m_QueryTimeout);
						m_CallObj.m_ProExec.setTransactHandle(m_CallObj.m_Con.getTransactHandle());
					}

	                if (m_CallObj.m_ProExec.m_MetaData == null) {
	                    m_CallObj.m_ProExec.m_MetaData =
	    						new JdbcDbpsvResultSetMetaData(0, m_CallObj.m_PublicTrace);
					}

	                m_Rst = new JdbcDbpsvResultSet(m_CallObj.m_ProExec,
										m_CallObj.m_Con.getConverter(), m_CallObj,
										m_CallObj.m_ResultSetType, m_CallObj.m_ResultSetConcurrency,
										m_CallObj.m_FetchDirection, m_CallObj.m_FetchSize,
										m_CallObj.m_MaxRows, m_CallObj.m_MaxFieldSize,
										m_CallObj.m_PublicTrace);
				}
				else{
	                // Same construction as above, but over the SQL executor, used when m_sqlType
	                // is false.
	                if (m_CallObj.m_SQLExec == null) {
	                    m_CallObj.m_SQLExec = new JdbcDbpsvResultSQLExecute(
	    						m_CallObj.m_Con, m_CallObj.m_ResultSetType,
	    						m_CallObj.m_ResultSetConcurrency, m_CallObj.m_QueryTimeout, m_CallObj);
						m_CallObj.m_SQLExec.setTransactHandle(m_CallObj.m_Con.getTransactHandle());
					}

					if (m_CallObj.m_SQLExec.m_MetaData == null) {
	                    m_CallObj.m_SQLExec.m_MetaData =
	    						new JdbcDbpsvResultSetMetaData(0, m_CallObj.m_PublicTrace);
					}

	                m_Rst = new JdbcDbpsvResultSet(m_CallObj.m_SQLExec,
										m_CallObj.m_Con.getConverter(), m_CallObj,
	    								m_CallObj.m_ResultSetType, m_CallObj.m_ResultSetConcurrency,
	    								m_CallObj.m_FetchDirection, m_CallObj.m_FetchSize,
										m_CallObj.m_MaxRows, m_CallObj.m_MaxFieldSize,
										m_CallObj.m_PublicTrace);
				}
	        }
		}
	}


	//==========================================
	protected void finalize()
		throws SQLException
	//==========================================
	{
		// Clears the same references as close and releases nothing beyond that.
		m_CallObj = null;
		m_Rst = null;
        m_CstFlag = false;
	}


	// ----------------------------------------------------------
	// パッケージメソッド (JdbhExecuteSQL クラスメソッド)
	// ----------------------------------------------------------
	//==========================================
	protected ResultSet getResultSet()
		throws SQLException
	//==========================================
	{
        // Returns whatever executeSQL last stored, which may be null or a result from an earlier
        // call.
        return m_Rst;
	}


}
// End of Class JdbhExecuteSQL
