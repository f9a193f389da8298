/* Stand-in for the outside broker's client (progress.message.jclient): a queue known by its name. */
package progress.message.jclient;

import java.io.Serializable;

public class Queue implements javax.jms.Queue, Serializable {

    private static final long serialVersionUID = 1L;

    private final String name;

    public Queue(String name) {
        this.name = name;
    }

    public String getQueueName() {
        return name;
    }

    public boolean equals(Object o) {
        return o instanceof Queue && ((Queue) o).name.equals(name);
    }

    public int hashCode() {
        return name.hashCode();
    }

    public String toString() {
        return name;
    }
}
