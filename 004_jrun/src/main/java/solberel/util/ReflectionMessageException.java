package solberel.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Builds the message of an exception from the bundle: the key is the exception's class name
 * (without package, nested names joined by '.'), the arguments its public fields in declaration
 * order.
 */
public final class ReflectionMessageException {

    private ReflectionMessageException() {
    }

    public static String getMessage(Throwable t) {
        Class c = t.getClass();
        // "a.b.Outer$Inner" gives the key "Outer.Inner".
        String key = c.getName().substring(c.getName().lastIndexOf('.') + 1).replace('$', '.');
        java.util.List args = new java.util.ArrayList();
        // Only fields declared by the exception's own class count, not inherited ones.
        Field[] fields = c.getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            if (Modifier.isPublic(fields[i].getModifiers()) && !Modifier.isStatic(fields[i].getModifiers())) {
                try {
                    args.add(fields[i].get(t));
                } catch (IllegalAccessException e) {
                    // An unreadable field still fills its slot, so later arguments keep their
                    // positions.
                    args.add(null);
                }
            }
        }
        return RB.getString(t, key, args.toArray());
    }
}
