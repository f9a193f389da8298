/*
 * Wraps a driver's CallableStatement for a pooled connection. The constructor hands the driver
 * statement to JRunPreparedStatement, so the index-based setters, which are not overridden here,
 * run that class's code, while this class keeps the same statement typed as CallableStatement.
 * Every output getter, registerOutParameter and name-based setter declared here forwards straight
 * to that driver statement. Nothing here catches or translates exceptions, so a driver's
 * SQLException reaches the caller as thrown.
 */
package jrun.sql;

import java.sql.CallableStatement;

import jrun.sql.pool.JDBCPool;

/** A pooled connection's callable statement: JRunPreparedStatement's work, and the output parameters of the native call. */
public class JRunCallableStatement extends JRunPreparedStatement implements CallableStatement {

    /**
     * The same driver object passed to the superclass, kept with its CallableStatement type so the
     * forwarding methods need no cast; it is set once at construction.
     */
    private final CallableStatement callable;

    /**
     * The same s goes both to the superclass and into callable, so the work done there and the
     * output reads done here act on one driver statement.
     */
    public JRunCallableStatement(JRunConnection jcon, CallableStatement s, String sql, JDBCPool pool) {
        super(jcon, s, sql, pool);
        callable = s;
    }

    /**
     * Only records the value in the inherited resultSetType field; this call leaves the driver
     * statement unchanged.
     */
    public void setResultSetType(int type) {
        resultSetType = type;
    }

    /**
     * As with setResultSetType, only the inherited resultSetConcurrency field is set.
     */
    public void setResultSetConcurrency(int concurrency) {
        resultSetConcurrency = concurrency;
    }

    /**
     * The name forms use the procedure's parameter name, while the index forms count parameters
     * from 1 in the order they appear in the SQL.
     */
    public java.sql.Array getArray(java.lang.String parameterName) throws java.sql.SQLException {
        return callable.getArray(parameterName);
    }
    public java.sql.Array getArray(int parameterIndex) throws java.sql.SQLException {
        return callable.getArray(parameterIndex);
    }
    public java.math.BigDecimal getBigDecimal(java.lang.String parameterName) throws java.sql.SQLException {
        return callable.getBigDecimal(parameterName);
    }
    /**
     * The scale form is the older JDBC call, deprecated there; scale is passed through unchanged,
     * so the driver decides how many digits follow the point.
     */
    public java.math.BigDecimal getBigDecimal(int parameterIndex, int scale) throws java.sql.SQLException {
        return callable.getBigDecimal(parameterIndex, scale);
    }
    public java.math.BigDecimal getBigDecimal(int parameterIndex) throws java.sql.SQLException {
        return callable.getBigDecimal(parameterIndex);
    }
    /**
     * The Blob is returned just as the driver produced it, without any wrapper from this package.
     */
    public java.sql.Blob getBlob(java.lang.String parameterName) throws java.sql.SQLException {
        return callable.getBlob(parameterName);
    }
    public java.sql.Blob getBlob(int parameterIndex) throws java.sql.SQLException {
        return callable.getBlob(parameterIndex);
    }
    /**
     * Under JDBC an SQL NULL output comes back as false here, and as 0 from the numeric getters;
     * call wasNull right after to tell it from a real value.
     */
    public boolean getBoolean(java.lang.String parameterName) throws java.sql.SQLException {
        return callable.getBoolean(parameterName);
    }
    public boolean getBoolean(int parameterIndex) throws java.sql.SQLException {
        return callable.getBoolean(parameterIndex);
    }
    public byte getByte(java.lang.String parameterName) throws java.sql.SQLException {
        return callable.getByte(parameterName);
    }
    public byte getByte(int parameterIndex) throws java.sql.SQLException {
        return callable.getByte(parameterIndex);
    }
    /**
     * The array is the driver's result, handed back without a copy made here.
     */
    public byte[] getBytes(java.lang.String parameterName) throws java.sql.SQLException {
        return callable.getBytes(parameterName);
    }
    public byte[] getBytes(int parameterIndex) throws java.sql.SQLException {
        return callable.getBytes(parameterIndex);
    }
    /**
     * The Reader comes straight from the driver, and reading or closing it is the caller's job.
     */
    public java.io.Reader getCharacterStream(java.lang.String parameterName) throws java.sql.SQLException {
        return callable.getCharacterStream(parameterName);
    }
    public java.io.Reader getCharacterStream(int parameterIndex) throws java.sql.SQLException {
        return callable.getCharacterStream(parameterIndex);
    }
    public java.sql.Clob getClob(java.lang.String parameterName) throws java.sql.SQLException {
        return callable.getClob(parameterName);
    }
    public java.sql.Clob getClob(int parameterIndex) throws java.sql.SQLException {
        return callable.getClob(parameterIndex);
    }
    /**
     * Under JDBC, the Calendar supplies the time zone that the driver uses to build the date when
     * the database stores none; cal is handed on unchanged.
     */
    public java.sql.Date getDate(java.lang.String parameterName, java.util.Calendar cal) throws java.sql.SQLException {
        return callable.getDate(parameterName, cal);
    }
    public java.sql.Date getDate(java.lang.String parameterName) throws java.sql.SQLException {
        return callable.getDate(parameterName);
    }
    public java.sql.Date getDate(int parameterIndex, java.util.Calendar cal) throws java.sql.SQLException {
        return callable.getDate(parameterIndex, cal);
    }
    public java.sql.Date getDate(int parameterIndex) throws java.sql.SQLException {
        return callable.getDate(parameterIndex);
    }
    /**
     * Like the other primitive getters, this returns 0 for SQL NULL, so wasNull is the only way to
     * tell.
     */
    public double getDouble(java.lang.String parameterName) throws java.sql.SQLException {
        return callable.getDouble(parameterName);
    }
    public double getDouble(int parameterIndex) throws java.sql.SQLException {
        return callable.getDouble(parameterIndex);
    }
    public float getFloat(java.lang.String parameterName) throws java.sql.SQLException {
        return callable.getFloat(parameterName);
    }
    public float getFloat(int parameterIndex) throws java.sql.SQLException {
        return callable.getFloat(parameterIndex);
    }
    public int getInt(java.lang.String parameterName) throws java.sql.SQLException {
        return callable.getInt(parameterName);
    }
    public int getInt(int parameterIndex) throws java.sql.SQLException {
        return callable.getInt(parameterIndex);
    }
    public long getLong(java.lang.String parameterName) throws java.sql.SQLException {
        return callable.getLong(parameterName);
    }
    public long getLong(int parameterIndex) throws java.sql.SQLException {
        return callable.getLong(parameterIndex);
    }
    /**
     * The N forms read national character values such as NCHAR, NVARCHAR and NCLOB, and otherwise
     * behave like their plain counterparts.
     */
    public java.io.Reader getNCharacterStream(java.lang.String parameterName) throws java.sql.SQLException {
        return callable.getNCharacterStream(parameterName);
    }
    public java.io.Reader getNCharacterStream(int parameterIndex) throws java.sql.SQLException {
        return callable.getNCharacterStream(parameterIndex);
    }
    public java.sql.NClob getNClob(java.lang.String parameterName) throws java.sql.SQLException {
        return callable.getNClob(parameterName);
    }
    public java.sql.NClob getNClob(int parameterIndex) throws java.sql.SQLException {
        return callable.getNClob(parameterIndex);
    }
    public java.lang.String getNString(java.lang.String parameterName) throws java.sql.SQLException {
        return callable.getNString(parameterName);
    }
    public java.lang.String getNString(int parameterIndex) throws java.sql.SQLException {
        return callable.getNString(parameterIndex);
    }
    /**
     * The driver converts the value to type, or throws SQLException when it cannot.
     */
    public <T> T getObject(java.lang.String parameterName, Class<T> type) throws java.sql.SQLException {
        return callable.getObject(parameterName, type);
    }
    /**
     * The map gives the Java class for each SQL user-defined type; a type the map does not name
     * falls back to the driver's default mapping.
     */
    public java.lang.Object getObject(java.lang.String parameterName, java.util.Map map) throws java.sql.SQLException {
        return callable.getObject(parameterName, map);
    }
    /**
     * With no map given, under JDBC the type map of the driver's own connection applies.
     */
    public java.lang.Object getObject(java.lang.String parameterName) throws java.sql.SQLException {
        return callable.getObject(parameterName);
    }
    public <T> T getObject(int parameterIndex, Class<T> type) throws java.sql.SQLException {
        return callable.getObject(parameterIndex, type);
    }
    public java.lang.Object getObject(int parameterIndex, java.util.Map map) throws java.sql.SQLException {
        return callable.getObject(parameterIndex, map);
    }
    public java.lang.Object getObject(int parameterIndex) throws java.sql.SQLException {
        return callable.getObject(parameterIndex);
    }
    /**
     * The Ref and RowId values are the driver's own objects, returned without conversion.
     */
    public java.sql.Ref getRef(java.lang.String parameterName) throws java.sql.SQLException {
        return callable.getRef(parameterName);
    }
    public java.sql.Ref getRef(int parameterIndex) throws java.sql.SQLException {
        return callable.getRef(parameterIndex);
    }
    public java.sql.RowId getRowId(java.lang.String parameterName) throws java.sql.SQLException {
        return callable.getRowId(parameterName);
    }
    public java.sql.RowId getRowId(int parameterIndex) throws java.sql.SQLException {
        return callable.getRowId(parameterIndex);
    }
    /**
     * The SQLXML object is handed back as is, so the caller must free it when done.
     */
    public java.sql.SQLXML getSQLXML(java.lang.String parameterName) throws java.sql.SQLException {
        return callable.getSQLXML(parameterName);
    }
    public java.sql.SQLXML getSQLXML(int parameterIndex) throws java.sql.SQLException {
        return callable.getSQLXML(parameterIndex);
    }
    public short getShort(java.lang.String parameterName) throws java.sql.SQLException {
        return callable.getShort(parameterName);
    }
    public short getShort(int parameterIndex) throws java.sql.SQLException {
        return callable.getShort(parameterIndex);
    }
    public java.lang.String getString(java.lang.String parameterName) throws java.sql.SQLException {
        return callable.getString(parameterName);
    }
    public java.lang.String getString(int parameterIndex) throws java.sql.SQLException {
        return callable.getString(parameterIndex);
    }
    /**
     * The Calendar rule of getDate applies here to time values.
     */
    public java.sql.Time getTime(java.lang.String parameterName, java.util.Calendar cal) throws java.sql.SQLException {
        return callable.getTime(parameterName, cal);
    }
    public java.sql.Time getTime(java.lang.String parameterName) throws java.sql.SQLException {
        return callable.getTime(parameterName);
    }
    public java.sql.Time getTime(int parameterIndex, java.util.Calendar cal) throws java.sql.SQLException {
        return callable.getTime(parameterIndex, cal);
    }
    public java.sql.Time getTime(int parameterIndex) throws java.sql.SQLException {
        return callable.getTime(parameterIndex);
    }
    /**
     * The Calendar rule of getDate applies here to timestamps.
     */
    public java.sql.Timestamp getTimestamp(java.lang.String parameterName, java.util.Calendar cal) throws java.sql.SQLException {
        return callable.getTimestamp(parameterName, cal);
    }
    public java.sql.Timestamp getTimestamp(java.lang.String parameterName) throws java.sql.SQLException {
        return callable.getTimestamp(parameterName);
    }
    public java.sql.Timestamp getTimestamp(int parameterIndex, java.util.Calendar cal) throws java.sql.SQLException {
        return callable.getTimestamp(parameterIndex, cal);
    }
    public java.sql.Timestamp getTimestamp(int parameterIndex) throws java.sql.SQLException {
        return callable.getTimestamp(parameterIndex);
    }
    public java.net.URL getURL(java.lang.String parameterName) throws java.sql.SQLException {
        return callable.getURL(parameterName);
    }
    public java.net.URL getURL(int parameterIndex) throws java.sql.SQLException {
        return callable.getURL(parameterIndex);
    }
    /**
     * Under JDBC each OUT or INOUT parameter must be registered before the statement runs, and its
     * getter works only afterwards; typeName is the full SQL name for user-defined, REF and
     * similar types.
     */
    public void registerOutParameter(java.lang.String parameterName, int sqlType, java.lang.String typeName) throws java.sql.SQLException {
        callable.registerOutParameter(parameterName, sqlType, typeName);
    }
    /**
     * scale is the number of digits after the decimal point, used with NUMERIC and DECIMAL.
     */
    public void registerOutParameter(java.lang.String parameterName, int sqlType, int scale) throws java.sql.SQLException {
        callable.registerOutParameter(parameterName, sqlType, scale);
    }
    /**
     * sqlType is a java.sql.Types constant; an INOUT parameter also needs a value from a setter
     * with the same name or index.
     */
    public void registerOutParameter(java.lang.String parameterName, int sqlType) throws java.sql.SQLException {
        callable.registerOutParameter(parameterName, sqlType);
    }
    /**
     * The index forms of registration also go straight to the driver statement.
     */
    public void registerOutParameter(int parameterIndex, int sqlType, java.lang.String typeName) throws java.sql.SQLException {
        callable.registerOutParameter(parameterIndex, sqlType, typeName);
    }
    public void registerOutParameter(int parameterIndex, int sqlType, int scale) throws java.sql.SQLException {
        callable.registerOutParameter(parameterIndex, sqlType, scale);
    }
    public void registerOutParameter(int parameterIndex, int sqlType) throws java.sql.SQLException {
        callable.registerOutParameter(parameterIndex, sqlType);
    }
    /**
     * The name-based setters forward straight to the driver statement and do not pass through
     * JRunPreparedStatement, so any work that class does in its index setters does not happen for
     * them.
     */
    public void setAsciiStream(java.lang.String parameterName, java.io.InputStream x, int length) throws java.sql.SQLException {
        callable.setAsciiStream(parameterName, x, length);
    }
    /**
     * The int and long lengths are both forwarded unchanged; only the long form can describe a
     * stream longer than 2147483647 bytes.
     */
    public void setAsciiStream(java.lang.String parameterName, java.io.InputStream x, long length) throws java.sql.SQLException {
        callable.setAsciiStream(parameterName, x, length);
    }
    /**
     * With no length, the driver reads the stream to its end; under JDBC the stream must stay open
     * until the statement is executed.
     */
    public void setAsciiStream(java.lang.String parameterName, java.io.InputStream x) throws java.sql.SQLException {
        callable.setAsciiStream(parameterName, x);
    }
    public void setBigDecimal(java.lang.String parameterName, java.math.BigDecimal x) throws java.sql.SQLException {
        callable.setBigDecimal(parameterName, x);
    }
    /**
     * The binary stream forms follow the same length rules as the ASCII ones, but carry raw bytes.
     */
    public void setBinaryStream(java.lang.String parameterName, java.io.InputStream x, int length) throws java.sql.SQLException {
        callable.setBinaryStream(parameterName, x, length);
    }
    public void setBinaryStream(java.lang.String parameterName, java.io.InputStream x, long length) throws java.sql.SQLException {
        callable.setBinaryStream(parameterName, x, length);
    }
    public void setBinaryStream(java.lang.String parameterName, java.io.InputStream x) throws java.sql.SQLException {
        callable.setBinaryStream(parameterName, x);
    }
    /**
     * Under JDBC the length must match the number of bytes in the stream, or the driver may throw
     * SQLException when the statement runs.
     */
    public void setBlob(java.lang.String parameterName, java.io.InputStream inputStream, long length) throws java.sql.SQLException {
        callable.setBlob(parameterName, inputStream, length);
    }
    public void setBlob(java.lang.String parameterName, java.io.InputStream inputStream) throws java.sql.SQLException {
        callable.setBlob(parameterName, inputStream);
    }
    public void setBlob(java.lang.String parameterName, java.sql.Blob x) throws java.sql.SQLException {
        callable.setBlob(parameterName, x);
    }
    public void setBoolean(java.lang.String parameterName, boolean x) throws java.sql.SQLException {
        callable.setBoolean(parameterName, x);
    }
    public void setByte(java.lang.String parameterName, byte x) throws java.sql.SQLException {
        callable.setByte(parameterName, x);
    }
    public void setBytes(java.lang.String parameterName, byte[] x) throws java.sql.SQLException {
        callable.setBytes(parameterName, x);
    }
    /**
     * For character streams the length counts characters, not bytes.
     */
    public void setCharacterStream(java.lang.String parameterName, java.io.Reader reader, int length) throws java.sql.SQLException {
        callable.setCharacterStream(parameterName, reader, length);
    }
    public void setCharacterStream(java.lang.String parameterName, java.io.Reader reader, long length) throws java.sql.SQLException {
        callable.setCharacterStream(parameterName, reader, length);
    }
    public void setCharacterStream(java.lang.String parameterName, java.io.Reader reader) throws java.sql.SQLException {
        callable.setCharacterStream(parameterName, reader);
    }
    /**
     * The Clob length counts characters, as with setCharacterStream.
     */
    public void setClob(java.lang.String parameterName, java.io.Reader reader, long length) throws java.sql.SQLException {
        callable.setClob(parameterName, reader, length);
    }
    public void setClob(java.lang.String parameterName, java.io.Reader reader) throws java.sql.SQLException {
        callable.setClob(parameterName, reader);
    }
    public void setClob(java.lang.String parameterName, java.sql.Clob x) throws java.sql.SQLException {
        callable.setClob(parameterName, x);
    }
    /**
     * The Calendar gives the time zone that the driver uses when it converts the date for storage.
     */
    public void setDate(java.lang.String parameterName, java.sql.Date x, java.util.Calendar cal) throws java.sql.SQLException {
        callable.setDate(parameterName, x, cal);
    }
    public void setDate(java.lang.String parameterName, java.sql.Date x) throws java.sql.SQLException {
        callable.setDate(parameterName, x);
    }
    public void setDouble(java.lang.String parameterName, double x) throws java.sql.SQLException {
        callable.setDouble(parameterName, x);
    }
    public void setFloat(java.lang.String parameterName, float x) throws java.sql.SQLException {
        callable.setFloat(parameterName, x);
    }
    public void setInt(java.lang.String parameterName, int x) throws java.sql.SQLException {
        callable.setInt(parameterName, x);
    }
    public void setLong(java.lang.String parameterName, long x) throws java.sql.SQLException {
        callable.setLong(parameterName, x);
    }
    /**
     * The N setters send the value as national character data.
     */
    public void setNCharacterStream(java.lang.String parameterName, java.io.Reader value, long length) throws java.sql.SQLException {
        callable.setNCharacterStream(parameterName, value, length);
    }
    public void setNCharacterStream(java.lang.String parameterName, java.io.Reader value) throws java.sql.SQLException {
        callable.setNCharacterStream(parameterName, value);
    }
    public void setNClob(java.lang.String parameterName, java.io.Reader reader, long length) throws java.sql.SQLException {
        callable.setNClob(parameterName, reader, length);
    }
    public void setNClob(java.lang.String parameterName, java.io.Reader reader) throws java.sql.SQLException {
        callable.setNClob(parameterName, reader);
    }
    public void setNClob(java.lang.String parameterName, java.sql.NClob value) throws java.sql.SQLException {
        callable.setNClob(parameterName, value);
    }
    public void setNString(java.lang.String parameterName, java.lang.String value) throws java.sql.SQLException {
        callable.setNString(parameterName, value);
    }
    /**
     * typeName is meant for user-defined and REF parameters, but JDBC allows it for any type.
     */
    public void setNull(java.lang.String parameterName, int sqlType, java.lang.String typeName) throws java.sql.SQLException {
        callable.setNull(parameterName, sqlType, typeName);
    }
    /**
     * sqlType names the parameter's SQL type, which the driver needs even when the value is NULL.
     */
    public void setNull(java.lang.String parameterName, int sqlType) throws java.sql.SQLException {
        callable.setNull(parameterName, sqlType);
    }
    /**
     * scale is the number of digits after the point for DECIMAL and NUMERIC targets, and under
     * JDBC the data length when x is an InputStream or Reader.
     */
    public void setObject(java.lang.String parameterName, java.lang.Object x, int targetSqlType, int scale) throws java.sql.SQLException {
        callable.setObject(parameterName, x, targetSqlType, scale);
    }
    public void setObject(java.lang.String parameterName, java.lang.Object x, int targetSqlType) throws java.sql.SQLException {
        callable.setObject(parameterName, x, targetSqlType);
    }
    /**
     * With no target type, the driver chooses the SQL type from the Java class of x.
     */
    public void setObject(java.lang.String parameterName, java.lang.Object x) throws java.sql.SQLException {
        callable.setObject(parameterName, x);
    }
    public void setRowId(java.lang.String parameterName, java.sql.RowId x) throws java.sql.SQLException {
        callable.setRowId(parameterName, x);
    }
    public void setSQLXML(java.lang.String parameterName, java.sql.SQLXML xmlObject) throws java.sql.SQLException {
        callable.setSQLXML(parameterName, xmlObject);
    }
    public void setShort(java.lang.String parameterName, short x) throws java.sql.SQLException {
        callable.setShort(parameterName, x);
    }
    public void setString(java.lang.String parameterName, java.lang.String x) throws java.sql.SQLException {
        callable.setString(parameterName, x);
    }
    /**
     * The Calendar rule of setDate applies here to time values.
     */
    public void setTime(java.lang.String parameterName, java.sql.Time x, java.util.Calendar cal) throws java.sql.SQLException {
        callable.setTime(parameterName, x, cal);
    }
    public void setTime(java.lang.String parameterName, java.sql.Time x) throws java.sql.SQLException {
        callable.setTime(parameterName, x);
    }
    /**
     * The Calendar rule of setDate applies here to timestamps.
     */
    public void setTimestamp(java.lang.String parameterName, java.sql.Timestamp x, java.util.Calendar cal) throws java.sql.SQLException {
        callable.setTimestamp(parameterName, x, cal);
    }
    public void setTimestamp(java.lang.String parameterName, java.sql.Timestamp x) throws java.sql.SQLException {
        callable.setTimestamp(parameterName, x);
    }
    public void setURL(java.lang.String parameterName, java.net.URL val) throws java.sql.SQLException {
        callable.setURL(parameterName, val);
    }
    /**
     * This works because every getter above reads through the same driver statement, so it reports
     * on the last value read through this wrapper or through callable directly.
     */
    public boolean wasNull() throws java.sql.SQLException {
        return callable.wasNull();
    }
}
