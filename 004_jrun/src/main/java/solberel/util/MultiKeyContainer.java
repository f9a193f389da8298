package solberel.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Names with one or more string values each (request headers, parameters), in the order the
 * names were first added. get gives the first value, getAll every value.
 */
public class MultiKeyContainer {

    /**
     * Keyed by key(name), with Entry values. Insertion order gives keys() its first-added order.
     */
    protected final Map map = new LinkedHashMap();

    /** The key under which a name is stored; NoCaseContainer folds the case. */
    protected Object key(String name) {
        return name;
    }

    private Entry entry(String name, boolean create) {
        Entry e = (Entry) map.get(key(name));
        if (e == null && create) {
            // The entry keeps the name as written on first add. Under NoCaseContainer, later case
            // variants share it.
            e = new Entry(name);
            map.put(key(name), e);
        }
        return e;
    }

    public void add(String name, String value) {
        entry(name, true).values.add(value);
    }

    /** Adds every name of the table; a value may be a String or a String[]. */
    public void add(Hashtable table) {
        for (Iterator it = table.entrySet().iterator(); it.hasNext();) {
            Map.Entry me = (Map.Entry) it.next();
            Object v = me.getValue();
            if (v instanceof String[]) {
                String[] vs = (String[]) v;
                for (int i = 0; i < vs.length; i++) {
                    add((String) me.getKey(), vs[i]);
                }
            } else {
                // A value that is not an array is stored as its string; null becomes "null".
                add((String) me.getKey(), String.valueOf(v));
            }
        }
    }

    /** Replaces the values of the name by the one value. */
    public void put(String name, String value) {
        Entry e = entry(name, true);
        e.values.clear();
        e.values.add(value);
    }

    public Object get(String name) {
        Entry e = entry(name, false);
        // null when the name is absent.
        return e == null || e.values.isEmpty() ? null : e.values.get(0);
    }

    public String[] getAll(String name) {
        Entry e = entry(name, false);
        // A fresh array on each call; changing it leaves the container as it was.
        return e == null ? null : (String[]) e.values.toArray(new String[e.values.size()]);
    }

    public boolean containsKey(String name) {
        return map.containsKey(key(name));
    }

    public Enumeration keys() {
        // Names are copied, so the enumeration is unaffected by later changes to the map.
        List names = new ArrayList();
        for (Iterator it = map.values().iterator(); it.hasNext();) {
            // Names as first written, not the folded keys.
            names.add(((Entry) it.next()).name);
        }
        return Collections.enumeration(names);
    }

    public int size() {
        return map.size();
    }

    public void clear() {
        map.clear();
    }

    /** A name as first written, with its values. */
    protected static final class Entry {
        final String name;
        final List values = new ArrayList();

        Entry(String name) {
            this.name = name;
        }
    }
}
