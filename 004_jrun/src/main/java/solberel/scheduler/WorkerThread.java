package solberel.scheduler;

/**
 * A thread of a ThreadPool: takes jobs from its factory and runs them until it is told to end
 * (an InterruptedException from the factory), then leaves the pool.
 */
public class WorkerThread extends Thread {

    /** Set while the thread waits for a slot to run its job. */
    public boolean delayed;
    /** True until the thread first listens for a job. */
    public boolean isNew = true;
    /** When the current job arrived. */
    public long startTime;

    private final ThreadPool pool;
    private final RunnableFactory factory;
    private Object servletRequest;

    public WorkerThread(ThreadPool pool, String name, RunnableFactory factory) {
        // The pool is this thread's group.
        super(pool, name);
        this.pool = pool;
        this.factory = factory;
        // A daemon thread, so it does not keep the process alive.
        setDaemon(true);
    }

    /** When the current thread's job arrived, or now when it is no worker thread. */
    public static long currentTimeMillis() {
        Thread t = Thread.currentThread();
        return t instanceof WorkerThread ? ((WorkerThread) t).startTime : System.currentTimeMillis();
    }

    /** The connection object this thread keeps for reuse between jobs. */
    public Object getServletRequest() {
        return servletRequest;
    }

    public void setServletRequest(Object request) {
        servletRequest = request;
    }

    public void run() {
        try {
            // Interruption is noticed only between jobs, or when the factory throws
            // InterruptedException.
            while (!isInterrupted()) {
                Runnable job = factory.createRunnable();
                while (job != null) {
                    // Reset for every job, including those from swapRunnable, so currentTimeMillis
                    // reports the current job.
                    startTime = System.currentTimeMillis();
                    // The job is now running, so it is no longer waiting for a slot.
                    delayed = false;
                    factory.invokeRunnable(job);
                    // A null result ends the inner loop, and the thread goes back to
                    // createRunnable for a fresh wait.
                    job = factory.swapRunnable(job);
                }
            }
        } catch (InterruptedException e) {
            // told to end
        } finally {
            // Runs in finally, so the pool sees the thread leave even when a job throws an
            // unchecked exception.
            pool.cleanupHandler();
        }
    }
}
