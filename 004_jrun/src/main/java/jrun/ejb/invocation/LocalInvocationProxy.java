package jrun.ejb.invocation;

import jrun.ejb.EJBInvocation;

/** Runs an invocation on a container of this process. */
public interface LocalInvocationProxy {

    /**
     * Declares Throwable, so callers must catch errors as well as exceptions.
     */
    EJBInvocation invoke(EJBInvocation invocation, String ejbName) throws Throwable;
}
