package jrun.jms.core.client;

import java.util.List;
import java.util.Vector;

import javax.jms.JMSException;
import javax.jms.Message;

/**
 * The server side of a session. Messages go out through sendMessage(s); they come in through
 * receiveMessage (polled by synchronous consumers) or are pushed to the session's
 * JmsMessageListener for consumers with asynchronous delivery on.
 */
public interface JmsSessionStubIfc {

    String getSessionId();

    void setMessageListener(JmsMessageListener listener);

    /** Registers a consumer; durableName names a durable subscription of a topic (or is null). */
    void createConsumer(long clientId, JmsDestination destination, String selector, boolean noLocal, String durableName)
            throws JMSException;

    /**
     * Takes the same clientId that createConsumer registered.
     */
    void closeConsumer(long clientId) throws JMSException;

    /**
     * durableName is the one given to createConsumer for that subscription.
     */
    void unsubscribe(String durableName) throws JMSException;

    void sendMessage(Message message) throws JMSException;

    void sendMessages(Vector messages) throws JMSException;

    /** The messages of the queue, oldest first, left where they are. */
    List browse(JmsDestination queue) throws JMSException;

    void commit() throws JMSException;

    void commit(String[] messageIDs) throws JMSException;

    void rollback() throws JMSException;

    void rollback(String[] messageIDs) throws JMSException;

    void recover() throws JMSException;

    void acknowledgeMessage(long clientId, String messageID) throws JMSException;

    void enableAsynchronousDelivery(long clientId, long lastMsgDelivered, boolean enable) throws JMSException;

    /**
     * consumerId is the clientId given to createConsumer.
     */
    Message receiveMessage(long consumerId, long wait) throws JMSException;

    Vector receiveMessages(long consumerId, int maxCnt) throws JMSException;

    void startMessageDelivery() throws JMSException;

    void stopMessageDelivery() throws JMSException;

    void beforeClose() throws JMSException;

    void close() throws JMSException;
}
