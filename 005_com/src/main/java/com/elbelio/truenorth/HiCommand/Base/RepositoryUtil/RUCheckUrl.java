package com.elbelio.truenorth.HiCommand.Base.RepositoryUtil;

/**
 * Tells the forms of a launch URL apart: a base URL names its protocol and server
 * (http://host:port/...), a path URL is a server-relative path (/...) that the caller puts a base
 * URL in front of.
 */
public class RUCheckUrl {

    /**
     * Needs a protocol Java knows and a non-empty host, so "file:/x" is not a base URL.
     */
    public static boolean isBaseURL(String url) {
        if (url == null) {
            return false;
        }
        try {
            java.net.URL u = new java.net.URL(url);
            return u.getHost() != null && u.getHost().length() > 0;
        } catch (java.net.MalformedURLException e) {
            return false;
        }
    }

    public static boolean isPathURL(String url) {
        // "//host/x" names a server, not a path, so it is excluded.
        return url != null && url.startsWith("/") && !url.startsWith("//");
    }
}
