/*
 * Exposes the JMS service's adapter name and its queue and topic lists as read-write management
 * attributes.
 */
package jrun.jms;

import solberel.kernel.ServiceMBean;

public interface JMSServiceMBean extends ServiceMBean {

    String getAdapter();

    void setAdapter(String adapter);

    String getQueues();

    void setQueues(String queues);

    String getTopics();

    void setTopics(String topics);
}
