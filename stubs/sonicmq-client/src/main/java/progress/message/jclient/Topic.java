/* Stand-in for the outside broker's client (progress.message.jclient): a topic known by its name. */
package progress.message.jclient;

import java.io.Serializable;

public class Topic implements javax.jms.Topic, Serializable {

    private static final long serialVersionUID = 1L;

    private final String name;

    public Topic(String name) {
        this.name = name;
    }

    public String getTopicName() {
        return name;
    }

    public boolean equals(Object o) {
        return o instanceof Topic && ((Topic) o).name.equals(name);
    }

    public int hashCode() {
        return name.hashCode();
    }

    public String toString() {
        return name;
    }
}
