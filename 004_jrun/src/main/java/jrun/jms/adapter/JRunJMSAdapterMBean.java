package jrun.jms.adapter;

import javax.jms.Destination;
import javax.jms.JMSException;

import solberel.kernel.ServiceMBean;

/** A JMS provider plugged into the server: it binds its connection factories and destinations in JNDI under jms_provider/. */
public interface JRunJMSAdapterMBean extends ServiceMBean {

    String getProviderName();

    String getProviderVersion();

    String getClassPath();

    void setClassPath(String classPath);

    String getHomeDir();

    void setHomeDir(String homeDir);

    boolean hasXASupport();

    /**
     * The JRunMQ adapter takes type 1 for queues and 2 for topics, and rejects any other.
     */
    String getConnectionFactoryName(String transport, int type) throws JMSException;

    Destination addDestination(String name, String type, String jndiName) throws JMSException;

    /**
     * The JRunMQ adapter removes the name both as a queue and as a topic.
     */
    void removeDestination(String name) throws JMSException;
}
