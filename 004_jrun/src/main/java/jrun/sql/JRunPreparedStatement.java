package jrun.sql;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;

import solberel.pool.ObjectPool;

/**
 * Class that implements the PreparedStatement interface and binds a
 * native PreparedStatement with a JRunConnection. Objects are created
 * by issuing a prepareStatement request to a JDBCPool object.
 */
public class JRunPreparedStatement extends JRunStatement implements PreparedStatement {


    /** Stored native PreparedStatement **/
    private PreparedStatement statement;

    /**
     * Constructs a JRunPreparedStatement object
     *
     * @param jcon JRunConnection creating this statement
     *
     * @param s PreparedStatement which will be used to process the actual
     * 		  database queries
     *
     * @param rawSQL parameterized SQL String
     *
     * @param p JDBCPool that will own this object
     */
    public JRunPreparedStatement(JRunConnection jcon, PreparedStatement s, String rawSQL, ObjectPool p) {
	// The base constructor keeps s as its Statement; this subclass keeps the same object typed as
	// a PreparedStatement, so the parameter setters and parameterless executes reach it without a
	// cast.
	super(jcon, s, rawSQL, p);
	statement = s;
    }

    /**
     * Return a reference to the underlying (native) PreparedStatement
     *
     * @return PreparedStatement native prepared statement
     **/

    public PreparedStatement getNativePreparedStatement() {
	  // This is the same object getNativeStatement() returns, typed as a PreparedStatement.
	  return statement;
    }

    /**
     * Flag this Prepared Statement as closed, clean the statement,
     * return the statement to the pool, and update the open
     * statement list for the connection.
     *
     */

    public void close() throws SQLException {
      	// Tracked result sets are closed before the statement goes back to the pool, so a later
      	// borrower never inherits open cursors. Unlike the base close(), the native statement
      	// itself is not closed here; the pool keeps it for reuse.
      	clean();
	mypool.returnPooledStatement(this);
	jrunCon.removeOpenStatement(this);
	closed = true;
    }

    /**
     * Execute the query and open a ResultSet object for use
     *
     * @return ResultSet is still open upon return
     **/
    public ResultSet executeQuery() throws SQLException {
      long begin = System.currentTimeMillis();
      // Timing starts before the native call, so the logged duration covers the driver's work and,
      // in the wrapped path, copying every row.
      ResultSet r = statement.executeQuery();

      // In native mode the driver's ResultSet is handed out still open. It is tracked in openres
      // so that clean() can close it when the statement is closed.
      if (mypool.isUsingNativeResults()) {
        openres.put(r, null);
        logMetrics(begin, System.currentTimeMillis());
        return r;
      }

      // createJRunResultSet fills rowlist with every row, then closes the native set, so the
      // result returned is detached from the database cursor. This path never reads or fills the
      // SQL cache.
      ArrayList rowlist = new ArrayList();
      JRunResultSet finalRes = createJRunResultSet(r, sqlString, rowlist);

      openres.put(finalRes, null);

      logMetrics(begin, System.currentTimeMillis());
      return finalRes;
    }

	/**
	 * Execute the update and return
	 *
	 * @return int number of rows affected
	 **/
	public int executeUpdate() throws SQLException {
      long begin = System.currentTimeMillis();
      // No result set is produced, so nothing is added to openres; only the timing is logged.
      int result = statement.executeUpdate();
      logMetrics(begin, System.currentTimeMillis());
      return result;
    }

	/**
	 * Execute the query and return
	 *
	 * @return boolean status of execution
	 **/
	public boolean execute() throws SQLException {
      long begin = System.currentTimeMillis();
      // A result set produced by this call is wrapped and tracked only when the caller fetches it
      // through getResultSet().
      boolean result = statement.execute();
      logMetrics(begin, System.currentTimeMillis());
      return result;
	 }

	/**
	 * Add a parameterized row to the batch
	 **/
   	public void addBatch() throws SQLException {
      // Batching is only available in native mode. The UnsupportedOperationException thrown
      // otherwise is unchecked, so callers that catch only SQLException will not catch it.
      if (mypool.isUsingNativeResults()) {
        statement.addBatch();
      }
      else {
        throw new UnsupportedOperationException();
      }
    }

	/**
	 * Clear native parameters
	 **/
	public void clearParameters() throws SQLException {
      statement.clearParameters();
    }

	/**
	 * Get the metadata for this preparedstatement
	 *
	 * @return ResultSetMetaData for the parent ResultSet
	 **/
	public ResultSetMetaData getMetaData() throws SQLException {
      // Metadata is obtained by running the query, so every parameter must already be bound, and
      // each call counts as a query in the metrics. The result set stays tracked in openres until
      // clean(), and the metadata is copied so it stays usable after that set is closed.
      ResultSet r = executeQuery();
      return JRunResultSetMetaData.getCopy(r.getMetaData());
    }


	/**
	 * Set the array at the given index
	 *
	 * @param i index of the parameter
	 *
	 * @param x array to be set
	 **/
    public void setArray(int i, Array x) throws SQLException {
      // Each setter passes straight to the native statement. Indexes are 1-based as in JDBC, and
      // driver errors propagate unchanged.
      statement.setArray(i, x);
    }

	/**
	 * Set the AsciiStream at the given index
	 *
	 * @param i int index
	 *
	 * @param x InputStream to be set
	 *
	 * @param length int length of the stream
	 **/
    public void setAsciiStream(int i, InputStream x, int length) throws SQLException {
      statement.setAsciiStream(i, x, length);
    }

	/**
	 * Set the BigDecimal at the given index
	 * @param i int index
	 *
	 * @param x BigDecimal object to be set
	 **/
    public void setBigDecimal(int i, BigDecimal x) throws SQLException {
      statement.setBigDecimal(i, x);
    }

	/**
	 * Set the binaryStream at the given index
	 *
	 * @param i int index
	 *
	 * @param x InputStream to be set
	 *
	 * @param length int length of the stream
	 */
    public void setBinaryStream(int i, InputStream x, int length) throws SQLException {
      statement.setBinaryStream(i, x, length);
    }

	/**
	 * Set the Blob at the given index
	 *
	 * @param i int index
	 *
	 * @param x Blob object to be set
	 **/
    public void setBlob(int i, Blob x) throws SQLException {
      statement.setBlob(i, x);
    }

	/**
	 * Set the boolean at the given index
	 *
	 * @param i int index
	 *
	 * @param x boolean to be set
	 **/
    public void setBoolean(int i, boolean x) throws SQLException {
      statement.setBoolean(i, x);
    }

	/**
	 * Set the byte at the given index
	 *
	 * @param i index of the parameter
	 *
	 * @param b byte to be set
	 **/
    public void setByte(int i, byte b) throws SQLException {
      statement.setByte(i, b);
    }

	/**
	 * Set the byte[] argument (BLOB) at the given index
	 *
	 * @param i index of the parameter
	 *
	 * @param x byte[] to be set
	 **/
    public void setBytes(int i, byte[] x) throws SQLException {
      statement.setBytes(i, x);
    }

	/**
	 * Set the Reader at the given index
	 *
	 * @param i index of the parameter
	 *
	 * @param reader Reader
	 *
	 * @param length length of the stream
	 **/
    public void setCharacterStream(int i, Reader reader, int length) throws SQLException {
      statement.setCharacterStream(i, reader, length);
    }

	/**
	 * Set the CLOB at the given index
	 *
	 * @param i index of the parameter
	 *
	 * @param clob Clob object to be set
	 **/
    public void setClob(int i, Clob clob) throws SQLException {
      statement.setClob(i, clob);
    }

	/**
	 * Set the date at the given index
	 *
	 * @param i index of the parameter
	 *
	 * @param d date to be set
	 **/
    public void setDate(int i, Date d) throws SQLException {
      statement.setDate(i, d);
    }

	/**
	 * Set the date and calendar information at the given index
	 *
	 * @param i index of the parameter
	 *
	 * @param d date to be set
	 *
	 * @param cal calendar
	 **/
    public void setDate(int i, Date d, Calendar cal) throws SQLException {
      statement.setDate(i, d, cal);
    }

	/**
	 * Set the double at the given index
	 *
	 * @param i index of the parameter
	 *
	 * @param d double to be set
	 **/
    public void setDouble(int i, double d) throws SQLException {
      statement.setDouble(i, d);
    }

	/**
	 * Set the float at the given index
	 *
	 * @param i index of the parameter
	 *
	 * @param f float to be set
	 **/
    public void setFloat(int i, float f) throws SQLException {
      statement.setFloat(i, f);
    }

    /**
     * Set the int at the given index
     *
     * @param i index of the parameter
     *
     * @param x int to be set
     **/
    public void setInt(int i, int x) throws SQLException {
      statement.setInt(i, x);
    }

    /**
     * Set the long at the given index
     *
     * @param i index of the parameter
     *
     * @param l long to be set
     **/
    public void setLong(int i, long l) throws SQLException {
      statement.setLong(i, l);
    }

    /**
     * Set the index parameter to null
     *
     * @param i index of the parameter
     *
     * @param sqlType index of a field (defined by the SQL type property)
     **/
    public void setNull(int i, int sqlType) throws SQLException {
      statement.setNull(i, sqlType);
    }

    /**
     * Set the index parameter to null
     *
     * @param i index of the parameter
     *
     * @param sqlType index of a field (defined by the SQL type property)
     *
     * @param typeName Name of the type
     **/
    public void setNull(int i, int sqlType, String typeName) throws SQLException {
      statement.setNull(i, sqlType, typeName);
    }

    /**
     * Set the parameter according to the Object class index
     *
     * @param i index of the parameter
     *
     * @param o Object to be set
     **/
    public void setObject(int i, Object o) throws SQLException {
      statement.setObject(i, o);
    }

    /**
     * Set the parameter according to the Object class index and
     * and SQL type
     *
     * @param i index of the parameter
     *
     * @param o Object to be set
     *
     * @param targetType SQL type object mapped to
     **/
    public void setObject(int i, Object o, int targetType) throws SQLException {
      statement.setObject(i, o, targetType);
    }

    /**
     * Set the parameter according to the Object class index
     *
     * @param i index of the parameter
     *
     * @param o Object to be set
     *
     * @param targetType SQL type object mapped to
     *
     * @param scale int scale of the object
     **/
    public void setObject(int i, Object o, int targetType, int scale) throws SQLException {
      statement.setObject(i, o, targetType, scale);
    }

    /**
     * Set the Ref (REF) argument at the index
     *
     * @param i index of the parameter
     *
     * @param ref Ref object to be set
     **/
    public void setRef(int i, Ref ref) throws SQLException {
      statement.setRef(i, ref);
    }

    /**
     * Set the value of a short at position
     * @param i index of the parameter
     * @param s short to be set
     **/
    public void setShort(int i, short s) throws SQLException {
      statement.setShort(i, s);
    }

    /**
     * Set the value of a string at position
     *
     * @param i index of the parameter
     *
     * @param s String to be set
     **/
    public void setString(int i, String s) throws SQLException {
      statement.setString(i, s);
    }

    /**
     * Set the value of time at position
     *
     * @param i index of the parameter
     *
     * @param t Time to be set
     **/
    public void setTime(int i, Time t) throws SQLException {
      statement.setTime(i, t);
    }

    /**
     * Set the value of time at position using calendar information
     *
     * @param i index of the parameter
     *
     * @param t Time to be set
     *
     * @param cal Calendar object containing extra information
     **/
    public void setTime(int i, Time t, Calendar cal) throws SQLException {
      statement.setTime(i, t, cal);
    }

    /**
     * Set the value of timestamp at position
     *
     * @param i index of the parameter
     *
     * @param t Timestamp to be set
     **/
    public void setTimestamp(int i, Timestamp t) throws SQLException {
      statement.setTimestamp(i, t);
    }

    /**
     * Set the value of timestamp at position using calendar information
     *
     * @param i index of the parameter
     *
     * @param t Timestamp to be set
     *
     * @param cal Calendar object containing extra information
     **/
    public void setTimestamp(int i, Timestamp t, Calendar cal) throws SQLException {
      statement.setTimestamp(i, t, cal);
    }

    /**
     * Set the unicode stream at the given index
     *
     * @param i index of the parameter
     *
     * @param x InputStream to be set
     *
     * @param length int length of the stream
     **/
    public void setUnicodeStream(int i, InputStream x, int length) throws SQLException {
      statement.setUnicodeStream(i, x, length);
    }

	/**
	 * Return the string form of the native prepared statement
	 *
	 * @return String description of the native statement
	 **/
	public String toString() {
      // Unlike the base class, this does not wrap the native text in a JRunStatement-[...] label.
      return statement.toString();
    }


    // JDBC 4 methods of java.sql.PreparedStatement, passed to the native statement

    public java.sql.ParameterMetaData getParameterMetaData() throws java.sql.SQLException {
        return statement.getParameterMetaData();
    }
    public void setAsciiStream(int parameterIndex, java.io.InputStream x, long length) throws java.sql.SQLException {
        statement.setAsciiStream(parameterIndex, x, length);
    }
    public void setAsciiStream(int parameterIndex, java.io.InputStream x) throws java.sql.SQLException {
        statement.setAsciiStream(parameterIndex, x);
    }
    public void setBinaryStream(int parameterIndex, java.io.InputStream x, long length) throws java.sql.SQLException {
        statement.setBinaryStream(parameterIndex, x, length);
    }
    public void setBinaryStream(int parameterIndex, java.io.InputStream x) throws java.sql.SQLException {
        statement.setBinaryStream(parameterIndex, x);
    }
    public void setBlob(int parameterIndex, java.io.InputStream inputStream, long length) throws java.sql.SQLException {
        statement.setBlob(parameterIndex, inputStream, length);
    }
    public void setBlob(int parameterIndex, java.io.InputStream inputStream) throws java.sql.SQLException {
        statement.setBlob(parameterIndex, inputStream);
    }
    public void setCharacterStream(int parameterIndex, java.io.Reader reader, long length) throws java.sql.SQLException {
        statement.setCharacterStream(parameterIndex, reader, length);
    }
    public void setCharacterStream(int parameterIndex, java.io.Reader reader) throws java.sql.SQLException {
        statement.setCharacterStream(parameterIndex, reader);
    }
    public void setClob(int parameterIndex, java.io.Reader reader, long length) throws java.sql.SQLException {
        statement.setClob(parameterIndex, reader, length);
    }
    public void setClob(int parameterIndex, java.io.Reader reader) throws java.sql.SQLException {
        statement.setClob(parameterIndex, reader);
    }
    public void setNCharacterStream(int parameterIndex, java.io.Reader value, long length) throws java.sql.SQLException {
        statement.setNCharacterStream(parameterIndex, value, length);
    }
    public void setNCharacterStream(int parameterIndex, java.io.Reader value) throws java.sql.SQLException {
        statement.setNCharacterStream(parameterIndex, value);
    }
    public void setNClob(int parameterIndex, java.io.Reader reader, long length) throws java.sql.SQLException {
        statement.setNClob(parameterIndex, reader, length);
    }
    public void setNClob(int parameterIndex, java.io.Reader reader) throws java.sql.SQLException {
        statement.setNClob(parameterIndex, reader);
    }
    public void setNClob(int parameterIndex, java.sql.NClob value) throws java.sql.SQLException {
        statement.setNClob(parameterIndex, value);
    }
    public void setNString(int parameterIndex, java.lang.String value) throws java.sql.SQLException {
        statement.setNString(parameterIndex, value);
    }
    public void setRowId(int parameterIndex, java.sql.RowId x) throws java.sql.SQLException {
        statement.setRowId(parameterIndex, x);
    }
    public void setSQLXML(int parameterIndex, java.sql.SQLXML xmlObject) throws java.sql.SQLException {
        statement.setSQLXML(parameterIndex, xmlObject);
    }
    public void setURL(int parameterIndex, java.net.URL x) throws java.sql.SQLException {
        statement.setURL(parameterIndex, x);
    }
    public <T> T unwrap(Class<T> iface) throws java.sql.SQLException {
        return statement.unwrap(iface);
    }
}
