package jrun.ejb.invocation;

/** The handler of an EJB proxy (home or object): it knows the object's id and where it runs. */
public interface ClientInvocationHandler {

    /**
     * Declared to throw any Exception, so callers must handle a failure to get the id.
     */
    Object getID() throws Exception;

    boolean isLocal();
}
