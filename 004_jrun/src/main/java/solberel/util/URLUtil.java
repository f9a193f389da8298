package solberel.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

/** URL helpers. */
public final class URLUtil {

    private URLUtil() {
    }

    /** Copies what the URL holds into a file of the folder, named after the URL's last step. */
    public static File makeLocalCopy(URL url, String dir) throws IOException {
        String name = url.getPath();
        name = name.substring(name.lastIndexOf('/') + 1);
        if (name.length() == 0) {
            name = "resource";
        }
        File out = new File(dir, name);
        // The folder is created when missing.
        out.getParentFile().mkdirs();
        try (InputStream in = url.openStream(); FileOutputStream o = new FileOutputStream(out)) {
            in.transferTo(o);
        }
        return out;
    }

    /** The URL of the folder name beside (in the same folder as) the given URL, ending with '/'. */
    public static URL generateURLDirectory(URL base, String name) throws MalformedURLException {
        return new URL(base, name.endsWith("/") ? name : name + "/");
    }
}
