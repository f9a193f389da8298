/*
 * Runs SQL text against a database over one JDBC connection and reports results and failures
 * through HcmdsExecMsgOut messages. connect opens the connection with settings read by
 * CIMInReadInitConf, turns auto-commit off and keeps the connection in _con. execUpdate, execQuery
 * and getValue each wrap the encoded SQL in an HcmdsExecExecuteUpdate or HcmdsExecExecuteQuery on
 * that connection, run it, and close it in a finally block. execUpdate commits after each
 * successful statement; the query methods do not commit. Failures surface as HcmdsExecException,
 * with a message looked up by ID plus the driver's own text, while close, rollback and commit only
 * log their failures.
 */
package com.elbelio.truenorth.HiCommand.Base.HcmdsExec;

import com.elbelio.truenorth.HiCommand.Base.Repository.CIMInReadInitConf;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMInUTF8EncodeDecode;

import interbase.interclient.CommunicationException;
import interbase.interclient.UnauthorizedUserException;
import interbase.interclient.UnavailableDatabaseFileException;
import interbase.interclient.UnavailableInterBaseServerException;
import interbase.interclient.UnknownHostException;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/************************************************************
 *HcmdsExecDBAccesserクラスを定義します。                    *
 *************************************************************/
public class HcmdsExecDBAccesser{
    // DB 接続オブジェクト宣言
    private Connection _con = null;

    // メッセージ出力オブジェクト宣言
    private static HcmdsExecMsgOut _msgOut = null;

    // **********************************************************************
    // *    【機能】：コンストラクタ                                         *
    // *    【引数】：なし                                         *
    // *    【返却値】：なし                                         *
    // **********************************************************************
    public HcmdsExecDBAccesser()
    {
        // 初回のみ、メッセージ出力オブジェクトを生成
        if( _msgOut == null ) {
            // _msgOut is static, so every instance shares the one built by the first constructor
            // call; HcmdsExecMsgOut also keeps its log in a static field, so the program name
            // given here only counts if no log exists yet.
            _msgOut = new HcmdsExecMsgOut( "hcmdsExecUpdate" );
        }

        // Every public method here starts with outCall, which writes a call trace for the named
        // method to the log.
        _msgOut.outCall( "HcmdsExecDBAccesser" );
    }

    // **********************************************************************
    // *    【機能】：DBに接続                                             *
    // *    【引数】：なし                                                   *
    // *    【返却値】：なし                                                 *
    // **********************************************************************
    public void connect() throws HcmdsExecException
    {
        _msgOut.outCall("connect");

        // DBへの接続
        try {
            // getConnection turns its own connection failures into HcmdsExecException, which
            // passes through unchanged; the SQLException catch below therefore only sees failures
            // of the two settings calls that follow.
            _con = this.getConnection();

            //分離レベルをコミット済の読み出し(READ_COMMITTED)にします。
            _con .setTransactionIsolation(2);
            //コミットモードをマニュアルコミットモード(setAutoCommit(false))にします。
            _con .setAutoCommit(false);

        } catch (SQLException e) {
            // SQLState "08001" is the SQL-standard code for a client unable to establish a
            // connection; it is reported as KAPM02894, and every other SQLState as KAPM02814.
            if (e.getSQLState().equals( "08" + "001")) {
                throw new HcmdsExecException( _msgOut.getMessage( "KAPM02894-E" ), e.getMessage() );    //DBドライバーNG
            }
            throw new HcmdsExecException( _msgOut.getMessage( "KAPM02814-E" ), e.getMessage() );
        }

    }

    // **********************************************************************
    // *    【機能】：DBとの接続を終了する                            　　　                              *
    // *             クローズ処理は正常に終了する保証がないため、例外は投げない
    // *    【引数】：なし                                                   *
    // *    【返却値】：なし                                                   *
    // **********************************************************************
    public void close()
    {
        _msgOut.outCall( "close" );

        // DBとの接続を閉じる
        try {
            // Clearing _con after closing makes a second close a no-op; if close throws, the
            // assignment is skipped and _con keeps the old reference.
            if( _con != null ) {
                _con.close();
                _con = null;
            }
        } catch (SQLException error) {
            // 例外のログ出力のみする
            _msgOut.outWarn( "close", "KAPM02809-E", error.getMessage() );
        }
    }

    // **********************************************************************
    // *    【機能】：トランザクション中に発生したSQL文をロールバックする      *
    // *             ロールバックは成功する保証が無いので例外を投げない
    // *    【引数】：なし                                                   *
    // *    【返却値】：なし                                                *
    // **********************************************************************
    public void rollback()
    {
        _msgOut.outCall( "rollback" );

        try {
            // Needs connect to have run, since _con is null before connect and after close. With
            // auto-commit off, this discards every statement run since the last commit.
            _con.rollback();
        } catch (SQLException e) {
            // 例外のログ出力のみする
            _msgOut.outWarn( "rollback", "KAPM02809-E", e.getMessage() );
        }
    }

    // **********************************************************************
    // *    【機能】：トランザクション中に発生したSQL文をコミットする            *
    // *    【引数】：なし                                                   *
    // *    【返却値】：なし                                                *
    // **********************************************************************
    public void commit()
    {
        _msgOut.outCall( "commit" );
        try {
            // A failed commit is only logged here; execUpdate commits on the connection directly
            // so that its failure is reported.
            _con.commit();
        } catch (SQLException e) {
            // 例外のログ出力のみする
            _msgOut.outWarn( "commit", "KAPM02809-E", e.getMessage() );
        }
    }

    // **********************************************************************
    // *    【機能】：指定された条件の UPDATE処理をする                          *
    // *    【引数】：文字列 SQL                                         *
    // *    【返却値】：更新件数                                         *
    // **********************************************************************
    public int execUpdate( String sql ) throws HcmdsExecException
    {
        _msgOut.outCall( "execUpdate" );

        HcmdsExecExecuteUpdate up = null;

        try
        {
            // The SQL text goes through CIMInUTF8EncodeDecode.encode before it is sent, the same
            // as in execQuery and getValue.
            String encSql = CIMInUTF8EncodeDecode.encode( sql );
            up = new HcmdsExecExecuteUpdate( _con, encSql );
            // start returns the count from executeUpdate. If the commit on the next line fails, it
            // throws SQLException and takes the same rollback path as a failed statement, so the
            // caller gets KAPM02810 either way.
            int count = up.start();

            // コミット
            _con.commit();
            return count;
        }

        // 例外処理
        catch( SQLException e )
        {

            // The driver message is split on single spaces and its last two tokens are checked. A
            // message such as "table T already exists\n" ends in the tokens "already" and
            // "exists\n", so the method returns 0 and neither rolls back nor commits. The last
            // token must include the trailing line break: a message ending "already exists" with
            // no break takes the error path.
            String[] tmp = e.getMessage().split(" ");

            // 「already exists」で終わるエラーは無視する
            if(!(tmp[tmp.length-1] == null || !tmp[tmp.length-1].equals("exists\n") || tmp[tmp.length-2] == null || !tmp[tmp.length-2].equals("already"))){
                return 0;
            }else{
                // ロールバックする
                rollback();
    
                // The exception message carries the SQL as given by the caller, before encoding;
                // the driver text goes in the description.
                throw new HcmdsExecException( _msgOut.getMessage( "KAPM02810-E", sql ), e.getMessage() );
            }

        }
        finally
        {
            // クローズ
            if( up != null )
            {
                // The statement is closed on every path, including the early return of 0; the
                // connection itself stays open for the next call.
                up.close();
                up = null;
            }
        }
    }

    // **********************************************************************
    // *    【機能】：指定された条件の QUERY処理をする                          *
    // *    【引数】：文字列 SQL                                               *
    // *    【返却値】：なし                                                  *
    // **********************************************************************
    public void execQuery( String sql ) throws HcmdsExecException
    {
        _msgOut.outCall( "execQuery" );

        HcmdsExecExecuteQuery query = null;

        try
        {
            // クエリオブジェクト生成
            String encSql = CIMInUTF8EncodeDecode.encode( sql );
            query = new HcmdsExecExecuteQuery( _con, encSql );

            // クエリ処理開始
            query.start();

            // rows counts records from 1 and is printed as KAPM02816-I before each record's
            // columns. For example, a two-row, three-column result prints Record No. 1, Column
            // count 3 and three name: value lines, then the same for record 2.
            int rows = 1;

            // 取得行分の処理
            ResultSet result = query.getResult();
            while( result.next() )
            {
                _msgOut.outStdout( "KAPM02816-I", new Integer( rows ) );

                // The metadata is read again for each row, so the column-count line repeats for
                // every record.
                ResultSetMetaData rsmd = result.getMetaData();
                int cols = rsmd.getColumnCount();
                _msgOut.outStdout( "KAPM02817-I", new Integer( cols ) );

                Vector columnNames = new Vector();
                for( int i = 1 ; i <= cols ; i++ )
                {
                    String name = rsmd.getColumnName( i );

                    // Values are fetched by column name. When two columns share a name, JDBC
                    // returns the first matching column for both.
                    String value = result.getString( name );
                    // SQL NULL prints as the text (null). Other values are passed through decode,
                    // mirroring the encode applied to the SQL.
                    if( value == null ) {
                        _msgOut.outStdout( "KAPM02818-I", name, "(null)" );
                    } else {
                        _msgOut.outStdout( "KAPM02818-I", name, CIMInUTF8EncodeDecode.decode( value) );
                    }
                }
                rows++;
            }
        }

        // 例外処理
        catch( SQLException e )
        {
            // Any SQLException, from creating the statement through the row loop, becomes
            // KAPM02813 with the SQL text; no rollback is made here.
            throw new HcmdsExecException( _msgOut.getMessage( "KAPM02813-E", sql ), e.getMessage() );
        }
        finally
        {
            // クローズ
            if( query != null )
            {
                query.close();
                query = null;
            }
        }
    }

    // **********************************************************************
    // *    【機能】：指定された条件の QUERY処理をする                          *
    // *    【引数】：文字列 SQL, 列名のリスト                                 *
    // *    【返却値】：列名 -> 値                                            *
    // **********************************************************************
    public Hashtable getValue( String sql, Vector columnNames ) throws HcmdsExecException
    {
        _msgOut.outCall( "execQuery" );

        HcmdsExecExecuteQuery query = null;

        try
        {
            // クエリオブジェクト生成
            String encSql = CIMInUTF8EncodeDecode.encode( sql );
            query = new HcmdsExecExecuteQuery( _con, encSql );

            // クエリ処理開始
            query.start();

            // The table is returned empty when the query finds no row.
            Hashtable valuesTbl = new Hashtable();

            // 先頭行のみ処理
            ResultSet result = query.getResult();
            // Only the first row is read; any further rows are ignored.
            if( result.next() )
            {
                for( int i = 0 ; i < columnNames.size() ; i++ )
                {
                    String key = (String)columnNames.get( i );
                    // Each requested name is looked up in that row. A name that is not a result
                    // column makes getString throw SQLException, which becomes KAPM02813.
                    String value = result.getString( key );
                    // SQL NULL values are left out rather than stored, because Hashtable rejects
                    // null values, so callers see a missing key. Values are returned as getString
                    // gives them, without decode.
                    if( value != null ) {
                        valuesTbl.put( columnNames.get( i ), value );
                    }
                }
            }

            return valuesTbl;
        }

        // 例外処理
        catch( SQLException e )
        {
            throw new HcmdsExecException( _msgOut.getMessage( "KAPM02813-E", sql ), e.getMessage() );
        }
        finally
        {
            // クローズ
            if( query != null )
            {
                query.close();
                query = null;
            }
        }
    }

    // **********************************************************************
    // * 【機能】： Connectionを返す                      *
    // *
    // * 【引数】： なし *
    // * 【返却値】： 設定されたConnectionをJavaオブジェクトとして返す 
    // **********************************************************************
    public Connection getConnection() throws HcmdsExecException
    {
        _msgOut.outCall( "getConnection" );

        Connection ret = null;

        try
        {
            //DBサーバに接続します。
            CIMInReadInitConf init = new CIMInReadInitConf();

            String user =init.getUser();
            String password = init.getPassword();
            String hostname = init.getHostName();
            String dbpath = init.getDBPath();
            String dbtype = init.getDBType();

            StringBuffer url = new StringBuffer( 1024 );
            url.append( "jdbc:" ).
                append( dbtype ).append( "://" ).
                append( hostname ).append( "/" ).
                append( dbpath );

            //JDBCドライバ情報をロードします。
            Class.forName( "interbase.interclient.Driver" );
            // Loading the driver class lets it register with DriverManager, which then picks it by
            // URL. The new connection is returned, not stored; connect is what keeps it in _con.
            ret = DriverManager.getConnection( url.toString(), user, password );

        }
        catch( ClassNotFoundException e ) {
            // A driver class that cannot be loaded is reported as KAPM02811.
            throw new HcmdsExecException( _msgOut.getMessage( "KAPM02811-E" ), e.getMessage() );
        }
        catch( UnavailableDatabaseFileException de ) {
            // Each InterClient-specific failure maps to its own ID from KAPM02891 to KAPM02896,
            // and these specific catches are tested before the general SQLException catch.
            throw new HcmdsExecException( _msgOut.getMessage( "KAPM02891-E" ), de.getMessage() );
        }
        catch( UnauthorizedUserException ue) {
            throw new HcmdsExecException( _msgOut.getMessage( "KAPM02892-E" ), ue.getMessage() );
        }
        catch( UnknownHostException he) {
            throw new HcmdsExecException( _msgOut.getMessage( "KAPM02893-E" ), he.getMessage() );
        }
        catch( CommunicationException ce) {
            throw new HcmdsExecException( _msgOut.getMessage( "KAPM02895-E" ), ce.getMessage() );
        }
        catch( UnavailableInterBaseServerException iie) {
            throw new HcmdsExecException( _msgOut.getMessage( "KAPM02896-E" ), iie.getMessage() );
        }
        catch( SQLException e ) {
            // This is the same SQLState mapping as in connect: "08001" gives KAPM02894, and any
            // other state gives KAPM02814.
            if (e.getSQLState().equals( "08" + "001")) {
                throw new HcmdsExecException( _msgOut.getMessage( "KAPM02894-E" ), e.getMessage() );
            }
            throw new HcmdsExecException( _msgOut.getMessage( "KAPM02814-E" ), e.getMessage() );
        }
        return( ret );
    }

    /**
     * Returns the connection kept by connect, or null before connect and after close; no
     * connection is opened here.
     */
    public Connection getUseConnection()
    {
        return( _con );
    }
}
