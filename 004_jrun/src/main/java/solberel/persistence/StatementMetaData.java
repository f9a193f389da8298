package solberel.persistence;

import solberel.xml.XMLMetaData;

/** An SQL statement of a mapping: its data source (JNDI name), its SQL, and the class whose fields it uses. */
public class StatementMetaData extends XMLMetaData {

    /**
     * Returned by JDBCStatement.getSource as the name the data source is looked up by.
     */
    private String source;
    /**
     * JDBCStatement reads a null value as empty SQL.
     */
    private String sql;
    private Class objectClass;

    public String getSource() { return source; }
    public void setSource(String s) { source = s; }
    public String getSql() { return sql; }
    public void setSql(String s) { sql = s; }
    public Class getObjectClass() { return objectClass; }
    public void setObjectClass(Class c) { objectClass = c; }
}
