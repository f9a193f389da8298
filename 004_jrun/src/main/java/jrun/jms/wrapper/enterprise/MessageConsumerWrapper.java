package jrun.jms.wrapper.enterprise;

import javax.jms.QueueReceiver;
import javax.jms.TopicSubscriber;

/** A consumer handed to a J2EE component: a queue receiver or topic subscriber over another one. */
public interface MessageConsumerWrapper extends QueueReceiver, TopicSubscriber {
}
