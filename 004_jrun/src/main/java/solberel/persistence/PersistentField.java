package solberel.persistence;

import java.lang.reflect.Field;

import solberel.xml.XMLMetaData;

/** A field a store manager writes and reads, by name. */
public class PersistentField extends XMLMetaData {

    private String name;
    private Field field;

    public String getName() { return name; }
    public void setName(String n) { name = n; }
    /**
     * These two are aliases of setName and getName and change the same name.
     */
    public void setFieldName(String n) { name = n; }
    public String getFieldName() { return name; }
    /**
     * Null until FieldManager finds the field for this name.
     */
    public Field getField() { return field; }
    public void setField(Field f) { field = f; }
}
