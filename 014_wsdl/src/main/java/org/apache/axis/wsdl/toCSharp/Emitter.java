package org.apache.axis.wsdl.toCSharp;

import java.util.HashMap;

import javax.xml.namespace.QName;

import org.apache.axis.utils.JavaUtils;
import org.apache.axis.wsdl.symbolTable.BaseTypeMapping;

/**
 * Axis's WSDL emitter driving the C# writers. Schema types get unqualified C# class names and the
 * built-in types their C# names; all classes are declared in one C# namespace, the package name
 * option (-p) of the command line.
 */
public class Emitter extends org.apache.axis.wsdl.toJava.Emitter {
    /** Java name that Axis maps a built-in schema type to, to its C# name. */
    private static final HashMap CSHARP_NAMES = new HashMap();

    static {
        CSHARP_NAMES.put("boolean", "bool");
        // Java's byte is signed, so C# sbyte; UnsignedByte becomes byte below.
        CSHARP_NAMES.put("byte", "sbyte");
        CSHARP_NAMES.put("short", "short");
        CSHARP_NAMES.put("int", "int");
        CSHARP_NAMES.put("long", "long");
        CSHARP_NAMES.put("float", "float");
        CSHARP_NAMES.put("double", "double");
        // java.lang.Integer and the other wrappers: the C# wrapper of the primitive's C# name
        Object[] primitives = CSHARP_NAMES.keySet().toArray();
        for (int i = 0; i < primitives.length; i++) {
            CSHARP_NAMES.put("java.lang." + JavaUtils.getWrapper((String) primitives[i]),
                    Utils.getWrapperType((String) CSHARP_NAMES.get(primitives[i])));
        }
        CSHARP_NAMES.put("java.math.BigDecimal", "decimal");
        // BigInteger has no C# counterpart here and shares decimal.
        CSHARP_NAMES.put("java.math.BigInteger", "decimal");
        CSHARP_NAMES.put("java.lang.String", "string");
        CSHARP_NAMES.put("java.util.Calendar", "System.DateTime");
        CSHARP_NAMES.put("java.util.Date", "System.DateTime");
        CSHARP_NAMES.put("byte[]", "System.Byte[]");
        CSHARP_NAMES.put("org.apache.axis.types.UnsignedByte", "byte");
        CSHARP_NAMES.put("org.apache.axis.types.UnsignedShort", "ushort");
        CSHARP_NAMES.put("org.apache.axis.types.UnsignedInt", "uint");
        CSHARP_NAMES.put("org.apache.axis.types.UnsignedLong", "ulong");
        CSHARP_NAMES.put("javax.xml.namespace.QName", "System.Xml.XmlQualifiedName");
    }

    private Namespaces csNamespaces = null;

    /**
     * Default constructor.
     */
    public Emitter() {
        // Installs the C# factory so only type classes are generated.
        setFactory(new CSharpGeneratorFactory(this));
    } // ctor

    /**
     * The C# namespace of the generated classes, or null for none.
     */
    public String getNamespace() {
        // The -p option serves as the namespace.
        return getPackageName();
    } // getNamespace

    /**
     * Names the generator in the header of each file.
     */
    public String getBanner() {
        return "WSDL2CSharp emitter";
    } // getBanner

    public Namespaces getNamespaces() {
        // Created on first use with the output folder set at that time.
        if (csNamespaces == null) {
            csNamespaces = new Namespaces(getOutputDir());
        }
        return csNamespaces;
    } // getNamespaces

    /**
     * Axis's type mapping decides which schema types are built in; their names are turned into
     * C# names. A type with no C# counterpart keeps its Java name.
     */
    public void setTypeMappingVersion(String typeMappingVersion) {
        super.setTypeMappingVersion(typeMappingVersion);
        // The mapping super just set is captured before it is replaced, and is asked first for
        // each name.
        final BaseTypeMapping javaMapping = baseTypeMapping;
        baseTypeMapping = new BaseTypeMapping() {
            public String getBaseName(QName qName) {
                String javaName = javaMapping.getBaseName(qName);
                String csName = (String) CSHARP_NAMES.get(javaName);
                return (csName == null) ? javaName : csName;
            }
        };
    } // setTypeMappingVersion

    /**
     * A schema type's class name: its local name made a class name, without a package.
     */
    protected String getJavaNameHook(QName qName) {
        // Only the local part counts, so the namespace never shows in the class name.
        return Utils.xmlNameToJavaClass(qName.getLocalPart());
    } // getJavaNameHook
}
