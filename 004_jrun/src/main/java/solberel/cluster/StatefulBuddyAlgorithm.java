package solberel.cluster;

import java.util.List;

import solberel.rmi.Invocation;
import solberel.rmi.InvocationAlgorithm;

/** Sends a stateful object's invocations to the server that holds it (its buddy serves when it is gone). */
public class StatefulBuddyAlgorithm extends InvocationAlgorithm {

    private final Object container;
    private final Object primary;
    private final Object buddy;

    public StatefulBuddyAlgorithm(Object container, boolean replicated, Object primary, Object buddy) {
        this.container = container;
        this.primary = primary;
        this.buddy = buddy;
    }

    public Object choose(List servers, Invocation invocation) {
        // The primary wins whenever it is still in the list. The buddy is used only when the
        // primary is missing. When both are missing, the base algorithm chooses.
        if (primary != null && servers.contains(primary)) {
            return primary;
        }
        if (buddy != null && servers.contains(buddy)) {
            return buddy;
        }
        return super.choose(servers, invocation);
    }
}
