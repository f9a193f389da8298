/*
 * Answers which character sets suit a locale code by looking it up in a fixed table that the
 * static initializer builds once and that is only read afterwards. lookup normalizes the code and
 * falls back from a language-and-country code to the language alone.
 */
package solberel.util;

import java.util.HashMap;
import java.util.Map;

/**
 * The character sets used for a language ("ja") or language and country ("zh-tw"), the
 * preferred one first.
 */
public final class Locale2Charset {

    /**
     * Maps a lower-case code that uses '-' as its separator to its charset names, preferred first;
     * every list built below ends with UTF-8.
     */
    private static final Map table = new HashMap();

    static {
        String latin1 = "ISO-8859-1";
        String[] western = {"en", "fr", "de", "it", "es", "pt", "nl", "da", "sv", "no", "fi", "is", "ca", "eu", "af", "ga"};
        for (int i = 0; i < western.length; i++) {
            table.put(western[i], new String[] {latin1, "UTF-8"});
        }
        String[] central = {"pl", "cs", "sk", "hu", "hr", "sl", "ro"};
        for (int i = 0; i < central.length; i++) {
            table.put(central[i], new String[] {"ISO-8859-2", "UTF-8"});
        }
        table.put("ru", new String[] {"ISO-8859-5", "KOI8-R", "UTF-8"});
        table.put("uk", new String[] {"ISO-8859-5", "UTF-8"});
        table.put("bg", new String[] {"ISO-8859-5", "UTF-8"});
        table.put("el", new String[] {"ISO-8859-7", "UTF-8"});
        table.put("tr", new String[] {"ISO-8859-9", "UTF-8"});
        table.put("he", new String[] {"ISO-8859-8", "UTF-8"});
        table.put("ar", new String[] {"ISO-8859-6", "UTF-8"});
        table.put("th", new String[] {"TIS-620", "UTF-8"});
        table.put("ja", new String[] {"Shift_JIS", "EUC-JP", "ISO-2022-JP", "UTF-8"});
        table.put("ko", new String[] {"EUC-KR", "UTF-8"});
        table.put("zh", new String[] {"GB2312", "UTF-8"});
        table.put("zh-cn", new String[] {"GB2312", "UTF-8"});
        table.put("zh-tw", new String[] {"Big5", "UTF-8"});
        table.put("zh-hk", new String[] {"Big5", "UTF-8"});
    }

    private Locale2Charset() {
    }

    /** The charsets of the code, trying the language alone when the full code is unknown; null if none. */
    public static String[] lookup(String code) {
        if (code == null) {
            return null;
        }
        // Normalizes case and separator, so "zh_TW" becomes "zh-tw" and finds Big5 first.
        code = code.toLowerCase().replace('_', '-');
        String[] cs = (String[]) table.get(code);
        // The index must be above zero so that a code starting with '-' is not cut down to an
        // empty language. "pt-BR" is not listed, so "pt" is tried and gives ISO-8859-1, then
        // UTF-8.
        if (cs == null && code.indexOf('-') > 0) {
            cs = (String[]) table.get(code.substring(0, code.indexOf('-')));
        }
        return cs;
    }
}
