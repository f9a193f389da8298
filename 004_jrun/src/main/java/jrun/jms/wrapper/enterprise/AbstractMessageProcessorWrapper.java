package jrun.jms.wrapper.enterprise;

import javax.jms.JMSException;
import javax.jms.MessageConsumer;
import javax.jms.MessageProducer;

/** The common part of the wrappers: the wrapped object, the session wrapper, closed or not. */
public abstract class AbstractMessageProcessorWrapper {

    private Object delegate;
    private SessionWrapper sessionWrapper;
    private boolean closed;

    protected void setDelegate(Object delegate) {
        this.delegate = delegate;
    }

    protected Object getDelegate() {
        return delegate;
    }

    protected void setSessionWrapper(SessionWrapper sessionWrapper) {
        this.sessionWrapper = sessionWrapper;
    }

    protected SessionWrapper getSessionWrapper() {
        return sessionWrapper;
    }

    public boolean isClosed() {
        return closed;
    }

    /** Closes the wrapped consumer or producer; a second close does nothing. */
    public void close() throws JMSException {
        if (closed) {
            return;
        }
        // The flag is set before the delegate closes, so if that close throws the wrapper still
        // counts as closed and a retry does nothing.
        closed = true;
        // A delegate of any other type, or a null one, is only marked closed.
        if (delegate instanceof MessageConsumer) {
            ((MessageConsumer) delegate).close();
        } else if (delegate instanceof MessageProducer) {
            ((MessageProducer) delegate).close();
        }
    }
}
