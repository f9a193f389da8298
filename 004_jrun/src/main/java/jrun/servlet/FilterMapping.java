package jrun.servlet;

import javax.servlet.Filter;

public class FilterMapping {
    public static final int URL_MAPPING = 0;
    public static final int SERVLET_NAME = 1;

    protected String map;

    protected int type;

    protected FilterObject filter;

    public FilterMapping(String map, int type, FilterObject filter) {
        this.map = map;
        this.type = type;
        this.filter = filter;
    }

    public Filter getFilter() {
        return filter.getFilter();
    }

    public boolean applyMapping(String requestPath, String servletName) {

        boolean rc = false;
        switch(type) {
        case(URL_MAPPING):
            if (requestPath == null)
                return false;

            // Look for exact URL match
            if (requestPath.equals(map))
                return true;

            // Check for default path mapping
            if (map.equals("/*"))
                return true;

            // Partial match
            if (map.endsWith("/*")) {
                // See if the path minus the "/*" match the map minus the "/*".
                String p = requestPath;
                int slash;
                do {
                    if (map.equals(p+"/*"))
                        return true;

                    // Strip off the last slash
                    slash = p.lastIndexOf("/");
                    if (slash < 0)
                        return false;
                    p = p.substring(0,slash);
                } while (true);
            }

            // Suffix match
            if (map.startsWith("*.")) {
                // For "/x/page.jsp" the text after the last dot is "jsp", so only map "*.jsp"
                // matches; a path with no slash or no dot never matches.
                int slash = requestPath.lastIndexOf("/");
                int dot = requestPath.lastIndexOf(".");
                if (slash < 0 || dot < 0)
                    return false;
                return map.equals("*." + requestPath.substring(dot+1));
            }
            // A URL map that fits none of the forms leaves rc false.
            break;
        case(SERVLET_NAME):
            if (servletName == null)
                return false;
            rc = servletName.equals(map);
            break;
        default:  
            break;
        }

        return rc;
    }

    public String toString() {
        return map;
    }

}
