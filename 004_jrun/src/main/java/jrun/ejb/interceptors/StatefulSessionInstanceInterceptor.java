/*
 * Binds stateful session instances to invocations. Home calls take a pooled instance or create
 * one, set the homes and principal, lock it around the next interceptor, and pool it once no lock
 * remains. Object calls find the session by ID in the instance cache, or activate it from the
 * session persistence manager, adjusting the passive and active counts. A session that cannot be
 * activated becomes a no-such-object error. Business methods on a locked instance are refused as
 * reentry. Otherwise the instance is locked and its timeout is unscheduled for the call and
 * rescheduled afterwards. Other system exceptions evict the session from the cache.
 */
package jrun.ejb.interceptors;

import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.util.NoSuchElementException;

import javax.ejb.EJBException;
import javax.ejb.EJBHome;
import javax.ejb.EJBLocalHome;
import javax.ejb.NoSuchObjectLocalException;

import jrun.ejb.EJBContainer;
import jrun.ejb.EJBInvocation;
import jrun.ejb.Instance;
import jrun.ejb.InstanceCache;
import jrun.ejb.NotPassivatedException;
import jrun.ejb.SessionFactory;
import jrun.ejb.SessionInstance;
import jrun.ejb.StatefulSessionContainer;
import jrun.ejb.metadata.SessionMetaData;
import jrun.ejb.persistence.StatefulSessionPersistenceManager;
import jrun.security.JRunSecurityManager;
import jrun.security.SecurityContext;
import jrun.security.SimplePrincipal;

import solberel.util.RB;
import solberel.util.Trace;

public class StatefulSessionInstanceInterceptor extends AbstractInterceptor
    implements StatefulSessionInstanceInterceptorMBean
{
    /**
     * Taken from the container at construction; used only to map role-typed caller principals to a
     * run-as principal.
     */
    private JRunSecurityManager securityMan;

    public StatefulSessionInstanceInterceptor(EJBContainer container)
    {
        super(container);
        setName("StatefulSessionInstance");
        securityMan = container.getSecurityManager();
    }

    /**
     * Removes the instance from the cache unless the exception is a
     * NoSuchObjectException, then rethrows the exception.
     */
    public void handleSystemException(Exception e,
        StatefulSessionContainer statefulSessionContainer, Object id) throws Exception
    {
        // Don't remove from cache if the object was not found or
        // not passivated
        if (!(e instanceof NoSuchObjectException))
        {
            // Make instance ineligible for future use
            try
            {
                // Remove from cache
                InstanceCache instanceCache =
                    statefulSessionContainer.getInstanceCache();
                // Eviction by ID means later calls with this ID no longer find the session in the
                // cache.
                instanceCache.remove(id);
            }
            catch (Exception re2)
            {
                // Any failure to remove is logged with the session ID and swallowed, so the
                // exception passed in is what propagates.
                String message =
                    RB.getString(this,
                        "StatefulSessionInstanceInterceptor.RemoveFailed", id);

                getLogger().logError(message, re2);
            }
        }

        // This method ends by throwing on every path, so the catch blocks in invokeObjectMethod
        // that call it never fall through to return a result.
        throw e;
    }

    /**
     * Home calls use any pooled instance, and fall back to the session factory when the pool
     * returns null.
     */
    public Object invokeHomeMethod(EJBInvocation ejbInvocation) throws Exception
    {
        if (Trace.ejb)
        {
            Trace.trace("StatefulSessionInstanceInterceptor: invokeHomeMethod");
        }

        Object result = null;

        Instance instance = null;
        try
        {
            instance = container.getInstancePool()
                .get();

            if (instance == null)
            {
                instance = SessionFactory.createInstance(container);
            }

            SessionMetaData statefulsessionMetaData =
                (SessionMetaData) getEJBMetaData();

            // Set ejb and local ejb homes
            if (statefulsessionMetaData.isRemoteInterfacesSupported())
            {
                instance.getInstanceContext().setEJBHome(
                    (EJBHome) container
                        .getEJBHome(ejbInvocation));
            }
            if (statefulsessionMetaData.isLocalInterfacesSupported())
            {
                instance.getInstanceContext().setEJBLocalHome(
                    (EJBLocalHome) container
                        .getEJBLocalHome(ejbInvocation));
            }

            // Associate instance with caller principal
            SecurityContext securityContext = ejbInvocation.getSecurityContext();
            SimplePrincipal simplePrincipal =
                securityContext.getCallerPrincipal();
            // Only principals typed "ROLE" (case-insensitive) are swapped for the run-as
            // principal; others are attached unchanged.
            if (simplePrincipal.getType().equalsIgnoreCase("ROLE"))
            {
                simplePrincipal = securityMan
                    .getRunAsIdentityPrincipal(simplePrincipal);
            }
            instance.setPrincipal(simplePrincipal);

            // Associate instance with invocation
            ejbInvocation.setInstance(instance);

            // Lock instance
            instance.lock();

            // Invoke next interceptor
            result = getNext().invokeHomeMethod(ejbInvocation);

        }
        finally
        {
            if (instance != null)
            {
                // The unlock balances the lock taken before the call.
                instance.unlock();

                // Only remove if the instance is not locked
                if (!instance.isLocked())
                {
                    // The instance is pooled only when no lock remains, so an instance still
                    // locked elsewhere stays out of the pool.
                    instance.setInUse(false);

                    // Return instance to pool
                    container.getInstancePool().pool(instance);
                }
            }
        }

        return result;
    }

    public Object invokeObjectMethod(EJBInvocation ejbInvocation) throws Exception
    {
        Object result = null;

        Object id = ejbInvocation.getID();

        if (Trace.ejb)
        {
            Trace.trace("StatefulSessionInstanceInterceptor.invokeObjectMethod: id = "
                + id);
        }

        StatefulSessionContainer statefulSessionContainer =
            (StatefulSessionContainer) container;

        Instance instance = null;
        // Records whether this call took the lock, so the finally block unlocks and reschedules
        // only what this call changed.
        boolean locked = false;
        // Marks the reentry refusal so the catch blocks rethrow it without evicting a session that
        // another call still holds.
        boolean reentryRejected = false;
        try
        {
            // Attempt to retrieve from cache
            instance = statefulSessionContainer.getInstanceCache().get(id);

            if (instance == null)
            {
                try
                {
                    // Activate instance from session store
                    StatefulSessionPersistenceManager statefulSessionPersistenceManager =
                        statefulSessionContainer
                            .getStatefulSessionPersistenceManager();
                    // Activation, cache insertion and the count updates go together. For example,
                    // with 3 passive and 5 active sessions, one activation leaves 2 passive and 6
                    // active.
                    instance = statefulSessionPersistenceManager.activate(id);

                    // Place in instance cache
                    statefulSessionContainer.getInstanceCache().insert(id,
                        instance);

                    // Decrement passive instance count
                    statefulSessionContainer.decrementPassive();

                    // Increment active instance count
                    statefulSessionContainer.incrementActive();
                }
                catch (NotPassivatedException npe)
                {
                    // No stored state exists for this ID. Local callers get
                    // NoSuchObjectLocalException and remote callers NoSuchObjectException.
                    String message = npe.getMessage();
                    if (ejbInvocation.isLocal())
                    {
                        throw new NoSuchObjectLocalException(message);
                    }
                    else
                    {
                        throw new NoSuchObjectException(message);
                    }
                }
            }

            // If we got this far then we have an association
            // so associate instance with caller
            SecurityContext securityContext = ejbInvocation.getSecurityContext();
            SimplePrincipal simplePrincipal =
                securityContext.getCallerPrincipal();
            if (simplePrincipal.getType().equalsIgnoreCase("ROLE"))
            {
                simplePrincipal = securityMan
                    .getRunAsIdentityPrincipal(simplePrincipal);
            }
            instance.setPrincipal(simplePrincipal);

            // Associate instance with invocation
            ejbInvocation.setInstance(instance);

            // Determine interface that the method is from
            String declaringClass = ejbInvocation.getMethod().getDeclaringClass()
                .getName();

            // Methods declared on EJBObject or EJBLocalObject, such as remove or getHandle, skip
            // the reentry check and may run on a locked instance. Any other method on a locked
            // instance is refused.
            if (!declaringClass.equals("javax.ejb.EJBObject") &&
                !declaringClass.equals("javax.ejb.EJBLocalObject"))
            {
                // Avoid reentry
                if (instance.isLocked())
                {
                    reentryRejected = true;
                    String message =
                        RB.getString(this,
                            "StatefulSessionInstanceInterceptor.ReentryNotAllowed");
                    if (ejbInvocation.isLocal())
                    {
                        throw new EJBException(message);
                    }
                    else
                    {
                        throw new RemoteException(message);
                    }
                }
            }

            // Lock instance
            instance.lock();
            // Set right after locking, so the finally block still unlocks if unscheduling the
            // timeout or the next interceptor throws.
            locked = true;

            ((StatefulSessionContainer) container)
                .unscheduleTimeout((SessionInstance) instance);

            // Invoke Next interceptor
            result = getNext().invokeObjectMethod(ejbInvocation);
        }
        catch (NoSuchElementException nsee)
        {
            // A NoSuchElementException raised anywhere in the try is reported as a missing bean,
            // naming the bean class, in the local or remote form.
            String message =
                RB.getString(this, "StatefulSessionInstanceInterceptor.BeanNotFound", 
                	container.getBeanClass().getName());
            if (ejbInvocation.isLocal())
            {
                throw new NoSuchObjectLocalException(message);
            }
            else
            {
                throw new NoSuchObjectException(message);
            }
        }
        catch (RuntimeException re)
        {
            // A refused reentry is rethrown directly, leaving the cache entry in place.
            if (reentryRejected)
            {
                throw re;
            }
            // Handle exception thrown during method invocation
            handleSystemException(re, statefulSessionContainer, id);
        }
        catch (RemoteException re)
        {
            // Same as above for the remote form of the refusal; any other RemoteException goes
            // through eviction.
            if (reentryRejected)
            {
                throw re;
            }
            // Handle exception thrown during method invocation
            handleSystemException(re, statefulSessionContainer, id);
        }
        finally
        {
            // Each exit that took the lock releases it and reschedules the timeout that was
            // unscheduled before the call. The in-use flag is cleared only when no lock remains.
            if (instance != null && locked)
            {
                instance.unlock();
                if (!instance.isLocked())
                {
                    instance.setInUse(false);
                }

                ((StatefulSessionContainer) container)
                    .scheduleTimeout((SessionInstance) instance);
            }
        }

        return result;
    }
}
