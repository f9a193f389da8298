/*
 * Gives JDBC callable-statement behaviour on top of the prepared-statement base. SQL that the
 * base's SQLCheck marks as a procedure call (m_sqlType true) goes through a procedure executor,
 * m_ProExec, and its parameters are kept in the 1-based m_CallParam vector; any other SQL is
 * handed to the superclass. setParameter and registerOutParameter each fill one request per index,
 * merging IN and OUT into mode 3. execute links those requests into a chain, sends it, and keeps
 * the output response in m_ProPrmRsp. Every typed getter first calls init_convert, which leaves
 * the message, raw bytes, type, precision and scale in shared fields that the getter reads
 * straight afterwards.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.math.BigDecimal;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Date;
import java.sql.Ref;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;
import java.util.Vector;

/**
 * Each instance holds one call's parameter requests, its executor and the outputs from its last
 * run. Prepare, set or register, execute and get must happen in that order, because each step
 * reads fields the step before it filled in.
 */
public class JdbcDbpsvCallableStatement extends JdbcDbpsvPreparedStatement implements CallableStatement{
	/**
	 * Null flag from the most recent getter, set by init_convert and, for blobs, again by getBlob.
	 * It starts true and close sets it back to true; wasNull returns it.
	 */
	protected boolean							 m_wasNull;
	/**
	 * Mode shared by every parameter set since the last execute. It is 0 when none has been set,
	 * and stays at 3 once two different modes are seen or a mode-3 entry arrives. For example,
	 * modes 1 then 1 leave it at 1, and modes 1 then 2 turn it into 3.
	 */
	protected short								m_ProcClmModeSet;
	/**
	 * Turns the raw output bytes into Java values. The constructor builds it and close drops it.
	 */
	protected JdbcDbpsvDataConverter			   m_DataConv;
	protected JdbcDbpsvStringConverter				m_Converter;
	/**
	 * Output-parameter response taken from the executor after execute. init_convert indexes it by
	 * output ordinal, not by parameter index.
	 */
	protected JdbcDbpsvIsProcedureParameterRsp		m_ProPrmRsp;
	/**
	 * Prepare response. It supplies the input and output parameter counts that bound the metadata
	 * loops in the setters.
	 */
	protected JdbcDbpsvIsProcedurePrepareRsp		m_PrpRsp;
	/**
	 * Head of the linked request chain that createProQuestionList builds and SQLExecute receives.
	 */
	protected JdbcDbpsvIsProcedureParameterReq		m_Question;
	/**
	 * Scale, JDBC type and precision for the parameter that init_convert just looked up. The
	 * getter passes them to the converter.
	 */
	private int								  m_Scale;
	private int								  m_JDBCType;
	private int								  m_Precision;
	/**
	 * Number of requests in the chain headed by m_Question.
	 */
	protected int								m_ProcedureCount;
	/**
	 * Native column type and raw bytes of the last output read. init_convert updates the native
	 * type only when the bytes are non-null.
	 */
	private byte								 m_NativeType;
	private byte[]							   m_ColData;
	/**
	 * Error text and code that init_convert leaves when the read is refused. Null means the getter
	 * may go on; otherwise the getter adds its own trace tag and throws with m_Msg_RC.
	 */
	private String								 m_Msg;
	private int								  m_Msg_RC;
	protected int								m_InOutCnt;

/**
 * Builds the statement, creates the data converter for it and, for a procedure call, prepares the
 * call at once.
 */
public JdbcDbpsvCallableStatement(JdbcDbpsvConnection con, String sql,
							 int type, int concurrency, JdbcDbpsvTrace traceobj)
														   throws SQLException {
	super(con, sql, type, concurrency, traceobj);
	String traceID = "[JdbcDbpsvCallableStatement.JdbcDbpsvCallableStatement]";
	if (JdbcDbpsvRas.m_MethodTrace) {
		  JdbcDbpsvRas.methodTrace(traceID);
	}
	// These fields are reset before the converter is built. m_Converter must come from the
	// connection first, because the converter constructor takes it.
	m_DataConv					 = null;
	m_Converter				= m_Con.getConverter();
	  m_wasNull					  = true;
	m_ProPrmRsp				= null;
	m_Question					 = null;
	 m_PrpRsp					   = null;
	  m_Msg_RC					   = 0;
	 m_ProcClmModeSet			   = 0;

	// The converter takes the connection's locator-access and overflow-check options. Locator
	// access later decides whether binary outputs are read through a blob.
	m_DataConv = new JdbcDbpsvDataConverterHITACHI(
						(byte)1,
						m_Converter,
						m_PublicTrace,
						con.m_LocatorAccess,
						con.m_NotOverFlowCheck
						);

	// Passes the statement's current maximum field size on to the converter.
	m_DataConv.setMaxFiledSize(m_MaxFieldSize);
	// A procedure call is prepared here so that m_PrmInRsp and m_PrmOutRsp already exist when the
	// first setter or registerOutParameter runs. Without them, the metadata lookups find nothing
	// and fall back to default lengths.
	if (m_sqlType) {
		prepare(m_SQL);
	}
}

/**
 * Adds the current parameter set to the batch. A procedure call adds m_CallParam, parameterised
 * plain SQL adds m_Param, and SQL without markers is added as text through addBatch(String). Every
 * path ends in m_BatchCstObj, which is created on first use and bound to this statement.
 */
public void addBatch() throws SQLException {
	String traceID = "[JdbcDbpsvCallableStatement.addBatch(1)]";
	if (JdbcDbpsvRas.m_MethodTrace) {
		  JdbcDbpsvRas.methodTrace(traceID);
	}
	if (m_PublicTrace.m_JDBCTrace) {
		m_PublicTrace.JDBCTraceStack(10,traceID);
	}
	if (m_BatchCstObj != null) {
		if (m_sqlType) {
			m_BatchCstObj.addBatch(m_CallParam);
		} else {
			if (SQLParameterCount() > 0) {
				m_BatchCstObj.addBatch(m_Param);
			} else {
				addBatch(m_SQL);
			}
		}
	} else {
		// With no batch object yet, the no-marker plain SQL case goes through addBatch(String),
		// which creates the object itself. The other cases create it here.
		if (SQLParameterCount() == 0 && !m_sqlType) {
			addBatch(m_SQL);
		} else {
			m_BatchCstObj = new JdbhBatchCallable(this);
			if (m_sqlType) {
				m_BatchCstObj.addBatch(m_CallParam);
			} else {
				m_BatchCstObj.addBatch(m_Param);
			}
		}
	}
	if (m_PublicTrace.m_JDBCTrace) {
		m_PublicTrace.JDBCTraceStack(11,traceID);
	}
}

/**
 * Adds a literal SQL text to the batch, creating the JdbhBatchCallable on first use.
 */
public void addBatch(String sql) throws SQLException {
	String traceID = "[JdbcDbpsvCallableStatement.addBatch(2)]";
	if (JdbcDbpsvRas.m_MethodTrace) {
		  JdbcDbpsvRas.methodTrace(traceID);
	}
	if (m_PublicTrace.m_JDBCTrace) {
		m_PublicTrace.JDBCTraceStack(10,traceID);
	}
	if (m_BatchCstObj != null) {
		m_BatchCstObj.addBatch(sql);
	} else {
		m_BatchCstObj = new JdbhBatchCallable(this);
		m_BatchCstObj.addBatch(sql);
	}
	if (m_PublicTrace.m_JDBCTrace) {
		m_PublicTrace.JDBCTraceStack(11,traceID);
	}
}

/**
 * Clears the callable batch object when one exists; otherwise it leaves the clearing to the base
 * statement.
 */
public  void clearBatch() throws SQLException {

	String traceID = "[JdbcDbpsvCallableStatement.clearBatch]";
	if (JdbcDbpsvRas.m_MethodTrace) {
		  JdbcDbpsvRas.methodTrace(traceID);
	}
	if (m_PublicTrace.m_JDBCTrace) {
		m_PublicTrace.JDBCTraceStack(10,traceID);
	}
	if (m_BatchCstObj != null) {
		m_BatchCstObj.clearBatch();
	}  else {
		super.clearBatch();
	}
}

/**
 * Drops every callable parameter request so that the next setter starts with a fresh vector. The
 * base clear runs only when base parameters exist, and the chain head is dropped because execute
 * rebuilds it from m_CallParam.
 */
public void clearParameters() throws SQLException {
	String traceID = "[JdbcDbpsvCallableStatement.clearParameters]";
	if (JdbcDbpsvRas.m_MethodTrace) {
		  JdbcDbpsvRas.methodTrace(traceID);
	}
	if (m_PublicTrace.m_JDBCTrace) {
		m_PublicTrace.JDBCTraceStack(10,traceID);
	}
	if (m_CallParam != null) {
		m_CallParam.removeAllElements();
		m_CallParam = null;
	}
	if (m_Param != null) super.clearParameters();
	m_Question = null;
	if (m_PublicTrace.m_JDBCTrace) {
	m_PublicTrace.JDBCTraceStack(11,traceID);
	}
}

/**
 * Releases callable state, then closes the base statement. The executor gets close2 only when its
 * m_SQLStatus is nonzero, and it is dropped either way.
 */
public  synchronized void close() throws SQLException {
	String traceID = "[JdbcDbpsvCallableStatement.close]";
	if (JdbcDbpsvRas.m_MethodTrace) {
		  JdbcDbpsvRas.methodTrace(traceID);
	}
	if (m_PublicTrace.m_JDBCTrace) {
		m_PublicTrace.JDBCTraceStack(10,traceID);
	}
	  m_InOutCnt			  = 0;
	  m_DataConv			  = null;
	  m_Converter			 = null;
	  if (m_ProExec != null && m_ProExec.m_SQLStatus != 0)
		   m_ProExec.close2();
	  m_ProExec			   = null;
	  m_wasNull			   = true;
	  m_ProPrmRsp			 = null;
	  m_Question			  = null;
	  m_PrpRsp				= null;
	 m_ProcClmModeSet				= 0;
	super.close();
	if (m_PublicTrace.m_JDBCTrace) {
		m_PublicTrace.JDBCTraceStack(11,traceID);
	}
}

/**
 * Links the entries of m_CallParam in index order through setNextEntry, so that m_Question is the
 * head and m_ProcedureCount the length passed to SQLExecute. Because setSize pads with null, a
 * skipped index throws KFPJ20411 with its 1-based number; for example, setting index 1 and
 * registering index 3 fails with INDEX:2. An empty vector is accepted only when prepare reported
 * no input or output parameters and the base counts none; the head is then null and the count 0.
 */
protected void createProQuestionList() throws SQLException {

	String traceID = "[JdbcDbpsvCallableStatement.createProQuestionList]";
	if (JdbcDbpsvRas.m_MethodTrace) {
		  JdbcDbpsvRas.methodTrace(traceID);
	}
	int count = 0;
	JdbcDbpsvIsProcedureParameterReq mvt_q = null;
	int cp_vt_size = 0;
	if (m_CallParam != null)	cp_vt_size = m_CallParam.size();

	if (cp_vt_size > 0) {
		mvt_q = (JdbcDbpsvIsProcedureParameterReq)m_CallParam.elementAt(0);
		if (mvt_q == null) {
			String SendMsg = "KFPJ20411-E Not set parameter."
					+ " INDEX:1"
					+ traceID;
			  m_PublicTrace.traceOutPut();
			  throw new SQLException(SendMsg, "R2400", -1020411);
		}
		// 先頭から順に次のパラメタをつなぐ
		JdbcDbpsvIsProcedureParameterReq mvt_w = mvt_q;
		count = 1;
		// Walks from the second slot to the end. mvt_w is always the tail, so each step appends
		// one entry.
		while (cp_vt_size > count) {
			JdbcDbpsvIsProcedureParameterReq mvt_n = (JdbcDbpsvIsProcedureParameterReq)m_CallParam.elementAt(count);
			if (mvt_n == null) {
				String SendMsg = "KFPJ20411-E Not set parameter."
						+ " INDEX:" + (count + 1)
						+ traceID;
				  m_PublicTrace.traceOutPut();
				  throw new SQLException(SendMsg, "R2400", -1020411);
			}
			mvt_w.setNextEntry(mvt_n);
			mvt_w = mvt_n;
			count++;
		}
	} else {
		// Parameters are expected but none were given, so nothing can be sent.
		if (m_PrmInputNumber > 0 || m_PrmOutputNumber > 0 || super.SQLParameterCount() > 0) {
			String SendMsg = "KFPJ20412-E Invalid parameter."
							+ traceID;
			  m_PublicTrace.traceOutPut();
			  throw new SQLException(SendMsg, "R2400", -1020412);
		}
	}
	 m_ProcedureCount = count;
	 m_Question = mvt_q;
}

/**
 * Runs the statement and reports whether a result set is available. A procedure call is sent
 * through the executor with the linked request chain; other SQL is handled by the base class.
 */
public boolean execute() throws SQLException {
	String traceID = "[JdbcDbpsvCallableStatement.execute]";
	if (JdbcDbpsvRas.m_MethodTrace) {
		  JdbcDbpsvRas.methodTrace(traceID);
	}
	if (m_PublicTrace.m_JDBCTrace) {
		m_PublicTrace.JDBCTraceStack(10,traceID);
	}

	// m_OtherSql asks for the SQL to be checked again. It is then prepared through this class or
	// through the base class, and the base's parameter response and count are copied for the
	// plain-SQL route.
	if (m_OtherSql) {
		m_sqlType = super.SQLCheck();
		if (m_sqlType) {
			prepare(m_SQL);
		} else {
			super.prepare(m_SQL);
			m_PrmRsp = m_SQLExec.m_PrmRsp;
			m_PrmCnt = m_SQLExec.m_PrpRsp.getParamCount();
		}
		m_OtherSql = false;
	}
	// Plain SQL runs entirely in the base class, and the base's result kind is returned.
	if (!m_sqlType) {
		super.execute();
		return m_ResultKind;
	}

	if (super.isClosed()) {
		String SendMsg = "KFPJ20501-E CallableStatement is closed."
						+ traceID;
		  m_PublicTrace.traceOutPut();
		  throw new SQLException(SendMsg, "R2400", -1020501);
	}

	// Any earlier result set is closed and dropped before the new run replaces it.
	if (m_ResultSet != null) {
		if (m_ResultSet.isClosed() == false) {
			 m_ResultSet.close();
		}
		m_ResultSet = null;
	}
	// An existing executor receives close3 before the chain is built and sent again.
	if (m_ProExec != null) m_ProExec.close3();
	createProQuestionList();
	//SQL文が未送信の場合にストアドプロシジャ実行前にPREPAREを発行する
	if (m_ProExec == null || m_ProExec.m_SQLStatus == 0) {
		prepare(m_SQL);
	}
	// The update count is whatever SQLExecute returns for the chain of m_ProcedureCount entries.
	m_UpdateCount = m_ProExec.SQLExecute(m_Question, m_ProcedureCount);
 
	// The executor's warnings are appended to the end of the existing chain, so warnings from
	// prepare survive. They are then cleared in the executor so a later run does not append them
	// twice.
	if (m_SQLWarning != null) {
		SQLWarning Warn = m_SQLWarning;
		while (Warn.getNextWarning() != null)  Warn = Warn.getNextWarning();
		Warn.setNextWarning(m_ProExec.getWarning());
		m_ProExec.clearWarning();
	} else {
		m_SQLWarning = m_ProExec.getWarning();
		m_ProExec.clearWarning();
	}

	// The output response is captured here. Every later getter reads outputs from it through
	// init_convert.
	m_ProPrmRsp		= m_ProExec.m_ProPrmRsp;
	m_ResultKind	= m_ProExec.existResultSet();
	if (m_ResultKind) {
		// The result set wraps the executor with this statement's type, concurrency, fetch and
		// size limits.
		m_ResultSet = new JdbcDbpsvResultSet(m_ProExec, m_Con.getConverter(),
							this, m_ResultSetType, m_ResultSetConcurrency,
							m_FetchDirection, m_FetchSize, m_MaxRows,
							m_MaxFieldSize, m_PublicTrace);
	} else {
		m_ResultSet = null;
		// With no result set, the executor is closed only under autocommit, and not when locator
		// access is on and checkBinary is true. In that case it stays open for the blob objects
		// that getBlob and getObject build from m_ProExec. With a holdable cursor it is closed
		// with 0 and kept; otherwise it is closed with 1 and dropped, so the next execute prepares
		// again.
		m_ProExec.m_nonResume = true;
		if ((m_Con.m_LocatorAccess && m_ProExec.checkBinary()) == false) {
			if (m_Con.getAutoCommit()) {
				if (m_Con.m_HolderCursor) {
					m_ProExec.close(0);
				} else {
					m_ProExec.close(1);
					m_ProExec = null;
				}
			}
		}
	}
	 // Mode tracking restarts for the next parameter round. The requests in m_CallParam themselves
	 // are kept.
	 m_ProcClmModeSet = 0;
	if (m_PublicTrace.m_JDBCTrace) {
		m_PublicTrace.JDBCTraceStack(11,traceID,"Return=" + m_ResultKind);
	}
	return m_ResultKind;
}

/**
 * Runs the callable batch object when one exists; otherwise the base statement runs its own batch.
 */
public int[] executeBatch() throws SQLException {
	String traceID = "[JdbcDbpsvCallableStatement.executeBatch]";
	if (JdbcDbpsvRas.m_MethodTrace) {
		  JdbcDbpsvRas.methodTrace(traceID);
	}
	if (m_PublicTrace.m_JDBCTrace) {
		m_PublicTrace.JDBCTraceStack(10,traceID);
	}
	int[] retInt;
	if (m_BatchCstObj != null) {
		retInt  = m_BatchCstObj.executeBatch();
	} else {
		int[] noBatch = new int[0];
		retInt = super.executeBatch();
	}
	if (m_PublicTrace.m_JDBCTrace) {
		m_PublicTrace.JDBCTraceStack(11,traceID,"Return=" + retInt);
	}
	return retInt;
}

/**
 * Clears the same fields as close, but does not close the executor and writes no trace, then
 * defers to the base finalizer.
 */
protected void finalize() throws SQLException {
	String traceID = "[JdbcDbpsvCallableStatement.finalize]";
	m_InOutCnt			  = 0;
	m_DataConv			  = null;
	m_Converter			 = null;
	m_wasNull			   = true;
	m_ProPrmRsp			 = null;
	m_Question			  = null;
	m_PrpRsp				= null;
	m_ProcClmModeSet				= 0;
	super.finalize();
}

/**
 * Arrays are not supported. The call always throws KFPJ20009 with code -1020009 after flushing the
 * trace.
 */
public Array getArray(int i) throws SQLException {
	String traceID = "[JdbcDbpsvCallableStatement.getArray]";
	if (JdbcDbpsvRas.m_MethodTrace) {
		  JdbcDbpsvRas.methodTrace(traceID);
	}
	if (m_PublicTrace.m_JDBCTrace) {
		m_PublicTrace.JDBCTraceStack(10,traceID,"parameterIndex=" + i);
	}
	String SendMsg = "KFPJ20009-E Not support method."
			+ " METHOD:JdbcDbpsvCallableStatement.getArray(int)"
			+ traceID;
	  m_PublicTrace.traceOutPut();
	  throw new SQLException(SendMsg, "R2400", -1020009);
}

/**
 * Reads an output as BigDecimal, with conversion code 6. A refused read throws with init_convert's
 * code, and a null output returns null.
 */
public BigDecimal getBigDecimal(int parameterIndex) throws SQLException {
	String traceID = "[JdbcDbpsvCallableStatement.getBigDecimal(2)]";
	BigDecimal ret;
	if (JdbcDbpsvRas.m_MethodTrace) {
		  JdbcDbpsvRas.methodTrace(traceID);
	}
	if (m_PublicTrace.m_JDBCTrace) {
		m_PublicTrace.JDBCTraceStack(10,traceID,"parameterIndex=" + parameterIndex);
	}
	init_convert(parameterIndex, 6);
	if (m_Msg != null) {
		String SendMsg = m_Msg
				+ "[JdbcDbpsvCallableStatement.getBigDecimal(2)]";
		  m_PublicTrace.traceOutPut();
		  throw new SQLException(SendMsg, "R2400", m_Msg_RC);
	}
	if (m_ColData == null) {
		ret = null;
	} else {
		ret = m_DataConv.getBigDecimal(m_NativeType, m_JDBCType,
										   m_ColData, m_Precision, m_Scale);
	}
	if (m_PublicTrace.m_JDBCTrace) {
		m_PublicTrace.JDBCTraceStack(11,traceID,"Return=" + ret);
	}
	return ret;
}

/**
 * Same read, then cut to the requested scale with ROUND_DOWN, which truncates toward zero. For
 * example, 12.789 with scale 1 gives 12.7, and -12.789 gives -12.7. An ArithmeticException from
 * setScale is reported as KFPJ20503.
 */
public BigDecimal getBigDecimal(int parameterIndex, int scale) throws SQLException {
	String traceID = "[JdbcDbpsvCallableStatement.getBigDecimal]";
	if (JdbcDbpsvRas.m_MethodTrace) {
		  JdbcDbpsvRas.methodTrace(traceID);
	}
	BigDecimal ret;
	if (m_PublicTrace.m_JDBCTrace) {
		m_PublicTrace.JDBCTraceStack(10,traceID
												  ,"parameterIndex=" + parameterIndex
												  ,"scale=" + scale);
	}
	init_convert(parameterIndex, 6);
	if (m_Msg != null) {
		String SendMsg = m_Msg
				+ "[JdbcDbpsvCallableStatement.getBigDecimal]";
		  m_PublicTrace.traceOutPut();
		  throw new SQLException(SendMsg, "R2400", m_Msg_RC);
	}
	if (m_ColData == null) {
		ret = null;
	} else {
		BigDecimal bigdec = m_DataConv.getBigDecimal(m_NativeType, m_JDBCType,
													m_ColData, m_Precision, m_Scale);
		try {
			ret = bigdec.setScale(scale, BigDecimal.ROUND_DOWN);
		} catch (ArithmeticException e) {
			String SendMsg = "KFPJ20503-E Invalid number of get scale."
						   + traceID;
		  m_PublicTrace.traceOutPut();
		  throw new SQLException(SendMsg, "R2400", -1020503);
	   }
	}
	if (m_PublicTrace.m_JDBCTrace) {
		m_PublicTrace.JDBCTraceStack(11,traceID,"Return=" + ret);
	}
	return ret;
}

/**
 * Reads an output as a Blob, with conversion code 19. The raw bytes are wrapped together with the
 * connection and the live executor, so the blob depends on m_ProExec staying open. A null output
 * returns null.
 */
public Blob getBlob(int i) throws SQLException {
	String traceID = "[JdbcDbpsvCallableStatement.getBlob]";
	JdbhResultBlobClass ret = null;
	if (JdbcDbpsvRas.m_MethodTrace) {
		  JdbcDbpsvRas.methodTrace(traceID);
	}
	if (m_PublicTrace.m_JDBCTrace) {
		m_PublicTrace.JDBCTraceStack(10,traceID,"parameterIndex=" + i);
	}
	init_convert(i, 19);
	if (m_Msg != null) {
		String SendMsg = m_Msg
				+ "[JdbcDbpsvCallableStatement.getBlob]";
		  m_PublicTrace.traceOutPut();
		  throw new SQLException(SendMsg, "R2400", m_Msg_RC);
	}
	if (m_ColData == null) {
		m_wasNull = true;
	} else {
		m_wasNull = false;
		ret = new JdbhResultBlobClass(m_Con, m_ColData
								, m_ProExec, null, this);
	}
	if (m_PublicTrace.m_JDBCTrace) {
		m_PublicTrace.JDBCTraceStack(11,traceID,"Return=" + ret);
	}
	return ret;
}

/**
 * Reads an output as boolean, with conversion code 7. A null output gives false, and wasNull tells
 * it apart from a real false.
 */
public boolean getBoolean(int parameterIndex) throws SQLException {
	String traceID = "[JdbcDbpsvCallableStatement.getBoolean]";
	if (JdbcDbpsvRas.m_MethodTrace) {
		  JdbcDbpsvRas.methodTrace(traceID);
	}
	boolean ret;
	if (m_PublicTrace.m_JDBCTrace) {
		m_PublicTrace.JDBCTraceStack(10,traceID,"parameterIndex=" + parameterIndex);
	}
	init_convert(parameterIndex, 7);
	if (m_Msg != null) {
		String SendMsg = m_Msg
				+ "[JdbcDbpsvCallableStatement.getBoolean]";
		  m_PublicTrace.traceOutPut();
		  throw new SQLException(SendMsg, "R2400", m_Msg_RC);
	}

	if (m_ColData == null) {
		ret = false;
	} else {
		ret = m_DataConv.getBoolean(m_NativeType, m_JDBCType,
													 m_ColData, m_Precision, m_Scale);
	}
	if (m_PublicTrace.m_JDBCTrace) {
		m_PublicTrace.JDBCTraceStack(11,traceID,"Return=" + ret);
	}
	return ret;
}

/**
 * Reads an output as a byte, with conversion code 0. A null output gives 0.
 */
public byte getByte(int parameterIndex) throws SQLException {
	String traceID = "[JdbcDbpsvCallableStatement.getByte]";
	if (JdbcDbpsvRas.m_MethodTrace) {
		  JdbcDbpsvRas.methodTrace(traceID);
	}
	byte ret;
	if (m_PublicTrace.m_JDBCTrace) {
		m_PublicTrace.JDBCTraceStack(10,traceID,"parameterIndex=" + parameterIndex);
	}
	init_convert(parameterIndex, 0);
	if (m_Msg != null) {
		String SendMsg = m_Msg
				+ "[JdbcDbpsvCallableStatement.getByte]";
		  m_PublicTrace.traceOutPut();
		  throw new SQLException(SendMsg, "R2400", m_Msg_RC);
	}
	if (m_ColData == null) {
		ret = 0;
	} else {
		ret = m_DataConv.getByte(m_NativeType, m_JDBCType,
												m_ColData, m_Precision, m_Scale);
	}
	if (m_PublicTrace.m_JDBCTrace) {
		m_PublicTrace.JDBCTraceStack(11,traceID,"Return=" + ret);
	}
	return ret;
}

/**
 * Reads an output as raw bytes, with conversion code 9. With locator access, the stored bytes are
 * read through getBlob. That runs init_convert a second time with the BLOB code, so the parameter
 * must pass that check too. Otherwise the stored array is returned directly.
 */
public byte[] getBytes(int parameterIndex) throws SQLException {
	String traceID = "[JdbcDbpsvCallableStatement.getBytes]";
	if (JdbcDbpsvRas.m_MethodTrace) {
		  JdbcDbpsvRas.methodTrace(traceID);
	}
	byte[] retBytes;
	if (m_PublicTrace.m_JDBCTrace) {
		m_PublicTrace.JDBCTraceStack(10,traceID,"parameterIndex=" + parameterIndex);
	}
	init_convert(parameterIndex, 9);
	if (m_Msg != null) {
		String SendMsg = m_Msg
				+ "[JdbcDbpsvCallableStatement.getBytes]";
		  m_PublicTrace.traceOutPut();
		  throw new SQLException(SendMsg, "R2400", m_Msg_RC);
	}
	if(m_ColData == null) {
		retBytes = null;
	} else if (m_Con.m_LocatorAccess) {
		Blob blob = getBlob(parameterIndex);
		if (blob == null) {
			retBytes = null;
		} else {
			try {
				// The blob length is narrowed to int, and reading starts at position 1, since blob
				// positions are 1-based. A length of 0 yields an empty array rather than null.
				int length = (int)blob.length();
				if (length > 0) {
					retBytes = blob.getBytes(1, length);
				} else {
					retBytes = new byte[0];
				}
			} catch (SQLException ex) {
				  throw ex;
			}
		}
	} else {
		retBytes = m_ColData;
	}
	if (m_PublicTrace.m_JDBCTrace) {
		m_PublicTrace.JDBCTraceStack(11,traceID,"Return=" + retBytes);
	}
	return retBytes;
}

/**
 * Clobs are not supported here. The call always throws KFPJ20009.
 */
public Clob getClob(int i) throws SQLException {
	String traceID = "[JdbcDbpsvCallableStatement.getClob]";
	if (JdbcDbpsvRas.m_MethodTrace) {
		  JdbcDbpsvRas.methodTrace(traceID);
	}
	if (m_PublicTrace.m_JDBCTrace) {
		m_PublicTrace.JDBCTraceStack(10,traceID,"parameterIndex=" + i);
	}
	String SendMsg = "KFPJ20009-E Not support method."
			+ " METHOD:JdbcDbpsvCallableStatement.getClob(int)"
			+ traceID;
	  m_PublicTrace.traceOutPut();
	  throw new SQLException(SendMsg, "R2400", -1020009);
}

/**
 * Reads an output as a Date, with conversion code 10. The converter is given only the type codes
 * and bytes, not precision or scale.
 */
public Date getDate(int parameterIndex) throws SQLException {
	String traceID = "[JdbcDbpsvCallableStatement.getDate]";
	if (JdbcDbpsvRas.m_MethodTrace) {
		  JdbcDbpsvRas.methodTrace(traceID);
	}
	Date ret;
	if (m_PublicTrace.m_JDBCTrace) {
		m_PublicTrace.JDBCTraceStack(10,traceID,"parameterIndex=" + parameterIndex);
	}
	init_convert(parameterIndex, 10);
	if (m_Msg != null) {
		String SendMsg = m_Msg
				+ "[JdbcDbpsvCallableStatement.getDate]";
		  m_PublicTrace.traceOutPut();
		  throw new SQLException(SendMsg, "R2400", m_Msg_RC);
	}
	if (m_ColData == null) {
		ret = null;
	} else {
		ret = m_DataConv.getDate(m_NativeType, m_JDBCType, m_ColData);
	}
	if (m_PublicTrace.m_JDBCTrace) {
		m_PublicTrace.JDBCTraceStack(11,traceID,"Return=" + ret);
	}
	return ret;
}

/**
 * Reads the date as above, then applies the calendar through setCalendar. A null date is returned
 * without touching the calendar.
 */
public Date getDate(int parameterIndex, Calendar calendar) throws SQLException {
	String traceID = "[JdbcDbpsvCallableStatement.getDate(2)]";
	if (JdbcDbpsvRas.m_MethodTrace) {
		  JdbcDbpsvRas.methodTrace(traceID);
	}
	if (m_PublicTrace.m_JDBCTrace) {
		m_PublicTrace.JDBCTraceStack(10,traceID
												  ,"parameterIndex=" + parameterIndex
												  ,"cal=" + calendar);
	}
	Date ret = getDate(parameterIndex);
	if (ret != null) {
		ret = (Date)JdbcDbpsvConvert.setCalendar(ret, calendar);
	}
	if (m_PublicTrace.m_JDBCTrace) {
		m_PublicTrace.JDBCTraceStack(11,traceID,"Return=" + ret);
	}
	return ret;
}

/**
 * Reads an output as double, with conversion code 5. A null output gives 0.
 */
public double getDouble(int parameterIndex) throws SQLException {
	String traceID = "[JdbcDbpsvCallableStatement.getDouble]";
	if (JdbcDbpsvRas.m_MethodTrace) {
		  JdbcDbpsvRas.methodTrace(traceID);
	}
	double ret;
	if (m_PublicTrace.m_JDBCTrace) {
		m_PublicTrace.JDBCTraceStack(10,traceID,"parameterIndex=" + parameterIndex);
	}
	init_convert(parameterIndex, 5);
	if (m_Msg != null) {
		String SendMsg = m_Msg
				+ "[JdbcDbpsvCallableStatement.getDouble]";
		  m_PublicTrace.traceOutPut();
		  throw new SQLException(SendMsg, "R2400", m_Msg_RC);
	}
	if (m_ColData == null) {
		ret = 0;
	} else {
		ret = m_DataConv.getDouble(m_NativeType, m_JDBCType,
												 m_ColData, m_Precision, m_Scale);
	}
	if (m_PublicTrace.m_JDBCTrace) {
		m_PublicTrace.JDBCTraceStack(11,traceID,"Return=" + ret);
	}
	return ret;
}

/**
 * Reads an output as float, with conversion code 4. A null output gives 0.
 */
public float getFloat(int parameterIndex) throws SQLException {
	String traceID = "[JdbcDbpsvCallableStatement.getFloat]";
	if (JdbcDbpsvRas.m_MethodTrace) {
		  JdbcDbpsvRas.methodTrace(traceID);
	}
	float ret;
	if (m_PublicTrace.m_JDBCTrace) {
		m_PublicTrace.JDBCTraceStack(10,traceID,"parameterIndex=" + parameterIndex);
	}
	init_convert(parameterIndex, 4);
	if (m_Msg != null) {
		String SendMsg = m_Msg
				+ "[JdbcDbpsvCallableStatement.getFloat]";
		  m_PublicTrace.traceOutPut();
		  throw new SQLException(SendMsg, "R2400", m_Msg_RC);
	}
	if (m_ColData == null) {
		ret = 0;
	} else {
		ret = m_DataConv.getFloat(m_NativeType, m_JDBCType,
												m_ColData, m_Precision, m_Scale);
	}
	if (m_PublicTrace.m_JDBCTrace) {
		m_PublicTrace.JDBCTraceStack(11,traceID,"Return=" + ret);
	}
	return ret;
}

/**
 * Reads an output as int, with conversion code 2. A null output gives 0.
 */
public int getInt(int parameterIndex) throws SQLException {
	String traceID = "[JdbcDbpsvCallableStatement.getInt]";
	if (JdbcDbpsvRas.m_MethodTrace) {
		  JdbcDbpsvRas.methodTrace(traceID);
	}
	int ret;
	if (m_PublicTrace.m_JDBCTrace) {
		m_PublicTrace.JDBCTraceStack(10,traceID,"parameterIndex=" + parameterIndex);
	}
	init_convert(parameterIndex, 2);
	if (m_Msg != null) {
		String SendMsg = m_Msg
				+ "[JdbcDbpsvCallableStatement.getInt]";
		  m_PublicTrace.traceOutPut();
		  throw new SQLException(SendMsg, "R2400", m_Msg_RC);
	}
	if (m_ColData == null) {
		ret = 0;
	} else {
		ret = m_DataConv.getInt(m_NativeType, m_JDBCType,
												m_ColData, m_Precision, m_Scale);
	}
	if (m_PublicTrace.m_JDBCTrace) {
		m_PublicTrace.JDBCTraceStack(11,traceID,"Return=" + ret);
	}
	return ret;
}

/**
 * Reads an output as long, with conversion code 3. A null output gives 0.
 */
public long getLong(int parameterIndex) throws SQLException {
	String traceID = "[JdbcDbpsvCallableStatement.getLong]";
	if (JdbcDbpsvRas.m_MethodTrace) {
		  JdbcDbpsvRas.methodTrace(traceID);
	}
	long ret;
	if (m_PublicTrace.m_JDBCTrace) {
		m_PublicTrace.JDBCTraceStack(10,traceID,"parameterIndex=" + parameterIndex);
	}
	init_convert(parameterIndex, 3);
	if (m_Msg != null) {
		String SendMsg = m_Msg
				+ "[JdbcDbpsvCallableStatement.getLong]";
		  m_PublicTrace.traceOutPut();
		  throw new SQLException(SendMsg, "R2400", m_Msg_RC);
	}
	if (m_ColData == null) {
		ret = 0L;
	} else {
		ret = m_DataConv.getLong(m_NativeType, m_JDBCType,
												 m_ColData, m_Precision, m_Scale);
	}
	if (m_PublicTrace.m_JDBCTrace) {
		m_PublicTrace.JDBCTraceStack(11,traceID,"Return=" + ret);
	}
	return ret;
}

/**
 * Moves to the next result from the procedure. On a closed statement it returns false and changes
 * nothing. Otherwise the update count becomes -1, and the result set is rebuilt only when
 * SQLResume reports one. With no executor, for example after autocommit dropped it, the answer is
 * false.
 */
public boolean getMoreResults() throws SQLException {
	String traceID = "[JdbcDbpsvCallableStatement.getMoreResults]";
	if (JdbcDbpsvRas.m_MethodTrace) {
		  JdbcDbpsvRas.methodTrace(traceID);
	}
	if (m_PublicTrace.m_JDBCTrace) {
		m_PublicTrace.JDBCTraceStack(10,traceID);
	}
	if (isClosed()) {
		return false;
	}
	m_ResultSet = null;
	m_UpdateCount = -1;
	if (m_ProExec == null) {
		m_ResultKind = false;
	} else {
		m_ResultKind = m_ProExec.SQLResume();

		// Warnings are gathered in the same way as in execute: appended to the tail, then cleared
		// in the executor.
		if (m_SQLWarning != null) {
			SQLWarning Warn = m_SQLWarning;
			while (Warn.getNextWarning() != null)  Warn = Warn.getNextWarning();
			Warn.setNextWarning(m_ProExec.getWarning());
			m_ProExec.clearWarning();
		} else {
			m_SQLWarning = m_ProExec.getWarning();
			m_ProExec.clearWarning();
		}
	}
	if (m_ResultKind) {
		  m_ResultSet = new JdbcDbpsvResultSet(m_ProExec,
									m_Con.getConverter(),
									this,
									m_ResultSetType,
									m_ResultSetConcurrency,
									m_FetchDirection,
									m_FetchSize,
									m_MaxRows,
									m_MaxFieldSize,
									m_PublicTrace);
	}
	if (m_PublicTrace.m_JDBCTrace) {
		m_PublicTrace.JDBCTraceStack(11,traceID,"Return=" + false);
	}
	return m_ResultKind;
}

/**
 * Reads an output as the converter's default Java object, with conversion code 16. When the
 * converter marks its result as locator data, the flag is cleared first so the next read starts
 * clean. The returned bytes are then wrapped as a blob and read in full, so the caller gets the
 * content rather than the locator.
 */
public Object getObject(int parameterIndex) throws SQLException {
	String traceID = "[JdbcDbpsvCallableStatement.getObject]";
	if (JdbcDbpsvRas.m_MethodTrace) {
		  JdbcDbpsvRas.methodTrace(traceID);
	}

	Object ret;
	if (m_PublicTrace.m_JDBCTrace) {
		m_PublicTrace.JDBCTraceStack(10,traceID,"parameterIndex=" + parameterIndex);
	}
	init_convert(parameterIndex, 16);
	if (m_Msg != null) {
		String SendMsg = m_Msg
				+ "[JdbcDbpsvCallableStatement.getObject]";
		  m_PublicTrace.traceOutPut();
		  throw new SQLException(SendMsg, "R2400", m_Msg_RC);
	}
	if (m_ColData == null ) {
		ret = null;
	} else {
		ret = m_DataConv.getObject(m_NativeType, m_JDBCType,
												   m_ColData, m_Precision, m_Scale);

		JdbcDbpsvDataConverterHITACHI conv =
							   (JdbcDbpsvDataConverterHITACHI)m_DataConv;
		if (conv.m_LocatorData) {
			conv.m_LocatorData = false;
			JdbhResultBlobClass blob = null;
			blob = new JdbhResultBlobClass(m_Con, (byte[])ret
											, m_ProExec, null, this);
			int llen = (int)blob.length();
			if (llen > 0) {
				ret = blob.getBytes(1, llen);
			} else {
				ret = new byte[0];
			}
		}
	}
	if (m_PublicTrace.m_JDBCTrace) {
		m_PublicTrace.JDBCTraceStack(11,traceID,"Return=" + ret);
	}
	return ret;
}

/**
 * Type-mapped objects are not supported. The call always throws KFPJ20009.
 */
public Object getObject(int i, Map map) throws SQLException {
	String traceID = "[JdbcDbpsvCallableStatement.getObject(2)]";
	if (JdbcDbpsvRas.m_MethodTrace) {
		  JdbcDbpsvRas.methodTrace(traceID);
	}
	if (m_PublicTrace.m_JDBCTrace) {
		m_PublicTrace.JDBCTraceStack(10,traceID
												  ,"parameterIndex=" + i
												  ,"map=" + map);
	}
	String SendMsg = "KFPJ20009-E Not support method."
			+ " METHOD:JdbcDbpsvCallableStatement.getObject(int, Map)"
			+ traceID;
	  m_PublicTrace.traceOutPut();
	  throw new SQLException(SendMsg, "R2400", -1020009);
}

/**
 * Refs are not supported. The call always throws KFPJ20009.
 */
public Ref getRef(int i) throws SQLException {
	String traceID = "[JdbcDbpsvCallableStatement.getRef]";
	if (JdbcDbpsvRas.m_MethodTrace) {
		  JdbcDbpsvRas.methodTrace(traceID);
	}
	if (m_PublicTrace.m_JDBCTrace) {
		m_PublicTrace.JDBCTraceStack(10,traceID,"parameterIndex=" + i);
	}
	String SendMsg = "KFPJ20009-E Not support method."
			+ " METHOD:JdbcDbpsvCallableStatement.getRef(int)"
			+ traceID;
	  m_PublicTrace.traceOutPut();
	  throw new SQLException(SendMsg, "R2400", -1020009);
}

/**
 * Works out the output buffer length from the server column length, the requested JDBC type and
 * the column-type byte. OR-ing 1 into the type byte folds each even value onto the odd value above
 * it, so 224 to 227 give 23, 228 and 229 give twice the length plus 2, 240 and 241 give 11, and
 * 244 and 245 give 6. For example, a CHAR column of length 10 with type 228 gives 22. Any other
 * combination keeps the column length.
 */
private int getRegisterOutParameterDatalength(int iColLength,
						int itype, int usTypeSub) {
	int ret = iColLength;
	usTypeSub |= 1;
	switch (itype) {
	case java.sql.Types.CHAR:
	case java.sql.Types.VARCHAR:
	case java.sql.Types.LONGVARCHAR:
		switch (usTypeSub) {
		case 225:
		case 227:
			ret = 23;
			break;
		case 229:
			ret = ((ret * 2) + 2);
			break;
		case 241:
			ret = 11;
			break;
		case 245:
			ret = 6;
			break;
		}
		break;
	// DECIMAL keeps the server length only for type 228 or 229; every other DECIMAL gets 29.
	case java.sql.Types.DECIMAL:
		if (usTypeSub != 229) {
			  ret = 29;
		}
		break;
	case java.sql.Types.INTEGER:
		ret = 4;
		break;
	case java.sql.Types.SMALLINT:
		ret = 2;
		break;
	case java.sql.Types.FLOAT:
		ret = 8;
		break;
	case java.sql.Types.REAL:
		ret = 4;
		break;
	// The DATE, TIME and TIMESTAMP switches have only a default branch, so those types keep the
	// column length.
	case java.sql.Types.DATE:
		switch (usTypeSub) {
		default:
			break;
		}
		break;
	case java.sql.Types.TIME:
		switch (usTypeSub) {
		default:
			break;
		}
		break;
	case java.sql.Types.TIMESTAMP:
		switch (usTypeSub) {
		default:
			break;
		}
		  break;
	}
	return ret;
}

/**
 * Reads an output as short, with conversion code 1. A null output gives 0.
 */
public short getShort(int parameterIndex) throws SQLException {
	String traceID = "[JdbcDbpsvCallableStatement.getShort]";
	if (JdbcDbpsvRas.m_MethodTrace) {
		  JdbcDbpsvRas.methodTrace(traceID);
	}
	short ret;
	if (m_PublicTrace.m_JDBCTrace) {
		m_PublicTrace.JDBCTraceStack(10,traceID,"parameterIndex=" + parameterIndex);
	}
	init_convert(parameterIndex, 1);
	if (m_Msg != null) {
		String SendMsg = m_Msg
				+ "[JdbcDbpsvCallableStatement.getShort]";
		  m_PublicTrace.traceOutPut();
		  throw new SQLException(SendMsg, "R2400", m_Msg_RC);
	}
	if (m_ColData == null) {
		ret = 0;
	} else {
		ret = m_DataConv.getShort(m_NativeType, m_JDBCType,
												  m_ColData, m_Precision, m_Scale);
	}
	if (m_PublicTrace.m_JDBCTrace) {
		m_PublicTrace.JDBCTraceStack(11,traceID,"Return=" + ret);
	}
	return ret;
}

/**
 * Reads an output as a String, with conversion code 8. With locator access and a BINARY or
 * LONGVARBINARY parameter, the bytes are first fetched in full through getBlob and then converted,
 * so the text is built from the content rather than the locator.
 */
public String getString(int parameterIndex) throws SQLException {
	String traceID = "[JdbcDbpsvCallableStatement.getString]";
	if (JdbcDbpsvRas.m_MethodTrace) {
		  JdbcDbpsvRas.methodTrace(traceID);
	}
	if (m_PublicTrace.m_JDBCTrace) {
		m_PublicTrace.JDBCTraceStack(10,traceID,"parameterIndex=" + parameterIndex);
	}
	String ret;
	init_convert(parameterIndex, 8);
	if (m_Msg != null) {
		String SendMsg = m_Msg
				+ "[JdbcDbpsvCallableStatement.getString]";
		  m_PublicTrace.traceOutPut();
		  throw new SQLException(SendMsg, "R2400", m_Msg_RC);
	}
	if (m_ColData == null) {
		ret = null;
	} else if (m_Con.m_LocatorAccess && (m_JDBCType == java.sql.Types.LONGVARBINARY
										|| m_JDBCType == java.sql.Types.BINARY)) {
		JdbhResultBlobClass blob
								= (JdbhResultBlobClass)getBlob(parameterIndex);
		if (blob == null) {
			ret = null;
		} else {
			int llen = (int)blob.length();
			byte[] bytes;
			try {
				if (llen > 0) {
					bytes = blob.getBytes(1, llen);
				} else {
					bytes = new byte[0];
				}
			} catch (SQLException ex) {
				  throw ex;
			}
			ret = m_DataConv.getString(
				m_NativeType,
				m_JDBCType,
				bytes,
				m_Precision,
				m_Scale);
		}
	} else {
		ret = m_DataConv.getString(m_NativeType,
								   m_JDBCType,
								   m_ColData,
								   m_Precision,
								   m_Scale);
	}

	  if (m_PublicTrace.m_JDBCTrace) {
		  m_PublicTrace.JDBCTraceStack(11,traceID,"Return=" + ret);
	  }
	  return ret;
}

/**
 * Reads an output as a Time, with conversion code 11. A null output returns null.
 */
public Time getTime(int parameterIndex) throws SQLException {
  String traceID = "[JdbcDbpsvCallableStatement.getTime]";
  if (JdbcDbpsvRas.m_MethodTrace) {
	  JdbcDbpsvRas.methodTrace(traceID);
  }
  if (m_PublicTrace.m_JDBCTrace) {
	  m_PublicTrace.JDBCTraceStack(10,traceID,"parameterIndex=" + parameterIndex);
  }
  Time ret;
  init_convert(parameterIndex, 11);
  if (m_Msg != null) {
	String SendMsg = m_Msg
			+ "[JdbcDbpsvCallableStatement.getTime]";
	  m_PublicTrace.traceOutPut();
	  throw new SQLException(SendMsg, "R2400", m_Msg_RC);
  }
  if (m_ColData == null) {
	ret = null;
  } else {
	ret = m_DataConv.getTime(m_NativeType, m_JDBCType, m_ColData);
  }
  if (m_PublicTrace.m_JDBCTrace) {
	m_PublicTrace.JDBCTraceStack(11,traceID,"Return=" + ret);
  }
  return ret;
}

/**
 * Reads the time as above, then applies the calendar through setCalendar. A null time passes
 * through.
 */
public Time getTime(int parameterIndex, Calendar calendar) throws SQLException {
	String traceID = "[JdbcDbpsvCallableStatement.getTime(2)]";
	if (JdbcDbpsvRas.m_MethodTrace) {
		  JdbcDbpsvRas.methodTrace(traceID);
	}
	if (m_PublicTrace.m_JDBCTrace) {
		m_PublicTrace.JDBCTraceStack(10,traceID
												  ,"parameterIndex=" +  parameterIndex
												  ,"cal=" +  calendar);
	}
	Time ret = getTime(parameterIndex);
	if (ret != null) {
		ret = (Time)JdbcDbpsvConvert.setCalendar(ret, calendar);
	}
	if (m_PublicTrace.m_JDBCTrace) {
		m_PublicTrace.JDBCTraceStack(11,traceID,"Return=" + ret);
	}
	return ret;
}

/**
 * Reads an output as a Timestamp, with conversion code 12. A null output returns null.
 */
public Timestamp getTimestamp(int parameterIndex) throws SQLException {
	String traceID = "[JdbcDbpsvCallableStatement.getTimestamp]";
	if (JdbcDbpsvRas.m_MethodTrace) {
		  JdbcDbpsvRas.methodTrace(traceID);
	}
	Timestamp ret;
	if (m_PublicTrace.m_JDBCTrace) {
		m_PublicTrace.JDBCTraceStack(10,traceID,"parameterIndex=" + parameterIndex);
	}
	init_convert(parameterIndex, 12);
	if (m_Msg != null) {
		String SendMsg = m_Msg
				+ "[JdbcDbpsvCallableStatement.getTimestamp]";
		  m_PublicTrace.traceOutPut();
		  throw new SQLException(SendMsg, "R2400", m_Msg_RC);
	}
	if (m_ColData == null) {
		ret = null;
	} else {
		ret = m_DataConv.getTimestamp(m_NativeType, m_JDBCType, m_ColData);
	}
	if (m_PublicTrace.m_JDBCTrace) {
		m_PublicTrace.JDBCTraceStack(11,traceID,"Return=" + ret);
	}
	return ret;
}

/**
 * Reads the timestamp as above, then applies the calendar through setCalendar. A null timestamp
 * passes through.
 */
public Timestamp getTimestamp(int parameterIndex, Calendar calendar) throws SQLException {
	String traceID = "[JdbcDbpsvCallableStatement.getTimestamp(2)]";
	if (JdbcDbpsvRas.m_MethodTrace) {
		  JdbcDbpsvRas.methodTrace(traceID);
	}
	if (m_PublicTrace.m_JDBCTrace) {
		m_PublicTrace.JDBCTraceStack(10,traceID
												  ,"parameterIndex=" + parameterIndex
												  ,"cal=" + calendar);
	}
	Timestamp ret = getTimestamp(parameterIndex);
	if (ret != null) {
		ret = (Timestamp)JdbcDbpsvConvert.setCalendar(ret, calendar);
	}
	if (m_PublicTrace.m_JDBCTrace) {
		m_PublicTrace.JDBCTraceStack(11,traceID,"Return=" + ret);
	}
	return ret;
}

/**
 * Shared first step of every typed getter: it finds the request at the 1-based index, checks that
 * the requested Java type is allowed, and loads the output bytes. A closed statement or a refused
 * type is reported through m_Msg and m_Msg_RC rather than thrown, so the caller adds its own trace
 * tag. A missing vector, an index past the vector, or an input-only parameter throws directly.
 */
private void init_convert(int parameterIndex, int jdbcType) throws SQLException {
	String traceID = "[JdbcDbpsvCallableStatement.init_convert]";
	  int paramCnt;
	  int outCnt = 0;
	if (JdbcDbpsvRas.m_MethodTrace) {
		  JdbcDbpsvRas.methodTrace(traceID);
	}


	// When closed, only the message is set. m_ColData and the type fields keep their old values,
	// but the caller throws before reading them.
	if (isClosed()) {
		  m_Msg = "KFPJ20501-E CallableStatement is closed.";
		  m_Msg_RC = -1020501;
	} else {
		if (m_CallParam == null) {
			String SendMsg = "KFPJ20506-E Output attribute is not able to acquire information because it does not exist in a parameter."
					+ traceID;
			  m_PublicTrace.traceOutPut();
			  throw new SQLException(SendMsg, "R2400", -1020506);
		}

		JdbcDbpsvIsProcedureParameterReq paramReq;
		try {
			// elementAt throws for an index beyond the vector size. Index 0 and negative indexes
			// also land here, so both kinds of bad index give KFPJ20504.
			paramReq = (JdbcDbpsvIsProcedureParameterReq)m_CallParam.elementAt(parameterIndex-1);
		} catch(ArrayIndexOutOfBoundsException ex) {
			String SendMsg = "KFPJ20504-E Invalid parameter index."
					+ " INDEX:" + parameterIndex
					+ traceID;
			  m_PublicTrace.traceOutPut();
			  throw new SQLException(SendMsg, "R2400", -1020504);
		}

		// Mode 1 means the parameter was only set as input, so there is no output to read at that
		// index.
		if (paramReq.m_ColumnMode == 1) {
			String SendMsg = "KFPJ20504-E Invalid parameter index."
					+ " INDEX:" + parameterIndex
					+ traceID;
			  m_PublicTrace.traceOutPut();
			  throw new SQLException(SendMsg, "R2400", -1020504);
		}
		// m_JDBCType is set before the check and even when the value later turns out to be null.
		// getString and the converter calls rely on it.
		m_JDBCType = JdbcDbpsvSQLTypes.getJDBCType(paramReq.m_ColumnType, (byte)1);
		// A zero from check_getXXX refuses the conversion. The requested type's name is appended
		// to the message, for example code 2 gives a message ending in JAVA_INTEGER.
		if (JdbcDbpsvSQLTypes.check_getXXX(jdbcType, m_JDBCType) == 0) {
			  m_Msg = "KFPJ20502-E Unable to get data";
			  m_Msg_RC = -1020502;
			switch (jdbcType) {
			case 19:
				m_Msg += "JAVA_BLOB.";
				break;
			case 20:
				m_Msg += "JAVA_CLOB.";
				break;
			case 6:
				m_Msg += "JAVA_BIG_DECIMAL.";
				break;
			case 15:
				m_Msg += "JAVA_BINARY_STREAM.";
				break;
			case 7:
				m_Msg += "JAVA_BOOLEAN.";
				break;
			case 0:
				m_Msg += "JAVA_BYTE.";
				break;
			case 9:
				m_Msg += "JAVA_BYTES.";
				break;
			case 17:
				m_Msg += "JAVA_CHARACTER_STREAM.";
				break;
			case 10:
				m_Msg += "JAVA_DATE.";
				break;
			case 5:
				m_Msg += "JAVA_DOUBLE.";
				break;
			case 4:
				m_Msg += "JAVA_FLOAT.";
				break;
			case 2:
				m_Msg += "JAVA_INTEGER.";
				break;
			case 3:
				m_Msg += "JAVA_LONG.";
				break;
			case 1:
				m_Msg += "JAVA_SHORT.";
				break;
			case 8:
				m_Msg += "JAVA_STRING.";
				break;
			case 11:
				m_Msg += "JAVA_TIME.";
				break;
			case 12:
				m_Msg += "JAVA_TIMESTAMP.";
				break;
			case 14:
				m_Msg += "JAVA_UNICODE_STREAM.";
				break;
			case 13:
				m_Msg += "JAVA_ASCII_STREAM.";
				break;
			}
		} else {
			// Clearing m_Msg here is what lets the caller go on. A message left over from an
			// earlier refused read would otherwise make this read fail too.
			m_Msg = null;
			if (m_ProPrmRsp != null) {
				// 指定位置までの出力パラメタ数を数える
				for (paramCnt = 0; paramCnt < parameterIndex; paramCnt++) {
					paramReq = (JdbcDbpsvIsProcedureParameterReq)m_CallParam.elementAt(paramCnt);
					  switch (paramReq.m_ColumnMode) {
					case 2:
					case 3:
						outCnt++;
						break;
					}
				}
			  // An indicator of 1 marks a null output, so no data is fetched.
			  if (m_ProPrmRsp.getDataIndicater(outCnt) == 1) {
					m_ColData = null;
				} else {
					m_ColData = m_ProPrmRsp.getParameterData(outCnt);
				}
			} else {
			  // Before any execute there is no output response, so every read reports null.
			  m_ColData = null;
			}
			if (m_ColData == null) {
			  m_wasNull = true;
			} else {
			  m_wasNull     = false;
			  // Precision and scale come from the request's output fields. The native type is
			  // updated only for non-null data, and the getters use these fields only when
			  // m_ColData is non-null.
			  m_NativeType  = paramReq.m_ColumnType;
			  m_Precision	= paramReq.m_OutSVPrecision;
			  m_Scale		= paramReq.m_OutSVScale;
			}
		}
	}
}

/**
 * Prepares a procedure call through a new executor and copies its parameter metadata into this
 * statement. When m_PrepCall is set, the request is passed once to the base prepare instead; the
 * finally clause clears the flag even if that prepare fails.
 */
protected void prepare(String sql) throws SQLException {
	String traceID = "[JdbcDbpsvCallableStatement.prepare]";
	if (JdbcDbpsvRas.m_MethodTrace) {
		  JdbcDbpsvRas.methodTrace(traceID);
	}
	if (m_PrepCall) {
		try {
			super.prepare(sql);
		} finally {
			m_PrepCall = false;
		}
		return;
	}
	// A null or empty SQL text is rejected before any executor is created.
	if (sql == null || sql.length() <= 0) {
		String SendMsg = "KFPJ20303-E Invalid SQL statement."
						+ traceID;
		  m_PublicTrace.traceOutPut();
		  throw new SQLException(SendMsg, "R2400", -1020303);
	}
	if (m_ResultSet != null) {
		if (m_ResultSet.isClosed() == false) {
			 m_ResultSet.close();
		}
		m_ResultSet = null;
	}
	// With escape processing on, the text is rewritten through the connection's nativeSQL before
	// it is sent.
	if (m_Escape) {
		sql = m_Con.nativeSQL(sql);
	}
	m_ProExec = new JdbcDbpsvResultProcedureExecute(m_Con, m_ResultSetType,
							m_ResultSetConcurrency, m_MaxRows
							, m_QueryTimeout
							);
	try {
		m_ProExec.SQLPrepare(sql);
	} catch (SQLException sqle) {
		if (m_ProExec != null) {
		   if (m_ProExec.m_SQLStatus == 0) {
				m_ProExec.close2();
				m_ProExec = null;
		   }
		}
		throw new SQLException(sqle.getMessage(), sqle.getSQLState(),
							   sqle.getErrorCode());
	} catch (Exception e) {
		if (m_ProExec != null) {
		   if (m_ProExec.m_SQLStatus == 0) {
				m_ProExec.close2();
				m_ProExec = null;
		   }
		}
		throw new SQLException(e.getMessage(), null, 0);
	}
	// データ受信部から受信した情報を取得する
	m_PrmOutRsp     = m_ProExec.m_PrmOutRsp;
	m_PrmInRsp      = m_ProExec.m_PrmInRsp;
	m_PrpRsp		= m_ProExec.m_PrpRsp;
	// The prepare warnings replace m_SQLWarning outright, and execute later appends its own
	// warnings to this chain.
	m_SQLWarning	= m_ProExec.getWarning();
	m_ProExec.clearWarning();
	// These counts bound the loops over m_PrmInRsp and m_PrmOutRsp in setParameter and
	// registerOutParameter.
	m_PrmInputNumber  = m_PrpRsp.getInParamCount();
	m_PrmOutputNumber = m_PrpRsp.getOutParamCount();
}

/**
 * Two-argument form: after its own closed check it registers with scale 0, which is what the scale
 * trimming below then works with.
 */
public void registerOutParameter(int i, int j) throws SQLException {
	String traceID = "[JdbcDbpsvCallableStatement.registerOutParameter]";
	if (JdbcDbpsvRas.m_MethodTrace) {
		  JdbcDbpsvRas.methodTrace(traceID);
	}
	if (m_PublicTrace.m_JDBCTrace) {
		m_PublicTrace.JDBCTraceStack(10,traceID
												  ,"parameterIndex=" + i
												  ,"sqlType=" + j);
	}
	if (super.isClosed()) {
		String SendMsg = "KFPJ20501-E CallableStatement is closed."
						+ traceID;
		  m_PublicTrace.traceOutPut();
		  throw new SQLException(SendMsg, "R2400", -1020501);
	}
	registerOutParameter(i, j, 0);
	if (m_PublicTrace.m_JDBCTrace) {
		m_PublicTrace.JDBCTraceStack(11,traceID);
	}
}

/**
 * Marks a 1-based parameter as output with a JDBC type and scale. The buffer length, precision and
 * scale come from the server's parameter metadata when present, and from defaults otherwise. An
 * empty slot gets a new output-only request. A slot already set as input must match the type and
 * becomes mode 3; an output-only slot is replaced.
 */
public void registerOutParameter(int parameterIndex, int sqlType, int scale) throws SQLException {
	String traceID = "[JdbcDbpsvCallableStatement.registerOutParameter]";
	if (JdbcDbpsvRas.m_MethodTrace) {
		  JdbcDbpsvRas.methodTrace(traceID);
	}
	if (m_PublicTrace.m_JDBCTrace) {
		m_PublicTrace.JDBCTraceStack(10,traceID
												  ,"parameterIndex=" + parameterIndex
												  ,"sqlType=" + sqlType
												  ,"scale=" + scale);
	}
	JdbcDbpsvIsProcedureParameterReq paramReq
										  = null;
	JdbcDbpsvIsProcedureParameterReq OneParamReq;

	byte nativeSqlType;
	int iColLength  = 0;
	int mode		= 0;
	int flag		= 0;
	int precision   = 0;
	int OutScale	= 0;
	byte columntype = 0;
	byte[] ColData = null;

	if (parameterIndex < 1) {
		String SendMsg = "KFPJ20413-E Invalid parameter index."
					   + " INDEX:" +  parameterIndex
					   + traceID;
		  m_PublicTrace.traceOutPut();
		  throw new SQLException(SendMsg, "R2400", -1020413);
	}
	if (super.isClosed()) {
		String SendMsg = "KFPJ20501-E CallableStatement is closed."
						+ traceID;
		  m_PublicTrace.traceOutPut();
		  throw new SQLException(SendMsg, "R2400", -1020501);
	}
	// 退避データを戻す
	if (m_Set1stFlg) {
		returnBackupData();
	}
	// CHAR becomes VARCHAR here as it does in setParameter, so the IN and OUT sides of one
	// parameter map to the same native type.
	if (sqlType == java.sql.Types.CHAR) sqlType = java.sql.Types.VARCHAR;
	nativeSqlType = JdbcDbpsvSQLTypes.getNativeSQLType(sqlType, (byte)1);
	if (nativeSqlType == 0) {
		String SendMsg = "KFPJ20410-E Not support this SQL type."
					   + " TYPE:" +  sqlType
					   + traceID;
		  m_PublicTrace.traceOutPut();
		  throw new SQLException(SendMsg, "R2400", -1020410);
	}
	// JAVAタイプを指定するタイプはDBMS型に変換
	if (nativeSqlType == -59) {
		switch(sqlType) {
		case java.sql.Types.DATE:
			nativeSqlType = 113;
			break;
		case java.sql.Types.TIMESTAMP:
			nativeSqlType = 125;
			break;
		}
	}
	// The vector is created with capacity 256 and padded with nulls up to the index. Slots below
	// the index that are never filled make createProQuestionList throw later.
	if (m_CallParam == null) m_CallParam = new Vector<>(256);
	if (m_CallParam.size() < parameterIndex)  m_CallParam.setSize(parameterIndex);
	OneParamReq = (JdbcDbpsvIsProcedureParameterReq)m_CallParam.elementAt(parameterIndex - 1);
	mode = 2;
	flag = 1;
	// Only the output metadata is searched when it exists; the input metadata is used only when
	// there is no output list. If no entry has this position, length, precision, scale and type
	// all stay 0.
	if (m_PrmOutRsp != null) {
		for (int cnt = 1; cnt <= m_PrmOutputNumber; cnt++) {
			if (m_PrmOutRsp.getQuestionPosition(cnt) == parameterIndex) {
				precision	= m_PrmOutRsp.getPrecision(cnt);
				iColLength	= m_PrmOutRsp.getColumnLength(cnt);
				OutScale	= m_PrmOutRsp.getScale(cnt);
				columntype  = m_PrmOutRsp.getColumnType(cnt);
				break;
			}
		}
	} else if (m_PrmInRsp != null) {
		for (int cnt = 1; cnt <= m_PrmInputNumber; cnt++) {
			if (m_PrmInRsp.getQuestionPosition(cnt) == parameterIndex) {
				precision	= m_PrmInRsp.getPrecision(cnt);
				iColLength	= m_PrmInRsp.getColumnLength(cnt);
				OutScale	= m_PrmInRsp.getScale(cnt);
				columntype  = m_PrmInRsp.getColumnType(cnt);
				break;
			}
		}
	}
	// スケールの値を変更
	if (columntype == (byte)0xe5
		&& scale <= OutScale) {
		precision = precision - OutScale + scale;
		if (precision <= 0) precision = 1;
		OutScale = scale;
	}
	int regLength = iColLength;
	// With no server length, numeric and date-time types get a 100-byte buffer and every other
	// type gets 65536.
	if (iColLength == 0) {
		switch (sqlType) {
		case java.sql.Types.BIT:
		case java.sql.Types.TINYINT:
		case java.sql.Types.BIGINT:
		case java.sql.Types.NULL:
		case java.sql.Types.NUMERIC:
		case java.sql.Types.DECIMAL:
		case java.sql.Types.INTEGER:
		case java.sql.Types.SMALLINT:
		case java.sql.Types.FLOAT:
		case java.sql.Types.REAL:
		case java.sql.Types.DOUBLE:
		case java.sql.Types.DATE:
		case java.sql.Types.TIME:
		case java.sql.Types.TIMESTAMP:
			regLength = 100;
			break;
		case java.sql.Types.CHAR:
		case java.sql.Types.VARCHAR:
		case java.sql.Types.LONGVARCHAR:
		case java.sql.Types.BINARY:
		case java.sql.Types.VARBINARY:
		case java.sql.Types.LONGVARBINARY:
		case java.sql.Types.BLOB:
		case java.sql.Types.CLOB:
		case java.sql.Types.ARRAY:
		case java.sql.Types.REF:
		case java.sql.Types.STRUCT:
		case java.sql.Types.DISTINCT:
		case java.sql.Types.JAVA_OBJECT:
		case java.sql.Types.OTHER:
		default:
			regLength = 65536;
			break;
		}
	} else {
		regLength = getRegisterOutParameterDatalength(iColLength
											, sqlType
											, columntype & 0xff
											);
	}
	// 定義されたタイプに合わせてタイプを変換
	if (nativeSqlType == (byte)0x93) {
		if (columntype == (byte)0x90 || columntype == (byte)0x91) {
			nativeSqlType = (byte)0x91;
		}
	}
	// Candidate output-only request: mode 2, flag 1, no second type, output type 0 and no data.
	paramReq = new JdbcDbpsvIsProcedureParameterReq(
					   (byte)1,
					   nativeSqlType,
					   (byte)0,
					   precision,
					   (short)OutScale,
					   regLength,
					   (short)mode,
					   (short)flag,
					   0,
					   ColData
					   );
	if (OneParamReq == null) {
		OneParamReq = paramReq;
	} else {
		// 定義されたタイプに合わせてタイプを変換
		if (nativeSqlType == (byte)0x93) {
			if (OneParamReq.m_ColumnType == (byte)0x90
				|| OneParamReq.m_ColumnType == (byte)0x91) {
				nativeSqlType = OneParamReq.m_ColumnType;
			}
		}
		switch(OneParamReq.m_ColumnMode) {
		case 1:
		case 3:
			byte wk;
			// The slot's second type, when set, is the one its output must match; otherwise its
			// main type is compared.
			if (OneParamReq.m_ColumnType2 == 0) {
				wk = OneParamReq.m_ColumnType;
			} else {
				wk = OneParamReq.m_ColumnType2;
			}
			boolean datatypeMatch = false;
			if (nativeSqlType == wk) {
				datatypeMatch = true;
			} else {
				// A slot whose type is -59 also matches when both sides name the same DATE or
				// TIMESTAMP JDBC type.
				if (wk == -59
					&& sqlType == OneParamReq.m_SqlType) {
					switch(sqlType) {
					case java.sql.Types.DATE:
					case java.sql.Types.TIMESTAMP:
						datatypeMatch = true;
						break;
					}
				}
			}
			if (datatypeMatch == false) {
				String SendMsg = "KFPJ20505-E Attribute that designated it with IN and OUT differs."
								  + traceID;
				  m_PublicTrace.traceOutPut();
				  throw new SQLException(SendMsg, "R2400", -1020505);
			} else {
				// The existing input request is kept along with its data and becomes IN/OUT. Only
				// its output fields are updated below.
				OneParamReq.m_ColumnMode = 3;
			}
			break;
		case 2:
			OneParamReq = paramReq;
			break;
		}
		// The default output lengths follow the same table as above, chosen when the slot itself
		// has no column length.
		if (OneParamReq.m_ColumnLength == 0) {
			switch (sqlType) {
			case java.sql.Types.BIT:
			case java.sql.Types.TINYINT:
			case java.sql.Types.BIGINT:
			case java.sql.Types.NULL:
			case java.sql.Types.NUMERIC:
			case java.sql.Types.DECIMAL:
			case java.sql.Types.INTEGER:
			case java.sql.Types.SMALLINT:
			case java.sql.Types.FLOAT:
			case java.sql.Types.REAL:
			case java.sql.Types.DOUBLE:
			case java.sql.Types.DATE:
			case java.sql.Types.TIME:
			case java.sql.Types.TIMESTAMP:
				OneParamReq.m_OutSVColumnLength
						  = 100;
				break;
			case java.sql.Types.CHAR:
			case java.sql.Types.VARCHAR:
			case java.sql.Types.LONGVARCHAR:
			case java.sql.Types.BINARY:
			case java.sql.Types.VARBINARY:
			case java.sql.Types.LONGVARBINARY:
			case java.sql.Types.BLOB:
			case java.sql.Types.CLOB:
			case java.sql.Types.ARRAY:
			case java.sql.Types.REF:
			case java.sql.Types.STRUCT:
			case java.sql.Types.DISTINCT:
			case java.sql.Types.JAVA_OBJECT:
			case java.sql.Types.OTHER:
			default:
				OneParamReq.m_OutSVColumnLength
						  = 65536;
				break;
			}
		} else {
			// As in the new-request path, this takes the length worked out above from the server
			// column length, not the slot's current buffer length.
			OneParamReq.m_OutSVColumnLength = regLength;
		}
		OneParamReq.m_OutSVPrecision = (short)precision;
		OneParamReq.m_OutSVScale	 = (short)OutScale;
	}
	// The slot always holds the final request, whether new, merged or replaced.
	m_CallParam.setElementAt(OneParamReq, parameterIndex - 1);
	if (m_ProcClmModeSet != 3) {
		if (m_ProcClmModeSet != 0
			&& m_ProcClmModeSet != OneParamReq.m_ColumnMode) {
			 m_ProcClmModeSet
					 = 3;
		} else {
			 m_ProcClmModeSet = OneParamReq.m_ColumnMode;
		}
	}
	if (m_PublicTrace.m_JDBCTrace) {
	  m_PublicTrace.JDBCTraceStack(11,traceID);
	}
}

/**
 * Type-named registration is not supported. The call always throws KFPJ20009.
 */
public void registerOutParameter(int i, int j, String s) throws SQLException {
	String traceID = "[JdbcDbpsvCallableStatement.registerOutParameter(2)]";
	if (JdbcDbpsvRas.m_MethodTrace) {
		  JdbcDbpsvRas.methodTrace(traceID);
	}
	if (m_PublicTrace.m_JDBCTrace) {
		m_PublicTrace.JDBCTraceStack(10,traceID
												  ,"parameterIndex=" + i
												  ,"sqlType=" + j
												  ,"typeName=" + s);
	}
	String SendMsg = "KFPJ20009-E Not support method."
			+ " METHOD:JdbcDbpsvCallableStatement.registerOutParameter(int,int,String)"
			+ traceID;
	  m_PublicTrace.traceOutPut();
	  throw new SQLException(SendMsg, "R2400", -1020009);
}

/**
 * Stores one input value for a procedure call as a request in m_CallParam. Plain SQL is passed to
 * the base class instead. A nonzero m_CallType supplies a separate output type for the same slot;
 * it must match any output type already registered there.
 */
protected void setParameter(int parameterIndex, int sqlType, int precision,
							int scale, byte[] data) throws SQLException {
	String traceID = "[JdbcDbpsvCallableStatement.setParameter]";
	int iColLength = 0;
	int mode	   = 1;
	int flag	   = 0;
	byte columntype = 0;
	if (JdbcDbpsvRas.m_MethodTrace) {
		  JdbcDbpsvRas.methodTrace(traceID);
	}
	// The SQL kind is checked again when m_OtherSql is set, so that values go to the right store.
	if (m_OtherSql) m_sqlType = super.SQLCheck();
	if (!m_sqlType) {
		super.setParameter(parameterIndex, sqlType, precision, scale, data);
		m_CallType = 0;
		return;
	}
	if (parameterIndex < 1) {
		m_CallType = 0;
		String SendMsg = "KFPJ20413-E Invalid parameter index."
					   + " INDEX:" +  parameterIndex
					   + traceID;
		  m_PublicTrace.traceOutPut();
		  throw new SQLException(SendMsg, "R2400", -1020413);
	}
	if (sqlType == java.sql.Types.CHAR) sqlType = java.sql.Types.VARCHAR;
	// m_CallType gets the same CHAR to VARCHAR change, keeping IN and OUT types comparable.
	if (m_CallType == java.sql.Types.CHAR) m_CallType = java.sql.Types.VARCHAR;
	byte nativeSqlType = JdbcDbpsvSQLTypes.getNativeSQLType(sqlType, (byte)1);
	if (nativeSqlType == 0) {
		String SendMsg = "KFPJ20410-E Not support this SQL type."
					   + " TYPE:" +  sqlType
					   + traceID;
		  m_PublicTrace.traceOutPut();
		  throw new SQLException(SendMsg, "R2400", -1020410);
	}
	byte outNativeSqlType = JdbcDbpsvSQLTypes.getNativeSQLType(m_CallType, (byte)1);
	// An output type of 0 normally means there is no separate output type, but a TIMESTAMP that
	// maps to 0 is refused outright.
	if (outNativeSqlType == 0 && m_CallType == java.sql.Types.TIMESTAMP) {
		String SendMsg = "KFPJ20410-E Not support this SQL type."
					   + " TYPE:" +  m_CallType
					   + traceID;
		  m_CallType = 0;
		  m_PublicTrace.traceOutPut();
		  throw new SQLException(SendMsg, "R2400", -1020410);
	}
	if (m_CallParam == null) m_CallParam = new Vector<>(256);
	if (m_CallParam.size() < parameterIndex) m_CallParam.setSize(parameterIndex);
	JdbcDbpsvIsProcedureParameterReq OneParamReq =
									(JdbcDbpsvIsProcedureParameterReq)
									m_CallParam.elementAt(parameterIndex - 1);
	// For an empty slot, the input metadata and then the output metadata are searched. When both
	// list this position, the output entry wins because it is read last.
	if (OneParamReq == null) {
		if (m_PrmInRsp != null) {
			for (int i = 1; i <= m_PrmInputNumber; i++) {
				if (m_PrmInRsp.getQuestionPosition(i) == parameterIndex) {
					iColLength	= m_PrmInRsp.getColumnLength(i);
					columntype	= m_PrmInRsp.getColumnType(i);
					break;
				}
			}
		}
		if (m_PrmOutRsp != null) {
			for (int i = 1; i <= m_PrmOutputNumber; i++) {
				if (m_PrmOutRsp.getQuestionPosition(i) == parameterIndex) {
					iColLength	= m_PrmOutRsp.getColumnLength(i);
					columntype	= m_PrmOutRsp.getColumnType(i);
					break;
				}
			}
		}
		if (nativeSqlType == (byte)0x93) {
			if (columntype == (byte)0x90 || columntype == (byte)0x91) {
				nativeSqlType = (byte)0x91;
			}
		}
		if (outNativeSqlType == (byte)0x93) {
			if (columntype == (byte)0x90 || columntype == (byte)0x91) {
				outNativeSqlType = (byte)0x91;
			}
		}
	} else {
		// 定義されたタイプに合わせてタイプを変換
		if (nativeSqlType == (byte)0x93) {
			if (OneParamReq.m_ColumnType == (byte)0x90
				|| OneParamReq.m_ColumnType == (byte)0x91) {
				nativeSqlType = OneParamReq.m_ColumnType;
			}
		}
		if (outNativeSqlType == (byte)0x93) {
			if (OneParamReq.m_ColumnType == (byte)0x90
				|| OneParamReq.m_ColumnType == (byte)0x91) {
				outNativeSqlType = OneParamReq.m_ColumnType;
			}
		}
		
		switch(OneParamReq.m_ColumnMode) {
		case 2:
		case 3:
			boolean datatypeMatch = false;
			// Without a separate output type, the input type itself must match the registered
			// output type. DATE also matches 0x71 and TIMESTAMP matches 0x7d, the same values 113
			// and 125 that registerOutParameter substitutes for those types.
			if (outNativeSqlType == 0) {
				if (nativeSqlType == OneParamReq.m_ColumnType
					|| (sqlType == java.sql.Types.DATE
						&& OneParamReq.m_ColumnType ==(byte)0x71)
					|| (sqlType == java.sql.Types.TIMESTAMP
						&& OneParamReq.m_ColumnType ==(byte)0x7d)
					) {
					datatypeMatch = true;
				}
			} else {
				if (outNativeSqlType == OneParamReq.m_ColumnType
					|| (m_CallType == java.sql.Types.DATE
						&& OneParamReq.m_ColumnType ==(byte)0x71)
					|| (m_CallType == java.sql.Types.TIMESTAMP
						&& OneParamReq.m_ColumnType ==(byte)0x7d)
					) {
					datatypeMatch = true;
				}
			}
			if (datatypeMatch == false) {
				m_CallType = 0;
				String SendMsg = "KFPJ20505-E Attribute that designated it with IN and OUT differs."
								  + traceID;
				  m_PublicTrace.traceOutPut();
				  throw new SQLException(SendMsg, "R2400", -1020505);
			}
			// A match turns the new request into mode 3, while an input-only slot is simply
			// replaced in mode 1.
			mode = 3;
			break;
		}
		iColLength = OneParamReq.m_ColumnLength;
	}
	// Null data marks an SQL NULL input. Precision, scale and length then come from the server's
	// input metadata, when the position is listed, instead of the caller's values.
	if (data == null) {
		if (m_PrmInRsp != null) {
			for (int i = 1; i <= m_PrmInputNumber; i++) {
				if (m_PrmInRsp.getQuestionPosition(i) == parameterIndex) {
					precision = m_PrmInRsp.getPrecision(i);
					scale	  = m_PrmInRsp.getScale(i);
					iColLength  = m_PrmInRsp.getColumnLength(i);
					break;
				}
			}
		}
		flag = 1;
	}
	// The output JDBC type recorded in the request is the input type unless a separate output type
	// was supplied.
	int outType;
	if (outNativeSqlType == 0) {
		outType = sqlType;
	} else {
		outType = m_CallType;
	}
	JdbcDbpsvIsProcedureParameterReq tmpParam
		= new JdbcDbpsvIsProcedureParameterReq(
				  (byte)1,
				  nativeSqlType,
				  outNativeSqlType,
				  precision,
				  (short)scale,
				  iColLength,
				  (short)mode,
				  (short)flag,
				  outType,
				  data
				  );
	// m_CallType is consumed here, so it applies only to this one parameter.
	m_CallType = 0;
	if (m_ProcClmModeSet != 3) {
		if (m_ProcClmModeSet != 0
			&& m_ProcClmModeSet !=  tmpParam.m_ColumnMode) {
			m_ProcClmModeSet = 3;
		} else {
			m_ProcClmModeSet = tmpParam.m_ColumnMode;
		}
	}
	// The new request replaces the whole slot, including any earlier request object at this index.
	m_CallParam.setElementAt(tmpParam, parameterIndex - 1);
}

/**
 * Reports the null flag left by the most recent getter, or true if no output has been read since
 * the constructor or close. A closed statement throws instead.
 */
public boolean wasNull() throws SQLException {
	String traceID = "[JdbcDbpsvCallableStatement.wasNull]";
	if (JdbcDbpsvRas.m_MethodTrace) {
		  JdbcDbpsvRas.methodTrace(traceID);
	}
	if (m_PublicTrace.m_JDBCTrace) {
		m_PublicTrace.JDBCTraceStack(10,traceID);
	}
	if (super.isClosed()) {
		String SendMsg = "KFPJ20501-E CallableStatement is closed."
						+ traceID;
		  m_PublicTrace.traceOutPut();
		  throw new SQLException(SendMsg, "R2400", -1020501);
	}
	if (m_PublicTrace.m_JDBCTrace) {
		  m_PublicTrace.JDBCTraceStack(11,traceID
											,"Return=" + m_wasNull);
	}
	return m_wasNull;
}

	// JDBC 3.0 and 4.0 methods that this driver does not offer.
	public java.sql.Array getArray(String p1) throws java.sql.SQLException {
		// Unlike the index-based unsupported getters, which throw a plain SQLException with
		// KFPJ20009, these throw SQLFeatureNotSupportedException. Callers can tell the two apart
		// by the exception class.
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.getArray]");
	}
	public java.math.BigDecimal getBigDecimal(String p1) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.getBigDecimal]");
	}
	public java.sql.Blob getBlob(String p1) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.getBlob]");
	}
	public boolean getBoolean(String p1) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.getBoolean]");
	}
	public byte getByte(String p1) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.getByte]");
	}
	public byte[] getBytes(String p1) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.getBytes]");
	}
	public java.io.Reader getCharacterStream(String p1) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.getCharacterStream]");
	}
	/**
	 * Character streams are refused even by index, unlike the other index-based getters above.
	 */
	public java.io.Reader getCharacterStream(int p1) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.getCharacterStream]");
	}
	public java.sql.Clob getClob(String p1) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.getClob]");
	}
	public java.sql.Date getDate(String p1, java.util.Calendar p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.getDate]");
	}
	public java.sql.Date getDate(String p1) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.getDate]");
	}
	public double getDouble(String p1) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.getDouble]");
	}
	public float getFloat(String p1) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.getFloat]");
	}
	public int getInt(String p1) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.getInt]");
	}
	public long getLong(String p1) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.getLong]");
	}
	public java.io.Reader getNCharacterStream(String p1) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.getNCharacterStream]");
	}
	public java.io.Reader getNCharacterStream(int p1) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.getNCharacterStream]");
	}
	public java.sql.NClob getNClob(String p1) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.getNClob]");
	}
	public java.sql.NClob getNClob(int p1) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.getNClob]");
	}
	public String getNString(String p1) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.getNString]");
	}
	public String getNString(int p1) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.getNString]");
	}
	/**
	 * Typed object reads are refused both by name and by index; only getObject(int) converts
	 * values.
	 */
	public <T> T getObject(String p1, Class<T> p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.getObject]");
	}
	public Object getObject(String p1, java.util.Map<String, Class<?>> p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.getObject]");
	}
	public Object getObject(String p1) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.getObject]");
	}
	public <T> T getObject(int p1, Class<T> p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.getObject]");
	}
	public java.sql.Ref getRef(String p1) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.getRef]");
	}
	public java.sql.RowId getRowId(String p1) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.getRowId]");
	}
	public java.sql.RowId getRowId(int p1) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.getRowId]");
	}
	public java.sql.SQLXML getSQLXML(String p1) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.getSQLXML]");
	}
	public java.sql.SQLXML getSQLXML(int p1) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.getSQLXML]");
	}
	public short getShort(String p1) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.getShort]");
	}
	public String getString(String p1) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.getString]");
	}
	public java.sql.Time getTime(String p1, java.util.Calendar p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.getTime]");
	}
	public java.sql.Time getTime(String p1) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.getTime]");
	}
	public java.sql.Timestamp getTimestamp(String p1, java.util.Calendar p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.getTimestamp]");
	}
	public java.sql.Timestamp getTimestamp(String p1) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.getTimestamp]");
	}
	public java.net.URL getURL(String p1) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.getURL]");
	}
	public java.net.URL getURL(int p1) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.getURL]");
	}
	/**
	 * Output parameters can only be registered by 1-based index, through the two overloads that
	 * take an int index and an int type.
	 */
	public void registerOutParameter(String p1, int p2, String p3) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.registerOutParameter]");
	}
	public void registerOutParameter(String p1, int p2, int p3) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.registerOutParameter]");
	}
	public void registerOutParameter(String p1, int p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.registerOutParameter]");
	}
	/**
	 * No named setter binds a value; values are bound by index only, and procedure-call values are
	 * recorded through setParameter.
	 */
	public void setAsciiStream(String p1, java.io.InputStream p2, int p3) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.setAsciiStream]");
	}
	public void setAsciiStream(String p1, java.io.InputStream p2, long p3) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.setAsciiStream]");
	}
	public void setAsciiStream(String p1, java.io.InputStream p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.setAsciiStream]");
	}
	public void setBigDecimal(String p1, java.math.BigDecimal p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.setBigDecimal]");
	}
	public void setBinaryStream(String p1, java.io.InputStream p2, int p3) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.setBinaryStream]");
	}
	public void setBinaryStream(String p1, java.io.InputStream p2, long p3) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.setBinaryStream]");
	}
	public void setBinaryStream(String p1, java.io.InputStream p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.setBinaryStream]");
	}
	public void setBlob(String p1, java.io.InputStream p2, long p3) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.setBlob]");
	}
	public void setBlob(String p1, java.io.InputStream p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.setBlob]");
	}
	public void setBlob(String p1, java.sql.Blob p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.setBlob]");
	}
	public void setBoolean(String p1, boolean p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.setBoolean]");
	}
	public void setByte(String p1, byte p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.setByte]");
	}
	public void setBytes(String p1, byte[] p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.setBytes]");
	}
	public void setCharacterStream(String p1, java.io.Reader p2, int p3) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.setCharacterStream]");
	}
	public void setCharacterStream(String p1, java.io.Reader p2, long p3) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.setCharacterStream]");
	}
	public void setCharacterStream(String p1, java.io.Reader p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.setCharacterStream]");
	}
	public void setClob(String p1, java.io.Reader p2, long p3) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.setClob]");
	}
	public void setClob(String p1, java.io.Reader p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.setClob]");
	}
	public void setClob(String p1, java.sql.Clob p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.setClob]");
	}
	public void setDate(String p1, java.sql.Date p2, java.util.Calendar p3) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.setDate]");
	}
	public void setDate(String p1, java.sql.Date p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.setDate]");
	}
	public void setDouble(String p1, double p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.setDouble]");
	}
	public void setFloat(String p1, float p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.setFloat]");
	}
	public void setInt(String p1, int p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.setInt]");
	}
	public void setLong(String p1, long p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.setLong]");
	}
	public void setNCharacterStream(String p1, java.io.Reader p2, long p3) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.setNCharacterStream]");
	}
	public void setNCharacterStream(String p1, java.io.Reader p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.setNCharacterStream]");
	}
	public void setNClob(String p1, java.io.Reader p2, long p3) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.setNClob]");
	}
	public void setNClob(String p1, java.io.Reader p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.setNClob]");
	}
	public void setNClob(String p1, java.sql.NClob p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.setNClob]");
	}
	public void setNString(String p1, String p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.setNString]");
	}
	public void setNull(String p1, int p2, String p3) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.setNull]");
	}
	public void setNull(String p1, int p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.setNull]");
	}
	public void setObject(String p1, Object p2, int p3, int p4) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.setObject]");
	}
	public void setObject(String p1, Object p2, int p3) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.setObject]");
	}
	public void setObject(String p1, Object p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.setObject]");
	}
	public void setRowId(String p1, java.sql.RowId p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.setRowId]");
	}
	public void setSQLXML(String p1, java.sql.SQLXML p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.setSQLXML]");
	}
	public void setShort(String p1, short p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.setShort]");
	}
	public void setString(String p1, String p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.setString]");
	}
	public void setTime(String p1, java.sql.Time p2, java.util.Calendar p3) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.setTime]");
	}
	public void setTime(String p1, java.sql.Time p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.setTime]");
	}
	public void setTimestamp(String p1, java.sql.Timestamp p2, java.util.Calendar p3) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.setTimestamp]");
	}
	public void setTimestamp(String p1, java.sql.Timestamp p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.setTimestamp]");
	}
	/**
	 * Named URL binding is also refused, matching the URL getters above.
	 */
	public void setURL(String p1, java.net.URL p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvCallableStatement.setURL]");
	}
}
