package jrun.ejb;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

/** The proxies of the entities a finder found. */
public class EntityCollection extends ArrayList implements EntityCollectionInterface, Serializable {

    /**
     * Starts empty.
     */
    public EntityCollection() {
    }

    /**
     * Starts with the given collection's elements, in its iteration order.
     */
    public EntityCollection(Collection c) {
        super(c);
    }
}
