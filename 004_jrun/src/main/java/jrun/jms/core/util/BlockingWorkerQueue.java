package jrun.jms.core.util;

import java.util.LinkedList;

/**
 * A queue with one worker thread: items added are handed to the QueueWorker in order. It runs from
 * start() until close(); items still queued while it is not started wait for the next start().
 */
public class BlockingWorkerQueue implements Runnable {

    private final String name;
    private final QueueWorker worker;
    private final LinkedList items = new LinkedList();
    private Thread thread;
    private boolean running;
    private boolean closed;

    public BlockingWorkerQueue(String name, QueueWorker worker) {
        this.name = name;
        this.worker = worker;
    }

    public synchronized void start() {
        // A second start while running, or any start after close, does nothing, so there is at
        // most one worker thread.
        if (closed || running) {
            return;
        }
        running = true;
        thread = new Thread(this, "JMS session " + name);
        thread.setDaemon(true);
        thread.start();
    }

    public synchronized void add(Object item) {
        // Items added after close are dropped.
        if (!closed) {
            items.addLast(item);
            notifyAll();
        }
    }

    public synchronized int size() {
        return items.size();
    }

    /** Stops the worker thread after the item it is working on (without waiting for it). */
    public synchronized void close() {
        closed = true;
        // Clearing running releases the wait below on notifyAll and ends the loop at its next
        // check.
        running = false;
        thread = null;
        notifyAll();
    }

    /** Drops the items that were not handed out. */
    public synchronized void cleanUp() {
        items.clear();
    }

    public void run() {
        while (true) {
            Object item;
            synchronized (this) {
                // The wait sits in a loop because a wakeup does not mean an item is there.
                while (running && items.isEmpty()) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                // Items still in the list stay there until cleanUp().
                if (!running) {
                    return;
                }
                item = items.removeFirst();
            }
            try {
                // The worker runs outside the monitor, so add() is not blocked while an item is
                // worked on. A RuntimeException is logged and the loop goes on; an Error ends the
                // thread.
                worker.execute(item);
            } catch (RuntimeException e) {
                solberel.logger.LoggerService.createDefaultLogger().logError(e);
            }
        }
    }
}
