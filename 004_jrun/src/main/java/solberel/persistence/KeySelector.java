package solberel.persistence;

import java.lang.reflect.Method;

/** A finder call: the finder method (its name names the statements) and its arguments. */
public class KeySelector {

    private final Method method;
    private final Object[] args;

    /**
     * Holds the array given, not a copy, so later changes to it show through getArgs.
     */
    public KeySelector(Method method, Object[] args) {
        this.method = method;
        this.args = args;
    }

    public String getName() { return method.getName(); }
    public Method getMethod() { return method; }
    public Object[] getArgs() { return args; }
}
