/*
 * Management interface for the path of the resources file that JDBCManager reads when it starts.
 */
package jrun.sql.pool;

import solberel.kernel.ServiceMBean;

public interface JDBCManagerMBean extends ServiceMBean {
    String getResourcesFile();

    void setResourcesFile(String file);
}
