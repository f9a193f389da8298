package rcms.utilities.daqconfigurator.configurator.router;

/**
 * The connections of a template connection cannot be made.
 */
public class RouterException extends Exception {

	private static final long serialVersionUID = 1L;

	public RouterException(String message) {
		super(message);
	}

	/**
	 * Keeps the underlying failure as the cause.
	 */
	public RouterException(String message, Throwable cause) {
		super(message, cause);
	}
}
