package interbase.interclient;

import java.sql.SQLException;

/**
 * Stand-in for the InterClient driver's exception of the same name.
 */
public class CommunicationException extends SQLException {

    public CommunicationException(String message, String sqlState, int code) {
        super(message, sqlState, code);
    }
}
