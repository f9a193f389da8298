package jrun.ejb.persistence;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Enumeration;

import javax.ejb.EntityBean;
import javax.ejb.ObjectNotFoundException;

import jrun.ejb.EntityContainer;
import jrun.ejb.EntityInstance;
import jrun.ejb.EntityInstanceContext;
import jrun.ejb.Instance;

import solberel.logger.Logger;

/**
 * The persistence of entity beans that keep their own state (bean-managed): the container
 * calls the bean's ejbCreate, ejbFind..., ejbLoad, ejbStore, ejbRemove and ejbActivate.
 * ContainerManagedEntityPersistenceManager adds the store manager's work to these hooks.
 */
public class EntityPersistenceManager {

    protected final EntityContainer entityContainer;

    public EntityPersistenceManager(EntityContainer container) {
        entityContainer = container;
    }

    public Logger getLogger() {
        return entityContainer.getLogger();
    }

    /** Calls the bean's method named prefix + the interface method's name (ejbCreate for create). */
    protected Object callBean(Instance inst, String prefix, Method m, Object[] args) throws Exception {
        // For example, prefix ejb with create gives ejbCreate, and with findByName gives
        // ejbFindByName. The parameter types must match the interface method exactly.
        String name = prefix + Character.toUpperCase(m.getName().charAt(0)) + m.getName().substring(1);
        try {
            // NoSuchMethodException passes through, and callers read it as "the bean has no such
            // method".
            return entityContainer.getBeanClass().getMethod(name, m.getParameterTypes()).invoke(inst.getEnterpriseBean(), args);
        } catch (InvocationTargetException e) {
            Throwable t = e.getTargetException();
            // Unwraps the bean's own exception; an Error is wrapped in an Exception.
            throw t instanceof Exception ? (Exception) t : new Exception(t);
        }
    }

    protected void ejbCreate(Instance inst, Method create, Object[] args) throws Exception {
        Object key = callBean(inst, "ejb", create, args);
        // A null key, which a CMP ejbCreate returns, keeps the id already set.
        if (key != null) {
            inst.setID(key);
        }
    }

    protected void ejbPostCreate(Instance inst, Method create, Object[] args) throws Exception {
        String name = "ejbPost" + Character.toUpperCase(create.getName().charAt(0)) + create.getName().substring(1);
        try {
            // ejbPostCreate is optional. An exception it throws is not unwrapped and stays in an
            // InvocationTargetException.
            entityContainer.getBeanClass().getMethod(name, create.getParameterTypes()).invoke(inst.getEnterpriseBean(), args);
        } catch (NoSuchMethodException e) {
            // no post-create step
        }
    }

    /** create: ejbCreate, then the instance is bound to its key. */
    public void create(Instance inst, Method create, Object[] args) throws Exception {
        // Order matters. The key exists only after ejbCreate, and the instance is cached under
        // that key before ejbPostCreate runs.
        ejbCreate(inst, create, args);
        ((EntityInstanceContext) inst.getInstanceContext()).setPrimaryKey(inst.getID());
        entityContainer.getInstanceCache().insert(inst.getID(), inst);
        ((EntityInstance) inst).setCached(true);
        ejbPostCreate(inst, create, args);
    }

    /** Calls the bean's finder (ejbFind...); a bean without one (container-managed) finds nothing here. */
    protected Object callFinder(Instance inst, Method find, Object[] args) throws Exception {
        try {
            return callBean(inst, "ejb", find, args);
        } catch (NoSuchMethodException e) {
            // A missing finder is reported as not found.
            throw new ObjectNotFoundException(find.getName());
        }
    }

    /** The instance is bound to the key the bean's ejbFindByPrimaryKey returns. */
    public void findByPrimaryKey(Instance inst, Method find, Object[] args) throws Exception {
        findEntity(inst, find, args);
    }

    public void findEntity(Instance inst, Method find, Object[] args) throws Exception {
        Object key = callFinder(inst, find, args);
        // A finder that returns null also counts as not found.
        if (key == null) {
            throw new ObjectNotFoundException(find.getName());
        }
        inst.setID(key);
        ((EntityInstanceContext) inst.getInstanceContext()).setPrimaryKey(key);
    }

    /** The keys the bean's multi-object finder gives (null when the bean has none: container-managed). */
    public Collection findEntityCollection(Instance inst, Method find, Object[] args) throws Exception {
        try {
            return (Collection) callBean(inst, "ejb", find, args);
        } catch (NoSuchMethodException e) {
            // Null, not an empty collection, means the bean has no finder, so callers must tell
            // the two apart.
            return null;
        }
    }

    public Enumeration findEntityEnumeration(Instance inst, Method find, Object[] args) throws Exception {
        try {
            return (Enumeration) callBean(inst, "ejb", find, args);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    public void load(Instance inst) {
        // The image is taken after the bean's hook, never before.
        try {
            ((EntityBean) inst.getEnterpriseBean()).ejbLoad();
        } catch (java.rmi.RemoteException e) {
            // The RemoteException of the older EntityBean signatures is rethrown unchecked as
            // EJBException.
            throw new javax.ejb.EJBException(e);
        }
        ((EntityInstance) inst).updateImage();
    }

    public void store(Instance inst) {
        try {
            ((EntityBean) inst.getEnterpriseBean()).ejbStore();
        } catch (java.rmi.RemoteException e) {
            throw new javax.ejb.EJBException(e);
        }
        ((EntityInstance) inst).updateImage();
    }

    public void remove(Instance inst, Method remove, Object[] args) throws javax.ejb.RemoveException {
        try {
            ((EntityBean) inst.getEnterpriseBean()).ejbRemove();
        } catch (java.rmi.RemoteException e) {
            throw new javax.ejb.EJBException(e);
        }
    }

    /** An instance from the pool, bound to the key and activated. */
    public Instance activate(Object id, boolean local, Object securityID, Object home) throws java.rmi.RemoteException {
        Instance inst;
        try {
            // RuntimeException and RemoteException pass through; any other pool failure becomes an
            // EJBException.
            inst = entityContainer.getInstancePool().get();
        } catch (RuntimeException | java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new javax.ejb.EJBException(e);
        }
        // The key is set before ejbActivate so the bean can read it from its context.
        inst.setID(id);
        ((EntityInstanceContext) inst.getInstanceContext()).setPrimaryKey(id);
        ((EntityBean) inst.getEnterpriseBean()).ejbActivate();
        return inst;
    }
}
