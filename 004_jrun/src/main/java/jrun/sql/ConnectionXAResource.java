/*
 * Lets a transaction manager drive a pooled connection through the XA interface. Only one branch
 * id is held at a time; isActive reports whether start has run without a later commit or rollback.
 * The physical connection's auto-commit mode is the only transaction state that is changed.
 */
package jrun.sql;

import java.sql.SQLException;

import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

/**
 * Runs a transaction branch on a pooled connection's own (local) transaction: start turns
 * auto-commit off, commit and rollback end the local transaction and turn it on again. A
 * prepare always votes yes, so the branch commits in the second phase.
 */
public class ConnectionXAResource implements XAResource {

    private final JRunConnection connection;
    /**
     * Non-null from a first start until commit or rollback clears it.
     */
    private Xid xid;
    private int timeout;

    public ConnectionXAResource(JRunConnection connection) {
        this.connection = connection;
    }

    public synchronized boolean isActive() {
        return xid != null;
    }

    private static XAException xa(SQLException e) {
        // Each SQL failure becomes a resource-manager error that keeps the SQLException as its
        // cause.
        XAException x = new XAException(XAException.XAER_RMERR);
        x.initCause(e);
        return x;
    }

    public synchronized void start(Xid xid, int flags) throws XAException {
        // Join and resume return early, since the branch already runs on this connection.
        if (flags == TMJOIN || flags == TMRESUME) {
            return;
        }
        // A fresh start while a branch is still open is a protocol error.
        if (this.xid != null) {
            throw new XAException(XAException.XAER_PROTO);
        }
        try {
            connection.getPhysicalConnection().setAutoCommit(false);
        } catch (SQLException e) {
            throw xa(e);
        }
        this.xid = xid;
    }

    public void end(Xid xid, int flags) {
    }

    public int prepare(Xid xid) {
        return XA_OK;
    }

    public synchronized void commit(Xid xid, boolean onePhase) throws XAException {
        try {
            connection.getPhysicalConnection().commit();
            // Auto-commit is turned on again only if the commit succeeded, yet the finally block
            // still clears xid.
            connection.getPhysicalConnection().setAutoCommit(true);
        } catch (SQLException e) {
            throw xa(e);
        } finally {
            this.xid = null;
        }
    }

    public synchronized void rollback(Xid xid) throws XAException {
        try {
            connection.getPhysicalConnection().rollback();
            connection.getPhysicalConnection().setAutoCommit(true);
        } catch (SQLException e) {
            throw xa(e);
        } finally {
            // xid is cleared even when rollback fails, so a new start is accepted afterwards.
            this.xid = null;
        }
    }

    public void forget(Xid xid) {
    }

    public Xid[] recover(int flag) {
        return new Xid[0];
    }

    public boolean isSameRM(XAResource other) {
        // Two resources count as the same only when they are one object.
        return other == this;
    }

    public int getTransactionTimeout() {
        return timeout;
    }

    public boolean setTransactionTimeout(int seconds) {
        // The timeout is only stored; nothing here enforces it.
        timeout = seconds;
        return true;
    }
}
