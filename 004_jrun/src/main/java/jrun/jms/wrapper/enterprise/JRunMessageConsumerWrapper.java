/*
 * Wraps a JMS MessageConsumer delegate and rejects every call with an IllegalStateException, whose
 * text comes from a resource bundle, once the wrapper is closed. Each receive call is bracketed by
 * the session wrapper's preMessageProcess and postMessageProcess. It passes true when the delegate
 * returns and false when it throws, then rethrows. Listener access is refused for restricted
 * client types. Queue and topic accessors cast the one delegate to QueueReceiver or
 * TopicSubscriber.
 */
package jrun.jms.wrapper.enterprise;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.jms.Queue;
import javax.jms.QueueReceiver;
import javax.jms.Topic;
import javax.jms.TopicSubscriber;

import solberel.util.RB;

public class JRunMessageConsumerWrapper extends AbstractMessageProcessorWrapper
  implements MessageConsumerWrapper {

  /**
   * Set only by the constructors; when true, getMessageListener and setMessageListener throw
   * instead of reaching the delegate.
   */
  private boolean m_restricted = false;

  /**
   * With a session wrapper, any clientType of 4 or more restricts the consumer, so both 4 and 5
   * do.
   */
  JRunMessageConsumerWrapper(SessionWrapper sw, MessageConsumer mc, int clientType) {
    setDelegate(mc);
    setSessionWrapper(sw);

    if(4 <= clientType) {
      m_restricted = true;
    }
  }

  /**
   * Without a session wrapper, only a clientType of exactly 4 restricts it, so 5 does not.
   */
  JRunMessageConsumerWrapper(MessageConsumer mc, int clientType) {
    setDelegate(mc);
    setSessionWrapper(null);

    if(4 == clientType) {
      m_restricted = true;
    }
  }

  public String getMessageSelector() throws JMSException {

    if (isClosed()) {
      throw new javax.jms.IllegalStateException(
        RB.getString(this, "jms.closed.message_consumer", "getMessageSelector")
      );
    }

    return ((MessageConsumer)getDelegate()).getMessageSelector();
  }

  public MessageListener getMessageListener() throws JMSException {

    if (isClosed()) {
      throw new javax.jms.IllegalStateException(
        RB.getString(this, "jms.closed.message_consumer", "getMessageListener")
      );
    }

    // The closed check runs first, so a closed, restricted consumer reports that it is closed.
    if(m_restricted) {
      throw new javax.jms.IllegalStateException(
        RB.getString(this, "jms.invalid.operation", "getMessageListener")
      );
    }

    return ((MessageConsumer)getDelegate()).getMessageListener();
  }

  public void setMessageListener(MessageListener listener)
    throws JMSException {

    if (isClosed()) {
      throw new javax.jms.IllegalStateException(
        RB.getString(this, "jms.closed.message_consumer", "setMessageListener")
      );
    }

    if(m_restricted) {
      throw new javax.jms.IllegalStateException(
        RB.getString(this, "jms.invalid.operation", "setMessageListener")
      );
    }

    ((MessageConsumer)getDelegate()).setMessageListener(listener);
  }

  public Message receive() throws JMSException {

    Message _msg = null;

    if (isClosed()) {
      throw new javax.jms.IllegalStateException(
        RB.getString(this, "jms.closed.message_consumer", "receive")
      );
    }

    // Runs only after the closed check, so a closed consumer never touches the session wrapper.
    getSessionWrapper().preMessageProcess();
    try {
      // this is blocking if no message arrived
      _msg = ((MessageConsumer)getDelegate()).receive();
      getSessionWrapper().postMessageProcess(true);
    }
    catch(JMSException ex) {
      // The failure is reported to the session before the same exception is rethrown unchanged.
      getSessionWrapper().postMessageProcess(false);
      throw ex;
    }

    // Can be null if the delegate's receive returns null.
    return _msg;
  }

  public Message receive(long timeout) throws JMSException {

    Message _msg = null;

    if (isClosed()) {
      throw new javax.jms.IllegalStateException(
        RB.getString(this, "jms.closed.message_consumer", "receive")
      );
    }

    getSessionWrapper().preMessageProcess();
    try {
      // this blocks up to the timeout if no message arrived
      _msg = ((MessageConsumer)getDelegate()).receive(timeout);
      getSessionWrapper().postMessageProcess(true);
    }
    catch(JMSException ex) {
      getSessionWrapper().postMessageProcess(false);
      throw ex;
    }

    return _msg;
  }

  public Message receiveNoWait() throws JMSException {

    Message _msg = null;

    if (isClosed()) {
      throw new javax.jms.IllegalStateException(
        RB.getString(this, "jms.closed.message_consumer", "receiveNoWait")
      );
    }

    getSessionWrapper().preMessageProcess();
    try {
      // Returns at once, with null if no message is available.
      _msg = ((MessageConsumer)getDelegate()).receiveNoWait();
      getSessionWrapper().postMessageProcess(true);
    }
    catch(JMSException ex) {
      getSessionWrapper().postMessageProcess(false);
      throw ex;
    }

    return _msg;
  }

  public Queue getQueue()
    throws JMSException {

    if (isClosed()) {
      throw new javax.jms.IllegalStateException(
        RB.getString(this, "jms.closed.message_consumer", "getQueue")
      );
    }

    // The cast throws ClassCastException when the delegate is not a QueueReceiver.
    return ((QueueReceiver)getDelegate()).getQueue();
  }

  public boolean getNoLocal()
    throws JMSException {

    if (isClosed()) {
      throw new javax.jms.IllegalStateException(
        RB.getString(this, "jms.closed.message_consumer", "getNoLocal")
      );
    }

    // The cast requires the delegate to be a TopicSubscriber, as getTopic also does.
    return ((TopicSubscriber)getDelegate()).getNoLocal();
  }

  public Topic getTopic() throws JMSException {

    if (isClosed()) {
      throw new javax.jms.IllegalStateException(
        RB.getString(this, "jms.closed.message_consumer", "getTopic")
      );
    }

    return ((TopicSubscriber)getDelegate()).getTopic();
  }

}
