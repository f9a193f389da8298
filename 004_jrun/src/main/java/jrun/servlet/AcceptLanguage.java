/*
 * Parses Accept-Language header values into Locale objects once, at construction, ranking them by
 * quality with ties kept in header order. The three getters only read that fixed list.
 */
package jrun.servlet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

/** The locales of the Accept-Language headers, the most preferred (highest q) first. */
public class AcceptLanguage {

    private final List locales = new ArrayList();

    public AcceptLanguage(Object headers) {
        final List entries = new ArrayList();
        // The headers must be an Enumeration of Strings; null gives an empty list.
        Enumeration e = (Enumeration) headers;
        int order = 0;
        while (e != null && e.hasMoreElements()) {
            String[] ranges = ((String) e.nextElement()).split(",");
            for (int i = 0; i < ranges.length; i++) {
                String[] parts = ranges[i].trim().split(";");
                String tag = parts[0].trim();
                // Empty ranges and the wildcard are skipped, since they name no locale.
                if (tag.length() == 0 || tag.equals("*")) {
                    continue;
                }
                double q = 1.0;
                for (int k = 1; k < parts.length; k++) {
                    String p = parts[k].trim();
                    if (p.startsWith("q=")) {
                        try {
                            q = Double.parseDouble(p.substring(2));
                        } catch (NumberFormatException ex) {
                            // An unparsable q counts as zero, so the range is dropped below.
                            q = 0;
                        }
                    }
                }
                if (q > 0) {
                    entries.add(new Object[] {tag, Double.valueOf(q), Integer.valueOf(order++)});
                }
            }
        }
        // Sorts by q descending, then by appearance order: "fr;q=0.5, en-US, de;q=0.5" yields
        // en-US, fr, de.
        Collections.sort(entries, (a, b) -> {
            int c = Double.compare((Double) ((Object[]) b)[1], (Double) ((Object[]) a)[1]);
            return c != 0 ? c : Integer.compare((Integer) ((Object[]) a)[2], (Integer) ((Object[]) b)[2]);
        });
        for (int i = 0; i < entries.size(); i++) {
            String tag = (String) ((Object[]) entries.get(i))[0];
            int dash = tag.indexOf('-');
            // Only the first dash splits language from country, so "en-US" becomes
            // Locale("en","US").
            locales.add(dash < 0 ? new Locale(tag) : new Locale(tag.substring(0, dash), tag.substring(dash + 1)));
        }
    }

    public boolean exists() {
        return !locales.isEmpty();
    }

    public Locale getFirstLocale() {
        return locales.isEmpty() ? null : (Locale) locales.get(0);
    }

    public Enumeration getLocales() {
        return Collections.enumeration(locales);
    }
}
