package jrun.sql;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.logging.Logger;

import javax.sql.DataSource;

import jrun.sql.pool.JDBCManager;
import jrun.sql.pool.JDBCPool;

/**
 * The data source of a JDBC pool, as bound in the naming tree: its connections are the pool's
 * (enlisted in the thread's transaction when there is one). Serialized, it finds its pool again
 * by name in the server it arrives in.
 */
public class JRunDataSource implements DataSource, java.io.Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Transient, so after deserialization this is null and pool() looks the pool up by name on
     * every call.
     */
    private final transient JDBCPool pool;
    private final String name;

    public JRunDataSource(JDBCPool pool) {
        this.pool = pool;
        this.name = pool.getPoolname();
    }

    private JDBCPool pool() throws SQLException {
        // With no JDBCManager, or no pool of that name, the SQLException carries the pool name.
        JDBCPool p = pool != null ? pool : JDBCManager.getInstance() == null ? null : JDBCManager.getInstance().getPool(name);
        if (p == null) {
            throw new SQLException(name);
        }
        return p;
    }

    public Connection getConnection() throws SQLException {
        return pool().requestConnection();
    }

    public Connection getConnection(String user, String password) throws SQLException {
        // User and password are ignored; every connection comes from the same pool.
        return getConnection();
    }

    public PrintWriter getLogWriter() { return null; }
    public void setLogWriter(PrintWriter out) { }
    public void setLoginTimeout(int seconds) { }
    public int getLoginTimeout() { return 0; }
    public Logger getParentLogger() { return Logger.getGlobal(); }

    public <T> T unwrap(Class<T> iface) throws SQLException {
        if (iface.isInstance(this)) {
            return iface.cast(this);
        }
        throw new SQLException(iface.getName());
    }

    public boolean isWrapperFor(Class iface) {
        return iface.isInstance(this);
    }
}
