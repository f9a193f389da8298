/*
 * Start builds and starts the broker, then binds the two connection factories, and only then calls
 * the base start. Later addDestination calls register each queue or topic with that broker and
 * bind it. Every successful bind records its full JNDI name, and stop walks that record to unbind
 * before stopping the broker, so it removes only names this adapter bound. addDestination and
 * removeDestination use the broker field directly, so they need start to have run and stop not
 * yet.
 */
package jrun.jms.adapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.naming.Context;
import javax.naming.NamingException;

import jrun.jms.core.client.JmsConnectionFactory;
import jrun.jms.core.client.JmsDestination;
import jrun.jms.core.client.JmsQueue;
import jrun.jms.core.client.JmsTopic;
import jrun.jms.core.server.JmsBroker;
import jrun.naming.JndiSecurityHelper;

import solberel.util.ContextUtil;

/**
 * The adapter of the server's own JMS: starts the in-memory broker (named after the server unless
 * BrokerName is set) and binds its connection factories and destinations under jms_provider/.
 */
public class JRunMQAdapter extends JRunJMSAdapter implements JRunMQAdapterMBean {

    private String brokerName;
    private JmsBroker broker;
    private final List bound = new ArrayList();

    public String getProviderName() {
        return "JRunMQ";
    }

    public String getProviderVersion() {
        return "1.0";
    }

    public String getBrokerName() {
        // Falls back from the set name to the server name, then to "default". The factory is built
        // with this same name, which is how it finds the broker.
        return brokerName != null ? brokerName : getServerName() != null ? getServerName() : "default";
    }

    public void setBrokerName(String name) {
        brokerName = name;
    }

    public JmsBroker getBroker() {
        return broker;
    }

    public boolean hasXASupport() {
        return false;
    }

    public String getConnectionFactoryName(String transport, int type) throws JMSException {
        // Type 1 means queue and 2 topic. The transport is ignored, so every transport maps to the
        // same two names.
        if (type == 1) {
            return "QueueConnectionFactory";
        } else if (type == 2) {
            return "TopicConnectionFactory";
        }
        throw new JMSException("no connection factory of type " + type);
    }

    public void start() throws Exception {
        // The broker must exist before anything is bound, since the factories find it by name and
        // destinations are registered with it.
        broker = new JmsBroker(getBrokerName());
        broker.start();
        bindConnectionFactories();
        bindDestinations();
        super.start();
    }

    public void stop() throws Exception {
        try {
            // If no initial context can be got, nothing is unbound, but the record is still
            // cleared and the broker still stopped.
            Context ctx = JndiSecurityHelper.getInitialContext(null);
            for (Iterator it = bound.iterator(); it.hasNext();) {
                try {
                    ctx.unbind((String) it.next());
                } catch (NamingException e) {
                    // already gone
                }
            }
        } catch (NamingException e) {
            // the naming service stopped first
        }
        bound.clear();
        if (broker != null) {
            broker.stop();
            broker = null;
        }
        super.stop();
    }

    private void bind(String name, Object o) throws JMSException {
        String jndi = JNDI_PREFIX + name;
        try {
            ContextUtil.rebind(JndiSecurityHelper.getInitialContext(null), jndi, o);
            // Recorded only after rebind succeeds, so stop unbinds just what really got bound.
            bound.add(jndi);
        } catch (NamingException e) {
            JMSException je = new JMSException("cannot bind " + jndi + ": " + e);
            je.setLinkedException(e);
            throw je;
        }
    }

    public void bindConnectionFactories() throws JMSException {
        // One factory object serves queue and topic connections alike and is bound under both
        // factory names.
        JmsConnectionFactory factory = new JmsConnectionFactory(getBrokerName());
        bind(getConnectionFactoryName("TCPIP", 1), factory);
        bind(getConnectionFactoryName("TCPIP", 2), factory);
    }

    /**
     * Left empty because destinations arrive one at a time through addDestination.
     */
    public void bindDestinations() {
    }

    public Destination addDestination(String name, String type, String jndiName) throws JMSException {
        JmsDestination d;
        if ("javax.jms.Queue".equals(type)) {
            d = new JmsQueue(name);
        } else if ("javax.jms.Topic".equals(type)) {
            d = new JmsTopic(name);
        } else {
            throw new JMSException("no destination type " + type);
        }
        // Registered before binding, so if the bind fails the destination stays in the broker with
        // no JNDI name.
        broker.addDestination(d);
        bind(jndiName, d);
        return d;
    }

    public void removeDestination(String name) throws JMSException {
        // The name alone does not tell the kind, so a queue and a topic of that name are both
        // removed.
        broker.removeDestination(new JmsQueue(name));
        broker.removeDestination(new JmsTopic(name));
    }

    public Object getAdapterConfiguration() {
        return null;
    }

    public void loadAdapterConfiguration() {
    }

    public String getDefaultConfigFileName() {
        return null;
    }
}
