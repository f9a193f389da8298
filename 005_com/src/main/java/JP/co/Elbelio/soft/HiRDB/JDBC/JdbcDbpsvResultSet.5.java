package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

//*****************************************************************************
// <B>機能名：リザルトセットのメソッド定義.</B><BR>
// <B>説明：インプリメントメソッドが保持するリザルトクラスの情報に基づき
//          ユーザーが指定した内容を取得する./B><BR>
//          [ 保持している変数 ]<BR>
//          ・JdbcDbpsvResult結果オブジェクト<BR>
//          ・JdbcDbpsvResultSetMetaData メタデータ<BR>
//          ・SQlWarning 警告メッセージ<BR>
//          ・JdbcDbpsvStringConverter 文字列Convert処理オブジェクト<BR>
//          ・JdbcDbpsvDataConverter データConvert処理オブジェクト<BR>
//          ・int selection リザルトセットの種類<BR>
//          ・boolean wasNull 取得したデータ列のNULL判定(NULLのときtrue)<BR>
//*****************************************************************************


public class JdbcDbpsvResultSet implements ResultSet {

    // リザルト結果オブジェクト
    protected JdbcDbpsvResult m_Result;
    // メタデータ
    protected JdbcDbpsvResultSetMetaData m_MetaData;
    // 警告情報
    protected SQLWarning m_SQLWarning;
    // Stringデータ変換クラス
    protected JdbcDbpsvStringConverter m_Converter;
    //getXXX関数のデータ変換クラス
    protected JdbcDbpsvDataConverter m_DataConv;
    // 取得されたリザルトセットのタイプ
    protected int m_ResultSetType;
    // 値を取得したカラムがNULL値かを判定するフラグ
    protected boolean m_wasNull;
    // カラムの数
    protected int m_ColumnCount;
    // トレース出力クラス
    protected JdbcDbpsvTrace m_PublicTrace;
    //-- データコンバート用変数  JdbcDbpsvConvert用 --//
    // HiRDBから返されたネイティヴデータタイプ
    private byte m_NativeType;
    // 取得されたJDBCデータ型
    private int m_JDBCType;
    // 取得されたカラムデータ列
    private byte[] m_ColData;
    // データ精度
    private int m_Precision;
    // 有効な小数点桁数
    private int m_Scale;
    // 内部エラーメッセージ
    private String m_Msg;
    private int m_Msg_RC;
    
    
    //************************************************************************
    // <B>機能：JDBCタイプがtimeのカラム値をCILANDOR Timeオブジェクトとして取得する.</B><BR>
    // 処理詳細：<BR>
    //  方法：<BR>
    //    getTime(int columnIndex)へ処理の委譲.<BR>
    //
    // RETURN CILANDOR Time値<BR>
    // 1:列名称<BR>
    // throws SQLException
    //************************************************************************
    public Time getTime(String columnName) throws SQLException {
      final String METHOD_NAME = "[JdbcDbpsvResultSet.getTime(1)(Name)]";
      //======== ログ処理 ========//
      if(JdbcDbpsvRas.m_MethodTrace){
        JdbcDbpsvRas.methodTrace(METHOD_NAME);
      }
      if (this.m_PublicTrace.m_JDBCTrace) {
        this.m_PublicTrace.JDBCTraceStack(10,
                                     METHOD_NAME,
                                         "columnName=" + columnName);
      }
      //======== 事前処理 ========//
      if (isClosed()) { // リザルトセットがクローズされていないかをチェック
        // The name-based overloads check for closure before findColumn so that a closed set
        // reports the closed error instead of a lookup failure.
        String aMsg = "KFPJ20621-E ResultSet or Statement is closed." + METHOD_NAME;
        m_PublicTrace.traceOutPut();
        throw new SQLException(aMsg, "R2400", -1020621);
      }
      //======== メイン処理 ========//
      Time res = getTime(findColumn(columnName));
      //======== ログ処理 ========//
      if (this.m_PublicTrace.m_JDBCTrace) {
        this.m_PublicTrace.JDBCTraceStack(11,
                                     METHOD_NAME,
                                         "Return=" + res);
      }
      return res;      
    }
    
    //************************************************************************
    // <B>機能：JDBCタイプがtimeのカラム値をCILANDOR Timeオブジェクトとして取得する.</B><BR>
    // 処理詳細：<BR>
    //  方法：<BR>
    //    getTime(int columnIndex, Calendar cal)へ処理の委譲.<BR>
    //
    // RETURN CILANDOR Time値<BR>
    // 1:列名称
    // 2:指定カレンダ<BR>
    // throws SQLException
    //************************************************************************
    public Time getTime(String columnName, Calendar cal) throws SQLException {
      final String METHOD_NAME = "[JdbcDbpsvResultSet.getTime(2)(Name)]";
      //======== ログ処理 ========//
      if(JdbcDbpsvRas.m_MethodTrace){
        JdbcDbpsvRas.methodTrace(METHOD_NAME);
      }
      if (this.m_PublicTrace.m_JDBCTrace) {
        this.m_PublicTrace.JDBCTraceStack(10,
                                     METHOD_NAME,
                                         "columnName=" + columnName,
                                         "cal=" + cal);
      }
      //======== 事前処理 ========//
      if (isClosed()) { // リザルトセットがクローズされていないかをチェック
        String aMsg = "KFPJ20621-E ResultSet or Statement is closed." + METHOD_NAME;
        m_PublicTrace.traceOutPut();
        throw new SQLException(aMsg, "R2400", -1020621);
      }
      //======== メイン処理 ========//
      Time res = getTime(findColumn(columnName),cal);
      //======== ログ処理 ========//
      if (this.m_PublicTrace.m_JDBCTrace) {
        this.m_PublicTrace.JDBCTraceStack(11,
                                     METHOD_NAME,
                                         "Return=" + res);
      }
      return res;      
    }

    //************************************************************************
    // <B>機能：JDBCタイプがtimestampのカラム値を CILANDOR Timestampオブジェクトとして取得する.</B><BR>
    // 処理詳細：<BR>
    //  方法：<BR>
    //    ・init_convert()で初期化.<BR>
    //      ・カラムのJDBC型からTimestampを取得できない場合例外を送出する.<BR>
    //    ・データがNULLならnullを、それ以外は変換したTimestampを返す.<BR>
    //
    // RETURN CILANDOR Timestamp値<BR>
    // 1:列インデックス<BR>
    // throws SQLException
    //************************************************************************
    public Timestamp getTimestamp(int columnIndex) throws SQLException {
      final String METHOD_NAME = "[JdbcDbpsvResultSet.getTimestamp(1)(Index)]";
      //======== ログ処理 ========//
      if(JdbcDbpsvRas.m_MethodTrace){
        JdbcDbpsvRas.methodTrace(METHOD_NAME);
      }
      if (this.m_PublicTrace.m_JDBCTrace) {
        this.m_PublicTrace.JDBCTraceStack(10,
                                     METHOD_NAME,
                                         "columnIndex=" + columnIndex);
      }
      //======== メイン処理 ========//
      // カラムインデックス・チェック
      Timestamp aResult;
      // 12 selects the Timestamp conversion check in init_convert; failure is signalled through
      // m_Msg, not by an exception from init_convert itself.
      init_convert(columnIndex,12);
      // init_convert returns early on every failure and clears m_Msg only on success, so m_Msg
      // here reflects the call just made.
      if(m_Msg != null) {
        String aMsg = m_Msg + METHOD_NAME;
        m_PublicTrace.traceOutPut();
        throw new SQLException(aMsg, "R2400", m_Msg_RC);
      }
      // A null m_ColData is a SQL NULL; init_convert has already set m_wasNull.
      if(m_ColData == null)
        aResult = null;
      else
        aResult = m_DataConv.getTimestamp(m_NativeType,m_JDBCType,m_ColData);
      //======== ログ処理 ========//
      if (this.m_PublicTrace.m_JDBCTrace) {
        this.m_PublicTrace.JDBCTraceStack(11,
                                     METHOD_NAME,
                                         "Return=" + aResult);
      }
      return aResult;
    }
    
    //************************************************************************
    // <B>機能：JDBCタイプがtimestampのカラム値を指定されたカレンダーを使用して、
    //          　CILANDOR Timestampオブジェクトとして取得する.</B><BR>
    // 処理詳細：<BR>
    //  方法：<BR>
    //    getTimestamp(int columnIndex)で取得した結果のタイムスタンプに対し、
    //    引数のカレンダーで補正を行う。
    //
    // RETURN CILANDOR Timestamp値<BR>
    // 1:列インデックス<BR>
    // 2:指定カレンダ<BR>
    // throws SQLException
    //************************************************************************
    public Timestamp getTimestamp(int columnIndex,Calendar cal) throws SQLException {
      final String METHOD_NAME = "[JdbcDbpsvResultSet.getTimestamp(2)(Index)]";
      //======== ログ処理 ========//
      if(JdbcDbpsvRas.m_MethodTrace){
        JdbcDbpsvRas.methodTrace(METHOD_NAME);
      }
      if (this.m_PublicTrace.m_JDBCTrace) {
        this.m_PublicTrace.JDBCTraceStack(10,
                                     METHOD_NAME,
                                         "columnIndex=" + columnIndex,
                                         "cal=" + cal);
      }
      //======== メイン処理 ========//
      Timestamp res = 
        (Timestamp)JdbcDbpsvConvert.setCalendar(getTimestamp(columnIndex),cal);
      //======== ログ処理 ========//
      if (this.m_PublicTrace.m_JDBCTrace) {
        this.m_PublicTrace.JDBCTraceStack(11,
                                     METHOD_NAME,
                                         "Return=" + res);
      }
      return res;
    }

    //************************************************************************
    // <B>機能：JDBCタイプがtimestampのカラム値をCILANDOR Timestampオブジェクトとして取得する.</B><BR>
    // 処理詳細：<BR>
    //  方法：<BR>
    //    getTimestamp(columnIndex)へ処理の委譲.<BR>
    //
    // RETURN CILANDOR Timestamp値<BR>
    // 1:列名称<BR>
    // throws SQLException
    //************************************************************************
    public Timestamp getTimestamp(String columnName) throws SQLException {
      final String METHOD_NAME = "[JdbcDbpsvResultSet.getTimestamp(1)(Name)]";
      //======== ログ処理 ========//
      if(JdbcDbpsvRas.m_MethodTrace){
        JdbcDbpsvRas.methodTrace(METHOD_NAME);
      }
      if (this.m_PublicTrace.m_JDBCTrace) {
        this.m_PublicTrace.JDBCTraceStack(10,
                                     METHOD_NAME,
                                         "columnName=" + columnName);
      }
      //======== 事前処理 ========//
      if (isClosed()) { // リザルトセットがクローズされていないかをチェック
        String aMsg = "KFPJ20621-E ResultSet or Statement is closed." + METHOD_NAME;
        m_PublicTrace.traceOutPut();
        throw new SQLException(aMsg, "R2400", -1020621);
      }
      //======== メイン処理 ========//
      Timestamp res = getTimestamp(findColumn(columnName));
      //======== ログ処理 ========//
      if (this.m_PublicTrace.m_JDBCTrace) {
        this.m_PublicTrace.JDBCTraceStack(11,
                                     METHOD_NAME,
                                         "Return=" + res);
      }
      return res;      
    }

    //************************************************************************
    // <B>機能：JDBCタイプがtimestampのカラム値を指定されたカレンダーを使用して、
    //　        　CILANDOR Timestampオブジェクトとして取得する.</B><BR>
    // 処理詳細：<BR>
    //  方法：<BR>
    //    getTimestamp(findColumn(columnName), cal)へ処理の委譲.<BR>
    //
    // RETURN CILANDOR Timestamp値<BR>
    // 1:列名称<BR>
    // 2:指定カレンダ<BR>
    // throws SQLException
    //************************************************************************
    public Timestamp getTimestamp(String columnName,Calendar cal) throws SQLException {
      final String METHOD_NAME = "[JdbcDbpsvResultSet.getTimestamp(2)(Name)]";
      //======== ログ処理 ========//
      if(JdbcDbpsvRas.m_MethodTrace){
        JdbcDbpsvRas.methodTrace(METHOD_NAME);
      }
      if (this.m_PublicTrace.m_JDBCTrace) {
        this.m_PublicTrace.JDBCTraceStack(10,
                                     METHOD_NAME,
                                         "columnName=" + columnName,
                                         "cal=" + cal);
      }
      //======== 事前処理 ========//
      if (isClosed()) { // リザルトセットがクローズされていないかをチェック
        String aMsg = "KFPJ20621-E ResultSet or Statement is closed." + METHOD_NAME;
        m_PublicTrace.traceOutPut();
        throw new SQLException(aMsg, "R2400", -1020621);
      }
      //======== メイン処理 ========//
      Timestamp res = getTimestamp(findColumn(columnName),cal);
      //======== ログ処理 ========//
      if (this.m_PublicTrace.m_JDBCTrace) {
        this.m_PublicTrace.JDBCTraceStack(11,
                                     METHOD_NAME,
                                         "Return=" + res);
      }
      return res;      
    }
    
    //************************************************************************
    // <B>機能：リザルトセットのタイプ取得.</B><BR>
    // 処理詳細：<BR>
    //  方法：<BR>
    //   保持しているリザルトセットのタイプを返す<BR>
    // RETURN リザルトセットのタイプ<BR>
    // 引数なし<BR>
    // throws SQLException<BR>
    //************************************************************************
    public int getType() throws SQLException {
      final String METHOD_NAME = "[JdbcDbpsvResultSet.getType]";
      //======== ログ処理 ========//
      if(JdbcDbpsvRas.m_MethodTrace){
        JdbcDbpsvRas.methodTrace(METHOD_NAME);
      }
      if (this.m_PublicTrace.m_JDBCTrace) {
        this.m_PublicTrace.JDBCTraceStack(10,
                                     METHOD_NAME);      
      }
      //======== 事前処理 ========//
      if (isClosed()) { // リザルトセットがクローズされていないかをチェック
        String aMsg = "KFPJ20621-E ResultSet or Statement is closed." + METHOD_NAME;
        m_PublicTrace.traceOutPut();
        throw new SQLException(aMsg, "R2400", -1020621);
      }
      //======== ログ処理 ========//
      if (this.m_PublicTrace.m_JDBCTrace) {
        this.m_PublicTrace.JDBCTraceStack(11,
                                     METHOD_NAME,
                                         "Return=" + m_ResultSetType);
      }
      // m_ResultSetType is returned as held; this method does not consult m_Result.
      return m_ResultSetType;
    }
    
    //************************************************************************
    // <B>機能：カラム値をInputStream文字列として取得する.</B><BR>
    // 処理詳細：<BR>
    //  方法：<BR>
    //   ・関数[init_convert(columnIndex,getXXX_type)]を呼び出して初期化.<BR>
    //   ・カラムのJDBC型からユニコードストリームを取得できない場合は例外を送出する.<BR>
    //   ・カラムデータがNULLの場合nullを返す.<BR>
    //   ・ロケータアクセスでBINARY/LONGVARBINARYの場合はBLOBからバイト列を取得する.<BR>
    //   ・それ以外は最大フィールドサイズで切り詰めたカラムデータを文字列に変換する.<BR>
    //   ・文字列をwriteUTF()で書き出し(先頭2バイトが長さ)、そのバイト列のストリームを返す.<BR>
    // <BR>
    // RETURN null:NULLを返すとき<BR>
    //        InputStream:ユニコード文字列のInputStream<BR>
    // ARG 1:列インデックス<BR>
    // throws SQLException
    //************************************************************************
    public InputStream getUnicodeStream(int columnIndex) throws SQLException {
      final String METHOD_NAME = "[JdbcDbpsvResultSet.getUnicodeStream(Index)]";
      //======== ログ処理 ========//
      if(JdbcDbpsvRas.m_MethodTrace){
        JdbcDbpsvRas.methodTrace(METHOD_NAME);
      }
      if (this.m_PublicTrace.m_JDBCTrace) {
        this.m_PublicTrace.JDBCTraceStack(10,
                                     METHOD_NAME,
                                         "columnIndex=" + columnIndex);
      }
      //======== 事前処理 ========// 
      init_convert(columnIndex, 14);
      if(m_Msg != null) {
        String aMsg = m_Msg + METHOD_NAME;
        m_PublicTrace.traceOutPut();
        throw new SQLException(aMsg, "R2400", m_Msg_RC);
      }
      JdbcDbpsvDataStream res;
      if(m_ColData == null)
        res = null;
      else
      {
        // UNICODEストリーム取り出し
        String strData;
        
        // The BLOB path applies only to SQL and procedure execution results on a connection with
        // locator access; other result kinds read the bytes already held in m_ColData.
        if((m_Result instanceof JdbcDbpsvResultSQLExecute ||
            m_Result instanceof JdbcDbpsvResultProcedureExecute) &&
           m_Result.m_Con.m_LocatorAccess &&
           (m_JDBCType == -4 || m_JDBCType == -2))
        {
          // getBlob is called only after init_convert has accepted the column, so a type mismatch
          // is reported as the unicode stream error and not as a BLOB error.
          JdbhResultBlobClass aBlob = (JdbhResultBlobClass) getBlob(columnIndex);
          // A null BLOB returns null straight away, with its own return trace, skipping the common
          // trace at the end of the method.
          if (aBlob == null)
          {
            InputStream aNull = null;
            
            if (this.m_PublicTrace.m_JDBCTrace) {
              this.m_PublicTrace.JDBCTraceStack(11,
                                           METHOD_NAME,
                                               "Return=" + aNull);
            }
            return aNull;
          }
          byte[] aBytes;
          // The BLOB length is cast to int, so a length above Integer.MAX_VALUE wraps around; a
          // length of zero or less yields an empty byte array and no getBytes call.
          int aLen = (int)aBlob.length();
          if(aLen > 0)
            aBytes = aBlob.getBytes(1L, aLen);
          else
            aBytes = new byte[0];
          strData = m_Converter.BytesToString(aBytes);
        }
        else if ((m_DataConv.m_setMaxFiledSize != 0) &&
                 (m_DataConv.m_setMaxFiledSize < m_ColData.length))
        {
          // Truncation is by byte count before string conversion, so a multi-byte character may be
          // cut in the middle.
          byte[] aBytes = new byte[m_DataConv.m_setMaxFiledSize];
          System.arraycopy(m_ColData, 0, aBytes, 0, m_DataConv.m_setMaxFiledSize);
          strData = m_Converter.BytesToString(aBytes);
        }
        else
          strData = m_Converter.BytesToString(m_ColData);
          
        // 出力
        ByteArrayOutputStream DOBApaSO = new ByteArrayOutputStream();

        DataOutputStream DOSapSO = new DataOutputStream(DOBApaSO);
        try
        {
          // writeUTF prefixes the data with a 2-byte big-endian length, so the stream begins with
          // the length before the modified UTF-8 bytes; e.g. "AB" becomes 00 02 41 42, four bytes
          // in all.
          DOSapSO.writeUTF(strData);
        }catch(IOException e)
        {
          String aMsg = "KFPJ20005-E Unable to write stream." + METHOD_NAME;
          m_PublicTrace.traceOutPut();
          throw new SQLException(aMsg, "R2400", -1020005);
        }
        
        byte data[] = DOBApaSO.toByteArray();
        // The stream wraps a copy of the whole encoded string, length prefix included, so readers
        // must skip or read the first 2 bytes.
        res = new JdbcDbpsvDataStream(data);
      }    
      //======== ログ処理 ========//
      if (this.m_PublicTrace.m_JDBCTrace) {
        this.m_PublicTrace.JDBCTraceStack(11,
                                     METHOD_NAME,
                                         "Return=" + res);
      }
      return res;    
    }
    
    //************************************************************************
    // <B>機能：カラム名を指定してカラム値をInputStream文字列として取得する.</B><BR>
    // 処理詳細：<BR>
    //  方法：<BR>
    //   ・getUnicodeStream(findColumn(columnName))へ処理を委譲<BR>
    // <BR>
    // RETURN null:NULLを返すとき<BR>
    //        InputStream:ユニコード文字列のInputStream<BR>
    // ARG 1:カラム名<BR>
    // throws SQLException
    //************************************************************************
    public InputStream getUnicodeStream(String columnName) throws SQLException {
      final String METHOD_NAME = "[JdbcDbpsvResultSet.getUnicodeStream(Name)]";
      //======== ログ処理 ========//
      if(JdbcDbpsvRas.m_MethodTrace){
        JdbcDbpsvRas.methodTrace(METHOD_NAME);
      }
      if (this.m_PublicTrace.m_JDBCTrace) {
        this.m_PublicTrace.JDBCTraceStack(10,
                                     METHOD_NAME,
                                         "columnName=" + columnName);
      }
      // Name lookup happens only on an open result set; the index overload repeats the closed
      // check through init_convert.
      if (isClosed()) { // リザルトセットがクローズされていないかをチェック
        String aMsg = "KFPJ20621-E ResultSet or Statement is closed." + METHOD_NAME;
        m_PublicTrace.traceOutPut();
        throw new SQLException(aMsg, "R2400", -1020621);
      }
      InputStream res = getUnicodeStream(findColumn(columnName));
      //======== ログ処理 ========//
      if (this.m_PublicTrace.m_JDBCTrace) {
        this.m_PublicTrace.JDBCTraceStack(11,
                                     METHOD_NAME,
                                         "Return=" + res);
      }
      return res;
    }

    //************************************************************************
    // <B>機能：JDBCドライバーが呼び出した呼び出し元に返す最初の警告情報を返す.</B><BR>
    // 処理詳細：<BR>
    //  方法：<BR>
    //    リザルトクラスから発生した警告情報を取得する.<BR>
    //    警告が無ければnullを返す.<BR>
    // RETURN SQLWarningオブジェクト<BR>
    // 引数は無し<BR>
    // throws SQLException<BR>
    //************************************************************************
    public SQLWarning getWarnings() throws SQLException {
      final String METHOD_NAME = "[JdbcDbpsvResultSet.getWarnings]";
      //======== ログ処理 ========//
      if(JdbcDbpsvRas.m_MethodTrace){
        JdbcDbpsvRas.methodTrace(METHOD_NAME);
      }
      if (this.m_PublicTrace.m_JDBCTrace) {
        this.m_PublicTrace.JDBCTraceStack(10,
                                     METHOD_NAME);      
      }
      //======== 事前処理 ========//
      if (isClosed()) { // リザルトセットがクローズされていないかをチェック
        String aMsg = "KFPJ20621-E ResultSet or Statement is closed." + METHOD_NAME;
        m_PublicTrace.traceOutPut();
        throw new SQLException(aMsg, "R2400", -1020621);
      }
      // On an open result set m_Result is non-null, so the null check below does not change the
      // outcome after the isClosed check.
      if (this.m_PublicTrace.m_JDBCTrace) {
        this.m_PublicTrace.JDBCTraceStack(11,
                                     METHOD_NAME,
                                         "Return=" + m_SQLWarning);
      }
      // The trace above logs m_SQLWarning, but the value actually returned comes from
      // m_Result.getWarning().
      if(m_Result == null) return null;
      return m_Result.getWarning();
    }    

    //************************************************************************
    // <B>機能：取得対象となるカラムが指定データ型と一致しているかをチェックし、
    //           合致しているかつそのときNULLでなければ、値を取得しデータ変換処理を行う.</B><BR>
    // 処理詳細：<BR>
    //  方法：<BR>
    //    ・カラムインデックスが有効な範囲内か判定　<BR>
    //      ・入力された型が指定カラムのJDBC型と一致しているか判定<BR>
    //      ・カラムデータを取得し、NULLかどうかをwasNullに設定する<BR>
    //    ・エラー時はm_Msgとm_Msg_RCを設定する<BR>
    // RETURN いらない<BR>
    // 1:カラムインデックス<BR>
    // 2:データコンバートタイプ<BR>
    // throws SQLException<BR>
    //************************************************************************
    private void init_convert(int columnIndex,int getXXX_type) throws SQLException{
      String METHOD_NAME = "[JdbcDbpsvResultSet.init_convert]";
      if(JdbcDbpsvRas.m_MethodTrace){
        JdbcDbpsvRas.methodTrace(METHOD_NAME);
      }
      // Errors are reported through m_Msg and m_Msg_RC rather than thrown, so each caller must
      // check m_Msg straight after this call and add its own method name.
      if (isClosed()) { // リザルトセットがクローズされていないかをチェック
        m_Msg = "KFPJ20621-E ResultSet or Statement is closed.";
        m_Msg_RC = -1020621;
        return;
      }
      // Column indexes are 1-based; valid values run from 1 to m_ColumnCount inclusive, e.g. with
      // 3 columns, 0 and 4 are rejected.
      if(columnIndex < 1 || m_ColumnCount < columnIndex) { // カラムインデックスチェック
        m_Msg = "KFPJ20627-E Invalid number of get column index.";
        m_Msg_RC = -1020627;
        return;
      }
      // m_JDBCType is set before the type check, so it holds the new column's type even when the
      // check fails.
      m_JDBCType = m_MetaData.getColumnType(columnIndex);
      if (JdbcDbpsvSQLTypes.check_getXXX(getXXX_type,m_JDBCType)==0){ //データ型チェック
        // キャストが出来ない場合
        switch(getXXX_type) {
          case 0 : // byte
            m_Msg = "KFPJ20606-E Unable to get data byte.";
            m_Msg_RC = -1020606;
            return;
          case 1 : // short
            m_Msg = "KFPJ20607-E Unable to get data short.";
            m_Msg_RC = -1020607;
            return;
          case 2 : // int
            m_Msg = "KFPJ20608-E Unable to get data int.";
            m_Msg_RC = -1020608;
            return;
          case 3 : // long
            m_Msg = "KFPJ20609-E Unable to get data long.";
            m_Msg_RC = -1020609;
            return;
          case 4 : // float
            m_Msg = "KFPJ20610-E Unable to get data float.";
            m_Msg_RC = -1020610;
            return;
          case 5 : // double
            m_Msg = "KFPJ20611-E Unable to get data double.";
            m_Msg_RC = -1020611;
            return;
          case 6 : // BigDecimal
            m_Msg = "KFPJ20612-E Unable to get data BigDecimal.";
            m_Msg_RC = -1020612;
            return;
          case 7 : // boolean
            m_Msg = "KFPJ20605-E Unable to get data boolean.";
            m_Msg_RC = -1020605;
            return;
          case 8 : // String
            m_Msg = "KFPJ20604-E Unable to get data string.";
            m_Msg_RC = -1020604;
            return;
          case 9 : // byte[]
            m_Msg = "KFPJ20613-E Unable to get data bytes.";
            m_Msg_RC = -1020613;
            return;
          case 10 : // Date
            m_Msg = "KFPJ20614-E Unable to get data Date.";
            m_Msg_RC = -1020614;
            return;
          case 11 : // Time
            m_Msg = "KFPJ20615-E Unable to get data Time.";
            m_Msg_RC = -1020615;
            return;
          case 12 : // Timestamp
            m_Msg = "KFPJ20616-E Unable to get data Timestamp.";
            m_Msg_RC = -1020616;
            return;
          case 13 : // ASCIIストリーム
            m_Msg = "KFPJ20617-E Unable to get ascii stream.";
            m_Msg_RC = -1020617;
            return;
          case 14 : // UNICODEストリーム
            m_Msg = "KFPJ20618-E Unable to get unicode stream.";
            m_Msg_RC = -1020618;
            return;
          case 15 : // バイナリストリーム
            m_Msg = "KFPJ20619-E Unable to get binary stream.";
            m_Msg_RC = -1020619;
            return;
          case 17 : // 文字ストリーム
            m_Msg = "KFPJ20622-E Unable to get character stream.";
            m_Msg_RC = -1020622;
            return;
          case 19 : // BLOB
            m_Msg = "KFPJ20637-E Unable to get data BLOB.";
            m_Msg_RC = -1020637;
            return;
          default :
            // The default case returns without setting m_Msg, so any m_Msg left from an earlier
            // call stays in effect and m_ColData is not refreshed.
            return;
        }
      }
      // m_Msg is cleared only after all checks pass, which is what lets callers treat a non-null
      // m_Msg as failure.
      m_Msg = null;
      // A null return from getColData means SQL NULL.
      m_ColData = m_Result.getColData(columnIndex);
      if(m_ColData == null){
        // Native type, precision and scale are refreshed only for non-null data; after a NULL they
        // keep the previous column's values.
        m_wasNull = true;
      }else{
        m_wasNull = false;
        // These metadata values feed the data converters for the column just read.
        m_NativeType = m_MetaData.getColumnNativeType(columnIndex);
        m_Precision = m_MetaData.getPrecision(columnIndex);
        m_Scale = m_MetaData.getScale(columnIndex);
      }
    }

    //************************************************************************
    // <B>機能：INSERT.</B><BR>
    // 処理詳細：<BR>
    //  方法：<BR>
    //   ・CONCUR_UPDATABLEは未サポートのため常に例外を送出する<BR>
    //
    // RETURN いらない<BR>
    // 引数なし<BR>
    // throws SQLException<BR>
    //************************************************************************
    public  void insertRow() throws SQLException {
      final String METHOD_NAME = "[JdbcDbpsvResultSet.insertRow]";
      //======== ログ処理 ========//
      if(JdbcDbpsvRas.m_MethodTrace){
        JdbcDbpsvRas.methodTrace(METHOD_NAME);
      }
      if (this.m_PublicTrace.m_JDBCTrace) {
        this.m_PublicTrace.JDBCTraceStack(10,
                                     METHOD_NAME);      
      }
      // A closed result set reports the closed error in preference to the unsupported-operation
      // error.
      if (isClosed()) { // リザルトセットがクローズされていないかをチェック
        String aMsg = "KFPJ20621-E ResultSet or Statement is closed." + METHOD_NAME;
        m_PublicTrace.traceOutPut();
        throw new SQLException(aMsg, "R2400", -1020621);
      }
      // Updatable result sets are not supported, so on an open result set this always throws.
      String aMsg = "KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency. The method is invalid. METHOD:insertRow()" + METHOD_NAME;
      m_PublicTrace.traceOutPut();
      throw new SQLException(aMsg, "R2400", -1020634);
    }
    
    //************************************************************************
    // <B>機能：カーソルが最終行の後にあるかを判定する.</B><BR>
    // 処理詳細：<BR>
    //  方法：<BR>
    //    リザルトクラスへ処理を委譲<BR>
    // RETURN true:最終行の後<BR>
    //        false:それ以外<BR>
    // 引数なし<BR>
    // throws SQLException<BR>
    //************************************************************************
    public boolean isAfterLast() throws SQLException{
      final String METHOD_NAME = "[JdbcDbpsvResultSet.isAfterLast]";
      int aRowNo = 1;
      //======== ログ処理 ========//
      if(JdbcDbpsvRas.m_MethodTrace){
        JdbcDbpsvRas.methodTrace(METHOD_NAME);
      }
      if (this.m_PublicTrace.m_JDBCTrace) {
        this.m_PublicTrace.JDBCTraceStack(10,
                                     METHOD_NAME);      
      }
      //======== 事前処理 ========//
      if (isClosed()) { // リザルトセットがクローズされていないかをチェック
        String aMsg = "KFPJ20621-E ResultSet or Statement is closed." + METHOD_NAME;
        m_PublicTrace.traceOutPut();
        throw new SQLException(aMsg, "R2400", -1020621);
      }
      // The result of this first call is discarded; only the second call's value is returned.
      m_Result.isAfterLast();
      //======== メイン処理 ========//
      boolean res = m_Result.isAfterLast();
      //======== ログ処理 ========//
      if (this.m_PublicTrace.m_JDBCTrace) {
        this.m_PublicTrace.JDBCTraceStack(11,
                                     METHOD_NAME,
                                         "Return=" + res);
      }
      return res;
    }

    //************************************************************************
    // <B>機能：カーソルが先頭行の前にあるかを判定する.</B><BR>
    // 処理詳細：<BR>
    //  方法：<BR>
    //    リザルトクラスへ処理を委譲<BR>
    // RETURN true:先頭行の前<BR>
    //        false:それ以外<BR>
    // 引数なし<BR>
    // throws SQLException<BR>
    //************************************************************************
    public boolean isBeforeFirst() throws SQLException{
      final String METHOD_NAME = "[JdbcDbpsvResultSet.isBeforeFirst]";
      int aRowNo = 1;
      //======== ログ処理 ========//
      if(JdbcDbpsvRas.m_MethodTrace){
        JdbcDbpsvRas.methodTrace(METHOD_NAME);
      }
      if (this.m_PublicTrace.m_JDBCTrace) {
        this.m_PublicTrace.JDBCTraceStack(10,
                                     METHOD_NAME);      
      }
      //======== 事前処理 ========//
      if (isClosed()) { // リザルトセットがクローズされていないかをチェック
        String aMsg = "KFPJ20621-E ResultSet or Statement is closed." + METHOD_NAME;
        m_PublicTrace.traceOutPut();
        throw new SQLException(aMsg, "R2400", -1020621);
      }
      //======== メイン処理 ========//
      boolean res = m_Result.isBeforeFirst();
      //======== ログ処理 ========//
      if (this.m_PublicTrace.m_JDBCTrace) {
        this.m_PublicTrace.JDBCTraceStack(11,
                                     METHOD_NAME,
                                         "Return=" + res);
      }
      return res;
    }

    //************************************************************************
    // <B>機能：クローズ判定メソッド.</B><BR>
    // 処理詳細：<BR>
    //  方法：<BR>
    //   ・リザルトオブジェクトが無い場合をクローズとみなす<BR>
    // RETURN true:クローズされている<BR>
    //        false:オープンしている<BR>
    // 引数なし<BR>
    //************************************************************************
    protected boolean isClosed(){
      final String METHOD_NAME = "[JdbcDbpsvResultSet.isClosed]";
      //======== ログ処理 ========//
      if(JdbcDbpsvRas.m_MethodTrace){
        JdbcDbpsvRas.methodTrace(METHOD_NAME);
      }

      // Closure is defined solely by m_Result being null; every public method here relies on this
      // check.
      if(m_Result == null){
        return true;
      }else{
        return false;
      }
    }    
}
