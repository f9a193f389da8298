/*
 * Turns a list of type names into Class objects for reflective method lookup, one class per name
 * in the same order.
 */
package solberel.util;

/** Reflection helpers. */
public final class MethodUtils {

    private MethodUtils() {
    }

    /** The classes of a signature given as class names (primitive names included). */
    public static Class[] getClassesFromSignature(Object signature) throws ClassNotFoundException {
        // The signature must be a String[] or null; null yields an empty array, and any other type
        // fails the cast.
        String[] names = (String[]) signature;
        Class[] classes = new Class[names == null ? 0 : names.length];
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        for (int i = 0; i < classes.length; i++) {
            switch (names[i]) {
                case "boolean": classes[i] = boolean.class; break;
                case "byte": classes[i] = byte.class; break;
                case "char": classes[i] = char.class; break;
                case "short": classes[i] = short.class; break;
                case "int": classes[i] = int.class; break;
                case "long": classes[i] = long.class; break;
                case "float": classes[i] = float.class; break;
                case "double": classes[i] = double.class; break;
                // Class.forName cannot resolve primitive names, hence the switch above. Other
                // names load through the context loader without running static initializers, and
                // an unknown name throws ClassNotFoundException.
                default: classes[i] = Class.forName(names[i], false, cl);
            }
        }
        return classes;
    }
}
