package org.apache.axis.wsdl.toCSharp;

import org.apache.axis.wsdl.toJava.JavaWriter;

/**
 * Base of the C# writers: Axis's JavaWriter file handling (file name, header, body, footer), with
 * the emitter seen as the C# Emitter.
 */
public abstract class CSharpWriter extends JavaWriter {
    protected Emitter emitter;

    /**
     * Constructor
     */
    protected CSharpWriter(Emitter emitter, String type) {
        super(emitter, type);
        // Kept as the C# Emitter so subclasses reach its namespace methods without a cast.
        this.emitter = emitter;
    } // ctor
}
