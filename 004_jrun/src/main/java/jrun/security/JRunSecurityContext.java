/*
 * Keeps a fixed id, principal and credential for one caller; the caller principal is always a
 * SimplePrincipal, built from the given principal's name when it is of another type.
 */
package jrun.security;

import java.security.Principal;

import solberel.kernel.security.SecurityIdentityItfc;

/** The security context of an authenticated principal, or of an application's identity. */
public class JRunSecurityContext implements SecurityContext {

    private final Object id;
    private final SimplePrincipal principal;
    /**
     * Transient, so a serialized context arrives without its credential and getCredential then
     * returns null.
     */
    private final transient Object credential;

    public JRunSecurityContext(Object id, Principal principal, Object credential) {
        this.id = id;
        this.principal = principal instanceof SimplePrincipal ? (SimplePrincipal) principal : new SimplePrincipal(principal.getName());
        this.credential = credential;
    }

    public JRunSecurityContext(Object id, SecurityIdentityItfc identity) throws JRunSecurityException {
        // The identity's security id, as text, becomes a USER principal's name, with no
        // credential.
        this(id, new SimplePrincipal(String.valueOf(identity.getSecurityId())), null);
    }

    public Object getSecurityId() {
        return id;
    }

    public SimplePrincipal getCallerPrincipal() {
        return principal;
    }

    public Object getCredential() {
        return credential;
    }
}
