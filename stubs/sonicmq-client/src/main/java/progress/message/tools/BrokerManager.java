/*
 * Stand-in for the outside broker's administration client (progress.message.tools.BrokerManager):
 * connects to the broker at host:port, makes queues there, and shuts down a broker that runs in
 * this process. The listener receives no events.
 */
package progress.message.tools;

import javax.jms.JMSException;

import org.apache.activemq.ActiveMQConnectionFactory;

import progress.message.broker.Broker;
import progress.message.jclient.JavaxBridge;

public class BrokerManager {

    private final Object listener;
    private final String address;
    private final String user;
    private final String password;
    private jakarta.jms.Connection connection;

    public BrokerManager(Object listener, String address, String user, String password) {
        this.listener = listener;
        this.address = address;
        this.user = user;
        this.password = password;
    }

    public synchronized void connect() throws JMSException {
        if (connection != null) {
            return;
        }
        try {
            ActiveMQConnectionFactory f = new ActiveMQConnectionFactory("tcp://" + address);
            jakarta.jms.Connection c = f.createConnection(user, password);
            c.start();
            connection = c;
        } catch (jakarta.jms.JMSException e) {
            throw (JMSException) JavaxBridge.translate(e, "javax.jms.");
        }
    }

    public synchronized boolean isConnected() {
        return connection != null;
    }

    /** Makes the queue on the broker (the sizes and flags are the outside broker's own settings). */
    public synchronized void setQueue(String name, boolean global, boolean exclusive, int maxSize, int saveThreshold,
            int cleanupInterval) throws JMSException {
        if (connection == null) {
            throw new JMSException("not connected to the broker at " + address);
        }
        try {
            jakarta.jms.Session s = connection.createSession(false, jakarta.jms.Session.AUTO_ACKNOWLEDGE);
            s.createConsumer(s.createQueue(name)).close();
            s.close();
        } catch (jakarta.jms.JMSException e) {
            throw (JMSException) JavaxBridge.translate(e, "javax.jms.");
        }
    }

    /** Shuts down the broker; only one running in this process can be reached. */
    public synchronized void shutdownBroker() throws Exception {
        if (connection != null) {
            try {
                connection.close();
            } catch (jakarta.jms.JMSException e) {
                // the broker goes anyway
            }
            connection = null;
        }
        Broker b = Broker.find(address);
        if (b == null) {
            throw new JMSException("no broker at " + address + " runs in this process");
        }
        b.shutdown();
    }
}
