/*
 * Takes a one-time snapshot of a ResultSetMetaData. The private constructor reads every column's
 * attributes once into three arrays indexed by column: strings, ints and booleans. getCopy hands
 * back an existing snapshot unchanged and copies anything else. Each getter passes the 1-based
 * JDBC column number through col and then reads a fixed slot of that column's row. The snapshot
 * holds only strings, ints and booleans, so it can be serialized and read after the source
 * connection is gone.
 */
package jrun.sql;

import java.io.Serializable;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

/** A copy of a result's metadata that outlives the connection it came from. */
public class JRunResultSetMetaData implements ResultSetMetaData, Serializable {

    /**
     * Column count fixed at construction; each of the three arrays has exactly this many rows, and
     * col checks indexes against it.
     */
    private final int count;
    /**
     * Slot order here must match both the constructor and the getters; for example getColumnLabel
     * reads slot 4 and getColumnClassName slot 6.
     */
    private final String[][] text;      // catalog, schema, table, name, label, type name, class name
    private final int[][] ints;         // type, display size, precision, scale, nullable
    private final boolean[][] flags;    // auto increment, case sensitive, searchable, currency, signed, read only, writable, definitely writable

    /**
     * The source metadata must still be readable; an SQLException from any of its getters escapes,
     * and no copy is made.
     */
    private JRunResultSetMetaData(ResultSetMetaData md) throws SQLException {
        count = md.getColumnCount();
        text = new String[count][];
        ints = new int[count][];
        flags = new boolean[count][];
        // JDBC numbers columns from 1, so column i is stored at row i-1.
        for (int i = 1; i <= count; i++) {
            text[i - 1] = new String[] {md.getCatalogName(i), md.getSchemaName(i), md.getTableName(i), md.getColumnName(i),
                md.getColumnLabel(i), md.getColumnTypeName(i), md.getColumnClassName(i)};
            ints[i - 1] = new int[] {md.getColumnType(i), md.getColumnDisplaySize(i), md.getPrecision(i), md.getScale(i), md.isNullable(i)};
            flags[i - 1] = new boolean[] {md.isAutoIncrement(i), md.isCaseSensitive(i), md.isSearchable(i), md.isCurrency(i),
                md.isSigned(i), md.isReadOnly(i), md.isWritable(i), md.isDefinitelyWritable(i)};
        }
    }

    /**
     * An existing snapshot is returned as is, so copying twice costs nothing and keeps the same
     * object.
     */
    public static ResultSetMetaData getCopy(ResultSetMetaData md) throws SQLException {
        return md instanceof JRunResultSetMetaData ? md : new JRunResultSetMetaData(md);
    }

    /**
     * Maps a JDBC column number to an array row; with count 3, col(3) gives 2, while col(0) or
     * col(4) throws an SQLException whose message is "column 0" or "column 4".
     */
    private int col(int i) throws SQLException {
        if (i < 1 || i > count) {
            throw new SQLException("column " + i);
        }
        return i - 1;
    }

    public int getColumnCount() { return count; }
    public String getCatalogName(int i) throws SQLException { return text[col(i)][0]; }
    public String getSchemaName(int i) throws SQLException { return text[col(i)][1]; }
    public String getTableName(int i) throws SQLException { return text[col(i)][2]; }
    public String getColumnName(int i) throws SQLException { return text[col(i)][3]; }
    public String getColumnLabel(int i) throws SQLException { return text[col(i)][4]; }
    public String getColumnTypeName(int i) throws SQLException { return text[col(i)][5]; }
    public String getColumnClassName(int i) throws SQLException { return text[col(i)][6]; }
    public int getColumnType(int i) throws SQLException { return ints[col(i)][0]; }
    public int getColumnDisplaySize(int i) throws SQLException { return ints[col(i)][1]; }
    public int getPrecision(int i) throws SQLException { return ints[col(i)][2]; }
    public int getScale(int i) throws SQLException { return ints[col(i)][3]; }
    public int isNullable(int i) throws SQLException { return ints[col(i)][4]; }
    public boolean isAutoIncrement(int i) throws SQLException { return flags[col(i)][0]; }
    public boolean isCaseSensitive(int i) throws SQLException { return flags[col(i)][1]; }
    public boolean isSearchable(int i) throws SQLException { return flags[col(i)][2]; }
    public boolean isCurrency(int i) throws SQLException { return flags[col(i)][3]; }
    public boolean isSigned(int i) throws SQLException { return flags[col(i)][4]; }
    public boolean isReadOnly(int i) throws SQLException { return flags[col(i)][5]; }
    public boolean isWritable(int i) throws SQLException { return flags[col(i)][6]; }
    public boolean isDefinitelyWritable(int i) throws SQLException { return flags[col(i)][7]; }

    /**
     * Nothing is wrapped, so unwrapping works only to a type this object itself is; any other type
     * throws with that type's name.
     */
    public <T> T unwrap(Class<T> iface) throws SQLException {
        if (iface.isInstance(this)) {
            return iface.cast(this);
        }
        throw new SQLException(iface.getName());
    }

    /**
     * Uses the same test as unwrap, so it is true exactly when unwrap would succeed.
     */
    public boolean isWrapperFor(Class iface) {
        return iface.isInstance(this);
    }
}
