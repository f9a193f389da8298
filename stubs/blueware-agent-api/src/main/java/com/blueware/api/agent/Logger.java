/*
 * Stand-in for the monitoring agent's API (the agent is the host and no registry serves it):
 * only what 006_com uses.
 */
package com.blueware.api.agent;

import java.util.logging.Level;

/**
 * The agent's log.
 */
public interface Logger {
    /** Logs the pattern, its {0}, {1}, ... replaced by the parts (java.text.MessageFormat). */
    void log(Level level, String pattern, Object... parts);
}
