package pdb;

public class ChangeObjectIndicator extends ChangeIndicator {
	Object value = null;
	/**
	 * A null value always reports a change, even when null is passed in again.
	 */
	public boolean changed(Object x) {
		// Compares by equals(), not by identity:
		if (value != null && value.equals(x)) return false;
		value = x;
		resetSub();
		return true;
	}
	public void resetThis() { value = null; }
}
