package sample.ejb;

import java.util.ArrayList;
import java.util.List;

/** What the sample beans were called with, in order (the tests read it; the server runs in their process). */
public final class Events {

    private static final List<String> events = new ArrayList<>();

    private Events() {
    }

    public static synchronized void add(String e) {
        events.add(e);
    }

    /**
     * Hands back everything recorded since the last take and empties the log, so each test starts
     * fresh.
     */
    public static synchronized List<String> take() {
        List<String> copy = new ArrayList<>(events);
        events.clear();
        return copy;
    }
}
