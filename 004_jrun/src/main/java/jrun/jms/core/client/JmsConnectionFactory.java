/*
 * Holds only the broker name, so that name is all that is saved when the factory is serialized.
 * Each connection request looks the broker up by that name at call time and wraps the stub the
 * broker returns in a new JmsConnection. The queue and topic variants delegate to the generic
 * methods and cast, which works because JmsConnection implements both connection interfaces.
 */
package jrun.jms.core.client;

import java.io.Serializable;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;

import jrun.jms.core.server.JmsBroker;

/**
 * The connection factory of the server's JMS, bound in JNDI by its adapter. It reaches the broker of
 * its name in the same process (the broker runs inside the server).
 */
public class JmsConnectionFactory implements QueueConnectionFactory, TopicConnectionFactory, Serializable {

    private static final long serialVersionUID = 1L;

    private final String brokerName;

    public JmsConnectionFactory(String brokerName) {
        this.brokerName = brokerName;
    }

    public String getBrokerName() {
        return brokerName;
    }

    public Connection createConnection() throws JMSException {
        // The no-argument form passes null user and password on to the broker.
        return createConnection(null, null);
    }

    public Connection createConnection(String user, String password) throws JMSException {
        JmsBroker broker = JmsBroker.getBroker(brokerName);
        // A null lookup means no broker of that name is registered in this process, so the factory
        // fails instead of connecting.
        if (broker == null) {
            throw new JMSException("the JMS server " + brokerName + " is not running in this process");
        }
        return new JmsConnection(broker.connect(user, password));
    }

    public QueueConnection createQueueConnection() throws JMSException {
        return (QueueConnection) createConnection();
    }

    public QueueConnection createQueueConnection(String user, String password) throws JMSException {
        return (QueueConnection) createConnection(user, password);
    }

    public TopicConnection createTopicConnection() throws JMSException {
        return (TopicConnection) createConnection();
    }

    public TopicConnection createTopicConnection(String user, String password) throws JMSException {
        return (TopicConnection) createConnection(user, password);
    }
}
