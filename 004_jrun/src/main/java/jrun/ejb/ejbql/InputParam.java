package jrun.ejb.ejbql;

/** A parameter of the query (?1), typed by the finder's parameter. */
public class InputParam extends Expression {

    private final int index;
    private final Class paramClass;

    public InputParam(int index, Class paramClass) {
        this.index = index;
        this.paramClass = paramClass;
    }

    public int getIndex() { return index; }
    public Class getParamClass() { return paramClass; }
    /**
     * Class.getName form: "int" for int, "java.lang.String" for String.
     */
    public String getJavaType() { return paramClass.getName(); }
    public boolean isInputParam() { return true; }
}
