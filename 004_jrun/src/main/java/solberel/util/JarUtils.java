package solberel.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import solberel.logger.Logger;

/** Jar helpers: expanding an archive, and following the Class-Path of jar manifests. */
public final class JarUtils {

    private JarUtils() {
    }

    /** Expands every entry of the archive under the folder. */
    public static void expandJar(File jar, File dir) throws IOException {
        try (JarFile jf = new JarFile(jar)) {
            // The trailing separator stops a sibling such as "/a/bx" from passing the prefix test
            // for "/a/b".
            String root = dir.getCanonicalPath() + File.separator;
            for (Enumeration e = jf.entries(); e.hasMoreElements();) {
                JarEntry entry = (JarEntry) e.nextElement();
                File out = new File(dir, entry.getName());
                // An entry whose name leads outside the folder, for example through "..", is
                // refused before anything of it is written.
                if (!out.getCanonicalPath().startsWith(root)) {
                    throw new IOException(entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // The archive may hold no entry for the parent folders, so they are made here.
                out.getParentFile().mkdirs();
                try (InputStream in = jf.getInputStream(entry); FileOutputStream o = new FileOutputStream(out)) {
                    in.transferTo(o);
                }
                // An entry with no recorded time (-1) keeps the time it was written out.
                if (entry.getTime() > 0) {
                    out.setLastModified(entry.getTime());
                }
            }
        }
    }

    /**
     * Adds to the set the files that the manifest Class-Path of a jar names (relative to the
     * jar's folder, or file: URLs), following their manifests in turn; a missing file is logged as a warning
     * when the flag is set. Returns the set.
     */
    public static Set getClasspathAttributes(File file, Set set, Logger logger, boolean warnMissing) {
        if (!file.isFile()) {
            return set;
        }
        Manifest mf;
        try (JarFile jar = new JarFile(file)) {
            mf = jar.getManifest();
        } catch (IOException e) {
            return set;
        }
        String cp = mf == null ? null : mf.getMainAttributes().getValue(Attributes.Name.CLASS_PATH);
        if (cp == null) {
            return set;
        }
        // Class-Path entries are separated by whitespace.
        for (StringTokenizer st = new StringTokenizer(cp); st.hasMoreTokens();) {
            String entry = st.nextToken();
            File f;
            try {
                // A file: URL is taken as absolute; any other name resolves against the folder of
                // the jar that names it.
                f = entry.startsWith("file:") ? new File(new java.net.URI(entry)) : new File(file.getParentFile(), entry);
            } catch (java.net.URISyntaxException | IllegalArgumentException e) {
                continue;
            }
            try {
                // The canonical form lets the set recognise one jar reached by two different
                // paths.
                f = f.getCanonicalFile();
            } catch (IOException e) {
                continue;
            }
            // A missing entry is never added to the set.
            if (!f.exists()) {
                if (warnMissing && logger != null) {
                    logger.logWarning(RB.getString(JarUtils.class, "JarUtils.MissingClassPathEntry", f, file));
                }
            } else if (set.add(f)) {
                getClasspathAttributes(f, set, logger, warnMissing);
            }
        }
        return set;
    }
}
