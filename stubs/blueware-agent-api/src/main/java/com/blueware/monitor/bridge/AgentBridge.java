/*
 * Stand-in for the monitoring agent's bridge (the agent is the host and no registry serves it):
 * only what 006_com uses.
 */
package com.blueware.monitor.bridge;

/**
 * Woven code's way to the agent that runs it.
 */
public final class AgentBridge {
    private static final Agent AGENT = new Agent();

    private AgentBridge() {
    }

    public static Agent getAgent() {
        return AGENT;
    }
}
