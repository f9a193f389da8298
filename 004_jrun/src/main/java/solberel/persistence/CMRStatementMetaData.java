package solberel.persistence;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import solberel.xml.XMLMetaData;

/** The statements that keep one cmr-field for a method of the bean. */
public class CMRStatementMetaData extends XMLMetaData {

    private String name;
    private final List statements = new ArrayList();

    public String getName() { return name; }
    public void setName(String n) { name = n; }
    /**
     * Statements keep the order in which they were added.
     */
    public void addStatement(StatementMetaData s) { statements.add(s); }
    /**
     * The iterator reads the live list, not a copy.
     */
    public Iterator getStatements() { return statements.iterator(); }
}
