package jrun.ejb;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;

/**
 * An entity bean instance: whether it is in the cache, whether its state changed since it was
 * loaded (compared with an image of its fields), and whether it must be written.
 */
public class EntityInstance extends Instance {

    /**
     * Walked from this class up to Object when the bean's fields are snapshotted.
     */
    private final Class beanClass;
    private boolean cached;
    private boolean dirty;
    /**
     * Null until updateImage runs; a null image always counts as changed.
     */
    private Object[] image;

    public EntityInstance(Class beanClass) {
        this.beanClass = beanClass;
    }

    /** An instance is in use while it serves an invocation. */
    public void setEJBInvocation(EJBInvocation invocation) {
        // An instance serving an invocation is never evicted by InstanceCache, which checks
        // isInUse.
        super.setEJBInvocation(invocation);
        setInUse(invocation != null);
    }

    public boolean isCached() { return cached; }
    public void setCached(boolean b) { cached = b; }
    public boolean isDirty() { return dirty; }
    public void setDirty(boolean b) { dirty = b; }

    /**
     * Takes the instance (non-static, non-transient) fields of the class and its superclasses. A
     * field that cannot be read is recorded as null. With no bean yet the snapshot is empty.
     */
    private Object[] snapshot() {
        Object bean = getEnterpriseBean();
        if (bean == null) {
            return new Object[0];
        }
        java.util.List values = new java.util.ArrayList();
        for (Class c = beanClass; c != null && c != Object.class; c = c.getSuperclass()) {
            Field[] fields = c.getDeclaredFields();
            for (int i = 0; i < fields.length; i++) {
                if (!Modifier.isStatic(fields[i].getModifiers()) && !Modifier.isTransient(fields[i].getModifiers())) {
                    try {
                        fields[i].setAccessible(true);
                        values.add(copy(fields[i].get(bean)));
                    } catch (Exception e) {
                        values.add(null);
                    }
                }
            }
        }
        return values.toArray();
    }

    /**
     * Dates and arrays are copied so that a later change to the bean's own Date or array shows as
     * a difference. Example: image holds a copy of {1, 2}; the bean sets element 0 to 5;
     * deepEquals then sees a change. Array copies are shallow.
     */
    private static Object copy(Object v) {
        if (v instanceof java.util.Date) {
            return ((java.util.Date) v).clone();
        }
        if (v != null && v.getClass().isArray()) {
            int n = Array.getLength(v);
            Object c = Array.newInstance(v.getClass().getComponentType(), n);
            System.arraycopy(v, 0, c, 0, n);
            return c;
        }
        return v;
    }

    /** Remembers the bean's state as loaded. */
    public void updateImage() { image = snapshot(); }

    /** Whether the bean's fields differ from the image. */
    public boolean hasImageChanged() { return image == null || !Arrays.deepEquals(image, snapshot()); }
}
