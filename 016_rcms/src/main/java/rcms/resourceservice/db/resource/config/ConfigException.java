package rcms.resourceservice.db.resource.config;

/**
 * A configuration property, connection or end point is invalid.
 */
public class ConfigException extends Exception {

	private static final long serialVersionUID = 1L;

	public ConfigException(String message) {
		super(message);
	}

	/**
	 * Keeps the underlying cause so callers can report it.
	 */
	public ConfigException(String message, Throwable cause) {
		super(message, cause);
	}
}
