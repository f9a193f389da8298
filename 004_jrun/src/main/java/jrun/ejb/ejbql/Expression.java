package jrun.ejb.ejbql;

/** A term of an EJB-QL query, typed by the Java type of its value. */
public abstract class Expression {

    /**
     * The type of the term's value, as a Java type name.
     */
    public abstract String getJavaType();

    public boolean isIdentificationVar() { return false; }
    public boolean isInputParam() { return false; }
    public boolean isNavigationExpression() { return false; }
}
