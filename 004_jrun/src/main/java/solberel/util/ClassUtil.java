/*
 * Static reflection helpers: a test of whether a type name is a primitive or lies in java.lang,
 * and a field lookup up the class chain.
 */
package solberel.util;

import java.lang.reflect.Field;

/** Reflection helpers. */
public final class ClassUtil {

    private ClassUtil() {
    }

    public static boolean isJavaPrimitive(String type) {
        if (type == null) {
            return false;
        }
        // Any java.lang name counts: "java.lang.String" gives true, "int" passes the list below,
        // and "Integer" gives false.
        if (type.startsWith("java.lang.")) {
            return true;
        }
        String[] primitives = {"boolean", "byte", "char", "short", "int", "long", "float", "double"};
        for (int i = 0; i < primitives.length; i++) {
            if (primitives[i].equals(type)) {
                return true;
            }
        }
        return false;
    }

    /** The field of the class or a superclass, made accessible; null when there is none. */
    public static Field getField(Class cls, String name) {
        // The first class in the chain that declares the name wins, so a subclass field hides a
        // superclass field of the same name.
        for (Class c = cls; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look further up
            }
        }
        return null;
    }
}
