package jrun.ejb;

import javax.ejb.EntityContext;

/** The context of an entity bean instance: its primary key too. */
public class EntityInstanceContext extends InstanceContext implements EntityContext {

    /**
     * Null until setPrimaryKey is called.
     */
    private Object primaryKey;

    /**
     * operations is passed on to InstanceContext.
     */
    public EntityInstanceContext(Instance instance, Object operations, EJBContainer container) {
        super(instance, operations, container);
    }

    public Object getPrimaryKey() { return primaryKey; }
    public void setPrimaryKey(Object key) { primaryKey = key; }
}
