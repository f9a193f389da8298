package jrun.jms;

import java.util.StringTokenizer;

import javax.management.ObjectInstance;

import solberel.kernel.ServiceAdapter;

/**
 * Makes the server's JMS destinations: at start it asks the adapter service (attribute Adapter) to
 * add each queue of Queues and each topic of Topics. Both are lists separated by commas of
 * {@code name} or {@code name=jndiName} (the adapter binds it at jms_provider/jndiName).
 */
public class JMSService extends ServiceAdapter implements JMSServiceMBean {

    private String adapter = "JMSAdapter";
    private String queues;
    private String topics;

    public String getAdapter() { return adapter; }
    public void setAdapter(String adapter) { this.adapter = adapter; }
    public String getQueues() { return queues; }
    public void setQueues(String queues) { this.queues = queues; }
    public String getTopics() { return topics; }
    public void setTopics(String topics) { this.topics = topics; }

    public void start() throws Exception {
        // Throws before super.start, so the service is not marked started when the adapter is
        // missing.
        ObjectInstance oi = findObjectInstance(adapter);
        if (oi == null) {
            throw new IllegalStateException("no JMS adapter service " + adapter);
        }
        // Queues are added before topics. A failing addDestination ends start, and the
        // destinations already added stay.
        add(oi, queues, "javax.jms.Queue");
        add(oi, topics, "javax.jms.Topic");
        super.start();
    }

    private void add(ObjectInstance oi, String list, String type) throws Exception {
        if (list == null) {
            return;
        }
        // Commas and whitespace both separate items, so a name cannot contain a space.
        // "orders=jms/orders" gives name orders, bound at jms_provider/jms/orders; a plain
        // "orders" uses orders for both.
        for (StringTokenizer st = new StringTokenizer(list, ", \t\r\n"); st.hasMoreTokens();) {
            String item = st.nextToken();
            int eq = item.indexOf('=');
            String name = eq < 0 ? item : item.substring(0, eq);
            String jndi = eq < 0 ? item : item.substring(eq + 1);
            invokeMethod(oi.getObjectName(), "addDestination", new Object[] {name, type, jndi},
                    new String[] {String.class.getName(), String.class.getName(), String.class.getName()});
            // The type must start with "javax.jms."; the log then shows "queue" or "topic".
            getLogger().logInfo("JMS " + type.substring("javax.jms.".length()).toLowerCase() + " " + name + " at jms_provider/" + jndi);
        }
    }
}
