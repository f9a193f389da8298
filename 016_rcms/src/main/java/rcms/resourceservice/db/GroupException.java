package rcms.resourceservice.db;

/**
 * A group of the resource service cannot be built as asked.
 */
public class GroupException extends Exception {

	private static final long serialVersionUID = 1L;

	public GroupException(String message) {
		super(message);
	}

	/**
	 * Keeps the failure that stopped the group from being built as the cause.
	 */
	public GroupException(String message, Throwable cause) {
		super(message, cause);
	}
}
