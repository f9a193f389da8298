/*
 * An XA connection built on the pooled connection. The constructor calls getXAResource at once,
 * which opens the server link, checks the server version and creates the single JdbhXAResource.
 * close() disconnects the DBMS, closes the XA resource and disconnects the server, in that order,
 * and then clears all state in a finally block. Both methods are synchronized on the instance, so
 * they do not interleave.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.io.UnsupportedEncodingException;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Properties;

import javax.sql.XAConnection;
import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;

///////////////////////////////////////////////////////////////////////////////
//  H_FNC_NAME : JdbhXAConnection
//  機能概要  : XAコネクション
///////////////////////////////////////////////////////////////////////////////
public class JdbhXAConnection extends JdbhPooledConnection implements XAConnection {

    /**
     * Null until getXAResource succeeds, and null again after close().
     */
    protected JdbhXAResource m_XAResource;   // リゾース

    /***************************************************************************
     *  機能説明: ユーザコネクションクラス(XA)
     *  引数    :
     *          : (1) conInfo : HashTable : コネクションの情報
     *          : (2) info : Properties : プロパティ情報
     *          : (3) trace : JdbcDbpsvTrace : パブリックトレースのオブジェクト
     ***************************************************************************/
    public JdbhXAConnection( Hashtable conInfo , Properties info , JdbcDbpsvTrace trace )
        throws SQLException {

        super( conInfo , info , trace );

        final String methodName = "[JdbhXAConnection.JdbhXAConnection]";

        if( JdbcDbpsvRas.m_MethodTrace ){
            JdbcDbpsvRas.methodTrace( methodName );
        }
        // Clearing the resource makes the call below take the build branch.
        m_XAResource = null;

        // The returned resource is not used here; any SQLException from the build makes the
        // constructor fail.
        getXAResource();

    }

    /***************************************************************************
     *  機能説明: 物理コネクションを閉じる
     *  例外    :
     *          : synchronizedを付ける
     ***************************************************************************/
    public synchronized void close() throws SQLException {

        final String methodName = "[JdbhXAConnection.close]";

        if( JdbcDbpsvRas.m_MethodTrace ){
            JdbcDbpsvRas.methodTrace( methodName );
        }

        if( m_PublicTrace.m_JDBCTrace ) {
            m_PublicTrace.JDBCTraceStack( 10 , methodName );
        }

        // Each step is skipped when its object is already null, so a second close() does no
        // disconnect work.
        try {
            if( m_Con != null ) {
                m_Con.disconnectDBMS();
            }
            if( m_XAResource != null ) {
                m_XAResource.close();
            }
            if( m_Net != null ) {
                m_Net.disconnectDBPServer();
            }
        } catch( XAException e ){
            // XAエラーの場合の例外フォーマット
            // ErrorCode : 0
            // SQLState : 00000
            throw new SQLException( e.getMessage() , "00000" , 0 );
        } finally {
            // Runs even if a disconnect failed: the network object is closed and every reference
            // and the XA flag are cleared.
            if( m_Net != null ) {
                m_Net.close();
            }
            m_Net = null;
            m_Con = null;
            m_AssRsp = null;
            m_IsXAUse = false;
            m_XAResource = null;
        }


        if( m_PublicTrace.m_JDBCTrace ) {
            m_PublicTrace.JDBCTraceStack( 11 , methodName );
        }
        // The trace is flushed on every successful close.
        m_PublicTrace.traceOutPut();
    }

    /***************************************************************************
     *  機能説明: XAリゾースを取得
     *  復帰値  : XAResource : m_XAResource
     *  例外    :
     *          : synchronizedを付ける
     ***************************************************************************/
    public synchronized XAResource getXAResource() throws SQLException {

        // Builds the XA resource on the first call and returns the same instance on later calls
        // until close() clears it.
        final String methodName = "[JdbhXAConnection.getXAResource]";

        if( JdbcDbpsvRas.m_MethodTrace ){
            JdbcDbpsvRas.methodTrace( methodName );
        }

        if( m_PublicTrace.m_JDBCTrace ) {
            m_PublicTrace.JDBCTraceStack( 10 , methodName );
        }

        // XAモードでない接続の場合
        if ( m_Con != null &&  m_IsXAUse != true) {
            String errMsg = "KFPJ55001-E Current connection is not XA mode.The getXAResource method is invalid."+methodName;
            m_PublicTrace.traceOutPut();
            throw new SQLException( errMsg , "R2400" , -1055001 );
        }

        if ( m_XAResource == null ) {
            // Only an exact, case-sensitive "ON" selects the threaded driver; anything else uses
            // the network factory. A missing XAThreadMode entry throws NullPointerException here.
            if (((String) m_ConInfo.get("XAThreadMode")).compareTo( "ON" ) == 0 ){
                m_Net = new JdbhHiRDBDriverThread( m_ConInfo , m_Info , this ,m_PublicTrace);
            }
            else{
                m_Net = JdbcDbpsvNet.getNetInstance( m_ConInfo , m_Info , this ,m_PublicTrace);
            }
            // The XA flag is set before connecting, because it is passed to connectDBPServer.
            m_IsXAUse = true;
            m_AssRsp = m_Net.connectDBPServer( m_IsXAUse);


            // サーババージョンの判定
            int TmpVersion = 0;
            try {
                // The server version bytes are decoded as ISO 8859-1 and parsed as a decimal
                // integer.
                TmpVersion = Integer.parseInt( new String( m_AssRsp.getServerVersion() , "8859_1" ));
            } catch (java.io.UnsupportedEncodingException e) {
                m_Net.close();
                m_Net = null;
                String errMsg = "KFPJ20003-E Failed character convert."+methodName;
                m_PublicTrace.traceOutPut();
                throw new SQLException( errMsg, "R2400" , -1020003 );
            }

            // サーバのバージョンとドライバのバージョンを比較し、
            // 異なる場合は例外を上げる。
            if(  TmpVersion != 30403 ) {
                m_Net.close();
                m_Net = null;
                String errMsg = "KFPJ20013-E DBAccess version unmatch. VERSION-ID:"+TmpVersion+methodName;
                m_PublicTrace.traceOutPut();
                throw new SQLException( errMsg , "R2400" , -1020013 );
            }

            try {
                // If the resource cannot be created, the network is closed and the XAException
                // becomes an SQLException with SQLState "00000" and error code 0.
                m_XAResource = new JdbhXAResource( m_Net , m_ConInfo , m_Info , m_AssRsp, m_PublicTrace );
            } catch( XAException xae ){
                m_Net.close();
                m_Net = null;
                throw new SQLException( xae.getMessage() , "00000" , 0 );
            }
        }
        if( m_PublicTrace.m_JDBCTrace ) {
            m_PublicTrace.JDBCTraceStack( 11 , methodName ,
                                                        "Return=" + m_XAResource );
        }

        // Returns the cached instance, or the one just built.
        return( m_XAResource );

    }

}
