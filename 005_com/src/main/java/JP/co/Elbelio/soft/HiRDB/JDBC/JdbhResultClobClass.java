/*
 * Wraps one CLOB column value, held as a byte array taken from a result set row, behind the
 * java.sql.Clob interface. The constructor copies the trace object and the locator-access flag
 * from the connection, and the query timeout from the result set's statement. The read methods
 * (length, getSubString, position, the stream getters) first check, when locator access is on,
 * that the result set is still open, and then work only on the stored bytes. The write methods
 * make the same check and then always throw a not-supported SQLException. Most methods write a
 * method trace and, when JDBC tracing is on, a type 10 entry trace record and a type 11 return
 * trace record.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.sql.Clob;
import java.sql.SQLException;

///////////////////////////////////////////////////////////////////////////////
//  ｸﾗｽ名    : JdbhResultClobClass.java
//  機能概要  : 結果ｾｯﾄのclob型ﾃﾞｰﾀ
///////////////////////////////////////////////////////////////////////////////
class JdbhResultClobClass implements Clob {

    private JdbcDbpsvConnection      mp_Con;            // ｺﾈｸｼｮﾝｵﾌﾞｼﾞｪｸﾄ
    private JdbcDbpsvResult          mp_Result;         // 結果ｾｯﾄｵﾌﾞｼﾞｪｸﾄ
    private JdbcDbpsvResultSet       mp_ResultSet;      // ResultSet
    private JdbcDbpsvTrace           mp_PublicTrace;    // ﾄﾚｰｽｵﾌﾞｼﾞｪｸﾄ
    /**
     * Every read method works from this array, so lengths and positions are byte counts, not
     * character counts.
     */
    private byte[]                   mp_col_data;       // clob型ﾃﾞｰﾀ
    /**
     * When true, each Clob method checks first that the result set is still open, and length() and
     * getSubString() leave the stored bytes unread.
     */
    private boolean                  mp_LocatorAccess;  // ﾛｹｰﾀ利用可不可
    /**
     * Copied from the statement's query timeout, or 0 when the result set has no statement.
     */
    private int                      mp_Timeout;        // 検索ﾀｲﾑｱｳﾄ値(秒)

    ///////////////////////////////////////////////////////////////////////////
    //  関数名  : JdbhResultClobClass
    //  機能     : ｸﾗｽｺﾝｽﾄﾗｸﾀ
    //  引数     : JdbcDbpsvConnection con        .. コネクションオブジェクト
    //             byte[] data                    .. データ配列
    //             JdbcDbpsvResult result         .. リザルトオブジェクト
    //             JdbcDbpsvResultSet resultset   .. リザルトセットオブジェクト
    //  戻値     : 無し
    //  その他   : ｲﾝｽﾀﾝｽの初期化を行う。
    ///////////////////////////////////////////////////////////////////////////
    public JdbhResultClobClass(JdbcDbpsvConnection con ,
                                        byte[] data ,
                                        JdbcDbpsvResult result  ,
                                        JdbcDbpsvResultSet resultset) throws SQLException
    {
        // Both con and resultset are dereferenced below, so neither may be null; data and result
        // may be.
        final String methodName = "[JdbhResultClobClass.JdbhResultClobClass]";
        if( JdbcDbpsvRas.m_MethodTrace ){
            JdbcDbpsvRas.methodTrace( methodName );
        }

        // ｺﾈｸｼｮﾝｵﾌﾞｼﾞｪｸﾄ、ｽﾃｰﾄﾒﾝﾄﾉﾌﾞｼﾞｪｸﾄ
        mp_Con          = con;
        mp_Result       = result;
        mp_ResultSet = resultset;
        // The caller's array is kept by reference, so later changes to it show through every read
        // method.
        mp_col_data = data;
        // ﾄﾚｰｽの取得
        mp_PublicTrace = con.m_PublicTrace;
        // ﾛｹｰﾀアクセスの可不可
        mp_LocatorAccess = con.m_LocatorAccess;

        // A result set with no owning statement gets a timeout of 0.
        if( resultset.m_Statement != null ){
            mp_Timeout = resultset.m_Statement.m_QueryTimeout;
        }else{
            mp_Timeout = 0;
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    //  関数名  : finalize
    //  機能     : ﾌｧｲﾅﾗｲｻﾞ
    //  引数     : なし
    //  戻値     : なし
    ///////////////////////////////////////////////////////////////////////////
    public void finalize() throws SQLException {
        // Clears every reference and resets the flag and timeout when the garbage collector
        // finalizes the object.
        final String methodName = "[JdbhResultClobClass.finalize]";
        if( JdbcDbpsvRas.m_MethodTrace ){
            JdbcDbpsvRas.methodTrace( methodName );
        }

        mp_Con = null;
        mp_Result = null;
        mp_ResultSet = null;
        mp_PublicTrace = null;
        // ﾌﾞﾛﾌﾞﾃﾞｰﾀ
        mp_col_data = null;
        // ﾛｹｰﾀアクセスの可不可
        mp_LocatorAccess = false;
        mp_Timeout = 0;
    }

    ///////////////////////////////////////////////////////////////////////////
    //  関数名  : getAsciiStream
    //  機能     : このclobﾃﾞｰﾀをjava.io.InputStreamとして取得する。
    //  引数     : なし
    //  戻値     : InputStream    .. 文字を一度に１ﾊﾞｲﾄずつ読み込むためのｽﾄﾘｰﾑ
    //  その他   :
    ///////////////////////////////////////////////////////////////////////////
    public InputStream getAsciiStream() throws SQLException {

        // Builds a fresh byte stream over the column data on each call.
        final String methodName = "[JdbhResultClobClass.getAsciiStream]";
        final String funcTrace = "Return";
        JdbcDbpsvDataStream dataStream = null;
        byte [] columndata = null;
        java.io.InputStream inputStream = null;
        int dataLength = 0;

        if( JdbcDbpsvRas.m_MethodTrace ){
            JdbcDbpsvRas.methodTrace( methodName );
        }

        if( mp_PublicTrace.m_JDBCTrace ){
            mp_PublicTrace.JDBCTraceStack( 10 , methodName );
        }

        // In the locator branch, columndata is never assigned, so the empty-array fallback below
        // applies and the stream yields no bytes.
        if( mp_LocatorAccess == true ){ // ﾛｹｰﾀ利用の場合
            //  ResultSet, Statementの状態チェック(Close済みかどうか)
            if( mp_ResultSet.isClosed() ) {
                //   KFPJ20621-E ResultSet or Statement is closed.
                String ErrorMsg = "KFPJ20621-E ResultSet or Statement is closed."+methodName;
                mp_PublicTrace.traceOutPut();
                throw new SQLException( ErrorMsg , "R2400" , -1020621 );
            }

            // ﾃﾞｰﾀ長の取得
            dataLength = ( int )length();
        }else{      //ﾛｹｰﾀ利用しない

            columndata = mp_col_data;
        }
        // Null column data becomes an empty array, so the stream is never built over null.
        if( columndata == null ){
            columndata = new byte [ 0 ];
        }

        // The stream is built over the chosen array and returned as an InputStream, so it reads
        // the stored bytes directly.
        dataStream = new JdbcDbpsvDataStream(columndata);
        columndata = null;

        inputStream = dataStream;
        //  ﾄﾚｰｽ出力(関数からのﾘﾀｰﾝ情報)
        if( mp_PublicTrace.m_JDBCTrace ) {
            // The return trace record shows the stream's string form, not its contents.
            mp_PublicTrace.JDBCTraceStack( 11 , methodName, funcTrace + "=" + inputStream );
        }
        dataStream = null;

        return inputStream;
    }

    ///////////////////////////////////////////////////////////////////////////
    //  関数名  : getCharacterStream
    //  機能     : このclobﾃﾞｰﾀをUnicode文字ｽﾄﾘｰﾑとして取得
    //  引数     : なし
    //  戻値     : Reader   -- 常にnull
    //  その他   :
    ///////////////////////////////////////////////////////////////////////////
    public Reader getCharacterStream() throws SQLException {

        // Runs the same checks and trace steps as getAsciiStream but builds no reader, so the
        // value returned is null.
        final String methodName = "[JdbhResultClobClass.getCharacterStream]";
        final String funcTrace = "Return";
        byte [] columndata = null;
        int dataLength = 0;
        Reader reader = null;

        if( JdbcDbpsvRas.m_MethodTrace ){
            JdbcDbpsvRas.methodTrace( methodName );
        }

        if( mp_PublicTrace.m_JDBCTrace ){
            mp_PublicTrace.JDBCTraceStack( 10 , methodName );
        }

        // A closed result set in locator mode still throws here, even though no reader is produced
        // afterwards.
        if( mp_LocatorAccess == true ){ // ﾛｹｰﾀ利用の場合
            //  ResultSet, Statementの状態チェック(Close済みかどうか)
            if( mp_ResultSet.isClosed() ) {
            //   KFPJ20621-E ResultSet or Statement is closed.
                String ErrorMsg = "KFPJ20621-E ResultSet or Statement is closed."+methodName;
                mp_PublicTrace.traceOutPut();
                throw new SQLException( ErrorMsg , "R2400" , -1020621 );
            }
            // ﾃﾞｰﾀ長の取得
            dataLength = (int)length();
        }else{         //ﾛｹｰﾀ利用しない
            columndata = mp_col_data;
        }
        if( columndata == null ){
            columndata = new byte [ 0 ];
        }

        // The fallback array is dropped at once, because the reader stays null.
        columndata = null;

        //  ﾄﾚｰｽ出力(関数からのﾘﾀｰﾝ情報)
        if( mp_PublicTrace.m_JDBCTrace ) {
            mp_PublicTrace.JDBCTraceStack( 11 , methodName, funcTrace + "=" + reader );
        }

        
        return reader;
    }

    ///////////////////////////////////////////////////////////////////////////
    //  関数名  : getSubString
    //  機能     : このclobﾃﾞｰﾀの全部又は一部を文字ｽﾄﾘﾝｸﾞとして取得
    //  引数     : long pos -- 取得したい文字の先頭位置。最初の位置は、1から
    //             int length -- 返される文字の長さ
    //  戻値     : String -- 常にnull
    //  その他   :
    ///////////////////////////////////////////////////////////////////////////
    public String getSubString( long pos , int length ) throws SQLException {

        // Works out the requested byte slice only for the return trace record, and returns null on
        // every path.
        final String methodName = "[JdbhResultClobClass.getBytes]";
        final String funcTrace = "Return";
        byte [] columndata = null;
        byte [] subdata = null;
        int startpos = 0;
        int editlen = length;     // 取り出すﾃﾞｰﾀの長さ
        
        if( JdbcDbpsvRas.m_MethodTrace ){
            JdbcDbpsvRas.methodTrace( methodName );
        }

        if( mp_PublicTrace.m_JDBCTrace ){
            mp_PublicTrace.JDBCTraceStack( 10 , methodName,
                                                        "pos="    + pos,
                                                        "length=" + length );
        }
        // 2.引数ﾁｪｯｸ
        if( pos < 1L ){
            //   KFPJ20427-E Invalid number of start position.
            String ErrorMsg = "KFPJ20427-E Invalid number of start position."+methodName;
            mp_PublicTrace.traceOutPut();
            throw new SQLException( ErrorMsg , "R2400" , -1020427 );
        }
        // Only negative lengths are rejected; a length of 0 is allowed and gives an empty slice.
        if( length < 0 ){
            //   KFPJ20428-E Invalid number of length .
            String ErrorMsg = "KFPJ20428-E Invalid number of length."+methodName;
            mp_PublicTrace.traceOutPut();
            throw new SQLException( ErrorMsg , "R2400" , -1020428 );
        }

        // The closed check applies only in locator mode; otherwise the stored bytes are read even
        // after the result set is closed.
        if( mp_LocatorAccess == true ){ // ﾛｹｰﾀ利用の場合
            //  ResultSet, Statementの状態チェック(Close済みかどうか)
            if( mp_ResultSet.isClosed() ) {
            //   KFPJ20621-E ResultSet or Statement is closed.
                String ErrorMsg = "KFPJ20621-E ResultSet or Statement is closed."+methodName;
                mp_PublicTrace.traceOutPut();
                throw new SQLException( ErrorMsg , "R2400" , -1020621 );
            }
        }
        columndata = mp_col_data;

        // 3.開始位置と長さに応じた部分ﾃﾞｰﾀを生成
        // ●長さが0の場合、要素数0のbyte型配列となる
        if( columndata == null ){
            subdata = null;
        } else if( length != 0 && columndata.length != 0 ){
            // Turns the 1-based position into a 0-based index, for example pos 3 gives startpos 2.
            // The cast to int wraps for pos values above Integer.MAX_VALUE + 1.
            startpos = ( int )( pos - 1 );
             // In locator mode nothing is copied and subdata stays null.
             if( !mp_LocatorAccess ){
                // A start at or past the end of the data gives an empty slice, for example pos 11
                // on 10 bytes.
                if( ( startpos ) >= (int)columndata.length ) 
                {
                    subdata = new byte [ 0 ];
                }
                else{
                    // Clamps the slice to the end of the data. For example, 10 bytes with pos 8
                    // (startpos 7) and length 5 gives 7 + 5 = 12 > 10, so editlen becomes 3 and
                    // bytes 7 to 9 are copied.
                    if( ( ( startpos ) + length ) > (int)columndata.length ){
                        editlen = (int)columndata.length - ( startpos );
                    }
                    subdata = new byte [ editlen ];
                    System.arraycopy( columndata , startpos , subdata , 0 , editlen );
                }
            }
        } else {
            subdata = new byte [ 0 ];
        }

        columndata = null;

        //  ﾄﾚｰｽ出力(関数からのﾘﾀｰﾝ情報)
        if( mp_PublicTrace.m_JDBCTrace ) {
            // The trace shows the array reference, not the bytes.
            mp_PublicTrace.JDBCTraceStack( 11 , methodName, funcTrace + "=" + subdata );
        }
        
        // The caller always gets null; the slice built above only reaches the trace.
        return null;
    }

    ///////////////////////////////////////////////////////////////////////////
    //  関数名  : length
    //  機能     : clobのﾃﾞｰﾀの長さを返す
    //  引数     : なし
    //  戻値     : long .. clob内のﾃﾞｰﾀの長さ
    //  その他   :
    ///////////////////////////////////////////////////////////////////////////
    public long length() throws SQLException {

        // Returns the byte count of the stored data in non-locator mode, and 0 otherwise.
        final String methodName = "[JdbhResultClobClass.length]";
        final String funcTrace = "Return";
        long clobLength = 0L;

        if( JdbcDbpsvRas.m_MethodTrace ){
            JdbcDbpsvRas.methodTrace( methodName );
        }

        if( mp_PublicTrace.m_JDBCTrace ){
            mp_PublicTrace.JDBCTraceStack( 10 , methodName );
        }

        // A closed result set throws -1020621 only when locator access is on.
        if( mp_LocatorAccess == true ){ // ﾛｹｰﾀ利用の場合
            //  ResultSet, Statementの状態チェック(Close済みかどうか)
            if( mp_ResultSet.isClosed() ) {
            //   KFPJ20621-E ResultSet or Statement is closed.
                String ErrorMsg = "KFPJ20621-E ResultSet or Statement is closed."+methodName;
                mp_PublicTrace.traceOutPut();
                throw new SQLException( ErrorMsg , "R2400" , -1020621 );
            }
        }

        // Null and empty data both give 0.
        if( mp_col_data == null ){
            clobLength = 0L;
        }else if( mp_col_data.length == 0){
            clobLength = 0L;
        }else {
            // ﾌﾞﾛﾌﾞﾃﾞｰﾀの要素数を取得
            if( !mp_LocatorAccess ){
                clobLength = mp_col_data.length;
            }        
        }



        //  ﾄﾚｰｽ出力(関数からのﾘﾀｰﾝ情報)
        if( mp_PublicTrace.m_JDBCTrace ) {
            // The return trace record shows the same value that is returned.
            mp_PublicTrace.JDBCTraceStack( 11 , methodName, funcTrace + "=" + clobLength);
        }
       
        return clobLength;
    }

    ///////////////////////////////////////////////////////////////////////////
    //  関数名  : position
    //  機能     : このclob中の指定されたﾊﾟﾀｰﾝが最初に表れる位置を返す
    //  引数     : String searchstr .. 検索するﾊﾟﾀｰﾝ
    //             long start        .. 検索を開始する文字位置。最初の位置は、1から
    //                                   1より小さな値が指定された場合例外発生
    //  戻値     : long .. -1(CLOB内のパターン指定子の位置が見つからなかった)
    //  その他   :
    ///////////////////////////////////////////////////////////////////////////
    public long position( String searchstr , long start ) throws SQLException {

        // Checks its arguments and the result-set state, then returns -1 on every path, so no
        // match is ever reported.
        final String methodName = "[JdbhResultClobClass.position(byte[])]";
        final String funcTrace = "Return";
        long patternStart = -1L;
        
        if( JdbcDbpsvRas.m_MethodTrace ){
            JdbcDbpsvRas.methodTrace( methodName );
        }

        if( mp_PublicTrace.m_JDBCTrace ){
            mp_PublicTrace.JDBCTraceStack( 10 , methodName,
                                                        "searchstr=" + searchstr,
                                                        "start="     + start    );
        }

        //　引数ﾁｪｯｸ
        if( start < 1L ){
            //   KFPJ20427-E Invalid number of start position.
            String ErrorMsg = "KFPJ20427-E Invalid number of start position."+methodName;
            mp_PublicTrace.traceOutPut();
            throw new SQLException( ErrorMsg , "R2400" , -1020427 );
        }
        if( mp_LocatorAccess == true ){ // ﾛｹｰﾀ利用の場合
            //  ResultSet, Statementの状態チェック(Close済みかどうか)
            if( mp_ResultSet.isClosed() ) {
                //   KFPJ20621-E ResultSet or Statement is closed.
                String ErrorMsg = "KFPJ20621-E ResultSet or Statement is closed."+methodName;
                mp_PublicTrace.traceOutPut();
                throw new SQLException( ErrorMsg , "R2400" , -1020621 );
            }
      
        }

        // Null or empty data and a null or empty pattern all set -1, and otherwise the initial -1
        // is kept.
        if( mp_col_data == null || searchstr == null  ){
            patternStart = -1L;
        }else{
            if( mp_col_data.length == 0 || searchstr.length() == 0 ) {
                patternStart = -1L;
            }
        }

        //  ﾄﾚｰｽ出力(関数からのﾘﾀｰﾝ情報)
        if( mp_PublicTrace.m_JDBCTrace ) {
            mp_PublicTrace.JDBCTraceStack( 11 , methodName, funcTrace + "=" + patternStart );
        }
       
        return patternStart;
    }

    ///////////////////////////////////////////////////////////////////////////
    //  関数名  : position
    //  機能     : このclob中の指定されたclob ﾊﾟﾀｰﾝが最初に表れる位置を返す
    //  引数     : Clob searchstr   .. 検索するﾊﾟﾀｰﾝ
    //             long start         .. 検索を開始する文字位置。最初の位置は、1から
    //                                   1より小さな値が指定された場合例外発生
    //  戻値     : long .. position(String, long)の結果
    //  その他   :
    ///////////////////////////////////////////////////////////////////////////
     public long position( Clob searchstr , long start ) throws SQLException {

        // Turns the Clob pattern into a String and hands it to position(String, long), which does
        // all the argument and state checks.
        final String methodName = "[JdbhResultClobClass.position(Clob)]";
        final String funcTrace = "Return";
        long patternStart = -1;

        if( JdbcDbpsvRas.m_MethodTrace ){
            JdbcDbpsvRas.methodTrace( methodName );
        }

        if( mp_PublicTrace.m_JDBCTrace ){
            mp_PublicTrace.JDBCTraceStack( 10 , methodName,
                                                        "searchstr=" + searchstr,
                                                        "start="     + start    );
        }

        try{
            // Reads the whole pattern through getSubString(1, length), with the length cast to
            // int. A null searchstr throws NullPointerException here. A pattern of this class
            // yields null from getSubString, which the String overload treats as not found.
            patternStart = position( searchstr.getSubString( 1L , ( int )searchstr.length() ) , start );
        }
        catch( SQLException e ){
            // SQLExceptions from reading the pattern or from the delegated search pass through
            // unchanged.
            throw e;
        }

        //  ﾄﾚｰｽ出力(関数からのﾘﾀｰﾝ情報)
        if( mp_PublicTrace.m_JDBCTrace ) {
            mp_PublicTrace.JDBCTraceStack( 11 , methodName, funcTrace + "=" + patternStart );
        }
       
        return patternStart;
    }

    ///////////////////////////////////////////////////////////////////////////
    //  関数名  : setAsciiStream
    //  機能     : 未サポート(常に例外を上げる)
    //  引数     : long pos          .. 文字の先頭位置。文字の最初の位置から始まる
    //  戻値     : OutputStream      .. なし(常に例外)
    //  その他   :
    ///////////////////////////////////////////////////////////////////////////
    public OutputStream setAsciiStream( long pos ) throws SQLException{

        // Never returns a stream: it ends either with the closed-result-set error or with the
        // not-supported error.
        final String methodName = "[JdbhResultClobClass.setAsciiStream]";
        
        if( JdbcDbpsvRas.m_MethodTrace ){
            JdbcDbpsvRas.methodTrace( methodName );
        }

        if( mp_PublicTrace.m_JDBCTrace ){
            mp_PublicTrace.JDBCTraceStack( 10 , methodName,
                                                        "pos="    + pos);
        }

        // In locator mode a closed result set is reported with -1020621 ahead of the not-supported
        // code -1020009.
        if( mp_LocatorAccess == true ){ // ﾛｹｰﾀ利用の場合
            //  ResultSet, Statementの状態チェック(Close済みかどうか)
            if( mp_ResultSet.isClosed() ) {
                //   KFPJ20621-E ResultSet or Statement is closed.
                String ErrorMsg = "KFPJ20621-E ResultSet or Statement is closed."+methodName;
                mp_PublicTrace.traceOutPut();
                throw new SQLException( ErrorMsg , "R2400" , -1020621 );
            }
        }

        //   Clob.setAsciiStream(long)※未サポート ｴﾗｰﾒｯｾｰｼﾞ設定"KFPJ20009-E
        //   2.Not support method. METHOD:xxxxx
        String ErrorMsg = "KFPJ20009-E Not support method. " + "METHOD:Clob.setAsciiStream(long)" + methodName;
        // The trace is flushed before the not-supported error -1020009 is thrown.
        mp_PublicTrace.traceOutPut();
        throw new SQLException( ErrorMsg , "R2400" , -1020009);
    }

    ///////////////////////////////////////////////////////////////////////////
    //  関数名  : setCharacterStream
    //  機能     : 未サポート(常に例外を上げる)
    //  引数     : long pos          .. 文字の先頭位置。文字の最初の位置から始まる
    //  戻値     : Writer            .. なし(常に例外)
    //  その他   :
    ///////////////////////////////////////////////////////////////////////////
    public Writer setCharacterStream( long pos ) throws SQLException {

        // Never returns a writer: it ends either with the closed-result-set error or with the
        // not-supported error, in the same order as setAsciiStream.
        final String methodName = "[JdbhResultClobClass.setCharacterStream]";
        

        if( JdbcDbpsvRas.m_MethodTrace ){
            JdbcDbpsvRas.methodTrace( methodName );
        }

        if( mp_PublicTrace.m_JDBCTrace ){
            mp_PublicTrace.JDBCTraceStack( 10 , methodName,
                                                        "pos="    + pos);
        }

        if( mp_LocatorAccess == true ){ // ﾛｹｰﾀ利用の場合
            //  ResultSet, Statementの状態チェック(Close済みかどうか)
            if( mp_ResultSet.isClosed() ) {
                //   KFPJ20621-E ResultSet or Statement is closed.
                String ErrorMsg = "KFPJ20621-E ResultSet or Statement is closed."+methodName;
                mp_PublicTrace.traceOutPut();
                throw new SQLException( ErrorMsg , "R2400" , -1020621 );
            }
        }

        //   Clob.setCharacterStream(long)※未サポート ｴﾗｰﾒｯｾｰｼﾞ設定"KFPJ20009-E
        //   2.Not support method. METHOD:xxxxx
        String ErrorMsg = "KFPJ20009-E Not support method. " + "METHOD:Clob.setCharacterStream(long)"  + methodName;
        // The trace is flushed before the not-supported error -1020009 is thrown.
        mp_PublicTrace.traceOutPut();
        throw new SQLException( ErrorMsg , "R2400" , -1020009);
        
    }

    ///////////////////////////////////////////////////////////////////////////
    //  関数名  : setString
    //  機能     : 指定されたCLOB ﾃﾞｰﾀ値の書き込み(update)
    //  引数     : long pos          .. 文字の先頭位置。文字の最初の位置から始まる
    //             String str        .. CLOBに書き込みするString
    //  戻値     : int  setString(long, String, int, int)の結果(未サポートのため常に例外)
    //  その他   :
    ///////////////////////////////////////////////////////////////////////////
    public int setString( long pos ,String str) throws SQLException {

        // Passes the whole string to the four-argument setString. That method always throws, so
        // the return trace and the return below are never reached.
        final String methodName = "[JdbhResultClobClass.setString(long pos, String str)]";
        int result = 0;

        if( JdbcDbpsvRas.m_MethodTrace ){
            JdbcDbpsvRas.methodTrace( methodName );
        }

        if( mp_PublicTrace.m_JDBCTrace ){
            mp_PublicTrace.JDBCTraceStack( 10 , methodName,
                                                        "pos="    + pos ,
                                                        "str="    + str );
        }

        // A null string becomes an empty string so that str.length() below cannot throw.
        if( str == null ){
            str = "";
        }

        // Offset 0 and the full length select the whole string, for example length 4 for "abcd".
        result = setString( pos , str , 0 , str.length());

        //  ﾄﾚｰｽ出力(関数からのﾘﾀｰﾝ情報)
        if( mp_PublicTrace.m_JDBCTrace ) {
            mp_PublicTrace.JDBCTraceStack( 11 , methodName, "Return=" + result );
        }
        return result;
    }

    ///////////////////////////////////////////////////////////////////////////
    //  関数名  : setString
    //  機能     : 指定されたCLOB ﾃﾞｰﾀ値の書き込み(update)
    //  引数     : long pos          .. 文字の先頭位置。文字の最初の位置から始まる
    //             String str        .. CLOBに書き込みする部分文字列
    //             int offset        .. 文字列中の部分文字列の開始文字に対するoffset
    //             int len           .. CLOBに書き込む文字列中の文字数
    //  戻値     : int  未サポートのため常に例外
    //  その他   :
    ///////////////////////////////////////////////////////////////////////////
    public int setString( long pos ,String str, int offset, int len) throws SQLException {

        // Every path throws: -1020621 when locator mode is on and the result set is closed,
        // otherwise -1020009.
        final String methodName = "[JdbhResultClobClass.setString(long pos, String str, int offset, int len)]";

        if( JdbcDbpsvRas.m_MethodTrace ){
            JdbcDbpsvRas.methodTrace( methodName );
        }

        if( mp_PublicTrace.m_JDBCTrace ){
            mp_PublicTrace.JDBCTraceStack( 10 , methodName,
                                                        "pos="    + pos ,
                                                        "str="    + str,
                                                        "offset=" + offset,
                                                        "len="    + len);
        }

        // The closed check comes first, so in locator mode a closed result set is reported ahead
        // of the not-supported error.
        if( mp_LocatorAccess == true ){ // ﾛｹｰﾀ利用の場合
            //  ResultSet, Statementの状態チェック(Close済みかどうか)
            if( mp_ResultSet.isClosed() ) {
                //   KFPJ20621-E ResultSet or Statement is closed.
                String ErrorMsg = "KFPJ20621-E ResultSet or Statement is closed."+methodName;
                mp_PublicTrace.traceOutPut();
                throw new SQLException( ErrorMsg , "R2400" , -1020621 );
            }
        }
        
        //   Clob.setString(long, String, int, int)※未サポート ｴﾗｰﾒｯｾｰｼﾞ設定"KFPJ20009-E
        //   2.Not support method. METHOD:xxxxx
        String ErrorMsg = "KFPJ20009-E Not support method. " + "METHOD:Clob.setString(long, String, int, int)" + methodName;
        mp_PublicTrace.traceOutPut();
        throw new SQLException( ErrorMsg , "R2400" , -1020009);
    }

    ///////////////////////////////////////////////////////////////////////////
    //  関数名  : truncate
    //  機能     : 未サポート(常に例外を上げる)
    //  引数     : long len          .. このclob値中の文字列の所望の長さ
    //  戻値     : なし
    //  その他   :
    ///////////////////////////////////////////////////////////////////////////
    public void truncate( long len ) throws SQLException {

        // Always throws; the stored bytes are never shortened.
        final String methodName = "[JdbhResultClobClass.truncate]";

        if( JdbcDbpsvRas.m_MethodTrace ){
            JdbcDbpsvRas.methodTrace( methodName );
        }

        if( mp_PublicTrace.m_JDBCTrace ){
            mp_PublicTrace.JDBCTraceStack( 10 , methodName,
                                                        "len=" + len );
        }

        // In locator mode a closed result set is reported with -1020621 ahead of the not-supported
        // error.
        if( mp_LocatorAccess == true ){ // ﾛｹｰﾀ利用の場合
            //  ResultSet, Statementの状態チェック(Close済みかどうか)
            if( mp_ResultSet.isClosed() ) {
                //   KFPJ20621-E ResultSet or Statement is closed.
                String ErrorMsg = "KFPJ20621-E ResultSet or Statement is closed."+methodName;
                mp_PublicTrace.traceOutPut();
                throw new SQLException( ErrorMsg , "R2400" , -1020621 );
            }
        }

        //   Clob.truncate(long)※未サポート ｴﾗｰﾒｯｾｰｼﾞ設定"KFPJ20009-E
        //   2.Not support method. METHOD:xxxxx
        String ErrorMsg = "KFPJ20009-E Not support method. " + "METHOD:Clob.truncate(long)" + methodName;
        // The trace is flushed before the not-supported error -1020009 is thrown.
        mp_PublicTrace.traceOutPut();
        throw new SQLException( ErrorMsg , "R2400" , -1020009);
    }

	// JDBC 3.0 and 4.0 methods that this driver does not offer.
	public void free() throws java.sql.SQLException {
		// Throws at once, with no method trace or JDBC trace.
		throw new java.sql.SQLFeatureNotSupportedException("[JdbhResultClobClass.free]");
	}
	/**
	 * The ranged reader is not offered; it throws at once with no tracing.
	 */
	public java.io.Reader getCharacterStream(long p1, long p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbhResultClobClass.getCharacterStream]");
	}
}
