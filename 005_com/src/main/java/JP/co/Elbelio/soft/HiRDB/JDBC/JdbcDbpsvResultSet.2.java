package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.io.InputStream;
import java.math.BigDecimal;
import java.sql.Blob;
import java.sql.ResultSet;
import java.sql.SQLException;

// Typed column getters for BigDecimal, binary stream, Blob, boolean, byte and byte array,
// each by column index or name.
public class JdbcDbpsvResultSet
  implements ResultSet
{
  /**
   * Set by init_convert for the column being read; the getters below read it right after that
   * call.
   */
  protected JdbcDbpsvResult      m_Result;             // 結果情報
  protected JdbcDbpsvDataConverter     m_DataConv;     // データ変換
  protected boolean              m_wasNull;            // null判定
  protected JdbcDbpsvTrace       m_PublicTrace;        // トレース
  /**
   * This field and the ones below it are per-call state that init_convert overwrites. A getter
   * must read them before any other getter runs on this object.
   */
  private byte                   m_NativeType;         // データタイプ
  private int                    m_JDBCType;           // JDBCタイプ
  private byte[]                 m_ColData;            // カラムデータ
  private int                    m_Precision;          // 精度
  private int                    m_Scale;              // カラムのスケール
  /**
   * Non-null means init_convert rejected the column. The getter then throws with this text, the
   * method tag appended, and m_Msg_RC as the vendor code.
   */
  private String                 m_Msg;                // エラーメッセージ
  private int                    m_Msg_RC;             // エラーRC

  // ---------------------------------------------------------------
  // BigDecimal getBigDecimal(int columnIndex)
  // ---------------------------------------------------------------
  public BigDecimal getBigDecimal(int columnIndex)
    throws SQLException
  {
    // The method tag is appended to every error message and trace entry so the failing overload
    // can be told apart.
    String method = "[JdbcDbpsvResultSet.getBigDecimal(2)(Index)]";
    BigDecimal rtBigDecimal;

    if( JdbcDbpsvRas.m_MethodTrace == true ){
      JdbcDbpsvRas.methodTrace(method);
    }

    // Trace code 10 marks entry with the arguments; code 11 marks the return value.
    if( m_PublicTrace.m_JDBCTrace == true ){
      m_PublicTrace.JDBCTraceStack(10,method,"columnIndex=" + columnIndex);
    }
    // init
    init_convert(columnIndex,6);

    // エラーすれば
    if( m_Msg != null){
      String msg = m_Msg + method;
      // The trace buffer is flushed before every throw in this class, so the trace holds the
      // failing call.
      m_PublicTrace.traceOutPut();
      throw new SQLException(msg,"R2400",m_Msg_RC);
    }

    // Valueを戻す
    if( m_ColData == null ){
      // A SQL NULL column gives a null BigDecimal instead of calling the converter.
      rtBigDecimal = null;
    }
    else{
      // Converterのメソッド呼び出し
      rtBigDecimal = m_DataConv.getBigDecimal(m_NativeType, m_JDBCType, m_ColData, m_Precision,m_Scale);
    }
    if( m_PublicTrace.m_JDBCTrace == true ){
      m_PublicTrace.JDBCTraceStack(11,method,"Return=" + rtBigDecimal);
    }
    return rtBigDecimal;
  } // getBigDecimal(int columnIndex) - メソッド終了


  // ---------------------------------------------------------------
  // BigDecimal getBigDecimal(int columnIndex,int scale)
  // ---------------------------------------------------------------
  public BigDecimal getBigDecimal(int columnIndex,int scale)
    throws SQLException
  {
    String method = "[JdbcDbpsvResultSet.getBigDecimal(1)(Index)]";
    BigDecimal rtBigDecimal;

    if( JdbcDbpsvRas.m_MethodTrace == true ){
      JdbcDbpsvRas.methodTrace(method);
    }

    if( m_PublicTrace.m_JDBCTrace == true ){
      m_PublicTrace.JDBCTraceStack(10,method,"columnIndex=" + columnIndex,"scale" + scale);
    }
    // init
    init_convert(columnIndex,6);

    // エラー発生すると
    if( m_Msg != null){
      String msg = m_Msg + method;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msg,"R2400",m_Msg_RC);
    }

    // Valueを戻す
    if( m_ColData == null ){
      rtBigDecimal = null;
    }
    else{
      // Converterのメソッド呼び出し
      rtBigDecimal = m_DataConv.getBigDecimal(m_NativeType, m_JDBCType, m_ColData, m_Precision,m_Scale);
      // If the column is SQL NULL, no rescaling is done and null is returned.
      try{
        // truncate to the requested scale
        rtBigDecimal = rtBigDecimal.setScale(scale,BigDecimal.ROUND_DOWN);
      }
      catch( java.lang.ArithmeticException ae){
        String msg = "KFPJ20629-E Invalid number of get scale." + method;
        m_PublicTrace.traceOutPut();
        throw new SQLException(msg,"R2400",-1020629);
      }
    }
    if( m_PublicTrace.m_JDBCTrace == true ){
      m_PublicTrace.JDBCTraceStack(11,method,"Return=" + rtBigDecimal);
    }
    return rtBigDecimal;
  } // getBigDecimal(int columnIndex,int scale) - メソッド終了


  // ---------------------------------------------------------------
  // BigDecimal getBigDecimal(String columnName)
  // ---------------------------------------------------------------
  public BigDecimal getBigDecimal(String columnName)
    throws SQLException
  {
    BigDecimal rtBigDecimal;

    String method = "[JdbcDbpsvResultSet.getBigDecimal(2)(Name)]";

    if( JdbcDbpsvRas.m_MethodTrace == true ){
      JdbcDbpsvRas.methodTrace(method);
    }

    if( m_PublicTrace.m_JDBCTrace == true ){
      m_PublicTrace.JDBCTraceStack(10,method,"columnName=" + columnName );
    }
    // ResultSet or Statement is closed.
    if ( isClosed() == true ){
      String msg = "KFPJ20621-E ResultSet or Statement is closed." + method;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msg,"R2400",-1020621);
    }
    else{
      // getBigDecimal(columnIndex)
      rtBigDecimal = getBigDecimal(findColumn(columnName));
    }
    if( m_PublicTrace.m_JDBCTrace == true ){
      m_PublicTrace.JDBCTraceStack(11,method,"Return=" + rtBigDecimal);
    }
    return rtBigDecimal;
  }


  // ---------------------------------------------------------------
  // BigDecimal getBigDecimal(String columnName,int scale)
  // ---------------------------------------------------------------
  public BigDecimal getBigDecimal(String columnName,int scale)
    throws SQLException
  {
    BigDecimal rtBigDecimal;
    String method = "[JdbcDbpsvResultSet.getBigDecimal(1)(Name)]";

    if( JdbcDbpsvRas.m_MethodTrace == true ){
      JdbcDbpsvRas.methodTrace(method);
    }

    if( m_PublicTrace.m_JDBCTrace == true ){
      m_PublicTrace.JDBCTraceStack(10,method,"columnName=" + columnName,"scale" + scale);
    }
    // ResultSet or Statement is closed.
    if ( isClosed() == true ){
      String msg = "KFPJ20621-E ResultSet or Statement is closed." + method;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msg,"R2400",-1020621);
    }

    // getBigDecimal(columnIndex,scale)
    rtBigDecimal = getBigDecimal(findColumn(columnName),scale);

    if( m_PublicTrace.m_JDBCTrace == true ){
      m_PublicTrace.JDBCTraceStack(11,method,"Return=" + rtBigDecimal);
    }
    return rtBigDecimal;
  }


  // ---------------------------------------------------------------
  // InputStream getBinaryStream(int columnIndex)
  // ---------------------------------------------------------------
  public InputStream getBinaryStream(int columnIndex)
    throws SQLException
  {
    String method = "[JdbcDbpsvResultSet.getBinaryStream(Index)]";
    InputStream returnStream;

    if( JdbcDbpsvRas.m_MethodTrace == true ){
      JdbcDbpsvRas.methodTrace(method);
    }

    if( m_PublicTrace.m_JDBCTrace == true ){
      m_PublicTrace.JDBCTraceStack(10,method,"columnIndex=" + columnIndex);
    }
    // init
    init_convert(columnIndex,15);

    // エラー発生すると
    if( m_Msg != null){
      String msg = m_Msg + method;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msg,"R2400",m_Msg_RC);
    }

    // null
    if( m_ColData == null ){
      returnStream = null;
    }
    // InputStream
    else {
      // Locator access
      if( (((m_Result instanceof JdbcDbpsvResultSQLExecute) ||
            (m_Result instanceof JdbcDbpsvResultProcedureExecute))
         ) && (m_Result.m_Con.m_LocatorAccess == true ) ){
        // Blob type
        JdbhResultBlobClass blob = (JdbhResultBlobClass)getBlob(columnIndex);
        // The stream is cast to JdbcDbpsvDataStream, so the Blob must hand back that concrete
        // type.
        returnStream = blob != null ? (JdbcDbpsvDataStream)blob.getBinaryStream() : null;
      }
      // Locator not access
      else {
        // メモリから取得
        if( (m_DataConv.m_setMaxFiledSize != 0) &&
              ( m_DataConv.m_setMaxFiledSize < m_ColData.length)){
          byte tmpByte[] = new byte[m_DataConv.m_setMaxFiledSize];
          // The data is copied into a new array, so the truncated stream never sees bytes beyond
          // the limit.
          System.arraycopy(m_ColData,0,tmpByte,0,m_DataConv.m_setMaxFiledSize);
          returnStream = new JdbcDbpsvDataStream(tmpByte);
        }
        else{
          // InputStream取得
          returnStream = new JdbcDbpsvDataStream(m_ColData);
        }
      }
    }
    if( m_PublicTrace.m_JDBCTrace == true ){
      m_PublicTrace.JDBCTraceStack(11,method,"Return=" + returnStream);
    }
    return returnStream;
  } // getBinaryStream(int columnIndex) - メソッド終了


  // ---------------------------------------------------------------
  // InputStream getBinaryStream(String columnName)
  // ---------------------------------------------------------------
  public InputStream getBinaryStream(String columnName)
    throws SQLException
  {
    InputStream rtInputStream;

    String method = "[JdbcDbpsvResultSet.getBinaryStream(Name)]";

    if( JdbcDbpsvRas.m_MethodTrace == true ){
      JdbcDbpsvRas.methodTrace(method);
    }

    if( m_PublicTrace.m_JDBCTrace == true ){
      m_PublicTrace.JDBCTraceStack(10,method,"columnName=" + columnName );
    }
    // ResultSet or Statement is closed.
    if ( isClosed() == true ){
      String msg = "KFPJ20621-E ResultSet or Statement is closed." + method;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msg,"R2400",-1020621);
    }
    else{
      // getBinaryStream(columnIndex)
      rtInputStream = getBinaryStream(findColumn(columnName));
    }
    if( m_PublicTrace.m_JDBCTrace == true ){
      m_PublicTrace.JDBCTraceStack(11,method,"Return=" + rtInputStream);
    }
    return rtInputStream;
  }


  // ---------------------------------------------------------------
  // Blob getBlob(int columnIndex)
  // ---------------------------------------------------------------
  public Blob getBlob(int columnIndex)
    throws SQLException
  {
	  JdbhResultBlobClass data;
    String method = "[JdbcDbpsvResultSet.getBlob(Index)]";

    if( JdbcDbpsvRas.m_MethodTrace == true ){
      JdbcDbpsvRas.methodTrace(method);
    }

    if( m_PublicTrace.m_JDBCTrace == true ){
      m_PublicTrace.JDBCTraceStack(10,method,"columnIndex=" + columnIndex);
    }

    // ResultSet or Statement is closed.
    if ( isClosed() == true ){
      String msg = "KFPJ20621-E ResultSet or Statement is closed." + method;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msg,"R2400",-1020621);
    }

    // init
    init_convert(columnIndex,19);

    // エラー発生すると
    if( m_Msg != null){
      String msg = m_Msg + method;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msg,"R2400",m_Msg_RC);
    }

    if( m_ColData == null ){
      // Unlike the other getters shown, getBlob sets m_wasNull itself.
      m_wasNull = true;
      data = null;
    }
    else{
      m_wasNull = false;
      // The Blob keeps references to the connection, the result and this result set, so it can
      // still read through them after it is returned.
      data = new JdbhResultBlobClass(m_Result.getCon(),m_ColData,m_Result,this,null);
    }
    if( m_PublicTrace.m_JDBCTrace == true ){
      m_PublicTrace.JDBCTraceStack(11,method,"Return=" + data);
    }
    return data;
  } // getBlob(int columnIndex) - メソッド終了


  // ---------------------------------------------------------------
  // Blob getBlob(String columnName)
  // ---------------------------------------------------------------
  public Blob getBlob(String columnName)
    throws SQLException
  {
    String method = "[JdbcDbpsvResultSet.getBlob(Name)]";

    Blob rtBlob;

    if( JdbcDbpsvRas.m_MethodTrace == true ){
      JdbcDbpsvRas.methodTrace(method);
    }

    if( m_PublicTrace.m_JDBCTrace == true ){
      m_PublicTrace.JDBCTraceStack(10,method,"columnName=" + columnName );
    }
    // ResultSet or Statement is closed.
    if ( isClosed() == true ){
      String msg = "KFPJ20621-E ResultSet or Statement is closed." + method;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msg,"R2400",-1020621);
    }
    else{
      // getBlob(columnIndex)
      rtBlob = getBlob(findColumn(columnName));
    }

    if( m_PublicTrace.m_JDBCTrace == true ){
      m_PublicTrace.JDBCTraceStack(11,method,"Return=" + rtBlob);
    }
    return rtBlob;
  }



  // ---------------------------------------------------------------
  // boolean getBoolean(int columnIndex)
  // ---------------------------------------------------------------
  public boolean getBoolean(int columnIndex)
    throws SQLException
  {
    String method = "[JdbcDbpsvResultSet.getBoolean(Index)]";
    boolean returnBoolean;

    if( JdbcDbpsvRas.m_MethodTrace == true ){
      JdbcDbpsvRas.methodTrace(method);
    }

    if( m_PublicTrace.m_JDBCTrace == true ){
      m_PublicTrace.JDBCTraceStack(10,method,"columnIndex=" + columnIndex);
    }
    // init
    init_convert(columnIndex,7);

    // エラー発生すると
    if( m_Msg != null){
      String msg = m_Msg + method;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msg,"R2400",m_Msg_RC);
    }
    // Valueを戻す
    if( m_ColData == null ){
      // A SQL NULL column reads as false, as JDBC requires for primitive getters.
      returnBoolean = false;
    }
    else{
      // Converterのメソッド呼び出し
      returnBoolean = m_DataConv.getBoolean(m_NativeType, m_JDBCType,m_ColData, m_Precision,m_Scale);
    }
    if( m_PublicTrace.m_JDBCTrace == true ){
      m_PublicTrace.JDBCTraceStack(11,method,"Return=" +returnBoolean);
    }
    return returnBoolean;
  } // getBoolean(int columnIndex) - メソッド終了


  // ---------------------------------------------------------------
  // boolean getBoolean(String columnName)
  // ---------------------------------------------------------------
  public boolean getBoolean(String columnName)
    throws SQLException
  {
    boolean returnBoolean = false;
    String method = "[JdbcDbpsvResultSet.getBoolean(Name)]";

    if( JdbcDbpsvRas.m_MethodTrace == true ){
      JdbcDbpsvRas.methodTrace(method);
    }

    if( m_PublicTrace.m_JDBCTrace == true ){
      m_PublicTrace.JDBCTraceStack(10,method,"columnName=" + columnName );
    }
    // ResultSet or Statement is closed.
    if ( isClosed() == true ){
      String msg = "KFPJ20621-E ResultSet or Statement is closed." + method;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msg,"R2400",-1020621);
    }

    returnBoolean = getBoolean(findColumn(columnName));
    if( m_PublicTrace.m_JDBCTrace == true ){
      m_PublicTrace.JDBCTraceStack(11,method,"Return=" + returnBoolean);
    }
    return returnBoolean;
  } // getBoolean(String columnName) - メソッド終了


  // ---------------------------------------------------------------
  // byte getByte(int columnIndex)
  // ---------------------------------------------------------------
  public byte getByte(int columnIndex)
    throws SQLException
  {
    String method = "[JdbcDbpsvResultSet.getByte(Index)]";
    byte returnByte;

    if( JdbcDbpsvRas.m_MethodTrace == true ){
      JdbcDbpsvRas.methodTrace(method);
    }

    if( m_PublicTrace.m_JDBCTrace == true ){
      m_PublicTrace.JDBCTraceStack(10,method,"columnIndex=" + columnIndex);
    }
    // init
    init_convert(columnIndex,0);

    // エラー発生すると
    if( m_Msg != null){
      String msg = m_Msg + method;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msg,"R2400",m_Msg_RC);
    }
    // Valueを戻す
    if( m_ColData == null ){
      // A SQL NULL column reads as 0. Callers must use wasNull to tell it apart from a real zero.
      returnByte = 0x0;
    }
    else{
      // Converterのメソッド呼び出し
      returnByte = m_DataConv.getByte(m_NativeType, m_JDBCType, m_ColData, m_Precision,m_Scale);
    }
    if( m_PublicTrace.m_JDBCTrace == true ){
      m_PublicTrace.JDBCTraceStack(11,method,"Return=" + returnByte);
    }
    return returnByte;
  } // getByte(int columnIndex) - メソッド終了


  // ---------------------------------------------------------------
  // byte getByte(String columnName)
  // ---------------------------------------------------------------
  public byte getByte(String columnName)
    throws SQLException
  {
    String method = "[JdbcDbpsvResultSet.getByte(Name)]";
    byte rtByte;

    if( JdbcDbpsvRas.m_MethodTrace == true ){
      JdbcDbpsvRas.methodTrace(method);
    }

    if( m_PublicTrace.m_JDBCTrace == true ){
      m_PublicTrace.JDBCTraceStack(10,method,"columnName=" + columnName );
    }
    // ResultSet or Statement is closed.
    if ( isClosed() == true ){
      String msg = "KFPJ20621-E ResultSet or Statement is closed." + method;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msg,"R2400",-1020621);
    }

    rtByte = getByte(findColumn(columnName));
    if( m_PublicTrace.m_JDBCTrace == true ){
      m_PublicTrace.JDBCTraceStack(11,method,"Return=" + rtByte);
    }
    return rtByte;
  } // getByte(String columnName) - メソッド終了


  // ---------------------------------------------------------------
  // byte[] getBytes(int columnIndex)
  // ---------------------------------------------------------------
  public byte[] getBytes(int columnIndex)
    throws SQLException
  {
    byte returnBytes[];
    Blob returnBlob;
    String method = "[JdbcDbpsvResultSet.getBytes(Index)]";

    if( JdbcDbpsvRas.m_MethodTrace == true ){
      JdbcDbpsvRas.methodTrace(method);
    }

    if( m_PublicTrace.m_JDBCTrace == true ){
      m_PublicTrace.JDBCTraceStack(10,method,"columnIndex=" + columnIndex);
    }
    // init
    init_convert(columnIndex,9);

    // エラー発生すると
    if( m_Msg != null){
      String msg = m_Msg + method;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msg,"R2400",m_Msg_RC);
    }
    // This stays null when the column is SQL NULL in non-locator mode, so null is returned.
    byte tmpByte[] = null;

    // Locator access
    if( (((m_Result instanceof JdbcDbpsvResultSQLExecute) ||
          (m_Result instanceof JdbcDbpsvResultProcedureExecute))
       ) && (m_Result.m_Con.m_LocatorAccess == true ) ){
      // Blob type
      returnBlob = getBlob(columnIndex);
      // Blobオブジェクトが流れたら
      if( returnBlob != null){
        try {
          // The Blob length is narrowed to int. Values longer than Integer.MAX_VALUE do not fit in
          // a single byte array anyway.
          int returnLength = (int)returnBlob.length();
          // A zero-length Blob gives an empty array and skips getBytes(1, 0). Blob positions start
          // at 1.
          if( returnLength > 0){
            returnBytes = returnBlob.getBytes(1,returnLength);
          }
          else {
            returnBytes = new byte[0];
          }
        }
        catch( SQLException sqle ){
          throw sqle;
        }
      }
      else {
        returnBytes = null;
      }
    }
    // Locator not access
    else {
      // メモリから取得
        if( (m_DataConv.m_setMaxFiledSize != 0) &&
              (m_ColData != null) &&
              ( m_DataConv.m_setMaxFiledSize < m_ColData.length)){
          // Truncation follows the same rule as getBinaryStream. For example, a limit of 10 on a
          // 16-byte value returns its first 10 bytes.
          tmpByte = new byte[m_DataConv.m_setMaxFiledSize];
          System.arraycopy(m_ColData,0,tmpByte,0,m_DataConv.m_setMaxFiledSize);
        }
        else{
          // Without truncation, the array returned is the m_ColData reference itself, not a copy.
          tmpByte = m_ColData;
        }
        returnBytes = tmpByte;
    }
    if( m_PublicTrace.m_JDBCTrace == true ){
      // The trace shows the array reference, not its contents.
      m_PublicTrace.JDBCTraceStack(11,method,"Return=" + returnBytes);
    }
    return returnBytes;
  } // getBytes(int columnIndex) - メソッド終了


  // ---------------------------------------------------------------
  // byte[] getBytes(String columnName)
  // ---------------------------------------------------------------
  public byte[] getBytes(String columnName)
    throws SQLException
  {
    String method = "[JdbcDbpsvResultSet.getBytes(Name)]";
    byte[] rtBytes;

    if( JdbcDbpsvRas.m_MethodTrace == true ){
      JdbcDbpsvRas.methodTrace(method);
    }

    if( m_PublicTrace.m_JDBCTrace == true ){
      m_PublicTrace.JDBCTraceStack(10,method,"columnName=" + columnName );
    }
    // ResultSet or Statement is closed.
    if ( isClosed() == true ){
      String msg = "KFPJ20621-E ResultSet or Statement is closed." + method;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msg,"R2400",-1020621);
    }

    // The closed check above runs before findColumn. Null and truncation rules come from the index
    // overload.
    rtBytes = getBytes(findColumn(columnName));
    if( m_PublicTrace.m_JDBCTrace == true ){
      m_PublicTrace.JDBCTraceStack(11,method,"Return=" +rtBytes);
    }
    return rtBytes;
  } // getBytes(String columnName) - メソッド終了

}
