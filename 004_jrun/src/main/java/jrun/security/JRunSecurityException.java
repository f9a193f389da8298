package jrun.security;

/** Authentication or authorization failed, or the security configuration is wrong. */
public class JRunSecurityException extends Exception {

    /**
     * Carries only a message, so callers put any cause's text into it.
     */
    public JRunSecurityException(String message) {
        super(message);
    }
}
