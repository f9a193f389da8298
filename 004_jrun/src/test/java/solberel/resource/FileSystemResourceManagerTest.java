/*
 * Tests FileSystemResourceManager on a temporary root. Resources are named by slash paths below
 * the root: files give a readable URL and real path, directories list bare member names with a
 * trailing slash on subdirectories, missing paths give null, paths climbing above the root throw,
 * and a virtual mapping sends a path prefix to another directory.
 */
package solberel.resource;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileSystemResourceManagerTest {

    @TempDir
    Path root;

    @Test
    void readsAndListsFilesUnderItsRoot() throws Exception {
        Files.createDirectories(root.resolve("docs/sub"));
        Files.writeString(root.resolve("docs/a.txt"), "alpha");
        FileSystemResourceManager rm = new FileSystemResourceManager(root.toFile());
        Resource file = rm.getResource("/docs/a.txt");
        assertEquals("alpha", new String(file.getURL().openStream().readAllBytes()));
        assertEquals(root.resolve("docs/a.txt").toString(), file.getRealPath());
        // A plain file has no members: null, not an empty list.
        assertNull(file.getCollectionMembers());
        assertEquals(List.of("a.txt", "sub/"), rm.getResource("/docs").getCollectionMembers());
        assertNull(rm.getResource("/docs/missing.txt"));
        // a file named with a trailing separator is refused
        assertNull(rm.getResource("/docs/a.txt/"));
    }

    @Test
    void aPathAboveTheRootIsRefused() {
        FileSystemResourceManager rm = new FileSystemResourceManager(root.toFile());
        // Climbing above the root throws instead of returning null.
        assertThrows(IllegalArgumentException.class, () -> rm.getResource("/../etc/passwd"));
    }

    @Test
    void aVirtualMappingResolvesOutsideTheRoot(@TempDir Path other) throws Exception {
        Files.writeString(other.resolve("b.txt"), "beta");
        FileSystemResourceManager rm = new FileSystemResourceManager(root.toFile());
        rm.setVirtualMappings(Map.of("/ext/*", other.toString()));
        assertEquals(other.resolve("b.txt").toString(), rm.getRealPath("/ext/b.txt"));
        assertEquals(other.resolve("b.txt").toString(), rm.getResource("/ext/b.txt").getRealPath());
    }
}
