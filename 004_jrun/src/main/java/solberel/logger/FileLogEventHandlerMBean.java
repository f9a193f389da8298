/*
 * The file handler's management interface: its log file path, plus the service lifecycle.
 */
package solberel.logger;

import solberel.kernel.ServiceMBean;

public interface FileLogEventHandlerMBean extends ServiceMBean {
    String getFilename();

    void setFilename(String filename);
}
