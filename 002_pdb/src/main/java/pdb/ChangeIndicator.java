package pdb;

/**
 * Chained change detector: when a level changes, every nested level is reset, so inner keys only
 * count as changed within the same outer key.
 */
public abstract class ChangeIndicator {
	public abstract void resetThis();
	// Define subclass methods. Return true if there was a change:
	public void reset() { resetThis(); resetSub(); }
	public void resetSub() { if (sub != null) sub.reset();	}
	public boolean changed(Object x) { return false; }
	public boolean changed(int i) { return false; }
	// Nest another indicator:
	public ChangeIndicator sub = null;
	/**
	 * Returns this rather than subInd, so chained calls keep nesting onto the same outer
	 * indicator.
	 */
	public ChangeIndicator nest(ChangeIndicator subInd) { sub = subInd; return this; }
}
