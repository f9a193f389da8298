/*
 * Binds an entity bean instance to each invocation before handing it to the next interceptor, and
 * releases it afterwards. Home calls take an instance from the container, set its remote and local
 * homes as the metadata allows, attach the caller principal, and return it to the pool in a
 * finally block. Object calls first refuse reentrant calls on non-reentrant beans. They then look
 * the primary key up in the instance cache, activating and caching on a miss or rebuilding the
 * bean object when a cached instance has none. Caller principals whose type is "ROLE" are replaced
 * with the security manager's run-as principal on both paths.
 */
package jrun.ejb.interceptors;

import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.util.NoSuchElementException;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.EJBHome;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;
import javax.ejb.NoSuchObjectLocalException;
import javax.ejb.RemoveException;

import jrun.ejb.EJBContainer;
import jrun.ejb.EJBInvocation;
import jrun.ejb.EntityContainer;
import jrun.ejb.EntityInstance;
import jrun.ejb.EntityInstanceContext;
import jrun.ejb.EntityInstanceFactory;
import jrun.ejb.Instance;
import jrun.ejb.metadata.EntityMetaData;
import jrun.ejb.persistence.EntityPersistenceManager;
import jrun.security.JRunSecurityManager;
import jrun.security.SecurityContext;
import jrun.security.SimplePrincipal;

import solberel.util.RB;
import solberel.util.Trace;

public class EntityInstanceInterceptor extends AbstractInterceptor  implements EntityInstanceInterceptorMBean
{
    /**
     * Taken from the container at construction; used only to map role-typed caller principals to a
     * run-as principal.
     */
    private JRunSecurityManager securityMan;

    public EntityInstanceInterceptor(EJBContainer container)
    {
        super(container);
        setName("EntityInstance");
        securityMan = container.getSecurityManager();
    }

    /**
     * Once an instance is obtained, the finally block clears its in-use flag and pools it even
     * when the next interceptor throws; if getInstance itself throws, instance stays null and
     * nothing is pooled.
     */
    public Object invokeHomeMethod(EJBInvocation ejbInvocation) throws Exception
    {
        if (Trace.ejb)
        {
            Trace.trace("EntityInstanceInterceptor.invokeHomeMethod");
        }

        Object result = null;

        Instance instance = null;
        try
        {
            EntityContainer entityContainer = (EntityContainer) container;

            // Get instance from pool
            instance = entityContainer.getInstance(ejbInvocation);

            EntityMetaData entityMetaData =
                (EntityMetaData) getEJBMetaData();

            // Set ejb and local ejb homes
            if (entityMetaData.isRemoteInterfacesSupported())
            {
                // The homes are set on the instance context before the next interceptor runs, so
                // the bean can reach its home during the call; a bean supporting both interface
                // kinds gets both.
                instance.getInstanceContext().setEJBHome(
                    (EJBHome) container.getEJBHome(ejbInvocation));
            }
            if (entityMetaData.isLocalInterfacesSupported())
            {
                instance.getInstanceContext().setEJBLocalHome(
                    (EJBLocalHome) container.getEJBLocalHome(ejbInvocation));
            }

            // Associate instance with caller principal
            SecurityContext securityContext = ejbInvocation.getSecurityContext();
            SimplePrincipal simplePrincipal = securityContext.getCallerPrincipal();
            // Only principals typed "ROLE" (case-insensitive) are swapped for the run-as
            // principal; any other principal is attached unchanged.
            if (simplePrincipal.getType().equalsIgnoreCase("ROLE"))
            {
                simplePrincipal = securityMan.getRunAsIdentityPrincipal(simplePrincipal);
            }
            instance.setPrincipal(simplePrincipal);

            // Associate instance with invocation
            ejbInvocation.setInstance(instance);

            // Invoke next interceptor
            result = getNext().invokeHomeMethod(ejbInvocation);

        }
        finally
        {
            if (instance != null)
            {
                instance.setInUse(false);

                // Return instance to pool
                container.getInstancePool().pool(instance);
            }
        }

        return result;
    }

    public Object invokeObjectMethod(EJBInvocation ejbInvocation) throws Exception
    {
        EntityMetaData entityMetaData =
            (EntityMetaData) container.getEJBMetaData();

        // Determine ejb method invoked
        String methodName = ejbInvocation.getMethodName();

        // Get the primary key
        Object id = ejbInvocation.getID();
        // A call is refused only when the bean is not reentrant and the invocation already holds a
        // reentrant call for this container name and primary key. For CMP 2.0 beans, methods
        // starting with get, set, find, select or jrun are exempt: a reentrant getName passes, a
        // reentrant updateName fails. For other beans every such reentrant call fails.
        if (!entityMetaData.isReentrant() &&
            ejbInvocation.hasReentrants(container.getName(), id) &&
            (!entityMetaData.isCMP20() ||
            (entityMetaData.isCMP20() && (!methodName.startsWith("get") &&
                !methodName.startsWith("find") && !methodName.startsWith("jrun") &&
                !methodName.startsWith("select") && !methodName.startsWith("set")))))
        {
            String message =
                RB.getString(this, "EntityInstanceInterceptor.NoReentry", container.getName());
            // Local callers get an EJBException and remote callers a RemoteException carrying the
            // same message.
            if (ejbInvocation.isLocal())
            {
                throw new EJBException(message);
            }
            else
            {
                throw new RemoteException(message);
            }
        }

        Object result = null;

        EntityContainer entityContainer = (EntityContainer) container;

        Instance instance = null;
        try
        {
            // Three cases follow: a miss activates the instance from the persistence store and
            // caches it; a hit with no bean object gets a fresh bean object and its primary key
            // restored; a hit with a bean object is used as is.
            instance = entityContainer.getInstanceCache().get(id);
            if (instance == null)
            {
                // Activate instance from persistence store
                EntityPersistenceManager entityPersistenceManager =
                    entityContainer.getEntityPersistenceManager();

                // Activation receives the local home for local calls and the remote home
                // otherwise, together with the invocation's security ID.
                if (ejbInvocation.isLocal())
                {
                    instance = entityPersistenceManager.activate(id, ejbInvocation.isLocal(),
                        ejbInvocation.getSecurityID(),
                        container.getEJBLocalHome(ejbInvocation));
                }
                else
                {
                    instance = entityPersistenceManager.activate(id, ejbInvocation.isLocal(),
                        ejbInvocation.getSecurityID(),
                        container.getEJBHome(ejbInvocation));
                }

                // Place instance in cache as it has been activated
                entityContainer.getInstanceCache().insert(id, instance);
            }
            else if (instance.getEnterpriseBean() == null)
            {
                // Create instance from bean class
                if (ejbInvocation.isLocal())
                {
                    EntityInstanceFactory.initInstance(entityContainer,
                        instance, ejbInvocation.isLocal(), false,
                        container.getEJBLocalHome(ejbInvocation));
                }
                else
                {
                    EntityInstanceFactory.initInstance(entityContainer,
                        instance, ejbInvocation.isLocal(), false,
                        container.getEJBHome(ejbInvocation));
                }

                // Restore the primary key on the instance context
                EntityInstanceContext entityInstanceContext =
                    (EntityInstanceContext) instance.getInstanceContext();
                // The key comes from the cached instance's own ID, so the rebuilt context matches
                // the cache entry it was found under.
                entityInstanceContext.setPrimaryKey((Object) instance.getID());
            }

            // If we got this far then we have an association
            // so associate instance with caller
            SecurityContext securityContext = ejbInvocation.getSecurityContext();
            SimplePrincipal simplePrincipal = securityContext.getCallerPrincipal();
            if (simplePrincipal.getType().equalsIgnoreCase("ROLE"))
            {
                simplePrincipal = securityMan.getRunAsIdentityPrincipal(simplePrincipal);
            }
            instance.setPrincipal(simplePrincipal);

            // Set current invocation
            ((EntityInstance)instance).setEJBInvocation(ejbInvocation);

            // Associate instance with invocation
            ejbInvocation.setInstance(instance);

            // Invoke Next interceptor
            result = getNext().invokeObjectMethod(ejbInvocation);
        }
        catch (NoSuchObjectException e)
        {
            // The key is evicted so later calls activate afresh instead of reusing the missing
            // object. A failed removal is only logged, and the original exception still
            // propagates.
            try
            {
                // Remove from cache
                entityContainer.getInstanceCache().remove(id);
            }
            catch (NoSuchElementException e2)
            {
                getLogger().logError(
                                RB.getString(this, "EntityInstanceInterceptor.RemoveFailed"));
            }

            throw e;
        }
        catch (NoSuchObjectLocalException e)
        {
            // Same eviction for the local form. NoSuchObjectLocalException is a RuntimeException
            // and NoSuchObjectException a RemoteException, so these earlier catches take them
            // before the general handlers below.
            try
            {
                // Remove from cache
                entityContainer.getInstanceCache().remove(id);
            }
            catch (NoSuchElementException e2)
            {
                getLogger().logError(
                                RB.getString(this, "EntityInstanceInterceptor.RemoveFailed"));
            }

            throw e;
        }
        catch (CreateException e)
        {
            // Required to be sent to caller
            throw e;
        }
        catch (FinderException e)
        {
            // Required to be sent to caller
            throw e;
        }
        catch (RemoveException e)
        {
            // Required to be sent to caller
            throw e;
        }
        catch (RuntimeException re)
        {
            // Remove context from pooled instance
            if (instance != null)
            {
                // System exceptions unset the instance's context before rethrowing; the create,
                // finder and remove exceptions above pass through without this.
                entityContainer.unsetContext(instance);
            }
            throw re;
        }
        catch (RemoteException re)
        {
            // Remove context from pooled instance
            if (instance != null)
            {
                entityContainer.unsetContext(instance);
            }

            throw re;
        }
        finally
        {
            if (instance != null)
            {
                // Unlike the home path, the instance is not pooled here; it stays in the instance
                // cache under its key.
                instance.setInUse(false);
            }
        }

        return result;
    }
}
