package hirdb.standin;

import java.sql.SQLException;

/**
 * Part of the database stand-in: the driver's error objects. A failed call ends in a chain of
 * jdbSQLException (kind 1 error, 2 warning) with the SQLSTATE and the database's SQLCODE as detail
 * code; an H2 error is given the SQLCODE the database would report.
 */
final class Errors {

    private Errors() {
    }

    static Throwable sql(Object like, SQLException e) {
        Throwable first = null;
        Throwable last = null;
        for (SQLException x = e; x != null; x = x.getNextException()) {
            Throwable t = one(like, x, 1);
            if (first == null) {
                first = t;
            } else {
                ((SQLException) last).setNextException((SQLException) t);
            }
            last = t;
        }
        return first;
    }

    static SQLException warning(Object like, String message, String state, int code) {
        return (SQLException) one(like, new SQLException(message, state, code), 2);
    }

    private static Throwable one(Object like, SQLException x, int kind) {
        int code = kind == 2 ? x.getErrorCode() : sqlcode(x);
        String message = x.getMessage();
        if (!message.startsWith("KFPA")) {
            message = String.format("KFPA1%04d-E %s", Math.abs(code) % 10000, message);
        }
        Object e = Fields.create(like, "jdbSQLException", new Class<?>[] {byte[].class},
                (Object) message.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        Fields.set(e, "SQLStatus", (x.getSQLState() == null ? "R2400" : x.getSQLState()).getBytes());
        Fields.set(e, "Detail_Error", code);
        Fields.set(e, "ReturnCode", code);
        Fields.set(e, "ExceptionKind", kind);
        return (Throwable) e;
    }

    /** The database's SQLCODE of an error: its own when negative, else that of H2's error. */
    static int sqlcode(SQLException x) {
        int c = x.getErrorCode();
        if (c < 0) {
            return c;
        }
        switch (c) {
            case 42101: return -251; // already exists
            case 42102:
            case 42103:
            case 90079: return -204; // table, view or schema not found
            case 42122: return -206; // column not found
            case 23505: return -803; // duplicate key
            case 23502: return -407; // NULL into NOT NULL
            case 42000:
            case 42001: return -104; // syntax
            case 57014: return -952; // cancelled
            case 22001: return -404; // too long
            default: return -1;
        }
    }

    static Throwable internal(Object like, String message) {
        Object e = Fields.create(like, "jdbInternalException", new Class<?>[] {String.class, int.class, int.class},
                message, -1, -1);
        Fields.set(e, "ErrorMessage", message.getBytes());
        return (Throwable) e;
    }
}
