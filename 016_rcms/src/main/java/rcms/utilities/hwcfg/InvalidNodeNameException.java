package rcms.utilities.hwcfg;

/**
 * A node name is empty or holds a path or id separator.
 */
public class InvalidNodeNameException extends Exception {

	private static final long serialVersionUID = 1L;

	public InvalidNodeNameException(String message) {
		super(message);
	}

	/**
	 * Use this form to keep the lower-level error as the cause.
	 */
	public InvalidNodeNameException(String message, Throwable cause) {
		super(message, cause);
	}
}
