/*
 * Implements a JDBC PreparedStatement on top of JdbcDbpsvStatement. The constructor prepares the
 * SQL on the server and keeps the parameter descriptors it returns. The set methods turn Java
 * values into request entries stored by marker position in m_Param, and execute links those
 * entries into one execute request. Most setters look up the column's JDBC type through
 * getDataType and, when it differs from the value's type, convert the value and call the matching
 * setter, so setters call one another. For a callable subclass, m_CallType records the type of the
 * first value set, and batches and literal SQL go to the JdbhBatchPrepared and JdbhExecuteSQL
 * helpers.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Struct;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Vector;

public class JdbcDbpsvPreparedStatement extends JdbcDbpsvStatement
	implements PreparedStatement
{
	/**
	 * SQL text given at construction. execute prepares it again whenever the previous execution
	 * handle was dropped or flagged through m_OtherSql, so it must stay the statement's own text
	 * for the object's whole life.
	 */
	protected String m_SQL;

	/**
	 * Request entries for the bound values, with element i-1 holding marker i. It is null until
	 * the first setter and again after clearParameters. Positions below the highest index set stay
	 * null until they are bound, and createSQLExecuteReq rejects such gaps.
	 */
	protected Vector m_Param;

	/**
	 * Parameter descriptors returned by the prepare, indexed from 1. It is null when the statement
	 * was not prepared at construction. Whether it, or m_PrmInRsp, is present decides if a setter
	 * uses its default encoding or converts to the described column type.
	 */
	protected JdbcDbpsvIsSQLListParamRsp	m_PrmRsp;
	/**
	 * Number of markers reported by the prepare. When it is above 0, createSQLExecuteReq requires
	 * exactly this many bound entries, and index lookups into m_PrmRsp are limited to it.
	 */
	protected int	m_PrmCnt;

	/**
	 * Descriptors for input parameters, addressed by their own 1-based index rather than by marker
	 * position. getPrmInIndex maps a marker position to that index, and getDataType prefers the
	 * type found here over the one in m_PrmRsp.
	 */
	protected JdbcDbpsvIsSQLListParamRsp	m_PrmInRsp;
	/**
	 * Number of entries in m_PrmInRsp. Lookups through getPrmInIndex are attempted only when it is
	 * above 0, since the search assumes at least one entry.
	 */
	protected int	m_PrmInputNumber;

	/**
	 * For a callable subclass, the JDBC type of the first value set since the last reset, with 0
	 * meaning none yet. Setters assign it only while it is 0, and several error paths put it back
	 * to 0 so a failed set does not leave a type behind.
	 */
	protected int m_CallType;

	/**
	 * Copied from the connection and passed with every execute request. When true, setBigDecimal
	 * also fits each decimal to the column's precision and scale and rejects values that would
	 * lose integer digits.
	 */
	protected boolean m_BlockUpdate;

	/**
	 * Passed to TimestampToBytes as its last argument. It is true except while setTimestamp(int,
	 * Timestamp) runs its delegated call.
	 */
	private boolean cal_use_mode;

	protected Vector m_CallParam;

	protected JdbcDbpsvIsSQLListParamRsp	m_PrmOutRsp;
	protected int	m_PrmOutputNumber;

	protected boolean m_PrepCall;

	protected JdbcDbpsvResultProcedureExecute m_ProExec;

	/**
	 * When true, the next setter calls returnBackupData before anything else, and that call clears
	 * the flag again.
	 */
	protected boolean m_Set1stFlg;
	/**
	 * Saved copies of m_sqlType and the descriptor fields, which returnBackupData copies back into
	 * the live fields.
	 */
	protected boolean			m_sqlTypeBk;
	protected int				m_PrmCntBk;
	protected int				m_PrmInputNumberBk;
	protected JdbcDbpsvIsSQLListParamRsp	m_PrmRspBk;
	protected JdbcDbpsvIsSQLListParamRsp	m_PrmInRspBk;
	protected JdbcDbpsvIsSQLListParamRsp	m_PrmOutRspBk;
	protected int	m_PrmOutputNumberBk;

	public JdbcDbpsvPreparedStatement(JdbcDbpsvConnection pCon, String pSql
					, int pResultSetType, int pResultSetConcurrency
					, JdbcDbpsvTrace pPublicTrace)
	throws SQLException {

		// The superclass is set up first, because prepare and the isClosed checks below rely on
		// its state and its execution handle.
		super(pCon, pResultSetType, pResultSetConcurrency, pPublicTrace);

		// Method labels the method in trace output and is appended to every error message raised
		// here.
		String Method = "[JdbcDbpsvPreparedStatement.JdbcDbpsvPreparedStatement(1)]";

		if ( JdbcDbpsvRas.m_MethodTrace )
			JdbcDbpsvRas.methodTrace(Method);


		m_SQL = pSql;

		m_Param           = null;
		m_PrmRsp          = null;
		m_PrmCnt          = 0;
		m_sqlType         = true;
		m_PrmInRsp        = null;
		m_PrmInputNumber  = 0;
		m_CallType        = 0;
		cal_use_mode      = true;

		// The flag is read once here. Later changes on the connection do not reach this statement,
		// but setBlockUpdate changes it for this statement alone.
		m_BlockUpdate = pCon.m_BlockUpdate;

		m_Set1stFlg          = false;

		m_sqlTypeBk         = false;
		m_PrmCntBk          = 0;
		m_PrmInputNumberBk  = 0;
		m_PrmRspBk          = null;
		m_PrmInRspBk        = null;
		m_ProExec           = null;

		m_CallParam = null;
		m_PrmOutRsp = null;
		m_PrmOutputNumber  = 0;
		m_PrmOutRspBk = null;
		m_PrmOutputNumberBk = 0;
		m_PrepCall = false;

		// For a callable subclass, m_sqlType is true when the text begins with CALL or SET, and
		// only other text is prepared here, leaving m_PrmRsp null and m_PrmCnt 0. A plain prepared
		// statement always prepares its text here.
		if (this instanceof JdbcDbpsvCallableStatement) {
			m_sqlType = SQLCheck();
			if (m_sqlType != true) {
				super.prepare(m_SQL);
				// The descriptors and marker count are read from the handle right after prepare,
				// so they describe this SQL text.
				m_PrmRsp = m_SQLExec.m_PrmRsp;
				m_PrmCnt = m_SQLExec.m_PrpRsp.getParamCount();
			}
		} else {
			super.prepare(m_SQL);
			m_PrmRsp = m_SQLExec.m_PrmRsp;
			m_PrmCnt = m_SQLExec.m_PrpRsp.getParamCount();
		}
	}

	public JdbcDbpsvPreparedStatement(JdbcDbpsvConnection pCon, String pSql
					, int pResultSetType
					, int pResultSetConcurrency
					, JdbcDbpsvTrace pPublicTrace
					, boolean pHoldability)
	throws SQLException {

		// This form takes a holdability flag. Unlike the first constructor, it prepares the SQL
		// unconditionally, even for a callable subclass, and does not assign m_sqlType.
		super(pCon, pResultSetType, pResultSetConcurrency, pPublicTrace);

		String Method = "[JdbcDbpsvPreparedStatement.JdbcDbpsvPreparedStatement(2)]";

		if ( JdbcDbpsvRas.m_MethodTrace )
			JdbcDbpsvRas.methodTrace(Method);

		m_SQL = pSql;

		m_Param           = null;
		m_PrmRsp          = null;
		m_PrmCnt          = 0;
		m_PrmInRsp        = null;
		m_PrmInputNumber  = 0;
		m_CallType        = 0;
		cal_use_mode      = true;

		m_BlockUpdate = pCon.m_BlockUpdate;

		m_Set1stFlg          = false;

		m_sqlTypeBk         = false;
		m_PrmCntBk          = 0;
		m_PrmInputNumberBk  = 0;
		m_PrmRspBk          = null;
		m_PrmInRspBk        = null;
		m_ProExec           = null;

		m_CallParam = null;
		m_PrmOutRsp = null;
		m_PrmOutputNumber  = 0;
		m_PrmOutRspBk = null;
		m_PrmOutputNumberBk = 0;
		m_PrepCall = false;

		// Preparing at construction means syntax errors in the SQL surface here rather than at the
		// first execute.
		super.prepare(m_SQL);
		m_PrmRsp = m_SQLExec.m_PrmRsp;
		m_PrmCnt = m_SQLExec.m_PrpRsp.getParamCount();
	}

	// Returns true when the statement starts with CALL or SET (optionally in braces).
	protected boolean SQLCheck()
	throws SQLException {

		String Method = "[JdbcDbpsvPreparedStatement.SQLCheck]";

		if ( JdbcDbpsvRas.m_MethodTrace )
			JdbcDbpsvRas.methodTrace(Method);

		String errMsg;
		// Null, empty and all-blank text are each rejected with the same KFPJ20303 error. The
		// all-blank case can only be found after trim, which is why it is checked separately
		// below.
		if ( m_SQL == null) {

			errMsg = "KFPJ20303-E Invalid SQL statement." + Method;

			// Trace output is written before each error is thrown, so the trace shows the state at
			// the point of failure.
			m_PublicTrace.traceOutPut();

			throw( new SQLException (
				errMsg,"R2400",-1020303));
		}

		if ( m_SQL.length() == 0) {

			errMsg = "KFPJ20303-E Invalid SQL statement." + Method;

			m_PublicTrace.traceOutPut();

			throw(new SQLException (
				errMsg,"R2400",-1020303));

		}

		// Leading whitespace is removed first, so text that starts with blanks before call still
		// matches, and the comparison ignores case. Only the prefix is compared, so any text
		// beginning with those letters, such as SETTINGS, also returns true.
		String Sql = m_SQL.trim();
		if ( Sql.length() == 0) {

			errMsg = "KFPJ20303-E Invalid SQL statement." + Method;

			m_PublicTrace.traceOutPut();

			throw( new SQLException (
				errMsg,"R2400",-1020303));
		}

		boolean stkno = Sql.regionMatches(true, 0, "CALL", 0, 4);
		if ( stkno != true ) {
			stkno = Sql.regionMatches(true, 0, "{CALL", 0, 5);
		}
		if ( stkno != true ) {
			stkno = Sql.regionMatches(true, 0, "SET", 0, 3);
		}
		if ( stkno != true ) {
			stkno = Sql.regionMatches(true, 0, "{SET", 0, 4);
		}

		return	stkno;

	}

	// Counts the '?' markers that are outside quoted identifiers and literals.
	protected int SQLParameterCount()
	{

		String Method = "[JdbcDbpsvPreparedStatement.SQLParameterCount]";
		int		maxCnt	= 0;
		// status tracks the quote context: 0 outside quotes, 1 inside double quotes and 2 inside
		// single quotes. Only a marker seen while status is 0 is counted.
		int		status	= 0;

		if ( JdbcDbpsvRas.m_MethodTrace )
			JdbcDbpsvRas.methodTrace(Method);

		// Null or empty text counts as 0 markers, which addBatch and createSQLExecuteReq read as
		// having no parameters.
		if ( m_SQL == null) {

			return maxCnt;
		}
		maxCnt = 0;
		status = 0;
		int strCnt;
		strCnt = m_SQL.length();
		if ( strCnt == 0) {

			return maxCnt;
		}
		// A quote of the other kind inside a quoted run is ignored. A doubled quote such as two
		// single quotes closes and reopens the run, leaving the state unchanged. Example: for
		// SELECT 'a?b', "c?" FROM T WHERE X = ? the first two markers are inside quotes and the
		// count is 1.
		for (int i=0; i < strCnt; i++) {

			switch (m_SQL.charAt(i)) {
			case '\'': switch( status) {
					case 0:
						status = 2;
						break;
					case 2:
						status = 0;
						break;
					default:
						break;
				}
				break;
			case '\"': switch( status) {
					case 0:
						status = 1;
						break;
					case 1:
						status = 0;
						break;
					default:
						break;
				}
				break;
			case '?': switch( status) {
					case 0:
						maxCnt++;
						break;
					default:
						break;

				}
				break;
			default:

				break;
			}
		}

		return maxCnt;

	}

	/**
	 * Queues the current parameter set when the SQL text has markers, creating the
	 * JdbhBatchPrepared helper on first use. Without markers the SQL text itself is queued through
	 * addBatch(String).
	 */
	public void addBatch()
	throws SQLException
	{
		String	Method = "[JdbcDbpsvPreparedStatement.addBatch]";

		if ( JdbcDbpsvRas.m_MethodTrace )
			JdbcDbpsvRas.methodTrace(Method);

		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(10,Method);


		// Once the helper exists, both cases go through it, because addBatch(String) also routes
		// to the helper when present. Marker-free text is queued as its SQL rather than as an
		// empty parameter set.
		if (m_BatchPstObj != null) {
			if ( SQLParameterCount() > 0 ) {
				m_BatchPstObj.addBatch(m_Param);
			} else {
				addBatch(m_SQL);
			}
		}
		else {
			if ( SQLParameterCount() == 0 ) {
				addBatch(m_SQL);
			} else {
				// The helper receives this statement so it can reach its state. m_Param is passed
				// as a reference and is not cleared here, so the same bound values remain for the
				// next addBatch unless the caller rebinds them.
				m_BatchPstObj = new JdbhBatchPrepared(this);
				m_BatchPstObj.addBatch(m_Param);
			}
		}

		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(11,Method);


	}

	/**
	 * Routes literal SQL into the same JdbhBatchPrepared helper used for parameter sets, creating
	 * it if needed. From then on clearBatch and executeBatch act on the helper, so literal
	 * statements and parameter sets share one batch.
	 */
	public void addBatch(String pSql)
	throws SQLException
	{
		String	Method = "[JdbcDbpsvPreparedStatement.addBatch(2)]";

		if ( JdbcDbpsvRas.m_MethodTrace )
			JdbcDbpsvRas.methodTrace(Method);

		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(10,Method);


		if (m_BatchPstObj != null) {
			m_BatchPstObj.addBatch(pSql);
		}
		else {
			m_BatchPstObj = new JdbhBatchPrepared(this);
			m_BatchPstObj.addBatch(pSql);
		}

		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(11,Method);


	}

	// Truncates the unscaled value to at most 29 digits.
	private BigDecimal adjustHiRDBDecimalData(BigDecimal p_deci)
	{
		String newVal;
		int Pscale = p_deci.scale();

		// The sign is handled separately so the digit string of the absolute value can be cut,
		// with the minus sign put back afterwards.
		int sign = p_deci.signum();

		BigDecimal checkVal = p_deci;

		if ( sign < 0 ) {

			checkVal = p_deci.abs();
		}

		String unscaledVal = checkVal.unscaledValue().toString();

		// A value with at most 29 unscaled digits is returned unchanged, as the same object, and
		// this is the common path.
		int maxLen = 29;
		int slen = unscaledVal.length();

		if ( slen <= maxLen) {
										return	p_deci;
		}

		// subLen is how many trailing digits must go. Dropping them lowers the scale by the same
		// amount, so the value keeps its magnitude.
		int subLen = slen - maxLen;

		// When the integer part alone has more than 29 digits, the whole fraction is dropped and
		// only the integer digits are kept, with scale 0. Example: 35 unscaled digits with scale 2
		// gives 33 integer digits and no fraction.
		if ( slen - Pscale > maxLen  ) {

			if (sign >= 0) {

				newVal = unscaledVal.substring(0, (slen - Pscale) );
			} else {

				StringBuffer minusBuf = new StringBuffer("-");
				minusBuf.append(unscaledVal.substring(0, (slen - Pscale)));
				newVal = minusBuf.toString();
			}

			return ( new BigDecimal(newVal) );
		}

		// Otherwise the leading 29 digits are kept by truncation, not rounding. Example: 31
		// unscaled digits with scale 5 gives subLen 2; since 31 - 5 = 26 is not above 29, the
		// first 29 digits are kept with scale 3, dropping the last two fractional digits.
		if ( sign >= 0) {

			newVal = unscaledVal.substring(0, maxLen);
		} else {

			StringBuffer minusBuf = new StringBuffer("-");
			minusBuf.append(unscaledVal.substring(0, maxLen));
			newVal = minusBuf.toString();
		}
		// Building from a BigInteger with an explicit scale sets the scale exactly, instead of
		// inferring it from a decimal string.
		BigInteger tmpScore = new BigInteger(newVal);

		return	( new BigDecimal(tmpScore, (Pscale - subLen )) );

	}

	/**
	 * Tells setObject whether x goes to the array helper. It is true for the listed boxed and
	 * primitive arrays, byte[][], char[][] and any java.sql.Array. A plain byte[] or char[] is not
	 * treated as an array here: byte[] stays a single binary value, and setObject turns a char[]
	 * into a String.
	 */
	private boolean checkArrayObject(Object x)
	{
		String Method = "[JdbcDbpsvPreparedStatement.checkArrayObject]";

		if ( JdbcDbpsvRas.m_MethodTrace )
			JdbcDbpsvRas.methodTrace(Method);

		boolean typeok = false;

		if ( x instanceof Integer[] ) {

			typeok=true;
		}else if( x instanceof String[] ) {
			typeok=true;
		}else if( x instanceof Short[] ) {
			typeok=true;
		}else if( x instanceof Long[] ) {
			typeok=true;
		}else if( x instanceof Date[] ) {
			typeok=true;
		}else if( x instanceof Time[] ) {
			typeok=true;
		}else if( x instanceof Timestamp[] ) {
			typeok=true;
		}else if( x instanceof BigDecimal[] ) {
			typeok=true;
		}else if( x instanceof byte[][] ) {
			typeok=true;
		}else if( x instanceof Double[] ) {
			typeok=true;
		}else if( x instanceof Float[] ) {
			typeok=true;
		}else if( x instanceof Boolean[] ) {
			typeok=true;
		}else if( x instanceof Byte[] ) {
			typeok=true;
		}else if( x instanceof char[][] ) {
			typeok=true;
		}else if( x instanceof double[] ) {
			typeok=true;
		}else if( x instanceof float[] ) {
			typeok=true;
		}else if( x instanceof int[] ) {
			typeok=true;
		}else if( x instanceof long[] ) {
			typeok=true;
		}else if( x instanceof short[] ) {
			typeok=true;
		}else if( x instanceof boolean[] ) {
			typeok=true;
		}else if( x instanceof Array ) {
			typeok=true;
		}

		return	typeok;

	}

	/**
	 * Clears the helper's batch once the helper exists. Before that, the superclass batch is
	 * cleared.
	 */
	public void clearBatch()
	throws SQLException
	{
		String Method = "[JdbcDbpsvPreparedStatement.clearBatch]";

		if ( JdbcDbpsvRas.m_MethodTrace )
			JdbcDbpsvRas.methodTrace(Method);

		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(10,Method);


		if (m_BatchPstObj != null) {
			m_BatchPstObj.clearBatch();
		} else {
			super.clearBatch();
		}

		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(11,Method);


	}

	/**
	 * Drops every bound value by discarding the vector, so the next setter starts a fresh one.
	 * Executing before new values are bound fails in createSQLExecuteReq if the statement has
	 * markers.
	 */
	public void clearParameters()
	throws SQLException
	{
		String Method = "[JdbcDbpsvPreparedStatement.clearParameters]";

		if ( JdbcDbpsvRas.m_MethodTrace )
			JdbcDbpsvRas.methodTrace(Method);

		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(10,Method);


		if (m_Param != null) {

			m_Param.removeAllElements();
			m_Param = null;

		}

		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(11,Method);


	}

	/**
	 * Builds the execute request from the bound parameters. Each entry is chained to the next with
	 * setNextEntry, and the head is attached with the count and a record count of 1. Entries are
	 * reused between executions, so their next links are rewritten on every call.
	 */
	protected JdbcDbpsvIsSQLExecuteReq createSQLExecuteReq(Vector pParam)
	throws SQLException
	{
		String Method = "[JdbcDbpsvPreparedStatement.createSQLExecuteReq]";

		if ( JdbcDbpsvRas.m_MethodTrace )
			JdbcDbpsvRas.methodTrace(Method);

		String errMsg;

		JdbcDbpsvIsSQLExecuteReq SQLExecuteReq =
			new JdbcDbpsvIsSQLExecuteReq(
					m_BlockUpdate
					,m_Con.m_EncodeChar
				);

		if (pParam != null) {

			// The vector's size equals the highest index bound. Example: binding markers 1 and 2
			// of a 3-marker statement gives size 2 and fails the count check with KFPJ20412.
			int setCount = pParam.size();
			if (m_PrmCnt > 0) {

				if (setCount != m_PrmCnt) {

					errMsg = "KFPJ20412-E Invalid parameter." + Method;

					m_PublicTrace.traceOutPut();

					throw( new SQLException (
						errMsg,"R2400",-1020412));
				}
			}

			// A gap below the highest index bound leaves a null element, and the error names its
			// 1-based position. Example: binding markers 1 and 3 gives size 3, and the null at
			// element 1 fails with INDEX:2.
			JdbcDbpsvIsQuestionListReq firstParam = (JdbcDbpsvIsQuestionListReq)pParam.elementAt(0);
			if (firstParam == null) {

				errMsg = "KFPJ20411-E Not set parameter. INDEX:" + 1 + Method;

				m_PublicTrace.traceOutPut();

				throw(new SQLException (
						errMsg,"R2400",-1020411));
			}

			JdbcDbpsvIsQuestionListReq pointReq = firstParam;

			for( int i = 1;i < setCount ;i++ ) {

				JdbcDbpsvIsQuestionListReq tmpReq = (JdbcDbpsvIsQuestionListReq)pParam.elementAt(i);
				if (tmpReq == null) {

					errMsg = "KFPJ20411-E Not set parameter. INDEX:" + (i + 1) + Method;

					m_PublicTrace.traceOutPut();

					throw(new SQLException (
						errMsg,"R2400",-1020411));
				}

				pointReq.setNextEntry(tmpReq);
				pointReq = tmpReq;
			}

			// The chain head carries the whole list, so the count set here must match the number
			// of linked entries.
			SQLExecuteReq.setQuestionCount(setCount);
			SQLExecuteReq.setQuestList(firstParam);
			SQLExecuteReq.setQuestionRecordCount(1);

		} else {

			// With nothing bound, the statement must have no markers. This is checked both against
			// the prepare's count and by scanning the text, since the count is 0 when no prepare
			// took place.
			if (m_PrmCnt > 0) {

				errMsg = "KFPJ20412-E Invalid parameter." + Method;

				m_PublicTrace.traceOutPut();

				throw( new SQLException (
					errMsg,"R2400",-1020412));

			}

			if ( SQLParameterCount() > 0) {

				errMsg = "KFPJ20412-E Invalid parameter." + Method;

				m_PublicTrace.traceOutPut();

				throw( new SQLException (
					errMsg,"R2400",-1020412));

			}

		}

		return(SQLExecuteReq);

	}

	/**
	 * Runs the prepared statement with the current parameters. It returns m_ResultKind: true when
	 * a result set was produced and stored, false when an update count was stored instead.
	 */
	public boolean execute()
	throws SQLException
	{
		String Method = "[JdbcDbpsvPreparedStatement.execute]";

		if ( JdbcDbpsvRas.m_MethodTrace )
			JdbcDbpsvRas.methodTrace(Method);

		String errMsg;

		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(10,Method);


		// A closed statement fails with KFPJ20002 before any result set or handle state is
		// touched.
		if ( super.isClosed() == true ) {
			errMsg = "KFPJ20002-E Statement is closed." + Method;

			m_PublicTrace.traceOutPut();

			throw( new SQLException (
				errMsg,"R2400",-1020002));
		}

		// Any earlier result set is closed and dropped before the handle is reused, so a new
		// execution does not leave a stale set reachable from this statement.
		if ( m_ResultSet != null ) {
			if ( m_ResultSet.isClosed() == false ) {
				m_ResultSet.close();
			}
			m_ResultSet = null;
		}

		// When m_OtherSql is set, the text is prepared again and the flag cleared, which refreshes
		// m_PrmRsp and m_PrmCnt from the new prepare.
		if ( m_OtherSql == true ) {
			super.prepare(m_SQL);
			m_OtherSql = false;
			m_PrmRsp = m_SQLExec.m_PrmRsp;
			m_PrmCnt = m_SQLExec.m_PrpRsp.getParamCount();
		}

		// A dropped handle, such as after an auto-commit update, or one whose m_SQLStatus is 0
		// also forces a new prepare. This is what lets the same statement run again after its
		// handle was closed.
		if ( m_SQLExec == null ||  m_SQLExec.m_SQLStatus == 0) {
			super.prepare(m_SQL);
			m_PrmRsp = m_SQLExec.m_PrmRsp;
			m_PrmCnt = m_SQLExec.m_PrpRsp.getParamCount();
		}

		// Building the request validates the bound values, so a missing or extra parameter fails
		// here, before anything is sent.
		JdbcDbpsvIsSQLExecuteReq SQLExecReq = createSQLExecuteReq(m_Param);

		// m_ResultKind, held by the superclass, chooses between returning a result set and storing
		// an update count.
		if (m_ResultKind == true) {

			// The fetch count sent with the request is the statement's max-rows limit.
			SQLExecReq.setFetchCount(m_MaxRows);

			m_SQLExec.SQLExecute(SQLExecReq);
			// New warnings are appended to the end of the existing chain rather than replacing it.
			// The handle's own warnings are cleared afterwards so the next execute does not append
			// them twice.
			if ( m_SQLWarning != null ) {
				SQLWarning w = m_SQLWarning;
				for (   ;   ; w = w.getNextWarning() ) {
					if (w.getNextWarning() == null) { break; }
				}
				w.setNextWarning( m_SQLExec.getWarning() );
				m_SQLExec.clearWarning();
			} else {
				m_SQLWarning = m_SQLExec.getWarning();
				m_SQLExec.clearWarning();
			}
			m_ResultSet = new JdbcDbpsvResultSet(
										m_SQLExec
										, m_Con.getConverter()
										, this
										, m_ResultSetType
										, m_ResultSetConcurrency
										, m_FetchDirection
										, m_FetchSize
										, m_MaxRows
										, m_MaxFieldSize
										, m_PublicTrace
										);
			// An update count of -1 marks that this execution produced a result set rather than a
			// count.
			m_UpdateCount = -1;

		} else {

			// The update count comes from the execute response, and no result set is kept for an
			// update.
			m_UpdateCount = m_SQLExec.SQLExecute(SQLExecReq).getExecuteCount();
			m_ResultSet = null;
			if ( m_SQLWarning != null ) {
				SQLWarning w = m_SQLWarning;
				for (   ;  ; w = w.getNextWarning() ) {
					if (w.getNextWarning() == null) { break; }
				}
				w.setNextWarning( m_SQLExec.getWarning() );
				m_SQLExec.clearWarning();
			} else {
				m_SQLWarning = m_SQLExec.getWarning();
				m_SQLExec.clearWarning();
			}
			// In auto-commit mode the handle is closed right after an update. Unless the
			// connection keeps cursors, the handle is also dropped, which makes the next execute
			// prepare again and clears the cancel flag.
			if ( m_Con.getAutoCommit() ) {

				m_SQLExec.close();
				if ( m_Con.m_HolderCursor == false ) {
					m_SQLExec = null;
					m_Cancel         = false;
				}
			}
		}

		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(11,Method, "Return=" + m_ResultKind);


		return	m_ResultKind;

	}

	/**
	 * Literal SQL bypasses the prepared text. JdbhExecuteSQL, created once per statement, runs
	 * pSql in mode 1, and the result kind it leaves in m_ResultKind is returned.
	 */
	public boolean execute(String pSql)
	throws SQLException
	{
		String Method = "[JdbcDbpsvPreparedStatement.execute(2)]";

		if ( JdbcDbpsvRas.m_MethodTrace )
			JdbcDbpsvRas.methodTrace(Method);

		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(10,Method);


		if (m_ExecObj == null) {
			m_ExecObj = new JdbhExecuteSQL(this);
		}
		m_ExecObj.executeSQL(pSql,1);

		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(11,Method, "Return=" + m_ResultKind);


		return	m_ResultKind;

	}

	/**
	 * Runs the helper's batch when one exists, otherwise the superclass batch, and returns
	 * whichever array that call reports.
	 */
	public int[] executeBatch()
	throws SQLException
	{
		String Method = "[JdbcDbpsvPreparedStatement.executeBatch]";

		if ( JdbcDbpsvRas.m_MethodTrace )
			JdbcDbpsvRas.methodTrace(Method);

		int[] intArray = null;

		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(10,Method);


		if (m_BatchPstObj != null) {
			intArray =	m_BatchPstObj.executeBatch();
		}
		else {
			intArray = new int[0];
			intArray =	super.executeBatch();
		}

		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(11,Method, "Return=" + intArray);


		return intArray;
	}

	/**
	 * Runs execute and returns its result set. When the SQL produced none, an empty set is built
	 * over zero-column metadata so the caller still gets a non-null ResultSet.
	 */
	public ResultSet executeQuery()
	throws SQLException
	{
		String Method = "[JdbcDbpsvPreparedStatement.executeQuery]";

		if ( JdbcDbpsvRas.m_MethodTrace )
			JdbcDbpsvRas.methodTrace(Method);

		String errMsg;

		ResultSet	rs	= null;

		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(10,Method);


		if ( super.isClosed() == true ) {
			errMsg = "KFPJ20002-E Statement is closed." + Method;

			m_PublicTrace.traceOutPut();

			throw( new SQLException (
				errMsg,"R2400",-1020002));
		}

		execute();
		// getResultSet returns the set execute stored, or null after an update.
		rs =  super.getResultSet();
		if ( rs == null ) {
			// After an auto-commit update the handle may have been dropped, so a fresh one bound
			// to the connection's transaction is created just to back the empty result set.
			if ( m_SQLExec == null ) {
				m_SQLExec = new JdbcDbpsvResultSQLExecute(
										m_Con
										, m_ResultSetType
										, m_ResultSetConcurrency
										, m_QueryTimeout
										, this
										);
				m_SQLExec.setTransactHandle(m_Con.getTransactHandle());
			}
			// A zero-column metadata object is attached when the handle has none, so the empty
			// result set can still answer getMetaData.
			if ( m_SQLExec.m_MetaData == null ) {

				m_SQLExec.m_MetaData = new JdbcDbpsvResultSetMetaData(0, m_PublicTrace);
				}
			rs = new JdbcDbpsvResultSet(
										m_SQLExec
										, m_Con.getConverter()
										, this
										, m_ResultSetType
										, m_ResultSetConcurrency
										, m_FetchDirection
										, m_FetchSize
										, m_MaxRows
										, m_MaxFieldSize
										, m_PublicTrace
										);
		}

		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(11,Method, "Return=" + rs);


		return rs;
	}

	/**
	 * Uses the same helper as execute(String), in mode 3, and returns the result set it built.
	 */
	public ResultSet executeQuery(String pSql)
	throws SQLException
	{
		String Method = "[JdbcDbpsvPreparedStatement.executeQuery(2)]";

		if ( JdbcDbpsvRas.m_MethodTrace )
			JdbcDbpsvRas.methodTrace(Method);

		ResultSet	rs			= null;

		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(10,Method);


		if (m_ExecObj == null) {
			m_ExecObj = new JdbhExecuteSQL(this);
		}
		m_ExecObj.executeSQL(pSql,3);
		rs =  m_ExecObj.getResultSet();

		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(11,Method, "Return=" + rs);


		return rs;
	}

	/**
	 * Runs execute and returns the count reported by getUpdateCount. execute leaves m_UpdateCount
	 * at -1 when a result set was produced instead.
	 */
	public int executeUpdate()
	throws SQLException
	{
		String Method = "[JdbcDbpsvPreparedStatement.executeUpdate]";

		if ( JdbcDbpsvRas.m_MethodTrace )
			JdbcDbpsvRas.methodTrace(Method);

		String errMsg;

		int count = 0;

		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(10,Method);


		if ( super.isClosed() == true ) {
			errMsg = "KFPJ20002-E Statement is closed." + Method;

			m_PublicTrace.traceOutPut();

			throw( new SQLException (
				errMsg,"R2400",-1020002));
		}

		execute();

		count = super.getUpdateCount();

		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(11,Method, "Return=" + count);


		return(count);
	}

	/**
	 * Runs pSql through the helper in mode 2 and returns m_UpdateCount as the helper leaves it.
	 */
	public int executeUpdate(String pSql)
	throws SQLException
	{
		String Method = "[JdbcDbpsvPreparedStatement.executeUpdate(2)]";

		if ( JdbcDbpsvRas.m_MethodTrace )
			JdbcDbpsvRas.methodTrace(Method);

		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(10,Method);


		if (m_ExecObj == null) {
			m_ExecObj = new JdbhExecuteSQL(this);
		}
		m_ExecObj.executeSQL(pSql,2);

		int	Txcount	= m_UpdateCount;

		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(11,Method, "Return=" + Txcount);


		return(Txcount);
	}

	/**
	 * Resets this class's fields before handing over to the superclass finalizer. It does not
	 * itself close the statement or its handle.
	 */
	protected void finalize()
	throws SQLException
	{
		String Method = "[JdbcDbpsvPreparedStatement.finalize]";

		m_SQL = null;

		m_Param     = null;
		m_PrmRsp    = null;
		m_PrmCnt    = 0;
		m_sqlType   = true;
		m_PrmInRsp        = null;
		m_PrmInputNumber  = 0;
		m_CallType        = 0;
		m_BlockUpdate = false;

		m_Set1stFlg         = false;
		m_sqlTypeBk         = false;
		m_PrmCntBk          = 0;
		m_PrmInputNumberBk  = 0;
		m_PrmRspBk          = null;
		m_PrmInRspBk        = null;
		m_ProExec           = null;

		m_CallParam = null;
		m_PrmOutRsp = null;
		m_PrmOutputNumber  = 0;
		m_PrmOutRspBk = null;
		m_PrmOutputNumberBk = 0;
		m_PrepCall = false;

		super.finalize();

	}

	/**
	 * Reports the flag copied from the connection at construction or changed later by
	 * setBlockUpdate.
	 */
	public boolean getBlockUpdate()
	{
		String Method = "[JdbcDbpsvPreparedStatement.getBlockUpdate]";

		if ( JdbcDbpsvRas.m_MethodTrace )
			JdbcDbpsvRas.methodTrace(Method);

		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(10,Method);


		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(11,Method);


		return	m_BlockUpdate;
	}

	/**
	 * Returns the JDBC type of marker ParamIdx as the server described it. The m_PrmRsp type is
	 * replaced by the input descriptor's type when m_PrmInRsp has an entry at that question
	 * position. With neither source, the driver type code 0 is what gets mapped, so callers ask
	 * only when one of the two descriptors exists.
	 */
	protected int	getDataType(
							int	ParamIdx
						)
	throws SQLException
	{
		String		Method 	= "[JdbcDbpsvPreparedStatement.getDataType]";
		String		errMsg;

		int			retType;
		byte		dbdatatype	= 0;

		if ( m_PrmRsp != null ) {
			// An index past the prepared count is rejected, and m_CallType is reset so a callable
			// statement does not keep a type from a failed set.
			if ( m_PrmCnt < ParamIdx ) {

				m_CallType = 0;
				errMsg = "KFPJ20412-E Invalid parameter." + Method;
				m_PublicTrace.traceOutPut();
				throw( new SQLException (
					errMsg,"R2400",-1020412));
			}
			dbdatatype = m_PrmRsp.getColumnType(ParamIdx);
		}

		if ( m_PrmInRsp != null ) {
			if ( m_PrmInputNumber > 0 ) {
				// getPrmInIndex returns 0 when no input parameter sits at this position, and then
				// the m_PrmRsp type is kept.
				int InIdx = getPrmInIndex(ParamIdx);
				if ( InIdx > 0 ) {
					dbdatatype = m_PrmInRsp.getColumnType(InIdx);
				}
			}
		}

		retType = JdbcDbpsvSQLTypes.getJDBCType(dbdatatype
												,(byte)1
												);

		return	retType;
	}

	/**
	 * Returns the metadata of the current result set only while that set is open. Before
	 * execution, after an update or once the set is closed, it returns null, and the statement is
	 * not described from the prepare.
	 */
	public ResultSetMetaData getMetaData()
	throws SQLException
	{
		String Method = "[JdbcDbpsvPreparedStatement.getMetaData]";

		if ( JdbcDbpsvRas.m_MethodTrace )
			JdbcDbpsvRas.methodTrace(Method);

		String errMsg;

		ResultSetMetaData rsmd = null;

		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(10,Method);



		// The closed check runs before the result set is read, so a closed statement fails rather
		// than returning null.
		if ( super.isClosed() == true ) {
			errMsg = "KFPJ20002-E Statement is closed." + Method;

			m_PublicTrace.traceOutPut();

			throw( new SQLException (
				errMsg,"R2400",-1020002));
		}

		if ( m_ResultSet != null ) {
			if ( m_ResultSet.isClosed() == false ) {
				rsmd = m_ResultSet.getMetaData();
			}
		}


		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(11,Method, "Return=" + rsmd);


		return	rsmd;

	}

	// Maps the Java object to the driver's internal parameter kind.
	private int getObjectParameterType(Object x)
	throws SQLException
	{
		String Method = "[JdbcDbpsvPreparedStatement.getObjectParameterType]";

		if ( JdbcDbpsvRas.m_MethodTrace )
			JdbcDbpsvRas.methodTrace(Method);

		String	errMsg;

		// A scalar and an array of the same element type share a code, so they are converted
		// alike. char[] and char[][] both get 24, which setObject uses to recognise character
		// data.
		if ( x instanceof String ) {
			return	8;
		} else if ( x instanceof Integer ) {
			return	2;
		} else if ( x instanceof Short ) {
			return	1;
		} else if ( x instanceof Long ) {
			return	3;
		} else if ( x instanceof Double ) {
			return	5;
		} else if ( x instanceof Float ) {
			return	4;
		} else if ( x instanceof BigDecimal ) {
			return	6;
		} else if ( x instanceof byte[] ) {
			return	9;
		} else if ( x instanceof Date ) {
			return	10;
		} else if ( x instanceof Time ) {
			return	11;
		} else if ( x instanceof Timestamp ) {
			return	12;
		} else if ( x instanceof Boolean ) {
			return	7;
		} else if ( x instanceof Byte ) {
			return	0;
		} else if ( x instanceof Array ) {
			return	18;
		} else if ( x instanceof Blob ) {
			return	19;
		} else if ( x instanceof Clob ) {
			return	20;
		} else if ( x instanceof Ref ) {
			return	21;
		} else if ( x instanceof Struct ) {
			return	22;
		} else if ( x instanceof String[] ) {
			return	8;
		} else if ( x instanceof Integer[] ) {
			return	2;
		} else if ( x instanceof Short[] ) {
			return	1;
		} else if ( x instanceof Long[] ) {
			return	3;
		} else if ( x instanceof Double[] ) {
			return	5;
		} else if ( x instanceof Float[] ) {
			return	4;
		} else if ( x instanceof BigDecimal[] ) {
			return	6;
		} else if ( x instanceof byte[][] ) {
			return	9;
		} else if ( x instanceof Date[] ) {
			return	10;
		} else if ( x instanceof Time[] ) {
			return	11;
		} else if ( x instanceof Timestamp[] ) {
			return	12;
		} else if ( x instanceof Boolean[] ) {
			return	7;
		} else if ( x instanceof Byte[] ) {
			return	0;
		} else if ( x instanceof char[] ) {
			return	24;
		} else if ( x instanceof char[][] ) {
			return	24;
		} else if ( x instanceof double[] ) {
			return	5;
		} else if ( x instanceof float[] ) {
			return	4;
		} else if ( x instanceof int[] ) {
			return	2;
		} else if ( x instanceof long[] ) {
			return	3;
		} else if ( x instanceof short[] ) {
			return	1;
		} else if ( x instanceof boolean[] ) {
			return	7;
		} else {

			// Any other class fails with KFPJ20417, and the object's toString text becomes part of
			// the message.
			m_PublicTrace.traceOutPut();
			errMsg = "KFPJ20417-E Model of the JAVA_OBJECT is not able to be transformed to SQL type."
					+ x + Method;
			throw( new SQLException (
				errMsg,"R2400",-1020417));

		}

	}

	// Maps the Java object to a java.sql.Types value.
	private int getObjectType(Object x)
	throws SQLException
	{
		String Method = "[JdbcDbpsvPreparedStatement.getObjectType]";

		if ( JdbcDbpsvRas.m_MethodTrace )
			JdbcDbpsvRas.methodTrace(Method);

		String	errMsg;

		// The codes are java.sql.Types constants, for example 4 INTEGER, 12 VARCHAR, 91 DATE and
		// 2003 ARRAY. An array maps to its element's type, char arrays map to VARCHAR, and only a
		// java.sql.Array yields ARRAY.
		if ( x instanceof Integer ) {
			return	4;
		} else if ( x instanceof String ) {
			return	12;
		} else if ( x instanceof Short ) {
			return	5;
		} else if ( x instanceof Long ) {
			return	-5;
		} else if ( x instanceof Date ) {
			return	91;
		} else if ( x instanceof Time ) {
			return	92;
		} else if ( x instanceof Timestamp ) {
			return	93;
		} else if ( x instanceof BigDecimal ) {
			return	2;
		} else if ( x instanceof byte[] ) {
			return	-3;
		} else if ( x instanceof Double ) {
			return	8;
		} else if ( x instanceof Float ) {
			return	7;
		} else if ( x instanceof Boolean ) {
			return	-7;
		} else if ( x instanceof Byte ) {
			return	-6;
		} else if ( x instanceof Array ) {
			return	2003;
		} else if ( x instanceof Blob ) {
			return	2004;
		} else if ( x instanceof Clob ) {
			return	2005;
		} else if ( x instanceof Ref ) {
			return	2006;
		} else if ( x instanceof Struct ) {
			return	2002;
		} else if ( x instanceof Integer[] ) {
			return	4;
		} else if ( x instanceof String[] ) {
			return	12;
		} else if ( x instanceof Short[] ) {
			return	5;
		} else if ( x instanceof Long[] ) {
			return	-5;
		} else if ( x instanceof Date[] ) {
			return	91;
		} else if ( x instanceof Time[] ) {
			return	92;
		} else if ( x instanceof Timestamp[] ) {
			return	93;
		} else if ( x instanceof BigDecimal[] ) {
			return	2;
		} else if ( x instanceof byte[][] ) {
			return	-3;
		} else if ( x instanceof Double[] ) {
			return	8;
		} else if ( x instanceof Float[] ) {
			return	7;
		} else if ( x instanceof Boolean[] ) {
			return	-7;
		} else if ( x instanceof Byte[] ) {
			return	-6;
		} else if ( x instanceof char[] ) {
			return	12;
		} else if ( x instanceof char[][] ) {
			return	12;
		} else if ( x instanceof double[] ) {
			return	8;
		} else if ( x instanceof float[] ) {
			return	7;
		} else if ( x instanceof int[] ) {
			return	4;
		} else if ( x instanceof long[] ) {
			return	-5;
		} else if ( x instanceof short[] ) {
			return	5;
		} else if ( x instanceof boolean[] ) {
			return	-7;
		} else {
			errMsg = "KFPJ20417-E Model of the JAVA_OBJECT is not able to be transformed to SQL type."
						+ x + Method;

			m_PublicTrace.traceOutPut();

			throw( new SQLException (
					errMsg,"R2400",-1020417));
		}

	}

	// Binary search of the input parameter whose question position equals ParamIdx; 0 if none.
	protected int	getPrmInIndex(
								int	ParamIdx
								)
								throws SQLException
	{
		String Method = "[JdbcDbpsvPreparedStatement.getPrmInIndex]";

		int	retIdx		= 0;
		// The search runs over 1..m_PrmInputNumber and needs the question positions in ascending
		// order. Example: with positions 1, 3, 4, ParamIdx 3 matches on the first probe at curuse
		// 2 and returns 2, while ParamIdx 2 narrows to an empty range and returns 0.
		int	startIdx	= 1;
		int	lastIdx		= m_PrmInputNumber;
		int	curuse		= ( startIdx + lastIdx ) / 2;

		if ( JdbcDbpsvRas.m_MethodTrace )
			JdbcDbpsvRas.methodTrace(Method);

		while ( true ) {
			short curInQuestPos = m_PrmInRsp.getQuestionPosition(curuse);

			if( ParamIdx < curInQuestPos) {
				lastIdx = curuse - 1;
				if( lastIdx < startIdx ) { break; }
			} else if ( ParamIdx > curInQuestPos) {
				startIdx = curuse + 1;
				if ( startIdx > lastIdx ) { break; }
			} else {
				retIdx = curuse;
				break;
			}
			curuse = (startIdx + lastIdx) / 2;
		}
		return retIdx;
	}

	/**
	 * Restores m_sqlType and the descriptor fields from their saved copies and clears m_Set1stFlg,
	 * so it runs once for each time the flag is set. m_ProExec and the bound parameter vector are
	 * left as they are.
	 */
	protected void	returnBackupData()
	throws SQLException
	{

		m_sqlType        = m_sqlTypeBk;
		m_PrmRsp         = m_PrmRspBk;
		m_PrmCnt         = m_PrmCntBk;
		m_PrmInRsp       = m_PrmInRspBk;
		m_PrmInputNumber = m_PrmInputNumberBk;
		m_PrmOutRsp      = m_PrmOutRspBk;
		m_PrmOutputNumber = m_PrmOutputNumberBk;

		m_Set1stFlg   = false;

		return;
	}

	/**
	 * Binds a java.sql.Array by reading its base type and Java array, checking that the two agree,
	 * and passing the array with an element kind to the array form of setParameter. A null Array
	 * is bound as a typed null.
	 */
	public void setArray(int parameterIndex, Array x)
	throws SQLException
	{
		String Method = "[JdbcDbpsvPreparedStatement.setArray]";
		// 12, VARCHAR, is the fallback type used when the statement has no descriptors to ask.
		int setSqlType = 12;

		int	paramScale = 0;

		if ( JdbcDbpsvRas.m_MethodTrace )
			JdbcDbpsvRas.methodTrace(Method);

		String errMsg;

		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(10,Method
										,"parameterIndex=" + parameterIndex
										,"x=" + x
										);

		if ( super.isClosed() == true ) {
			errMsg = "KFPJ20002-E Statement is closed." + Method;

			m_PublicTrace.traceOutPut();

			throw( new SQLException (
				errMsg,"R2400",-1020002));
		}

		if ( this instanceof JdbcDbpsvCallableStatement ) {
			if ( m_CallType == 0 ) {
				// A callable statement records ARRAY only when no type has been recorded yet.
				m_CallType = 2003;
			}
		}

		if ( m_PrmRsp != null || m_PrmInRsp != null ) {
			setSqlType = getDataType(parameterIndex);
		}

		// For a null Array, the column's type is used for the null when it is one of the listed
		// scalar, binary or date-time types, and VARCHAR otherwise.
		if( x == null ) {

			switch ( setSqlType ) {
				case -7:
				case -6:
				case -5:
				case -4:
				case -3:
				case -2:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 91:
				case 92:
				case 93:
					setNull(parameterIndex, setSqlType);
					break;
				default:
					setNull(parameterIndex, 12);
					break;
			}

			if ( m_PublicTrace.m_JDBCTrace )
				m_PublicTrace.JDBCTraceStack(11,Method);


			return;
		}

		int baseType;

		// Failures from the Array object are rethrown as KFPJ20422 with the original stack trace
		// captured as text in the message. The new exception is built without a cause, so the text
		// is the only record of the original.
		try {
			baseType = x.getBaseType();
		} catch ( SQLException e ) {
			ByteArrayOutputStream bout = new ByteArrayOutputStream();
			PrintStream pout = new PrintStream( bout );
			e.printStackTrace( pout );

			errMsg = "KFPJ20422-E When get data from array object, a throw of the java.sql.SQLException was carried out. TraceInfo = "
						+ bout.toString()
						+ " "
						+ Method;
			m_PublicTrace.traceOutPut();

			throw( new SQLException(
					errMsg,"R2400",-1020422));
		}

		Object setAry = null;
		try {
			setAry = x.getArray();
		} catch ( SQLException e ) {
			ByteArrayOutputStream bout = new ByteArrayOutputStream();
			PrintStream pout = new PrintStream( bout );
			e.printStackTrace( pout );

			errMsg = "KFPJ20422-E When get data from array object, a throw of the java.sql.SQLException was carried out. TraceInfo = "
						+ bout.toString()
						+ " "
						+ Method;
			m_PublicTrace.traceOutPut();

			throw( new SQLException(
				errMsg,"R2400",-1020422));
		}
		// A null Java array behind a non-null Array object is bound as a null of the base type.
		if ( setAry == null ) {
			setNull(parameterIndex, baseType);
			if ( m_PublicTrace.m_JDBCTrace )
				m_PublicTrace.JDBCTraceStack(11,Method);


			return;
		}

		int precision = 0;
		int arrayKind;

		// Each supported base type needs a matching Java array class. Primitive int, short, double
		// and float arrays are boxed first, any mismatch fails with KFPJ20423, and unlisted base
		// types fail with KFPJ20424.
		switch (baseType) {
		case -4:
			if ( ! ( setAry instanceof DataInputStream[] ) ) {
				errMsg = "KFPJ20423-E Value of getBaseType method in Array object and object type of getArray method in Array object is not agreement."
							+ Method;
				m_PublicTrace.traceOutPut();

				throw( new SQLException(
						errMsg,"R2400",-1020423));
			}
			arrayKind = 25;
			break;
		case 1:
		case 12:
			if ( ! ( setAry instanceof String[] ) ) {
				errMsg = "KFPJ20423-E Value of getBaseType method in Array object and object type of getArray method in Array object is not agreement."
							+ Method;
				m_PublicTrace.traceOutPut();

				throw( new SQLException(
						errMsg,"R2400",-1020423));
			}
			arrayKind = 8;
			break;
		// For DECIMAL, precision is the largest digit count and scale the largest scale among
		// non-null elements. Example: if the strings are 12.5 and -3.125, the digit counts are 3
		// and 4 and the scales 1 and 3, giving precision 4 and scale 3.
		case 3:
			if ( setAry instanceof BigDecimal[] ) {
				int setAryCnt = ((BigDecimal[])setAry).length;
				int maxInt = 0;
				int maxFlac = 0;
				int bigDecPrecision = 0;
				for ( int iPCnt = 0; iPCnt < setAryCnt; iPCnt++ ) {
					if (  ((BigDecimal[])setAry)[iPCnt] != null ) {
						String bigDecStr = JdbhBigDecimalUtility.toPrdbString( ((BigDecimal[])setAry)[iPCnt] );
						bigDecPrecision = bigDecStr.length();
						if ( bigDecStr.indexOf("-") != -1 ) {
							bigDecPrecision = bigDecPrecision - 1;
						}
						if ( bigDecStr.indexOf(".") != -1 ) {
							bigDecPrecision = bigDecPrecision - 1;
						}
						if ( maxInt < bigDecPrecision ) {
							maxInt = bigDecPrecision;
						}
						bigDecPrecision = ((BigDecimal[])setAry)[iPCnt].scale();
						if ( maxFlac < bigDecPrecision ) {
							maxFlac = bigDecPrecision;
						}
					}
				}
				precision = maxInt;
				paramScale = maxFlac;
				// When no element gave any digits, such as an all-null or empty array, the
				// column's precision and scale are used, provided the descriptor covers this
				// index.
				if ( precision == 0
				  && m_PrmRsp != null ) {
					if (m_PrmCnt >= parameterIndex) {
						precision = m_PrmRsp.getPrecision(parameterIndex);
						paramScale = m_PrmRsp.getScale(parameterIndex);
					}
				}
			} else {
				errMsg = "KFPJ20423-E Value of getBaseType method in Array object and object type of getArray method in Array object is not agreement."
							+ Method;
				m_PublicTrace.traceOutPut();

				throw( new SQLException(
						errMsg,"R2400",-1020423));
			}
			arrayKind = 6;
			break;
		case 4:
			if ( setAry instanceof int[] ) {
				int setAryCnt = ((int[])setAry).length;
				Integer[] intAry = new Integer[setAryCnt];
				for (int iCnt = 0; iCnt < setAryCnt; iCnt++ ) {
					intAry[iCnt] = new Integer( ((int[])setAry)[iCnt] );
				}
				setAry = intAry;
			}
			else if ( ! ( setAry instanceof Integer[] ) ) {
				errMsg = "KFPJ20423-E Value of getBaseType method in Array object and object type of getArray method in Array object is not agreement."
							+ Method;
				m_PublicTrace.traceOutPut();

				throw( new SQLException(
						errMsg,"R2400",-1020423));
			}
			arrayKind = 2;
			break;
		case 5:
			if ( setAry instanceof short[] ) {
				int setAryCnt = ((short[])setAry).length;
				Short[] shortAry = new Short[setAryCnt];
				for (int iCnt = 0; iCnt < setAryCnt; iCnt++ ) {
					shortAry[iCnt] = new Short( ((short[])setAry)[iCnt] );
				}
				setAry = shortAry;
			}
			else if ( ! ( setAry instanceof Short[] ) ) {
				errMsg = "KFPJ20423-E Value of getBaseType method in Array object and object type of getArray method in Array object is not agreement."
							+ Method;
				m_PublicTrace.traceOutPut();

				throw( new SQLException(
						errMsg,"R2400",-1020423));
			}
			arrayKind = 1;
			break;
		// Base type 6, FLOAT, is carried as doubles and 7, REAL, as floats, using the same kinds
		// getObjectParameterType gives Double and Float.
		case 6:
			if( setAry instanceof double[] ) {
				int setAryCnt = ((double[])setAry).length;
				Double[] doubleAry = new Double[setAryCnt];
				for (int iCnt = 0; iCnt < setAryCnt; iCnt++ ) {
					doubleAry[iCnt] = new Double( ((double[])setAry)[iCnt] );
				}
				setAry = doubleAry;
			}
			else if ( ! ( setAry instanceof Double[] ) ) {
				errMsg = "KFPJ20423-E Value of getBaseType method in Array object and object type of getArray method in Array object is not agreement."
							+ Method;
				m_PublicTrace.traceOutPut();

				throw( new SQLException(
						errMsg,"R2400",-1020423));
			}
			arrayKind = 5;
			break;
		case 7:
			if( setAry instanceof float[] ) {
				int setAryCnt = ((float[])setAry).length;
				Float[] floatAry = new Float[setAryCnt];
				for (int iCnt = 0; iCnt < setAryCnt; iCnt++ ) {
					floatAry[iCnt] = new Float( ((float[])setAry)[iCnt] );
				}
				setAry = floatAry;
			}
			else if ( ! ( setAry instanceof Float[] ) ) {
				errMsg = "KFPJ20423-E Value of getBaseType method in Array object and object type of getArray method in Array object is not agreement."
							+ Method;
				m_PublicTrace.traceOutPut();

				throw( new SQLException(
						errMsg,"R2400",-1020423));
			}
			arrayKind = 4;
			break;
		case 91:
			if( ! ( setAry instanceof Date[] ) ) {
				errMsg = "KFPJ20423-E Value of getBaseType method in Array object and object type of getArray method in Array object is not agreement."
							+ Method;
				m_PublicTrace.traceOutPut();

				throw( new SQLException(
						errMsg,"R2400",-1020423));
			}
			arrayKind = 10;
			break;
		case 92:
			if( ! ( setAry instanceof Time[] ) ) {
				errMsg = "KFPJ20423-E Value of getBaseType method in Array object and object type of getArray method in Array object is not agreement."
							+ Method;

				m_PublicTrace.traceOutPut();

				throw( new SQLException(
						errMsg,"R2400",-1020423));
			}
			arrayKind = 11;
			break;
		case 93:
			if( ! ( setAry instanceof Timestamp[] ) ) {
				errMsg = "KFPJ20423-E Value of getBaseType method in Array object and object type of getArray method in Array object is not agreement."
							+ Method;

				m_PublicTrace.traceOutPut();

				throw( new SQLException(
					errMsg,"R2400",-1020423));
			}
			arrayKind = 12;
			break;
		default:
			errMsg = "KFPJ20424-E Value of getBaseType method in Array object is not support."
					+ Method;

			m_PublicTrace.traceOutPut();

			throw( new SQLException(
				errMsg,"R2400",-1020424));
		}

		// arrayKind tells the request entry what element type the array holds. precision and
		// paramScale are non-zero only for DECIMAL arrays.
		setParameter(parameterIndex, baseType, arrayKind, precision, paramScale, setAry);

		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(11,Method);


		return;
	}

	/**
	 * Reading and typing are done by JdbhsetAsciiStream, which also reports the type to bind. A
	 * null result is bound as a null of that type.
	 */
	public void setAsciiStream(int parameterIndex
							,InputStream x
							,int length
							)
	throws SQLException
	{
		String Method = "[JdbcDbpsvPreparedStatement.setAsciiStream]";

		if ( JdbcDbpsvRas.m_MethodTrace )
			JdbcDbpsvRas.methodTrace(Method);


		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(10,Method
										,"parameterIndex=" + parameterIndex
										,"x=" + x
										,"length=" + length
										);

		JdbhsetAsciiStream setObj = new JdbhsetAsciiStream();

		byte[] setValue = setObj.setAsciiStream(parameterIndex
											,x
											,length
											,this
											);
		int setType = setObj.getDataType();
		if ( setValue == null ) {
			setNull(parameterIndex, setType);
		} else {
			setParameter(parameterIndex, setType, 0, 0, setValue);
		}

		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(11,Method);


	}

	/**
	 * Binds a decimal after cutting it to 29 digits. Without descriptors it is sent as DECIMAL
	 * with its own precision and scale. Otherwise it is converted to the column's type and
	 * range-checked, unless the connection turns overflow checks off.
	 */
	public void setBigDecimal(int parameterIndex, BigDecimal x)
	throws SQLException
	{
		String Method = "[JdbcDbpsvPreparedStatement.setBigDecimal]";
		int length = 0;

		byte[] setValue = null;

		if ( JdbcDbpsvRas.m_MethodTrace )
			JdbcDbpsvRas.methodTrace(Method);

		String errMsg;

		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(10,Method
										,"parameterIndex=" + parameterIndex
										,"x=" + x
										);
		if ( super.isClosed() == true ) {
			errMsg = "KFPJ20002-E Statement is closed." + Method;

			m_PublicTrace.traceOutPut();

			throw( new SQLException (
				errMsg,"R2400",-1020002));
		}

		// Saved descriptors are restored before any lookup, so the type used below matches them.
		if (m_Set1stFlg == true) {

			returnBackupData();
		}

		// A null BigDecimal is rejected with KFPJ20412 rather than bound as a SQL null, unlike
		// setString or setBytes.
		if( x == null ) {
			errMsg = "KFPJ20412-E Invalid parameter." + Method;
			m_PublicTrace.traceOutPut();
			throw( new SQLException (
				errMsg,"R2400",-1020412));
		}
		if ( this instanceof JdbcDbpsvCallableStatement ) {
			if ( m_CallType == 0 ) {
				m_CallType = 3;
			}
		}

		int scale = 0;
		int precision = 0;
		boolean	noin	= false;
		// Precision counts digits without the sign, the point or leading zeros, and scale comes
		// from Prdbscale. Example: for the string -0.050, the length 6 loses one for the point,
		// one for the sign and one for the leading zero, giving precision 3.
		BigDecimal checkVal = adjustHiRDBDecimalData(x);

		scale = JdbhBigDecimalUtility.Prdbscale(checkVal);

		String bigDecStr = JdbhBigDecimalUtility.toPrdbString(checkVal);
		precision = bigDecStr.length();
		if ( bigDecStr.indexOf(".") != -1 ) {
			precision = precision - 1;
		}
		if ( bigDecStr.indexOf("-") != -1 ) {
			precision = precision - 1;
		}
		int deciCount = 0;
		int decScale = 0;

		if ( bigDecStr.charAt(decScale) == '-'
			||bigDecStr.charAt(decScale) == '+') {
			decScale++;
		}
		length = bigDecStr.length();
		// Count the leading zeros before the first significant digit or the decimal point.
		for(int i=decScale ; i<length ; i++) {
			if( bigDecStr.charAt(i) == '0' ) {
				deciCount = deciCount + 1;
			}
			if ( bigDecStr.charAt(i) == '.'
				|| (bigDecStr.charAt(i) > '0'
					&& bigDecStr.charAt(i) <= '9') ) {
				break;
			}
		}
		precision = precision - deciCount;
		// A zero value has no significant digits. It is given precision 1 and noin is set, which
		// exempts it from the integer-digit check in block-update mode.
		if( precision == 0 ) {
			precision = 1;
			noin	= true;
		}
		// Without descriptors, the cut value is encoded with its own precision and scale.
		if( m_PrmRsp == null && m_PrmInRsp == null ) {
			setValue =	JdbcDbpsvConvert.BigDecimalToBytes(
							checkVal
							, m_Con.getConverter()
							, precision
							, scale);
			setParameter(parameterIndex, 3, precision, scale, setValue);
		} else {
			switch ( getDataType(parameterIndex) ) {
				// For a BIT column, any value whose integer part is 0 becomes false, so 0.5 binds
				// as false.
				case -7: if (checkVal.intValue() == 0) {
									setBoolean(parameterIndex, false);
								} else {
									setBoolean(parameterIndex, true);
								}
								break;
				case -6:
								setByte(parameterIndex, (byte)checkVal.intValue());
								break;
				case -5:	setLong(parameterIndex, checkVal.longValue() );
								break;
				case -1:
				case 1:
				case 12:
								setString(parameterIndex, JdbhBigDecimalUtility.toPrdbString(checkVal) );
								break;
				case 4:
								// The range check compares against the exact int bounds before
								// intValue, which keeps only the low 32 bits. Turning overflow
								// checks off skips the check and binds that result.
								if( m_Con.m_NotOverFlowCheck == false ){
									if ( (checkVal.compareTo(BigDecimal.valueOf((long)Integer.MAX_VALUE)) == 1 ) ||
									     (checkVal.compareTo(BigDecimal.valueOf((long)Integer.MIN_VALUE)) == -1) ) {

										m_CallType = 0;

										errMsg = "KFPJ20431-E Data is the value besides the range of a column attribute or the form which cannot be used. DataType:"
											+ "INTEGER"
											+ Method;
										m_PublicTrace.traceOutPut();
										throw( new SQLException(
											errMsg,"R2400",-1020431));
									}
								}
								setInt(parameterIndex, checkVal.intValue());
								break;
				case 5:
								if( m_Con.m_NotOverFlowCheck == false ){
									if ( (checkVal.compareTo(BigDecimal.valueOf((long)Short.MAX_VALUE)) == 1 ) ||
											(checkVal.compareTo(BigDecimal.valueOf((long)Short.MIN_VALUE)) == -1) ) {

									m_CallType = 0;

									errMsg = "KFPJ20431-E Data is the value besides the range of a column attribute or the form which cannot be used. DataType:"
										+ "SMALLINT"
										+ Method;
									m_PublicTrace.traceOutPut();
									throw( new SQLException(
										errMsg,"R2400",-1020431));
									}
								}
								setShort(parameterIndex, (short)checkVal.intValue());
								break;
				case 6:
				case 8:
								// FLOAT and DOUBLE columns receive doubleValue, which rounds
								// digits beyond double precision.
								setDouble(parameterIndex, checkVal.doubleValue() );
								break;
				case 7:
								if( m_Con.m_NotOverFlowCheck == false ){
									// REAL is checked against the largest finite float in both
									// directions, built from its decimal text so the comparison is
									// exact.
									if ( (checkVal.compareTo(new BigDecimal(Float.toString(Float.MAX_VALUE))) == 1 ) ||
											(checkVal.compareTo(new BigDecimal(Float.toString(-Float.MAX_VALUE))) == -1) ) {

										m_CallType = 0;

										errMsg = "KFPJ20431-E Data is the value besides the range of a column attribute or the form which cannot be used. DataType:"
											+ "REAL or SMALLFLT"
											+ Method;
										m_PublicTrace.traceOutPut();
										throw( new SQLException(
											errMsg,"R2400",-1020431));
									}
								}
								setFloat(parameterIndex, checkVal.floatValue());
								break;
				default:
								// In block-update mode the value is fitted to the column: the
								// column's precision and scale replace the value's own. Example: a
								// DECIMAL(5,2) column allows 3 integer digits, so a value of
								// precision 6 and scale 2, with 4 integer digits, fails with
								// KFPJ20430, as does any value of 30 or more digits.
								if( m_BlockUpdate == true) {
									int	prmScale	= 0;
									int	prmPrecision	= 0;
									if ( m_PrmRsp != null ) {
										if (m_PrmCnt >= parameterIndex) {
											prmPrecision = m_PrmRsp.getPrecision(parameterIndex);
											prmScale = m_PrmRsp.getScale(parameterIndex);
										}
									}
									// The input descriptor, when it has an entry at this position,
									// overrides what m_PrmRsp gave, matching the order used by
									// getDataType.
									if( m_PrmInRsp != null ) {
										if ( m_PrmInputNumber > 0 ) {
											int InIdx = getPrmInIndex(parameterIndex);
											if ( InIdx > 0 ) {
												prmPrecision = m_PrmInRsp.getPrecision(InIdx);
												prmScale = m_PrmInRsp.getScale(InIdx);
											}
										}
									}
									if ((noin == false && (prmPrecision - prmScale) < (precision - scale))
										|| precision >= 30) {
										errMsg = "KFPJ20430-E When decimal data were adapt table definition, the omission of data occurred."
											+ Method;

										m_PublicTrace.traceOutPut();

										throw( new SQLException(
											errMsg,"R2400",-1020430));
									}
									precision = prmPrecision;
									scale = prmScale;
								}
								setValue =	JdbcDbpsvConvert.BigDecimalToBytes(checkVal
												, m_Con.getConverter()
												, precision
												, scale);
								setParameter(parameterIndex, 3, precision , scale, setValue );
								break;
			}
		}

		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(11,Method);


	}

	/**
	 * The stream is read by JdbhsetBinaryStream and bound as LONGVARBINARY in both branches, with
	 * a null result bound as a LONGVARBINARY null.
	 */
	public void setBinaryStream(int parameterIndex
							,InputStream x
							,int length
							)
	throws SQLException
	{
		String Method = "[JdbcDbpsvPreparedStatement.setBinaryStream]";

		if ( JdbcDbpsvRas.m_MethodTrace )
			JdbcDbpsvRas.methodTrace(Method);


		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(10,Method
										,"parameterIndex=" + parameterIndex
										,"x=" + x
										,"length=" + length
										);

		JdbhsetBinaryStream setObj = new JdbhsetBinaryStream();

		byte[] setValue = setObj.setBinaryStream(parameterIndex
											,x
											,length
											,this
											);
		if ( setValue == null ) {
			setNull(parameterIndex,-4);
		} else {
			setParameter(parameterIndex,-4,0, 0, setValue);
		}

		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(11,Method);


	}

	public void setBlob(int parameterIndex, Blob x)
	throws SQLException
	{
		String Method = "[JdbcDbpsvPreparedStatement.setBlob]";

		if ( JdbcDbpsvRas.m_MethodTrace )
			JdbcDbpsvRas.methodTrace(Method);

		String errMsg;

		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(10,Method
										,"parameterIndex=" + parameterIndex
										,"x=" + x
										);
		if ( super.isClosed() == true ) {
			errMsg = "KFPJ20002-E Statement is closed." + Method;

			m_PublicTrace.traceOutPut();

			throw( new SQLException (
				errMsg,"R2400",-1020002));
		}

		// A null Blob goes to setBytes as null and becomes a VARBINARY null.
		if ( x == null ) {

			setBytes(parameterIndex, (byte[])null);
		} else {
			try {
				// The whole Blob is read into memory from position 1, the first byte in JDBC
				// numbering, and bound through setBytes.
				setBytes(parameterIndex, x.getBytes((long)1, (int)x.length()));
			} catch (SQLException e) {
				throw e;
			}
		}

		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(11,Method);


	}

	/**
	 * Overrides the copy taken from the connection, for this statement only. It affects later
	 * setBigDecimal calls and the next execute requests.
	 */
	public void setBlockUpdate(boolean blockUpdate)
	{
		String Method = "[JdbcDbpsvPreparedStatement.setBlockUpdate]";

		if ( JdbcDbpsvRas.m_MethodTrace )
			JdbcDbpsvRas.methodTrace(Method);

		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(10,Method);


		m_BlockUpdate = blockUpdate;

		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(11,Method);


	}

	/**
	 * Without descriptors the value is sent as the string 1 or 0. With descriptors it becomes one
	 * byte for a BIT column, or the numeric 0 or 1 of the column's type.
	 */
	public void setBoolean(int parameterIndex, boolean x)
	throws SQLException
	{
		String Method = "[JdbcDbpsvPreparedStatement.setBoolean]";

		byte[] setValue = null;

		if ( JdbcDbpsvRas.m_MethodTrace )
			JdbcDbpsvRas.methodTrace(Method);

		String errMsg;

		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(10,Method
										,"parameterIndex=" + parameterIndex
										,"x=" + x
										);
		if ( super.isClosed() == true ) {
			errMsg = "KFPJ20002-E Statement is closed." + Method;

			m_PublicTrace.traceOutPut();

			throw( new SQLException (
				errMsg,"R2400",-1020002));
		}
		if (m_Set1stFlg == true) {
			returnBackupData();
		}

		if ( this instanceof JdbcDbpsvCallableStatement ) {
			if ( m_CallType == 0 ) {
				m_CallType = 12;
			}
		}

		if ( m_PrmRsp == null && m_PrmInRsp == null ) {
			setString(parameterIndex, (x ? "1" : "0"));
		} else {
			// Types without a case here, such as DATE or VARBINARY, fail with KFPJ20401 and reset
			// m_CallType.
			switch (getDataType(parameterIndex)) {
				case -7: {
							setValue = new byte[1];
							if( x == false ) {
							setValue[0] = (byte)0x00;
							} else {
							setValue[0] = (byte)0x01;
							}
							setParameter(parameterIndex, -7, 0, 0, setValue );
							break;
				}
				case -6:
							if( x == false ) {
							setByte(parameterIndex, (byte)0x00);
							} else {
							setByte(parameterIndex, (byte)0x01);
							}
							break;
				case -5:
							if( x == false ) {
							setLong(parameterIndex, 0x0000000000000000L);
							} else {
							setLong(parameterIndex, 0x0000000000000001L);
							}
							break;
				case -1:
				case 1:
				case 12:
							setString(parameterIndex, (x ? "true" : "false "));
							break;
				case 2:
				case 3:
							if( x == false ) {
							// NUMERIC and DECIMAL columns go through setBigDecimal, which applies
							// its own precision handling and block-update fit.
							setBigDecimal(parameterIndex, BigDecimal.valueOf(0L));
							} else {
							setBigDecimal(parameterIndex, BigDecimal.valueOf(1L));
							}
							break;
				case 4:
							if( x == false ) {
							setInt(parameterIndex, 0x00000000);
							} else {
							setInt(parameterIndex, 0x00000001);
							}
							break;
				case 5:
							if( x == false ) {
							setShort(parameterIndex, (short)0x0000);
							} else {
							setShort(parameterIndex, (short)0x0001);
							}
							break;
				case 6:
				case 8:
							if( x == false ) {
							setDouble(parameterIndex, 0.0d);
							} else {
							setDouble(parameterIndex, 1.0d);
							}
							break;
				case 7:
							if( x == false ) {
							setFloat(parameterIndex, 0.0f);
							} else {
							setFloat(parameterIndex, 1.0f);
							}
							break;
				default:
							m_CallType = 0;

							errMsg = "KFPJ20401-E Not support boolean(SQL BIT) parameter."
									+ Method;
							m_PublicTrace.traceOutPut();
							throw( new SQLException(
								errMsg,"R2400",-1020401));
			}
		}

		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(11,Method);


	}

	/**
	 * Without descriptors the byte is sent as its decimal text through setString. With descriptors
	 * it is converted to the column type, and a TINYINT column receives it widened to a short and
	 * encoded with ShortToBytes.
	 */
	public void setByte(int parameterIndex, byte x)
	throws SQLException
	{
		String Method = "[JdbcDbpsvPreparedStatement.setByte]";

		byte[] setValue = null;

		if ( JdbcDbpsvRas.m_MethodTrace )
			JdbcDbpsvRas.methodTrace(Method);

		String errMsg;

		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(10,Method
										,"parameterIndex=" + parameterIndex
										,"x=" + x
										);
		if ( super.isClosed() == true ) {
			errMsg = "KFPJ20002-E Statement is closed." + Method;

			m_PublicTrace.traceOutPut();

			throw( new SQLException (
				errMsg,"R2400",-1020002));
		}

		if (m_Set1stFlg == true) {

			returnBackupData();
		}

		if ( this instanceof JdbcDbpsvCallableStatement ) {
			if ( m_CallType == 0 ) {
				m_CallType = 12;
			}
		}

		if ( m_PrmRsp == null && m_PrmInRsp == null ) {
			setString(parameterIndex, new Byte(x).toString());
		} else {
			switch (getDataType(parameterIndex)) {
				// For BIT, 0 is false and any other value true.
				case -7:
						if( x == 0x00 ) {
							setBoolean(parameterIndex, false);
						} else {
							setBoolean(parameterIndex, true);
						}
						break;
				case -6:
							setValue = JdbcDbpsvConvert.ShortToBytes((short)x);
							setParameter(parameterIndex, -6, 0, 0, setValue);
							break;
				case -5:			setLong(parameterIndex, x); 		break;
				case -1:
				case 1:
				case 12:
							setString(parameterIndex, new Byte(x).toString());
							break;
				case 2:
				case 3:			setBigDecimal(parameterIndex, BigDecimal.valueOf(x));	break;
				case 4: 		setInt(parameterIndex, x); 			break;
				case 5:			setShort(parameterIndex, (short)x);	break;
				case 6:
				case 8:			setDouble(parameterIndex, x);		break;
				case 7:			setFloat(parameterIndex, x);		break;
				default:
							m_CallType = 0;

							errMsg = "KFPJ20401-E Not support boolean(SQL BIT) parameter."
									+ Method;
							m_PublicTrace.traceOutPut();
							throw( new SQLException(
								errMsg,"R2400",-1020401));
			}
		}

		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(11,Method);


	}

	/**
	 * Binds bytes as VARBINARY, whatever the column type, and a null array becomes a VARBINARY
	 * null.
	 */
	public void setBytes(int parameterIndex, byte x[])
	throws SQLException
	{
		String Method = "[JdbcDbpsvPreparedStatement.setBytes]";
		int length = 0;


		if ( JdbcDbpsvRas.m_MethodTrace )
			JdbcDbpsvRas.methodTrace(Method);

		String errMsg;

		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(10,Method
										,"parameterIndex=" + parameterIndex
										,"x=" + x
										);
		if ( super.isClosed() == true ) {
			errMsg = "KFPJ20002-E Statement is closed." + Method;

			m_PublicTrace.traceOutPut();

			throw( new SQLException (
				errMsg,"R2400",-1020002));
		}

		if (m_Set1stFlg == true) {

			returnBackupData();
		}

		if ( this instanceof JdbcDbpsvCallableStatement ) {
			if ( m_CallType == 0 ) {
				m_CallType = -3;
			}
		}

		// The null case returns early, so the length check below only sees real arrays.
		if( x == null ) {
			setNull(parameterIndex, -3);
			if ( m_PublicTrace.m_JDBCTrace )
				m_PublicTrace.JDBCTraceStack(11,Method);


			return;
		}

		length = x.length;
		if( length < 0 ) {

			m_CallType = 0;

			errMsg = "KFPJ20412-E Invalid parameter." + Method;
			m_PublicTrace.traceOutPut();
			throw( new SQLException (
				errMsg,"R2400",-1020412));
		}

		setParameter(parameterIndex, -3, 0, 0, x);

		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(11,Method);


	}

	/**
	 * Sets m_CallType directly, without the only-while-zero rule the setters follow.
	 */
	protected void setCallParameterType(int CallType)
	{
		String Method = "[JdbcDbpsvPreparedStatement.setCallParameterType]";

		if ( JdbcDbpsvRas.m_MethodTrace )
			JdbcDbpsvRas.methodTrace(Method);

		m_CallType = CallType;
	}

	/**
	 * Reads up to length chars, stopping at the end of the stream. The result is converted with the connection's
	 * converter and sent as LONGVARBINARY for binary columns, and as LONGVARCHAR otherwise.
	 */
	public void setCharacterStream(int parameterIndex
							,Reader reader
							,int length
							)
	throws SQLException
	{
		String Method = "[JdbcDbpsvPreparedStatement.setCharacterStream]";
		int setSqlType = -1;
		int dataIndex = 0;

		if ( JdbcDbpsvRas.m_MethodTrace )
			JdbcDbpsvRas.methodTrace(Method);

		String errMsg;

		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(10,Method
										,"parameterIndex=" + parameterIndex
										,"x=" + reader
										,"length=" + length
										);
		if ( super.isClosed() == true ) {
			errMsg = "KFPJ20002-E Statement is closed." + Method;

			m_PublicTrace.traceOutPut();

			throw( new SQLException (
				errMsg,"R2400",-1020002));
		}

		if ( this instanceof JdbcDbpsvCallableStatement ) {
			if ( m_CallType == 0 ) {
				m_CallType = -1;
			}
		}
		if ( m_PrmRsp != null || m_PrmInRsp != null ) {
			setSqlType = getDataType(parameterIndex);
		}

		// A negative length fails before the null check, so a null reader with a negative length
		// is still an error.
		if( length < 0 ) {

			m_CallType = 0;

			errMsg = "KFPJ20412-E Invalid parameter." + Method;
			m_PublicTrace.traceOutPut();
			throw( new SQLException (
				errMsg,"R2400",-1020412));
		}

		// A null reader becomes a LONGVARBINARY null for binary columns and a LONGVARCHAR null
		// otherwise.
		if (reader == null ) {
			switch (setSqlType) {
			case -4:
			case -3:
			case -2:
				setNull(parameterIndex, -4);
				break;
			default:
				setNull(parameterIndex, -1);
				break;
			}
			if ( m_PublicTrace.m_JDBCTrace )
				m_PublicTrace.JDBCTraceStack(11,Method);


			return;
		}
		// The loop reads until length chars have arrived or read returns 0 or -1. A shorter stream
		// yields only the chars read, and length 0 binds an empty value.
		char[] charStream = new char[length];
		try {
			int readLen;
			while ( dataIndex < length
				&& (readLen = reader.read( charStream, dataIndex, length - dataIndex )) > 0 ) {
				dataIndex += readLen;
			}
		} catch (IOException e) {

			m_CallType = 0;

			errMsg = "KFPJ20004-E Unable to read stream." + Method;
			m_PublicTrace.traceOutPut();
			throw( new SQLException (
				errMsg,"R2400",-1020004));
		}
		String setStr = new String(charStream, 0, dataIndex);
		byte[] setByteValue = m_Con.getConverter().StringToBytes(setStr);
		// Binary column types get the converted bytes as LONGVARBINARY. Every other type,
		// including the case with no descriptors, gets LONGVARCHAR.
		switch (setSqlType) {
		case -4:
		case -3:
		case -2:
			setParameter(parameterIndex, -4, 0, 0, setByteValue);
			break;
		default:
			setParameter(parameterIndex, -1, 0, 0, setByteValue);
			break;
		}

		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(11,Method);


	}

	/**
	 * Always fails with KFPJ20416. CLOB is recorded for a callable statement first, but m_CallType
	 * is then reset to 0 before the throw.
	 */
	public void setClob(int parameterIndex, Clob x)
	throws SQLException
	{
		String Method = "[JdbcDbpsvPreparedStatement.setClob]";
		String errMsg;

		if ( JdbcDbpsvRas.m_MethodTrace )
			JdbcDbpsvRas.methodTrace(Method);

		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(10,Method
										,"parameterIndex=" + parameterIndex
										,"x=" + x
										);
		if ( super.isClosed() == true ) {
			errMsg = "KFPJ20002-E Statement is closed." + Method;

			m_PublicTrace.traceOutPut();

			throw( new SQLException (
				errMsg,"R2400",-1020002));
		}

		if ( this instanceof JdbcDbpsvCallableStatement ) {
			if ( m_CallType == 0 ) {
				m_CallType = 2005;
			}
		}

		m_CallType = 0;

		errMsg = "KFPJ20416-E Not support Clob(SQL CLOB) parameter." + Method;
		m_PublicTrace.traceOutPut();
		throw( new SQLException (
				errMsg,"R2400",-1020416));
	}

	/**
	 * Records DATE as the call type before delegating, so DATE remains the recorded type even when
	 * the delegated call switches to setTimestamp for a TIMESTAMP column.
	 */
	public void setDate(int parameterIndex, Date x)
	throws SQLException
	{

		String Method = "[JdbcDbpsvPreparedStatement.setDate(1)]";

		if ( JdbcDbpsvRas.m_MethodTrace )
			JdbcDbpsvRas.methodTrace(Method);

		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(10,Method
										,"parameterIndex=" + parameterIndex
										,"x=" + x
										);

		if ( this instanceof JdbcDbpsvCallableStatement ) {
			if ( m_CallType == 0 ) {
				m_CallType = 91;
			}
		}

		setDate(parameterIndex, x, null);

		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(11,Method);


	}

	/**
	 * Binds a date. It rejects null and, unless overflow checks are off, values outside a fixed
	 * millisecond range. A TIMESTAMP column receives it as a Timestamp with the same millisecond
	 * value.
	 */
	public void setDate(int parameterIndex, Date x, Calendar cal)
	throws SQLException
	{
		String Method = "[JdbcDbpsvPreparedStatement.setDate(2)]";
		int setSqlType = 12;
		int length = 0;

		byte[] dateValue = null;

		if ( JdbcDbpsvRas.m_MethodTrace )
			JdbcDbpsvRas.methodTrace(Method);

		String errMsg;

		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(10,Method
										,"parameterIndex=" + parameterIndex
										,"x=" + x
										,"cal=" + cal
										);
		if ( super.isClosed() == true ) {
			errMsg = "KFPJ20002-E Statement is closed." + Method;

			m_PublicTrace.traceOutPut();

			throw( new SQLException (
				errMsg,"R2400",-1020002));
		}

		if ( x == null ) {
			errMsg = "KFPJ20412-E Invalid parameter." + Method;
			m_PublicTrace.traceOutPut();
			throw( new SQLException (
				errMsg,"R2400",-1020412));
		}

		// The range check runs before the saved descriptors are restored and before any type
		// lookup.
		if ( m_Con.m_NotOverFlowCheck == false ){
			if ( (x.getTime() > 253402268399999L) ||
			     (x.getTime() < -62135802000000L) ) {

				errMsg = "KFPJ20431-E Data is the value besides the range of a column attribute or the form which cannot be used. DataType:"
					+ "DATE"
					+ Method;
				m_PublicTrace.traceOutPut();
				throw( new SQLException(
					errMsg,"R2400",-1020431));
			}
		}

		if (m_Set1stFlg == true) {

			returnBackupData();
		}
		if( m_PrmRsp != null || m_PrmInRsp != null ) {
			setSqlType = getDataType(parameterIndex);
		}

		if ( setSqlType == 93 ) {

			setTimestamp(parameterIndex, new Timestamp( x.getTime() ), cal );
		}else {
			if ( this instanceof JdbcDbpsvCallableStatement ) {
				if ( m_CallType == 0 ) {
					m_CallType = 91;
				}
			}

			dateValue = JdbcDbpsvConvert.DateToBytes(x, cal, (byte)1, m_Con.getConverter() );
			int setScale = 0;
			// Precision and scale come from m_PrmRsp when it covers this index, otherwise from the
			// input descriptor at this question position, and stay 0 when neither does.
			if ( m_PrmRsp != null && m_PrmCnt >= parameterIndex ) {
				length = m_PrmRsp.getPrecision(parameterIndex);
				setScale = m_PrmRsp.getScale(parameterIndex);
			} else if( m_PrmInRsp != null && m_PrmInputNumber > 0 ) {
				int InIdx = getPrmInIndex(parameterIndex);
				if ( InIdx > 0 ) {
					length = m_PrmInRsp.getPrecision(InIdx);
					setScale = m_PrmInRsp.getScale(InIdx);
				}
			}
			setParameter(parameterIndex, 91, length, setScale, dateValue );

			if ( m_PublicTrace.m_JDBCTrace )
				m_PublicTrace.JDBCTraceStack(11,Method);


		}
	}

	/**
	 * Without descriptors the value is sent as FLOAT in IEEE form. With descriptors it is
	 * converted to the column's type, and types without a case also fall back to FLOAT.
	 */
	public void setDouble(int parameterIndex, double x)
	throws SQLException
	{
		String Method = "[JdbcDbpsvPreparedStatement.setDouble]";
		int setSqlType = 12;
		int length = 0;

		byte[] setValue = null;

		if ( JdbcDbpsvRas.m_MethodTrace )
			JdbcDbpsvRas.methodTrace(Method);

		String errMsg;

		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(10,Method
										,"parameterIndex=" + parameterIndex
										,"x=" + x
										);
		if ( super.isClosed() == true ) {
			errMsg = "KFPJ20002-E Statement is closed." + Method;

			m_PublicTrace.traceOutPut();

			throw( new SQLException (
				errMsg,"R2400",-1020002));
		}

		if (m_Set1stFlg == true) {

			returnBackupData();
		}

		if ( this instanceof JdbcDbpsvCallableStatement ) {
			if ( m_CallType == 0 ) {
				m_CallType = 6;
			}
		}

		if ( m_PrmRsp != null || m_PrmInRsp != null ) {
			setSqlType = getDataType(parameterIndex);
		} else {
			setValue =	JdbcDbpsvConvert.DoubleToIEEEFloatBytes(x);
			setSqlType = 6;
			setParameter(parameterIndex, setSqlType, length, length, setValue );

			if ( m_PublicTrace.m_JDBCTrace )
				m_PublicTrace.JDBCTraceStack(11,Method);


			return;
		}

		switch(setSqlType) {
		// For BIT, only 0.0 and -0.0 give false; NaN and every other value give true.
		case -7:	if(x == 0.0){
							setBoolean(parameterIndex, false);
						} else {
							setBoolean(parameterIndex, true);
						}
						break;
		case -6:
						setByte(parameterIndex,(byte)x);
						break;
		case -5:
						setLong(parameterIndex, (long)x);
						break;
		case -1:
		case 1:
		case 12:
						setString (parameterIndex, String.valueOf(x));
						break;
		// For DECIMAL the value goes through its shortest decimal text, so 0.1 binds as 0.1 rather
		// than its binary expansion. With overflow checks off it is truncated to a whole number
		// first.
		case 2:
		case 3:
						if( m_Con.m_NotOverFlowCheck == false ){
							setBigDecimal(parameterIndex, new BigDecimal(String.valueOf(x)));
						} else {
							setBigDecimal(parameterIndex, BigDecimal.valueOf((long)x));
						}
						break;
		case 4:
						if( m_Con.m_NotOverFlowCheck == false ){
							// The bounds are the int limits, 0x80000000 being Integer.MIN_VALUE as
							// an int literal. Double.compareTo orders NaN above every value, so
							// NaN fails this check.
							if( (new Double(x)).compareTo(new Double(0x7FFFFFFF)) > 0 ||
							    (new Double(x)).compareTo(new Double(0x80000000)) < 0  ) {

								m_CallType = 0;

								errMsg = "KFPJ20431-E Data is the value besides the range of a column attribute or the form which cannot be used. DataType:"
									+ "INTEGER"
									+ Method;
								m_PublicTrace.traceOutPut();
								throw( new SQLException(
									errMsg,"R2400",-1020431));
							}
						}
						// The cast truncates toward zero once the range check has passed or been
						// skipped.
						setInt(parameterIndex, (int)x);
						break;
		case 5:
						if( m_Con.m_NotOverFlowCheck == false ){
							// (short)0x8000 is -32768, so the range checked is exactly that of
							// SMALLINT.
							if( (new Double(x)).compareTo(new Double((short)0x7FFF)) > 0 ||
							    (new Double(x)).compareTo(new Double((short)0x8000)) < 0  ) {

								m_CallType = 0;

								errMsg = "KFPJ20431-E Data is the value besides the range of a column attribute or the form which cannot be used. DataType:"
									+ "SMALLINT"
									+ Method;
								m_PublicTrace.traceOutPut();
								throw( new SQLException(
									errMsg,"R2400",-1020431));
							}
						}
						setShort(parameterIndex,(short)x);
						break;
		case 7:
						if( m_Con.m_NotOverFlowCheck == false ){
							if( (new Double(x)).compareTo(new Double(Float.toString(Float.MAX_VALUE))) > 0 ||
							    (new Double(x)).compareTo(new Double(Float.toString(-Float.MAX_VALUE))) < 0  ) {

								m_CallType = 0;

								errMsg = "KFPJ20431-E Data is the value besides the range of a column attribute or the form which cannot be used. DataType:"
									+ "REAL or SMALLFLT"
									+ Method;
								m_PublicTrace.traceOutPut();
								throw( new SQLException(
									errMsg,"R2400",-1020431));
							}
						}
						setFloat(parameterIndex, (float)x);
						break;
		default:
						setValue =	JdbcDbpsvConvert.DoubleToIEEEFloatBytes(x);
						setSqlType = 6;
						setParameter(parameterIndex, setSqlType, length, length, setValue );
		}

		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(11,Method);


	}

	/**
	 * Follows setDouble with REAL as the default encoding. DOUBLE and FLOAT columns receive the
	 * value widened to double.
	 */
	public void setFloat(int parameterIndex, float x)
	throws SQLException
	{
		String Method = "[JdbcDbpsvPreparedStatement.setFloat]";
		int setSqlType = 12;

		byte[] setValue = null;

		if ( JdbcDbpsvRas.m_MethodTrace )
			JdbcDbpsvRas.methodTrace(Method);

		String errMsg;

		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(10,Method
										,"parameterIndex=" + parameterIndex
										,"x=" + x
										);
		if ( super.isClosed() == true ) {
			errMsg = "KFPJ20002-E Statement is closed." + Method;

			m_PublicTrace.traceOutPut();

			throw( new SQLException (
				errMsg,"R2400",-1020002));
		}

		if (m_Set1stFlg == true) {

			returnBackupData();
		}

		if ( this instanceof JdbcDbpsvCallableStatement ) {
			if ( m_CallType == 0 ) {
				m_CallType = 7;
			}
		}

		if ( m_PrmRsp != null || m_PrmInRsp != null ) {
				setSqlType = getDataType(parameterIndex);
		} else {
				setValue =	JdbcDbpsvConvert.FloatToIEEERealBytes(x);
				setParameter(parameterIndex, 7, 0, 0, setValue );

				if ( m_PublicTrace.m_JDBCTrace )
					m_PublicTrace.JDBCTraceStack(11,Method);


				return;
		}
		switch (setSqlType) {
		case -7:
						 if(x == 0.0F){
							setBoolean(parameterIndex , false);
						} else {
							setBoolean(parameterIndex , true);
						}
						break;
		case -6:		setByte(parameterIndex,(byte)x);		break;
		case -5:			setLong(parameterIndex, (long)x);		break;
		case -1:
		case 1:
		case 12:
						setString (parameterIndex, String.valueOf(x));
						break;
		case 2:
		case 3:
						if( m_Con.m_NotOverFlowCheck == false ){
							// String.valueOf keeps the float's own short text, so 0.1f binds as
							// 0.1 rather than the longer text of its double widening.
							setBigDecimal(parameterIndex, new BigDecimal(String.valueOf(x)));
						} else {
							setBigDecimal(parameterIndex, BigDecimal.valueOf((long)x));
						}
						break;
		case 4:
						if( m_Con.m_NotOverFlowCheck == false ){
							if ((new Float(x)).compareTo(new Float(0x7FFFFFFF)) > 0 ||
							    (new Float(x)).compareTo(new Float(0x80000000)) < 0  ) {

								m_CallType = 0;

								errMsg = "KFPJ20431-E Data is the value besides the range of a column attribute or the form which cannot be used. DataType:"
									+ "INTEGER"
									+ Method;
								m_PublicTrace.traceOutPut();
								throw( new SQLException(
									errMsg,"R2400",-1020431));
							}
						}
						setInt(parameterIndex, (int)x);
						break;
		case 5:
						if( m_Con.m_NotOverFlowCheck == false ){
							if ((new Float(x)).compareTo(new Float((short)0x7FFF)) > 0 ||
							    (new Float(x)).compareTo(new Float((short)0x8000)) < 0  ) {

								m_CallType = 0;

								errMsg = "KFPJ20431-E Data is the value besides the range of a column attribute or the form which cannot be used. DataType:"
									+ "SMALLINT"
									+ Method;
								m_PublicTrace.traceOutPut();
								throw( new SQLException(
									errMsg,"R2400",-1020431));
							}
						}
						setShort(parameterIndex,(short)x);
						break;
		case 6:
		case 8:			setDouble(parameterIndex, (double)x);	break;
		default:
						setValue =	JdbcDbpsvConvert.FloatToIEEERealBytes(x);
						setParameter(parameterIndex, 7, 0, 0, setValue );
		}

		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(11,Method);


	}

	/**
	 * Without descriptors the value is sent as INTEGER. Otherwise it is converted to the column
	 * type, and INTEGER columns take the default branch, which encodes it directly.
	 */
	public void setInt(int parameterIndex, int x)
	throws SQLException
	{
		String	Method = "[JdbcDbpsvPreparedStatement.setInt]";
		int		setSqlType = 12;
		int		length = 0;

		byte[]	setValue = null;

		if ( JdbcDbpsvRas.m_MethodTrace )
			JdbcDbpsvRas.methodTrace(Method);

		String	errMsg;

		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(10,Method
										,"parameterIndex=" + parameterIndex
										,"x=" + x
										);
		if ( super.isClosed() == true ) {
			errMsg = "KFPJ20002-E Statement is closed." + Method;

			m_PublicTrace.traceOutPut();

			throw( new SQLException (
				errMsg,"R2400",-1020002));
		}

		if (m_Set1stFlg == true) {

			returnBackupData();
		}

		if ( this instanceof JdbcDbpsvCallableStatement ) {
			if ( m_CallType == 0 ) {
				m_CallType = 4;
			}
		}

		if( m_PrmRsp == null && m_PrmInRsp == null ) {

				setValue =	JdbcDbpsvConvert.IntToBytes(x);

				setParameter(parameterIndex, 4, length, length, setValue );

				if ( m_PublicTrace.m_JDBCTrace )
					m_PublicTrace.JDBCTraceStack(11,Method);


				return;
		} else {
			setSqlType = getDataType(parameterIndex);
		}

		switch (setSqlType) {
			case -7:
					if( x == 0 ) {
						setBoolean(parameterIndex, false);
					} else {
						setBoolean(parameterIndex, true);
					}
					break;
			case -6:
						setByte(parameterIndex, (byte)x);
						break;
			case -5:		setLong(parameterIndex, (long)x); 		break;
			case -1:
			case 1:
			case 12:
						setString (parameterIndex, String.valueOf(x));
						break;
			case 2:
			case 3:		setBigDecimal(parameterIndex, BigDecimal.valueOf((long)x));break;
			case 5:
						// Only SMALLINT is range-checked here, and the TINYINT branch casts to
						// byte directly.
						if( m_Con.m_NotOverFlowCheck == false ){
							if ( x > (int)Short.MAX_VALUE ||
							     x < (int)Short.MIN_VALUE ) {

								m_CallType = 0;

								errMsg = "KFPJ20431-E Data is the value besides the range of a column attribute or the form which cannot be used. DataType:"
									+ "SMALLINT"
									+ Method;
								m_PublicTrace.traceOutPut();
								throw( new SQLException(
									errMsg,"R2400",-1020431));
							}
						}
						setShort(parameterIndex,(short)x);
						break;
			case 6:
			case 8:		setDouble(parameterIndex, (double)x);	break;
			case 7:		setFloat(parameterIndex, (float)x);		break;
			default:				setValue =	JdbcDbpsvConvert.IntToBytes(x);
									setParameter(parameterIndex, 4, length, length, setValue );
		}

		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(11,Method);


	}

	/**
	 * Without descriptors the value is bound as its decimal text. A BIGINT column also receives
	 * decimal text, converted with the connection's converter, rather than a binary form.
	 */
	public void setLong(int parameterIndex, long x)
	throws SQLException
	{
		String Method = "[JdbcDbpsvPreparedStatement.setLong]";
		int setSqlType = 12;
		String strWk;

		byte[] setValue = null;

		if ( JdbcDbpsvRas.m_MethodTrace )
			JdbcDbpsvRas.methodTrace(Method);

		String errMsg;

		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(10,Method
										,"parameterIndex=" + parameterIndex
										,"x=" + x
										);
		if ( super.isClosed() == true ) {
			errMsg = "KFPJ20002-E Statement is closed." + Method;

			m_PublicTrace.traceOutPut();

			throw( new SQLException (
				errMsg,"R2400",-1020002));
		}

		if (m_Set1stFlg == true) {

			returnBackupData();
		}

		if ( this instanceof JdbcDbpsvCallableStatement ) {
			if ( m_CallType == 0 ) {
				m_CallType = 12;
			}
		}

		if( m_PrmRsp == null && m_PrmInRsp == null ) {
			setString (parameterIndex, String.valueOf(x));
			if ( m_PublicTrace.m_JDBCTrace )
				m_PublicTrace.JDBCTraceStack(11,Method);


			return;
		} else {
			setSqlType = getDataType(parameterIndex);
		}

		switch (setSqlType) {
		case -7:
						if( x == 0L ){
							setBoolean(parameterIndex, false);
						} else {
							setBoolean(parameterIndex, true);
						}
						break;
		case -6:
						setByte(parameterIndex, (byte)x);
						break;
		case -5:
						strWk = String.valueOf(x);
						setValue =	m_Con.getConverter().StringToBytes(strWk);
						setParameter(parameterIndex, -5, 0, 0, setValue );
						break;
		case -1:
		case 1:
		case 12:
						setString (parameterIndex, String.valueOf(x));
						break;
		case 2:
		case 3:
						setBigDecimal(parameterIndex, BigDecimal.valueOf(x));
						break;
		case 4:
						if( m_Con.m_NotOverFlowCheck == false ){
							// The check uses the int bounds widened to long, so a value such as
							// 3000000000 fails instead of wrapping in the cast below.
							if ( x > (long)Integer.MAX_VALUE ||
							     x < (long)Integer.MIN_VALUE ) {

								m_CallType = 0;

								errMsg = "KFPJ20431-E Data is the value besides the range of a column attribute or the form which cannot be used. DataType:"
									+ "INTEGER"
									+ Method;
								m_PublicTrace.traceOutPut();
								throw( new SQLException(
									errMsg,"R2400",-1020431));
							}
						}
						setInt(parameterIndex, (int)x);
						break;
		case 5:
						if( m_Con.m_NotOverFlowCheck == false ){
							if ( x > (long)Short.MAX_VALUE ||
							     x < (long)Short.MIN_VALUE ) {

								m_CallType = 0;

								errMsg = "KFPJ20431-E Data is the value besides the range of a column attribute or the form which cannot be used. DataType:"
									+ "SMALLINT"
									+ Method;
								m_PublicTrace.traceOutPut();
								throw( new SQLException(
									errMsg,"R2400",-1020431));
							}
						}
						setShort(parameterIndex, (short)x);
						break;
		case 6:
		case 8:
						setDouble(parameterIndex, x);
						break;
		case 7:
						setFloat(parameterIndex, x);
						break;
		// Column types without a case here fail with KFPJ20401 and reset m_CallType.
		default:

						m_CallType = 0;

						errMsg = "KFPJ20401-E Not support boolean(SQL BIT) parameter."
								+ Method;
						m_PublicTrace.traceOutPut();
						throw( new SQLException(
							errMsg,"R2400",-1020401));
		}

		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(11,Method);


	}

	/**
	 * Binds a SQL null. The caller's type is used when there are no descriptors, and otherwise the
	 * column's type.
	 */
	public void setNull(int parameterIndex, int jdbcType)
	throws SQLException
	{
		String Method = "[JdbcDbpsvPreparedStatement.setNull(1)]";
		int length = 0;
		int ini_type = 0;

		byte[] setValue = null;

		if ( JdbcDbpsvRas.m_MethodTrace )
			JdbcDbpsvRas.methodTrace(Method);

		String errMsg;

		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(10,Method
										,"parameterIndex=" + parameterIndex
										,"sqlType=" + jdbcType
										);
		if ( super.isClosed() == true ) {
			errMsg = "KFPJ20002-E Statement is closed." + Method;

			m_PublicTrace.traceOutPut();

			throw( new SQLException (
				errMsg,"R2400",-1020002));
		}

		if (m_Set1stFlg == true) {

			returnBackupData();
		}
		// A callable statement records the caller's type, not the column's.
		if ( this instanceof JdbcDbpsvCallableStatement
			&& m_CallType == 0 ) {
				m_CallType = jdbcType;
		}
		// ARRAY is looked up as CHAR for the native type check and for the no-descriptor path.
		if ( jdbcType == 2003 ) {
				jdbcType = 1;
		}
		ini_type = JdbcDbpsvSQLTypes.getNativeSQLType(jdbcType, (byte)1);
		// && binds tighter than ||. Without descriptors, or for a type with no native mapping, the
		// caller's type is passed through, and setParameter rejects an unmapped type with
		// KFPJ20410.
		if ( m_PrmRsp == null && m_PrmInRsp == null || ini_type == 0) {
			setParameter(parameterIndex, jdbcType, length, length, setValue );
		} else {
			// With descriptors, the column's type replaces the caller's, and CHAR is widened to
			// VARCHAR.
			jdbcType = getDataType(parameterIndex);
			if ( jdbcType == 1 ) {
				jdbcType = 12;
			}
			setParameter(parameterIndex, jdbcType, length, length, setValue );
		}

		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(11,Method);


	}

	/**
	 * Always fails with KFPJ20009 after resetting m_CallType, so typed nulls by type name cannot
	 * be bound.
	 */
	public void setNull(int parameterIndex, int sqlType, String typeName)
	throws SQLException
	{
		String Method = "[JdbcDbpsvPreparedStatement.setNull(2)]";
		String errMsg;

		if ( JdbcDbpsvRas.m_MethodTrace )
			JdbcDbpsvRas.methodTrace(Method);

		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(10,Method
										,"parameterIndex=" + parameterIndex
										,"sqlType=" + sqlType
										,"typeName=" + typeName
										);
		if ( super.isClosed() == true ) {
			errMsg = "KFPJ20002-E Statement is closed." + Method;

			m_PublicTrace.traceOutPut();

			throw( new SQLException (
				errMsg,"R2400",-1020002));
		}


		if ( this instanceof JdbcDbpsvCallableStatement ) {
			if (m_CallType == 0) {
				m_CallType = sqlType;
			}
		}

		m_CallType = 0;

		errMsg = "KFPJ20009-E Not support method."
					+ " METHOD:JdbcDbpsvPreparedStatement.setNull(int, int, String)"
					+ Method;

		m_PublicTrace.traceOutPut();

		throw( new SQLException (
				errMsg,"R2400",-1020009));

	}

	/**
	 * Infers the target type from the Java class with getObjectType and binds through the
	 * four-argument form with scale 0.
	 */
	public void setObject(int parameterIndex, Object x)
	throws SQLException
	{
		String Method = "[JdbcDbpsvPreparedStatement.setObject(3)]";
		int setSqlType = 12;
		int targetSqlType = 0;

		if ( JdbcDbpsvRas.m_MethodTrace )
			JdbcDbpsvRas.methodTrace(Method);

		String errMsg;

		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(10,Method
										,"parameterIndex=" + parameterIndex
										,"x=" + x
										);
        if ( super.isClosed() == true ) {
			errMsg = "KFPJ20002-E Statement is closed." + Method;

			m_PublicTrace.traceOutPut();

			throw( new SQLException (
				errMsg,"R2400",-1020002));
		}

		if (m_Set1stFlg == true) {

			returnBackupData();
		}

		// A null value becomes a null of the column's type, or VARCHAR without descriptors.
		if ( x == null ) {

			if ( m_PrmRsp != null || m_PrmInRsp != null ) {
				setSqlType = getDataType(parameterIndex);
			}

			setNull(parameterIndex, setSqlType);

			if ( m_PublicTrace.m_JDBCTrace )
				m_PublicTrace.JDBCTraceStack(11,Method);


			return;
		}

		targetSqlType = getObjectType(x);

		// getObjectType returns ARRAY only for java.sql.Array, so this rejects an Array object
		// that also implements Blob, Clob, Ref or Struct.
		if ( targetSqlType == 2003 ) {

			if ( x instanceof Blob || x instanceof Clob
			  || x instanceof Ref  || x instanceof Struct ) {

				errMsg = "KFPJ20417-E Model of the JAVA_OBJECT is not able to be transformed to SQL type." + Method;

				m_PublicTrace.traceOutPut();

				throw( new SQLException(
						errMsg,"R2400",-1020417));
			}
		}

		setObject(parameterIndex, x, targetSqlType, 0);

		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(11,Method);


	}

	/**
	 * Passes the caller's target type on with scale 0 after the closed check.
	 */
	public void setObject(int parameterIndex, Object x, int targetSqlType)
	throws SQLException
	{
		String Method = "[JdbcDbpsvPreparedStatement.setObject(2)]";
		String errMsg;

		if ( JdbcDbpsvRas.m_MethodTrace )
			JdbcDbpsvRas.methodTrace(Method);

		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(10,Method
										,"parameterIndex=" + parameterIndex
										,"x=" + x
										,"targetSqlType=" + targetSqlType
										);
		if ( super.isClosed() == true ) {
			errMsg = "KFPJ20002-E Statement is closed." + Method;

			m_PublicTrace.traceOutPut();

			throw( new SQLException (
				errMsg,"R2400",-1020002));
		}

		setObject(parameterIndex, x, targetSqlType, 0);

		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(11,Method);


	}

	/**
	 * Checks with check_setObject that the object's kind can become targetSqlType, records the
	 * call type, then hands the value to JdbhsetArrayObject for arrays or to JdbhsetObject for
	 * single values. Both helpers receive the prepare's descriptors and marker count.
	 */
	public void setObject(int parameterIndex
						, Object x
						, int targetSqlType
						, int scale)
	throws SQLException
	{
		String Method = "[JdbcDbpsvPreparedStatement.setObject(1)]";

		if ( JdbcDbpsvRas.m_MethodTrace )
			JdbcDbpsvRas.methodTrace(Method);

		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(10,Method
										,"parameterIndex=" + parameterIndex
										,"x=" + x
										,"targetSqlType=" + targetSqlType
										,"scale=" + scale
										);

		if (m_Set1stFlg == true) {

			returnBackupData();
		}

		if ( x == null ) {

			// A null value goes to setNull with the caller's target type, before any kind check.
			setNull(parameterIndex,targetSqlType);

			if ( m_PublicTrace.m_JDBCTrace )
				m_PublicTrace.JDBCTraceStack(11,Method);


			return;
		}

		String errMsg;

		int objectType = getObjectParameterType(x);
		// The array helper gets the original kind, so a char[][] still arrives as kind 24, while
		// the scalar helper gets the adjusted kind.
		int orgObjectType = objectType;

		// A plain char[] is passed on as a String.
		if ( objectType == 24 ) {
			if ( checkArrayObject(x) == false ) {
				x = new String((char[])x);
			}
			// For char[][] the kind also becomes 8 for the compatibility check, while the array
			// itself stays unconverted.
			objectType = 8;
		}

		// check_setObject returns 0 for a pair it cannot convert, which fails with KFPJ20417.
		if ( JdbcDbpsvSQLTypes.check_setObject(objectType , targetSqlType) == 0 ) {

			errMsg = "KFPJ20417-E Model of the JAVA_OBJECT is not able to be transformed to SQL type." + Method;

			m_PublicTrace.traceOutPut();

			throw( new SQLException(
					errMsg,"R2400",-1020417));
		}

		if ( this instanceof JdbcDbpsvCallableStatement ) {
			if ( m_CallType == 0 ) {
				m_CallType = targetSqlType;
			}
		}

		try {
			if ( checkArrayObject(x) == true ) {

				new JdbhsetArrayObject().setObject_Array(
							parameterIndex
							,x
							,orgObjectType
							,targetSqlType
							,scale
							,this
							,m_PrmRsp
							,m_PrmCnt
							);
			} else {

				new JdbhsetObject().setObject(parameterIndex
						,x
						,objectType
						,targetSqlType
						,scale
						,this
						,m_PrmRsp
						,m_PrmCnt
						);
			}
		} catch (SQLException e) {

			// Trace output is written before the helper's exception is rethrown unchanged.
			m_PublicTrace.traceOutPut();

			throw e;
		}
		// A second closed check runs after the helper returns, and it resets m_CallType when it
		// fails.
		if ( super.isClosed() == true ) {

			m_CallType = 0;

			errMsg = "KFPJ20002-E Statement is closed." + Method;

			m_PublicTrace.traceOutPut();

			throw( new SQLException (
				errMsg,"R2400",-1020002));
		}

		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(11,Method);


	}

	/**
	 * Validates the index and native type, then stores an array request entry at position
	 * parameterIndex - 1, replacing any earlier value there.
	 */
	protected void setParameter(int parameterIndex, int type, int arrayKind, int precision, int scale,
													Object setValue)
	throws SQLException
	{
		String Method = "[JdbcDbpsvPreparedStatement.setParameter(2)]";

		if ( JdbcDbpsvRas.m_MethodTrace )
			JdbcDbpsvRas.methodTrace(Method);

		String errMsg;

		// Indexes are 1-based. 0 or a negative index fails with KFPJ20413, while an index above
		// the marker count is accepted here and caught later by the count check in
		// createSQLExecuteReq.
		if ( parameterIndex < 1 ) {
			errMsg = "KFPJ20413-E Invalid parameter index. INDEX:" + parameterIndex + Method;

			m_PublicTrace.traceOutPut();

			throw( new SQLException (
				errMsg,"R2400",-1020413));
		}
		// The native type is looked up again here, so an unsupported type fails before the vector
		// changes.
		byte nativeType = JdbcDbpsvSQLTypes.getNativeSQLType(type,(byte)1);
		if( nativeType == 0 ) {
			errMsg = "KFPJ20410-E Not support this SQL type. TYPE:" + type + Method;

			m_PublicTrace.traceOutPut();

			throw( new SQLException (
				errMsg,"R2400",-1020410));
		}

		if ( m_Param == null ) {

			// The vector is created lazily. 256 is only its initial capacity, and it grows for
			// higher indexes.
			m_Param = new Vector(256);
		}
		// setSize pads with nulls, so binding marker 5 first leaves positions 1 to 4 empty until
		// they are set.
		if( m_Param.size() < parameterIndex ) {
			m_Param.setSize(parameterIndex);
		}

		// The column length is looked up whenever descriptors exist, whereas the byte[] form uses
		// it only for nulls.
		int shift = ( m_PrmRsp != null ) ? m_PrmRsp.getColumnLength(parameterIndex) : 0;

		// For a null value, the column's precision and scale override the caller's, provided the
		// index is within the prepared count.
		if( setValue == null
		&&  m_PrmRsp != null ) {
			if (m_PrmCnt >= parameterIndex) {
				precision = m_PrmRsp.getPrecision(parameterIndex);
				scale = m_PrmRsp.getScale(parameterIndex);
			}
		}
		if ( nativeType == -109 && m_PrmRsp != null ) {

			byte dbdatatype = m_PrmRsp.getColumnType(parameterIndex);
			if ( dbdatatype == -112
			  || dbdatatype == -111 ) {

				nativeType = -111;
			}
		}
		JdbcDbpsvIsQuestionListReq questionlistbody = new JdbcDbpsvIsQuestionListReq(
															(byte)1
															,nativeType
															,arrayKind
															,precision
															,(short)scale
															,shift
															,setValue
															);
		// Rebinding a marker replaces its entry, so the last setter call for an index wins.
		m_Param.setElementAt(questionlistbody, parameterIndex - 1);

	}

	/**
	 * Stores a scalar request entry holding already encoded bytes. setNull binds a null by passing
	 * null bytes here.
	 */
	protected void setParameter(int parameterIndex, int type, int precision,
													int scale, byte[] setValue)
	throws SQLException
	{
		String Method = "[JdbcDbpsvPreparedStatement.setParameter(1)]";

		if ( JdbcDbpsvRas.m_MethodTrace )
			JdbcDbpsvRas.methodTrace(Method);

		String errMsg;

		if ( parameterIndex < 1 ) {
			errMsg = "KFPJ20413-E Invalid parameter index. INDEX:" + parameterIndex + Method;

			m_PublicTrace.traceOutPut();

			throw( new SQLException (
				errMsg,"R2400",-1020413));
		}

		byte nativeType = JdbcDbpsvSQLTypes.getNativeSQLType(type,(byte)1);

		if( nativeType == 0 ) {
			errMsg = "KFPJ20410-E Not support this SQL type. TYPE:" + type + Method;

			m_PublicTrace.traceOutPut();

			throw( new SQLException (
				errMsg,"R2400",-1020410));
		}

		if ( m_Param == null ) {

			m_Param = new Vector(256);
		}
		if( m_Param.size() < parameterIndex ) {
			m_Param.setSize(parameterIndex);
		}

		// The column length is sent only for nulls and is otherwise 0.
		int shift = 0;

		if( setValue == null
		&&  m_PrmRsp != null ) {
			if (m_PrmCnt >= parameterIndex) {
				precision = m_PrmRsp.getPrecision(parameterIndex);
				scale = m_PrmRsp.getScale(parameterIndex);
				shift = m_PrmRsp.getColumnLength(parameterIndex);
			}
		}

		if ( nativeType == -109 && m_PrmRsp != null ) {

			byte colType = m_PrmRsp.getColumnType(parameterIndex);
			if ( colType == -112
			  || colType == -111 ) {

				nativeType = -111;
			}
		}
		JdbcDbpsvIsQuestionListReq questionlistbody = new JdbcDbpsvIsQuestionListReq(
															(byte)1
															,nativeType
															,precision
															,(short)scale
															,shift
															,setValue
															);
		// A null bound to a column the descriptor reports as an array type is marked with
		// setArray.
		if( setValue == null
		&&  m_PrmRsp != null
		&&  m_PrmRsp.getArrayType(parameterIndex) != 0 ) {
			questionlistbody.setArray();
		}

		m_Param.setElementAt(questionlistbody, parameterIndex - 1);
	}

	/**
	 * Always fails with KFPJ20406, leaving m_CallType at 0 even after recording REF for a callable
	 * statement.
	 */
	public void setRef(int parameterIndex, Ref x)
	throws SQLException
	{
		String Method = "[JdbcDbpsvPreparedStatement.setRef]";
		String errMsg;

		if ( JdbcDbpsvRas.m_MethodTrace )
			JdbcDbpsvRas.methodTrace(Method);

		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(10,Method
										,"parameterIndex=" + parameterIndex
										,"x=" + x
										);
		if ( super.isClosed() == true ) {
			errMsg = "KFPJ20002-E Statement is closed." + Method;

			m_PublicTrace.traceOutPut();

			throw( new SQLException (
				errMsg,"R2400",-1020002));
		}

		if ( this instanceof JdbcDbpsvCallableStatement
			&& m_CallType == 0 ) {
			m_CallType = 2006;
		}

		m_CallType = 0;

		errMsg = "KFPJ20406-E Not support Ref(SQL REF) parameter." + Method;

		m_PublicTrace.traceOutPut();

		throw( new SQLException (
			errMsg,"R2400",-1020406));


	}

	/**
	 * Without descriptors the value is sent as SMALLINT. Otherwise it is converted, and SMALLINT
	 * and types without a case take the default encoding.
	 */
	public void setShort(int parameterIndex, short x)
	throws SQLException
	{
		String Method = "[JdbcDbpsvPreparedStatement.setShort]";
		int setSqlType = 12;
		int length = 0;

		byte[] setValue = null;

		if ( JdbcDbpsvRas.m_MethodTrace )
			JdbcDbpsvRas.methodTrace(Method);

		String errMsg;

		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(10,Method
										,"parameterIndex=" + parameterIndex
										,"x=" + x
										);
		if ( super.isClosed() == true ) {
			errMsg = "KFPJ20002-E Statement is closed." + Method;

			m_PublicTrace.traceOutPut();

			throw( new SQLException (
				errMsg,"R2400",-1020002));
		}

		if (m_Set1stFlg == true) {

			returnBackupData();
		}

		if ( this instanceof JdbcDbpsvCallableStatement ) {
			if ( m_CallType == 0 ) {
				m_CallType = 5;
			}
		}

		if( m_PrmRsp == null && m_PrmInRsp == null ) {

				setValue =	JdbcDbpsvConvert.ShortToBytes(x);
				setParameter(parameterIndex, 5, length, length, setValue );

				if ( m_PublicTrace.m_JDBCTrace )
					m_PublicTrace.JDBCTraceStack(11,Method);


				return;
		} else {
			setSqlType = getDataType(parameterIndex);
		}
		switch (setSqlType) {
		case -7:
						if( x == 0 ) {
							setBoolean(parameterIndex, false);
						} else {
							setBoolean(parameterIndex, true);
						}
						break;
		case -6:	setByte(parameterIndex, (byte)x);
						break;
		case -5:	setLong(parameterIndex, (long)x); 			break;
		case -1:
		case 1:
		case 12:	setString (parameterIndex, String.valueOf(x));
						break;
		case 2:
		case 3:	setBigDecimal(parameterIndex, BigDecimal.valueOf((long)x));break;
		case 4:	setInt(parameterIndex, x);
						break;
		case 6:
		case 8:	setDouble(parameterIndex, (double)x);		break;
		case 7:	setFloat(parameterIndex, (float)x);			break;
		default:			setValue =	JdbcDbpsvConvert.ShortToBytes(x);
							setParameter(parameterIndex, 5, length, length, setValue );
		}

		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(11,Method);


	}

	/**
	 * Binds text, converting it to the column's type when descriptors exist. Null becomes a typed
	 * null, and empty text becomes a null for numeric and date-time columns or an empty value
	 * otherwise. Other text is parsed and passed to the matching setter.
	 */
	public void setString(int parameterIndex, String x)
	throws SQLException
	{
		String Method = "[JdbcDbpsvPreparedStatement.setString]";
		int setSqlType = 12;
		int length = 0;
		byte[] setValue = null;

		if ( JdbcDbpsvRas.m_MethodTrace )
			JdbcDbpsvRas.methodTrace(Method);

		String errMsg;

		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(10,Method
										,"parameterIndex=" + parameterIndex
										,"x=" + x
										);

		// Here the closed check also resets m_CallType before failing.
		if ( super.isClosed() == true ) {

			m_CallType = 0;

			errMsg = "KFPJ20002-E Statement is closed." + Method;

			m_PublicTrace.traceOutPut();

			throw( new SQLException (
				errMsg,"R2400",-1020002));
		}

		if (m_Set1stFlg == true) {

			returnBackupData();
		}

		if ( this instanceof JdbcDbpsvCallableStatement ) {
			if ( m_CallType == 0 ) {
				m_CallType = 12;
			}
		}

		if( m_PrmRsp != null || m_PrmInRsp != null ) {
			setSqlType = getDataType(parameterIndex);
		}

		// The null cases match setArray's: listed scalar, binary and date-time types keep their
		// own null type, and any other type binds a VARCHAR null.
		if ( x == null ) {
			switch (setSqlType) {
				case -7:
				case -6:
				case -5:
				case -4:
				case -3:
				case -2:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 91:
				case 92:
				case 93:
					setNull(parameterIndex, setSqlType);
					break;
				default:
					setNull(parameterIndex, 12);
					break;
			}

			if ( m_PublicTrace.m_JDBCTrace )
				m_PublicTrace.JDBCTraceStack(11,Method);


			return;
		}

		length = x.length();
		if( length < 0 ) {

			m_CallType = 0;

			errMsg = "KFPJ20412-E Invalid parameter." + Method;
			m_PublicTrace.traceOutPut();
			throw( new SQLException (
				errMsg,"R2400",-1020412));
		}

		// Empty text cannot be parsed as a number or date, so those columns get a SQL null. Binary
		// columns get an empty VARBINARY, and all others an empty VARCHAR.
		if( length == 0 ) {
			switch ( setSqlType ) {
				case -4:
				case -3:
				case -2:
							setValue =	new byte[0];
							setParameter(parameterIndex, -3, 0, 0, setValue );
							break;
				case -7:
				case -6:
				case -5:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 91:
				case 92:
				case 93:
							setNull(parameterIndex, setSqlType);
							break;
				default:
							setValue =	new byte[0];
							setParameter(parameterIndex, 12, 0, 0, setValue );
			}
		} else if ( setSqlType != 12 ) {

			try
			{
				// Integer, decimal, date and time text is trimmed before parsing, while BIGINT and
				// TINYINT text is parsed as given, so surrounding blanks make those fail. For BIT,
				// Boolean.valueOf gives true only for the text true, in any case.
				switch ( setSqlType ) {

				case -7:
							setBoolean(parameterIndex, Boolean.valueOf(x).booleanValue());
							break;
				case -6:
							setByte(parameterIndex, Byte.parseByte(x));
							break;
				case -5:
							setLong(parameterIndex, Long.parseLong(x));
							break;
				case -4:
				case -3:
				case -2:
							setBytes(parameterIndex, m_Con.getConverter().StringToBytes(x));
							break;
				case 2:
				case 3:
							setBigDecimal(parameterIndex, new BigDecimal(x.trim()));
							break;
				case 4:
							setInt(parameterIndex, Integer.parseInt(x.trim()));
							break;
				case 5:
							setShort(parameterIndex, Short.parseShort(x.trim()));
							break;
				case 6:
				case 8:
							setDouble(parameterIndex, Double.parseDouble(x));
							break;
				case 7:
							setFloat(parameterIndex, Float.parseFloat(x));
							break;
				case 91:
							setDate(parameterIndex, Date.valueOf(x.trim()));
							break;
				case 92:
							setTime(parameterIndex, Time.valueOf(x.trim()));
							break;
				case 93:
							setTimestamp(parameterIndex, Timestamp.valueOf(x));
							break;
				default:
							setValue =	m_Con.getConverter().StringToBytes(x);
							setParameter(parameterIndex, 12, 0, 0, setValue );
				}

			} catch (NumberFormatException e) {
				// With overflow checks on, unparsable or out-of-range text fails with KFPJ20431
				// naming the column type. Example: 70000 for a SMALLINT column makes
				// Short.parseShort throw and lands here. With checks off, the original text is
				// bound as VARCHAR instead.
				if ( m_Con.m_NotOverFlowCheck == false ){

					m_CallType = 0;

					errMsg = "KFPJ20431-E Data is the value besides the range of a column attribute or the form which cannot be used. DataType:";
					if ( setSqlType == 5) {
						errMsg = errMsg + "SMALLINT" + Method;
					} else if ( setSqlType == 4) {
						errMsg = errMsg + "INTEGER" + Method;
					} else if ( setSqlType == 7) {
						errMsg = errMsg + "REAL or SMALLFLT" + Method;
					} else if ( setSqlType == 6 || setSqlType == 8 ) {
						errMsg = errMsg + "FLOAT or DOUBLE PRECISION" + Method;
					} else if ( setSqlType == 3 || setSqlType == 2 ) {
						errMsg = errMsg + "DECIMAL or NUMERIC" + Method;
					} else if ( setSqlType == 91) {
						errMsg = errMsg + "DATE" + Method;
					} else if ( setSqlType == 92) {
						errMsg = errMsg + "TIME" + Method;
					} else if ( setSqlType == 93) {
						errMsg = errMsg + "TIMESTAMP" + Method;
					} else {
						errMsg = errMsg + "Unknown" + Method;
					}
					m_PublicTrace.traceOutPut();
					throw( new SQLException(
						errMsg,"R2400",-1020431));

				}
				setParameter(parameterIndex, 12, 0, 0, m_Con.getConverter().StringToBytes(x) );
			} catch (IllegalArgumentException e) {
				// Other IllegalArgumentExceptions, such as a malformed date from Date.valueOf,
				// bind the text as VARCHAR. This catch must follow the NumberFormatException one,
				// its subclass, or the code would not compile.
				setParameter(parameterIndex, 12, 0, 0, m_Con.getConverter().StringToBytes(x) );
			}
		} else {
			// A VARCHAR column, or a statement without descriptors, takes the text as converted
			// bytes without parsing.
			setParameter(parameterIndex, 12, 0, 0, m_Con.getConverter().StringToBytes(x) );
		}

		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(11,Method);


		return;
	}

	/**
	 * Records TIME as the call type before delegating with no Calendar.
	 */
	public void setTime(int parameterIndex, Time x)
	throws SQLException
	{

		String Method = "[JdbcDbpsvPreparedStatement.setTime(1)]";

		if ( JdbcDbpsvRas.m_MethodTrace )
			JdbcDbpsvRas.methodTrace(Method);

		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(10,Method
										,"parameterIndex=" + parameterIndex
										,"x=" + x
										);

		if ( this instanceof JdbcDbpsvCallableStatement ) {
			if ( m_CallType == 0 ) {
				m_CallType = 92;
			}
		}

		setTime(parameterIndex, x, null);

		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(11,Method);


	}

	/**
	 * Binds a time. It rejects null and, unless overflow checks are off, values outside the same
	 * millisecond range setDate uses. A TIMESTAMP column receives it as a Timestamp with the same
	 * millisecond value.
	 */
	public void setTime(int parameterIndex, Time x, Calendar cal)
	throws SQLException
	{
		String Method = "[JdbcDbpsvPreparedStatement.setTime(2)]";
		int setSqlType = 12;
		int length = 0;

		int setScale = 0;
		byte[] timeValue = null;

		if ( JdbcDbpsvRas.m_MethodTrace )
			JdbcDbpsvRas.methodTrace(Method);

		String errMsg;

		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(10,Method
										,"parameterIndex=" + parameterIndex
										,"x=" + x
										,"cal=" + cal
										);
		if ( super.isClosed() == true ) {
			errMsg = "KFPJ20002-E Statement is closed." + Method;

			m_PublicTrace.traceOutPut();

			throw( new SQLException (
				errMsg,"R2400",-1020002));
		}

		if( x == null ) {
			errMsg = "KFPJ20412-E Invalid parameter." + Method;
			m_PublicTrace.traceOutPut();
			throw( new SQLException (
				errMsg,"R2400",-1020412));
		}

		if (m_Con.m_NotOverFlowCheck == false ){
		if (x.getTime() > 253402268399999L ||
			x.getTime() < -62135802000000L) {

			errMsg = "KFPJ20431-E Data is the value besides the range of a column attribute or the form which cannot be used. DataType:"
				+ "TIME"
				+ Method;
				m_PublicTrace.traceOutPut();
			throw( new SQLException(
				errMsg,"R2400",-1020431));
			}
		}

		if (m_Set1stFlg == true) {

			returnBackupData();
		}

		if( m_PrmRsp != null || m_PrmInRsp != null ) {
			setSqlType = getDataType(parameterIndex);
		}

		if (setSqlType == 93 ) {

			setTimestamp(parameterIndex, new Timestamp( x.getTime()), cal );
		}
		else {
			if ( this instanceof JdbcDbpsvCallableStatement ) {
				if ( m_CallType == 0 ) {
					m_CallType = 92;
				}
			}

			// The stored type is set to TIME here, whatever getDataType returned for a column that
			// is not TIMESTAMP.
			timeValue = JdbcDbpsvConvert.TimeToBytes(x, cal, (byte)1, m_Con.getConverter() );
			setSqlType = 92;
			setScale = 0;
			if ( m_PrmRsp != null && m_PrmCnt >= parameterIndex ) {
				length = m_PrmRsp.getPrecision(parameterIndex);
				setScale = m_PrmRsp.getScale(parameterIndex);
			} else if( m_PrmInRsp != null && m_PrmInputNumber > 0 ) {
				int InIdx = getPrmInIndex(parameterIndex);
				if ( InIdx > 0 ) {
					length = m_PrmInRsp.getPrecision(InIdx);
					setScale = m_PrmInRsp.getScale(InIdx);
				}
			}
			setParameter(parameterIndex, setSqlType, length, setScale, timeValue );

			if ( m_PublicTrace.m_JDBCTrace )
				m_PublicTrace.JDBCTraceStack(11,Method);


		}
	}

	/**
	 * Delegates with no Calendar and with cal_use_mode cleared for that call. The finally block
	 * restores the flag even when the delegated call throws.
	 */
	public void setTimestamp(int parameterIndex, Timestamp x)
	throws SQLException
	{
		String Method = "[JdbcDbpsvPreparedStatement.setTimestamp(1)]";

		if ( JdbcDbpsvRas.m_MethodTrace )
			JdbcDbpsvRas.methodTrace(Method);

		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(10,Method
										,"parameterIndex=" + parameterIndex
										,"x=" + x
										);
		if ( this instanceof JdbcDbpsvCallableStatement ) {
			if ( m_CallType == 0 ) {
				m_CallType = 93;
			}
		}

		try {
			cal_use_mode=false;

			setTimestamp(parameterIndex, x, null);
		}
		finally {
			cal_use_mode=true;
		}

		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(11,Method);


	}

	/**
	 * Binds a timestamp as text produced by TimestampToBytes, using the column's precision and
	 * scale when known. DATE columns get only the date part, and character columns get the
	 * Timestamp's toString text.
	 */
	public void setTimestamp(int parameterIndex
							,Timestamp x
							,Calendar cal
							)
	throws SQLException
	{
		String Method = "[JdbcDbpsvPreparedStatement.setTimestamp(2)]";

		String timestampValue = null;

		if ( JdbcDbpsvRas.m_MethodTrace )
			JdbcDbpsvRas.methodTrace(Method);

		String errMsg;

		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(10,Method
										,"parameterIndex=" + parameterIndex
										,"x=" + x
										,"cal=" + cal
										);
		if ( super.isClosed() == true ) {
			errMsg = "KFPJ20002-E Statement is closed." + Method;

			m_PublicTrace.traceOutPut();

			throw( new SQLException (
				errMsg,"R2400",-1020002));
		}

		if( x == null ) {
			errMsg = "KFPJ20412-E Invalid parameter." + Method;
			m_PublicTrace.traceOutPut();
			throw( new SQLException (
				errMsg,"R2400",-1020412));
		}

		if (m_Con.m_NotOverFlowCheck == false ){
		if (x.getTime() > 253402268399999L ||
			x.getTime() < -62135802000000L) {

			errMsg = "KFPJ20431-E Data is the value besides the range of a column attribute or the form which cannot be used. DataType:"
				+ "TIMESTAMP"
				+ Method;
				m_PublicTrace.traceOutPut();
			throw( new SQLException(
				errMsg,"R2400",-1020431));
			}
		}

		if ( this instanceof JdbcDbpsvCallableStatement ) {
			if ( m_CallType == 0 ) {
				m_CallType = 93;
			}
		}
		int	precision	= 0;
		int	setScale	= 0;
		// Precision is looked up before the type switch, so the TIMESTAMP encoding below can use
		// the column's precision.
		if ( m_PrmRsp != null && m_PrmCnt >= parameterIndex ) {
			precision = m_PrmRsp.getPrecision(parameterIndex);
			setScale = m_PrmRsp.getScale(parameterIndex);
		} else if( m_PrmInRsp != null && m_PrmInputNumber > 0 ) {
			int InIdx = getPrmInIndex(parameterIndex);
			if ( InIdx > 0 ) {
				precision = m_PrmInRsp.getPrecision(InIdx);
				setScale = m_PrmInRsp.getScale(InIdx);
			}
		}
		if( m_PrmRsp == null && m_PrmInRsp == null ) {
			// Without descriptors, precision and scale stay 0 and the text is encoded with that
			// precision.
			timestampValue = JdbcDbpsvConvert.TimestampToBytes(x, cal, (byte)1, precision, cal_use_mode);
			setParameter(parameterIndex, 93, precision, setScale, m_Con.getConverter().StringToBytes(timestampValue) );
		} else {
			switch(getDataType(parameterIndex)) {
			case 91:
						// Timestamp.toString has the form yyyy-mm-dd hh:mm:ss.fffffffff, so the
						// text before the first space is a date that Date.valueOf accepts. The
						// time of day is dropped.
						setDate(parameterIndex, Date.valueOf(
								x.toString().substring(0,x.toString().indexOf(" "))), cal);
						break;
			case -1:
			case 1:
			case 12:
						setString (parameterIndex, x.toString());
						break;
			default:
						timestampValue = JdbcDbpsvConvert.TimestampToBytes(x, cal, (byte)1, precision, cal_use_mode);
						setParameter(parameterIndex, 93, precision, setScale, m_Con.getConverter().StringToBytes(timestampValue) );
			}
		}

		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(11,Method);


	}

	/**
	 * Reads one string with DataInputStream.readUTF, which expects a two-byte length followed by
	 * modified UTF-8, and binds its converted bytes as LONGVARCHAR, or as LONGVARBINARY for binary
	 * columns.
	 */
	public void setUnicodeStream(int parameterIndex
							,InputStream x
							,int length
							)
	throws SQLException
	{
		String Method = "[JdbcDbpsvPreparedStatement.setUnicodeStream]";
		int setSqlType = -1;
		byte[] setValue = null;
		String setStr = null;

		if ( JdbcDbpsvRas.m_MethodTrace )
			JdbcDbpsvRas.methodTrace(Method);

		String errMsg;

		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(10,Method
										,"parameterIndex=" + parameterIndex
										,"x=" + x
										,"length=" + length
										);
		if ( super.isClosed() == true ) {
			errMsg = "KFPJ20002-E Statement is closed." + Method;

			m_PublicTrace.traceOutPut();

			throw( new SQLException (
				errMsg,"R2400",-1020002));
		}

		if (m_Set1stFlg == true) {

			returnBackupData();
		}

		if ( this instanceof JdbcDbpsvCallableStatement ) {
			if ( m_CallType == 0 ) {
				m_CallType = -1;
			}
		}

		if ( m_PrmRsp != null || m_PrmInRsp != null ) {
			setSqlType = getDataType(parameterIndex);
		}

		// A negative length fails before the null check, as in setCharacterStream.
		if( length < 0 ) {

			m_CallType = 0;

			errMsg = "KFPJ20412-E Invalid parameter." + Method;
			m_PublicTrace.traceOutPut();
			throw( new SQLException (
				errMsg,"R2400",-1020412));
		}

		// A null stream becomes a LONGVARBINARY null for binary columns and a LONGVARCHAR null
		// otherwise.
		if (x == null ) {
			switch (setSqlType) {
			case -4:
			case -3:
			case -2:
				setNull(parameterIndex, -4);
				break;
			default:
				setNull(parameterIndex, -1);
				break;
			}

			if ( m_PublicTrace.m_JDBCTrace )
				m_PublicTrace.JDBCTraceStack(11,Method);


			return;
		}
		DataInputStream dis = new DataInputStream(x);

		setStr = null;

		try {
			// Nothing is read when length is 0 or available reports no bytes, and an empty value
			// is bound then. length only gates the read and does not limit how much readUTF
			// consumes.
			if ((length > 0) && (dis.available() > 0)) {
				setStr = dis.readUTF();
			}
		} catch (IOException e) {

			m_CallType = 0;

			errMsg = "KFPJ20004-E Unable to read stream." + Method;
			m_PublicTrace.traceOutPut();
			throw( new SQLException (
				errMsg,"R2400",-1020004));
		}

		if (setStr != null) {
			setValue =	m_Con.getConverter().StringToBytes(setStr);
		} else {
			setValue =	new byte[0];
		}

		switch (setSqlType) {
		case -4:
		case -3:
		case -2:
			setParameter(parameterIndex, -4, 0, 0, setValue);
			break;
		default:
			setParameter(parameterIndex, -1, 0, 0, setValue);
			break;
		}

		if ( m_PublicTrace.m_JDBCTrace )
			m_PublicTrace.JDBCTraceStack(11,Method);


	}

	// JDBC 3.0 and 4.0 methods that this driver does not offer.
	public java.sql.ParameterMetaData getParameterMetaData() throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvPreparedStatement.getParameterMetaData]");
	}
	/**
	 * The long-length and length-free stream forms are not routed to the int-length setters above.
	 * Callers that need streaming must use those int-length forms instead.
	 */
	public void setAsciiStream(int p1, java.io.InputStream p2, long p3) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvPreparedStatement.setAsciiStream]");
	}
	public void setAsciiStream(int p1, java.io.InputStream p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvPreparedStatement.setAsciiStream]");
	}
	public void setBinaryStream(int p1, java.io.InputStream p2, long p3) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvPreparedStatement.setBinaryStream]");
	}
	public void setBinaryStream(int p1, java.io.InputStream p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvPreparedStatement.setBinaryStream]");
	}
	public void setBlob(int p1, java.io.InputStream p2, long p3) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvPreparedStatement.setBlob]");
	}
	public void setBlob(int p1, java.io.InputStream p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvPreparedStatement.setBlob]");
	}
	public void setCharacterStream(int p1, java.io.Reader p2, long p3) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvPreparedStatement.setCharacterStream]");
	}
	public void setCharacterStream(int p1, java.io.Reader p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvPreparedStatement.setCharacterStream]");
	}
	public void setClob(int p1, java.io.Reader p2, long p3) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvPreparedStatement.setClob]");
	}
	public void setClob(int p1, java.io.Reader p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvPreparedStatement.setClob]");
	}
	public void setNCharacterStream(int p1, java.io.Reader p2, long p3) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvPreparedStatement.setNCharacterStream]");
	}
	public void setNCharacterStream(int p1, java.io.Reader p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvPreparedStatement.setNCharacterStream]");
	}
	public void setNClob(int p1, java.io.Reader p2, long p3) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvPreparedStatement.setNClob]");
	}
	public void setNClob(int p1, java.io.Reader p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvPreparedStatement.setNClob]");
	}
	public void setNClob(int p1, java.sql.NClob p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvPreparedStatement.setNClob]");
	}
	/**
	 * setNString, setRowId, setSQLXML and setURL throw SQLFeatureNotSupportedException whatever
	 * their arguments, with the method name as the message.
	 */
	public void setNString(int p1, String p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvPreparedStatement.setNString]");
	}
	public void setRowId(int p1, java.sql.RowId p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvPreparedStatement.setRowId]");
	}
	public void setSQLXML(int p1, java.sql.SQLXML p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvPreparedStatement.setSQLXML]");
	}
	public void setURL(int p1, java.net.URL p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvPreparedStatement.setURL]");
	}
}
