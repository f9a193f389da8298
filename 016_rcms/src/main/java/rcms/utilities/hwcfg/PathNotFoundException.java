package rcms.utilities.hwcfg;

/**
 * No node of the hardware-configuration tree has the given path.
 */
public class PathNotFoundException extends Exception {

	private static final long serialVersionUID = 1L;

	public PathNotFoundException(String message) {
		super(message);
	}

	/**
	 * This form keeps the lower-level lookup error as the cause.
	 */
	public PathNotFoundException(String message, Throwable cause) {
		super(message, cause);
	}
}
