package org.apache.axis.wsdl.toCSharp;

import java.util.HashMap;

/**
 * Axis's toJava name helpers, with the C# wrapper types.
 */
public class Utils extends org.apache.axis.wsdl.toJava.Utils {
    private static final String WS = "iAnywhere.QAnywhere.WS.";

    /** C# value type name to the type that can also hold no value. */
    private static final HashMap WRAPPERS = new HashMap();

    static {
        WRAPPERS.put("bool", WS + "NullableBoolean");
        WRAPPERS.put("sbyte", WS + "NullableSByte");
        WRAPPERS.put("short", WS + "NullableShort");
        WRAPPERS.put("int", WS + "NullableInteger");
        WRAPPERS.put("long", WS + "NullableLong");
        WRAPPERS.put("float", WS + "NullableFloat");
        WRAPPERS.put("double", WS + "NullableDouble");
        WRAPPERS.put("decimal", WS + "NullableDecimal");
        // From here on the value is a System struct name, not a Nullable type from WS.
        WRAPPERS.put("byte", "System.Byte");
        WRAPPERS.put("ushort", "System.UInt16");
        WRAPPERS.put("uint", "System.UInt32");
        WRAPPERS.put("ulong", "System.UInt64");
        WRAPPERS.put("char", "System.Char");
    }

    /**
     * The wrapper of a C# value type, or the type itself when it is none.
     */
    public static String getWrapperType(String type) {
        // Unknown names and reference types come back unchanged; a null type has no entry and
        // returns null.
        String wrapper = (String) WRAPPERS.get(type);
        return (wrapper == null) ? type : wrapper;
    } // getWrapperType
}
