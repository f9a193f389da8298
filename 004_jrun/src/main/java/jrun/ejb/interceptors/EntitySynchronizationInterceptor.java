package jrun.ejb.interceptors;

import java.rmi.NoSuchObjectException;

import javax.ejb.NoSuchEntityException;
import javax.ejb.NoSuchObjectLocalException;

import jrun.ejb.EJBContainer;
import jrun.ejb.EJBInvocation;
import jrun.ejb.EntityContainer;
import jrun.ejb.EntityInstance;
import jrun.ejb.metadata.EntityMetaData;
import jrun.ejb.persistence.EntityPersistenceManager;

/**
 * Loads entity state before an object method and stores it afterwards. Both depend on the commit
 * option and on whether the state changed.
 */
public class EntitySynchronizationInterceptor extends AbstractInterceptor
    implements EntitySynchronizationInterceptorMBean
{
    public EntitySynchronizationInterceptor(EJBContainer container)
    {
        super(container);
        setName("EntitySynchronization");
    }

    public Object invokeHomeMethod(EJBInvocation ejbInvocation) throws Exception
    {
        // Get instance before method is invoked
        EntityInstance entityInstance1 =
            (EntityInstance) ejbInvocation.getInstance();

        // Invoke method
        Object result = getNext().invokeHomeMethod(ejbInvocation);

        // Need to store afterwards since instance may have changed
        EntityInstance entityInstance2 =
            (EntityInstance) ejbInvocation.getInstance();
        // A store happens only if the next interceptor put a different instance on the invocation.
        // If it is the same instance, nothing is written.
        if (entityInstance2 != entityInstance1)
        {
            store(entityInstance2);
        }

        return result;
    }

    public Object invokeObjectMethod(EJBInvocation ejbInvocation) throws Exception
    {
        try
        {
            // Get instance before method is invoked
            EntityInstance entityInstance = (EntityInstance) ejbInvocation.getInstance();

            // Load state before method is invoked
            load(entityInstance);

            // Invoke method
            Object result = getNext().invokeObjectMethod(ejbInvocation);

            // Determine interface that the method is from
            String declaringClass = ejbInvocation.getMethod().getDeclaringClass().getName();

            // Methods declared on EJBObject or EJBLocalObject themselves are not followed by a
            // store. State is still loaded before them.
            if (!declaringClass.equals("javax.ejb.EJBObject") &&
                !declaringClass.equals("javax.ejb.EJBLocalObject"))
            {
                // Store state after method is invoked
                store(entityInstance);
            }

            return result;
        }
        catch (NoSuchEntityException e)
        {
            // The message is kept, but the exception is converted to the not-found type that
            // matches the caller's interface.
            String message = e.getMessage();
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

    protected void load(EntityInstance entityInstance)
    {
        EntityContainer entityContainer =
            (EntityContainer) container;

        EntityPersistenceManager entityPersistenceManager =
            entityContainer.getEntityPersistenceManager();

        // Load state based upon commit option
        EntityMetaData entityMetaData =
            (EntityMetaData) entityContainer.getEJBMetaData();

        String commitOption = entityMetaData.getCommitOption();

        // Only load state if
        // instance is cached and option is A and object cluster support is enabled
        // or instance is not cached
        // or instance is cached and option is not A
        if (!entityInstance.isCached() ||
            !"A".equalsIgnoreCase(commitOption) ||
            entityMetaData.isClusterObject())
        {
            // Retrieve latest information
            entityPersistenceManager.load(entityInstance);

            if (!entityMetaData.isBeanManaged())
            {
                // Update state in entity instance
                entityInstance.updateImage();
            }

            // Mark instance as being cached
            entityInstance.setCached(true);
        }
    }

    protected void store(EntityInstance entityInstance)
    {
        EntityContainer entityContainer =
            (EntityContainer) container;

        // Instances that are not in use are never stored.
        if (entityInstance.isInUse())
        {
            EntityMetaData entityMetaData =
                (EntityMetaData) entityContainer.getEJBMetaData();

            // Check if application state has changed and store if required
            if ((entityMetaData.isBeanManaged()) ||
                (entityMetaData.isAlwaysDirty()) ||
                entityInstance.isDirty() ||
                entityInstance.hasImageChanged())
            {
                // Store state of instance in persistence store
                EntityPersistenceManager entityPersistenceManager =
                    entityContainer.getEntityPersistenceManager();
                // Bean-managed and always-dirty beans are written on every call. Other beans are
                // written only when flagged dirty or when their image changed.
                entityPersistenceManager.store(entityInstance);

                if (!entityMetaData.isBeanManaged())
                {
                    // Update state in entity instance
                    entityInstance.updateImage();
                    entityInstance.setDirty(false);
                }

                String commitOption = entityMetaData.getCommitOption();

                // Commit option C releases the instance context after storing
                if ("C".equalsIgnoreCase(commitOption))
                {
                    // This runs only after a store. An unchanged instance under option C keeps its
                    // context.
                    entityContainer.unsetContext(entityInstance);
                }
            }
        }
    }
}
