package rcms.resourceservice.db.resource;

/**
 * A resource of the resource service cannot be given a value.
 */
public class ResourceException extends Exception {

	/**
	 * Adds no fields of its own; only the message and an optional cause are carried.
	 */
	private static final long serialVersionUID = 1L;

	public ResourceException(String message) {
		super(message);
	}

	/**
	 * Keeps the cause so the underlying failure stays in the stack trace.
	 */
	public ResourceException(String message, Throwable cause) {
		super(message, cause);
	}
}
