/*
 * Gives reflective access to a named property, trying a public accessor first and falling back to
 * the field that ClassUtil.getField finds.
 */
package solberel.util;

import java.lang.reflect.Field;

/** Reads and writes an object's fields by name (through its accessors when it has them). */
public final class ObjectUtil {

    private ObjectUtil() {
    }

    public static Object getValue(Object o, String name) throws Exception {
        try {
            // Only a public no-argument get method counts: "port" calls getPort(). With no such
            // method and no field, the result is null.
            return o.getClass().getMethod("get" + StringUtils.upperCaseFirstInitial(name)).invoke(o);
        } catch (NoSuchMethodException e) {
            Field f = ClassUtil.getField(o.getClass(), name);
            return f == null ? null : f.get(o);
        }
    }

    public static void setValue(Object o, String name, Class type, Object value) throws Exception {
        try {
            // The setter must take exactly the given type; without it or a field, nothing is set.
            o.getClass().getMethod("set" + StringUtils.upperCaseFirstInitial(name), type).invoke(o, value);
        } catch (NoSuchMethodException e) {
            Field f = ClassUtil.getField(o.getClass(), name);
            if (f != null) {
                f.set(o, value);
            }
        }
    }
}
