/*
 * Serves a query result from rows already held in memory: each row is a list of Result cells, and
 * a cursor index picks the current one. Index 0 is before the first row and size plus one is after
 * the last. The at() helper clamps every move into that range and reports whether it landed on a
 * real row. Every typed getter reads through getObject, which checks the cursor and column and
 * records wasNull, and then converts the value. copy() makes an independent cursor over the same
 * rows, so many readers can share one stored result. The navigation methods other than next need a
 * scrollable type, and the update and stream methods all throw SQLFeatureNotSupportedException.
 */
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

    /**
     * Returned as given by getStatement; no other method here uses it.
     */
    private final JRunStatement statement;
    /**
     * Each element is an ArrayList of Result cells, with column i at index i - 1. The list is
     * shared, not copied, with every copy() made from this result.
     */
    private final ArrayList rows;
    /**
     * Supplies the column count and labels that findColumn searches. It is shared with copies like
     * the rows.
     */
    private final ResultSetMetaData md;
    /**
     * Checked by scroll() on each move other than next. setScrollableType can change it after
     * construction, for instance on a fresh copy.
     */
    private int type;
    private int concurrency;
    /**
     * Cursor position, kept by at() within 0 to rows.size() + 1. Rows are numbered from 1.
     */
    private int row;
    /**
     * Blocks only navigation and value reads. The status methods such as isFirst and getRow still
     * answer after close.
     */
    private boolean closed;
    /**
     * Set by each getObject call, so it reflects the last column read through any getter.
     */
    private boolean wasNull;

    /**
     * A new result starts before the first row (row 0) and open.
     */
    public JRunResultSet(JRunStatement statement, ArrayList rows, ResultSetMetaData md, int type, int concurrency) {
        this.statement = statement;
        this.rows = rows;
        this.md = md;
        this.type = type;
        this.concurrency = concurrency;
    }

    /** A new result over the same rows, before its first row. */
    public JRunResultSet copy() {
        // The copy shares the row list and metadata but has its own cursor at 0 and its own closed
        // flag. Moving or closing one copy leaves the others untouched.
        return new JRunResultSet(statement, rows, md, type, concurrency);
    }

    /**
     * No validation. The value takes effect at the next scroll() check.
     */
    public void setScrollableType(int type) { this.type = type; }
    public void setConcurrencyType(int concurrency) { this.concurrency = concurrency; }

    private void open() throws SQLException {
        if (closed) {
            throw new SQLException("closed");
        }
    }

    /**
     * Every move except next passes here. A closed result fails first, then a forward-only one,
     * even if the target row would be ahead.
     */
    private void scroll() throws SQLException {
        open();
        if (type == TYPE_FORWARD_ONLY) {
            throw new SQLException("forward only");
        }
    }

    /**
     * Clamps to 0..size+1 and returns true only on a real row. With 3 rows, at(5) leaves row 4
     * (after last) and returns false, and at(-2) leaves row 0. With no rows, at(1) sets row to 1,
     * and 1 <= 0 is false.
     */
    private boolean at(int r) {
        row = Math.max(0, Math.min(r, rows.size() + 1));
        return row >= 1 && row <= rows.size();
    }

    /**
     * From after the last row, row + 1 clamps back to size + 1, so repeated next keeps returning
     * false without moving further.
     */
    public boolean next() throws SQLException { open(); return at(row + 1); }
    public boolean previous() throws SQLException { scroll(); return at(row - 1); }
    public boolean first() throws SQLException { scroll(); return at(1); }
    public boolean last() throws SQLException { scroll(); return at(rows.size()); }
    public void beforeFirst() throws SQLException { scroll(); at(0); }
    public void afterLast() throws SQLException { scroll(); at(rows.size() + 1); }
    /**
     * A negative index counts from the end: with 3 rows, absolute(-1) goes to 3, absolute(-3) to
     * 1, and absolute(-4) to 0, before the first row. absolute(0) also lands before the first row.
     */
    public boolean absolute(int r) throws SQLException { scroll(); return at(r >= 0 ? r : rows.size() + 1 + r); }
    /**
     * Moves from the current position and clamps. With 3 rows at row 2, relative(5) ends after
     * last and relative(-5) ends before first, both returning false.
     */
    public boolean relative(int n) throws SQLException { scroll(); return at(row + n); }
    /**
     * An empty result is never before the first row or after the last, whatever the cursor holds,
     * which is why both checks test rows.isEmpty().
     */
    public boolean isBeforeFirst() { return row == 0 && !rows.isEmpty(); }
    public boolean isAfterLast() { return row > rows.size() && !rows.isEmpty(); }
    public boolean isFirst() { return row == 1; }
    public boolean isLast() { return row == rows.size() && row > 0; }
    /**
     * Reports 0 at either boundary position, not the internal 0 or size + 1 index.
     */
    public int getRow() { return row >= 1 && row <= rows.size() ? row : 0; }

    /**
     * Only sets the flag; the shared rows stay intact for other copies of the same result.
     */
    public void close() { closed = true; }
    public boolean isClosed() { return closed; }
    public Statement getStatement() { return statement; }
    public ResultSetMetaData getMetaData() { return md; }
    public int getType() { return type; }
    public int getConcurrency() { return concurrency; }
    /**
     * Fixed answer for every result of this class, whatever the statement asked for.
     */
    public int getHoldability() { return HOLD_CURSORS_OVER_COMMIT; }
    public int getFetchDirection() { return FETCH_FORWARD; }
    public void setFetchDirection(int d) { }
    /**
     * Reports the number of rows held. setFetchSize and setFetchDirection accept any value and
     * change nothing.
     */
    public int getFetchSize() { return rows.size(); }
    public void setFetchSize(int n) { }
    /**
     * Always null; clearWarnings has nothing to clear.
     */
    public SQLWarning getWarnings() { return null; }
    public void clearWarnings() { }
    public String getCursorName() throws SQLException { throw new java.sql.SQLFeatureNotSupportedException("getCursorName"); }
    public boolean wasNull() { return wasNull; }

    /**
     * A linear, case-insensitive scan of the column labels; when labels repeat, the lowest index
     * wins. It neither checks for a closed result nor touches wasNull, and an unknown label
     * throws.
     */
    public int findColumn(String label) throws SQLException {
        for (int i = 1; i <= md.getColumnCount(); i++) {
            if (md.getColumnLabel(i).equalsIgnoreCase(label)) {
                return i;
            }
        }
        throw new SQLException("no column " + label);
    }

    /**
     * Checks open state, then that the cursor is on a real row, then that the index fits this
     * row's own cell count. Only then does it read the cell's value and record whether it was
     * null.
     */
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

    /**
     * Shared by the primitive getters. Null becomes 0, a Number passes through, a Boolean becomes
     * 1 or 0, and anything else is parsed from its trimmed text as a BigDecimal. For example, "
     * 12.5 " gives 12.5, and getInt then yields 12. Text such as "abc" ends in an SQLException.
     */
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
    /**
     * Any cell value is turned into text through toString; only a null cell gives null.
     */
    public String getString(int i) throws SQLException { Object v = getObject(i); return v == null ? null : v.toString(); }
    public String getString(String c) throws SQLException { return getString(findColumn(c)); }
    /**
     * A Boolean is used as is, null is false, and a Number is true when its int value is non-zero.
     * Other values are true only for trimmed text "true" in any case, or "1". So Integer 2 is
     * true, but the text "2" or "yes" is false.
     */
    public boolean getBoolean(int i) throws SQLException {
        Object v = getObject(i);
        return v instanceof Boolean ? ((Boolean) v).booleanValue() : v != null && (v instanceof Number ? ((Number) v).intValue() != 0 : "true".equalsIgnoreCase(v.toString().trim()) || "1".equals(v.toString().trim()));
    }
    public boolean getBoolean(String c) throws SQLException { return getBoolean(findColumn(c)); }
    /**
     * Narrowing keeps only the low bits: a cell holding 300 gives byte 44, that is 300 - 256.
     * getShort, getInt and getLong narrow the same way.
     */
    public byte getByte(int i) throws SQLException { return number(i).byteValue(); }
    public byte getByte(String c) throws SQLException { return getByte(findColumn(c)); }
    public short getShort(int i) throws SQLException { return number(i).shortValue(); }
    public short getShort(String c) throws SQLException { return getShort(findColumn(c)); }
    public int getInt(int i) throws SQLException { return number(i).intValue(); }
    public int getInt(String c) throws SQLException { return getInt(findColumn(c)); }
    public long getLong(int i) throws SQLException { return number(i).longValue(); }
    public long getLong(String c) throws SQLException { return getLong(findColumn(c)); }
    /**
     * Conversion goes through the Number from number(i). A text cell such as "1e3" is parsed to
     * BigDecimal first, so getFloat gives 1000.0.
     */
    public float getFloat(int i) throws SQLException { return number(i).floatValue(); }
    public float getFloat(String c) throws SQLException { return getFloat(findColumn(c)); }
    public double getDouble(int i) throws SQLException { return number(i).doubleValue(); }
    public double getDouble(String c) throws SQLException { return getDouble(findColumn(c)); }
    /**
     * The cell is read twice: first to return null for a null cell instead of zero, then through
     * number(i). Going through toString, a Double 0.1 becomes exactly 0.1 rather than its binary
     * expansion.
     */
    public BigDecimal getBigDecimal(int i) throws SQLException { Object v = getObject(i); return v == null ? null : new BigDecimal(number(i).toString()); }
    public BigDecimal getBigDecimal(String c) throws SQLException { return getBigDecimal(findColumn(c)); }
    /**
     * Rounds half up: 2.345 at scale 2 gives 2.35, and 2.344 gives 2.34.
     */
    public BigDecimal getBigDecimal(int i, int scale) throws SQLException { BigDecimal d = getBigDecimal(i); return d == null ? null : d.setScale(scale, java.math.RoundingMode.HALF_UP); }
    public BigDecimal getBigDecimal(String c, int scale) throws SQLException { return getBigDecimal(findColumn(c), scale); }
    /**
     * A byte[] cell is returned as is. Any other value becomes the bytes of its text in the
     * platform's default charset.
     */
    public byte[] getBytes(int i) throws SQLException { Object v = getObject(i); return v == null ? null : v instanceof byte[] ? (byte[]) v : v.toString().getBytes(); }
    public byte[] getBytes(String c) throws SQLException { return getBytes(findColumn(c)); }
    /**
     * A java.sql.Date passes through, and any other java.util.Date, including Timestamp, is
     * rebuilt from its milliseconds. Other values must read as yyyy-[m]m-[d]d text, or
     * Date.valueOf throws IllegalArgumentException rather than SQLException.
     */
    public java.sql.Date getDate(int i) throws SQLException { Object v = getObject(i); return v == null ? null : v instanceof java.sql.Date ? (java.sql.Date) v : v instanceof java.util.Date ? new java.sql.Date(((java.util.Date) v).getTime()) : java.sql.Date.valueOf(v.toString()); }
    public java.sql.Date getDate(String c) throws SQLException { return getDate(findColumn(c)); }
    /**
     * Text must read as hh:mm:ss for Time.valueOf. A java.util.Date of any kind is converted
     * through its milliseconds.
     */
    public java.sql.Time getTime(int i) throws SQLException { Object v = getObject(i); return v == null ? null : v instanceof java.sql.Time ? (java.sql.Time) v : v instanceof java.util.Date ? new java.sql.Time(((java.util.Date) v).getTime()) : java.sql.Time.valueOf(v.toString()); }
    public java.sql.Time getTime(String c) throws SQLException { return getTime(findColumn(c)); }
    /**
     * Text must read as yyyy-[m]m-[d]d hh:mm:ss with optional fractional seconds for
     * Timestamp.valueOf.
     */
    public java.sql.Timestamp getTimestamp(int i) throws SQLException { Object v = getObject(i); return v == null ? null : v instanceof java.sql.Timestamp ? (java.sql.Timestamp) v : v instanceof java.util.Date ? new java.sql.Timestamp(((java.util.Date) v).getTime()) : java.sql.Timestamp.valueOf(v.toString()); }
    public java.sql.Timestamp getTimestamp(String c) throws SQLException { return getTimestamp(findColumn(c)); }

    /**
     * Unwraps only to types this object itself implements; any other interface throws with the
     * interface name as message.
     */
    public <T> T unwrap(Class<T> iface) throws SQLException {
        if (iface.isInstance(this)) {
            return iface.cast(this);
        }
        throw new SQLException(iface.getName());
    }

    public boolean isWrapperFor(Class iface) {
        return iface.isInstance(this);
    }

    /**
     * Returns the exception rather than throwing it. Callers write throw unsupported(...), so each
     * method visibly ends in a throw.
     */
    private static SQLException unsupported(String what) {
        return new java.sql.SQLFeatureNotSupportedException(what);
    }

    // what a copied, read-only result cannot do

    public void cancelRowUpdates() throws SQLException { throw unsupported("cancelRowUpdates"); }
    /**
     * Rows cannot be removed, inserted or changed, so every row-changing call below fails the same
     * way, whatever concurrency value was set.
     */
    public void deleteRow() throws SQLException { throw unsupported("deleteRow"); }
    public java.sql.Array getArray(String columnLabel) throws SQLException { throw unsupported("getArray"); }
    public java.sql.Array getArray(int columnIndex) throws SQLException { throw unsupported("getArray"); }
    public java.io.InputStream getAsciiStream(String columnLabel) throws SQLException { throw unsupported("getAsciiStream"); }
    public java.io.InputStream getAsciiStream(int columnIndex) throws SQLException { throw unsupported("getAsciiStream"); }
    public java.io.InputStream getBinaryStream(String columnLabel) throws SQLException { throw unsupported("getBinaryStream"); }
    public java.io.InputStream getBinaryStream(int columnIndex) throws SQLException { throw unsupported("getBinaryStream"); }
    public java.sql.Blob getBlob(String columnLabel) throws SQLException { throw unsupported("getBlob"); }
    public java.sql.Blob getBlob(int columnIndex) throws SQLException { throw unsupported("getBlob"); }
    public java.io.Reader getCharacterStream(String columnLabel) throws SQLException { throw unsupported("getCharacterStream"); }
    public java.io.Reader getCharacterStream(int columnIndex) throws SQLException { throw unsupported("getCharacterStream"); }
    public java.sql.Clob getClob(String columnLabel) throws SQLException { throw unsupported("getClob"); }
    public java.sql.Clob getClob(int columnIndex) throws SQLException { throw unsupported("getClob"); }
    /**
     * Only the calendar-taking forms fail; getDate(int) and getDate(String) above still convert
     * the cell.
     */
    public java.sql.Date getDate(String columnLabel, java.util.Calendar cal) throws SQLException { throw unsupported("getDate"); }
    public java.sql.Date getDate(int columnIndex, java.util.Calendar cal) throws SQLException { throw unsupported("getDate"); }
    public java.io.Reader getNCharacterStream(String columnLabel) throws SQLException { throw unsupported("getNCharacterStream"); }
    public java.io.Reader getNCharacterStream(int columnIndex) throws SQLException { throw unsupported("getNCharacterStream"); }
    public java.sql.NClob getNClob(String columnLabel) throws SQLException { throw unsupported("getNClob"); }
    public java.sql.NClob getNClob(int columnIndex) throws SQLException { throw unsupported("getNClob"); }
    public String getNString(String columnLabel) throws SQLException { throw unsupported("getNString"); }
    public String getNString(int columnIndex) throws SQLException { throw unsupported("getNString"); }
    /**
     * Typed and type-map lookups fail; plain getObject returns the stored value unchanged.
     */
    public <T> T getObject(String columnLabel, Class<T> type) throws SQLException { throw unsupported("getObject"); }
    public Object getObject(String columnLabel, java.util.Map map) throws SQLException { throw unsupported("getObject"); }
    public <T> T getObject(int columnIndex, Class<T> type) throws SQLException { throw unsupported("getObject"); }
    public Object getObject(int columnIndex, java.util.Map map) throws SQLException { throw unsupported("getObject"); }
    public java.sql.Ref getRef(String columnLabel) throws SQLException { throw unsupported("getRef"); }
    public java.sql.Ref getRef(int columnIndex) throws SQLException { throw unsupported("getRef"); }
    public java.sql.RowId getRowId(String columnLabel) throws SQLException { throw unsupported("getRowId"); }
    public java.sql.RowId getRowId(int columnIndex) throws SQLException { throw unsupported("getRowId"); }
    public java.sql.SQLXML getSQLXML(String columnLabel) throws SQLException { throw unsupported("getSQLXML"); }
    public java.sql.SQLXML getSQLXML(int columnIndex) throws SQLException { throw unsupported("getSQLXML"); }
    public java.sql.Time getTime(String columnLabel, java.util.Calendar cal) throws SQLException { throw unsupported("getTime"); }
    public java.sql.Time getTime(int columnIndex, java.util.Calendar cal) throws SQLException { throw unsupported("getTime"); }
    public java.sql.Timestamp getTimestamp(String columnLabel, java.util.Calendar cal) throws SQLException { throw unsupported("getTimestamp"); }
    public java.sql.Timestamp getTimestamp(int columnIndex, java.util.Calendar cal) throws SQLException { throw unsupported("getTimestamp"); }
    public java.net.URL getURL(String columnLabel) throws SQLException { throw unsupported("getURL"); }
    public java.net.URL getURL(int columnIndex) throws SQLException { throw unsupported("getURL"); }
    public java.io.InputStream getUnicodeStream(String columnLabel) throws SQLException { throw unsupported("getUnicodeStream"); }
    public java.io.InputStream getUnicodeStream(int columnIndex) throws SQLException { throw unsupported("getUnicodeStream"); }
    public void insertRow() throws SQLException { throw unsupported("insertRow"); }
    /**
     * Throws even though no insert row can ever be entered here.
     */
    public void moveToCurrentRow() throws SQLException { throw unsupported("moveToCurrentRow"); }
    public void moveToInsertRow() throws SQLException { throw unsupported("moveToInsertRow"); }
    public void refreshRow() throws SQLException { throw unsupported("refreshRow"); }
    /**
     * rowDeleted, rowInserted and rowUpdated throw rather than report false, so callers cannot
     * probe for change tracking.
     */
    public boolean rowDeleted() throws SQLException { throw unsupported("rowDeleted"); }
    public boolean rowInserted() throws SQLException { throw unsupported("rowInserted"); }
    public boolean rowUpdated() throws SQLException { throw unsupported("rowUpdated"); }
    public void updateArray(String columnLabel, java.sql.Array x) throws SQLException { throw unsupported("updateArray"); }
    public void updateArray(int columnIndex, java.sql.Array x) throws SQLException { throw unsupported("updateArray"); }
    public void updateAsciiStream(String columnLabel, java.io.InputStream x, int length) throws SQLException { throw unsupported("updateAsciiStream"); }
    public void updateAsciiStream(String columnLabel, java.io.InputStream x, long length) throws SQLException { throw unsupported("updateAsciiStream"); }
    public void updateAsciiStream(String columnLabel, java.io.InputStream x) throws SQLException { throw unsupported("updateAsciiStream"); }
    public void updateAsciiStream(int columnIndex, java.io.InputStream x, int length) throws SQLException { throw unsupported("updateAsciiStream"); }
    public void updateAsciiStream(int columnIndex, java.io.InputStream x, long length) throws SQLException { throw unsupported("updateAsciiStream"); }
    public void updateAsciiStream(int columnIndex, java.io.InputStream x) throws SQLException { throw unsupported("updateAsciiStream"); }
    public void updateBigDecimal(String columnLabel, java.math.BigDecimal x) throws SQLException { throw unsupported("updateBigDecimal"); }
    public void updateBigDecimal(int columnIndex, java.math.BigDecimal x) throws SQLException { throw unsupported("updateBigDecimal"); }
    public void updateBinaryStream(String columnLabel, java.io.InputStream x, int length) throws SQLException { throw unsupported("updateBinaryStream"); }
    public void updateBinaryStream(String columnLabel, java.io.InputStream x, long length) throws SQLException { throw unsupported("updateBinaryStream"); }
    public void updateBinaryStream(String columnLabel, java.io.InputStream x) throws SQLException { throw unsupported("updateBinaryStream"); }
    public void updateBinaryStream(int columnIndex, java.io.InputStream x, int length) throws SQLException { throw unsupported("updateBinaryStream"); }
    public void updateBinaryStream(int columnIndex, java.io.InputStream x, long length) throws SQLException { throw unsupported("updateBinaryStream"); }
    public void updateBinaryStream(int columnIndex, java.io.InputStream x) throws SQLException { throw unsupported("updateBinaryStream"); }
    public void updateBlob(String columnLabel, java.io.InputStream inputStream, long length) throws SQLException { throw unsupported("updateBlob"); }
    public void updateBlob(String columnLabel, java.io.InputStream inputStream) throws SQLException { throw unsupported("updateBlob"); }
    public void updateBlob(String columnLabel, java.sql.Blob x) throws SQLException { throw unsupported("updateBlob"); }
    public void updateBlob(int columnIndex, java.io.InputStream inputStream, long length) throws SQLException { throw unsupported("updateBlob"); }
    public void updateBlob(int columnIndex, java.io.InputStream inputStream) throws SQLException { throw unsupported("updateBlob"); }
    public void updateBlob(int columnIndex, java.sql.Blob x) throws SQLException { throw unsupported("updateBlob"); }
    public void updateBoolean(String columnLabel, boolean x) throws SQLException { throw unsupported("updateBoolean"); }
    public void updateBoolean(int columnIndex, boolean x) throws SQLException { throw unsupported("updateBoolean"); }
    public void updateByte(String columnLabel, byte x) throws SQLException { throw unsupported("updateByte"); }
    public void updateByte(int columnIndex, byte x) throws SQLException { throw unsupported("updateByte"); }
    public void updateBytes(String columnLabel, byte[] x) throws SQLException { throw unsupported("updateBytes"); }
    public void updateBytes(int columnIndex, byte[] x) throws SQLException { throw unsupported("updateBytes"); }
    public void updateCharacterStream(String columnLabel, java.io.Reader reader, int length) throws SQLException { throw unsupported("updateCharacterStream"); }
    public void updateCharacterStream(String columnLabel, java.io.Reader reader, long length) throws SQLException { throw unsupported("updateCharacterStream"); }
    public void updateCharacterStream(String columnLabel, java.io.Reader reader) throws SQLException { throw unsupported("updateCharacterStream"); }
    public void updateCharacterStream(int columnIndex, java.io.Reader x, int length) throws SQLException { throw unsupported("updateCharacterStream"); }
    public void updateCharacterStream(int columnIndex, java.io.Reader x, long length) throws SQLException { throw unsupported("updateCharacterStream"); }
    public void updateCharacterStream(int columnIndex, java.io.Reader x) throws SQLException { throw unsupported("updateCharacterStream"); }
    public void updateClob(String columnLabel, java.io.Reader reader, long length) throws SQLException { throw unsupported("updateClob"); }
    public void updateClob(String columnLabel, java.io.Reader reader) throws SQLException { throw unsupported("updateClob"); }
    public void updateClob(String columnLabel, java.sql.Clob x) throws SQLException { throw unsupported("updateClob"); }
    public void updateClob(int columnIndex, java.io.Reader reader, long length) throws SQLException { throw unsupported("updateClob"); }
    public void updateClob(int columnIndex, java.io.Reader reader) throws SQLException { throw unsupported("updateClob"); }
    public void updateClob(int columnIndex, java.sql.Clob x) throws SQLException { throw unsupported("updateClob"); }
    public void updateDate(String columnLabel, java.sql.Date x) throws SQLException { throw unsupported("updateDate"); }
    public void updateDate(int columnIndex, java.sql.Date x) throws SQLException { throw unsupported("updateDate"); }
    public void updateDouble(String columnLabel, double x) throws SQLException { throw unsupported("updateDouble"); }
    public void updateDouble(int columnIndex, double x) throws SQLException { throw unsupported("updateDouble"); }
    public void updateFloat(String columnLabel, float x) throws SQLException { throw unsupported("updateFloat"); }
    public void updateFloat(int columnIndex, float x) throws SQLException { throw unsupported("updateFloat"); }
    public void updateInt(String columnLabel, int x) throws SQLException { throw unsupported("updateInt"); }
    public void updateInt(int columnIndex, int x) throws SQLException { throw unsupported("updateInt"); }
    public void updateLong(String columnLabel, long x) throws SQLException { throw unsupported("updateLong"); }
    public void updateLong(int columnIndex, long x) throws SQLException { throw unsupported("updateLong"); }
    public void updateNCharacterStream(String columnLabel, java.io.Reader reader, long length) throws SQLException { throw unsupported("updateNCharacterStream"); }
    public void updateNCharacterStream(String columnLabel, java.io.Reader reader) throws SQLException { throw unsupported("updateNCharacterStream"); }
    public void updateNCharacterStream(int columnIndex, java.io.Reader x, long length) throws SQLException { throw unsupported("updateNCharacterStream"); }
    public void updateNCharacterStream(int columnIndex, java.io.Reader x) throws SQLException { throw unsupported("updateNCharacterStream"); }
    public void updateNClob(String columnLabel, java.io.Reader reader, long length) throws SQLException { throw unsupported("updateNClob"); }
    public void updateNClob(String columnLabel, java.io.Reader reader) throws SQLException { throw unsupported("updateNClob"); }
    public void updateNClob(String columnLabel, java.sql.NClob nClob) throws SQLException { throw unsupported("updateNClob"); }
    public void updateNClob(int columnIndex, java.io.Reader reader, long length) throws SQLException { throw unsupported("updateNClob"); }
    public void updateNClob(int columnIndex, java.io.Reader reader) throws SQLException { throw unsupported("updateNClob"); }
    public void updateNClob(int columnIndex, java.sql.NClob nClob) throws SQLException { throw unsupported("updateNClob"); }
    public void updateNString(String columnLabel, String nString) throws SQLException { throw unsupported("updateNString"); }
    public void updateNString(int columnIndex, String nString) throws SQLException { throw unsupported("updateNString"); }
    public void updateNull(String columnLabel) throws SQLException { throw unsupported("updateNull"); }
    /**
     * Setting a column to null is refused like every other update; the cells keep the values the
     * result was built with.
     */
    public void updateNull(int columnIndex) throws SQLException { throw unsupported("updateNull"); }
    public void updateObject(String columnLabel, Object x, int scaleOrLength) throws SQLException { throw unsupported("updateObject"); }
    public void updateObject(String columnLabel, Object x) throws SQLException { throw unsupported("updateObject"); }
    public void updateObject(int columnIndex, Object x, int scaleOrLength) throws SQLException { throw unsupported("updateObject"); }
    public void updateObject(int columnIndex, Object x) throws SQLException { throw unsupported("updateObject"); }
    public void updateRef(String columnLabel, java.sql.Ref x) throws SQLException { throw unsupported("updateRef"); }
    public void updateRef(int columnIndex, java.sql.Ref x) throws SQLException { throw unsupported("updateRef"); }
    /**
     * Committing row changes is refused, consistent with every update method failing before any
     * change is held.
     */
    public void updateRow() throws SQLException { throw unsupported("updateRow"); }
    public void updateRowId(String columnLabel, java.sql.RowId x) throws SQLException { throw unsupported("updateRowId"); }
    public void updateRowId(int columnIndex, java.sql.RowId x) throws SQLException { throw unsupported("updateRowId"); }
    public void updateSQLXML(String columnLabel, java.sql.SQLXML xmlObject) throws SQLException { throw unsupported("updateSQLXML"); }
    public void updateSQLXML(int columnIndex, java.sql.SQLXML xmlObject) throws SQLException { throw unsupported("updateSQLXML"); }
    public void updateShort(String columnLabel, short x) throws SQLException { throw unsupported("updateShort"); }
    public void updateShort(int columnIndex, short x) throws SQLException { throw unsupported("updateShort"); }
    public void updateString(String columnLabel, String x) throws SQLException { throw unsupported("updateString"); }
    public void updateString(int columnIndex, String x) throws SQLException { throw unsupported("updateString"); }
    public void updateTime(String columnLabel, java.sql.Time x) throws SQLException { throw unsupported("updateTime"); }
    public void updateTime(int columnIndex, java.sql.Time x) throws SQLException { throw unsupported("updateTime"); }
    public void updateTimestamp(String columnLabel, java.sql.Timestamp x) throws SQLException { throw unsupported("updateTimestamp"); }
    public void updateTimestamp(int columnIndex, java.sql.Timestamp x) throws SQLException { throw unsupported("updateTimestamp"); }
}
