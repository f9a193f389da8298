package jrun.ejb.persistence;

import jrun.ejb.Instance;
import jrun.ejb.NotPassivatedException;
import jrun.ejb.StatefulSessionContainer;

/** Brings passivated stateful sessions back; sessions stay in memory here, so none is passivated. */
public class StatefulSessionPersistenceManager {

    private final StatefulSessionContainer container;

    public StatefulSessionPersistenceManager(StatefulSessionContainer container) {
        this.container = container;
    }

    /**
     * Always throws, with the id as text ("null" for a null id), because no session here is ever
     * passivated.
     */
    public Instance activate(Object id) throws NotPassivatedException {
        throw new NotPassivatedException(String.valueOf(id));
    }
}
