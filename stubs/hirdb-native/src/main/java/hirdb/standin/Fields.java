package hirdb.standin;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Part of the database stand-in: reads and fills the private fields of the driver's request and
 * reply objects, as the native library does through JNI, and calls their own getters.
 */
final class Fields {

    private Fields() {
    }

    private static Field field(Object o, String name) {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException(o.getClass().getName() + " has no field " + name);
    }

    static void set(Object o, String name, Object value) {
        try {
            Field f = field(o, name);
            Class<?> t = f.getType();
            if (value instanceof Number && t != value.getClass()) {
                Number n = (Number) value;
                if (t == int.class) {
                    value = n.intValue();
                } else if (t == long.class) {
                    value = n.longValue();
                } else if (t == short.class) {
                    value = n.shortValue();
                } else if (t == byte.class) {
                    value = n.byteValue();
                }
            }
            f.set(o, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object get(Object o, String name) {
        try {
            return field(o, name).get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static int getInt(Object o, String name) {
        return ((Number) get(o, name)).intValue();
    }

    static Object invoke(Object o, String method) {
        try {
            for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
                for (Method m : c.getDeclaredMethods()) {
                    if (m.getName().equals(method) && m.getParameterCount() == 0) {
                        m.setAccessible(true);
                        return m.invoke(o);
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalArgumentException(o.getClass().getName() + " has no method " + method);
    }

    /** A new object of a driver class, from the loader of the object given. */
    static Object create(Object like, String simpleName, Class<?>[] types, Object... args) {
        try {
            Class<?> c = Class.forName(like.getClass().getPackage().getName() + "." + simpleName, true,
                    like.getClass().getClassLoader());
            java.lang.reflect.Constructor<?> k = c.getDeclaredConstructor(types);
            k.setAccessible(true);
            return k.newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
