package jrun.jms.core.client;

/** A destination that lives as long as the connection that made it, and only it may read from it. */
public interface JmsTemporaryDestination {

    String getConnectionId();

    /**
     * True only for the connection whose id matches the one the destination was made under.
     */
    boolean validForConnection(JmsConnection connection);
}
