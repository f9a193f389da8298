package jrun.naming;

/**
 * An object found by name that calls back into the server (an EJB home or object proxy): the
 * naming client gives it the server's address and the caller's security id.
 */
public interface SecureBinding {

    void setProviderURL(String url);

    /**
     * The caller's id, which the binding carries into its calls back.
     */
    void setSecurityID(Object id);
}
