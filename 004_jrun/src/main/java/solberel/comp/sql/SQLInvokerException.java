package solberel.comp.sql;

/** A remote JDBC call failed on the server. */
public class SQLInvokerException extends java.sql.SQLException {

    /**
     * Because it extends SQLException, code catching JDBC errors also catches it.
     */
    public SQLInvokerException(String message) {
        super(message);
    }
}
