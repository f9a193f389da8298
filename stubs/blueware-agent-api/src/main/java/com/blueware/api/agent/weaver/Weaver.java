/*
 * Stand-in for the monitoring agent's API (the agent is the host and no registry serves it):
 * only what 006_com uses. There is no weaving here: the host hands in, per thread, the result
 * that the application's original method gave, and callOriginal() returns it.
 */
package com.blueware.api.agent.weaver;

/**
 * Access from a woven method to the application's original method.
 */
public final class Weaver {
    private static final ThreadLocal<Object> ORIGINAL_RESULT = new ThreadLocal<>();

    private Weaver() {
    }

    /** The host's part: the result of the original method for this thread's next woven calls. */
    public static void setOriginalResult(Object result) {
        ORIGINAL_RESULT.set(result);
    }

    /** The result of the application's original method. */
    @SuppressWarnings("unchecked")
    public static <T> T callOriginal() {
        return (T) ORIGINAL_RESULT.get();
    }
}
