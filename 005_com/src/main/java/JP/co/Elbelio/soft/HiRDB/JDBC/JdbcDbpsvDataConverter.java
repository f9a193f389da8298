/*
 * Defines the base for turning a column's raw bytes into Java values: each getter takes the
 * column's type code and declared length plus the byte array, most also an offset and length into
 * it, and subclasses supply the decoding. The base only keeps the string converter and trace
 * handed to the constructor and the maximum field size set through setMaxFiledSize.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;

abstract class JdbcDbpsvDataConverter
{

    /**
     * Logs entry through JdbcDbpsvRas only when m_MethodTrace is on, then stores the two
     * collaborators and resets the field-size limit to zero.
     */
    JdbcDbpsvDataConverter(byte type, JdbcDbpsvStringConverter strconv, JdbcDbpsvTrace publictrace)
    {
        String methodName = "[JdbcDbpsvDataConverter.JdbcDbpsvDataConverter]";
        if(JdbcDbpsvRas.m_MethodTrace)
            JdbcDbpsvRas.methodTrace("[JdbcDbpsvDataConverter.JdbcDbpsvDataConverter]");
        m_StrConv = strconv;
        m_PublicTrace = publictrace;
        m_setMaxFiledSize = 0;
    }

    protected abstract String getObjectClassName(byte dataType, int dataLength);

    protected abstract String getString(byte dataType, int dataLength, byte data[], int offset, int length)
        throws SQLException;

    protected abstract boolean getBoolean(byte dataType, int dataLength, byte data[], int offset, int length)
        throws SQLException;

    protected abstract byte getByte(byte dataType, int dataLength, byte data[], int offset, int length)
        throws SQLException;

    protected abstract short getShort(byte dataType, int dataLength, byte data[], int offset, int length)
        throws SQLException;

    protected abstract int getInt(byte dataType, int dataLength, byte data[], int offset, int length)
        throws SQLException;

    protected abstract long getLong(byte dataType, int dataLength, byte data[], int offset, int length)
        throws SQLException;

    protected abstract float getFloat(byte dataType, int dataLength, byte data[], int offset, int length)
        throws SQLException;

    protected abstract double getDouble(byte dataType, int dataLength, byte data[], int offset, int length)
        throws SQLException;

    protected abstract BigDecimal getBigDecimal(byte dataType, int dataLength, byte data[], int offset, int length)
        throws SQLException;

    /**
     * The date, time and timestamp getters take no offset or length, unlike the other getters.
     */
    protected abstract Date getDate(byte dataType, int dataLength, byte data[])
        throws SQLException;

    protected abstract Time getTime(byte dataType, int dataLength, byte data[])
        throws SQLException;

    protected abstract Timestamp getTimestamp(byte dataType, int dataLength, byte data[])
        throws SQLException;

    protected abstract Object getObject(byte dataType, int dataLength, byte data[], int offset, int length)
        throws SQLException;

    /**
     * Stores the value as given with no range check; nothing in this class reads it back.
     */
    protected void setMaxFiledSize(int maxFieldSize)
        throws SQLException
    {
        m_setMaxFiledSize = maxFieldSize;
    }

    protected JdbcDbpsvStringConverter m_StrConv;

    protected JdbcDbpsvTrace m_PublicTrace;

    protected int m_setMaxFiledSize;
}
