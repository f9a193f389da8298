package rcms.utilities.hwcfg;

/**
 * A node cannot be removed while it has child nodes.
 */
public class NodeHasChildNodesException extends Exception {

	private static final long serialVersionUID = 1L;

	public NodeHasChildNodesException(String message) {
		super(message);
	}

	/**
	 * Keeps the error that led to the refused removal as the cause.
	 */
	public NodeHasChildNodesException(String message, Throwable cause) {
		super(message, cause);
	}
}
