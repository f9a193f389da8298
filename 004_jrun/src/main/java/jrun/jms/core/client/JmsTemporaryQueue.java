/*
 * Adds to a queue the id of the connection that made it and that connection's stub, which are used
 * to match a reading connection and to delete the queue.
 */
package jrun.jms.core.client;

import javax.jms.JMSException;
import javax.jms.TemporaryQueue;

public class JmsTemporaryQueue extends JmsQueue implements TemporaryQueue, JmsTemporaryDestination {

    private static final long serialVersionUID = 1L;

    private final String connectionId;
    /**
     * Transient, so a deserialized copy has no owner and its delete() throws
     * IllegalStateException.
     */
    private transient JmsConnectionStubIfc owner;

    public JmsTemporaryQueue(String name, String connectionId, JmsConnectionStubIfc owner) {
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
