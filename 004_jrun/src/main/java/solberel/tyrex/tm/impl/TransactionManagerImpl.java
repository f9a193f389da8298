/*
 * Tracks the transaction each thread works in through a ThreadLocal. It also keeps each begun
 * transaction in a Xid-keyed map shared by all threads and guarded by locking the map. begin
 * creates a TransactionImpl with the thread's timeout or the default, registers it and makes it
 * current. commit, rollback and setRollbackOnly act on the current one, and TransactionImpl.finish
 * calls forget to drop it from the map and from the finishing thread.
 */
package solberel.tyrex.tm.impl;

import java.util.HashMap;
import java.util.Map;

import javax.transaction.HeuristicMixedException;
import javax.transaction.HeuristicRollbackException;
import javax.transaction.InvalidTransactionException;
import javax.transaction.NotSupportedException;
import javax.transaction.RollbackException;
import javax.transaction.Status;
import javax.transaction.SystemException;
import javax.transaction.Transaction;
import javax.transaction.xa.Xid;

import solberel.tyrex.tm.TyrexTransactionManager;

/** The server's transaction manager: transactions in this process, one per thread at most, found by Xid. */
public class TransactionManagerImpl implements TyrexTransactionManager {

    private final ThreadLocal current = new ThreadLocal();
    private final Map byXid = new HashMap();
    /**
     * Per-thread timeout in seconds for later begin calls; null means defaultTimeout is used.
     */
    private final ThreadLocal timeout = new ThreadLocal();
    private final int defaultTimeout;

    public TransactionManagerImpl(int defaultTimeoutSecs) {
        defaultTimeout = defaultTimeoutSecs;
    }

    public void begin() throws NotSupportedException, SystemException {
        // Nested transactions are refused: a thread must commit, roll back or suspend first.
        if (current.get() != null) {
            throw new NotSupportedException();
        }
        Integer t = (Integer) timeout.get();
        TransactionImpl tx = new TransactionImpl(this, t != null ? t.intValue() : defaultTimeout);
        synchronized (byXid) {
            byXid.put(tx.getXid(), tx);
        }
        current.set(tx);
    }

    void associate(TransactionImpl tx) {
        current.set(tx);
    }

    void forget(TransactionImpl tx) {
        synchronized (byXid) {
            byXid.remove(tx.getXid());
        }
        // Only the calling thread's binding is cleared; other threads that resumed the same
        // transaction keep their reference.
        if (current.get() == tx) {
            current.set(null);
        }
    }

    private TransactionImpl required() {
        TransactionImpl tx = (TransactionImpl) current.get();
        if (tx == null) {
            // Unlike getStatus, these operations need a current transaction.
            throw new IllegalStateException("no transaction");
        }
        return tx;
    }

    public void commit() throws RollbackException, HeuristicMixedException, HeuristicRollbackException, SystemException {
        required().commit();
    }

    public void rollback() throws SystemException {
        required().rollback();
    }

    public int getStatus() {
        Transaction tx = (Transaction) current.get();
        try {
            // A thread with no current transaction reads as STATUS_NO_TRANSACTION rather than an
            // exception.
            return tx == null ? Status.STATUS_NO_TRANSACTION : tx.getStatus();
        } catch (SystemException e) {
            return Status.STATUS_UNKNOWN;
        }
    }

    public Transaction getTransaction() {
        return (Transaction) current.get();
    }

    public Transaction getTransaction(Xid xid) {
        synchronized (byXid) {
            return (Transaction) byXid.get(xid);
        }
    }

    public void resume(Transaction tx) throws InvalidTransactionException {
        if (!(tx instanceof TransactionImpl)) {
            throw new InvalidTransactionException();
        }
        // Only the thread binding changes; the Xid map is not touched.
        current.set(tx);
    }

    public Transaction suspend() {
        Transaction tx = (Transaction) current.get();
        // The thread has no transaction until resume or begin.
        current.set(null);
        return tx;
    }

    public void setRollbackOnly() {
        required().setRollbackOnly();
    }

    public void setTransactionTimeout(int seconds) {
        // Zero or a negative value clears the thread's setting, so the next begin falls back to
        // the default.
        timeout.set(seconds <= 0 ? null : Integer.valueOf(seconds));
    }
}
