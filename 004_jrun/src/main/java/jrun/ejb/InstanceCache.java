/*
 * Maps object ids to container instances in least-recently-used order, and drops the least
 * recently used one once past a maximum, unless that one is serving a call.
 */
package jrun.ejb;

import java.util.LinkedHashMap;
import java.util.Map;

/** The instances bound to an object id (entity key, stateful session id). */
public class InstanceCache {

    private final Map map;

    public InstanceCache(final int max) {
        map = new LinkedHashMap(16, 0.75f, true) {
            protected boolean removeEldestEntry(Map.Entry e) {
                // Only the eldest entry is checked. With max 2, a third insert drops the eldest if
                // it is idle; if it is in use, nothing is dropped and the size stays 3. A max of 0
                // means no limit.
                return max > 0 && size() > max && !((Instance) e.getValue()).isInUse();
            }
        };
    }

    public synchronized Instance get(Object id) { return (Instance) map.get(id); }
    public synchronized void insert(Object id, Instance i) { map.put(id, i); }
    public synchronized Instance remove(Object id) { return (Instance) map.remove(id); }
    public synchronized int size() { return map.size(); }
}
