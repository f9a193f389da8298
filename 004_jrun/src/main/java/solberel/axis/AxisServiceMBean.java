/*
 * Management view of an Axis endpoint: its parent web application's name and its WEB-INF path.
 */
package solberel.axis;

import solberel.kernel.ServiceMBean;

public interface AxisServiceMBean extends ServiceMBean {
    String getParentName();

    String getWebInfPath();
}
