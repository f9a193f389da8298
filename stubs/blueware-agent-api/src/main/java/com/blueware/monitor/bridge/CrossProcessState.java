/*
 * Stand-in for the monitoring agent's bridge (the agent is the host and no registry serves it):
 * only what 006_com uses.
 */
package com.blueware.monitor.bridge;

import com.blueware.api.agent.OutboundHeaders;

/**
 * What a transaction tells the processes it calls, so that they can join their work to it.
 */
public class CrossProcessState {
    /** The header that carries the calling transaction's id. */
    private static final String TRANSACTION_HEADER = "X-BlueWare-Transaction";

    private final String transactionId;

    CrossProcessState(String transactionId) {
        this.transactionId = transactionId;
    }

    /** Writes the transaction's cross-process headers into a request that goes out. */
    public void processOutboundRequestHeaders(OutboundHeaders headers) {
        headers.setHeader(TRANSACTION_HEADER, transactionId);
    }
}
