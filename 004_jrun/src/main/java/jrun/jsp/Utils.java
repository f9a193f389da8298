package jrun.jsp;

import javax.servlet.http.HttpServletRequest;

/** Paths and class names of the JSP engine. */
public final class Utils {

    private Utils() {
    }

    /** The page a request asks for: the servlet path and path info, or the include's when included. */
    public static String getServletPath(HttpServletRequest request) {
        String servletPath = (String) request.getAttribute("javax.servlet.include.servlet_path");
        String pathInfo;
        // During an include the include attributes name the target page, while the request's own
        // paths still name the including page.
        if (servletPath != null) {
            pathInfo = (String) request.getAttribute("javax.servlet.include.path_info");
        } else {
            servletPath = request.getServletPath();
            pathInfo = request.getPathInfo();
        }
        return pathInfo == null ? servletPath : servletPath + pathInfo;
    }

    /** A path with '/' separators and no "//", "." or ".." steps. */
    public static String canonicalizeURI(String uri) {
        String normalized = solberel.util.FileUtils.normalize(uri);
        // When normalize gives null, the URI is returned unchanged.
        return normalized == null ? uri : normalized;
    }

    /** A relative URI taken from the folder of the base path. */
    public static String expandURI(String base, String relative) {
        // For example, base "/a/b.jsp" and "c.jsp" give "/a/c.jsp"; a base without '/' gives the
        // relative URI alone.
        return base.substring(0, base.lastIndexOf('/') + 1) + relative;
    }

    /** The class of a page: "jrun__" and the path with every other character than a letter or digit written as _xx. */
    public static String getPageClassName(String pagePath) {
        StringBuffer sb = new StringBuffer("jrun__");
        for (int i = 0; i < pagePath.length(); i++) {
            char c = pagePath.charAt(i);
            // Non-ASCII letters are escaped too. For example, "/a.jsp" becomes "jrun___2fa_2ejsp".
            if (c < 128 && Character.isLetterOrDigit(c)) {
                sb.append(c);
            } else {
                sb.append('_').append(Integer.toHexString(c));
            }
        }
        return sb.toString();
    }
}
