package solberel.rmi;

import java.io.Serializable;
import java.util.List;

/** Chooses the server an invocation goes to: by default the first one known. */
public class InvocationAlgorithm implements Serializable {

    public Object choose(List servers, Invocation invocation) {
        // An empty list gives null rather than throwing.
        return servers.isEmpty() ? null : servers.get(0);
    }
}
