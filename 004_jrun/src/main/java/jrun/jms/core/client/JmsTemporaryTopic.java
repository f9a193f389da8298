/*
 * Adds to a topic the id of the connection that made it and that connection's stub, used to match
 * a reading connection and to delete the topic.
 */
package jrun.jms.core.client;

import javax.jms.JMSException;
import javax.jms.TemporaryTopic;

public class JmsTemporaryTopic extends JmsTopic implements TemporaryTopic, JmsTemporaryDestination {

    private static final long serialVersionUID = 1L;

    private final String connectionId;
    /**
     * Transient, so a deserialized copy has no owner and its delete() throws
     * IllegalStateException.
     */
    private transient JmsConnectionStubIfc owner;

    public JmsTemporaryTopic(String name, String connectionId, JmsConnectionStubIfc owner) {
        super(name);
        this.connectionId = connectionId;
        this.owner = owner;
    }

    public String getConnectionId() {
        return connectionId;
    }

    public boolean validForConnection(JmsConnection connection) {
        // Valid only when the given connection's stub reports the same connection id.
        return connection != null && connectionId.equals(connection.getJmsConnectionStub().getConnectionId());
    }

    public void delete() throws JMSException {
        if (owner == null) {
            throw new javax.jms.IllegalStateException("only the connection that made " + getName() + " can delete it");
        }
        owner.deleteTemporaryDestination(this);
    }
}
