/*
 * Static conversions between the stored value types and the typed getters, used for message
 * properties and stream items. Each converter accepts its own wrapper, the narrower wrappers that
 * widen to it, and a String parsed with the matching parse method; it rejects other types with
 * MessageFormatException. checkValue is the gate that limits what may be stored at all.
 */
package jrun.jms.core.message;

import javax.jms.MessageFormatException;

/** The value conversions that JMS allows for properties, map entries and stream items. */
final class Values {

    private Values() {
    }

    static boolean toBoolean(Object o) throws MessageFormatException {
        if (o instanceof Boolean) return ((Boolean) o).booleanValue();
        // Boolean.valueOf treats null as false, so a missing value reads as false, and so does any
        // string other than a case-insensitive "true".
        if (o == null || o instanceof String) return Boolean.valueOf((String) o).booleanValue();
        throw mismatch(o, "boolean");
    }

    static byte toByte(Object o) throws MessageFormatException {
        if (o instanceof Byte) return ((Byte) o).byteValue();
        // Null and text that is out of range both throw NumberFormatException from parseByte, for
        // example "300".
        if (o == null || o instanceof String) return Byte.parseByte((String) o);
        throw mismatch(o, "byte");
    }

    static short toShort(Object o) throws MessageFormatException {
        // Widening only: Byte and Short become short, and an Integer is refused even when it would
        // fit.
        if (o instanceof Byte || o instanceof Short) return ((Number) o).shortValue();
        if (o == null || o instanceof String) return Short.parseShort((String) o);
        throw mismatch(o, "short");
    }

    static char toChar(Object o) throws MessageFormatException {
        if (o instanceof Character) return ((Character) o).charValue();
        // A missing char is a NullPointerException, not a format error, and no string converts to
        // char.
        if (o == null) throw new NullPointerException("null is not a char");
        throw mismatch(o, "char");
    }

    static int toInt(Object o) throws MessageFormatException {
        if (o instanceof Byte || o instanceof Short || o instanceof Integer) return ((Number) o).intValue();
        if (o == null || o instanceof String) return Integer.parseInt((String) o);
        throw mismatch(o, "int");
    }

    static long toLong(Object o) throws MessageFormatException {
        if (o instanceof Byte || o instanceof Short || o instanceof Integer || o instanceof Long) return ((Number) o).longValue();
        if (o == null || o instanceof String) return Long.parseLong((String) o);
        throw mismatch(o, "long");
    }

    static float toFloat(Object o) throws MessageFormatException {
        if (o instanceof Float) return ((Float) o).floatValue();
        if (o == null) throw new NullPointerException("null is not a float");
        if (o instanceof String) return Float.parseFloat((String) o);
        throw mismatch(o, "float");
    }

    static double toDouble(Object o) throws MessageFormatException {
        if (o instanceof Float || o instanceof Double) return ((Number) o).doubleValue();
        if (o == null) throw new NullPointerException("null is not a double");
        if (o instanceof String) return Double.parseDouble((String) o);
        throw mismatch(o, "double");
    }

    static String toString(Object o) throws MessageFormatException {
        if (o instanceof byte[]) throw mismatch(o, "String");
        // Everything else goes through String.valueOf, so Integer 7 becomes "7" and Boolean true
        // becomes "true".
        return o == null ? null : String.valueOf(o);
    }

    static byte[] toBytes(Object o) throws MessageFormatException {
        // Null passes through as null, which readBytes treats as a null item.
        if (o == null || o instanceof byte[]) return (byte[]) o;
        throw mismatch(o, "byte[]");
    }

    /** Only the primitive wrappers, String (and byte[] where bytes are allowed) are valid values. */
    static void checkValue(Object o, boolean bytesAllowed) throws MessageFormatException {
        // Null is a valid value for both callers.
        if (o == null || o instanceof Boolean || o instanceof Byte || o instanceof Short || o instanceof Character
                || o instanceof Integer || o instanceof Long || o instanceof Float || o instanceof Double
                || o instanceof String || (bytesAllowed && o instanceof byte[])) {
            return;
        }
        throw new MessageFormatException("not a valid value: " + o.getClass().getName());
    }

    private static MessageFormatException mismatch(Object o, String type) {
        // Every call site has already handled null, so o is never null here.
        return new MessageFormatException(o.getClass().getName() + " cannot be read as " + type);
    }
}
