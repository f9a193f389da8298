package solberel.util;

import javax.servlet.http.HttpServletRequest;

/** Servlet helpers. */
public final class Utils {

    private Utils() {
    }

    /**
     * Makes a URL absolute against the request: a URL with a scheme is kept; "/x" is taken
     * from the server's root, "x" from the folder of the request URI.
     */
    public static String calculateFullURL(String url, HttpServletRequest request) {
        if (url.indexOf("://") > 0 && url.indexOf("://") < url.indexOf('/') + 1) {
            return url;
        }
        StringBuffer sb = new StringBuffer();
        String scheme = request.getScheme();
        int port = request.getServerPort();
        sb.append(scheme).append("://").append(request.getServerName());
        // The default ports, 80 for http and 443 for https, are left out.
        if (!("http".equals(scheme) && port == 80) && !("https".equals(scheme) && port == 443)) {
            sb.append(':').append(port);
        }
        if (url.startsWith("/")) {
            sb.append(url);
        } else {
            String uri = request.getRequestURI();
            // Request URI "/app/a/b.jsp" with "c.jsp" gives "/app/a/c.jsp".
            sb.append(uri.substring(0, uri.lastIndexOf('/') + 1)).append(url);
        }
        return sb.toString();
    }
}
