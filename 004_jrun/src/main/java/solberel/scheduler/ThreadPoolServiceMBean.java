/*
 * Management interface that exposes the handler thread counts and the thread wait timeout, in
 * seconds, as readable and writable attributes.
 */
package solberel.scheduler;

import solberel.kernel.ServiceMBean;

public interface ThreadPoolServiceMBean extends ServiceMBean {
    int getMinHandlerThreads();

    void setMinHandlerThreads(int n);

    int getActiveHandlerThreads();

    void setActiveHandlerThreads(int n);

    int getMaxHandlerThreads();

    void setMaxHandlerThreads(int n);

    int getThreadWaitTimeout();

    void setThreadWaitTimeout(int seconds);
}
