package jrun.ejb.interceptors;

import jrun.ejb.EJBInvocation;

/** What serves a bean call: an interceptor, or at the end of the chain the container. */
public interface Invokable {

    /**
     * Calls made on the home interface; calls on a bean object go to invokeObjectMethod.
     */
    Object invokeHomeMethod(EJBInvocation invocation) throws Exception;

    Object invokeObjectMethod(EJBInvocation invocation) throws Exception;
}
