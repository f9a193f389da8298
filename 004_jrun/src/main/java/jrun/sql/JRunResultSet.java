package jrun.sql;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.util.ArrayList;

/**
 * A result copied into memory (rows of Result cells), read after its connection went back to
 * the pool, and kept by the data source's query cache. It scrolls when its type allows; it
 * cannot be updated.
 */
public class JRunResultSet implements ResultSet {

    private final JRunStatement statement;
    private final ArrayList rows;
    private final ResultSetMetaData md;
    private int type;
    private int concurrency;
    private int row;
    private boolean closed;
    private boolean wasNull;

    public JRunResultSet(JRunStatement statement, ArrayList rows, ResultSetMetaData md, int type, int concurrency) {
        this.statement = statement;
        this.rows = rows;
        this.md = md;
        this.type = type;
        this.concurrency = concurrency;
    }

    /** A new result over the same rows, before its first row. */
    public JRunResultSet copy() {
        return new JRunResultSet(statement, rows, md, type, concurrency);
    }

    public void setScrollableType(int type) { this.type = type; }
    public void setConcurrencyType(int concurrency) { this.concurrency = concurrency; }

    private void open() throws SQLException {
        if (closed) {
            throw new SQLException("closed");
        }
    }

    private void scroll() throws SQLException {
        open();
        if (type == TYPE_FORWARD_ONLY) {
            throw new SQLException("forward only");
        }
    }

    private boolean at(int r) {
        row = Math.max(0, Math.min(r, rows.size() + 1));
        return row >= 1 && row <= rows.size();
    }

    public boolean next() throws SQLException { open(); return at(row + 1); }
    public boolean previous() throws SQLException { scroll(); return at(row - 1); }
    public boolean first() throws SQLException { scroll(); return at(1); }
    public boolean last() throws SQLException { scroll(); return at(rows.size()); }
    public void beforeFirst() throws SQLException { scroll(); at(0); }
    public void afterLast() throws SQLException { scroll(); at(rows.size() + 1); }
    public boolean absolute(int r) throws SQLException { scroll(); return at(r >= 0 ? r : rows.size() + 1 + r); }
    public boolean relative(int n) throws SQLException { scroll(); return at(row + n); }
    public boolean isBeforeFirst() { return row == 0 && !rows.isEmpty(); }
    public boolean isAfterLast() { return row > rows.size() && !rows.isEmpty(); }
    public boolean isFirst() { return row == 1; }
    public boolean isLast() { return row == rows.size() && row > 0; }
    public int getRow() { return row >= 1 && row <= rows.size() ? row : 0; }

    public void close() { closed = true; }
    public boolean isClosed() { return closed; }
    public Statement getStatement() { return statement; }
    public ResultSetMetaData getMetaData() { return md; }
    public int getType() { return type; }
    public int getConcurrency() { return concurrency; }
    public int getHoldability() { return HOLD_CURSORS_OVER_COMMIT; }
    public int getFetchDirection() { return FETCH_FORWARD; }
    public void setFetchDirection(int d) { }
    public int getFetchSize() { return rows.size(); }
    public void setFetchSize(int n) { }
    public SQLWarning getWarnings() { return null; }
    public void clearWarnings() { }
    public String getCursorName() throws SQLException { throw new java.sql.SQLFeatureNotSupportedException("getCursorName"); }
    public boolean wasNull() { return wasNull; }

    public int findColumn(String label) throws SQLException {
        for (int i = 1; i <= md.getColumnCount(); i++) {
            if (md.getColumnLabel(i).equalsIgnoreCase(label)) {
                return i;
            }
        }
        throw new SQLException("no column " + label);
    }

    public Object getObject(int i) throws SQLException {
        open();
        if (row < 1 || row > rows.size()) {
            throw new SQLException("no current row");
        }
        ArrayList r = (ArrayList) rows.get(row - 1);
        if (i < 1 || i > r.size()) {
            throw new SQLException("column " + i);
        }
        Object v = ((Result) r.get(i - 1)).getValue();
        wasNull = v == null;
        return v;
    }

    private Number number(int i) throws SQLException {
        Object v = getObject(i);
        if (v == null) return Integer.valueOf(0);
        if (v instanceof Number) return (Number) v;
        if (v instanceof Boolean) return Integer.valueOf(((Boolean) v).booleanValue() ? 1 : 0);
        try {
            return new BigDecimal(v.toString().trim());
        } catch (NumberFormatException e) {
            throw new SQLException("not a number: " + v);
        }
    }

    public Object getObject(String c) throws SQLException { return getObject(findColumn(c)); }
    public String getString(int i) throws SQLException { Object v = getObject(i); return v == null ? null : v.toString(); }
    public String getString(String c) throws SQLException { return getString(findColumn(c)); }
    public boolean getBoolean(int i) throws SQLException {
        Object v = getObject(i);
        return v instanceof Boolean ? ((Boolean) v).booleanValue() : v != null && (v instanceof Number ? ((Number) v).intValue() != 0 : "true".equalsIgnoreCase(v.toString().trim()) || "1".equals(v.toString().trim()));
    }
    public boolean getBoolean(String c) throws SQLException { return getBoolean(findColumn(c)); }
    public byte getByte(int i) throws SQLException { return number(i).byteValue(); }
    public byte getByte(String c) throws SQLException { return getByte(findColumn(c)); }
    public short getShort(int i) throws SQLException { return number(i).shortValue(); }
    public short getShort(String c) throws SQLException { return getShort(findColumn(c)); }
    public int getInt(int i) throws SQLException { return number(i).intValue(); }
    public int getInt(String c) throws SQLException { return getInt(findColumn(c)); }
    public long getLong(int i) throws SQLException { return number(i).longValue(); }
    public long getLong(String c) throws SQLException { return getLong(findColumn(c)); }
    public float getFloat(int i) throws SQLException { return number(i).floatValue(); }
    public float getFloat(String c) throws SQLException { return getFloat(findColumn(c)); }
    public double getDouble(int i) throws SQLException { return number(i).doubleValue(); }
    public double getDouble(String c) throws SQLException { return getDouble(findColumn(c)); }
    public BigDecimal getBigDecimal(int i) throws SQLException { Object v = getObject(i); return v == null ? null : new BigDecimal(number(i).toString()); }
    public BigDecimal getBigDecimal(String c) throws SQLException { return getBigDecimal(findColumn(c)); }
    public BigDecimal getBigDecimal(int i, int scale) throws SQLException { BigDecimal d = getBigDecimal(i); return d == null ? null : d.setScale(scale, java.math.RoundingMode.HALF_UP); }
    public BigDecimal getBigDecimal(String c, int scale) throws SQLException { return getBigDecimal(findColumn(c), scale); }
    public byte[] getBytes(int i) throws SQLException { Object v = getObject(i); return v == null ? null : v instanceof byte[] ? (byte[]) v : v.toString().getBytes(); }
    public byte[] getBytes(String c) throws SQLException { return getBytes(findColumn(c)); }
    public java.sql.Date getDate(int i) throws SQLException { Object v = getObject(i); return v == null ? null : v instanceof java.sql.Date ? (java.sql.Date) v : v instanceof java.util.Date ? new java.sql.Date(((java.util.Date) v).getTime()) : java.sql.Date.valueOf(v.toString()); }
    public java.sql.Date getDate(String c) throws SQLException { return getDate(findColumn(c)); }
    public java.sql.Time getTime(int i) throws SQLException { Object v = getObject(i); return v == null ? null : v instanceof java.sql.Time ? (java.sql.Time) v : v instanceof java.util.Date ? new java.sql.Time(((java.util.Date) v).getTime()) : java.sql.Time.valueOf(v.toString()); }
    public java.sql.Time getTime(String c) throws SQLException { return getTime(findColumn(c)); }
    public java.sql.Timestamp getTimestamp(int i) throws SQLException { Object v = getObject(i); return v == null ? null : v instanceof java.sql.Timestamp ? (java.sql.Timestamp) v : v instanceof java.util.Date ? new java.sql.Timestamp(((java.util.Date) v).getTime()) : java.sql.Timestamp.valueOf(v.toString()); }
    public java.sql.Timestamp getTimestamp(String c) throws SQLException { return getTimestamp(findColumn(c)); }

    public <T> T unwrap(Class<T> iface) throws SQLException {
        if (iface.isInstance(this)) {
            return iface.cast(this);
        }
        throw new SQLException(iface.getName());
    }

    public boolean isWrapperFor(Class iface) {
        return iface.isInstance(this);
    }

    private static SQLException unsupported(String what) {
        return new java.sql.SQLFeatureNotSupportedException(what);
    }

    // what a copied, read-only result cannot do

    public void cancelRowUpdates() throws SQLException { throw unsupported("cancelRowUpdates"); }
    public void deleteRow() throws SQLException { throw unsupported("deleteRow"); }
    public java.sql.Array getArray(String a0) throws SQLException { throw unsupported("getArray"); }
    public java.sql.Array getArray(int a0) throws SQLException { throw unsupported("getArray"); }
    public java.io.InputStream getAsciiStream(String a0) throws SQLException { throw unsupported("getAsciiStream"); }
    public java.io.InputStream getAsciiStream(int a0) throws SQLException { throw unsupported("getAsciiStream"); }
    public java.io.InputStream getBinaryStream(String a0) throws SQLException { throw unsupported("getBinaryStream"); }
    public java.io.InputStream getBinaryStream(int a0) throws SQLException { throw unsupported("getBinaryStream"); }
    public java.sql.Blob getBlob(String a0) throws SQLException { throw unsupported("getBlob"); }
    public java.sql.Blob getBlob(int a0) throws SQLException { throw unsupported("getBlob"); }
    public java.io.Reader getCharacterStream(String a0) throws SQLException { throw unsupported("getCharacterStream"); }
    public java.io.Reader getCharacterStream(int a0) throws SQLException { throw unsupported("getCharacterStream"); }
    public java.sql.Clob getClob(String a0) throws SQLException { throw unsupported("getClob"); }
    public java.sql.Clob getClob(int a0) throws SQLException { throw unsupported("getClob"); }
    public java.sql.Date getDate(String a0, java.util.Calendar a1) throws SQLException { throw unsupported("getDate"); }
    public java.sql.Date getDate(int a0, java.util.Calendar a1) throws SQLException { throw unsupported("getDate"); }
    public java.io.Reader getNCharacterStream(String a0) throws SQLException { throw unsupported("getNCharacterStream"); }
    public java.io.Reader getNCharacterStream(int a0) throws SQLException { throw unsupported("getNCharacterStream"); }
    public java.sql.NClob getNClob(String a0) throws SQLException { throw unsupported("getNClob"); }
    public java.sql.NClob getNClob(int a0) throws SQLException { throw unsupported("getNClob"); }
    public String getNString(String a0) throws SQLException { throw unsupported("getNString"); }
    public String getNString(int a0) throws SQLException { throw unsupported("getNString"); }
    public <T> T getObject(String a0, Class<T> a1) throws SQLException { throw unsupported("getObject"); }
    public Object getObject(String a0, java.util.Map a1) throws SQLException { throw unsupported("getObject"); }
    public <T> T getObject(int a0, Class<T> a1) throws SQLException { throw unsupported("getObject"); }
    public Object getObject(int a0, java.util.Map a1) throws SQLException { throw unsupported("getObject"); }
    public java.sql.Ref getRef(String a0) throws SQLException { throw unsupported("getRef"); }
    public java.sql.Ref getRef(int a0) throws SQLException { throw unsupported("getRef"); }
    public java.sql.RowId getRowId(String a0) throws SQLException { throw unsupported("getRowId"); }
    public java.sql.RowId getRowId(int a0) throws SQLException { throw unsupported("getRowId"); }
    public java.sql.SQLXML getSQLXML(String a0) throws SQLException { throw unsupported("getSQLXML"); }
    public java.sql.SQLXML getSQLXML(int a0) throws SQLException { throw unsupported("getSQLXML"); }
    public java.sql.Time getTime(String a0, java.util.Calendar a1) throws SQLException { throw unsupported("getTime"); }
    public java.sql.Time getTime(int a0, java.util.Calendar a1) throws SQLException { throw unsupported("getTime"); }
    public java.sql.Timestamp getTimestamp(String a0, java.util.Calendar a1) throws SQLException { throw unsupported("getTimestamp"); }
    public java.sql.Timestamp getTimestamp(int a0, java.util.Calendar a1) throws SQLException { throw unsupported("getTimestamp"); }
    public java.net.URL getURL(String a0) throws SQLException { throw unsupported("getURL"); }
    public java.net.URL getURL(int a0) throws SQLException { throw unsupported("getURL"); }
    public java.io.InputStream getUnicodeStream(String a0) throws SQLException { throw unsupported("getUnicodeStream"); }
    public java.io.InputStream getUnicodeStream(int a0) throws SQLException { throw unsupported("getUnicodeStream"); }
    public void insertRow() throws SQLException { throw unsupported("insertRow"); }
    public void moveToCurrentRow() throws SQLException { throw unsupported("moveToCurrentRow"); }
    public void moveToInsertRow() throws SQLException { throw unsupported("moveToInsertRow"); }
    public void refreshRow() throws SQLException { throw unsupported("refreshRow"); }
    public boolean rowDeleted() throws SQLException { throw unsupported("rowDeleted"); }
    public boolean rowInserted() throws SQLException { throw unsupported("rowInserted"); }
    public boolean rowUpdated() throws SQLException { throw unsupported("rowUpdated"); }
    public void updateArray(String a0, java.sql.Array a1) throws SQLException { throw unsupported("updateArray"); }
    public void updateArray(int a0, java.sql.Array a1) throws SQLException { throw unsupported("updateArray"); }
    public void updateAsciiStream(String a0, java.io.InputStream a1, int a2) throws SQLException { throw unsupported("updateAsciiStream"); }
    public void updateAsciiStream(String a0, java.io.InputStream a1, long a2) throws SQLException { throw unsupported("updateAsciiStream"); }
    public void updateAsciiStream(String a0, java.io.InputStream a1) throws SQLException { throw unsupported("updateAsciiStream"); }
    public void updateAsciiStream(int a0, java.io.InputStream a1, int a2) throws SQLException { throw unsupported("updateAsciiStream"); }
    public void updateAsciiStream(int a0, java.io.InputStream a1, long a2) throws SQLException { throw unsupported("updateAsciiStream"); }
    public void updateAsciiStream(int a0, java.io.InputStream a1) throws SQLException { throw unsupported("updateAsciiStream"); }
    public void updateBigDecimal(String a0, java.math.BigDecimal a1) throws SQLException { throw unsupported("updateBigDecimal"); }
    public void updateBigDecimal(int a0, java.math.BigDecimal a1) throws SQLException { throw unsupported("updateBigDecimal"); }
    public void updateBinaryStream(String a0, java.io.InputStream a1, int a2) throws SQLException { throw unsupported("updateBinaryStream"); }
    public void updateBinaryStream(String a0, java.io.InputStream a1, long a2) throws SQLException { throw unsupported("updateBinaryStream"); }
    public void updateBinaryStream(String a0, java.io.InputStream a1) throws SQLException { throw unsupported("updateBinaryStream"); }
    public void updateBinaryStream(int a0, java.io.InputStream a1, int a2) throws SQLException { throw unsupported("updateBinaryStream"); }
    public void updateBinaryStream(int a0, java.io.InputStream a1, long a2) throws SQLException { throw unsupported("updateBinaryStream"); }
    public void updateBinaryStream(int a0, java.io.InputStream a1) throws SQLException { throw unsupported("updateBinaryStream"); }
    public void updateBlob(String a0, java.io.InputStream a1, long a2) throws SQLException { throw unsupported("updateBlob"); }
    public void updateBlob(String a0, java.io.InputStream a1) throws SQLException { throw unsupported("updateBlob"); }
    public void updateBlob(String a0, java.sql.Blob a1) throws SQLException { throw unsupported("updateBlob"); }
    public void updateBlob(int a0, java.io.InputStream a1, long a2) throws SQLException { throw unsupported("updateBlob"); }
    public void updateBlob(int a0, java.io.InputStream a1) throws SQLException { throw unsupported("updateBlob"); }
    public void updateBlob(int a0, java.sql.Blob a1) throws SQLException { throw unsupported("updateBlob"); }
    public void updateBoolean(String a0, boolean a1) throws SQLException { throw unsupported("updateBoolean"); }
    public void updateBoolean(int a0, boolean a1) throws SQLException { throw unsupported("updateBoolean"); }
    public void updateByte(String a0, byte a1) throws SQLException { throw unsupported("updateByte"); }
    public void updateByte(int a0, byte a1) throws SQLException { throw unsupported("updateByte"); }
    public void updateBytes(String a0, byte[] a1) throws SQLException { throw unsupported("updateBytes"); }
    public void updateBytes(int a0, byte[] a1) throws SQLException { throw unsupported("updateBytes"); }
    public void updateCharacterStream(String a0, java.io.Reader a1, int a2) throws SQLException { throw unsupported("updateCharacterStream"); }
    public void updateCharacterStream(String a0, java.io.Reader a1, long a2) throws SQLException { throw unsupported("updateCharacterStream"); }
    public void updateCharacterStream(String a0, java.io.Reader a1) throws SQLException { throw unsupported("updateCharacterStream"); }
    public void updateCharacterStream(int a0, java.io.Reader a1, int a2) throws SQLException { throw unsupported("updateCharacterStream"); }
    public void updateCharacterStream(int a0, java.io.Reader a1, long a2) throws SQLException { throw unsupported("updateCharacterStream"); }
    public void updateCharacterStream(int a0, java.io.Reader a1) throws SQLException { throw unsupported("updateCharacterStream"); }
    public void updateClob(String a0, java.io.Reader a1, long a2) throws SQLException { throw unsupported("updateClob"); }
    public void updateClob(String a0, java.io.Reader a1) throws SQLException { throw unsupported("updateClob"); }
    public void updateClob(String a0, java.sql.Clob a1) throws SQLException { throw unsupported("updateClob"); }
    public void updateClob(int a0, java.io.Reader a1, long a2) throws SQLException { throw unsupported("updateClob"); }
    public void updateClob(int a0, java.io.Reader a1) throws SQLException { throw unsupported("updateClob"); }
    public void updateClob(int a0, java.sql.Clob a1) throws SQLException { throw unsupported("updateClob"); }
    public void updateDate(String a0, java.sql.Date a1) throws SQLException { throw unsupported("updateDate"); }
    public void updateDate(int a0, java.sql.Date a1) throws SQLException { throw unsupported("updateDate"); }
    public void updateDouble(String a0, double a1) throws SQLException { throw unsupported("updateDouble"); }
    public void updateDouble(int a0, double a1) throws SQLException { throw unsupported("updateDouble"); }
    public void updateFloat(String a0, float a1) throws SQLException { throw unsupported("updateFloat"); }
    public void updateFloat(int a0, float a1) throws SQLException { throw unsupported("updateFloat"); }
    public void updateInt(String a0, int a1) throws SQLException { throw unsupported("updateInt"); }
    public void updateInt(int a0, int a1) throws SQLException { throw unsupported("updateInt"); }
    public void updateLong(String a0, long a1) throws SQLException { throw unsupported("updateLong"); }
    public void updateLong(int a0, long a1) throws SQLException { throw unsupported("updateLong"); }
    public void updateNCharacterStream(String a0, java.io.Reader a1, long a2) throws SQLException { throw unsupported("updateNCharacterStream"); }
    public void updateNCharacterStream(String a0, java.io.Reader a1) throws SQLException { throw unsupported("updateNCharacterStream"); }
    public void updateNCharacterStream(int a0, java.io.Reader a1, long a2) throws SQLException { throw unsupported("updateNCharacterStream"); }
    public void updateNCharacterStream(int a0, java.io.Reader a1) throws SQLException { throw unsupported("updateNCharacterStream"); }
    public void updateNClob(String a0, java.io.Reader a1, long a2) throws SQLException { throw unsupported("updateNClob"); }
    public void updateNClob(String a0, java.io.Reader a1) throws SQLException { throw unsupported("updateNClob"); }
    public void updateNClob(String a0, java.sql.NClob a1) throws SQLException { throw unsupported("updateNClob"); }
    public void updateNClob(int a0, java.io.Reader a1, long a2) throws SQLException { throw unsupported("updateNClob"); }
    public void updateNClob(int a0, java.io.Reader a1) throws SQLException { throw unsupported("updateNClob"); }
    public void updateNClob(int a0, java.sql.NClob a1) throws SQLException { throw unsupported("updateNClob"); }
    public void updateNString(String a0, String a1) throws SQLException { throw unsupported("updateNString"); }
    public void updateNString(int a0, String a1) throws SQLException { throw unsupported("updateNString"); }
    public void updateNull(String a0) throws SQLException { throw unsupported("updateNull"); }
    public void updateNull(int a0) throws SQLException { throw unsupported("updateNull"); }
    public void updateObject(String a0, Object a1, int a2) throws SQLException { throw unsupported("updateObject"); }
    public void updateObject(String a0, Object a1) throws SQLException { throw unsupported("updateObject"); }
    public void updateObject(int a0, Object a1, int a2) throws SQLException { throw unsupported("updateObject"); }
    public void updateObject(int a0, Object a1) throws SQLException { throw unsupported("updateObject"); }
    public void updateRef(String a0, java.sql.Ref a1) throws SQLException { throw unsupported("updateRef"); }
    public void updateRef(int a0, java.sql.Ref a1) throws SQLException { throw unsupported("updateRef"); }
    public void updateRow() throws SQLException { throw unsupported("updateRow"); }
    public void updateRowId(String a0, java.sql.RowId a1) throws SQLException { throw unsupported("updateRowId"); }
    public void updateRowId(int a0, java.sql.RowId a1) throws SQLException { throw unsupported("updateRowId"); }
    public void updateSQLXML(String a0, java.sql.SQLXML a1) throws SQLException { throw unsupported("updateSQLXML"); }
    public void updateSQLXML(int a0, java.sql.SQLXML a1) throws SQLException { throw unsupported("updateSQLXML"); }
    public void updateShort(String a0, short a1) throws SQLException { throw unsupported("updateShort"); }
    public void updateShort(int a0, short a1) throws SQLException { throw unsupported("updateShort"); }
    public void updateString(String a0, String a1) throws SQLException { throw unsupported("updateString"); }
    public void updateString(int a0, String a1) throws SQLException { throw unsupported("updateString"); }
    public void updateTime(String a0, java.sql.Time a1) throws SQLException { throw unsupported("updateTime"); }
    public void updateTime(int a0, java.sql.Time a1) throws SQLException { throw unsupported("updateTime"); }
    public void updateTimestamp(String a0, java.sql.Timestamp a1) throws SQLException { throw unsupported("updateTimestamp"); }
    public void updateTimestamp(int a0, java.sql.Timestamp a1) throws SQLException { throw unsupported("updateTimestamp"); }
}
