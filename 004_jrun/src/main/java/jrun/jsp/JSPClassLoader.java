/*
 * Defines a page's class and its nested classes straight from .class files under the engine's
 * output folder, with the given code source, and hands every other name to its parent, the
 * thread's context class loader. Because the page's own names are looked up here before the parent
 * is asked, a fresh loader picks up a newly compiled class file even when the parent could see an
 * older one.
 */
package jrun.jsp;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.CodeSource;
import java.security.SecureClassLoader;

/**
 * Loads a page's class (and its inner classes) from the engine's output folder; each load of a
 * page uses a new loader, so a page translated again replaces its old class.
 */
public class JSPClassLoader extends SecureClassLoader {

    private final String className;
    private final JSPEngine engine;
    private final CodeSource codeSource;

    public JSPClassLoader(String className, JSPEngine engine, CodeSource codeSource) {
        super(Thread.currentThread().getContextClassLoader());
        this.className = className;
        this.engine = engine;
        this.codeSource = codeSource;
    }

    protected Class loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            // Nested classes match by the "$" suffix, e.g. for class P both P and P$1 load here,
            // while P2 goes to the parent.
            if (name.equals(className) || name.startsWith(className + "$")) {
                Class c = findLoadedClass(name);
                if (c == null) {
                    c = findClass(name);
                }
                if (resolve) {
                    resolveClass(c);
                }
                return c;
            }
            return super.loadClass(name, resolve);
        }
    }

    protected Class findClass(String name) throws ClassNotFoundException {
        // The dotted name becomes a path with the platform separator, e.g. a.B is read from
        // a/B.class under the output folder.
        File f = new File(engine.getOutputDir(), name.replace('.', File.separatorChar) + ".class");
        try {
            byte[] b = Files.readAllBytes(f.toPath());
            return defineClass(name, b, 0, b.length, codeSource);
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
    }
}
