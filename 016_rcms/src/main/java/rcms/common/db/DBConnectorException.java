package rcms.common.db;

/**
 * Error raised by a DB connector when a connection, statement or result set fails.
 */
public class DBConnectorException extends Exception {

	private static final long serialVersionUID = 1L;

	public DBConnectorException(String message) {
		super(message);
	}

	/**
	 * Keeps the underlying failure, such as an SQLException, as the cause.
	 */
	public DBConnectorException(String message, Throwable cause) {
		super(message, cause);
	}
}
