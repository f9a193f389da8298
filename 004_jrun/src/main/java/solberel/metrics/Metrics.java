package solberel.metrics;

import java.util.ArrayList;
import java.util.List;

/**
 * Named counters of a service. createMetric returns the handle that updateMetric adds to; a
 * total (the flag set) only adds up, a level goes up and down.
 */
public class Metrics implements MetricsConstants {

    private final List names = new ArrayList();
    private final List kinds = new ArrayList();
    /**
     * Grows by doubling. A handle indexes names, kinds and values alike.
     */
    private long[] values = new long[8];

    public int createMetric(String name) {
        return createMetric(name, false);
    }

    public synchronized int createMetric(String name, boolean total) {
        names.add(name);
        kinds.add(Integer.valueOf(total ? TOTAL : LEVEL));
        // The ninth metric doubles the array from 8 to 16, copying the first eight values.
        if (names.size() > values.length) {
            long[] v = new long[values.length * 2];
            System.arraycopy(values, 0, v, 0, values.length);
            values = v;
        }
        return names.size() - 1;
    }

    public synchronized void updateMetric(int handle, int delta) {
        values[handle] += delta;
    }

    public synchronized long getMetric(String name) {
        // Duplicate names are allowed and lookup returns the first; an unknown name reads 0.
        int i = names.indexOf(name);
        return i < 0 ? 0 : values[i];
    }
}
