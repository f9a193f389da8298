/*
 * The management view of the naming service: the port it listens on.
 */
package jrun.naming;

import solberel.kernel.ServiceMBean;

public interface NamingServiceMBean extends ServiceMBean {
    int getPort();

    void setPort(int port);
}
