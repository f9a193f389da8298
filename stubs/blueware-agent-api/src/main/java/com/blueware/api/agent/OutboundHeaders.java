/*
 * Stand-in for the monitoring agent's API (the agent is the host and no registry serves it):
 * only what 006_com uses.
 */
package com.blueware.api.agent;

/**
 * Headers of a request or response that goes out, into which the agent writes its own.
 */
public interface OutboundHeaders {
    HeaderType getHeaderType();

    void setHeader(String name, String value);
}
