/*
 * Holds an entity's JDBC mapping settings: one JDBCMappingMetaData per bean method, the persistent
 * fields, the key class and key field, and two table flags.
 */
package solberel.persistence;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import solberel.xml.XMLMetaData;

/** The JDBC mappings of an entity bean: its statements by method, its key, and whether the table is made and dropped. */
public class JDBCMappingsMetaData extends XMLMetaData {

    private final List mappings = new ArrayList();
    /**
     * setPersistentFields replaces the list by assignment, and getPersistentFields hands out the
     * live list, so changes through either are shared.
     */
    private List persistentFields = new ArrayList();
    /**
     * Kept as a class name String, not a Class, so loading it is up to the reader.
     */
    private String primaryKeyClass;
    private PersistentField primaryKeyField;
    /**
     * Both table flags are false until set.
     */
    private boolean createTable;
    private boolean deleteTable;

    public void addJdbcMapping(JDBCMappingMetaData m) { mappings.add(m); }
    public Iterator getJDBCMappings() { return mappings.iterator(); }
    public List getPersistentFields() { return persistentFields; }
    public void setPersistentFields(List l) { persistentFields = l; }
    public String getPrimaryKeyClass() { return primaryKeyClass; }
    public void setPrimaryKeyClass(String c) { primaryKeyClass = c; }
    public PersistentField getPrimaryKeyField() { return primaryKeyField; }
    public void setPrimaryKeyField(PersistentField f) { primaryKeyField = f; }
    public boolean shouldCreateTable() { return createTable; }
    public void setCreateTable(boolean b) { createTable = b; }
    public boolean shouldDeleteTable() { return deleteTable; }
    public void setDeleteTable(boolean b) { deleteTable = b; }
}
