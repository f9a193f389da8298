package solberel.util;

/**
 * A class loader that finds nothing of its own: the parent of loaders that must search only
 * their own URLs (and the platform's classes).
 */
public final class NullClassLoader extends ClassLoader {

    private static final NullClassLoader instance = new NullClassLoader();

    private NullClassLoader() {
        // A null parent delegates only to the bootstrap loader, never to the system class path.
        super(null);
    }

    public static ClassLoader getNullClassLoader() {
        return instance;
    }
}
