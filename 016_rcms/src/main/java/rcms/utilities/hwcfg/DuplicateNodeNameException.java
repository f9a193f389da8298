package rcms.utilities.hwcfg;

/**
 * A sibling node already has the name.
 */
public class DuplicateNodeNameException extends Exception {

	private static final long serialVersionUID = 1L;

	public DuplicateNodeNameException(String message) {
		super(message);
	}

	/**
	 * Keeps the underlying failure as the cause.
	 */
	public DuplicateNodeNameException(String message, Throwable cause) {
		super(message, cause);
	}
}
