package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

/**
 * Conversions between Java values and the byte forms the database exchanges: big-endian integers,
 * IEEE floats, packed decimals (one digit a nibble, sign in the last nibble: C plus, D minus) and
 * dates and times as text.
 */
class JdbcDbpsvConvert {

    static byte[] IntToBytes(int v) {
        // Big-endian, high byte first: 258 gives 00 00 01 02.
        return new byte[] {(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v};
    }

    static byte[] ShortToBytes(short v) {
        return new byte[] {(byte) (v >>> 8), (byte) v};
    }

    static int BytesToInt(byte[] b) {
        // & 0xff stops each byte from sign-extending; without it, a byte of 0x80 would set every
        // higher bit.
        return ((b[0] & 0xff) << 24) | ((b[1] & 0xff) << 16) | ((b[2] & 0xff) << 8) | (b[3] & 0xff);
    }

    static short BytesToShort(byte[] b) {
        return (short) (((b[0] & 0xff) << 8) | (b[1] & 0xff));
    }

    static byte[] BooleanToBytes(boolean v) {
        return new byte[] {(byte) (v ? 1 : 0)};
    }

    static double IEEEFloatToDouble(byte[] b) {
        long l = 0;
        for (int i = 0; i < 8; i++) {
            // Builds the 64 bits high byte first; b needs at least 8 bytes.
            l = (l << 8) | (b[i] & 0xff);
        }
        return Double.longBitsToDouble(l);
    }

    static float IEEERealToFloat(byte[] b) {
        return Float.intBitsToFloat(BytesToInt(b));
    }

    static byte[] DoubleToIEEEFloatBytes(double v) {
        long l = Double.doubleToLongBits(v);
        byte[] b = new byte[8];
        // Fills from the end, taking the low byte on each round.
        for (int i = 7; i >= 0; i--, l >>>= 8) {
            b[i] = (byte) l;
        }
        return b;
    }

    static byte[] FloatToIEEERealBytes(float v) {
        return IntToBytes(Float.floatToIntBits(v));
    }

    /** Packs the value, rounded down to scale, into precision/2+1 bytes. */
    static byte[] BigDecimalToBytes(BigDecimal v, JdbcDbpsvStringConverter conv, int precision, int scale) {
        // ROUND_DOWN truncates toward zero: 1.239 at scale 2 gives 123, and -1.239 gives -123.
        BigInteger unscaled = v.setScale(scale, BigDecimal.ROUND_DOWN).unscaledValue();
        String digits = unscaled.abs().toString();
        // precision/2+1 bytes: precision 5 gives 3 bytes, which is 6 nibbles, 5 digits plus the
        // sign.
        byte[] b = new byte[precision / 2 + 1];
        int nibbles = b.length * 2;
        // the last nibble is the sign, the digits stand right-aligned before it
        for (int i = 0; i < digits.length() && i < nibbles - 1; i++) {
            int pos = nibbles - 2 - i;
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            // Even positions are high nibbles: 123 in 3 bytes gives 00 12 3C.
            b[pos / 2] |= (pos % 2 == 0) ? (byte) (d << 4) : (byte) d;
        }
        // The sign comes from the truncated value, so -0.001 at scale 2 becomes 0 and gets C.
        b[b.length - 1] |= unscaled.signum() < 0 ? 0x0d : 0x0c;
        return b;
    }

    static String SQLDecimalToString(byte[] b, int scale, int precision, JdbcDbpsvStringConverter conv) {
        StringBuilder digits = new StringBuilder();
        // Every nibble but the last is a digit, read high nibble first.
        for (int i = 0; i < b.length * 2 - 1; i++) {
            digits.append((char) ('0' + ((i % 2 == 0) ? (b[i / 2] >> 4) & 0x0f : b[i / 2] & 0x0f)));
        }
        int sign = b[b.length - 1] & 0x0f;
        BigDecimal v = new BigDecimal(new BigInteger(digits.toString()), scale);
        // B and D both read as minus, and any other sign nibble as plus: 00 12 3D at scale 2 gives
        // -1.23.
        return ((sign == 0x0d || sign == 0x0b) ? v.negate() : v).toPlainString();
    }

    static byte[] DateToBytes(java.sql.Date x, Calendar cal, byte type, JdbcDbpsvStringConverter conv) throws SQLException {
        Calendar c = fields(x, cal);
        // Calendar.MONTH counts from 0, hence the +1.
        return conv.StringToBytes(String.format("%04d-%02d-%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)));
    }

    static byte[] TimeToBytes(Time x, Calendar cal, byte type, JdbcDbpsvStringConverter conv) throws SQLException {
        Calendar c = fields(x, cal);
        return conv.StringToBytes(String.format("%02d:%02d:%02d", c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND)));
    }

    /** Text yyyy-mm-dd hh:mm:ss with precision fraction digits; the calendar counts only when useCal. */
    static String TimestampToBytes(Timestamp x, Calendar cal, byte type, int precision, boolean useCal) {
        // Without useCal the fields are read in the default zone.
        Calendar c = fields(x, useCal ? cal : null);
        String s = String.format("%04d-%02d-%02d %02d:%02d:%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
        if (precision > 0) {
            // Nanos are padded to 9 digits and then cut: 120000000 at precision 3 gives .120.
            s += "." + String.format("%09d", x.getNanos()).substring(0, Math.min(precision, 9));
        }
        return s;
    }

    /**
     * Reads the value's fields in the default time zone as fields of the given calendar, so the
     * result is the same wall-clock time in the calendar's zone.
     */
    static java.util.Date setCalendar(java.util.Date x, Calendar cal) {
        if (x == null || cal == null) {
            return x;
        }
        Calendar def = Calendar.getInstance();
        def.setTime(x);
        // Cloned so the caller's calendar stays unchanged; clear drops its old fields before the
        // new ones are set.
        Calendar c = (Calendar) cal.clone();
        c.clear();
        c.set(def.get(Calendar.YEAR), def.get(Calendar.MONTH), def.get(Calendar.DAY_OF_MONTH),
                def.get(Calendar.HOUR_OF_DAY), def.get(Calendar.MINUTE), def.get(Calendar.SECOND));
        c.set(Calendar.MILLISECOND, def.get(Calendar.MILLISECOND));
        // The era is copied, so a BC year is not read as AD.
        c.set(Calendar.ERA, def.get(Calendar.ERA));
        long t = c.getTimeInMillis();
        if (x instanceof Timestamp) {
            Timestamp ts = new Timestamp(t);
            // Timestamp(long) keeps only milliseconds, so the full nanos are set back.
            ts.setNanos(((Timestamp) x).getNanos());
            return ts;
        }
        if (x instanceof Time) {
            return new Time(t);
        }
        if (x instanceof java.sql.Date) {
            return new java.sql.Date(t);
        }
        return new java.util.Date(t);
    }

    /** The value's fields as seen in the calendar's zone, or in the default zone without one. */
    private static Calendar fields(java.util.Date x, Calendar cal) {
        // Cloned, so setTime does not move the caller's calendar.
        Calendar c = cal == null ? Calendar.getInstance() : (Calendar) cal.clone();
        c.setTime(x);
        return c;
    }
}
