package solberel.pool;

/**
 * This thread wakesup periodically to call checkTimeout() to "recycle"
 *  any pooled objects that are currently "checked out" but have not
 *  been called in some time.  The idea behind this is that a process might
 *  forget to return one of our pooled objects -- wouldn't it be great if
 *  we could reclaim that object somehow?  This is the basic idea here.
 */

public class LifeGuardThread
  implements Runnable {
  private ObjectPool pool;
  private long timeout;
  
  public LifeGuardThread(int timeoutSecs, ObjectPool p) {
    pool = p;
    // Seconds to milliseconds; an int product, so 3000000 seconds overflows before widening to
    // long.
    timeout = timeoutSecs * 1000;
  }
  
  public void run() {
    while (true) {
      synchronized (this) {
	// Sleeps while nothing is checked out, so the pool is not scanned when no object could have
	// timed out.
	while (pool.numCheckedOutObjects() <= 0) {
	  try { wait(timeout); } catch (InterruptedException ie) { }
	}
	// Waits one more full period after objects appear, so a fresh checkout gets at least that long
	// before checkTimeout runs.
	try { wait(timeout); } catch (InterruptedException iee) { }
      }
      pool.checkTimeout();
    }
  }
}
