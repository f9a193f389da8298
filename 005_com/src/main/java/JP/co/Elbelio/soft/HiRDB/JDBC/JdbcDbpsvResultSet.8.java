package JP.co.Elbelio.soft.HiRDB.JDBC;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;

/**
 * Every update method in this class is unsupported and ends in an SQLException. The only method
 * here that reads state is wasNull.
 */
public class JdbcDbpsvResultSet implements ResultSet
{
	/**
	 * 【未サポート】
	 * <br>更新可能ResultSetのサポートに対応していないため、このメソッドは無効となります。
	 * 
	 * @exception	SQLException
	 *  ・ResultSetがクローズ状態時。
	 *  ・Statementがクローズ状態時。
	 */
	public void updateLong(int columnIndex, long x)
		throws SQLException
	{
		// The method name is appended to each error message. The Index/Name suffix tells apart the
		// overloads that share a Java name, for example "[JdbcDbpsvResultSet.updateLong(Index)]"
		// for the int overload.
		final String METHOD_NAME = "[JdbcDbpsvResultSet.updateLong(Index)]";
		// The method trace and the JDBC trace are controlled by separate flags. One is a static
		// flag on JdbcDbpsvRas and the other is a flag on this instance's trace object, so either
		// can be on without the other.
		if (JdbcDbpsvRas.m_MethodTrace)
		{
			JdbcDbpsvRas.methodTrace(METHOD_NAME);
		}
		if (m_PublicTrace.m_JDBCTrace)
		{
			// Level 10 marks method entry, and the arguments are logged as "name=value" strings.
			// String concatenation turns a null x into the text "null", so tracing does not fail
			// on null input.
			m_PublicTrace.JDBCTraceStack(10, METHOD_NAME,
					"columnIndex=" + columnIndex, "x=" + x);
		}
		
		// ResultSetがクローズ状態の場合、だった場合は例外を通知する。
		if (isClosed())
		{
			String message =
				"KFPJ20621-E ResultSet or Statement is closed." + METHOD_NAME;
			m_PublicTrace.traceOutPut();
			
			// A closed ResultSet is reported with this code instead of the unsupported-method
			// code, because this check runs before the unsupported branch. Callers that tell the
			// two apart by vendor code (-1020621 against -1020634) depend on this order.
			throw new SQLException(message, "R2400", -1020621);
		}
		
		// サポートしないは常に例外を通知する。
		String message =
			"KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency. The method is invalid. METHOD:updateLong(int, long)"
			+ METHOD_NAME;
		// The trace buffer is written before every throw, so the entry recorded at level 10
		// reaches the output even though the call fails.
		m_PublicTrace.traceOutPut();
		// This method never returns normally. On an open ResultSet it always throws with vendor
		// code -1020634, so no column value is ever stored. The SQLState R2400 is the same one
		// used for the closed case.
		throw new SQLException(message, "R2400", -1020634);
	}

	/**
	 * 【未サポート】
	 * <br>更新可能ResultSetのサポートに対応していないため、このメソッドは無効となります。
	 * 
	 * @exception	SQLException
	 *  ・ResultSetがクローズ状態時。
	 *  ・Statementがクローズ状態時。
	 */
	public void updateLong(String columnName, long x)
		throws SQLException
	{
		final String METHOD_NAME = "[JdbcDbpsvResultSet.updateLong(Name)]";
		if (JdbcDbpsvRas.m_MethodTrace)
		{
			JdbcDbpsvRas.methodTrace(METHOD_NAME);
		}
		if (m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(10, METHOD_NAME,
					"columnName=" + columnName, "x=" + x);
		}
		
		// ResultSetがクローズ状態の場合、だった場合は例外を通知する。
		if (isClosed())
		{
			String message =
				"KFPJ20621-E ResultSet or Statement is closed." + METHOD_NAME;
			m_PublicTrace.traceOutPut();
			
			// The closed check comes before the unsupported error here as well, so a closed
			// ResultSet yields -1020621 for this overload too.
			throw new SQLException(message, "R2400", -1020621);
		}
		
		// サポートしないは常に例外を通知する。
		String message =
			"KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency. The method is invalid. METHOD:updateLong(String, long)"
			+ METHOD_NAME;
		m_PublicTrace.traceOutPut();
		// This always throws on an open ResultSet, for both the index and the name form.
		throw new SQLException(message, "R2400", -1020634);
	}

	/**
	 * 【未サポート】
	 * <br>更新可能ResultSetのサポートに対応していないため、このメソッドは無効となります。
	 * 
	 * @exception	SQLException
	 *  ・ResultSetがクローズ状態時。
	 *  ・Statementがクローズ状態時。
	 */
	public void updateNull(int columnIndex)
		throws SQLException
	{
		final String METHOD_NAME = "[JdbcDbpsvResultSet.updateNull(Index)]";
		if (JdbcDbpsvRas.m_MethodTrace)
		{
			JdbcDbpsvRas.methodTrace(METHOD_NAME);
		}
		if (m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(10, METHOD_NAME,
					"columnIndex=" + columnIndex);
		}
		
		// ResultSetがクローズ状態の場合、だった場合は例外を通知する。
		if (isClosed())
		{
			String message =
				"KFPJ20621-E ResultSet or Statement is closed." + METHOD_NAME;
			m_PublicTrace.traceOutPut();
			
			// updateNull follows the same order: the closed check first, then the unconditional
			// unsupported error.
			throw new SQLException(message, "R2400", -1020621);
		}
		
		// サポートしないは常に例外を通知する。
		String message =
			"KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency. The method is invalid. METHOD:updateNull(int)"
			+ METHOD_NAME;
		m_PublicTrace.traceOutPut();
		throw new SQLException(message, "R2400", -1020634);
	}

	/**
	 * 【未サポート】
	 * <br>更新可能ResultSetのサポートに対応していないため、このメソッドは無効となります。
	 * 
	 * @exception	SQLException
	 *  ・ResultSetがクローズ状態時。
	 *  ・Statementがクローズ状態時。
	 */
	public void updateNull(String columnName)
		throws SQLException
	{
		final String METHOD_NAME = "[JdbcDbpsvResultSet.updateNull(Name)]";
		if (JdbcDbpsvRas.m_MethodTrace)
		{
			JdbcDbpsvRas.methodTrace(METHOD_NAME);
		}
		if (m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(10, METHOD_NAME,
					"columnName=" + columnName);
		}
		
		// ResultSetがクローズ状態の場合、だった場合は例外を通知する。
		if (isClosed())
		{
			String message =
				"KFPJ20621-E ResultSet or Statement is closed." + METHOD_NAME;
			m_PublicTrace.traceOutPut();
			
			throw new SQLException(message, "R2400", -1020621);
		}
		
		// サポートしないは常に例外を通知する。
		String message =
			"KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency. The method is invalid. METHOD:updateNull(String)"
			+ METHOD_NAME;
		m_PublicTrace.traceOutPut();
		throw new SQLException(message, "R2400", -1020634);
	}

	/**
	 * 【未サポート】
	 * <br>更新可能ResultSetのサポートに対応していないため、このメソッドは無効となります。
	 * 
	 * @exception	SQLException
	 *  ・ResultSetがクローズ状態時。
	 *  ・Statementがクローズ状態時。
	 */
	public void updateObject(int columnIndex, Object x)
		throws SQLException
	{
		// "(2)" marks the overload without a scale and "(1)" the overload with a scale. Together
		// with Index/Name this keeps all four updateObject overloads distinct in traces and
		// messages.
		final String METHOD_NAME = "[JdbcDbpsvResultSet.updateObject(2)(Index)]";
		if (JdbcDbpsvRas.m_MethodTrace)
		{
			JdbcDbpsvRas.methodTrace(METHOD_NAME);
		}
		if (m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(10, METHOD_NAME,
					"columnIndex=" + columnIndex, "x=" + x);
		}
		
		// ResultSetがクローズ状態の場合、だった場合は例外を通知する。
		if (isClosed())
		{
			String message =
				"KFPJ20621-E ResultSet or Statement is closed." + METHOD_NAME;
			m_PublicTrace.traceOutPut();
			
			// The Object value is never inspected, so a null x or any type reaches the same
			// errors.
			throw new SQLException(message, "R2400", -1020621);
		}
		
		// サポートしないは常に例外を通知する。
		String message =
			"KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency. The method is invalid. METHOD:updateObject(int, Object)"
			+ METHOD_NAME;
		m_PublicTrace.traceOutPut();
		throw new SQLException(message, "R2400", -1020634);
	}

	/**
	 * 【未サポート】
	 * <br>更新可能ResultSetのサポートに対応していないため、このメソッドは無効となります。
	 * 
	 * @exception	SQLException
	 *  ・ResultSetがクローズ状態時。
	 *  ・Statementがクローズ状態時。
	 */
	public void updateObject(int columnIndex, Object x, int scale)
		throws SQLException
	{
		final String METHOD_NAME = "[JdbcDbpsvResultSet.updateObject(1)(Index)]";
		if (JdbcDbpsvRas.m_MethodTrace)
		{
			JdbcDbpsvRas.methodTrace(METHOD_NAME);
		}
		if (m_PublicTrace.m_JDBCTrace)
		{
			// The scale is traced as well, so the trace shows which of the two updateObject
			// overloads was called.
			m_PublicTrace.JDBCTraceStack(10, METHOD_NAME,
					"columnIndex=" + columnIndex, "x=" + x,
					"scale=" + scale);
		}
		
		// ResultSetがクローズ状態の場合、だった場合は例外を通知する。
		if (isClosed())
		{
			String message =
				"KFPJ20621-E ResultSet or Statement is closed." + METHOD_NAME;
			m_PublicTrace.traceOutPut();
			
			throw new SQLException(message, "R2400", -1020621);
		}
		
		// サポートしないは常に例外を通知する。
		String message =
			"KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency. The method is invalid. METHOD:updateObject(int, Object, int)"
			+ METHOD_NAME;
		m_PublicTrace.traceOutPut();
		throw new SQLException(message, "R2400", -1020634);
	}

	/**
	 * 【未サポート】
	 * <br>更新可能ResultSetのサポートに対応していないため、このメソッドは無効となります。
	 * 
	 * @exception	SQLException
	 *  ・ResultSetがクローズ状態時。
	 *  ・Statementがクローズ状態時。
	 */
	public void updateObject(String columnName, Object x)
		throws SQLException
	{
		final String METHOD_NAME = "[JdbcDbpsvResultSet.updateObject(2)(Name)]";
		if (JdbcDbpsvRas.m_MethodTrace)
		{
			JdbcDbpsvRas.methodTrace(METHOD_NAME);
		}
		if (m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(10, METHOD_NAME,
					"columnName=" + columnName, "x=" + x);
		}
		
		// ResultSetがクローズ状態の場合、だった場合は例外を通知する。
		if (isClosed())
		{
			String message =
				"KFPJ20621-E ResultSet or Statement is closed." + METHOD_NAME;
			m_PublicTrace.traceOutPut();
			
			throw new SQLException(message, "R2400", -1020621);
		}
		
		// サポートしないは常に例外を通知する。
		String message =
			"KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency. The method is invalid. METHOD:updateObject(String, Object)"
			+ METHOD_NAME;
		m_PublicTrace.traceOutPut();
		throw new SQLException(message, "R2400", -1020634);
	}

	/**
	 * 【未サポート】
	 * <br>更新可能ResultSetのサポートに対応していないため、このメソッドは無効となります。
	 * 
	 * @exception	SQLException
	 *  ・ResultSetがクローズ状態時。
	 *  ・Statementがクローズ状態時。
	 */
	public void updateObject(String columnName, Object x, int scale)
		throws SQLException
	{
		final String METHOD_NAME = "[JdbcDbpsvResultSet.updateObject(1)(Name)]";
		if (JdbcDbpsvRas.m_MethodTrace)
		{
			JdbcDbpsvRas.methodTrace(METHOD_NAME);
		}
		if (m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(10, METHOD_NAME,
					"columnName=" + columnName, "x=" + x,
					"scale=" + scale);
		}
		
		// ResultSetがクローズ状態の場合、だった場合は例外を通知する。
		if (isClosed())
		{
			String message =
				"KFPJ20621-E ResultSet or Statement is closed." + METHOD_NAME;
			m_PublicTrace.traceOutPut();
			
			// The scale is never validated. A negative or out-of-range scale still leads only to
			// the closed or unsupported error.
			throw new SQLException(message, "R2400", -1020621);
		}
		
		// サポートしないは常に例外を通知する。
		String message =
			"KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency. The method is invalid. METHOD:updateObject(String, Object, int)"
			+ METHOD_NAME;
		m_PublicTrace.traceOutPut();
		throw new SQLException(message, "R2400", -1020634);
	}

	/**
	 * 【未サポート】
	 * <br>更新可能ResultSetのサポートに対応していないため、このメソッドは無効となります。
	 * 
	 * @exception	SQLException
	 *  ・ResultSetがクローズ状態時。
	 */
	public void updateRow()
		throws SQLException
	{
		// Unlike the column update methods, this one writes no method trace on entry. Only the
		// JDBC trace records the call.
		final String METHOD_NAME = "[JdbcDbpsvResultSet.updateRow]";
		if (m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(10, METHOD_NAME);
		}
		
		// ResultSetがクローズ状態の場合、だった場合は例外を通知する。
		if (isClosed())
		{
			String message =
				"KFPJ20621-E ResultSet or Statement is closed." + METHOD_NAME;
			m_PublicTrace.traceOutPut();
			
			throw new SQLException(message, "R2400", -1020621);
		}
		
		// サポートしないは常に例外を通知する。
		String message =
			"KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency. The method is invalid. METHOD:updateRow()"
			+ METHOD_NAME;
		m_PublicTrace.traceOutPut();
		throw new SQLException(message, "R2400", -1020634);
	}

	/**
	 * 【未サポート】
	 * <br>更新可能ResultSetのサポートに対応していないため、このメソッドは無効となります。
	 * 
	 * @exception	SQLException
	 *  ・ResultSetがクローズ状態時。
	 *  ・Statementがクローズ状態時。
	 */
	public void updateShort(int columnIndex, short x)
		throws SQLException
	{
		final String METHOD_NAME = "[JdbcDbpsvResultSet.updateShort(Index)]";
		if (JdbcDbpsvRas.m_MethodTrace)
		{
			JdbcDbpsvRas.methodTrace(METHOD_NAME);
		}
		if (m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(10, METHOD_NAME,
					"columnIndex=" + columnIndex, "x=" + x);
		}
		
		// ResultSetがクローズ状態の場合、だった場合は例外を通知する。
		if (isClosed())
		{
			String message =
				"KFPJ20621-E ResultSet or Statement is closed." + METHOD_NAME;
			m_PublicTrace.traceOutPut();
			
			// The column index is never range-checked. Zero, negative or too-large indexes all
			// give the same errors as a valid index.
			throw new SQLException(message, "R2400", -1020621);
		}
		
		// サポートしないは常に例外を通知する。
		String message =
			"KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency. The method is invalid. METHOD:updateShort(int, short)"
			+ METHOD_NAME;
		m_PublicTrace.traceOutPut();
		throw new SQLException(message, "R2400", -1020634);
	}

	/**
	 * 【未サポート】
	 * <br>更新可能ResultSetのサポートに対応していないため、このメソッドは無効となります。
	 * 
	 * @exception	SQLException
	 *  ・ResultSetがクローズ状態時。
	 *  ・Statementがクローズ状態時。
	 */
	public void updateShort(String columnName, short x)
		throws SQLException
	{
		final String METHOD_NAME = "[JdbcDbpsvResultSet.updateShort(Name)]";
		if (JdbcDbpsvRas.m_MethodTrace)
		{
			JdbcDbpsvRas.methodTrace(METHOD_NAME);
		}
		if (m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(10, METHOD_NAME,
					"columnName=" + columnName, "x=" + x);
		}
		
		// ResultSetがクローズ状態の場合、だった場合は例外を通知する。
		if (isClosed())
		{
			String message =
				"KFPJ20621-E ResultSet or Statement is closed." + METHOD_NAME;
			m_PublicTrace.traceOutPut();
			
			// The column name is never looked up, so a null or unknown name still reaches only the
			// closed or unsupported error.
			throw new SQLException(message, "R2400", -1020621);
		}
		
		// サポートしないは常に例外を通知する。
		String message =
			"KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency. The method is invalid. METHOD:updateShort(String, short)"
			+ METHOD_NAME;
		m_PublicTrace.traceOutPut();
		throw new SQLException(message, "R2400", -1020634);
	}

	/**
	 * 【未サポート】
	 * <br>更新可能ResultSetのサポートに対応していないため、このメソッドは無効となります。
	 * 
	 * @exception	SQLException
	 *  ・ResultSetがクローズ状態時。
	 *  ・Statementがクローズ状態時。
	 */
	public void updateString(int columnIndex, String x)
		throws SQLException
	{
		final String METHOD_NAME = "[JdbcDbpsvResultSet.updateString(Index)]";
		if (JdbcDbpsvRas.m_MethodTrace)
		{
			JdbcDbpsvRas.methodTrace(METHOD_NAME);
		}
		if (m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(10, METHOD_NAME,
					"columnIndex=" + columnIndex, "x=" + x);
		}
		
		// ResultSetがクローズ状態の場合、だった場合は例外を通知する。
		if (isClosed())
		{
			String message =
				"KFPJ20621-E ResultSet or Statement is closed." + METHOD_NAME;
			m_PublicTrace.traceOutPut();
			
			// A null x is not rejected separately. It only appears in the trace as the text
			// "null".
			throw new SQLException(message, "R2400", -1020621);
		}
		
		// サポートしないは常に例外を通知する。
		String message =
			"KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency. The method is invalid. METHOD:updateString(int, String)"
			+ METHOD_NAME;
		m_PublicTrace.traceOutPut();
		throw new SQLException(message, "R2400", -1020634);
	}

	/**
	 * 【未サポート】
	 * <br>更新可能ResultSetのサポートに対応していないため、このメソッドは無効となります。
	 * 
	 * @exception	SQLException
	 *  ・ResultSetがクローズ状態時。
	 *  ・Statementがクローズ状態時。
	 */
	public void updateString(String columnName, String x)
		throws SQLException
	{
		final String METHOD_NAME = "[JdbcDbpsvResultSet.updateString(Name)]";
		if (JdbcDbpsvRas.m_MethodTrace)
		{
			JdbcDbpsvRas.methodTrace(METHOD_NAME);
		}
		if (m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(10, METHOD_NAME,
					"columnName=" + columnName, "x=" + x);
		}
		
		// ResultSetがクローズ状態の場合、だった場合は例外を通知する。
		if (isClosed())
		{
			String message =
				"KFPJ20621-E ResultSet or Statement is closed." + METHOD_NAME;
			m_PublicTrace.traceOutPut();
			
			throw new SQLException(message, "R2400", -1020621);
		}
		
		// サポートしないは常に例外を通知する。
		String message =
			"KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency. The method is invalid. METHOD:updateString(String, String)"
			+ METHOD_NAME;
		m_PublicTrace.traceOutPut();
		throw new SQLException(message, "R2400", -1020634);
	}

	/**
	 * 【未サポート】
	 * <br>更新可能ResultSetのサポートに対応していないため、このメソッドは無効となります。
	 * 
	 * @exception	SQLException
	 *  ・ResultSetがクローズ状態時。
	 *  ・Statementがクローズ状態時。
	 */
	public void updateTime(int columnIndex, Time x)
		throws SQLException
	{
		final String METHOD_NAME = "[JdbcDbpsvResultSet.updateTime(Index)]";
		if (JdbcDbpsvRas.m_MethodTrace)
		{
			JdbcDbpsvRas.methodTrace(METHOD_NAME);
		}
		if (m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(10, METHOD_NAME,
					"columnIndex=" + columnIndex, "x=" + x);
		}
		
		// ResultSetがクローズ状態の場合、だった場合は例外を通知する。
		if (isClosed())
		{
			String message =
				"KFPJ20621-E ResultSet or Statement is closed." + METHOD_NAME;
			m_PublicTrace.traceOutPut();
			
			// Time values are traced through toString and otherwise ignored.
			throw new SQLException(message, "R2400", -1020621);
		}
		
		// サポートしないは常に例外を通知する。
		String message =
			"KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency. The method is invalid. METHOD:updateTime(int, Time)"
			+ METHOD_NAME;
		m_PublicTrace.traceOutPut();
		throw new SQLException(message, "R2400", -1020634);
	}

	/**
	 * 【未サポート】
	 * <br>更新可能ResultSetのサポートに対応していないため、このメソッドは無効となります。
	 * 
	 * @exception	SQLException
	 *  ・ResultSetがクローズ状態時。
	 *  ・Statementがクローズ状態時。
	 */
	public void updateTime(String columnName, Time x)
		throws SQLException
	{
		final String METHOD_NAME = "[JdbcDbpsvResultSet.updateTime(Name)]";
		if (JdbcDbpsvRas.m_MethodTrace)
		{
			JdbcDbpsvRas.methodTrace(METHOD_NAME);
		}
		if (m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(10, METHOD_NAME,
					"columnName=" + columnName, "x=" + x);
		}
		
		// ResultSetがクローズ状態の場合、だった場合は例外を通知する。
		if (isClosed())
		{
			String message =
				"KFPJ20621-E ResultSet or Statement is closed." + METHOD_NAME;
			m_PublicTrace.traceOutPut();
			
			throw new SQLException(message, "R2400", -1020621);
		}
		
		// サポートしないは常に例外を通知する。
		String message =
			"KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency. The method is invalid. METHOD:updateTime(String, Time)"
			+ METHOD_NAME;
		m_PublicTrace.traceOutPut();
		throw new SQLException(message, "R2400", -1020634);
	}

	/**
	 * 【未サポート】
	 * <br>更新可能ResultSetのサポートに対応していないため、このメソッドは無効となります。
	 * 
	 * @exception	SQLException
	 *  ・ResultSetがクローズ状態時。
	 *  ・Statementがクローズ状態時。
	 */
	public void updateTimestamp(int columnIndex, Timestamp x)
		throws SQLException
	{
		final String METHOD_NAME = "[JdbcDbpsvResultSet.updateTimestamp(Index)]";
		if (JdbcDbpsvRas.m_MethodTrace)
		{
			JdbcDbpsvRas.methodTrace(METHOD_NAME);
		}
		if (m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(10, METHOD_NAME,
					"columnIndex=" + columnIndex, "x=" + x);
		}
		
		// ResultSetがクローズ状態の場合、だった場合は例外を通知する。
		if (isClosed())
		{
			String message =
				"KFPJ20621-E ResultSet or Statement is closed." + METHOD_NAME;
			m_PublicTrace.traceOutPut();
			
			// Timestamp values are traced through toString and otherwise ignored, the same as in
			// the other update methods.
			throw new SQLException(message, "R2400", -1020621);
		}
		
		// サポートしないは常に例外を通知する。
		String message =
			"KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency. The method is invalid. METHOD:updateTimestamp(int, Timestamp)"
			+ METHOD_NAME;
		m_PublicTrace.traceOutPut();
		throw new SQLException(message, "R2400", -1020634);
	}

	/**
	 * 【未サポート】
	 * <br>更新可能ResultSetのサポートに対応していないため、このメソッドは無効となります。
	 * 
	 * @exception	SQLException
	 *  ・ResultSetがクローズ状態時。
	 *  ・Statementがクローズ状態時。
	 */
	public void updateTimestamp(String columnName, Timestamp x)
		throws SQLException
	{
		final String METHOD_NAME = "[JdbcDbpsvResultSet.updateTimestamp(Name)]";
		if (JdbcDbpsvRas.m_MethodTrace)
		{
			JdbcDbpsvRas.methodTrace(METHOD_NAME);
		}
		if (m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(10, METHOD_NAME,
					"columnName=" + columnName, "x=" + x);
		}
		
		// ResultSetがクローズ状態の場合、だった場合は例外を通知する。
		if (isClosed())
		{
			String message =
				"KFPJ20621-E ResultSet or Statement is closed." + METHOD_NAME;
			m_PublicTrace.traceOutPut();
			
			throw new SQLException(message, "R2400", -1020621);
		}
		
		// サポートしないは常に例外を通知する。
		String message =
			"KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency. The method is invalid. METHOD:updateTimestamp(String, Timestamp)"
			+ METHOD_NAME;
		m_PublicTrace.traceOutPut();
		throw new SQLException(message, "R2400", -1020634);
	}

	/**
	 * 最後に取得したデータがNULLであったかどうかを返します。
	 * 
	 * @return		ヌル値代入有無判定(true/false)
	 * @exception	SQLException
	 *  ・ResultSetがクローズ状態時。
	 */
	public boolean wasNull() throws SQLException
	{
		final String METHOD_NAME = "[JdbcDbpsvResultSet.wasNull]";
		if (JdbcDbpsvRas.m_MethodTrace)
		{
			JdbcDbpsvRas.methodTrace(METHOD_NAME);
		}
		if (m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(10, METHOD_NAME);
		}
		
		// ResultSetがクローズ状態の場合、だった場合は例外を通知する。
		if (isClosed())
		{
			// wasNull fails on a closed ResultSet rather than returning a stale flag.
			String message =
				"KFPJ20621-E ResultSet or Statement is closed." + METHOD_NAME;
			m_PublicTrace.traceOutPut();
			
			throw new SQLException(message, "R2400", -1020621);
		}
		// Level 11 records the returned value. It is written only after the closed check passes,
		// so a failed call leaves only the level 10 entry in the trace.
		if (m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(11, METHOD_NAME,
					"Return=" + m_wasNull);
		}
		
		// This returns the flag held by this ResultSet. The method itself never changes it, so
		// calling wasNull repeatedly gives the same answer until something else assigns m_wasNull.
		return (m_wasNull);
	}

	
	// -- 以下、ユーザインタフェースではない --
	
	protected JdbcDbpsvTrace m_PublicTrace;
	/**
	 * This holds the answer that wasNull reports. It is read only after the ResultSet is confirmed
	 * open.
	 */
	protected boolean m_wasNull;
	
}
