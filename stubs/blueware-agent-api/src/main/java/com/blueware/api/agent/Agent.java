/*
 * Stand-in for the monitoring agent's API (the agent is the host and no registry serves it):
 * only what 006_com uses.
 */
package com.blueware.api.agent;

/**
 * The agent as its public API shows it to woven code.
 */
public interface Agent {
    Logger getLogger();
}
