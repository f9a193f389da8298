/*
 * Adds the broker name, readable and settable, to the adapter's management attributes.
 */
package jrun.jms.adapter;

public interface JRunMQAdapterMBean extends JRunJMSAdapterMBean {

    String getBrokerName();

    void setBrokerName(String name);
}
