package interbase.interclient;

import java.sql.SQLException;

/**
 * Stand-in for the InterClient driver's exception of the same name.
 */
public class DeadlockException extends SQLException {

    public DeadlockException(String message, String sqlState, int code) {
        super(message, sqlState, code);
    }
}
