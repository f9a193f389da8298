/*
 * Hands an application a Connection that forwards each call to one of two targets. Common calls go
 * to the pooled JRunConnection: commit, rollback, auto-commit, isolation, catalog, metadata, and
 * the statement factories that take no holdability, keys or column arguments. The rest go to the
 * physical connection captured at construction: savepoints, holdability, client info, schema,
 * timeouts, the LOB and array factories, unwrap, and the wider statement overloads. Both routes
 * pass the same guard, so once close or clearConnection has nulled the pooled reference, every
 * forwarded call fails with a "closed" SQLException.
 */
package jrun.sql;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * The connection an application gets from a data source: it works on its pooled connection
 * until closed, which gives the pooled connection back (after the transaction, when one
 * holds it). The pooled connection's own statements are used where it has them.
 */
public class JRunConnectionHandle implements Connection {

    /**
     * Null means the handle is detached. It is not final because close and clearConnection both
     * clear it, and every forwarding method checks it through connection().
     */
    private JRunConnection connection;
    /**
     * Read once from the pooled connection, so it stays reachable through getPhysicalConnection
     * after the handle is detached. Forwarding to it still requires the pooled reference to be
     * set.
     */
    private final Connection physical;

    /**
     * The pooled connection must be non-null, because its physical connection is read here
     * straight away.
     */
    public JRunConnectionHandle(JRunConnection connection) {
        this.connection = connection;
        this.physical = connection.getPhysicalConnection();
    }

    /** Detaches the handle: it no longer reaches the pooled connection. */
    public void clearConnection() {
        // Unlike close, this sends no close event. Clearing the handle this way does not hand the
        // pooled connection back through this handle.
        connection = null;
    }

    /**
     * There is no open check here, so the physical connection is returned even after close or
     * clearConnection.
     */
    public Connection getPhysicalConnection() {
        return physical;
    }

    /**
     * The single guard that every forwarding method runs first. Its "closed" SQLException is what
     * callers see after close.
     */
    private JRunConnection connection() throws SQLException {
        if (connection == null) {
            throw new SQLException("closed");
        }
        return connection;
    }

    /**
     * Calls connection() only for its null check and discards the result. Physical-route calls
     * therefore fail exactly when pooled-route calls do.
     */
    private Connection physical() throws SQLException {
        connection();
        return physical;
    }

    /**
     * Copies the field and nulls it before sending the event. A second close, or one made while
     * the event is handled, finds null and sends nothing. The handle also stays closed if
     * sendCloseEvent throws.
     */
    public void close() throws SQLException {
        JRunConnection c = connection;
        if (c != null) {
            connection = null;
            c.sendCloseEvent();
        }
    }

    /**
     * A detached handle is always closed. Otherwise the answer comes from the pooled connection,
     * so the handle reports closed when that connection does.
     */
    public boolean isClosed() throws SQLException {
        return connection == null || connection.isClosed();
    }

    public void abort(java.util.concurrent.Executor executor) throws java.sql.SQLException {
        physical().abort(executor);
    }
    public void clearWarnings() throws java.sql.SQLException {
        connection().clearWarnings();
    }
    public void commit() throws java.sql.SQLException {
        connection().commit();
    }
    public java.sql.Array createArrayOf(java.lang.String typeName, java.lang.Object[] elements) throws java.sql.SQLException {
        return physical().createArrayOf(typeName, elements);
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
    /**
     * This no-argument factory and the two-argument one below go through the pooled connection,
     * which can supply its own statements. The holdability form goes to the physical connection.
     */
    public java.sql.Statement createStatement() throws java.sql.SQLException {
        return connection().createStatement();
    }
    public java.sql.Statement createStatement(int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws java.sql.SQLException {
        return physical().createStatement(resultSetType, resultSetConcurrency, resultSetHoldability);
    }
    public java.sql.Statement createStatement(int resultSetType, int resultSetConcurrency) throws java.sql.SQLException {
        return connection().createStatement(resultSetType, resultSetConcurrency);
    }
    public java.sql.Struct createStruct(java.lang.String typeName, java.lang.Object[] attributes) throws java.sql.SQLException {
        return physical().createStruct(typeName, attributes);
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
    public java.lang.String getClientInfo(java.lang.String name) throws java.sql.SQLException {
        return physical().getClientInfo(name);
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
    public boolean isValid(int timeout) throws java.sql.SQLException {
        return physical().isValid(timeout);
    }
    public boolean isWrapperFor(java.lang.Class iface) throws java.sql.SQLException {
        return physical().isWrapperFor(iface);
    }
    public java.lang.String nativeSQL(java.lang.String sql) throws java.sql.SQLException {
        return connection().nativeSQL(sql);
    }
    /**
     * Adding holdability switches the route: this call reaches the driver's connection directly,
     * while the two shorter prepareCall forms go through the pooled connection.
     */
    public java.sql.CallableStatement prepareCall(java.lang.String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws java.sql.SQLException {
        return physical().prepareCall(sql, resultSetType, resultSetConcurrency, resultSetHoldability);
    }
    public java.sql.CallableStatement prepareCall(java.lang.String sql, int resultSetType, int resultSetConcurrency) throws java.sql.SQLException {
        return connection().prepareCall(sql, resultSetType, resultSetConcurrency);
    }
    public java.sql.CallableStatement prepareCall(java.lang.String sql) throws java.sql.SQLException {
        return connection().prepareCall(sql);
    }
    /**
     * Key-returning and holdability variants of prepareStatement bypass the pooled connection.
     * Only prepareStatement(sql) and prepareStatement(sql, type, concurrency) use its statements.
     */
    public java.sql.PreparedStatement prepareStatement(java.lang.String sql, int[] columnIndexes) throws java.sql.SQLException {
        return physical().prepareStatement(sql, columnIndexes);
    }
    public java.sql.PreparedStatement prepareStatement(java.lang.String sql, java.lang.String[] columnNames) throws java.sql.SQLException {
        return physical().prepareStatement(sql, columnNames);
    }
    public java.sql.PreparedStatement prepareStatement(java.lang.String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws java.sql.SQLException {
        return physical().prepareStatement(sql, resultSetType, resultSetConcurrency, resultSetHoldability);
    }
    public java.sql.PreparedStatement prepareStatement(java.lang.String sql, int resultSetType, int resultSetConcurrency) throws java.sql.SQLException {
        return connection().prepareStatement(sql, resultSetType, resultSetConcurrency);
    }
    public java.sql.PreparedStatement prepareStatement(java.lang.String sql, int autoGeneratedKeys) throws java.sql.SQLException {
        return physical().prepareStatement(sql, autoGeneratedKeys);
    }
    public java.sql.PreparedStatement prepareStatement(java.lang.String sql) throws java.sql.SQLException {
        return connection().prepareStatement(sql);
    }
    public void releaseSavepoint(java.sql.Savepoint savepoint) throws java.sql.SQLException {
        physical().releaseSavepoint(savepoint);
    }
    public void rollback() throws java.sql.SQLException {
        connection().rollback();
    }
    public void rollback(java.sql.Savepoint savepoint) throws java.sql.SQLException {
        physical().rollback(savepoint);
    }
    public void setAutoCommit(boolean autoCommit) throws java.sql.SQLException {
        connection().setAutoCommit(autoCommit);
    }
    public void setCatalog(java.lang.String catalog) throws java.sql.SQLException {
        connection().setCatalog(catalog);
    }
    /**
     * The interface lets this method throw only SQLClientInfoException. A client-info failure is
     * rethrown unchanged, and any other SQLException, including the "closed" one from the guard,
     * is wrapped with its message and cause and a null map of failed properties.
     */
    public void setClientInfo(java.lang.String name, java.lang.String value) throws java.sql.SQLClientInfoException {
        try {
            physical().setClientInfo(name, value);
        } catch (java.sql.SQLClientInfoException e) {
            throw e;
        } catch (SQLException e) {
            throw new java.sql.SQLClientInfoException(e.getMessage(), null, e);
        }
    }
    /**
     * The same wrapping as the single-property form: the original SQLException stays reachable as
     * the cause.
     */
    public void setClientInfo(java.util.Properties properties) throws java.sql.SQLClientInfoException {
        try {
            physical().setClientInfo(properties);
        } catch (java.sql.SQLClientInfoException e) {
            throw e;
        } catch (SQLException e) {
            throw new java.sql.SQLClientInfoException(e.getMessage(), null, e);
        }
    }
    public void setHoldability(int holdability) throws java.sql.SQLException {
        physical().setHoldability(holdability);
    }
    public void setNetworkTimeout(java.util.concurrent.Executor executor, int milliseconds) throws java.sql.SQLException {
        physical().setNetworkTimeout(executor, milliseconds);
    }
    public void setReadOnly(boolean readOnly) throws java.sql.SQLException {
        connection().setReadOnly(readOnly);
    }
    /**
     * Savepoints are created on, rolled back on and released on the physical connection alike, so
     * one savepoint works across all three calls.
     */
    public java.sql.Savepoint setSavepoint() throws java.sql.SQLException {
        return physical().setSavepoint();
    }
    public java.sql.Savepoint setSavepoint(java.lang.String name) throws java.sql.SQLException {
        return physical().setSavepoint(name);
    }
    public void setSchema(java.lang.String schema) throws java.sql.SQLException {
        physical().setSchema(schema);
    }
    public void setTransactionIsolation(int level) throws java.sql.SQLException {
        connection().setTransactionIsolation(level);
    }
    public void setTypeMap(java.util.Map map) throws java.sql.SQLException {
        connection().setTypeMap(map);
    }
    /**
     * Both unwrap and isWrapperFor answer for the physical connection, not the handle. Unwrapping
     * yields the driver's objects, and an interface only the handle implements is judged by the
     * physical connection.
     */
    public <T> T unwrap(Class<T> iface) throws java.sql.SQLException {
        return physical().unwrap(iface);
    }
}
