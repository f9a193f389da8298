package solberel.util;

import java.nio.charset.Charset;

/** Maps a MIME charset name to the name Java knows it by. */
public final class MIME2Java {

    private MIME2Java() {
    }

    public static String convert(String mime) {
        try {
            return Charset.forName(mime.trim()).name();
        } catch (RuntimeException e) {
            // An unknown, illegal or null name comes back as given.
            return mime;
        }
    }
}
