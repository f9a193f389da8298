package jrun.ejb;

/** The container of a CMP 2.0 entity bean, whose state the store manager keeps. */
public class CMP20EntityContainer extends EntityContainer {

    /**
     * Used for entity beans whose metadata says CMP 2.0; it adds no state of its own.
     */
    public CMP20EntityContainer() throws Exception {
    }
}
