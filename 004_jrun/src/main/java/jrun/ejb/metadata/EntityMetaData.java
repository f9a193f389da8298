/*
 * Holds an entity bean's descriptor values, with defaults of container-managed, CMP 2.x and a pool
 * of 1 to 10. It keeps cmp-fields, queries and relationship roles in the order added. Key fields
 * are derived from the primkey-field. The data source and commit option fall back to the server
 * descriptor that EJBJarMetaData.init attaches.
 */
package jrun.ejb.metadata;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/** An entity bean: its persistence (Bean or Container, CMP 1 or 2), key, cmp-fields and relationships. */
public class EntityMetaData extends ClientInvokableMetaData {

    private String persistenceType = "Container";
    private String cmpVersion = "2.x";
    private String primKeyClass;
    private String primKeyField;
    private String abstractSchemaName;
    private boolean reentrant;
    private boolean alwaysDirty;
    private String defaultDataSource;
    private int minPool = 1;
    private int maxPool = 10;
    private Class beanClass;
    private final List cmpFields = new ArrayList();
    private final List cmrRoles = new ArrayList();
    private final List cmp20Beans = new ArrayList();

    public void setPersistenceType(String t) { persistenceType = t; }
    /**
     * Only "Bean", in any case, means bean-managed. Any other value, null included, counts as
     * container-managed.
     */
    public boolean isBeanManaged() { return "Bean".equalsIgnoreCase(persistenceType); }
    public boolean isContainerManaged() { return !isBeanManaged(); }
    public void setCmpVersion(String v) { cmpVersion = v; }
    /**
     * True for container-managed beans whose version string starts with "2", such as "2.x". It is
     * false for "1.x" and for bean-managed beans.
     */
    public boolean isCMP20() { return isContainerManaged() && cmpVersion.startsWith("2"); }
    public String getPrimKeyClass() { return primKeyClass; }
    public void setPrimKeyClass(String c) { primKeyClass = c; }
    public String getPrimKeyField() { return primKeyField; }
    public void setPrimkeyField(String f) { primKeyField = f; }
    /**
     * The key class counts as unknown only when it is declared exactly as java.lang.Object.
     */
    public boolean isPrimaryKeyClassUnknown() { return "java.lang.Object".equals(primKeyClass); }
    public String getAbstractSchemaName() { return abstractSchemaName; }
    public void setAbstractSchemaName(String n) { abstractSchemaName = n; }
    public boolean isReentrant() { return reentrant; }
    public void setReentrant(boolean b) { reentrant = b; }
    public boolean isAlwaysDirty() { return alwaysDirty; }
    public void setAlwaysDirty(boolean b) { alwaysDirty = b; }
    /** The data source of the bean's table: as set, else the server descriptor's source. */
    public String getDefaultDataSource() {
        // An explicit value wins. Otherwise the server entity descriptor's source is used; with a
        // plain JRunBeanMetaData or none attached, the result is null.
        if (defaultDataSource == null && getJRunMetaData() instanceof jrun.ejb.metadata.jrun.EntityMetaData) {
            return ((jrun.ejb.metadata.jrun.EntityMetaData) getJRunMetaData()).getSource();
        }
        return defaultDataSource;
    }
    public void setDefaultDataSource(String d) { defaultDataSource = d; }
    public int getMinInstancePoolSize() { return minPool; }
    public void setMinInstancePoolSize(int n) { minPool = n; }
    public int getMaxInstancePoolSize() { return maxPool; }
    public void setMaxInstancePoolSize(int n) { maxPool = n; }
    public Class getBeanClass() { return beanClass; }
    public void setBeanClass(Class c) { beanClass = c; }

    public void addCmpField(CMPFieldMetaData f) { cmpFields.add(f); }
    public Iterator getCMPFields() { return cmpFields.iterator(); }
    public List getCMPFieldList() { return cmpFields; }

    /** The cmp-fields that make the key: the primkey-field, or all of them for a compound key. */
    public Iterator getPrimaryKeyFields() {
        List keys = new ArrayList();
        for (Iterator it = cmpFields.iterator(); it.hasNext();) {
            CMPFieldMetaData f = (CMPFieldMetaData) it.next();
            // With no primkey-field, every cmp-field is a key field. With one, only the field of
            // that name counts, so a name that matches no field gives an empty iterator.
            if (primKeyField == null || primKeyField.equals(f.getName())) {
                keys.add(f);
            }
        }
        return keys.iterator();
    }

    /** The cmp-field of the name, or null. */
    public CMPFieldMetaData getPrimaryKeyField(String name) {
        for (Iterator it = cmpFields.iterator(); it.hasNext();) {
            CMPFieldMetaData f = (CMPFieldMetaData) it.next();
            // Searches all cmp-fields, not only the key fields; the first field with a matching
            // name is returned.
            if (f.getName() != null && f.getName().equals(name)) {
                return f;
            }
        }
        return null;
    }

    /** The commit option (A, B or C) of the server-specific descriptor; C when none is given. */
    public String getCommitOption() {
        Object jrun = getJRunMetaData();
        String opt = jrun instanceof jrun.ejb.metadata.jrun.EntityMetaData
                ? ((jrun.ejb.metadata.jrun.EntityMetaData) jrun).getCommitOption() : null;
        // Also gives C when the attached descriptor is not the entity kind, or when its option was
        // set to null.
        return opt != null ? opt : "C";
    }

    private final List queries = new ArrayList();

    public void addQuery(QueryMetaData q) { queries.add(q); }
    public List getQueries() { return queries; }

    public Collection getCmrFieldRoles() { return cmrRoles; }
    /**
     * EJBJarMetaData.init fills this with every CMP 2.x bean of the module, this bean included
     * when it is one. The live list is returned, so callers can change it.
     */
    public Collection getEjbJarCmp20Beans() { return cmp20Beans; }
}
