/*
 * Wraps the server-side stub of one connection and keeps the sessions made on it in a list guarded
 * by the connection's own lock. start, stop and close walk a copy of that list, so a session may
 * call removeSession while being stopped or closed without upsetting the loop. Every call that
 * passes checkOpen sets the used flag, which shuts the window for setClientID. After close,
 * checked calls throw, and a repeated close does nothing.
 */
package jrun.jms.core.client;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import javax.jms.ConnectionConsumer;
import javax.jms.ConnectionMetaData;
import javax.jms.Destination;
import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueSession;
import javax.jms.ServerSessionPool;
import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicSession;

/**
 * A connection to the server's JMS. It starts stopped: its sessions receive once start() is called.
 * Closing it closes its sessions.
 */
public class JmsConnection implements QueueConnection, TopicConnection {

    private final JmsConnectionStubIfc stub;
    private final List sessions = new ArrayList();
    private String clientID;
    /**
     * Set by any checked call or by setClientID; once true, the client id can no longer be set.
     */
    private boolean used;
    private boolean stopped = true;
    private boolean closed;
    private ExceptionListener exceptionListener;

    public JmsConnection(JmsConnectionStubIfc stub) {
        this.stub = stub;
    }

    JmsConnectionStubIfc getJmsConnectionStub() {
        return stub;
    }

    boolean isStopped() {
        return stopped;
    }

    synchronized void removeSession(JmsSession session) {
        sessions.remove(session);
    }

    private void checkOpen() throws JMSException {
        if (closed) {
            throw new javax.jms.IllegalStateException("the connection is closed");
        }
        used = true;
    }

    public Session createSession(boolean transacted, int acknowledgeMode) throws JMSException {
        checkOpen();
        // A transacted session always gets SESSION_TRANSACTED, whatever mode the caller passed.
        // The session is listed only after it is built, so a failing constructor leaves no entry
        // behind.
        JmsSessionImpl session = new JmsSessionImpl(this, transacted, transacted ? Session.SESSION_TRANSACTED : acknowledgeMode);
        synchronized (this) {
            sessions.add(session);
        }
        return session;
    }

    public QueueSession createQueueSession(boolean transacted, int acknowledgeMode) throws JMSException {
        return (QueueSession) createSession(transacted, acknowledgeMode);
    }

    public TopicSession createTopicSession(boolean transacted, int acknowledgeMode) throws JMSException {
        return (TopicSession) createSession(transacted, acknowledgeMode);
    }

    public String getClientID() throws JMSException {
        // Tests closed directly instead of calling checkOpen, so reading the id does not mark the
        // connection used.
        if (closed) {
            throw new javax.jms.IllegalStateException("the connection is closed");
        }
        return clientID;
    }

    /** Only before the connection is first used, and only once. */
    public void setClientID(String id) throws JMSException {
        // Refuses once any checked call has come first or an id is already set. The stub claims
        // the id before local state changes, so a refusal from the stub leaves the connection as
        // it was.
        if (closed || used || clientID != null) {
            throw new javax.jms.IllegalStateException("the client id can only be set on a new connection");
        }
        stub.setClientID(id);
        clientID = id;
        used = true;
    }

    public ConnectionMetaData getMetaData() throws JMSException {
        checkOpen();
        // Fixed answers built fresh on each call; the only JMSX property listed is the receive
        // timestamp.
        return new ConnectionMetaData() {
            public String getJMSVersion() { return "1.1"; }
            public int getJMSMajorVersion() { return 1; }
            public int getJMSMinorVersion() { return 1; }
            public String getJMSProviderName() { return "jrun.jms"; }
            public String getProviderVersion() { return "1.0"; }
            public int getProviderMajorVersion() { return 1; }
            public int getProviderMinorVersion() { return 0; }
            public Enumeration getJMSXPropertyNames() {
                return Collections.enumeration(Collections.singletonList(jrun.jms.core.message.MessageImpl.JMSX_RCV_TIMESTAMP));
            }
        };
    }

    public ExceptionListener getExceptionListener() throws JMSException {
        checkOpen();
        return exceptionListener;
    }

    public void setExceptionListener(ExceptionListener listener) throws JMSException {
        checkOpen();
        exceptionListener = listener;
    }

    /**
     * Taken under the lock so the loops over sessions run outside it.
     */
    private synchronized List copySessions() {
        return new ArrayList(sessions);
    }

    public void start() throws JMSException {
        checkOpen();
        // Set before the sessions start, so isStopped already reads false while they are started.
        stopped = false;
        for (Object s : copySessions()) {
            ((JmsSession) s).start();
        }
    }

    public void stop() throws JMSException {
        checkOpen();
        stopped = true;
        for (Object s : copySessions()) {
            ((JmsSession) s).stop();
        }
    }

    public void close() throws JMSException {
        // A second close returns at once, so the sessions and the stub are closed only once.
        if (closed) {
            return;
        }
        for (Object s : copySessions()) {
            ((JmsSession) s).close();
        }
        // The stub closes after every session, and closed is set last, so if a session's close
        // throws, the connection still counts as open and close can be called again.
        stub.close();
        closed = true;
    }

    /** Server session pools are for the application server's own message delivery. */
    public ConnectionConsumer createConnectionConsumer(Destination d, String selector, ServerSessionPool pool, int max)
            throws JMSException {
        // Every connection-consumer variant fails the same way, whatever its arguments.
        throw new JMSException("connection consumers are not supported");
    }

    public ConnectionConsumer createConnectionConsumer(Queue q, String selector, ServerSessionPool pool, int max)
            throws JMSException {
        throw new JMSException("connection consumers are not supported");
    }

    public ConnectionConsumer createConnectionConsumer(Topic t, String selector, ServerSessionPool pool, int max)
            throws JMSException {
        throw new JMSException("connection consumers are not supported");
    }

    public ConnectionConsumer createDurableConnectionConsumer(Topic t, String name, String selector, ServerSessionPool pool,
            int max) throws JMSException {
        throw new JMSException("connection consumers are not supported");
    }
}
