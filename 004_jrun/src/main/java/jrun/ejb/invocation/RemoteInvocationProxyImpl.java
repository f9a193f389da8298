/*
 * Runs calls from remote clients on the server, inside the target container's class loader. invoke
 * finds the container and switches the thread's context class loader to it for the length of the
 * call. It resolves the Method from two caches keyed by container hash, method name and signature.
 * On a miss it searches the home interface, then the remote interface, then
 * EntityCollectionInterface, and stores the Method in the matching cache. After dispatch the
 * result is stored on the invocation. Failures are logged and turned into the declared EJB or RMI
 * exceptions, or into InternalException.
 */
package jrun.ejb.invocation;

import java.lang.reflect.Method;
import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

import jrun.ejb.ClientInvokableContainer;
import jrun.ejb.EJBInvocation;
import jrun.ejb.EntityCollectionInterface;
import jrun.ejb.InternalException;

import solberel.cluster.ClusterManager;
import solberel.kernel.JRun;
import solberel.logger.Logger;
import solberel.util.MethodUtils;

/**
 * Invocation manager implementation for remote clients.
 *
 */

public class RemoteInvocationProxyImpl
    extends AbstractInvocationProxy
    implements RemoteInvocationProxy
{

    /**
     * One shared list, set as the known services of every invocation handled when the process is
     * not clustered.
     */
    private static ArrayList emptyList = new ArrayList();

    /**
     * Holds only methods found on the home interface; a cache hit here is what marks the call as a
     * home method.
     */
    transient private Map homeMethodCache = Collections.synchronizedMap(new HashMap());
    /**
     * The maps are synchronized HashMaps and are never cleared.
     */
    transient private Map methodCache = Collections.synchronizedMap(new HashMap());

    public EJBInvocation invoke(EJBInvocation invocation, String containerName)
        throws javax.ejb.CreateException,
               javax.ejb.FinderException,
               java.rmi.RemoteException,
               javax.ejb.RemoveException
    {
        Method method = null;
        boolean isHomeMethod = false;
        ClientInvokableContainer container = null;
        Logger logger = JRun.getLogger();

        ClassLoader origCL = Thread.currentThread().getContextClassLoader();

        try {
            container = (ClientInvokableContainer)findContainer(containerName);
            // Set before resolution and dispatch, so class loading through the context loader
            // during the call uses the container's loader. The finally block restores the original
            // loader on every path.
            Thread.currentThread().setContextClassLoader(container.getClassLoader());

            // Plain concatenation, for example container hash 42 and method "findAll" give
            // "42findAll" followed by the signature text.
            String key = container.hashCode()+invocation.getMethodName()+invocation.getSignature();

            // The object-method cache is checked first, and isHomeMethod stays false on a hit
            // there.
            method = (Method)methodCache.get(key);
            if (method == null) {
                method = (Method)homeMethodCache.get(key);
                if (method!=null) {
                    isHomeMethod=true;
                }
            }

            if (method==null) {
                Class[] argTypes;
                // No arguments means an empty class array, so only a no-argument method can match.
                if (invocation.getArgs() == null) {
                    argTypes = new Class[0];
                } else {
                    argTypes=MethodUtils.getClassesFromSignature(invocation.getSignature());
                }
                // The home interface is searched first, so a method declared on both home and
                // remote interfaces is cached and run as a home method.
                try {
                    method = container.getHomeClass().
                        getMethod(invocation.getMethodName(),argTypes);

                    isHomeMethod = true;
                    homeMethodCache.put(key,method);
                } catch (NoSuchMethodException nsm) {
                    try {
                        method = container.getRemoteClass().
                            getMethod(invocation.getMethodName(),argTypes);
                        methodCache.put(key,method);
                    } catch (NoSuchMethodException nsm2) {
                        try {
                            method = EntityCollectionInterface.class.
                                getMethod(invocation.getMethodName(),argTypes);
                            methodCache.put(key,method);
                        } catch (NoSuchMethodException nsm3) {
                            // Rethrowing the home lookup's exception sends it to the generic
                            // Exception catch below, where it is wrapped in an InternalException.
                            throw nsm;
                        }
                    }
                }
            }

            invocation.setMethod(method);
            if (isHomeMethod) {
                Object object = container.invokeHomeMethod(invocation);
                invocation.setMethodResult(object);
            } else {
                Object object = container.invokeObjectMethod(invocation);
                invocation.setMethodResult(object);
            }
        }
        catch (java.rmi.NoSuchObjectException noSuchObjectException) {
            // If findContainer failed, container is still null and the server-wide logger from
            // JRun is used instead.
            if (container!=null) {
                logger = container.getLogger();
            }
            if (logger.isErrorEnabled()) {
                logger.logError(noSuchObjectException);
            }

            // The broker gives the client the NoSuchObjectException the InternalException carries.
            throw new jrun.ejb.InternalException(noSuchObjectException);
        }
        catch (javax.ejb.CreateException createException) {
            if (container!=null) {
                logger = container.getLogger();
            }
            if (logger.isErrorEnabled()) {
                logger.logError(createException);
            }
            throw createException;
        }
        catch (javax.ejb.FinderException finderException) {
            if (container!=null) {
                logger = container.getLogger();
            }
            if (logger.isErrorEnabled()) {
                logger.logError(finderException);
            }
            throw finderException;
        }
        catch (java.rmi.RemoteException remoteException) {
            if (container!=null) {
                logger = container.getLogger();
            }
            if (logger.isErrorEnabled()) {
                logger.logError(remoteException);
            }
            throw remoteException;
        }
        catch (javax.ejb.RemoveException removeException) {
            if (container!=null) {
                logger = container.getLogger();
            }
            if (logger.isErrorEnabled()) {
                logger.logError(removeException);
            }
            throw removeException;
        }
        catch (RuntimeException runtimeException) {
            if (container!=null) {
                logger = container.getLogger();
            }
            if (logger.isErrorEnabled()) {
                logger.logError(runtimeException);
            }
            throw new java.rmi.RemoteException(runtimeException.getMessage(),runtimeException);
        }
        catch (Exception exception) {
            if (container!=null) {
                logger = container.getLogger();
            }
            if (logger.isErrorEnabled()) {
                logger.logError(exception);
            }
            throw new jrun.ejb.InternalException(exception);
        }
        catch (Throwable throwable) {
            if (container!=null) {
                logger = container.getLogger();
            }
            if (logger.isErrorEnabled()) {
                logger.logError(throwable);
            }
            throw new jrun.ejb.InternalException(throwable);
        }
        finally {
            // Runs even when findContainer throws before the loader was changed; resetting to the
            // original loader is then harmless.
            Thread.currentThread().setContextClassLoader(origCL);
        }

        // Reached only when the call succeeded, since every catch above throws.
        if (!ClusterManager.PROCESS_CLUSTERED) {
            invocation.setKnownServices(emptyList);
        }

        return invocation;
    }

}
