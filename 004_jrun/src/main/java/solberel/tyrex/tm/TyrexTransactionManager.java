package solberel.tyrex.tm;

import javax.transaction.Transaction;
import javax.transaction.TransactionManager;
import javax.transaction.xa.Xid;

/** The server's transaction manager, which also finds a transaction by its Xid. */
public interface TyrexTransactionManager extends TransactionManager {

    /**
     * Gives null when no live transaction of this manager has that Xid.
     */
    Transaction getTransaction(Xid xid);
}
