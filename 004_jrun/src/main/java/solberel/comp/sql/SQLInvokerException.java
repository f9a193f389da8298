package solberel.comp.sql;

/** A remote JDBC call failed on the server. */
public class SQLInvokerException extends Exception {

    public SQLInvokerException(String message) {
        super(message);
    }
}
