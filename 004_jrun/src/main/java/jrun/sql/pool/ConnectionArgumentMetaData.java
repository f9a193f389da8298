package jrun.sql.pool;

import solberel.xml.XMLMetaData;

/** A connection argument of a data source: a property handed to the driver. */
public class ConnectionArgumentMetaData extends XMLMetaData {

    private JDBCPoolMetaData parent;
    private String name;
    private String value;

    /**
     * The owning data source. Name and value stay null until they are set.
     */
    public void setParent(JDBCPoolMetaData parent) {
        this.parent = parent;
    }

    public String getName() { return name; }
    public void setName(String n) { name = n; }
    public String getValue() { return value; }
    public void setValue(String v) { value = v; }
}
