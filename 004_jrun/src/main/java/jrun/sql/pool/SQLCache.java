package jrun.sql.pool;

import java.util.LinkedHashMap;
import java.util.Map;

import jrun.sql.JRunResultSet;

/**
 * The query results a data source keeps: at most size results, each for refresh seconds
 * after it was cached.
 */
public class SQLCache {

    private final int refreshMs;
    private final Map results;

    public SQLCache(final int size, int refreshSecs) {
        // Seconds are turned into milliseconds: 30 gives 30000.
        refreshMs = refreshSecs * 1000;
        // Access order keeps the least recently used entry eldest. Here size() is the map's own
        // size and size is the limit: with a limit of 2, a third query evicts the entry used least
        // recently.
        results = new LinkedHashMap(16, 0.75f, true) {
            protected boolean removeEldestEntry(Map.Entry e) {
                return size() > size;
            }
        };
    }

    public synchronized void cacheResult(String sql, JRunResultSet rs) {
        // Caching the same SQL again replaces the entry and restarts its age.
        results.put(sql, new Object[] {rs, Long.valueOf(System.currentTimeMillis())});
    }

    /** A copy of the cached result for the query, or null when none is fresh. */
    public synchronized Object getResult(String sql) {
        Object[] e = (Object[]) results.get(sql);
        // A stale entry is dropped on read. With a 30 s refresh, an entry read 30000 ms after
        // caching still hits and one read at 30001 ms misses.
        if (e == null || System.currentTimeMillis() - ((Long) e[1]).longValue() > refreshMs) {
            results.remove(sql);
            return null;
        }
        return ((JRunResultSet) e[0]).copy();
    }
}
