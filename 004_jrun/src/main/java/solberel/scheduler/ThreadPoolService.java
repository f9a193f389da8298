package solberel.scheduler;

import solberel.kernel.ServiceAdapter;
import solberel.metrics.Metrics;

/**
 * A service whose jobs run on its own ThreadPool, named after the service. The pool starts
 * with the service, takes its jobs from getRunnableFactory, and is shut down when the service
 * stops.
 */
public abstract class ThreadPoolService extends ServiceAdapter implements ThreadPoolServiceMBean {

    protected ThreadPool threadPool;
    protected Metrics metrics;

    private int minHandlers = 1;
    private int activeHandlers = 20;
    private int maxHandlers = 50;
    /**
     * In seconds.
     */
    private int threadWaitTimeout = 20;

    public int getMinHandlerThreads() { return minHandlers; }
    public void setMinHandlerThreads(int n) { minHandlers = n; }
    public int getActiveHandlerThreads() { return activeHandlers; }
    public void setActiveHandlerThreads(int n) { activeHandlers = n; }
    public int getMaxHandlerThreads() { return maxHandlers; }
    public void setMaxHandlerThreads(int n) { maxHandlers = n; }
    public int getThreadWaitTimeout() { return threadWaitTimeout; }
    public void setThreadWaitTimeout(int seconds) { threadWaitTimeout = seconds; }

    public abstract RunnableFactory getRunnableFactory();

    /** The counters of the service's work. */
    public Metrics createMetrics() {
        return new Metrics();
    }

    public void init() throws Exception {
        // The pool is only created here. Its factory, metrics and limits are set in start, so
        // setters called after start reach the pool only at the next start.
        threadPool = new ThreadPool(getName());
    }

    public void start() throws Exception {
        // Each start gets a new Metrics object from createMetrics, which subclasses can override.
        metrics = createMetrics();
        threadPool.init(getRunnableFactory(), metrics);
        // The limits are applied after init and before start, so the pool starts with them.
        threadPool.setMaxThreads(maxHandlers);
        threadPool.setMinThreads(minHandlers);
        threadPool.setActiveThreads(activeHandlers);
        threadPool.setThreadWaitTimeout(threadWaitTimeout);
        threadPool.start();
    }

    public void stop() throws Exception {
        // Does nothing before init or after destroy.
        if (threadPool != null) {
            threadPool.shutdown();
        }
    }

    public void destroy() throws Exception {
        // After destroy, init must run again before start can succeed.
        threadPool = null;
    }
}
