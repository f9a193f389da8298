package rcms.utilities.hwcfg.eq.phy;

/**
 * Measures elapsed time over one or more start/stop intervals.
 */
public class StopWatch {

	public enum TimeUnit {
		MILLI_SEC
	}

	private long _elapsedNanos = 0;
	/**
	 * The value -1 means the watch is not running. Calling stop again adds nothing and returns the
	 * same total.
	 */
	private long _startedAt = -1;

	public StopWatch(TimeUnit unit) {
	}

	/** starts from zero */
	public void start() {
		_elapsedNanos = 0;
		_startedAt = System.nanoTime();
	}

	/** continues, adding to the time measured so far */
	public void cont() {
		_startedAt = System.nanoTime();
	}

	/** @return the time measured so far, in milliseconds */
	public long stop() {
		if (_startedAt >= 0) _elapsedNanos += System.nanoTime() - _startedAt;
		_startedAt = -1;
		// Integer division truncates the result, so 1,999,999 ns is reported as 1 ms.
		return _elapsedNanos / 1000000;
	}
}
