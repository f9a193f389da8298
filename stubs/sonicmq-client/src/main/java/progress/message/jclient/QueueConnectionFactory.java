/*
 * Stand-in for the outside broker's client (progress.message.jclient): the connection factory of a
 * broker URL ("tcp://host:port"). Its connections are those of the embedded ActiveMQ broker's
 * client, seen through the javax.jms bridge; as with the outside client, an ObjectMessage's
 * payload may be of any class.
 */
package progress.message.jclient;

import java.io.Serializable;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.QueueConnection;

import org.apache.activemq.ActiveMQConnectionFactory;

public class QueueConnectionFactory implements javax.jms.QueueConnectionFactory, Serializable {

    private static final long serialVersionUID = 1L;

    private final String brokerURL;

    public QueueConnectionFactory(String brokerURL) {
        this.brokerURL = brokerURL;
    }

    public String getBrokerURL() {
        return brokerURL;
    }

    static Connection connect(String url, String user, String password) throws JMSException {
        try {
            ActiveMQConnectionFactory f = new ActiveMQConnectionFactory(url);
            f.setTrustAllPackages(true);
            return (Connection) JavaxBridge.toJavax(user == null ? f.createConnection() : f.createConnection(user, password));
        } catch (jakarta.jms.JMSException e) {
            throw (JMSException) JavaxBridge.translate(e, "javax.jms.");
        }
    }

    public Connection createConnection() throws JMSException {
        return connect(brokerURL, null, null);
    }

    public Connection createConnection(String user, String password) throws JMSException {
        return connect(brokerURL, user, password);
    }

    public QueueConnection createQueueConnection() throws JMSException {
        return (QueueConnection) createConnection();
    }

    public QueueConnection createQueueConnection(String user, String password) throws JMSException {
        return (QueueConnection) createConnection(user, password);
    }
}
