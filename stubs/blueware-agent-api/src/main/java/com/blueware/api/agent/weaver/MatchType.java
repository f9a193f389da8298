/*
 * Stand-in for the monitoring agent's API (the agent is the host and no registry serves it):
 * only what 006_com uses.
 */
package com.blueware.api.agent.weaver;

/**
 * How a weave class is matched to the application's class it is woven into.
 */
public enum MatchType {
    /** Into the class of the same name only. */
    ExactClass
}
