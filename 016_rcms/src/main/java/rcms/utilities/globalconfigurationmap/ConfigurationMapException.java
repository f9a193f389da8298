package rcms.utilities.globalconfigurationmap;

/**
 * A configuration key cannot be made for a global configuration map.
 */
public class ConfigurationMapException extends Exception {

	private static final long serialVersionUID = 1L;

	public ConfigurationMapException(String message) {
		super(message);
	}

	/**
	 * Keeps the resource-service failure as the cause.
	 */
	public ConfigurationMapException(String message, Throwable cause) {
		super(message, cause);
	}
}
