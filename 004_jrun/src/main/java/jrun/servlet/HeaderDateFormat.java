package jrun.servlet;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Formats HTTP dates in GMT with the given pattern, and parses dates in that pattern or in
 * the two older HTTP forms (RFC 850 and asctime).
 */
public class HeaderDateFormat {

    private final String[] patterns;

    public HeaderDateFormat(String pattern) {
        patterns = new String[] {pattern, "EEEE, dd-MMM-yy HH:mm:ss zzz", "EEE MMM d HH:mm:ss yyyy"};
    }

    /**
     * A new formatter is made on each call because SimpleDateFormat is not safe to share between
     * threads; this lets a single HeaderDateFormat be a shared static. Locale.US keeps the day and
     * month names in English.
     */
    private static SimpleDateFormat format(String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f;
    }

    public String formatDate(long date) {
        return format(patterns[0]).format(new Date(date));
    }

    public long parseDate(String s) throws ParseException {
        ParseException first = null;
        for (int i = 0; i < patterns.length; i++) {
            try {
                return format(patterns[i]).parse(s.trim()).getTime();
            } catch (ParseException e) {
                if (first == null) {
                    first = e;
                }
            }
        }
        // When no pattern fits, the exception from the given pattern is thrown.
        throw first;
    }
}
