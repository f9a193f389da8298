package solberel.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A bounded cache: get returns the cached value, or fetches it and keeps it, dropping the least
 * recently used entry once the size is reached. A null from fetch is not kept.
 */
public class Cache {

    private final Map map;

    public Cache(final int size) {
        // Access order: every get moves the entry to the most recent end.
        map = new LinkedHashMap(16, 0.75f, true) {
            protected boolean removeEldestEntry(Map.Entry eldest) {
                // Checked after each put. With size 3, a fourth key drops the least recently used
                // one; with size zero or less, nothing is kept.
                return size() > size;
            }
        };
    }

    public synchronized Object get(String key) {
        Object value = map.get(key);
        // A null fetch is never stored, so such keys are fetched on every call.
        if (value == null) {
            // fetch runs under the cache's lock, so other calls on this cache wait for it.
            value = fetch(key);
            if (value != null) {
                map.put(key, value);
            }
        }
        return value;
    }

    public synchronized void clear() {
        map.clear();
    }

    /** Fetches the value of a key missing from the cache; null when there is none. */
    protected Object fetch(Object key) {
        return null;
    }
}
