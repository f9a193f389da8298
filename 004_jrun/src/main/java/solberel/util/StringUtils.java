package solberel.util;

/** String helpers. */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * Matches a string against a pattern in which '*' stands for any run of characters; a
     * list of patterns may be separated by commas. Case is ignored.
     */
    public static boolean matchString(String pattern, String s) {
        if (pattern == null || s == null) {
            return false;
        }
        // "*.jsp, *.html" is two patterns; blanks around each are trimmed.
        String[] patterns = pattern.split(",");
        for (int i = 0; i < patterns.length; i++) {
            if (match(patterns[i].trim().toLowerCase(), 0, s.toLowerCase(), 0)) {
                return true;
            }
        }
        return false;
    }

    private static boolean match(String p, int pi, String s, int si) {
        while (pi < p.length()) {
            char c = p.charAt(pi);
            if (c == '*') {
                // '*' tries every split, starting with the empty run, and k may reach s.length()
                // so that a trailing '*' matches nothing.
                for (int k = si; k <= s.length(); k++) {
                    if (match(p, pi + 1, s, k)) {
                        return true;
                    }
                }
                return false;
            }
            if (si >= s.length() || s.charAt(si) != c) {
                return false;
            }
            pi++;
            si++;
        }
        // The whole string must be consumed: "a*" matches "abc", but "a" does not match "ab".
        return si == s.length();
    }

    /** A header value without its parameters: "text/html; charset=x" gives "text/html". */
    public static String stripParamsFromHeader(String header) {
        if (header == null) {
            return null;
        }
        int i = header.indexOf(';');
        return (i < 0 ? header : header.substring(0, i)).trim();
    }

    /** Replaces every occurrence of from by to. */
    public static String substitute(String s, String from, String to) {
        // An empty from returns s, so to is never inserted between characters.
        if (s == null || from == null || from.length() == 0) {
            return s;
        }
        return s.replace(from, to);
    }

    public static String upperCaseFirstInitial(String s) {
        if (s == null || s.length() == 0) {
            return s;
        }
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }
}
