/*
 * Stand-in for the monitoring agent's API (the agent is the host and no registry serves it):
 * only what 006_com uses.
 */
package com.blueware.api.agent;

/**
 * Headers of a request or response that came in, as the agent reads them.
 */
public interface InboundHeaders {
    HeaderType getHeaderType();

    /** The header's value, or null when it is absent. */
    String getHeader(String name);
}
