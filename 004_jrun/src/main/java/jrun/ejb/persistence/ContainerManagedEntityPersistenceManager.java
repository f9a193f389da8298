/*
 * Container-managed persistence for entity beans. Each operation wraps the bean in an
 * EntityPersistentObject and delegates to the container's persistence store. Each operation also
 * calls the matching superclass hook, before or after the store call. create runs ejbCreate,
 * builds a key from the bean's fields and asks the store to create the row. It then sets the
 * instance's identity and caches it before ejbPostCreate. Finders run the superclass finder first,
 * then query the store and set the ID and primary key on the instance and its context.
 */
package jrun.ejb.persistence;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Enumeration;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.EntityBean;
import javax.ejb.FinderException;
import javax.ejb.NoSuchEntityException;
import javax.ejb.ObjectNotFoundException;
import javax.ejb.RemoveException;

import jrun.ejb.EntityContainer;
import jrun.ejb.EntityInstance;
import jrun.ejb.EntityInstanceContext;
import jrun.ejb.Instance;
import jrun.ejb.metadata.EntityMetaData;

import solberel.persistence.KeyFactory;
import solberel.persistence.LoadingException;
import solberel.persistence.PersistentObject;
import solberel.persistence.RemovalException;
import solberel.util.ObjectArrayEnumeration;
import solberel.util.RB;
import solberel.util.Trace;

public class ContainerManagedEntityPersistenceManager extends EntityPersistenceManager {
    /**
     * Built once in the constructor from the key class and key field metadata, and read only by
     * create.
     */
    private KeyFactory keyFactory = null;

    public ContainerManagedEntityPersistenceManager(EntityContainer ec) throws Exception {
        super(ec);
        EntityMetaData meta = (EntityMetaData)ec.getEJBMetaData();
        ClassLoader cl = ec.getClassLoader();
        // The key class is loaded by name through the container's class loader; if loading fails
        // the exception propagates and no manager is built.
        Class key = cl.loadClass(meta.getPrimKeyClass());
        // Gives KeyFactory the key class, the list of key fields, and the single field looked up
        // by the primkey-field name.
        keyFactory = new KeyFactory(key,meta.getPrimaryKeyFields(),
            meta.getPrimaryKeyField(meta.getPrimKeyField()));
    }

    public void create(Instance inst, Method create, Object[] args)
        throws Exception {
        if (Trace.ejb) {
            Trace.trace(
                "ContainerManagedEntityPersistenceManager.create()");
        }
        // ejbCreate runs first so the bean's fields are populated before createKey reads them.
        super.ejbCreate(inst, create, args);
        Object key = keyFactory.createKey((EntityBean)inst.
            getEnterpriseBean());
        PersistentObject pobj = new EntityPersistentObject((EntityBean)inst.
            getEnterpriseBean());
        // The key returned by the store replaces the one built from the bean; a null return
        // becomes a CreateException.
        key = entityContainer.getPersistenceStore().create(key, pobj, create,
            args);
        if (key == null) {
            String msg = RB.getString(this,
                    "ContainerManagedEntityPersistenceManager.CreateNull");
            throw new CreateException(msg);
        }

        // update the entity identity
        inst.setID(key);
        ((EntityInstanceContext)inst.getInstanceContext()).setPrimaryKey(key);
        // The identity is set and the cache insert is done before ejbPostCreate, so the bean's
        // context already holds its primary key during post-create.
        entityContainer.getInstanceCache().insert(key, inst);
        ((EntityInstance)inst).setCached(true);

        super.ejbPostCreate(inst, create, args);
        
        if (Trace.ejb) {
            Trace.trace(
                "ContainerManagedEntityPersistenceManager.create(): key = "
                + key);
        }
    }

    public void findByPrimaryKey(Instance inst, Method method, Object[] args)
        throws Exception {
        // Only ObjectNotFoundException from the superclass finder is swallowed; any other
        // exception propagates before the store is queried.
        try {
            super.findEntity(inst, method, args);
        } catch (ObjectNotFoundException e) {
            // proceed to the ContainerManagedEntityPersistenceManager
        }

        // use the primary key that is arg 0
        Object key = args[0];
        PersistentObject pobj = new EntityPersistentObject((EntityBean)inst.
            getEnterpriseBean());
        // The store returns the found key or null; null raises ObjectNotFoundException, whose
        // message carries the original args[0].
        key = entityContainer.getPersistenceStore().findByPrimaryKey(key, pobj);
        if (key == null) {
            String msg = RB.getString(this,
                    "ContainerManagedEntityPersistenceManager.NotFound", args[0]);
            throw new ObjectNotFoundException(msg);
        }
        
        // update the entity identity
        inst.setID(key);
        ((EntityInstanceContext)inst.getInstanceContext()).setPrimaryKey(key);
    }


    public void findEntity(Instance inst, Method method, Object[] args)
        throws Exception {
        try {
            super.findEntity(inst, method, args);
        } catch (ObjectNotFoundException e) {
            // proceed to the ContainerManagedEntityPersistenceManager
        }

        PersistentObject pobj = new EntityPersistentObject((EntityBean)inst.
            getEnterpriseBean());
        Collection keys = entityContainer.getPersistenceStore().findBy(method,
            args, pobj);
        // Exactly one key is required: zero keys give ObjectNotFoundException, and two or more
        // give FinderException. For example, a finder matching 2 rows fails.
        if (keys.size() < 1) {
            throw new ObjectNotFoundException();
        } else if (keys.size() > 1) {
            throw new FinderException();
        }
        Object key = keys.iterator().next();
        
        // update the entity identity
        inst.setID(key);
        ((EntityInstanceContext)inst.getInstanceContext()).setPrimaryKey(key);
    }

    public Collection findEntityCollection(Instance inst, Method method,
            Object[] args) throws Exception {
        // The superclass result is discarded; the store's key collection is returned unchanged.
        super.findEntityCollection(inst, method, args);
        PersistentObject pobj = new EntityPersistentObject((EntityBean)inst.
            getEnterpriseBean());
        return entityContainer.getPersistenceStore().findBy(method, args,
            pobj);
    }

    public Enumeration findEntityEnumeration(Instance inst, Method method,
            Object[] args) throws Exception {
        super.findEntityEnumeration(inst, method, args);
        PersistentObject pobj = new EntityPersistentObject((EntityBean)inst.
            getEnterpriseBean());
        Collection keys = entityContainer.getPersistenceStore().findBy(method,
            args, pobj);
        // Enumerates an array copy of the keys rather than the collection itself.
        return new ObjectArrayEnumeration(keys.toArray());
    }

    /**
     * Load the entity bean's data from the persistence store.
     * 
     * @param instance the entity bean instance
     * @exception NoSuchEntityException if the entity no longer exists
     */
    public void load(Instance instance)
            throws EJBException, NoSuchEntityException {
        if (Trace.ejb) {
            Trace.trace(
                "ContainerManagedEntityPersistenceManager: loading " 
                + instance.getID());
        }
        PersistentObject pobj = new EntityPersistentObject((EntityBean)instance.
            getEnterpriseBean());
        try {
            // A LoadingException maps to NoSuchEntityException and any other failure to
            // EJBException. super.load runs only after a successful store load.
            entityContainer.getPersistenceStore().load(instance.getID(), pobj);
        } catch (LoadingException e) {
            throw new NoSuchEntityException(e);
        } catch (Exception e) {
            throw new EJBException(e);
        }
        super.load(instance);
    }

    /**
     * Remove the entity bean from the persistence store.
     * 
     * @param inst the entity bean instance
     * @exception EJBException a system-level exception occurred
     * @exception RemoveException the bean could not be removed
     */
    public void remove(Instance inst, Method remove, Object[] args)
            throws EJBException, RemoveException {
        // super.remove runs first; if it throws a RemoveException, the store is never touched.
        super.remove(inst, remove, args);
        if (Trace.ejb) {
            Trace.trace(
                "ContainerManagedEntityPersistenceManager: removing " 
                + inst.getID());
        }
        PersistentObject pobj = new EntityPersistentObject((EntityBean)inst.
            getEnterpriseBean());
        try {
	    // A RemovalException surfaces as NoSuchEntityException, and other failures as
	    // EJBException.
	    entityContainer.getPersistenceStore().remove(inst.getID(), pobj,remove,args);
        } catch (RemovalException e) {
            throw new NoSuchEntityException(e);
        } catch (Exception e) {
            throw new EJBException(e);
        }
    }

    public void store(Instance inst)
            throws EJBException {
        if (Trace.ejb) {
            Trace.trace(
                "ContainerManagedEntityPersistenceManager: storing " 
                + inst.getID());
        }
        PersistentObject pobj = new EntityPersistentObject((EntityBean)inst.
            getEnterpriseBean());
        try {
            entityContainer.getPersistenceStore().store(inst.getID(), pobj);
        } catch (Exception e) {
            // The error is logged only when debug logging is on, then wrapped in EJBException;
            // super.store is skipped on any store failure.
            if (getLogger().isDebugEnabled())
                getLogger().logError(e);
            throw new EJBException(e);
        }
        super.store(inst);
    }

}
