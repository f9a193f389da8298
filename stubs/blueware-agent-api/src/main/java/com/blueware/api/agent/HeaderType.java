/*
 * Stand-in for the monitoring agent's API (the agent is the host and no registry serves it):
 * only what 006_com uses.
 */
package com.blueware.api.agent;

/**
 * The kind of headers that an inbound or outbound header adapter carries.
 */
public enum HeaderType {
    HTTP
}
