package JP.co.Elbelio.soft.HiRDB.JDBC;
import java.io.InputStream;
import java.sql.Array;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;

/**
 * Every public method first checks whether the set is closed. Cursor moves clear earlier warnings
 * before they delegate to m_Result.
 */
public class JdbcDbpsvResultSet implements ResultSet {

	protected JdbcDbpsvResult		m_Result	;
	protected JdbcDbpsvResultSetMetaData	m_MetaData	;
	protected JdbcDbpsvStatement		m_Statement	;
	protected SQLWarning			m_SQLWarning	;
	protected JdbcDbpsvStringConverter	m_Converter	;
	protected JdbcDbpsvDataConverter	m_DataConv	;
	protected int				m_ResultSetType	;
	protected int				m_ResultSetConcurrency;
	protected int				m_FetchDirection;
	protected int				m_FetchSize	;
	protected int				m_MaxRows	;
	protected int				m_MaxFieldSize	;
	protected boolean			m_wasNull	;
	protected int				m_ColumnCount	;
	protected JdbcDbpsvTrace		m_PublicTrace	;

	private byte			m_NativeType	;
	private int			m_JDBCType	;
	private byte[]			m_ColData	;
	private int			m_Precision	;
	private int			m_Scale		;

	private String			m_Msg		;
	private int			m_Msg_RC	;

	private short			JdbhCursorID;


	JdbcDbpsvResultSet (JdbcDbpsvResult Result,
		JdbcDbpsvStringConverter StringConverter,
		JdbcDbpsvStatement Statement,
		int ResultSetType,
		int ResultSetConcurrency,
		int FetchDirection,
		int FetchSize,
		int MaxRows,
		int MaxFieldSize,
		JdbcDbpsvTrace PublicTrace)
	    throws SQLException {

		final String _ID = "[JdbcDbpsvResultSet.JdbcDbpsvResultSet(1)]";
        	if (JdbcDbpsvRas.m_MethodTrace) JdbcDbpsvRas.methodTrace(_ID);

		m_Result = Result;
		m_Converter = StringConverter;
		m_Statement = Statement;
		m_ResultSetType = ResultSetType;
		m_ResultSetConcurrency = ResultSetConcurrency;
		m_FetchDirection = FetchDirection;

		// A fetch size of 0 is stored as 1, so the result and every later read see at least one
		// row per fetch.
		if (FetchSize == 0) {
			FetchSize = 1;
		}
		m_FetchSize = FetchSize;

		m_MaxRows = MaxRows;
		m_MaxFieldSize = MaxFieldSize;
		m_PublicTrace = PublicTrace;
		// wasNull() reports true until a column value has been read.
		m_wasNull = true;

		m_MetaData = m_Result.getMetaData();
		m_ColumnCount = m_MetaData.getColumnCount();

		// Locator access applies only to SQL execute and procedure execute results on a statement
		// that has a connection. All other results keep the default of false, and so do results
		// built by the list constructor, which has no statement.
		boolean locatorAccess = false;
		if (m_Statement != null &&
			m_Statement.m_Con != null &&
			((m_Result instanceof JdbcDbpsvResultSQLExecute) ||
			(m_Result instanceof JdbcDbpsvResultProcedureExecute))){
			locatorAccess = m_Statement.m_Con.m_LocatorAccess;
		}
		// Overflow checking stays off unless a statement supplies its connection's setting.
		boolean notOverFlowCheck = true;
		if (m_Statement!= null) {
			notOverFlowCheck =
				m_Statement.m_Con.m_NotOverFlowCheck;
		}
		m_DataConv = (JdbcDbpsvDataConverter) new
		    JdbcDbpsvDataConverterHITACHI(
		    	(byte) 1,
			m_Converter, m_PublicTrace, locatorAccess,
			notOverFlowCheck);
		m_DataConv.setMaxFiledSize(m_MaxFieldSize);

	//	Cursor IDs of this layer are offset by 500.
		JdbhCursorID = (short) (m_Result.m_CursorID + 500);

		m_Msg_RC = 0;

		// The caller's fetch size was already raised from 0 to 1 above, so the result never
		// receives a zero fetch size.
		m_Result.setFetchSize(FetchSize);
	//	Pass the fetch size on to the result.

	}


	JdbcDbpsvResultSet (JdbcDbpsvResult Result,
		JdbcDbpsvStringConverter StringConverter,
		JdbcDbpsvTrace PublicTrace)
	    throws SQLException {
		// This constructor builds a forward-only, read-only set with no statement and no limits.
		// It also passes fetch size 0, which the main constructor turns into 1.
		this (Result,
			StringConverter,
			null,
			java.sql.ResultSet.TYPE_FORWARD_ONLY,
			java.sql.ResultSet.CONCUR_READ_ONLY,
			java.sql.ResultSet.FETCH_FORWARD,
			0,
			0,
			0,
			PublicTrace);

		final String _ID = "[JdbcDbpsvResultSet.JdbcDbpsvResultSet(2)]";
        	if (JdbcDbpsvRas.m_MethodTrace) JdbcDbpsvRas.methodTrace(_ID);

		// This must run after this(...), because the main constructor always installs a converter
		// first. Note that the maximum field size set on the replaced converter is not carried
		// over.
		m_DataConv = (JdbcDbpsvDataConverter) new
		    JdbcDbpsvDataConverterList(
		    	(byte) 1,
			m_Converter, m_PublicTrace);

	//	Replace the converter built by the main constructor
	//	with a list converter.
	}


	public boolean absolute (int row) throws java.sql.SQLException {

		final String _ID = "[JdbcDbpsvResultSet.absolute]";
        	if (JdbcDbpsvRas.m_MethodTrace) JdbcDbpsvRas.methodTrace(_ID);

		if (m_PublicTrace.m_JDBCTrace) {
			m_PublicTrace.JDBCTraceStack(
				10,
				_ID,
				"row=" + row);
		}

		if (isClosed()) {
			String SQLMsg = "KFPJ20621-E ResultSet or Statement is closed." + _ID;
			m_PublicTrace.traceOutPut();
			throw new SQLException(SQLMsg,"R2400",-1020621);
		}

		// Absolute, first, beforeFirst and afterLast all need a scrollable type. Forward-only sets
		// reject them before any warning is cleared.
		if (m_ResultSetType == java.sql.ResultSet.TYPE_FORWARD_ONLY) {
            	String SQLMsg = "KFPJ20633-E Current ResultSet is TYPE_FORWARD_ONLY. The method is invalid. METHOD:absolute()" + _ID;
            	m_PublicTrace.traceOutPut();
			throw new SQLException(SQLMsg,
				"R2400",-1020633);
		}

		// Row 0 is rejected here rather than passed on. Positive and negative rows are left to the
		// result to resolve.
		if (row == 0) {
			String SQLMsg = "KFPJ20635-E Zero is designated to the row.absolute()" + _ID;
			m_PublicTrace.traceOutPut();
			throw new SQLException(SQLMsg,"R2400",-1020635);
		}

		clearWarnings();
	//	Clear an old warning before moving.

		boolean result = m_Result.absolute(row);

		if (m_PublicTrace.m_JDBCTrace) {
			m_PublicTrace.JDBCTraceStack(
				11,
				_ID,
				"Return=" + result);
		}

		return result;

	}


	public void afterLast () throws java.sql.SQLException {

		final String _ID = "[JdbcDbpsvResultSet.afterLast]";
		if (JdbcDbpsvRas.m_MethodTrace) JdbcDbpsvRas.methodTrace(_ID);

		if (m_PublicTrace.m_JDBCTrace) {
			m_PublicTrace.JDBCTraceStack(
				10,
				_ID);
		}

		if (isClosed()) {
			String SQLMsg = "KFPJ20621-E ResultSet or Statement is closed." + _ID;
			m_PublicTrace.traceOutPut();
			throw new SQLException(SQLMsg,"R2400",-1020621);
		}

		if (m_ResultSetType == java.sql.ResultSet.TYPE_FORWARD_ONLY) {
			String SQLMsg = "KFPJ20633-E Current ResultSet is TYPE_FORWARD_ONLY. The method is invalid. METHOD:afterLast()" + _ID;
			m_PublicTrace.traceOutPut();
			throw new SQLException(SQLMsg,
				"R2400",-1020633);
		}

		clearWarnings();
	//	Clear an old warning before moving.

		m_Result.afterLast();

		if (m_PublicTrace.m_JDBCTrace) {
			m_PublicTrace.JDBCTraceStack(
				11,
				_ID);
		}

	}


	public void beforeFirst () throws java.sql.SQLException {

		final String _ID = "[JdbcDbpsvResultSet.beforeFirst]";
		if (JdbcDbpsvRas.m_MethodTrace) JdbcDbpsvRas.methodTrace(_ID);

		if (m_PublicTrace.m_JDBCTrace) {
			m_PublicTrace.JDBCTraceStack(
				10,
				_ID);
		}

		if (isClosed()) {
			String SQLMsg = "KFPJ20621-E ResultSet or Statement is closed." + _ID;
			m_PublicTrace.traceOutPut();
			throw new SQLException(SQLMsg,"R2400",-1020621);
		}

		if (m_ResultSetType == java.sql.ResultSet.TYPE_FORWARD_ONLY) {
			String SQLMsg = "KFPJ20633-E Current ResultSet is TYPE_FORWARD_ONLY. The method is invalid. METHOD:beforeFirst()" + _ID;
			m_PublicTrace.traceOutPut();
			throw new SQLException(SQLMsg,
				"R2400",-1020633);
		}

		clearWarnings();
	//	Clear an old warning before moving.

		m_Result.beforeFirst();

		if (m_PublicTrace.m_JDBCTrace) {
			m_PublicTrace.JDBCTraceStack(
				11,
				_ID);
		}

	}


	public void cancelRowUpdates () throws java.sql.SQLException {

		final String _ID = "[JdbcDbpsvResultSet.cancelRowUpdates]";

		if (m_PublicTrace.m_JDBCTrace) {
			m_PublicTrace.JDBCTraceStack(
				10,
				_ID);
		}

		if (isClosed()) {
			String SQLMsg = "KFPJ20621-E ResultSet or Statement is closed." + _ID;
			m_PublicTrace.traceOutPut();
			throw new SQLException(SQLMsg,"R2400",-1020621);
		}

		// Updates are never supported. On an open set this method always throws, whatever the
		// concurrency was at creation.
		String SQLMsg = "KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency. The method is invalid. METHOD:cancelRowUpdates()" + _ID;
		m_PublicTrace.traceOutPut();
		throw new SQLException(SQLMsg,
			"R2400",-1020634);

	}


	public void clearWarnings () throws java.sql.SQLException {

		final String _ID = "[JdbcDbpsvResultSet.clearWarnings]";
		if (JdbcDbpsvRas.m_MethodTrace) JdbcDbpsvRas.methodTrace(_ID);

		if (m_PublicTrace.m_JDBCTrace) {
			m_PublicTrace.JDBCTraceStack(
				10,
				_ID);
		}

		m_SQLWarning = null;
		// The result may already be null after close, so clearing warnings on a closed set does
		// not fail.
		if (m_Result != null) m_Result.clearWarning();

		if (m_PublicTrace.m_JDBCTrace) {
			m_PublicTrace.JDBCTraceStack(
				11,
				_ID);
		}

	}


	public void close () throws java.sql.SQLException {

		final String _ID = "[JdbcDbpsvResultSet.close]";
		if (JdbcDbpsvRas.m_MethodTrace) JdbcDbpsvRas.methodTrace(_ID);

		if (m_PublicTrace.m_JDBCTrace) {
			m_PublicTrace.JDBCTraceStack(
				10,
				_ID);
		}

		// Closing twice is allowed. The second call only writes the trace and returns.
		if (isClosed()) {
			if (m_PublicTrace.m_JDBCTrace) {
				m_PublicTrace.JDBCTraceStack(
					11,
					_ID);
			}
			return ;
		}

		// The result is closed before the references are dropped, because the reference to it is
		// lost after this point.
		m_Result.close();

		m_Result = null;

		m_MetaData = null;

		m_Statement = null;

		m_SQLWarning = null;

		m_Converter = null;

		m_DataConv = null;

		m_ResultSetType = 0;

		m_ResultSetConcurrency = 0;

		m_FetchDirection = 0;

		m_FetchSize = 0;

		m_MaxRows = 0;

		m_MaxFieldSize = 0;

		// After close, the fields are back to the same values the constructor uses for a set with
		// no row read yet.
		m_wasNull = true;

		m_ColumnCount = 0;

		if (m_PublicTrace.m_JDBCTrace) {
			m_PublicTrace.JDBCTraceStack(
				11,
				_ID);
		}

	}


	public void deleteRow () throws java.sql.SQLException {

		final String _ID = "[JdbcDbpsvResultSet.deleteRow]";

		if (m_PublicTrace.m_JDBCTrace) {
			m_PublicTrace.JDBCTraceStack(
				10,
				_ID);
		}

		if (isClosed()) {
			String SQLMsg = "KFPJ20621-E ResultSet or Statement is closed." + _ID;
			m_PublicTrace.traceOutPut();
			throw new SQLException(SQLMsg,"R2400",-1020621);
		}

		// On an open set this always throws, the same as cancelRowUpdates.
		String SQLMsg = "KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency. The method is invalid. METHOD:deleteRow()" + _ID;
		m_PublicTrace.traceOutPut();
		throw new SQLException(SQLMsg,
			"R2400",-1020634);

	}


	public int findColumn (String columnName)
	    throws java.sql.SQLException {

		final String _ID = "[JdbcDbpsvResultSet.findColumn]";
		if (JdbcDbpsvRas.m_MethodTrace) JdbcDbpsvRas.methodTrace(_ID);

		if (m_PublicTrace.m_JDBCTrace) {
			m_PublicTrace.JDBCTraceStack(
				10,
				_ID,
				"columnName=" + columnName);
		}

		if (isClosed()) {
			String SQLMsg = "KFPJ20621-E ResultSet or Statement is closed." + _ID;
			m_PublicTrace.traceOutPut();
			throw new SQLException(SQLMsg,"R2400",-1020621);
		}

		int columnIndex = m_Result.getColIndex(columnName);

		// A name the result cannot match comes back as -1 and is reported as an error, never
		// returned as an index.
		if (columnIndex == -1) {
			String SQLMsg = "KFPJ20601-E Unable to get number of result columns." + _ID;
			m_PublicTrace.traceOutPut();
			throw new SQLException(SQLMsg,
				"R2400", -1020601);
		}

		if (m_PublicTrace.m_JDBCTrace) {
			m_PublicTrace.JDBCTraceStack(
				11,
				_ID,
				"Return=" + columnIndex);
		}

		return columnIndex;

	}


	public boolean first () throws java.sql.SQLException {

		final String _ID = "[JdbcDbpsvResultSet.first]";
		if (JdbcDbpsvRas.m_MethodTrace) JdbcDbpsvRas.methodTrace(_ID);

		if (m_PublicTrace.m_JDBCTrace) {
			m_PublicTrace.JDBCTraceStack(
				10,
				_ID);
		}

		if (isClosed()) {
			String SQLMsg = "KFPJ20621-E ResultSet or Statement is closed." + _ID;
			m_PublicTrace.traceOutPut();
			throw new SQLException(SQLMsg,"R2400",-1020621);
		}

		if (m_ResultSetType == java.sql.ResultSet.TYPE_FORWARD_ONLY) {
			String SQLMsg = "KFPJ20633-E Current ResultSet is TYPE_FORWARD_ONLY. The method is invalid. METHOD:first()" + _ID;
			m_PublicTrace.traceOutPut();
			throw new SQLException(SQLMsg,
				"R2400",-1020633);
		}

		clearWarnings();
	//	Clear an old warning before moving.

		boolean result = m_Result.first();

		if (m_PublicTrace.m_JDBCTrace) {
			m_PublicTrace.JDBCTraceStack(
				11,
				_ID,
				"Return=" + result);
		}

		return result;

	}


	public Array getArray (int columnIndex) throws java.sql.SQLException {

		final String _ID = "[JdbcDbpsvResultSet.getArray(Index)]";
		if (JdbcDbpsvRas.m_MethodTrace) JdbcDbpsvRas.methodTrace(_ID);

		if (m_PublicTrace.m_JDBCTrace) {
			m_PublicTrace.JDBCTraceStack(
				10,
				_ID,
				"columnIndex=" + columnIndex);
		}

		if (isClosed()) {
			String SQLMsg = "KFPJ20621-E ResultSet or Statement is closed." + _ID;
			m_PublicTrace.traceOutPut();
			throw new SQLException(SQLMsg,"R2400",-1020621);
		}

		// Column indexes are 1-based and may not exceed the metadata column count. Both index 0
		// and count+1 are rejected.
		if (columnIndex < 1 || columnIndex > m_ColumnCount) {
			m_Msg = "KFPJ20627-E Invalid number of get column index.";
			m_Msg_RC = -1020627;
			String SQLMsg = m_Msg + _ID;
			m_PublicTrace.traceOutPut();
			throw new SQLException(SQLMsg, "R2400", m_Msg_RC);
		}

		// Only columns the result marks as array columns may be read here. Any other column type
		// is rejected before its data is fetched.
		if (!m_Result.getColArrayType(columnIndex)) {
			String SQLMsg = "KFPJ20425-E Specified column is not an array column, so a getArray method of ResultSet class cannot be used." + _ID;
			throw new SQLException(SQLMsg,
				"R2400",-1020425);
		}

		Array result = null;

		m_JDBCType = m_MetaData.getNativeSQLColumnType(columnIndex);
		m_ColData = m_Result.getColData (columnIndex);

		// Null column bytes mean an SQL NULL, so no array object is built and wasNull() becomes
		// true.
		if (m_ColData == null) {
			m_wasNull = true;
		} else {
			m_wasNull = false;
			m_NativeType = m_MetaData.getColumnNativeType(columnIndex);

			m_Precision = m_MetaData.getPrecision(columnIndex);
			m_Scale = m_MetaData.getScale(columnIndex);
			result = (Array) new JdbhArrayClass(
				m_Result.getCon(),
				m_MetaData.getColumnName(columnIndex),
				m_JDBCType,
				m_MetaData.getColumnTypeName(columnIndex),
				m_NativeType,
				m_MetaData.getPrecision(columnIndex),
				m_Precision,
				m_Scale,
				m_MetaData.isNullable(columnIndex),
				m_Result.getIndicator(columnIndex),
				m_ColData,
				m_ResultSetType,
				m_ResultSetConcurrency,
				m_DataConv,
				this.m_Result,
				this);
			// The array object can report null even when column bytes exist. In that case the
			// caller gets null and wasNull() returns true, as for a null column.
			if (((JdbhArrayClass) result).isNull()) {
			    m_wasNull = true;
			    result = null;
			}
		}

		return result;

	}


	public Array getArray (String columnName) throws java.sql.SQLException {

		final String _ID = "[JdbcDbpsvResultSet.getArray(Name)]";
		if (JdbcDbpsvRas.m_MethodTrace) JdbcDbpsvRas.methodTrace(_ID);

		if (m_PublicTrace.m_JDBCTrace) {
			m_PublicTrace.JDBCTraceStack(
				10,
				_ID,
				"columnName=" + columnName);
		}

		if (isClosed()) {
			String SQLMsg = "KFPJ20621-E ResultSet or Statement is closed." + _ID;
			m_PublicTrace.traceOutPut();
			throw new SQLException(SQLMsg,"R2400",-1020621);
		}

		// findColumn reports an unknown name before any data is read.
		Array result = getArray(findColumn(columnName));

		if (m_PublicTrace.m_JDBCTrace) {
			m_PublicTrace.JDBCTraceStack(
				11,
				_ID,
				"Return=" + result);
		}

		return result;

	}


	public InputStream getAsciiStream (int columnIndex)
	    throws java.sql.SQLException {

		final String _ID = "[JdbcDbpsvResultSet.getAsciiStream(Index)]";
		if (JdbcDbpsvRas.m_MethodTrace) JdbcDbpsvRas.methodTrace(_ID);

		if (m_PublicTrace.m_JDBCTrace) {
			m_PublicTrace.JDBCTraceStack(
				10,
				_ID,
				"columnIndex=" + columnIndex);
		}

		// init_convert loads m_ColData and m_JDBCType for the column and records any error in
		// m_Msg. The closed and index checks for this overload happen there, so m_Msg must be
		// tested before either field is used.
		init_convert(columnIndex, 13);

		if (m_Msg != null) {
			String SQLMsg = m_Msg + _ID;
			m_PublicTrace.traceOutPut();
			throw new SQLException(SQLMsg, "R2400", m_Msg_RC);
		}

		InputStream result = null;

		if (m_ColData == null) {
			result = null;
		} else if (((m_Result instanceof JdbcDbpsvResultSQLExecute) ||
			(m_Result instanceof JdbcDbpsvResultProcedureExecute)) &&
			m_Result.m_Con.m_LocatorAccess &&
			(m_JDBCType == -4 ||
			m_JDBCType == -2)) {
		//	With locator access, binary columns are read through the Blob.
			result = (InputStream) ((JdbhResultBlobClass)
				this.getBlob(columnIndex)).getBinaryStream();
		} else {
			// A column longer than a nonzero maximum field size is cut to that size. For example,
			// with a limit of 100 and 250 bytes of data, the stream holds the first 100 bytes. A
			// limit of 0 means no limit, so the whole column is streamed.
			if (m_DataConv.m_setMaxFiledSize != 0 &&
			    m_DataConv.m_setMaxFiledSize < m_ColData.length) {
				byte [] rslt = new byte [m_DataConv.m_setMaxFiledSize];
				System.arraycopy(
					m_ColData,
					0,
					rslt,
					0,
					m_DataConv.m_setMaxFiledSize);
				result = (InputStream)
					new JdbcDbpsvDataStream(rslt);
			} else {
				result = (InputStream)
					new JdbcDbpsvDataStream(m_ColData);
			}
		}

		if (m_PublicTrace.m_JDBCTrace) {
			m_PublicTrace.JDBCTraceStack(
				11,
				_ID,
				"Return=" + result);
		}

		return result;

	}


	public InputStream getAsciiStream (String columnName)
	    throws java.sql.SQLException {

		final String _ID = "[JdbcDbpsvResultSet.getAsciiStream(Name)]";
		if (JdbcDbpsvRas.m_MethodTrace) JdbcDbpsvRas.methodTrace(_ID);

		if (m_PublicTrace.m_JDBCTrace) {
			m_PublicTrace.JDBCTraceStack(
				10,
				_ID,
				"columnName=" + columnName);
		}

		if (isClosed()) {
			String SQLMsg = "KFPJ20621-E ResultSet or Statement is closed." + _ID;
			m_PublicTrace.traceOutPut();
			throw new SQLException(SQLMsg,"R2400",-1020621);
		}

		// findColumn reports an unknown name before any data is read.
		InputStream result = getAsciiStream(findColumn(columnName));

		if (m_PublicTrace.m_JDBCTrace) {
			m_PublicTrace.JDBCTraceStack(
				11,
				_ID,
				"Return=" + result);
		}

		return result;

	}

}
