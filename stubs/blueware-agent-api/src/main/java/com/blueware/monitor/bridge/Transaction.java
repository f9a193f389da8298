/*
 * Stand-in for the monitoring agent's bridge (the agent is the host and no registry serves it):
 * only what 006_com uses.
 */
package com.blueware.monitor.bridge;

import java.util.UUID;

/**
 * A monitored unit of work, named by a random id.
 */
public class Transaction {
    private final CrossProcessState crossProcessState = new CrossProcessState(UUID.randomUUID().toString());

    public CrossProcessState getCrossProcessState() {
        return crossProcessState;
    }
}
