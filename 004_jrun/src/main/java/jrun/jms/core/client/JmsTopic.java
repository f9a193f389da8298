/*
 * A topic destination whose topic name is the destination name and which is always a topic.
 */
package jrun.jms.core.client;

import javax.jms.Topic;

public class JmsTopic extends JmsDestination implements Topic {

    private static final long serialVersionUID = 1L;

    public JmsTopic(String name) {
        super(name);
    }

    public String getTopicName() {
        return getName();
    }

    public boolean isTopic() {
        return true;
    }
}
