package solberel.util;

import java.util.Iterator;
import java.util.Map;

/** Path helpers. Virtual paths use '/'. */
public final class FileUtils {

    private FileUtils() {
    }

    /** Turns '\\' into '/'. */
    public static String normalizeSeparator(String path) {
        // Null passes through.
        return path == null ? null : path.replace('\\', '/');
    }

    /**
     * Normalizes a path: '/' separators, no "//", "/./" or "dir/../" steps. A ".." that would
     * climb above the root gives null.
     */
    public static String normalize(String path) {
        if (path == null) {
            return null;
        }
        String p = normalizeSeparator(path);
        // A drive prefix such as "C:" is set aside and put back in front, so "C:\a\..\b" gives
        // "C:/b".
        String prefix = p.length() >= 2 && p.charAt(1) == ':' && Character.isLetter(p.charAt(0)) ? p.substring(0, 2) : "";
        p = p.substring(prefix.length());
        boolean lead = p.startsWith("/");
        // A lone "/" has no separate trailing slash.
        boolean trail = p.endsWith("/") && p.length() > 1;
        java.util.LinkedList parts = new java.util.LinkedList();
        String[] steps = p.split("/");
        for (int i = 0; i < steps.length; i++) {
            String s = steps[i];
            // Empty steps, from "//" or a leading '/', and "." are skipped.
            if (s.length() == 0 || s.equals(".")) {
                continue;
            }
            if (s.equals("..")) {
                if (parts.isEmpty()) {
                    // A ".." with no parent gives null, as in "/a/../../b" or "../a".
                    return null;
                }
                parts.removeLast();
            } else {
                parts.add(s);
            }
        }
        // Example: "/a/./b//c/../d/" gives "/a/b/d/".
        StringBuffer sb = new StringBuffer(prefix);
        if (lead) {
            sb.append('/');
        }
        for (Iterator it = parts.iterator(); it.hasNext();) {
            sb.append(it.next());
            if (it.hasNext()) {
                sb.append('/');
            }
        }
        // The trailing slash is dropped when nothing is left: "/a/.." gives "/".
        if (trail && !parts.isEmpty()) {
            sb.append('/');
        }
        return sb.toString();
    }

    /** The file name without its extension: "shop.war" gives "shop", "shop" gives "shop". */
    public static String extractPrefix(String name) {
        // Requiring dot > 0 leaves names starting with a dot unchanged, like ".profile"; "a.b.c"
        // gives "a.b".
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * Maps a virtual path through the table of virtual mappings (virtual prefix to system
     * path): the longest prefix that matches wins; "/*" matches every path. A path no mapping
     * covers comes back unchanged.
     */
    public static String getVirtualPath(Map mappings, String path) {
        if (mappings == null || path == null) {
            return path;
        }
        String best = null;
        for (Iterator it = mappings.keySet().iterator(); it.hasNext();) {
            String key = (String) it.next();
            String prefix = key.endsWith("/*") ? key.substring(0, key.length() - 2) : key;
            if ((path.equals(prefix) || path.startsWith(prefix.endsWith("/") ? prefix : prefix + "/") || prefix.length() == 0)
                    && (best == null || prefix.length() > stripStar(best).length())) {
                best = key;
            }
        }
        if (best == null) {
            return path;
        }
        String target = normalizeSeparator(String.valueOf(mappings.get(best)));
        String rest = path.substring(stripStar(best).length());
        if (target.endsWith("/") && rest.startsWith("/")) {
            rest = rest.substring(1);
        }
        return target + rest;
    }

    private static String stripStar(String key) {
        return key.endsWith("/*") ? key.substring(0, key.length() - 2) : key;
    }
}
