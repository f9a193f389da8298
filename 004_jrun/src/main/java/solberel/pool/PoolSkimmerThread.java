package solberel.pool;

/** Wakes every few seconds to let the pool retire its idle objects and refill to its minimum. */
public class PoolSkimmerThread implements Runnable {

    private final ObjectPool pool;
    private final long interval;

    public PoolSkimmerThread(int frequencySecs, ObjectPool pool) {
        this.pool = pool;
        // The long multiply turns 420 seconds into 420000 ms without int overflow.
        this.interval = frequencySecs * 1000L;
    }

    public void run() {
        while (true) {
            try {
                Thread.sleep(interval);
            } catch (InterruptedException e) {
                return;
            }
            pool.cleanUp();
        }
    }
}
