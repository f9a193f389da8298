/*
 * Tests user transactions in two ways. One way goes through EnvServlet on the running server and
 * checks the rows left in jrun_tx; the other works directly on a fresh TransactionManagerImpl with
 * no server involved. The servlet cases pass tx and id as query parameters and read the status
 * line the servlet prints. The direct cases call begin, suspend, resume and commit themselves. One
 * of them uses proxy XA resources that log their calls, to check how a failed commit on one
 * resource affects the others.
 */
package jrun.transaction;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.transaction.HeuristicMixedException;
import javax.transaction.NotSupportedException;
import javax.transaction.Status;
import javax.transaction.Transaction;
import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import jrun.Db;
import jrun.TestServer;
import solberel.tyrex.tm.impl.TransactionManagerImpl;

/** A servlet's UserTransaction (java:comp/UserTransaction) around work on the pooled data source. */
class UserTransactionTest {

    static TestServer server;

    @BeforeAll
    static void start() throws Exception {
        server = TestServer.start();
        Db.exec("drop table if exists jrun_tx", "create table jrun_tx(id int primary key)");
    }

    @AfterAll
    static void stop() throws Exception {
        server.stop();
        Db.exec("drop table if exists jrun_tx");
    }

    @Test
    void beginWorkCommitKeepsTheRows() throws Exception {
        TestServer.Response r = server.get("/sample/env?tx=commit&id=1");
        assertEquals(200, r.status, r.body);
        // Status 6 is Status.STATUS_NO_TRANSACTION: after the commit the thread has no transaction
        // left.
        assertTrue(r.body.contains("tx=commit status=6"), r.body);
        assertEquals(1, Db.count("select count(*) from jrun_tx where id = 1"));
    }

    @Test
    void beginWorkRollbackDropsThem() throws Exception {
        TestServer.Response r = server.get("/sample/env?tx=rollback&id=2");
        assertEquals(200, r.status, r.body);
        assertTrue(r.body.contains("tx=rollback status=6"), r.body);
        // The row inserted inside the rolled-back transaction is gone.
        assertEquals(0, Db.count("select count(*) from jrun_tx where id = 2"));
    }

    @Test
    void aRemoteClientsSecondBeginWhileItsTransactionIsActiveLeavesNoNewTransactionOnTheServerThread() throws Exception {
        TransactionManagerImpl tm = new TransactionManagerImpl(0);
        JRunUserTransaction ut = new JRunUserTransaction(tm);
        Integer client = Integer.valueOf(Thread.currentThread().hashCode() + 1);
        ut.begin(client);
        // Suspending detaches the first transaction from the thread, so any transaction found on
        // the thread after the next begin could only be a new one.
        Transaction first = tm.suspend();
        assertThrows(NotSupportedException.class, () -> ut.begin(client));
        // The refused begin left no transaction associated with the thread.
        assertNull(tm.getTransaction());
        assertEquals(Status.STATUS_ACTIVE, first.getStatus());
        // Resumed and rolled back so the manager is left with nothing open.
        tm.resume(first);
        tm.rollback();
    }

    @Test
    void whenOneResourceFailsToCommitTheOthersAreStillCommitted() throws Exception {
        TransactionManagerImpl tm = new TransactionManagerImpl(0);
        List<String> log = new ArrayList<>();
        tm.begin();
        tm.getTransaction().enlistResource(resource(log, "a", true));
        tm.getTransaction().enlistResource(resource(log, "b", false));
        // a fails with XAER_RMERR while b commits, so the outcome is mixed.
        assertThrows(HeuristicMixedException.class, tm::commit);
        // b committed despite a's failure, and neither resource was rolled back.
        assertEquals(List.of("b commit"), log);
    }

    /** An XA resource that votes yes and logs its commit, or fails it. */
    private static XAResource resource(List<String> log, String name, boolean failCommit) {
        return (XAResource) Proxy.newProxyInstance(UserTransactionTest.class.getClassLoader(), new Class[] {XAResource.class},
                (p, m, a) -> {
                    switch (m.getName()) {
                        case "commit":
                            if (failCommit) {
                                throw new XAException(XAException.XAER_RMERR);
                            }
                            log.add(name + " commit");
                            return null;
                        case "rollback":
                            log.add(name + " rollback");
                            return null;
                        case "prepare":
                            // Voting XA_OK lets both resources reach the commit phase.
                            return XAResource.XA_OK;
                        case "isSameRM":
                        case "equals":
                            // isSameRM and equals compare identity, so each proxy counts as its
                            // own resource manager and both are enlisted separately.
                            return p == a[0];
                        case "hashCode":
                            return System.identityHashCode(p);
                        default:
                            // Methods returning boolean answer true; the others get null, which
                            // serves void calls such as start and end.
                            return m.getReturnType() == boolean.class ? Boolean.TRUE : null;
                    }
                });
    }

    @Test
    void closingAHandleOfAnEndedTransactionLeavesAnotherCallersConnectionOpen() throws Exception {
        TestServer.Response r = server.get("/sample/env?tx=two");
        assertEquals(200, r.status, r.body);
        // EnvServlet's tx=two case prints whether closing a handle from the committed transaction
        // closed a connection taken afterwards.
        assertTrue(r.body.contains("other closed=false"), r.body);
    }
}
