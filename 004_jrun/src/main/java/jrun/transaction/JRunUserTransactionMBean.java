package jrun.transaction;

import javax.transaction.SystemException;
import javax.transaction.xa.Xid;

import solberel.kernel.ServiceMBean;

/** The UserTransaction of the server: the transaction of the calling client thread. */
public interface JRunUserTransactionMBean extends ServiceMBean {

    /**
     * Throws SystemException when the transaction manager cannot report the transaction.
     */
    Xid getXid() throws SystemException;

    int getServiceStatus();
}
