package solberel.scheduler;

import solberel.metrics.Metrics;
import solberel.metrics.MetricsConstants;
import solberel.util.RB;

/**
 * Thread pool implementation.  A thread group that
 * contains all related worker threads.  This class tracks the metrics
 * associated with these worker threads so they can be tuned to
 * give maximum throughput.
 *
 * Each worker thread gets its jobs from a RunnableFactory.  If metrics
 * are enabled, we track several important quantities as they relate to
 * job throughput:
 *
 * <pre>  threadPoolName.listenTh: number of threads waiting for a job
 *  threadPoolName.delayTh: number of threads holding a job and waiting
 *                          for a free slot to run it
 *  threadPoolName.idleTh: number of threads spawned but neither waiting
 *                         for nor handling a job
 *  threadPoolName.busyTh: number of threads running jobs
 *  threadPoolName.totalTh: total number of spawned threads
 *  threadPoolName.delayMs: milliseconds jobs were delayed waiting
 *                          for a free slot
 *  threadPoolName.delayRq: number of delayed jobs
 *  threadPoolName.droppedRq: number of jobs that were dropped because
 *                            no thread was free to run them
 * </pre>
 *
 * @see Metrics
 */

public final class ThreadPool extends ThreadGroup
                              implements MetricsConstants {

    /**
     * Factory that supplies the jobs run by the worker threads.
     */
    protected RunnableFactory service;

    /**
     * Metrics collector, or null if metrics are disabled.
     */
    protected Metrics mm;

    /**
     * Minimum number of worker threads that the thread pool will strive
     * to keep listening for jobs.
     */
    protected int minHandlers;

    /**
     * Maximum number of worker threads allowed to run jobs at the same
     * time.  Further threads are delayed until a slot becomes free, or
     * a timeout occurs.
     */
    protected int activeHandlers;

    /**
     * Maximum number of worker threads allowed in the thread pool.  Once
     * this limit is reached, no new worker threads will be spawned.
     */
    protected int maxHandlers;

    /**
     * Time in seconds a worker thread will wait for a free slot
     * before giving up on its job.
     */
    protected int threadTimeout;

    /**
     * Metric handle measuring listening worker threads.
     */
    protected int listeningMetric;

    /**
     * Metric handle measuring busy worker threads.
     */
    protected int busyMetric;

    /**
     * Metric handle measuring worker threads waiting for a free slot.
     */
    protected int waitingMetric;

    /**
     * Metric handle measuring idle worker threads.
     */
    protected int idleMetric;

    /**
     * Metric handle measuring total worker threads.
     */
    protected int totalMetric;

    /**
     * Metric handle
     * @see Metrics#updateMetric
     */
    protected int gotDelayed;

    /**
     * Metric handle
     * @see Metrics#updateMetric
     */
    protected int gotDropped;

    /**
     * Metric handle
     * @see Metrics#updateMetric
     */
    protected int delayMetric;

    /**
     * Throttle.
     */
    private Throttle throttle;

    /**
     * The throttle controls the number of threads that are servicing requests.
     */
    final class Throttle {

        /**
         * Total number of threads.
         */
        int total;

        /**
         * Number of threads servicing requests.
         */
        int busy;

        /**
         * Number of threads listening for requests.
         */
        int listening;

        /**
         * Recently spawned but not yet listening threads.
         */
        int justSpawned;

        /**
         * Threads that are waiting for an open slot.
         */
        ThreadList queue = new ThreadList();

        /**
         * Notifies the throttle that a thread has been spawned.
         */
        synchronized void spawned() {
            total += 1;
            justSpawned += 1;
        }


        /**
         * Notifies the throttle that a thread has died.
         */
        synchronized void died() {
            total -= 1;
        }


        /**
         * Notifies the throttle that a thread is now listening.
         */
        synchronized void listening(boolean isNew) {
            if (isNew == true) {
                justSpawned -= 1;
            }
            listening += 1;
        }


        /**
         * Called by the thread to signal that it is about to do work.
         * Takes a slot if one is available now, otherwise waits in the
         * queue for one until the thread wait timeout expires.
         */
        void enter() {
            // Only WorkerThread instances may call this. The cast fails for any other thread.
            WorkerThread wt = (WorkerThread) Thread.currentThread();

            /* Check if a slot is available now.  If not, sit in a queue. */
            synchronized (this) {
                // busy counts slots held. It rises only here and is lowered only in exit() when no
                // thread is queued.
                if (busy < activeHandlers ) {
                    busy += 1;
                    return;
                }
                wt.delayed = true;
                queue.enqueue(wt);
            }

            /* Now sit in the queue until someone/thing wakes us.
               Set the timeout, then wait until the timeout expires
               or someone removed us from the queue. */
            long deadline = wt.startTime + (1000 * getThreadWaitTimeout());
            // The waiter holds its own monitor while checking the queue, and exit() must take that
            // same monitor to notify. So a notify cannot fall between the contains() check and
            // wait(), and a wakeup is never lost.
            synchronized (wt) {
                while (queue.contains(wt)) {
                    long now = System.currentTimeMillis();
                    // Give up only while still queued. Cancelling removes the thread so exit()
                    // will not later hand it a slot.
                    if (now >= deadline) {
                        synchronized (this) {
                            if (queue.contains(wt)) {
                                queue.cancel(wt);
                                // The job is not run. The exception travels out through invokeRunnable to
                                // the caller.
                                throw new RuntimeException(RB.getString(this,
                                           "ThreadPool.Timeout"));
                            }
                        }
                        continue;
                    }
                    try {
                        wt.wait(deadline - now);
                    } catch (InterruptedException ie) {}
                }
            }
        }

        /**
         * Called by the thread to signal that it is done.
         * Hands the slot to a waiting thread, or frees it
         * if no thread is waiting.
         */
        void exit() {
            WorkerThread next;

            /* Look for a waiting thread.  If no one to wake up, free
               the slot. */
            synchronized (this) {
                // When a waiter exists, busy is left unchanged. The slot passes straight to the
                // dequeued thread, which returns from enter() once it sees it is no longer queued.
                if ((next = queue.remove()) == null) {
                    busy -= 1;
                    return;
                }
            }

            /* Wake the waiting thread. */
            synchronized (next) {
                next.notify();
            }
        }
    }

    /**
     * Number used to name the next spawned thread.
     */
    private long handlerId = 0;


    /**
     * Create a thread pool that must be initialized with init().
     */
    public ThreadPool (String groupName) {
        super(groupName);
    }


    /**
     * Create a thread pool.
     */
    public ThreadPool (String groupName, RunnableFactory service){
        super(groupName);
        // Without metrics, threads are wrapped only by ThreadThrottle.
        init(service, null);
    }


    /**
     * Initialize the pool.
     */
    public void init(RunnableFactory service, Metrics mm) {
        this.service = service;
        this.mm = mm;
        // A fresh Throttle starts all counts at zero. Calling init() again discards the old
        // counts.
        this.throttle = new Throttle();

        if (mm != null) {
            listeningMetric = mm.createMetric(getName() + "." +
                              "listenTh");
            waitingMetric = mm.createMetric(getName() + "." +
                                                 "delayTh");
            idleMetric = mm.createMetric(getName() + "." +
                                              "idleTh");
            busyMetric = mm.createMetric(getName() + "." +
                                              "busyTh");
            totalMetric = mm.createMetric(getName() + "." +
                                               "totalTh");
            gotDelayed = mm.createMetric(getName() + "." +
                                              "delayRq", true);
            gotDropped = mm.createMetric(getName() + "." +
                                              "droppedRq", true);
            delayMetric = mm.createMetric(getName() + "." +
                                               "delayMs", true);
        }
    }


    /**
     * Start the thread pool.  Spawns the minimum number of handlers.
     */
    public void start() {
        // minHandlers must be set before start(). With minHandlers at 0, no thread is spawned.
        for (int i = 0; i < minHandlers; i += 1) {
            spawnHandler();
        }
    }


    /**
     * Spawn a new handler thread.  If metrics are being collected, we
     * increment the total thread counter and the idle threads counter.
     */
    protected void spawnHandler () {
        // For example, a pool named "web" names its threads "web-0", "web-1", and so on.
        String threadName = getName() + '-' + handlerId++;
        WorkerThread thread;

        /* Either create a thread with metrics and throttling (Metrics),
         * or create a thread with just throttling (No Metrics).
         */
        if (mm != null) {
            thread = new WorkerThread(this, threadName,
                         new UpstreamMetrics(
                         new ThreadThrottle(
                         new DownstreamMetrics(service))));
            // Idle counts spawned threads that are not listening or waiting. The wrappers below
            // move a thread out of idle and back around each phase.
            mm.updateMetric(totalMetric, 1);
            mm.updateMetric(idleMetric, 1);
        } else {
            thread = new WorkerThread(this, threadName,
                         new ThreadThrottle(service));
        }

        /* Update the throttle with the spawn information. */
        throttle.spawned();

        /* Start the thread. */
        thread.start();
    }


    /**
     * Updates metrics information when a thread dies.
     */
     public void cleanupHandler () {
        /* Update the metrics counters if used. */
        if (mm != null) {
            mm.updateMetric(totalMetric, -1);
            mm.updateMetric(idleMetric, -1);
        }

        /* Update the throttle to record the death. */
        throttle.died();
    }


    /**
     * This class updates metrics for the current state of the thread.
     */
    final class UpstreamMetrics implements RunnableFactory {

        /** Wrapped factory. */
        RunnableFactory factory;

        UpstreamMetrics(RunnableFactory factory) {
            this.factory = factory;
        }

        /**
         * Count the thread as listening while it waits for a job.
         */
        public Runnable createRunnable() throws InterruptedException {
            // The finally block undoes this pair whether a job arrives or the factory throws,
            // keeping listenTh and idleTh balanced.
            mm.updateMetric(listeningMetric, 1);
            mm.updateMetric(idleMetric, -1);
            try {
                Runnable job = factory.createRunnable();
                return job;
            } finally {
                mm.updateMetric(listeningMetric, -1);
                mm.updateMetric(idleMetric, 1);
            }
        }


        /**
         * Swap the old runnable with a new runnable.
         */
        public Runnable swapRunnable(Runnable old)
            throws InterruptedException {
            return factory.swapRunnable(old);
        }


        /**
         * Delete a runnable.
         */
        public void destroyRunnable(Runnable job, int reason) {
            factory.destroyRunnable(job, reason);
        }


        /**
         * Invoke the passed runnable.
         */
        public void invokeRunnable(Runnable job) {
            mm.updateMetric(idleMetric, -1);
            mm.updateMetric(waitingMetric, 1);
            try {
                factory.invokeRunnable(job);
            } finally {
                mm.updateMetric(waitingMetric, -1);
                mm.updateMetric(idleMetric, 1);
            }
        }
    }


    /**
     * This downstream class updates metrics information when threads are
     * about to process a client request, and when they finish processing
     * a client request.
     */
    final class DownstreamMetrics implements RunnableFactory {

        /** Wrapped factory. */
        RunnableFactory factory;

        DownstreamMetrics(RunnableFactory factory) {
            this.factory = factory;
        }

        /**
         * Create the runnable.
         */
        public Runnable createRunnable() throws InterruptedException {
            return factory.createRunnable();
        }


        /**
         * Swap the old runnable with a new runnable.
         */
        public Runnable swapRunnable(Runnable old)
            throws InterruptedException {
            return factory.swapRunnable(old);
        }


        /**
         * Delete a runnable.
         */
        public void destroyRunnable(Runnable job, int reason) {
            // Only reason 1, the throttle's drop, is counted. Other reasons pass through
            // uncounted.
            if (reason == 1) {
                mm.updateMetric(gotDropped, 1);
            }
            factory.destroyRunnable(job, reason);
        }


        /**
         * Invoke the passed runnable.
         */
        public void invokeRunnable(Runnable job) {
            WorkerThread wt = (WorkerThread) Thread.currentThread();

            /* Check if request was delayed and log delay statistics. */
            if (wt.delayed == true) {
                mm.updateMetric(gotDelayed, 1);
                long now = System.currentTimeMillis();
                // The delay runs from startTime to the moment a slot is obtained. It is truncated
                // to int milliseconds.
                mm.updateMetric(delayMetric, (int) (now - wt.startTime));
            }

            // These update the counters UpstreamMetrics raised for the same call, moving the
            // thread from waiting to busy for the job's duration.
            mm.updateMetric(waitingMetric, -1);
            mm.updateMetric(busyMetric, 1);
            try {
                factory.invokeRunnable(job);
            } finally {
                mm.updateMetric(busyMetric, -1);
                mm.updateMetric(waitingMetric, 1);
            }

        }
    }


    /**
     * This class is responsible for throttling out the number of threads
     * there are at one time.
     */
    final class ThreadThrottle implements RunnableFactory {

        /** Wrapped factory. */
        RunnableFactory factory;

        ThreadThrottle(RunnableFactory factory) {
            this.factory = factory;
        }

        /**
         * Create a runnable.
         */
        public Runnable createRunnable() throws InterruptedException {
            Runnable job = null;
            WorkerThread wt = (WorkerThread) Thread.currentThread();

            // isNew is true only on a thread's first call. It moves that thread from justSpawned
            // to listening exactly once.
            throttle.listening(wt.isNew);
            wt.isNew = false;

            /* Now examine the system state and choose what to do.
               No matter what we have to decrement the number of listeners
               when we leave this function. */
            try {
                job = factory.createRunnable();

                /* If a job was received but the thread was interrupted, destroy the
                 * new runnable.
                 */
                if (job != null && wt.isInterrupted()) {
                    // Reason 3 marks a job received after the thread was interrupted. The job is
                    // released before the thread unwinds.
                    factory.destroyRunnable(job, 3);
                    job = null;
                    throw new InterruptedException();
                }
            } finally {
                /* Decrement the number of listening threads.  If no job
                 * assigned and there are enough threads listening,
                 * then kill this thread.
                 */
                boolean destroy = false;
                synchronized (throttle) {
                    // Always undone here, on every exit path, to balance the increment made in
                    // listening().
                    throttle.listening -= 1;

                    /* Take into account threads that have just been spawned
                     * but have not yet entered this synchronized chunk of
                     * code.  This will allow more threads to be created
                     * instead of deleting mass numbers of threads.
                     */
                    int willListen = throttle.listening + throttle.justSpawned;

                    if (job != null) {
                        // Drop the job only when nothing will listen, the pool is at maxHandlers
                        // and every slot is taken. Reason 1 is what DownstreamMetrics counts as
                        // droppedRq.
                        if (willListen <= 0 && throttle.total >= maxHandlers
                               && throttle.busy >= activeHandlers) {
                            destroy = true;

                        /* If we don't have enough threads listening and we
                         * can create some more, then do so.
                         */
                        } else if (willListen < minHandlers &&
                                   throttle.total < maxHandlers) {
                            // This runs while holding the throttle lock. spawned() locks the same
                            // throttle, which Java monitors allow because they are reentrant.
                            spawnHandler();
                        }
                    } else {
                        // With no job and enough listeners, this thread ends by throwing
                        // InterruptedException. Because it is thrown from finally, it replaces any
                        // exception the factory raised.
                        if (willListen >= minHandlers) {
                            throw new InterruptedException();
                        }
                    }
                }

                if (destroy == true) {
                    factory.destroyRunnable(job, 1);
                    job = null;
                }
            }

            return job;
        }


        /**
         * Swap the old runnable with a new runnable.
         */
        public Runnable swapRunnable(Runnable old)
            throws InterruptedException {
            return factory.swapRunnable(old);
        }


        /**
         * Delete a runnable.
         */
        public void destroyRunnable(Runnable job, int reason) {
            factory.destroyRunnable(job, reason);
        }


        /**
         * Invoke the passed runnable.
         */
        public void invokeRunnable(Runnable job) {
            // If enter() times out it throws, so exit() is skipped and no slot is released. This
            // is correct because none was taken.
            throttle.enter();
            try {
                factory.invokeRunnable(job);
            } finally {
                throttle.exit();
            }
        }
    }


    /**
     * Set the minimum number of thread to be maintained in the
     * thread pool.  If the minimum number is zero or less
     * then set it to 1 as this is the minimum amount of threads that
     * must be present.  If the minimum number is greater than the
     * maximum, set it to the maximum.
     */
    public void setMinThreads (int min) {
        if (min < 1) min = 1;
        // The clamp uses the current maxHandlers, so setMaxThreads should be called first.
        if (min > maxHandlers) min = maxHandlers;
        minHandlers = min;
    }


    /**
     * Set the number of threads allowed to run jobs at the same time.
     * If the number is zero or less, set it to 1.  If it is greater
     * than the maximum, set it to the maximum.
     */
    public void setActiveThreads (int active) {
        if (active < 1) active = 1;
        // As in setMinThreads, the clamp uses the current maximum.
        if (active > maxHandlers) active = maxHandlers;
        activeHandlers = active;
    }

    /**
     * Set the maximum number of threads to be maintained in the
     * thread pool.  If the maximum is zero or less, set it to 1.
     * The minimum and active numbers are lowered to the maximum
     * if they exceed it.
     */
    public void setMaxThreads (int max) {
        if (max < 1) max = 1;
        // Lowering the maximum also lowers min and active, keeping min and active at or below max.
        if (minHandlers > max) minHandlers = max;
        if (activeHandlers > max) activeHandlers = max;
        maxHandlers = max;
    }


    /**
     * Set the waiting timeout in seconds before the thread
     * gives up waiting for a free slot to run its job.
     */
    public void setThreadWaitTimeout(int timeout) {
        threadTimeout = timeout;
    }


    /**
     * Get the waiting timeout in seconds after which a
     * thread gives up waiting for a free slot to run its job.
     */
    public int getThreadWaitTimeout() {
        return threadTimeout;
    }


    /**
     * Interrupts all of the threads in the thread pool.
     * The threads must take care of shutting themselves down.
     */
    public synchronized void shutdown() {
        // activeCount() is an estimate. enumerate() returns how many entries it actually filled,
        // and only direct members of this group are included (recurse is false).
        Thread list[] = new Thread[activeCount()];
        int nHandlers = enumerate(list, false);
        while (nHandlers-- > 0) {
            // This only requests a stop. Each thread ends when it sees the interrupt, for example
            // via the InterruptedException paths in createRunnable.
            list[nHandlers].interrupt();
        }
    }
}
