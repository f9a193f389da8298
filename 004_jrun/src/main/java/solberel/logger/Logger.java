package solberel.logger;

/**
 * The server's log: messages at the levels debug, info, warning, error and user, each level
 * switched on or off, handed to the log event handlers.
 */
public interface Logger {

    void init() throws Exception;

    void start() throws Exception;

    void stop() throws Exception;

    void destroy() throws Exception;

    void flush();

    /**
     * In LoggerService, handlers receive every formatted line; with none, lines go to standard
     * output.
     */
    void addLogEventHandler(FileLogEventHandler handler);

    boolean isDebugEnabled();

    boolean isInfoEnabled();

    boolean isWarningEnabled();

    boolean isErrorEnabled();

    boolean isUserEnabled();

    void setDebugEnabled(boolean enabled);

    void setInfoEnabled(boolean enabled);

    void setWarningEnabled(boolean enabled);

    void setErrorEnabled(boolean enabled);

    void setUserEnabled(boolean enabled);

    void logDebug(Object msg);

    void logDebug(Object msg, Throwable t);

    void logInfo(Object msg);

    void logInfo(Object msg, Throwable t);

    void logWarning(Object msg);

    void logWarning(Object msg, Throwable t);

    void logError(Object msg);

    void logError(Object msg, Throwable t);

    /**
     * User messages have only the form with a throwable; pass null for none.
     */
    void logUser(Object msg, Throwable t);
}
