package hirdb.standin;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Part of the database stand-in: the database's type codes (byte 1 of a column type; the odd code of
 * a pair is the nullable one) and the byte form of each type's values in the driver's cells and
 * parameters: big-endian integers, IEEE floats, packed decimals, dates and times as text.
 */
final class Types2 {

    static final byte DATE = 112, TIME = 120, TIMESTAMP = 124, BLOB = -110, BINARY = -112, VARCHAR = -64,
            CHAR = -60, FLOAT = -32, REAL = -30, DECIMAL = -28, INTEGER = -16, SMALLINT = -12;

    private Types2() {
    }

    static byte[] code(int jdbcType, boolean nullable) {
        byte c;
        switch (jdbcType) {
            case Types.INTEGER:
                c = INTEGER;
                break;
            case Types.SMALLINT:
            case Types.TINYINT:
            case Types.BOOLEAN:
                c = SMALLINT;
                break;
            case Types.BIGINT:
            case Types.DECIMAL:
            case Types.NUMERIC:
                c = DECIMAL;
                break;
            case Types.DOUBLE:
            case Types.FLOAT:
                c = FLOAT;
                break;
            case Types.REAL:
                c = REAL;
                break;
            case Types.CHAR:
                c = CHAR;
                break;
            case Types.DATE:
                c = DATE;
                break;
            case Types.TIME:
                c = TIME;
                break;
            case Types.TIMESTAMP:
            case Types.TIMESTAMP_WITH_TIMEZONE:
                c = TIMESTAMP;
                break;
            case Types.BLOB:
                c = BLOB;
                break;
            case Types.BINARY:
            case Types.VARBINARY:
            case Types.LONGVARBINARY:
                c = BINARY;
                break;
            default:
                c = VARCHAR;
        }
        return new byte[] {0, (byte) (nullable ? c + 1 : c)};
    }

    static int precision(int jdbcType, int precision) {
        if (jdbcType == Types.BIGINT) {
            return 19;
        }
        return precision <= 0 || precision > 1000000 ? 32000 : precision;
    }

    static void describe(Object desc, String name, byte[] type, int precision, int scale) {
        byte t = (byte) (type[1] & ~1);
        long length;
        switch (t) {
            case INTEGER: length = 4; break;
            case SMALLINT: length = 2; break;
            case FLOAT: length = 8; break;
            case REAL: length = 4; break;
            case DECIMAL: length = precision / 2 + 1; break;
            default: length = precision;
        }
        Fields.set(desc, "dabDescColumnName", name.getBytes(Charset.forName("UTF-8")));
        Fields.set(desc, "dabDescColumnType", type);
        Fields.set(desc, "dabDescPrecision", (long) (t == DECIMAL ? precision : length));
        Fields.set(desc, "dabDescScale", (short) scale);
        Fields.set(desc, "dabDescDBColumnLength", length);
        Fields.set(desc, "dabDescNullAble", (byte) ((type[1] & 1) != 0 ? 0 : 1));
        Fields.set(desc, "dabFetchDisplayLength", length);
    }

    static void encode(ByteArrayOutputStream out, ResultSet rs, int col, byte type, int precision, int scale,
            Charset cs) throws SQLException {
        Object v;
        switch ((byte) (type & ~1)) {
            case DATE: v = rs.getDate(col); break;
            case TIME: v = rs.getTime(col); break;
            case TIMESTAMP: v = rs.getTimestamp(col); break;
            case BLOB:
            case BINARY: v = rs.getBytes(col); break;
            case DECIMAL: v = rs.getBigDecimal(col); break;
            case INTEGER: v = rs.getObject(col) == null ? null : rs.getInt(col); break;
            case SMALLINT: v = rs.getObject(col) == null ? null : rs.getShort(col); break;
            case FLOAT: v = rs.getObject(col) == null ? null : rs.getDouble(col); break;
            case REAL: v = rs.getObject(col) == null ? null : rs.getFloat(col); break;
            default: v = rs.getString(col);
        }
        encodeValue(out, v, type, precision, scale, cs);
    }

    static void encodeValue(ByteArrayOutputStream out, Object v, byte type, int precision, int scale, Charset cs) {
        byte[] b;
        if (v == null) {
            out.writeBytes(Server.intBytes(0));
            return;
        }
        switch ((byte) (type & ~1)) {
            case INTEGER: b = Server.intBytes(((Number) v).intValue()); break;
            case SMALLINT: b = ByteBuffer.allocate(2).putShort(((Number) v).shortValue()).array(); break;
            case FLOAT: b = ByteBuffer.allocate(8).putDouble(((Number) v).doubleValue()).array(); break;
            case REAL: b = ByteBuffer.allocate(4).putFloat(((Number) v).floatValue()).array(); break;
            case DECIMAL: b = Server.packed(new BigDecimal(v.toString()), precision, scale); break;
            case BLOB:
            case BINARY: b = (byte[]) v; break;
            default: b = v.toString().getBytes(cs);
        }
        if (b.length == 0) {
            out.writeBytes(Server.intBytes(-2));
        } else {
            out.writeBytes(Server.intBytes(b.length));
            out.writeBytes(b);
        }
    }

    /** The value of one parameter (jdbQPData_Inf) as JDBC takes it. */
    static Object decode(Object qp, Charset cs) {
        byte[] type = (byte[]) Fields.get(qp, "dabQPColumnType");
        byte[] b = (byte[]) Fields.get(qp, "dabQPData");
        if (b == null) {
            return null;
        }
        ByteBuffer buf = ByteBuffer.wrap(b);
        switch ((byte) (type[1] & ~1)) {
            case INTEGER: return buf.getInt();
            case SMALLINT: return buf.getShort();
            case FLOAT: return buf.getDouble();
            case REAL: return buf.getFloat();
            case DECIMAL: return Server.unpacked(b, (short) Fields.get(qp, "dabQPScale"));
            case BLOB:
            case BINARY: return b;
            case DATE: return java.sql.Date.valueOf(new String(b, cs).trim());
            case TIME: return java.sql.Time.valueOf(new String(b, cs).trim());
            case TIMESTAMP: return java.sql.Timestamp.valueOf(new String(b, cs).trim());
            default: return new String(b, cs);
        }
    }
}
