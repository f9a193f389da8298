/*
 * Stand-in for the collaboration server's logger (its SDK is not served): the members the event
 * listeners call, written over java.util.logging under the class's name.
 */
package com.vasoftware.sf.common.logger;

import java.util.logging.Level;

public final class Logger {
    private final java.util.logging.Logger delegate;

    private Logger(java.util.logging.Logger delegate) {
        this.delegate = delegate;
    }

    public static Logger getLogger(Class<?> type) {
        return new Logger(java.util.logging.Logger.getLogger(type.getName()));
    }

    public void info(Object message) {
        delegate.logp(Level.INFO, delegate.getName(), null, String.valueOf(message));
    }

    public void error(Object message, Throwable cause) {
        delegate.logp(Level.SEVERE, delegate.getName(), null, String.valueOf(message), cause);
    }
}
