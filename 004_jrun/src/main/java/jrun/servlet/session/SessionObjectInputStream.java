/*
 * Deserializes session data so that classes and dynamic proxy interfaces are loaded through a
 * supplied class loader rather than the default resolution.
 */
package jrun.servlet.session;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.StreamCorruptedException;
import java.lang.reflect.Proxy;

/**
 * Object input stream that resolves classes through the given class loader.
 */
class SessionObjectInputStream extends ObjectInputStream {
    ClassLoader loader;

    public SessionObjectInputStream(InputStream in, ClassLoader loader)
            throws IOException, StreamCorruptedException {
        super(in);
        this.loader = loader;
    }

    protected Class resolveClass(ObjectStreamClass desc)
            throws IOException, ClassNotFoundException {
        if (loader != null) {
            String name = desc.getName();
            // Passing false for initialize means static initializers do not run while the class is
            // resolved.
            return Class.forName(name, false, loader);
        }

        return super.resolveClass(desc);
    }

    protected Class resolveProxyClass(String[] interfaces)
            throws IOException, ClassNotFoundException {
        Class[] cls = new Class[interfaces.length];

        for (int i = 0; i < interfaces.length; i++)
            cls[i] = loader.loadClass(interfaces[i]);

        try {
            Class c = Proxy.getProxyClass(loader, cls);
            // Proxy.getProxyClass has already done checks to verify
            // that all restrictions are met.
            return c;
        } catch (IllegalArgumentException e) {
            // Proxy restriction failures, such as duplicate or non-interface names, are reported
            // as ClassNotFoundException, which deserialization callers already handle.
            throw new ClassNotFoundException(null, e);
        }
    }
}
