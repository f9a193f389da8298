/*
 * Joins the service lifecycle and the Logger calls into one management interface.
 */
package solberel.logger;

import solberel.kernel.ServiceMBean;

public interface LoggerServiceMBean extends ServiceMBean, Logger {
}
