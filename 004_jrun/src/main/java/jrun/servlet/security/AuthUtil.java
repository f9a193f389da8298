package jrun.servlet.security;

import javax.servlet.http.HttpSession;

import jrun.servlet.ForwardRequest;

/** The state of a session's form login, kept in the session. */
public final class AuthUtil {

    /**
     * The order is new user, then login in progress, then valid.
     */
    public static final Integer AUTH_STATE_NEW_USER = Integer.valueOf(0);
    public static final Integer AUTH_STATE_IN_PROGRESS = Integer.valueOf(1);
    public static final Integer AUTH_STATE_VALID = Integer.valueOf(2);

    static final String STATE = "jrun.security.authState";

    private AuthUtil() {
    }

    /** The session's state; a missing session or state is a new user. */
    public static Integer getState(HttpSession session) {
        // A missing session or attribute counts as a new user, so callers never get null.
        Integer state = session == null ? null : (Integer) session.getAttribute(STATE);
        return state == null ? AUTH_STATE_NEW_USER : state;
    }

    public static void saveState(HttpSession session, Integer state) {
        // Without a session nothing is stored, so the next read falls back to new user.
        if (session != null) {
            session.setAttribute(STATE, state);
        }
    }

    /** The URI the client asked for, without the context path's host part. */
    public static String getRequestURI(ForwardRequest request) {
        // Path info is null for many mappings; without the check, concatenation would append the
        // text "null".
        return request.getContextPath() + request.getServletPath() + (request.getPathInfo() == null ? "" : request.getPathInfo());
    }
}
