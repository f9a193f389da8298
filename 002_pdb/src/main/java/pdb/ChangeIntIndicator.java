/*
 * Remembers the last int; changed() reports a new value and resets any nested indicator.
 */
package pdb;

public class ChangeIntIndicator extends ChangeIndicator {
	static int NaN = Integer.MIN_VALUE;
	int value = NaN;
	public boolean changed(int i) {
		if (value == i) return false;
		value = i;
		resetSub();
		return true;
	}
	public void resetThis() { value = NaN; }
}
