package jrun.ejb.persistence;

import javax.ejb.EntityBean;

import solberel.persistence.PersistentObject;

/** An entity bean as the store manager reads and fills it. */
public class EntityPersistentObject extends PersistentObject {

    /**
     * Passes the bean to the base class; this class adds no state of its own.
     */
    public EntityPersistentObject(EntityBean bean) {
        super(bean);
    }
}
