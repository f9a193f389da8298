/*
 * create opens physical connections through DriverManager with the configured user, password and
 * isolation level, and wraps each one in a JRunConnection with this pool as its listener.
 * requestConnection finds the thread's active transaction in the data source's domain. With none,
 * it checks a connection out directly. With one, it reuses the connection mapped to that
 * transaction, or checks one out, enlists it and registers a synchronization that returns it after
 * completion. connectionClosed returns only connections that no transaction controls. validate and
 * expire plug connection checking and physical closing into ObjectPool.
 */
package jrun.sql.pool;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;
import javax.sql.DataSource;
import javax.transaction.Status;
import javax.transaction.Synchronization;
import javax.transaction.Transaction;
import javax.transaction.TransactionManager;

import jrun.naming.NamingService;
import jrun.sql.JRunConnection;
import jrun.sql.JRunPreparedStatement;
import jrun.sql.JRunStatement;
import jrun.transaction.TXDomainService;

import solberel.metrics.Metrics;
import solberel.pool.ObjectPool;
import solberel.util.RB;

/**
 * The connections of one data source, pooled (ObjectPool). A connection asked for inside a
 * transaction of the data source's transaction domain is enlisted in it; the transaction's
 * later requests get the same connection, which goes back to the pool when the transaction
 * ends. Otherwise a connection goes back when the application closes it.
 */
public class JDBCPool extends ObjectPool implements ConnectionEventListener {

    private final JDBCPoolMetaData md;
    /**
     * Holds this pool's four metric ids, created once in the constructor and named after the data
     * source.
     */
    private final Metrics metrics = new Metrics();
    private final int queryCount;
    private final int queryDuration;
    private final int totalQueryCount;
    private final int totalQueryDuration;
    /**
     * Maps each active transaction to its enlisted connection, locked on itself; the
     * afterCompletion callback removes the entry.
     */
    private final Map txConnections = new HashMap();
    /**
     * Stays null when caching is disabled, which usingCache reports as false.
     */
    private SQLCache cache;
    private DataSource dataSource;

    public JDBCPool(JDBCPoolMetaData md) {
        super(md);
        this.md = md;
        queryCount = metrics.createMetric(md.getName() + ".queryCount");
        queryDuration = metrics.createMetric(md.getName() + ".queryMs");
        totalQueryCount = metrics.createMetric(md.getName() + ".totalQueryCount", true);
        totalQueryDuration = metrics.createMetric(md.getName() + ".totalQueryMs", true);
        if (md.isCacheEnabled()) {
            cache = new SQLCache(md.getCacheSize(), md.getCacheRefreshInterval());
        }
    }

    /**
     * Metadata is initialized first, then the driver class is loaded and initialized with the
     * context class loader, so a driver is registered before the base pool's init.
     */
    public void init() throws Exception {
        md.init();
        if (md.getDriver() != null && md.getDriver().length() > 0) {
            Class.forName(md.getDriver(), true, Thread.currentThread().getContextClassLoader());
        }
        super.init();
    }

    protected Object create() throws Exception {
        Properties p = new Properties();
        // The user property is set unconditionally, so the user name must not be null: Properties
        // rejects null values.
        p.setProperty("user", md.getUserName());
        if (md.getPassword() != null) {
            p.setProperty("password", md.getPassword());
        }
        Connection c = DriverManager.getConnection(md.getURL(), p);
        // Uses getIsolationLevel, which falls back to READ_COMMITTED when the configured level
        // cannot be read.
        c.setTransactionIsolation(getIsolationLevel());
        JRunConnection jc = new JRunConnection(c, this);
        // Registering this pool means that when the application closes its handle,
        // connectionClosed runs.
        jc.addConnectionEventListener(this);
        return jc;
    }

    protected boolean validate(Object o) {
        return validateJRunConnection((JRunConnection) o);
    }

    /** A connection is good while it is open and answers the validation query, when there is one. */
    public boolean validateJRunConnection(JRunConnection jc) {
        try {
            Connection c = jc.getPhysicalConnection();
            // A closed connection is invalid at once, and the validation query is not run.
            if (c.isClosed()) {
                return false;
            }
            if (md.getValidationQuery() != null && md.getValidationQuery().length() > 0) {
                // The statement is closed whatever happens; any SQLException from creating it or
                // running the query marks the connection invalid.
                try (Statement s = c.createStatement()) {
                    s.execute(md.getValidationQuery());
                }
            }
            return true;
        } catch (SQLException e) {
            return false;
        }
    }

    protected void expire(Object o) {
        // The base pool drops the object first; a failure to close the physical connection is
        // ignored.
        super.expire(o);
        try {
            ((JRunConnection) o).getPhysicalConnection().close();
        } catch (SQLException e) {
            // gone already
        }
    }

    private Transaction transaction() {
        try {
            // A pool with no transaction domain configured uses "DefaultDomain".
            String domain = md.getTransactionDomain() == null ? "DefaultDomain" : md.getTransactionDomain();
            TransactionManager tm = ((TXDomainService) NamingService.lookupInServerContext("JRunTransactionService-Domain/" + domain)).getTransactionManager();
            Transaction tx = tm.getTransaction();
            // Only an ACTIVE transaction counts; for example, one marked for rollback yields null,
            // so the request gets a connection that is not enlisted. Any lookup failure also
            // yields null.
            return tx != null && tx.getStatus() == Status.STATUS_ACTIVE ? tx : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** A connection for the application (a JRunConnectionHandle), enlisted in the thread's transaction when there is one. */
    public Connection requestConnection() throws SQLException {
        final Transaction tx = transaction();
        try {
            if (tx == null) {
                // Without a transaction, each request checks out a connection and returns its
                // application handle.
                return ((JRunConnection) checkOut()).getConnection();
            }
            JRunConnection jc;
            synchronized (txConnections) {
                // A second request in the same transaction gets the connection already enlisted
                // for it.
                jc = (JRunConnection) txConnections.get(tx);
            }
            if (jc == null) {
                final JRunConnection fresh = (JRunConnection) checkOut();
                // Marked before enlisting, so closing a handle during the transaction does not
                // check the connection back in.
                fresh.setTmControlled(true);
                try {
                tx.enlistResource(fresh.getXAResource());
                tx.registerSynchronization(new Synchronization() {
                    public void beforeCompletion() {
                    }

                    // Runs after commit or rollback: the mapping is removed, the flag cleared and
                    // the connection cleaned before it rejoins the pool.
                    public void afterCompletion(int status) {
                        synchronized (txConnections) {
                            txConnections.remove(tx);
                        }
                        fresh.setTmControlled(false);
                        fresh.clean();
                        checkIn(fresh);
                    }
                });
                } catch (Exception e) {
                    // Back to the pool, unless it was enlisted: its transaction still works on it
                    fresh.setTmControlled(false);
                    // The connection is checked back in only when clean reports true.
                    if (fresh.clean()) {
                        checkIn(fresh);
                    }
                    // The rethrow reaches the outer catch: an SQLException passes through, and any
                    // other exception is wrapped.
                    throw e;
                }
                // The mapping is recorded only after both enlistment and synchronization succeed.
                synchronized (txConnections) {
                    txConnections.put(tx, fresh);
                }
                jc = fresh;
            }
            return jc.getConnection();
        } catch (SQLException e) {
            throw e;
        } catch (Exception e) {
            // The message carries the pool name and the cause's text, and the cause stays
            // attached.
            throw new SQLException(RB.getString(this, "JDBCPool.NoConnection", getPoolname(), e.toString()), e);
        }
    }

    /** The application closed its handle: the connection goes back, unless a transaction still holds it. */
    public void connectionClosed(ConnectionEvent event) {
        JRunConnection jc = (JRunConnection) event.getSource();
        // A connection a transaction controls stays out of the pool until that transaction's
        // afterCompletion.
        if (!jc.isTmControlled()) {
            jc.clean();
            checkIn(jc);
        }
    }

    public void connectionErrorOccurred(ConnectionEvent event) {
        // The error is only logged; the connection is neither checked in nor expired here.
        getLogger().logWarning(RB.getString(this, "JDBCPool.ConnectionError", getPoolname()), event.getSQLException());
    }

    /** The data source of the pool, as it is bound in the naming tree. */
    public synchronized DataSource getDataSource() {
        if (dataSource == null) {
            dataSource = new jrun.sql.JRunDataSource(this);
        }
        return dataSource;
    }

    public String getDriver() { return md.getDriver(); }
    /**
     * Any failure to read the configured level falls back to READ_COMMITTED.
     */
    public int getIsolationLevel() {
        try {
            return md.getIntIsolationLevel();
        } catch (Exception e) {
            return Connection.TRANSACTION_READ_COMMITTED;
        }
    }
    public boolean isUsingNativeResults() { return md.isNativeResults(); }
    public boolean usingCache() { return cache != null; }
    public SQLCache getCache() { return cache; }
    public Metrics getMetrics() { return metrics; }
    public int getQueryCount() { return queryCount; }
    public int getQueryDuration() { return queryDuration; }
    public int getTotalQueryCount() { return totalQueryCount; }
    public int getTotalQueryDuration() { return totalQueryDuration; }

    /** Statements are not pooled: none is kept to hand out. */
    public Object requestPooledStatement(String sql) {
        // Always null, so callers prepare a fresh statement each time.
        return null;
    }

    public void returnPooledStatement(JRunPreparedStatement ps) {
        try {
            // Returning a statement closes its native statement; an SQLException is ignored.
            ps.getNativePreparedStatement().close();
        } catch (SQLException e) {
            // closed already
        }
    }

    /**
     * No pooled statements are kept, so there is nothing to clean.
     */
    public void cleanPooledStatements(Connection c) {
    }

    public void updateLocked(JRunConnection jc) {
        // Delegates unchanged to the base pool.
        super.updateLocked(jc);
    }

    public static void closeResultSet(ResultSet rs) {
        try {
            // Swallows the SQLException so closing a result set never fails the caller.
            rs.close();
        } catch (SQLException e) {
            // closed already
        }
    }

    public static void closeStatement(JRunStatement st) {
        try {
            // Closes the native statement underneath, ignoring an SQLException.
            st.getNativeStatement().close();
        } catch (SQLException e) {
            // closed already
        }
    }
}
