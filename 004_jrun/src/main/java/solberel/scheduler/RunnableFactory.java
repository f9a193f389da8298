package solberel.scheduler;

/**
 * The source of a thread pool's jobs. A worker thread asks createRunnable for a job (waiting
 * for one), runs it with invokeRunnable, then asks swapRunnable for the next job on the same
 * connection; destroyRunnable drops a job, with the reason (1 dropped by the throttle,
 * 3 interrupted).
 */
public interface RunnableFactory {

    /**
     * Blocks until a job is ready; an InterruptedException ends the worker.
     */
    Runnable createRunnable() throws InterruptedException;

    /**
     * A null result sends the worker back to createRunnable.
     */
    Runnable swapRunnable(Runnable old) throws InterruptedException;

    void destroyRunnable(Runnable job, int reason);

    void invokeRunnable(Runnable job);
}
