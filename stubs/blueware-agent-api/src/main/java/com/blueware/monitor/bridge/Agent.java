/*
 * Stand-in for the monitoring agent's bridge (the agent is the host and no registry serves it):
 * only what 006_com uses.
 */
package com.blueware.monitor.bridge;

/**
 * The agent behind the bridge: it keeps one transaction per thread.
 */
public class Agent {
    private final ThreadLocal<Transaction> transactions = ThreadLocal.withInitial(Transaction::new);

    /** The transaction that the current thread runs in. */
    public Transaction getTransaction() {
        return transactions.get();
    }
}
