package jrun.ejb.ejbql;

import jrun.ejb.metadata.EntityMetaData;

/** The abstract schema of an entity bean, as a query names it. */
public class AbstractSchemaName {

    private final EntityMetaData entity;

    public AbstractSchemaName(EntityMetaData entity) {
        this.entity = entity;
    }

    public EntityMetaData getEntityMetaData() { return entity; }

    /**
     * Two names are equal only when they hold the same metadata object, matching the identity hash
     * below.
     */
    public boolean equals(Object o) {
        return o instanceof AbstractSchemaName && ((AbstractSchemaName) o).entity == entity;
    }

    public int hashCode() { return System.identityHashCode(entity); }
}
