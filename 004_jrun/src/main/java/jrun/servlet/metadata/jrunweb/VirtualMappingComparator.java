package jrun.servlet.metadata.jrunweb;

import java.util.Comparator;

/**
 * Orders virtual mappings from longer to shorter resource paths. Among paths
 * of equal length, a path ending in "*" sorts after the other.
 */
class VirtualMappingComparator implements Comparator {

    public int compare(Object o1, Object o2) {
        String res1, res2;
        int rc = 0;
        // Both arguments are treated as the same type, decided by the first; mixing a mapping and
        // a String throws ClassCastException.
        if (o1 instanceof VirtualMappingMetaData) {
            res1 = ((VirtualMappingMetaData) o1).getResourcePath();
            res2 = ((VirtualMappingMetaData) o2).getResourcePath();
        } else {
            res1 = (String) o1;
            res2 = (String) o2;
        }
        // Longer paths sort first: "/a/b" (length 4) before "/ab" (length 3).
        int l1 = res1.length();
        int l2 = res2.length();
        if (l1 < l2) {
            rc = 1;
        } else if (l1 > l2) {
            rc = -1;
        } else if (res1.equals(res2)) {
            rc = 0;
        } else if (res1.endsWith("*") && !res2.endsWith("*")) {
            rc = 1;
        } else if (res2.endsWith("*") && !res1.endsWith("*")) {
            rc = -1;
        } else {
            rc = res1.compareTo(res2);
        }

        return rc;
    }

}
