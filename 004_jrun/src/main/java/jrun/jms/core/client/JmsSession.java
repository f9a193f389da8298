package jrun.jms.core.client;

import java.io.Externalizable;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.jms.BytesMessage;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;
import javax.jms.Session;
import javax.jms.StreamMessage;
import javax.jms.TextMessage;

import jrun.jms.core.message.BytesMessageImpl;
import jrun.jms.core.message.MapMessageImpl;
import jrun.jms.core.message.MessageImpl;
import jrun.jms.core.message.MessageSessionIfc;
import jrun.jms.core.message.ObjectMessageImpl;
import jrun.jms.core.message.StreamMessageImpl;
import jrun.jms.core.message.TextMessageImpl;
import jrun.jms.core.util.BlockingWorkerQueue;
import jrun.jms.core.util.QueueWorker;

import solberel.logger.Logger;
import solberel.logger.LoggerService;
import solberel.util.RB;
import solberel.util.Trace;

/**
 * The JmsSession is an abstract class that provides the common session
 * behavior shared by the concrete session types.
 *
 */
public abstract class JmsSession implements Session, JmsMessageListener,
    MessageSessionIfc, QueueWorker 
{
    /**
     * Key naming the commit outcome for processed messages; MESSAGES_TO_ROLLBACK below is its
     * rollback counterpart.
     */
    public static final String MESSAGES_TO_COMMIT = "commit";
    public static final String MESSAGES_TO_ROLLBACK = "rollback";

    /** True if the session is closed **/
    private boolean _closed = false;

    /** True if the session is closing **/
    private boolean _closing = false;

    /** True if the session is transacted **/
    private boolean _transacted = false;

    /** This session's acknowledgement mode **/
    private int _ackMode = -1;

    /** The JmsConnection to associate this session with **/
    private JmsConnection   _connection    = null;

    /** The list of message consumers associated with this session **/
    private Hashtable _consumers = new Hashtable();

    /** The list of message producers associated with this session **/
    private Vector           _producers     = new Vector();

    /** The list of outgoing messages waiting to be sent **/
    private Vector           _messagesToSend = new Vector();

    /** The session's ID from the server **/
    private String _sessionId = null;

    /** The stub reference to the server **/
    private JmsSessionStubIfc _stub = null;

    /** The session-wide message listener **/
    private MessageListener _listener = null;

    private static final long MAX_UNACKED_MESSAGES = 5L;

    /** True while message delivery is stopped **/
    private boolean _stopped           = true;

    /** Monitor used to block consumers while the session is stopped **/
    private Object _blockedConsumers = new Object();

    /** Incoming queue whose worker thread executes the onMessage calls **/
    private BlockingWorkerQueue _incomingQueue = null;

    private long               _consumerIdSeed = 0L;

    private boolean _deliveringMessages = false;

    private boolean useByAplicationServerFacilities = false;

    /**
     * Session that commits or rolls back on behalf of this one; only set when application-server
     * mode is on.
     */
    private JmsSession m_parent = null;

    /**
     * Switches the session to application-server mode, where messages are cached and handed over
     * through run() instead of the worker queue. Any existing incoming queue is disposed at once
     * so no worker thread keeps delivering.
     */
    protected void setUseByAplicationServerFacilities() {
        useByAplicationServerFacilities = true;
        closeAndDisposalBWQ();
    }

    /**
     * Ignored unless application-server mode was switched on first, so call
     * setUseByAplicationServerFacilities() before this.
     */
    protected void setParent(JmsSession parent) {
        if(useByAplicationServerFacilities) {
           m_parent = parent;
        }
    }

    /**
     * Messages received in application-server mode, waiting for processMessages() to hand them to
     * the listener.
     */
    ArrayList m_messageCache = new ArrayList();

    /**
     * Default constructor taking the parent connection
     * This constructor creates the session on the server.
     * @param connection The parent connection
     * @param transacted True if the session is transacted
     * @param ackMode The acknowledgement mode
     * @exception JMSException A JMS error occurred
     */
    JmsSession(JmsConnection connection, boolean transacted, int ackMode)
    throws JMSException
    {
        // Fail before any server call, so no server-side session is created for a session that
        // can't be built.
        if (connection == null)
        {
            throw new JMSException
            (
                RB.getString(this, "jms.session.ConstructFailedNullConnection")
            );
        }

        _connection   = connection;
        _transacted   = transacted;
        _ackMode      = ackMode;
        // The server-side session is created here, and the listener is registered, before delivery
        // can be started.
        _stub         = connection.getJmsConnectionStub()
                        .createSession(_ackMode, transacted);
        _sessionId    = _stub.getSessionId();
        _stub.setMessageListener(this);
        // Sessions begin stopped; delivery starts only when the parent connection is already
        // running, otherwise the connection's own start is expected to start it.
        if (!connection.isStopped())
        {
            start();
        }
    }

    //-----------------------------------------------------------------
    // Methods as required by the JMS specification
    //-----------------------------------------------------------------

    /**
     * @return a new bytes message
     * @exception JMSException A JMS error occurred
     */
    public BytesMessage createBytesMessage() 
        throws JMSException 
    {
        if (_closed)
        {
            throw new javax.jms.IllegalStateException
                      (RB.getString(this, "jms.msgconsumer.UsingClosedSession"));
        }
        return new BytesMessageImpl();
    }

    /**
     * @return a new map message
     * @exception JMSException A JMS error occurred
     */
    public MapMessage	createMapMessage() 
        throws JMSException 
    {
        if (_closed)
        {
            throw new javax.jms.IllegalStateException
                      (RB.getString(this, "jms.msgconsumer.UsingClosedSession"));
        }
        return new MapMessageImpl();
    }

    /**
     * @return a new message
     * @exception JMSException A JMS error occurred
     */
    public Message	createMessage() 
        throws JMSException 
    {
        if (_closed)
        {
            throw new javax.jms.IllegalStateException
                      (RB.getString(this, "jms.msgconsumer.UsingClosedSession"));
        }
        return new MessageImpl();
    }

    /**
     * @return a new object message
     * @exception JMSException A JMS error occurred
     */
    public ObjectMessage	createObjectMessage() 
        throws JMSException 
    {
        if (_closed)
        {
            throw new javax.jms.IllegalStateException
                      (RB.getString(this, "jms.msgconsumer.UsingClosedSession"));
        }
        return new ObjectMessageImpl();
    }

    /**
     * Creates a new object message with the given object as the body.
     * @param object The object to use as the message body.
     * @return a new object message
     * @exception JMSException A JMS error occurred
     */
    public ObjectMessage	createObjectMessage(Serializable object) 
        throws JMSException 
    {
        if (_closed)
        {
            throw new javax.jms.IllegalStateException
                      (RB.getString(this,"jms.msgconsumer.UsingClosedSession"));
        }
        ObjectMessageImpl message = new ObjectMessageImpl();
        message.setObject(object);
        return message;
    }

    /**
     * @return a new stream message
     * @exception JMSException A JMS error occurred
     */
    public StreamMessage createStreamMessage() 
        throws JMSException 
    {
        if (_closed)
        {
            throw new javax.jms.IllegalStateException
                      (RB.getString(this, "jms.msgconsumer.UsingClosedSession"));
        }
        return new StreamMessageImpl();
    }

    /**
     * @return a new text message
     * @exception JMSException A JMS error occurred
     */
    public TextMessage	createTextMessage() 
        throws JMSException 
    {
        if (_closed)
        {
            throw new javax.jms.IllegalStateException
                      (RB.getString(this, "jms.msgconsumer.UsingClosedSession"));
        }
        return new TextMessageImpl();
    }

    /**
     * Creates a new text message with the given text as the message body
     * @param theText The text of the message used to set the body
     * @return a new text message
     * @exception JMSException A JMS error occurred
     */
    public TextMessage	createTextMessage(String theText) 
        throws JMSException 
    {
        if (_closed)
        {
            throw new javax.jms.IllegalStateException
                      (RB.getString(this, "jms.msgconsumer.UsingClosedSession"));
        }
        TextMessageImpl message = new TextMessageImpl();
        message.setText(theText);
        return message;
    }

    /**
     * Returns whether this session is transacted or not
     * @return TRUE if this session is transacted, otherwise FALSE
     * @exception JMSException A JMS error occurred
     */
    public boolean getTransacted() 
        throws JMSException
    {
        if (_closed)
        {
            throw new javax.jms.IllegalStateException
            (
                RB.getString
                ( 
                    this,
                    "jms.msgconsumer.UsingClosedSession"
                )
            );
        }
        return _transacted;
    }

    /**
     * Commits the given messages on the server.
     * @param messageIDs The message ids the client believes have been 
     *                   processed
     * @exception JMSException A JMS error occurred
     */
    public void commit(String[] messageIDs)
    throws JMSException
    {
        if (_closed)
        {
            throw new javax.jms.IllegalStateException(
                RB.getString(
                this, 
                "jms.msgconsumer.UsingClosedSession"));
        }

        if (Trace.jmscc)
        {
            Trace.trace("JMSSession : " +this.hashCode() + 
                 " - entering commit(mess)");
        }
        // Only the ids the caller passes are committed; an empty or null array is accepted and
        // makes no server call.
        if (_transacted)
        {
              // Tell the server to commit the processed messages
              if (messageIDs != null && messageIDs.length > 0)
              {
                  getJmsSessionStub().commit(messageIDs);
              }

            if (Trace.jmscc)
            {
              Trace.trace("JMSSession : " +this.hashCode() + 
                   " - leaving commit(mess)()");
            }
        }
        else
        {
            throw new javax.jms.IllegalStateException
            (
                RB.getString
                (
                    this,
                    "jms.session.NotTransactedError"
                )
            );
        }
    }

    /**
     * Commits all actions completed in the current transaction.
     * @exception JMSException A JMS error occurred
     */
    public synchronized void commit() 
        throws JMSException
    {
        if (Trace.jmscc)
        {
          Trace.trace("JMSSession : " +this.hashCode() + 
               " - entering commit()");
        }
        if (_closed)
        {
            throw new javax.jms.IllegalStateException
            (
                RB.getString
                (
                    this,
                    "jms.msgconsumer.UsingClosedSession"
                )
            );
        }

        if (_transacted)
        {
            // In application-server mode the queued outgoing messages are sent first, then the
            // received ids are committed through the parent session, and the list is reset so the
            // next transaction starts empty. With no parent the ids are dropped.
            if (useByAplicationServerFacilities)
            {
                if (!_messagesToSend.isEmpty())
                {
                    getJmsSessionStub().sendMessages(_messagesToSend);
                    _messagesToSend.clear();
                    getJmsSessionStub().commit();
                }
                if(m_parent != null)
                {
                    m_parent.commit(m_proccessedMessages);
                }
                else
                {
                    if (Trace.jmscc)
                    {
                        Trace.trace("Parent JMS session is null");
                    }
                }
                m_proccessedMessages = null;
            }
            else
            {
                // Tell the server to send the messages
                getJmsSessionStub().sendMessages(_messagesToSend);
                _messagesToSend.clear();
                getJmsSessionStub().commit();
            }

            if (Trace.jmscc)
            {
                Trace.trace("JMSSession : " +this.hashCode() + 
                "JMSSession.commit() leaving");
            }
        }
        else
        {
            throw new javax.jms.IllegalStateException
            (
                RB.getString
                (
                    this,
                    "jms.session.NotTransactedError"
                )
            );
        }
    }

    /**
     * Rolls back any messages done in this transaction.
     * @exception JMSException A JMS error occurred
     */
    public synchronized void rollback() throws JMSException 
    {
        if (_closed)
        {
            throw new javax.jms.IllegalStateException
                    (RB.getString(this,"jms.msgconsumer.UsingClosedSession"));
        }
        if (_transacted)
        {
            // In application-server mode the cached messages are dropped along with the ids, so
            // processMessages() will not deliver any message that was rolled back.
            if (useByAplicationServerFacilities)
            {
                if(m_parent != null)
                {
                    m_parent.rollback(m_proccessedMessages);
                }
                m_proccessedMessages = null;
                m_messageCache.clear();
                _messagesToSend.clear();
            }
            else
            {
                // Unsent outgoing messages are discarded locally; the server rolls back what it
                // already holds.
                _messagesToSend.clear();
                getJmsSessionStub().rollback();
            }
        }
        else
        {
            throw new javax.jms.IllegalStateException
                  (RB.getString(this,"jms.session.NotTransactedError"));
        }
    }

    /**
     * Rolls back the given messages on the server.
     * @param messageIDs The message ids the client believes have been 
     *                   processed
     * @exception JMSException A JMS error occurred
     */
    public void rollback(String[] messageIDs)
    throws JMSException
    {
        if (_closed)
        {
            throw new javax.jms.IllegalStateException
                    (RB.getString(this,"jms.msgconsumer.UsingClosedSession"));
        }
        if (_transacted)
        {
              // Tell the server to roll back the messages
              getJmsSessionStub().rollback(messageIDs);
        }
        else
        {
            throw new javax.jms.IllegalStateException
                  (RB.getString(this,"jms.session.NotTransactedError"));
        }
    }

    /**
     * This method closes and removes the server stub for the session.
     * @exception JMSException A JMS error occurred
     */
    public synchronized void close() 
        throws JMSException 
    {
        // A second close does nothing. Order matters here: _closing is set first so others can see
        // the session shutting down, and stop() must run while _closed is still false because
        // stop() throws on a closed session.
        if (!_closed)
        {
            _closing = true;
            getJmsSessionStub().beforeClose();
            stop();
            closeAndDisposalBWQ();
            // Close all the child producers and consumers
            Enumeration producers = getProducers();
            while (producers.hasMoreElements())
            {
                JmsMessageProducer producer = (JmsMessageProducer)
                producers.nextElement();
                producer.close();
            }

            Enumeration consumers = getConsumers();
            while (consumers.hasMoreElements())
            {
                JmsMessageConsumer consumer = (JmsMessageConsumer)
                consumers.nextElement();
                consumer.close();
            }
            // The stub is closed before the reference is dropped, because getJmsSessionStub()
            // returns this field and would give null afterwards. _closed is set last, after every
            // step has run.
            _connection.removeSession(this);
            _connection = null;
            _messagesToSend.clear();
            getJmsSessionStub().close();
            _stub = null;
            _closed = true;
        }
    }

    /**
     * This method stops acknowledging messages and forces all messages 
     * in this session to be redelivered with the redelivered flag set to true
     * @exception JMSException A JMS error occurred
     */
    public synchronized void recover() 
        throws JMSException 
    {
        if (_closed)
            throw new javax.jms.IllegalStateException
              (RB.getString(this,"jms.msgconsumer.UsingClosedSession"));
        // Recover applies only to non-transacted sessions. In application-server mode it just
        // drops the cache, and only when a parent is set.
        if (!_transacted)
        {
            if (useByAplicationServerFacilities)
            {
                if(m_parent != null)
                {
                    m_messageCache.clear();
                }
            }
            else
            {
                getJmsSessionStub().recover();
            }
        }
        else
        {
            throw new javax.jms.IllegalStateException
            (
                RB.getString
                (
                    this, 
                    "jms.session.CannotRecover"
                )
            );
        }
    }

    /**
     * @return the message listener associated with this session
     * @exception JMSException A JMS error occurred
     */
    public MessageListener getMessageListener() 
        throws JMSException 
    {
        if (_closed)
        { 
            throw new javax.jms.IllegalStateException
                      (RB.getString(this,"jms.msgconsumer.UsingClosedSession"));
        }
        return _listener;
    }


    /**
     * Sets the message listener for this session 
     * @param listener The message listener
     * @exception JMSException A JMS error occurred
     */
    public void setMessageListener(MessageListener listener) 
        throws JMSException
    {
        if (_closed)
        {
          throw new javax.jms.IllegalStateException
                    (RB.getString(this,"jms.msgconsumer.UsingClosedSession"));
        }
        _listener = listener;
        // A session-wide listener needs the worker queue; in application-server mode
        // createAndStartBWQ() does nothing and delivery goes through run().
        createAndStartBWQ();
    }

    /**
     * Iterates over the cached messages and sends them one by one
     * to the listener.
     */
    public synchronized void processMessages()
    {
        if (Trace.jmscc) 
        {
            Trace.trace("JMSSession : " +this.hashCode() + 
                 " - entering processMessages()");
        }
        if (m_messageCache != null && !m_messageCache.isEmpty())
        {
            int _messageCount = m_messageCache.size();
            for ( int i = 0; i < _messageCount; i++ )
            {
                Message _msg = (Message)m_messageCache.get(i);
                if ( _listener != null && _msg != null )
                {
                     _listener.onMessage(_msg);
                }
            }
            m_messageCache.clear();
        }
        if (Trace.jmscc) 
        {
              Trace.trace("JMSSession : " +this.hashCode() + 
                   " - leaving processMessages()");
        }
    }

    /**
     * Worker entry point; it acts only in application-server mode and does nothing otherwise.
     */
    public void run()
    {
        if(useByAplicationServerFacilities)
        {
            processMessages();
        }
    }


    /**
    * Sets an asynchronous listener to this session. Calls enableAsynchronousDelivery
    * to tell the server about the change.
    * @param listener The listener
    * @exception JMSException A JMS error occurred
    */
    public synchronized void setMessageListener(JmsMessageConsumer listener)
    throws JMSException{
        if (Trace.jmscc)
        {
          Trace.trace("JMSSession : " +this.hashCode() + 
                 " - entering SetMessageListener()");
        }

        if (_closed)
            throw new javax.jms.IllegalStateException
                   (RB.getString(this,"jms.msgconsumer.UsingClosedSession"));

            // The queue is created before the server is told to deliver asynchronously, so
            // messages that arrive at once have somewhere to go. getLastMessageDelivered() lets
            // the server resume after the last message this consumer saw.
            createAndStartBWQ();
            enableAsynchronousDelivery(listener.getClientId(),
                listener.getLastMessageDelivered(),true);
        if (Trace.jmscc)
        {
              Trace.trace("JMSSession : " +this.hashCode() + 
                      "leaving SetMessageListener()");
        }
    }

    /**
     * Removes an asynchronous consumer from listening to incoming messages.
     * Callst the enableAsynchronousDelivery to tell the server about the
     * change.
     * @param listener The message consumer to remove listener from.
     * @exception JMSException A JMS error occurred
     */
    public synchronized void removeMessageListener(JmsMessageConsumer listener)
    throws JMSException{
        if (Trace.jmscc)
        {
          Trace.trace("JMSSession : " + this.hashCode() + 
                 " - entering removeMessageListener()");
        }
        if (_closed)
            throw new javax.jms.IllegalStateException(
                    RB.getString(
                    this,
                    "jms.msgconsumer.UsingClosedSession"));

        enableAsynchronousDelivery(listener.getClientId(),
                listener.getLastMessageDelivered(),false);
        if (Trace.jmscc)
        {
              Trace.trace("JMSSession : " +this.hashCode() + 
                   "leaving removeMessageListener()");
        }

    }


    /**
     * Starts delivery of incoming messages on this session
     * @exception JMSException A JMS error occurred
     */
    public void start() 
        throws JMSException 
    {
        if (_closed)
            throw new javax.jms.IllegalStateException(RB.getString(
            this, 
            "jms.msgconsumer.UsingClosedSession"));
        // _stopped is cleared before the queue is created, because createAndStartBWQ() only starts
        // a new queue when the session is not stopped. A second start does nothing.
        if (_stopped)
        {
              _stopped = false;
              // An existing queue is restarted; otherwise one is created only if something will
              // consume messages: a session listener, or registered consumers outside
              // application-server mode.
              if ((_incomingQueue != null) && (!useByAplicationServerFacilities))
              {
                  _incomingQueue.start();
              }
              else if (_listener != null || (_consumers != null &&
                  !_consumers.isEmpty() && !useByAplicationServerFacilities))
              {
                  createAndStartBWQ();
              }
              // Server delivery starts before the blocked synchronous consumers are woken, so they
              // find messages flowing when they resume.
              getJmsSessionStub().startMessageDelivery();
              synchronized(_blockedConsumers)
              {
                  _blockedConsumers.notifyAll();
              }
        }
    }

    /**
     * Stops all delivery of incoming messages on this session
     * @exception JMSException A JMS error occurred
     */
    public void	stop() 
        throws JMSException 
    {
        if (_closed)
            throw new javax.jms.IllegalStateException
                    (RB.getString(this,"jms.msgconsumer.UsingClosedSession"));
        // The server stops delivering before the flag is set and the queue is disposed. The queue
        // is rebuilt by start() when delivery resumes.
        if (!_stopped)
        {
            getJmsSessionStub().stopMessageDelivery();
            _stopped = true;
            closeAndDisposalBWQ();
        }
    }

    /**
     * This method blocks consumers from consuming messages synchronously
     * while the session is stopped
     */
    void blockIfConnectionStopped()
    {
        synchronized(_blockedConsumers)
        {
            if (_stopped)
            {
                try
                {
                    _blockedConsumers.wait();
                }
                catch(InterruptedException ire)
                {
                    // intentional
                }
            }
        }
    }

    /**
     * Acknowledges the message a client has consumed if the mode is set
     * to CLIENT_ACKNOWLEDGE and the session is not transacted.
     * @param message The message to acknowledge
     * @exception JMSException A JMS error occurred
     */
    public void	acknowledgeMessage(Message message)
        throws JMSException
    {
        if (_closed)
            throw new javax.jms.IllegalStateException(RB.getString(
            this, 
            "jms.msgconsumer.UsingClosedSession"));

        // Acknowledging does nothing for transacted sessions and for any mode other than
        // CLIENT_ACKNOWLEDGE.
        if (!_transacted)
        {
              if ( _ackMode == Session.CLIENT_ACKNOWLEDGE )
              {
                  // The cast comes first, so a message that is not a MessageImpl throws
                  // ClassCastException even in application-server mode.
                  MessageImpl theMsg = (MessageImpl)message;
                  if (useByAplicationServerFacilities)
                  {
                      if(m_messageCache.contains(message))
                      {
                          m_messageCache.clear();
                          m_proccessedMessages = null;
                      }
                  }
                  else
                  {
                      getJmsSessionStub().acknowledgeMessage(
                      theMsg.getClientId(),
                      theMsg.getJMSMessageID());
                  }
              }
        }
    }

    /**
     * Tells the server to enable or disable automatic asynchronous
     * delivery of messages to the consumer.
     * @param clientId The consumer
     * @param lastMsgDelivered The last message delivered to the consumer
     * @param enable true to enable asynchronous listening
     * @exception JMSException A JMS error occurred
     */
    public void enableAsynchronousDelivery(long clientId, long lastMsgDelivered,
    boolean enable) 
        throws JMSException 
    {
        if (_closed)
            throw new javax.jms.IllegalStateException(RB.getString(
            this, 
            "jms.msgconsumer.UsingClosedSession"));
        getJmsSessionStub().enableAsynchronousDelivery(clientId,
                               lastMsgDelivered,
                               enable);
    }

    //-----------------------------------------------------------------
    // Methods invoked by the JmsSessionStub
    //-----------------------------------------------------------------

    /**
     * This method is invoked by the stub
     */
    public synchronized void onMessage(Message message,boolean commit)
    {
        if (Trace.jmscc)
        {
            Trace.trace("JMSSession : " +this.hashCode() + 
            "entering onMessage()");
        }

        MessageImpl theMessage = (MessageImpl)message;
        // The receive timestamp is set before any caching, so it marks arrival rather than
        // processing.
        theMessage.setJMSXRcvTimestamp(System.currentTimeMillis());

        if (useByAplicationServerFacilities && theMessage != null)
        {
            m_messageCache.add(theMessage);
            if(!commit)
            {
                int _index = 0;
                if(m_proccessedMessages == null)
                {
                    m_proccessedMessages = new String[1];
                }
                // The id goes into the first free slot of the array, whose size onMessages(Vector,
                // boolean) sets from the batch size; the array grows when no slot is free.
                while (_index < m_proccessedMessages.length
                    && m_proccessedMessages[_index] != null)
                {
                    _index++;
                }
                if (_index == m_proccessedMessages.length)
                {
                    String[] grown = new String[m_proccessedMessages.length + 1];
                    System.arraycopy(m_proccessedMessages, 0, grown, 0,
                        m_proccessedMessages.length);
                    m_proccessedMessages = grown;
                }
                try
                {
                    m_proccessedMessages[_index] = message.getJMSMessageID();
                }
                catch(JMSException jmse)
                {
                    // onMessage cannot throw JMSException, so the failure is rethrown unchecked
                    // with its message text only.
                    throw new RuntimeException(jmse.getMessage());
                }
            }
        }

        if (Trace.jmscc)
        {
            Trace.trace("JMSSession : " + this.hashCode() + 
                "leaving onMessage()");
        }

    }


    /**
     * This method is invoked by the stub
     */
    public void onMessage(Message message)
    {
        MessageImpl theMessage = (MessageImpl)message;
        theMessage.setJMSXRcvTimestamp(System.currentTimeMillis());
        if (_incomingQueue == null)
        {
            createAndStartBWQ();
        }
        _incomingQueue.add(message);
    }

    /**
     * This method is invoked by the stub
     */
    public void onMessages(Vector messages)
    {
        // Messages are removed from the caller's vector, so it is empty when this returns.
        while (messages.size() > 0)
        {
            Message message = (Message)messages.remove(0);
            onMessage(message);
        }
    }

    /**
     * This method is invoked by the stub
     */
    public synchronized void onMessages(Vector messages, boolean commit)
    {
        if (Trace.jmscc) 
        {
            Trace.trace("JMSSession : " +this.hashCode() + " - entering onMessages()");
        }
        while (messages.size() > 0)
        {
            // The id array is sized from the batch size when the first message is handled, grows
            // in onMessage when full, and stays in place until commit or rollback reset it.
            if(useByAplicationServerFacilities)
            {
                if(m_proccessedMessages == null)
                {
                    m_proccessedMessages = new String[messages.size()];
                }
                Message message =(Message)messages.remove(0);
                onMessage(message, commit);
            }
        }
        if (Trace.jmscc) 
        {
            Trace.trace("JMSSession : " +this.hashCode() + " - leaving onMessages()");
        }
    }

    /**
     * This method handles the work that was pulled by the processing
     * thread from the incoming queue.
     */
    public synchronized void execute(Object theWork)
    {
        if (Trace.jmscc)
        {
            Trace.trace("JMSSession : " +this.hashCode() + " - entering execute()");
        }

        // Work still queued when the session closes is dropped.
        if (_closed)
            return;

        Message message = null;
        long clientId;

        message = (Message)theWork;
        clientId = ((MessageImpl)message).getClientId();

        // Consumers are keyed by their client id wrapped in a Long; a message for an id with no
        // registered consumer is dropped without notice.
        JmsMessageConsumer consumer =
        (JmsMessageConsumer)_consumers.get(new Long(clientId));

        // attach this session to the message
        ((MessageImpl)message).setSession(this);

        // A session-wide listener takes precedence over the consumer's own delivery, but only for
        // messages addressed to a known consumer.
        if (consumer != null)
        {
            if ( _listener != null )
            {
                _listener.onMessage(message);
            }
            else
            {
                if (consumer != null)
                {
                    consumer.onMessage( message );
                }
            }
        }

        if (Trace.jmscc)
        {
            Trace.trace("JMSSession : " +this.hashCode() + "leaving execute()");
        }
    }

    //-----------------------------------------------------------------
    // Methods that are Jms* specific and available to connection types
    //-----------------------------------------------------------------

    /**
     * @return The session ID
     */
    public String getSessionId()
    {
        return _sessionId;
    }

    /**
     * @return The acknowledgement mode for this session
     */
    public int getAckMode() 
    {
        return _ackMode;
    }

    /**
     * Called by the producer level sendMessage() method. If the session
     * is transacted a copy of the message is kept until 'commit' is called,
     * otherwise the message is sent right away.
     * @param message The message.
     * @exception JMSException A JMS error occurred
     */
    protected synchronized void sendMessage(Message message) 
        throws JMSException 
    {
        if (Trace.jmscc)
        {
            Trace.trace("JMSSession : " + this.hashCode() + " - entering sendMessage()");
        }
        if (message == null)
        {
            throw new JMSException(
                RB.getString(this, "jms.msgproducer.CannotSendNullMsg"));
        }
        if (_closed)
            throw new javax.jms.IllegalStateException(RB.getString(
            this, 
            "jms.msgconsumer.UsingClosedSession"));

        // The serialized size is recorded before the message is sent or queued, so a queued copy
        // carries the size as well.
        if (message instanceof MessageImpl)
        {
            ((MessageImpl)message).
                setSize(MessageImpl.getExternalizableObjectSize
                ((Externalizable)message));
        }

        // Transacted sends are held as a clone until commit() sends them, so the caller may reuse
        // or change its message object afterwards. Non-transacted sends go to the server at once.
        if (_transacted)
        {
            Message copy = null;
            try
            {
                copy = (Message)((MessageImpl)message).clone();
            }
            catch(CloneNotSupportedException cnse)
            {
                throw new JMSException(cnse.getMessage());
            }
            _messagesToSend.addElement(copy);
        }
        else
        {
            getJmsSessionStub().sendMessage(message);
        }

        if (Trace.jmscc)
        {
            Trace.trace("JMSSession : " +this.hashCode() + "leaving sendMessage()");
        }
    }


    /**
     * Checks that a temporary destination belongs to the connection of
     * this session, so that the user does not communicate with temporary
     * destinations of another connection.
     * @param destination The destination to check
     * @return true if the destination may be used with this session
     */
    boolean checkForValidTemporaryDestination(JmsDestination destination)
    {
        boolean result = false;
        // Non-temporary destinations are always allowed; temporary ones only when they belong to
        // this session's connection.
        if (destination.isTemporaryDestination())
        {
              JmsTemporaryDestination td = (JmsTemporaryDestination)destination;
            // make sure this destination was associated with this connection
            if ( td.validForConnection(getConnection()) )
            {
                result = true;
            }
        }
        else
        {
            result = true;
        }
        return result;
    }

    /**
     * Returns an enumeration of the producers being managed this session
     * @return The producers
     */
    Enumeration getProducers()
    {
        return _producers.elements();
    }

    /**
     * Returns an enumeration of the consumers being managed this session
     * @return The consumers
     */
    Enumeration getConsumers()
    {
        return _consumers.elements();
    }

    /**
     * This method gets the next ID in the consumer sequence for a new consumer
     * @return The consumer ID
     */
    protected long getNextConsumerId()
    {
        _consumerIdSeed++;
        return _consumerIdSeed;
    }

    /**
     * Adds a consumer to the hashtable so the session can push messages
     * to the appropriate consumers.
     * @param consumer The consumer to add
     */
    protected void addConsumer(JmsMessageConsumer consumer)
    {
        // The key has to match the Long lookup in execute(); a second consumer with the same
        // client id replaces the first.
        _consumers.put(new Long(consumer.getClientId()),consumer);
    }

    /**
     * Moves a consumer from the list in the session
     * @param consumer The consumer to remove
     */
    protected void removeConsumer(JmsMessageConsumer consumer)
    {
        _consumers.remove(new Long(consumer.getClientId()));
    }

    /**
     * Adds a producer to the list in the session
     * @param producer The producer to add to the list
     */
    protected void addProducer(JmsMessageProducer producer)
    {
        _producers.addElement(producer);
    }

    /**
     * Moves a producer from the list in the session
     * @param producer The producer to remove
     */
    protected void removeProducer(JmsMessageProducer producer)
    {
        _producers.remove(producer);
    }

    /**
     * Returns whether the session is closed or not
     * @return TRUE if the session is closed
     */
    protected boolean isClosed()
    {
        return _closed;
    }

    //-----------------------------------------------------------------
    // Methods used to talk to the stub
    //-----------------------------------------------------------------

    /**
     * Returns the stub used for talking to the server
     * @return The stub interface used
     */
    protected JmsSessionStubIfc getJmsSessionStub()
    {
        return _stub;
    }

    /**
     * Retrieves a message. This method does not block!
     * @param consumerId The consumer ID
     * @return The message or null if none was available
     * @exception JMSException A JMS error occurred
     */
    public synchronized Message retrieveMessage(long consumerId) 
        throws JMSException 
    {
        if (_closed)
            throw new javax.jms.IllegalStateException(RB.getString(
            this,
            "jms.msgconsumer.UsingClosedSession"));

        // A wait time of 0 asks the server for whatever is available now. The session is attached
        // only to a message that came back.
        MessageImpl message = (MessageImpl)
                   getJmsSessionStub().receiveMessage(consumerId, 0L);
        if (message != null)
        {
            message.setSession(this);
        }
        return message;
    }


    /**
     * Retrieves one or more messages. This method does not block!
     * @param consumerId The consumer ID
     * @param maxCnt The maximum number of messages to return
     * @return The messages
     * @exception JMSException A JMS error occurred
     */
    public synchronized Vector retrieveMessages(long consumerId, int maxCnt) 
        throws JMSException 
    {
        if (_closed)
        {
            throw new javax.jms.IllegalStateException(RB.getString(
            this,
            "jms.msgconsumer.UsingClosedSession"));
        }
        return getJmsSessionStub().receiveMessages(consumerId, maxCnt);
    }

    /**
     * This method destroys the session and its child producers and
     * consumers, and drops the stub reference.
     * @exception JMSException A JMS error occurred
     */
    public void destroy() 
        throws JMSException
    {
        if (!_closed)
        {
            closeAndDisposalBWQ();

            // Destroy all the child producers and consumers
            Enumeration producers = getProducers();
            while (producers.hasMoreElements())
            {
                JmsMessageProducer producer = (JmsMessageProducer)
                                producers.nextElement();
                producer.destroy();
            }

            Enumeration consumers = getConsumers();
            while (consumers.hasMoreElements())
            {
                JmsMessageConsumer consumer = (JmsMessageConsumer)
                                consumers.nextElement();
                consumer.destroy();
            }
            _connection.removeSession(this);
            _connection = null;
            _messagesToSend.clear();
            _stub = null;
            _closed = true;
        }
    }


    //-----------------------------------------------------------------
    // Methods intended to be used internally
    //-----------------------------------------------------------------

    /**
     * @return The parent connection for this session
     */
    JmsConnection getConnection()
    {
        return _connection;
    }

    /**
     * @return The stopped state
     */
    public boolean isStopped()
    {
        return _stopped;
    }

    public boolean isClosing()
    {
        return _closing;
    }

    /**
     * Creates at most one queue. It is never created in application-server mode, and is only
     * started while the session is running; start() starts it later otherwise.
     */
    private synchronized void createAndStartBWQ()
    {
        if (Trace.jmscc)
        {
            Trace.trace("JMSSession : " + this.hashCode() +
                "entering createAndStartBWQ()");
        }
        if (_incomingQueue == null && !useByAplicationServerFacilities)
        {
            _incomingQueue = new BlockingWorkerQueue(_sessionId, this);
            if (!isStopped())
            {
                _incomingQueue.start();
            }
        }
        if (Trace.jmscc)
        {
            Trace.trace("JMSSession : " + this.hashCode() +
                "leaving createAndStartBWQ()");
        }
    }

    /**
     * Safe to call repeatedly; the queue is closed and cleaned up, then the field is nulled so
     * that createAndStartBWQ() or onMessage() builds a new one.
     */
    private synchronized void closeAndDisposalBWQ()
    {
        if (Trace.jmscc)
        {
            Trace.trace("JMSSession : " + this.hashCode() +
                "entering closeAndDisposalBWQ()");
        }
        if (_incomingQueue != null)
        {
            _incomingQueue.close();
            _incomingQueue.cleanUp();
            _incomingQueue = null;
        }
        if (Trace.jmscc)
        {
            Trace.trace("JMSSession : " + this.hashCode() +
                "leaving closeAndDisposalBWQ()");
        }
    }

    protected Logger getLogger()
    {
        return LoggerService.createDefaultLogger();
    }
    /**
     * Message ids received in application-server mode; reset to null after commit or rollback.
     */
    String[] m_proccessedMessages = null;

}
