/*
 * Wraps one physical JDBC connection so that a CIMInConnectionPool can lend it out. Nearly every
 * Connection method passes straight to the wrapped connection, but close() hands this wrapper back
 * to the pool through release instead of closing anything. The expected order is: construct, call
 * setConnectionPool to attach the connection and pool, then call setUseFlg to mark the wrapper's
 * state. The _useFlg flag decides whether close() releases the wrapper or does nothing, and
 * destroy() is the one method here that ends the physical connection. Until setConnectionPool
 * runs, _conUse is null and any delegating call throws NullPointerException.
 */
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

public class CIMInConnection implements java.sql.Connection {

    /**
     * The physical connection that every delegating method calls; it is null before
     * setConnectionPool and after destroy or setUnUse.
     */
    private Connection _conUse;
    private Connection _conStore;
    /**
     * The pool that close() returns this wrapper to; destroy clears it.
     */
    private CIMInConnectionPool _conPool;
    /**
     * When true, close() calls the pool's release. The constructor, setUseFlg(true) and setUnUse
     * set it true; setConnectionPool and destroy set it false.
     */
    private boolean _useFlg;

    /**
     * Created by the first constructor call and then shared by every instance.
     */
    private static LogOutPut log;


    /**
     * Leaves the wrapper with no connection or pool, so setConnectionPool must run before any
     * delegating method is used.
     */
    public CIMInConnection(){
        if(log == null) {
             log = new LogOutPut("CIMInConnection");
        }
        log.outCall("CIMInConnection");
        _useFlg = true;
        _conUse = null;
        _conPool = null;
    }

    /**
     * Attaches the physical connection and its owning pool and clears _useFlg, so a close() issued
     * right after this does nothing until setUseFlg(true) is called.
     */
    public void setConnectionPool(java.sql.Connection conRDB , CIMInConnectionPool conPool){

        log.outCall("setConnectionPool");
        _conUse = conRDB;
        _conPool = conPool;
        _useFlg = false;
    }

    /**
     * Synchronized on this wrapper; the flag it sets controls whether close() releases to the
     * pool.
     */
    synchronized public void setUseFlg(boolean useflg){

        log.outCall("setUseFlg");
        _useFlg = useflg;
    }

    public boolean isUse(){

        log.outCall("isUse");
        return _useFlg;
    }

    /**
     * Unlike close(), this ends the physical connection as well as detaching it.
     */
    public void destroy() throws SQLException{

        log.outCall("destroy");
        // The finally block clears the connection, pool and flag even when close() throws, and the
        // SQLException still reaches the caller. Afterwards isClosed reports true and close() is a
        // no-op.
        try{
            // Close the underlying connection unless it is already closed.
            if( _conUse != null && (_conUse.isClosed() == false) ){
                _conUse.close();
            }
        }
        finally{
            _conUse = null;
            _conPool = null;
            _useFlg  = false;
        }
        return;
    }

    /**
     * For example, an unattached wrapper with _useFlg true prints "[true]:[]". An attached wrapper
     * prints the flag followed by the wrapped connection's own toString in brackets.
     */
    public String toString(){

        log.outCall("toString");
        StringBuffer result = new StringBuffer(1024);
        result.append("[").append(_useFlg).append("]:");
        if(_conUse!=null){
            result.append("[").append(_conUse.toString()).append("]");
        }else{
            result.append("[]");
        }
        return result.toString();
    }


    /**
     * Each delegating method from here on forwards its arguments and result unchanged. Overloads
     * log under numbered names such as createStatement1 and createStatement2 so the log can tell
     * them apart.
     */
    public Statement createStatement() throws SQLException{
        log.outCall("createStatement1");
        return _conUse.createStatement();
    }


    public PreparedStatement prepareStatement(String sql) throws SQLException{
        log.outCall("prepareStatement1");
        return _conUse.prepareStatement(sql);
    }


    public CallableStatement prepareCall(String sql) throws SQLException{
        log.outCall("prepareCall1");
        return _conUse.prepareCall(sql);
    }


    public String nativeSQL(String sql) throws SQLException{
        log.outCall("nativeSQL");
        return _conUse.nativeSQL(sql);
    }


    /**
     * Settings changed here stay on the physical connection after close(), since close() in this
     * class resets nothing before handing the wrapper back to the pool.
     */
    public void setAutoCommit(boolean autoCommit) throws SQLException{
        log.outCall("setAutoCommit");
        _conUse.setAutoCommit(autoCommit);
    }
    public boolean getAutoCommit() throws SQLException{
        log.outCall("getAutoCommit");
        return _conUse.getAutoCommit();
    }


    public void commit() throws SQLException{
        log.outCall("commit");
        _conUse.commit();
    }


    public void rollback() throws SQLException{
        log.outCall("rollback1");
        _conUse.rollback();
    }


    public void close() throws SQLException{
        log.outCall("close");
        // The underlying connection stays open; this throws if no pool has been set, and does
        // nothing once the wrapper is no longer in use (already released or destroyed).
        if(!isUse()){
            return;
        }
        _conPool.release(this);
        return;
    }


    /**
     * A detached wrapper counts as closed: before setConnectionPool, after destroy, or after
     * setUnUse. Otherwise the physical connection's state is reported, and close() does not change
     * it because close() only returns the wrapper to the pool.
     */
    public boolean isClosed() throws SQLException{
        log.outCall("isClosed");
        if(_conUse == null){
            return true;
        }else{
            return _conUse.isClosed();
        }
    }


    public DatabaseMetaData getMetaData() throws SQLException{
        log.outCall("getMetaData");
        return _conUse.getMetaData();
    }


    public void setReadOnly(boolean readOnly) throws SQLException{
        log.outCall("setReadOnly");
        _conUse.setReadOnly(readOnly);
    }


    public boolean isReadOnly() throws SQLException{
        log.outCall("isReadOnly");
        return _conUse.isReadOnly();
    }


    public void setCatalog(String catalog) throws SQLException{
        log.outCall("setCatalog");
        _conUse.setCatalog(catalog);
    }


    public String getCatalog() throws SQLException{
        log.outCall("getCatalog");
        return _conUse.getCatalog();
    }


    public void setTransactionIsolation(int level) throws SQLException{
        log.outCall("setTransactionIsolation");
        _conUse.setTransactionIsolation(level);
    }


    public int getTransactionIsolation() throws SQLException{
        log.outCall("getTransactionIsolation");
        return _conUse.getTransactionIsolation();
    }


    public SQLWarning getWarnings() throws SQLException{
        log.outCall("getWarnings");
        return _conUse.getWarnings();
    }


    public void clearWarnings() throws SQLException{
        log.outCall("clearWarnings");
        _conUse.clearWarnings();
    }


    public Statement createStatement(int resultSetType , int resultSetConcurrency ) throws SQLException{
        log.outCall("createStatement2");
        return _conUse.createStatement(resultSetType, resultSetConcurrency);
    }


    public PreparedStatement prepareStatement(String sql, int resultSetType , int resultSetConcurrency) throws SQLException{
        log.outCall("prepareStatement2");
        return _conUse.prepareStatement(sql, resultSetType, resultSetConcurrency);
    }


    public CallableStatement prepareCall(String sql, int resultSetType , int resultSetConcurrency) throws SQLException{
        log.outCall("prepareCall2");
        return _conUse.prepareCall(sql, resultSetType, resultSetConcurrency);
    }


    public Map getTypeMap() throws SQLException{
        log.outCall("getTypeMap");
        return _conUse.getTypeMap();
    }


    public void setTypeMap(Map map) throws SQLException{
        log.outCall("setTypeMap");
        _conUse.setTypeMap(map);
    }


    public void setHoldability(int holdability) throws SQLException{
        log.outCall("setHoldability");
        _conUse.setHoldability(holdability);
    }


    public int getHoldability() throws SQLException{
        log.outCall("getHoldability");
        return _conUse.getHoldability();
    }


    public Savepoint setSavepoint() throws SQLException{
        log.outCall("setSavepoint1");
        return _conUse.setSavepoint();
    }


    public Savepoint setSavepoint(String name) throws SQLException{
        log.outCall("setSavepoint2");
        return _conUse.setSavepoint(name);
    }


    public void rollback(Savepoint savepoint) throws SQLException{
        log.outCall("rollback2");
        _conUse.rollback(savepoint);
    }


    public void releaseSavepoint(Savepoint savepoint) throws SQLException{
        log.outCall("releaseSavepoint");
        _conUse.releaseSavepoint(savepoint);
    }


    public Statement createStatement(int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException{
        log.outCall("createStatement3");
        return _conUse.createStatement(resultSetType, resultSetConcurrency, resultSetHoldability);
    }


    public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException{
        log.outCall("prepareStatement3");
        return _conUse.prepareStatement(sql, resultSetType, resultSetConcurrency, resultSetHoldability);
    }


    public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException{
        log.outCall("prepareCall3");
        return _conUse.prepareCall(sql, resultSetType, resultSetConcurrency, resultSetHoldability);
    }

    public PreparedStatement prepareStatement(String sql, int autoGeneratedKeys) throws SQLException{
        log.outCall("prepareStatement4");
        return _conUse.prepareStatement(sql, autoGeneratedKeys);
    }

    public PreparedStatement prepareStatement(String sql, int[] columnIndexes) throws SQLException{
        log.outCall("prepareStatement5");
        return _conUse.prepareStatement(sql, columnIndexes);
    }

    public PreparedStatement prepareStatement(String sql, String[] columnNames) throws SQLException{
        log.outCall("prepareStatement6");
        return _conUse.prepareStatement(sql, columnNames);
    }

    /**
     * The methods from here to the end delegate without logging. Like the earlier ones, they throw
     * NullPointerException when no connection is attached.
     */
    public Clob createClob() throws SQLException{
        return _conUse.createClob();
    }

    public Blob createBlob() throws SQLException{
        return _conUse.createBlob();
    }

    public NClob createNClob() throws SQLException{
        return _conUse.createNClob();
    }

    public SQLXML createSQLXML() throws SQLException{
        return _conUse.createSQLXML();
    }

    public boolean isValid(int timeout) throws SQLException{
        return _conUse.isValid(timeout);
    }

    public void setClientInfo(String name, String value) throws SQLClientInfoException{
        _conUse.setClientInfo(name, value);
    }

    public void setClientInfo(Properties properties) throws SQLClientInfoException{
        _conUse.setClientInfo(properties);
    }

    public String getClientInfo(String name) throws SQLException{
        return _conUse.getClientInfo(name);
    }

    public Properties getClientInfo() throws SQLException{
        return _conUse.getClientInfo();
    }

    public Array createArrayOf(String typeName, Object[] elements) throws SQLException{
        return _conUse.createArrayOf(typeName, elements);
    }

    public Struct createStruct(String typeName, Object[] attributes) throws SQLException{
        return _conUse.createStruct(typeName, attributes);
    }

    public void setSchema(String schema) throws SQLException{
        _conUse.setSchema(schema);
    }

    public String getSchema() throws SQLException{
        return _conUse.getSchema();
    }

    public void abort(Executor executor) throws SQLException{
        _conUse.abort(executor);
    }

    public void setNetworkTimeout(Executor executor, int milliseconds) throws SQLException{
        _conUse.setNetworkTimeout(executor, milliseconds);
    }

    public int getNetworkTimeout() throws SQLException{
        return _conUse.getNetworkTimeout();
    }

    /**
     * Both unwrap and isWrapperFor answer for the physical connection, not for this wrapper.
     */
    public <T> T unwrap(Class<T> iface) throws SQLException{
        return _conUse.unwrap(iface);
    }

    public boolean isWrapperFor(Class<?> iface) throws SQLException{
        return _conUse.isWrapperFor(iface);
    }

    /**
     * Sets _useFlg to true and drops the connection reference without closing it. Afterwards
     * isClosed reports true and close() goes to the pool's release.
     */
    public void setUnUse(){

        setUseFlg(true);
        _conUse = null;
    }

}
