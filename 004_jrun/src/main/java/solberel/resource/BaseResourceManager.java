package solberel.resource;

import java.util.Map;

import solberel.util.FileUtils;

/**
 * Path handling of a resource manager: virtual paths are normalized and checked, and mapped
 * through the virtual mappings (virtual prefix to system path) when one covers them.
 */
public abstract class BaseResourceManager {

    private Map virtualMappings;

    public void setVirtualMappings(Map mappings) {
        virtualMappings = mappings;
    }

    /** The system path a virtual mapping gives for the path, or the path itself. */
    public String getVirtualPath(String path) {
        return FileUtils.getVirtualPath(virtualMappings, path);
    }

    /**
     * Normalizes a virtual path to start with '/', without "." and ".." steps; a path that
     * climbs above the root is refused.
     */
    public String validatePath(String path) {
        // A leading backslash also counts as a separator; otherwise '/' is prepended, so "a/../b"
        // becomes "/b". The path must not be null.
        String p = FileUtils.normalize(path.startsWith("/") || path.startsWith("\\") ? path : "/" + path);
        // FileUtils.normalize gives null for a path that climbs above the root, such as "/../x".
        if (p == null) {
            throw new IllegalArgumentException(path);
        }
        return p;
    }
}
