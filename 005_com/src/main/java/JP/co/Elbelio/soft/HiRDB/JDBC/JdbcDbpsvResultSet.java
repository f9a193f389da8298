/*
 * Adapts a result object to java.sql.ResultSet as a read-only cursor. Navigation calls are checked
 * against the closed state and the result-set type, then passed on to m_Result. Each typed getter
 * first calls init_convert, which validates the index and the requested type, then loads the
 * column's raw bytes, native type, precision and scale into shared fields; m_DataConv turns those
 * bytes into the Java value. init_convert reports problems through m_Msg and m_Msg_RC, and the
 * calling getter adds its own trace name and throws. The set is closed once m_Result is null,
 * which close() arranges. Because the column fields are overwritten on every read, wasNull() and
 * the nested getter calls on the locator paths always reflect the most recent read.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.math.BigDecimal;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Calendar;
import java.util.Map;

/**
 * Read-only cursor: the scrolling calls honour the result-set type given at construction, while
 * every update, insert, delete, refresh and row-status method throws. Open means m_Result is
 * non-null, and no method here sets it again after close().
 */
public class JdbcDbpsvResultSet implements ResultSet {

	/**
	 * Source of rows, column bytes, indicators and warnings; every navigation call is forwarded to
	 * it. Setting it to null is what marks this set closed, so isClosed() and every check built on
	 * it read this field alone.
	 */
	protected JdbcDbpsvResult		m_Result	;
	/**
	 * Column descriptions taken from m_Result once in the constructor; init_convert reads the JDBC
	 * type, native type, precision and scale from it on each access, and getMetaData() hands out
	 * this same object.
	 */
	protected JdbcDbpsvResultSetMetaData	m_MetaData	;
	/**
	 * Owning statement, or null when the short constructor is used; the constructor reads the
	 * connection's locator and overflow settings through it, and getStatement() returns it.
	 */
	protected JdbcDbpsvStatement		m_Statement	;
	/**
	 * Cleared by clearWarnings() and close(); getWarnings() returns the warning held by m_Result.
	 */
	protected SQLWarning			m_SQLWarning	;
	/**
	 * Decodes raw column bytes into Java strings for the character and Unicode stream getters; it
	 * is also handed to the data converter.
	 */
	protected JdbcDbpsvStringConverter	m_Converter	;
	/**
	 * Turns raw column bytes into typed values for the getters; its m_setMaxFiledSize, set from
	 * m_MaxFieldSize, is the byte limit that the stream and byte getters truncate to, and 0 means
	 * no limit.
	 */
	protected JdbcDbpsvDataConverter	m_DataConv	;
	/**
	 * One of the ResultSet TYPE_ constants; TYPE_FORWARD_ONLY makes absolute, first, last,
	 * previous, relative, beforeFirst and afterLast throw, while next() is allowed for any type.
	 */
	protected int				m_ResultSetType	;
	protected int				m_ResultSetConcurrency;
	/**
	 * Reported by getFetchDirection(); setFetchDirection() only ever stores FETCH_FORWARD.
	 */
	protected int				m_FetchDirection;
	/**
	 * Rows per fetch, as passed to m_Result; both the constructor and setFetchSize() turn a
	 * request of 0 into 1, so the stored value is 0 only after close().
	 */
	protected int				m_FetchSize	;
	/**
	 * Row limit used only to bound setFetchSize(), with 0 meaning no bound. With 100 stored, a
	 * fetch size of 150 is rejected; with 0 stored, 150 is accepted.
	 */
	protected int				m_MaxRows	;
	/**
	 * Byte limit that the main constructor copies into the data converter; the getters read the
	 * converter's copy, not this field.
	 */
	protected int				m_MaxFieldSize	;
	/**
	 * True when the column read most recently was SQL NULL. It starts true and is set by
	 * init_convert, getArray and getBlob; a getter that fails its type check leaves it as it was.
	 */
	protected boolean			m_wasNull	;
	/**
	 * Column count fixed at construction; init_convert and getArray accept indexes 1 through this
	 * value, so with 3 columns an index of 0 or 4 is rejected.
	 */
	protected int				m_ColumnCount	;
	/**
	 * Trace sink that nearly every public method dereferences without a null check, so a usable
	 * instance needs a non-null trace; traceOutPut() is called before each SQLException built here
	 * is thrown.
	 */
	protected JdbcDbpsvTrace		m_PublicTrace	;

	/**
	 * Scratch state for the column last prepared by init_convert or getArray: native type, JDBC
	 * type, raw bytes, precision and scale are overwritten on each read and handed to m_DataConv,
	 * so they hold only for the most recent read.
	 */
	private byte			m_NativeType	;
	private int			m_JDBCType	;
	/**
	 * Raw bytes of the last column read, or null when that value was SQL NULL; some getters return
	 * a truncated copy and others this very array.
	 */
	private byte[]			m_ColData	;
	private int			m_Precision	;
	private int			m_Scale		;

	/**
	 * Error channel from init_convert and getArray: a non-null message, with its return code in
	 * m_Msg_RC, tells the caller to throw. init_convert clears it only when a column passes every
	 * check.
	 */
	private String			m_Msg		;
	private int			m_Msg_RC	;

	/**
	 * Holds m_Result's cursor ID plus 500 and is set once in the constructor; a cursor ID of 3,
	 * for example, is stored as 503.
	 */
	private short			JdbhCursorID;


	/**
	 * Main constructor: stores the settings, copies metadata and column count from the result and
	 * builds the data converter. m_Result must be non-null, since it is dereferenced at once. The
	 * statement may be null; then locator access is off and the overflow flag stays true.
	 */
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

		// A fetch size of 0 is stored and passed on to m_Result as 1, the same mapping
		// setFetchSize() applies.
		if (FetchSize == 0) {
			FetchSize = 1;
		}
		m_FetchSize = FetchSize;

		m_MaxRows = MaxRows;
		m_MaxFieldSize = MaxFieldSize;
		m_PublicTrace = PublicTrace;
		m_wasNull = true;

		// Metadata and column count are copied once here; the index range checks in init_convert
		// and getArray rely on m_ColumnCount.
		m_MetaData = m_Result.getMetaData();
		m_ColumnCount = m_MetaData.getColumnCount();

		// Locator access is switched on only for SQL or procedure execution results with a known
		// statement and connection; when on, several getters read binary values through blob
		// objects instead of the in-memory bytes.
		boolean locatorAccess = false;
		if (m_Statement != null &&
			m_Statement.m_Con != null &&
			((m_Result instanceof JdbcDbpsvResultSQLExecute) ||
			(m_Result instanceof JdbcDbpsvResultProcedureExecute))){
			locatorAccess = m_Statement.m_Con.m_LocatorAccess;
		}
		// Defaults to true; when a statement exists the connection's setting is copied and handed
		// to the converter.
		boolean notOverFlowCheck = true;
		if (m_Statement!= null) {
			notOverFlowCheck =
				m_Statement.m_Con.m_NotOverFlowCheck;
		}
		// The converter gets the string converter, trace, locator flag and overflow flag; the
		// short constructor later swaps it for a list converter.
		m_DataConv = (JdbcDbpsvDataConverter) new
		    JdbcDbpsvDataConverterHITACHI(
		    	(byte) 1,
			m_Converter, m_PublicTrace, locatorAccess,
			notOverFlowCheck);
		// Gives the converter the byte limit that getAsciiStream, getBinaryStream, getBytes,
		// getCharacterStream and getUnicodeStream apply when copying column data.
		m_DataConv.setMaxFiledSize(m_MaxFieldSize);

	//	Cursor IDs of this layer are offset by 500.
		JdbhCursorID = (short) (m_Result.m_CursorID + 500);

		// No error is pending at start; m_Msg itself starts as null by field default.
		m_Msg_RC = 0;

		m_Result.setFetchSize(FetchSize);
	//	Pass the fetch size on to the result.

	}


	/**
	 * Short constructor for results without a statement: forward-only, read-only, forward fetch,
	 * fetch size 0 stored as 1, and no row or field limit. With no statement, locator access is
	 * off, the overflow flag is true and getStatement() returns null.
	 */
	JdbcDbpsvResultSet (JdbcDbpsvResult Result,
		JdbcDbpsvStringConverter StringConverter,
		JdbcDbpsvTrace PublicTrace)
	    throws SQLException {
		// The main constructor runs in full first, so metadata, column count and the fetch-size
		// call on the result happen before the converter is replaced below.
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

		// Only the trace and the string converter are passed on; the locator and overflow flags,
		// and the setMaxFiledSize call made in the main constructor, do not reach this converter.
		m_DataConv = (JdbcDbpsvDataConverter) new
		    JdbcDbpsvDataConverterList(
		    	(byte) 1,
			m_Converter, m_PublicTrace);

	//	Replace the converter built by the main constructor
	//	with a list converter.
	}


	/**
	 * Moves to an absolute row through m_Result. Checks run in a fixed order, closed, then
	 * forward-only, then row 0, so a closed forward-only set reports the closed error. Only 0 is
	 * rejected here; negative and positive values go to m_Result unchanged, and its boolean is
	 * returned as it is.
	 */
	public boolean absolute (int row) throws java.sql.SQLException {

		final String _ID = "[JdbcDbpsvResultSet.absolute]";
        	if (JdbcDbpsvRas.m_MethodTrace) JdbcDbpsvRas.methodTrace(_ID);

		if (m_PublicTrace.m_JDBCTrace) {
			m_PublicTrace.JDBCTraceStack(
				10,
				_ID,
				"row=" + row);
		}

		// The closed check comes first because the checks after it, and the move itself, read
		// state that close() has cleared.
		if (isClosed()) {
			String SQLMsg = "KFPJ20621-E ResultSet or Statement is closed." + _ID;
			m_PublicTrace.traceOutPut();
			throw new SQLException(SQLMsg,"R2400",-1020621);
		}

		// Scrolling moves are refused on forward-only sets; next() is the only move allowed there.
		if (m_ResultSetType == java.sql.ResultSet.TYPE_FORWARD_ONLY) {
            	String SQLMsg = "KFPJ20633-E Current ResultSet is TYPE_FORWARD_ONLY. The method is invalid. METHOD:absolute()" + _ID;
            	m_PublicTrace.traceOutPut();
			throw new SQLException(SQLMsg,
				"R2400",-1020633);
		}

		// Row 0 has no meaning for an absolute move and fails before warnings are cleared, so the
		// previous warning stays in place.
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


	/**
	 * Same guard order as absolute(): closed, then forward-only; it then clears warnings and asks
	 * m_Result to move past the last row. Nothing is returned, so whether any rows exist is not
	 * reported by this call.
	 */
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


	/**
	 * Mirror of afterLast(): the same checks and warning reset, then m_Result moves before the
	 * first row.
	 */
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


	/**
	 * Always throws: the closed error if closed, otherwise the unsupported-updatable error, since
	 * no update method here ever changes a row.
	 */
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

		String SQLMsg = "KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency. The method is invalid. METHOD:cancelRowUpdates()" + _ID;
		m_PublicTrace.traceOutPut();
		throw new SQLException(SQLMsg,
			"R2400",-1020634);

	}


	/**
	 * Drops the local warning and, while the set is open, the result's warning too. It has no
	 * closed check, so calling it after close() only clears the local field.
	 */
	public void clearWarnings () throws java.sql.SQLException {

		final String _ID = "[JdbcDbpsvResultSet.clearWarnings]";
		if (JdbcDbpsvRas.m_MethodTrace) JdbcDbpsvRas.methodTrace(_ID);

		if (m_PublicTrace.m_JDBCTrace) {
			m_PublicTrace.JDBCTraceStack(
				10,
				_ID);
		}

		m_SQLWarning = null;
		// m_Result is null after close(), hence the guard; every navigation method calls this
		// after its checks pass, so a stored warning belongs to the latest successful move.
		if (m_Result != null) m_Result.clearWarning();

		if (m_PublicTrace.m_JDBCTrace) {
			m_PublicTrace.JDBCTraceStack(
				11,
				_ID);
		}

	}


	/**
	 * Idempotent: a second call only writes the trace and returns. The first call closes m_Result,
	 * then nulls the references and zeroes the settings.
	 */
	public void close () throws java.sql.SQLException {

		final String _ID = "[JdbcDbpsvResultSet.close]";
		if (JdbcDbpsvRas.m_MethodTrace) JdbcDbpsvRas.methodTrace(_ID);

		if (m_PublicTrace.m_JDBCTrace) {
			m_PublicTrace.JDBCTraceStack(
				10,
				_ID);
		}

		// Checked before touching m_Result, since a closed set has no result left to close.
		if (isClosed()) {
			if (m_PublicTrace.m_JDBCTrace) {
				m_PublicTrace.JDBCTraceStack(
					11,
					_ID);
			}
			return ;
		}

		// The result is closed before the reference is dropped; once it is null there is no handle
		// left to close it through.
		m_Result.close();

		// From here isClosed() is true, so every later public call that checks it fails with the
		// closed error.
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

		m_wasNull = true;

		m_ColumnCount = 0;

		if (m_PublicTrace.m_JDBCTrace) {
			m_PublicTrace.JDBCTraceStack(
				11,
				_ID);
		}

	}


	/**
	 * Always throws after its closed check; no row can be deleted through this set.
	 */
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

		String SQLMsg = "KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency. The method is invalid. METHOD:deleteRow()" + _ID;
		m_PublicTrace.traceOutPut();
		throw new SQLException(SQLMsg,
			"R2400",-1020634);

	}


	/**
	 * Maps a column name to its 1-based index through m_Result.getColIndex(); a -1 answer becomes
	 * an SQLException. Every by-name getter routes through here, so an unknown name fails before
	 * any column data is read.
	 */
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

		// The lookup rules, such as case handling, are those of m_Result.getColIndex().
		int columnIndex = m_Result.getColIndex(columnName);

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


	/**
	 * Same guard order as absolute(); after clearing warnings it returns m_Result's boolean
	 * unchanged.
	 */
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


	/**
	 * Builds an Array object for an array column. Unlike the other getters it checks the index
	 * itself, storing the message in m_Msg as init_convert would, then requires an array column,
	 * loads the bytes and wraps them with the column's metadata, indicator, converter and this
	 * set. A null column, or an array object that reports itself null, gives null with wasNull()
	 * true.
	 */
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

		// Valid indexes are 1 to m_ColumnCount; for 5 columns, 0 and 6 fail here.
		if (columnIndex < 1 || columnIndex > m_ColumnCount) {
			m_Msg = "KFPJ20627-E Invalid number of get column index.";
			m_Msg_RC = -1020627;
			String SQLMsg = m_Msg + _ID;
			m_PublicTrace.traceOutPut();
			throw new SQLException(SQLMsg, "R2400", m_Msg_RC);
		}

		// Non-array columns are refused before any shared column field is overwritten.
		if (!m_Result.getColArrayType(columnIndex)) {
			String SQLMsg = "KFPJ20425-E Specified column is not an array column, so a getArray method of ResultSet class cannot be used." + _ID;
			throw new SQLException(SQLMsg,
				"R2400",-1020425);
		}

		Array result = null;

		// The JDBC type here comes from the metadata's native-SQL type view, whereas init_convert
		// uses getColumnType().
		m_JDBCType = m_MetaData.getNativeSQLColumnType(columnIndex);
		m_ColData = m_Result.getColData (columnIndex);

		// SQL NULL leaves the native type, precision and scale from the previous read, and result
		// stays null.
		if (m_ColData == null) {
			m_wasNull = true;
		} else {
			m_wasNull = false;
			m_NativeType = m_MetaData.getColumnNativeType(columnIndex);

			m_Precision = m_MetaData.getPrecision(columnIndex);
			m_Scale = m_MetaData.getScale(columnIndex);
			// The array object receives m_Result and this set, so it can read further through
			// them; m_Precision and m_Scale were just loaded for this column.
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
			// An array object can itself report null, which is then handled like SQL NULL.
			if (((JdbhArrayClass) result).isNull()) {
			    m_wasNull = true;
			    result = null;
			}
		}

		return result;

	}


	/**
	 * Resolves the name and delegates; the closed check here runs before findColumn, which repeats
	 * it, so a closed set reports this method's trace name.
	 */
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

		// getArray(int) performs the array-column check and sets wasNull() for this read.
		Array result = getArray(findColumn(columnName));

		if (m_PublicTrace.m_JDBCTrace) {
			m_PublicTrace.JDBCTraceStack(
				11,
				_ID,
				"Return=" + result);
		}

		return result;

	}


	/**
	 * Returns the column as a byte stream. After init_convert with code 13, SQL NULL gives null;
	 * under locator access, types -4 and -2 (java.sql.Types LONGVARBINARY and BINARY) are read
	 * through getBlob(); any other value is served from memory, cut to the converter's field-size
	 * limit.
	 */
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

		// Must run first: it rejects a closed set, a bad index or an incompatible type, and loads
		// the m_ColData and m_JDBCType used below.
		init_convert(columnIndex, 13);

		// The message from init_convert gets this method's trace name appended, so the error shows
		// which getter failed.
		if (m_Msg != null) {
			String SQLMsg = m_Msg + _ID;
			m_PublicTrace.traceOutPut();
			throw new SQLException(SQLMsg, "R2400", m_Msg_RC);
		}

		InputStream result = null;

		// m_wasNull was already set true by init_convert for this case.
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
			// A limit of 0 means no truncation. With a limit of 10 and 25 bytes of data only the
			// first 10 bytes are copied into the stream; with 8 bytes of data the array is
			// streamed as it is.
			if (m_DataConv.m_setMaxFiledSize != 0 &&
			    m_DataConv.m_setMaxFiledSize < m_ColData.length) {
				// A new array receives the prefix, so m_ColData itself is not shortened.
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


	/**
	 * Name form: closed check, findColumn, then getAsciiStream(int), which applies the type check
	 * and truncation.
	 */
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

		// The returned stream is produced by the index form, including its locator path.
		InputStream result = getAsciiStream(findColumn(columnName));

		if (m_PublicTrace.m_JDBCTrace) {
			m_PublicTrace.JDBCTraceStack(
				11,
				_ID,
				"Return=" + result);
		}

		return result;

	}



  // ---------------------------------------------------------------
  // BigDecimal getBigDecimal(int columnIndex)
  // ---------------------------------------------------------------
  public BigDecimal getBigDecimal(int columnIndex)
    throws SQLException
  {
    // Prepares the column with code 6 and converts it through m_DataConv using the column's native
    // type, JDBC type, precision and scale; SQL NULL gives null and wasNull() true.
    String method = "[JdbcDbpsvResultSet.getBigDecimal(2)(Index)]";
    BigDecimal rtBigDecimal;

    if( JdbcDbpsvRas.m_MethodTrace == true ){
      JdbcDbpsvRas.methodTrace(method);
    }

    if( m_PublicTrace.m_JDBCTrace == true ){
      m_PublicTrace.JDBCTraceStack(10,method,"columnIndex=" + columnIndex);
    }
    // init
    init_convert(columnIndex,6);

    // エラーすれば
    if( m_Msg != null){
      String msg = m_Msg + method;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msg,"R2400",m_Msg_RC);
    }

    // Valueを戻す
    if( m_ColData == null ){
      // Null is returned without calling the converter, so the converter only ever sees non-null
      // bytes.
      rtBigDecimal = null;
    }
    else{
      // Converterのメソッド呼び出し
      rtBigDecimal = m_DataConv.getBigDecimal(m_NativeType, m_JDBCType, m_ColData, m_Precision,m_Scale);
    }
    if( m_PublicTrace.m_JDBCTrace == true ){
      m_PublicTrace.JDBCTraceStack(11,method,"Return=" + rtBigDecimal);
    }
    return rtBigDecimal;
  } // getBigDecimal(int columnIndex) - メソッド終了


  // ---------------------------------------------------------------
  // BigDecimal getBigDecimal(int columnIndex,int scale)
  // ---------------------------------------------------------------
  public BigDecimal getBigDecimal(int columnIndex,int scale)
    throws SQLException
  {
    // Same preparation as getBigDecimal(int), after which the value is cut to the requested scale
    // without rounding.
    String method = "[JdbcDbpsvResultSet.getBigDecimal(1)(Index)]";
    BigDecimal rtBigDecimal;

    if( JdbcDbpsvRas.m_MethodTrace == true ){
      JdbcDbpsvRas.methodTrace(method);
    }

    if( m_PublicTrace.m_JDBCTrace == true ){
      m_PublicTrace.JDBCTraceStack(10,method,"columnIndex=" + columnIndex,"scale" + scale);
    }
    // init
    init_convert(columnIndex,6);

    // エラー発生すると
    if( m_Msg != null){
      String msg = m_Msg + method;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msg,"R2400",m_Msg_RC);
    }

    // Valueを戻す
    if( m_ColData == null ){
      rtBigDecimal = null;
    }
    else{
      // Converterのメソッド呼び出し
      rtBigDecimal = m_DataConv.getBigDecimal(m_NativeType, m_JDBCType, m_ColData, m_Precision,m_Scale);
      // ROUND_DOWN truncates toward zero: 12.789 with scale 2 gives 12.78 and -12.789 gives
      // -12.78, while a larger scale pads, so 12.7 with scale 3 gives 12.700. An
      // ArithmeticException from setScale is reported as the invalid-scale error.
      try{
        // truncate to the requested scale
        rtBigDecimal = rtBigDecimal.setScale(scale,BigDecimal.ROUND_DOWN);
      }
      catch( java.lang.ArithmeticException ae){
        String msg = "KFPJ20629-E Invalid number of get scale." + method;
        m_PublicTrace.traceOutPut();
        throw new SQLException(msg,"R2400",-1020629);
      }
    }
    if( m_PublicTrace.m_JDBCTrace == true ){
      m_PublicTrace.JDBCTraceStack(11,method,"Return=" + rtBigDecimal);
    }
    return rtBigDecimal;
  } // getBigDecimal(int columnIndex,int scale) - メソッド終了


  // ---------------------------------------------------------------
  // BigDecimal getBigDecimal(String columnName)
  // ---------------------------------------------------------------
  public BigDecimal getBigDecimal(String columnName)
    throws SQLException
  {
    // Name form of getBigDecimal(int); findColumn supplies the index and the index form does the
    // type check and conversion.
    BigDecimal rtBigDecimal;

    String method = "[JdbcDbpsvResultSet.getBigDecimal(2)(Name)]";

    if( JdbcDbpsvRas.m_MethodTrace == true ){
      JdbcDbpsvRas.methodTrace(method);
    }

    if( m_PublicTrace.m_JDBCTrace == true ){
      m_PublicTrace.JDBCTraceStack(10,method,"columnName=" + columnName );
    }
    // ResultSet or Statement is closed.
    if ( isClosed() == true ){
      // The closed error is raised here under this method's name, before findColumn would raise it
      // under its own.
      String msg = "KFPJ20621-E ResultSet or Statement is closed." + method;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msg,"R2400",-1020621);
    }
    else{
      // getBigDecimal(columnIndex)
      rtBigDecimal = getBigDecimal(findColumn(columnName));
    }
    if( m_PublicTrace.m_JDBCTrace == true ){
      m_PublicTrace.JDBCTraceStack(11,method,"Return=" + rtBigDecimal);
    }
    return rtBigDecimal;
  }


  // ---------------------------------------------------------------
  // BigDecimal getBigDecimal(String columnName,int scale)
  // ---------------------------------------------------------------
  public BigDecimal getBigDecimal(String columnName,int scale)
    throws SQLException
  {
    // Name form of the scaled getter; the scale goes to getBigDecimal(int, int) unchanged, so the
    // same truncation applies.
    BigDecimal rtBigDecimal;
    String method = "[JdbcDbpsvResultSet.getBigDecimal(1)(Name)]";

    if( JdbcDbpsvRas.m_MethodTrace == true ){
      JdbcDbpsvRas.methodTrace(method);
    }

    if( m_PublicTrace.m_JDBCTrace == true ){
      m_PublicTrace.JDBCTraceStack(10,method,"columnName=" + columnName,"scale" + scale);
    }
    // ResultSet or Statement is closed.
    if ( isClosed() == true ){
      String msg = "KFPJ20621-E ResultSet or Statement is closed." + method;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msg,"R2400",-1020621);
    }

    // getBigDecimal(columnIndex,scale)
    rtBigDecimal = getBigDecimal(findColumn(columnName),scale);

    if( m_PublicTrace.m_JDBCTrace == true ){
      m_PublicTrace.JDBCTraceStack(11,method,"Return=" + rtBigDecimal);
    }
    return rtBigDecimal;
  }


  // ---------------------------------------------------------------
  // InputStream getBinaryStream(int columnIndex)
  // ---------------------------------------------------------------
  public InputStream getBinaryStream(int columnIndex)
    throws SQLException
  {
    // Code 15 check, then: SQL NULL gives null; under locator access every column, whatever its
    // JDBC type, is read through getBlob(); otherwise the in-memory bytes are streamed, truncated
    // to the field-size limit.
    String method = "[JdbcDbpsvResultSet.getBinaryStream(Index)]";
    InputStream returnStream;

    if( JdbcDbpsvRas.m_MethodTrace == true ){
      JdbcDbpsvRas.methodTrace(method);
    }

    if( m_PublicTrace.m_JDBCTrace == true ){
      m_PublicTrace.JDBCTraceStack(10,method,"columnIndex=" + columnIndex);
    }
    // init
    init_convert(columnIndex,15);

    // エラー発生すると
    if( m_Msg != null){
      String msg = m_Msg + method;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msg,"R2400",m_Msg_RC);
    }

    // null
    if( m_ColData == null ){
      // wasNull() is already true from init_convert.
      returnStream = null;
    }
    // InputStream
    else {
      // Locator access
      if( (((m_Result instanceof JdbcDbpsvResultSQLExecute) ||
            (m_Result instanceof JdbcDbpsvResultProcedureExecute))
         ) && (m_Result.m_Con.m_LocatorAccess == true ) ){
        // Blob type
        JdbhResultBlobClass blob = (JdbhResultBlobClass)getBlob(columnIndex);
        // getBlob() runs init_convert again with code 19 on the same column, so the column must
        // also pass the blob type check, and the shared column fields are reloaded.
        returnStream = blob != null ? (JdbcDbpsvDataStream)blob.getBinaryStream() : null;
      }
      // Locator not access
      else {
        // メモリから取得
        if( (m_DataConv.m_setMaxFiledSize != 0) &&
              ( m_DataConv.m_setMaxFiledSize < m_ColData.length)){
          // The stream gets a copy of the first m_setMaxFiledSize bytes; with a limit of 16 and
          // 100 bytes of data it carries 16 bytes.
          byte tmpByte[] = new byte[m_DataConv.m_setMaxFiledSize];
          System.arraycopy(m_ColData,0,tmpByte,0,m_DataConv.m_setMaxFiledSize);
          returnStream = new JdbcDbpsvDataStream(tmpByte);
        }
        else{
          // InputStream取得
          returnStream = new JdbcDbpsvDataStream(m_ColData);
        }
      }
    }
    if( m_PublicTrace.m_JDBCTrace == true ){
      m_PublicTrace.JDBCTraceStack(11,method,"Return=" + returnStream);
    }
    return returnStream;
  } // getBinaryStream(int columnIndex) - メソッド終了


  // ---------------------------------------------------------------
  // InputStream getBinaryStream(String columnName)
  // ---------------------------------------------------------------
  public InputStream getBinaryStream(String columnName)
    throws SQLException
  {
    // Name form: closed check, findColumn, then getBinaryStream(int) for the type check and the
    // locator or in-memory choice.
    InputStream rtInputStream;

    String method = "[JdbcDbpsvResultSet.getBinaryStream(Name)]";

    if( JdbcDbpsvRas.m_MethodTrace == true ){
      JdbcDbpsvRas.methodTrace(method);
    }

    if( m_PublicTrace.m_JDBCTrace == true ){
      m_PublicTrace.JDBCTraceStack(10,method,"columnName=" + columnName );
    }
    // ResultSet or Statement is closed.
    if ( isClosed() == true ){
      String msg = "KFPJ20621-E ResultSet or Statement is closed." + method;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msg,"R2400",-1020621);
    }
    else{
      // getBinaryStream(columnIndex)
      rtInputStream = getBinaryStream(findColumn(columnName));
    }
    if( m_PublicTrace.m_JDBCTrace == true ){
      m_PublicTrace.JDBCTraceStack(11,method,"Return=" + rtInputStream);
    }
    return rtInputStream;
  }


  // ---------------------------------------------------------------
  // Blob getBlob(int columnIndex)
  // ---------------------------------------------------------------
  public Blob getBlob(int columnIndex)
    throws SQLException
  {
	  // Wraps the column's bytes in a result blob tied to this set and m_Result; SQL NULL gives
	  // null. The type check uses code 19, and the explicit closed check gives the same message
	  // init_convert would.
	  JdbhResultBlobClass data;
    String method = "[JdbcDbpsvResultSet.getBlob(Index)]";

    if( JdbcDbpsvRas.m_MethodTrace == true ){
      JdbcDbpsvRas.methodTrace(method);
    }

    if( m_PublicTrace.m_JDBCTrace == true ){
      m_PublicTrace.JDBCTraceStack(10,method,"columnIndex=" + columnIndex);
    }

    // ResultSet or Statement is closed.
    if ( isClosed() == true ){
      String msg = "KFPJ20621-E ResultSet or Statement is closed." + method;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msg,"R2400",-1020621);
    }

    // init
    init_convert(columnIndex,19);

    // エラー発生すると
    if( m_Msg != null){
      String msg = m_Msg + method;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msg,"R2400",m_Msg_RC);
    }

    // These assignments match what init_convert already set for wasNull() on this column.
    if( m_ColData == null ){
      m_wasNull = true;
      data = null;
    }
    else{
      m_wasNull = false;
      // The connection, m_Result and this set go to the blob so it can work through them; the last
      // argument is null here and in the other blob builds in this class.
      data = new JdbhResultBlobClass(m_Result.getCon(),m_ColData,m_Result,this,null);
    }
    if( m_PublicTrace.m_JDBCTrace == true ){
      m_PublicTrace.JDBCTraceStack(11,method,"Return=" + data);
    }
    return data;
  } // getBlob(int columnIndex) - メソッド終了


  // ---------------------------------------------------------------
  // Blob getBlob(String columnName)
  // ---------------------------------------------------------------
  public Blob getBlob(String columnName)
    throws SQLException
  {
    // Name form of getBlob(int); the closed check runs before findColumn.
    String method = "[JdbcDbpsvResultSet.getBlob(Name)]";

    Blob rtBlob;

    if( JdbcDbpsvRas.m_MethodTrace == true ){
      JdbcDbpsvRas.methodTrace(method);
    }

    if( m_PublicTrace.m_JDBCTrace == true ){
      m_PublicTrace.JDBCTraceStack(10,method,"columnName=" + columnName );
    }
    // ResultSet or Statement is closed.
    if ( isClosed() == true ){
      String msg = "KFPJ20621-E ResultSet or Statement is closed." + method;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msg,"R2400",-1020621);
    }
    else{
      // getBlob(columnIndex)
      rtBlob = getBlob(findColumn(columnName));
    }

    if( m_PublicTrace.m_JDBCTrace == true ){
      m_PublicTrace.JDBCTraceStack(11,method,"Return=" + rtBlob);
    }
    return rtBlob;
  }



  // ---------------------------------------------------------------
  // boolean getBoolean(int columnIndex)
  // ---------------------------------------------------------------
  public boolean getBoolean(int columnIndex)
    throws SQLException
  {
    // Code 7 check; SQL NULL reads as false, so a caller needs wasNull() to tell NULL from a
    // stored false.
    String method = "[JdbcDbpsvResultSet.getBoolean(Index)]";
    boolean returnBoolean;

    if( JdbcDbpsvRas.m_MethodTrace == true ){
      JdbcDbpsvRas.methodTrace(method);
    }

    if( m_PublicTrace.m_JDBCTrace == true ){
      m_PublicTrace.JDBCTraceStack(10,method,"columnIndex=" + columnIndex);
    }
    // init
    init_convert(columnIndex,7);

    // エラー発生すると
    if( m_Msg != null){
      String msg = m_Msg + method;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msg,"R2400",m_Msg_RC);
    }
    // Valueを戻す
    if( m_ColData == null ){
      // The converter is skipped for NULL, and false is the placeholder value.
      returnBoolean = false;
    }
    else{
      // Converterのメソッド呼び出し
      returnBoolean = m_DataConv.getBoolean(m_NativeType, m_JDBCType,m_ColData, m_Precision,m_Scale);
    }
    if( m_PublicTrace.m_JDBCTrace == true ){
      m_PublicTrace.JDBCTraceStack(11,method,"Return=" +returnBoolean);
    }
    return returnBoolean;
  } // getBoolean(int columnIndex) - メソッド終了


  // ---------------------------------------------------------------
  // boolean getBoolean(String columnName)
  // ---------------------------------------------------------------
  public boolean getBoolean(String columnName)
    throws SQLException
  {
    // Name form; the index form supplies the type check and the false-for-NULL rule.
    boolean returnBoolean = false;
    String method = "[JdbcDbpsvResultSet.getBoolean(Name)]";

    if( JdbcDbpsvRas.m_MethodTrace == true ){
      JdbcDbpsvRas.methodTrace(method);
    }

    if( m_PublicTrace.m_JDBCTrace == true ){
      m_PublicTrace.JDBCTraceStack(10,method,"columnName=" + columnName );
    }
    // ResultSet or Statement is closed.
    if ( isClosed() == true ){
      String msg = "KFPJ20621-E ResultSet or Statement is closed." + method;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msg,"R2400",-1020621);
    }

    returnBoolean = getBoolean(findColumn(columnName));
    if( m_PublicTrace.m_JDBCTrace == true ){
      m_PublicTrace.JDBCTraceStack(11,method,"Return=" + returnBoolean);
    }
    return returnBoolean;
  } // getBoolean(String columnName) - メソッド終了


  // ---------------------------------------------------------------
  // byte getByte(int columnIndex)
  // ---------------------------------------------------------------
  public byte getByte(int columnIndex)
    throws SQLException
  {
    // Code 0 check; SQL NULL reads as 0, which only wasNull() distinguishes from a stored zero.
    String method = "[JdbcDbpsvResultSet.getByte(Index)]";
    byte returnByte;

    if( JdbcDbpsvRas.m_MethodTrace == true ){
      JdbcDbpsvRas.methodTrace(method);
    }

    if( m_PublicTrace.m_JDBCTrace == true ){
      m_PublicTrace.JDBCTraceStack(10,method,"columnIndex=" + columnIndex);
    }
    // init
    init_convert(columnIndex,0);

    // エラー発生すると
    if( m_Msg != null){
      String msg = m_Msg + method;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msg,"R2400",m_Msg_RC);
    }
    // Valueを戻す
    if( m_ColData == null ){
      returnByte = 0x0;
    }
    else{
      // Converterのメソッド呼び出し
      returnByte = m_DataConv.getByte(m_NativeType, m_JDBCType, m_ColData, m_Precision,m_Scale);
    }
    if( m_PublicTrace.m_JDBCTrace == true ){
      m_PublicTrace.JDBCTraceStack(11,method,"Return=" + returnByte);
    }
    return returnByte;
  } // getByte(int columnIndex) - メソッド終了


  // ---------------------------------------------------------------
  // byte getByte(String columnName)
  // ---------------------------------------------------------------
  public byte getByte(String columnName)
    throws SQLException
  {
    // Name form of getByte(int).
    String method = "[JdbcDbpsvResultSet.getByte(Name)]";
    byte rtByte;

    if( JdbcDbpsvRas.m_MethodTrace == true ){
      JdbcDbpsvRas.methodTrace(method);
    }

    if( m_PublicTrace.m_JDBCTrace == true ){
      m_PublicTrace.JDBCTraceStack(10,method,"columnName=" + columnName );
    }
    // ResultSet or Statement is closed.
    if ( isClosed() == true ){
      String msg = "KFPJ20621-E ResultSet or Statement is closed." + method;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msg,"R2400",-1020621);
    }

    rtByte = getByte(findColumn(columnName));
    if( m_PublicTrace.m_JDBCTrace == true ){
      m_PublicTrace.JDBCTraceStack(11,method,"Return=" + rtByte);
    }
    return rtByte;
  } // getByte(String columnName) - メソッド終了


  // ---------------------------------------------------------------
  // byte[] getBytes(int columnIndex)
  // ---------------------------------------------------------------
  public byte[] getBytes(int columnIndex)
    throws SQLException
  {
    // Returns the column's bytes after a code 9 check. Under locator access for SQL or procedure
    // results the value is read in full through getBlob(); otherwise m_ColData is returned,
    // truncated to the field-size limit.
    byte returnBytes[];
    Blob returnBlob;
    String method = "[JdbcDbpsvResultSet.getBytes(Index)]";

    if( JdbcDbpsvRas.m_MethodTrace == true ){
      JdbcDbpsvRas.methodTrace(method);
    }

    if( m_PublicTrace.m_JDBCTrace == true ){
      m_PublicTrace.JDBCTraceStack(10,method,"columnIndex=" + columnIndex);
    }
    // init
    init_convert(columnIndex,9);

    // エラー発生すると
    if( m_Msg != null){
      String msg = m_Msg + method;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msg,"R2400",m_Msg_RC);
    }
    // Stays null when the column is SQL NULL, which the in-memory branch then returns.
    byte tmpByte[] = null;

    // Locator access
    if( (((m_Result instanceof JdbcDbpsvResultSQLExecute) ||
          (m_Result instanceof JdbcDbpsvResultProcedureExecute))
       ) && (m_Result.m_Con.m_LocatorAccess == true ) ){
      // Blob type
      returnBlob = getBlob(columnIndex);
      // Blobオブジェクトが流れたら
      if( returnBlob != null){
        try {
          // Blob length is cast to int and Blob positions start at 1, so getBytes(1, n) reads the
          // whole value.
          int returnLength = (int)returnBlob.length();
          if( returnLength > 0){
            returnBytes = returnBlob.getBytes(1,returnLength);
          }
          else {
            // A zero-length value gives an empty array rather than null, keeping it apart from SQL
            // NULL.
            returnBytes = new byte[0];
          }
        }
        catch( SQLException sqle ){
          throw sqle;
        }
      }
      else {
        // getBlob() returns null for SQL NULL, so NULL stays null here.
        returnBytes = null;
      }
    }
    // Locator not access
    else {
      // メモリから取得
        if( (m_DataConv.m_setMaxFiledSize != 0) &&
              (m_ColData != null) &&
              ( m_DataConv.m_setMaxFiledSize < m_ColData.length)){
          // With a limit of 4 and a 10-byte value, a new 4-byte array is returned; a null value
          // skips this branch through the m_ColData null test.
          tmpByte = new byte[m_DataConv.m_setMaxFiledSize];
          System.arraycopy(m_ColData,0,tmpByte,0,m_DataConv.m_setMaxFiledSize);
        }
        else{
          // With no limit, or a value within it, the caller receives m_ColData itself rather than
          // a copy.
          tmpByte = m_ColData;
        }
        returnBytes = tmpByte;
    }
    if( m_PublicTrace.m_JDBCTrace == true ){
      m_PublicTrace.JDBCTraceStack(11,method,"Return=" + returnBytes);
    }
    return returnBytes;
  } // getBytes(int columnIndex) - メソッド終了


  // ---------------------------------------------------------------
  // byte[] getBytes(String columnName)
  // ---------------------------------------------------------------
  public byte[] getBytes(String columnName)
    throws SQLException
  {
    // Name form of getBytes(int); the locator and truncation rules are those of the index form.
    String method = "[JdbcDbpsvResultSet.getBytes(Name)]";
    byte[] rtBytes;

    if( JdbcDbpsvRas.m_MethodTrace == true ){
      JdbcDbpsvRas.methodTrace(method);
    }

    if( m_PublicTrace.m_JDBCTrace == true ){
      m_PublicTrace.JDBCTraceStack(10,method,"columnName=" + columnName );
    }
    // ResultSet or Statement is closed.
    if ( isClosed() == true ){
      String msg = "KFPJ20621-E ResultSet or Statement is closed." + method;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msg,"R2400",-1020621);
    }

    rtBytes = getBytes(findColumn(columnName));
    if( m_PublicTrace.m_JDBCTrace == true ){
      m_PublicTrace.JDBCTraceStack(11,method,"Return=" +rtBytes);
    }
    return rtBytes;
  } // getBytes(String columnName) - メソッド終了






      // プログラム内トレース

      // use by init_convert


    public Reader getCharacterStream(int columnIndex)
                            throws SQLException
    {
        // Decodes the column into a Reader after a code 17 check. Under locator access a BINARY or
        // LONGVARBINARY column goes through getBytes(); otherwise the in-memory bytes, cut to the
        // field-size limit, are decoded by m_Converter. The whole value is decoded into one String
        // before the reader is built.
        final String traceName = "[JdbcDbpsvResultSet.getCharacterStream(Index)]";
        if(JdbcDbpsvRas.m_MethodTrace)
            JdbcDbpsvRas.methodTrace(traceName);
        if(m_PublicTrace.m_JDBCTrace) m_PublicTrace.JDBCTraceStack(
                             10,
                             traceName,
                             "columnIndex="+columnIndex);
        String i_traceName = traceName;
        String strData = null;
        byte[] byteData = null;
        Reader sReader = null;

        // Loads m_ColData and m_JDBCType, which decide the branch below.
        init_convert(columnIndex, 17);
        if( m_Msg != null ){
            String  eMsg = m_Msg+i_traceName;
            m_PublicTrace.traceOutPut();
            throw new SQLException(eMsg,"R2400",m_Msg_RC);
        }
        // SQL NULL gives a null reader, with wasNull() true from init_convert.
        if (m_ColData == null) sReader = null;
        else if( ((m_Result instanceof JdbcDbpsvResultSQLExecute) ||
                  (m_Result instanceof JdbcDbpsvResultProcedureExecute)) &&
                  m_Result.m_Con.m_LocatorAccess &&
                 ((m_JDBCType == Types.LONGVARBINARY) ||
                  (m_JDBCType == Types.BINARY)) )   {
            // locator access: read the value through getBytes
            byteData = getBytes(columnIndex);
            // getBytes() runs init_convert again with code 9 and, under locator access, getBlob()
            // with code 19, so the column must pass those checks as well.
            if(byteData != null) {
                strData = m_Converter.BytesToString(byteData);
                sReader = new StringReader(strData);
            }
            else {
                // A null from getBytes() becomes an empty reader here rather than null.
                sReader = new StringReader("");
            }
        } else {
            // Truncation applies to the bytes before decoding; with a limit of 6 only the first 6
            // bytes reach BytesToString.
            if ((m_DataConv.m_setMaxFiledSize != 0) &&
                (m_DataConv.m_setMaxFiledSize < m_ColData.length)){
                byteData = new byte[m_DataConv.m_setMaxFiledSize];
                System.arraycopy(m_ColData, 0, byteData, 0, m_DataConv.m_setMaxFiledSize);
                strData = m_Converter.BytesToString(byteData);
                sReader = new StringReader(strData);
            } else {
                // No limit or a short value: the full array is decoded.
                strData = m_Converter.BytesToString(m_ColData);
                sReader = new StringReader(strData);
            }
        }
        if(m_PublicTrace.m_JDBCTrace) m_PublicTrace.JDBCTraceStack(
                             11,
                             traceName,
                             "Return="+sReader);
        return(sReader);
    }
    /**
     * Name form: closed check, findColumn, then getCharacterStream(int) with its locator and
     * truncation rules.
     */
    public Reader getCharacterStream(String columnName)
                            throws SQLException
    {
        final String traceName = "[JdbcDbpsvResultSet.getCharacterStream(Name)]";
        if(JdbcDbpsvRas.m_MethodTrace)
            JdbcDbpsvRas.methodTrace(traceName);
        if(m_PublicTrace.m_JDBCTrace) m_PublicTrace.JDBCTraceStack(
                             10,
                             traceName,
                             "columnName="+columnName);
        Reader i_return;

          // この ResultSet がクローズされている場合
        if (isClosed()){
            String eMsg = "KFPJ20621-E "
                            + "ResultSet or Statement is closed."
                            + traceName;
            m_PublicTrace.traceOutPut();
            throw(new SQLException(eMsg,"R2400",-1020621));
        }

        i_return = getCharacterStream(findColumn(columnName));

        if(m_PublicTrace.m_JDBCTrace) m_PublicTrace.JDBCTraceStack(
                             11,
                             traceName,
                             "Return="+i_return);
        return(i_return);
    }

    /**
     * Never returns a value: after the closed check it always throws the unsupported-method error,
     * so a closed set still reports closed first.
     */
    public Clob getClob(int columnIndex) throws SQLException
    {
        final String traceName = "[JdbcDbpsvResultSet.getClob(Index)]";
        if(JdbcDbpsvRas.m_MethodTrace)
            JdbcDbpsvRas.methodTrace(traceName);
        if(m_PublicTrace.m_JDBCTrace) m_PublicTrace.JDBCTraceStack(
                10,
                traceName,
                "columnIndex=" + columnIndex);

        // サポートされないメソッド
        if(isClosed())
        {
            String eMsg = "KFPJ20621-E ResultSet or Statement is closed."
                    + traceName;
            m_PublicTrace.traceOutPut();
            throw(new SQLException(eMsg, "R2400", -1020621));
        }
        // Reached on every open set, whatever the column holds.
        String eMsg = "KFPJ20009-E Not support method. "
                + "METHOD:ResultSet.getClob(int)"
                + traceName;
        m_PublicTrace.traceOutPut();
        throw(new SQLException(eMsg, "R2400", -1020009));
    }
    /**
     * Name form of getClob; the name is not resolved before the unsupported error is thrown.
     */
    public Clob getClob(String columnName) throws SQLException
    {
        final String traceName = "[JdbcDbpsvResultSet.getClob(Name)]";
        if(JdbcDbpsvRas.m_MethodTrace)
            JdbcDbpsvRas.methodTrace(traceName);
        if(m_PublicTrace.m_JDBCTrace) m_PublicTrace.JDBCTraceStack(
                10,
                traceName,
                "columnName=" + columnName);

        // サポートされないメソッド
        if(isClosed())
        {
            String eMsg = "KFPJ20621-E ResultSet or Statement is closed."
                    + traceName;
            m_PublicTrace.traceOutPut();
            throw(new SQLException(eMsg, "R2400", -1020621));
        }
        String eMsg = "KFPJ20009-E Not support method. "
                + "METHOD:ResultSet.getClob(String)"
                + traceName;
        m_PublicTrace.traceOutPut();
        throw(new SQLException(eMsg, "R2400", -1020009));
    }

    /**
     * Returns the concurrency given at construction, CONCUR_READ_ONLY for the short constructor.
     */
    public int getConcurrency() throws SQLException{
        final String traceName = "[JdbcDbpsvResultSet.getConcurrency]";
        if(JdbcDbpsvRas.m_MethodTrace)
            JdbcDbpsvRas.methodTrace(traceName);
        if(m_PublicTrace.m_JDBCTrace) m_PublicTrace.JDBCTraceStack(
                             10,
                             traceName);

        int i_return;

        // この ResultSet がクローズされている場合
        if (isClosed()){
            String eMsg = "KFPJ20621-E "
                            + "ResultSet or Statement is closed."
                            + traceName;
            m_PublicTrace.traceOutPut();
            throw(new SQLException(eMsg,"R2400",-1020621));
        }

        i_return = m_ResultSetConcurrency;
        if(m_PublicTrace.m_JDBCTrace) m_PublicTrace.JDBCTraceStack(
                             11,
                             traceName,
                             "Return="+i_return);
        return(i_return);
    }

    /**
     * The only work besides tracing is the closed check, so on an open set null is returned.
     */
    public String getCursorName() throws SQLException
    {
        final String traceName = "[JdbcDbpsvResultSet.getCursorName]";
        if(JdbcDbpsvRas.m_MethodTrace)
            JdbcDbpsvRas.methodTrace(traceName);
        if(m_PublicTrace.m_JDBCTrace) m_PublicTrace.JDBCTraceStack(
                             10,
                             traceName);

        // no cursor name is provided; always null
        String i_return = null;

        // この ResultSet がクローズされている場合
        if (isClosed()){
            String eMsg = "KFPJ20621-E "
                            + "ResultSet or Statement is closed."
                            + traceName;
            m_PublicTrace.traceOutPut();
            throw(new SQLException(eMsg,"R2400",-1020621));
        }

        if(m_PublicTrace.m_JDBCTrace) m_PublicTrace.JDBCTraceStack(
                             11,
                             traceName,
                             "Return="+i_return);
        return(i_return);
    }

    /**
     * Code 10 check, then m_DataConv.getDate with the native and JDBC types; precision and scale
     * are not passed for dates. SQL NULL gives null.
     */
    public java.sql.Date getDate(int columnIndex) throws SQLException{
        final String traceName = "[JdbcDbpsvResultSet.getDate(1)(Index)]";
        if(JdbcDbpsvRas.m_MethodTrace)
            JdbcDbpsvRas.methodTrace(traceName);
        if(m_PublicTrace.m_JDBCTrace) m_PublicTrace.JDBCTraceStack(
                             10,
                             traceName,
                             "columnIndex="+columnIndex);
        String i_traceName = traceName;
        java.sql.Date i_return = null;

        // Loads the column state read by the conversion below.
        init_convert(columnIndex, 10);
        if( m_Msg != null ){
            String  eMsg = m_Msg+i_traceName;
            m_PublicTrace.traceOutPut();
            throw new SQLException(eMsg,"R2400",m_Msg_RC);
        }
        if (m_ColData == null) i_return = null;
        else i_return = m_DataConv.getDate(m_NativeType,m_JDBCType,m_ColData);

        if(m_PublicTrace.m_JDBCTrace) m_PublicTrace.JDBCTraceStack(
                             11,
                             traceName,
                             "Return="+i_return);
        return(i_return);
    }
    /**
     * Has no closed check of its own; getDate(int) provides it through init_convert. The plain
     * date is then adjusted by JdbcDbpsvConvert.setCalendar with cal and cast back to Date.
     */
    public java.sql.Date getDate(int columnIndex, Calendar cal)
                                        throws SQLException
    {
        final String traceName = "[JdbcDbpsvResultSet.getDate(2)(Index)]";
        if(JdbcDbpsvRas.m_MethodTrace)
            JdbcDbpsvRas.methodTrace(traceName);
        if(m_PublicTrace.m_JDBCTrace) m_PublicTrace.JDBCTraceStack(
                             10,
                             traceName,
                             "columnIndex="+columnIndex,
                             "cal="+cal);
        java.sql.Date i_return = null;

        // The type check and NULL handling happen in the index form.
        java.sql.Date orgDate = getDate(columnIndex);
        i_return = (Date)JdbcDbpsvConvert.setCalendar(orgDate,cal);

        if(m_PublicTrace.m_JDBCTrace) m_PublicTrace.JDBCTraceStack(
                             11,
                             traceName,
                             "Return="+i_return);
        return(i_return);
    }
    /**
     * Name form of getDate(int).
     */
    public java.sql.Date getDate(String columnName) throws SQLException{
        final String traceName = "[JdbcDbpsvResultSet.getDate(1)(Name)]";
        if(JdbcDbpsvRas.m_MethodTrace)
            JdbcDbpsvRas.methodTrace(traceName);
        if(m_PublicTrace.m_JDBCTrace) m_PublicTrace.JDBCTraceStack(
                             10,
                             traceName,
                             "columnName="+columnName);
        java.sql.Date i_return;

          // この ResultSet がクローズされている場合
        if (isClosed()){
            String eMsg = "KFPJ20621-E "
                            + "ResultSet or Statement is closed."
                            + traceName;
            m_PublicTrace.traceOutPut();
            throw(new SQLException(eMsg,"R2400",-1020621));
        }

        i_return = getDate(findColumn(columnName));

        if(m_PublicTrace.m_JDBCTrace) m_PublicTrace.JDBCTraceStack(
                             11,
                             traceName,
                             "Return="+i_return);
        return(i_return);
    }

    /**
     * Name form of the calendar variant; the calendar reaches getDate(int, Calendar) unchanged.
     */
    public java.sql.Date getDate(String columnName, Calendar cal)
                            throws SQLException
    {
        final String traceName = "[JdbcDbpsvResultSet.getDate(2)(Name)]";
        if(JdbcDbpsvRas.m_MethodTrace)
            JdbcDbpsvRas.methodTrace(traceName);
        if(m_PublicTrace.m_JDBCTrace) m_PublicTrace.JDBCTraceStack(
                             10,
                             traceName,
                             "columnName="+columnName,
                             "cal="+cal);
        java.sql.Date i_return;

          // この ResultSet がクローズされている場合
        if (isClosed()){
            String eMsg = "KFPJ20621-E "
                            + "ResultSet or Statement is closed."
                            + traceName;
            m_PublicTrace.traceOutPut();
            throw(new SQLException(eMsg,"R2400",-1020621));
        }

        i_return = getDate(findColumn(columnName),cal);

        if(m_PublicTrace.m_JDBCTrace) m_PublicTrace.JDBCTraceStack(
                             11,
                             traceName,
                             "Return="+i_return);
        return(i_return);
    }

    /**
     * Code 5 check; SQL NULL gives 0, which only wasNull() distinguishes from a stored zero.
     */
    public double getDouble(int columnIndex) throws SQLException
    {
        final String traceName = "[JdbcDbpsvResultSet.getDouble(Index)]";
        if(JdbcDbpsvRas.m_MethodTrace)
            JdbcDbpsvRas.methodTrace(traceName);
        if(m_PublicTrace.m_JDBCTrace) m_PublicTrace.JDBCTraceStack(
                             10,
                             traceName,
                             "columnIndex="+columnIndex);
        String i_traceName = traceName;
        double i_return = 0;

        init_convert(columnIndex, 5);
        if( m_Msg != null ){
            String  eMsg = m_Msg+i_traceName;
            m_PublicTrace.traceOutPut();
            throw new SQLException(eMsg,"R2400",m_Msg_RC);
        }
        if (m_ColData == null) i_return = 0;
        else i_return = m_DataConv.getDouble(m_NativeType,m_JDBCType,m_ColData
                                            ,m_Precision,m_Scale);

        if(m_PublicTrace.m_JDBCTrace) m_PublicTrace.JDBCTraceStack(
                             11,
                             traceName,
                             "Return="+i_return);
        return(i_return);
    }
    /**
     * Name form of getDouble(int).
     */
    public double getDouble(String columnName) throws SQLException{
        final String traceName = "[JdbcDbpsvResultSet.getDouble(Name)]";
        if(JdbcDbpsvRas.m_MethodTrace)
            JdbcDbpsvRas.methodTrace(traceName);
        if(m_PublicTrace.m_JDBCTrace) m_PublicTrace.JDBCTraceStack(
                             10,
                             traceName,
                             "columnName="+columnName);
        double i_return;

          // この ResultSet がクローズされている場合
        if (isClosed()){
            String eMsg = "KFPJ20621-E "
                            + "ResultSet or Statement is closed."
                            + traceName;
            m_PublicTrace.traceOutPut();
            throw(new SQLException(eMsg,"R2400",-1020621));
        }

        i_return = getDouble(findColumn(columnName));

        if(m_PublicTrace.m_JDBCTrace) m_PublicTrace.JDBCTraceStack(
                             11,
                             traceName,
                             "Return="+i_return);
        return(i_return);
    }

    /**
     * Returns the stored direction, which setFetchDirection() restricts to FETCH_FORWARD.
     */
    public int getFetchDirection() throws SQLException{
        final String traceName = "[JdbcDbpsvResultSet.getFetchDirection]";
        if(JdbcDbpsvRas.m_MethodTrace)
            JdbcDbpsvRas.methodTrace(traceName);
        if(m_PublicTrace.m_JDBCTrace) m_PublicTrace.JDBCTraceStack(
                             10,
                             traceName);

        int i_return;

          // この ResultSet がクローズされている場合
        if (isClosed()){
            String eMsg = "KFPJ20621-E "
                            + "ResultSet or Statement is closed."
                            + traceName;
            m_PublicTrace.traceOutPut();
            throw(new SQLException(eMsg,"R2400",-1020621));
        }

        i_return = m_FetchDirection;
        if(m_PublicTrace.m_JDBCTrace) m_PublicTrace.JDBCTraceStack(
                             11,
                             traceName,
                             "Return="+i_return);
        return(i_return);
    }

    /**
     * Returns the current fetch size; the trace name written here is the one used by
     * getFetchDirection.
     */
    public int getFetchSize() throws SQLException{
        final String traceName = "[JdbcDbpsvResultSet.getFetchDirection]";
        if(JdbcDbpsvRas.m_MethodTrace)
            JdbcDbpsvRas.methodTrace(traceName);
        if(m_PublicTrace.m_JDBCTrace) m_PublicTrace.JDBCTraceStack(
                             10,
                             traceName);

        int i_return;

          // この ResultSet がクローズされている場合
        if (isClosed()){
            String eMsg = "KFPJ20621-E "
                            + "ResultSet or Statement is closed."
                            + traceName;
            m_PublicTrace.traceOutPut();
            throw(new SQLException(eMsg,"R2400",-1020621));
        }

        // The fallback to 1 covers a stored 0, while the constructor and setFetchSize() already
        // map a request of 0 to 1.
        if( this.m_FetchSize != 0 ) i_return = this.m_FetchSize;
        else                        i_return = 1;

        if(m_PublicTrace.m_JDBCTrace) m_PublicTrace.JDBCTraceStack(
                             11,
                             traceName,
                             "Return="+i_return);
        return(i_return);
    }

    /**
     * Code 4 check; SQL NULL gives 0, and conversion uses native type, precision and scale.
     */
    public float getFloat(int columnIndex) throws SQLException{
        final String traceName = "[JdbcDbpsvResultSet.getFloat(Index)]";
        if(JdbcDbpsvRas.m_MethodTrace)
            JdbcDbpsvRas.methodTrace(traceName);
        if(m_PublicTrace.m_JDBCTrace) m_PublicTrace.JDBCTraceStack(
                             10,
                             traceName,
                             "columnIndex="+columnIndex);

        String i_traceName = traceName;
        float i_return = 0;

        init_convert(columnIndex, 4);
        if( m_Msg != null ){
            String  eMsg = m_Msg+i_traceName;
            m_PublicTrace.traceOutPut();
            throw new SQLException(eMsg,"R2400",m_Msg_RC);
        }
        if (m_ColData == null) i_return = 0;
        else i_return = m_DataConv.getFloat(m_NativeType,m_JDBCType,m_ColData
                                           ,m_Precision,m_Scale);

        if(m_PublicTrace.m_JDBCTrace) m_PublicTrace.JDBCTraceStack(
                             11,
                             traceName,
                             "Return="+i_return);
        return(i_return);
    }

    /**
     * Name form of getFloat(int).
     */
    public float getFloat(String columnName) throws SQLException{
        final String traceName = "[JdbcDbpsvResultSet.getFloat(Name)]";
        if(JdbcDbpsvRas.m_MethodTrace)
            JdbcDbpsvRas.methodTrace(traceName);
        if(m_PublicTrace.m_JDBCTrace) m_PublicTrace.JDBCTraceStack(
                             10,
                             traceName,
                             "columnName="+columnName);
        String i_traceName = traceName;
        float i_return;

          // この ResultSet がクローズされている場合
        if (isClosed()){
            String eMsg = "KFPJ20621-E "
                            + "ResultSet or Statement is closed."
                            + i_traceName;
            m_PublicTrace.traceOutPut();
            throw(new SQLException(eMsg,"R2400",-1020621));
        }

        i_return = getFloat(findColumn(columnName));

        if(m_PublicTrace.m_JDBCTrace) m_PublicTrace.JDBCTraceStack(
                             11,
                             traceName,
                             "Return="+i_return);
        return(i_return);
    }

      /** @return column value
     */
    public int getInt(int columnIndex) throws SQLException{
        // Code 2 check; SQL NULL gives 0, and m_DataConv.getInt converts using native type,
        // precision and scale.
        final String traceName = "[JdbcDbpsvResultSet.getInt(Index)]";
        if(JdbcDbpsvRas.m_MethodTrace)
            JdbcDbpsvRas.methodTrace(traceName);
        if(m_PublicTrace.m_JDBCTrace) m_PublicTrace.JDBCTraceStack(
                             10,
                             traceName,
                             "columnIndex="+columnIndex);
        String i_traceName = traceName;
        int i_return = 0;

        init_convert(columnIndex, 2);
        if( m_Msg != null ){
            String  eMsg = m_Msg+i_traceName;
            m_PublicTrace.traceOutPut();
            throw new SQLException(eMsg,"R2400",m_Msg_RC);
        }
        if (m_ColData == null) i_return = 0;
        else i_return = m_DataConv.getInt(m_NativeType,m_JDBCType,m_ColData
                                         ,m_Precision,m_Scale);

        if(m_PublicTrace.m_JDBCTrace) m_PublicTrace.JDBCTraceStack(
                             11,
                             traceName,
                             "Return="+i_return);
        return(i_return);
    }

      /** @return column value
     */
    public int getInt(String columnName) throws SQLException{
        // Name form of getInt(int).
        final String traceName = "[JdbcDbpsvResultSet.getInt(Name)]";
        if(JdbcDbpsvRas.m_MethodTrace)
            JdbcDbpsvRas.methodTrace(traceName);
        if(m_PublicTrace.m_JDBCTrace) m_PublicTrace.JDBCTraceStack(
                             10,
                             traceName,
                             "columnName="+columnName);
        String i_traceName = traceName;
        int i_return;

          // この ResultSet がクローズされている場合
        if (isClosed())
        {
            String eMsg = "KFPJ20621-E "
                            + "ResultSet or Statement is closed."
                            + i_traceName;
            m_PublicTrace.traceOutPut();
            throw(new SQLException(eMsg,"R2400",-1020621));
        }

        i_return = getInt(findColumn(columnName));

        if(m_PublicTrace.m_JDBCTrace) m_PublicTrace.JDBCTraceStack(
                             11,
                             traceName,
                             "Return="+i_return);
        return(i_return);
    }








	/**
	 * Code 3 check; SQL NULL gives 0L, and the value comes from m_DataConv.getLong with native
	 * type, precision and scale.
	 */
	public long
	getLong( int ColumnIndex )
	throws SQLException {

		String ClMtd = "[JdbcDbpsvResultSet.getLong(Index)]";
		if( JdbcDbpsvRas.m_MethodTrace ) {
			JdbcDbpsvRas.methodTrace( ClMtd );
		}
		if( m_PublicTrace.m_JDBCTrace ) {
			m_PublicTrace.JDBCTraceStack( 10,  ClMtd,
							"columnIndex=" + ColumnIndex );
		}
		// Long型 = 3
		init_convert( ColumnIndex, 3);
		// init_convert's message gets this method's trace name appended before the throw.
		if( m_Msg != null) {
			String msg = m_Msg + ClMtd;
			m_PublicTrace.traceOutPut();
			throw new SQLException( msg, "R2400", m_Msg_RC );
		} else {
			long    return_value;
			if( m_ColData == null ) {
				return_value = 0L;
			} else {
				return_value = m_DataConv.getLong( m_NativeType, m_JDBCType, m_ColData, m_Precision, m_Scale );
			}
			if( m_PublicTrace.m_JDBCTrace ) {
				m_PublicTrace.JDBCTraceStack( 11, ClMtd,
							"Return=" + return_value );
			}
			return return_value;
		}
	}

	/**
	 * Name form of getLong(int).
	 */
	public long
	getLong( String ColumnName )
	throws SQLException {

		String ClMtd = "[JdbcDbpsvResultSet.getLong(Name)]";
		if( JdbcDbpsvRas.m_MethodTrace ) {
			JdbcDbpsvRas.methodTrace( ClMtd );
		}
		if( m_PublicTrace.m_JDBCTrace ) {
			m_PublicTrace.JDBCTraceStack( 10,  ClMtd,
							"columnName=" + ColumnName );
		}
		if( this.isClosed() ) {
			String msg = "KFPJ20621-E ResultSet or Statement is closed." + ClMtd;
			m_PublicTrace.traceOutPut();
			throw new SQLException( msg, "R2400", -1020621 );
		}
		long returnval = getLong( findColumn(ColumnName) );

		if( m_PublicTrace.m_JDBCTrace ) {
			m_PublicTrace.JDBCTraceStack( 11, ClMtd,
							"Return=" + returnval );
		}
		return returnval;
	}

	/**
	 * Returns the single metadata object taken from m_Result, after telling it which converter and
	 * database-kind value to use, so the metadata converts with the same converter as this set.
	 * The settings are reapplied on every call, so the metadata follows the converter installed by
	 * whichever constructor ran.
	 */
	public ResultSetMetaData
	getMetaData()
	throws SQLException {

		String ClMtd = "[JdbcDbpsvResultSet.getMetaData]";
		if( JdbcDbpsvRas.m_MethodTrace ) {
			JdbcDbpsvRas.methodTrace( ClMtd );
		}
		if( m_PublicTrace.m_JDBCTrace ) {
			m_PublicTrace.JDBCTraceStack( 10,  ClMtd);
		}

		if( this.isClosed() ) {
			String msg = "KFPJ20621-E ResultSet or Statement is closed." + ClMtd;
			m_PublicTrace.traceOutPut();
			throw new SQLException( msg, "R2400", -1020621 );
		}
		// The converter passed is the current one, the list converter when the short constructor
		// was used.
		m_MetaData.setDataConvert( m_DataConv );
		m_MetaData.setDataBaseKind( (byte) 1 );
		if( m_PublicTrace.m_JDBCTrace ) {
			m_PublicTrace.JDBCTraceStack( 11, ClMtd,
							"Return=" + m_MetaData );
		}
		return m_MetaData;
	}

	/**
	 * Array columns go to getArray(); all other columns are prepared with code 16 and converted by
	 * m_DataConv.getObject. A byte-array result that the converter flags as locator data is
	 * replaced by the full value read through a blob.
	 */
	public Object
	getObject( int ColumnIndex )
	throws SQLException {

		String ClMtd = "[JdbcDbpsvResultSet.getObject(1)(Index)]";
		if( JdbcDbpsvRas.m_MethodTrace ) {
			JdbcDbpsvRas.methodTrace( ClMtd );
		}
		if( m_PublicTrace.m_JDBCTrace ) {
			m_PublicTrace.JDBCTraceStack( 10,  ClMtd,
							"columnIndex=" + ColumnIndex );
		}
		Object ret = null;
		if( m_Result.getColArrayType(ColumnIndex) ) {
			ret = getArray( ColumnIndex );
			// getArray() already returns null with wasNull() true for NULL; this keeps the same
			// outcome explicit.
			if (wasNull()) { ret = null;}
		} else {
		    // Code 16 is the object code, checked against the column's JDBC type like the other
		    // getter codes.
		    init_convert( ColumnIndex, 16);
		    if( m_Msg != null) {
		        String msg = m_Msg + ClMtd;
		        m_PublicTrace.traceOutPut();
		        throw new SQLException( msg, "R2400", m_Msg_RC );
		    } else {
		        if( m_ColData == null ) {
		            ret = null;
		        } else {
		            // Native type, JDBC type, precision and scale all go to the converter, as in
		            // the numeric getters.
		            ret = m_DataConv.getObject(m_NativeType, m_JDBCType, m_ColData, m_Precision, m_Scale);
		            // locator data is read through a BLOB object
		            if( ret instanceof byte []) {
		                // The converter is cast to the class built by the main constructor in
		                // order to read its m_LocatorData flag.
		                JdbcDbpsvDataConverterHITACHI data_conv = (JdbcDbpsvDataConverterHITACHI)m_DataConv;
		                if(data_conv.m_LocatorData) {
		                    // The flag is cleared before the value is read, so the next
		                    // getObject() call sees it only if it is raised again.
		                    data_conv.m_LocatorData = false;
		                    JdbhResultBlobClass blob = new JdbhResultBlobClass(
			                            m_Result.getCon(),(byte[])ret,m_Result, this, null);
		                    // Same full-read pattern as getBytes(): the length is cast to int,
		                    // reading starts at position 1, and a length of 0 gives an empty
		                    // array.
		                    int byte_length = (int)(blob.length());
		                    if( byte_length > 0 ) {
		                        ret = blob.getBytes( 1L, byte_length);
		                    } else {
		                        ret = new byte[0];
		                    }
		                }
		            }
		        }
		    }
		}
		if( m_PublicTrace.m_JDBCTrace ) {
			m_PublicTrace.JDBCTraceStack( 11, ClMtd,
							"Return=" + ret );
		}
		return ret;
	}

	/**
	 * Type maps are not supported: after the closed check this always throws, whatever the map
	 * holds.
	 */
	public Object
	getObject( int ColumnIndex, Map map )
	throws SQLException {

		String ClMtd = "[JdbcDbpsvResultSet.getObject(2)(Index)]";
		if( JdbcDbpsvRas.m_MethodTrace ) {
			JdbcDbpsvRas.methodTrace( ClMtd );
		}
		if( m_PublicTrace.m_JDBCTrace ) {
			m_PublicTrace.JDBCTraceStack( 10,  ClMtd,
							"columnIndex=" + ColumnIndex,
							"map=" + map );
		}
		if( this.isClosed() ) {
			String msg = "KFPJ20621-E ResultSet or Statement is closed." + ClMtd;
			m_PublicTrace.traceOutPut();
			throw new SQLException( msg, "R2400", -1020621 );
		}
		// The map is only written to the trace; it is never read.
		String msg = "KFPJ20009-E Not support method. METHOD:ResultSet.getObject(int, Map)" + ClMtd;
		m_PublicTrace.traceOutPut();
		throw new SQLException( msg, "R2400", -1020009 );
	}

	/**
	 * Name form of getObject(int); array columns and locator values are handled there.
	 */
	public Object
	getObject( String ColumnName )
	throws SQLException {

		String ClMtd = "[JdbcDbpsvResultSet.getObject(1)(Name)]";
		if( JdbcDbpsvRas.m_MethodTrace ) {
			JdbcDbpsvRas.methodTrace( ClMtd );
		}
		if( m_PublicTrace.m_JDBCTrace ) {
			m_PublicTrace.JDBCTraceStack( 10,  ClMtd,
							"columnName=" + ColumnName );
		}
		if( this.isClosed() ) {
			String msg = "KFPJ20621-E ResultSet or Statement is closed." + ClMtd;
			m_PublicTrace.traceOutPut();
			throw new SQLException( msg, "R2400", -1020621 );
		}
		Object return_val = getObject( findColumn(ColumnName) );
		if( m_PublicTrace.m_JDBCTrace ) {
			m_PublicTrace.JDBCTraceStack( 11, ClMtd,
							"Return=" + return_val );
		}
		return return_val;
	}

	/**
	 * Name form of the map variant; it throws without resolving the name.
	 */
	public Object
	getObject( String ColumnName, Map map )
	throws SQLException {

		String ClMtd = "[JdbcDbpsvResultSet.getObject(2)(Name)]";
		if( JdbcDbpsvRas.m_MethodTrace ) {
			JdbcDbpsvRas.methodTrace( ClMtd );
		}
		if( m_PublicTrace.m_JDBCTrace ) {
			m_PublicTrace.JDBCTraceStack( 10,  ClMtd,
							"columnName=" + ColumnName,
							"map=" + map );
		}
		if( this.isClosed() ) {
			String msg = "KFPJ20621-E ResultSet or Statement is closed." + ClMtd;
			m_PublicTrace.traceOutPut();
			throw new SQLException( msg, "R2400", -1020621 );
		}
		String msg = "KFPJ20009-E Not support method. METHOD:ResultSet.getObject(String, Map)" + ClMtd;
		m_PublicTrace.traceOutPut();
		throw new SQLException( msg, "R2400", -1020009 );
	}

	/**
	 * References are not supported; this throws the unsupported-method error once the set is known
	 * to be open.
	 */
	public Ref getRef(int columnIndex) throws SQLException{
		String ClMtd="[JdbcDbpsvResultSet.getRef(Index)]";
		if( JdbcDbpsvRas.m_MethodTrace ) {
			JdbcDbpsvRas.methodTrace( ClMtd );
		}
		if( m_PublicTrace.m_JDBCTrace ) {
			m_PublicTrace.JDBCTraceStack( 10,  ClMtd,
						  "columnIndex=" + columnIndex );
		}
		if( this.isClosed() ) {
			String msg = "KFPJ20621-E ResultSet or Statement is closed." + ClMtd;
			m_PublicTrace.traceOutPut();
			throw new SQLException( msg, "R2400", -1020621 );
		}
		String msg = "KFPJ20009-E Not support method. METHOD:ResultSet.getRef(int)" + ClMtd;
		m_PublicTrace.traceOutPut();
		throw new SQLException( msg, "R2400", -1020009 );
	}

	/**
	 * Name form of getRef; it throws without resolving the name.
	 */
	public Ref getRef(String columnName) throws SQLException{
		String ClMtd="[JdbcDbpsvResultSet.getRef(Name)]";
		if( JdbcDbpsvRas.m_MethodTrace ) {
			JdbcDbpsvRas.methodTrace( ClMtd );
		}
		if( m_PublicTrace.m_JDBCTrace ) {
			m_PublicTrace.JDBCTraceStack( 10,  ClMtd,
						  "columnName=" + columnName );
		}
		if( this.isClosed() ) {
			String msg = "KFPJ20621-E ResultSet or Statement is closed." + ClMtd;
			m_PublicTrace.traceOutPut();
			throw new SQLException( msg, "R2400", -1020621 );
		}
		String msg = "KFPJ20009-E Not support method. METHOD:ResultSet.getRef(String)" + ClMtd;
		m_PublicTrace.traceOutPut();
		throw new SQLException( msg, "R2400", -1020009 );
	}

	/**
	 * Returns the row number as m_Result reports it, with no change here.
	 */
	public int
	getRow()
	throws SQLException {

		String ClMtd = "[JdbcDbpsvResultSet.getRow]";
		if( JdbcDbpsvRas.m_MethodTrace ) {
			JdbcDbpsvRas.methodTrace( ClMtd );
		}
		if( m_PublicTrace.m_JDBCTrace ) {
			m_PublicTrace.JDBCTraceStack( 10,  ClMtd);
		}
		if( this.isClosed() ) {
			String msg = "KFPJ20621-E ResultSet or Statement is closed." + ClMtd;
			m_PublicTrace.traceOutPut();
			throw new SQLException( msg, "R2400", -1020621 );
		}
		// How before-first and after-last positions are numbered is decided by m_Result.
		int    ret = m_Result.getRowNo();
		if( m_PublicTrace.m_JDBCTrace ) {
			m_PublicTrace.JDBCTraceStack( 11, ClMtd,
							  "Return=" + ret );
		}
		return ret;
	}

	/**
	 * Code 1 check; SQL NULL gives 0, and conversion uses native type, precision and scale.
	 */
	public short
	getShort( int ColumnIndex )
	throws SQLException {

		String ClMtd = "[JdbcDbpsvResultSet.getShort(Index)]";
		if( JdbcDbpsvRas.m_MethodTrace ) {
			JdbcDbpsvRas.methodTrace( ClMtd );
		}
		if( m_PublicTrace.m_JDBCTrace ) {
			m_PublicTrace.JDBCTraceStack( 10,  ClMtd,
							"columnIndex=" + ColumnIndex );
		}
		// short型 = 1
		init_convert( ColumnIndex, 1);
		if( m_Msg != null) {
			String msg = m_Msg + ClMtd;
			m_PublicTrace.traceOutPut();
			throw new SQLException( msg, "R2400", m_Msg_RC );
		} else {
			short    return_value;
			// The converter is skipped for NULL, and 0 is the placeholder.
			if( m_ColData == null ) {
				return_value = 0;
			} else {
				return_value = m_DataConv.getShort( m_NativeType, m_JDBCType, m_ColData, m_Precision, m_Scale );
			}
			if( m_PublicTrace.m_JDBCTrace ) {
				m_PublicTrace.JDBCTraceStack( 11, ClMtd,
								"Return=" + return_value );
			}
			return return_value;
		}
	}

	/**
	 * Name form of getShort(int).
	 */
	public short
	getShort( String ColumnName )
	throws SQLException {

		String ClMtd = "[JdbcDbpsvResultSet.getShort(Name)]";
		if( JdbcDbpsvRas.m_MethodTrace ) {
			JdbcDbpsvRas.methodTrace( ClMtd );
		}
		if( m_PublicTrace.m_JDBCTrace ) {
			m_PublicTrace.JDBCTraceStack( 10,  ClMtd,
							"columnName=" + ColumnName );
		}
		if( this.isClosed() ) {
			String msg = "KFPJ20621-E ResultSet or Statement is closed." + ClMtd;
			m_PublicTrace.traceOutPut();
			throw new SQLException( msg, "R2400", -1020621 );
		}
		short returnval = getShort( findColumn(ColumnName) );
		if( m_PublicTrace.m_JDBCTrace ) {
			m_PublicTrace.JDBCTraceStack( 11, ClMtd,
							"Return=" + returnval );
		}
		return returnval;
	}

	/**
	 * Returns the statement given at construction, which is null for sets built by the short
	 * constructor.
	 */
	public Statement
	getStatement()
	throws SQLException {

		String ClMtd = "[JdbcDbpsvResultSet.getStatement]";
		if( JdbcDbpsvRas.m_MethodTrace ) {
			JdbcDbpsvRas.methodTrace( ClMtd );
		}
		if( m_PublicTrace.m_JDBCTrace ) {
			m_PublicTrace.JDBCTraceStack( 10,  ClMtd);
		}
		if( this.isClosed() ) {
			String msg = "KFPJ20621-E ResultSet or Statement is closed." + ClMtd;
			m_PublicTrace.traceOutPut();
			throw new SQLException( msg, "R2400", -1020621 );
		}
		if( m_PublicTrace.m_JDBCTrace ) {
			m_PublicTrace.JDBCTraceStack( 11, ClMtd,
							"Return=" + m_Statement );
		}
		// The statement object is returned as stored, not wrapped.
		return m_Statement;
	}

	/**
	 * Code 8 check. Under locator access a BINARY or LONGVARBINARY column is read in full through
	 * getBlob() and the bytes are converted with the column's own native and JDBC types; any other
	 * column is converted straight from m_ColData.
	 */
	public String
	getString( int ColumnIndex )
	throws SQLException {

		String ClMtd = "[JdbcDbpsvResultSet.getString(Index)]";
		if( JdbcDbpsvRas.m_MethodTrace ) {
			JdbcDbpsvRas.methodTrace( ClMtd );
		}
		if( m_PublicTrace.m_JDBCTrace ) {
			m_PublicTrace.JDBCTraceStack( 10,  ClMtd,
							"columnIndex=" + ColumnIndex );
		}
		// VARCHAR型 = 8
		init_convert( ColumnIndex, 8);
		if( m_Msg != null) {
			String msg = m_Msg + ClMtd;
			m_PublicTrace.traceOutPut();
			throw new SQLException( msg, "R2400", m_Msg_RC );
		} else {
			String    return_value;
			// SQL NULL gives null, with wasNull() true from init_convert.
			if(m_ColData == null){
				return_value = null;
			} else if(
					   (m_Result instanceof JdbcDbpsvResultSQLExecute ||    //SQL実行
					    m_Result instanceof JdbcDbpsvResultProcedureExecute)//プロシージャ実行
					   && (m_Result.m_Con.m_LocatorAccess)
					   && ((m_JDBCType == Types.LONGVARBINARY) ||
					   (m_JDBCType == Types.BINARY))
					   ){

				// Blobとしてデータを取得し、VARBINARYとして文字列に変換する。
				JdbhResultBlobClass blob = (JdbhResultBlobClass)getBlob(ColumnIndex);
	    		// The exit trace is written here because this early return skips the common return
	    		// path below.
	    		if( blob == null) {
	    		   	return_value = null;
	    		   	if( m_PublicTrace.m_JDBCTrace ) {
	    		   		m_PublicTrace.JDBCTraceStack( 11, ClMtd,
	    		   				"Return=" + return_value );
	    		   	}
	    		   	return return_value;
	    	   	}
	    	   	byte byteval[];

	    	   	// Full blob read, as in getBytes(): int length, start at position 1, empty array
	    	   	// for length 0.
	    	   	int byte_length = (int)(blob.length());
	    	   	if( byte_length > 0 ) {
	    	       	byteval = blob.getBytes(1L,byte_length);
	    	   	} else {
	    	       	byteval = new byte[0];
	    	   	}
				// The blob bytes are converted with the precision and scale loaded by the last
				// init_convert, which getBlob() ran on this same column.
				return_value
				= m_DataConv.getString(m_NativeType, m_JDBCType,
							       byteval, m_Precision, m_Scale);
			} else {
				// Non-locator path: the in-memory bytes go to the converter as they are.
				return_value
					= m_DataConv.getString(m_NativeType, m_JDBCType, m_ColData, m_Precision, m_Scale);
			}
			if( m_PublicTrace.m_JDBCTrace ) {
				m_PublicTrace.JDBCTraceStack( 11, ClMtd,
								"Return=" + return_value );
			}
			return return_value;
		}
	}

	/**
	 * Name form of getString(int).
	 */
	public String
	getString( String ColumnName )
	throws SQLException {

		String ClMtd = "[JdbcDbpsvResultSet.getString(Name)]";
		if( JdbcDbpsvRas.m_MethodTrace ) {
			JdbcDbpsvRas.methodTrace( ClMtd );
		}
		if( m_PublicTrace.m_JDBCTrace ) {
			m_PublicTrace.JDBCTraceStack( 10,  ClMtd,
							"columnName=" + ColumnName );
		}
		if( this.isClosed() ) {
			String msg = "KFPJ20621-E ResultSet or Statement is closed." + ClMtd;
			m_PublicTrace.traceOutPut();
			throw new SQLException( msg, "R2400", -1020621 );
		}
		String returnval = getString( findColumn(ColumnName) );
		if( m_PublicTrace.m_JDBCTrace ) {
			m_PublicTrace.JDBCTraceStack( 11, ClMtd,
							"Return=" + returnval );
		}
		return returnval;
	}

	/**
	 * Code 11 check; as for dates, only the native and JDBC types reach the converter, and SQL
	 * NULL gives null.
	 */
	public Time
	getTime( int ColumnIndex )
	throws SQLException {

		String ClMtd = "[JdbcDbpsvResultSet.getTime(1)(Index)]";
		if( JdbcDbpsvRas.m_MethodTrace ) {
			JdbcDbpsvRas.methodTrace( ClMtd );
		}
		if( m_PublicTrace.m_JDBCTrace ) {
			m_PublicTrace.JDBCTraceStack( 10,  ClMtd,
							"columnIndex=" + ColumnIndex );
		}
		// TIME型 = 11
		init_convert( ColumnIndex, 11);
		if( m_Msg != null) {
			String msg = m_Msg + ClMtd;
			m_PublicTrace.traceOutPut();
			throw new SQLException( msg, "R2400", m_Msg_RC );
		} else {
			Time    return_value;

			// The converter is called only for non-null data.
			if( m_ColData == null ) {
				return_value = null;
			} else {
				return_value = m_DataConv.getTime( m_NativeType, m_JDBCType, m_ColData );
			}
			if( m_PublicTrace.m_JDBCTrace ) {
				m_PublicTrace.JDBCTraceStack( 11, ClMtd,
								"Return=" + return_value );
			}
			return return_value;
		}
	}

	/**
	 * Relies on getTime(int) for the closed, index and type checks, then applies cal through
	 * JdbcDbpsvConvert.setCalendar.
	 */
	public Time
	getTime( int ColumnIndex, Calendar cal )
	throws SQLException {

		String ClMtd = "[JdbcDbpsvResultSet.getTime(2)(Index)]";
		if( JdbcDbpsvRas.m_MethodTrace ) {
			JdbcDbpsvRas.methodTrace( ClMtd );
		}
		if( m_PublicTrace.m_JDBCTrace ) {
			m_PublicTrace.JDBCTraceStack( 10,  ClMtd,
							"columnIndex=" + ColumnIndex,
							"cal=" + cal );
		}
		Time ret = getTime(ColumnIndex);
		// The adjusted value is cast back to Time.
		Time returnval = (Time)JdbcDbpsvConvert.setCalendar(ret, cal );
		if( m_PublicTrace.m_JDBCTrace ) {
			m_PublicTrace.JDBCTraceStack( 11, ClMtd,
							"Return=" + returnval );
		}
		return returnval;
	}




    // リザルト結果オブジェクト
    // メタデータ
    // 警告情報
    // Stringデータ変換クラス
    //getXXX関数のデータ変換クラス
    // 取得されたリザルトセットのタイプ
    // 値を取得したカラムがNULL値かを判定するフラグ
    // カラムの数
    // トレース出力クラス
    //-- データコンバート用変数  JdbcDbpsvConvert用 --//
    // HiRDBから返されたネイティヴデータタイプ
    // 取得されたJDBCデータ型
    // 取得されたカラムデータ列
    // データ精度
    // 有効な小数点桁数
    // 内部エラーメッセージ
    
    
    //************************************************************************
    // <B>機能：JDBCタイプがtimeのカラム値をCILANDOR Timeオブジェクトとして取得する.</B><BR>
    // 処理詳細：<BR>
    //  方法：<BR>
    //    getTime(int columnIndex)へ処理の委譲.<BR>
    //
    // RETURN CILANDOR Time値<BR>
    // 1:列名称<BR>
    // throws SQLException
    //************************************************************************
    public Time getTime(String columnName) throws SQLException {
      // Name form: closed check, findColumn, then getTime(int).
      final String METHOD_NAME = "[JdbcDbpsvResultSet.getTime(1)(Name)]";
      //======== ログ処理 ========//
      if(JdbcDbpsvRas.m_MethodTrace){
        JdbcDbpsvRas.methodTrace(METHOD_NAME);
      }
      if (this.m_PublicTrace.m_JDBCTrace) {
        this.m_PublicTrace.JDBCTraceStack(10,
                                     METHOD_NAME,
                                         "columnName=" + columnName);
      }
      //======== 事前処理 ========//
      if (isClosed()) { // リザルトセットがクローズされていないかをチェック
        String aMsg = "KFPJ20621-E ResultSet or Statement is closed." + METHOD_NAME;
        m_PublicTrace.traceOutPut();
        throw new SQLException(aMsg, "R2400", -1020621);
      }
      //======== メイン処理 ========//
      Time res = getTime(findColumn(columnName));
      //======== ログ処理 ========//
      if (this.m_PublicTrace.m_JDBCTrace) {
        this.m_PublicTrace.JDBCTraceStack(11,
                                     METHOD_NAME,
                                         "Return=" + res);
      }
      return res;      
    }
    
    //************************************************************************
    // <B>機能：JDBCタイプがtimeのカラム値をCILANDOR Timeオブジェクトとして取得する.</B><BR>
    // 処理詳細：<BR>
    //  方法：<BR>
    //    getTime(int columnIndex, Calendar cal)へ処理の委譲.<BR>
    //
    // RETURN CILANDOR Time値<BR>
    // 1:列名称
    // 2:指定カレンダ<BR>
    // throws SQLException
    //************************************************************************
    public Time getTime(String columnName, Calendar cal) throws SQLException {
      // Name form of the calendar variant; it resolves the name, then calls getTime(int,
      // Calendar).
      final String METHOD_NAME = "[JdbcDbpsvResultSet.getTime(2)(Name)]";
      //======== ログ処理 ========//
      if(JdbcDbpsvRas.m_MethodTrace){
        JdbcDbpsvRas.methodTrace(METHOD_NAME);
      }
      if (this.m_PublicTrace.m_JDBCTrace) {
        this.m_PublicTrace.JDBCTraceStack(10,
                                     METHOD_NAME,
                                         "columnName=" + columnName,
                                         "cal=" + cal);
      }
      //======== 事前処理 ========//
      if (isClosed()) { // リザルトセットがクローズされていないかをチェック
        String aMsg = "KFPJ20621-E ResultSet or Statement is closed." + METHOD_NAME;
        m_PublicTrace.traceOutPut();
        throw new SQLException(aMsg, "R2400", -1020621);
      }
      //======== メイン処理 ========//
      Time res = getTime(findColumn(columnName),cal);
      //======== ログ処理 ========//
      if (this.m_PublicTrace.m_JDBCTrace) {
        this.m_PublicTrace.JDBCTraceStack(11,
                                     METHOD_NAME,
                                         "Return=" + res);
      }
      return res;      
    }

    //************************************************************************
    // <B>機能：JDBCタイプがtimestampのカラム値を CILANDOR Timestampオブジェクトとして取得する.</B><BR>
    // 処理詳細：<BR>
    //  方法：<BR>
    //    ・init_convert()で初期化.<BR>
    //      ・カラムのJDBC型からTimestampを取得できない場合例外を送出する.<BR>
    //    ・データがNULLならnullを、それ以外は変換したTimestampを返す.<BR>
    //
    // RETURN CILANDOR Timestamp値<BR>
    // 1:列インデックス<BR>
    // throws SQLException
    //************************************************************************
    public Timestamp getTimestamp(int columnIndex) throws SQLException {
      // Code 12 check; SQL NULL gives null, otherwise m_DataConv.getTimestamp converts using the
      // native and JDBC types.
      final String METHOD_NAME = "[JdbcDbpsvResultSet.getTimestamp(1)(Index)]";
      //======== ログ処理 ========//
      if(JdbcDbpsvRas.m_MethodTrace){
        JdbcDbpsvRas.methodTrace(METHOD_NAME);
      }
      if (this.m_PublicTrace.m_JDBCTrace) {
        this.m_PublicTrace.JDBCTraceStack(10,
                                     METHOD_NAME,
                                         "columnIndex=" + columnIndex);
      }
      //======== メイン処理 ========//
      // カラムインデックス・チェック
      Timestamp aResult;
      // Rejects a closed set, a bad index or a column that cannot give a timestamp, and loads the
      // column state.
      init_convert(columnIndex,12);
      if(m_Msg != null) {
        String aMsg = m_Msg + METHOD_NAME;
        m_PublicTrace.traceOutPut();
        throw new SQLException(aMsg, "R2400", m_Msg_RC);
      }
      // A null timestamp leaves wasNull() true from init_convert.
      if(m_ColData == null)
        aResult = null;
      else
        aResult = m_DataConv.getTimestamp(m_NativeType,m_JDBCType,m_ColData);
      //======== ログ処理 ========//
      if (this.m_PublicTrace.m_JDBCTrace) {
        this.m_PublicTrace.JDBCTraceStack(11,
                                     METHOD_NAME,
                                         "Return=" + aResult);
      }
      return aResult;
    }
    
    //************************************************************************
    // <B>機能：JDBCタイプがtimestampのカラム値を指定されたカレンダーを使用して、
    //          　CILANDOR Timestampオブジェクトとして取得する.</B><BR>
    // 処理詳細：<BR>
    //  方法：<BR>
    //    getTimestamp(int columnIndex)で取得した結果のタイムスタンプに対し、
    //    引数のカレンダーで補正を行う。
    //
    // RETURN CILANDOR Timestamp値<BR>
    // 1:列インデックス<BR>
    // 2:指定カレンダ<BR>
    // throws SQLException
    //************************************************************************
    public Timestamp getTimestamp(int columnIndex,Calendar cal) throws SQLException {
      // Has no closed check of its own; getTimestamp(int) provides it, and cal is then applied
      // through JdbcDbpsvConvert.setCalendar.
      final String METHOD_NAME = "[JdbcDbpsvResultSet.getTimestamp(2)(Index)]";
      //======== ログ処理 ========//
      if(JdbcDbpsvRas.m_MethodTrace){
        JdbcDbpsvRas.methodTrace(METHOD_NAME);
      }
      if (this.m_PublicTrace.m_JDBCTrace) {
        this.m_PublicTrace.JDBCTraceStack(10,
                                     METHOD_NAME,
                                         "columnIndex=" + columnIndex,
                                         "cal=" + cal);
      }
      //======== メイン処理 ========//
      Timestamp res = 
        (Timestamp)JdbcDbpsvConvert.setCalendar(getTimestamp(columnIndex),cal);
      //======== ログ処理 ========//
      if (this.m_PublicTrace.m_JDBCTrace) {
        this.m_PublicTrace.JDBCTraceStack(11,
                                     METHOD_NAME,
                                         "Return=" + res);
      }
      return res;
    }

    //************************************************************************
    // <B>機能：JDBCタイプがtimestampのカラム値をCILANDOR Timestampオブジェクトとして取得する.</B><BR>
    // 処理詳細：<BR>
    //  方法：<BR>
    //    getTimestamp(columnIndex)へ処理の委譲.<BR>
    //
    // RETURN CILANDOR Timestamp値<BR>
    // 1:列名称<BR>
    // throws SQLException
    //************************************************************************
    public Timestamp getTimestamp(String columnName) throws SQLException {
      // Name form of getTimestamp(int).
      final String METHOD_NAME = "[JdbcDbpsvResultSet.getTimestamp(1)(Name)]";
      //======== ログ処理 ========//
      if(JdbcDbpsvRas.m_MethodTrace){
        JdbcDbpsvRas.methodTrace(METHOD_NAME);
      }
      if (this.m_PublicTrace.m_JDBCTrace) {
        this.m_PublicTrace.JDBCTraceStack(10,
                                     METHOD_NAME,
                                         "columnName=" + columnName);
      }
      //======== 事前処理 ========//
      if (isClosed()) { // リザルトセットがクローズされていないかをチェック
        String aMsg = "KFPJ20621-E ResultSet or Statement is closed." + METHOD_NAME;
        m_PublicTrace.traceOutPut();
        throw new SQLException(aMsg, "R2400", -1020621);
      }
      //======== メイン処理 ========//
      Timestamp res = getTimestamp(findColumn(columnName));
      //======== ログ処理 ========//
      if (this.m_PublicTrace.m_JDBCTrace) {
        this.m_PublicTrace.JDBCTraceStack(11,
                                     METHOD_NAME,
                                         "Return=" + res);
      }
      return res;      
    }

    //************************************************************************
    // <B>機能：JDBCタイプがtimestampのカラム値を指定されたカレンダーを使用して、
    //　        　CILANDOR Timestampオブジェクトとして取得する.</B><BR>
    // 処理詳細：<BR>
    //  方法：<BR>
    //    getTimestamp(findColumn(columnName), cal)へ処理の委譲.<BR>
    //
    // RETURN CILANDOR Timestamp値<BR>
    // 1:列名称<BR>
    // 2:指定カレンダ<BR>
    // throws SQLException
    //************************************************************************
    public Timestamp getTimestamp(String columnName,Calendar cal) throws SQLException {
      // Name form of the calendar variant.
      final String METHOD_NAME = "[JdbcDbpsvResultSet.getTimestamp(2)(Name)]";
      //======== ログ処理 ========//
      if(JdbcDbpsvRas.m_MethodTrace){
        JdbcDbpsvRas.methodTrace(METHOD_NAME);
      }
      if (this.m_PublicTrace.m_JDBCTrace) {
        this.m_PublicTrace.JDBCTraceStack(10,
                                     METHOD_NAME,
                                         "columnName=" + columnName,
                                         "cal=" + cal);
      }
      //======== 事前処理 ========//
      if (isClosed()) { // リザルトセットがクローズされていないかをチェック
        String aMsg = "KFPJ20621-E ResultSet or Statement is closed." + METHOD_NAME;
        m_PublicTrace.traceOutPut();
        throw new SQLException(aMsg, "R2400", -1020621);
      }
      //======== メイン処理 ========//
      Timestamp res = getTimestamp(findColumn(columnName),cal);
      //======== ログ処理 ========//
      if (this.m_PublicTrace.m_JDBCTrace) {
        this.m_PublicTrace.JDBCTraceStack(11,
                                     METHOD_NAME,
                                         "Return=" + res);
      }
      return res;      
    }
    
    //************************************************************************
    // <B>機能：リザルトセットのタイプ取得.</B><BR>
    // 処理詳細：<BR>
    //  方法：<BR>
    //   保持しているリザルトセットのタイプを返す<BR>
    // RETURN リザルトセットのタイプ<BR>
    // 引数なし<BR>
    // throws SQLException<BR>
    //************************************************************************
    public int getType() throws SQLException {
      // Returns the type given at construction, TYPE_FORWARD_ONLY for the short constructor.
      final String METHOD_NAME = "[JdbcDbpsvResultSet.getType]";
      //======== ログ処理 ========//
      if(JdbcDbpsvRas.m_MethodTrace){
        JdbcDbpsvRas.methodTrace(METHOD_NAME);
      }
      if (this.m_PublicTrace.m_JDBCTrace) {
        this.m_PublicTrace.JDBCTraceStack(10,
                                     METHOD_NAME);      
      }
      //======== 事前処理 ========//
      if (isClosed()) { // リザルトセットがクローズされていないかをチェック
        String aMsg = "KFPJ20621-E ResultSet or Statement is closed." + METHOD_NAME;
        m_PublicTrace.traceOutPut();
        throw new SQLException(aMsg, "R2400", -1020621);
      }
      //======== ログ処理 ========//
      if (this.m_PublicTrace.m_JDBCTrace) {
        this.m_PublicTrace.JDBCTraceStack(11,
                                     METHOD_NAME,
                                         "Return=" + m_ResultSetType);
      }
      return m_ResultSetType;
    }
    
    //************************************************************************
    // <B>機能：カラム値をInputStream文字列として取得する.</B><BR>
    // 処理詳細：<BR>
    //  方法：<BR>
    //   ・関数[init_convert(columnIndex,getXXX_type)]を呼び出して初期化.<BR>
    //   ・カラムのJDBC型からユニコードストリームを取得できない場合は例外を送出する.<BR>
    //   ・カラムデータがNULLの場合nullを返す.<BR>
    //   ・ロケータアクセスでBINARY/LONGVARBINARYの場合はBLOBからバイト列を取得する.<BR>
    //   ・それ以外は最大フィールドサイズで切り詰めたカラムデータを文字列に変換する.<BR>
    //   ・文字列をwriteUTF()で書き出し(先頭2バイトが長さ)、そのバイト列のストリームを返す.<BR>
    // <BR>
    // RETURN null:NULLを返すとき<BR>
    //        InputStream:ユニコード文字列のInputStream<BR>
    // ARG 1:列インデックス<BR>
    // throws SQLException
    //************************************************************************
    public InputStream getUnicodeStream(int columnIndex) throws SQLException {
      // The stream content is not raw text: writeUTF emits a two-byte big-endian length followed
      // by modified UTF-8, so the string "AB" becomes the four bytes 00 02 41 42.
      final String METHOD_NAME = "[JdbcDbpsvResultSet.getUnicodeStream(Index)]";
      //======== ログ処理 ========//
      if(JdbcDbpsvRas.m_MethodTrace){
        JdbcDbpsvRas.methodTrace(METHOD_NAME);
      }
      if (this.m_PublicTrace.m_JDBCTrace) {
        this.m_PublicTrace.JDBCTraceStack(10,
                                     METHOD_NAME,
                                         "columnIndex=" + columnIndex);
      }
      //======== 事前処理 ========// 
      init_convert(columnIndex, 14);
      if(m_Msg != null) {
        String aMsg = m_Msg + METHOD_NAME;
        m_PublicTrace.traceOutPut();
        throw new SQLException(aMsg, "R2400", m_Msg_RC);
      }
      JdbcDbpsvDataStream res;
      // SQL NULL gives null; wasNull() is already true.
      if(m_ColData == null)
        res = null;
      else
      {
        // UNICODEストリーム取り出し
        String strData;
        
        // Types -4 and -2 are java.sql.Types LONGVARBINARY and BINARY, the same pair
        // getCharacterStream() and getString() test by name.
        if((m_Result instanceof JdbcDbpsvResultSQLExecute ||
            m_Result instanceof JdbcDbpsvResultProcedureExecute) &&
           m_Result.m_Con.m_LocatorAccess &&
           (m_JDBCType == -4 || m_JDBCType == -2))
        {
          JdbhResultBlobClass aBlob = (JdbhResultBlobClass) getBlob(columnIndex);
          // getBlob() returns null for SQL NULL; the exit trace is written here because this
          // return skips the common path.
          if (aBlob == null)
          {
            InputStream aNull = null;
            
            if (this.m_PublicTrace.m_JDBCTrace) {
              this.m_PublicTrace.JDBCTraceStack(11,
                                           METHOD_NAME,
                                               "Return=" + aNull);
            }
            return aNull;
          }
          byte[] aBytes;
          // Full blob read: int length, read from position 1, empty array for length 0.
          int aLen = (int)aBlob.length();
          if(aLen > 0)
            aBytes = aBlob.getBytes(1L, aLen);
          else
            aBytes = new byte[0];
          strData = m_Converter.BytesToString(aBytes);
        }
        else if ((m_DataConv.m_setMaxFiledSize != 0) &&
                 (m_DataConv.m_setMaxFiledSize < m_ColData.length))
        {
          // Truncation applies to the bytes before decoding; with a limit of 8, only 8 bytes are
          // decoded.
          byte[] aBytes = new byte[m_DataConv.m_setMaxFiledSize];
          System.arraycopy(m_ColData, 0, aBytes, 0, m_DataConv.m_setMaxFiledSize);
          strData = m_Converter.BytesToString(aBytes);
        }
        else
          strData = m_Converter.BytesToString(m_ColData);
          
        // 出力
        ByteArrayOutputStream DOBApaSO = new ByteArrayOutputStream();

        // The data stream wraps an in-memory buffer, so the complete encoded value is built before
        // the result stream exists.
        DataOutputStream DOSapSO = new DataOutputStream(DOBApaSO);
        try
        {
          // writeUTF throws UTFDataFormatException, an IOException, when the encoded string
          // exceeds 65535 bytes; that and any other IOException become the stream-write error.
          DOSapSO.writeUTF(strData);
        }catch(IOException e)
        {
          // The error code reported is -1020005, apart from the init_convert codes.
          String aMsg = "KFPJ20005-E Unable to write stream." + METHOD_NAME;
          m_PublicTrace.traceOutPut();
          throw new SQLException(aMsg, "R2400", -1020005);
        }
        
        // The buffer holds the length prefix and the encoded characters together.
        byte data[] = DOBApaSO.toByteArray();
        res = new JdbcDbpsvDataStream(data);
      }    
      //======== ログ処理 ========//
      if (this.m_PublicTrace.m_JDBCTrace) {
        this.m_PublicTrace.JDBCTraceStack(11,
                                     METHOD_NAME,
                                         "Return=" + res);
      }
      return res;    
    }
    
    //************************************************************************
    // <B>機能：カラム名を指定してカラム値をInputStream文字列として取得する.</B><BR>
    // 処理詳細：<BR>
    //  方法：<BR>
    //   ・getUnicodeStream(findColumn(columnName))へ処理を委譲<BR>
    // <BR>
    // RETURN null:NULLを返すとき<BR>
    //        InputStream:ユニコード文字列のInputStream<BR>
    // ARG 1:カラム名<BR>
    // throws SQLException
    //************************************************************************
    public InputStream getUnicodeStream(String columnName) throws SQLException {
      // Name form: closed check, findColumn, then getUnicodeStream(int).
      final String METHOD_NAME = "[JdbcDbpsvResultSet.getUnicodeStream(Name)]";
      //======== ログ処理 ========//
      if(JdbcDbpsvRas.m_MethodTrace){
        JdbcDbpsvRas.methodTrace(METHOD_NAME);
      }
      if (this.m_PublicTrace.m_JDBCTrace) {
        this.m_PublicTrace.JDBCTraceStack(10,
                                     METHOD_NAME,
                                         "columnName=" + columnName);
      }
      if (isClosed()) { // リザルトセットがクローズされていないかをチェック
        String aMsg = "KFPJ20621-E ResultSet or Statement is closed." + METHOD_NAME;
        m_PublicTrace.traceOutPut();
        throw new SQLException(aMsg, "R2400", -1020621);
      }
      InputStream res = getUnicodeStream(findColumn(columnName));
      //======== ログ処理 ========//
      if (this.m_PublicTrace.m_JDBCTrace) {
        this.m_PublicTrace.JDBCTraceStack(11,
                                     METHOD_NAME,
                                         "Return=" + res);
      }
      return res;
    }

    //************************************************************************
    // <B>機能：JDBCドライバーが呼び出した呼び出し元に返す最初の警告情報を返す.</B><BR>
    // 処理詳細：<BR>
    //  方法：<BR>
    //    リザルトクラスから発生した警告情報を取得する.<BR>
    //    警告が無ければnullを返す.<BR>
    // RETURN SQLWarningオブジェクト<BR>
    // 引数は無し<BR>
    // throws SQLException<BR>
    //************************************************************************
    public SQLWarning getWarnings() throws SQLException {
      // Returns m_Result's warning; the navigation methods clear it before each successful move.
      final String METHOD_NAME = "[JdbcDbpsvResultSet.getWarnings]";
      //======== ログ処理 ========//
      if(JdbcDbpsvRas.m_MethodTrace){
        JdbcDbpsvRas.methodTrace(METHOD_NAME);
      }
      if (this.m_PublicTrace.m_JDBCTrace) {
        this.m_PublicTrace.JDBCTraceStack(10,
                                     METHOD_NAME);      
      }
      //======== 事前処理 ========//
      if (isClosed()) { // リザルトセットがクローズされていないかをチェック
        String aMsg = "KFPJ20621-E ResultSet or Statement is closed." + METHOD_NAME;
        m_PublicTrace.traceOutPut();
        throw new SQLException(aMsg, "R2400", -1020621);
      }
      if (this.m_PublicTrace.m_JDBCTrace) {
        this.m_PublicTrace.JDBCTraceStack(11,
                                     METHOD_NAME,
                                         "Return=" + m_SQLWarning);
      }
      if(m_Result == null) return null;
      // m_Result is non-null here because of the closed check above.
      return m_Result.getWarning();
    }    

    //************************************************************************
    // <B>機能：取得対象となるカラムが指定データ型と一致しているかをチェックし、
    //           合致しているかつそのときNULLでなければ、値を取得しデータ変換処理を行う.</B><BR>
    // 処理詳細：<BR>
    //  方法：<BR>
    //    ・カラムインデックスが有効な範囲内か判定　<BR>
    //      ・入力された型が指定カラムのJDBC型と一致しているか判定<BR>
    //      ・カラムデータを取得し、NULLかどうかをwasNullに設定する<BR>
    //    ・エラー時はm_Msgとm_Msg_RCを設定する<BR>
    // RETURN いらない<BR>
    // 1:カラムインデックス<BR>
    // 2:データコンバートタイプ<BR>
    // throws SQLException<BR>
    //************************************************************************
    private void init_convert(int columnIndex,int getXXX_type) throws SQLException{
      // Shared preparation for the typed getters. It reports problems through m_Msg and m_Msg_RC
      // instead of throwing, and the caller appends its own trace name and throws. Checks run in
      // order, closed, index, type; on success it clears m_Msg, loads m_ColData and m_wasNull, and
      // for non-null values also the native type, precision and scale.
      String METHOD_NAME = "[JdbcDbpsvResultSet.init_convert]";
      if(JdbcDbpsvRas.m_MethodTrace){
        JdbcDbpsvRas.methodTrace(METHOD_NAME);
      }
      // A closed set fails here before m_ColumnCount or m_MetaData, both cleared by close(), are
      // read.
      if (isClosed()) { // リザルトセットがクローズされていないかをチェック
        m_Msg = "KFPJ20621-E ResultSet or Statement is closed.";
        m_Msg_RC = -1020621;
        return;
      }
      // Valid indexes are 1 to m_ColumnCount; with 4 columns, 0 and 5 fail with -1020627.
      if(columnIndex < 1 || m_ColumnCount < columnIndex) { // カラムインデックスチェック
        m_Msg = "KFPJ20627-E Invalid number of get column index.";
        m_Msg_RC = -1020627;
        return;
      }
      // m_JDBCType is stored before the type check, so it changes even when the check then fails.
      m_JDBCType = m_MetaData.getColumnType(columnIndex);
      // check_getXXX returns 0 when the getter code cannot read this JDBC type; each code has its
      // own message and return code, so code 2 on a column that cannot give an int yields
      // -1020608.
      if (JdbcDbpsvSQLTypes.check_getXXX(getXXX_type,m_JDBCType)==0){ //データ型チェック
        // キャストが出来ない場合
        switch(getXXX_type) {
          case 0 : // byte
            m_Msg = "KFPJ20606-E Unable to get data byte.";
            m_Msg_RC = -1020606;
            return;
          case 1 : // short
            m_Msg = "KFPJ20607-E Unable to get data short.";
            m_Msg_RC = -1020607;
            return;
          case 2 : // int
            m_Msg = "KFPJ20608-E Unable to get data int.";
            m_Msg_RC = -1020608;
            return;
          case 3 : // long
            m_Msg = "KFPJ20609-E Unable to get data long.";
            m_Msg_RC = -1020609;
            return;
          case 4 : // float
            m_Msg = "KFPJ20610-E Unable to get data float.";
            m_Msg_RC = -1020610;
            return;
          case 5 : // double
            m_Msg = "KFPJ20611-E Unable to get data double.";
            m_Msg_RC = -1020611;
            return;
          case 6 : // BigDecimal
            m_Msg = "KFPJ20612-E Unable to get data BigDecimal.";
            m_Msg_RC = -1020612;
            return;
          case 7 : // boolean
            m_Msg = "KFPJ20605-E Unable to get data boolean.";
            m_Msg_RC = -1020605;
            return;
          case 8 : // String
            m_Msg = "KFPJ20604-E Unable to get data string.";
            m_Msg_RC = -1020604;
            return;
          case 9 : // byte[]
            m_Msg = "KFPJ20613-E Unable to get data bytes.";
            m_Msg_RC = -1020613;
            return;
          case 10 : // Date
            m_Msg = "KFPJ20614-E Unable to get data Date.";
            m_Msg_RC = -1020614;
            return;
          case 11 : // Time
            m_Msg = "KFPJ20615-E Unable to get data Time.";
            m_Msg_RC = -1020615;
            return;
          case 12 : // Timestamp
            m_Msg = "KFPJ20616-E Unable to get data Timestamp.";
            m_Msg_RC = -1020616;
            return;
          case 13 : // ASCIIストリーム
            m_Msg = "KFPJ20617-E Unable to get ascii stream.";
            m_Msg_RC = -1020617;
            return;
          case 14 : // UNICODEストリーム
            m_Msg = "KFPJ20618-E Unable to get unicode stream.";
            m_Msg_RC = -1020618;
            return;
          case 15 : // バイナリストリーム
            m_Msg = "KFPJ20619-E Unable to get binary stream.";
            m_Msg_RC = -1020619;
            return;
          case 17 : // 文字ストリーム
            m_Msg = "KFPJ20622-E Unable to get character stream.";
            m_Msg_RC = -1020622;
            return;
          case 19 : // BLOB
            m_Msg = "KFPJ20637-E Unable to get data BLOB.";
            m_Msg_RC = -1020637;
            return;
          default :
            return;
        }
      }
      // Cleared only here, after every check passes, so a message from an earlier failed read does
      // not carry into this one.
      m_Msg = null;
      // Raw bytes come from m_Result for the current row; null means SQL NULL.
      m_ColData = m_Result.getColData(columnIndex);
      if(m_ColData == null){
        m_wasNull = true;
      }else{
        m_wasNull = false;
        // For a null column the native type, precision and scale keep the previous read's values;
        // the getters do not use them then, because they test m_ColData first.
        m_NativeType = m_MetaData.getColumnNativeType(columnIndex);
        m_Precision = m_MetaData.getPrecision(columnIndex);
        m_Scale = m_MetaData.getScale(columnIndex);
      }
    }

    //************************************************************************
    // <B>機能：INSERT.</B><BR>
    // 処理詳細：<BR>
    //  方法：<BR>
    //   ・CONCUR_UPDATABLEは未サポートのため常に例外を送出する<BR>
    //
    // RETURN いらない<BR>
    // 引数なし<BR>
    // throws SQLException<BR>
    //************************************************************************
    public  void insertRow() throws SQLException {
      // Always throws after its closed check; there is no insert row.
      final String METHOD_NAME = "[JdbcDbpsvResultSet.insertRow]";
      //======== ログ処理 ========//
      if(JdbcDbpsvRas.m_MethodTrace){
        JdbcDbpsvRas.methodTrace(METHOD_NAME);
      }
      if (this.m_PublicTrace.m_JDBCTrace) {
        this.m_PublicTrace.JDBCTraceStack(10,
                                     METHOD_NAME);      
      }
      if (isClosed()) { // リザルトセットがクローズされていないかをチェック
        String aMsg = "KFPJ20621-E ResultSet or Statement is closed." + METHOD_NAME;
        m_PublicTrace.traceOutPut();
        throw new SQLException(aMsg, "R2400", -1020621);
      }
      String aMsg = "KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency. The method is invalid. METHOD:insertRow()" + METHOD_NAME;
      m_PublicTrace.traceOutPut();
      throw new SQLException(aMsg, "R2400", -1020634);
    }
    
    //************************************************************************
    // <B>機能：カーソルが最終行の後にあるかを判定する.</B><BR>
    // 処理詳細：<BR>
    //  方法：<BR>
    //    リザルトクラスへ処理を委譲<BR>
    // RETURN true:最終行の後<BR>
    //        false:それ以外<BR>
    // 引数なし<BR>
    // throws SQLException<BR>
    //************************************************************************
    public boolean isAfterLast() throws SQLException{
      // Delegates to m_Result.isAfterLast(); only an open set is required, so this also works on
      // forward-only sets.
      final String METHOD_NAME = "[JdbcDbpsvResultSet.isAfterLast]";
      int aRowNo = 1;
      //======== ログ処理 ========//
      if(JdbcDbpsvRas.m_MethodTrace){
        JdbcDbpsvRas.methodTrace(METHOD_NAME);
      }
      if (this.m_PublicTrace.m_JDBCTrace) {
        this.m_PublicTrace.JDBCTraceStack(10,
                                     METHOD_NAME);      
      }
      //======== 事前処理 ========//
      if (isClosed()) { // リザルトセットがクローズされていないかをチェック
        String aMsg = "KFPJ20621-E ResultSet or Statement is closed." + METHOD_NAME;
        m_PublicTrace.traceOutPut();
        throw new SQLException(aMsg, "R2400", -1020621);
      }
      m_Result.isAfterLast();
      //======== メイン処理 ========//
      boolean res = m_Result.isAfterLast();
      //======== ログ処理 ========//
      if (this.m_PublicTrace.m_JDBCTrace) {
        this.m_PublicTrace.JDBCTraceStack(11,
                                     METHOD_NAME,
                                         "Return=" + res);
      }
      return res;
    }

    //************************************************************************
    // <B>機能：カーソルが先頭行の前にあるかを判定する.</B><BR>
    // 処理詳細：<BR>
    //  方法：<BR>
    //    リザルトクラスへ処理を委譲<BR>
    // RETURN true:先頭行の前<BR>
    //        false:それ以外<BR>
    // 引数なし<BR>
    // throws SQLException<BR>
    //************************************************************************
    public boolean isBeforeFirst() throws SQLException{
      // Delegates to m_Result.isBeforeFirst(); like isAfterLast() it needs only an open set and is
      // allowed on any type.
      final String METHOD_NAME = "[JdbcDbpsvResultSet.isBeforeFirst]";
      int aRowNo = 1;
      //======== ログ処理 ========//
      if(JdbcDbpsvRas.m_MethodTrace){
        JdbcDbpsvRas.methodTrace(METHOD_NAME);
      }
      if (this.m_PublicTrace.m_JDBCTrace) {
        this.m_PublicTrace.JDBCTraceStack(10,
                                     METHOD_NAME);      
      }
      //======== 事前処理 ========//
      if (isClosed()) { // リザルトセットがクローズされていないかをチェック
        String aMsg = "KFPJ20621-E ResultSet or Statement is closed." + METHOD_NAME;
        m_PublicTrace.traceOutPut();
        throw new SQLException(aMsg, "R2400", -1020621);
      }
      //======== メイン処理 ========//
      boolean res = m_Result.isBeforeFirst();
      //======== ログ処理 ========//
      if (this.m_PublicTrace.m_JDBCTrace) {
        this.m_PublicTrace.JDBCTraceStack(11,
                                     METHOD_NAME,
                                         "Return=" + res);
      }
      return res;
    }

    //************************************************************************
    // <B>機能：クローズ判定メソッド.</B><BR>
    // 処理詳細：<BR>
    //  方法：<BR>
    //   ・リザルトオブジェクトが無い場合をクローズとみなす<BR>
    // RETURN true:クローズされている<BR>
    //        false:オープンしている<BR>
    // 引数なし<BR>
    //************************************************************************
    public boolean isClosed(){
      // Only m_Result is consulted: a non-null result means open, whatever the state of the
      // statement or connection.
      final String METHOD_NAME = "[JdbcDbpsvResultSet.isClosed]";
      //======== ログ処理 ========//
      if(JdbcDbpsvRas.m_MethodTrace){
        JdbcDbpsvRas.methodTrace(METHOD_NAME);
      }

      // close() nulls m_Result after closing it, which makes this true from then on.
      if(m_Result == null){
        return true;
      }else{
        return false;
      }
    }    

	// データメンバ


	public boolean isFirst() throws SQLException
	{
		// Delegates to m_Result.isFirst(); there is no type check, so forward-only sets can ask
		// too.
		final String methodName = "[JdbcDbpsvResultSet.isFirst]";
		final int disconnect = 1;

		if(JdbcDbpsvRas.m_MethodTrace)
		{
			JdbcDbpsvRas.methodTrace(methodName);
		}
		if(m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(10,methodName);
		}

		if(isClosed())
		{
			String logMessage =	"KFPJ20621-E ResultSet or Statement is closed.";
			logMessage += methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(logMessage,"R2400",-1020621);
		}

		// Warnings are not cleared, since the position does not change.
		boolean retBoolean = m_Result.isFirst();

		if(m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(11,methodName,
				"Return=" + retBoolean);
		}

		return retBoolean;
	}

	public boolean isLast() throws SQLException
	{
		// Delegates to m_Result.isLast() after the closed check; allowed on every result-set type.
		final String methodName = "[JdbcDbpsvResultSet.isLast]";
		final int disconnect = 1;

		if(JdbcDbpsvRas.m_MethodTrace)
		{
			JdbcDbpsvRas.methodTrace(methodName);
		}
		if(m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(10,methodName);
		}

		if(isClosed())
		{
			String logMessage =	"KFPJ20621-E ResultSet or Statement is closed.";
			logMessage += methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(logMessage,"R2400",-1020621);
		}

		boolean retBoolean = m_Result.isLast();

		if(m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(11,methodName,
				"Return=" + retBoolean);
		}

		return retBoolean;
	}

	public boolean last() throws SQLException
	{
		// Closed check, then forward-only check, then warnings are cleared and m_Result moves to
		// the last row; its boolean is returned unchanged.
		final String methodName = "[JdbcDbpsvResultSet.last]";
		final int disconnect = 1;

		if(JdbcDbpsvRas.m_MethodTrace)
		{
			JdbcDbpsvRas.methodTrace(methodName);
		}
		if(m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(10,methodName);
		}

		if(isClosed())
		{
			String logMessage =	"KFPJ20621-E ResultSet or Statement is closed.";
			logMessage += methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(logMessage,"R2400",-1020621);
		}

		// Reaching the last row needs a scrollable set, so forward-only sets are refused.
		if(m_ResultSetType == ResultSet.TYPE_FORWARD_ONLY)
		{
			String logMessage =	"KFPJ20633-E Current ResultSet is TYPE_FORWARD_ONLY. The method is invalid. METHOD:last()";
			logMessage += methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(logMessage,"R2400",-1020633);
		}

		// Warnings are cleared only after both checks pass, so a refused call leaves the previous
		// warning in place.
		clearWarnings();
		boolean retBoolean = m_Result.last();

		if(m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(11,methodName,
				"Return=" + retBoolean);
		}

		return retBoolean;
	}

	public void moveToCurrentRow() throws SQLException
	{
		// Always throws after its closed check; with no insert row there is no row to return from.
		final String methodName = "[JdbcDbpsvResultSet.moveToCurrentRow]";
		if(m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(10,methodName);
		}

		if(isClosed())
		{
			String logMessage =	"KFPJ20621-E ResultSet or Statement is closed.";
			logMessage += methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(logMessage,"R2400",-1020621);
		}

		String logMessage =	"KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency. The method is invalid. METHOD:moveToCurrentRow()";
		logMessage += methodName;
		m_PublicTrace.traceOutPut();
		throw new SQLException(logMessage,"R2400",-1020634);
	}

	public void moveToInsertRow() throws SQLException
	{
		// Always throws after its closed check; updatable concurrency is not supported.
		final String methodName = "[JdbcDbpsvResultSet.moveToInsertRow]";
		if(m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(10,methodName);
		}

		if(isClosed())
		{
			String logMessage =	"KFPJ20621-E ResultSet or Statement is closed.";
			logMessage += methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(logMessage,"R2400",-1020621);
		}

		String logMessage =	"KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency. The method is invalid. METHOD:moveToInsertRow()";
		logMessage += methodName;
		m_PublicTrace.traceOutPut();
		throw new SQLException(logMessage,"R2400",-1020634);
	}

	public boolean next() throws SQLException
	{
		// The only movement method with no forward-only check; it clears warnings and returns
		// m_Result's answer.
		final String methodName = "[JdbcDbpsvResultSet.next]";
		if(JdbcDbpsvRas.m_MethodTrace)
		{
			JdbcDbpsvRas.methodTrace(methodName);
		}
		if(m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(10,methodName);
		}

		if(isClosed())
		{
			String logMessage =	"KFPJ20621-E ResultSet or Statement is closed.";
			logMessage += methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(logMessage,"R2400",-1020621);
		}

		// The warning from the previous row is dropped before fetching the next.
		clearWarnings();
		boolean retBoolean = m_Result.next();

		if(m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(11,methodName,
				"Return=" + retBoolean);
		}

		return retBoolean;
	}

	public boolean previous() throws SQLException
	{
		// Moves back one row through m_Result; refused on closed or forward-only sets.
		final String methodName = "[JdbcDbpsvResultSet.previous]";
		final int disconnect = 1;

		if(JdbcDbpsvRas.m_MethodTrace)
		{
			JdbcDbpsvRas.methodTrace(methodName);
		}
		if(m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(10,methodName);
		}

		if(isClosed())
		{
			String logMessage =	"KFPJ20621-E ResultSet or Statement is closed.";
			logMessage += methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(logMessage,"R2400",-1020621);
		}

		// Backward moves need a scrollable set.
		if(m_ResultSetType == ResultSet.TYPE_FORWARD_ONLY)
		{
			String logMessage =	"KFPJ20633-E Current ResultSet is TYPE_FORWARD_ONLY. The method is invalid. METHOD:previous()";
			logMessage += methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(logMessage,"R2400",-1020633);
		}

		clearWarnings();
		boolean retBoolean = m_Result.previous();

		if(m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(11,methodName,
				"Return=" + retBoolean);
		}

		return retBoolean;
	}

	public void refreshRow() throws SQLException
	{
		// Always throws after its closed check; rows cannot be refreshed here.
		final String methodName = "[JdbcDbpsvResultSet.refreshRow]";
		if(m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(10,methodName);
		}

		if(isClosed())
		{
			String logMessage =	"KFPJ20621-E ResultSet or Statement is closed.";
			logMessage += methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(logMessage,"R2400",-1020621);
		}

		String logMessage =	"KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency. The method is invalid. METHOD:refreshRow()";
		logMessage += methodName;
		m_PublicTrace.traceOutPut();
		throw new SQLException(logMessage,"R2400",-1020634);
	}

	public boolean relative(int rows) throws SQLException
	{
		// Needs an open scrollable set and a current row, meaning m_Result.m_RowNo is not 0; a row
		// count of 0 is passed through, unlike absolute(0), which is rejected.
		final String methodName = "[JdbcDbpsvResultSet.relative]";
		final int disconnect = 1;

		if(JdbcDbpsvRas.m_MethodTrace)
		{
			JdbcDbpsvRas.methodTrace(methodName);
		}
		if(m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(10,methodName,"rows=" + rows);
		}

		if(isClosed())
		{
			String logMessage =	"KFPJ20621-E ResultSet or Statement is closed.";
			logMessage += methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(logMessage,"R2400",-1020621);
		}

		if(m_ResultSetType == ResultSet.TYPE_FORWARD_ONLY)
		{
			String logMessage =	"KFPJ20633-E Current ResultSet is TYPE_FORWARD_ONLY. The method is invalid. METHOD:relative()";
			logMessage += methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(logMessage,"R2400",-1020633);
		}

		// A relative move needs a current row
		if(m_Result.m_RowNo==0)
		{
			String logMessage =	"KFPJ20636-E Row that was designated without existing.";
			logMessage += methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(logMessage,"R2400",-1020636);
		}

		// Cleared only after all checks pass; m_Result then interprets the offset, for example -1
		// from row 3 to reach row 2.
		clearWarnings();
		boolean retBoolean = m_Result.relative(rows);

		if(m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(11,methodName,
				"Return=" + retBoolean);
		}

		return retBoolean;
	}

	public boolean rowDeleted() throws SQLException
	{
		// Always throws after its closed check; row status is not tracked.
		final String methodName = "[JdbcDbpsvResultSet.rowDeleted]";
		if(JdbcDbpsvRas.m_MethodTrace)
		{
			JdbcDbpsvRas.methodTrace(methodName);
		}
		if(m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(10,methodName);
		}

		if(isClosed())
		{
			String logMessage =	"KFPJ20621-E ResultSet or Statement is closed.";
			logMessage += methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(logMessage,"R2400",-1020621);
		}

		String logMessage =	"KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency. The method is invalid. METHOD:rowDeleted()";
		logMessage += methodName;
		m_PublicTrace.traceOutPut();
		throw new SQLException(logMessage,"R2400",-1020634);
	}

	public boolean rowInserted() throws SQLException
	{
		// Same as rowDeleted(): the closed error first, otherwise the unsupported-updatable error.
		final String methodName = "[JdbcDbpsvResultSet.rowInserted]";
		if(JdbcDbpsvRas.m_MethodTrace)
		{
			JdbcDbpsvRas.methodTrace(methodName);
		}
		if(m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(10,methodName);
		}

		if(isClosed())
		{
			String logMessage =	"KFPJ20621-E ResultSet or Statement is closed.";
			logMessage += methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(logMessage,"R2400",-1020621);
		}

		String logMessage =	"KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency. The method is invalid. METHOD:rowInserted()";
		logMessage += methodName;
		m_PublicTrace.traceOutPut();
		throw new SQLException(logMessage,"R2400",-1020634);
	}

	public boolean rowUpdated() throws SQLException
	{
		// Same pattern as the other row-status methods; no updates can have happened.
		final String methodName = "[JdbcDbpsvResultSet.rowUpdated]";
		if(JdbcDbpsvRas.m_MethodTrace)
		{
			JdbcDbpsvRas.methodTrace(methodName);
		}
		if(m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(10,methodName);
		}

		if(isClosed())
		{
			String logMessage =	"KFPJ20621-E ResultSet or Statement is closed.";
			logMessage += methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(logMessage,"R2400",-1020621);
		}

		String logMessage =	"KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency. The method is invalid. METHOD:rowUpdated()";
		logMessage += methodName;
		m_PublicTrace.traceOutPut();
		throw new SQLException(logMessage,"R2400",-1020634);
	}

	public void setFetchDirection(int direction) throws SQLException
	{
		// Only FETCH_FORWARD is accepted, whatever the result-set type; the stored value is
		// reported by getFetchDirection() and is not passed to m_Result.
		final String methodName = "[JdbcDbpsvResultSet.setFetchDirection]";
		if(JdbcDbpsvRas.m_MethodTrace)
		{
			JdbcDbpsvRas.methodTrace(methodName);
		}
		if(m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(10,methodName,
				"direction=" + direction);
		}

		if(isClosed())
		{
			String logMessage =	"KFPJ20621-E ResultSet or Statement is closed.";
			logMessage += methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(logMessage,"R2400",-1020621);
		}

		// Only forward fetching is supported
		if(direction != ResultSet.FETCH_FORWARD)
		{
			String logMessage =	"KFPJ20011-E Not support fetch direction. " + "DIRECTION:" + direction;
			logMessage += methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(logMessage,"R2400",-1020011);
		}

		// Reached only with FETCH_FORWARD, so the field never holds another direction through this
		// setter.
		m_FetchDirection = direction;

		if(m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(11,methodName);
		}
	}

	public void setFetchSize(int rows) throws SQLException
	{
		// Accepts 0, stored as 1, or a positive count no larger than m_MaxRows when that limit is
		// non-zero, and passes the stored value on to m_Result.
		final String methodName = "[JdbcDbpsvResultSet.setFetchSize]";
		if(JdbcDbpsvRas.m_MethodTrace)
		{
			JdbcDbpsvRas.methodTrace(methodName);
		}
		if(m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(10,methodName,"rows=" + rows);
		}

		if(isClosed())
		{
			String logMessage =	"KFPJ20621-E ResultSet or Statement is closed.";
			logMessage += methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(logMessage,"R2400",-1020621);
		}

		// With m_MaxRows 100: 0 passes, 50 passes, -1 and 150 fail; with m_MaxRows 0 any positive
		// value passes.
		if(rows != 0 && (rows < 0 || (m_MaxRows != 0 && rows > m_MaxRows)))
		{
			String logMessage =	"KFPJ20012-E Invalid fetch size. " + "SIZE:" + rows;
			logMessage += methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(logMessage,"R2400",-1020012);
		}

		// A size of 0 is treated as one row
		if(rows == 0)
		{
			rows = 1;
		}

		// The local field and m_Result are updated together, so getFetchSize() reports what the
		// result uses.
		m_FetchSize = rows;
		m_Result.setFetchSize(rows);

		if(m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(11,methodName);
		}
	}

	public void updateAsciiStream(int columnIndex, InputStream x, int length)
		throws SQLException
	{
		// Always throws: the closed error when closed, otherwise the unsupported-updatable error;
		// the stream is only written to the trace and never read.
		final String methodName = "[JdbcDbpsvResultSet.updateAsciiStream(Index)]";
		if(JdbcDbpsvRas.m_MethodTrace)
		{
			JdbcDbpsvRas.methodTrace(methodName);
		}
		if(m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(10,methodName,
				"columnIndex=" + columnIndex,
				"x=" + x,
				"length=" + length);
		}

		if(isClosed())
		{
			String logMessage =	"KFPJ20621-E ResultSet or Statement is closed.";
			logMessage += methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(logMessage,"R2400",-1020621);
		}

		String logMessage =	"KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency. The method is invalid. METHOD:updateAsciiStream(int, InputStream, int)";
		logMessage += methodName;
		m_PublicTrace.traceOutPut();
		throw new SQLException(logMessage,"R2400",-1020634);
	}

	public void updateAsciiStream(String columnName, InputStream x, int length)
		throws SQLException
	{
		// Name form; the name is not resolved, so an unknown column gets the same unsupported
		// error.
		final String methodName = "[JdbcDbpsvResultSet.updateAsciiStream(Name)]";
		if(JdbcDbpsvRas.m_MethodTrace)
		{
			JdbcDbpsvRas.methodTrace(methodName);
		}
		if(m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(10,methodName,
				"columnName=" + columnName,
				"x=" + x,
				"length=" + length);
		}

		if(isClosed())
		{
			String logMessage =	"KFPJ20621-E ResultSet or Statement is closed.";
			logMessage += methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(logMessage,"R2400",-1020621);
		}

		String logMessage =	"KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency. The method is invalid. METHOD:updateAsciiStream(String, InputStream, int)";
		logMessage += methodName;
		m_PublicTrace.traceOutPut();
		throw new SQLException(logMessage,"R2400",-1020634);
	}

	public void updateBigDecimal(int columnIndex, BigDecimal x)
		throws SQLException
	{
		// Always throws after its closed check; the value is traced only.
		final String methodName = "[JdbcDbpsvResultSet.updateBigDecimal(Index)]";
		if(JdbcDbpsvRas.m_MethodTrace)
		{
			JdbcDbpsvRas.methodTrace(methodName);
		}
		if(m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(10,methodName,
				"columnIndex=" + columnIndex,
				"x=" + x);
		}

		if(isClosed())
		{
			String logMessage =	"KFPJ20621-E ResultSet or Statement is closed.";
			logMessage += methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(logMessage,"R2400",-1020621);
		}

		String logMessage =	"KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency. The method is invalid. METHOD:updateBigDecimal(int, BigDecimal)";
		logMessage += methodName;
		m_PublicTrace.traceOutPut();
		throw new SQLException(logMessage,"R2400",-1020634);
	}

	public void updateBigDecimal(String columnName, BigDecimal x)
		throws SQLException
	{
		// Name form of updateBigDecimal; it throws without resolving the name.
		final String methodName = "[JdbcDbpsvResultSet.updateBigDecimal(Name)]";
		if(JdbcDbpsvRas.m_MethodTrace)
		{
			JdbcDbpsvRas.methodTrace(methodName);
		}
		if(m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(10,methodName,
				"columnName=" + columnName,
				"x=" + x);
		}

		if(isClosed())
		{
			String logMessage =	"KFPJ20621-E ResultSet or Statement is closed.";
			logMessage += methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(logMessage,"R2400",-1020621);
		}

		String logMessage =	"KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency. The method is invalid. METHOD:updateBigDecimal(String, BigDecimal)";
		logMessage += methodName;
		m_PublicTrace.traceOutPut();
		throw new SQLException(logMessage,"R2400",-1020634);
	}


    public void updateBinaryStream(int columnIndex, InputStream x, int length)
        throws SQLException
    {
        // Throws either the closed error or the unsupported-updatable error; the stream and length
        // are not read.
        String location = "[JdbcDbpsvResultSet.updateBinaryStream(Index)]";
        if(JdbcDbpsvRas.m_MethodTrace)
            JdbcDbpsvRas.methodTrace(location);
        if(m_PublicTrace.m_JDBCTrace)
            m_PublicTrace.JDBCTraceStack(10, location, "columnIndex=" + columnIndex, "x=" + x, "length=" + length);
        if(isClosed())
        {
            String message = "KFPJ20621-E ResultSet or Statement is closed." + location;
            m_PublicTrace.traceOutPut();
            throw new SQLException(message, "R2400", -1020621);
        } else
        {
            String message = "KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency." + " The method is invalid. METHOD:updateBinaryStream(int, InputStream, int)" + location;
            m_PublicTrace.traceOutPut();
            throw new SQLException(message, "R2400", -1020634);
        }
    }

    public void updateBinaryStream(String columnName, InputStream x, int length)
        throws SQLException
    {
        // Name form; the same two outcomes, decided by isClosed() alone.
        String location = "[JdbcDbpsvResultSet.updateBinaryStream(Name)]";
        if(JdbcDbpsvRas.m_MethodTrace)
            JdbcDbpsvRas.methodTrace(location);
        if(m_PublicTrace.m_JDBCTrace)
            m_PublicTrace.JDBCTraceStack(10, location, "columnName=" + columnName, "x=" + x, "length=" + length);
        if(isClosed())
        {
            String message = "KFPJ20621-E ResultSet or Statement is closed." + location;
            m_PublicTrace.traceOutPut();
            throw new SQLException(message, "R2400", -1020621);
        } else
        {
            String message = "KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency." + " The method is invalid. METHOD:updateBinaryStream(String, InputStream, int)" + location;
            m_PublicTrace.traceOutPut();
            throw new SQLException(message, "R2400", -1020634);
        }
    }

    public void updateBoolean(int columnIndex, boolean x)
        throws SQLException
    {
        // Throws after the closed check; the boolean is only traced.
        String location = "[JdbcDbpsvResultSet.updateBoolean(Index)]";
        if(JdbcDbpsvRas.m_MethodTrace)
            JdbcDbpsvRas.methodTrace(location);
        if(m_PublicTrace.m_JDBCTrace)
            m_PublicTrace.JDBCTraceStack(10, location, "columnIndex=" + columnIndex, "x=" + x);
        if(isClosed())
        {
            String message = "KFPJ20621-E ResultSet or Statement is closed." + location;
            m_PublicTrace.traceOutPut();
            throw new SQLException(message, "R2400", -1020621);
        } else
        {
            String message = "KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency." + " The method is invalid. METHOD:updateBoolean(int, boolean)" + location;
            m_PublicTrace.traceOutPut();
            throw new SQLException(message, "R2400", -1020634);
        }
    }

    public void updateBoolean(String columnName, boolean x)
        throws SQLException
    {
        // Name form of updateBoolean; same outcome.
        String location = "[JdbcDbpsvResultSet.updateBoolean(Name)]";
        if(JdbcDbpsvRas.m_MethodTrace)
            JdbcDbpsvRas.methodTrace(location);
        if(m_PublicTrace.m_JDBCTrace)
            m_PublicTrace.JDBCTraceStack(10, location, "columnName=" + columnName, "x=" + x);
        if(isClosed())
        {
            String message = "KFPJ20621-E ResultSet or Statement is closed." + location;
            m_PublicTrace.traceOutPut();
            throw new SQLException(message, "R2400", -1020621);
        } else
        {
            String message = "KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency." + " The method is invalid. METHOD:updateBoolean(String, boolean)" + location;
            m_PublicTrace.traceOutPut();
            throw new SQLException(message, "R2400", -1020634);
        }
    }

    public void updateByte(int columnIndex, byte x)
        throws SQLException
    {
        // Throws after the closed check; the byte is only traced.
        String location = "[JdbcDbpsvResultSet.updateByte(Index)]";
        if(JdbcDbpsvRas.m_MethodTrace)
            JdbcDbpsvRas.methodTrace(location);
        if(m_PublicTrace.m_JDBCTrace)
            m_PublicTrace.JDBCTraceStack(10, location, "columnIndex=" + columnIndex, "x=" + x);
        if(isClosed())
        {
            String message = "KFPJ20621-E ResultSet or Statement is closed." + location;
            m_PublicTrace.traceOutPut();
            throw new SQLException(message, "R2400", -1020621);
        } else
        {
            String message = "KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency." + " The method is invalid. METHOD:updateByte(int, byte)" + location;
            m_PublicTrace.traceOutPut();
            throw new SQLException(message, "R2400", -1020634);
        }
    }

    public void updateByte(String columnName, byte x)
        throws SQLException
    {
        // Name form of updateByte; same outcome.
        String location = "[JdbcDbpsvResultSet.updateByte(Name)]";
        if(JdbcDbpsvRas.m_MethodTrace)
            JdbcDbpsvRas.methodTrace(location);
        if(m_PublicTrace.m_JDBCTrace)
            m_PublicTrace.JDBCTraceStack(10, location, "columnName=" + columnName, "x=" + x);
        if(isClosed())
        {
            String message = "KFPJ20621-E ResultSet or Statement is closed." + location;
            m_PublicTrace.traceOutPut();
            throw new SQLException(message, "R2400", -1020621);
        } else
        {
            String message = "KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency." + " The method is invalid. METHOD:updateByte(String, byte)" + location;
            m_PublicTrace.traceOutPut();
            throw new SQLException(message, "R2400", -1020634);
        }
    }

    public void updateBytes(int columnIndex, byte x[])
        throws SQLException
    {
        // Throws after the closed check; the array is traced through its default string form, not
        // its contents.
        String location = "[JdbcDbpsvResultSet.updateBytes(Index)]";
        if(JdbcDbpsvRas.m_MethodTrace)
            JdbcDbpsvRas.methodTrace(location);
        if(m_PublicTrace.m_JDBCTrace)
            m_PublicTrace.JDBCTraceStack(10, location, "columnIndex=" + columnIndex, "x=" + x);
        if(isClosed())
        {
            String message = "KFPJ20621-E ResultSet or Statement is closed." + location;
            m_PublicTrace.traceOutPut();
            throw new SQLException(message, "R2400", -1020621);
        } else
        {
            String message = "KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency." + " The method is invalid. METHOD:updateBytes(int, byte[])" + location;
            m_PublicTrace.traceOutPut();
            throw new SQLException(message, "R2400", -1020634);
        }
    }

    public void updateBytes(String columnName, byte x[])
        throws SQLException
    {
        // Name form of updateBytes; same outcome.
        String location = "[JdbcDbpsvResultSet.updateBytes(Name)]";
        if(JdbcDbpsvRas.m_MethodTrace)
            JdbcDbpsvRas.methodTrace(location);
        if(m_PublicTrace.m_JDBCTrace)
            m_PublicTrace.JDBCTraceStack(10, location, "columnName=" + columnName, "x=" + x);
        if(isClosed())
        {
            String message = "KFPJ20621-E ResultSet or Statement is closed." + location;
            m_PublicTrace.traceOutPut();
            throw new SQLException(message, "R2400", -1020621);
        } else
        {
            String message = "KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency." + " The method is invalid. METHOD:updateBytes(String, byte[])" + location;
            m_PublicTrace.traceOutPut();
            throw new SQLException(message, "R2400", -1020634);
        }
    }

    public void updateCharacterStream(int columnIndex, Reader x, int length)
        throws SQLException
    {
        // Throws after the closed check; the reader is not consumed.
        String location = "[JdbcDbpsvResultSet.updateCharacterStream(Index)]";
        if(JdbcDbpsvRas.m_MethodTrace)
            JdbcDbpsvRas.methodTrace(location);
        if(m_PublicTrace.m_JDBCTrace)
            m_PublicTrace.JDBCTraceStack(10, location, "columnIndex=" + columnIndex, "x=" + x, "length=" + length);
        if(isClosed())
        {
            String message = "KFPJ20621-E ResultSet or Statement is closed." + location;
            m_PublicTrace.traceOutPut();
            throw new SQLException(message, "R2400", -1020621);
        } else
        {
            String message = "KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency." + " The method is invalid. METHOD:updateCharacterStream(int, Reader, int)" + location;
            m_PublicTrace.traceOutPut();
            throw new SQLException(message, "R2400", -1020634);
        }
    }

    public void updateCharacterStream(String columnName, Reader x, int length)
        throws SQLException
    {
        // Name form of updateCharacterStream; the reader is not consumed.
        String location = "[JdbcDbpsvResultSet.updateCharacterStream(Name)]";
        if(JdbcDbpsvRas.m_MethodTrace)
            JdbcDbpsvRas.methodTrace(location);
        if(m_PublicTrace.m_JDBCTrace)
            m_PublicTrace.JDBCTraceStack(10, location, "columnName=" + columnName, "x=" + x, "length=" + length);
        if(isClosed())
        {
            String message = "KFPJ20621-E ResultSet or Statement is closed." + location;
            m_PublicTrace.traceOutPut();
            throw new SQLException(message, "R2400", -1020621);
        } else
        {
            String message = "KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency." + " The method is invalid. METHOD:updateCharacterStream(String, Reader, int)" + location;
            m_PublicTrace.traceOutPut();
            throw new SQLException(message, "R2400", -1020634);
        }
    }

    public void updateDate(int columnIndex, Date x)
        throws SQLException
    {
        // Throws after the closed check; the date is only traced.
        String location = "[JdbcDbpsvResultSet.updateDate(Index)]";
        if(JdbcDbpsvRas.m_MethodTrace)
            JdbcDbpsvRas.methodTrace(location);
        if(m_PublicTrace.m_JDBCTrace)
            m_PublicTrace.JDBCTraceStack(10, location, "columnIndex=" + columnIndex, "x=" + x);
        if(isClosed())
        {
            String message = "KFPJ20621-E ResultSet or Statement is closed." + location;
            m_PublicTrace.traceOutPut();
            throw new SQLException(message, "R2400", -1020621);
        } else
        {
            String message = "KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency." + " The method is invalid. METHOD:updateDate(int, Date)" + location;
            m_PublicTrace.traceOutPut();
            throw new SQLException(message, "R2400", -1020634);
        }
    }

    public void updateDate(String columnName, Date x)
        throws SQLException
    {
        // Name form of updateDate; same outcome.
        String location = "[JdbcDbpsvResultSet.updateDate(Name)]";
        if(JdbcDbpsvRas.m_MethodTrace)
            JdbcDbpsvRas.methodTrace(location);
        if(m_PublicTrace.m_JDBCTrace)
            m_PublicTrace.JDBCTraceStack(10, location, "columnName=" + columnName, "x=" + x);
        if(isClosed())
        {
            String message = "KFPJ20621-E ResultSet or Statement is closed." + location;
            m_PublicTrace.traceOutPut();
            throw new SQLException(message, "R2400", -1020621);
        } else
        {
            String message = "KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency." + " The method is invalid. METHOD:updateDate(String, Date)" + location;
            m_PublicTrace.traceOutPut();
            throw new SQLException(message, "R2400", -1020634);
        }
    }

    public void updateDouble(int columnIndex, double x)
        throws SQLException
    {
        // Throws after the closed check; the value is only traced.
        String location = "[JdbcDbpsvResultSet.updateDouble(Index)]";
        if(JdbcDbpsvRas.m_MethodTrace)
            JdbcDbpsvRas.methodTrace(location);
        if(m_PublicTrace.m_JDBCTrace)
            m_PublicTrace.JDBCTraceStack(10, location, "columnIndex=" + columnIndex, "x=" + x);
        if(isClosed())
        {
            String message = "KFPJ20621-E ResultSet or Statement is closed." + location;
            m_PublicTrace.traceOutPut();
            throw new SQLException(message, "R2400", -1020621);
        } else
        {
            String message = "KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency." + " The method is invalid. METHOD:updateDouble(int, double)" + location;
            m_PublicTrace.traceOutPut();
            throw new SQLException(message, "R2400", -1020634);
        }
    }

    public void updateDouble(String columnName, double x)
        throws SQLException
    {
        // Name form of updateDouble; same outcome.
        String location = "[JdbcDbpsvResultSet.updateDouble(Name)]";
        if(JdbcDbpsvRas.m_MethodTrace)
            JdbcDbpsvRas.methodTrace(location);
        if(m_PublicTrace.m_JDBCTrace)
            m_PublicTrace.JDBCTraceStack(10, location, "columnName=" + columnName, "x=" + x);
        if(isClosed())
        {
            String message = "KFPJ20621-E ResultSet or Statement is closed." + location;
            m_PublicTrace.traceOutPut();
            throw new SQLException(message, "R2400", -1020621);
        } else
        {
            String message = "KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency." + " The method is invalid. METHOD:updateDouble(String, double)" + location;
            m_PublicTrace.traceOutPut();
            throw new SQLException(message, "R2400", -1020634);
        }
    }

    public void updateFloat(int columnIndex, float x)
        throws SQLException
    {
        // Throws after the closed check; the value is only traced.
        String location = "[JdbcDbpsvResultSet.updateFloat(Index)]";
        if(JdbcDbpsvRas.m_MethodTrace)
            JdbcDbpsvRas.methodTrace(location);
        if(m_PublicTrace.m_JDBCTrace)
            m_PublicTrace.JDBCTraceStack(10, location, "columnIndex=" + columnIndex, "x=" + x);
        if(isClosed())
        {
            String message = "KFPJ20621-E ResultSet or Statement is closed." + location;
            m_PublicTrace.traceOutPut();
            throw new SQLException(message, "R2400", -1020621);
        } else
        {
            String message = "KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency." + " The method is invalid. METHOD:updateFloat(int, float)" + location;
            m_PublicTrace.traceOutPut();
            throw new SQLException(message, "R2400", -1020634);
        }
    }

    public void updateFloat(String columnName, float x)
        throws SQLException
    {
        // Name form of updateFloat; same outcome.
        String location = "[JdbcDbpsvResultSet.updateFloat(Name)]";
        if(JdbcDbpsvRas.m_MethodTrace)
            JdbcDbpsvRas.methodTrace(location);
        if(m_PublicTrace.m_JDBCTrace)
            m_PublicTrace.JDBCTraceStack(10, location, "columnName=" + columnName, "x=" + x);
        if(isClosed())
        {
            String message = "KFPJ20621-E ResultSet or Statement is closed." + location;
            m_PublicTrace.traceOutPut();
            throw new SQLException(message, "R2400", -1020621);
        } else
        {
            String message = "KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency." + " The method is invalid. METHOD:updateFloat(String, float)" + location;
            m_PublicTrace.traceOutPut();
            throw new SQLException(message, "R2400", -1020634);
        }
    }

    public void updateInt(int columnIndex, int x)
        throws SQLException
    {
        // Throws after the closed check; the value is only traced.
        String location = "[JdbcDbpsvResultSet.updateInt(Index)]";
        if(JdbcDbpsvRas.m_MethodTrace)
            JdbcDbpsvRas.methodTrace(location);
        if(m_PublicTrace.m_JDBCTrace)
            m_PublicTrace.JDBCTraceStack(10, location, "columnIndex=" + columnIndex, "x=" + x);
        if(isClosed())
        {
            String message = "KFPJ20621-E ResultSet or Statement is closed." + location;
            m_PublicTrace.traceOutPut();
            throw new SQLException(message, "R2400", -1020621);
        } else
        {
            String message = "KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency." + " The method is invalid. METHOD:updateInt(int, int)" + location;
            m_PublicTrace.traceOutPut();
            throw new SQLException(message, "R2400", -1020634);
        }
    }

    public void updateInt(String columnName, int x)
        throws SQLException
    {
        // Name form of updateInt; same outcome.
        String location = "[JdbcDbpsvResultSet.updateInt(Name)]";
        if(JdbcDbpsvRas.m_MethodTrace)
            JdbcDbpsvRas.methodTrace(location);
        if(m_PublicTrace.m_JDBCTrace)
            m_PublicTrace.JDBCTraceStack(10, location, "columnName=" + columnName, "x=" + x);
        if(isClosed())
        {
            String message = "KFPJ20621-E ResultSet or Statement is closed." + location;
            m_PublicTrace.traceOutPut();
            throw new SQLException(message, "R2400", -1020621);
        } else
        {
            String message = "KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency." + " The method is invalid. METHOD:updateInt(String, int)" + location;
            m_PublicTrace.traceOutPut();
            throw new SQLException(message, "R2400", -1020634);
        }
    }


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
		// The closed check runs first, so a closed set reports -1020621 instead of -1020634.
		final String METHOD_NAME = "[JdbcDbpsvResultSet.updateLong(Index)]";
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
			
			throw new SQLException(message, "R2400", -1020621);
		}
		
		// サポートしないは常に例外を通知する。
		String message =
			"KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency. The method is invalid. METHOD:updateLong(int, long)"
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
	public void updateLong(String columnName, long x)
		throws SQLException
	{
		// Name form; the column name is traced but never resolved.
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
			
			throw new SQLException(message, "R2400", -1020621);
		}
		
		// サポートしないは常に例外を通知する。
		String message =
			"KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency. The method is invalid. METHOD:updateLong(String, long)"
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
	public void updateNull(int columnIndex)
		throws SQLException
	{
		// No column is checked; the index is only traced.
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
		// Name form of updateNull; the name is only traced.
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
		// The object is traced through its string form and otherwise ignored.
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
		// The scale is traced and never applied.
		final String METHOD_NAME = "[JdbcDbpsvResultSet.updateObject(1)(Index)]";
		if (JdbcDbpsvRas.m_MethodTrace)
		{
			JdbcDbpsvRas.methodTrace(METHOD_NAME);
		}
		if (m_PublicTrace.m_JDBCTrace)
		{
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
		// Name form; the name is not resolved before the throw.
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
		// Name form with scale; all three arguments are only traced.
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
		// Always throws; apart from the closed case it reports the unsupported-updatable error.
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
		// The value is only traced.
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
		// Name form of updateShort; same outcome.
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
		// The string is only traced.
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
		// Name form of updateString; same outcome.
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
		// The time is only traced.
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
		// Name form of updateTime; same outcome.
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
		// The timestamp is only traced.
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
		// Name form of updateTimestamp; same outcome.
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
		// Reports m_wasNull from the most recent read by init_convert, getArray or getBlob, so it
		// must be called right after the getter it refers to.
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
			String message =
				"KFPJ20621-E ResultSet or Statement is closed." + METHOD_NAME;
			m_PublicTrace.traceOutPut();
			
			throw new SQLException(message, "R2400", -1020621);
		}
		if (m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(11, METHOD_NAME,
					"Return=" + m_wasNull);
		}
		
		// Before any getter has run, this is true, the constructor's value.
		return (m_wasNull);
	}

	
	// -- 以下、ユーザインタフェースではない --
	
	

	// JDBC 3.0 and 4.0 methods that this driver does not offer.
	public int getHoldability() throws java.sql.SQLException {
		// The JDBC 3.0 and 4.0 methods from here on throw SQLFeatureNotSupportedException at once,
		// with no closed check and no trace, so even a closed set reports the feature error.
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvResultSet.getHoldability]");
	}
	/**
	 * National-character streams are not offered; getCharacterStream() is the available reader.
	 */
	public java.io.Reader getNCharacterStream(String p1) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvResultSet.getNCharacterStream]");
	}
	public java.io.Reader getNCharacterStream(int p1) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvResultSet.getNCharacterStream]");
	}
	/**
	 * NClob values are not offered, and getClob() throws too.
	 */
	public java.sql.NClob getNClob(String p1) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvResultSet.getNClob]");
	}
	public java.sql.NClob getNClob(int p1) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvResultSet.getNClob]");
	}
	/**
	 * getString() is the available string getter.
	 */
	public String getNString(String p1) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvResultSet.getNString]");
	}
	public String getNString(int p1) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvResultSet.getNString]");
	}
	/**
	 * The class-typed getObject is not offered; the untyped getObject(String) converts by column
	 * type.
	 */
	public <T> T getObject(String p1, Class<T> p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvResultSet.getObject]");
	}
	public <T> T getObject(int p1, Class<T> p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvResultSet.getObject]");
	}
	/**
	 * Row identifiers are not offered.
	 */
	public java.sql.RowId getRowId(String p1) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvResultSet.getRowId]");
	}
	public java.sql.RowId getRowId(int p1) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvResultSet.getRowId]");
	}
	/**
	 * XML values are not offered.
	 */
	public java.sql.SQLXML getSQLXML(String p1) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvResultSet.getSQLXML]");
	}
	public java.sql.SQLXML getSQLXML(int p1) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvResultSet.getSQLXML]");
	}
	/**
	 * URL values are not offered.
	 */
	public java.net.URL getURL(String p1) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvResultSet.getURL]");
	}
	public java.net.URL getURL(int p1) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvResultSet.getURL]");
	}
	/**
	 * Wrapper queries are not answered; the call throws instead of returning false.
	 */
	public boolean isWrapperFor(Class<?> p1) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvResultSet.isWrapperFor]");
	}
	/**
	 * Unwrapping always throws, whatever class is asked for.
	 */
	public <T> T unwrap(Class<T> p1) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvResultSet.unwrap]");
	}
	/**
	 * Array updates throw, like every other update method here.
	 */
	public void updateArray(String p1, java.sql.Array p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvResultSet.updateArray]");
	}
	public void updateArray(int p1, java.sql.Array p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvResultSet.updateArray]");
	}
	/**
	 * The stream forms with long or no length throw the feature error, while the int-length forms
	 * above throw the unsupported-updatable error.
	 */
	public void updateAsciiStream(String p1, java.io.InputStream p2, long p3) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvResultSet.updateAsciiStream]");
	}
	public void updateAsciiStream(String p1, java.io.InputStream p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvResultSet.updateAsciiStream]");
	}
	public void updateAsciiStream(int p1, java.io.InputStream p2, long p3) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvResultSet.updateAsciiStream]");
	}
	public void updateAsciiStream(int p1, java.io.InputStream p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvResultSet.updateAsciiStream]");
	}
	/**
	 * Binary stream updates with long or no length throw the feature error.
	 */
	public void updateBinaryStream(String p1, java.io.InputStream p2, long p3) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvResultSet.updateBinaryStream]");
	}
	public void updateBinaryStream(String p1, java.io.InputStream p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvResultSet.updateBinaryStream]");
	}
	public void updateBinaryStream(int p1, java.io.InputStream p2, long p3) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvResultSet.updateBinaryStream]");
	}
	public void updateBinaryStream(int p1, java.io.InputStream p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvResultSet.updateBinaryStream]");
	}
	/**
	 * Blob updates of every form throw.
	 */
	public void updateBlob(String p1, java.io.InputStream p2, long p3) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvResultSet.updateBlob]");
	}
	public void updateBlob(String p1, java.io.InputStream p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvResultSet.updateBlob]");
	}
	public void updateBlob(String p1, java.sql.Blob p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvResultSet.updateBlob]");
	}
	public void updateBlob(int p1, java.io.InputStream p2, long p3) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvResultSet.updateBlob]");
	}
	public void updateBlob(int p1, java.io.InputStream p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvResultSet.updateBlob]");
	}
	public void updateBlob(int p1, java.sql.Blob p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvResultSet.updateBlob]");
	}
	/**
	 * Character stream updates with long or no length throw the feature error.
	 */
	public void updateCharacterStream(String p1, java.io.Reader p2, long p3) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvResultSet.updateCharacterStream]");
	}
	public void updateCharacterStream(String p1, java.io.Reader p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvResultSet.updateCharacterStream]");
	}
	public void updateCharacterStream(int p1, java.io.Reader p2, long p3) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvResultSet.updateCharacterStream]");
	}
	public void updateCharacterStream(int p1, java.io.Reader p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvResultSet.updateCharacterStream]");
	}
	/**
	 * Clob updates of every form throw.
	 */
	public void updateClob(String p1, java.io.Reader p2, long p3) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvResultSet.updateClob]");
	}
	public void updateClob(String p1, java.io.Reader p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvResultSet.updateClob]");
	}
	public void updateClob(String p1, java.sql.Clob p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvResultSet.updateClob]");
	}
	public void updateClob(int p1, java.io.Reader p2, long p3) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvResultSet.updateClob]");
	}
	public void updateClob(int p1, java.io.Reader p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvResultSet.updateClob]");
	}
	public void updateClob(int p1, java.sql.Clob p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvResultSet.updateClob]");
	}
	/**
	 * National-character stream updates throw.
	 */
	public void updateNCharacterStream(String p1, java.io.Reader p2, long p3) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvResultSet.updateNCharacterStream]");
	}
	public void updateNCharacterStream(String p1, java.io.Reader p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvResultSet.updateNCharacterStream]");
	}
	public void updateNCharacterStream(int p1, java.io.Reader p2, long p3) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvResultSet.updateNCharacterStream]");
	}
	public void updateNCharacterStream(int p1, java.io.Reader p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvResultSet.updateNCharacterStream]");
	}
	/**
	 * NClob updates of every form throw.
	 */
	public void updateNClob(String p1, java.io.Reader p2, long p3) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvResultSet.updateNClob]");
	}
	public void updateNClob(String p1, java.io.Reader p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvResultSet.updateNClob]");
	}
	public void updateNClob(String p1, java.sql.NClob p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvResultSet.updateNClob]");
	}
	public void updateNClob(int p1, java.io.Reader p2, long p3) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvResultSet.updateNClob]");
	}
	public void updateNClob(int p1, java.io.Reader p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvResultSet.updateNClob]");
	}
	public void updateNClob(int p1, java.sql.NClob p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvResultSet.updateNClob]");
	}
	/**
	 * NString updates throw.
	 */
	public void updateNString(String p1, String p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvResultSet.updateNString]");
	}
	public void updateNString(int p1, String p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvResultSet.updateNString]");
	}
	/**
	 * Ref updates throw.
	 */
	public void updateRef(String p1, java.sql.Ref p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvResultSet.updateRef]");
	}
	public void updateRef(int p1, java.sql.Ref p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvResultSet.updateRef]");
	}
	/**
	 * RowId updates throw.
	 */
	public void updateRowId(String p1, java.sql.RowId p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvResultSet.updateRowId]");
	}
	public void updateRowId(int p1, java.sql.RowId p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvResultSet.updateRowId]");
	}
	/**
	 * SQLXML updates throw, completing the set of unsupported JDBC 4.0 updaters.
	 */
	public void updateSQLXML(String p1, java.sql.SQLXML p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvResultSet.updateSQLXML]");
	}
	public void updateSQLXML(int p1, java.sql.SQLXML p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvResultSet.updateSQLXML]");
	}
}
