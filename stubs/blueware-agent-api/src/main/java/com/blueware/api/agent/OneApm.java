/*
 * Stand-in for the monitoring agent's API (the agent is the host and no registry serves it):
 * only what 006_com uses. Its log goes to java.util.logging, logger "com.blueware".
 */
package com.blueware.api.agent;

/**
 * The entry point of the agent's public API.
 */
public final class OneApm {
    private static final java.util.logging.Logger LOG = java.util.logging.Logger.getLogger("com.blueware");

    private static final Agent AGENT = () -> (level, pattern, parts) -> LOG.log(level, pattern, parts);

    private OneApm() {
    }

    public static Agent getAgent() {
        return AGENT;
    }
}
