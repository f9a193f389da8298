package jrun.jms.wrapper.enterprise;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.MessageConsumer;
import javax.jms.Session;

/**
 * The session wrapper for components: its consumers are JRunMessageConsumerWrappers. When the
 * wrapped session is transacted and the wrapper commits on its own (no outer transaction runs the
 * session), each successful receive is committed and each failed one rolled back.
 */
public class JRunSessionWrapper implements SessionWrapper {

    private final Session session;
    private final int clientType;
    private final boolean autoCommit;
    private boolean closed;

    public JRunSessionWrapper(Session session, int clientType, boolean autoCommit) {
        this.session = session;
        this.clientType = clientType;
        this.autoCommit = autoCommit;
    }

    public Session getSession() {
        return session;
    }

    public MessageConsumerWrapper createConsumer(Destination destination) throws JMSException {
        return createConsumer(destination, null);
    }

    public MessageConsumerWrapper createConsumer(Destination destination, String selector) throws JMSException {
        // A closed wrapper throws IllegalStateException before a consumer is made on the session.
        check();
        MessageConsumer consumer = session.createConsumer(destination, selector);
        return new JRunMessageConsumerWrapper(this, consumer, clientType);
    }

    private void check() throws JMSException {
        if (closed) {
            throw new javax.jms.IllegalStateException("the session is closed");
        }
    }

    public void preMessageProcess() throws JMSException {
        // This only fails early when the wrapper is closed.
        check();
    }

    public void postMessageProcess(boolean success) throws JMSException {
        // The commit or rollback happens only when the wrapper owns the transaction. Otherwise the
        // outer transaction decides, and a non-transacted session is left alone.
        if (autoCommit && session.getTransacted()) {
            if (success) {
                session.commit();
            } else {
                session.rollback();
            }
        }
    }

    public void close() throws JMSException {
        if (!closed) {
            // The flag is set before session.close, so a throwing close still counts and is not
            // repeated.
            closed = true;
            session.close();
        }
    }
}
