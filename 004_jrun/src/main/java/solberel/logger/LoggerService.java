/*
 * The server's logging service. Each message goes through its level's switch, is formatted as
 * "MM/dd HH:mm:ss level message", and has any stack trace appended. The line then goes to every
 * file handler, or to standard output when there is no handler. Starting, stopping and flushing
 * the service also starts, stops and flushes its handlers, all under a lock on the handler list.
 */
package solberel.logger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import solberel.kernel.ServiceAdapter;

/**
 * The logging service: formats each enabled message with its time and level and hands it to
 * its file handlers; with no handler, it writes to standard output.
 */
public class LoggerService extends ServiceAdapter implements LoggerServiceMBean {

    /**
     * Every read and change of this list synchronizes on the list itself, and lines are written to
     * the handlers while that lock is held.
     */
    private final List handlers = new ArrayList();
    /**
     * Debug starts off; the other four levels start on.
     */
    private boolean debug;
    private boolean info = true;
    private boolean warning = true;
    private boolean error = true;
    private boolean user = true;

    /** A logger with info, warning, error and user messages on, writing to standard output. */
    public static Logger createDefaultLogger() {
        LoggerService logger = new LoggerService();
        // Status is set straight to running with no init or start. With no handlers, every message
        // goes to standard output.
        logger.status = 3;
        return logger;
    }

    public void addLogEventHandler(FileLogEventHandler handler) {
        synchronized (handlers) {
            handlers.add(handler);
        }
    }

    /**
     * Handlers that are already running are left alone. A handler added after this call writes
     * nothing until the service is started again, because write needs status 3.
     */
    public void start() throws Exception {
        synchronized (handlers) {
            for (int i = 0; i < handlers.size(); i++) {
                FileLogEventHandler h = (FileLogEventHandler) handlers.get(i);
                if (h.getStatus() != 3) {
                    h.start();
                }
            }
        }
        super.start();
    }

    public void stop() throws Exception {
        // Flushing first means buffered lines reach the files before each handler closes its file.
        flush();
        synchronized (handlers) {
            for (int i = 0; i < handlers.size(); i++) {
                ((FileLogEventHandler) handlers.get(i)).stop();
            }
        }
        super.stop();
    }

    public void flush() {
        synchronized (handlers) {
            for (int i = 0; i < handlers.size(); i++) {
                ((FileLogEventHandler) handlers.get(i)).flush();
            }
        }
        System.out.flush();
    }

    public boolean isDebugEnabled() { return debug; }
    public boolean isInfoEnabled() { return info; }
    public boolean isWarningEnabled() { return warning; }
    public boolean isErrorEnabled() { return error; }
    public boolean isUserEnabled() { return user; }
    public void setDebugEnabled(boolean enabled) { debug = enabled; }
    public void setInfoEnabled(boolean enabled) { info = enabled; }
    public void setWarningEnabled(boolean enabled) { warning = enabled; }
    public void setErrorEnabled(boolean enabled) { error = enabled; }
    public void setUserEnabled(boolean enabled) { user = enabled; }

    /**
     * Each one-argument form passes a null Throwable. The level switch is checked before log, so a
     * disabled level costs no formatting.
     */
    public void logDebug(Object msg) { logDebug(msg, null); }
    public void logDebug(Object msg, Throwable t) { if (debug) log("debug", msg, t); }
    public void logInfo(Object msg) { logInfo(msg, null); }
    public void logInfo(Object msg, Throwable t) { if (info) log("info", msg, t); }
    public void logWarning(Object msg) { logWarning(msg, null); }
    public void logWarning(Object msg, Throwable t) { if (warning) log("warning", msg, t); }
    public void logError(Object msg) { logError(msg, null); }
    public void logError(Object msg, Throwable t) { if (error) log("error", msg, t); }
    public void logUser(Object msg, Throwable t) { if (user) log("user", msg, t); }

    protected void log(String level, Object msg, Throwable t) {
        // A Throwable passed as the message is treated as the cause: for example, logError(e) logs
        // e.toString() and then e's stack trace.
        if (msg instanceof Throwable && t == null) {
            t = (Throwable) msg;
            msg = t.toString();
        }
        StringBuffer sb = new StringBuffer();
        // A new SimpleDateFormat is made on each call because that class cannot be shared between
        // threads.
        sb.append(new SimpleDateFormat("MM/dd HH:mm:ss").format(new Date()))
          .append(' ').append(level).append(' ').append(msg);
        if (t != null) {
            StringWriter sw = new StringWriter();
            t.printStackTrace(new PrintWriter(sw));
            // The trace goes on the next line, trimmed so the entry does not end in a blank line.
            sb.append(System.lineSeparator()).append(sw.toString().trim());
        }
        String line = sb.toString();
        synchronized (handlers) {
            if (handlers.isEmpty()) {
                System.out.println(line);
            }
            for (int i = 0; i < handlers.size(); i++) {
                ((FileLogEventHandler) handlers.get(i)).write(line);
            }
        }
    }
}
