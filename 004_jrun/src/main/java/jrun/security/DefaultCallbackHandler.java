/*
 * Fills a login module's callbacks from a fixed principal and credential: a NameCallback gets the
 * principal's name and a PasswordCallback gets the credential as characters. Any other callback
 * type ends handling with UnsupportedCallbackException, which PropertiesLoginModule uses to fall
 * back from roles to password mode.
 */
package jrun.security;

import java.security.Principal;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;

/** Answers a login module's name and password callbacks with a principal and its credential. */
public class DefaultCallbackHandler implements CallbackHandler {

    protected final Principal principal;
    protected final Object credential;

    public DefaultCallbackHandler(Principal principal, Object credential) {
        this.principal = principal;
        this.credential = credential;
    }

    public void handle(Callback[] callbacks) throws UnsupportedCallbackException {
        for (int i = 0; i < callbacks.length; i++) {
            if (callbacks[i] instanceof NameCallback) {
                ((NameCallback) callbacks[i]).setName(principal.getName());
            } else if (callbacks[i] instanceof PasswordCallback) {
                // A char[] credential is passed as is; any other non-null one goes through
                // toString, so the String "pw" becomes {'p','w'}; null stays null.
                Object c = credential;
                ((PasswordCallback) callbacks[i]).setPassword(c == null ? null
                        : c instanceof char[] ? (char[]) c : c.toString().toCharArray());
            } else {
                throw new UnsupportedCallbackException(callbacks[i]);
            }
        }
    }
}
