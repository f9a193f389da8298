package jrun.servlet;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The URL patterns of a web application's servlets, resolved as Servlet 2.3 orders them: an
 * exact path, then the longest "/prefix/*", then "*.extension", then the default "/".
 */
public class ServletMapping {

    private final Map exact = new HashMap();
    private final Map prefix = new HashMap();
    private final Map extension = new HashMap();
    private String defaultServlet;

    public void add(String pattern, String servletName) {
        if (pattern.equals("/")) {
            defaultServlet = servletName;
        } else if (pattern.equals("/*")) {
            prefix.put("", servletName);
        } else if (pattern.startsWith("/") && pattern.endsWith("/*")) {
            prefix.put(pattern.substring(0, pattern.length() - 2), servletName);
        } else if (pattern.startsWith("*.")) {
            extension.put(pattern.substring(2), servletName);
        } else {
            exact.put(pattern, servletName);
        }
    }

    /** {servlet name, servlet path, path info} for the path, or null when nothing maps it. */
    public String[] resolve(String path) {
        String name = (String) exact.get(path);
        if (name != null) {
            return new String[] {name, path, null};
        }
        String best = null;
        for (Iterator it = prefix.keySet().iterator(); it.hasNext();) {
            String p = (String) it.next();
            // Whole segments only: prefix /a matches /a and /a/b but not /ab. The longest matching
            // prefix wins.
            if ((path.equals(p) || path.startsWith(p + "/")) && (best == null || p.length() > best.length())) {
                best = p;
            }
        }
        if (best != null) {
            String info = path.substring(best.length());
            return new String[] {(String) prefix.get(best), best, info.length() == 0 ? null : info};
        }
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        // An extension counts only after the last '/', so /x.d/page has none. Extensions match
        // case-sensitively.
        if (dot > slash) {
            name = (String) extension.get(path.substring(dot + 1));
            if (name != null) {
                return new String[] {name, path, null};
            }
        }
        // The default servlet takes the whole path as its servlet path.
        return defaultServlet == null ? null : new String[] {defaultServlet, path, null};
    }
}
