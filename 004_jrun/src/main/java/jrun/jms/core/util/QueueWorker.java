package jrun.jms.core.util;

/** What a BlockingWorkerQueue hands each of its items to, one at a time, on its own thread. */
public interface QueueWorker {

    /**
     * This is called from the queue's one worker thread, so calls for one queue never overlap.
     */
    void execute(Object work);
}
