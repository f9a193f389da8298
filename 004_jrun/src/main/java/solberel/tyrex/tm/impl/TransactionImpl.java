/*
 * Keeps one global transaction's enlisted XA resources, registered synchronizations, status and
 * deadline. enlistResource starts each resource on the transaction's Xid, joining the branch when
 * the same resource manager is already enlisted. commit and rollback end every resource and drive
 * it to an outcome. finish then records the final status, removes the transaction from its manager
 * and tells each synchronization. Timeouts are checked lazily: getStatus turns an active
 * transaction past its deadline into marked-rollback, and enlistment, registration and commit all
 * read the status through it.
 */
package solberel.tyrex.tm.impl;

import java.util.ArrayList;
import java.util.List;

import javax.transaction.HeuristicMixedException;
import javax.transaction.RollbackException;
import javax.transaction.Status;
import javax.transaction.Synchronization;
import javax.transaction.SystemException;
import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

import solberel.tyrex.tm.TyrexTransaction;

/**
 * A transaction with its enlisted XA resources and synchronizations. It commits in one phase
 * with one resource, else in two (prepare all, then commit all); it rolls back when it is
 * marked so, when it timed out, or when a resource fails to prepare.
 */
class TransactionImpl implements TyrexTransaction {

    private final TransactionManagerImpl manager;
    /**
     * A new random Xid for each transaction; the manager's map is keyed by it.
     */
    private final Xid xid = new XidImpl();
    private final List resources = new ArrayList();
    private final List syncs = new ArrayList();
    private int status = Status.STATUS_ACTIVE;
    /**
     * Absolute time in milliseconds; Long.MAX_VALUE means no timeout.
     */
    private long deadline;

    TransactionImpl(TransactionManagerImpl manager, int timeoutSecs) {
        this.manager = manager;
        setTransactionTimeout(timeoutSecs);
    }

    public Xid getXid() {
        return xid;
    }

    public void setTransactionTimeout(int seconds) {
        // Example: 30 seconds set at time T gives T + 30000, while 0 or a negative value disables
        // the timeout. The multiplication is done in long, so large second counts do not overflow
        // int.
        deadline = seconds <= 0 ? Long.MAX_VALUE : System.currentTimeMillis() + seconds * 1000L;
    }

    public void makeCurrentTransactionIfNecessary() throws SystemException {
        // Rebinds the calling thread only when it holds a different transaction or none.
        if (manager.getTransaction() != this) {
            manager.associate(this);
        }
    }

    public synchronized int getStatus() {
        // The timeout is noticed only when the status is read; passing the deadline does not stop
        // any running work.
        if (status == Status.STATUS_ACTIVE && System.currentTimeMillis() > deadline) {
            status = Status.STATUS_MARKED_ROLLBACK;
        }
        return status;
    }

    public synchronized boolean enlistResource(XAResource res) throws RollbackException, SystemException {
        // Reads through getStatus, so a timed-out transaction refuses new work with
        // RollbackException rather than IllegalStateException.
        if (getStatus() == Status.STATUS_MARKED_ROLLBACK) {
            throw new RollbackException();
        }
        if (status != Status.STATUS_ACTIVE) {
            throw new IllegalStateException();
        }
        try {
            for (int i = 0; i < resources.size(); i++) {
                // isSameRM finds a resource manager that is already enlisted. The new handle joins
                // its branch with TMJOIN instead of being listed a second time, so commit and
                // rollback reach each manager once.
                if (((XAResource) resources.get(i)).isSameRM(res)) {
                    res.start(xid, XAResource.TMJOIN);
                    return true;
                }
            }
            res.start(xid, XAResource.TMNOFLAGS);
            resources.add(res);
            return true;
        } catch (XAException e) {
            // XA errors are reported as SystemException, with the XAException kept as the cause.
            throw (SystemException) new SystemException(e.toString()).initCause(e);
        }
    }

    public synchronized boolean delistResource(XAResource res, int flag) throws SystemException {
        try {
            // The flag is passed straight to end, such as TMSUCCESS or TMSUSPEND; the resource
            // stays in the list either way.
            res.end(xid, flag);
            return true;
        } catch (XAException e) {
            throw (SystemException) new SystemException(e.toString()).initCause(e);
        }
    }

    public synchronized void registerSynchronization(Synchronization s) throws RollbackException {
        if (getStatus() == Status.STATUS_MARKED_ROLLBACK) {
            throw new RollbackException();
        }
        // Duplicates are kept, so a synchronization registered twice is called twice.
        syncs.add(s);
    }

    public synchronized void setRollbackOnly() {
        // Any other state is left alone, so marking a finished transaction has no effect.
        if (status == Status.STATUS_ACTIVE) {
            status = Status.STATUS_MARKED_ROLLBACK;
        }
    }

    private void endAll() {
        // Every enlisted resource is ended with TMSUCCESS before the outcome is chosen; a failure
        // here does not stop the others.
        for (int i = 0; i < resources.size(); i++) {
            try {
                ((XAResource) resources.get(i)).end(xid, XAResource.TMSUCCESS);
            } catch (XAException e) {
                // ended already
            }
        }
    }

    public void commit() throws RollbackException, HeuristicMixedException, SystemException {
        // beforeCompletion runs before the lock is taken and before the timeout check, so a
        // synchronization can still call setRollbackOnly and turn the commit into a rollback.
        for (int i = 0; i < syncs.size(); i++) {
            ((Synchronization) syncs.get(i)).beforeCompletion();
        }
        synchronized (this) {
            endAll();
            // After a timeout or setRollbackOnly, every resource is rolled back and the caller
            // gets RollbackException.
            if (getStatus() == Status.STATUS_MARKED_ROLLBACK) {
                rollbackResources();
                finish(Status.STATUS_ROLLEDBACK);
                throw new RollbackException();
            }
            status = Status.STATUS_PREPARING;
            try {
                // One resource commits in one phase. Zero resources take the two-phase path, where
                // both loops are empty, and the transaction ends committed.
                if (resources.size() == 1) {
                    status = Status.STATUS_COMMITTING;
                    ((XAResource) resources.get(0)).commit(xid, true);
                } else {
                    List voters = new ArrayList();
                    for (int i = 0; i < resources.size(); i++) {
                        XAResource r = (XAResource) resources.get(i);
                        // Only XA_OK votes are committed, so a resource answering XA_RDONLY is
                        // left out of the second phase. A prepare that throws leaves the status at
                        // PREPARING, so the catch below rolls everything back.
                        if (r.prepare(xid) == XAResource.XA_OK) {
                            voters.add(r);
                        }
                    }
                    status = Status.STATUS_COMMITTING;
                    XAException failure = null;
                    // Commits go on past a failure so that every voter receives its commit; only
                    // the first error is kept and rethrown.
                    for (int i = 0; i < voters.size(); i++) {
                        try {
                            ((XAResource) voters.get(i)).commit(xid, false);
                        } catch (XAException e) {
                            if (failure == null) {
                                failure = e;
                            }
                        }
                    }
                    if (failure != null) {
                        throw failure;
                    }
                }
            } catch (XAException e) {
                // Example: with three resources, if the second commit fails after the first
                // succeeded, the outcome is mixed, so the status becomes UNKNOWN and
                // HeuristicMixedException is thrown. A failed single-resource commit instead falls
                // through to the rollback.
                if (status == Status.STATUS_COMMITTING && resources.size() > 1) {
                    finish(Status.STATUS_UNKNOWN);
                    throw (HeuristicMixedException) new HeuristicMixedException(e.toString()).initCause(e);
                }
                rollbackResources();
                finish(Status.STATUS_ROLLEDBACK);
                throw (RollbackException) new RollbackException(e.toString()).initCause(e);
            }
            // Reached only when every attempted commit succeeded.
            finish(Status.STATUS_COMMITTED);
        }
    }

    public void rollback() throws SystemException {
        synchronized (this) {
            // Rollback skips beforeCompletion; synchronizations only see afterCompletion with
            // STATUS_ROLLEDBACK.
            endAll();
            rollbackResources();
            finish(Status.STATUS_ROLLEDBACK);
        }
    }

    private void rollbackResources() {
        // An intermediate status while the rollbacks run; finish replaces it.
        status = Status.STATUS_ROLLING_BACK;
        for (int i = 0; i < resources.size(); i++) {
            try {
                ((XAResource) resources.get(i)).rollback(xid);
            } catch (XAException e) {
                // nothing more can be done for that resource
            }
        }
    }

    private void finish(int outcome) {
        status = outcome;
        // The transaction leaves the manager before afterCompletion runs, so a synchronization
        // that looks up this Xid finds nothing.
        manager.forget(this);
        for (int i = 0; i < syncs.size(); i++) {
            ((Synchronization) syncs.get(i)).afterCompletion(outcome);
        }
    }
}
