/*
 * Keeps the broker's record of one client connection: a random connection id, the client id
 * claimed from the broker, the sessions it created and the temporary queues and topics it owns.
 * Sessions join in createSession and leave through removeSession, which JmsServerSession.close
 * calls. close() closes a snapshot of the sessions, drops every temporary destination from the
 * broker and then releases the client id. The two lists are guarded by the connection's monitor.
 */
package jrun.jms.core.server;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.jms.JMSException;

import jrun.jms.core.client.JmsConnectionStubIfc;
import jrun.jms.core.client.JmsDestination;
import jrun.jms.core.client.JmsSessionStubIfc;
import jrun.jms.core.client.JmsTemporaryQueue;
import jrun.jms.core.client.JmsTemporaryTopic;
import jrun.jms.core.util.UUID;

/** The broker's side of a connection: its client id, sessions and temporary destinations. */
public class JmsServerConnection implements JmsConnectionStubIfc {

    private final JmsBroker broker;
    /**
     * A new random id per connection; each temporary destination made here is given it.
     */
    private final String connectionId = UUID.next();
    private final List sessions = new ArrayList();
    private final List temporaries = new ArrayList();
    private String clientID;

    JmsServerConnection(JmsBroker broker) {
        this.broker = broker;
    }

    JmsBroker getBroker() {
        return broker;
    }

    public String getConnectionId() {
        return connectionId;
    }

    String getClientID() {
        return clientID;
    }

    public void setClientID(String id) throws JMSException {
        // The broker claims the id first, so if claimClientID throws, the previous clientID is
        // kept.
        broker.claimClientID(id);
        clientID = id;
    }

    public synchronized JmsSessionStubIfc createSession(int ackMode, boolean transacted) throws JMSException {
        JmsServerSession s = new JmsServerSession(this, ackMode, transacted);
        sessions.add(s);
        return s;
    }

    synchronized void removeSession(JmsServerSession s) {
        sessions.remove(s);
    }

    public synchronized JmsDestination createTemporaryDestination(boolean topic) throws JMSException {
        String name = (topic ? "TemporaryTopic-" : "TemporaryQueue-") + UUID.next();
        // The cast gives both branches of the conditional the common type JmsDestination.
        JmsDestination d = topic ? (JmsDestination) new JmsTemporaryTopic(name, connectionId, this)
                : new JmsTemporaryQueue(name, connectionId, this);
        // Registered with the broker before it is recorded here; close() removes from the broker
        // every destination still in this list.
        broker.addTemporary(d);
        temporaries.add(d);
        return d;
    }

    public synchronized void deleteTemporaryDestination(JmsDestination d) throws JMSException {
        temporaries.remove(d);
        broker.removeTemporary(d);
    }

    public void close() throws JMSException {
        List open;
        synchronized (this) {
            // Copied under the lock and closed outside it, because each session's close calls
            // removeSession, which would change the list while it is being iterated.
            open = new ArrayList(sessions);
        }
        for (Iterator it = open.iterator(); it.hasNext();) {
            ((JmsServerSession) it.next()).close();
        }
        synchronized (this) {
            for (Iterator it = temporaries.iterator(); it.hasNext();) {
                broker.removeTemporary((JmsDestination) it.next());
            }
            temporaries.clear();
        }
        // Also reached when setClientID was never called, so clientID may be null here.
        broker.releaseClientID(clientID);
    }
}
