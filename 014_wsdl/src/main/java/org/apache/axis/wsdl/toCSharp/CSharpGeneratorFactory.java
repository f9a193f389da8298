package org.apache.axis.wsdl.toCSharp;

import java.util.Collections;
import java.util.Vector;

import javax.wsdl.Binding;
import javax.wsdl.Service;
import javax.xml.namespace.QName;

import org.apache.axis.wsdl.gen.Generator;
import org.apache.axis.wsdl.gen.NoopGenerator;
import org.apache.axis.wsdl.symbolTable.SchemaUtils;
import org.apache.axis.wsdl.symbolTable.SymbolTable;
import org.apache.axis.wsdl.symbolTable.TypeEntry;
import org.apache.axis.wsdl.toJava.JavaGeneratorFactory;

/**
 * Axis's generator factory for the C# emitter: one enum or bean class per schema type that the
 * bindings use; nothing for bindings, services or the definition.
 */
public class CSharpGeneratorFactory extends JavaGeneratorFactory {

    public CSharpGeneratorFactory(Emitter emitter) {
        super(emitter);
    } // ctor

    /**
     * No deploy, undeploy, build or fault files.
     */
    protected void addDefinitionGenerators() {
    } // addDefinitionGenerators

    /**
     * Bindings and services produce no C# files.
     */
    public Generator getGenerator(Binding binding, SymbolTable symbolTable) {
        return new NoopGenerator();
    } // getGenerator

    public Generator getGenerator(Service service, SymbolTable symbolTable) {
        return new NoopGenerator();
    } // getGenerator

    /**
     * The enum writer for a type with an enumeration facet, else the bean writer; nothing for an
     * array, a list, or a type used only as a literal wrapper, as for Java.
     */
    public Generator getGenerator(TypeEntry type, SymbolTable symbolTable) {
        // Skips types left out by the namespace filters, unused types, literal wrappers, arrays
        // and lists; only plain named types get a class.
        if (!include(type.getQName()) || !type.isReferenced() || type.isOnlyLiteralReferenced()
                || type.getName().endsWith("[]") || SchemaUtils.isListWithItemType(type.getNode())) {
            return new NoopGenerator();
        }
        Emitter csEmitter = (Emitter) emitter;

        // An enumeration facet wins over any base type check.
        Vector v = Utils.getEnumerationBaseAndValues(type.getNode(), symbolTable);
        if (v != null) {
            return new CSharpEnumTypeWriter(csEmitter, type, v);
        }

        // The base is sought first as a complex extension, then a complex restriction, then a
        // simple type base; null means none.
        TypeEntry base = SchemaUtils.getComplexElementExtensionBase(type.getNode(), symbolTable);
        if (base == null) {
            base = SchemaUtils.getComplexElementRestrictionBase(type.getNode(), symbolTable);
        }
        if (base == null) {
            QName baseQName = SchemaUtils.getSimpleTypeBase(type.getNode());
            if (baseQName != null) {
                base = symbolTable.getType(baseQName);
            }
        }
        // No reserved property names are passed for C# beans.
        return new CSharpBeanWriter(csEmitter, type, type.getContainedElements(), base,
                type.getContainedAttributes(),
                new CSharpBeanHelperWriter(csEmitter, type, Collections.EMPTY_SET));
    } // getGenerator
}
