package jrun.ejb.ejbql;

/** A path of the query (o.customer.name): a cmp-field's value, or a related bean through a cmr-field. */
public class NavigationExpression extends Expression {

    private final String path;
    private final String javaType;
    private final AbstractSchemaName target;

    /** target is the related bean's schema when the path ends in a cmr-field, else null. */
    public NavigationExpression(String path, String javaType, AbstractSchemaName target) {
        this.path = path;
        this.javaType = javaType;
        this.target = target;
    }

    public String getPath() { return path; }
    public String getJavaType() { return javaType; }
    /**
     * True exactly when a target schema was given.
     */
    public boolean endsInCmrField() { return target != null; }
    public AbstractSchemaName getAbstractSchemaName() { return target; }
    public boolean isNavigationExpression() { return true; }
}
