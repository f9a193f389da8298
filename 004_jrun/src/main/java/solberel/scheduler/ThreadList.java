package solberel.scheduler;

import java.util.LinkedList;

/** The first-in first-out queue of worker threads waiting for a slot. */
public class ThreadList {

    private final LinkedList list = new LinkedList();

    public synchronized void enqueue(WorkerThread t) {
        // Threads join at the tail and leave from the head, so slots go in arrival order.
        list.addLast(t);
    }

    /** Takes the first waiting thread, or null. */
    public synchronized WorkerThread remove() {
        // Gives null when the queue is empty.
        return list.isEmpty() ? null : (WorkerThread) list.removeFirst();
    }

    public synchronized boolean contains(WorkerThread t) {
        return list.contains(t);
    }

    /**
     * Does nothing when the thread is not queued.
     */
    public synchronized void cancel(WorkerThread t) {
        list.remove(t);
    }
}
