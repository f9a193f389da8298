package jrun.ejb.cache;

import jrun.ejb.EntityContainer;
import jrun.ejb.EntityInstanceFactory;
import jrun.ejb.Instance;
import jrun.ejb.InstanceCache;

/**
 * The entity instances of a container by primary key, at most the bean's cache size. An
 * instance whose bean was released (commit option C) gets a new bean with its context when it
 * is taken from the cache again.
 */
public class EntityInstanceCache extends InstanceCache {

    private final EntityContainer container;

    public EntityInstanceCache(EntityContainer container, int max) {
        super(max);
        this.container = container;
    }

    /**
     * A bean that is null was released; it is rebuilt here, outside the cache's lock. A failure is
     * rethrown as EJBException.
     */
    public Instance get(Object id) {
        Instance instance = super.get(id);
        if (instance != null && instance.getEnterpriseBean() == null) {
            try {
                EntityInstanceFactory.initInstance(container, instance, false, false, null);
            } catch (Exception e) {
                throw new javax.ejb.EJBException(e);
            }
        }
        return instance;
    }
}
