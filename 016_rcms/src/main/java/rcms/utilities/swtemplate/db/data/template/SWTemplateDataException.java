package rcms.utilities.swtemplate.db.data.template;

/**
 * A software template is inconsistent or cannot be changed as asked.
 */
public class SWTemplateDataException extends Exception {

	/**
	 * Exception is Serializable. This explicit id keeps the stream version fixed across
	 * recompiles.
	 */
	private static final long serialVersionUID = 1L;

	public SWTemplateDataException(String message) {
		super(message);
	}

	public SWTemplateDataException(String message, Throwable cause) {
		super(message, cause);
	}
}
