package solberel.tyrex.tm;

import javax.transaction.SystemException;
import javax.transaction.Transaction;
import javax.transaction.xa.Xid;

/** A transaction of the server's transaction manager, known by its Xid. */
public interface TyrexTransaction extends Transaction {

    Xid getXid();

    /** Associates the transaction with the calling thread, when it is not already. */
    void makeCurrentTransactionIfNecessary() throws SystemException;

    /**
     * In TransactionImpl, zero or less means no deadline.
     */
    void setTransactionTimeout(int seconds);
}
