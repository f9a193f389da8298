/*
 * Runs a local EJB call in the calling process and returns the same invocation object with its
 * result filled in. getInstance hands out one shared instance. invoke finds the named container
 * and derives the argument classes from the call's signature. It then looks up the Method on the
 * local home interface, then the local interface, then EntityCollectionInterface, and dispatches
 * to the container's home or object path. Failures are logged through the container's logger and
 * rethrown, except that runtime exceptions are wrapped in an EJBException.
 */
package jrun.ejb.invocation;

import java.lang.reflect.Method;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.NoSuchObjectLocalException;
import javax.ejb.RemoveException;

import jrun.ejb.ClientInvokableContainer;
import jrun.ejb.EJBInvocation;
import jrun.ejb.EntityCollectionInterface;

import solberel.util.MethodUtils;

/**
 * Invocation manager implementation for local clients.<br>
 *
 */

public class LocalInvocationProxyImpl
    extends AbstractInvocationProxy
    implements LocalInvocationProxy
{
    /**
     * The shared instance; getInstance creates it on its first call and returns that same object
     * afterwards.
     */
    private static LocalInvocationProxyImpl invoker;

    public static LocalInvocationProxyImpl getInstance()
    {
        if ( invoker==null ) {
            invoker = new LocalInvocationProxyImpl();
        }
        return invoker;
    }

    /**
     * Constructor.
     */
    private LocalInvocationProxyImpl()
    {
        invoker = this;
    }

    /**
     * Local flavor of the remote invocation manager method.
     *
     * @param invocation Invocation properties
     * @param ejbName Name of the target container
     * @return Local method result
     * @exception Throwable The server exception thrown by the method
     */
    public EJBInvocation invoke(EJBInvocation invocation,
                                String ejbName)
        throws Throwable
    {
        Method method = null;
        boolean isHomeMethod = false;

        ClientInvokableContainer container = (ClientInvokableContainer)findContainer(ejbName);

        Class[] argTypes;
        // With no arguments, no signature is decoded, and an empty class array matches only
        // no-argument methods.
        if (invocation.getArgs() == null) {
            argTypes = new Class[0];
        } else {
            argTypes=MethodUtils.getClassesFromSignature(invocation.getSignature());
        }

        // Lookup order decides the dispatch path: a name and signature that exist on both the
        // local home and the local interface are run as a home method.
        try {
            method = container.getLocalHomeClass().
                getMethod(invocation.getMethodName(),argTypes);
            isHomeMethod = true;
        } catch (NoSuchMethodException nsm) {
            try {
                method = container.getLocalClass().
                    getMethod(invocation.getMethodName(),argTypes);
            } catch (NoSuchMethodException nsm2) {
                try {
                    method = EntityCollectionInterface.class.
                        getMethod(invocation.getMethodName(),argTypes);
                } catch (NoSuchMethodException nsm3) {
                    // When none of the three interfaces has the method, the caller gets the
                    // exception from the local home lookup, not from the later lookups.
                    throw nsm;
                }
            }
        }

        // The method is stored on the invocation before dispatch, so the container can read it
        // from there.
        invocation.setMethod(method);
        try {
            // The result is stored on the invocation, and the invocation itself is returned, which
            // is how the caller reads getMethodResult.
            if (isHomeMethod) {
                invocation.setMethodResult(container.invokeHomeMethod(invocation));
            } else {
                invocation.setMethodResult(container.invokeObjectMethod(invocation));
            }
            return invocation;
        } catch (javax.ejb.NoSuchObjectLocalException noSuchObjectLocalException) {
            container.getLogger().logError(noSuchObjectLocalException);

            throw noSuchObjectLocalException;
        }
        catch (javax.ejb.CreateException createException) {
            container.getLogger().logError(createException);

            throw createException;
        }
        catch (javax.ejb.FinderException finderException) {
            container.getLogger().logError(finderException);

            throw finderException;
        }
        catch (javax.ejb.RemoveException removeException) {
            container.getLogger().logError(removeException);

            throw removeException;
        }
        catch (javax.ejb.EJBException ejbException) {
            container.getLogger().logError(ejbException);

            throw ejbException;
        }
        catch (RuntimeException runtimeException) {
            container.getLogger().logError(runtimeException);

            throw new EJBException(runtimeException);
        }
        catch (Exception exception) {
            // Checked exceptions outside the EJB ones above, such as the NoSuchMethodException
            // from the lookup, are rethrown unchanged after logging.
            container.getLogger().logError(exception);

            throw exception;
        }
        catch (Throwable throwable) {
            container.getLogger().logError(throwable);

            throw throwable;
        }
    }

}
