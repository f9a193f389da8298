/*
 * Sends messages for a session as either a queue sender or a topic publisher. Every send and
 * publish overload funnels into the five-argument send, which picks the target and fills the JMS
 * header fields from the given or default mode, priority and lifetime. It then turns a message of
 * another provider into this provider's type, tags it with the connection id and passes it to
 * session.sendMessage. A closed producer refuses every accessor and send. close leaves the
 * session's list, while destroy only drops the reference.
 */
package jrun.jms.core.client;

import java.util.Enumeration;

import javax.jms.BytesMessage;
import javax.jms.DeliveryMode;
import javax.jms.Destination;
import javax.jms.InvalidDestinationException;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.QueueSender;
import javax.jms.StreamMessage;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.jms.TopicPublisher;

import jrun.jms.core.message.BytesMessageImpl;
import jrun.jms.core.message.MapMessageImpl;
import jrun.jms.core.message.MessageImpl;
import jrun.jms.core.message.ObjectMessageImpl;
import jrun.jms.core.message.StreamMessageImpl;
import jrun.jms.core.message.TextMessageImpl;
import jrun.jms.core.util.UUID;

/**
 * A queue sender or topic publisher of the server's JMS. It stamps the header fields and hands the
 * message to its session (which holds it until commit when transacted).
 */
public class JmsMessageProducer implements QueueSender, TopicPublisher {

    /**
     * Nulled by close and destroy; the closed flag stops any later use first.
     */
    private JmsSession session;
    private final JmsDestination destination;
    /**
     * Defaults used by the overloads that take no mode, priority or time to live: persistent, the
     * JMS default priority and no expiry.
     */
    private int deliveryMode = DeliveryMode.PERSISTENT;
    private int priority = Message.DEFAULT_PRIORITY;
    private long timeToLive = Message.DEFAULT_TIME_TO_LIVE;
    private boolean disableMessageID;
    private boolean disableMessageTimestamp;
    private boolean closed;

    JmsMessageProducer(JmsSession session, JmsDestination destination) {
        this.session = session;
        this.destination = destination;
    }

    /**
     * Guards every getter, setter and send, so a closed producer fails with IllegalStateException
     * instead of reaching a null session.
     */
    private void checkOpen() throws JMSException {
        if (closed) {
            throw new javax.jms.IllegalStateException("the producer is closed");
        }
    }

    public void setDisableMessageID(boolean b) throws JMSException { checkOpen(); disableMessageID = b; }
    public boolean getDisableMessageID() throws JMSException { checkOpen(); return disableMessageID; }
    public void setDisableMessageTimestamp(boolean b) throws JMSException { checkOpen(); disableMessageTimestamp = b; }
    public boolean getDisableMessageTimestamp() throws JMSException { checkOpen(); return disableMessageTimestamp; }

    public void setDeliveryMode(int mode) throws JMSException {
        checkOpen();
        if (mode != DeliveryMode.PERSISTENT && mode != DeliveryMode.NON_PERSISTENT) {
            throw new JMSException("no such delivery mode: " + mode);
        }
        deliveryMode = mode;
    }

    public int getDeliveryMode() throws JMSException { checkOpen(); return deliveryMode; }

    public void setPriority(int p) throws JMSException {
        checkOpen();
        // Only 0 to 9 is accepted; 10 or -1 throws and leaves the current priority unchanged.
        if (p < 0 || p > 9) {
            throw new JMSException("a priority is 0 to 9: " + p);
        }
        priority = p;
    }

    public int getPriority() throws JMSException { checkOpen(); return priority; }
    /**
     * No range check: 0 or any negative value means the message never expires, because send turns
     * it into an expiration of 0.
     */
    public void setTimeToLive(long ttl) throws JMSException { checkOpen(); timeToLive = ttl; }
    public long getTimeToLive() throws JMSException { checkOpen(); return timeToLive; }
    public Destination getDestination() throws JMSException { checkOpen(); return destination; }
    public Queue getQueue() throws JMSException { return (Queue) getDestination(); }
    public Topic getTopic() throws JMSException { return (Topic) getDestination(); }

    /**
     * Overloads without a destination pass null, so the producer's own destination is used, and
     * those without mode, priority or ttl pass the producer's current settings.
     */
    public void send(Message m) throws JMSException { send(null, m, deliveryMode, priority, timeToLive); }
    public void send(Message m, int mode, int p, long ttl) throws JMSException { send(null, m, mode, p, ttl); }
    public void send(Destination d, Message m) throws JMSException { send(d, m, deliveryMode, priority, timeToLive); }
    public void send(Queue q, Message m) throws JMSException { send((Destination) q, m, deliveryMode, priority, timeToLive); }
    public void send(Queue q, Message m, int mode, int p, long ttl) throws JMSException { send((Destination) q, m, mode, p, ttl); }
    public void publish(Message m) throws JMSException { send(null, m, deliveryMode, priority, timeToLive); }
    public void publish(Message m, int mode, int p, long ttl) throws JMSException { send(null, m, mode, p, ttl); }
    public void publish(Topic t, Message m) throws JMSException { send((Destination) t, m, deliveryMode, priority, timeToLive); }
    public void publish(Topic t, Message m, int mode, int p, long ttl) throws JMSException { send((Destination) t, m, mode, p, ttl); }

    public void send(Destination d, Message message, int mode, int p, long ttl) throws JMSException {
        checkOpen();
        // A producer made for a destination cannot be redirected: one made for queue A rejects
        // send(B, m), and one made with no destination needs d on every call.
        if (d != null && destination != null) {
            throw new UnsupportedOperationException("the producer was made for " + destination);
        }
        // A destination of another provider is rebuilt by name through toJms.
        JmsDestination target = d != null ? JmsSessionImpl.toJms(d) : destination;
        if (target == null) {
            throw new InvalidDestinationException("no destination to send to");
        }
        if (message == null) {
            session.sendMessage(null);
        }
        // One clock reading serves both fields: with ttl 5000 at time 1000, the timestamp is 1000
        // and the expiration is 6000.
        long now = System.currentTimeMillis();
        message.setJMSDestination(target);
        message.setJMSDeliveryMode(mode);
        message.setJMSPriority(p);
        message.setJMSExpiration(ttl > 0 ? now + ttl : 0);
        message.setJMSTimestamp(disableMessageTimestamp ? 0 : now);
        // With IDs disabled the ID is null; otherwise it is "ID:" followed by a fresh UUID.next()
        // value.
        message.setJMSMessageID(disableMessageID ? null : "ID:" + UUID.next());
        // Headers are set on the caller's message first, so a message of another provider carries
        // them into the copy that copyOf makes.
        MessageImpl m = message instanceof MessageImpl ? (MessageImpl) message : copyOf(message);
        // Tags the message with the id of the connection that owns the session.
        m.setConnectionId(session.getConnection().getJmsConnectionStub().getConnectionId());
        session.sendMessage(m);
    }

    /** A message of another provider, copied into one of this provider's. */
    static MessageImpl copyOf(Message f) throws JMSException {
        MessageImpl m;
        if (f instanceof TextMessage) {
            TextMessageImpl t = new TextMessageImpl();
            t.setText(((TextMessage) f).getText());
            m = t;
        } else if (f instanceof ObjectMessage) {
            ObjectMessageImpl o = new ObjectMessageImpl();
            o.setObject(((ObjectMessage) f).getObject());
            m = o;
        } else if (f instanceof MapMessage) {
            MapMessageImpl mm = new MapMessageImpl();
            for (Enumeration e = ((MapMessage) f).getMapNames(); e.hasMoreElements();) {
                String name = (String) e.nextElement();
                mm.setObject(name, ((MapMessage) f).getObject(name));
            }
            m = mm;
        } else if (f instanceof BytesMessage) {
            BytesMessage b = (BytesMessage) f;
            BytesMessageImpl bm = new BytesMessageImpl();
            // reset() puts the source body into read mode at its start, so the copy gets all of
            // it.
            b.reset();
            byte[] buf = new byte[4096];
            // readBytes returns -1 at the end, which stops the loop; a 10,000-byte body is copied
            // in chunks of 4096, 4096 and 1808.
            for (int n; (n = b.readBytes(buf)) > 0;) {
                bm.writeBytes(buf, 0, n);
            }
            m = bm;
        } else if (f instanceof StreamMessage) {
            StreamMessage s = (StreamMessage) f;
            StreamMessageImpl sm = new StreamMessageImpl();
            s.reset();
            // A stream message has no length, so items are read until MessageEOFException marks
            // the end.
            try {
                while (true) {
                    sm.writeObject(s.readObject());
                }
            } catch (javax.jms.MessageEOFException end) {
                // all items copied
            }
            m = sm;
        } else {
            m = new MessageImpl();
        }
        m.setJMSMessageID(f.getJMSMessageID());
        m.setJMSTimestamp(f.getJMSTimestamp());
        m.setJMSCorrelationID(f.getJMSCorrelationID());
        m.setJMSReplyTo(f.getJMSReplyTo());
        m.setJMSDestination(f.getJMSDestination());
        m.setJMSDeliveryMode(f.getJMSDeliveryMode());
        m.setJMSType(f.getJMSType());
        m.setJMSExpiration(f.getJMSExpiration());
        m.setJMSPriority(f.getJMSPriority());
        for (Enumeration e = f.getPropertyNames(); e.hasMoreElements();) {
            String name = (String) e.nextElement();
            m.setObjectProperty(name, f.getObjectProperty(name));
        }
        return m;
    }

    /**
     * Repeat calls do nothing, and a session that is itself closing is not asked to remove the
     * producer.
     */
    public void close() throws JMSException {
        if (!closed) {
            closed = true;
            if (session != null && !session.isClosing()) {
                session.removeProducer(this);
            }
            session = null;
        }
    }

    /**
     * Marks the producer closed without telling the session, so the session's list is left as it
     * is.
     */
    public void destroy() {
        closed = true;
        session = null;
    }
}
