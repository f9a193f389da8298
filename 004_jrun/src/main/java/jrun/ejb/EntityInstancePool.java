package jrun.ejb;

/** The pool of an entity container: instances are made by the EntityInstanceFactory. */
public class EntityInstancePool extends InstancePool {

    public EntityInstancePool(EntityContainer container) {
        super(container);
    }

    /**
     * Instances come from EntityInstanceFactory rather than EJBFactory, which the base pool uses.
     */
    protected Instance create() throws Exception {
        return EntityInstanceFactory.createInstance((EntityContainer) container, false, false, null);
    }
}
