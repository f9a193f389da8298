/*
 * Tests ThreadPool with Jobs, a RunnableFactory whose createRunnable blocks on a queue, so pool
 * threads take submitted jobs one at a time and run them through invokeRunnable. The first case
 * submits 20 sleeping jobs to a pool of at most 4 threads with 2 active, then checks thread names,
 * the concurrency cap, that every job is either run or dropped, and that drops appear in the
 * work.droppedRq metric. The second checks how init brings out-of-order limits into range.
 */
package solberel.scheduler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

import solberel.metrics.Metrics;

class ThreadPoolTest {

    /** Jobs submitted to a queue, taken by the pool's threads. */
    static class Jobs implements RunnableFactory {
        final LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
        final AtomicInteger dropped = new AtomicInteger();
        /**
         * Shared with the jobs: each finished or dropped job counts down once, so reaching zero
         * means all 20 are accounted for.
         */
        CountDownLatch done;

        public Runnable createRunnable() throws InterruptedException {
            return queue.take();
        }

        public Runnable swapRunnable(Runnable old) {
            return null;
        }

        /**
         * Called for jobs the pool does not run; the reason is not used here.
         */
        public void destroyRunnable(Runnable job, int reason) {
            dropped.incrementAndGet();
            done.countDown();
        }

        public void invokeRunnable(Runnable job) {
            job.run();
        }
    }

    @Test
    void runsSubmittedWorkOnItsThreadsAndDropsWhatOverloadsIt() throws Exception {
        Jobs jobs = new Jobs();
        CountDownLatch done = new CountDownLatch(20);
        jobs.done = done;
        ThreadPool pool = new ThreadPool("work");
        Metrics metrics = new Metrics();
        pool.init(jobs, metrics);
        pool.setMaxThreads(4);
        pool.setMinThreads(2);
        pool.setActiveThreads(2);
        pool.setThreadWaitTimeout(10);
        pool.start();
        AtomicInteger ran = new AtomicInteger();
        Set<String> threads = ConcurrentHashMap.newKeySet();
        AtomicInteger running = new AtomicInteger();
        AtomicInteger most = new AtomicInteger();
        for (int i = 0; i < 20; i++) {
            jobs.queue.add(() -> {
                // Records the highest number of jobs ever running at once.
                most.accumulateAndGet(running.incrementAndGet(), Math::max);
                threads.add(Thread.currentThread().getName());
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                }
                running.decrementAndGet();
                ran.incrementAndGet();
                done.countDown();
            });
        }
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertTrue(threads.stream().allMatch(n -> n.startsWith("work-")), threads.toString());
        // With 2 active threads no more than 2 jobs run together, though up to 4 threads may
        // exist.
        assertTrue(most.get() <= 2, "at most the active threads run at once: " + most.get());
        // a job is dropped only when every thread holds one and every slot is busy
        assertTrue(ran.get() >= 2);
        // No job is lost or run twice: run plus dropped is exactly 20.
        assertEquals(20, ran.get() + jobs.dropped.get());
        assertEquals(jobs.dropped.get(), metrics.getMetric("work.droppedRq"));
        pool.shutdown();
    }

    @Test
    void theLimitsAreKeptInOrder() {
        ThreadPool pool = new ThreadPool("limits");
        // Maximum 0 with minimum and active at 5: the maximum is raised to 1 and the other two are
        // brought down to it.
        pool.setMaxThreads(0);
        pool.setMinThreads(5);
        pool.setActiveThreads(5);
        Jobs jobs = new Jobs();
        // init accepts a null Metrics when no job is run.
        pool.init(jobs, null);
        assertEquals(1, pool.maxHandlers);
        assertEquals(1, pool.minHandlers);
        assertEquals(1, pool.activeHandlers);
    }
}
