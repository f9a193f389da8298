/*
 * Answers a NameCallback with the principal's name and a RolesCallback with the role collection
 * given at construction; any other callback, such as a password request, stops handling with
 * UnsupportedCallbackException.
 */
package jrun.security;

import java.security.Principal;
import java.util.Collection;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.UnsupportedCallbackException;

/** Answers a login module's name and roles callbacks: is the principal in one of these roles? */
public class RolesCallbackHandler implements CallbackHandler {

    private final Principal principal;
    private final Collection roles;

    public RolesCallbackHandler(Principal principal, Object roles) {
        this.principal = principal;
        // The roles argument must be a Collection, or this cast throws ClassCastException; null
        // passes through.
        this.roles = (Collection) roles;
    }

    public void handle(Callback[] callbacks) throws UnsupportedCallbackException {
        for (int i = 0; i < callbacks.length; i++) {
            if (callbacks[i] instanceof NameCallback) {
                ((NameCallback) callbacks[i]).setName(principal.getName());
            } else if (callbacks[i] instanceof RolesCallback) {
                ((RolesCallback) callbacks[i]).setRoles(roles);
            } else {
                // Callbacks before the unsupported one have already been filled.
                throw new UnsupportedCallbackException(callbacks[i]);
            }
        }
    }
}
