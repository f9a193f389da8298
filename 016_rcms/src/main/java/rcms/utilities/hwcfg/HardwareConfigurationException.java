package rcms.utilities.hwcfg;

/**
 * Error reading or writing the hardware configuration, or an inconsistent one.
 */
public class HardwareConfigurationException extends Exception {

	/**
	 * Set by hand so the serial id stays the same across builds.
	 */
	private static final long serialVersionUID = 1L;

	public HardwareConfigurationException(String message) {
		super(message);
	}

	/**
	 * Keeps the database or connector error as the cause, so its stack trace survives.
	 */
	public HardwareConfigurationException(String message, Throwable cause) {
		super(message, cause);
	}
}
