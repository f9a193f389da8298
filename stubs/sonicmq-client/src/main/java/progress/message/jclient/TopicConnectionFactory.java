/*
 * Stand-in for the outside broker's client (progress.message.jclient): the topic connection
 * factory of a broker URL ("tcp://host:port"), handing on to the embedded ActiveMQ broker's client.
 */
package progress.message.jclient;

import java.io.Serializable;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.TopicConnection;

public class TopicConnectionFactory implements javax.jms.TopicConnectionFactory, Serializable {

    private static final long serialVersionUID = 1L;

    private final String brokerURL;

    public TopicConnectionFactory(String brokerURL) {
        this.brokerURL = brokerURL;
    }

    public String getBrokerURL() {
        return brokerURL;
    }

    public Connection createConnection() throws JMSException {
        return QueueConnectionFactory.connect(brokerURL, null, null);
    }

    public Connection createConnection(String user, String password) throws JMSException {
        return QueueConnectionFactory.connect(brokerURL, user, password);
    }

    public TopicConnection createTopicConnection() throws JMSException {
        return (TopicConnection) createConnection();
    }

    public TopicConnection createTopicConnection(String user, String password) throws JMSException {
        return (TopicConnection) createConnection(user, password);
    }
}
