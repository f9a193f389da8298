package jrun.jms.core.message;

import javax.jms.JMSException;
import javax.jms.Message;

/** The session a received message belongs to: Message.acknowledge() hands on to it. */
public interface MessageSessionIfc {

    /**
     * Called by Message.acknowledge() with the received message itself.
     */
    void acknowledgeMessage(Message message) throws JMSException;
}
