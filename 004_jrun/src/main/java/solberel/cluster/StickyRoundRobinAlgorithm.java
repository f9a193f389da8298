package solberel.cluster;

import java.util.List;

import solberel.rmi.Invocation;
import solberel.rmi.InvocationAlgorithm;

/** Sends invocations to the servers in turn, staying with a server while it answers. */
public class StickyRoundRobinAlgorithm extends InvocationAlgorithm {

    private int next;
    private Object current;

    /**
     * Synchronized because all callers share next and current.
     */
    public synchronized Object choose(List servers, Invocation invocation) {
        if (servers.isEmpty()) {
            return null;
        }
        if (current == null || !servers.contains(current)) {
            // Moves on only when current has left the list. With 3 servers and next at 4, index 1
            // is chosen and next becomes 5.
            current = servers.get(next++ % servers.size());
        }
        return current;
    }
}
