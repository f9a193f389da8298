package jrun.jsp;

import java.io.FilterInputStream;
import java.io.IOException;
import java.util.jar.JarInputStream;

/** The current entry of a jar being scanned for descriptors: closing it leaves the jar open. */
public class JSPEngineClosure extends FilterInputStream {

    public JSPEngineClosure(JSPEngine engine, JarInputStream jar) {
        super(jar);
    }

    /**
     * This does nothing, so a reader closing this stream leaves the JarInputStream open for its
     * next entry.
     */
    public void close() throws IOException {
    }
}
