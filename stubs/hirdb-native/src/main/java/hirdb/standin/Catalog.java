package hirdb.standin;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the database stand-in: the catalogue calls. Each list (tables 8, columns 14, table
 * privileges 20, column privileges 26, index 32, procedures 60, procedure columns 72) is a
 * prepare (base), describe (+1), open (+2), close (+4) and fetch (+5) over the store's
 * INFORMATION_SCHEMA, with the columns the driver's result classes read, in their order.
 */
final class Catalog {

    private static final int[] BASES = {8, 14, 20, 26, 32, 60, 72};

    /** The rows of an opened list. */
    static final class Rows {
        List<Object[]> rows;
        int next;
    }

    private static final Object S = "", I = 0, B = (byte) 0;

    private Catalog() {
    }

    static boolean handles(int fn) {
        return base(fn) >= 0;
    }

    private static int base(int fn) {
        for (int b : BASES) {
            if (fn >= b && fn <= b + 5 && fn != b + 3) {
                return b;
            }
        }
        return -1;
    }

    /** The kinds of the list's columns: a String, an int or a single byte. */
    private static Object[] layout(int base) {
        switch (base) {
            case 8: return new Object[] {S, S, S, S};
            case 14: return new Object[] {S, S, S, B, I, I, I, I, S, S, I};
            case 20: return new Object[] {S, S, S, S, S, S, S, S, S, S};
            case 26: return new Object[] {S, S, S, S, S, S, S, S, S, S};
            case 32: return new Object[] {S, S, B, S, S, I, I, S, B, I, I};
            case 60: return new Object[] {S, S, S, I};
            default: return new Object[] {S, S, S, I, B, I, I, I, I, S, S};
        }
    }

    static void call(int fn, Server.Session s, Object in, Object out) throws SQLException {
        int base = base(fn);
        int step = fn - base;
        int id = (short) Fields.get(in, "dabCursorID");
        Object[] layout = layout(base);
        switch (step) {
            case 0: { // prepare: the filters stay on the request object
                Server.Cursor c = new Server.Cursor();
                c.rows = new Rows();
                c.sql = "catalog";
                s.cursors.put(id, c);
                Fields.set(in, "dabColumnCnt", layout.length);
                return;
            }
            case 1: { // describe
                Object[] desc = (Object[]) out;
                for (int i = 0; i < desc.length; i++) {
                    byte type = layout[i] == S ? Types2.VARCHAR : layout[i] == I ? Types2.INTEGER : Types2.CHAR;
                    Types2.describe(desc[i], "C" + (i + 1), new byte[] {0, (byte) (type + 1)},
                            layout[i] == S ? 256 : layout[i] == I ? 4 : 1, 0);
                }
                return;
            }
            case 2: // open
                Server.cursor(in).rows.rows = rows(s, base, in);
                Server.cursor(in).rows.next = 0;
                return;
            case 4: // close
                s.cursors.remove(id);
                return;
            default: { // fetch
                Rows r = Server.cursor(in).rows;
                long want = (long) Fields.get(in, "dabRowCount");
                List<Object[]> block = new ArrayList<>();
                while (block.size() < want && r.rows != null && r.next < r.rows.size()) {
                    block.add(r.rows.get(r.next++));
                }
                java.io.ByteArrayOutputStream cells = new java.io.ByteArrayOutputStream();
                for (Object[] row : block) {
                    for (Object v : row) {
                        byte[] b = v == null ? null : v instanceof Integer ? Server.intBytes((Integer) v)
                                : v instanceof Byte ? new byte[] {(Byte) v} : v.toString().getBytes(s.charset);
                        if (b == null) {
                            cells.writeBytes(Server.intBytes(0));
                        } else if (b.length == 0) {
                            cells.writeBytes(Server.intBytes(-2));
                        } else {
                            cells.writeBytes(Server.intBytes(b.length));
                            cells.writeBytes(b);
                        }
                    }
                }
                Fields.set(out, "dabRowCount", (long) block.size());
                Fields.set(out, "dabData", block.isEmpty() ? null : cells.toByteArray());
            }
        }
    }

    /** A name pattern of the request as LIKE takes it; null or empty matches everything. */
    private static String pattern(Object in, String getter) {
        String p = (String) Fields.invoke(in, getter);
        return p == null || p.trim().length() == 0 ? "%" : p.trim();
    }

    private static List<Object[]> rows(Server.Session s, int base, Object in) throws SQLException {
        List<Object[]> rows = new ArrayList<>();
        String owner = pattern(in, "getOwnerName");
        switch (base) {
            case 8: {
                String[] types = (String[]) Fields.invoke(in, "getTableTypeName");
                String sql = "SELECT TABLE_SCHEMA, TABLE_NAME, TABLE_TYPE, REMARKS FROM INFORMATION_SCHEMA.TABLES "
                        + "WHERE TABLE_SCHEMA LIKE ? AND TABLE_NAME LIKE ? AND TABLE_SCHEMA <> 'INFORMATION_SCHEMA' "
                        + "ORDER BY TABLE_TYPE, TABLE_SCHEMA, TABLE_NAME";
                for (Object[] r : query(s, sql, owner, pattern(in, "getTableName"))) {
                    String type = "BASE TABLE".equals(r[2]) ? "TABLE" : "VIEW";
                    if (types == null || types.length == 0 || java.util.Arrays.stream(types)
                            .anyMatch(t -> t.replace("'", "").trim().equalsIgnoreCase(type))) {
                        rows.add(new Object[] {r[0], r[1], type, r[3]});
                    }
                }
                return rows;
            }
            case 14: {
                String sql = "SELECT TABLE_SCHEMA, TABLE_NAME, COLUMN_NAME, DATA_TYPE, NUMERIC_PRECISION, "
                        + "CHARACTER_MAXIMUM_LENGTH, NUMERIC_SCALE, IS_NULLABLE, REMARKS, ORDINAL_POSITION "
                        + "FROM INFORMATION_SCHEMA.COLUMNS WHERE TABLE_SCHEMA LIKE ? AND TABLE_NAME LIKE ? "
                        + "AND COLUMN_NAME LIKE ? ORDER BY TABLE_SCHEMA, TABLE_NAME, ORDINAL_POSITION";
                for (Object[] r : query(s, sql, owner, pattern(in, "getTableName"), pattern(in, "getColumnName"))) {
                    int jdbc = jdbcType((String) r[3]);
                    byte code = Types2.code(jdbc, true)[1];
                    int length = size(jdbc, r[5] == null ? number(r[4]) : number(r[5]));
                    int precision = jdbc == java.sql.Types.DECIMAL ? number(r[4])
                            : jdbc == java.sql.Types.TIMESTAMP ? 6 : length;
                    rows.add(new Object[] {r[0], r[1], r[2], code, precision, length, number(r[6]), 10,
                            "YES".equals(r[7]) ? "Y" : "N", r[8], number(r[9])});
                }
                return rows;
            }
            case 32: {
                boolean unique = (Boolean) Fields.invoke(in, "getUniqueIndexStatus");
                String sql = "SELECT I.TABLE_SCHEMA, I.TABLE_NAME, I.INDEX_TYPE_NAME, I.INDEX_NAME, C.ORDINAL_POSITION, "
                        + "C.COLUMN_NAME, C.ORDERING_SPECIFICATION FROM INFORMATION_SCHEMA.INDEXES I "
                        + "JOIN INFORMATION_SCHEMA.INDEX_COLUMNS C ON I.INDEX_SCHEMA = C.INDEX_SCHEMA "
                        + "AND I.INDEX_NAME = C.INDEX_NAME WHERE I.TABLE_SCHEMA LIKE ? AND I.TABLE_NAME LIKE ? "
                        + "ORDER BY I.INDEX_NAME, C.ORDINAL_POSITION";
                for (Object[] r : query(s, sql, owner, pattern(in, "getTableName"))) {
                    boolean nonUnique = !String.valueOf(r[2]).contains("UNIQUE") && !String.valueOf(r[2]).contains("PRIMARY");
                    if (!unique || !nonUnique) {
                        rows.add(new Object[] {r[0], r[1], (byte) (nonUnique ? 1 : 0), null, r[3], 3, number(r[4]), r[5],
                                (byte) ("DESC".equals(r[6]) ? 1 : 0), 0, 0});
                    }
                }
                return rows;
            }
            case 60: {
                String sql = "SELECT ROUTINE_SCHEMA, ROUTINE_NAME, REMARKS FROM INFORMATION_SCHEMA.ROUTINES "
                        + "WHERE ROUTINE_SCHEMA LIKE ? AND ROUTINE_NAME LIKE ? UNION SELECT SCHEMA_NAME, NAME, NULL "
                        + "FROM STANDIN.PROCEDURES WHERE SCHEMA_NAME LIKE ? AND NAME LIKE ? ORDER BY 1, 2";
                String name = pattern(in, "getProcedureName");
                for (Object[] r : query(s, sql, owner, name, owner, name)) {
                    rows.add(new Object[] {r[0], r[1], r[2], 1});
                }
                return rows;
            }
            case 72: {
                for (Procedures.Parameter p : Procedures.parameters(s, owner, pattern(in, "getProcedureName"),
                        pattern(in, "getProcedureColumnName"))) {
                    rows.add(new Object[] {p.schema, p.procedure, p.name, p.mode, Types2.code(p.jdbcType, true)[1],
                            p.precision, p.precision, p.scale, 10, "Y", null});
                }
                return rows;
            }
            default:
                return rows; // privileges: the stand-in keeps none
        }
    }

    /** The column size the database reports for a type. */
    private static int size(int jdbc, int precision) {
        switch (jdbc) {
            case java.sql.Types.INTEGER: return 10;
            case java.sql.Types.SMALLINT: return 5;
            case java.sql.Types.DOUBLE: return 15;
            case java.sql.Types.REAL: return 7;
            case java.sql.Types.DATE: return 10;
            case java.sql.Types.TIME: return 8;
            case java.sql.Types.TIMESTAMP: return 26;
            default: return Math.max(0, precision);
        }
    }

    private static int number(Object o) {
        return o == null ? 0 : ((Number) o).intValue();
    }

    static int jdbcType(String h2) {
        String t = h2.toUpperCase();
        if (t.startsWith("INTEGER")) return java.sql.Types.INTEGER;
        if (t.startsWith("SMALLINT") || t.startsWith("TINYINT") || t.startsWith("BOOLEAN")) return java.sql.Types.SMALLINT;
        if (t.startsWith("BIGINT")) return java.sql.Types.BIGINT;
        if (t.startsWith("NUMERIC") || t.startsWith("DECIMAL")) return java.sql.Types.DECIMAL;
        if (t.startsWith("DOUBLE") || t.startsWith("FLOAT")) return java.sql.Types.DOUBLE;
        if (t.startsWith("REAL")) return java.sql.Types.REAL;
        if (t.startsWith("CHARACTER VARYING") || t.startsWith("VARCHAR")) return java.sql.Types.VARCHAR;
        if (t.startsWith("CHAR")) return java.sql.Types.CHAR;
        if (t.startsWith("DATE")) return java.sql.Types.DATE;
        if (t.startsWith("TIMESTAMP")) return java.sql.Types.TIMESTAMP;
        if (t.startsWith("TIME")) return java.sql.Types.TIME;
        if (t.startsWith("BINARY LARGE") || t.startsWith("BLOB")) return java.sql.Types.BLOB;
        if (t.contains("BINARY")) return java.sql.Types.VARBINARY;
        return java.sql.Types.VARCHAR;
    }

    static List<Object[]> query(Server.Session s, String sql, Object... args) throws SQLException {
        List<Object[]> rows = new ArrayList<>();
        try (PreparedStatement p = s.con.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) {
                p.setObject(i + 1, args[i]);
            }
            try (ResultSet r = p.executeQuery()) {
                int n = r.getMetaData().getColumnCount();
                while (r.next()) {
                    Object[] row = new Object[n];
                    for (int i = 0; i < n; i++) {
                        row[i] = r.getObject(i + 1);
                    }
                    rows.add(row);
                }
            }
        }
        return rows;
    }
}
