/*
 * Implements both the queue and topic session interfaces on the shared JmsSession base. It turns
 * any Destination into one of this provider's through toJms and builds producers locally.
 * Consumers and durable subscribers are registered with the session stub on the server before they
 * are added to the session, and temporary destinations come from the connection stub. Browsers
 * fetch from the stub on every getEnumeration, and every factory fails on a closed session.
 */
package jrun.jms.core.client;

import java.util.Collections;
import java.util.Enumeration;

import javax.jms.Destination;
import javax.jms.InvalidDestinationException;
import javax.jms.JMSException;
import javax.jms.MessageConsumer;
import javax.jms.MessageProducer;
import javax.jms.Queue;
import javax.jms.QueueBrowser;
import javax.jms.QueueReceiver;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.TemporaryQueue;
import javax.jms.TemporaryTopic;
import javax.jms.Topic;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;

/** The session of the server's JMS, for queues and topics alike. */
public class JmsSessionImpl extends JmsSession implements QueueSession, TopicSession {

    JmsSessionImpl(JmsConnection connection, boolean transacted, int ackMode) throws JMSException {
        super(connection, transacted, ackMode);
    }

    /**
     * Shared by the factories and by browsers, so a browser stops working once its session closes.
     */
    private void checkOpen() throws JMSException {
        if (isClosed()) {
            throw new javax.jms.IllegalStateException("the session is closed");
        }
    }

    /** The destination as one of this provider's (a foreign queue or topic is taken by its name). */
    static JmsDestination toJms(Destination d) throws JMSException {
        // null passes through, which lets createProducer make a producer with no fixed
        // destination.
        if (d == null || d instanceof JmsDestination) {
            return (JmsDestination) d;
        }
        if (d instanceof Queue) {
            return new JmsQueue(((Queue) d).getQueueName());
        }
        if (d instanceof Topic) {
            return new JmsTopic(((Topic) d).getTopicName());
        }
        throw new InvalidDestinationException("not a queue or topic: " + d);
    }

    public int getAcknowledgeMode() throws JMSException {
        checkOpen();
        // A transacted session reports SESSION_TRANSACTED, whatever ack mode it was built with.
        return getTransacted() ? SESSION_TRANSACTED : getAckMode();
    }

    public MessageProducer createProducer(Destination destination) throws JMSException {
        checkOpen();
        JmsMessageProducer producer = new JmsMessageProducer(this, toJms(destination));
        addProducer(producer);
        return producer;
    }

    public MessageConsumer createConsumer(Destination destination) throws JMSException {
        return createConsumer(destination, null, false);
    }

    public MessageConsumer createConsumer(Destination destination, String selector) throws JMSException {
        return createConsumer(destination, selector, false);
    }

    public MessageConsumer createConsumer(Destination destination, String selector, boolean noLocal) throws JMSException {
        return consumer(toJms(destination), selector, noLocal, null);
    }

    /**
     * Shared by plain consumers and durable subscribers; durableName is null for plain consumers.
     */
    private JmsMessageConsumerImpl consumer(JmsDestination destination, String selector, boolean noLocal, String durableName)
            throws JMSException {
        checkOpen();
        if (destination == null) {
            throw new InvalidDestinationException("a consumer needs a destination");
        }
        // Refused when checkForValidTemporaryDestination rejects the destination, before an id is
        // taken or the server is contacted.
        if (!checkForValidTemporaryDestination(destination)) {
            throw new InvalidDestinationException(destination + " belongs to another connection");
        }
        long id = getNextConsumerId();
        // The server registration comes before the local object, so if the stub throws, no
        // consumer is added to the session.
        getJmsSessionStub().createConsumer(id, destination, selector, noLocal, durableName);
        JmsMessageConsumerImpl consumer = new JmsMessageConsumerImpl(this, id, selector, destination, noLocal);
        addConsumer(consumer);
        return consumer;
    }

    public Queue createQueue(String name) throws JMSException {
        checkOpen();
        return new JmsQueue(name);
    }

    public Topic createTopic(String name) throws JMSException {
        checkOpen();
        return new JmsTopic(name);
    }

    public TopicSubscriber createDurableSubscriber(Topic topic, String name) throws JMSException {
        return createDurableSubscriber(topic, name, null, false);
    }

    public TopicSubscriber createDurableSubscriber(Topic topic, String name, String selector, boolean noLocal)
            throws JMSException {
        // A null or empty name is rejected before the topic is looked at; a null topic then fails
        // in consumer.
        if (name == null || name.length() == 0) {
            throw new JMSException("a durable subscription needs a name");
        }
        return consumer(toJms(topic), selector, noLocal, name);
    }

    public QueueBrowser createBrowser(Queue queue) throws JMSException {
        return createBrowser(queue, null);
    }

    public QueueBrowser createBrowser(final Queue queue, final String selector) throws JMSException {
        checkOpen();
        final JmsDestination d = toJms(queue);
        // A null or blank selector is allowed, but any real selector is refused because browse
        // takes only the queue.
        if (selector != null && selector.trim().length() > 0) {
            throw new javax.jms.InvalidSelectorException("message selectors are not supported");
        }
        return new QueueBrowser() {
            private boolean closed;

            // Returns the queue as passed in, not its converted form.
            public Queue getQueue() { return queue; }
            public String getMessageSelector() { return selector; }

            public Enumeration getEnumeration() throws JMSException {
                if (closed) {
                    throw new javax.jms.IllegalStateException("the browser is closed");
                }
                checkOpen();
                // Each call asks the server again and wraps the list it returns.
                return Collections.enumeration(getJmsSessionStub().browse(d));
            }

            public void close() { closed = true; }
        };
    }

    /**
     * Passes false here and true for topics, and casts the result to the matching temporary type.
     */
    public TemporaryQueue createTemporaryQueue() throws JMSException {
        checkOpen();
        return (TemporaryQueue) getConnection().getJmsConnectionStub().createTemporaryDestination(false);
    }

    public TemporaryTopic createTemporaryTopic() throws JMSException {
        checkOpen();
        return (TemporaryTopic) getConnection().getJmsConnectionStub().createTemporaryDestination(true);
    }

    public void unsubscribe(String name) throws JMSException {
        checkOpen();
        getJmsSessionStub().unsubscribe(name);
    }

    /**
     * These casts hold because JmsMessageConsumerImpl is both QueueReceiver and TopicSubscriber,
     * and JmsMessageProducer is both QueueSender and TopicPublisher.
     */
    public QueueReceiver createReceiver(Queue queue) throws JMSException {
        return (QueueReceiver) createConsumer(queue, null, false);
    }

    public QueueReceiver createReceiver(Queue queue, String selector) throws JMSException {
        return (QueueReceiver) createConsumer(queue, selector, false);
    }

    public QueueSender createSender(Queue queue) throws JMSException {
        return (QueueSender) createProducer(queue);
    }

    public TopicSubscriber createSubscriber(Topic topic) throws JMSException {
        return (TopicSubscriber) createConsumer(topic, null, false);
    }

    public TopicSubscriber createSubscriber(Topic topic, String selector, boolean noLocal) throws JMSException {
        return (TopicSubscriber) createConsumer(topic, selector, noLocal);
    }

    public TopicPublisher createPublisher(Topic topic) throws JMSException {
        return (TopicPublisher) createProducer(topic);
    }
}
