/*
 * Base for store managers: each public operation passes its arguments straight to the matching
 * abstract execute method, so subclasses do all the storage work. findBy is the one that adds
 * something: it wraps the finder method and arguments in a KeySelector and supplies a new empty
 * ArrayList for the keys. The metadata comes from the two-argument constructor or from
 * setMetaData, and init and destroy are left to subclasses.
 */
package solberel.persistence;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Keeps objects in a store. The containers call create, findByPrimaryKey, findBy, load, store
 * and remove; a store manager does the work in its execute... methods.
 */
public abstract class StoreManager {

    protected final ClassLoader loader;
    private StoreManagerMetaData metaData;

    /**
     * Leaves metaData null until setMetaData is called.
     */
    public StoreManager(ClassLoader loader) {
        this.loader = loader;
    }

    public StoreManager(ClassLoader loader, StoreManagerMetaData metaData) {
        this.loader = loader;
        this.metaData = metaData;
    }

    /**
     * Declared to throw Exception, which lets an override fail while it applies the settings.
     */
    public void setMetaData(StoreManagerMetaData metaData) throws Exception {
        this.metaData = metaData;
    }

    public StoreManagerMetaData getMetaData() {
        return metaData;
    }

    public abstract void init() throws Exception;

    public abstract void destroy() throws Exception;

    public abstract Object executeCreate(Object key, PersistentObject po, Method method, Object[] args) throws Exception;

    public abstract Object executeFindByPrimaryKey(Object key, PersistentObject po) throws Exception;

    public abstract Collection executeFindBy(KeySelector selector, Collection keys, PersistentObject po) throws Exception;

    public abstract void executeLoad(Object key, PersistentObject po) throws Exception;

    public abstract void executeStore(Object key, PersistentObject po) throws Exception;

    public abstract void executeRemove(Object key, PersistentObject po, Method method, Object[] args) throws Exception;

    public Object create(Object key, PersistentObject po, Method method, Object[] args) throws Exception {
        return executeCreate(key, po, method, args);
    }

    public Object findByPrimaryKey(Object key, PersistentObject po) throws Exception {
        return executeFindByPrimaryKey(key, po);
    }

    public Collection findBy(Method method, Object[] args, PersistentObject po) throws Exception {
        // Each call gets a fresh key collection, so keys from earlier finds never mix in. The
        // caller receives whatever collection executeFindBy returns.
        return executeFindBy(new KeySelector(method, args), new ArrayList(), po);
    }

    /**
     * LoadingException is named beside Exception for callers; the base adds no handling of its
     * own.
     */
    public void load(Object key, PersistentObject po) throws LoadingException, Exception {
        executeLoad(key, po);
    }

    public void store(Object key, PersistentObject po) throws Exception {
        executeStore(key, po);
    }

    public void remove(Object key, PersistentObject po, Method method, Object[] args) throws RemovalException, Exception {
        executeRemove(key, po, method, args);
    }
}
