/*
 * Maps a request URI to the web application with the longest matching context path; lookups and
 * changes are synchronized on the instance.
 */
package jrun.servlet;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/** The web applications of a servlet engine by context path; a URI goes to the longest path that prefixes it. */
public class WebAppMapping {

    /**
     * The TreeMap keeps context paths sorted, so findByName and contextPaths walk them in that
     * order.
     */
    private final Map apps = new TreeMap();

    public synchronized void put(String contextPath, WebApplication app) {
        apps.put(contextPath, app);
    }

    public synchronized void remove(String contextPath) {
        apps.remove(contextPath);
    }

    public synchronized WebApplication find(String uri) {
        String best = null;
        for (Iterator it = apps.keySet().iterator(); it.hasNext();) {
            String cp = (String) it.next();
            // A path matches when it is empty (the root application), equal to the URI, or
            // followed by '/' or ';'. So /shop matches /shop/x and /shop;x but not /shopping, and
            // /shop/admin beats /shop.
            if ((cp.length() == 0 || uri.equals(cp) || uri.startsWith(cp + "/") || uri.startsWith(cp + ";"))
                    && (best == null || cp.length() > best.length())) {
                best = cp;
            }
        }
        return best == null ? null : (WebApplication) apps.get(best);
    }

    public synchronized WebApplication findByName(String name) {
        for (Iterator it = apps.values().iterator(); it.hasNext();) {
            WebApplication app = (WebApplication) it.next();
            if (app.getName().equals(name)) {
                return app;
            }
        }
        return null;
    }

    public synchronized java.util.Set contextPaths() {
        // A copy, so callers can iterate it without holding the lock.
        return new java.util.TreeSet(apps.keySet());
    }
}
