package solberel.kernel.security;

import java.io.Serializable;

import jrun.security.JRunSecurityException;

/** An identity that an application or a server presents instead of a user name and password. */
public interface SecurityIdentityItfc extends Serializable {

    /**
     * Declared to throw so an implementation may refuse to give an id.
     */
    Object getSecurityId() throws JRunSecurityException;
}
