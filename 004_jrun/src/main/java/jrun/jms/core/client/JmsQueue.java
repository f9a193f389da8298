/*
 * A queue destination whose queue name is the destination name and which is never a topic.
 */
package jrun.jms.core.client;

import javax.jms.Queue;

public class JmsQueue extends JmsDestination implements Queue {

    private static final long serialVersionUID = 1L;

    public JmsQueue(String name) {
        super(name);
    }

    public String getQueueName() {
        return getName();
    }

    public boolean isTopic() {
        return false;
    }
}
