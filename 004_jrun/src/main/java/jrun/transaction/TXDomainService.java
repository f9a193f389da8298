package jrun.transaction;

import javax.transaction.TransactionManager;

import jrun.naming.NamingService;

import solberel.kernel.ServiceAdapter;
import solberel.tyrex.tm.impl.TransactionManagerImpl;

/**
 * A transaction domain: the transaction manager of the server's transactions (default timeout
 * TransactionTimeout seconds), registered in the server context as
 * JRunTransactionService-Domain/name, and its UserTransaction.
 */
public class TXDomainService extends ServiceAdapter implements TXDomainServiceMBean {

    /**
     * This is given to the manager in init, so a later change does not reach an existing manager.
     */
    private int timeout = 60;
    private TransactionManagerImpl tm;
    private JRunUserTransaction userTransaction;

    public int getTransactionTimeout() {
        return timeout;
    }

    public void setTransactionTimeout(int seconds) {
        timeout = seconds;
    }

    public TransactionManager getTransactionManager() {
        return tm;
    }

    public void init() throws Exception {
        // The manager exists before the binding, so a lookup never finds a domain without one. It
        // is null before init.
        tm = new TransactionManagerImpl(timeout);
        userTransaction = new JRunUserTransaction(tm);
        userTransaction.setName(JRunUserTransaction.OBJECT_NAME);
        // JDBCPool and UserTransactionFactory look the domain up under this exact name:
        // "JRunTransactionService-Domain/DefaultDomain" for a domain named DefaultDomain.
        NamingService.bindInServerContext("JRunTransactionService-Domain/" + getName(), this);
        super.init();
    }

    /** The UserTransaction of the domain, which components find as java:comp/UserTransaction. */
    public JRunUserTransaction getUserTransaction() {
        return userTransaction;
    }

    public void stop() throws Exception {
        // After stop the lookups fail, and JDBCPool then treats requests as outside any
        // transaction.
        NamingService.unbindInServerContext("JRunTransactionService-Domain/" + getName());
        super.stop();
    }
}
