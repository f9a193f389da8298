/*
 * Wraps a log4j Logger named after the given class and forwards debug, info and error messages to
 * it, with an optional throwable for errors.
 */
package rcms.util.logger;

import org.apache.log4j.Logger;

/**
 * Logger of the run-control classes, writing through log4j.
 */
public class RCMSLogger {

	private final Logger _logger;

	public RCMSLogger(Class<?> clazz) {
		_logger = Logger.getLogger(clazz);
	}

	public void debug(String message) { _logger.debug(message); }
	public void info(String message) { _logger.info(message); }
	public void error(String message) { _logger.error(message); }
	public void error(String message, Throwable t) { _logger.error(message, t); }
}
