package com.elbelio.truenorth.HiCommand.Base.Repository;

import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

/**
 * Wraps a Connection and logs each delegated call; all state lives in _conUse.
 */
public class CIMInServerConnection implements Connection {

    protected Connection _conUse;
    private static LogOutPut log;

    /**
     * The static log is created lazily and without locking, so two threads constructing at once
     * can each create one.
     */
    public CIMInServerConnection() {
        if( log == null ) {
            log = new LogOutPut( "CIMInServerConnection" );
        }
        log.outCall( "CIMInServerConnection" );
        // Until setConnectionPool runs, every delegating method except isClosed throws
        // NullPointerException.
        _conUse = null;
    }

    /**
     * [メソッド名]
     * setConnectionPool
     * [機能]
     * Connectionをセットします。
     * [補足]
     * なし
     *
     * @param  Connection con
     * @return なし
     */
    public void setConnectionPool( java.sql.Connection con ) {
        log.outCall( "setConnectionPool" );
        _conUse = con;

    }

    /**
     * [メソッド名]
     * createStatement
     * [機能]
     * ResultSet 形式を指定せずにDB操作用のステートメントを作成します。
     * [補足]
     * なし
     *
     * @param なし
     * @return java.sql.Statement
     */
    public java.sql.Statement createStatement() throws SQLException {
        log.outCall( "createStatement1" );
        return _conUse.createStatement();
    }

    /**
     * [メソッド名]
     * prepareStatement
     * [機能]
     * 事前にコンパイルされているSQLオブジェクトを取得します。
     * [補足]
     * なし
     *
     * @param String sql
     * @return PreparedStatement
     */
    public java.sql.PreparedStatement prepareStatement( String sql ) throws SQLException {
        log.outCall( "prepareStatement1" );
        return _conUse.prepareStatement( sql );
    }

    /**
     * [メソッド名]
     * prepareCall
     * [機能]
     * ストアドプロシージャなどをモデル化するためのSQLプロシージャを呼び出す
     * CallableStatement オブジェクトを生成します。
     * [補足]
     * なし
     *
     * @param String sql
     * @return CallableStatement StoredProcesser
     */
    public java.sql.CallableStatement prepareCall( String sql ) throws SQLException {
        log.outCall( "prepareCall1" );
        return _conUse.prepareCall( sql );
    }

    /**
     * [メソッド名]
     * nativeSQL
     * [機能]
     * JDBC API で生成したSQLをデータベース固有のSQL形式に変換します。
     * [補足]
     * なし
     *
     * @param String sql
     * @return String
     */
    public String nativeSQL( String sql ) throws SQLException {
        log.outCall( "nativeSQL" );
        return _conUse.nativeSQL( sql );
    }

    /**
     * [メソッド名]
     * setAutoCommit
     * [機能]
     * 自動コミットモードを設定します。
     * [補足]
     * なし
     *
     * @param boolean autoCommit
     * @return なし
     */
    public void setAutoCommit( boolean autoCommit ) throws SQLException {
        log.outCall( "setAutoCommit" );
        _conUse.setAutoCommit( autoCommit );
    }

    /**
     * [メソッド名]
     * getAutoCommit
     * [機能]
     * 自動コミットモードを取得します。
     * [補足]
     * なし
     *
     * @param なし
     * @return boolean
     */
    public boolean getAutoCommit() throws SQLException {
        log.outCall( "getAutoCommit" );
        return _conUse.getAutoCommit();
    }

    /**
     * [メソッド名]
     * commit
     * [機能]
     * トランザクションを確定します。自動コミットモード が有効な場合は呼び出さないでください。
     * [補足]
     * なし
     *
     * @param なし
     * @return なし
     */
    public void commit() throws SQLException {
        log.outCall( "commit" );
        _conUse.commit();
    }

    /**
     * [メソッド名]
     * rollback
     * [機能]
     * このConnection オブジェクトの トランザクション状態を、直前のコミットまであと戻りします。
     * [補足]
     * なし
     *
     * @param なし
     * @return なし
     */
    public void rollback() throws SQLException {
        log.outCall( "rollback1" );
        _conUse.rollback();
    }

    /**
     * [メソッド名]
     * close
     * [機能]
     * この Connection の利用を終了します。
     * [補足]
     * なし
     *
     * @param なし
     * @return なし
     */
    public void close() throws SQLException {
        // This closes the wrapped connection itself; the wrapper keeps the closed reference.
        log.outCall( "close" );
        _conUse.close();
    }

    /**
     * [メソッド名]
     * isClosed
     * [機能]
     * この Connection のコネクションが クローズされているか
     * どうかを示す boolean 値 を返します。
     * [補足]
     * なし
     *
     * @param なし
     * @return boolean
     */
    public boolean isClosed() throws SQLException {
        log.outCall( "isClosed" );
        // A wrapper that has no connection yet reports itself as closed.
        if( _conUse == null ) {
            return true;
        }
        return _conUse.isClosed();
    }

    /**
     * [メソッド名]
     * getMetaData
     * [機能]
     * データベースに関する情報（DatabaseMetaData）を取得します。
     * [補足]
     * なし
     *
     * @param なし
     * @return DatabaseMetaData
     */
    public DatabaseMetaData getMetaData() throws SQLException {
        log.outCall( "getMetaData" );
        return _conUse.getMetaData();
    }

    /**
     * [メソッド名]
     * setReadOnly
     * [機能]
     * Connection オブジェクトの読み取り専用モードを設定します。
     * [補足]
     * なし
     *
     * @param boolean readOnly
     * @return なし
     */
    public void setReadOnly( boolean readOnly ) throws SQLException {
        log.outCall( "setReadOnly" );
        _conUse.setReadOnly( readOnly );
    }

    /**
     * [メソッド名]
     * isReadOnly
     * [機能]
     * Connection オブジェクトの読み取り専用モードを取得します。
     * [補足]
     * なし
     *
     * @param なし
     * @return boolean
     */
    public boolean isReadOnly() throws SQLException {
        log.outCall( "isReadOnly" );
        return _conUse.isReadOnly();
    }

    /**
     * [メソッド名]
     * setCatalog
     * [機能]
     * サブスペースの名前を設定します。
     * [補足]
     * なし
     *
     * @param String catalog
     * @return なし
     */
    public void setCatalog( String catalog ) throws SQLException {
        log.outCall( "setCatalog" );
        _conUse.setCatalog( catalog );
    }

    /**
     * [メソッド名]
     * getCatalog
     * [機能]
     * 現在のサブスペース名を取得します。
     * [補足]
     * なし
     *
     * @param なし
     * @return String
     */
    public String getCatalog() throws SQLException {
        log.outCall( "getCatalog" );
        return _conUse.getCatalog();
    }

    /**
     * [メソッド名]
     * setTransactionIsolation
     * [機能]
     * Connection の トランザクション分離レベルを設定します。
     * [補足]
     * なし
     *
     * @param int level
     * @return なし
     */
    public void setTransactionIsolation( int level ) throws SQLException {
        log.outCall( "setTransactionIsolation" );
        _conUse.setTransactionIsolation( level );
    }

    /**
     * [メソッド名]
     * getTransactionIsolation
     * [機能]
     * Connection の トランザクション分離レベルを取得します。
     * [補足]
     * なし
     *
     * @param なし
     * @return int
     */
    public int getTransactionIsolation() throws SQLException {
        log.outCall( "getTransactionIsolation" );
        return _conUse.getTransactionIsolation();
    }

    /**
     * [メソッド名]
     * getWarnings
     * [機能]
     * このConnectionについて報告された、最初の警告を取得します。
     * [補足]
     * なし
     *
     * @param なし
     * @return SQLWarnings
     */
    public SQLWarning getWarnings() throws SQLException {
        log.outCall( "getWarnings" );
        return _conUse.getWarnings();
    }

    /**
     * [メソッド名]
     * clearWarnings
     * [機能]
     * このConnectionについて報告された警告をすべてクリアします。
     * [補足]
     * なし
     *
     * @param なし
     * @return なし
     */
    public void clearWarnings() throws SQLException {
        log.outCall( "clearWarnings" );
        _conUse.clearWarnings();
    }

    /**
     * [メソッド名]
     * createStatement
     * [機能]
     * 指定された動作特性を持つ Statement オブジェクトを生成します。
     * [補足]
     * なし
     *
     * @param int resultSetType
     * @param int resultSetConcurrency
     * @return Statement
     */
    public java.sql.Statement createStatement( int resultSetType, int resultSetConcurrency ) throws SQLException {
        log.outCall( "createStatement2" );
        return _conUse.createStatement( resultSetType, resultSetConcurrency );
    }

    /**
     * [メソッド名]
     * prepareStatement
     * [機能]
     * 指定された動作特性を持つPreparedStatementオブジェクトを生成します。
     * [補足]
     * なし
     *
     * @param String sql
     * @param int resultSetType
     * @param int resultSetConcurrency
     * @return PreparedStatement
     */
    public java.sql.PreparedStatement prepareStatement(
        String sql, int resultSetType, int resultSetConcurrency ) throws SQLException {
        log.outCall( "prepareStatement2" );
        return _conUse.prepareStatement( sql, resultSetType, resultSetConcurrency );
    }

    /**
     * [メソッド名]
     * prepareCall
     * [機能]
     * 指定された動作特性を持つCallableStatementオブジェクトを生成します。
     * [補足]
     * なし
     *
     * @param String sql
     * @param int resultSetType
     * @param int resultSetConcurrency
     * @return java.sql.CallableStatement
     */
    public java.sql.CallableStatement prepareCall(
        String sql, int resultSetType, int resultSetConcurrency ) throws SQLException {
        log.outCall( "prepareCall2" );
        return _conUse.prepareCall( sql, resultSetType, resultSetConcurrency );
    }

    /**
     * [メソッド名]
     * getTypeMap
     * [機能]
     * JavaデータタイプにSQLの構造化タイプまたは 名 個異なるタイプでSQLの構造化タイプのカスタムマッピングを取得します。
     * [補足]
     * なし
     *
     * @param なし
     * @return Map
     */
    public Map getTypeMap() throws SQLException {
        log.outCall( "getTypeMap" );
        return _conUse.getTypeMap();
    }

    /**
     * [メソッド名]
     * setTypeMap
     * [機能]
     * JavaデータタイプにSQLの構造化タイプまたは 名 個異なるタイプでSQLの構造化タイプのカスタムマッピングを構築します。
     * [補足]
     * なし
     *
     * @param Map map
     * @return なし
     */
    public void setTypeMap( java.util.Map map ) throws SQLException {
        log.outCall( "setTypeMap" );
        _conUse.setTypeMap( map );
    }

    /**
     * [メソッド名]
     * setHoldability
     * [機能]
     * ResultSet の保持機能を設定します。
     * [補足]
     * なし
     *
     * @param int holdability
     * @return なし
     */
    public void setHoldability( int holdability ) throws SQLException {
        log.outCall( "setHoldability" );
        _conUse.setHoldability( holdability );
    }

    /**
     * [メソッド名]
     * getHoldability
     * [機能]
     * ResultSet の保持機能を取得します。
     * [補足]
     * なし
     *
     * @param なし
     * @return int
     */
    public int getHoldability() throws SQLException {
        log.outCall( "getHoldability" );
        return _conUse.getHoldability();
    }

    /**
     * [メソッド名]
     * setSavepoint
     * [機能]
     * 現在のトランザクションに名前のついていない状態の、新しいセーブポイントを作成します。
     * [補足]
     * なし
     *
     * @param なし
     * @return Savepoint
     */
    public Savepoint setSavepoint() throws SQLException {
        log.outCall( "setSavepoint1" );
        return _conUse.setSavepoint();
    }

    /**
     * [メソッド名]
     * setSavepoint
     * [機能]
     * 現在のトランザクションに指定した名前の、新しいセーブポイントを作成します。
     * [補足]
     * なし
     *
     * @param String name
     * @return Savepoint
     */
    public Savepoint setSavepoint( String name ) throws SQLException {
        log.outCall( "setSavepoint2" );
        return _conUse.setSavepoint( name );
    }

    /**
     * [メソッド名]
     * rollback
     * [機能]
     * このConnection オブジェクトの 現在のトランザクション状態を、指定した Savepoint まであと戻りします。
     * [補足]
     * なし
     *
     * @param Savepoint
     * @return なし
     */
    public void rollback( Savepoint savepoint ) throws SQLException {
        log.outCall( "rollback2" );
        _conUse.rollback( savepoint );
    }

    /**
     * [メソッド名]
     * releaseSavepoint
     * [機能]
     * 指定したセーブポイントを削除します。
     * [補足]
     * なし
     *
     * @param Savepoint savepoint
     * @return なし
     */
    public void releaseSavepoint( Savepoint savepoint ) throws SQLException {
        log.outCall( "releaseSavepoint" );
        _conUse.releaseSavepoint( savepoint );
    }

    /**
     * [メソッド名]
     * createStatement
     * [機能]
     * 指定された動作特性を持つStatementオブジェクトを生成します。
     * [補足]
     * なし
     *
     * @param int resultSetType
     * @param int resultSetConcurrency
     * @param int resultSetHoldability
     */
    public java.sql.Statement createStatement( int resultSetType, int resultSetConcurrency, int resultSetHoldability ) throws SQLException {
        log.outCall( "createStatement3" );
        return _conUse.createStatement( resultSetType, resultSetConcurrency, resultSetHoldability );
    }

    /**
     * [メソッド名]
     * prepareStatement
     * [機能]
     * 指定された動作特性を持つPreparedStatementオブジェクトを生成します。
     * [補足]
     * なし
     *
     * @param String sql
     * @param int resultSetType
     * @param int resultSetConcurrency
     * @param int resultSetHoldability
     */
    public java.sql.PreparedStatement prepareStatement(
        String sql,
        int resultSetType,
        int resultSetConcurrency,
        int resultSetHoldability ) throws SQLException {
        log.outCall( "prepareStatement3" );
        return _conUse.prepareStatement( sql, resultSetType, resultSetConcurrency, resultSetHoldability );
    }

    /**
     * prepareCall
     * 指定された動作特性を持つCallableStatementオブジェクトを生成します。
     *
     * @param sql [in]sql
     * @param resultSetType [in]resultSetType
     * @param resultSetConcurrency [in]resultSetConcurrency
     * @param resultSetHoldability [in]resultSetHoldability
     */
    public java.sql.CallableStatement prepareCall(
        String sql,
        int resultSetType,
        int resultSetConcurrency,
        int resultSetHoldability ) throws SQLException {
        log.outCall( "prepareCall3" );
        return _conUse.prepareCall( sql, resultSetType, resultSetConcurrency, resultSetHoldability );
    }

    /**
     * 自動生成キーの取得方法を指定してPreparedStatementオブジェクトを生成します。
     *
     * @param sql [in]sql
     * @param autoGeneratedKeys [in]autoGeneratedKeys
     * @throws SQLException
     */
    public java.sql.PreparedStatement prepareStatement( String sql, int autoGeneratedKeys ) throws SQLException {
        log.outCall( "prepareStatement4" );
        return _conUse.prepareStatement( sql, autoGeneratedKeys );
    }

    /**
     * 自動生成キーの列番号を指定してPreparedStatementオブジェクトを生成します。
     *
     * @param sql [in]sql
     * @param columnIndexes [in]columnIndexes
     * @throws SQLException
     */
    public java.sql.PreparedStatement prepareStatement( String sql, int[] columnIndexes ) throws SQLException {
        log.outCall( "prepareStatement5" );
        return _conUse.prepareStatement( sql, columnIndexes );

    }

    /**
     * 自動生成キーの列名を指定してPreparedStatementオブジェクトを生成します。
     *
     * @param sql [in]sql
     * @param columnNames [in]columnNames
     * @throws SQLException
     */
    public java.sql.PreparedStatement prepareStatement( String sql, String[] columnNames ) throws SQLException {
        log.outCall( "prepareStatement6" );
        return _conUse.prepareStatement( sql, columnNames );
    }

    // 以下は未使用の機能のため、何もしないか既定値を返します.

    public Clob createClob() throws SQLException {
        return null;
    }

    public Blob createBlob() throws SQLException {
        return null;
    }

    public NClob createNClob() throws SQLException {
        return null;
    }

    public SQLXML createSQLXML() throws SQLException {
        return null;
    }

    /**
     * This always reports the connection as valid, even when _conUse is null or closed.
     */
    public boolean isValid( int timeout ) throws SQLException {
        return true;
    }

    public void setClientInfo( String name, String value ) throws SQLClientInfoException {
        return;
    }

    public void setClientInfo( Properties properties ) throws SQLClientInfoException {
        return;
    }

    public String getClientInfo( String name ) throws SQLException {
        return null;
    }

    public Properties getClientInfo() throws SQLException {
        return null;
    }

    public Array createArrayOf( String typeName, Object[] elements ) throws SQLException {
        return null;
    }

    public Struct createStruct( String typeName, Object[] attributes ) throws SQLException {
        return null;
    }

    public void setSchema( String schema ) throws SQLException {
        return;
    }

    public String getSchema() throws SQLException {
        return null;
    }

    /**
     * abort is ignored, so the wrapped connection stays open.
     */
    public void abort( Executor executor ) throws SQLException {
        return;
    }

    public void setNetworkTimeout( Executor executor, int milliseconds ) throws SQLException {
        return;
    }

    /**
     * -1 is returned whatever timeout the wrapped connection has.
     */
    public int getNetworkTimeout() throws SQLException {
        return -1;
    }

    /**
     * unwrap returns null for every interface instead of the wrapped connection, and isWrapperFor
     * always returns false.
     */
    public <T> T unwrap( Class<T> iface ) throws SQLException {
        return null;
    }

    public boolean isWrapperFor( Class<?> iface ) throws SQLException {
        return false;
    }

}
