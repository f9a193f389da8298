package jrun.jms.core.client;

import javax.jms.JMSException;

/** The server side of a connection. */
public interface JmsConnectionStubIfc {

    String getConnectionId();

    /** Claims the client identifier (unique among open connections). */
    void setClientID(String clientID) throws JMSException;

    /**
     * ackMode comes first and transacted second, the reverse of the order in createSession.
     */
    JmsSessionStubIfc createSession(int ackMode, boolean transacted) throws JMSException;

    /** Makes a temporary destination of this connection; it goes when the connection closes. */
    JmsDestination createTemporaryDestination(boolean topic) throws JMSException;

    /**
     * Meant for a destination that this connection created.
     */
    void deleteTemporaryDestination(JmsDestination destination) throws JMSException;

    void close() throws JMSException;
}
