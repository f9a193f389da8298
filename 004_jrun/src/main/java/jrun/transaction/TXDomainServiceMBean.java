/*
 * Management interface for a transaction domain's default timeout in seconds, which init passes to
 * the transaction manager.
 */
package jrun.transaction;

import solberel.kernel.ServiceMBean;

public interface TXDomainServiceMBean extends ServiceMBean {
    int getTransactionTimeout();

    void setTransactionTimeout(int seconds);
}
