/*
 * Management attributes of a network service: it extends the thread-pool bean with bind address,
 * port, backlog, interface, socket factory class name and a timeout in seconds.
 */
package jrun.servlet.network;

import solberel.scheduler.ThreadPoolServiceMBean;

public interface NetworkServiceMBean extends ThreadPoolServiceMBean {
    void setBindAddress(String addr);

    String getBindAddress();

    void setPort(int port);

    int getPort();

    void setBacklog(int backlog);

    int getBacklog();

    void setInterface(String iface);

    String getInterface();

    void setSocketFactoryName(String className);

    String getSocketFactoryName();

    void setTimeout(int seconds);

    int getTimeout();
}
