package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.io.Reader;
import java.io.StringReader;
import java.sql.Clob;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Calendar;

/**
 * ResultSet over a JdbcDbpsvResult; column getters share the per-call fields below, which
 * init_convert overwrites on every call, so one instance must not serve two getters at once.
 */
public class JdbcDbpsvResultSet implements ResultSet{

    protected  JdbcDbpsvResult         m_Result           = null;

    protected  JdbcDbpsvStringConverter  m_Converter      = null;
    protected  JdbcDbpsvDataConverter    m_DataConv        = null;

    protected  int                       m_ResultSetConcurrency;
    protected  int                       m_FetchDirection;
    protected  int                       m_FetchSize       = 0;

      // プログラム内トレース
    protected JdbcDbpsvTrace             m_PublicTrace   = null;

      // use by init_convert
    private    byte                      m_NativeType    = 0;
    private    int                       m_JDBCType      = 0;
    private    byte[]                    m_ColData       = null;
    private    int                       m_Precision     =0;
    private    int                       m_Scale         =0;
    private    String                    m_Msg           = null;
    private    int                       m_Msg_RC               = 0;


    /**
     * Returns the column value decoded by m_Converter as a StringReader; the whole value is read
     * into memory first.
     */
    public Reader getCharacterStream(int columnIndex)
                            throws SQLException
    {
        final String traceName = "[JdbcDbpsvResultSet.getCharacterStream(Index)]";
        if(JdbcDbpsvRas.m_MethodTrace)
            JdbcDbpsvRas.methodTrace(traceName);
        if(m_PublicTrace.m_JDBCTrace) m_PublicTrace.JDBCTraceStack(
                             10,
                             traceName,
                             "columnIndex="+columnIndex);
        String i_traceName = traceName;
        String strData = null;
        byte[] byteData = null;
        Reader sReader = null;

        // init_convert fills m_NativeType, m_JDBCType, m_ColData, m_Precision, m_Scale and m_Msg
        // for this column; the second argument selects the target conversion kind, and every
        // getter must check m_Msg before reading the other fields.
        init_convert(columnIndex, 17);
        // A non-null m_Msg is the failure signal from init_convert; its text gets the trace name
        // appended and m_Msg_RC becomes the vendor code.
        if( m_Msg != null ){
            String  eMsg = m_Msg+i_traceName;
            m_PublicTrace.traceOutPut();
            throw new SQLException(eMsg,"R2400",m_Msg_RC);
        }
        // A SQL NULL column leaves m_ColData null, so the reader is null rather than an empty
        // stream; the numeric getters return 0 in the same case.
        if (m_ColData == null) sReader = null;
        else if( ((m_Result instanceof JdbcDbpsvResultSQLExecute) ||
                  (m_Result instanceof JdbcDbpsvResultProcedureExecute)) &&
                  m_Result.m_Con.m_LocatorAccess &&
                 ((m_JDBCType == Types.LONGVARBINARY) ||
                  (m_JDBCType == Types.BINARY)) )   {
            // locator access: read the value through getBytes
            byteData = getBytes(columnIndex);
            if(byteData != null) {
                strData = m_Converter.BytesToString(byteData);
                sReader = new StringReader(strData);
            }
            else {
                // When getBytes returns null on this path, an empty reader is returned instead of
                // null, unlike the m_ColData null case above.
                sReader = new StringReader("");
            }
        } else {
            // A max field size of 0 means no limit; otherwise only the first m_setMaxFiledSize
            // bytes are converted, so with a limit of 10 and 25 bytes of data, 10 bytes become the
            // string.
            if ((m_DataConv.m_setMaxFiledSize != 0) &&
                (m_DataConv.m_setMaxFiledSize < m_ColData.length)){
                byteData = new byte[m_DataConv.m_setMaxFiledSize];
                // The truncation is by byte count before conversion, so a multibyte character can
                // be cut at the limit.
                System.arraycopy(m_ColData, 0, byteData, 0, m_DataConv.m_setMaxFiledSize);
                strData = m_Converter.BytesToString(byteData);
                sReader = new StringReader(strData);
            } else {
                strData = m_Converter.BytesToString(m_ColData);
                sReader = new StringReader(strData);
            }
        }
        if(m_PublicTrace.m_JDBCTrace) m_PublicTrace.JDBCTraceStack(
                             11,
                             traceName,
                             "Return="+sReader);
        return(sReader);
    }
    /**
     * Checks for a closed set here because findColumn is called before the index-based overload
     * does its own checks.
     */
    public Reader getCharacterStream(String columnName)
                            throws SQLException
    {
        final String traceName = "[JdbcDbpsvResultSet.getCharacterStream(Name)]";
        if(JdbcDbpsvRas.m_MethodTrace)
            JdbcDbpsvRas.methodTrace(traceName);
        if(m_PublicTrace.m_JDBCTrace) m_PublicTrace.JDBCTraceStack(
                             10,
                             traceName,
                             "columnName="+columnName);
        Reader i_return;

          // この ResultSet がクローズされている場合
        if (isClosed()){
            String eMsg = "KFPJ20621-E "
                            + "ResultSet or Statement is closed."
                            + traceName;
            m_PublicTrace.traceOutPut();
            throw(new SQLException(eMsg,"R2400",-1020621));
        }

        i_return = getCharacterStream(findColumn(columnName));

        if(m_PublicTrace.m_JDBCTrace) m_PublicTrace.JDBCTraceStack(
                             11,
                             traceName,
                             "Return="+i_return);
        return(i_return);
    }

    /**
     * Always throws: a closed set gives KFPJ20621-E with code -1020621, otherwise KFPJ20009-E with
     * code -1020009.
     */
    public Clob getClob(int columnIndex) throws SQLException
    {
        final String traceName = "[JdbcDbpsvResultSet.getClob(Index)]";
        if(JdbcDbpsvRas.m_MethodTrace)
            JdbcDbpsvRas.methodTrace(traceName);
        if(m_PublicTrace.m_JDBCTrace) m_PublicTrace.JDBCTraceStack(
                10,
                traceName,
                "columnIndex=" + columnIndex);

        // サポートされないメソッド
        if(isClosed())
        {
            String eMsg = "KFPJ20621-E ResultSet or Statement is closed."
                    + traceName;
            m_PublicTrace.traceOutPut();
            throw(new SQLException(eMsg, "R2400", -1020621));
        }
        String eMsg = "KFPJ20009-E Not support method. "
                + "METHOD:ResultSet.getClob(int)"
                + traceName;
        m_PublicTrace.traceOutPut();
        throw(new SQLException(eMsg, "R2400", -1020009));
    }
    /**
     * Same behavior as getClob(int): always throws, with the closed error taking precedence.
     */
    public Clob getClob(String columnName) throws SQLException
    {
        final String traceName = "[JdbcDbpsvResultSet.getClob(Name)]";
        if(JdbcDbpsvRas.m_MethodTrace)
            JdbcDbpsvRas.methodTrace(traceName);
        if(m_PublicTrace.m_JDBCTrace) m_PublicTrace.JDBCTraceStack(
                10,
                traceName,
                "columnName=" + columnName);

        // サポートされないメソッド
        if(isClosed())
        {
            String eMsg = "KFPJ20621-E ResultSet or Statement is closed."
                    + traceName;
            m_PublicTrace.traceOutPut();
            throw(new SQLException(eMsg, "R2400", -1020621));
        }
        String eMsg = "KFPJ20009-E Not support method. "
                + "METHOD:ResultSet.getClob(String)"
                + traceName;
        m_PublicTrace.traceOutPut();
        throw(new SQLException(eMsg, "R2400", -1020009));
    }

    public int getConcurrency() throws SQLException{
        final String traceName = "[JdbcDbpsvResultSet.getConcurrency]";
        if(JdbcDbpsvRas.m_MethodTrace)
            JdbcDbpsvRas.methodTrace(traceName);
        if(m_PublicTrace.m_JDBCTrace) m_PublicTrace.JDBCTraceStack(
                             10,
                             traceName);

        int i_return;

        // この ResultSet がクローズされている場合
        if (isClosed()){
            String eMsg = "KFPJ20621-E "
                            + "ResultSet or Statement is closed."
                            + traceName;
            m_PublicTrace.traceOutPut();
            throw(new SQLException(eMsg,"R2400",-1020621));
        }

        // Returns the stored concurrency value as is; no state beyond the closed check is
        // consulted.
        i_return = m_ResultSetConcurrency;
        if(m_PublicTrace.m_JDBCTrace) m_PublicTrace.JDBCTraceStack(
                             11,
                             traceName,
                             "Return="+i_return);
        return(i_return);
    }

    /**
     * Throws only when closed; otherwise the result is always null.
     */
    public String getCursorName() throws SQLException
    {
        final String traceName = "[JdbcDbpsvResultSet.getCursorName]";
        if(JdbcDbpsvRas.m_MethodTrace)
            JdbcDbpsvRas.methodTrace(traceName);
        if(m_PublicTrace.m_JDBCTrace) m_PublicTrace.JDBCTraceStack(
                             10,
                             traceName);

        // no cursor name is provided; always null
        String i_return = null;

        // この ResultSet がクローズされている場合
        if (isClosed()){
            String eMsg = "KFPJ20621-E "
                            + "ResultSet or Statement is closed."
                            + traceName;
            m_PublicTrace.traceOutPut();
            throw(new SQLException(eMsg,"R2400",-1020621));
        }

        if(m_PublicTrace.m_JDBCTrace) m_PublicTrace.JDBCTraceStack(
                             11,
                             traceName,
                             "Return="+i_return);
        return(i_return);
    }

    public java.sql.Date getDate(int columnIndex) throws SQLException{
        final String traceName = "[JdbcDbpsvResultSet.getDate(1)(Index)]";
        if(JdbcDbpsvRas.m_MethodTrace)
            JdbcDbpsvRas.methodTrace(traceName);
        if(m_PublicTrace.m_JDBCTrace) m_PublicTrace.JDBCTraceStack(
                             10,
                             traceName,
                             "columnIndex="+columnIndex);
        String i_traceName = traceName;
        java.sql.Date i_return = null;

        init_convert(columnIndex, 10);
        if( m_Msg != null ){
            String  eMsg = m_Msg+i_traceName;
            m_PublicTrace.traceOutPut();
            throw new SQLException(eMsg,"R2400",m_Msg_RC);
        }
        if (m_ColData == null) i_return = null;
        else i_return = m_DataConv.getDate(m_NativeType,m_JDBCType,m_ColData);

        if(m_PublicTrace.m_JDBCTrace) m_PublicTrace.JDBCTraceStack(
                             11,
                             traceName,
                             "Return="+i_return);
        return(i_return);
    }
    /**
     * The Calendar is applied after the plain getDate conversion through
     * JdbcDbpsvConvert.setCalendar, so a SQL NULL column passes a null date to that call.
     */
    public java.sql.Date getDate(int columnIndex, Calendar cal)
                                        throws SQLException
    {
        final String traceName = "[JdbcDbpsvResultSet.getDate(2)(Index)]";
        if(JdbcDbpsvRas.m_MethodTrace)
            JdbcDbpsvRas.methodTrace(traceName);
        if(m_PublicTrace.m_JDBCTrace) m_PublicTrace.JDBCTraceStack(
                             10,
                             traceName,
                             "columnIndex="+columnIndex,
                             "cal="+cal);
        java.sql.Date i_return = null;

        // Any failure of the column read is thrown from getDate(int) before the Calendar is used.
        java.sql.Date orgDate = getDate(columnIndex);
        i_return = (Date)JdbcDbpsvConvert.setCalendar(orgDate,cal);

        if(m_PublicTrace.m_JDBCTrace) m_PublicTrace.JDBCTraceStack(
                             11,
                             traceName,
                             "Return="+i_return);
        return(i_return);
    }
    public java.sql.Date getDate(String columnName) throws SQLException{
        final String traceName = "[JdbcDbpsvResultSet.getDate(1)(Name)]";
        if(JdbcDbpsvRas.m_MethodTrace)
            JdbcDbpsvRas.methodTrace(traceName);
        if(m_PublicTrace.m_JDBCTrace) m_PublicTrace.JDBCTraceStack(
                             10,
                             traceName,
                             "columnName="+columnName);
        java.sql.Date i_return;

          // この ResultSet がクローズされている場合
        if (isClosed()){
            String eMsg = "KFPJ20621-E "
                            + "ResultSet or Statement is closed."
                            + traceName;
            m_PublicTrace.traceOutPut();
            throw(new SQLException(eMsg,"R2400",-1020621));
        }

        i_return = getDate(findColumn(columnName));

        if(m_PublicTrace.m_JDBCTrace) m_PublicTrace.JDBCTraceStack(
                             11,
                             traceName,
                             "Return="+i_return);
        return(i_return);
    }

    public java.sql.Date getDate(String columnName, Calendar cal)
                            throws SQLException
    {
        final String traceName = "[JdbcDbpsvResultSet.getDate(2)(Name)]";
        if(JdbcDbpsvRas.m_MethodTrace)
            JdbcDbpsvRas.methodTrace(traceName);
        if(m_PublicTrace.m_JDBCTrace) m_PublicTrace.JDBCTraceStack(
                             10,
                             traceName,
                             "columnName="+columnName,
                             "cal="+cal);
        java.sql.Date i_return;

          // この ResultSet がクローズされている場合
        if (isClosed()){
            String eMsg = "KFPJ20621-E "
                            + "ResultSet or Statement is closed."
                            + traceName;
            m_PublicTrace.traceOutPut();
            throw(new SQLException(eMsg,"R2400",-1020621));
        }

        // Delegates to the Calendar overload after resolving the name, so the closed check runs
        // here and again through the index path.
        i_return = getDate(findColumn(columnName),cal);

        if(m_PublicTrace.m_JDBCTrace) m_PublicTrace.JDBCTraceStack(
                             11,
                             traceName,
                             "Return="+i_return);
        return(i_return);
    }

    public double getDouble(int columnIndex) throws SQLException
    {
        final String traceName = "[JdbcDbpsvResultSet.getDouble(Index)]";
        if(JdbcDbpsvRas.m_MethodTrace)
            JdbcDbpsvRas.methodTrace(traceName);
        if(m_PublicTrace.m_JDBCTrace) m_PublicTrace.JDBCTraceStack(
                             10,
                             traceName,
                             "columnIndex="+columnIndex);
        String i_traceName = traceName;
        double i_return = 0;

        init_convert(columnIndex, 5);
        if( m_Msg != null ){
            String  eMsg = m_Msg+i_traceName;
            m_PublicTrace.traceOutPut();
            throw new SQLException(eMsg,"R2400",m_Msg_RC);
        }
        // SQL NULL is returned as 0, so callers cannot tell NULL from zero without wasNull.
        if (m_ColData == null) i_return = 0;
        else i_return = m_DataConv.getDouble(m_NativeType,m_JDBCType,m_ColData
                                            ,m_Precision,m_Scale);

        if(m_PublicTrace.m_JDBCTrace) m_PublicTrace.JDBCTraceStack(
                             11,
                             traceName,
                             "Return="+i_return);
        return(i_return);
    }
    public double getDouble(String columnName) throws SQLException{
        final String traceName = "[JdbcDbpsvResultSet.getDouble(Name)]";
        if(JdbcDbpsvRas.m_MethodTrace)
            JdbcDbpsvRas.methodTrace(traceName);
        if(m_PublicTrace.m_JDBCTrace) m_PublicTrace.JDBCTraceStack(
                             10,
                             traceName,
                             "columnName="+columnName);
        double i_return;

          // この ResultSet がクローズされている場合
        if (isClosed()){
            String eMsg = "KFPJ20621-E "
                            + "ResultSet or Statement is closed."
                            + traceName;
            m_PublicTrace.traceOutPut();
            throw(new SQLException(eMsg,"R2400",-1020621));
        }

        i_return = getDouble(findColumn(columnName));

        if(m_PublicTrace.m_JDBCTrace) m_PublicTrace.JDBCTraceStack(
                             11,
                             traceName,
                             "Return="+i_return);
        return(i_return);
    }

    public int getFetchDirection() throws SQLException{
        final String traceName = "[JdbcDbpsvResultSet.getFetchDirection]";
        if(JdbcDbpsvRas.m_MethodTrace)
            JdbcDbpsvRas.methodTrace(traceName);
        if(m_PublicTrace.m_JDBCTrace) m_PublicTrace.JDBCTraceStack(
                             10,
                             traceName);

        int i_return;

          // この ResultSet がクローズされている場合
        if (isClosed()){
            String eMsg = "KFPJ20621-E "
                            + "ResultSet or Statement is closed."
                            + traceName;
            m_PublicTrace.traceOutPut();
            throw(new SQLException(eMsg,"R2400",-1020621));
        }

        i_return = m_FetchDirection;
        if(m_PublicTrace.m_JDBCTrace) m_PublicTrace.JDBCTraceStack(
                             11,
                             traceName,
                             "Return="+i_return);
        return(i_return);
    }

    public int getFetchSize() throws SQLException{
        // The trace name here reads getFetchDirection, so trace output for both methods looks
        // alike.
        final String traceName = "[JdbcDbpsvResultSet.getFetchDirection]";
        if(JdbcDbpsvRas.m_MethodTrace)
            JdbcDbpsvRas.methodTrace(traceName);
        if(m_PublicTrace.m_JDBCTrace) m_PublicTrace.JDBCTraceStack(
                             10,
                             traceName);

        int i_return;

          // この ResultSet がクローズされている場合
        if (isClosed()){
            String eMsg = "KFPJ20621-E "
                            + "ResultSet or Statement is closed."
                            + traceName;
            m_PublicTrace.traceOutPut();
            throw(new SQLException(eMsg,"R2400",-1020621));
        }

        // A fetch size of 0 means none was set and is reported as 1, so this getter never returns
        // 0.
        if( this.m_FetchSize != 0 ) i_return = this.m_FetchSize;
        else                        i_return = 1;

        if(m_PublicTrace.m_JDBCTrace) m_PublicTrace.JDBCTraceStack(
                             11,
                             traceName,
                             "Return="+i_return);
        return(i_return);
    }

    public float getFloat(int columnIndex) throws SQLException{
        final String traceName = "[JdbcDbpsvResultSet.getFloat(Index)]";
        if(JdbcDbpsvRas.m_MethodTrace)
            JdbcDbpsvRas.methodTrace(traceName);
        if(m_PublicTrace.m_JDBCTrace) m_PublicTrace.JDBCTraceStack(
                             10,
                             traceName,
                             "columnIndex="+columnIndex);

        String i_traceName = traceName;
        float i_return = 0;

        init_convert(columnIndex, 4);
        if( m_Msg != null ){
            String  eMsg = m_Msg+i_traceName;
            m_PublicTrace.traceOutPut();
            throw new SQLException(eMsg,"R2400",m_Msg_RC);
        }
        // SQL NULL maps to 0 here as with getDouble and getInt.
        if (m_ColData == null) i_return = 0;
        else i_return = m_DataConv.getFloat(m_NativeType,m_JDBCType,m_ColData
                                           ,m_Precision,m_Scale);

        if(m_PublicTrace.m_JDBCTrace) m_PublicTrace.JDBCTraceStack(
                             11,
                             traceName,
                             "Return="+i_return);
        return(i_return);
    }

    public float getFloat(String columnName) throws SQLException{
        final String traceName = "[JdbcDbpsvResultSet.getFloat(Name)]";
        if(JdbcDbpsvRas.m_MethodTrace)
            JdbcDbpsvRas.methodTrace(traceName);
        if(m_PublicTrace.m_JDBCTrace) m_PublicTrace.JDBCTraceStack(
                             10,
                             traceName,
                             "columnName="+columnName);
        String i_traceName = traceName;
        float i_return;

          // この ResultSet がクローズされている場合
        if (isClosed()){
            String eMsg = "KFPJ20621-E "
                            + "ResultSet or Statement is closed."
                            + i_traceName;
            m_PublicTrace.traceOutPut();
            throw(new SQLException(eMsg,"R2400",-1020621));
        }

        i_return = getFloat(findColumn(columnName));

        if(m_PublicTrace.m_JDBCTrace) m_PublicTrace.JDBCTraceStack(
                             11,
                             traceName,
                             "Return="+i_return);
        return(i_return);
    }

      /** @return column value
     */
    public int getInt(int columnIndex) throws SQLException{
        final String traceName = "[JdbcDbpsvResultSet.getInt(Index)]";
        if(JdbcDbpsvRas.m_MethodTrace)
            JdbcDbpsvRas.methodTrace(traceName);
        if(m_PublicTrace.m_JDBCTrace) m_PublicTrace.JDBCTraceStack(
                             10,
                             traceName,
                             "columnIndex="+columnIndex);
        String i_traceName = traceName;
        int i_return = 0;

        init_convert(columnIndex, 2);
        if( m_Msg != null ){
            String  eMsg = m_Msg+i_traceName;
            m_PublicTrace.traceOutPut();
            throw new SQLException(eMsg,"R2400",m_Msg_RC);
        }
        if (m_ColData == null) i_return = 0;
        else i_return = m_DataConv.getInt(m_NativeType,m_JDBCType,m_ColData
                                         ,m_Precision,m_Scale);

        if(m_PublicTrace.m_JDBCTrace) m_PublicTrace.JDBCTraceStack(
                             11,
                             traceName,
                             "Return="+i_return);
        return(i_return);
    }

      /** @return column value
     */
    public int getInt(String columnName) throws SQLException{
        final String traceName = "[JdbcDbpsvResultSet.getInt(Name)]";
        if(JdbcDbpsvRas.m_MethodTrace)
            JdbcDbpsvRas.methodTrace(traceName);
        if(m_PublicTrace.m_JDBCTrace) m_PublicTrace.JDBCTraceStack(
                             10,
                             traceName,
                             "columnName="+columnName);
        String i_traceName = traceName;
        int i_return;

          // この ResultSet がクローズされている場合
        if (isClosed())
        {
            String eMsg = "KFPJ20621-E "
                            + "ResultSet or Statement is closed."
                            + i_traceName;
            m_PublicTrace.traceOutPut();
            throw(new SQLException(eMsg,"R2400",-1020621));
        }

        // findColumn resolves the name; an unknown name fails there before any conversion.
        i_return = getInt(findColumn(columnName));

        if(m_PublicTrace.m_JDBCTrace) m_PublicTrace.JDBCTraceStack(
                             11,
                             traceName,
                             "Return="+i_return);
        return(i_return);
    }

}
