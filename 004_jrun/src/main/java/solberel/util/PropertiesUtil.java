package solberel.util;

import java.util.Map;
import java.util.Properties;

/**
 * Expands the variables of a string: {name} and ${name} are replaced by the value of name,
 * looked up first in the map of local variables (may be null), then in the properties. An
 * unknown variable is left as written.
 */
public final class PropertiesUtil {

    private PropertiesUtil() {
    }

    public static String expandDynamicVariables(String s, Map vars, Properties props) {
        if (s == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        int i = 0;
        while (i < s.length()) {
            int open = s.indexOf('{', i);
            // With no '}' after the next '{', the rest is copied as is.
            int close = open < 0 ? -1 : s.indexOf('}', open);
            if (close < 0) {
                sb.append(s.substring(i));
                break;
            }
            // A '$' directly before '{' is dropped with the braces when the name is known:
            // "a${x}b" with x=1 gives "a1b".
            boolean dollar = open > i && s.charAt(open - 1) == '$';
            String name = s.substring(open + 1, close);
            // Local variables take precedence over properties.
            Object value = vars == null ? null : vars.get(name);
            if (value == null && props != null) {
                value = props.getProperty(name);
            }
            if (value == null) {
                // An unknown name is copied through its '}', together with any '$'.
                sb.append(s, i, close + 1);
            } else {
                sb.append(s, i, dollar ? open - 1 : open).append(value);
            }
            i = close + 1;
        }
        return sb.toString();
    }
}
