/*
 * Holds what a CMP 2.0 JDBC store manager needs for one entity bean. It takes the bean's metadata,
 * persistent and key fields, cmr-fields and data source through setters. The bean metadata must be
 * set first, because most getters and both mapping methods read it. initEJBQL turns each finder's
 * EJB-QL into a JDBC mapping that it adds to the server descriptor's mappings, and
 * getJdbcMappingsMetaData returns those mappings with this bean's fields and key filled in.
 */
package solberel.persistence;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jrun.ejb.metadata.EntityMetaData;

/** What a CMP 2.0 store manager is set up with: the bean, its fields and key, its relationships and its mappings. */
public class CMP20JDBCStoreManagerMetaData extends StoreManagerMetaData {

    private EntityMetaData bean;
    private PersistentField primaryKeyField;
    private List persistentFields;
    private List primaryKeyFields;
    /**
     * The same map is always returned, so callers fill it in place.
     */
    private final Map referenced = new HashMap();
    /**
     * Starts empty, so looking up a name before setCMRFields gives null.
     */
    private Map cmrFields = new HashMap();
    private String dataSourceName;

    public void setBeanMetaData(EntityMetaData md) { bean = md; }
    public String getAbstractSchemaName() { return bean.getAbstractSchemaName(); }
    public Class getJrunBeanClass() { return bean.getBeanClass(); }
    public String getPrimaryKeyClassName() { return bean.getPrimKeyClass(); }
    public PersistentField getPrimaryKeyField() { return primaryKeyField; }
    public void setPrimaryKeyField(PersistentField f) { primaryKeyField = f; }
    public List getPersistentFields() { return persistentFields; }
    public void setPersistentFields(List l) { persistentFields = l; }
    public List getPrimaryKeyFields() { return primaryKeyFields; }
    public void setPrimaryKeyFields(List l) { primaryKeyFields = l; }
    public Map getReferencedObjects() { return referenced; }
    public void setCMRFields(Map m) { cmrFields = m; }
    /**
     * Gives null for an unknown name, and throws ClassCastException if the stored value is of
     * another type.
     */
    public CMRPersistentFieldMetaData getCMRFieldMetaData(String name) { return (CMRPersistentFieldMetaData) cmrFields.get(name); }
    public String getDataSourceName() { return dataSourceName; }
    /**
     * A value that is not a String throws ClassCastException; null is kept as null.
     */
    public void setDataSourceName(Object name) { dataSourceName = (String) name; }

    /** The mappings of the bean's server descriptor, with the bean's fields and key. */
    public JDBCMappingsMetaData getJdbcMappingsMetaData() {
        // Each call overwrites the descriptor's fields and key field with this object's current
        // ones. The key class is copied only when the descriptor does not name one.
        JDBCMappingsMetaData m = ((jrun.ejb.metadata.jrun.EntityMetaData) bean.getJRunMetaData()).getJdbcMappings();
        m.setPersistentFields(persistentFields);
        m.setPrimaryKeyField(primaryKeyField);
        if (m.getPrimaryKeyClass() == null) {
            m.setPrimaryKeyClass(bean.getPrimKeyClass());
        }
        return m;
    }

    /**
     * The match must cover the whole query. Group 1 is DISTINCT, group 2 the variable inside
     * OBJECT(), group 3 the schema, group 4 the identification variable and group 5 the condition.
     * Keywords match in any case, and DOTALL lets the condition run over several lines.
     */
    private static final java.util.regex.Pattern EJBQL = java.util.regex.Pattern.compile(
            "\\s*select\\s+(distinct\\s+)?object\\s*\\(\\s*(\\w+)\\s*\\)\\s+from\\s+(\\w+)\\s+(?:as\\s+)?(\\w+)\\s*(?:where\\s+(.*))?",
            java.util.regex.Pattern.CASE_INSENSITIVE | java.util.regex.Pattern.DOTALL);

    /**
     * Compiles the EJB-QL of the bean's finders to SQL mappings named after the finder (a mapping
     * the server's descriptor gives is kept). The form understood is
     * SELECT [DISTINCT] OBJECT(v) FROM Schema [AS] v [WHERE condition]: the identification variable
     * becomes the table's alias, so paths v.field name its columns; ?n stay the finder's
     * arguments; the comparison operators are those of the EJB-QL binary operators.
     */
    public void initEJBQL() throws Exception {
        java.util.List operators = new java.util.ArrayList();
        jrun.ejb.ejbql.BinaryOperator[] ops = {jrun.ejb.ejbql.BinaryOperator.EQUAL, jrun.ejb.ejbql.BinaryOperator.NOT_EQUAL,
                jrun.ejb.ejbql.BinaryOperator.GREATER_THAN, jrun.ejb.ejbql.BinaryOperator.GREATER_THAN_OR_EQUAL,
                jrun.ejb.ejbql.BinaryOperator.LESS_THAN, jrun.ejb.ejbql.BinaryOperator.LESS_THAN_OR_EQUAL};
        for (int i = 0; i < ops.length; i++) {
            // Only the first print string of each of the six comparison operators is accepted.
            operators.add(ops[i].getPrintStrings(null).next());
        }
        jrun.ejb.metadata.jrun.EntityMetaData jrun = (jrun.ejb.metadata.jrun.EntityMetaData) bean.getJRunMetaData();
        java.util.Set given = new java.util.HashSet();
        // Names of finders the descriptor already maps, collected before any mapping is added
        // here.
        for (java.util.Iterator it = jrun.getJdbcMappings().getJDBCMappings(); it.hasNext();) {
            given.add(((JDBCMappingMetaData) it.next()).getName());
        }
        for (java.util.Iterator it = bean.getQueries().iterator(); it.hasNext();) {
            jrun.ejb.metadata.QueryMetaData q = (jrun.ejb.metadata.QueryMetaData) it.next();
            if (given.contains(q.getMethodName())) {
                continue;
            }
            java.util.regex.Matcher m = EJBQL.matcher(q.getEjbQl().trim());
            // Rejects queries of another form, and queries whose OBJECT() variable is not the
            // identification variable: for example, "select object(x) from Order o" fails because
            // x differs from o.
            if (!m.matches() || !m.group(2).equalsIgnoreCase(m.group(4))) {
                throw new Exception("EJB-QL not understood for " + q.getMethodName() + ": " + q.getEjbQl());
            }
            String v = m.group(4);
            String where = m.group(5);
            if (where != null) {
                // Quoted literals match the first alternative and leave group 1 null, so in
                // "o.name = 'a<b'" only "=" is checked and the "<" inside the quotes is skipped.
                java.util.regex.Matcher op = java.util.regex.Pattern.compile("'[^']*'|([<>=!]+)").matcher(where);
                while (op.find()) {
                    if (op.group(1) != null && !operators.contains(op.group(1))) {
                        throw new Exception("EJB-QL operator " + op.group(1) + " in " + q.getMethodName());
                    }
                }
            }
            StringBuffer sql = new StringBuffer("select ");
            if (m.group(1) != null) {
                sql.append("distinct ");
            }
            int n = 0;
            // Every persistent field is selected, and its name is used as the column name under
            // the alias, so persistentFields must be set before this runs.
            for (java.util.Iterator f = persistentFields.iterator(); f.hasNext(); n++) {
                sql.append(n == 0 ? "" : ", ").append(v).append('.').append(((PersistentField) f.next()).getName());
            }
            // For example, "select object(o) from Order o where o.total > ?1", on a table T with
            // fields id and total, gives "select o.id, o.total from T o where o.total > ?1". The
            // ?1 is left as the finder's first argument.
            sql.append(" from ").append(jrun.getTableName()).append(' ').append(v);
            if (where != null) {
                sql.append(" where ").append(where.trim());
            }
            // Each new mapping has one statement and is named after the finder method, so the
            // store manager can find it by that name.
            JDBCMappingMetaData mapping = new JDBCMappingMetaData();
            mapping.setName(q.getMethodName());
            StatementMetaData st = new StatementMetaData();
            st.setSql(sql.toString());
            mapping.addStatement(st);
            jrun.getJdbcMappings().addJdbcMapping(mapping);
        }
    }

    /** The type a finder returns: the bean's abstract schema. */
    public String getQueryReturnType(String finder) {
        return bean.getAbstractSchemaName();
    }
}
