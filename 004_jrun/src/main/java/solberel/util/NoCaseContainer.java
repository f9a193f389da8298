package solberel.util;

import java.io.IOException;
import java.util.Iterator;

import jrun.servlet.ServletConnection;

/** A MultiKeyContainer whose names ignore case, as HTTP header names do. */
public class NoCaseContainer extends MultiKeyContainer {

    protected Object key(String name) {
        // "Content-Type" and "content-type" share one entry.
        return name.toLowerCase();
    }

    /** Writes every value as a header line to the connection. */
    public void writeTo(ServletConnection conn) throws IOException {
        for (Iterator it = map.values().iterator(); it.hasNext();) {
            Entry e = (Entry) it.next();
            for (Iterator v = e.values.iterator(); v.hasNext();) {
                // One line per value, under the name as first written, in first-added order.
                conn.writeHeader(e.name, (String) v.next());
            }
        }
    }
}
