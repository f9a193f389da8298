/*
 * Serves one client session inside the broker: it maps the client's consumer ids to broker
 * consumers, passes sends, browses and receives to JmsBroker, and keeps delivered entries until
 * they are settled. The broker calls delivered() as it hands a message to one of this session's
 * consumers. commit and acknowledge just drop entries from unacked, while rollback, recover and
 * close pass them to broker.redeliver and then have the broker push pending messages again. Two
 * monitors are used: the session's own for consumers and closed, and the unacked list's for the
 * delivery entries.
 */
package jrun.jms.core.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Session;

import jrun.jms.core.client.JmsDestination;
import jrun.jms.core.client.JmsMessageListener;
import jrun.jms.core.client.JmsSessionStubIfc;
import jrun.jms.core.message.MessageImpl;
import jrun.jms.core.util.UUID;

/**
 * The broker's side of a session. It keeps what the session was given and has not acknowledged:
 * nothing for AUTO_ACKNOWLEDGE and DUPS_OK_ACKNOWLEDGE (a message is done when delivered); until
 * acknowledge() for CLIENT_ACKNOWLEDGE (recover() and close() give it back); until commit for a
 * transacted session (rollback() and close() give it back).
 */
public class JmsServerSession implements JmsSessionStubIfc {

    private final JmsServerConnection connection;
    private final JmsBroker broker;
    private final String sessionId = UUID.next();
    private final int ackMode;
    private final boolean transacted;
    private final Map consumers = new HashMap();
    /** Delivered, not yet acknowledged or committed: {Consumer, stored message}. */
    private final List unacked = new ArrayList();
    private JmsMessageListener listener;
    /**
     * volatile because start and stop change it without a lock, and isStarted reads it without
     * one.
     */
    private volatile boolean started;
    private boolean closed;

    JmsServerSession(JmsServerConnection connection, int ackMode, boolean transacted) {
        this.connection = connection;
        this.broker = connection.getBroker();
        this.ackMode = ackMode;
        this.transacted = transacted;
    }

    JmsServerConnection getConnection() {
        return connection;
    }

    boolean isStarted() {
        // A closed session reports itself stopped even while started is still true.
        return started && !closed;
    }

    JmsMessageListener getListener() {
        return listener;
    }

    synchronized List getConsumers() {
        return new ArrayList(consumers.values());
    }

    /** Called by the broker (under its monitor) for each message handed to a consumer of this session. */
    void delivered(JmsBroker.Consumer c, MessageImpl stored) {
        if (transacted || ackMode == Session.CLIENT_ACKNOWLEDGE) {
            // Locks only the unacked list, so recording a delivery never waits on the session
            // monitor.
            synchronized (unacked) {
                unacked.add(new Object[] {c, stored});
            }
        }
    }

    private JmsBroker.Consumer consumer(long clientId) throws JMSException {
        JmsBroker.Consumer c;
        synchronized (this) {
            // Keys are the client's long ids boxed by Long.valueOf, the same form createConsumer
            // stores.
            c = (JmsBroker.Consumer) consumers.get(Long.valueOf(clientId));
        }
        if (c == null) {
            throw new javax.jms.IllegalStateException("no consumer " + clientId + " in the session");
        }
        return c;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setMessageListener(JmsMessageListener listener) {
        this.listener = listener;
    }

    public void createConsumer(long clientId, JmsDestination destination, String selector, boolean noLocal,
            String durableName) throws JMSException {
        // A null, empty or all-blank selector is accepted; anything else is refused before a
        // broker consumer is made.
        if (selector != null && selector.trim().length() > 0) {
            throw new javax.jms.InvalidSelectorException("message selectors are not supported");
        }
        // The broker consumer is made first and only then mapped; a repeated clientId replaces the
        // earlier map entry.
        JmsBroker.Consumer c = broker.addConsumer(this, clientId, destination, noLocal, durableName);
        synchronized (this) {
            consumers.put(Long.valueOf(clientId), c);
        }
    }

    public void closeConsumer(long clientId) throws JMSException {
        JmsBroker.Consumer c;
        synchronized (this) {
            c = (JmsBroker.Consumer) consumers.remove(Long.valueOf(clientId));
        }
        // An unknown or already closed id does nothing.
        if (c != null) {
            broker.removeConsumer(c);
        }
    }

    public void unsubscribe(String durableName) throws JMSException {
        // broker.unsubscribe takes the connection's client id together with the name, so the id
        // must have been set.
        String clientID = connection.getClientID();
        if (clientID == null) {
            throw new javax.jms.IllegalStateException("the connection has no client id");
        }
        broker.unsubscribe(clientID, durableName);
    }

    public void sendMessage(Message message) throws JMSException {
        // The cast requires this provider's MessageImpl; any other Message fails with
        // ClassCastException.
        broker.send((MessageImpl) message);
    }

    public void sendMessages(Vector messages) throws JMSException {
        for (Iterator it = messages.iterator(); it.hasNext();) {
            // Sent one at a time: if one send throws, those before it stay sent and the rest are
            // not sent.
            sendMessage((Message) it.next());
        }
    }

    public List browse(JmsDestination queue) {
        return broker.browse(queue);
    }

    /** The unacknowledged entries (all, or those of the ids), taken out of the list. */
    private List takeUnacked(String[] ids) {
        List taken = new ArrayList();
        synchronized (unacked) {
            // A null ids means take everything; otherwise entries match by JMS message id, e.g.
            // ids {"a"} takes every entry whose stored message has id "a".
            List wanted = ids == null ? null : Arrays.asList(ids);
            for (Iterator it = unacked.iterator(); it.hasNext();) {
                Object[] e = (Object[]) it.next();
                if (wanted == null || wanted.contains(((MessageImpl) e[1]).getJMSMessageID())) {
                    taken.add(e);
                    // Removing through the iterator while holding the list's monitor keeps
                    // concurrent delivered() calls from seeing a half-edited list.
                    it.remove();
                }
            }
        }
        return taken;
    }

    private void giveBack(List entries) {
        // With nothing to give back the broker is not called.
        if (!entries.isEmpty()) {
            broker.redeliver(entries);
            // After redeliver, pushPending lets the broker offer the returned messages to this
            // session again.
            broker.pushPending(this);
        }
    }

    public void commit() {
        // Committing only forgets the entries; nothing goes back to the broker.
        takeUnacked(null);
    }

    public void commit(String[] messageIDs) {
        takeUnacked(messageIDs);
    }

    public void rollback() {
        giveBack(takeUnacked(null));
    }

    public void rollback(String[] messageIDs) {
        giveBack(takeUnacked(messageIDs));
    }

    /**
     * Same as rollback(): every unacknowledged entry is given back.
     */
    public void recover() {
        giveBack(takeUnacked(null));
    }

    /** Acknowledges every message the session was given so far (as JMS defines it). */
    public void acknowledgeMessage(long clientId, String messageID) {
        takeUnacked(null);
    }

    public void enableAsynchronousDelivery(long clientId, long lastMsgDelivered, boolean enable) throws JMSException {
        // consumer() throws IllegalStateException for an unknown id before the broker is touched.
        broker.setAsync(consumer(clientId), enable);
        if (enable) {
            broker.pushPending(this);
        }
    }

    public Message receiveMessage(long consumerId, long wait) throws JMSException {
        return broker.receive(consumer(consumerId));
    }

    public Vector receiveMessages(long consumerId, int maxCnt) throws JMSException {
        Vector v = new Vector();
        // Stops at maxCnt messages or at the first null receive, e.g. maxCnt 5 with 2 available
        // gives a Vector of 2; maxCnt 0 returns an empty Vector without receiving.
        for (Message m; v.size() < maxCnt && (m = receiveMessage(consumerId, 0)) != null;) {
            v.add(m);
        }
        return v;
    }

    public void startMessageDelivery() {
        started = true;
        // Also asks the broker to push anything already pending for this session.
        broker.pushPending(this);
    }

    public void stopMessageDelivery() {
        started = false;
    }

    public void beforeClose() {
        // Only stops delivery; close() does the rest of the teardown.
        started = false;
    }

    /** Gives back what was not acknowledged or committed and drops the consumers. */
    public void close() throws JMSException {
        synchronized (this) {
            // A second close returns at once, so entries are never given back twice.
            if (closed) {
                return;
            }
            closed = true;
        }
        // Taken before the consumers are removed, so entries are given back even though their
        // consumers are gone.
        List back = takeUnacked(null);
        for (Iterator it = getConsumers().iterator(); it.hasNext();) {
            broker.removeConsumer((JmsBroker.Consumer) it.next());
        }
        synchronized (this) {
            consumers.clear();
        }
        if (!back.isEmpty()) {
            broker.redeliver(back);
            List none = new ArrayList();
            // other sessions' consumers of the queues get the given-back messages
            for (Iterator it = back.iterator(); it.hasNext();) {
                // One box per entry, so a box repeats when several entries came through the same
                // consumer.
                none.add(((JmsBroker.Consumer) ((Object[]) it.next())[0]).box);
            }
            broker.pushBoxes(none);
        }
        // Drops the session from the connection's list, which JmsServerConnection.close iterates
        // over a copy of.
        connection.removeSession(this);
    }
}
