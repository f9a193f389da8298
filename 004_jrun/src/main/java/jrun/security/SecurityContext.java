package jrun.security;

import java.io.Serializable;

/** Who is calling, as the security service authenticated them. */
public interface SecurityContext extends Serializable {

    Object getSecurityId();

    SimplePrincipal getCallerPrincipal();

    /**
     * This may be null, as it is for a context built from an application identity.
     */
    Object getCredential();
}
