package rcms.resourceservice.db.xdaq.config;

/**
 * The XDAQ configuration of a group cannot be generated.
 */
public class XdaqConfigurationGeneratorException extends Exception {

	private static final long serialVersionUID = 1L;

	public XdaqConfigurationGeneratorException(String message) {
		super(message);
	}

	/**
	 * Keeps the underlying failure as the cause, so its message and trace stay reachable.
	 */
	public XdaqConfigurationGeneratorException(String message, Throwable cause) {
		super(message, cause);
	}
}
