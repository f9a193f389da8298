/*
 * Collects the reflective Fields a store manager persists for a class. Given a List of
 * PersistentFields, it looks each name up through ClassUtil.getField, records the found Field on
 * its PersistentField and returns the Fields in list order. Given anything else, null included, it
 * takes every non-static, non-transient field declared on the class and its superclasses.
 */
package solberel.persistence;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import solberel.util.ClassUtil;

/** Finds the persistent fields of a class: those named in a list of PersistentFields, or all non-static, non-transient ones. */
public final class FieldManager {

    private FieldManager() {
    }

    public static Field[] getPersistentFields(Class cls, Object persistentFields) {
        return getPersistentFields(cls, persistentFields, null, null);
    }

    /** Also sets each PersistentField's Field. */
    public static Field[] getPersistentFields(Class cls, Object persistentFields, Object unused1, Object unused2) {
        List result = new ArrayList();
        if (persistentFields instanceof List) {
            for (Iterator it = ((List) persistentFields).iterator(); it.hasNext();) {
                PersistentField pf = (PersistentField) it.next();
                Field f = ClassUtil.getField(cls, pf.getName());
                // A name with no matching field is skipped, so the array can be shorter than the
                // list.
                if (f != null) {
                    pf.setField(f);
                    result.add(f);
                }
            }
        } else {
            // Walks from the class up to, but not including, Object, so subclass fields come
            // before inherited ones.
            for (Class c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
                Field[] fs = c.getDeclaredFields();
                for (int i = 0; i < fs.length; i++) {
                    if (!Modifier.isStatic(fs[i].getModifiers()) && !Modifier.isTransient(fs[i].getModifiers())) {
                        // Made accessible so private fields can be read and written through
                        // reflection.
                        fs[i].setAccessible(true);
                        result.add(fs[i]);
                    }
                }
            }
        }
        return (Field[]) result.toArray(new Field[result.size()]);
    }
}
