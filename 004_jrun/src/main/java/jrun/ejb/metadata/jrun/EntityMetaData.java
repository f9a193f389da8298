/*
 * Holds the server-side settings of one entity bean. Once setBeanMetaData links the ejb-jar bean,
 * it derives the table name and default SQL. initJDBCMappings builds column, key and parameter
 * lists from the bean's cmp-fields. It adds a statement for each standard operation unless a
 * mapping of that name already exists, so descriptor SQL wins. setBeanMetaData must come before
 * getTableName or initJDBCMappings.
 */
package jrun.ejb.metadata.jrun;

import java.util.Iterator;

import jrun.ejb.metadata.CMPFieldMetaData;

import solberel.persistence.JDBCMappingMetaData;
import solberel.persistence.JDBCMappingsMetaData;
import solberel.persistence.StatementMetaData;

/**
 * The server's settings of an entity bean: its cache and commit option and, for container-managed
 * persistence, its data source (source), table (the abstract schema name by default), whether the
 * table is made at deployment (create-table, default true) and dropped at undeployment
 * (delete-table), and the SQL of its operations (jdbc-mappings; generated when not given).
 */
public class EntityMetaData extends JRunBeanMetaData {

    private int cacheSize = 100;
    private String commitOption = "C";
    private String source;
    private String tableName;
    private boolean createTable = true;
    private boolean deleteTable;
    /**
     * Starts as an empty mapping set rather than null, so generated statements have a place to go
     * when the descriptor gives none.
     */
    private JDBCMappingsMetaData jdbcMappings = new JDBCMappingsMetaData();
    private jrun.ejb.metadata.EntityMetaData bean;

    public int getCacheSize() { return cacheSize; }
    public void setCacheSize(int n) { cacheSize = n; }
    public String getCommitOption() { return commitOption; }
    public void setCommitOption(String o) { commitOption = o; }
    public String getSource() { return source; }
    public void setSource(String s) { source = s; }
    public void setTableName(String t) { tableName = t; }
    public void setCreateTable(boolean b) { createTable = b; }
    public void setDeleteTable(boolean b) { deleteTable = b; }
    public JDBCMappingsMetaData getJdbcMappings() { return jdbcMappings; }
    public void setJdbcMappings(JDBCMappingsMetaData m) { jdbcMappings = m; }
    public void setBeanMetaData(jrun.ejb.metadata.EntityMetaData md) { bean = md; }

    public String getTableName() {
        // Falls back from the explicit table to the abstract schema name, then to the ejb-name.
        // For example, bean Order with schema OrderBean and no table gives OrderBean.
        return tableName != null ? tableName : bean.getAbstractSchemaName() != null ? bean.getAbstractSchemaName() : bean.getEJBName();
    }

    /** The SQL type of a cmp-field's Java type. */
    private static String sqlType(Class t) {
        if (t == int.class || t == Integer.class) return "integer";
        if (t == long.class || t == Long.class) return "bigint";
        if (t == short.class || t == Short.class || t == byte.class || t == Byte.class) return "smallint";
        if (t == double.class || t == Double.class) return "double precision";
        if (t == float.class || t == Float.class) return "real";
        if (t == boolean.class || t == Boolean.class) return "boolean";
        if (t == java.math.BigDecimal.class) return "numeric";
        if (t == java.sql.Date.class) return "date";
        if (t == java.sql.Timestamp.class || t == java.util.Date.class) return "timestamp";
        // Types are matched by exact class, not by subclass. Anything not listed, String included,
        // becomes varchar(255).
        return "varchar(255)";
    }

    private void add(String method, String sql) {
        // An existing mapping with the same method name keeps its SQL, and no default is added for
        // it.
        for (Iterator it = jdbcMappings.getJDBCMappings(); it.hasNext();) {
            if (method.equals(((JDBCMappingMetaData) it.next()).getName())) {
                return;
            }
        }
        JDBCMappingMetaData m = new JDBCMappingMetaData();
        m.setName(method);
        StatementMetaData s = new StatementMetaData();
        s.setSql(sql);
        m.addStatement(s);
        jdbcMappings.addJdbcMapping(m);
    }

    /** Adds the SQL of the operations the mappings do not give (columns are named as the cmp-fields). */
    public void initJDBCMappings() {
        jdbcMappings.setCreateTable(createTable);
        jdbcMappings.setDeleteTable(deleteTable);
        String table = getTableName();
        StringBuffer cols = new StringBuffer();
        StringBuffer values = new StringBuffer();
        StringBuffer sets = new StringBuffer();
        StringBuffer defs = new StringBuffer();
        StringBuffer keys = new StringBuffer();
        StringBuffer where = new StringBuffer();
        for (Iterator it = bean.getCMPFields(); it.hasNext();) {
            CMPFieldMetaData f = (CMPFieldMetaData) it.next();
            String n = f.getName();
            Class type = f.getField() != null ? f.getField().getType() : fieldType(n);
            // The separator is chosen from whether cols is empty, so cols, values and defs grow in
            // step and share it.
            String sep = cols.length() == 0 ? "" : ", ";
            cols.append(sep).append(n);
            // Parameters are written as :name placeholders matching the column names. For example,
            // fields id and name give ":id, :name".
            values.append(sep).append(':').append(n);
            defs.append(sep).append(n).append(' ').append(sqlType(type));
        }
        for (Iterator it = bean.getPrimaryKeyFields(); it.hasNext();) {
            String n = ((CMPFieldMetaData) it.next()).getName();
            keys.append(keys.length() == 0 ? "" : ", ").append(n);
            where.append(where.length() == 0 ? "" : " and ").append(n).append(" = :").append(n);
        }
        for (Iterator it = bean.getCMPFields(); it.hasNext();) {
            String n = ((CMPFieldMetaData) it.next()).getName();
            // Wrapping the key list in ", " and "," tests whole names, so a key id does not
            // exclude a field idx. With fields id and name and key id, sets becomes "name =
            // :name".
            if ((", " + keys + ",").indexOf(", " + n + ",") < 0) {
                sets.append(sets.length() == 0 ? "" : ", ").append(n).append(" = :").append(n);
            }
        }
        // With key id and fields id (int) and name (String) in table T, this gives "create table
        // if not exists T (id integer, name varchar(255), primary key (id))".
        add("createTable", "create table if not exists " + table + " (" + defs + ", primary key (" + keys + "))");
        add("deleteTable", "drop table " + table);
        add("create", "insert into " + table + " (" + cols + ") values (" + values + ")");
        add("load", "select " + cols + " from " + table + " where " + where);
        // When every field is a key there is nothing to update, so store falls back to a select on
        // the key.
        add("store", sets.length() == 0 ? "select " + keys + " from " + table + " where " + where
                : "update " + table + " set " + sets + " where " + where);
        add("remove", "delete from " + table + " where " + where);
        add("findByPrimaryKey", "select " + cols + " from " + table + " where " + where);
    }

    /** The type of a cmp-field, from the bean's accessor. */
    private Class fieldType(String name) {
        try {
            // Reads the type from a public no-argument getter; for example, field price uses
            // getPrice(). A missing getter, no bean class, or an empty name falls back to String.
            return bean.getBeanClass().getMethod("get" + Character.toUpperCase(name.charAt(0)) + name.substring(1)).getReturnType();
        } catch (Exception e) {
            return String.class;
        }
    }
}
