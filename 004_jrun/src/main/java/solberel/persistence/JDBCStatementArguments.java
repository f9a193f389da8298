/*
 * Carries the inputs and key output of one JDBCStatement.execute call: connection, object and
 * params feed the binding, and keys collects results.
 */
package solberel.persistence;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.util.Collection;
import java.util.Map;

/** What one execution of a statement works with. */
public class JDBCStatementArguments {
    public Connection connection;
    public Object object;
    public Method method;
    public String methodName;
    public Object[] params;
    public Collection keys;
    public KeyFactory keyFactory;
    public Class returnType;
    public Map exclude;
}
