/*
 * Builds a jar holding a directory entry and a file with a set time. It then checks that
 * JarUtils.main, given jar, entry and target, writes the file's bytes and gives the target the
 * entry's modification time, and that extracting the directory entry throws FileNotFoundException.
 */
package solberel.connectorinstaller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JarUtilsTest {

    @TempDir
    Path dir;

    @Test
    void mainExtractsAnEntryWithItsTime() throws Exception {
        Path jar = dir.resolve("t.jar");
        // Closing the stream finishes the jar before it is read back.
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar.toFile()))) {
            out.putNextEntry(new JarEntry("dir/"));
            JarEntry e = new JarEntry("dir/a.txt");
            e.setTime(1_000_000_000_000L);
            out.putNextEntry(e);
            out.write("hello".getBytes());
        }
        Path target = dir.resolve("out.txt");
        JarUtils.main(new String[] {jar.toString(), "dir/a.txt", target.toString()});
        assertEquals("hello", Files.readString(target));
        assertEquals(1_000_000_000_000L, target.toFile().lastModified());
        // A directory entry has no content to extract, so it is reported as not found.
        assertThrows(FileNotFoundException.class, () -> new JarUtils(jar.toString()).extractToFile("dir/", target.toString()));
    }
}
