package solberel.scheduler;

import java.util.LinkedList;

/**
 * A lock that hands itself to the thread that waited last (so the most recently active
 * threads keep working and the others can time out and end).
 */
public class StackMutex {

    private boolean busy;
    private final LinkedList waiting = new LinkedList();

    /** Takes the lock, waiting at most timeoutMs; an InterruptedException when the time runs out. */
    public synchronized void enter(int timeoutMs) throws InterruptedException {
        if (!busy) {
            busy = true;
            return;
        }
        Thread me = Thread.currentThread();
        // The newest waiter goes to the head, so it is let through first while older waiters run
        // out their time.
        waiting.addFirst(me);
        long deadline = System.currentTimeMillis() + timeoutMs;
        try {
            // notifyAll wakes every waiter, but only the head may take the lock; the others wait
            // again.
            while (busy || waiting.getFirst() != me) {
                long left = deadline - System.currentTimeMillis();
                // A timeoutMs of zero or less fails at once when the lock is busy.
                if (left <= 0) {
                    throw new InterruptedException();
                }
                wait(left);
            }
        } finally {
            // The thread is removed on both success and timeout, so a thread that timed out never
            // blocks the head.
            waiting.remove(me);
        }
        busy = true;
    }

    public synchronized void exit() {
        busy = false;
        notifyAll();
    }
}
