package rcms.utilities.hwcfg;

/**
 * A node of the hardware-configuration tree is not of the type an operation needs.
 */
public class InvalidNodeTypeException extends Exception {

	private static final long serialVersionUID = 1L;

	public InvalidNodeTypeException(String message) {
		super(message);
	}

	/**
	 * This form keeps the error that revealed the wrong type as its cause.
	 */
	public InvalidNodeTypeException(String message, Throwable cause) {
		super(message, cause);
	}
}
