/*
 * Pairs a consumer registered with the session with the destination and noLocal flag it was made
 * with, and serves as both queue receiver and topic subscriber. Closing it takes it off the
 * session's list and then off the server by its client id.
 */
package jrun.jms.core.client;

import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueReceiver;
import javax.jms.Topic;
import javax.jms.TopicSubscriber;

/** A queue receiver or topic subscriber of the server's JMS. */
public class JmsMessageConsumerImpl extends JmsMessageConsumer implements QueueReceiver, TopicSubscriber {

    private final JmsDestination destination;
    private final boolean noLocal;

    JmsMessageConsumerImpl(JmsSession session, long clientId, String selector, JmsDestination destination, boolean noLocal)
            throws JMSException {
        super(session, clientId, selector);
        this.destination = destination;
        this.noLocal = noLocal;
    }

    public JmsDestination getJmsDestination() {
        return destination;
    }

    public Queue getQueue() throws JMSException {
        // Throws ClassCastException when the consumer reads a topic, as getTopic does for a queue.
        return (Queue) destination;
    }

    public Topic getTopic() throws JMSException {
        return (Topic) destination;
    }

    public boolean getNoLocal() {
        return noLocal;
    }

    /** Unregisters from the session and the server (a closing session does this for all at once). */
    public void close() throws JMSException {
        JmsSession session = _session;
        // Local removal comes before the server call, and super.close() runs in every case.
        if (!isClosed() && session != null && !session.isClosing()) {
            session.removeConsumer(this);
            session.getJmsSessionStub().closeConsumer(getClientId());
        }
        super.close();
    }
}
