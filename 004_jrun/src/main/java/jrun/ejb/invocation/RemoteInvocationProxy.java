package jrun.ejb.invocation;

import jrun.ejb.EJBInvocation;

/** Runs an invocation that came from another process on a container of this one. */
public interface RemoteInvocationProxy {

    /**
     * The parameter names the container; in LocalInvocationProxy it names the bean.
     */
    EJBInvocation invoke(EJBInvocation invocation, String containerName) throws Exception;
}
