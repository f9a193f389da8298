package jrun.servlet;

/** Names of the HTTP headers the servlet objects handle. */
public interface HttpConstants {
    /**
     * Header names in their usual spelling; HTTP header names are case-insensitive.
     */
    String CONTENT_LENGTH = "Content-Length";
    String CONTENT_TYPE = "Content-Type";
    String SET_COOKIE = "Set-Cookie";
    String COOKIE = "Cookie";
    String LOCATION = "Location";
}
