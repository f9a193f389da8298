package jrun.jms.core.client;

import java.util.Vector;

import javax.jms.Message;
import javax.jms.MessageListener;

/**
 * What the server side of a session delivers to: one message, or a batch. The forms with
 * {@code commit} serve sessions run by the application server, which commit for the listener.
 */
public interface JmsMessageListener extends MessageListener {

    void onMessage(Message message, boolean commit);

    /**
     * A batch carries its messages in one Vector.
     */
    void onMessages(Vector messages);

    void onMessages(Vector messages, boolean commit);
}
