package solberel.persistence;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import solberel.xml.XMLMetaData;

/** The statements of one method of an entity bean (create, load, store, remove, a finder, createTable...). */
public class JDBCMappingMetaData extends XMLMetaData {

    private String name;
    /**
     * Kept in the order added, which is the order getStatements gives back.
     */
    private final List statements = new ArrayList();
    /**
     * CMR statements are kept apart from the plain ones and have their own iterator.
     */
    private final List cmrStatements = new ArrayList();

    public String getName() { return name; }
    public void setName(String n) { name = n; }
    public void addStatement(StatementMetaData s) { statements.add(s); }
    public Iterator getStatements() { return statements.iterator(); }
    public void addCmrStatement(CMRStatementMetaData s) { cmrStatements.add(s); }
    public Iterator getCMRStatements() { return cmrStatements.iterator(); }
}
