package jrun.ejb.ejbql;

/** A variable of the query ranging over an abstract schema ("o" in "FROM Order o"). */
public class IdentificationVar extends Expression {

    private final String name;
    private final AbstractSchemaName schema;

    public IdentificationVar(String name, AbstractSchemaName schema) {
        this.name = name;
        this.schema = schema;
    }

    public String getName() { return name; }
    public AbstractSchemaName getAbstractSchemaName() { return schema; }
    /**
     * The entity metadata's getLocal value.
     */
    public String getJavaType() { return schema.getEntityMetaData().getLocal(); }
    public boolean isIdentificationVar() { return true; }
}
