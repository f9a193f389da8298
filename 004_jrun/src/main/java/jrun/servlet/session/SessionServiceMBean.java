package jrun.servlet.session;

/** The settings of a web application's sessions. */
public interface SessionServiceMBean {

    /** Whether the session id travels in a cookie (else only in URLs). */
    boolean getCookieActive();

    /** Seconds a session lives without a request; negative for never. */
    int getMaxInactiveInterval();
}
