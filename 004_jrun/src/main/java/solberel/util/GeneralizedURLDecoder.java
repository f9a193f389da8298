package solberel.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/** Decodes the %xx escapes of a URL string in the given character encoding. */
public final class GeneralizedURLDecoder {

    private GeneralizedURLDecoder() {
    }

    public static String decode(String s, String enc) {
        try {
            // A literal '+' is escaped first so it decodes to '+' rather than to a space.
            return URLDecoder.decode(s.replace("+", "%2B"), enc);
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }
}
