package solberel.util;

import java.io.File;

/**
 * Expands ${name} in a string with the system property of that name (${/} is the file
 * separator); an unknown property is an error.
 */
public final class PropertyExpander {

    private PropertyExpander() {
    }

    /** A ${name} names no system property. */
    public static class ExpandException extends Exception {
        public ExpandException(String message) {
            super(message);
        }
    }

    public static String expand(String value) throws ExpandException {
        if (value == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        int i = 0;
        for (int open; (open = value.indexOf("${", i)) >= 0;) {
            int close = value.indexOf('}', open);
            if (close < 0) {
                // An unclosed "${" ends expansion, and the rest is copied unchanged.
                break;
            }
            String name = value.substring(open + 2, close);
            // "a${/}b" gives "a/b" where the separator is '/'.
            String v = name.equals("/") ? File.separator : System.getProperty(name);
            if (v == null) {
                throw new ExpandException(RB.getString(PropertyExpander.class, "PropertyExpander.Unknown", name));
            }
            sb.append(value, i, open).append(v);
            // The search resumes after '}', so an inserted value is never expanded again.
            i = close + 1;
        }
        return sb.append(value.substring(i)).toString();
    }
}
