/*
 * Names a queue or topic by a non-empty string and gives the identity rules every destination kind
 * shares: two destinations match when they are the same kind and have the same name.
 */
package jrun.jms.core.client;

import java.io.Serializable;

import javax.jms.Destination;

/** A queue or topic of the server's JMS, known by its name. */
public abstract class JmsDestination implements Destination, Serializable {

    private static final long serialVersionUID = 1L;

    private final String name;

    protected JmsDestination(String name) {
        if (name == null || name.length() == 0) {
            throw new IllegalArgumentException("a destination needs a name");
        }
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public abstract boolean isTopic();

    public boolean isTemporaryDestination() {
        return this instanceof JmsTemporaryDestination;
    }

    /**
     * A temporary destination equals a plain one of the same kind and name, since only kind and
     * name are compared.
     */
    public boolean equals(Object o) {
        return o instanceof JmsDestination && ((JmsDestination) o).isTopic() == isTopic()
                && ((JmsDestination) o).name.equals(name);
    }

    public int hashCode() {
        // Adding 1 for topics keeps queue "A" and topic "A" on different hashes.
        return name.hashCode() + (isTopic() ? 1 : 0);
    }

    public String toString() {
        return name;
    }
}
