package jrun.sql;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * The connection an application gets from a data source: it works on its pooled connection
 * until closed, which gives the pooled connection back (after the transaction, when one
 * holds it). The pooled connection's own statements are used where it has them.
 */
public class JRunConnectionHandle implements Connection {

    private JRunConnection connection;
    private final Connection physical;

    public JRunConnectionHandle(JRunConnection connection) {
        this.connection = connection;
        this.physical = connection.getPhysicalConnection();
    }

    /** Detaches the handle: it no longer reaches the pooled connection. */
    public void clearConnection() {
        connection = null;
    }

    public Connection getPhysicalConnection() {
        return physical;
    }

    private JRunConnection connection() throws SQLException {
        if (connection == null) {
            throw new SQLException("closed");
        }
        return connection;
    }

    private Connection physical() throws SQLException {
        connection();
        return physical;
    }

    public void close() throws SQLException {
        JRunConnection c = connection;
        if (c != null) {
            connection = null;
            c.sendCloseEvent();
        }
    }

    public boolean isClosed() throws SQLException {
        return connection == null || connection.isClosed();
    }

    public void abort(java.util.concurrent.Executor a0) throws java.sql.SQLException {
        physical().abort(a0);
    }
    public void clearWarnings() throws java.sql.SQLException {
        connection().clearWarnings();
    }
    public void commit() throws java.sql.SQLException {
        connection().commit();
    }
    public java.sql.Array createArrayOf(java.lang.String a0, java.lang.Object[] a1) throws java.sql.SQLException {
        return physical().createArrayOf(a0, a1);
    }
    public java.sql.Blob createBlob() throws java.sql.SQLException {
        return physical().createBlob();
    }
    public java.sql.Clob createClob() throws java.sql.SQLException {
        return physical().createClob();
    }
    public java.sql.NClob createNClob() throws java.sql.SQLException {
        return physical().createNClob();
    }
    public java.sql.SQLXML createSQLXML() throws java.sql.SQLException {
        return physical().createSQLXML();
    }
    public java.sql.Statement createStatement() throws java.sql.SQLException {
        return connection().createStatement();
    }
    public java.sql.Statement createStatement(int a0, int a1, int a2) throws java.sql.SQLException {
        return physical().createStatement(a0, a1, a2);
    }
    public java.sql.Statement createStatement(int a0, int a1) throws java.sql.SQLException {
        return connection().createStatement(a0, a1);
    }
    public java.sql.Struct createStruct(java.lang.String a0, java.lang.Object[] a1) throws java.sql.SQLException {
        return physical().createStruct(a0, a1);
    }
    public boolean getAutoCommit() throws java.sql.SQLException {
        return connection().getAutoCommit();
    }
    public java.lang.String getCatalog() throws java.sql.SQLException {
        return connection().getCatalog();
    }
    public java.util.Properties getClientInfo() throws java.sql.SQLException {
        return physical().getClientInfo();
    }
    public java.lang.String getClientInfo(java.lang.String a0) throws java.sql.SQLException {
        return physical().getClientInfo(a0);
    }
    public int getHoldability() throws java.sql.SQLException {
        return physical().getHoldability();
    }
    public java.sql.DatabaseMetaData getMetaData() throws java.sql.SQLException {
        return connection().getMetaData();
    }
    public int getNetworkTimeout() throws java.sql.SQLException {
        return physical().getNetworkTimeout();
    }
    public java.lang.String getSchema() throws java.sql.SQLException {
        return physical().getSchema();
    }
    public int getTransactionIsolation() throws java.sql.SQLException {
        return connection().getTransactionIsolation();
    }
    public java.util.Map getTypeMap() throws java.sql.SQLException {
        return connection().getTypeMap();
    }
    public java.sql.SQLWarning getWarnings() throws java.sql.SQLException {
        return connection().getWarnings();
    }
    public boolean isReadOnly() throws java.sql.SQLException {
        return connection().isReadOnly();
    }
    public boolean isValid(int a0) throws java.sql.SQLException {
        return physical().isValid(a0);
    }
    public boolean isWrapperFor(java.lang.Class a0) throws java.sql.SQLException {
        return physical().isWrapperFor(a0);
    }
    public java.lang.String nativeSQL(java.lang.String a0) throws java.sql.SQLException {
        return connection().nativeSQL(a0);
    }
    public java.sql.CallableStatement prepareCall(java.lang.String a0, int a1, int a2, int a3) throws java.sql.SQLException {
        return physical().prepareCall(a0, a1, a2, a3);
    }
    public java.sql.CallableStatement prepareCall(java.lang.String a0, int a1, int a2) throws java.sql.SQLException {
        return connection().prepareCall(a0, a1, a2);
    }
    public java.sql.CallableStatement prepareCall(java.lang.String a0) throws java.sql.SQLException {
        return connection().prepareCall(a0);
    }
    public java.sql.PreparedStatement prepareStatement(java.lang.String a0, int[] a1) throws java.sql.SQLException {
        return physical().prepareStatement(a0, a1);
    }
    public java.sql.PreparedStatement prepareStatement(java.lang.String a0, java.lang.String[] a1) throws java.sql.SQLException {
        return physical().prepareStatement(a0, a1);
    }
    public java.sql.PreparedStatement prepareStatement(java.lang.String a0, int a1, int a2, int a3) throws java.sql.SQLException {
        return physical().prepareStatement(a0, a1, a2, a3);
    }
    public java.sql.PreparedStatement prepareStatement(java.lang.String a0, int a1, int a2) throws java.sql.SQLException {
        return connection().prepareStatement(a0, a1, a2);
    }
    public java.sql.PreparedStatement prepareStatement(java.lang.String a0, int a1) throws java.sql.SQLException {
        return physical().prepareStatement(a0, a1);
    }
    public java.sql.PreparedStatement prepareStatement(java.lang.String a0) throws java.sql.SQLException {
        return connection().prepareStatement(a0);
    }
    public void releaseSavepoint(java.sql.Savepoint a0) throws java.sql.SQLException {
        physical().releaseSavepoint(a0);
    }
    public void rollback() throws java.sql.SQLException {
        connection().rollback();
    }
    public void rollback(java.sql.Savepoint a0) throws java.sql.SQLException {
        physical().rollback(a0);
    }
    public void setAutoCommit(boolean a0) throws java.sql.SQLException {
        connection().setAutoCommit(a0);
    }
    public void setCatalog(java.lang.String a0) throws java.sql.SQLException {
        connection().setCatalog(a0);
    }
    public void setClientInfo(java.lang.String a0, java.lang.String a1) throws java.sql.SQLClientInfoException {
        try {
            physical().setClientInfo(a0, a1);
        } catch (java.sql.SQLClientInfoException e) {
            throw e;
        } catch (SQLException e) {
            throw new java.sql.SQLClientInfoException(e.getMessage(), null, e);
        }
    }
    public void setClientInfo(java.util.Properties a0) throws java.sql.SQLClientInfoException {
        try {
            physical().setClientInfo(a0);
        } catch (java.sql.SQLClientInfoException e) {
            throw e;
        } catch (SQLException e) {
            throw new java.sql.SQLClientInfoException(e.getMessage(), null, e);
        }
    }
    public void setHoldability(int a0) throws java.sql.SQLException {
        physical().setHoldability(a0);
    }
    public void setNetworkTimeout(java.util.concurrent.Executor a0, int a1) throws java.sql.SQLException {
        physical().setNetworkTimeout(a0, a1);
    }
    public void setReadOnly(boolean a0) throws java.sql.SQLException {
        connection().setReadOnly(a0);
    }
    public java.sql.Savepoint setSavepoint() throws java.sql.SQLException {
        return physical().setSavepoint();
    }
    public java.sql.Savepoint setSavepoint(java.lang.String a0) throws java.sql.SQLException {
        return physical().setSavepoint(a0);
    }
    public void setSchema(java.lang.String a0) throws java.sql.SQLException {
        physical().setSchema(a0);
    }
    public void setTransactionIsolation(int a0) throws java.sql.SQLException {
        connection().setTransactionIsolation(a0);
    }
    public void setTypeMap(java.util.Map a0) throws java.sql.SQLException {
        connection().setTypeMap(a0);
    }
    public <T> T unwrap(Class<T> a0) throws java.sql.SQLException {
        return physical().unwrap(a0);
    }
}
