/*
 * Implements a JMS message consumer tied to a JmsSession. It delivers either through a pushed
 * listener or through pulled receive calls, never both at once. Pull receives poll the session by
 * client id through retrieveMessage and wait one second on the consumer's monitor between empty
 * polls; close and destroy set the closed flag and call notifyAll to end those waits. Installing a
 * listener registers this consumer with the session, whose onMessage calls are forwarded to the
 * user's listener. Both paths record the id of the last message handed out, and subclasses supply
 * the destination.
 */
package jrun.jms.core.client;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;

import jrun.jms.core.message.MessageImpl;
import jrun.jms.core.util.UUID;

import solberel.logger.Logger;
import solberel.logger.LoggerService;
import solberel.util.RB;

public abstract class JmsMessageConsumer implements MessageListener, MessageConsumer {

    private String _consumerId = null;
    private MessageListener _messageListener = null;
    private String _selector = null;
    /**
     * Starts true so that a consumer whose constructor threw is never usable; only a successful
     * constructor clears it, and close or destroy set it again.
     */
    private boolean _closed = true;
    private long _clientId = -1L;
    /**
     * Wall-clock time when the first listener was installed; onMessage drops messages received
     * before it.
     */
    private long _listenerSetTimestamp = 0L;
    /**
     * Id of the most recently handed-out message, or -1 when none has been delivered since the
     * listener last changed.
     */
    private long _lastMessageDelivered = -1L;

    protected JmsSession _session = null;

    public abstract JmsDestination getJmsDestination();

    /**
     * Each consumer gets a fresh id from UUID.next, and a null session is rejected with a
     * JMSException before any field is set.
     */
    JmsMessageConsumer(final JmsSession session,
                       final long clientId,
                       final String selector)
        throws JMSException {
        if (session != null) {
            this._session = session;
            this._clientId = clientId;
            this._selector = selector;
            this._consumerId = UUID.next();
            this._closed = false;
        } else {
            throw new JMSException(RB.getString(this, "jms.msgconsumer.SessionCannotBeNull"));
        }
    }

    public boolean isClosed() {
        return this._closed;
    }

    public String getConsumerId() {
        return this._consumerId;
    }

    public long getClientId() {
        return this._clientId;
    }

    public String getMessageSelector()
        throws JMSException {
        return this._selector;
    }

    public MessageListener getMessageListener()
        throws JMSException {
        return this._messageListener;
    }

    /**
     * Replacing one listener with another only swaps the reference, keeping the session
     * registration and the original timestamp. A first listener stamps the time and registers this
     * consumer, while null unregisters it. A closed consumer is refused.
     */
    public void setMessageListener(MessageListener listener)
        throws JMSException {
        if (this._closed) {
            throw new javax.jms.IllegalStateException(RB.getString(this, "jms.msgconsumer.UsingClosedSession"));
        } else if (listener != null) {
            if (this._messageListener != null) {
                this._messageListener = listener;
            } else {
                this._listenerSetTimestamp = System.currentTimeMillis();
                this._messageListener = listener;
                this._session.setMessageListener(this);
            }
        } else if (this._messageListener != null) {
            this._session.removeMessageListener(this);
            this._messageListener = listener;
        }
        // Runs on every path that does not throw, including a plain replacement.
        this._lastMessageDelivered = -1L;
    }

    /**
     * Blocks until a message arrives, the consumer closes or the session starts closing; the last
     * two cases return null.
     */
    public synchronized Message receive()
        throws JMSException {
        Message m = null;

        if (this._closed) {
            throw new javax.jms.IllegalStateException(RB.getString(this, "jms.msgconsumer.UsingClosedSession"));
        } else {
            this._session.blockIfConnectionStopped();
            if (this._messageListener == null) {
                while (!this._closed && ((m = retrieveMessage()) == null)) {
                    if (!this._session.isClosing()) {
                        try {
                            // wait releases this monitor, so close or destroy can run on another
                            // thread and their notifyAll cuts the one-second pause short; an
                            // interrupt is swallowed and polling resumes.
                            wait(1000);
                        } catch (InterruptedException ex) {}
                    } else {
                        m = null;
                        break;
                    }
                }
                return m;
            } else {
                throw new JMSException(RB.getString(this, "jms.msgconsumer.CannotReceiveListenerDefined"));
            }
        }
    }

    /**
     * The listener is checked before the closed flag, so a consumer with a listener throws
     * JMSException rather than IllegalStateException. A stopped session returns null without
     * polling.
     */
    public synchronized Message receiveNoWait()
        throws JMSException {
        Message m = null;

        if (this._messageListener == null) {
            if (this._closed) {
                throw new javax.jms.IllegalStateException(RB.getString(this, "jms.msgconsumer.UsingClosedSession"));
            } else if (!this._session.isStopped()) {
                m = retrieveMessage();
            }
            return m;
        } else {
            throw new JMSException(RB.getString(this, "jms.msgconsumer.CannotReceiveListenerDefined"));
        }
    }

    public synchronized Message receive(long timeout)
        throws JMSException {
        Message m = null;

        // The timeout is taken in whole seconds with one poll per second, so 2500 ms gives about
        // two seconds. Anything from 1 to 999 ms still waits one second before returning null,
        // and zero waits indefinitely.
        long currentTimeout = timeout / 1000L;
        if (this._closed) {
            throw new javax.jms.IllegalStateException(RB.getString(this, "jms.msgconsumer.UsingClosedSession"));
        } else if (this._messageListener == null) {
            // A stopped session counts as an empty poll, so the loop keeps waiting and counting
            // down without retrieving.
            while (!this._closed && (this._session.isStopped() || ((m = retrieveMessage()) == null))) {
                if (!this._session.isClosing()) {
                    // an interrupted wait does not count against the timeout
                    try {
                        wait(1000L);
                        // Only a completed wait uses up a second. An interrupted wait retries
                        // without counting it.
                        if (timeout == 0L || (--currentTimeout) > 0L) continue;
                    } catch (InterruptedException ex) {
                        continue;
                    }
                    break;
                }
                // Reached only when the session is closing, which ends the wait at once with null.
                m = null;
                break;
            }
            return m;
        } else {
            throw new JMSException(RB.getString(this, "jms.msgconsumer.CannotReceiveListenerDefined"));
        }
    }

    /**
     * A second call finds _closed already set and does nothing.
     */
    public synchronized void close()
        throws JMSException {
        if (!this._closed) {
            this._closed = true;
            notifyAll();
            this._messageListener = null;
            this._session = null;
            this._selector = null;
        }
    }

    /**
     * Same teardown as close but unconditional, so it also runs on a consumer that is already
     * closed.
     */
    public synchronized void destroy()
        throws JMSException {
        this._closed = true;
        notifyAll();
        this._messageListener = null;
        this._session = null;
        this._selector = null;
    }

    public synchronized void onMessage(Message message) {
        try {
            if (this._messageListener != null) {
                long rcvd = message.getLongProperty("JMSXRcvTimestamp");

                // Example: a listener set at time 5000 ignores a message whose JMSXRcvTimestamp is
                // 4990, because that message was received before the listener existed.
                if (rcvd < this._listenerSetTimestamp) return;

                this._lastMessageDelivered = ((MessageImpl) message).getId();
                if (this._session.getTransacted()) {
                    this._messageListener.onMessage(message);
                } else {
                    this._messageListener.onMessage(message);
                }
            }
        } catch (JMSException jmsex) {
            // A JMSException from reading the property or the session's transacted flag is logged,
            // not rethrown, so the session's delivery call returns normally.
            getLogger().logError(RB.getString(this, "jms.msgconsumer.OnMessageError", jmsex.getLocalizedMessage()));
        }
    }

    /**
     * Returns null once the session is closing. Otherwise it asks the session for the next message
     * for this client id, casts it to MessageImpl and records its id.
     */
    public Message retrieveMessage()
        throws JMSException {
        if (this._session.isClosing()) {
            return null;
        } else {
            MessageImpl m = (MessageImpl) this._session.retrieveMessage(this._clientId);
            if (m != null) {
                this._lastMessageDelivered = m.getId();
            }
            return m;
        }
    }

    public long getLastMessageDelivered() {
        return this._lastMessageDelivered;
    }

    /**
     * Creates a default logger on each call; subclasses may override it.
     */
    protected Logger getLogger() {
        return LoggerService.createDefaultLogger();
    }
}
