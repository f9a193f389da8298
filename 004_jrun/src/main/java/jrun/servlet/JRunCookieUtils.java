/*
 * Collects the cookies that a response sets and writes each one as a Set-Cookie header value; it
 * also parses the Cookie headers of a request into Cookie objects.
 */
package jrun.servlet;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.servlet.http.Cookie;

import solberel.logger.Logger;
import solberel.util.NoCaseContainer;
import solberel.util.RB;

/**
 * The cookies of a response, written as Set-Cookie headers when the headers are committed;
 * and the parsing of a request's Cookie headers.
 */
public class JRunCookieUtils {

    /**
     * Shared by all instances; HeaderDateFormat builds a new formatter on each call and keeps no
     * formatter state between calls.
     */
    private static final HeaderDateFormat expires = new HeaderDateFormat("EEE, dd-MMM-yyyy HH:mm:ss z");

    /**
     * The cookies are written in the order they were added; clear empties the list.
     */
    private final List cookies = new ArrayList();

    public void add(Cookie c) {
        cookies.add(c);
    }

    public void clear() {
        cookies.clear();
    }

    public void addHeadersTo(NoCaseContainer headers) {
        for (int i = 0; i < cookies.size(); i++) {
            Cookie c = (Cookie) cookies.get(i);
            // A null value is written as empty.
            StringBuffer sb = new StringBuffer(c.getName()).append('=').append(c.getValue() == null ? "" : c.getValue());
            // A max age of zero or more becomes an absolute Expires in GMT, so a max age of 3600
            // gives the current time plus 3600000 ms; a negative max age writes no Expires.
            if (c.getMaxAge() >= 0) {
                sb.append("; Expires=").append(expires.formatDate(System.currentTimeMillis() + c.getMaxAge() * 1000L));
            }
            if (c.getPath() != null) {
                sb.append("; Path=").append(c.getPath());
            }
            if (c.getDomain() != null) {
                sb.append("; Domain=").append(c.getDomain());
            }
            if (c.getSecure()) {
                sb.append("; Secure");
            }
            // Added rather than set, so each cookie gets its own Set-Cookie header.
            headers.add("Set-Cookie", sb.toString());
        }
    }

    /** The cookies of the Cookie headers, or null when there are none. */
    public static Cookie[] getCookies(Enumeration headers, Logger logger) {
        List list = new ArrayList();
        while (headers != null && headers.hasMoreElements()) {
            // Splits on both ';' and ','. A pair with no '=', an empty name or a name starting
            // with '$', such as $Version, is skipped.
            String[] pairs = ((String) headers.nextElement()).split("[;,]");
            for (int i = 0; i < pairs.length; i++) {
                String pair = pairs[i].trim();
                int eq = pair.indexOf('=');
                if (eq <= 0 || pair.charAt(0) == '$') {
                    continue;
                }
                String value = pair.substring(eq + 1).trim();
                // Quotes are stripped only when the value has at least two characters and both
                // starts and ends with one.
                if (value.length() > 1 && value.startsWith("\"") && value.endsWith("\"")) {
                    value = value.substring(1, value.length() - 1);
                }
                try {
                    list.add(new Cookie(pair.substring(0, eq).trim(), value));
                } catch (IllegalArgumentException e) {
                    // A name that the Cookie constructor rejects is logged and dropped, and the
                    // other cookies are still returned.
                    if (logger != null && logger.isWarningEnabled()) {
                        logger.logWarning(RB.getString(JRunCookieUtils.class, "JRunCookieUtils.BadCookie", pair));
                    }
                }
            }
        }
        // Null rather than an empty array when no cookie remains.
        return list.isEmpty() ? null : (Cookie[]) list.toArray(new Cookie[list.size()]);
    }
}
