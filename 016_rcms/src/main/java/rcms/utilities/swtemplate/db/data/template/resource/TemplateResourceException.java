package rcms.utilities.swtemplate.db.data.template.resource;

/**
 * A template resource cannot be made or copied.
 */
public class TemplateResourceException extends Exception {

	private static final long serialVersionUID = 1L;

	public TemplateResourceException(String message) {
		super(message);
	}

	/**
	 * Keeps the underlying failure as the cause, so it shows in the stack trace.
	 */
	public TemplateResourceException(String message, Throwable cause) {
		super(message, cause);
	}
}
