package rcms.utilities.daqconfigurator.configurator;

/**
 * A configuration cannot be made, saved or registered.
 */
public class DaqConfiguratorException extends Exception {

	private static final long serialVersionUID = 1L;

	public DaqConfiguratorException(String message) {
		super(message);
	}

	/**
	 * Keeps the database or file error below as the cause.
	 */
	public DaqConfiguratorException(String message, Throwable cause) {
		super(message, cause);
	}
}
