/*
 * Stand-in for the monitoring agent's API (the agent is the host and no registry serves it):
 * only what 006_com uses.
 */
package com.blueware.api.agent.weaver;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class whose methods the agent weaves into the application's class of the same name.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Weave {
    MatchType type();
}
