package solberel.persistence;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import solberel.util.ObjectUtil;

/**
 * Makes an entity's primary key from its fields, and writes a key back into them. With a key
 * field the key is that field's value; otherwise it is an instance of the key class whose
 * public fields have the persistent fields' names.
 */
public class KeyFactory {

    private final Class keyClass;
    private final List fields = new ArrayList();
    private final PersistentField keyField;

    /** persistentFields: a List or an Iterator of PersistentFields; keyField: the key's PersistentField, or null. */
    public KeyFactory(Class keyClass, Object persistentFields, Object keyField) {
        this.keyClass = keyClass;
        this.keyField = (PersistentField) keyField;
        // A null list gives no fields. Anything that is not an Iterator must be a List.
        Iterator it = persistentFields instanceof Iterator ? (Iterator) persistentFields
                : persistentFields == null ? new ArrayList().iterator() : ((List) persistentFields).iterator();
        while (it.hasNext()) {
            fields.add(it.next());
        }
    }

    /** The class of the keys. */
    public Class getObjectType() {
        return keyClass;
    }

    /**
     * A key field's value is returned as is. Otherwise each public field of the key class is
     * copied from the bean field of the same name; the stored field list is not used.
     */
    public Object createKey(Object bean) throws Exception {
        if (keyField != null) {
            return ObjectUtil.getValue(bean, keyField.getName());
        }
        // The key class needs a no-argument constructor that can be reached from here.
        Object key = keyClass.getDeclaredConstructor().newInstance();
        Field[] kf = keyClass.getFields();
        for (int i = 0; i < kf.length; i++) {
            kf[i].set(key, ObjectUtil.getValue(bean, kf[i].getName()));
        }
        return key;
    }

    public void setObjectFields(Object bean, Object key) throws Exception {
        // A null key leaves the bean unchanged.
        if (key == null) {
            return;
        }
        if (keyField != null) {
            // Uses the field's declared type once FieldManager has set it, and otherwise the key's
            // own class.
            ObjectUtil.setValue(bean, keyField.getName(), keyField.getField() == null ? key.getClass() : keyField.getField().getType(), key);
            return;
        }
        Field[] kf = keyClass.getFields();
        for (int i = 0; i < kf.length; i++) {
            ObjectUtil.setValue(bean, kf[i].getName(), kf[i].getType(), kf[i].get(key));
        }
    }
}
