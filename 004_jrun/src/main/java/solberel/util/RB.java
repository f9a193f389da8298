package solberel.util;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Resource bundle access: the server's messages, looked up by key and formatted with their
 * arguments. All messages live in the bundle solberel.util.messages.
 */
public final class RB {

    private static final String BUNDLE = "solberel.util.messages";

    private RB() {
    }

    /**
     * Returns the message for the key, formatted with args. The context object (or class) names
     * the caller; a key missing from the bundle gives the key and its arguments.
     */
    public static String getString(Object ctx, String key, Object... args) {
        String pattern;
        try {
            // A missing bundle or key both lead to the fallback text below.
            pattern = ResourceBundle.getBundle(BUNDLE).getString(key);
        } catch (MissingResourceException e) {
            // Example: key "X.Y" with args a and b gives "X.Y: a, b".
            StringBuffer sb = new StringBuffer(key);
            for (int i = 0; args != null && i < args.length; i++) {
                sb.append(i == 0 ? ": " : ", ").append(args[i]);
            }
            return sb.toString();
        }
        // Without args the pattern is returned unformatted, so its quotes and braces stay as
        // written.
        if (args == null || args.length == 0) {
            return pattern;
        }
        return MessageFormat.format(pattern, args);
    }
}
