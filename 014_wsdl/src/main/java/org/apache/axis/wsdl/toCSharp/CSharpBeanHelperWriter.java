package org.apache.axis.wsdl.toCSharp;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Set;

import org.apache.axis.wsdl.symbolTable.TypeEntry;

/**
 * Helper of a CSharpBeanWriter: the property names the bean must not use, and the stream it shares
 * when no separate helper file is wanted. The C# bean writes its own serializers, so the helper
 * has no body of its own.
 */
public class CSharpBeanHelperWriter extends CSharpClassWriter {
    protected Set reservedPropNames;
    /**
     * Null until the bean hands over its stream.
     */
    protected PrintWriter wrapperPW = null;

    /**
     * Constructor
     */
    protected CSharpBeanHelperWriter(Emitter emitter, TypeEntry type, Set reservedPropNames) {
        // Class name "<type>_Helper" with file type "helper".
        super(emitter, type.getName() + "_Helper", "helper");
        this.reservedPropNames = reservedPropNames;
    } // ctor

    /**
     * Write into the bean's stream rather than a file of its own.
     */
    protected void setPrintWriter(PrintWriter pw) {
        this.wrapperPW = pw;
    } // setPrintWriter

    /**
     * Writes nothing; the bean's own class holds the serializers.
     */
    protected void writeFileBody(PrintWriter pw) throws IOException {
    } // writeFileBody
}
