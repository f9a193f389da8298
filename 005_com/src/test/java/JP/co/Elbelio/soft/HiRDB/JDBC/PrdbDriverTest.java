/*
 * Checks PrdbDriver and the JdbcDbpsvConvert helpers without a running database. Loading the class
 * registers the driver with DriverManager, and the tests then assert URL and property handling.
 * Failed connections must give exact error codes, and the numeric, decimal and date-time
 * conversions are round-tripped through their byte forms. PDDIR names a directory that doesn't
 * exist, so no test here reaches a server.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Properties;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;

/** The driver's registration, URL handling and the conversions of the byte forms it exchanges. */
class PrdbDriverTest {

    /**
     * Comma-separated key=value pairs follow the slashes; the connection test depends on PDDIR
     * pointing nowhere.
     */
    static final String URL = "jdbc:hitachi:PrdbDrive://DBID=db1,ENCODELANG=UTF-8,PDDIR=/nonexistent/HDB";

    @Test
    void registersAndAcceptsItsUrls() throws Exception {
        // Loading the class runs its static initializer, which the getDriver lookup below needs in
        // order to find the driver.
        Class.forName("JP.co.Elbelio.soft.HiRDB.JDBC.PrdbDriver");
        Driver d = DriverManager.getDriver(URL);
        assertTrue(d instanceof PrdbDriver);
        // The bare prefix alone is accepted, while another vendor's URL and null are refused
        // without an exception.
        assertTrue(d.acceptsURL("jdbc:hitachi:PrdbDrive"));
        assertFalse(d.acceptsURL("jdbc:postgresql://127.0.0.1/test"));
        assertFalse(d.acceptsURL(null));
        // Returns null for a URL that isn't its own, as JDBC requires, so DriverManager can try
        // other drivers.
        assertNull(d.connect("jdbc:other:x", new Properties()));
        DriverPropertyInfo[] p = d.getPropertyInfo(URL, new Properties());
        // Fourteen properties with user first, so adding or removing one changes this count.
        assertEquals(14, p.length);
        assertEquals("user", p[0].name);
        assertTrue(Arrays.stream(p).anyMatch(i -> i.name.equals("ENCODELANG")));
    }

    @Test
    void connectWithoutNativeClientFails() {
        // With no native client library under PDDIR, the connection fails; the test pins both the
        // error code and the start of the message.
        SQLException e = assertThrows(SQLException.class, () -> DriverManager.getConnection(URL, "u", "p"));
        assertEquals(-1031002, e.getErrorCode());
        assertTrue(e.getMessage().startsWith("KFPJ31002-E Not found native library."));
    }

    @Test
    void malformedEnvironmentGroupIdIsRefused() {
        // A group value containing a space and an unknown key after the @ are both refused with
        // -1020107.
        SQLException e = assertThrows(SQLException.class,
                () -> DriverManager.getConnection("jdbc:hitachi:PrdbDrive://DBID=@HIRDBENVGRP=a b", "u", "p"));
        assertEquals(-1020107, e.getErrorCode());
        e = assertThrows(SQLException.class,
                () -> DriverManager.getConnection("jdbc:hitachi:PrdbDrive://DBID=@OTHER=x", "u", "p"));
        assertEquals(-1020107, e.getErrorCode());
    }

    @Test
    void packedDecimalRoundTrip() throws Exception {
        JdbcDbpsvStringConverter conv = new JdbcDbpsvStringConverter("UTF-8", null);
        // The argument order differs: BigDecimalToBytes takes precision then scale (6, 2), while
        // SQLDecimalToString takes scale then precision (2, 6). Precision 6 yields four bytes.
        byte[] b = JdbcDbpsvConvert.BigDecimalToBytes(new BigDecimal("-1234.56"), conv, 6, 2);
        assertArrayEquals(new byte[] {0x01, 0x23, 0x45, 0x6d}, b);
        assertEquals("-1234.56", JdbcDbpsvConvert.SQLDecimalToString(b, 2, 6, conv));
        // At scale 3, 7.1 is padded to 7.100 on the way back, because the scale fixes the number
        // of fractional digits.
        b = JdbcDbpsvConvert.BigDecimalToBytes(new BigDecimal("7.1"), conv, 5, 3);
        assertEquals("7.100", JdbcDbpsvConvert.SQLDecimalToString(b, 3, 5, conv));
    }

    @Test
    void numbersRoundTrip() {
        // Round trips of negative int and short values, a very small double and an exactly
        // representable float must come back unchanged.
        assertEquals(-123456789, JdbcDbpsvConvert.BytesToInt(JdbcDbpsvConvert.IntToBytes(-123456789)));
        assertEquals((short) -2, JdbcDbpsvConvert.BytesToShort(JdbcDbpsvConvert.ShortToBytes((short) -2)));
        assertEquals(2.5e-300, JdbcDbpsvConvert.IEEEFloatToDouble(JdbcDbpsvConvert.DoubleToIEEEFloatBytes(2.5e-300)));
        assertEquals(-1.25f, JdbcDbpsvConvert.IEEERealToFloat(JdbcDbpsvConvert.FloatToIEEERealBytes(-1.25f)));
        // The exact bytes of 1.0 pin the byte order of the double encoding.
        assertArrayEquals(new byte[] {0x3f, (byte) 0xf0, 0, 0, 0, 0, 0, 0}, JdbcDbpsvConvert.DoubleToIEEEFloatBytes(1.0));
    }

    @Test
    void datesAndTimesAsText() throws Exception {
        JdbcDbpsvStringConverter conv = new JdbcDbpsvStringConverter("UTF-8", null);
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        Calendar tokyo = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tokyo"));
        Timestamp ts = new Timestamp(0);
        ts.setNanos(123456000);
        // Epoch zero shown in the Tokyo calendar reads 09:00. The nanos 123456000 are cut to the
        // four fractional digits asked for, giving .1234, and the result compares directly with
        // text.
        assertEquals("1970-01-01 09:00:00.1234", JdbcDbpsvConvert.TimestampToBytes(ts, tokyo, (byte) 1, 4, true));
        assertEquals("1970-01-01", new String(JdbcDbpsvConvert.DateToBytes(new Date(0), utc, (byte) 1, conv), "UTF-8"));
        assertEquals("09:00:00", new String(JdbcDbpsvConvert.TimeToBytes(new Time(0), tokyo, (byte) 1, conv), "UTF-8"));
        Date local = Date.valueOf("2001-02-03");
        // setCalendar keeps the java.sql.Date subclass and moves local midnight to midnight in the
        // UTC calendar, so day 3 and hour 0 hold in every default time zone.
        java.util.Date moved = JdbcDbpsvConvert.setCalendar(local, utc);
        assertTrue(moved instanceof Date);
        utc.setTime(moved);
        assertEquals(3, utc.get(Calendar.DAY_OF_MONTH));
        assertEquals(0, utc.get(Calendar.HOUR_OF_DAY));
        // A Timestamp keeps its nanoseconds through setCalendar.
        assertEquals(123456000, ((Timestamp) JdbcDbpsvConvert.setCalendar(ts, tokyo)).getNanos());
    }
}
